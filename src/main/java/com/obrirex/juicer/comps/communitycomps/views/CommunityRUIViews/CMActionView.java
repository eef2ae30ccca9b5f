package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.JuicerColor;
import com.ralrarex.views.RUIButton;

/**
 * Quick summary: A view that is an horizontal linear layout that holds
 * the like and comment buttons.
 *
 * Detailed summary:
 * Once inflated, this View gets a handle to the like and comment buttons.
 * It provides a "like" function that changes the like button UI based
 * on if the argument is true or false.
 * This View also triggers delegate functions when the like or
 * comment button are clicked.
 */
public class CMActionView extends LinearLayout {

    /**
     * Whether the item is currently shown as liked
     */
    private boolean mItemLiked = false;

    //Getters

    public RUIButton getLikeButton() { return mLikeButton; }
    /**
     * Both getters return null until onFinishInflate has found the buttons, as when this view is
     * built from code without a layout.
     */
    public RUIButton getCommentButton() { return mCommentButton; }


    //Delegate functions

    public interface CMActionViewDelegate
    {
        void actionLikeButtonClicked(CMActionView actionView);
        void actionCommentButtonClicked(CMActionView actionView);
    }

    /**
     * Clicks are ignored while this is null, and the like button then does not toggle either.
     */
    public CMActionViewDelegate delegate;


    /**
     * Constructors
     */

    public CMActionView(Context context){
        // In the constructors the buttons are not found yet, so initialize attaches no listeners
        // here; only the call from onFinishInflate does.
        super(context);
        initialize();
    }

    public CMActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();

    }

    public CMActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();

    }

    /**
     * this function is called when the xml layout for the class is inflated.
     * It gets a handle on the buttons and adds the click handlers
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //get a handle on the like and comment buttons
        mLikeButton = (RUIButton) findViewById(R.id.likeButton);
        mCommentButton = (RUIButton) findViewById(R.id.commentButton);

        //Initialize variables
        this.initialize();
    }

    /**
     * This function initialize the object
     * Add the click handlers to the various buttons
     */
    private void initialize()
    {
        // Only the like button is checked, so the layout must hold both buttons or setting the
        // comment listener throws.
        if(mLikeButton != null) {

            // The delegate is told before the toggle, so a makeLike call made inside the callback
            // is flipped again by the toggle that follows.
            mLikeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Notify our delegate functions of the event if it has a delegate function
                    if (delegate != null) {
                        //Notify the delegate function the like button is clicked
                        delegate.actionLikeButtonClicked(CMActionView.this);

                        //Change the look of this View to be liked or not liked
                        CMActionView.this.makeLike(!mItemLiked);
                    }

                }
            });

            mCommentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Notify our delegate functions of the event if it has a delegate function
                    if (delegate != null) {
                        //Notify the delegate function the comment button is clicked
                        delegate.actionCommentButtonClicked(CMActionView.this);
                    }

                }
            });

        }

    }


    /**
     * This function changes the like button UI to show the item as liked or not liked
     * @param isLiked true to show the item as liked
     */
    public void makeLike(boolean isLiked)
    {

        // An unchanged state does nothing. Since mItemLiked starts false, makeLike(false) on a new
        // view leaves the button as laid out. A state change needs mLikeButton, which is set in
        // onFinishInflate.
        if (mItemLiked != isLiked)
        {
            //Change the flag
            mItemLiked = isLiked;

            //Change the the UI of the likeButton with the appropriate state
            if (mItemLiked)
            {
                mLikeButton.setTextColor(JuicerColor.DefaultSkyBlueColor);
                mLikeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cm_likefeed_selected, 0, 0, 0);

                //Change the text of the like button
                mLikeButton.setText("Unlike");
            }
            else
            {
                mLikeButton.setTextColor(Color.WHITE);
                mLikeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cm_likefeed_normal, 0, 0, 0);

                //Change the text of the like button
                mLikeButton.setText("Like");
            }

        }


    }

    //Ivars

    /**
     * Like button for this View
     */
    private RUIButton mLikeButton;


    /**
     * Comment button for this View
     */
    private RUIButton mCommentButton;
}
