/*
 * Keeps, for each purchase kind (store or legacy), an in-memory set of purchased content IDs, and
 * answers whether a given ID was bought. A load starts with sendUserPurchasesInfoRequest, which
 * sends a web request on a new thread. On success the JSON reply names a base URL and proto file
 * names, and each ID list is read from a cached file under AppInfo.filterProtoPath or downloaded,
 * parsed and then moved into that folder. mIsLoading also acts as the running success flag: open,
 * parse and download failures clear it, which skips the later steps. Outcomes reach the app as
 * local broadcasts posted to the main thread, and those posts also set the hasLoadedInfo and
 * hasFailed flags.
 */
package com.obrirex.juicer.commonData;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseIntArray;

import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.filtering.tempfiles.UserPurchases;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.obrirex.juicer.networkmanager.JuicerWebComManager;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders;
import com.obrirex.juicer.networkmanager.ProtoDownloader;
import com.obrirex.juicer.networkmanager.WebComManager;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Serves as delegate for both the web request and the proto downloads, so every load callback
 * lands here and shares the three status flags and the metadata map.
 */
public final class UserPurchasesManager implements JuicerWebComManager.JuicerWebComManagerDelegate, ProtoDownloader.ProtoDownloaderDelegate
{
	/**
	 * The integer values are what a download carries in its userInfo string and what is decoded on
	 * its return; fromInt gives null for any value other than 0 or 1.
	 */
	public enum UserPurchaseInfoType
	{
		UserPurchaseInfoTypeStore(0),
		UserPurchaseInfoTypeLegacy(1);

		private final int value;
		private UserPurchaseInfoType(int value)
		{
			this.value = value;
		}
		public int getValue()
		{
			return value;
		}
		public static UserPurchaseInfoType fromInt(int x)
		{
			switch(x)
			{
				case 0:
					return UserPurchaseInfoTypeStore;
				case 1:
					return UserPurchaseInfoTypeLegacy;
				default:
					return null;
			}
		}
	}

	public static class UserPurchasesMetaData
	{
		/**
		 * Used as a set: the key is a content ID and a stored value of 1 marks it as purchased.
		 */
		public final SparseIntArray purchasesInfo = new SparseIntArray();
	}

	public static final String UserPurchasesManagerReauthenticateRequest = "com.obrirex.juicer.UserPurchasesManagerReauthenticateRequest";
	public static final String UserPurchasesManagerFailedToLoadInfo = "com.obrirex.juicer.UserPurchasesManagerFailedToLoadInfo";
	public static final String UserPurchasesManagerEndedLoadingInfo = "com.obrirex.juicer.UserPurchasesManagerEndedLoadingInfo";
	public static final String UserPurchasesManagerHasModifiedInfo = "com.obrirex.juicer.UserPurchasesManagerHasModifiedInfo";

	/**
	 * Holds one entry per kind; each parse replaces the kind's entry as a whole, and
	 * removeAllUserPurchaseInformation empties the map.
	 */
	private HashMap<UserPurchaseInfoType, UserPurchasesMetaData> mUserPurchasesInfoMetaDatas = new HashMap<UserPurchaseInfoType, UserPurchasesMetaData>();
	private JuicerWebComManager mWebComManager;
	
	private boolean mHasLoadedInfo;
	private boolean mHasFailed;
	private boolean mIsLoading;

	// Singleton
	private static UserPurchasesManager mInstance = null;
	public static UserPurchasesManager getInstance()
	{
		if (mInstance == null)
		{
			// Created on the first call and reused until destroyInstance clears the reference.
			mInstance = new UserPurchasesManager();
		}
		return mInstance;
	}

	public static void destroyInstance()
	{
		if (mInstance != null)
		{
			// Any in-flight request is cancelled before the reference is dropped.
			mInstance.cancelUserPurchasesInfoRequest();
			mInstance = null;
		}
	}

	///////////////////////////////////////////////////////////////////////////////
	// region Getters
	///////////////////////////////////////////////////////////////////////////////

	public boolean hasLoadedInfo()
	{
		return mHasLoadedInfo;
	}

	public boolean hasFailed()
	{
		return mHasFailed;
	}

