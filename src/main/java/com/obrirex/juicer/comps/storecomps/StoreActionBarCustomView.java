/*
 * Inflates the store action bar layout into this view and keeps handles to the logo image, the
 * download cloud view and the search view holder. Each time this view's size changes, it pads the
 * right side of the logo by the width the parent has left over beyond this view.
 */
package com.obrirex.juicer.comps.storecomps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.downloadtab.DownloadCloudView;
import com.obrirex.juicer.comps.storecomps.search.StoreSearchViewHolder;

public class StoreActionBarCustomView extends RelativeLayout
{
    private ImageView mImageView;
    private DownloadCloudView mDownloadCloudView;
    private StoreSearchViewHolder mStoreSearchViewHolder;

    public StoreActionBarCustomView(final Context context)
    {
        super(context);
        initialize();
    }

    public StoreActionBarCustomView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public StoreActionBarCustomView(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Shared by all three constructors. Inflating with this as the root attaches the layout's
     * children directly to this RelativeLayout, which is why findViewById on this view can find
     * them right away.
     */
    private void initialize()
    {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.actionbar_custom_view_store, this);

        mImageView = (ImageView) findViewById(R.id.actionBarLogo);
        mDownloadCloudView = (DownloadCloudView) findViewById(R.id.cloudView);
        mStoreSearchViewHolder = (StoreSearchViewHolder) findViewById(R.id.searchView);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // The parent is read at layout time, so this view must sit in a ViewGroup when it is
        // sized.
        ViewGroup parent = (ViewGroup) getParent();

        // For example, a parent 1080 px wide holding this view at 900 px gives the logo 180 px of
        // right padding. If the view fills the parent, the padding is 0.
        int rightPadding = parent.getWidth() - w;
        mImageView.setPadding(0, 0, rightPadding, 0);
    }

}
