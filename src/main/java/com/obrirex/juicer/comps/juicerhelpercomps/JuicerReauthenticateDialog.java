/*
 * A login dialog that cannot be cancelled. It prefills the stored email and password, and on Sign
 * In it posts a login request through JuicerWebComManager, with itself as the delegate. While the
 * request runs, the Sign In button shows a progress bar. On success the dialog dismisses itself
 * and notifies mResponseListener; on failure it shows an error alert with the response text and
 * stays open.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.Helpers.JuicerAlertViewManager;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.obrirex.juicer.networkmanager.JuicerWebComManager;
import com.obrirex.juicer.networkmanager.NetworkManagerHeaders;
import com.ralrarex.views.RUIGradientButton;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class JuicerReauthenticateDialog extends JuicerDialog 
	implements JuicerDialogFooterButtonView.JuicerDialogFooterButtonDelegate, JuicerWebComManager.JuicerWebComManagerDelegate
{
	/**
	 * Position of the Sign In button in the footer; it is the one button that
	 * _setupReauthenticateViewComponents adds.
	 */
	private final int SIGN_IN_BTN_INDEX = 0; 
	
	private RelativeLayout mContentView = null;
	private JuicerEditText mEmailTextField;
	private JuicerEditText mPasswordTextField;
	
	private JuicerDialogFooterButtonView mFooterView = null;
	
	/*************************************************************************************************************************/
	/* Dialog Override Methods */
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		mContentView = (RelativeLayout) inflater.inflate(R.layout.juicer_reauthenticate_dialog_content,
				mDialogBaseView.contentView, false);
		
		//Init text views
		mEmailTextField = (JuicerEditText) mContentView.findViewById(R.id.juicer_reauthenticate_emailIdField);
		mEmailTextField.setColorOfType(com.obrirex.juicer.comps.juicerhelpercomps.JuicerEditText.JuicerEditTextType.JuicerEditTextTypeDefaultDarkGray);
		mPasswordTextField = (JuicerEditText) mContentView.findViewById(R.id.juicer_reauthenticate_passwordField);
		
		//Init footer view
		mFooterView = (JuicerDialogFooterButtonView) inflater.inflate(R.layout.juicer_dialog_footer_buttons_view,
				mDialogBaseView.footerView, false);
		// Routes footer taps to juicerDialogFooterButtonTappedOnButton below.
		mFooterView.delegate = this;
		
		//Init header view
		mPopUpView.setHeaderTitle("Login");
		
		mDialogBaseView.contentView.addView(mContentView);
		mDialogBaseView.footerView.addView(mFooterView);
		
		// Must run after mFooterView is inflated, because it adds the Sign In button to it and
		// fills the text fields.
		_setupReauthenticateViewComponents();
		// Back presses and outside touches do not close the dialog; in this class only a
		// successful login dismisses it.
		setCancelable(false);
		
		return view;
	}
	
	@Override
	public void onDestroy() {
		// Closes any error alert opened from this dialog, so the alert does not outlive it.
		JuicerAlertViewManager.getInstance().dismissAlert();
		super.onDestroy();
	}
	
	
	/*************************************************************************************************************************/
	/* JuicerDialogFooterButtonDelegate */
	@Override
	public void juicerDialogFooterButtonTappedOnButton(
			JuicerDialogFooterButtonView sender, int index) 
	{	
		switch (index) {
			case SIGN_IN_BTN_INDEX:
				_sendReSignInRequest();
				break;
	
			default:
				break;
		}
	}    
	
	/*************************************************************************************************************************/
	/* JuicerWebComManagerDelegate */
	
	@Override
	public void juicerWebComManagerTaskStarted(JuicerWebComManager juicerWebComManager) {
		mFooterView.getButtonAtIndex(SIGN_IN_BTN_INDEX).setProgressBarVisiblity(true);
	}
	@Override
	public void juicerWebComManagerEndedTask(JuicerWebComManager juicerWebComManager, Object taskResponse, JuicerWebComManager.JuicerWebComParsedInfoStatus parseStatus) {
		// The response is treated as a String; on failure, this text is what the error alert
		// shows.
		String loginResponseString = (String)taskResponse;
		
		mFooterView.getButtonAtIndex(SIGN_IN_BTN_INDEX).setProgressBarVisiblity(false);
		switch (parseStatus) {
		case JuicerWebComParsedInfoStatusSuccess:

			// The response arrives asynchronously, possibly after the activity has saved its
			// state, where a plain dismiss would throw IllegalStateException.
			dismissAllowingStateLoss();
			if(mResponseListener != null) {
				mResponseListener.onSuccess(this);
			}
			break;
		case JuicerWebComParsedInfoStatusFailed:  
			JuicerAlertViewManager.getInstance().showAlertOfType(JuicerAlertViewManager.JuicerAlertViewType.Error, getActivity(), null, loginResponseString);
			break;
		case JuicerWebComParsedInfoStatusReauthenticate:  
			// The dialog stays open in this case; the progress bar was already hidden above.
			mFooterView.getButtonAtIndex(SIGN_IN_BTN_INDEX).setProgressBarVisiblity(false);
			break;
		default:
			break;
		}
		
	}

	
	/*************************************************************************************************************************/
	/* Private Methods */
	
	/*******************************************************************************************/
	/* Setup View components */
	
	private void _setupReauthenticateViewComponents()
	{
		// Prefilled from the static UserInfo fields, so the user normally only taps Sign In.
		mEmailTextField.setText(UserInfo.email);
		mPasswordTextField.setText(UserInfo.password);
		mFooterView.addButton(RUIGradientButton.GradientButtonType.GradientButtonTypeBlue, "Sign In", new Rect(30,0,30,0));
	}
	/*******************************************************************************************/
	/* Action handlers */
	
	private void _sendReSignInRequest() {

		// Reads the fields at tap time, so any edits the user made are sent.
		JSONObject loginJuicerRequestParams = JsonWebRequestParamFactory.createLoginParams(mEmailTextField.getText().toString(),
				mPasswordTextField.getText().toString());

		// A new manager is created on each tap, with this dialog as the delegate for its start and
		// end callbacks.
		JuicerWebComManager juicerWebComManager = new JuicerWebComManager(this, NetworkManagerHeaders.WebServiceActionType.eLoginService);
		juicerWebComManager.sendRequest(loginJuicerRequestParams);
	}
}
