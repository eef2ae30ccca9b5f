/*
 * Shows a cancelable dialog headed "Hidden by" that places a text message in the base dialog's
 * content area. The message can be set before or after the view exists, since setMessage stores it
 * and onCreateView applies the stored text.
 */
package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerDialog;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;

public class MessageDailog extends JuicerDialog {

	private ViewGroup mContentView;
	private JuicerTextView mMessageView;
	private String message;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without attaching, then added to the content area after its text is set.
		mContentView = (FrameLayout) inflater.inflate(
				R.layout.cm_private_message_info,
				mDialogBaseView.contentView, false);
		mMessageView = (JuicerTextView) mContentView
				.findViewById(R.id.privateMessageInfo);
		mMessageView.setText(message);
		mDialogBaseView.contentView.addView(mContentView);
		mPopUpView.setHeaderTitle("Hidden by");
		setCancelable(true);
		return view;
	}

	public void clear() {
		mMessageView.setText("");
	}

	/**
	 * Before onCreateView the text view is null, so the message is only stored and shown once the
	 * view is created.
	 */
	public void setMessage(String message) {
		this.message = message;
		if (mMessageView != null)
			mMessageView.setText(this.message);
	}
}
