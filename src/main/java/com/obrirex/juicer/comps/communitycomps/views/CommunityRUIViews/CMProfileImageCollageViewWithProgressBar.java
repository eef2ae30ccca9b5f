/*
 * Wraps an image collage and a progress bar, both found in onFinishInflate. Passing in image URLs
 * hides the progress bar and hands the list to the collage. The getters expose both children to
 * callers.
 */
package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerImageCollageView;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerProgressBar;

import java.util.ArrayList;

public final class CMProfileImageCollageViewWithProgressBar extends RelativeLayout {

   private JuicerImageCollageView mCollageView;
   private JuicerProgressBar mProgressBar;

    public CMProfileImageCollageViewWithProgressBar(Context context) {
        super(context);
    }

    public CMProfileImageCollageViewWithProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CMProfileImageCollageViewWithProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The progress bar is hidden as soon as a list arrives, even a null or empty one. Forwarding
     * is skipped when the layout has no collage child.
     */
    public void setArrayOfImageUrls(ArrayList<String> arrayOfImageUrls) {
        mProgressBar.setVisibility(View.GONE);

        if (mCollageView != null) {
            mCollageView.setArrayOfImageUrls(arrayOfImageUrls);
        }
    }

    public JuicerImageCollageView getCollageView() {
        return mCollageView;
    }

    public JuicerProgressBar getProgressBar() {
        return mProgressBar;
    }

    /**
     * Both children are null until this runs, so setArrayOfImageUrls must come after inflation.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mProgressBar = (JuicerProgressBar) findViewById(R.id.jiw_progressBar);
        mCollageView = (JuicerImageCollageView) findViewById(R.id.jiw_collageView);

    }
}
