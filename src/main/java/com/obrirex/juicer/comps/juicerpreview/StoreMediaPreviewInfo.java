/*
 * Holds one process-wide preview state, shared by the preview hosts and created lazily by
 * getInstance. Context and content metadata are held through weak references, so this singleton
 * does not keep the activity or metadata alive; readers must handle cleared references.
 */
package com.obrirex.juicer.comps.juicerpreview;

import android.content.Context;

import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.ralrarex.views.RUIMediaPreviewComp;

import java.lang.ref.WeakReference;

public class StoreMediaPreviewInfo extends RUIMediaPreviewComp.MediaPreviewInfo
	// ======================================================================================
{
	private static StoreMediaPreviewInfo mInstance = null;

	public WeakReference<Context> context;
	public WeakReference<ContentMetaData> previewContentMetaData;
	public boolean fullscreen;
	public boolean isPreviewing;

	private StoreMediaPreviewInfo()
	//-----------------------------
	{
		super();
		fullscreen = true;
		isPreviewing = false;
	}

	static public StoreMediaPreviewInfo getInstance()
	//-----------------------------
	{
		if (mInstance == null)
			mInstance = new StoreMediaPreviewInfo();

		return mInstance;
	}
}