	public boolean isLoading()
	{
		return mIsLoading;
	}

	///////////////////////////////////////////////////////////////////////////////
	// region Load User Purchases
	///////////////////////////////////////////////////////////////////////////////

	public void sendUserPurchasesInfoRequest()
	{
		// Calling this automatically cancels previous operations
		cancelUserPurchasesInfoRequest();

        // Built on the calling thread and captured as final by the runnable below.
        final JSONObject inputParams = JsonWebRequestParamFactory.createGetUserPurchasesInfoParams();

		// Create web com manager
		mWebComManager = new JuicerWebComManager(this, NetworkManagerHeaders.WebServiceActionType.eUserPurchasesService);

		// Start manager
		WebComManager webComManager = mWebComManager.getWebComManager();
		// These flags are set before the thread starts, so they are in place when sendRequest runs
		// on the new thread.
		webComManager.sendRequestFromCallingThread = true;
		webComManager.waitUntilOperationIsComplete = false;
		Thread t = new Thread(new Runnable() {
			public void run()
			{
				mWebComManager.sendRequest(inputParams);
			}
		});
		t.start();
	}

	public void cancelUserPurchasesInfoRequest()
	{
		if (mWebComManager != null)
		{
			mWebComManager.cancelRequest();
			mWebComManager = null;
		}
	}

	public boolean containsContentIDForType(UserPurchaseInfoType aUserPurchaseInfoType, int aContentID)
	{
		// SparseIntArray.get returns 0 for a missing key, so only IDs stored with 1 count, and a
		// type with no loaded list gives false. Example: after put(42, 1), get(42) is 1 and the
		// result is true, while get(7) is 0 and the result is false.
		int isFound = 0;
		SparseIntArray tProtobufIDList = getUserPurchaseInfoOf(aUserPurchaseInfoType);
		if (tProtobufIDList != null)
		{
			isFound = tProtobufIDList.get(aContentID);
		}
		return isFound == 1;
	}

	public boolean containsContentID(int aContentID)
	{
		// The store list is checked first and the legacy list only on a miss, so the result is
		// true if either kind holds the ID.
		boolean isFound = containsContentIDForType(UserPurchaseInfoType.UserPurchaseInfoTypeStore, aContentID);
		if (!isFound)
		{
			isFound = containsContentIDForType(UserPurchaseInfoType.UserPurchaseInfoTypeLegacy, aContentID);
		}
		return isFound;
	}

	public void addContentID(int aContentID, UserPurchaseInfoType aUserPurchaseInfoType)
	{
		// The list for the type must already be loaded, because it is read from the map and not
		// created here.
		SparseIntArray tProtobufIDList = getUserPurchaseInfoOf(aUserPurchaseInfoType);
		tProtobufIDList.put(aContentID, 1);

		// Tell the app that the purchase information has changed
		switch(aUserPurchaseInfoType)
		{
			case UserPurchaseInfoTypeLegacy:
				// Both kinds send the same HasModifiedInfo broadcast, and it is sent on the
				// calling thread rather than posted to the main thread.
				Intent intent = new Intent(UserPurchasesManagerHasModifiedInfo);
				LocalBroadcastManager.getInstance(JuicerApplication.getAppContext()).sendBroadcast(intent);
				break;
			case UserPurchaseInfoTypeStore:
				intent = new Intent(UserPurchasesManagerHasModifiedInfo);
				LocalBroadcastManager.getInstance(JuicerApplication.getAppContext()).sendBroadcast(intent);
				break;
			default:
				break;
		}
	}

	public void removeAllUserPurchaseInformation()
	{
		// After clearing, containsContentID returns false for every ID until the next load fills
		// the map again.
		mUserPurchasesInfoMetaDatas.clear();
	}

	///////////////////////////////////////////////////////////////////////////////
	// endregion Load User Purchases
	///////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////////
	// region JuicerWebComManagerDelegate Methods
	///////////////////////////////////////////////////////////////////////////////

	@Override
	public void juicerWebComManagerTaskStarted(JuicerWebComManager juicerWebComManager)
	{
		// mIsLoading stays true until a failure step clears it or a posted notification resets it.
		mIsLoading = true;
		mHasFailed = false;
	}

