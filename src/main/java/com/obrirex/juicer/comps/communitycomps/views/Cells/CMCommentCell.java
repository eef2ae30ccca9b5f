/*
 * Shows one comment in a community feed and turns taps on it into calls to the cell's UI events
 * delegate. The views are bound once in onFinishInflate. setCommunityCommentFeed stores the
 * comment and redraws everything from it: background type, author photo and name, message, image
 * preview, time, like state and the employee badge. The options menu and the delete confirmation
 * dialog also end in delegate calls. Each such call sends the comment id together with its parent
 * post id. onFinishInflate has to run before a feed is set, because the redraw uses the bound
 * views.
 */
package com.obrirex.juicer.comps.communitycomps.views.Cells;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMButton;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMCellOptionsPopUpMenu;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.MessageDailog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIImageView;
import com.ralrarex.views.RUIMediaPreviewComp;

public class CMCommentCell extends CommunityViewCell implements CMPostTextView.CMPostTextViewDelegate
{
    private RUIImageView mProfileImage;
    private CMButton mUserNameButton;
    private RUIMediaPreviewComp mMediaPreviewComp;
    private CMButton mPostTimeTextView;
    private CMPostTextView mMessageTextView;
    private CMButton mCommentLikeButton;
    private CMButton mCommentLikesCountButton;

    private CommunityModel.CommunityCommentFeed mCommunityCommentFeed;
    private RUIMediaPreviewComp.MediaPreviewInfo mMediaPreviewInfo;

    /**
     * Kept as a class constant alongside IMAGE_PREVIEW_MIN_SIZE.
     */
    private static final int MAX_HEIGHT_FOR_IMAGE_PREVIEW = 700;

    public CMCommentCell(Context context)
    {
        super(context);
        this.cellType = CommunityHeader.CommunityCellType.CommunityFeedCommentCell;
    }

