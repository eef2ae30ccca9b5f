/*
 * A feed cell that holds a row of bar buttons and passes some of their taps on to the cell's UI
 * events delegate. Each constructor sets the cell type and gives the cell a gradient background.
 * Once the layout is inflated, the cell finds the bar-buttons view, clears that view's own
 * background and registers itself as the bar's delegate. Only the three private posting buttons
 * (status, photo and video) are forwarded; every other button type is dropped.
 */
package com.obrirex.juicer.comps.communitycomps.views.Cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CommunityBarButtonsView;

public class CMActionCell extends CommunityViewCell implements CommunityBarButtonsView.CommunityBarButtonsViewDelegate
{
    private CommunityBarButtonsView mCommunityBarButtonsView;

    public CMActionCell(Context context)
    {
        super(context);
        this.cellType = CommunityHeader.CommunityCellType.CommunityFeedActionCell;
        // The gradient is applied in every constructor, so the cell has it whether it is built in
        // code or from XML.
        _initializeCMActionCell();
    }

    public CMActionCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.cellType = CommunityHeader.CommunityCellType.CommunityFeedActionCell;
        _initializeCMActionCell();
    }

    public CMActionCell(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.cellType = CommunityHeader.CommunityCellType.CommunityFeedActionCell;
        _initializeCMActionCell();
    }

    @Override
    protected void updateCellOptionsData()
    {

    }

    @Override
    protected void tappedOnCell()
    {

    }

    @Override
    protected void onMenuItemClick(MenuItem menuItem)
    {

    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        mCommunityBarButtonsView = (CommunityBarButtonsView) findViewById(R.id.cmBarButtonsView);
        // A resource id of 0 removes the bar's background, so the cell's gradient shows behind the
        // buttons.
        mCommunityBarButtonsView.setBackgroundResource(0);
        // Without this registration, taps on the bar never reach
        // communityViewCellClickedOnBarButton below.
        mCommunityBarButtonsView.setDelegate(this);
    }

    private void _initializeCMActionCell()
    {
        setBackgroundResource(R.drawable.cm_action_view_gradient_bg);
    }

    @Override
    public void communityBarButtonsViewClickedOnBarButton(CommunityBarButtonsView sender, CommunityHeader.CommunityBarButtonType barButtonType)
    {
        switch (barButtonType)
        {
            case CommunityBarButtonTypePrivateUpdateStatus:
            case CommunityBarButtonTypePrivateAddPhoto:
            case CommunityBarButtonTypePrivateAddVideo:
                // The button type is passed along unchanged, so the delegate can tell a status
                // update from a photo or a video.
                getCMUIEventsDelegate().communityViewCellSelectedPrivateMessageToPost(this, barButtonType);
                break;
            default:
                break;
        }
    }
}