	@Override
	public void juicerWebComManagerEndedTask(JuicerWebComManager juicerWebComManager, Object task, JuicerWebComManager.JuicerWebComParsedInfoStatus status)
	{
		switch (status)
		{
			case JuicerWebComParsedInfoStatusFailed:
			{
				// Failure and reauthentication both post notifications whose handler sets
				// hasFailed and clears hasLoadedInfo.
				sendUserPurchasesRequestNotificationOnMainThread(UserPurchasesManagerFailedToLoadInfo);
				break;
			}
			case JuicerWebComParsedInfoStatusReauthenticate:
			{
				sendUserPurchasesRequestNotificationOnMainThread(UserPurchasesManagerReauthenticateRequest);
				break;
			}
			case JuicerWebComParsedInfoStatusSuccess:
			{
				String filterProtoPath = AppInfo.filterProtoPath;

				// On success the task is the parsed JSON reply.
				JSONObject userInfo = (JSONObject) task;
				// optString returns an empty string for a missing key, and the check also rejects
				// the literal text "null".
				String tempBaseUrl = userInfo.optString("BaseURL");

				if (tempBaseUrl != null && tempBaseUrl.length() > 0 && !tempBaseUrl.equalsIgnoreCase("null"))
				{
					String tempStoreContentIDProtoName = userInfo.optString("StoreContentIDProtoName");
					if (!tempStoreContentIDProtoName.isEmpty())
					{
						// Example: a name "ids" gives "ids.proto", which is looked up under
						// filterProtoPath and otherwise fetched from BaseURL followed by
						// "ids.proto".
						String storeContentIDProtoName = tempStoreContentIDProtoName + ".proto";
						String rawStoreContentIDProtoFilePath = filterProtoPath + storeContentIDProtoName;
						if (RUIHelperFunctions.fileExistsAtPath(rawStoreContentIDProtoFilePath))
						{
							// The cached copy is parsed in place, with shouldCacheData false, so
							// it is not moved.
							parseAndPopulateUserPurchasesInfo(rawStoreContentIDProtoFilePath, UserPurchaseInfoType.UserPurchaseInfoTypeStore);
						}
						else
						{
							String urlPath = tempBaseUrl + storeContentIDProtoName;
							// The downloader is set to run on this thread with
							// waitUntilOperationIsComplete, and its outcome reaches
							// protoDownloaded or protoDownloadCancelled.
							downloadProtoFromURL(urlPath, ProtoDownloader.ProtoDownloaderType.eUserPurchasesStoreContentsIDInfo, UserPurchaseInfoType.UserPurchaseInfoTypeStore);
						}
					}
				}

				// mIsLoading is read again here, so a store step that cleared it skips both the
				// legacy step and the final notification.
				if (mIsLoading)
				{
					if (tempBaseUrl != null && tempBaseUrl.length() > 0 && !tempBaseUrl.equalsIgnoreCase("null"))
					{
						String tempLegacyContentIDProtoName = userInfo.optString("LegacyContentIDProtoName");
						if (!tempLegacyContentIDProtoName.isEmpty())
						{
							String legacyContentIDProtoName = tempLegacyContentIDProtoName + ".proto";
							String rawLegacyContentIDProtoFilePath = filterProtoPath + legacyContentIDProtoName;
							if (RUIHelperFunctions.fileExistsAtPath(rawLegacyContentIDProtoFilePath))
							{
								parseAndPopulateUserPurchasesInfo(rawLegacyContentIDProtoFilePath, UserPurchaseInfoType.UserPurchaseInfoTypeLegacy);
							}
							else
							{
								String urlPath = tempBaseUrl + legacyContentIDProtoName;
								downloadProtoFromURL(urlPath, ProtoDownloader.ProtoDownloaderType.eUserPurchasesLegacyContentsIDInfo, UserPurchaseInfoType.UserPurchaseInfoTypeLegacy);
							}
						}
					}

					// EndedLoadingInfo is posted only if both steps left mIsLoading set; otherwise
					// FailedToLoadInfo is posted.
					if (mIsLoading)
					{
						sendUserPurchasesRequestNotificationOnMainThread(UserPurchasesManagerEndedLoadingInfo);
					}
					else
					{
						sendUserPurchasesRequestNotificationOnMainThread(UserPurchasesManagerFailedToLoadInfo);
					}
				}
				break;
			}
			default:
				break;
		}
	}