    public CMCommentCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.cellType = CommunityHeader.CommunityCellType.CommunityFeedCommentCell;
    }

    public CMCommentCell(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.cellType = CommunityHeader.CommunityCellType.CommunityFeedCommentCell;
    }

    /**
     * Every call redraws the whole cell from the new comment. Views that depend on optional data
     * are reset in their else branches, so nothing from an earlier comment stays on screen.
     */
    public void setCommunityCommentFeed(CommunityModel.CommunityCommentFeed communityCommentFeed)
    {
        mCommunityCommentFeed = communityCommentFeed;
        _updateCMCommentCellData();
    }

    public CommunityModel.CommunityCommentFeed getCommunityCommentFeed()
    {
        return mCommunityCommentFeed;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        mProfileImage = (RUIImageView) findViewById(R.id.profileImage);
        mProfileImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                _openProfile();
            }
        });

        mUserNameButton = (CMButton) findViewById(R.id.userNameButton);
        mUserNameButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                _openProfile();
            }
        });

        mMessageTextView = (CMPostTextView) findViewById(R.id.messageTextView);
        mMessageTextView.setTextColor(getResources().getColor(R.color.Default_White_Color));
        // This routes link taps in the message to cmPostTextViewClickOnSpannableURL, which hands
        // the URL to the events delegate.
        mMessageTextView.delegate = this;

        mMediaPreviewComp = (RUIMediaPreviewComp) findViewById(R.id.mediaPreviewComp);
        mMediaPreviewComp.setWrapContentParams(true);
        // CENTER_CROP is only the starting scale type; updateMediaPreviewComp switches it to
        // CENTER_INSIDE whenever it shows an image.
        mMediaPreviewComp.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        mPostTimeTextView = (CMButton) findViewById(R.id.postTimeTextView);

        mCommentLikeButton = (CMButton) findViewById(R.id.commentLikeButton);
        // The like button reads "Unlike" while it is selected, and _updateCMCommentCellData
        // selects it when the user already likes the comment.
        mCommentLikeButton.setButtonText("Like");
        mCommentLikeButton.setSelectedButtonText("Unlike");
        mCommentLikeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The cell does not change its own like state here. The delegate gets the post and
                // comment ids and decides whether this is a like or an unlike.
                getCMUIEventsDelegate().communityViewCellTappedOnLikeOrUnLikedComment(CMCommentCell.this, mCommunityCommentFeed.postId, mCommunityCommentFeed.commentID);
            }
        });

        mCommentLikesCountButton = (CMButton) findViewById(R.id.commentLikesCountButton);
        mCommentLikesCountButton.setButtonCompoundDrawables(R.drawable.cm_likefeed_normal, 0, 0, 0);
        mCommentLikesCountButton.setSelectedButtonCompoundDrawables(R.drawable.cm_likefeed_selected, 0, 0, 0);
        mCommentLikesCountButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                getCMUIEventsDelegate().communityViewCellTappedOnLikesCount(CMCommentCell.this, mCommunityCommentFeed.postId, mCommunityCommentFeed.commentID);
            }
        });
    }

    public void cmPostTextViewClickOnSpannableURL(CMPostTextView postTextView, String spannableURL)
    {
        openURL(spannableURL);
    }

    public void cmPostTextViewClick(CMPostTextView postTextView)
    {
    }

    @Override
    protected void tappedOnCell()
    {

    }

    @Override
    protected void onMenuItemClick(MenuItem menuItem)
    {
        // The menu item id is mapped back to a CellOptions value; options not handled in this
        // switch do nothing.
        CMCellOptionsPopUpMenu.CellOptions cellOption = CMCellOptionsPopUpMenu.CellOptions.fromInt(menuItem.getItemId());
        switch (cellOption)
        {
            case eEditCommunityComment:
                _editCommentOptionSelected();
                break;
            case eHideCommunityComment:
                _changeVisibilityOptionSelected(false);
                break;
            case eUnhideCommunityComment:
                _changeVisibilityOptionSelected(true);
                break;
            case eDeleteCommunityComment:
                _deleteCommentOptionSelected();
                break;
            case eCommentHiddenBy:
                _hiddenByOptionSelected();
                break;
        }
    }

    @Override
    protected void updateCellOptionsData()
    {
        if(cellOptionsPopupMenu != null) {
            // The popup menu may not exist yet; when it does, it receives the current comment so
            // it can build its options from it.
            cellOptionsPopupMenu.setFeed(mCommunityCommentFeed);
        }
    }

    private void _updateCMCommentCellData()
    {
        // The options button is decided first, because the visibility and ownership of each
        // comment can differ.
        _updateCellOptionButton();

        // Normal or hidden is chosen first, and an admin note then overrides it. An admin note
        // therefore always gets the admin background, hidden or not.
        if (mCommunityCommentFeed.isVisible) {
            setBackgroundColorType(CMViewCellBackgroundColorType.eNormal);
        } else {
            setBackgroundColorType(CMViewCellBackgroundColorType.eHiddenType);
        }

        if (mCommunityCommentFeed.isAdminNote) {
            setBackgroundColorType(CMViewCellBackgroundColorType.eAdminType);
        }

        // The author's details come from the user information delegate, keyed by userId. That one
        // lookup supplies the photo, the name and the employee flag used below.
        CommunityUserInformation userInformation = getCommunityUserInformationDelegate().communityViewCellGetCommunityUserInformation(this, mCommunityCommentFeed.userId);
        ImageLoader.getInstance().displayImage(userInformation.userPhotoURL, mProfileImage);

        mUserNameButton.setText(userInformation.userName);

        // The test is on the plain message, but the text shown is fullSpanMessage. Emptying the
        // text when the view is hidden stops an earlier comment's message from lingering.
        if ((mCommunityCommentFeed.message != null) && (mCommunityCommentFeed.message.length() > 0)) {
            mMessageTextView.setVisibility(View.VISIBLE);
            mMessageTextView.setFormattedMessageText(mCommunityCommentFeed.fullSpanMessage);
        } else {
            mMessageTextView.setVisibility(View.GONE);
            mMessageTextView.setText("");
        }

        // A preview is built only for a non-null, non-empty image path. Otherwise the preview view
        // is hidden.
        if (RUIHelperFunctions.equalToNull(mCommunityCommentFeed.commentImagePath) == false && mCommunityCommentFeed.commentImagePath.length() != 0) {
            mMediaPreviewComp.setVisibility(View.VISIBLE);
            mMediaPreviewInfo = new RUIMediaPreviewComp.MediaPreviewInfo();
            mMediaPreviewInfo.mediaPreviewType = RUIMediaPreviewComp.MediaPreviewType.eImageMediaPreview;
            mMediaPreviewInfo.mediaPreviewPath = mCommunityCommentFeed.commentImagePath;
            updateMediaPreviewComp(mMediaPreviewInfo);
        } else {
            mMediaPreviewComp.setVisibility(View.GONE);
        }

        mPostTimeTextView.setText(RUIHelperFunctions.getHumanReadableDateString(mCommunityCommentFeed.postTime));

        // A count of zero or less hides the count button and resets its text to "0".
        if (mCommunityCommentFeed.numberOfPlusVotes > 0) {
            mCommentLikesCountButton.setVisibility(View.VISIBLE);
            mCommentLikesCountButton.setText(String.valueOf(mCommunityCommentFeed.numberOfPlusVotes));
        } else {
            mCommentLikesCountButton.setVisibility(View.GONE);
            mCommentLikesCountButton.setText(String.valueOf(0));
        }

        // Both buttons follow isLikedByUser, so the count icon and the Like/Unlike label always
        // agree.
        if (mCommunityCommentFeed.isLikedByUser) {
            mCommentLikesCountButton.setButtonSelected(true);
            mCommentLikeButton.setButtonSelected(true);
        } else {
            mCommentLikesCountButton.setButtonSelected(false);
            mCommentLikeButton.setButtonSelected(false);
        }

        // Drawable id 0 means no left drawable, so authors who are not employees lose any badge
        // left from an earlier comment.
        int djEmployeeImage = 0;
        if (userInformation.isDJEmployee) {
            djEmployeeImage = R.drawable.cm_dj_logo_home_qna;
        }
        mUserNameButton.setCompoundDrawablesWithIntrinsicBounds(djEmployeeImage, 0, 0, 0);
    }

    private void updateMediaPreviewComp(RUIMediaPreviewComp.MediaPreviewInfo mediaPreviewInfo)
    {
        mMediaPreviewComp.showMediaPreview(null);
        switch (mediaPreviewInfo.mediaPreviewType) {
            case eImageMediaPreview: {
                Point imageSize = null;
                // A size parsed earlier is used unless it is missing or 0x0. In that case the size
                // is read from the image URL instead.
                if(mCommunityCommentFeed.commentImageParsedSize != null && mCommunityCommentFeed.commentImageParsedSize.equals(0, 0) == false) {
                    imageSize = new Point(mCommunityCommentFeed.commentImageParsedSize);
                } else {
                    imageSize = RUIHelperFunctions.parseSizeFromURL(mediaPreviewInfo.mediaPreviewPath);
                }
                // mMediaPreviewInfo is the same object as the argument when called from
                // _updateCMCommentCellData, so this sets the 200x200 minimum on the preview being
                // built.
                mMediaPreviewInfo.imagePreviewMinimumSize = IMAGE_PREVIEW_MIN_SIZE;
                mMediaPreviewComp.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Image sizes are treated as 160 dpi and scaled to the device density
                mediaPreviewInfo.density = 160;
                // Example: on a 320 dpi device the ratio is 320 / 160 = 2, so a 300x200 image is
                // scaled to 600x400 before it is fitted.
                float densityDifferenceRatio = RUIHelperFunctions.getDeviceDensityDPI() / mediaPreviewInfo.density;
                imageSize.x = (int) (imageSize.x * densityDifferenceRatio);
                imageSize.y = (int) (imageSize.y * densityDifferenceRatio);
                // A size that is still 0x0 leaves imagePreviewSize unset. Any other size is
                // combined with the screen size through getSubsetPointForSuperPoint.
                if(imageSize.equals(0, 0) == false) {
                    Point screenSize = RUIHelperFunctions.getScreenSize(getContext());
                    mediaPreviewInfo.imagePreviewSize = RUIHelperFunctions.getSubsetPointForSuperPoint(screenSize, imageSize);
                }
            }
            break;
        }
        mMediaPreviewComp.showMediaPreview(mediaPreviewInfo);
    }

    // Only admins and the comment's author get the options button
    private void _updateCellOptionButton()
    {
        // equalsIgnoreCase makes the author check case-insensitive, and it needs a non-null userId
        // on the comment.
        if (UserInfo.isAdmin || mCommunityCommentFeed.userId.equalsIgnoreCase(UserInfo.accountID)) {
            setNeedCellOptionsButton(true);
        } else {
            setNeedCellOptionsButton(false);
        }
    }

    private void _openProfile()
    {
        getCMUIEventsDelegate().communityViewCellTappedOnProfile(CMCommentCell.this, mCommunityCommentFeed.userId);
    }

    private void openURL(String url)
    {
        getCMUIEventsDelegate().communityViewCellTappedOnUrl(CMCommentCell.this, url);
    }

    private void _editCommentOptionSelected()
    {
        // For comment options, postId carries the comment's own id and parentPostId carries the id
        // of the post it belongs to.
        CommunityModel.CommunityCellOptionData cellOptionData = new CommunityModel.CommunityCellOptionData();
        cellOptionData.postId = mCommunityCommentFeed.commentID;
        cellOptionData.parentPostId = mCommunityCommentFeed.postId;
        cellOptionData.communityCellOptionType = CommunityHeader.CommunityCellOptionType.CommunityCellOptionTypeEditComment;
        getCMUIEventsDelegate().communityViewCellSelectedCellOption(this, cellOptionData);
    }

    private void _changeVisibilityOptionSelected(boolean visiblity)
    {
        CommunityModel.CommunityCellOptionData cellOptionData = new CommunityModel.CommunityCellOptionData();
        cellOptionData.postId = mCommunityCommentFeed.commentID;
        cellOptionData.parentPostId = mCommunityCommentFeed.postId;
        // Unlike edit and delete, hide and unhide also send the post id as rootId, along with the
        // requested visibility.
        cellOptionData.rootId = mCommunityCommentFeed.postId;
        cellOptionData.visibility = visiblity;
        // true asks for unhide and false asks for hide, matching the eUnhide and eHide menu cases
        // that call this method.
        if(visiblity)
        {
            cellOptionData.communityCellOptionType = CommunityHeader.CommunityCellOptionType.CommunityCellOptionTypeUnHideComment;
        }
        else
        {
            cellOptionData.communityCellOptionType = CommunityHeader.CommunityCellOptionType.CommunityCellOptionTypeHideComment;
        }
        getCMUIEventsDelegate().communityViewCellSelectedCellOption(this, cellOptionData);
    }

    private void _deleteCommentOptionSelected()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Deleting only asks for confirmation here. The delete event is sent from
        // dialogClickListener once the positive button is pressed.
        builder.setMessage("Are you sure you want to delete this Comment?").setPositiveButton("Delete", dialogClickListener).setNegativeButton("Cancel", dialogClickListener).show();
    }

    private void _deleteTheComment()
    {
        CommunityModel.CommunityCellOptionData cellOptionData = new CommunityModel.CommunityCellOptionData();
        cellOptionData.communityCellOptionType = CommunityHeader.CommunityCellOptionType.CommunityCellOptionTypeDeleteComment;
        cellOptionData.postId = mCommunityCommentFeed.commentID;
        cellOptionData.parentPostId = mCommunityCommentFeed.postId;
        getCMUIEventsDelegate().communityViewCellSelectedCellOption(this, cellOptionData);
    }

    /**
     * Both dialog buttons share this listener. Cancel does nothing, so only the Delete button
     * reaches _deleteTheComment.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            switch (which)
            {
                case DialogInterface.BUTTON_POSITIVE:
                    _deleteTheComment();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        }
    };

    private void _hiddenByOptionSelected()
    {
        MessageDailog _messageDailog = new MessageDailog();
        // The message depends on why the comment was hidden. For an admin hide, the admin's name
        // is looked up from mortalMasker.
        switch (mCommunityCommentFeed.hiddenStatus) {
            case CMFeedHiddenDueToStatusGlobalSetting:
                _messageDailog.setMessage("Hidden by System ( Global Hide Comment On )");
                break;
            case CMFeedHiddenDueToStatusBannedUser:
                _messageDailog.setMessage("Hidden by System ( Disallowed to make visible posts )");
                break;
            case CMFeedHiddenDueToStatusAdminDidIt:
                if (mCommunityCommentFeed.mortalMasker != null) {
                    CommunityUserInformation userInformation = getCMUserInfoDelegate().communityViewCellGetCommunityUserInformation(CMCommentCell.this, mCommunityCommentFeed.mortalMasker);
                    _messageDailog.setMessage("Hidden by Admin ( " + userInformation.userName + " )");
                } else {
                    // With no admin id recorded for an admin hide, there is no name to show, so no
                    // dialog is shown at all.
                    return;
                }
                break;
            case CMFeedHiddenDueToStatusPLGHComment:
                _messageDailog.setMessage("Hidden by System ( Post Level Hide On )");
                break;
        }
        // The cast requires the cell's context to be an ActionBarActivity, because the dialog is
        // shown through its support fragment manager.
        ActionBarActivity activityForFragment = (ActionBarActivity) getContext();
        _messageDailog.show(activityForFragment.getSupportFragmentManager(), "Hidden_by");
    }

    /**
     * The minimum size in pixels given to every image preview in updateMediaPreviewComp.
     */
    private static final Point IMAGE_PREVIEW_MIN_SIZE = new Point(200, 200);
}
