/*
 * A ProgressDialog with only the context constructor and no added behaviour.
 */
package com.ralrarex.views;

import android.app.ProgressDialog;
import android.content.Context;

public class RUIProgressDialog extends ProgressDialog {

    public RUIProgressDialog(Context context) {
        super(context);
    }
}
