/*
 * A cell that shows one followed user's photo and name. The two views are bound in
 * onFinishInflate. setUserInformation stores the user and fills the views, loading the photo
 * through the shared ImageLoader. A tap on the cell opens that user's profile, but only when the
 * cell sits in the follow-users view. The options-menu hooks are left empty. The getters let
 * callers reach the views directly.
 */
package com.obrirex.juicer.comps.communitycomps.views.Cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrarex.views.RUIButton;
import com.ralrarex.views.RUIImageView;

public class CMFollowingUserInfoCell extends CommunityViewCell
{
    private RUIImageView mProfileImage;
    private RUIButton mUserNameButton;

    private CommunityUserInformation mUserInformation;

    public CMFollowingUserInfoCell(Context context)
    {
        super(context);
        this.cellType = CommunityHeader.CommunityCellType.CommunityFollowersInfoCell;
    }

    public CMFollowingUserInfoCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.cellType = CommunityHeader.CommunityCellType.CommunityFollowersInfoCell;
    }

    public CMFollowingUserInfoCell(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.cellType = CommunityHeader.CommunityCellType.CommunityFollowersInfoCell;
    }

    /**
     * Views must already be bound by onFinishInflate, because the update writes straight into
     * them.
     */
    public void setUserInformation(CommunityUserInformation userInformation)
    {
        mUserInformation = userInformation;
        _updateFollowingUserInfoCellData();
    }

    public RUIImageView getProfileImage()
    {
        return mProfileImage;
    }

    public RUIButton getUserNameButton()
    {
        return mUserNameButton;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        mProfileImage = (RUIImageView) findViewById(R.id.profileImage);
        mUserNameButton = (RUIButton) findViewById(R.id.userNameButton);
    }

    @Override
    protected void tappedOnCell()
    {
        // viewType comes from the base cell, so the same cell used in any other view ignores taps.
        if(viewType == CommunityHeader.CommunityViewType.CommunityFollowUsersView)
        {
            // Only the user's id is passed; the delegate decides how to open the profile.
            getCMUIEventsDelegate().communityViewCellTappedOnProfile(CMFollowingUserInfoCell.this, mUserInformation.userID);
        }
    }

    @Override
    protected void onMenuItemClick(MenuItem menuItem)
    {

    }

    @Override
    protected void updateCellOptionsData()
    {

    }

    private void _updateFollowingUserInfoCellData()
    {
        // The photo is loaded from the user's photo URL into the profile image view by the
        // library's shared instance.
        ImageLoader.getInstance().displayImage(mUserInformation.userPhotoURL, mProfileImage);
        mUserNameButton.setText(mUserInformation.userName);
    }
}