	// endregion JuicerWebComManagerDelegate Methods

	///////////////////////////////////////////////////////////////////////////////
	// region ProtoDownloaderDelegate Methods
	///////////////////////////////////////////////////////////////////////////////

	@Override
	public void protoDownloaded(ProtoDownloader protoDownloader, File aotoData)
	{
		// The URL later names the cached file, and userInfo carries the type string written by
		// downloadProtoFromURL.
		parseAndPopulateUserPurchasesInfoData(aotoData, protoDownloader.getProtoDownloadInfo().urlString, protoDownloader.getProtoDownloadInfo().userInfo);
	}

	@Override
	public void protoDownloadCancelled(ProtoDownloader protoDownloader)
	{
		// Clearing mIsLoading here is what the later checks in juicerWebComManagerEndedTask read.
		mHasLoadedInfo = false;
		mIsLoading = false;
		sendUserPurchasesRequestNotificationOnMainThread(UserPurchasesManagerFailedToLoadInfo);
	}

	// endregion ProtoDownloaderDelegate Methods

	///////////////////////////////////////////////////////////////////////////////
	// region Utility Methods
	///////////////////////////////////////////////////////////////////////////////

	private UserPurchasesManager()
	{
		// Do nothing except prevent class instantiation
	}

	// returns the purchases info of the given type, or null if none is loaded
	private SparseIntArray getUserPurchaseInfoOf(UserPurchaseInfoType aUserPurchaseInfoType)
	{
		UserPurchasesMetaData tUserPurchasesInfoStruct= mUserPurchasesInfoMetaDatas.get(aUserPurchaseInfoType);
		SparseIntArray tProtobufIDList = null;
		
		if (tUserPurchasesInfoStruct != null)
		{
			tProtobufIDList = tUserPurchasesInfoStruct.purchasesInfo;
		}
		
		return tProtobufIDList;
	}

	private void parseAndPopulateUserPurchasesInfo(String rawUserPurchasesContentIDProtoFilePath, UserPurchaseInfoType userPurchaseInfoType)
	{
		File userPurchasesContentIDProtoFile = new File(rawUserPurchasesContentIDProtoFilePath);
		parseAndPopulateUserPurchasesInfoData(userPurchasesContentIDProtoFile, rawUserPurchasesContentIDProtoFilePath, userPurchaseInfoType, false);
	}

	private void parseAndPopulateUserPurchasesInfoData(File rawUserPurchasesContentIDProtoFile, String urlString, Object userPurchaseInfoTypeAsObjectPointer)
	{
		// Example: userInfo "1" parses to 1 and maps to the legacy type; a non-numeric string
		// would make Integer.parseInt throw NumberFormatException.
		UserPurchaseInfoType userPurchaseInfoType = UserPurchaseInfoType.fromInt(Integer.parseInt((String) userPurchaseInfoTypeAsObjectPointer));
		parseAndPopulateUserPurchasesInfoData(rawUserPurchasesContentIDProtoFile, urlString, userPurchaseInfoType, true);
	}

