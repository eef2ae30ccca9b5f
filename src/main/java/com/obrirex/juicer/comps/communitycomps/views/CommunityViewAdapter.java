/*
 * Turns a CommunityViewModel into rows for five community screens: a news feed, a single post with
 * its comments, a profile, a following/followers list and the list of users who liked a post.
 * getItemCount and getItemViewType both branch on the model's cmViewType, and every screen
 * reserves one trailing row for a footer. The per-screen type methods map each position to a cell
 * kind, which onCreateViewHolder inflates and onBindViewHolder fills from the same model. Binding
 * a non-footer row also checks whether it is near the end of the loaded data and, if so, asks the
 * adapter delegate for older content. Delegates are held weakly and handed to cells only when they
 * are inflated, so they should be set before the first rows are created.
 */
package com.obrirex.juicer.comps.communitycomps.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.obrirex.juicer.comps.communitycomps.model.CommunityViewModel;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMActionCell;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMCommentCell;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMFollowingUserInfoCell;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMPostCell;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMProfileInfoCell;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CommunityViewCell;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMFooterView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CommunityViewAdapter  extends RecyclerView.Adapter<CommunityViewAdapter.ViewHolder> {

    /**
     * Implemented by the owner to fetch older content. It is called from
     * _scrollDownToLoadMoreFeeds during binding, so it can fire again on later binds, and on every
     * bind while fewer than five items are loaded.
     */
    public interface CommunityViewAdapterDelegate {
        void communityViewScrolledDownToLoadOldContents(CommunityViewAdapter cma);
    }

    /**
     * The inflater taken from the context builds every cell and the footer. The sender
     * CommunityView is read later, when post cells are bound, for its measured width and item
     * decorator.
     */
    public CommunityViewAdapter(Context mContext, CommunityView sender) {
        this.mContext = mContext;
        this.mInflater = (LayoutInflater) this.mContext.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        this.mCommunityView = sender;
    }

    /**
     * Replacing the model invalidates every row, so counts and cell kinds are recomputed from the
     * new model's cmViewType on the next layout pass.
     */
    public void setCmViewModel(CommunityViewModel cmViewModel) {
        this.mCmViewModel = cmViewModel;
        this.notifyDataSetChanged();
    }

    /**
     * Held weakly so the adapter does not keep the delegate alive; getDelegate returns null once
     * the delegate has been collected.
     */
    public void setDelegate(CommunityViewAdapterDelegate d) {
        mDelegate = new WeakReference<>(d);
    }

    /**
     * Read only in the _create helpers, so a delegate set later reaches only cells inflated after
     * the call, not cells already in the recycler pool.
     */
    public void setCommunityUserInformationDelegate(CommunityViewCell.CommunityUserInformationDelegate communityUserInformationDelegate) {
        mCommunityUserInformationDelegate = new WeakReference<>(communityUserInformationDelegate);
    }

    /**
     * Like the user-information delegate, this is given to cells only at inflation time.
     */
    public void setCommunityUIEventsDelegate(CommunityViewCell.CommunityUIEventsDelegate communityUIEventsDelegate) {
        mCommunityUIEventsDelegate = new WeakReference<>(communityUIEventsDelegate);
    }

    /**
     * Passed to each new footer view in _createCMFooterView; existing footers keep the delegate
     * they were created with.
     */
    public void setCMFooterViewDelegate(CMFooterView.CMFooterViewDelegate delegate) {
        this.mCMFooterViewDelegate = new WeakReference<>(delegate);
    }

    /**
     * Zero while no model is set, so nothing is laid out until setCmViewModel runs; otherwise the
     * per-screen count includes the trailing footer row.
     */
    @Override
    public int getItemCount() {

        int itemsCount = 0;
        if (mCmViewModel != null) {
            switch (mCmViewModel.cmViewType) {
                case CommunityNewsFeedView:
                    itemsCount =  _getItemsCountForNewsFeedView();
                    break;
                case CommunityPostView:
                    itemsCount =  _getItemsCountForFeedPostView();
                    break;
                case CommunityProfileView:
                    itemsCount =  _getItemsCountForProfileView();
                    break;
                case CommunityFollowUsersView:
                    itemsCount =  _getItemsCountForFollowUsersView();
                    break;
                case CommunityPostLikedUsersListView:
                    itemsCount =  _getItemsCountForPostLikedUsersListView();
                    break;
            }
        }

        return itemsCount;
    }

    /**
     * Ids are just positions, so an id names a slot in the list rather than a particular feed or
     * user.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The cell kind is turned into an int so RecyclerView pools holders per kind;
     * onCreateViewHolder turns it back with fromInt.
     */
    @Override
    public int getItemViewType(int position) {

        CommunityHeader.CommunityCellType viewType = _getCellType(position);
        return viewType.getValue();
    }

    /**
     * The footer is built separately because it is not a CommunityViewCell. Every other kind goes
     * through _createCell, and the matching ViewHolder constructor records which shape the holder
     * wraps.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder = null;
        switch (CommunityHeader.CommunityCellType.fromInt(viewType)) {
            case CommunityFooterCell:
                CMFooterView v = _createCMFooterView();
                holder = new ViewHolder(v);
                break;
            default:
                CommunityViewCell cell = _createCell(CommunityHeader.CommunityCellType.fromInt(viewType));
                 holder = new ViewHolder(cell);
                break;
        }

        return holder;
    }

    /**
     * holder.viewType was set by the constructor that wrapped the view, so each cast matches the
     * class that was actually inflated.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        switch (holder.viewType) {
            case eFooterView:
                _onBindFooterView((CMFooterView)holder.view, position);
                break;
            case eCell:
                _onBindView((CommunityViewCell) holder.view, position);
                break;
        }
    }

    /**
     * Records which of the two ViewHolder constructors built a holder, so binding can choose a
     * cast without instanceof checks.
     */
    private enum ViewType {
        eInvalid,
        eCell,
        eFooterView
    }

    /**
     * Keeps a typed reference to the inflated view next to its kind, so bind code can reach
     * cell-specific setters.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(CommunityViewCell cell) {
            super(cell);
            viewType = ViewType.eCell;
            view = cell;
        }

        public ViewHolder(CMFooterView v) {
            super(v);
            viewType = ViewType.eFooterView;
            view = v;
        }

        public View view;
        public final ViewType viewType;
    }

    //------------------- Private properites
    private Context mContext;
    /**
     * Set once in the constructor; every inflate call passes a null parent.
     */
    private LayoutInflater mInflater;
    private CommunityView mCommunityView;
    /**
     * The single source for item counts, cell kinds and bound data; it stays null until
     * setCmViewModel is called.
     */
    private CommunityViewModel mCmViewModel;
    /**
     * Dereferenced directly by getDelegate, so setDelegate has to have run before any bind can
     * trigger a load request.
     */
    private WeakReference<CommunityViewAdapterDelegate> mDelegate;
    private WeakReference<CommunityViewCell.CommunityUserInformationDelegate> mCommunityUserInformationDelegate;
    private WeakReference<CommunityViewCell.CommunityUIEventsDelegate> mCommunityUIEventsDelegate;
    /**
     * The get helpers below call get() on these references without a check, so each setter must
     * run before the cell type that uses it is inflated.
     */
    private WeakReference<CMFooterView.CMFooterViewDelegate> mCMFooterViewDelegate;

    //------------------- Private helper functions to get the Delegates

    private CommunityViewAdapterDelegate getDelegate() {
        // Returns null once the weakly held delegate has been collected.
        return mDelegate.get();
    }
    private CommunityViewCell.CommunityUserInformationDelegate getCMUserInfoDelegate() { return mCommunityUserInformationDelegate.get(); }
    private CommunityViewCell.CommunityUIEventsDelegate getCMUIEventsDelegate() { return mCommunityUIEventsDelegate.get(); }
    private CMFooterView.CMFooterViewDelegate getCMFooterViewDelegate() {return mCMFooterViewDelegate.get(); }

    //---------------------------   Private functions used by the Adapter  ------------------------


    private CommunityHeader.CommunityCellType _getCellType(int position) {

        // Dispatches on the screen kind; the result stays null only if cmViewType is none of the
        // five values handled here.
        CommunityHeader.CommunityCellType cellType = null;
        switch (mCmViewModel.cmViewType) {
            case CommunityNewsFeedView:
                cellType =  _getViewTypeForNewsFeedView(position);
                break;
            case CommunityPostView:
                cellType =  _getViewTypeForFeedPostView(position);
                break;
            case CommunityProfileView:
                cellType =  _getViewTypeForProfileView(position);
                break;
            case CommunityFollowUsersView:
                cellType =  _getViewTypeForFollowUsersView(position);
                break;
            case CommunityPostLikedUsersListView:
                cellType =  _getViewTypeForPostLikedUsersListView(position);
                break;
        }

        return cellType;
    }

    private CommunityHeader.CommunityCellType _getViewTypeForNewsFeedView(int position) {

        CommunityHeader.CommunityCellType cellType;
        // The last position is the footer. For example, 3 feeds give a count of 4: positions 0 to
        // 2 are posts and position 3 is the footer.
        if ( (getItemCount() - 1) == position) {
            cellType = CommunityHeader.CommunityCellType.CommunityFooterCell;
        }
        else {
            cellType = CommunityHeader.CommunityCellType.CommunityFeedPostCell;
        }

        return cellType;
    }

    private CommunityHeader.CommunityCellType _getViewTypeForFeedPostView(int position) {

        CommunityHeader.CommunityCellType cellType;
        // With a post that has 2 comments the count is 4: position 0 is the post, 1 and 2 are
        // comments, and 3 is the footer.
        if ( (getItemCount() - 1) == position) {
            cellType = CommunityHeader.CommunityCellType.CommunityFooterCell;
        }
        else {

            switch(position) {
                case 0:
                    cellType = CommunityHeader.CommunityCellType.CommunityFeedPostCell;
                    break;
                default:
                    cellType = CommunityHeader.CommunityCellType.CommunityFeedCommentCell;
                    break;
            }
        }

        return cellType;
    }

    private CommunityHeader.CommunityCellType _getViewTypeForProfileView(int position) {

        CommunityHeader.CommunityCellType cellType;
        // Counted once and reused so the footer test and the shifted switch below see the same
        // total.
        int itemsCount = getItemCount();

        if ( (itemsCount - 1) == position) {
            cellType = CommunityHeader.CommunityCellType.CommunityFooterCell;
        }
        else {

            // When the profile info cell is hidden, the position is shifted up by one so that row
            // 0 maps to the action cell. With info shown and 3 feeds, the count is 6: 0 is info, 1
            // is action, 2 to 4 are posts and 5 is the footer. Hidden gives a count of 5: 0 is
            // action, 1 to 3 are posts and 4 is the footer.
            switch (_isProfileInfoCellHidden() ? position + 1 : position) {
                case 0:
                    cellType = CommunityHeader.CommunityCellType.CommunityProfileInfoCell;
                    break;
                case 1:
                    cellType = CommunityHeader.CommunityCellType.CommunityFeedActionCell;
                    break;
                default:
                    cellType = CommunityHeader.CommunityCellType.CommunityFeedPostCell;
                    break;
            }
        }

        return cellType;
    }

    private CommunityHeader.CommunityCellType _getViewTypeForFollowUsersView(int position) {

        CommunityHeader.CommunityCellType cellType;
        if ( (getItemCount() - 1) == position) {
            cellType = CommunityHeader.CommunityCellType.CommunityFooterCell;
        }
        else {
            // Every non-footer row of a follow list uses the same user-info cell kind.
            cellType = CommunityHeader.CommunityCellType.CommunityFollowersInfoCell;
        }

        return cellType;
    }

    private CommunityHeader.CommunityCellType _getViewTypeForPostLikedUsersListView(int position) {

        CommunityHeader.CommunityCellType cellType;
        if ( (getItemCount() - 1) == position) {
            cellType = CommunityHeader.CommunityCellType.CommunityFooterCell;
        }
        else {
            // The liked-users screen reuses the follow-list cell kind;
            // _createCMFollowingUserInfoCell and its bind method then tell the two screens apart
            // by cmViewType.
            cellType = CommunityHeader.CommunityCellType.CommunityFollowersInfoCell;
        }

        return cellType;
    }

    private int _getItemsCountForNewsFeedView() {

        // The footer is counted even when no feeds are loaded, so an empty feed still shows one
        // row.
        int ret = 1;    // for Footer View
        if (mCmViewModel.feedsInfo != null) {
            if (mCmViewModel.feedsInfo.feeds.size() > 0) {
                ret += mCmViewModel.feedsInfo.feeds.size();
            }
        }

        return ret;
    }

    private int _getItemsCountForFeedPostView() {

        int ret = 1;    // for Footer View
        if (mCmViewModel.feedsInfo != null) {
            // Rows for the post and its comments are added only when exactly one feed is present;
            // otherwise only the footer is shown. For example, one feed with 4 comments gives 1 +
            // 1 + 4 = 6.
            if (mCmViewModel.feedsInfo.feeds.size() == 1) {
                //There should be 1 value only
                CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feeds.get(0);
                ret += 1;   // for Feed / Post Cell
                ret += communityFeed.comments.size();
            }
        }

        return ret;
    }

    private int _getItemsCountForProfileView() {

        // This cast expects the model to be a CMProfileViewModel whenever cmViewType is the
        // profile screen.
        CommunityViewModel.CMProfileViewModel profileViewModel = (CommunityViewModel.CMProfileViewModel) mCmViewModel;
        // Starts from three rows and removes those that do not apply. With info hidden and a
        // failed feed load, the count is 3 - 1 - 1 = 1, which is the footer alone.
        int ret = 3; //1 for Footer View, 2 for the profile cell and Action Cell

        if (profileViewModel.isProfileInfoCellHidden()) {
            ret -= 1;
        }

        // If there is no feed data or its status is false, both the action cell and all post rows
        // are left out.
        if (mCmViewModel.feedsInfo == null || !mCmViewModel.feedsInfo.status) {
            ret -= 1;   // Don't show Action cell.
        }
        else {
            ret += mCmViewModel.feedsInfo.feeds.size();
        }

        return ret;
    }

    private boolean _isProfileInfoCellHidden() {
        return ((CommunityViewModel.CMProfileViewModel) mCmViewModel).isProfileInfoCellHidden();
    }

    private int _getItemsCountForFollowUsersView() {

        int ret = 1;    // for Footer View
        CommunityViewModel.CMFollowUsersViewModel followUsersViewModel = (CommunityViewModel.CMFollowUsersViewModel) mCmViewModel;

        // Counts whichever array matches cmUserType; any other user type adds nothing beyond the
        // footer.
        switch (followUsersViewModel.cmUserType) {
            case CMUserTypeFollowing:
                ret += followUsersViewModel.usersInfo.followingUsersInfoArray.size();
                break;
            case CMUserTypeFollower:
                ret += followUsersViewModel.usersInfo.followersInfoArray.size();
                break;
        }

        return ret;
    }

    private int _getItemsCountForPostLikedUsersListView() {

        int ret = 1;    // for Footer View
        CommunityViewModel.CMPostLikedUsersListViewModel model = (CommunityViewModel.CMPostLikedUsersListViewModel) mCmViewModel;
        // A null liked-users list leaves only the footer row.
        if (model.likedUsersList != null) {
            ret += model.likedUsersList.size();
        }

        return ret;
    }

    /**
     * Only non-footer kinds are expected here; a footer or an unmatched kind returns null, because
     * onCreateViewHolder handles the footer before calling this.
     */
    private CommunityViewCell _createCell(CommunityHeader.CommunityCellType cellType) {

        CommunityViewCell cell = null;
        switch(cellType) {
            case CommunityFeedPostCell:
                cell = this._createCMPostCell();
                break;
            case CommunityFeedCommentCell:
                cell = this._createCMCommentCell();
                break;
            case CommunityProfileInfoCell:
                cell = this._createCMProfileInfoCell();
                break;
            case CommunityFollowersInfoCell:
                cell = this._createCMFollowingUserInfoCell();
                break;
            case CommunityFeedActionCell:
                cell = this._createCMActionCell();
                break;
            case CommunityFooterCell:
                //Should not be called.
                break;
        }

        return cell;
    }

    private void _onBindView(CommunityViewCell cell, int position) {

        // The load-more check runs for every non-footer row, before its content is bound, so
        // reaching the threshold row requests older data even if that row's own bind does nothing.
        _scrollDownToLoadMoreFeeds(position);
        switch (mCmViewModel.cmViewType) {
            case CommunityNewsFeedView:
                _onBindViewInNewsFeedView(cell, position);
                break;
            case CommunityPostView:
                _onBindViewInCMPostView(cell, position);
                break;
            case CommunityProfileView:
                _onBindViewInCMProfileView(cell, position);
                break;
            case CommunityFollowUsersView:
                _onBindViewInCMFollowUsersView(cell, position);
                break;
            case CommunityPostLikedUsersListView:
                _onBindViewInPostLikedUsersListView(cell, position);
                break;
        }
    }

    private void _onBindViewInNewsFeedView(CommunityViewCell cell, int position) {

        // Only post cells receive content on the news feed; the footer is bound separately.
        switch (cell.cellType) {
            case CommunityFeedPostCell:
                _onBindCMPostCell((CMPostCell) cell, position);
                break;
        }
    }

    private void _onBindViewInCMPostView(CommunityViewCell cell, int position) {

        switch (cell.cellType) {
            case CommunityFeedPostCell:
                _onBindCMPostCell((CMPostCell) cell, position);
                break;
            case CommunityFeedCommentCell:
                _onBindCMCommentCell((CMCommentCell) cell, position);
                break;
        }
    }

    private void _onBindViewInCMProfileView(CommunityViewCell cell, int position) {

        // The action cell has no case here, so everything it shows comes from the delegates set
        // when it was created.
        switch (cell.cellType) {
            case CommunityFeedPostCell:
                _onBindCMPostCell((CMPostCell) cell, position);
                break;
            case CommunityProfileInfoCell:
                _onBindCMProfileInfoCell((CMProfileInfoCell) cell, position);
                break;
        }
    }

    /**
     * Both list screens route to the same bind method, which branches on cmViewType again to pick
     * its data source.
     */
    private void _onBindViewInCMFollowUsersView(CommunityViewCell cell, int position) {

        switch (cell.cellType) {
            case CommunityFollowersInfoCell:
                _onBindCMFollowingUserInfoCell((CMFollowingUserInfoCell) cell, position);
                break;
        }
    }

    private void _onBindViewInPostLikedUsersListView(CommunityViewCell cell, int position) {

        switch (cell.cellType) {
            case CommunityFollowersInfoCell:
                _onBindCMFollowingUserInfoCell((CMFollowingUserInfoCell) cell, position);
                break;
        }
    }

    private void _scrollDownToLoadMoreFeeds(int position) {
        // No request is made once the model reports no more feeds or a failed last load; until one
        // of those flags is cleared, binding makes no new load request.
        if  (mCmViewModel == null || mCmViewModel.hasNoMoreFeeds || mCmViewModel.isFailedToLoad) {
            //Do Nothing
            return;
        }

        int counter;
        //Ask for older contents once the bound position reaches the 5th item from the end
        switch (mCmViewModel.cmViewType) {
            case CommunityNewsFeedView:
                if (mCmViewModel.feedsInfo != null) {
                    counter = mCmViewModel.feedsInfo.feeds.size() - 5;
                    if ((position == counter) || (counter < 0)) {
                        getDelegate().communityViewScrolledDownToLoadOldContents(this);
                    }
                }
                break;
            case CommunityProfileView:
                if (mCmViewModel.feedsInfo != null) {
                    counter = mCmViewModel.feedsInfo.feeds.size() - 5;
                    // The leading rows are subtracted so the comparison uses feed indexes. With
                    // the info cell shown and 20 feeds, feed index 15 sits at position 17, and 17
                    // - 2 = 15 matches.
                    if (((position - (_isProfileInfoCellHidden() ? 1 : 2)) == counter) ||
                            (counter < 0)) {
                        //Skip the items used for Profile info (when shown) and Action Bar
                        getDelegate().communityViewScrolledDownToLoadOldContents(this);
                    }
                }
                break;
            case CommunityFollowUsersView:
                // The null check is on usersInfo; the list is then chosen by cmUserType, just as
                // in _getItemsCountForFollowUsersView.
                if (mCmViewModel.usersInfo != null) {
                    CommunityViewModel.CMFollowUsersViewModel followUsersViewModel = (CommunityViewModel.CMFollowUsersViewModel) mCmViewModel;

                    ArrayList<CommunityUserInformation> arrayOfUserInfos = null;
                    switch (followUsersViewModel.cmUserType) {
                        case CMUserTypeFollowing:
                            arrayOfUserInfos = followUsersViewModel.usersInfo.followingUsersInfoArray;
                            break;
                        case CMUserTypeFollower:
                            arrayOfUserInfos = followUsersViewModel.usersInfo.followersInfoArray;
                            break;
                    }

                    // The same five-from-the-end threshold as the feeds: with 12 users, binding
                    // position 7 requests more.
                    counter = arrayOfUserInfos.size() - 5;
                    if ((position == counter) || (counter < 0)) {
                        getDelegate().communityViewScrolledDownToLoadOldContents(this);
                    }
                }
                break;
        }

    }

    //-------------------------------   Helper methods for CMFooterView  --------------------------

    private CMFooterView _createCMFooterView() {

        // The footer delegate is attached here, once per inflated footer, because binding only
        // changes visibility and footer type.
        CMFooterView footerView = (CMFooterView) mInflater.inflate(R.layout.cm_footer_view, null);
        footerView.setDelegate(getCMFooterViewDelegate());
        return footerView;
    }

    private void _onBindFooterView(CMFooterView footerView, int position) {

        // Hiding the footer overrides everything else. Otherwise the end-of-data state takes
        // precedence over a failed load, which takes precedence over the loading spinner.
        if (mCmViewModel.shouldHideFooterProgressBar) {
            footerView.setVisibility(android.view.View.GONE);
        }
        else {
            footerView.setVisibility(android.view.View.VISIBLE);
            if (mCmViewModel.hasNoMoreFeeds) {
                //No more new feeds.
                //Show no more data....
                footerView.setFooterViewType(CMFooterView.FooterViewType.eNoMoreFeedsView);

            } else if (mCmViewModel.isFailedToLoad) {
                footerView.setFooterViewType(CMFooterView.FooterViewType.eRetryButton);
            } else {
                footerView.setFooterViewType(CMFooterView.FooterViewType.eProgressBar);
            }
        }
    }

    //-------------------------------   Helper methods for CMPostCell  --------------------------

    private CMPostCell _createCMPostCell() {
        // Storing the screen kind lets the cell adjust itself to the screen it was created for;
        // both delegates are passed at this point only.
        CMPostCell postViewCell = (CMPostCell) mInflater.inflate(R.layout.cm_post_cell, null);
        postViewCell.viewType = mCmViewModel.cmViewType;
        postViewCell.setCommunityUserInformationDelegate(getCMUserInfoDelegate());
        postViewCell.setCommunityUIEventsDelegate(getCMUIEventsDelegate());
        return postViewCell;
    }
    private void _onBindCMPostCell(CMPostCell postCell, int position) {

        // In the profile view, the profile info cell (when shown) and the action cell come first,
        // so they are skipped to reach the first feed.
        if (mCmViewModel.cmViewType == CommunityHeader.CommunityViewType.CommunityProfileView) {
            // Converts the adapter position to a feed index. With the info cell shown, position 2
            // becomes feed 0; with it hidden, position 1 becomes feed 0.
            position -= _isProfileInfoCellHidden() ? 1 : 2;
        }

        if (position >= mCmViewModel.feedsInfo.feeds.size()) {
        }
        CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feeds.get(position);
        // Recomputed on every bind from the current layout size, so the value follows width
        // changes.
        int width = mCommunityView.getMeasuredWidth();
        Rect startOffset = new Rect();
        mCommunityView.getItemDecorator().getItemOffsets(startOffset, postCell, mCommunityView, null);
        // The usable width is the view width minus the decoration's horizontal insets. For
        // example, 1080 - 16 - 16 = 1048 is stored on the feed before the cell reads it in
        // setCommunityFeed.
        communityFeed.parentWidth = width - startOffset.left - startOffset.right;
        postCell.setCommunityFeed(communityFeed);

        // In the single-post screen, the feed whose postId matches scrollToPostID
        // (case-insensitively) is highlighted. The id is then cleared so later rebinds of the same
        // cell do not highlight it again.
        if (mCmViewModel.cmViewType == CommunityHeader.CommunityViewType.CommunityPostView) {
            CommunityViewModel.CMPostViewModel postViewModel = (CommunityViewModel.CMPostViewModel) mCmViewModel;
            if (postViewModel.scrollToPostID != null && postViewModel.shouldScrollToCell &&
                    postViewModel.scrollToPostID.equalsIgnoreCase(communityFeed.postId)) {
                postCell.highlightCell(1500);
                postViewModel.scrollToPostID = null;
            }
        }
    }

    private CMCommentCell _createCMCommentCell() {
        // Comment cells receive both delegates at creation; binding only supplies the comment
        // data.
        CMCommentCell commentCell = (CMCommentCell)  mInflater.inflate(R.layout.cm_comment_cell, null);
        commentCell.viewType = mCmViewModel.cmViewType;
        commentCell.setCommunityUserInformationDelegate(getCMUserInfoDelegate());
        commentCell.setCommunityUIEventsDelegate(getCMUIEventsDelegate());
        return commentCell;
    }

    private void _onBindCMCommentCell(CMCommentCell commentCell, int position) {

        // Comments are bound only on the single-post screen, the only screen whose type method
        // produces comment cells.
        switch (mCmViewModel.cmViewType) {
            case CommunityPostView:
                CommunityModel.CommunityFeed feed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feeds.get(0);
                // Position 0 is the post itself, so comment index = position - 1; for example,
                // position 1 maps to comment 0.
                CommunityModel.CommunityCommentFeed commentFeed = (CommunityModel.CommunityCommentFeed) feed.comments.get(position - 1);
                commentCell.setCommunityCommentFeed(commentFeed);
                CommunityViewModel.CMPostViewModel postViewModel = (CommunityViewModel.CMPostViewModel) mCmViewModel;
                // Same one-time highlight as for post cells, but here the match is against the
                // comment's id, so a notification that targets a comment highlights that comment.
                if (postViewModel.scrollToPostID != null && postViewModel.shouldScrollToCell &&
                        postViewModel.scrollToPostID.equalsIgnoreCase(commentFeed.commentID)) {
                    commentCell.highlightCell(1500);
                    postViewModel.scrollToPostID = null;
                }
                break;
        }
    }

    //-------------------------------   Helper methods for CMProfileInfoCell  --------------------------

    private CMProfileInfoCell _createCMProfileInfoCell() {

        CMProfileInfoCell profileInfoCell = (CMProfileInfoCell)  mInflater.inflate(R.layout.cm_profile_info_cell, null);
        profileInfoCell.viewType = mCmViewModel.cmViewType;
        profileInfoCell.setCommunityUIEventsDelegate(getCMUIEventsDelegate());
        profileInfoCell.setCommunityUserInformationDelegate(getCMUserInfoDelegate());

        return profileInfoCell;
    }

    private void _onBindCMProfileInfoCell(CMProfileInfoCell profileInfoCell, int position) {

        CommunityViewModel.CMProfileViewModel profileViewModel = (CommunityViewModel.CMProfileViewModel) mCmViewModel;
        // userInfo is read without a null check, so a profile model must carry it before binding.
        profileInfoCell.setUserInformation(profileViewModel.userInfo);

        // The follow state is set only when viewing someone else's profile and only after
        // usersInfo has loaded with status true. userType is a bit mask, and the following bit
        // decides the button state.
        if (!profileViewModel.userInfo.userID.equalsIgnoreCase(UserInfo.accountID)) {
            if ((profileViewModel.usersInfo != null) && (profileViewModel.usersInfo.status == true)) {
                profileInfoCell.setIsFollowing(( (profileViewModel.userInfo.userType &
                        CommunityHeader.CMUserType.CMUserTypeFollowing.getValue()) != 0));
            }
        }

        // Admins and the profile owner see the following/followers data and the collage; for any
        // other viewer the collage is hidden.
        boolean shouldConsiderAdmin = false;
        if (UserInfo.isAdmin) {
            shouldConsiderAdmin = true;
        }
        else if (profileViewModel.userInfo.userID.equalsIgnoreCase(UserInfo.accountID)) {
            //Current User, so show the Following and Followers
            shouldConsiderAdmin = true;
        }
        if (shouldConsiderAdmin) {
            // The maps and counts are pushed only once usersInfo has loaded successfully;
            // otherwise the cell keeps whatever it showed before.
            if (mCmViewModel.usersInfo != null && mCmViewModel.usersInfo.status) {
                profileInfoCell.setFollowingUsersMap(mCmViewModel.usersInfo.followingUsersInfo);
                profileInfoCell.setFollowingUsersCount(((CommunityViewModel.CMProfileViewModel) mCmViewModel).userInfo.followingCount);
                profileInfoCell.setFollowersMap(mCmViewModel.usersInfo.followersInfo);
                profileInfoCell.setFollowersCount(((CommunityViewModel.CMProfileViewModel) mCmViewModel).userInfo.followerCount);
            }

            //Show / Hide Photos. if Everything said OK, show them.
            if (mCmViewModel.isFailedToLoad) {
                profileInfoCell.setShouldHideCollageView(true);
            }
            else {
                profileInfoCell.setShouldHideCollageView(false);
            }
        }
        else {
            //Neither Admin nor current User, hide Followers Map view
            profileInfoCell.setShouldHideCollageView(true);
        }
    }

    //-------------------------------   Helper methods for CMFollowingUserInfoCell  --------------------------

    private CMFollowingUserInfoCell _createCMFollowingUserInfoCell() {

        CMFollowingUserInfoCell followingUserInfoCell = (CMFollowingUserInfoCell)  mInflater.inflate(R.layout.cm_following_user_info_cell, null);
        followingUserInfoCell.viewType = mCmViewModel.cmViewType;
        // Only the follow-list screen wires the delegates; on the liked-users screen these cells
        // get no delegates and the profile image is hidden at creation.
        if (mCmViewModel.cmViewType == CommunityHeader.CommunityViewType.CommunityFollowUsersView) {
            followingUserInfoCell.setCommunityUIEventsDelegate(getCMUIEventsDelegate());
            followingUserInfoCell.setCommunityUserInformationDelegate(getCMUserInfoDelegate());
        }
        else if (mCmViewModel.cmViewType == CommunityHeader.CommunityViewType.CommunityPostLikedUsersListView) {
            //For Liked Users List, we will not get details of User like image, so hide it
            followingUserInfoCell.getProfileImage().setVisibility(android.view.View.GONE);
        }
        return followingUserInfoCell;
    }

    private void _onBindCMFollowingUserInfoCell(CMFollowingUserInfoCell followingUserInfoCell, int position){

        if (mCmViewModel.cmViewType == CommunityHeader.CommunityViewType.CommunityFollowUsersView) {
            CommunityViewModel.CMFollowUsersViewModel followUsersViewModel = (CommunityViewModel.CMFollowUsersViewModel) mCmViewModel;

            ArrayList<CommunityUserInformation> arrayOfUserInfos = null;
            switch (followUsersViewModel.cmUserType) {
                case CMUserTypeFollowing:
                    arrayOfUserInfos = followUsersViewModel.usersInfo.followingUsersInfoArray;
                    break;
                case CMUserTypeFollower:
                    arrayOfUserInfos = followUsersViewModel.usersInfo.followersInfoArray;
                    break;
            }

            // Follow lists have no leading rows, so the position indexes the selected array
            // directly; the footer row never reaches this method.
            CommunityUserInformation userInformation = arrayOfUserInfos.get(position);
            followingUserInfoCell.setUserInformation(userInformation);
        }
        else if (mCmViewModel.cmViewType == CommunityHeader.CommunityViewType.CommunityPostLikedUsersListView)  {

            CommunityViewModel.CMPostLikedUsersListViewModel model = (CommunityViewModel.CMPostLikedUsersListViewModel) mCmViewModel;
            Button button = followingUserInfoCell.getUserNameButton();
            // Each entry of likedUsersList is cast to String and shown as the button text, so the
            // list is expected to hold user names.
            button.setText((String) model.likedUsersList.get(position));
        }
    }

    //-------------------------------   Helper methods for CMActionCell   --------------------------

    private CMActionCell _createCMActionCell() {

        // Action cells get both delegates here and are never rebound, so their content comes
        // entirely from the cell itself and these delegates.
        CMActionCell privateMessageBarCell = (CMActionCell)  mInflater.inflate(R.layout.cm_action_cell, null);
        privateMessageBarCell.viewType = mCmViewModel.cmViewType;
        privateMessageBarCell.setCommunityUIEventsDelegate(getCMUIEventsDelegate());
        privateMessageBarCell.setCommunityUserInformationDelegate(getCMUserInfoDelegate());

        return privateMessageBarCell;
    }
}
