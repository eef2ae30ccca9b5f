/*
 * Serves as the base DialogFragment for the app's dialogs. onCreateView inflates a popup view and
 * installs a base view as its body. Subclasses call it first, then add their content to
 * mDialogBaseView.contentView and set the header on mPopUpView. onCreateDialog removes the window
 * title and makes the window background transparent, so only the popup's own drawing shows. The
 * response listener is only stored and returned here; nothing in this class calls it.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpView;

/**
 * this can be used as a fragment above some views to show a dialog of juicer type
 */
public class JuicerDialog extends DialogFragment {
    protected JuicerPopUpView mPopUpView = null;
    protected JuicerDialogBaseView mDialogBaseView = null;

    /**
     * Held strongly, unlike the weak delegate reference in BlogDataDialog.
     */
    protected JuicerDialogResponseListener mResponseListener;

    public JuicerDialog () {
        super();
    }

    public void setResponseListener(JuicerDialogResponseListener aListener) {
        this.mResponseListener = aListener;
    }

    public JuicerDialogResponseListener getResponseListener() {
        return this.mResponseListener;
    }

    public static interface JuicerDialogResponseListener {
        public void onSuccess(JuicerDialog aDialog);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of this layout must be a JuicerPopUpView, or the cast on the next line fails.
        View lView = inflater.inflate(R.layout.juicer_dialog, container, false);
        this.mPopUpView = (JuicerPopUpView) lView;
        // Inflated against the popup for layout params but not attached; setBodyView places it
        // inside the popup.
        this.mDialogBaseView = (JuicerDialogBaseView) inflater.inflate(R.layout.juicer_dialog_base_view, this.mPopUpView, false);
        this.mPopUpView.setBodyView(this.mDialogBaseView);
        return lView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog lDialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature has to run before the dialog's content is set, which DialogFragment
        // does after onCreateDialog returns.
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return lDialog;
    }
}
