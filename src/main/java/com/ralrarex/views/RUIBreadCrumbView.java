package com.ralrarex.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarex_interfaces.R;

import java.util.ArrayList;

/**
 * Single scrolling row made of a begin view followed by one text view per item. Nothing is drawn
 * until refresh() is called after setContentData().
 */
public class RUIBreadCrumbView extends HorizontalScrollView {

    protected RUITextView mBeginView = null;
    protected ArrayList<String> mContentArray = null;
    protected LinearLayout mContentView = null;
    protected RUIBreadCrumbViewDeviderType mDeviderType = RUIBreadCrumbViewDeviderType.Default;
    protected float mTextSize = 14;
    protected int mTextColor = Color.WHITE;

    public RUIBreadCrumbView(Context context) {
        super(context);
        initialize();
    }

    public RUIBreadCrumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public RUIBreadCrumbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }
    //================================================================================
    // Private Methods
    //================================================================================

    /**
     * Internal method that is used to do the initialization.
     */
    private void initialize()
    {
        mContentView = new LinearLayout(getContext());
        // Created once and reused. refresh() re-attaches this same instance after clear() detaches
        // it.
        mBeginView = (RUITextView)inflate(getContext(),R.layout.rui_bread_crumb_textview, null);
        mBeginView.setTextSize(mTextSize);
        mBeginView.setTextColor(mTextColor);
        mContentView.addView(mBeginView);
        // HorizontalScrollView takes only one direct child, so every item goes into mContentView.
        this.addView(mContentView);
        this.setHorizontalScrollBarEnabled(false);
    }

    //================================================================================
    // Public methods
    //================================================================================

    /**
     * Will return you the view that is inside this horizontal scrollview, if you want to manipulate the view put inside this view
     * @return
     */
    public View getContentView()
    {
        return mContentView;
    }

    public void setContentData(ArrayList<String> content){
        // Only stores the list reference; the row is not rebuilt until refresh().
        mContentArray = content;
    }

    public ArrayList<String> getContentData() {
        return mContentArray;
    }

    public TextView getBeginView()
    {
        return mBeginView;
    }

    public void setBredCrumbTextSize(float fontSize){
        // Applies only to item views built by the next refresh(). The begin view keeps the size it
        // was given in initialize().
        mTextSize = fontSize;
    }

    /**
     * You should always call this method when you want the scroll view to be updated, this method will
     * start to draw the content of the scroll view once again, you should call this method after when something changes
     * on the ContentData, if you don't call this method, nothing will be shown
     */
    public void refresh(){
        clear();
        // Null or empty content leaves the row completely empty, without even the begin view.
        if (mContentArray != null && mContentArray.size() > 0)
        {
            // clear() above must run first: the begin view has to be detached before it can be
            // added again.
            mContentView.addView(mBeginView);

            for (String breadCrumbItemName : mContentArray)
            {
                //Add text view
                RUITextView textButton = (RUITextView)inflate(getContext(), R.layout.rui_bread_crumb_textview, null);
                textButton.setText(breadCrumbItemName);
                textButton.setTextColor(mTextColor);
                textButton.setTextSize(mTextSize);
                mContentView.addView(textButton);
                switch (mDeviderType)
                {
                    case Default:
                        // With Default, every item gets a right-hand divider, including the last
                        // one. None adds no divider.
                        textButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.divider_bt, 0);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void clear(){
        mContentView.removeAllViews();
    }


    public enum RUIBreadCrumbViewDeviderType{
        None, Default;
    }
}
