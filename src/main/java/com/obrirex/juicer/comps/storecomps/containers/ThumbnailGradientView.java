/*
 * A layout that holds one image view stretched across its full bounds and switches its own
 * background between a gradient drawable and transparent; borders come from its base class. All
 * three constructors run the same setup, so the image view exists however the view is built or
 * inflated. Callers reach the image through getImageView.
 */
package com.obrirex.juicer.comps.storecomps.containers;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.Helpers.JuicerGradientBorderRelativeLayout;
import com.ralrarex.views.RUIImageView;

public class ThumbnailGradientView extends JuicerGradientBorderRelativeLayout {

    private RUIImageView mImageView;

    private boolean mNeedsBackgroundGradient = false;

    public ThumbnailGradientView(Context context) {
        super(context);
        initializeThumbnailGradientView();
    }

    public ThumbnailGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeThumbnailGradientView();
    }

    public ThumbnailGradientView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeThumbnailGradientView();
    }

    public RUIImageView getImageView(){
        return mImageView;
    }

    public void setNeedsBackgroundGradient(boolean needsBackgroundGradient) {
        // The flag is kept for the getter, and the background changes immediately, so no separate
        // refresh is needed.
        mNeedsBackgroundGradient = needsBackgroundGradient;

        if (mNeedsBackgroundGradient == true) {
            setBackgroundResource(R.drawable.juicer_thumbnail_gradient_view_bg);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public boolean getNeedsBackgroundGradient() {
        return mNeedsBackgroundGradient;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // onLayout receives coordinates relative to the parent, so the image is placed at the
        // origin with size r - l by b - t; for example l=10 and r=110 give a 100-pixel-wide image.
        mImageView.layout(0, 0, r - l, b - t);


    }

    // Private implementation
    private void initializeThumbnailGradientView() {
        mImageView = new RUIImageView(getContext());

        addView(mImageView);
    }
}
