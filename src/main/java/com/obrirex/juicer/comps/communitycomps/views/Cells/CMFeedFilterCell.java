/*
 * A drawer cell for a feed filter. Each constructor marks the cell as a FeedFilter drawer cell,
 * inflates an image-and-text layout into it and binds the two views. Callers fill those views
 * themselves through the getters.
 */
package com.obrirex.juicer.comps.communitycomps.views.Cells;

import android.content.Context;
import android.util.AttributeSet;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.ralrarex.views.RUIImageView;

public final class CMFeedFilterCell extends CMUserProfileBaseCell
{
    private JuicerTextView mTextView;
    private RUIImageView mImageView;

    public CMFeedFilterCell(Context context)
    {
        super(context);
        initialize();
    }

    public CMFeedFilterCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public CMFeedFilterCell(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    public RUIImageView getImageView()
    {
        return mImageView;
    }

    public JuicerTextView getMainText()
    {
        return mTextView;
    }

    private void initialize()
    {
        this.drawerCellType = DrawerCellType.FeedFilter;
        // Inflating with this cell as the root attaches the layout's children directly, so the
        // findViewById calls just below can find them.
        inflate(getContext(), R.layout.cm_feedfilter_contentview, this);
        mImageView = (RUIImageView) findViewById(R.id.imageHolder);
        mTextView = (JuicerTextView) findViewById(R.id.mainText);
    }
}
