package com.obrirex.juicer.comps.juicerhelpercomps;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrirex.android.digitaljuicejuicer.R;

import java.util.Calendar;

public class JuicerAboutDialog extends JuicerDialog {

    private LinearLayout mContentView = null;
    private JuicerTextView mAppName;
    private JuicerTextView mAppVersion;
    private JuicerTextView mAppCopyRight = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View lView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated against the content container with attachToRoot false, so it gets that parent's
        // layout params, and is then added explicitly.
        this.mContentView = (LinearLayout) inflater.inflate(R.layout.juicer_about_dialog_content_view, this.mDialogBaseView.contentView, false);

        this.mAppName = (JuicerTextView) this.mContentView.findViewById(R.id.app_name);
        this.mAppVersion = (JuicerTextView) this.mContentView.findViewById(R.id.app_version);
        this.mAppCopyRight = (JuicerTextView) this.mContentView.findViewById(R.id.app_copyright);

        this.mDialogBaseView.contentView.addView(mContentView);
        this.mPopUpView.setHeaderTitle("About");
        this.setCancelable(true);

        // Runs after the text views are found, because it writes into them.
        this.initialize();

        return lView;
    }

    private void initialize () {

        // copyright
        this.mAppCopyRight.setText(this.getCopyRightString());

        // version
        this.mAppVersion.setText(this.getVersionString());

    }

    /**
     * Built as begin text, a space, the device calendar's current year, a space, and end text. The
     * year comes from the device clock each time the dialog is created.
     */
    private String getCopyRightString () {
        int lYear = Calendar.getInstance().get(Calendar.YEAR);

        Resources lRes = this.getResources();
        String lBeginString = lRes.getString(R.string.app_copyright_begin);
        String lEndString = lRes.getString(R.string.app_copyright_end);

        String lCopyrightString = lBeginString + " " + lYear + " " + lEndString;

        return lCopyrightString;
    }

    private String getVersionString () {
        // A fixed literal; it is not read from the installed package's info.
        return "Version 1.5.1 (7)";
    }

}
