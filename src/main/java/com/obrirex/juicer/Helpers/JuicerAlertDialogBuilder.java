/*
 * Subclasses the platform AlertDialog.Builder and adds nothing: both constructors pass the
 * context, and optionally a theme resource id, straight to it.
 */
package com.obrirex.juicer.Helpers;

import android.app.AlertDialog;
import android.content.Context;

/**
 * JuicerAlertDialogBuilder аналог UIAlertController в iOS
 */
public class JuicerAlertDialogBuilder extends AlertDialog.Builder {

    public JuicerAlertDialogBuilder(Context context) {
        super(context);
    }

    public JuicerAlertDialogBuilder(Context context, int theme) {
        super(context, theme);
    }
}
