/*
 * Renders one community feed post in a list or in the full post view, and turns every tap on it
 * into a call on the cell's event delegate. After inflation, onFinishInflate finds the user
 * header, message text, media, counts and action subviews and makes this cell the delegate of the
 * ones it finds. setCommunityFeed then stores the feed and pushes its data into each subview.
 * Likes, comments, profile, URL and option-menu taps never change the feed here: they pass the
 * post id, or build a CommunityCellOptionData, and forward it upward. Delete asks for confirmation
 * first, and the hidden-by option shows a dialog explaining why the post is hidden.
 */
package com.obrirex.juicer.comps.communitycomps.views.Cells;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.CommonInfo;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMActionView;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMCellOptionsPopUpMenu;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMMediaView;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMPostInfoView;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMUserUI;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.MessageDailog;
import com.ralrarex.utilities.RUIHelperFunctions;

public class CMPostCell extends CommunityViewCell implements CMMediaView.CMMediaViewDelegate,CMActionView.CMActionViewDelegate, CMUserUI.CMUserUIDelegate, CMPostTextView.CMPostTextViewDelegate {

    /**
     * Feed currently shown, set only through setCommunityFeed; every tap handler below reads its
     * postId, so they assume a feed has been set.
     */
    private CommunityModel.CommunityFeed mCommunityFeed;


    private CMUserUI mUserUi;
    private CMPostTextView mMessageTextView;
    private CMPostInfoView mPostInfoView;
    private CMActionView mActionView;
    private CMMediaView mMediaComp;


    /**
     * Each constructor sets cellType to CommunityFeedPostCell, whichever way the view is created.
     */
    public CMPostCell(Context context)
    {
        super(context);
        cellType = CommunityHeader.CommunityCellType.CommunityFeedPostCell;
    }

