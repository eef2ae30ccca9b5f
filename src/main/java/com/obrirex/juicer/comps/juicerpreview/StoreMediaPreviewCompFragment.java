/*
 * Shows a StoreMediaPreviewComp as a fragment's whole view, created lazily once an activity is
 * attached, and passes pause, resume and focus on to it. showMediaPreview stores the info before
 * use, so a comp created later still shows the last info given. The nested delegate declares a
 * screen-size switch callback for hosts to implement.
 */
package com.obrirex.juicer.comps.juicerpreview;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrarex.views.RUIMediaPreviewComp;

public class StoreMediaPreviewCompFragment extends Fragment
{
	public static interface StoreMediaPreviewFragmentDelegate
	//======================================================
	{
		public abstract void storeMediaPreviewFragmentSwitchSizeOfScreen(StoreMediaPreviewCompFragment sender);
	}

	protected StoreMediaPreviewComp mMediaPreviewComp ;
	protected RUIMediaPreviewComp.MediaPreviewInfo mMediaPreviewInfo;

	//	MARK: - super overrides

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	//-----------------------------------------------------------------------------------------------------------------------
	{
		// The comp itself is the root view, built in code rather than inflated; it is null when no
		// activity is attached.
		return this.getPreviewComp();
	}

    @Override
    public void onCreate(Bundle savedInstanceState)
	//------------------------------------------
    {
        super.onCreate(savedInstanceState);
    }

	//	MARK: - simple getters

    public StoreMediaPreviewComp getPreviewComp()
	//-------------------------------------------------
	{
		// Created once and then reused; with no activity attached nothing is created and null is
		// returned.
		if (mMediaPreviewComp == null)
		{
			if (getActivity() != null)
			{
				mMediaPreviewComp = new StoreMediaPreviewComp(getActivity());
				// Shows whatever info was stored so far, which is null if showMediaPreview has not
				// been called.
				mMediaPreviewComp.showMediaPreview(mMediaPreviewInfo);
			}
		}

		return mMediaPreviewComp;
	}

	//	MARK: - public methods

	public void showMediaPreview(RUIMediaPreviewComp.MediaPreviewInfo mediaPreviewInfo)
	//--------------------------------------------------------------------------------------
	{
		// Stored first so a comp created later picks it up too.
		mMediaPreviewInfo = mediaPreviewInfo;

		if (getPreviewComp() != null)
			getPreviewComp().showMediaPreview(mMediaPreviewInfo);
	}

	@Override
	public void onPause()
	//---------------------------
	{
		super.onPause();

		getPreviewComp().onPause();
	}

	@Override
	public void onResume()
	//----------------------
	{
		super.onResume();

		getPreviewComp().onResume();
	}

	@Override
	public void onStart()
	//--------------------
	{
		super.onStart();

		View v = getPreviewComp();
		// Focusable in touch mode so the comp can take focus when the fragment starts, even on
		// touch input.
		v.setFocusableInTouchMode(true);
		v.requestFocus();
	}

}
