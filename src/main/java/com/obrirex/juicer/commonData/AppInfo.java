/*
 * Builds the storage paths for cached protos and for community images and feeds, all rooted at the
 * app cache directory with a trailing slash.
 */
package com.obrirex.juicer.commonData;

import com.obrirex.juicer.Helpers.JuicerApplication;

public final class AppInfo {
	
	// File data.
	public static final String CACHE_DIR_PATH = JuicerApplication.getAppContext().getCacheDir().getAbsolutePath()+"/";
	/**
	 * A bare relative name, not prefixed with the cache directory.
	 */
	public static final String storeImagesPath = "Images";
	
	public static final String filterProtoPath = CACHE_DIR_PATH+"Store/FilterProtos/";
	public static String contentProtoPath = CACHE_DIR_PATH+"Store/ContentProtos/";
	public static String contentPanelInfoProtoPath = CACHE_DIR_PATH+"Store/ContentPanelInfoProtos/";
	public static String downloadsInfoProtoPath = CACHE_DIR_PATH+"Store/DownloadsInfoProtos/";
	public static String communityFeedImagePath = CACHE_DIR_PATH+"Community/Images/";
	public static String communityUserIconPath = CACHE_DIR_PATH+"Community/UserImages/";
	public static String communityFeedsPath = CACHE_DIR_PATH+"Community/Feeds/";
	/**
	 * Names a file inside the feeds directory rather than a directory, so it has no trailing
	 * slash.
	 */
	public static String communityFeedsFilePath = communityFeedsPath+"HomeFeeds";
}