    public CMPostCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        cellType = CommunityHeader.CommunityCellType.CommunityFeedPostCell;
    }

    public CMPostCell(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        cellType = CommunityHeader.CommunityCellType.CommunityFeedPostCell;
    }


    //Important to set otherwise nothing will work
    public void setCommunityFeed(CommunityModel.CommunityFeed communityFeed)
    {
        // Each call re-renders every subview from the new feed, so a reused cell can be rebound.
        // Subviews are only known after onFinishInflate, and null ones are skipped, so call this
        // after inflation.
        mCommunityFeed = communityFeed;
        _updateCMPostCellData();
    }

    public CommunityModel.CommunityFeed getCommunityFeed()
    {
        return mCommunityFeed;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The user header, message, media and action views get this cell as delegate when they are
        // found, so their taps reach the handlers below.
        mUserUi = (CMUserUI)findViewById(R.id.cmUserUi);
        if(mUserUi != null)
        {
            mUserUi.delegate = this;
        }

        mMessageTextView = (CMPostTextView)findViewById(R.id.messageTextView);
        mMessageTextView.setTextColor(getResources().getColor(R.color.Default_White_Color));

        if(mMessageTextView != null)
        {
            mMessageTextView.delegate = this;
        }

        mMediaComp = (CMMediaView)findViewById(R.id.mediaView);

        if(mMediaComp != null)
        {
            mMediaComp.delegate = this;
        }

        mPostInfoView = (CMPostInfoView)findViewById(R.id.cmPostInfoView);
        // Tapping the likes count reports the post id, with null as third argument, to the events
        // delegate; tapping the comment count is handled exactly like tapping the cell.
        mPostInfoView.likeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                getCMUIEventsDelegate().communityViewCellTappedOnLikesCount(CMPostCell.this, mCommunityFeed.postId, null);
            }
        });
        mPostInfoView.commentTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                CMPostCell.this.tappedOnCell();
            }
        });

        mActionView = (CMActionView)findViewById(R.id.cmActionView);

        if(mActionView != null)
        {
            mActionView.delegate = this;
        }
    }



    @Override
    protected void tappedOnCell()
    {
        // Passes the whole feed, not just the id. The comment count and plain message taps also
        // end up here.
        getCMUIEventsDelegate().communityViewCellTappedOnCell(this, mCommunityFeed);
    }



    //Media view Delegates
    @Override
    public void cmMediaViewClickOnURL(CMMediaView mediaView, String url)
    {
        getCMUIEventsDelegate().communityViewCellTappedOnUrl(this, url);
    }


    @Override
    protected void onMenuItemClick(MenuItem item)
    {
        // The menu item id is mapped back to a CellOptions value. Hide and unhide share one
        // handler that takes the target visibility, and unknown options do nothing.
        CMCellOptionsPopUpMenu.CellOptions option = CMCellOptionsPopUpMenu.CellOptions.fromInt(item.getItemId());

        switch (option)
        {
            case eEditPost:
                _editPostOptionSelected();
                break;


            case eHidePost:
                _changeVisibilityOptionSelected(false);
                break;

            case eUnhidePost:
                _changeVisibilityOptionSelected(true);
                break;

            case eDeletePost:
                _deletePostOptionSelected();
                break;

            case eEditPrivacy:
                _editPrivacyOptionSelected();
                break;

            case eEditProfileTags:
                _editProfileTagsOptionSelected();
                break;

            case ePostHiddenBy:
                _hiddenByOptionSelected();
                break;

            default:
                break;
        }
    }


    //MARK:- CMActionView Delegates
    @Override
    public void actionLikeButtonClicked(CMActionView actionView)
    {
        _tappedOnLikeButton();
    }


    @Override
    public void actionCommentButtonClicked(CMActionView actionView)
    {
        _tappedOnCommentButton();
    }


    @Override
    public void cmUserProfileOpen(CMUserUI userUI, String userID)
    {
        _openProfile(userID);
    }



    @Override
    protected void updateCellOptionsData()
    {
       // Hands the current feed to the options popup, when one exists, so its entries can depend
       // on this post.
       if(cellOptionsPopupMenu != null)
       {
           cellOptionsPopupMenu.setFeed(mCommunityFeed);
       }
    }

    //MARK:- Internal methods
    private void _updateCMPostCellData()
    {


        // A NullPointerException anywhere in this block, such as a feed without userId or a
        // missing author lookup, is logged and ends the block. The message, media, counts and like
        // state below still update.
        try {
            //update the edit button
            _updateCellOptionButton();


            CommunityModel.CommunityFeed feed = mCommunityFeed;
            CommunityUserInformation toCommunityUserInfo = null;
            // Recipient information is looked up only for private messages; otherwise null goes to
            // setMessageType.
            if (feed.privateMsgToUserId != null) {
                toCommunityUserInfo = getCommunityUserInformationDelegate()
                        .communityViewCellGetCommunityUserInformation(this,
                                feed.privateMsgToUserId);
            }

            CommunityUserInformation communityUserInformation = getCommunityUserInformationDelegate()
                    .communityViewCellGetCommunityUserInformation(this,
                            feed.userId);

            if (mUserUi != null) {
                mUserUi.setMessageType(mCommunityFeed.typeOfAccess, toCommunityUserInfo);
                mUserUi.setCMUserInfo(communityUserInformation);
                mUserUi.setPostTime(mCommunityFeed.postTime);
            }


            // Visible posts get the normal background and hidden ones the hidden background. A
            // post with eDJEmployees access whose author is an employee then overrides either with
            // the problem-feed background.
            if (feed.isVisible) {
                setBackgroundColorType(CMViewCellBackgroundColorType.eNormal);
            } else {
                setBackgroundColorType(CMViewCellBackgroundColorType.eHiddenType);
            }

            if(mCommunityFeed.typeOfAccess == CommunityHeader.MessageAccessState.eDJEmployees) {
                if (communityUserInformation.isDJEmployee) {
                    setBackgroundColorType(CMViewCellBackgroundColorType.eProblemFeedType);
                }
            }

        }
        catch (NullPointerException nullPointerException)
        {
            Log.d("Juicer-Android","Crashe in CMPostCell");
        }

        if(mMessageTextView != null)
        {
            if(mCommunityFeed.message != null && mCommunityFeed.message.length() > 0) {

                mMessageTextView.setVisibility(View.VISIBLE);
                // Together these two lines leave truncateMessage true for every view type except
                // CommunityPostView. So list cells show truncatedSpanMessage and the full post
                // view shows fullSpanMessage.
                mMessageTextView.truncateMessage = (viewType == CommunityHeader.CommunityViewType.CommunityPostView) ? true : false;
                mMessageTextView.truncateMessage = !mMessageTextView.truncateMessage;

                if (mMessageTextView.truncateMessage) {
                    mMessageTextView.setFormattedMessageText(mCommunityFeed.truncatedSpanMessage);
                } else {
                    mMessageTextView.setFormattedMessageText(mCommunityFeed.fullSpanMessage);
                }
            }
            else
            {
                // A null or empty message hides the view and clears the old text, so a reused cell
                // shows nothing stale.
                mMessageTextView.setVisibility(View.GONE);
                mMessageTextView.setText("");
            }
        }

        if(mMediaComp != null)
        {
            boolean canAbleToShowMedia;

            //Common info has option to disable
            if (CommonInfo.isShowingMediaView() && mMediaComp.setCommunityFeedModel(mCommunityFeed))
            {
                canAbleToShowMedia = true;
            }
            else
            {
                canAbleToShowMedia = false;
            }

            if(canAbleToShowMedia)
            {
                mMediaComp.setVisibility(VISIBLE);
            }
            else
            {
                mMediaComp.setVisibility(GONE);
            }
        }


        if(mPostInfoView != null)
        {
            mPostInfoView.setLikesCount(mCommunityFeed.numberOfPlusVotes);
            // A null comments list counts as zero comments.
            if(mCommunityFeed.comments != null) {
                mPostInfoView.setCommentsCount(mCommunityFeed.comments.size());
            }
            else
            {
                mPostInfoView.setCommentsCount(0);
            }
        }

        //action view
        if(mActionView != null)
        {
            // Like state follows isLikedByUser on every bind, so a reused cell never keeps the
            // previous post's state.
            if (mCommunityFeed.isLikedByUser)
            {
                mActionView.makeLike(true);

            }
            else
            {
                mActionView.makeLike(false);
            }
        }



        // Layout rules change only in the full post view. This runs after all content is set, so
        // the post info visibility reflects the final counts.
        if(viewType == CommunityHeader.CommunityViewType.CommunityPostView) {
            changeViewHierarchyForPostViewType();
        }
    }

    private void _updateCellOptionButton()
    {
        // Admins get the options button on every post; other users only on their own posts, with
        // ids compared ignoring case.
        if(UserInfo.isAdmin || mCommunityFeed.userId.equalsIgnoreCase(UserInfo.accountID))
        {
            setNeedCellOptionsButton(true);
        }
        else
        {
            setNeedCellOptionsButton(false);
        }
    }


    private void _openProfile(String inUserID)
    {
        getCMUIEventsDelegate().communityViewCellTappedOnProfile(this, inUserID);
    }

    private void _tappedOnLikeButton()
    {
        // Sends only the post id, for both like and unlike; this cell changes neither
        // isLikedByUser nor the action view itself.
        getCMUIEventsDelegate().communityViewCellTappedOnLikeOrUnLikedPost(this, mCommunityFeed.postId);
    }

    private void _tappedOnCommentButton()
    {
        getCMUIEventsDelegate().communityViewCellTappedOnCommentButton(this, mCommunityFeed.postId);
    }


    private void openURL(String url)
    {
        getCMUIEventsDelegate().communityViewCellTappedOnUrl(this, url);
    }

    private void _editPostOptionSelected()
    {
        CommunityModel.CommunityCellOptionData optionData = new CommunityModel.CommunityCellOptionData();
        optionData.postId = mCommunityFeed.postId;
        optionData.communityCellOptionType = CommunityHeader.CommunityCellOptionType.CommunityCellOptionTypeEditPost;
        getCMUIEventsDelegate().communityViewCellSelectedCellOption(this, optionData);
    }

    private void _changeVisibilityOptionSelected(boolean visibility)
    {
        // Unlike the other options, this one carries the target visibility and also sets
        // parentPostId and rootId, both to the post's own id.
        CommunityModel.CommunityCellOptionData optionData = new CommunityModel.CommunityCellOptionData();
        optionData.visibility = visibility;
        if(visibility)
        {
            optionData.communityCellOptionType = CommunityHeader.CommunityCellOptionType.CommunityCellOptionTypeUnHidePost;
        }
        else
        {
            optionData.communityCellOptionType = CommunityHeader.CommunityCellOptionType.CommunityCellOptionTypeHidePost;
        }
        optionData.postId = mCommunityFeed.postId;
        optionData.parentPostId = mCommunityFeed.postId;
        optionData.rootId = mCommunityFeed.postId;
        getCMUIEventsDelegate().communityViewCellSelectedCellOption(this, optionData);
    }


    private void _deletePostOptionSelected()
    {
        // Nothing is sent until the user confirms; both buttons use dialogClickListener.
        new AlertDialog.Builder(getContext()).setMessage("Are you sure you want to delete this Post?")
                .setPositiveButton("Delete", dialogClickListener)
                .setNegativeButton("Cancel", dialogClickListener).show();
    }


    /**
     * Shared listener for the delete dialog: only Delete calls _deleteThePost, while Cancel and
     * any other button just close the dialog.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    //delete the post
                    _deleteThePost();
                    break;


                case DialogInterface.BUTTON_NEGATIVE:
                    //No button clicked, do nothing
                    break;


                default:
                    break;
            }
        }
    };


    private void _deleteThePost()
    {
        CommunityModel.CommunityCellOptionData optionData = new CommunityModel.CommunityCellOptionData();
        optionData.communityCellOptionType = CommunityHeader.CommunityCellOptionType.CommunityCellOptionTypeDeletePost;
        optionData.postId = mCommunityFeed.postId;
        getCMUIEventsDelegate().communityViewCellSelectedCellOption(this, optionData);
    }


    private void _editPrivacyOptionSelected()
    {
        CommunityModel.CommunityCellOptionData optionData = new CommunityModel.CommunityCellOptionData();
        optionData.communityCellOptionType = CommunityHeader.CommunityCellOptionType.CommunityCellOptionTypeEditPrivacy;
        optionData.postId = mCommunityFeed.postId;
        getCMUIEventsDelegate().communityViewCellSelectedCellOption(this, optionData);
    }

    private void _editProfileTagsOptionSelected()
    {
        CommunityModel.CommunityCellOptionData optionData = new CommunityModel.CommunityCellOptionData();
        optionData.postId = mCommunityFeed.postId;
        optionData.communityCellOptionType = CommunityHeader.CommunityCellOptionType.CommunityCellOptionTypeEditProfileTags;
        getCMUIEventsDelegate().communityViewCellSelectedCellOption(this, optionData);
    }

    private void _hiddenByOptionSelected()
    {
        // The dialog text depends on why the post was hidden: the global hide setting, a banned
        // author, or an admin whose name comes from a lookup of mortalMasker.
        MessageDailog messageDailog = new MessageDailog();


        switch (mCommunityFeed.hiddenStatus)
        {

            case CMFeedHiddenDueToStatusGlobalSetting:
                messageDailog.setMessage("Hidden by System ( Global Hide On )");
                break;


            case CMFeedHiddenDueToStatusBannedUser:
                messageDailog.setMessage("Hidden by System ( Disallowed to make visible posts )");
                break;


            case CMFeedHiddenDueToStatusAdminDidIt:
            {
                CommunityUserInformation info = getCMUserInfoDelegate()
                        .communityViewCellGetCommunityUserInformation(this,
                                mCommunityFeed.mortalMasker);

                // If the admin's information can't be found, the method returns and no dialog is
                // shown. For any other hidden status, the dialog is shown with no message set
                // here.
                if(info != null)
                {
                    messageDailog.setMessage("Hidden by Admin ( "+info.userName+" )");
                }
                else
                {
                    return;
                }
            }
                break;

            default:
                break;
        }


        // The cast requires the cell's context to be an ActionBarActivity; otherwise it throws
        // ClassCastException.
        ActionBarActivity activity = (ActionBarActivity)getContext();
        messageDailog.show(activity.getSupportFragmentManager(),"Hidden_by");

    }

    private void changeViewHierarchyForPostViewType()
    {
        // Runs only when the action, info and media views all exist, because each rule refers to
        // another view's id.
        if(mActionView != null && mPostInfoView != null && mMediaComp != null)
        {

            RelativeLayout.LayoutParams actionViewLp = (RelativeLayout.LayoutParams) mActionView.getLayoutParams();
            RelativeLayout.LayoutParams postInfoViewLp = (RelativeLayout.LayoutParams) mPostInfoView.getLayoutParams();


            // Reorders the views to media, then actions with a 10dp top margin, then the counts.
            RUIHelperFunctions.setMarginsFromDP(actionViewLp, 0, 10, 0, 0);


            actionViewLp.addRule(RelativeLayout.BELOW, mMediaComp.getId());
            postInfoViewLp.addRule(RelativeLayout.BELOW, mActionView.getId());

            mPostInfoView.setVisibility(VISIBLE);

            // Post info is first made visible again because the view may be reused. It is then
            // hidden when there are no comments (null or empty list) and zero likes; for example,
            // 0 likes and 2 comments keeps it visible.
            if((mCommunityFeed.comments == null || mCommunityFeed.comments.size() == 0) && mCommunityFeed.numberOfPlusVotes == 0)
            {
                mPostInfoView.setVisibility(GONE);
            }
        }
    }




    @Override
    public void cmPostTextViewClickOnSpannableURL(CMPostTextView cmPostTextView, String url)
    {
        // Links inside the message text go through the same URL event as links in the media view.
        openURL(url);
    }

    @Override
    public void cmPostTextViewClick(CMPostTextView cmPostTextView)
    {
        // A tap on the message text outside any link counts as a tap on the cell.
        tappedOnCell();
    }
}
