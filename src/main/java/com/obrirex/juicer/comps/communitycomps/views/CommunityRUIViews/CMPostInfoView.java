/*
 * Shows a post's like and comment counts in two text views, hiding each one at zero and choosing
 * singular or plural wording. The text views are found in onFinishInflate, so the setters need an
 * inflated view.
 */
package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.ralrarex.views.RUITextView;

public class CMPostInfoView extends LinearLayout
{
    private int mCommentsCount;
    private long mLikesCount;
    public RUITextView likeTextView;
    public RUITextView commentTextView;

    public CMPostInfoView(Context context)
    {
        super(context);
    }

    public CMPostInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CMPostInfoView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * 0 hides the label, 1 shows "1 Like" and 25 shows "25 Likes"; a negative count falls into the
     * plural branch, e.g. "-1 Likes".
     */
    public void setLikesCount(long likesCount) {
        this.mLikesCount = likesCount;
        if (mLikesCount == 0) {
            likeTextView.setVisibility(View.GONE);
        } else if (mLikesCount == 1) {
            likeTextView.setVisibility(View.VISIBLE);
            likeTextView.setText("1 Like");
        } else {
            likeTextView.setVisibility(View.VISIBLE);
            likeTextView.setText(String.valueOf(mLikesCount).concat(" Likes"));
        }
    }

    /**
     * Same rules as setLikesCount: 0 hides, 1 gives "1 Comment", 7 gives "7 Comments".
     */
    public void setCommentsCount(int commentsCount) {
        this.mCommentsCount = commentsCount;
        if (mCommentsCount == 0) {
            commentTextView.setVisibility(View.GONE);
        } else if (mCommentsCount == 1) {
            commentTextView.setVisibility(View.VISIBLE);
            commentTextView.setText("1 Comment");
        } else {
            commentTextView.setVisibility(View.VISIBLE);
            commentTextView.setText(String.valueOf(mCommentsCount).concat(" Comments"));
        }
    }

    /**
     * The public text view fields are null until this runs.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        likeTextView = (RUITextView) findViewById(R.id.likeTextView);
        commentTextView = (RUITextView) findViewById(R.id.commentTextView);
    }
}
