/*
 * Shows the signed-in user's account details in a dialog: the email as the name, the membership
 * type, and a multi-line list of identifiers. Every value is read from static UserInfo fields when
 * the view is created, and is not refreshed while the dialog stays open.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.UserInfo;

public class JuicerAccountDialog extends JuicerDialog {

    private LinearLayout mContentView = null;
    private JuicerTextView mUserName;
    private JuicerTextView mAccountType;
    private JuicerTextView mOtherDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View lView = super.onCreateView(inflater, container, savedInstanceState);
        // Same inflate-then-add pattern as the other dialogs: the parent's layout params are used,
        // but the view is attached explicitly.
        this.mContentView = (LinearLayout) inflater.inflate(R.layout.juicer_account_dialog_content_view, this.mDialogBaseView.contentView, false);

        this.mUserName = (JuicerTextView) this.mContentView.findViewById(R.id.user_name);
        this.mAccountType = (JuicerTextView) this.mContentView.findViewById(R.id.account_type);
        this.mOtherDetails = (JuicerTextView) this.mContentView.findViewById(R.id.other_details);

        this.mDialogBaseView.contentView.addView(mContentView);
        this.mPopUpView.setHeaderTitle("Account");
        this.setCancelable(true);

        this.initialize();

        return lView;
    }

    private void initialize () {

        // userName
        this.mUserName.setText(this.getUserNameString());

        // accountType
        this.mAccountType.setText(this.getAccountTypeString());

        //other details
        String lOtherDetails = "";

        if (UserInfo.juicerID != null) {
            lOtherDetails += "JuicerID = " + UserInfo.juicerID + "\n";
        }
        if (UserInfo.juicyName != null) {
            lOtherDetails += "JuicerName = " + UserInfo.juicyName + "\n";
        }
        if (UserInfo.accountID != null) {
            lOtherDetails += "AccountID = " + UserInfo.accountID + "\n";
        }

        if (UserInfo.token != null) {
            lOtherDetails += "Token = " + UserInfo.token + "\n";
        }
        if (UserInfo.macAddress != null) {
            lOtherDetails += "MacAddress = " + UserInfo.macAddress + "\n";
        }
        lOtherDetails += "AppID = com.obrirex.android.digitaljuicejuicer\n";
        // A constant string; it is not derived from the build configuration.
        lOtherDetails += "isDebug = false\n";
        this.mOtherDetails.setText(lOtherDetails);
    }

    /**
     * Falls back to an empty string when no email is set, so the text view is cleared instead of
     * being given null.
     */
    private String getUserNameString () {
        String lUserNameString = "";
        if (UserInfo.email != null) {
            lUserNameString = UserInfo.email;
        }

        return lUserNameString;
    }

    /**
     * Uses the membership type's toString, or an empty string when it is null.
     */
    private String getAccountTypeString () {
        String lAccountType = "";
        if (UserInfo.membershipType != null) {
            lAccountType = UserInfo.membershipType.toString();
        }

        return lAccountType;
    }

}
