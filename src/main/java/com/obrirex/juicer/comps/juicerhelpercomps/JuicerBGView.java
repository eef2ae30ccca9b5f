/*
 * Acts as a screen background: it applies a texture drawable on every size change and can
 * optionally host a reachability crouton. setNeedReachabilityCrouton creates or tears down the
 * crouton. The crouton's height comes from the delegate, or from a dimension resource when the
 * delegate gives 0, and is reapplied on each size change. The crouton's registration is released
 * when the view leaves the window.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;

public class JuicerBGView extends RelativeLayout {

    private JuicerReachabilityCrouton mReachabilityCrouton = null;
    private boolean needReachabilityCrouton = false;

    public JuicerBGView(Context context) {
        super(context);
    }

    public JuicerBGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JuicerBGView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The background resource is reapplied on every size change, not just once.
        this._resizeBG();
        super.onSizeChanged(w, h, oldw, oldh);
        //call it here and not in constructor, because the view must be laid out before the height is known
        this.setHeightToCrouton();
    }

    @Override
    protected void onDetachedFromWindow () {
        super.onDetachedFromWindow();
        if (this.mReachabilityCrouton != null) {
            this.mReachabilityCrouton.unregisterForRechability();
        }
    }

    private void _resizeBG() {
        this.setBackgroundResource(R.drawable.background_texture);
    }

    /**
     * With no delegate the height starts at 0 and the dimension resource is used. A delegate
     * returning 0 also falls back to that resource, so 0 can never be set as a height.
     */
    private void setHeightToCrouton() {
        int lHeight = 0;
        if (this.delegate != null) {
            lHeight = this.delegate.getReachabilityCroutonHeight(this);
        }
        if (lHeight == 0) {
            lHeight = (int) getResources().getDimension(R.dimen.reachability_crouton_height);
        }
        if (this.mReachabilityCrouton != null) {
            this.mReachabilityCrouton.setHeight(lHeight);
        }
    }

    public void setNeedReachabilityCrouton(boolean aNeedReachabilityCrouton) {
        this.needReachabilityCrouton = aNeedReachabilityCrouton;
        if (this.needReachabilityCrouton) {
            if (this.mReachabilityCrouton == null) {
                // The context is cast to Activity, so enabling the crouton requires the view to be
                // created with an Activity context.
                this.mReachabilityCrouton = new JuicerReachabilityCrouton((Activity) this.getContext(), this);
                this.setHeightToCrouton();
            }
        } else {
            // Disabling unregisters and drops the crouton, so enabling again builds a fresh one.
            if (this.mReachabilityCrouton != null) {
                this.mReachabilityCrouton.unregisterForRechability();
                this.mReachabilityCrouton = null;

            }
        }
    }

    /**
     * Consulted whenever the crouton height is applied, so a delegate set after enabling takes
     * effect on the next size change.
     */
    public JuicerBGViewDelegate delegate;
    public interface JuicerBGViewDelegate {
        public int getReachabilityCroutonHeight(JuicerBGView aBGView);
    }
}
