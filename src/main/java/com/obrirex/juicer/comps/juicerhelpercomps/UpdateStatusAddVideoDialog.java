/*
 * Opens a popup with one text field where the user types a video link, then confirms or cancels
 * it. A URL given to setVideoUrl is kept until onCreateView finds the edit text, which is then
 * filled in, given Cancel and Add buttons and, after a short delay, the soft keyboard. Add checks
 * the text against a Vimeo/YouTube pattern, plus a prefix test for admins. On success it reports
 * the URL to a weakly held delegate and dismisses; otherwise it shows an error alert. Cancel, by
 * button or by the dialog's own cancel, informs the delegate through
 * updateStatusAddVideoDialogOnDismiss.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.Helpers.JuicerAlertViewManager;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.ralrarex.views.RUIGradientButton;

import java.lang.ref.WeakReference;

public class UpdateStatusAddVideoDialog extends JuicerDialog {

	private LinearLayout mContentView = null;
	
	private String										mVideoUrl;
	private JuicerEditText								mVideoUrlEditTextView = null;
	private RUIGradientButton							mCancelVideoButton = null;
	private RUIGradientButton							mAddVideoButton = null;
	
	// ========================================================================================================
	// DELEGATE
	// ========================================================================================================

	public static interface JuicerUpdateStatusAddVideoDialogDelegate {
		/**
		 * Called only through _dismissDialog, which is reached from the Cancel button and
		 * onCancel; a successful Add does not call it.
		 */
		abstract void updateStatusAddVideoDialogOnDismiss(
				UpdateStatusAddVideoDialog	dialog);
		/**
		 * Receives the text exactly as typed, without trimming, after it has passed validation.
		 */
		abstract void updateStatusAddVideoDialogAddedVideoUrl(
				UpdateStatusAddVideoDialog	dialog,
				String						videoUrl);
	}
	
	/**
	 * Null until setDelegate is called. Because the reference is weak, it can also clear later, so
	 * every use checks get() for null before calling the delegate.
	 */
	private WeakReference<JuicerUpdateStatusAddVideoDialogDelegate> mDelegate;
	public void setDelegate(JuicerUpdateStatusAddVideoDialogDelegate delegate) {
		mDelegate = new WeakReference<JuicerUpdateStatusAddVideoDialogDelegate>(delegate);
	}
	
	
	// ========================================================================================================
	// SET JUICER DATA
	// ========================================================================================================
	
	public void setVideoUrl(String videoUrl) {
		// Works before or after the view exists: an early value is only stored, and onCreateView
		// copies it into the edit text.
		mVideoUrl = videoUrl;
		if (mVideoUrlEditTextView != null) {
			mVideoUrlEditTextView.setText(mVideoUrl);
		}
	}
	
	
	// ========================================================================================================
	// MANAGE VIEWCONTROLLER CYCLE
	// ========================================================================================================

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		mContentView = (LinearLayout)inflater.inflate(R.layout.update_status_add_video_dialog, null);
		mDialogBaseView.getLayoutParams().width = LinearLayout.LayoutParams.FILL_PARENT;
		mDialogBaseView.contentView.addView(mContentView);
		mContentView.getLayoutParams().width = LinearLayout.LayoutParams.FILL_PARENT;
		
		mVideoUrlEditTextView = (JuicerEditText)mContentView.findViewById(R.id.videoUrlEditTextView);
		mVideoUrlEditTextView.setText(mVideoUrl);
		
		// Both buttons must be found before _initializeAddVideoDialog runs, because it styles them
		// and attaches their listeners.
		mCancelVideoButton = (RUIGradientButton)mContentView.findViewById(R.id.cancelVideoButton);
		
		mAddVideoButton = (RUIGradientButton)mContentView.findViewById(R.id.addVideoButton);
		
		setCancelable(true);
		_initializeAddVideoDialog();
		
		return view;
	}
	
	private void _initializeAddVideoDialog() {
		
		mPopUpView.setHeaderTitle("Add Video");
		
		mCancelVideoButton.setButtonType(RUIGradientButton.GradientButtonType.GradientButtonTypeGray);
		mCancelVideoButton.getButton().setText("Cancel");
		mCancelVideoButton.setOnClickListener(mOnCancelButtonTapped);
		
		mAddVideoButton.setButtonType(RUIGradientButton.GradientButtonType.GradientButtonTypeBlue);
		mAddVideoButton.getButton().setText("Add");
		mAddVideoButton.setOnClickListener(mOnAddButtonTapped);
		
		_showKeyboardOfEditTextView();
	}
	private View.OnClickListener mOnCancelButtonTapped = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Closing by the Cancel button informs the delegate the same way onCancel does,
            // through _dismissDialog.
            dismiss();
            _dismissDialog();
        }
    };
    
    private View.OnClickListener mOnAddButtonTapped = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String videoUrl = mVideoUrlEditTextView.getText().toString();
            // Accepts Vimeo and YouTube links
            boolean validUrl = videoUrl.matches("(http:|https:|)\\/\\/(player.|www.|m.)?(vimeo\\.com|youtu(be\\.com|\\.be|be\\.googleapis\\.com))\\/(video\\/|embed\\/|watch\\?v=|v\\/)?([A-Za-z0-9._%-]*)(\\&\\S+)?");
            if ( !validUrl && UserInfo.isAdmin)
            {
                validUrl = (videoUrl.startsWith(CommunityHeader.DJVideoUrlValidationWithHTTP) | videoUrl.startsWith(CommunityHeader.DJVideoUrlValidationWithHTTPS));
            }
            if (validUrl)
            {			
                // If the delegate is gone, the URL is dropped, but the dialog still closes.
                JuicerUpdateStatusAddVideoDialogDelegate delegate = mDelegate != null ? mDelegate.get() : null;
                if (delegate != null) {
                    delegate.updateStatusAddVideoDialogAddedVideoUrl(UpdateStatusAddVideoDialog.this, videoUrl);
                }
                dismiss();
            }
            else
            {
                // The dialog stays open, so the user can correct the link.
                JuicerAlertViewManager.getInstance().showAlertOfType(JuicerAlertViewManager.JuicerAlertViewType.Error, getActivity(), "Invalid URL", null);
                
            }
        }
    };
    
    @Override
	public void onCancel(DialogInterface dialog) {
		// With setCancelable(true) set in onCreateView, this runs when the user cancels the dialog
		// instead of pressing a button, and the delegate is told in the same way.
		super.onCancel(dialog);
		_dismissDialog();
	}
	
	private void _dismissDialog() {
		JuicerUpdateStatusAddVideoDialogDelegate delegate = mDelegate != null ? mDelegate.get() : null;
		if (delegate != null) {
			delegate.updateStatusAddVideoDialogOnDismiss(UpdateStatusAddVideoDialog.this);
		}
	}
	
	private void _showKeyboardOfEditTextView() {
		// Puts the cursor after any URL filled in from setVideoUrl.
		mVideoUrlEditTextView.setSelection(mVideoUrlEditTextView.getText().length());
		if (mVideoUrlEditTextView != null) {
			// The Handler posts to the thread that calls this method, and the 100 ms delay lets
			// onCreateView return before the keyboard is requested. The activity check skips the
			// request if the fragment has been detached by then.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					Activity activity = getActivity();
					if (activity == null) return;
					InputMethodManager lManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
					lManager.showSoftInput(mVideoUrlEditTextView, 0);
				};
			}, 100);			
		}
	}
}
