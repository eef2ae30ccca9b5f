package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;

/**
 * Quick summary:
 * A view that is used for showing the data of a CMFeedView that has links.
 *
 * Detailed summary:
 * This class shows the title, summary and link of a blog and notifies its
 * delegate when it is clicked.
 *
 */
public class CMBlogDataView extends RelativeLayout {

    // Interfaces

    public interface CMBlogDataViewDelegate
    {
        /**
         * link is mBlogData.url as stored, so it can be null or empty when only a title or summary
         * is shown.
         */
        public void blogDataLinkClicked(CMBlogDataView cmUserView, String link);
    }

    //Variables
    public CMBlogDataViewDelegate delegate;

    //Ivars
    private CommunityModel.BlogData mBlogData;


    /**
     * Constructors
     */

    public CMBlogDataView(Context context){
        super(context);
        initialize();
    }

    public CMBlogDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();

    }

    public CMBlogDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();

    }

    //API

    /**
     * Set the blogdata of the view
     * @param blogData the blog data to display, may be null
     * @return true if there is displayable data otherwise false
     */
    public boolean setBlogData(CommunityModel.BlogData blogData)
    {
        // Returns true if at least one of title, summary or url is non-empty; null blogData
        // returns false with every field hidden.
        boolean hasSomethingToShow = false;
        //After all the default UI view data are first initialized to blank
        this.clear();

        mBlogData = blogData;


        if(mBlogData != null) {

            //Set the title of the link
            if(mBlogData.title != null && mBlogData.title.length() > 0) {
                hasSomethingToShow = true;
                mTitleView.setText(mBlogData.title);
                mTitleView.setVisibility(View.VISIBLE);
            }


            if(mBlogData.summary != null && mBlogData.summary.length() > 0) {
                hasSomethingToShow = true;
                //Set summary of the link
                mSummaryView.setText(mBlogData.summary);
                mSummaryView.setVisibility(View.VISIBLE);
            }


            //Set the link itself as text
            if(mBlogData.url != null && mBlogData.url.length() > 0) {
                hasSomethingToShow = true;
                mLinkView.setText(mBlogData.url);
                mLinkView.setVisibility(View.VISIBLE);
            }


        }

        return hasSomethingToShow;
    }


    /**
     * Clear the displayed view
     */
    public void clear()
    {
        // Texts are emptied and views set GONE, so setBlogData on a reused view shows no fields
        // left over from earlier data.
        mTitleView.setText("");
        mSummaryView.setText("");
        mLinkView.setText("");

        mTitleView.setVisibility(View.GONE);
        mSummaryView.setVisibility(View.GONE);
        mLinkView.setVisibility(View.GONE);

    }


    //IVars
    private JuicerTextView mTitleView;
    private JuicerTextView mSummaryView;
    private JuicerTextView mLinkView;


    /**
     * This function initialize the object
     */
    private void initialize()
    {
        // Every constructor inflates the layout into this view, so the three text views must exist
        // in it or the calls that follow throw.
        inflate(getContext(), R.layout.cm_blogdata_contentview, this);



        //Get handles to the text views of the blog data

        mTitleView =  (JuicerTextView)findViewById(R.id.blogTitle);
        mSummaryView =  (JuicerTextView)findViewById(R.id.blogSummary);
        mLinkView =  (JuicerTextView)findViewById(R.id.blogLink);

        // The summary view keeps the colour given by the layout.
        mTitleView.setColorOfType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultWhite);
        mLinkView.setColorOfType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultSkyBlue);

        //Any click on the CMBlogDataView notifies the delegate with the link
        this.setOnClickListener( new OnClickListener(){
            @Override
            public void onClick(View view) {

                // Clicks anywhere on this view, not only on the link text, reach the delegate.
                if  (delegate != null && mBlogData != null)
                {
                    delegate.blogDataLinkClicked(CMBlogDataView.this, mBlogData.url);
                }

            }
        });

    }
}