	/**
	 * Failing to open or parse clears mIsLoading and returns without touching the map, but a
	 * failure on close only clears mIsLoading, and the parsed list is still stored.
	 */
	private void parseAndPopulateUserPurchasesInfoData(File rawUserPurchasesContentIDProtoFile, String urlString, UserPurchaseInfoType userPurchaseInfoType, boolean shouldCacheData)
	{
		FileInputStream FIS = null;

		try
		{
			FIS = new FileInputStream(rawUserPurchasesContentIDProtoFile);
		}
		catch (FileNotFoundException e)
		{
			mIsLoading = false;
			e.printStackTrace();
		}

		if (FIS == null)
		{
			mIsLoading = false;
			return;
		}

		UserPurchases.ContentIDsList pUserPurchaseInfoRoot = null;
		try
		{
			// The whole stream is read as one ContentIDsList message.
			pUserPurchaseInfoRoot = UserPurchases.ContentIDsList.parseFrom(FIS);
		}
		catch (IOException e)
		{
			mIsLoading = false;
			e.printStackTrace();
		}

		try
		{
			FIS.close();
		}
		catch (IOException e)
		{
			mIsLoading = false;
			e.printStackTrace();
		}

		// Verify if protobuf was initialized
		if (pUserPurchaseInfoRoot == null)
		{
			mIsLoading = false;
			return;
		}

		// Create user purchases meta data
		UserPurchasesMetaData userPurchasesMetaData = new UserPurchasesMetaData();

		// fill user purchase info map
		for (int i = 0; i < pUserPurchaseInfoRoot.getItemsCount(); i++)
		{
			// Each item ID is stored with 1, so a duplicate ID collapses into a single key.
			userPurchasesMetaData.purchasesInfo.put(pUserPurchaseInfoRoot.getItems(i), 1);
		}

		// Add user purchases meta data to map
		mUserPurchasesInfoMetaDatas.put(userPurchaseInfoType, userPurchasesMetaData);
		
		// Save data to proto file path only if data is completely downloaded
		if (shouldCacheData)
		{
			// Create folder if doesn't exists already
			String buffer = AppInfo.filterProtoPath;
			// The folder is created first, because File.renameTo does not create missing parent
			// directories.
			RUIHelperFunctions.createFolderAtPathIfNotExists(buffer);

			// Move downloaded file to destination path
			String urlLastPathComponent = RUIHelperFunctions.getLastPathComponent(urlString);
			// Example: a URL ending in "ids.proto" moves the file to filterProtoPath +
			// "ids.proto", which matches the path the next load checks, so that load reads the
			// cache instead of downloading.
			String copyFilePath = buffer + urlLastPathComponent;
			File copyFile = new File(copyFilePath);
			rawUserPurchasesContentIDProtoFile.renameTo(copyFile);
		}
	}

	private void downloadProtoFromURL(String protoUrlString, ProtoDownloader.ProtoDownloaderType requestType, UserPurchaseInfoType userPurchasesInfoType)
	{
		ProtoDownloader.ProtoDownloadInfo protoDownloadInfo = new ProtoDownloader.ProtoDownloadInfo();
		protoDownloadInfo.urlString = protoUrlString;
		// The type is stored as the string "0" or "1" and decoded again when the download
		// completes.
		protoDownloadInfo.userInfo = String.valueOf(userPurchasesInfoType.getValue());
		protoDownloadInfo.context = JuicerApplication.getAppContext();
		ProtoDownloader protoDownloader = new ProtoDownloader(this, requestType, protoDownloadInfo);
		protoDownloader.waitUntilOperationIsComplete = true;
		protoDownloader.sendRequestFromCallingThread = true;
		protoDownloader.downloadProto();
	}

	private void sendUserPurchasesRequestNotificationOnMainThread(final String aStatus)
	{
		// The runnable runs on the main looper after this method returns, so flags read right
		// after posting still hold their earlier values.
		Handler mainHandler = new Handler(JuicerApplication.getAppContext().getMainLooper());
		Runnable myRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				mIsLoading = false;

				// Reauthentication is treated as a failure, while any other status only clears
				// mIsLoading before the broadcast.
				if (aStatus.equalsIgnoreCase(UserPurchasesManagerEndedLoadingInfo))
				{
					mHasFailed = false;
					mHasLoadedInfo = true;
				}
				else
				{
					if (aStatus.equalsIgnoreCase(UserPurchasesManagerFailedToLoadInfo))
					{
						mHasFailed = true;
						mHasLoadedInfo = false;
					}
					else
					{
						if (aStatus.equalsIgnoreCase(UserPurchasesManagerReauthenticateRequest))
						{
							mHasFailed = true;
							mHasLoadedInfo = false;
						}
					}
				}

				// The broadcast's action is the status string itself, so receivers register for
				// the public constants above.
				Intent intent = new Intent(aStatus);
				LocalBroadcastManager.getInstance(JuicerApplication.getAppContext()).sendBroadcast(intent);
			} // run()
		};
		mainHandler.post(myRunnable);
	}

	// endregion Utility Methods
}
