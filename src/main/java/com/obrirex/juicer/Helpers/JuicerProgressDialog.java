/*
 * Progress dialog from the shared views library, with a loading variant and a way to end with a
 * brief result indicator. A caller sets resultType, then calls hide with a message and an
 * interval. This dialog is hidden, and when the interval is positive and a result is set, a
 * second, non-cancelable dialog shows the message with a check or close image. Once the interval
 * has passed, that second dialog is dismissed.
 */
package com.obrirex.juicer.Helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.JuicerHelperFunctions;
import com.ralrarex.views.RUIProgressDialog;

public class JuicerProgressDialog extends RUIProgressDialog {

    public enum ResultType {

        eNone,
        eSuccess,
        eFail
    }

    /**
     * Left unset it is null, which is not eNone, so hide with a positive interval then shows the
     * close image.
     */
    public ResultType resultType;

    public JuicerProgressDialog(Context context) {

        super(context);
    }

    public static class JuicerLoadingProgressDialog extends JuicerProgressDialog {

        public JuicerLoadingProgressDialog(Context context) {

            super(context);

            initializeJuicerLoadingActivityIndicator();
        }

        private void initializeJuicerLoadingActivityIndicator() {

            // The loading message is read from a string resource in the update checker library's
            // resources.
            setMessage(JuicerHelperFunctions.getStringByReadingFromStringXML(com.madx.updatechecker.lib.R.string.loading));
        }
    }

    public void hide(String message, long completionIndicatorInterval) {

        //:: Important: to invoke the super's hide method.
        this.hide();

        // A zero or negative interval, or eNone, only hides this dialog.
        if (completionIndicatorInterval > 0 && resultType != ResultType.eNone) {

            final JuicerProgressDialog completedDialog = new JuicerProgressDialog(getContext());

            completedDialog.setCancelable(false);
            completedDialog.setMessage(message);

            // eSuccess gets the check image; every other result gets the close image.
            if (resultType == ResultType.eSuccess) {

                Drawable drawable = getContext().getResources().getDrawable(R.drawable.check);
                completedDialog.setIndeterminateDrawable(drawable);

                completedDialog.setIndeterminate(true);
            }
            else {

                Drawable drawable = getContext().getResources().getDrawable(R.drawable.close_image);
                completedDialog.setIndeterminateDrawable(drawable);

                completedDialog.setIndeterminate(true);
            }

            completedDialog.show();

            // The handler binds to the calling thread's looper, so hide must be called on a thread
            // that has one, normally the main thread.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {

                @Override
                public void run() {

                    // When the interval ends, this dialog is hidden again and the result dialog
                    // is dismissed.
                    JuicerProgressDialog.this.hide();
                    completedDialog.dismiss();
                }
            };

            handler.postDelayed(runnable, completionIndicatorInterval);
        }
    }
};
