/*
 * Shows community content (news feed, profile, post with comments, or user lists) as a
 * RecyclerView, with gaps between rows that depend on communityViewType. setCommunityViewType
 * fixes the type once and installs a scroll listener. The first setCmViewModel call creates the
 * adapter, a one-column vertical layout manager and the gap decoration. Cell and footer events
 * arrive through the implemented delegate interfaces. Most are passed on to a weakly held
 * CommunityViewDelegate with this view as sender, a few are answered from the view model or the
 * logged-in user's info, and some do nothing. setDelegate must run before any forwarded event,
 * because getdelegate dereferences mDelegate directly.
 */
package com.obrirex.juicer.comps.communitycomps.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.obrirex.juicer.comps.communitycomps.model.CommunityViewModel;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMCommentCell;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMPostCell;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CommunityViewCell;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMFooterView;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.ralrarex.views.RUIGridLayoutManager;
import com.ralrarex.views.RUIRecyclerView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CommunityView extends RUIRecyclerView
implements CMFooterView.CMFooterViewDelegate, CommunityViewCell.CommunityUIEventsDelegate,
        CommunityViewAdapter.CommunityViewAdapterDelegate, CommunityViewCell.CommunityUserInformationDelegate {

    /**
     * Read by CommunityViewGapDecoration on every offset query. While it stays
     * CommunityViewTypeInvalid, no gaps are applied, because the decoration's switch has no case
     * for it.
     */
    public CommunityHeader.CommunityViewType communityViewType = CommunityHeader.CommunityViewType.CommunityViewTypeInvalid;
    private CommunityViewModel mCmViewModel = null;
    private CommunityViewAdapter mCommunityViewAdapter = null;
    /**
     * Held weakly, so this view does not keep its delegate reachable. Once the delegate is
     * collected, get() returns null and forwarding calls would throw.
     */
    private WeakReference<CommunityViewDelegate> mDelegate;
    private WeakReference<CMFooterView.CMFooterViewDelegate> mCMFooterViewDelegate;
    /**
     * Created with the adapter. It is used to turn a tapped cell into its adapter position for
     * like events.
     */
    private RUIGridLayoutManager mLayoutManager = null;
    private CommunityViewGapDecoration mCommunityViewGapDecoration;

    public CommunityView(Context context) {
        super(context);
    }

    public CommunityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommunityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the first call with the type still Invalid takes effect, and it installs the scroll
     * listener. Later calls are ignored. Passing CommunityViewTypeInvalid itself installs a
     * listener but leaves the gate open, so a later call installs another.
     */
    public void setCommunityViewType(CommunityHeader.CommunityViewType type) {
        if (communityViewType == CommunityHeader.CommunityViewType.CommunityViewTypeInvalid) {
            communityViewType = type;
            _initializeCommunityView();
        }
    }

    public void setDelegate(CommunityView.CommunityViewDelegate delegate) {
        mDelegate = new WeakReference<CommunityViewDelegate>(delegate);
    }


    /**
     * Only the first call builds and wires the adapter with this model. Later calls replace just
     * this field, which the user-information callbacks read, without passing the new model to the
     * existing adapter.
     */
    public void setCmViewModel(CommunityViewModel viewModel) {
        mCmViewModel = viewModel;

        _initializeCommunityViewAdapter();
    }

    /**
     * Requires setCmViewModel to have run, since the adapter is created there.
     */
    public void notifyDataSetChanged() {

        mCommunityViewAdapter.notifyDataSetChanged();

    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {

        // Refreshes the whole list rather than only the inserted range
        mCommunityViewAdapter.notifyDataSetChanged();
    }

    /**
     * Assumes the footer is the adapter's last item. For example, with 10 items it refreshes
     * position 9.
     */
    public void notifyFooterViewChanged() {
        mCommunityViewAdapter.notifyItemChanged(mCommunityViewAdapter.getItemCount() - 1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void communityViewCellTappedOnProfile(CommunityViewCell sender, String userID) {
        getdelegate().communityViewTappedOnProfile(this, userID);
    }

    @Override
    public void communityViewCellTappedOnCell(CommunityViewCell sender, CommunityModel.Feed feed) {

        getdelegate().communityViewTappedOnPost(this,feed, sender.cellType);
    }

    @Override
    public void communityViewCellTappedOnLikeOrUnLikedPost(CommunityViewCell sender, String postID) {
        // The index handed to the delegate is the position the layout manager reports for the
        // tapped cell's view.
        getdelegate().communityViewLikeOrUnLikedPost(this, mLayoutManager.getPosition(sender), postID);
    }

    @Override
    public void communityViewCellTappedOnTagButton(CommunityViewCell sender, String tagID) {

    }


    @Override
    public void communityViewCellTappedOnCommentButton(CommunityViewCell sender, String postID) {

        getdelegate().communityViewTappedOnComment(this, postID);
    }

    @Override
    public void retryButtonClicked(CMFooterView sender) {
        // The delegate is told about the retry first, and then the footer switches to a progress
        // bar while the reload runs.
        getdelegate().communityViewTappedOnRetryButton(this);
        sender.setFooterViewType(CMFooterView.FooterViewType.eProgressBar);
    }

    @Override
    public void communityViewCellTappedOnUsersCollageViewType(CommunityViewCell sender, CommunityHeader.CMUserType cmUserType) {
        getdelegate().communityViewTappedUsersCollageViewType(this, cmUserType);
    }

    @Override
    public void communityViewCellTappedOnUrl(CommunityViewCell sender, String url) {

        getdelegate().communityViewDidSelectUrl(this, url);
    }

    @Override
    public CommunityUserInformation communityViewCellGetCommunityUserInformation(CommunityViewCell sender, String userID) {
       // Answered from the view model's user cache, so setCmViewModel must have been called.
       return mCmViewModel.usersInfo.getUserInformationFromUserID(userID);
    }

    @Override
    public void communityViewCellSelectedCellOption(CommunityViewCell sender, CommunityModel.CommunityCellOptionData userInfo) {

        getdelegate().communityViewSelectedCellOption(this, userInfo);
    }

    @Override
    public void communityViewCellTappedOnAccessButtonOfType(CommunityViewCell sender, CommunityHeader.MessageAccessState btnType, String onPostId) {


    }

    @Override
    public void communityViewCellTappedOnLikeOrUnLikedComment(CommunityViewCell sender, String postId, String commentId) {
        getdelegate().communityViewLikeOrUnLikedComment(this, postId, commentId);
    }

    @Override
    public void communityViewCellSelectedPrivateMessageToPost(CommunityViewCell sender, CommunityHeader.CommunityBarButtonType barButtonType) {
        getdelegate().communityViewSelectedPrivateMessageToPost(this, barButtonType);
    }

    @Override
    public HashMap communityViewCellGetFollowingUsersList(CommunityViewCell sender, String userID) {
        // Returns the view model's whole following map; userID is not used to filter it.
        return mCmViewModel.usersInfo.followingUsersInfo;
    }

    @Override
    public HashMap communityViewCellGetFollowersList(CommunityViewCell sender, String userID) {
        return mCmViewModel.usersInfo.followersInfo;
    }

    @Override
    public void communityViewCellTappedOnFollowButton(CommunityViewCell sender, String userID, boolean shouldFollow) {
        getdelegate().communityViewFollowMember(this, userID, shouldFollow);
    }

    @Override
    public void communityViewCellTappedOnVoteButton(CommunityViewCell sender, CommunityHeader.VoteType voteType) {

    }

    @Override
    public void communityViewCellChangeUserProfileName(CommunityViewCell sender) {

    }

    @Override
    public void communityViewCellChangeProfilePic(CommunityViewCell sender) {
        getdelegate().communityViewChangeProfilePic(this);

    }

    @Override
    public void communityViewCellTappedOnLikesCount(CommunityViewCell sender, String postID, String commentID) {
        getdelegate().communityViewTappedOnLikesCount(this, postID, commentID);
    }



    @Override
    public void communityViewCellTappedOnBarButtonType(CommunityViewCell sender, CommunityHeader.CommunityBarButtonType barButtonType) {

    }

    @Override
    public long communityViewCellGetFollowersCount(CommunityViewCell sender, String userID) {

        // Counts are known here only for the logged-in account, matched case-insensitively against
        // UserInfo.accountID. Any other user gets 0, and a null userID throws.
        return  userID.equalsIgnoreCase(UserInfo.accountID) ? CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().followerCount : 0 ;

    }

    @Override
    public long communityViewCellGetFollowingUsersCount(CommunityViewCell sender, String userID) {

        return  userID.equalsIgnoreCase(UserInfo.accountID) ? CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().followingCount : 0 ;
    }

    @Override
    public void communityViewScrolledDownToLoadOldContents(CommunityViewAdapter sender) {
        getdelegate().communityViewScrolledDownToLoadOldContents(this);
    }


    /**
     * Installs the scroll listener that reports, on each scroll-state change, whether the list has
     * reached its last item.
     */
    private void _initializeCommunityView() {

        setOnScrollListener(new RecyclerView.OnScrollListener(){

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                StoreRequestNotification.AnimateTabWidgetNotification animateTabWidgetNotification = new StoreRequestNotification.AnimateTabWidgetNotification();


                // The end-of-list check runs only when the layout manager is a
                // LinearLayoutManager.
                if(CommunityView.this.getLayoutManager() instanceof LinearLayoutManager) {

                    LinearLayoutManager layoutManager = ((LinearLayoutManager)CommunityView.this.getLayoutManager());

                    // findLastVisibleItemPosition also counts a partly visible item, so the last
                    // row only needs to appear on screen. For example, with 20 items and position
                    // 19 showing, visibility becomes true.
                    int lastCompleteVisibleItemPosition =    layoutManager.findLastVisibleItemPosition();


                    if(lastCompleteVisibleItemPosition == CommunityView.this.getAdapter().getItemCount() - 1) {

                        animateTabWidgetNotification.visibility = true;

                    }
                    else {

                        animateTabWidgetNotification.visibility = false;

                    }

                    // The report is sent on every state change (dragging, settling or idle),
                    // carrying the new state along with the visibility flag.
                    animateTabWidgetNotification.scrollState = newState;

                    CommunityView.this.getdelegate().animateTabWidgetNotificationReceived(animateTabWidgetNotification);

                }

                switch (newState) {

                    case SCROLL_STATE_DRAGGING: {

                    }
                        break;



                    case SCROLL_STATE_IDLE: {

                    }
                    break;



                    case SCROLL_STATE_SETTLING: {

                    }
                    break;
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }


    private void _initializeCommunityViewAdapter() {

        if (mCommunityViewAdapter == null) {

            // The adapter gets this view as its parent and as the target of all four delegate
            // roles, so every cell and footer event comes back through this class.
            mCommunityViewAdapter = new CommunityViewAdapter(this.getContext(), this);
            mCommunityViewAdapter.setDelegate(this);

            mCommunityViewAdapter.setCommunityUIEventsDelegate(this);
            mCommunityViewAdapter.setCommunityUserInformationDelegate(this);
            mCommunityViewAdapter.setCMFooterViewDelegate(this);
            mCommunityViewAdapter.setCmViewModel(mCmViewModel);
            this.setAdapter(mCommunityViewAdapter);


            // A span count of 1 with vertical orientation lays items out as a single column.
            mLayoutManager = new RUIGridLayoutManager(getContext(), 1);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            this.setLayoutManager(mLayoutManager);

            // Removes any earlier decoration before adding the new one, so gaps are not added
            // twice.
            if(mCommunityViewGapDecoration != null) {
                removeItemDecoration(mCommunityViewGapDecoration);
            }

            mCommunityViewGapDecoration = new CommunityViewGapDecoration(getContext(), LinearLayoutManager.VERTICAL);
            mCommunityViewGapDecoration.setGap((int) getResources().getDimension(R.dimen.default_gap_between_views));
            addItemDecoration(mCommunityViewGapDecoration);


        }
    }


    public CommunityViewGapDecoration getItemDecorator() {
        return mCommunityViewGapDecoration;
    }

    private CommunityViewDelegate getdelegate() {

        return mDelegate.get();
    }

    /**
     * Inner rather than static so it can read the enclosing view's communityViewType and child
     * positions.
     */
    public class CommunityViewGapDecoration extends RUIRecyclerView.RUIItemDecoration {

        public CommunityViewGapDecoration(Context context, int orientation) {
            super(context, orientation);
            setGap((int) getResources().getDimension(R.dimen.default_gap_between_views));

        }

        /**
         * Sets per-row margins from mGap according to the view type; any type without a case
         * leaves outRect untouched. With a gap of 8, a comment cell in a post view gets (8, 0, 8,
         * 0), so comments stack flush under the post. A non-post, non-comment row such as the
         * footer gets (8, 16, 8, 8).
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            switch (communityViewType) {

                case CommunityNewsFeedView:
                case CommunityProfileView: {

                    outRect.set(mGap, mGap, mGap, mGap);
                }
                break;

                case CommunityPostView: {

                    if(view instanceof CMPostCell) {

                        outRect.set(mGap, mGap, mGap, 0);
                    }
                    else {

                        if(view instanceof CMCommentCell) {

                            outRect.set(mGap, 0, mGap, 0);
                        }
                        else {

                            outRect.set(mGap, mGap*2, mGap, mGap);
                        }

                    }
                }
                break;

                case CommunityFollowUsersView:
                case CommunityPostLikedUsersListView: {

                    // The first row gets a top gap, the footer gets a doubled top gap, and the
                    // other rows get side gaps only, so list rows sit flush against each other.
                    int nChildPosition = CommunityView.this.getChildPosition(view);

                    if(nChildPosition == 0) {
                        outRect.set(mGap, mGap, mGap, 0);
                    }
                    else
                    {

                        if (view instanceof CMFooterView) {
                            outRect.set(mGap, mGap*2, mGap, mGap);
                        } else {
                            outRect.set(mGap, 0, mGap, 0);
                        }
                    }

                }
                break;
            }
        }
    }

    /**
     * Callbacks through which the hosting screen reacts to taps, scrolling and load requests; each
     * passes this view as the first argument.
     */
    public interface CommunityViewDelegate {

        public void  communityViewTappedOnBarButton(CommunityView communityView, CommunityHeader.CommunityBarButtonType communityBarButtonType);
        public void  communityViewTappedOnComment(CommunityView communityView, String postID);
        public void  communityViewLikeOrUnLikedPost(CommunityView communityView, int index, String postID);
        public void  communityViewTappedOnProfile(CommunityView communityView, String userProfile);
        public void  communityViewTappedOnLikesCount(CommunityView communityView, String postId, String commentId);
        public void  communityViewTappedOnRetryButton(CommunityView communityView);
        public void  communityViewTappedOnPost(CommunityView communityView, CommunityModel.Feed feed, CommunityHeader.CommunityCellType cellType);

        public void  communityViewTappedUsersCollageViewType(CommunityView communityView, CommunityHeader.CMUserType cmUserType);
        public void  communityViewDidSelectUrl(CommunityView communityView, String url);
        public void  communityViewScrolledDownToLoadOldContents(CommunityView communityView);
        public void  communityViewSelectedCellOption(CommunityView communityView, CommunityModel.CommunityCellOptionData userInfo);
        public void  communityViewLikeOrUnLikedComment(CommunityView communityView, String postID, String commentID);
        public void  communityViewSelectedPrivateMessageToPost(CommunityView communityView, CommunityHeader.CommunityBarButtonType barButtonType);
        public void  communityViewFollowMember(CommunityView communityView, String userId, boolean isSubscribed);
        public void  communityViewChangeProfilePic(CommunityView communityView);
        public void  communityViewChangeProfileName(CommunityView communityView);
        public void  communityViewEditPostPrivacy(CommunityView communityView);

        public void  animateTabWidgetNotificationReceived(StoreRequestNotification.AnimateTabWidgetNotification animateTabWidgetNotification);
        public void  drawerStateChangedNotification(StoreRequestNotification.DrawerStateNotification drawerStateNotification);

    }


}
