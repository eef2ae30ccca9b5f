/*
 * Builds a fragment's view from a shared layout, keeps its root, base container and toolbar in
 * protected fields for subclasses, and tiles a texture across the toolbar's background.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.ralrarex.utilities.RUIHelperFunctions;

public class JuicerFragment extends Fragment {


    /**
     * These fields stay null until onCreateView runs, so subclasses should read them only after
     * that call.
     */
    protected JuicerBGView mRootView = null;

    protected RelativeLayout mBaseView = null;
    protected Toolbar mToolBar = null;


    /**
     * onCreateView.
     *
     * @param inflater           the inflater
     * @param container          the container
     * @param savedInstanceState the saved instance state
     * @return the root view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a JuicerBGView or this cast throws; with a null parent, the
        // root's layout params are not resolved against the container.
        mRootView = (JuicerBGView) inflater.inflate(R.layout.juicer_fragment, null);

        mBaseView = (RelativeLayout) mRootView.findViewById(R.id.baseView);
        mToolBar = (Toolbar) mRootView.findViewById(R.id.toolbar);

        //Set the Background for the ToolBar
        Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.nav_bar_texture_tile);
        BitmapDrawable actionBarBackground = new BitmapDrawable(getResources(), bMap);
        // Repeating on both axes tiles the bitmap across the toolbar instead of stretching it.
        actionBarBackground.setTileModeXY(
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // findViewById yields null when the layout lacks this id, and then no background is set.
        if (mToolBar != null)
        {
            RUIHelperFunctions.applyBackGroundDrawable(mToolBar, actionBarBackground);
        }
        return mRootView;
    }


}
