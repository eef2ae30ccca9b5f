/*
 * Table cell that shows its selected state with a small vertical bar: blue when selected and
 * mDefaultColor otherwise. Callers change it through setCellSelected and read it back through
 * isViewSelected.
 */
package com.obrirex.juicer.comps.storecomps.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvero.atableview.view.ATableViewCell;

public class FilterCompCell extends ATableViewCell {


    private Context mContext = null;
    private int mDefaultColor = 0;
    private int mSelectedColor = Color.argb(255, 47, 149, 255);
    private Boolean mIsSelected = false;
    private View mIndicatorView = null;


    public FilterCompCell(Context context) {
        super(context);
        mContext = context;
        _initialize();
    }

    public FilterCompCell(ATableViewCellStyle style, String reuseIdentifier, Context context) {
        super(style, reuseIdentifier, context);
        mContext = context;
        _initialize();
    }


    public Boolean isViewSelected() {
        return mIsSelected;
    }
    /**
     * The flag and the bar colour are updated together, so after each call isViewSelected matches
     * what the bar shows.
     */
    public void setCellSelected(Boolean selected) {
        if (selected) {
            mIndicatorView.setBackgroundColor(mSelectedColor);
        } else {
            mIndicatorView.setBackgroundColor(mDefaultColor);
        }
        mIsSelected = selected;
    }


    public View getIndicatorView() {
        return mIndicatorView;
    }

    void _initialize() {
        this.setBackgroundColor(0);

        mIndicatorView = new View(mContext);

        // The bar is 6 by 25 raw pixels and centred vertically. With no horizontal gravity given,
        // the FrameLayout places it at the left edge.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(6, 25, Gravity.CENTER_VERTICAL);
        mIndicatorView.setLayoutParams(layoutParams);

        this.addView(mIndicatorView);

        this.setSelected(mIsSelected);
    }

}
