package com.ralrarex.views;

import android.content.Context;
import android.widget.MediaController;

/**
 * A MediaController that tells a listener when its controls show and hide, and that can be kept
 * from hiding (allowHiding false), for example while a popup lies over the video.
 */
public class RUIMediaController extends MediaController {

    public boolean allowHiding = true;

    private OnMediaControllerInteractionListener mListener;

    public interface OnMediaControllerInteractionListener {
        void ruiMediaControllerShowingControllers(RUIMediaController sender, int timeout);

        void ruiMediaControllerHidingControllers(RUIMediaController sender);

        void onRequestFullScreen();
    }

    public RUIMediaController(Context context) {
        super(context);
    }

    public void setFullScreenListener(OnMediaControllerInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);
        if (mListener != null) {
            mListener.ruiMediaControllerShowingControllers(this, timeout);
        }
    }

    /**
     * Does nothing while allowHiding is false; the controls then stay until the next show(timeout)
     * after hiding is allowed again.
     */
    @Override
    public void hide() {
        if (!allowHiding) {
            return;
        }

        boolean wasShowing = isShowing();
        super.hide();
        if (wasShowing && mListener != null) {
            mListener.ruiMediaControllerHidingControllers(this);
        }
    }
}
