/*
 * A tab indicator built from a centred image-text button, which carries the title, icon and badge,
 * with 1dp divider strips on its left and right edges that stay hidden until requested. The
 * background comes from an XML drawable chosen by the tab type, and setHilighted later swaps it
 * with the title colour between selected and normal. All background changes go through
 * applyDrawable, which logs any loading failure instead of throwing.
 */
package com.obrirex.juicer.comps.juicerhelpercomps.tabbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIImageTextButton;
import com.ralrarex.views.RUITextView;

public class JuicerFragmentTabView extends RelativeLayout
{
    /**
     * WithFragment tabs switch content and can be highlighted; WithoutFragment tabs get a
     * different background and are never made the current tab by the host.
     */
    public enum JuicerFragmentTabViewType
    {
        WithoutFragment,
        WithFragment,
    }
    
    // private fields
    private Context mContext;
    
    /**
     * Default for views inflated from XML; the type constructor sets mType before _initialize
     * runs.
     */
    private JuicerFragmentTabViewType mType = JuicerFragmentTabViewType.WithFragment;
    private View mContentView;
    private JuicerTextView mCountTextView;
    private String mTitle;
    private Boolean mIsHilighted = false;
    private View mLeftDevider;
    private View mRightDevider;
    private RUIImageTextButton mImageTextButton;
    
    public JuicerFragmentTabView(Context context, AttributeSet attrs) {
        super(context, attrs);  
        this.mContext = context;
        this._initialize();
    }

    public JuicerFragmentTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle); 
        this.mContext = context;
        this._initialize();
    }
    
    /**
     * Sets the type before _initialize so that _initDrawable picks that type's background.
     */
    public JuicerFragmentTabView(Context context, JuicerFragmentTabViewType eType) {
        super(context); 
        this.mContext = context;
        this.mType = eType;
        this._initialize();
    }
   
    // public methods
    public JuicerFragmentTabViewType getType() {
        return this.mType;
    }
    
    /**
     * Reapplies the type's unhighlighted background; the highlight flag is left as it was.
     */
    public void setType(JuicerFragmentTabViewType eType) {
        this.mType = eType;
        this._initDrawable();
    }
    
    public TextView getTitleView() {
        return this.mImageTextButton.getTextView();
    }
    
    public View getContentView() {
        return mContentView;
    }
    
    public Boolean isHilighted() {
        return mIsHilighted;
    }
    
    /**
     * Selected tabs get the selected background and white title text; all others get the normal
     * background and blue text, whatever their type.
     */
    public void setHilighted(Boolean isHilighted) {
        mIsHilighted = isHilighted;
        int iTextColor = 0;
        int iResourceID = 0;
        if (mIsHilighted == true)
        {
            iTextColor = JuicerTextView.getColorForType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultWhite);
            iResourceID =  R.drawable.juicer_fragmenttabview_bg_selected;
        }
        else
        {
            iTextColor = JuicerTextView.getColorForType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultBlue);
            iResourceID =  R.drawable.juicer_fragmenttabview_bg;
        }
            
        applyDrawable(iResourceID);
        getTitleView().setTextColor(iTextColor);
    }
    
    // private methods
    @SuppressLint("NewApi")
    private void _initialize() {
        // Initial title text, shown until the host sets the entry's title through getTitleView.
        mTitle = "Hi";
        mImageTextButton = new RUIImageTextButton(mContext);
        mImageTextButton.setId(com.ralrarex_interfaces.R.id.Image_Text_Button);

        RUITextView textView = mImageTextButton.getTextView();
        textView.setText(mTitle);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
        		RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The button is centred in the tab and also serves as the content view.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mImageTextButton, layoutParams );
        mContentView = mImageTextButton;
        
        // The dividers are 1dp black strips along the left and right edges, hidden until
        // showLeftDivider or showRightDivider makes them visible.
        mLeftDevider = new View(mContext);
        mLeftDevider.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
        		RUIHelperFunctions.dpToPx(1),
        		RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mLeftDevider.setLayoutParams(layoutParams2);
        addView(mLeftDevider);
        mLeftDevider.setVisibility(View.GONE);
         
        mRightDevider = new View(mContext);
        mRightDevider.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
        		RUIHelperFunctions.dpToPx(1),
        		RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRightDevider.setLayoutParams(layoutParams3);
        addView(mRightDevider);
        mRightDevider.setVisibility(View.GONE);
        // The background is applied last, based on mType, which the type constructor has already
        // assigned.
        this._initDrawable();
    }

    // set divider color
    public void setDividerColor(int color)
    {
    	mLeftDevider.setBackgroundColor(color);
        mRightDevider.setBackgroundColor(color);
    }
    
    public void showLeftDivider(boolean bShow)
    {
        if (bShow == true)
        	mLeftDevider.setVisibility(View.VISIBLE);
        else
        	mLeftDevider.setVisibility(View.GONE);
    }
    
    public void showRightDivider(boolean bShow)
    {
        if (bShow == true)
        	mRightDevider.setVisibility(View.VISIBLE);
        else
        	mRightDevider.setVisibility(View.GONE);
    }
    
    private void _initDrawable() 
    {
        int iResourceID = 0;
        switch(this.mType) 
        {
            case WithoutFragment:
                iResourceID =  R.drawable.juicer_fragmenttabview_bg1;
                break;
            case WithFragment:
                iResourceID =  R.drawable.juicer_fragmenttabview_bg;
                break;
            default:
                break;
        }
        applyDrawable(iResourceID);
    }
    
    /**
     * Inflates the drawable from its XML resource and sets it as this view's background; any
     * failure, including the 0 id left by the default branch, is logged and the background stays
     * as it was.
     */
    private void applyDrawable(int iResourceID)
    {
    	try
    	{
    		Resources res = getResources();
    		Drawable myDrawable = Drawable.createFromXml(res, res.getXml(iResourceID));
    		RUIHelperFunctions.applyBackGroundDrawable(this, myDrawable);
    	} 
    	catch(Exception e)
    	{
    		Log.e("Error", "Exception loading drawable");
    	}
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) 
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // Re-adds the centring rule to the button's params after each size change.
        LayoutParams layoutParams = (LayoutParams) mImageTextButton.getLayoutParams();
        layoutParams.addRule(CENTER_IN_PARENT);
    }

    public void setBadgeCount(int badgeCount)
    {
    	// Badge display is left to the image-text button.
    	mImageTextButton.setBadgeCount(badgeCount);
    }
}
