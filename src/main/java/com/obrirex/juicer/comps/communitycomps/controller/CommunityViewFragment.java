/*
 * Shows one community screen, chosen by fragmentType before the view is created: the news feed
 * with its drawer, a single post with its comments, a user profile, a list of following or
 * follower users, or the users who liked a post or comment. After the view exists it creates a
 * FeedInfoManager for these types, registers with LoginManager and sends its first web requests
 * only once LoggedIn is reported. Manager callbacks write results into the shared
 * CommunityViewModel and then tell the CommunityView adapter which rows changed. Screens of this
 * class stack on one another: each pushed screen holds the screen that pushed it as a weak
 * delegate, and every change it applies (like, comment, edit, hide, delete, follow, profile image)
 * is also forwarded down that chain so the screens beneath stay in step. setFragmentType and
 * setCmViewModel must be called before the view is created, since view and toolbar setup switch on
 * the type and cast the model to the matching subtype.
 */
package com.obrirex.juicer.comps.communitycomps.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.Helpers.JuicerAlertDialogBuilder;
import com.obrirex.juicer.Helpers.JuicerAlertViewManager;
import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.Helpers.JuicerProgressDialog;
import com.obrirex.juicer.activities.MainActivity;
import com.obrirex.juicer.commonData.CommonInfo;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.dbsimulator.AndroidDatabaseManager;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityInfoManager;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.obrirex.juicer.comps.communitycomps.model.CommunityViewModel;
import com.obrirex.juicer.comps.communitycomps.model.FeedInfoManager;
import com.obrirex.juicer.comps.communitycomps.model.UpdateStatusParcelable;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMEditPostPrivacyDialogView;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMLoggedInUserDetailsView;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CommunityBarButtonsView;
import com.obrirex.juicer.comps.communitycomps.views.CommunityView;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerAccountDialog;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerFragment;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerProfileImageUploadDialog;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.obrirex.juicer.comps.storecomps.popups.JuicerNotificationOrbPopUp;
import com.obrirex.juicer.fragments.StoreFragment;
import com.obrirex.juicer.login.LoginManager;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIButton;
import com.ralrarex.views.RUIDrawerLayout;
import com.ralrarex.views.RUIMediaPreviewComp;
import com.ralrarex.views.RUISwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Besides the manager, view, drawer, dialog, tags-screen and login callbacks, the class implements
 * CommunityViewFragmentDelegate itself, so a screen of this class pushed on top can report its
 * changes to the screen below through the same interface it forwards them with.
 */
public class CommunityViewFragment extends JuicerFragment implements FeedInfoManager.FeedInfoManagerDelegate, CommunityView.CommunityViewDelegate, SwipeRefreshLayout.OnRefreshListener, CommunityViewFragmentDelegate,
                                                                     CommunityBarButtonsView.CommunityBarButtonsViewDelegate, CMLoggedInUserDetailsView.CMLoggedInUserDetailDelegate, RUIDrawerLayout.RUIDrawerLayoutDelegate,
                                                                     CMEditPostPrivacyDialogView.CMEditPostPrivacyDialogViewDelegate, ProfileTagsFragment.ProfileTagsFragmentDelegate, JuicerProfileImageUploadDialog.JuicerProfileImageUploadDialogDelegate, LoginManager.LoginManagerDelegate {

    /**
     * View id given to the comment button that _addCommentButtonOnToolBar adds to a post screen's
     * toolbar; _receivedFeeds uses it to find that button again and enable or disable it once the
     * post has loaded.
     */
    private static final int CommentButtonId = 100;
    /**
     * Set before onCreateView through setFragmentType. It picks the layout, whether an info
     * manager is created, which requests go out and how rows are counted, and a switch on a null
     * enum value throws, so a screen must never be shown without it.
     */
    public CommunityHeader.CommunityViewType fragmentType;
    /**
     * Read only by the debug menu's Reset and Hide/Show Media items, which call get() on it
     * directly, so a news feed that shows the debug menu must have it set by its owner.
     */
    public WeakReference<ResetCommunityDelegate> resetCommunityDelegate;
    /**
     * Looked up in onCreateView and null until then, which is why setCmViewModel checks it before
     * passing the model on.
     */
    private CommunityView mCommunityView = null;
    /**
     * The model subtype depends on fragmentType: CMNewsFeedViewModel, CMPostViewModel,
     * CMProfileViewModel, CMFollowUsersViewModel or CMPostLikedUsersListViewModel. Most methods
     * cast it by the current type, so a model of another subtype throws ClassCastException at the
     * first such cast.
     */
    private CommunityViewModel mCmViewModel = null;
    /**
     * Created in _initializeInfoManager only for the news feed, post, follow-users, profile and
     * liked-users types; for every other type it stays null. Most senders cast it to
     * FeedInfoManager.
     */
    private CommunityInfoManager mInfoManager = null;
    /**
     * Weak, so a pushed screen does not keep the screen beneath it alive; getDelegate returns null
     * when it was never set or has been collected, and every forward checks for that.
     */
    private WeakReference<CommunityViewFragmentDelegate> mDelegate;
    /**
     * Starts disabled in onCreateView and is switched on by _enablePullToRefreshView once a
     * response or failure has arrived.
     */
    private RUISwipeRefreshLayout mSwipeRefreshLayout = null;
    /**
     * One progress dialog reused for every blocking operation. Each handler sets resultType, calls
     * hide with a message and display time, then sets resultType back to eNone so the next show
     * starts without a result mark.
     */
    private JuicerProgressDialog mActivityIndicatorView = null;
    /**
     * Raised when the post a post screen shows has been deleted; onFragmentWillAppear consumes it
     * by popping the screen.
     */
    private boolean mShouldPopFragment = false;
    /**
     * Shows the per-type failure text from showInfoTextViewForFail; every new load and response
     * hides it again.
     */
    private JuicerTextView mInfoTextView;
    /**
     * This and mLoggedInUserDetailsView exist only in the news feed's drawer layout and are
     * assigned only in communityNewsFeedViewSetup, so they stay null on every other screen type.
     */
    private RUIDrawerLayout mDrawerLayout;
    private CMLoggedInUserDetailsView mLoggedInUserDetailsView;
    /**
     * One instance reused for every drawer change: the toggle sets its drawerOpen flag, then
     * broadcasts it.
     */
    private StoreRequestNotification.DrawerStateNotification mDrawerStateNotification = new StoreRequestNotification.DrawerStateNotification();
    private View.OnClickListener mOnCommentButtonPressed = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            _onCommentButtonPressed();
        }
    };

    /**
     * Pops the top screen by pressing back on the activity; onFragmentWillAppear posts it through
     * a Handler rather than calling it directly.
     */
    private Runnable mShouldPopFragmentRunnable = new Runnable() {

        @Override
        public void run() {
            getActivity().onBackPressed();
        }
    };

    /**
     * Threshold for the title-tap scroll in _moveToTop: when the first visible row is beyond this
     * position the list first jumps to it and then animates to the top, so the animation covers at
     * most this many rows.
     */
    private int FAKE_SCROLL_COUNT = 5;

    // Opens the post referenced by a tapped workbench notification on top of the current fragment
    private BroadcastReceiver mOnClickWorkbenchNotification = new BroadcastReceiver() {

        // Registered only by news feed screens, in _registerNotifications, and removed in
        // onDestroy.
        @Override
        public void onReceive(Context context, Intent intent) {
            // The notification intent carries its data as a parcelable under
            // "NotificationParcelableKey"; only the post view type is acted on, and any other type
            // is ignored.
            CommunityModel.NotificationDataParcelable parcelable = (CommunityModel.NotificationDataParcelable) intent.getExtras().getParcelable("NotificationParcelableKey");
            if (parcelable.viewTypeToOpen == CommunityHeader.CommunityViewType.CommunityPostView) {
                FragmentManager fragmentManager = getFragmentManager();
                // The fragment at position back-stack-count minus one in the manager's list is
                // taken as the top screen and cast to this class, so the post opens on top of
                // whatever community screen is showing rather than under it.
                int count = fragmentManager.getBackStackEntryCount();
                CommunityViewFragment topFragment = (CommunityViewFragment) fragmentManager.getFragments().get(count - 1);
                if (topFragment != null) {
                    // shouldSendWebRequest is true because the notification carries only ids, so
                    // the post screen loads the post itself; highlightPostId names the comment to
                    // scroll to once loaded.
                    topFragment._pushCommunityPostFragment(parcelable.postId, true, false, parcelable.highlightPostId);
                }
            }
        }
    };

    /**
     * Called from outside when this screen is about to show again, and by
     * _handleDeletePostResponse. Popping is posted to the main thread's queue so the back press
     * runs after the current callback and any fragment transaction in progress have finished.
     */
    public void onFragmentWillAppear() {
        if (mShouldPopFragment) {
            mShouldPopFragment = false;
            Handler h = new Handler();
            // A delay of 0 still defers the pop to a later turn of the message loop instead of
            // running it inside this call.
            h.postDelayed(mShouldPopFragmentRunnable, 0);
        }
    }

    public void setFragmentType(CommunityHeader.CommunityViewType fragmentType) {
        this.fragmentType = fragmentType;
    }

    public CommunityViewFragmentDelegate getDelegate() {
        // Returns null both when no delegate was set, as on the bottom screen, and when the
        // referenced screen has been collected.
        return mDelegate != null ? mDelegate.get() : null;
    }

    public void setDelegate(CommunityViewFragmentDelegate delegate) {
        // The screen that pushed this one calls this through _createCMViewFragment before
        // committing it.
        mDelegate = new WeakReference<>(delegate);
    }

    /**
     * May run before or after the view exists: before, the view receives the model later in
     * _initializeCMViewFragment; after, it is handed over here at once.
     */
    public void setCmViewModel(CommunityViewModel cmViewModel) {
        mCmViewModel = cmViewModel;
        if (mCommunityView != null) {
            mCommunityView.setCmViewModel(mCmViewModel);
        }
    }

    public void notifyDataSetChanged() {
        // This and notifyItemRangeInserted go straight to mCommunityView, so they may only be
        // called once onCreateView has found it.
        mCommunityView.notifyDataSetChanged();
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        mCommunityView.notifyItemRangeInserted(positionStart, itemCount);
    }

    private void communityNewsFeedViewSetup(LayoutInflater inflater) {
        // The status bar buttons start hidden and are shown by _receivedFeeds once the first feeds
        // arrive; _clearCompleteData hides them again when the feed type changes.
        CommunityBarButtonsView barButtonsView = (CommunityBarButtonsView) mBaseView.findViewById(R.id.cm_bar_button);
        barButtonsView.setHolderViewVisibility(View.INVISIBLE);
        barButtonsView.setDelegate(this);

        mLoggedInUserDetailsView = (CMLoggedInUserDetailsView) mBaseView.findViewById(R.id.loggedInUserDetailView);
        // The details view in the drawer reports feed-type changes and profile taps back through
        // this screen.
        mLoggedInUserDetailsView.delegate = this;

            /* RUIDrawerlayout */
        mDrawerLayout = (RUIDrawerLayout) mBaseView.findViewById(R.id.drawerLayout);
        // Through this delegate the drawer asks canOpenDrawer before opening.
        mDrawerLayout.delegate = this;
        // Locked closed until the logged-in user's account details have arrived;
        // _receivedUserAccountDetails unlocks it, so the drawer can never open on empty details.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // ActionBarDrawerToggle ties together the the proper interactions between the sliding drawer and the action bar app icon
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                getActivity(),                  /* host Activity */
                mDrawerLayout,                   /* DrawerLayout object */
                mToolBar,                         /* nav drawer icon to replace 'Up' caret */
                R.string.drawer_open,  /* "open drawer" description */
                R.string.drawer_close  /* "close drawer" description */
        ) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                // Both drawer callbacks update the shared notification object and broadcast it, so
                // listeners elsewhere learn the drawer's settled state.
                mDrawerStateNotification.drawerOpen = false;
                drawerStateChangedNotification(mDrawerStateNotification);
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                mDrawerStateNotification.drawerOpen = true;
                drawerStateChangedNotification(mDrawerStateNotification);
            }

        };
        // Brings the toolbar's drawer icon into line with the drawer's current open or closed
        // state.
        drawerToggle.syncState();

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Only the news feed uses the layout with a drawer; every other type gets the plain community
     * layout.
     */
    private int getXMLAccordingToFragmentType() {
        int xmlType;
        switch (fragmentType) {
            case CommunityNewsFeedView:
                xmlType = R.layout.community_view_with_drawer;
                break;
            default:
                xmlType = R.layout.community_view;
                break;
        }
        return xmlType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent class builds the outer layout, including mBaseView and mToolBar; this
        // screen's own layout is inflated into mBaseView.
        ViewGroup layout = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        mRootView.setNeedReachabilityCrouton(true);
        int xmlType = getXMLAccordingToFragmentType();
        // Inflated straight into mBaseView, so the ids looked up below are found in the returned
        // layout.
        inflater.inflate(xmlType, mBaseView);

        // Initialization of infoTextView
        mInfoTextView = (JuicerTextView) layout.findViewById(R.id.infoTextView);

        // Initialization of swipeRefreshLayout
        mSwipeRefreshLayout = (RUISwipeRefreshLayout) layout.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Disabled so a pull cannot send a request before the first load; responses and failures
        // enable it again.
        mSwipeRefreshLayout.setEnabled(false);

        switch (fragmentType) {
            case CommunityNewsFeedView:
                communityNewsFeedViewSetup(inflater);
                break;
            case CommunityPostView:
                // A post screen handed an already-loaded post, with no web request needed, has
                // data to refresh at once, so pull-to-refresh starts enabled; a post screen that
                // must load the post itself keeps it off until a response arrives.
                CommunityViewModel.CMPostViewModel postViewModel = (CommunityViewModel.CMPostViewModel) mCmViewModel;
                if (!postViewModel.shouldSendWebRequestForPost) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
                break;
            case CommunityFollowUsersView:
                // This view is only to show data, will do web request only for 'see more ' event.
                mSwipeRefreshLayout.setEnabled(false);
                break;
            default:
                break;
        }
        // The view gets its delegate and type here, but its model only in
        // _initializeCMViewFragment, after the view tree is complete.
        mCommunityView = (CommunityView) layout.findViewById(R.id.communityView);
        mCommunityView.setDelegate(this);
        mCommunityView.setCommunityViewType(fragmentType);
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialization waits for onViewCreated because it uses the toolbar and community view
        // built in onCreateView.
        _initializeCMViewFragment();
    }

    @Override
    public void onPause() {
        // The info manager's onDestoy runs on every pause as well as in onDestroy.
        mInfoManager.onDestoy();
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The progress dialog belongs to the activity window, so it is dismissed when the fragment
        // leaves it.
        if (mActivityIndicatorView != null) {
            mActivityIndicatorView.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the workbench receiver that _registerNotifications registered for news feed
        // screens, before the manager is torn down.
        _deRegisterNotification();
        mInfoManager.onDestoy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // The support FragmentActivity uses the upper 16 bits of a request code to route
                // results to fragments, so codes passed to startActivityFromFragment must stay
                // below 65536. Cancelled picks and null data are ignored.
                case CommunityHeader.RESULT_LOAD_IMAGE_FOR_UPDATE_STATUS:
                case CommunityHeader.RESULT_LOAD_IMAGE_FOR_PRIVATE_POST:
                    // The stored path is the picked content Uri in string form, as returned by
                    // getImagePathFromIntentData, not a filesystem path.
                    String picturePath = getImagePathFromIntentData(data);
                    Bundle bundle = new Bundle();
                    UpdateStatusParcelable parcelable = new UpdateStatusParcelable();
                    // Both image request codes open the editor in add-photo mode with the picked
                    // image; only the private-post code also names a recipient.
                    parcelable.setUpdateStatusType(UpdateStatusActivity.UpdateStatusType.UpdateStatusTypeAddPhoto);
                    // The cast assumes the receiving fragment shows a profile.
                    if (requestCode == CommunityHeader.RESULT_LOAD_IMAGE_FOR_PRIVATE_POST) {
                        parcelable.setPrivatePost(true);
                        // A private post is addressed to the owner of the profile this screen
                        // shows, which is why the model is cast to the profile subtype.
                        parcelable.setPrivateUserName(((CommunityViewModel.CMProfileViewModel) mCmViewModel).userInfo.userName);
                    }
                    parcelable.setMediaPreviewType(RUIMediaPreviewComp.MediaPreviewType.eImageMediaPreview.getValue());
                    parcelable.setMediaPath(picturePath);

                    // The image's format is read from the Uri and carried in the parcelable, so
                    // the later upload names the file image.png or image.jpg to match.
                    Bitmap.CompressFormat imageFormat = RUIHelperFunctions.getImageType(getActivity(), data.getData());
                    parcelable.setmImageType(imageFormat);
                    bundle.putParcelable("UpdateStatusParcelableKey", parcelable);
                    // The editor's own result comes back to onActivityResult under
                    // RESULT_UPDATE_STATUS.
                    _createUpdateStatusActivity(bundle);
                    break;
                case CommunityHeader.RESULT_UPDATE_STATUS:
                    // The editor returns the parcelable under the same key it was sent with.
                    UpdateStatusParcelable parcelable2 = data.getParcelableExtra("UpdateStatusParcelableKey");
                    _onUpdateStatusResult(parcelable2);
                    break;
                // A picked profile image is shown in an upload dialog first; only when the user
                // confirms there does profileImageUploadButtonClicked send it.
                case CommunityHeader.RESULT_LOAD_IMAGE_FOR_PROFILE_PIC:
                    picturePath = getImagePathFromIntentData(data);
                    JuicerProfileImageUploadDialog photoDialog = new JuicerProfileImageUploadDialog();
                    photoDialog.setImagePath(picturePath);
                    photoDialog.setImageData(data);
                    photoDialog.setScreenSize(RUIHelperFunctions.getScreenSize(getActivity()));
                    photoDialog.delegate = this;
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // Shown on the activity's fragment manager under the tag
                    // "ProfileUpload_Window".
                    photoDialog.show(fm, "ProfileUpload_Window");
                    break;
            }
        }
    }

    private String getImagePathFromIntentData(Intent data) {
        // The Uri is returned as a string, for example a content Uri, and callers keep it as the
        // image path.
        Uri selectedImage = data.getData();
        String picturePath = selectedImage.toString();
        return picturePath;
    }

    @Override
    public void onRefresh() {
        // Pulling down always asks for the newest content first, then sets whether the footer's
        // progress bar is hidden.
        communityViewScrolledDownToLoadNewContents();
        // The footer bar stays visible only when a feed list has already loaded, so refreshing an
        // empty or failed screen shows no footer spinner.
        if (mCmViewModel.feedsInfo != null && mCmViewModel.feedsInfo.status) {
            mCmViewModel.shouldHideFooterProgressBar = false;
        } else {
            mCmViewModel.shouldHideFooterProgressBar = true;
        }
        mCommunityView.notifyFooterViewChanged();
    }

    /**
     * Used by pull-to-refresh, retry and the highlight path in _pushCommunityPostFragment. Feed
     * and profile screens ask for the newest feeds only once users info has loaded; otherwise they
     * start again from the account request, whose success handler then asks for feeds.
     */
    public void communityViewScrolledDownToLoadNewContents() {
        mInfoTextView.setVisibility(View.GONE);
        // Requests the approved tag set only while the shared tag info has not loaded.
        _sendRequestGetAllApprovedTagsAtOnce();
        switch (fragmentType) {
            case CommunityNewsFeedView:
                if (mCmViewModel.usersInfo != null && mCmViewModel.usersInfo.status) {
                    CommunityViewModel.CMNewsFeedViewModel newsFeedViewModel = (CommunityViewModel.CMNewsFeedViewModel) mCmViewModel;
                    _sendGetCommunityFeeds(true, UserInfo.accountID, newsFeedViewModel.feedType);
                } else {
                    // A limit of 0 asks the account request for no following or follower users,
                    // since the news feed shows no collage.
                    _sendAccountDataRequest(UserInfo.accountID, 0);
                }
                _sendRequestGetAllApprovedTagsAtOnce();
                break;
            case CommunityPostView:
                FeedInfoManager feedInfoManager = (FeedInfoManager) mInfoManager;
                CommunityViewModel.CMPostViewModel postViewModel = (CommunityViewModel.CMPostViewModel) mCmViewModel;
                // A post screen reloads only its own post, by id, with ePostOnly.
                feedInfoManager.sendGetCommunityPostFeedDataRequestOfType(CommunityHeader.FeedType.ePostOnly, postViewModel.postID);
                break;
            case CommunityProfileView:
                CommunityViewModel.CMProfileViewModel profileViewModel = (CommunityViewModel.CMProfileViewModel) mCmViewModel;
                if (mCmViewModel.usersInfo != null && mCmViewModel.usersInfo.status) {
                    _sendGetCommunityFeeds(true, profileViewModel.userInfo.userID, profileViewModel.feedType);
                } else {
                    // A profile requests a few following and follower users for its collage. The
                    // news feed asks for none.
                    _sendAccountDataRequest(profileViewModel.userInfo.userID, CommunityHeader.FollowingAndFollowerUsersCountInProfileView);
                }
                break;
            case CommunityPostLikedUsersListView:
                CommunityViewModel.CMPostLikedUsersListViewModel model = (CommunityViewModel.CMPostLikedUsersListViewModel) mCmViewModel;
                // A liked-by list for a comment is keyed by the comment id; one for a post by the
                // post id.
                if (model.commentId != null) {
                    ((FeedInfoManager) mInfoManager).sendGetListOfUserWhoLikedPost(model.commentId);
                } else {
                    ((FeedInfoManager) mInfoManager).sendGetListOfUserWhoLikedPost(model.postId);
                }
                break;
        }
    }

    @Override
    public void communityBarButtonsViewClickedOnBarButton(CommunityBarButtonsView sender, CommunityHeader.CommunityBarButtonType barButtonType) {
        // Three pairs of buttons: text status, add photo and add video, each in a normal and a
        // private variant, and both variants of a pair take the same path.
        switch (barButtonType) {
            case CommunityBarButtonTypeUpdateStatus:
            case CommunityBarButtonTypePrivateUpdateStatus: {
                Bundle bundle = new Bundle();
                UpdateStatusParcelable parcelable = new UpdateStatusParcelable();
                parcelable.setUpdateStatusType(UpdateStatusActivity.UpdateStatusType.UpdateStatusTypeUpdateStatus);
                // A post becomes private when the screen is a profile whose owner is not the
                // logged-in account, compared ignoring case. Example: viewing user B's profile
                // while logged in as A makes a private post addressed to B's user name.
                if (fragmentType == CommunityHeader.CommunityViewType.CommunityProfileView && !((CommunityViewModel.CMProfileViewModel) mCmViewModel).userInfo.userID.equalsIgnoreCase(UserInfo.accountID)) {
                    parcelable.setPrivatePost(true);
                    parcelable.setPrivateUserName(((CommunityViewModel.CMProfileViewModel) mCmViewModel).userInfo.userName);
                }
                bundle.putParcelable("UpdateStatusParcelableKey", parcelable);
                _createUpdateStatusActivity(bundle);
            }
            break;
            case CommunityBarButtonTypeUpdateStatusAddPhoto:

            case CommunityBarButtonTypePrivateAddPhoto: {
                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                // The request code carries the private-or-not choice through the picker, since
                // onActivityResult builds the parcelable from it.
                int requestCodeType = CommunityHeader.RESULT_LOAD_IMAGE_FOR_UPDATE_STATUS;
                if (fragmentType == CommunityHeader.CommunityViewType.CommunityProfileView && !((CommunityViewModel.CMProfileViewModel) mCmViewModel).userInfo.userID.equalsIgnoreCase(UserInfo.accountID)) {
                    requestCodeType = CommunityHeader.RESULT_LOAD_IMAGE_FOR_PRIVATE_POST;
                }
                if (getDelegate() != null) {
                    // getCMBaseFragment follows the delegates down to the bottom screen of the
                    // chain.
                    CommunityViewFragment baseFragment = getDelegate().getCMBaseFragment(this);
                    // The pick is started for the tab that holds the root of the delegate chain;
                    // the tab hands the result to the screen on top, the one that asked.
                    getActivity().startActivityFromFragment(baseFragment.getParentFragment(), galleryIntent, requestCodeType);
                } else {
                    // Without a delegate this screen is the bottom of the chain, so its own parent
                    // receives the pick.
                    getActivity().startActivityFromFragment(getParentFragment(), galleryIntent, requestCodeType);
                }

            }
            break;
            case CommunityBarButtonTypeUpdateStatusAddVideo:
            case CommunityBarButtonTypePrivateAddVideo:
            {
                Bundle bundle = new Bundle();
                UpdateStatusParcelable parcelable = new UpdateStatusParcelable();
                parcelable.setUpdateStatusType(UpdateStatusActivity.UpdateStatusType.UpdateStatusTypeAddVideo);
                if (fragmentType == CommunityHeader.CommunityViewType.CommunityProfileView && !((CommunityViewModel.CMProfileViewModel) mCmViewModel).userInfo.userID.equalsIgnoreCase(UserInfo.accountID)) {
                    parcelable.setPrivatePost(true);
                    parcelable.setPrivateUserName(((CommunityViewModel.CMProfileViewModel) mCmViewModel).userInfo.userName);
                }
                bundle.putParcelable("UpdateStatusParcelableKey", parcelable);
                _createUpdateStatusActivity(bundle);
            }
            break;
            default:
                break;
        }

    }

    @Override
    public void communityViewChangeProfilePic(CommunityView sender) {
        // Upload new user profile image starts here.
        Intent galleryIntent = new Intent();
        // Only images are offered; the result comes back under RESULT_LOAD_IMAGE_FOR_PROFILE_PIC.
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        if (getDelegate() != null) {
            CommunityViewFragment baseFragment = getDelegate().getCMBaseFragment(this);
            // It is started for the tab, which hands the result to the screen on top, this one.
            getActivity().startActivityFromFragment(baseFragment.getParentFragment(), galleryIntent, CommunityHeader.RESULT_LOAD_IMAGE_FOR_PROFILE_PIC);
        } else {
            // With no delegate the pick is started for this fragment itself.
            getActivity().startActivityFromFragment(this, galleryIntent, CommunityHeader.RESULT_LOAD_IMAGE_FOR_PROFILE_PIC);
        }
    }

    @Override
    public void communityViewScrolledDownToLoadOldContents(CommunityView sender) {
        // Fired when the list is scrolled to its end. Feed and profile screens ask for older feeds
        // only once users info has loaded; the follow-users list pages through users instead.
        switch (fragmentType) {
            case CommunityNewsFeedView:
                CommunityViewModel.CMNewsFeedViewModel newsFeedViewModel = (CommunityViewModel.CMNewsFeedViewModel) mCmViewModel;
                if (newsFeedViewModel.usersInfo != null && newsFeedViewModel.usersInfo.status) {
                    _sendGetCommunityFeeds(false, UserInfo.accountID, newsFeedViewModel.feedType);
                }
                break;
            case CommunityFollowUsersView:
                CommunityViewModel.CMFollowUsersViewModel followUsersViewModel = (CommunityViewModel.CMFollowUsersViewModel) mCmViewModel;
                ArrayList arrayOfUserInfos = null;
                // The list type picks which of the users lists is being paged; any other type
                // leaves the list null.
                switch (followUsersViewModel.cmUserType) {
                    case CMUserTypeFollowing:
                        arrayOfUserInfos = followUsersViewModel.usersInfo.followingUsersInfoArray;
                        break;
                    case CMUserTypeFollower:
                        arrayOfUserInfos = followUsersViewModel.usersInfo.followersInfoArray;
                        break;
                }
                JsonWebRequestParamFactory.AccountDataInfoParams accountDataInfoParams = new JsonWebRequestParamFactory.AccountDataInfoParams();
                accountDataInfoParams.targetUserId = followUsersViewModel.userInfo.userID;
                // Pages are cut by offset and by the last user already held. Example: with 20
                // following users loaded, the request asks for the default count from offset 20,
                // starting after the 20th user's id.
                accountDataInfoParams.limitOfFollowingAndFollowerUsers = CommunityHeader.DefaultFollowingAndFollowerUsersCount;
                accountDataInfoParams.offset = arrayOfUserInfos.size();
                accountDataInfoParams.typeOfUserData = followUsersViewModel.typeOfUserData;
                // The last user's id serves as the start row, so the chosen list must hold at
                // least one user.
                CommunityUserInformation lastObject = (CommunityUserInformation) arrayOfUserInfos.get(arrayOfUserInfos.size() - 1);
                accountDataInfoParams.startRow = lastObject.userID;
                mInfoManager.sendGetAccountDataInfoRequest(accountDataInfoParams);
                break;
            case CommunityProfileView:
                CommunityViewModel.CMProfileViewModel profileViewModel = (CommunityViewModel.CMProfileViewModel) mCmViewModel;
                if (profileViewModel.usersInfo != null && profileViewModel.usersInfo.status) {
                    _sendGetCommunityFeeds(false, profileViewModel.userInfo.userID, profileViewModel.feedType);
                }
                break;
        }
    }

    @Override
    public void communityViewTappedOnProfile(CommunityView sender, String userID) {
        // Opens the tapped user's profile unless this screen already shows that profile.
        _pushProfileViewFragment(userID);
    }

    @Override
    public void communityViewTappedOnBarButton(CommunityView sender, CommunityHeader.CommunityBarButtonType barButtonType) {

    }

    @Override
    public void communityViewTappedOnPost(CommunityView sender, CommunityModel.Feed feed, CommunityHeader.CommunityCellType cellType) {
        // Only the main post cell opens a post screen; the post is copied from this model, so no
        // request is sent.
        switch (cellType) {
            case CommunityFeedPostCell:
                _pushCommunityPostFragment(feed.postId, false, false, null);
                break;
        }
    }

    private boolean _handleYoutubeOrVimeoUrl(String videoUrl) {
        boolean urlHandled = false;
        boolean isValid = videoUrl.matches("(http:|https:|)\\/\\/(player.|www.|m.)?(vimeo\\.com|youtu(be\\.com|\\.be|be\\.googleapis\\.com))\\/(video\\/|embed\\/|watch\\?v=|v\\/)?([A-Za-z0-9._%-]*)(\\&\\S+)?");
        if (isValid) {
            // Any matched link containing "yout", ignoring case, is treated as YouTube. The key is
            // the last piece after splitting the last path component on "watch?v=": a component
            // "watch?v=abc123" gives "" and "abc123", and "abc123" is used; a component of just
            // "abc123" is used unchanged.
            if (videoUrl.toLowerCase().contains("yout")) {
                urlHandled = true;
                String[] str = RUIHelperFunctions.getLastPathComponent(videoUrl).split("watch\\?v=");
                String youtubeKey = str[str.length - 1];
                RUIHelperFunctions.playYoutubeVideo(getActivity(), youtubeKey);
            } else if (videoUrl.contains("vimeo")) {
                urlHandled = true;
                // For Vimeo the whole last path component is taken as the video key.
                String vimeoKey = RUIHelperFunctions.getLastPathComponent(videoUrl);
                RUIHelperFunctions.playVemeoVideo(getActivity(), vimeoKey);
            }
        }
        // False when the link matched neither service, so the caller opens it externally instead.
        return urlHandled;
    }

    @Override
    public void communityViewDidSelectUrl(CommunityView sender, String url) {
        // Links are routed in order: store or training links, community links, video links;
        // whatever is not handled opens externally through RUIHelperFunctions.openURL.
        try {
            String absoluteUrlString = url;
            boolean urlHandled;
            // Store and training links on the subscriptions host, with or without its test
            // subdomain, are matched on the lowercased URL and always handled inside the app.
            if (absoluteUrlString.toLowerCase().matches("(http:|https:|)\\/\\/(subscriptions\\.)(test\\.)?(mediavendor\\.example)\\/(store|training)\\/(.)*")) {
                urlHandled = _tappedOnStoreUrl(absoluteUrlString);
            } else if (absoluteUrlString.toLowerCase().matches("(http:|https:|)\\/\\/(subscriptions\\.)(test\\.)?(mediavendor\\.example)\\/(community)(.)*")) {
                // Community links on the same host are parsed by _tappedOnHomeUrl and open a
                // profile or a post when it recognises them.
                urlHandled = _tappedOnHomeUrl(absoluteUrlString);
            } else {
                urlHandled = _handleYoutubeOrVimeoUrl(absoluteUrlString);
            }
            if (!urlHandled) {
                RUIHelperFunctions.openURL(getActivity(), url);
            }
        } catch (NumberFormatException e) {
            // A page digit that is not a number, a missing part or a short string in the parsers
            // lands here, and the link is then opened externally as an ordinary URL.
            Log.d("Juicer-Android", e.getMessage());
            RUIHelperFunctions.openURL(getActivity(), url);
        } catch (NullPointerException | StringIndexOutOfBoundsException e) {
            Log.d("Juicer-Android", e.getMessage());
            RUIHelperFunctions.openURL(getActivity(), url);
        }
    }

    @Override
    public void communityViewTappedUsersCollageViewType(CommunityView sender, CommunityHeader.CMUserType usersViewType) {
        CommunityViewModel.CMProfileViewModel profileViewModel = (CommunityViewModel.CMProfileViewModel) mCmViewModel;
        // Does nothing until users info has loaded, since the list screen is built from it.
        if (profileViewModel.usersInfo == null || !profileViewModel.usersInfo.status) {
            return;
        }
        CommunityViewFragment followUsersFragment = _createCMViewFragment(CommunityHeader.CommunityViewType.CommunityFollowUsersView);
        CommunityViewModel.CMFollowUsersViewModel followUsersViewModel = new CommunityViewModel.CMFollowUsersViewModel();
        followUsersViewModel.userInfo = profileViewModel.userInfo;
        // A new, empty feeds info, so the list screen's model has a non-null feedsInfo although it
        // shows users, not feeds.
        followUsersViewModel.feedsInfo = new CommunityModel.FeedsInfo();
        // The list screen gets the result of usersInfo.copy() rather than the profile's own
        // object, along with the profile owner's user info.
        CommunityUserInformation.CommunityUsersInformation communityUsersInformation = profileViewModel.usersInfo.copy();
        followUsersViewModel.usersInfo = communityUsersInformation;
        followUsersViewModel.cmUserType = usersViewType;
        // Following maps to following data; every other collage type maps to follower data.
        if (usersViewType == CommunityHeader.CMUserType.CMUserTypeFollowing) {
            followUsersViewModel.typeOfUserData = CommunityHeader.TypeOfUserData.TypeOfUserDataFollowing;
        } else {
            followUsersViewModel.typeOfUserData = CommunityHeader.TypeOfUserData.TypeOfUserDataFollower;
        }
        followUsersFragment.setCmViewModel(followUsersViewModel);
        _commitFragment(followUsersFragment, true);
    }

    @Override
    public void communityViewSelectedCellOption(CommunityView sender, CommunityModel.CommunityCellOptionData cellOptionData) {
        // Edit and edit-privacy options open the editor or a dialog first, profile tags push a
        // tags screen, and the hide, unhide and delete options send a request at once, whose
        // result arrives in FIMChangedPostOptionResponse.
        switch (cellOptionData.communityCellOptionType) {
            case CommunityCellOptionTypeEditPost:
            case CommunityCellOptionTypeEditComment:
                _editPostOptionSelected(cellOptionData);
                break;
            case CommunityCellOptionTypeHidePost:
            case CommunityCellOptionTypeUnHidePost:
                _changeVisibilityPostOptionSelected(cellOptionData);
                break;
            case CommunityCellOptionTypeDeletePost:
                _deletePostOptionSelected(cellOptionData);
                break;
            case CommunityCellOptionTypeEditPrivacy:
                _editPrivacyOptionSelected(cellOptionData);
                break;
            case CommunityCellOptionTypeEditProfileTags:
                _editProfileTagsOptionSelected(cellOptionData);
                break;
            case CommunityCellOptionTypeHideComment:
            case CommunityCellOptionTypeUnHideComment:
                _changeVisibilityCommentOptionSelected(cellOptionData);
                break;
            case CommunityCellOptionTypeDeleteComment:
                _deleteCommentOptionSelected(cellOptionData);
                break;
        }

    }

    @Override
    public void communityViewLikeOrUnLikedPost(CommunityView sender, int position, String postID) {
        // A like is sent only for a post found in this model.
        CommunityModel.CommunityFeed likedFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(postID);
        if (likedFeed != null) {
            CommunityHeader.VoteType eInvalidVote = CommunityHeader.VoteType.eInvalidVote;
            CommunityHeader.VoteType voteType;
            // The vote is the opposite of the current state: an unliked post is voted up, a liked
            // one down.
            if (!likedFeed.isLikedByUser) {
                voteType = CommunityHeader.VoteType.eVoteUp;
            } else {
                voteType = CommunityHeader.VoteType.eVoteDown;
            }
            JsonWebRequestParamFactory.CommunityLikeParams likeParams = new JsonWebRequestParamFactory.CommunityLikeParams();
            // parentPostId equal to postID marks the like as being for the post itself;
            // _invertLikesCount relies on that to tell it from a comment like.
            likeParams.parentPostId = postID;
            likeParams.postID = postID;
            likeParams.voteType = voteType;
            // The count and liked flag are flipped before the request goes out so the row changes
            // at once; a failed response flips them back in
            // FIMReceivedCommunityLikeOrUnLikedResponse.
            _invertLikesCount(likeParams);
            ((FeedInfoManager) mInfoManager).sendCommunityLikeRequest(likeParams);
        }
    }

    @Override
    public void communityViewLikeOrUnLikedComment(CommunityView sender, String postId, String commentID) {
        CommunityModel.CommunityFeed feed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(postId);
        if (feed != null) {
            // A comment like is sent only when both the post and the comment are found.
            CommunityModel.CommunityCommentFeed commentFeed = (CommunityModel.CommunityCommentFeed) feed.commentsDict.get(commentID);
            if (commentFeed != null) {
                CommunityHeader.VoteType voteType;
                if (commentFeed.isLikedByUser) {
                    voteType = CommunityHeader.VoteType.eVoteDown;
                } else {
                    voteType = CommunityHeader.VoteType.eVoteUp;
                }
                JsonWebRequestParamFactory.CommunityLikeParams likeParams = new JsonWebRequestParamFactory.CommunityLikeParams();
                // Here parentPostId is the post and postID the comment, so the differing ids mark
                // it as a comment like.
                likeParams.parentPostId = postId;
                likeParams.postID = commentID;
                likeParams.voteType = voteType;
                _invertLikesCount(likeParams);
                ((FeedInfoManager) mInfoManager).sendCommunityLikeRequest(likeParams);
            }
        }
    }

    @Override
    public void communityViewTappedOnComment(CommunityView sender, String postId) {
        // Opens the post for commenting: on a new post screen the editor opens right after login,
        // and on a screen already showing this post the editor opens at once.
        _pushCommunityPostFragment(postId, false, true, null);
    }

    @Override
    public void communityViewTappedOnRetryButton(CommunityView sender) {
        // The failed flag is cleared first so the view stops drawing its failure state while the
        // retry runs.
        mCmViewModel.isFailedToLoad = false;
        switch (fragmentType) {
            case CommunityNewsFeedView:
            case CommunityPostView:
            case CommunityProfileView:
                // If feeds had already loaded, the failure was on an older page, so that page is
                // asked for again and pull stays enabled; otherwise the screen reloads from the
                // start and pull is disabled until a response switches it back on.
                if (mCmViewModel.feedsInfo != null && mCmViewModel.feedsInfo.status) {
                    communityViewScrolledDownToLoadOldContents(mCommunityView);
                    _enablePullToRefreshView(true);
                } else {
                    communityViewScrolledDownToLoadNewContents();
                    _enablePullToRefreshView(false);
                }
                if (fragmentType == CommunityHeader.CommunityViewType.CommunityProfileView) {
                    // Row 0 on a profile is redrawn so it stops showing the failure.
                    mCommunityView.getAdapter().notifyItemChanged(0);
                }
                break;
            case CommunityFollowUsersView:
                // A follow-users list retries by asking for its next page again.
                communityViewScrolledDownToLoadOldContents(mCommunityView);
                break;
            case CommunityQAView:
                break;
            case CommunityQATagView:
                break;
            case CommunityQAPostView:
                break;
            case CommunityQASearchView:
                break;
            case CommunityQAFAQsView:
                break;
            case CommunityQAFAQsTagView:
                break;
            case CommunityPostLikedUsersListView:
                CommunityViewModel.CMPostLikedUsersListViewModel model = (CommunityViewModel.CMPostLikedUsersListViewModel) mCmViewModel;
                // Same keying as in communityViewScrolledDownToLoadNewContents: the comment id
                // when set, else the post id.
                if (model.commentId != null) {
                    ((FeedInfoManager) mInfoManager).sendGetListOfUserWhoLikedPost(model.commentId);
                } else {
                    ((FeedInfoManager) mInfoManager).sendGetListOfUserWhoLikedPost(model.postId);
                }
                break;
        }

    }

    @Override
    public void communityViewFollowMember(CommunityView sender, String userId, boolean shouldFollow) {
        // The request's outcome arrives in FIMFollowMemberStatusResponse, which updates the
        // counts.
        JsonWebRequestParamFactory.FollowMemberParams followMemberParams = new JsonWebRequestParamFactory.FollowMemberParams();
        followMemberParams.userId = userId;
        followMemberParams.follow = shouldFollow;
        ((FeedInfoManager) mInfoManager).sendCommunityUpdateFollowMemberStatusWithUserId(followMemberParams);
    }

    @Override
    public void communityViewTappedOnLikesCount(CommunityView sender, String postId, String commentId) {
        CommunityViewFragment fragment = _createCMViewFragment(CommunityHeader.CommunityViewType.CommunityPostLikedUsersListView);
        CommunityViewModel.CMPostLikedUsersListViewModel likedUsersListViewModel = new CommunityViewModel.CMPostLikedUsersListViewModel();
        likedUsersListViewModel.postId = postId;
        // commentId is null when the count tapped was the post's own.
        likedUsersListViewModel.commentId = commentId;
        // The field is set directly: the new screen has no view yet, and _initializeCMViewFragment
        // hands the model to its view later.
        fragment.mCmViewModel = likedUsersListViewModel;
        _commitFragment(fragment, true);
    }

    @Override
    public void communityViewChangeProfileName(CommunityView sender) {

    }

    public void communityViewFragmentRefreshFeed(CommunityViewFragment sender, CommunityModel.Feed feed) {
        // Every type falls through to an empty case, so a refresh request from another screen
        // changes nothing here.
        switch (fragmentType) {
            case CommunityNewsFeedView:
                break;
            case CommunityFollowUsersView:
                break;
            case CommunityPostView:
                break;
            case CommunityPostLikedUsersListView:
                break;
            case CommunityProfileView:
                break;
            case CommunityQAView:
                break;
            case CommunityQATagView:
                break;
            case CommunityQAPostView:
                break;
            case CommunityQASearchView:
                break;
            case CommunityQAFAQsView:
                break;
            case CommunityQAFAQsTagView:
                break;
            case CommunityQAAllTagsView:
                break;
            default:
                break;
        }
    }

    @Override
    public void communityViewFragmentReplaceFeed(CommunityViewFragment sender, CommunityModel.Feed newFeed) {
        // Like the other communityViewFragment handlers that forward: the change from the screen
        // above is applied to this model first, then passed to this screen's own delegate with
        // this screen as sender, so it travels down the whole chain.
        _replaceFeed(newFeed);
        CommunityViewFragmentDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.communityViewFragmentReplaceFeed(this, newFeed);
        }
    }

    @Override
    public void communityViewFragmentReplaceQAFeed(CommunityViewFragment sender, CommunityModel.QAFeed qafeed) {

    }

    @Override
    public void communityViewFragmentUpdateMessageToOldFeeds(CommunityViewFragment sender, CommunityModel.Feed editedFeed) {
        _updateMessageForOldFeeds(editedFeed);
        if (getDelegate() != null) {
            getDelegate().communityViewFragmentUpdateMessageToOldFeeds(this, editedFeed);
        }
    }

    @Override
    public void communityViewFragmentLikedPost(CommunityViewFragment sender, JsonWebRequestParamFactory.CommunityLikeParams likeParams) {
        // Only this screen's copy of the count is flipped here; the screen above already flipped
        // its own.
        _invertLikesCount(likeParams);
        if (getDelegate() != null) {
            getDelegate().communityViewFragmentLikedPost(this, likeParams);
        }
    }

    @Override
    public void communityViewFragmentUpdateLikesCount(CommunityViewFragment sender, String postId, String commentId, ArrayList likedUsersList) {
        switch (fragmentType) {
            case CommunityPostLikedUsersListView:
                CommunityViewModel.CMPostLikedUsersListViewModel model = (CommunityViewModel.CMPostLikedUsersListViewModel) mCmViewModel;
                // A liked-by screen takes the new list only when it shows the same post and the
                // same comment: both comment ids null for a post, or both present and equal
                // ignoring case.
                if (model.postId.equalsIgnoreCase(postId)) {
                    boolean firstCase = (model.commentId == null && commentId == null);
                    boolean secondCase;
                    boolean secondCase1 = (model.commentId != null && commentId != null);
                    secondCase = false;
                    if (secondCase1) {
                        secondCase = model.commentId.equalsIgnoreCase(commentId);
                    }
                    if (firstCase || (secondCase1 && secondCase)) {
                        // The list is copied so this model does not share the sender's list
                        // object.
                        model.likedUsersList = new ArrayList(likedUsersList);
                        notifyDataSetChanged();
                    }
                }
                break;
            default:
                // Other screens set the plus-vote count to the size of the new list. Example: a
                // list of 4 users sets numberOfPlusVotes to 4.
                CommunityModel.CommunityFeed feed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(postId);
                if (feed != null) {
                    if (commentId == null) {
                        feed.numberOfPlusVotes = likedUsersList.size();
                        _reloadTheFeed(postId);
                    } else {
                        CommunityModel.CommunityCommentFeed commentFeed = (CommunityModel.CommunityCommentFeed) feed.commentsDict.get(commentId);
                        if (commentFeed != null) {
                            commentFeed.numberOfPlusVotes = likedUsersList.size();
                            // Both the post row and the comment row are redrawn; the comment has
                            // its own row only on a post screen, and elsewhere its position comes
                            // back as -1 and _reloadTheFeed skips it.
                            _reloadTheFeed(postId);
                            _reloadTheFeed(commentId);
                        }
                    }
                }
                break;
        }
        if (getDelegate() != null) {
            getDelegate().communityViewFragmentUpdateLikesCount(this, postId, commentId, likedUsersList);
        }
    }

    @Override
    public void communityViewFragmentNeedReloadInViewWillAppear(CommunityViewFragment sender) {

    }

    @Override
    public void communityViewFragmentAddedNewComment(CommunityViewFragment sender, CommunityModel.CommunityCommentFeed newCommentFeed) {
        // The comment is added only when its post is in this model; screens without the post just
        // forward the change.
        CommunityModel.Feed feed = mCmViewModel.feedsInfo.feedsDict.get(newCommentFeed.postId);
        if (feed != null) {
            CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) feed;
            // A copy is stored in the comments list, actualComments and commentsDict, so this
            // screen does not share the instance the sender keeps.
            CommunityModel.CommunityCommentFeed duplicateCommentFeed = newCommentFeed.copy();
            communityFeed.comments.add(duplicateCommentFeed);
            communityFeed.actualComments.add(duplicateCommentFeed);
            communityFeed.commentsDict.put(duplicateCommentFeed.commentID, duplicateCommentFeed);
            _reloadTheFeed(communityFeed.postId);
            if (fragmentType == CommunityHeader.CommunityViewType.CommunityPostView) {
                // On a post screen row 0 is the post and comment n sits at row n, so the new last
                // comment is at row comments.size(). Example: a fourth comment goes in at row 4.
                mCommunityView.getAdapter().notifyItemInserted(communityFeed.comments.size());
            }
        }
        if (getDelegate() != null) {
            getDelegate().communityViewFragmentAddedNewComment(this, newCommentFeed);
        }
    }

    @Override
    public void communityViewFragmentAddedAnswerToQuestion(CommunityViewFragment sender, String postID, CommunityModel.QAFeed answerFeed) {

    }

    @Override
    public void communityViewFragmentAddedNewFeed(CommunityViewFragment sender, CommunityModel.Feed newFeed) {

    }

    @Override
    public void communityViewFragmentChangedMessageAccessState(CommunityViewFragment sender, String postID, CommunityHeader.MessageAccessState msgAccessState) {
        _messageAccessStateChanged(postID, msgAccessState);
        if (getDelegate() != null) {
            getDelegate().communityViewFragmentChangedMessageAccessState(this, postID, msgAccessState);
        }
    }

    @Override
    public void communityViewFragmentChangedFollowStatus(CommunityViewFragment sender, JsonWebRequestParamFactory.FollowMemberParams followMemberParams) {
        _updateFollowUnFollowMember(followMemberParams);
        if (getDelegate() != null) {
            getDelegate().communityViewFragmentChangedFollowStatus(this, followMemberParams);
        }
    }

    @Override
    public void communityViewFragmentNewPostAdded(CommunityViewFragment sender, CommunityModel.CommunityFeed communityFeed) {
        // Whether the post is shown here depends on the screen type; see _addCommunityFeedToModel.
        _addCommunityFeedToModel(communityFeed);
        if (getDelegate() != null) {
            getDelegate().communityViewFragmentNewPostAdded(this, communityFeed);
        }
    }

    @Override
    public CommunityViewFragment getCMBaseFragment(CommunityViewFragment fragment) {
        // Each screen asks its own delegate in turn, and the first screen without one returns
        // itself, so the result is the bottom screen of the chain.
        return getDelegate() != null ? getDelegate().getCMBaseFragment(this) : this;
    }

    @Override
    public void communityViewFragmentDeltaChanges(CommunityViewFragment sender, HashMap<String, CommunityModel.Feed> deltaChangesDict) {
        // Each changed feed is handled in two steps: removal if it was deleted, then merging into
        // the stored feed when the feed is still held.
        for (String key : deltaChangesDict.keySet()) {
            CommunityModel.Feed deltaFeed = deltaChangesDict.get(key);
            if (deltaFeed.isDeleted) {
                CommunityModel.CommunityFeed feedToDelete = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(deltaFeed.postId);
                if (feedToDelete != null) {
                    // The removal is announced before the list changes because the position is
                    // looked up from the list and would be -1 afterwards.
                    mCommunityView.getAdapter().notifyItemRemoved(_getPositionOfPostId(feedToDelete.postId));
                    mCmViewModel.feedsInfo.feeds.remove(feedToDelete);
                    // A post only hidden from this user stays in actualFeeds and feedsDict, as in
                    // FeedInfoManager, so that a later ePostShown finds it.
                    if (deltaFeed.isVisible) {
                        mCmViewModel.feedsInfo.actualFeeds.remove(feedToDelete);
                        mCmViewModel.feedsInfo.feedsDict.remove(feedToDelete.postId);
                    }
                }
            }
            // Only community feeds are merged; Q&A feeds are ignored.
            switch (deltaFeed.feedType) {
                case eQAFeed:
                case eQACommentFeed:
                    break;
                case eCommunityFeed:
                    CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(deltaFeed.postId);
                    if (communityFeed != null) {
                        ((CommunityModel.CommunityFeed) deltaFeed).copy(communityFeed);
                        mCommunityView.getAdapter().notifyItemChanged(_getPositionOfPostId(communityFeed.postId));
                    }
                    break;
                default:
                    break;
            }
        }
        if (getDelegate() != null) {
            getDelegate().communityViewFragmentDeltaChanges(this, deltaChangesDict);
        }
    }

    @Override
    public void communityViewFragmentChangedProfileImage(CommunityViewFragment sender, String userId, String profileImage) {
        // The picture is updated in this screen's users info and shown user info, then forwarded
        // down the chain.
        _updateProfilePic(userId, profileImage);
        if (getDelegate() != null) {
            getDelegate().communityViewFragmentChangedProfileImage(this, userId, profileImage);
        }
    }

    @Override
    public void communityViewFragmentChangedUserInfo(CommunityViewFragment sender, CommunityUserInformation newUserInfo) {
        _updateUserNameAndUserPhoto(newUserInfo);
        if (getDelegate() != null) {
            getDelegate().communityViewFragmentChangedUserInfo(this, newUserInfo);
        }
    }

    @Override
    public void communityViewFragmentAskedNewQuestion(CommunityViewFragment sender, CommunityModel.QAFeed newQuestion) {

    }

    @Override
    public void communityViewFragmentCellOptionsChanged(CommunityViewFragment sender, CommunityModel.CommunityCellOptionData cellOptionData) {
        // Only hide, unhide and delete options change this model; edit-type options done on the
        // screen above are only forwarded.
        switch (cellOptionData.communityCellOptionType) {
            case CommunityCellOptionTypeHidePost:
            case CommunityCellOptionTypeUnHidePost:
                _changePostVisibility(cellOptionData);
                break;
            case CommunityCellOptionTypeDeletePost:
                _deleteThePost(cellOptionData.postId);
                break;
            case CommunityCellOptionTypeHideComment:
            case CommunityCellOptionTypeUnHideComment:
                _changeCommentVisibility(cellOptionData);
                break;
            case CommunityCellOptionTypeDeleteComment:
                _deleteTheCommunityComment(cellOptionData.parentPostId, cellOptionData.postId);
                break;
        }
        if (getDelegate() != null) {
            getDelegate().communityViewFragmentCellOptionsChanged(this, cellOptionData);
        }
    }

    @Override
    public void communityViewFragmentUpdateProfileTags(CommunityViewFragment sender, JsonWebRequestParamFactory.EditProfileTagsParams profileTagsParams) {
        CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(profileTagsParams.postId);
        if (communityFeed != null) {
            // The post now refers to the params' tag id list itself, not to a copy of it.
            communityFeed.includeProfileTagIds = profileTagsParams.editProfileTags;
        }
        if (getDelegate() != null) {
            getDelegate().communityViewFragmentUpdateProfileTags(this, profileTagsParams);
        }
    }

    @Override
    public void communityViewSelectedPrivateMessageToPost(CommunityView sender, CommunityHeader.CommunityBarButtonType barButtonType) {
        // Private messages reuse the bar button path; that handler never reads its sender, so null
        // is passed.
        communityBarButtonsViewClickedOnBarButton(null, barButtonType);
    }

    @Override
    public void communityViewEditPostPrivacy(CommunityView sender) {

    }

    @Override
    public void communityViewFragmentFollowQuestion(CommunityViewFragment sender, String postID, boolean shouldFollow) {

    }

    @Override
    public void communityViewFragmentNewReplyAdded(CommunityViewFragment sender, CommunityModel.QACommentFeed newlyAddedReply) {

    }

    @Override
    public void animateTabWidgetNotificationReceived(StoreRequestNotification.AnimateTabWidgetNotification animateTabWidgetNotification) {
        // The tab widget listens for this local broadcast and reads the notification under the
        // "TabWidget" key.
        Intent storeIntent = new Intent("com.obrirex.juicer.TabWidgetVisibilityNotification");
        storeIntent.putExtra("TabWidget", animateTabWidgetNotification);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(storeIntent);
    }

    @Override
    public void drawerStateChangedNotification(StoreRequestNotification.DrawerStateNotification drawerStateNotification) {
        // Drawer state goes out under the "DrawerState" key to local listeners.
        Intent storeIntent = new Intent("com.obrirex.juicer.DrawerStateNotification");
        storeIntent.putExtra("DrawerState", drawerStateNotification);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(storeIntent);
    }

    private void showTabWidget(boolean show) {
        StoreRequestNotification.AnimateTabWidgetNotification animateTabWidgetNotification = new StoreRequestNotification.AnimateTabWidgetNotification();
        final int scrollState = 0;
        // The notification carries scroll state 0 and the requested visibility.
        animateTabWidgetNotification.scrollState = scrollState;
        animateTabWidgetNotification.visibility = show;
        animateTabWidgetNotificationReceived(animateTabWidgetNotification);
        animateTabWidgetNotificationReceived(animateTabWidgetNotification);
    }

    private void _receivedUserAccountDetails() {
        // Called after account details have loaded successfully.
        switch (fragmentType) {
            case CommunityNewsFeedView:
                CommunityViewModel.CMNewsFeedViewModel newsFeedViewModel = (CommunityViewModel.CMNewsFeedViewModel) mCmViewModel;
                // The news feed asks for its feeds only now that users info exists, then unlocks
                // the drawer, whose details view can now be filled.
                _sendGetCommunityFeeds(true, UserInfo.accountID, newsFeedViewModel.feedType);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                mLoggedInUserDetailsView.refresh();
                break;
            case CommunityFollowUsersView:
                notifyDataSetChanged();
                break;
            case CommunityProfileView:
                notifyDataSetChanged();
                CommunityViewModel.CMProfileViewModel profileViewModel = (CommunityViewModel.CMProfileViewModel) mCmViewModel;
                // A profile opened from a link or a feed may hold only part of its user's data, so
                // the full entry from the loaded users info is copied into it, feeds are asked
                // for, and the title is replaced by the now-known user name.
                profileViewModel.userInfo.copyCompleteValues(profileViewModel.usersInfo.getUserInformationFromUserID(profileViewModel.userInfo.userID));
                _sendGetCommunityFeeds(true, profileViewModel.userInfo.userID, profileViewModel.feedType);
                mToolBar.setTitle(profileViewModel.userInfo.userName);
                break;
            case CommunityPostView:
                break;
        }
    }

    @Override
    public void communityInfoManagerReceivedAllApprovedTags(CommunityInfoManager sender, CommunityHeader.CommunityFailReasonType failReason) {
    }

    @Override
    public void communityInfoManagerReceivedUserAccountDetailsInfo(CommunityInfoManager sender, CommunityUserInformation.CommunityUsersInformation usersInfo, CommunityHeader.CommunityFailReasonType failReason) {
        // Success stores the users info and carries on in _receivedUserAccountDetails; each
        // failure reason marks the model failed, shows an alert and the info text, and updates the
        // footer.
        switch (failReason) {
            case CommunityFailReasonNone:
                mCmViewModel.isFailedToLoad = false;
                mCmViewModel.usersInfo = usersInfo;
                _receivedUserAccountDetails();
                break;
            case CommunityFailReasonServerUnderMaintainence:
            case CommunityFailReasonNoInternetConnection:
            case CommunityFailReasonImproperResponse:
                mCmViewModel.isFailedToLoad = true;
                // Pull is enabled after a failure so that pulling down can retry, as the info text
                // asks the user to do.
                _enablePullToRefreshView(true);
                showFailedMsg(failReason);
                _handleFailCase();
                break;
        }
    }

    @Override
    public void communityInfoManagerReceivedCommunityNotifications(CommunityInfoManager sender, CommunityHeader.CommunityFailReasonType failReason, CommunityUserInformation.CommunityUsersInformation usersInfo) {

    }

    @Override
    public void communityInfoManagerReauthenticationReceived(CommunityInfoManager sender) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // The reauthentication broadcast is sent on the activity's local manager; the debug menu
        // sends the same one after switching URL sets.
        localBroadcastManager.sendBroadcast(new Intent("com.obrirex.juicer.ReauthenticationNotification"));
    }

    @Override
    public void communityInfoManagerNoMoreFeeds(CommunityInfoManager sender) {
        // Once marked, the footer is redrawn to reflect that no older feeds remain.
        mCmViewModel.hasNoMoreFeeds = true;
        mCommunityView.notifyFooterViewChanged();
    }

    @Override
    public void communityInfoManagerChangedUserInfo(CommunityInfoManager sender, CommunityUserInformation userInformation) {
        _updateUserNameAndUserPhoto(userInformation);
        if (getDelegate() != null) {
            getDelegate().communityViewFragmentChangedUserInfo(this, userInformation);
        }
    }

    @Override
    public void communityInfoManagerReceivedUploadImageWithFeed(CommunityInfoManager sender, JsonWebRequestParamFactory.ImageUploadParams imageUploadParams, boolean isSuccess) {
        // Posts and comments with an image go out in two steps: the image first, and on success
        // the server's image path is written into the feed and the post or comment itself is sent.
        if (isSuccess) {
            CommunityModel.Feed feed = imageUploadParams.feed;
            if (feed.feedType == CommunityHeader.ModelFeedType.eCommunityFeed) {
                CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) feed;
                communityFeed.postImagePath = imageUploadParams.imagePath;
                // The image size is parsed from the returned image URL.
                communityFeed.actualImageSize = RUIHelperFunctions.parseSizeFromURL(communityFeed.postImagePath);
                ((FeedInfoManager) mInfoManager).sendNewlyAddedCommunityPostRequest(communityFeed);
            } else if (feed.feedType == CommunityHeader.ModelFeedType.eCommunityCommentFeed) {
                CommunityModel.CommunityCommentFeed commentFeed = (CommunityModel.CommunityCommentFeed) feed;
                commentFeed.commentImagePath = imageUploadParams.imagePath;
                commentFeed.commentImageParsedSize = RUIHelperFunctions.parseSizeFromURL(commentFeed.commentImagePath);
                ((FeedInfoManager) mInfoManager).sendNewlyAddedCommunityCommentRequest(commentFeed);
            }
        } else {
            // On a failed upload the user is offered a retry that resends the same feed and
            // format, starting again from the upload.
            CommunityModel.Feed feed = imageUploadParams.feed;
            if (feed.feedType == CommunityHeader.ModelFeedType.eCommunityFeed) {
                _showAlertForUpdateStatausResponse(false, (CommunityModel.CommunityFeed) imageUploadParams.feed, imageUploadParams.imageFormat);
            } else if (feed.feedType == CommunityHeader.ModelFeedType.eCommunityCommentFeed) {
                _showAlertForCommentAddedResponse(false, (CommunityModel.CommunityCommentFeed) imageUploadParams.feed, imageUploadParams.imageFormat);
            }
        }
    }

    @Override
    public void communityInfoManagerChangedProfileImage(CommunityInfoManager sender, String profileImagePath, boolean isSuccess) {
        if (isSuccess) {
            // The new picture is applied under the logged-in account's id, since only that user
            // can change their own picture here.
            _updateProfilePic(UserInfo.accountID, profileImagePath);
            if (getDelegate() != null) {
                getDelegate().communityViewFragmentChangedProfileImage(this, UserInfo.accountID, profileImagePath);
            }

            // Result mark, timed message, then back to eNone for the next use of the dialog.
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eSuccess;
            mActivityIndicatorView.hide("Profile picture updated", CommunityHeader.SuccessAlertTime);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
        } else {
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eFail;
            mActivityIndicatorView.hide("Failed to upload Profile Picture", CommunityHeader.FailAlertTime);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
        }
    }

    @Override
    public void communityInfoManagerPullToRefreshForDeltaChanges(CommunityInfoManager sender) {
        // Shows the refresh spinner while the manager fetches changes; the next feeds response
        // stops it.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void FIMReceivedFeedsInfoAndUsersInfo(FeedInfoManager sender, CommunityModel.FeedsInfo feedsInfo, CommunityUserInformation.CommunityUsersInformation userInfo, CommunityHeader.CommunityFailReasonType failReason) {
        // Success replaces both the feeds info and users info of the model and updates the rows in
        // _receivedFeeds.
        switch (failReason) {
            case CommunityFailReasonNone:
                mCmViewModel.isFailedToLoad = false;
                mCmViewModel.feedsInfo = feedsInfo;
                mCmViewModel.usersInfo = userInfo;
                _receivedFeeds();
                break;
            case CommunityFailReasonServerUnderMaintainence:
            case CommunityFailReasonNoInternetConnection:
            case CommunityFailReasonImproperResponse:
                mCmViewModel.isFailedToLoad = true;
                // A failed load over feeds already shown keeps them and shows no alert or info
                // text; only an empty screen gets the failure message.
                if (mCmViewModel.feedsInfo == null || !mCmViewModel.feedsInfo.status) {
                    showFailedMsg(failReason);
                }
                _handleFailCase();
                break;
        }
        // Whatever the result, the spinner stops and pull-to-refresh is enabled.
        mSwipeRefreshLayout.setRefreshing(false);
        _enablePullToRefreshView(true);
    }

    private void _receivedFeeds() {
        // currentFeedsCount is the number of feed rows the adapter already knows, and
        // newlyAddedFeedsCount is set by the manager for this response.
        mInfoTextView.setVisibility(View.GONE);
        switch (fragmentType) {
            case CommunityNewsFeedView:
            case CommunityProfileView:
                if (fragmentType == CommunityHeader.CommunityViewType.CommunityNewsFeedView) {
                    CommunityBarButtonsView barButtonsView = (CommunityBarButtonsView) mBaseView.findViewById(R.id.cm_bar_button);
                    barButtonsView.setHolderViewVisibility(View.VISIBLE);
                }
                // A count of 0 means the adapter has no feed rows yet, so the whole list is
                // redrawn and the count starts from the list size.
                if (mCmViewModel.feedsInfo.currentFeedsCount == 0) {
                    notifyDataSetChanged();
                    mCmViewModel.feedsInfo.newlyAddedFeedsCount = 0;
                    mCmViewModel.feedsInfo.currentFeedsCount = mCmViewModel.feedsInfo.feeds.size();
                } else {
                    // Profile rows are shifted by the header (when shown) and user cell, so the
                    // new range starts after them. Example: with both, 20 feeds shown and
                    // 10 new ones, the insert starts at row 22 and covers 10 rows.
                    int defaultItems = 0;
                    if (fragmentType == CommunityHeader.CommunityViewType.CommunityProfileView) {
                        defaultItems = _getProfileHeaderRowsCount();
                    }
                    // The insert uses the old count before it is updated, so the new rows are
                    // announced after the ones already shown, at the end of the list.
                    notifyItemRangeInserted(mCmViewModel.feedsInfo.currentFeedsCount + defaultItems, mCmViewModel.feedsInfo.newlyAddedFeedsCount);
                    mCmViewModel.feedsInfo.currentFeedsCount = mCmViewModel.feedsInfo.feeds.size();
                    mCmViewModel.feedsInfo.newlyAddedFeedsCount = 0;
                }
                break;
            case CommunityPostView:
                // A post screen always redraws fully, since its single post and comments may all
                // have changed.
                notifyDataSetChanged();
                // The comment button stays disabled until the post has loaded; it is found through
                // CommentButtonId. A post hidden from this user comes back without a row to show
                // or comment on.
                mToolBar.findViewById(CommentButtonId).setEnabled(!mCmViewModel.feedsInfo.feeds.isEmpty());
                if (getDelegate() != null && !mCmViewModel.feedsInfo.feeds.isEmpty()) {
                    // The freshly loaded post is passed down so screens below replace their older
                    // copy of it.
                    getDelegate().communityViewFragmentReplaceFeed(this, mCmViewModel.feedsInfo.feeds.get(0));
                }
                CommunityViewModel.CMPostViewModel postViewModel = (CommunityViewModel.CMPostViewModel) mCmViewModel;
                // Scrolls to the comment to highlight, if one was named; with none the call does
                // nothing.
                _scrollToPostId(postViewModel.scrollToPostID);
                break;
        }

        // Changes the manager collected for other posts are only forwarded down the chain here.
        if (mCmViewModel.feedsInfo.deltaChangesDict.size() > 0) {
            if (getDelegate() != null) {
                getDelegate().communityViewFragmentDeltaChanges(this, mCmViewModel.feedsInfo.deltaChangesDict);
            }
        }
    }

    @Override
    public void FIMReceivedUpdateStatusResponse(FeedInfoManager sender, CommunityModel.CommunityFeed newPost, boolean isSuccess) {
        if (isSuccess) {
            // On success the new post is added to this model, scrolled to and forwarded; on a
            // screen that does not show it the scroll finds no row and does nothing.
            _showAlertForUpdateStatausResponse(isSuccess, null, null);
            _addCommunityFeedToModel(newPost);
            _scrollToPostId(newPost.postId);
            if (getDelegate() != null) {
                getDelegate().communityViewFragmentNewPostAdded(this, newPost);
            }
        } else {
            // A failure offers a retry of the same post; the image format is not kept here, so
            // null is passed on.
            _showAlertForUpdateStatausResponse(isSuccess, newPost, null);
        }
    }

    @Override
    public void FIMReceivedCommunityLikeOrUnLikedResponse(FeedInfoManager sender, JsonWebRequestParamFactory.CommunityLikeParams likeParams, CommunityHeader.EntityUpdateStatus entityUpdateStatus) {
        // Success only forwards, since the count here was already flipped when the like was sent.
        if (entityUpdateStatus == CommunityHeader.EntityUpdateStatus.eSuccess) {
            CommunityViewFragmentDelegate delegate = getDelegate();
            if (delegate != null) {
                delegate.communityViewFragmentLikedPost(this, likeParams);
            }
        } else {
            // Flipping again undoes the early flip made when the like was sent, restoring the old
            // count and liked state.
            _invertLikesCount(likeParams);
            try {
                Toast.makeText(getActivity(), "Failed To Like", Toast.LENGTH_SHORT).show();
            } catch (NullPointerException e) {
                // The catch covers a screen whose activity is gone, where the toast cannot be
                // shown.
                Log.d("Juicer-Android", "Failed To Like");
            }
        }
    }

    @Override
    public void FIMReceivedCommunityCommentAddedResponse(FeedInfoManager sender, CommunityModel.CommunityCommentFeed newCommentFeed, boolean isSuccess) {
        if (isSuccess) {
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eSuccess;
            mActivityIndicatorView.hide("Comment added successfully", CommunityHeader.SuccessAlertTime);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
            // Comments are added only from a post screen whose post is loaded, so the post is
            // expected in this model.
            CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(newCommentFeed.postId);

            if (communityFeed == null) {
                throw new AssertionError("Didn't get feed");
            } else {
                communityFeed.actualComments.add(newCommentFeed);
                communityFeed.comments.add(newCommentFeed);
                communityFeed.commentsDict.put(newCommentFeed.commentID, newCommentFeed);
            }
            // The position is looked up after the comment has been added, so it points at the new
            // row.
            int position =_getPositionOfPostId(newCommentFeed.commentID);
            mCommunityView.getAdapter().notifyItemInserted(position);
            // Row 0, the post, is redrawn so its comment count reflects the new comment.
            mCommunityView.getAdapter().notifyItemChanged(0);
            GridLayoutManager gridLayoutManager = (GridLayoutManager) mCommunityView.getLayoutManager();
            // Row comments.size() is the last comment, since the post takes row 0; it is scrolled
            // to the top of the list. Example: with 5 comments, row 5 is shown first.
            gridLayoutManager.scrollToPositionWithOffset(communityFeed.comments.size(), 0);
            if (getDelegate() != null) {
                getDelegate().communityViewFragmentAddedNewComment(this, newCommentFeed);
            }
        } else {
            _showAlertForCommentAddedResponse(isSuccess, newCommentFeed, null);
        }
    }

    @Override
    public void FIMReceivedMessageAccessStateChangeResponse(FeedInfoManager sender, JsonWebRequestParamFactory.MessageAccessStateParams messageAccessParams, boolean isSuccessful) {
        if (isSuccessful) {
            // The new privacy is applied to this model and forwarded only after the server
            // accepted it.
            _messageAccessStateChanged(messageAccessParams.postID, messageAccessParams.accessState);
            if (getDelegate() != null) {
                getDelegate().communityViewFragmentChangedMessageAccessState(this, messageAccessParams.postID, messageAccessParams.accessState);
            }
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eSuccess;
            mActivityIndicatorView.hide("Updated post privacy", CommunityHeader.SuccessAlertTime);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
        } else {
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eFail;
            mActivityIndicatorView.hide("Failed to edit Privacy", CommunityHeader.FailAlertTime);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
        }
    }

    @Override
    public void FIMChangedPostOptionResponse(FeedInfoManager sender, CommunityModel.CommunityCellOptionData cellOptionData, boolean isSuccess) {
        // Dispatches server replies for hide, unhide and delete requests on posts and comments;
        // other option types get no reply handling here.
        switch (cellOptionData.communityCellOptionType) {
            case CommunityCellOptionTypeHidePost:
            case CommunityCellOptionTypeUnHidePost:
                _handleVisibilityOfPostResponse(isSuccess, cellOptionData);
                break;
            case CommunityCellOptionTypeDeletePost:
                _handleDeletePostResponse(isSuccess, cellOptionData);
                break;
            case CommunityCellOptionTypeHideComment:
            case CommunityCellOptionTypeUnHideComment:
                _handleVisibilityOfCommentResponse(isSuccess, cellOptionData);
                break;

            case CommunityCellOptionTypeDeleteComment:
                _handleDeleteCommentResponse(isSuccess, cellOptionData);
                break;
        }
    }

    @Override
    public void FIMEditedFeedResponse(FeedInfoManager sender, CommunityModel.Feed editedFeed, CommunityHeader.EntityUpdateStatus entityUpdateStatus) {
        if (entityUpdateStatus == CommunityHeader.EntityUpdateStatus.eSuccess) {
            // The request was sent with a copy, so the stored post or comment gets the new message
            // only now, after success.
            _updateMessageForOldFeeds(editedFeed);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eSuccess;
            if (editedFeed.feedType == CommunityHeader.ModelFeedType.eCommunityFeed) {
                mActivityIndicatorView.hide("Edited post Successfully", CommunityHeader.SuccessAlertTime);
            } else if (editedFeed.feedType == CommunityHeader.ModelFeedType.eCommunityCommentFeed) {
                mActivityIndicatorView.hide("Edited comment Successfully", CommunityHeader.SuccessAlertTime);
            }
            if (getDelegate() != null) {
                getDelegate().communityViewFragmentUpdateMessageToOldFeeds(this, editedFeed);
            }
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
        } else {
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eFail;
            if (editedFeed.feedType == CommunityHeader.ModelFeedType.eCommunityFeed) {
                mActivityIndicatorView.hide("Failed to edit Post", CommunityHeader.FailAlertTime);
            } else if (editedFeed.feedType == CommunityHeader.ModelFeedType.eCommunityCommentFeed) {
                mActivityIndicatorView.hide("Failed to edit Comment", CommunityHeader.FailAlertTime);
            }

            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
        }
    }

    @Override
    public void FIMEditProfileTagsResponse(FeedInfoManager sender, JsonWebRequestParamFactory.EditProfileTagsParams editProfileTagsParams, CommunityHeader.EntityUpdateStatus entityUpdateStatus) {
        if (entityUpdateStatus == CommunityHeader.EntityUpdateStatus.eSuccess) {
            // Applied through this screen's own handler, which also forwards the new tags down the
            // chain.
            communityViewFragmentUpdateProfileTags(this, editProfileTagsParams);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eSuccess;
            mActivityIndicatorView.hide("Profile Tags Updated", CommunityHeader.SuccessAlertTime);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
        } else {
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eFail;
            mActivityIndicatorView.hide("Failed to edit Profile Tags", CommunityHeader.FailAlertTime);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
        }
    }

    @Override
    public void FIMReceivedUsersListWhoLikedPost(FeedInfoManager sender, String postId, ArrayList usersList, CommunityHeader.CommunityFailReasonType failReasonType) {
        mInfoTextView.setVisibility(View.GONE);
        // Success stores the user list, redraws, and sends the count to the screens below, which
        // set their plus-vote counts from the list size.
        switch (failReasonType) {
            case CommunityFailReasonNone:
                mCmViewModel.isFailedToLoad = false;
                CommunityViewModel.CMPostLikedUsersListViewModel model = (CommunityViewModel.CMPostLikedUsersListViewModel) mCmViewModel;
                model.likedUsersList = usersList;
                mCommunityView.notifyDataSetChanged();
                if (getDelegate() != null) {
                    getDelegate().communityViewFragmentUpdateLikesCount(this, model.postId, model.commentId, model.likedUsersList);
                }
                break;
            case CommunityFailReasonServerUnderMaintainence:
            case CommunityFailReasonNoInternetConnection:
            case CommunityFailReasonImproperResponse:
                model = (CommunityViewModel.CMPostLikedUsersListViewModel) mCmViewModel;
                // A failure shows its message only when no list is shown yet; an existing list
                // stays.
                if (model.likedUsersList == null || model.likedUsersList.isEmpty()) {
                    mCmViewModel.isFailedToLoad = true;
                    showFailedMsg(failReasonType);
                    _handleFailCase();
                }
                break;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        _enablePullToRefreshView(true);
    }

    @Override
    public void FIMFollowMemberStatusResponse(FeedInfoManager sender, JsonWebRequestParamFactory.FollowMemberParams followMemberParams, boolean isSuccess) {
        if (isSuccess) {
            if (followMemberParams.follow) {
                // The logged-in user's shared following count changes by one, and the compound
                // assignment yields the new value for the params. Example: following 10, a follow
                // makes it 11, and 11 is carried down the chain.
                followMemberParams.followingUsersCountOfLoggedInUser = CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().followingCount += 1;
            } else {
                followMemberParams.followingUsersCountOfLoggedInUser = CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().followingCount -= 1;
            }
            // Applied here and forwarded, so every screen showing either user's counts or lists
            // can update.
            _updateFollowUnFollowMember(followMemberParams);
            if (getDelegate() != null) {
                getDelegate().communityViewFragmentChangedFollowStatus(this, followMemberParams);
            }
        } else {
            if (followMemberParams.follow) {
                Toast.makeText(getActivity(), "Failed To Follow", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Failed To Unfollow", Toast.LENGTH_SHORT).show();
            }
        }
        // Row 0 is redrawn on success and on failure, so a follow button whose state changed there
        // is redrawn either way.
        mCommunityView.getAdapter().notifyItemChanged(0);
    }

    @Override
    public void FIMChangeAccountNameResponse(CommunityInfoManager sender, String newUserName, boolean isSuccess) {

    }

    @Override
    public void cmEditPostPrivacyDialogViewChangedMessageAccessState(CMEditPostPrivacyDialogView sender, CommunityHeader.MessageAccessState accessState) {
        mActivityIndicatorView.setMessage("Updating Privacy state…");
        mActivityIndicatorView.show();
        JsonWebRequestParamFactory.MessageAccessStateParams accessStateParams = new JsonWebRequestParamFactory.MessageAccessStateParams();
        accessStateParams.accessState = accessState;
        // The dialog carries the id of the post whose privacy it edits.
        accessStateParams.postID = sender.postId;
        ((FeedInfoManager) mInfoManager).sendCommunityChangeMessageAccessStateWithPostID(accessStateParams);
    }

    @Override
    public void cmLoggedInUserDetailChangeFeedType(CMLoggedInUserDetailsView view, CommunityHeader.FeedType feedType) {
        mInfoTextView.setVisibility(View.GONE);
        // The drawer closes on every choice; the feed is rebuilt only when the chosen type differs
        // from the current one.
        mDrawerLayout.closeDrawer(mLoggedInUserDetailsView);
        if (fragmentType == CommunityHeader.CommunityViewType.CommunityNewsFeedView) {
            CommunityViewModel.CMNewsFeedViewModel newsFeedViewModel = (CommunityViewModel.CMNewsFeedViewModel) mCmViewModel;
            if (newsFeedViewModel.feedType != feedType) {
                newsFeedViewModel.feedType = feedType;
                // Old data is cleared and pull disabled before the request, so the new type's
                // feeds load from an empty list.
                _clearCompleteData();
                _enablePullToRefreshView(false);
                _sendGetCommunityFeeds(true, UserInfo.accountID, newsFeedViewModel.feedType);
                _provideSubTitle();
            }
        }
    }

    @Override
    public void cmLoggedInUserDetailClickOnProfile(CMLoggedInUserDetailsView view) {
        communityViewTappedOnProfile(mCommunityView, UserInfo.accountID);
        // Opens the logged-in user's own profile and closes the drawer.
        mDrawerLayout.closeDrawer(mLoggedInUserDetailsView);
    }

    @Override
    public boolean canOpenDrawer(RUIDrawerLayout drawerLayout) {
        // The drawer opens only when the details view says it has details to show.
        return mLoggedInUserDetailsView.canShowDetails();
    }

    @Override
    public void profileTagsFragmentSelectedTags(ProfileTagsFragment sender, ArrayList<CommunityModel.TagsInfo> selectedTags) {

        // The server takes tag ids, so the chosen tags are reduced to their ids.
        ArrayList<String> modifiedTags = new ArrayList<>();
        for (CommunityModel.TagsInfo tagsInfo : selectedTags) {
            modifiedTags.add(tagsInfo.tagId);
        }

        JsonWebRequestParamFactory.EditProfileTagsParams editProfileTagsParams = new JsonWebRequestParamFactory.EditProfileTagsParams();
        editProfileTagsParams.editProfileTags = modifiedTags;
        editProfileTagsParams.postId = sender.postId;
        ((FeedInfoManager) mInfoManager).sendCommunityEditProfileTagsRequestWithMsgId(editProfileTagsParams);
        mActivityIndicatorView.setMessage("Updating Profile Tags…");
        mActivityIndicatorView.show();
    }

    /* Initialization Part Starts here*/
    private void _initializeCMViewFragment() {
        // Order matters: the manager must exist before any request; notifications and the progress
        // dialog are set up before the login callback can start requests.
        _initializeInfoManager();
        _initializeToolBarItems();
        _registerNotifications();
        mActivityIndicatorView = new JuicerProgressDialog(getActivity());
        // Not cancelable, so the dialog stays until a response handler hides it.
        mActivityIndicatorView.setCancelable(false);
            /* Letting the communityView to know about data model, as the data model is got set before communityView initialization.
         so, to overcome communityView's first communication with data model,
         keeping the communityView ready to make communication with dataModel after it's view is created.
         and until, keeping all required initialization related work aside for communityView.*/
        mCommunityView.setCmViewModel(mCmViewModel);
        // The listener is added before the silent login request, so the LoggedIn state that starts
        // this screen's requests reaches it.
        LoginManager.sharedInstance().addListeners(this);
        LoginManager.sharedInstance().sendSilentLoginRequest();
    }

    private void _initializeInfoManager() {
        // Only the five feed-based types get a FeedInfoManager; the Q&A types listed and any other
        // type share the default case and leave it null.
        switch (fragmentType) {
            case CommunityQATagView:
            case CommunityQAView:
            case CommunityQAAllTagsView:
            case CommunityQAFAQsTagView:
            default:
                break;
            case CommunityNewsFeedView:
            case CommunityPostView:
            case CommunityFollowUsersView:
            case CommunityProfileView:
            case CommunityPostLikedUsersListView:
                mInfoManager = new FeedInfoManager(getActivity());
                mInfoManager.setDelegate(this);
                if (fragmentType == CommunityHeader.CommunityViewType.CommunityFollowUsersView) {
                    // A follow-users screen sends no account request at start and pages from lists
                    // it was handed, so the manager is given those users up front.
                    mInfoManager.setCommunityUsersInfo(mCmViewModel.usersInfo);
                }
                break;
        }
    }

    private void _initializeToolBarItems() {
        // Every type except the news feed gets a back arrow that presses back on the activity;
        // types not listed get a null title.
        boolean needBackButton = true;
        String title = null;
        switch (fragmentType) {
            case CommunityNewsFeedView:
                title = "Home";
                needBackButton = false;
                // The news feed alone gets the debug menu and a subtitle naming the current feed
                // type.
                _addDebugMenu();
                _provideSubTitle();
                break;
            case CommunityPostView:
                title = "Home : Post";
                // A post screen gets a comment button on its toolbar.
                _addCommentButtonOnToolBar();
                break;
            case CommunityFollowUsersView:
                CommunityViewModel.CMFollowUsersViewModel followUsersViewModel = (CommunityViewModel.CMFollowUsersViewModel) mCmViewModel;
                if (followUsersViewModel.cmUserType == CommunityHeader.CMUserType.CMUserTypeFollowing) {
                    title = "Following Users";
                } else {
                    title = "Followers";
                }
                break;
            case CommunityProfileView:
                CommunityViewModel.CMProfileViewModel model = (CommunityViewModel.CMProfileViewModel) mCmViewModel;
                // The profile title is the user name already known, and may be empty until
                // _receivedUserAccountDetails sets it.
                title = model.userInfo.userName;
                break;
            case CommunityPostLikedUsersListView:
                title = "Liked By";
                break;
        }
        mToolBar.setTitle(title);
        if (needBackButton) {
            // The back icon comes from another library's resources.
            mToolBar.setNavigationIcon(com.ralrarex_interfaces.R.drawable.abc_ic_ab_back_mtrl_am_alpha);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        _moveToTop();
    }

    private void _moveToTop() {
        Field titleField = null;
        try {
            // The support Toolbar keeps its title view in a private field, so reflection is the
            // only way to attach a click listener to the title. The field is filled only once
            // setTitle has received a non-empty title, which is why this runs after the title is
            // set. If the field is missing, or still empty because there is no title yet (a profile
            // opened before its name has loaded), the exception is only printed and tapping the
            // title does nothing.
            titleField = Toolbar.class.getDeclaredField("mTitleTextView");
            titleField.setAccessible(true);
            TextView barTitleView = null;
            try {
                barTitleView = (TextView) titleField.get(mToolBar);
                barTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // First visible row beyond FAKE_SCROLL_COUNT: jump to that row, then
                        // animate to the top. Example: at row 40 the list jumps to row 5 and then
                        // scrolls smoothly to 0; at row 3 it scrolls smoothly from there.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mCommunityView.getLayoutManager();
                        int visiblePos = layoutManager.findFirstVisibleItemPosition();
                        if (visiblePos > FAKE_SCROLL_COUNT) {
                            mCommunityView.scrollToPosition(FAKE_SCROLL_COUNT);
                            mCommunityView.smoothScrollToPosition(0);
                        } else {
                            mCommunityView.smoothScrollToPosition(0);
                        }
                    }
                });
            } catch (IllegalAccessException | NullPointerException e) {
                e.printStackTrace();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    private void _provideSubTitle() {
        // Only the news feed shows a subtitle; each feed type has its own text, and any other type
        // leaves the subtitle unchanged.
        if (fragmentType == CommunityHeader.CommunityViewType.CommunityNewsFeedView) {
            CommunityViewModel.CMNewsFeedViewModel model = (CommunityViewModel.CMNewsFeedViewModel) mCmViewModel;
            switch (model.feedType) {
                case ePublicPostFeed:
                    mToolBar.setSubtitle("Public Feed");
                    break;
                case eUserFollowing:
                    mToolBar.setSubtitle("My Feed");
                    break;
                case eAdminPostFeed:
                    mToolBar.setSubtitle("Admin Feed");
                    break;
                case eProblemFeed:
                    mToolBar.setSubtitle("Problem Feed");
                    break;
            }
            // The subtitle's text style is applied through a themed context after the text is set.
            mToolBar.setSubtitleTextAppearance(new ContextThemeWrapper(getActivity(), R.style.DefaultCMTextViewStyle_ToolBarSubTitleStyle), 0);
        }
    }

    private void _addCommentButtonOnToolBar() {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.DefaultCMTextViewStyle_DefaultButtonStyle);
        RUIButton commentButton = new RUIButton(contextThemeWrapper, null, 0);
        // The fixed id lets _receivedFeeds find the button later through the toolbar.
        commentButton.setId(CommentButtonId);
        commentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_comment, 0, 0, 0);
        commentButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.update_status_button_size));
        commentButton.setTextColor(getResources().getColor(R.color.Default_Sky_Blue_Color));
        // Gravity.END places the button at the toolbar's trailing edge.
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Gravity.END);
        RUIHelperFunctions.setPaddingFromDP(commentButton, 10);
        commentButton.setLayoutParams(layoutParams);
        commentButton.setOnClickListener(mOnCommentButtonPressed);
        mToolBar.addView(commentButton);
        // Enabled only when the post is already loaded, as when the screen was opened from a
        // loaded feed; otherwise _receivedFeeds enables it once the post arrives.
        if (mCmViewModel.feedsInfo != null && mCmViewModel.feedsInfo.status) {
            commentButton.setEnabled(true);
        } else {
            commentButton.setEnabled(false);
        }
    }

    private void _onCommentButtonPressed() {
        Bundle bundle = new Bundle();
        UpdateStatusParcelable parcelable = new UpdateStatusParcelable();
        // The editor opens in add-comment mode; its result is turned into a comment only on a post
        // screen, attached to that screen's post.
        parcelable.setUpdateStatusType(UpdateStatusActivity.UpdateStatusType.UpdateStatusTypeAddComment);
        bundle.putParcelable("UpdateStatusParcelableKey", parcelable);
        _createUpdateStatusActivity(bundle);
    }

    private void _addDebugMenu() {
        if (fragmentType == CommunityHeader.CommunityViewType.CommunityNewsFeedView) {
            // Group 0 is Menu.NONE, the group every debug item below is added with, so the old
            // items are removed before the menu is rebuilt and a second call does not duplicate
            // them.
            mToolBar.getMenu().removeGroup(0);
            // The menu appears only when the shared preference flag is set; the editor's debug
            // result writes it in _onUpdateStatusResult.
            boolean shouldShowDebugPopUp = JuicerApplication.sharedReadingUserDefaults.getBoolean("ENABLE_DEBUG_POP_UP_KEY", false);
            if (shouldShowDebugPopUp) {
                Menu menu = mToolBar.getMenu();
                // Each toggle item is titled with the action a tap would take, based on the
                // current flag.
                if (CommonInfo.Enable_Fail_Home_Feeds) {
                    menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "UnFail");
                } else {
                    menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Fail");
                }
                menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Reset");
                if (CommonInfo.getENABLE_TEST_FEEDS()) {
                    menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Use Production Urls");
                } else {
                    menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Use Test Urls");
                }
                if (CommonInfo.isShowingMediaView()) {
                    menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Hide Media");
                } else {
                    menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Show Media");
                }

                if (JuicerNotificationOrbPopUp.Enable_Fail_Notifications) {
                    menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "UnFail Notifications");
                } else {
                    menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Fail Notifications");
                }
                if (!JuicerNotificationOrbPopUp.Enable_No_More_Notifications) {
                    menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Finish notifications");
                }
                menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "ShowAccount");
                menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "ShowDB");
                mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Items are matched by title text, and toggle items rename themselves so
                        // the next tap does the reverse; the listener returns false for every
                        // item.
                        if (menuItem.getTitle().equals("Fail")) {
                            // The ternary flips the flag each time.
                            CommonInfo.Enable_Fail_Home_Feeds = (CommonInfo.Enable_Fail_Home_Feeds == true) ? false : true;
                            menuItem.setTitle("UnFail");
                        } else if (menuItem.getTitle().equals("UnFail")) {
                            CommonInfo.Enable_Fail_Home_Feeds = (CommonInfo.Enable_Fail_Home_Feeds == true) ? false : true;
                            menuItem.setTitle("Fail");
                        } else if (menuItem.getTitle().equals("Reset")) {
                            resetCommunityDelegate.get().resetCommunityHome();
                        } else if (menuItem.getTitle().equals("Use Production Urls")) {
                            CommonInfo.setENABLE_TEST_FEEDS(false);
                            // After switching URL sets, the reauthentication broadcast is sent as
                            // if the manager had asked for it.
                            communityInfoManagerReauthenticationReceived(mInfoManager);
                        } else if (menuItem.getTitle().equals("Use Test Urls")) {
                            CommonInfo.setENABLE_TEST_FEEDS(true);
                            communityInfoManagerReauthenticationReceived(mInfoManager);
                        } else if (menuItem.getTitle().equals("Hide Media") || menuItem.getTitle().equals("Show Media")) {
                            // Media display is flipped and the home feed is rebuilt so the change
                            // shows.
                            CommonInfo.showMediaView(CommonInfo.isShowingMediaView() ? false : true);
                            resetCommunityDelegate.get().resetCommunityHome();
                        } else if (menuItem.getTitle().equals("Fail Notifications")) {
                            menuItem.setTitle("UnFail Notifications");
                            JuicerNotificationOrbPopUp.Enable_Fail_Notifications = true;
                        } else if (menuItem.getTitle().equals("UnFail Notifications")) {
                            menuItem.setTitle("Fail Notifications");
                            JuicerNotificationOrbPopUp.Enable_Fail_Notifications = false;
                        } else if (menuItem.getTitle().equals("Finish notifications")) {
                            JuicerNotificationOrbPopUp.Enable_No_More_Notifications = true;
                        } else if (menuItem.getTitle().equals("ShowDB")) {
                            Activity activity = getActivity();
                            Intent intent = new Intent(activity, AndroidDatabaseManager.class);
                            // Opens AndroidDatabaseManager as its own activity.
                            startActivity(intent);
                        } else if (menuItem.getTitle().equals("ShowAccount")) {
                            ActionBarActivity activity = (ActionBarActivity) getActivity();
                            JuicerAccountDialog accountDialog = new JuicerAccountDialog();
                            FragmentManager fm = activity.getSupportFragmentManager();
                            // Shows the account dialog on the activity's fragment manager.
                            accountDialog.show(fm, "Account_Window");
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Implemented by whatever owns the home feed; the debug Reset and Hide/Show Media items call
     * it to rebuild the home screen.
     */
    public interface ResetCommunityDelegate {
        void resetCommunityHome();
    }

    private void _sendInitialRequests() {
        // Runs once per screen, from loginStateChanged when LoggedIn is reported.
        switch (fragmentType) {
            case CommunityNewsFeedView:
                // The news feed asks for account data with no collage users, plus the approved
                // tags when they have not loaded yet.
                _sendAccountDataRequest(UserInfo.accountID, 0);
                _sendRequestGetAllApprovedTagsAtOnce();
                break;
            case CommunityPostView:
                CommunityViewModel.CMPostViewModel postViewModel = (CommunityViewModel.CMPostViewModel) mCmViewModel;
                // A post screen handed its post sends nothing; one opened by id asks the server
                // for the post.
                if (postViewModel.shouldSendWebRequestForPost) {
                    FeedInfoManager feedInfoManager = (FeedInfoManager) mInfoManager;
                    feedInfoManager.sendGetCommunityPostFeedDataRequestOfType(CommunityHeader.FeedType.ePostOnly, postViewModel.postID);
                }
                // Opened from a comment tap, the screen goes straight to the comment editor.
                if (postViewModel.needFirstResponder) {
                    _onCommentButtonPressed();
                }
                // Scrolls to the comment to highlight if it is already present; a post still
                // loading is scrolled again in _receivedFeeds.
                _scrollToPostId(postViewModel.scrollToPostID);
                break;
            case CommunityFollowUsersView:
                // A follow-users screen starts from the users it was given and sends nothing at
                // start.
                break;
            case CommunityProfileView:
                CommunityViewModel.CMProfileViewModel profileViewModel = (CommunityViewModel.CMProfileViewModel) mCmViewModel;
                // A profile asks for its user's account data with the collage limit for following
                // and follower users.
                _sendAccountDataRequest(profileViewModel.userInfo.userID, CommunityHeader.FollowingAndFollowerUsersCountInProfileView);
                break;
            case CommunityPostLikedUsersListView:
                CommunityViewModel.CMPostLikedUsersListViewModel model = (CommunityViewModel.CMPostLikedUsersListViewModel) mCmViewModel;
                if (model.commentId != null) {
                    ((FeedInfoManager) mInfoManager).sendGetListOfUserWhoLikedPost(model.commentId);
                } else {
                    ((FeedInfoManager) mInfoManager).sendGetListOfUserWhoLikedPost(model.postId);
                }
                break;
        }
    }

    private void _registerNotifications() {
        // Only news feed screens listen for workbench notification taps; _deRegisterNotification
        // removes the same receiver for the same type.
        switch (fragmentType) {
            case CommunityNewsFeedView:
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mOnClickWorkbenchNotification,
                        new IntentFilter("WorkbenchOnClickNotification"));
                break;
            case CommunityQAView:
                break;
            default:
                break;
        }
    }

    private void _deRegisterNotification() {
        switch (fragmentType) {
            case CommunityNewsFeedView:
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mOnClickWorkbenchNotification);
                break;
        }
    }

    private void _enablePullToRefreshView(boolean shouldEnable) {
        // follow user view will have no pullToRefreshVIew
        if (fragmentType == CommunityHeader.CommunityViewType.CommunityFollowUsersView) {
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(shouldEnable);
        }
    }

    private void showInfoTextViewForFail() {
        String failString = "";
        // Each type has its own failure text; a follow-users screen with any other list type gets
        // an empty text, and the info view is then left hidden.
        switch (fragmentType) {
            case CommunityNewsFeedView:
                failString = "Failed to load News feed. Please pull down to refresh.";
                break;
            case CommunityPostView:
                failString = "Failed to load Post. Please pull down to refresh.";
                break;
            case CommunityFollowUsersView:
                CommunityViewModel.CMFollowUsersViewModel followUsersViewModel = (CommunityViewModel.CMFollowUsersViewModel) mCmViewModel;
                switch (followUsersViewModel.cmUserType) {
                    case CMUserTypeFollowing:
                        failString = "Failed to load Following info. Please pull down to refresh.";
                        break;
                    case CMUserTypeFollower:
                        failString = "Failed to load Followers info. Please pull down to refresh.";
                        break;
                }
                break;
            case CommunityProfileView:
                failString = "Failed to load Profile info. Please pull down to refresh.";
                break;
            case CommunityPostLikedUsersListView:
                failString = "Failed to load users list. Please pull down to refresh.";
                break;
            case CommunityQAView:
            case CommunityQATagView:
                failString = "Failed to load Q&A info. Please pull down to refresh.";
                break;
            case CommunityQAPostView:
                failString = "Failed to load Q&A Post info. Please pull down to refresh.";
                break;
            case CommunityQASearchView:
                failString = "Failed to load Q&A Search info. Please pull down to refresh.";
                break;
            case CommunityQAFAQsView:
                failString = "Failed to load Q&A FAQs info. Please pull down to refresh.";
                break;
            case CommunityQAFAQsTagView:
                failString = "Failed to load Q&A FAQs Tag info. Please pull down to refresh.";
                break;
            case CommunityQAAllTagsView:
                failString = "Failed to load Q&A All Tags info. Please pull down to refresh.";
                break;
        }
        if (failString != null && failString.length() > 0) {
            mInfoTextView.setVisibility(View.VISIBLE);
            mInfoTextView.setText(failString);
            int topPadding = 0;
            // On a profile the text is pushed down by a padding taken from a dimension resource;
            // other types use no top padding.
            if (fragmentType == CommunityHeader.CommunityViewType.CommunityProfileView) {
                topPadding = RUIHelperFunctions.dpToPx((int) getResources().getDimension(R.dimen.info_view_top_padding));
            }
            mInfoTextView.setPadding(0, topPadding, 0, 0);
        }
    }

    private void showFailedMsg(CommunityHeader.CommunityFailReasonType failReason) {
        // Each failure reason shows its own alert and then the info text; CommunityFailReasonNone
        // shows nothing.
        switch (failReason) {
            case CommunityFailReasonNone:
                break;
            case CommunityFailReasonServerUnderMaintainence:
                JuicerAlertViewManager.getInstance().showAlertOfType(JuicerAlertViewManager.JuicerAlertViewType.CommunityServerDown, getActivity(), null, null);
                showInfoTextViewForFail();
                break;
            case CommunityFailReasonNoInternetConnection:
                JuicerAlertViewManager.getInstance().showAlertOfType(JuicerAlertViewManager.JuicerAlertViewType.NoInternetConnection, getActivity(), null, null);
                showInfoTextViewForFail();
                break;
            case CommunityFailReasonImproperResponse:
                JuicerAlertViewManager.getInstance().showAlertOfType(JuicerAlertViewManager.JuicerAlertViewType.FailedToProcessRequest, getActivity(), null, null);
                showInfoTextViewForFail();
                break;
        }
    }

    private void _handleFailCase() {
        // The footer is redrawn with its progress bar flag cleared, and a profile also redraws row
        // 0 so its header shows the failure.
        mCmViewModel.shouldHideFooterProgressBar = false;
        mCommunityView.notifyFooterViewChanged();
        if (fragmentType == CommunityHeader.CommunityViewType.CommunityProfileView) {
            mCommunityView.getAdapter().notifyItemChanged(0);
        }
    }

    private CommunityViewFragment _createCMViewFragment(CommunityHeader.CommunityViewType fragmentType) {
        // The pushing screen becomes the new screen's delegate, so everything it changes is
        // forwarded back here; the caller sets the model before committing.
        CommunityViewFragment communityViewFragment = new CommunityViewFragment();
        communityViewFragment.setDelegate(this);
        communityViewFragment.setFragmentType(fragmentType);
        return communityViewFragment;
    }

    private void _pushCommunityPostFragment(String postId, boolean shouldSendWebRequest, boolean isCallFromCommentButton, String highlightPostId) {
        // A post screen asked to open the post it already shows does not push another copy of
        // itself.
        if (fragmentType == CommunityHeader.CommunityViewType.CommunityPostView && (((CommunityViewModel.CMPostViewModel) mCmViewModel).postID.equalsIgnoreCase(postId))) {
            if (isCallFromCommentButton) {
                _onCommentButtonPressed();
            } else if (highlightPostId != null) {
                CommunityViewModel.CMPostViewModel postViewModel = (CommunityViewModel.CMPostViewModel) mCmViewModel;
                postViewModel.scrollToPostID = highlightPostId;
                postViewModel.shouldScrollToCell = true;
                boolean didScroll = _scrollToPostId(highlightPostId);
                // If the comment is not in the loaded post, the screen scrolls to the post, shows
                // the spinner and reloads, and _receivedFeeds then scrolls to the stored comment.
                if (!didScroll && (postViewModel.feedsInfo != null && postViewModel.feedsInfo.status)) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    _scrollToPostId(postViewModel.postID);
                    communityViewScrolledDownToLoadNewContents();
                }
            }
        } else {
            CommunityViewFragment communityPostFragment = _createCMViewFragment(CommunityHeader.CommunityViewType.CommunityPostView);
            CommunityViewModel.CMPostViewModel postViewModel = new CommunityViewModel.CMPostViewModel();
            postViewModel.postID = postId;
            postViewModel.needFirstResponder = isCallFromCommentButton;
            postViewModel.shouldSendWebRequestForPost = shouldSendWebRequest;
            postViewModel.scrollToPostID = highlightPostId;
            postViewModel.shouldScrollToCell = true;
            // Without a web request the new screen is built from this screen's copy of the post;
            // if this model does not hold the post, nothing is pushed.
            if (!shouldSendWebRequest) {
                CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(postId);
                if (communityFeed == null) {
                    return;
                }
                // The new screen gets its own copy of the post, in a feeds info marked loaded and
                // with no more feeds to fetch.
                CommunityModel.CommunityFeed duplicateFeed = communityFeed.copy(null);
                postViewModel.hasNoMoreFeeds = true;
                CommunityModel.FeedsInfo feedsInfo = new CommunityModel.FeedsInfo();
                feedsInfo.status = true;
                feedsInfo.feeds.add(duplicateFeed);
                feedsInfo.actualFeeds.add(duplicateFeed);
                feedsInfo.feedsDict.put(duplicateFeed.postId, duplicateFeed);
                postViewModel.feedsInfo = feedsInfo;
                // The users info object is shared with the new screen, not copied.
                postViewModel.usersInfo = mCmViewModel.usersInfo;
            }
            communityPostFragment.setCmViewModel(postViewModel);
            // Opened for commenting, the screen is committed without the slide animation;
            // otherwise it slides in.
            if (isCallFromCommentButton) {
                _commitFragment(communityPostFragment, false);
            } else {
                _commitFragment(communityPostFragment, true);
            }
        }

    }

    private void _pushProfileViewFragment(String userID) {
        boolean shouldOpenProileView = true;
        // Tapping the user whose profile this screen shows does nothing.
        if (fragmentType == CommunityHeader.CommunityViewType.CommunityProfileView) {
            CommunityViewModel.CMProfileViewModel currentProfileViewModel = (CommunityViewModel.CMProfileViewModel) mCmViewModel;
            if (currentProfileViewModel.userInfo.userID.equalsIgnoreCase(userID)) {
                shouldOpenProileView = false;
            }
        }
        if (shouldOpenProileView) {
            CommunityViewFragment communityProfileFragment = _createCMViewFragment(CommunityHeader.CommunityViewType.CommunityProfileView);
            CommunityViewModel.CMProfileViewModel profileViewModel = new CommunityViewModel.CMProfileViewModel();
            // The user's known data is taken from this screen's users info; an unknown user gets a
            // new object holding only the id, and the rest arrives with the profile's account
            // request.
            CommunityUserInformation userInformation = mCmViewModel.usersInfo.getUserInformationFromUserID(userID);
            if (userInformation == null) {
                userInformation = new CommunityUserInformation();
                userInformation.userID = userID;
            }
            // Membership level and designation are cleared on the user object before the profile
            // screen gets it.
            userInformation.membershipLevel = null;
            userInformation.membershipDesignation = null;
            profileViewModel.userInfo = userInformation;
            // A profile shows the feeds of its own user.
            profileViewModel.feedType = CommunityHeader.FeedType.eUserSpecific;
            communityProfileFragment.setCmViewModel(profileViewModel);
            _commitFragment(communityProfileFragment, true);
        }
    }

    private void _commitFragment(Fragment fragment, boolean needAnimation) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (needAnimation) {
            // The four animations are for entering, leaving, popping back in and popping out.
            fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
        }
        // The new screen is added, not swapped in, to the container with mBaseView's id, so the
        // screens below stay in place, and the back stack entry lets back pop it.
        fragmentTransaction.add(mBaseView.getId(), fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        // The tab widget is asked to show each time a screen is pushed.
        showTabWidget(true);
    }

    private void _sendGetCommunityFeeds(boolean shouldLoadNewFeeds, String targetUserId, CommunityHeader.FeedType feedType) {
        FeedInfoManager feedInfoManager = (FeedInfoManager) mInfoManager;
        // true asks for newer feeds, false for older ones, for the given user and feed type.
        feedInfoManager.sendGetCommunityFeedsRequest(shouldLoadNewFeeds, targetUserId, feedType);
    }

    private void _sendAccountDataRequest(String targetUserId, int limitOfFollowingAndFollowerUsers) {
        JsonWebRequestParamFactory.AccountDataInfoParams accountDataInfoParams = new JsonWebRequestParamFactory.AccountDataInfoParams();
        accountDataInfoParams.limitOfFollowingAndFollowerUsers = limitOfFollowingAndFollowerUsers;
        // Account data always starts from the first page: offset 0, an empty start row, and all
        // kinds of user data.
        accountDataInfoParams.offset = 0;
        accountDataInfoParams.startRow = "";
        accountDataInfoParams.targetUserId = targetUserId;
        accountDataInfoParams.typeOfUserData = CommunityHeader.TypeOfUserData.TypeOfUserDataAll;
        mInfoManager.sendGetAccountDataInfoRequest(accountDataInfoParams);
    }

    private void _sendRequestGetAllApprovedTagsAtOnce() {
        // Sent only while the shared tag info has not loaded; the shared info is common to all
        // screens.
        if (CommunityModel.AllApprovedTagsInfo.sharedTagsInfo().status == false) {
            mInfoManager.sendRequestGetAllApprovedTagsAtOnce();
        }
    }

    private void _reloadTheFeed(String postId) {
        int position = _getPositionOfPostId(postId);
        // Rows that are not shown on this screen give -1 and are skipped.
        if (position != -1) {
            mCommunityView.getAdapter().notifyItemChanged(position);
        }
    }

    private int _getPositionOfPostId(String postId) {
        int position = -1;
        // Returns -1 when the model or feed info is missing, for Q&A and liked-by types, and for
        // ids this screen does not show.
        if (mCmViewModel != null && mCmViewModel.feedsInfo != null) {
            switch (fragmentType) {
                case CommunityQAView:
                    break;
                case CommunityQATagView:
                    break;
                case CommunityQAFAQsView:
                    break;
                case CommunityQAFAQsTagView:
                    break;
                case CommunityNewsFeedView: {
                    CommunityModel.Feed feed = mCmViewModel.feedsInfo.feedsDict.get(postId);
                    if (feed != null) {
                        // On the news feed the row is the feed's index in the visible feeds list.
                        position = mCmViewModel.feedsInfo.feeds.indexOf(feed);
                    }
                    break;
                }
                case CommunityPostView: {
                    CommunityModel.Feed feed = mCmViewModel.feedsInfo.feedsDict.get(postId);
                    if (feed != null) {
                        position = mCmViewModel.feedsInfo.feeds.indexOf(feed);
                    } else if (mCmViewModel.feedsInfo.feeds.size() != 0) { // May be it has comment Id
                        CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feeds.get(0);
                        CommunityModel.CommunityCommentFeed commentFeed = (CommunityModel.CommunityCommentFeed) communityFeed.commentsDict.get(postId);
                        if (commentFeed != null) {
                            position = communityFeed.comments.indexOf(commentFeed) + 1;// 1 for topic
                        }
                    }
                    break;
                }
                case CommunityPostLikedUsersListView:
                    break;
                case CommunityProfileView: {
                    CommunityModel.Feed feed = mCmViewModel.feedsInfo.feedsDict.get(postId);
                    if (feed != null) {
                        // On a profile, feed rows come after the profile rows. Example: a feed at
                        // index 3 with both profile rows is row 5.
                        position = mCmViewModel.feedsInfo.feeds.indexOf(feed) + _getProfileHeaderRowsCount();
                    }
                    break;
                }
            }
        }
        return position;
    }

    private int _getProfileHeaderRowsCount() {
        // One row when the profile info cell is hidden, two otherwise.
        return ((CommunityViewModel.CMProfileViewModel) mCmViewModel).isProfileInfoCellHidden() ? 1 : 2;
    }

    /*Initialization Part Ends here*/

    /* Update Status Part Starts Here*/
    private void _createUpdateStatusActivity(Bundle bundle) {
        // The editor is opened with the bundle's parcelable and replies under
        // RESULT_UPDATE_STATUS.
        Intent intent = new Intent(getActivity(), UpdateStatusActivity.class);
        intent.putExtras(bundle);
        // The editor is started for the tab that holds this screen, so the tab's
        // onActivityResult hands the returned parcelable to the screen on top.
        Fragment fragment = getParentFragment();
        getActivity().startActivityFromFragment(fragment, intent, CommunityHeader.RESULT_UPDATE_STATUS);
    }

    private void _onUpdateStatusResult(UpdateStatusParcelable parcelable) {
        // A debug-related result stores the debug flag and rebuilds the debug menu instead of
        // posting anything.
        if (parcelable.isDebugRelated()) {
            JuicerApplication.sharedWritingUserDefaults.putBoolean("ENABLE_DEBUG_POP_UP_KEY", parcelable.getShouldEnableDebugPopUp());
            JuicerApplication.sharedWritingUserDefaults.apply();
            _addDebugMenu();
        } else {
            UpdateStatusActivity.UpdateStatusType updateStatusType = parcelable.getUpdateStatusType();
            switch (updateStatusType) {
                case UpdateStatusTypeUpdateStatus:
                case UpdateStatusTypeAddPhoto:
                case UpdateStatusTypeAddVideo: {
                    CommunityModel.CommunityFeed communityFeed = CommunityModel.CommunityFeed.createCommunityFeedFromUpdateStatusParcelable(parcelable);
                    // A private post from a profile is addressed to the profile's owner with
                    // custom access.
                    if (parcelable.isPrivatePost() && fragmentType == CommunityHeader.CommunityViewType.CommunityProfileView) {
                        communityFeed.privateMsgToUserId = ((CommunityViewModel.CMProfileViewModel) mCmViewModel).userInfo.userID;
                        communityFeed.typeOfAccess = CommunityHeader.MessageAccessState.eCustom;
                    }
                    _sendWebRequestNewCMPostAdded(communityFeed, parcelable.getmImageType());
                    break;
                }
                case UpdateStatusTypeAddComment:
                    // A comment is handled only on a post screen and is attached to that screen's
                    // single post, at index 0 of its feeds.
                    if (fragmentType == CommunityHeader.CommunityViewType.CommunityPostView) {
                        CommunityModel.CommunityCommentFeed commentFeed = CommunityModel.CommunityCommentFeed.createCommunityCommentFeedFromUpdateStatusParcelable(parcelable);
                        CommunityModel.CommunityFeed feed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feeds.get(0);
                        commentFeed.postId = feed.postId;
                        _sendWebRequestNewCMCommentAdded(commentFeed, parcelable.getmImageType());
                    }
                    break;
                case UpdateStatusTypeEditCommunityPost:
                    _editThisCommunityPost(parcelable);
                    break;
                case UpdateStatusTypeEditCommunityComment:
                    _editThisCommunityComment(parcelable);
                    break;
            }
        }
    }

    private void _sendWebRequestNewCMPostAdded(CommunityModel.CommunityFeed communityFeed, Bitmap.CompressFormat imageType) {
        // The progress dialog stays up until the post response, or the image upload's failure,
        // hides it.
        mActivityIndicatorView.setMessage("Updating Status…");
        mActivityIndicatorView.show();
        FeedInfoManager feedInfoManager = (FeedInfoManager) mInfoManager;
        // With an image the upload goes first and communityInfoManagerReceivedUploadImageWithFeed
        // sends the post afterwards; without one the post is sent at once.
        if (communityFeed.postImagePath != null) {
            JsonWebRequestParamFactory.ImageUploadParams imageUploadParams = new JsonWebRequestParamFactory.ImageUploadParams();
            imageUploadParams.requestType = CommunityHeader.UploadImageRequestType.UploadImageRequestTypePost;
            imageUploadParams.imagePath = communityFeed.postImagePath;
            imageUploadParams.imageFormat = imageType;
            // PNG images are named image.png and every other format image.jpg.
            if (imageUploadParams.imageFormat == Bitmap.CompressFormat.PNG) {
                imageUploadParams.imageName = "image.png";
            } else {
                imageUploadParams.imageName = "image.jpg";
            }
            imageUploadParams.feed = communityFeed;
            _uploadImage(imageUploadParams);
        } else {
            feedInfoManager.sendNewlyAddedCommunityPostRequest(communityFeed);
        }
    }

    private void _uploadImage(JsonWebRequestParamFactory.ImageUploadParams imageUploadParams) {
        mInfoManager.sendCommunityUploadImageRequest(imageUploadParams);
    }

    private void _sendWebRequestNewCMCommentAdded(CommunityModel.CommunityCommentFeed commentFeed, Bitmap.CompressFormat imageType) {
        mActivityIndicatorView.setMessage("Adding Comment…");
        mActivityIndicatorView.show();
        FeedInfoManager feedInfoManager = (FeedInfoManager) mInfoManager;
        // Same two-step path as for posts: with an image the upload goes first and the comment is
        // sent from the upload callback.
        if (commentFeed.commentImagePath != null) {
            JsonWebRequestParamFactory.ImageUploadParams imageUploadParams = new JsonWebRequestParamFactory.ImageUploadParams();
            imageUploadParams.requestType = CommunityHeader.UploadImageRequestType.UploadImageRequestTypeComment;
            imageUploadParams.imagePath = commentFeed.commentImagePath;
            imageUploadParams.imageName = imageType == Bitmap.CompressFormat.PNG ? "image.png" : "image.jpg";
            imageUploadParams.imageFormat = imageType;
            imageUploadParams.feed = commentFeed;
            _uploadImage(imageUploadParams);
        } else {
            feedInfoManager.sendNewlyAddedCommunityCommentRequest(commentFeed);
        }
    }
    /*Update status part Ends Here*/

    /* setNewsFeed Part Starts Here*/
    private void _clearCompleteData() {
        // Only the news feed is cleared, when the drawer changes its feed type.
        switch (fragmentType) {
            case CommunityNewsFeedView:
                CommunityViewModel.CMNewsFeedViewModel newsFeedViewModel = (CommunityViewModel.CMNewsFeedViewModel) mCmViewModel;
                CommunityBarButtonsView barButtonsView = (CommunityBarButtonsView) mBaseView.findViewById(R.id.cm_bar_button);
                barButtonsView.setHolderViewVisibility(View.INVISIBLE);
                // With feeds loaded, all feeds and every users structure are emptied, users info
                // is assumed present, and status is set to false so the screen counts as not
                // loaded.
                if (newsFeedViewModel.feedsInfo != null) {
                    newsFeedViewModel.feedsInfo.feeds.clear();
                    newsFeedViewModel.feedsInfo.actualFeeds.clear();
                    newsFeedViewModel.feedsInfo.feedsDict.clear();
                    newsFeedViewModel.usersInfo.allUsersInfoDict.clear();
                    newsFeedViewModel.usersInfo.followersInfo.clear();
                    newsFeedViewModel.usersInfo.followersInfoArray.clear();
                    newsFeedViewModel.usersInfo.followingUsersInfo.clear();
                    newsFeedViewModel.usersInfo.followingUsersInfoArray.clear();
                    newsFeedViewModel.hasNoMoreFeeds = false;
                    newsFeedViewModel.feedsInfo.status = false;
                    newsFeedViewModel.usersInfo.clearCompleteData();
                }
                // The failure flag is cleared and the list redrawn empty while the new feed type
                // loads.
                newsFeedViewModel.isFailedToLoad = false;
                mCommunityView.notifyDataSetChanged();
                break;
        }
    }
/* setNewsFeed Part Ends Here*/

    /*Cell Option Part Starts Here*/
    private void _editPostOptionSelected(CommunityModel.CommunityCellOptionData cellOptionData) {
        Bundle bundle = new Bundle();
        UpdateStatusParcelable parcelable = new UpdateStatusParcelable();
        // A post edit sends the message and post id; a comment edit sends the message, the parent
        // post id, the comment id and whether it is an admin note. If the post or comment is not
        // found, the editor is not opened.
        if (cellOptionData.communityCellOptionType == CommunityHeader.CommunityCellOptionType.CommunityCellOptionTypeEditPost) {
            parcelable.setUpdateStatusType(UpdateStatusActivity.UpdateStatusType.UpdateStatusTypeEditCommunityPost);
            CommunityModel.Feed feed = mCmViewModel.feedsInfo.feedsDict.get(cellOptionData.postId);
            if (feed == null) {
                return;
            }
            parcelable.setMessage(feed.message);
            parcelable.setPostId(cellOptionData.postId);
        } else if (cellOptionData.communityCellOptionType == CommunityHeader.CommunityCellOptionType.CommunityCellOptionTypeEditComment) {
            parcelable.setUpdateStatusType(UpdateStatusActivity.UpdateStatusType.UpdateStatusTypeEditCommunityComment);
            CommunityModel.CommunityFeed feed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(cellOptionData.parentPostId);
            if (feed == null) {
                return;
            }
            CommunityModel.CommunityCommentFeed commentFeed = (CommunityModel.CommunityCommentFeed) feed.commentsDict.get(cellOptionData.postId);
            if (commentFeed == null) {
                return;
            }
            parcelable.setMessage(commentFeed.message);
            parcelable.setPostId(cellOptionData.parentPostId);
            parcelable.setCommentId(cellOptionData.postId);
            parcelable.setAdminNote(commentFeed.isAdminNote);
        }
        bundle.putParcelable("UpdateStatusParcelableKey", parcelable);
        // The editor returns its changes under RESULT_UPDATE_STATUS, where _editThisCommunityPost
        // or _editThisCommunityComment picks them up.
        _createUpdateStatusActivity(bundle);
    }

    private void _editThisCommunityPost(UpdateStatusParcelable parcelable) {
        String message = parcelable.getMessage();
        CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(parcelable.getPostId());
        if (communityFeed != null) {
            // A copy carries the new message, so the stored post keeps its text until
            // FIMEditedFeedResponse reports success.
            CommunityModel.CommunityFeed editedCommunityFeed = communityFeed.copy(null);
            editedCommunityFeed.message = message;
            editedCommunityFeed.generateSpanMessage();
            ((FeedInfoManager) mInfoManager).sendCommunityEditPostRequest(editedCommunityFeed);
            mActivityIndicatorView.setMessage("Editing Post…");
            mActivityIndicatorView.show();
        }
    }

    private void _editThisCommunityComment(UpdateStatusParcelable parcelable) {
        CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(parcelable.getPostId());
        if (communityFeed != null) {
            CommunityModel.CommunityCommentFeed oldCommentFeed = (CommunityModel.CommunityCommentFeed) communityFeed.commentsDict.get(parcelable.getCommentId());
            // The same for comments: the edit goes out on a copy and the stored comment changes
            // only on success.
            CommunityModel.CommunityCommentFeed editedCommentFeed = oldCommentFeed.copy();
            editedCommentFeed.message = parcelable.getMessage();
            editedCommentFeed.generateSpanMessage();
            ((FeedInfoManager) mInfoManager).sendCommunityEditPostRequest(editedCommentFeed);
            mActivityIndicatorView.setMessage("Editing Comment…");
            mActivityIndicatorView.show();
        }
    }

    private void _changeVisibilityPostOptionSelected(CommunityModel.CommunityCellOptionData cellOptionData) {
        // visibility true means the post is being unhidden, false that it is being hidden.
        if (cellOptionData.visibility) {
            mActivityIndicatorView.setMessage("Unhiding Post…");
        } else {
            mActivityIndicatorView.setMessage("Hiding Post…");
        }
        mActivityIndicatorView.show();
        ((FeedInfoManager) mInfoManager).sendCommunityRequestWithSelectedOption(cellOptionData);
    }

    private void _handleVisibilityOfPostResponse(boolean isSuccess, CommunityModel.CommunityCellOptionData cellOptionData) {
        if (isSuccess) {
            // On success the model changes and the change is forwarded; on failure only the
            // failure message is shown.
            _changePostVisibility(cellOptionData);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eSuccess;
            if (cellOptionData.visibility) {
                mActivityIndicatorView.hide("Post Unhidden successfully", CommunityHeader.SuccessAlertTime);
            } else {
                mActivityIndicatorView.hide("Post hidden successfully", CommunityHeader.SuccessAlertTime);
            }
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
            if (getDelegate() != null) {
                getDelegate().communityViewFragmentCellOptionsChanged(this, cellOptionData);
            }
        } else {
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eFail;
            if (cellOptionData.visibility) {
                mActivityIndicatorView.hide("Failed to unhide Post", CommunityHeader.FailAlertTime);
            } else {
                mActivityIndicatorView.hide("Failed to hide Post", CommunityHeader.FailAlertTime);
            }
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
        }
    }

    private void _changePostVisibility(CommunityModel.CommunityCellOptionData cellOptionData) {
        CommunityModel.Feed feedToHide = mCmViewModel.feedsInfo.feedsDict.get(cellOptionData.postId);
        if (feedToHide != null) {
            // The post keeps its row, with its visible flag changed, and the row is redrawn.
            feedToHide.isVisible = cellOptionData.visibility;
            _reloadTheFeed(feedToHide.postId);
        }
    }

    private void _deletePostOptionSelected(CommunityModel.CommunityCellOptionData cellOptionData) {
        mActivityIndicatorView.setMessage("Removing Post…");
        mActivityIndicatorView.show();
        ((FeedInfoManager) mInfoManager).sendCommunityRequestWithSelectedOption(cellOptionData);
    }

    private void _handleDeletePostResponse(boolean isSuccess, CommunityModel.CommunityCellOptionData cellOptionData) {
        if (isSuccess) {
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eSuccess;
            mActivityIndicatorView.hide("Post Deleted", CommunityHeader.SuccessAlertTime);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
            // The post is removed before anything else; on a post screen showing that post,
            // _deleteThePost raises the pop flag instead of removing a row.
            _deleteThePost(cellOptionData.postId);
            if (fragmentType == CommunityHeader.CommunityViewType.CommunityPostView) {
                // The flag is raised again and consumed at once, so the post screen pops after
                // this callback.
                mShouldPopFragment = true;
                onFragmentWillAppear();
            }
            if (getDelegate() != null) {
                // Screens below remove the post too when the forwarded option reaches them.
                getDelegate().communityViewFragmentCellOptionsChanged(this, cellOptionData);
            }
        } else {
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eFail;
            mActivityIndicatorView.hide("Failed to delete Post", CommunityHeader.FailAlertTime);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
        }
    }

    private void _editPrivacyOptionSelected(CommunityModel.CommunityCellOptionData cellOptionData) {
        CMEditPostPrivacyDialogView postPrivacyDialogView = new CMEditPostPrivacyDialogView();
        postPrivacyDialogView.setDelegate(this);
        CommunityModel.CommunityFeed feed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(cellOptionData.postId);
        if (feed != null) {
            // The dialog starts from the post's current access state; if the post is not found, no
            // dialog is shown.
            postPrivacyDialogView.setMessageAccessState(feed.typeOfAccess);
            postPrivacyDialogView.postId = feed.postId;
            postPrivacyDialogView.show(getFragmentManager(), "Edit Privacy");
        }
    }

    private void _messageAccessStateChanged(String postId, CommunityHeader.MessageAccessState accessState) {
        CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(postId);
        if (communityFeed != null) {
            communityFeed.typeOfAccess = accessState;
            // The new access state is stored and the post row redrawn.
            _reloadTheFeed(communityFeed.postId);
        }
    }

    private void _editProfileTagsOptionSelected(CommunityModel.CommunityCellOptionData cellOptionData) {
        ProfileTagsFragment profileTagsFragment = new ProfileTagsFragment();
        // The tags screen offers the approved target-include tags.
        profileTagsFragment.setTagsType(CommunityHeader.QATagType.QATagTypeTargetTagInclude);
        profileTagsFragment.setDelegate(this);
        ArrayList<CommunityModel.TagsInfo> tags = CommunityModel.AllApprovedTagsInfo.sharedTagsInfo().arrayOfTargetIncludeTags;
        profileTagsFragment.setArrayOfTagsInfo(tags);
        CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(cellOptionData.postId);
        if (communityFeed != null) {
            profileTagsFragment.postId = communityFeed.postId;
            if (communityFeed.includeProfileTagIds != null) {
                ArrayList<CommunityModel.TagsInfo> selectedTags = new ArrayList<>();
                // The post's saved tag ids are turned into tag objects to preselect; ids with no
                // matching approved tag are skipped.
                for (String tagId : communityFeed.includeProfileTagIds) {
                    CommunityModel.TagsInfo tagInfo = CommunityModel.AllApprovedTagsInfo.getIncludeTagInfo(tagId);
                    if (tagInfo != null) {
                        selectedTags.add(tagInfo);
                    }
                }
                profileTagsFragment.setSelectedTagsInfo(selectedTags);
            }
            // The tags screen is pushed only when the post is found, and reports the chosen tags
            // back through profileTagsFragmentSelectedTags.
            _commitFragment(profileTagsFragment, true);
        }
    }

    private void _changeVisibilityCommentOptionSelected(CommunityModel.CommunityCellOptionData cellOptionData) {
        // As with posts, visibility true means unhiding and false hiding.
        if (cellOptionData.visibility) {
            mActivityIndicatorView.setMessage("Unhiding Comment…");
        } else {
            mActivityIndicatorView.setMessage("Hiding Comment…");
        }
        mActivityIndicatorView.show();
        ((FeedInfoManager) mInfoManager).sendCommunityRequestWithSelectedOption(cellOptionData);
    }

    private void _handleVisibilityOfCommentResponse(boolean isSuccess, CommunityModel.CommunityCellOptionData cellOptionData) {
        if (isSuccess) {
            _changeCommentVisibility(cellOptionData);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eSuccess;
            if (cellOptionData.visibility) {
                mActivityIndicatorView.hide("Comment Unhidden successfully", CommunityHeader.SuccessAlertTime);
            } else {
                mActivityIndicatorView.hide("Comment hidden successfully", CommunityHeader.SuccessAlertTime);
            }
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
            if (getDelegate() != null) {
                getDelegate().communityViewFragmentCellOptionsChanged(this, cellOptionData);
            }
        } else {
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eFail;
            if (cellOptionData.visibility) {
                mActivityIndicatorView.hide("Failed to unhide Comment", CommunityHeader.FailAlertTime);
            } else {
                mActivityIndicatorView.hide("Failed to hide Comment", CommunityHeader.FailAlertTime);
            }
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
        }
    }

    private void _changeCommentVisibility(CommunityModel.CommunityCellOptionData cellOptionData) {
        CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(cellOptionData.parentPostId);
        if (communityFeed != null) {
            CommunityModel.CommunityCommentFeed commentFeedToDelete = (CommunityModel.CommunityCommentFeed) communityFeed.commentsDict.get(cellOptionData.postId);
            if (commentFeedToDelete != null) {
                // Only the comment's visible flag changes, and its row is redrawn where it has
                // one.
                commentFeedToDelete.isVisible = cellOptionData.visibility;
                _reloadTheFeed(cellOptionData.postId);
            }
        }
    }

    private void _deleteCommentOptionSelected(CommunityModel.CommunityCellOptionData cellOptionData) {
        mActivityIndicatorView.setMessage("Removing Comment…");
        mActivityIndicatorView.show();
        ((FeedInfoManager) mInfoManager).sendCommunityRequestWithSelectedOption(cellOptionData);
    }

    private void _handleDeleteCommentResponse(boolean isSuccess, CommunityModel.CommunityCellOptionData cellOptionData) {
        if (isSuccess) {
            // The comment is removed from this model, then the success message is shown and the
            // change forwarded.
            _deleteTheCommunityComment(cellOptionData.parentPostId, cellOptionData.postId);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eSuccess;
            mActivityIndicatorView.hide("Comment Deleted", CommunityHeader.SuccessAlertTime);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
            if (getDelegate() != null) {
                getDelegate().communityViewFragmentCellOptionsChanged(this, cellOptionData);
            }
        } else {
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eFail;
            mActivityIndicatorView.hide("Failed to delete Comment", CommunityHeader.FailAlertTime);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
        }
    }
    /* Cell Option Part Ends Here*/

    private void _invertLikesCount(JsonWebRequestParamFactory.CommunityLikeParams likeParams) {
        // Matching ids mean a post like, differing ids a comment like. Each call flips the liked
        // flag and moves the count by one, so calling it twice restores the original. Example: a
        // liked post with 7 votes becomes unliked with 6.
        if (likeParams.parentPostId.equalsIgnoreCase(likeParams.postID)) {
            CommunityModel.CommunityFeed likedFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(likeParams.parentPostId);
            if (likedFeed != null) {
                if (likedFeed.isLikedByUser) {
                    likedFeed.isLikedByUser = false;
                    likedFeed.numberOfPlusVotes -= 1;
                } else {
                    likedFeed.isLikedByUser = true;
                    likedFeed.numberOfPlusVotes += 1;
                }
                // The post row is redrawn wherever the post is shown.
                mCommunityView.getAdapter().notifyItemChanged(_getPositionOfPostId(likeParams.parentPostId));
            }
        } else {
            CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(likeParams.parentPostId);
            if (communityFeed != null) {
                CommunityModel.CommunityCommentFeed commentFeed = (CommunityModel.CommunityCommentFeed) communityFeed.commentsDict.get(likeParams.postID);
                if (commentFeed != null) {
                    if (commentFeed.isLikedByUser) {
                        commentFeed.isLikedByUser = false;
                        commentFeed.numberOfPlusVotes -= 1;
                    } else {
                        commentFeed.isLikedByUser = true;
                        commentFeed.numberOfPlusVotes += 1;
                    }
                    // A comment row exists only on a post screen, so only there is it redrawn.
                    if (fragmentType == CommunityHeader.CommunityViewType.CommunityPostView) {
                        mCommunityView.getAdapter().notifyItemChanged(_getPositionOfPostId(likeParams.postID));
                    }
                }
            }
        }
    }

    private void _replaceFeed(CommunityModel.Feed feed) {
        // Nothing is replaced while feeds have not loaded.
        if (mCmViewModel.feedsInfo != null) {
            switch (feed.feedType) {
                case eQAFeed:
                case eQACommentFeed:
                    break;
                case eCommunityFeed: {
                    CommunityModel.CommunityFeed oldFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(feed.postId);
                    if (oldFeed != null) {
                        // A copy of the new post takes the old one's place in the visible list,
                        // the full list and the dictionary, keeping its position.
                        CommunityModel.CommunityFeed duplicateNewFeed = ((CommunityModel.CommunityFeed) feed).copy(null);
                        _replaceFeedFromTheseDataStructures(feed.postId,
                                duplicateNewFeed,
                                mCmViewModel.feedsInfo.feeds,
                                mCmViewModel.feedsInfo.actualFeeds,
                                mCmViewModel.feedsInfo.feedsDict);
                        _reloadTheFeed(feed.postId);
                    }
                    break;
                }
                case eCommunityCommentFeed: {
                    CommunityModel.CommunityCommentFeed newCommentFeed = (CommunityModel.CommunityCommentFeed) feed;
                    CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(newCommentFeed.postId);
                    if (communityFeed != null) {
                        CommunityModel.CommunityCommentFeed oldCommentFeed = (CommunityModel.CommunityCommentFeed) communityFeed.commentsDict.get(newCommentFeed.commentID);
                        if (oldCommentFeed != null) {
                            // For a comment the copy replaces the old comment inside its post's
                            // comment lists and dictionary.
                            CommunityModel.CommunityCommentFeed duplicateNewCommentFeed = newCommentFeed.copy();
                            _replaceFeedFromTheseDataStructures(newCommentFeed.commentID,
                                    duplicateNewCommentFeed,
                                    communityFeed.comments,
                                    communityFeed.actualComments,
                                    communityFeed.commentsDict);
                            if (fragmentType == CommunityHeader.CommunityViewType.CommunityPostView) {
                                _reloadTheFeed(newCommentFeed.commentID);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    private void _updateMessageForOldFeeds(CommunityModel.Feed editedFeed) {
        if (editedFeed != null) {
            switch (editedFeed.feedType) {
                case eQAFeed:
                case eQACommentFeed:
                    break;
                case eCommunityFeed: {
                    CommunityModel.CommunityFeed oldFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(editedFeed.postId);
                    if (oldFeed != null) {
                        // Only the message changes; its span text is generated again so the row
                        // shows the new text.
                        oldFeed.message = editedFeed.message;
                        oldFeed.generateSpanMessage();
                        _reloadTheFeed(oldFeed.postId);
                    }
                    break;
                }
                case eCommunityCommentFeed: {
                    CommunityModel.CommunityCommentFeed editedCommentFeed = (CommunityModel.CommunityCommentFeed) editedFeed;
                    CommunityModel.CommunityFeed oldFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(editedCommentFeed.postId);
                    if (oldFeed != null) {
                        CommunityModel.CommunityCommentFeed oldCommentFeed = (CommunityModel.CommunityCommentFeed) oldFeed.commentsDict.get(editedCommentFeed.commentID);
                        if (oldCommentFeed != null) {
                            oldCommentFeed.message = editedCommentFeed.message;
                            oldCommentFeed.generateSpanMessage();
                            if (fragmentType == CommunityHeader.CommunityViewType.CommunityPostView) {
                                _reloadTheFeed(oldCommentFeed.commentID);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    private void _replaceFeedFromTheseDataStructures(String key, CommunityModel.Feed newFeed, ArrayList<CommunityModel.Feed> list1, ArrayList<CommunityModel.Feed> list2, HashMap<String, CommunityModel.Feed> map) {
        if (key != null && newFeed != null) {
            // Each list keeps its order: the new feed goes in at the old feed's index. A list that
            // does not hold the old feed is left as it is, while the map is always updated.
            // Example: an old feed at index 2 is replaced at index 2.
            CommunityModel.Feed oldFeed = map.get(key);
            int index;
            if (list1 != null) {
                index = list1.indexOf(oldFeed);
                if (index != -1) {
                    list1.remove(index);
                    list1.add(index, newFeed);
                }
            }
            if (list2 != null) {
                index = list2.indexOf(oldFeed);
                if (index != -1) {
                    list2.remove(index);
                    list2.add(index, newFeed);
                }
            }
            map.remove(key);
            map.put(key, newFeed);
        }
    }

    private void _deleteThePost(String postId) {
        // The row position is found before anything is removed, since afterwards the lookup would
        // fail.
        int position = _getPositionOfPostId(postId);
        if (position != -1) {
            CommunityModel.Feed feed = mCmViewModel.feedsInfo.feedsDict.get(postId);
            if (feed != null) {
                mCmViewModel.feedsInfo.feeds.remove(feed);
                mCmViewModel.feedsInfo.actualFeeds.remove(feed);
                mCmViewModel.feedsInfo.feedsDict.remove(postId);
                // When a post screen's own post is deleted, no row is removed; the screen is
                // marked to pop instead.
                if (fragmentType == CommunityHeader.CommunityViewType.CommunityPostView && postId.equalsIgnoreCase(((CommunityViewModel.CMPostViewModel) mCmViewModel).postID)) {
                    mShouldPopFragment = true;
                } else {
                    mCommunityView.getAdapter().notifyItemRemoved(position);
                }
            }
        }
    }

    private boolean _scrollToPostId(String postId) {
        // Returns false for a null id or an id without a row; otherwise the row is scrolled to the
        // top and redrawn.
        boolean z = false;
        if (postId != null) {
            int position = _getPositionOfPostId(postId);
            if (position != -1) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) mCommunityView.getLayoutManager();
                gridLayoutManager.scrollToPositionWithOffset(position, 0);
                mCommunityView.getAdapter().notifyItemChanged(position);
            }
            if (position != -1) {
                z = true;
            }
        }
        return z;
    }

    private void _deleteTheCommunityComment(String postId, String commentId) {
        CommunityModel.CommunityFeed communityFeed = (CommunityModel.CommunityFeed) mCmViewModel.feedsInfo.feedsDict.get(postId);
        if (communityFeed != null) {
            // The post row is redrawn first, so its comment count updates.
            mCommunityView.getAdapter().notifyItemChanged(_getPositionOfPostId(communityFeed.postId));
            CommunityModel.CommunityCommentFeed commentFeed = (CommunityModel.CommunityCommentFeed) communityFeed.commentsDict.get(commentId);
            if (commentFeed != null) {
                if (fragmentType == CommunityHeader.CommunityViewType.CommunityPostView) {
                    // The comment row is removed before the comment leaves the data, since its
                    // position is looked up from the comment dictionary.
                    mCommunityView.getAdapter().notifyItemRemoved(_getPositionOfPostId(commentFeed.commentID));
                }
                communityFeed.comments.remove(commentFeed);
                communityFeed.actualComments.remove(commentFeed);
                communityFeed.commentsDict.remove(commentId);
            }
        }
    }

    private void _updateFollowUnFollowMember(JsonWebRequestParamFactory.FollowMemberParams followMemberParams) {
        // Four cases for both follow and unfollow: a profile of the logged-in user, a profile of
        // the followed user, the logged-in user's following list, and the followed user's
        // followers list. Other screens change nothing.
        if (followMemberParams.follow) {
            if (fragmentType == CommunityHeader.CommunityViewType.CommunityProfileView) {
                CommunityViewModel.CMProfileViewModel profileViewModel = (CommunityViewModel.CMProfileViewModel) mCmViewModel;
                if (profileViewModel.userInfo.userID.equalsIgnoreCase(UserInfo.accountID)) {
                    // The logged-in user's following count is taken from the params, which
                    // FIMFollowMemberStatusResponse filled in.
                    profileViewModel.userInfo.followingCount = followMemberParams.followingUsersCountOfLoggedInUser;
                    CommunityUserInformation loggedInUser = profileViewModel.usersInfo.allUsersInfoDict.get(UserInfo.accountID);
                    if (loggedInUser != null) {
                        loggedInUser.followingCount = followMemberParams.followingUsersCountOfLoggedInUser;
                    }
                    CommunityUserInformation newFollowingUser = profileViewModel.usersInfo.allUsersInfoDict.get(followMemberParams.userId);
                    if (newFollowingUser != null) {
                        // OR sets the following bit and keeps the user's other type bits.
                        newFollowingUser.userType |= CommunityHeader.CMUserType.CMUserTypeFollowing.getValue();
                        // The collage holds no more users than the profile's account request asks
                        // for. Any more are left for the full list.
                        if (profileViewModel.usersInfo.followingUsersInfoArray.size() < CommunityHeader.FollowingAndFollowerUsersCountInProfileView) {
                            _addCMUserInfoToUsersInfoDataStructure(profileViewModel.usersInfo, newFollowingUser, CommunityHeader.CMUserType.CMUserTypeFollowing);
                        }
                    }
                    mCommunityView.getAdapter().notifyItemChanged(0);
                } else if (profileViewModel.userInfo.userID.equalsIgnoreCase(followMemberParams.userId)) {
                    profileViewModel.userInfo.userType |= CommunityHeader.CMUserType.CMUserTypeFollowing.getValue();
                    // The compound assignment yields the new follower count. Example: 12 followers
                    // become 13, stored on the profile's user and on its entry in users info.
                    long followersCount = profileViewModel.userInfo.followerCount += 1;
                    CommunityUserInformation information = profileViewModel.usersInfo.allUsersInfoDict.get(followMemberParams.userId);
                    if (information != null) {
                        information.userType |= CommunityHeader.CMUserType.CMUserTypeFollowing.getValue();
                        information.followerCount = followersCount;
                    }
                    CommunityUserInformation newFollower = profileViewModel.usersInfo.allUsersInfoDict.get(UserInfo.accountID);
                    if (newFollower == null) {
                        // When the logged-in user is not in users info, a copy of the shared
                        // logged-in info is added as the new follower.
                        newFollower = CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo().copy();
                    }
                    if (profileViewModel.usersInfo.followersInfoArray.size() < CommunityHeader.FollowingAndFollowerUsersCountInProfileView) {
                        _addCMUserInfoToUsersInfoDataStructure(profileViewModel.usersInfo, newFollower, CommunityHeader.CMUserType.CMUserTypeFollower);
                    }
                    mCommunityView.getAdapter().notifyItemChanged(0);
                }
            }
            if (fragmentType == CommunityHeader.CommunityViewType.CommunityFollowUsersView) {
                CommunityViewModel.CMFollowUsersViewModel followUsersViewModel = ((CommunityViewModel.CMFollowUsersViewModel) mCmViewModel);
                if (followUsersViewModel.userInfo.userID.equalsIgnoreCase(UserInfo.accountID) && followUsersViewModel.cmUserType == CommunityHeader.CMUserType.CMUserTypeFollowing) {
                    followUsersViewModel.userInfo.followingCount = followMemberParams.followingUsersCountOfLoggedInUser;
                    // The new user is appended only when the whole list has loaded; with more
                    // pages left, the user arrives through paging instead.
                    if (followUsersViewModel.hasNoMoreFeeds) {
                        CommunityUserInformation newFollowingUser = followUsersViewModel.usersInfo.getUserInformationFromUserID(followMemberParams.userId);
                        if (newFollowingUser != null) {
                            _addCMUserInfoToUsersInfoDataStructure(followUsersViewModel.usersInfo, newFollowingUser, CommunityHeader.CMUserType.CMUserTypeFollowing);
                        } else {
                            // When the user is not in users info it cannot be appended, so
                            // hasNoMoreFeeds is cleared and the next scroll asks the server again.
                            followUsersViewModel.hasNoMoreFeeds = false;
                        }
                    }
                    mCommunityView.getAdapter().notifyDataSetChanged();
                } else if (followUsersViewModel.userInfo.userID.equalsIgnoreCase(followMemberParams.userId) && followUsersViewModel.cmUserType == CommunityHeader.CMUserType.CMUserTypeFollower) {
                    long followersCount = followUsersViewModel.userInfo.followerCount += 1;
                    if (followUsersViewModel.hasNoMoreFeeds) {
                        CommunityUserInformation newFollower = followUsersViewModel.usersInfo.getUserInformationFromUserID(UserInfo.accountID);
                        if (newFollower == null) {
                            // Here the shared logged-in info object itself is added, not a copy.
                            newFollower = CommunityUserInformation.CMLoggedInUserInfo.sharedLoggedInUserInfo();
                        }
                        if (newFollower != null) {
                            _addCMUserInfoToUsersInfoDataStructure(followUsersViewModel.usersInfo, newFollower, CommunityHeader.CMUserType.CMUserTypeFollower);
                        } else {
                            followUsersViewModel.hasNoMoreFeeds = false;
                        }

                    }
                    mCommunityView.getAdapter().notifyDataSetChanged();
                }
            }
        } else {
            if (fragmentType == CommunityHeader.CommunityViewType.CommunityProfileView) {
                CommunityViewModel.CMProfileViewModel profileViewModel = (CommunityViewModel.CMProfileViewModel) mCmViewModel;
                if (profileViewModel.userInfo.userID.equalsIgnoreCase(UserInfo.accountID)) {
                    profileViewModel.userInfo.followingCount = followMemberParams.followingUsersCountOfLoggedInUser;
                    CommunityUserInformation loggedInUser = profileViewModel.usersInfo.allUsersInfoDict.get(UserInfo.accountID);
                    if (loggedInUser != null) {
                        loggedInUser.followingCount = followMemberParams.followingUsersCountOfLoggedInUser;
                    }
                    CommunityUserInformation newFollowingUser = profileViewModel.usersInfo.allUsersInfoDict.get(followMemberParams.userId);
                    if (newFollowingUser != null) {
                        // AND with the complement clears only the following bit, leaving other
                        // type bits set.
                        newFollowingUser.userType &= ~CommunityHeader.CMUserType.CMUserTypeFollowing.getValue();
                        profileViewModel.usersInfo.followingUsersInfo.remove(newFollowingUser.userID);
                        profileViewModel.usersInfo.followingUsersInfoArray.remove(newFollowingUser);
                    }
                    mCommunityView.getAdapter().notifyItemChanged(0);
                } else if (profileViewModel.userInfo.userID.equalsIgnoreCase(followMemberParams.userId)) {
                    profileViewModel.userInfo.userType &= ~CommunityHeader.CMUserType.CMUserTypeFollowing.getValue();
                    // The compound assignment yields the reduced follower count. Example: 13
                    // becomes 12.
                    long followersCount = profileViewModel.userInfo.followerCount -= 1;
                    CommunityUserInformation information = profileViewModel.usersInfo.allUsersInfoDict.get(followMemberParams.userId);
                    if (information != null) {
                        information.userType &= ~CommunityHeader.CMUserType.CMUserTypeFollowing.getValue();
                        information.followerCount = followersCount;
                    }
                    CommunityUserInformation newFollower = profileViewModel.usersInfo.allUsersInfoDict.get(UserInfo.accountID);
                    if (newFollower != null) {
                        profileViewModel.usersInfo.followersInfo.remove(newFollower.userID);
                        profileViewModel.usersInfo.followersInfoArray.remove(newFollower);
                    }
                    mCommunityView.getAdapter().notifyItemChanged(0);
                }
            }
            if (fragmentType == CommunityHeader.CommunityViewType.CommunityFollowUsersView) {
                CommunityViewModel.CMFollowUsersViewModel followUsersViewModel = ((CommunityViewModel.CMFollowUsersViewModel) mCmViewModel);
                if (followUsersViewModel.userInfo.userID.equalsIgnoreCase(UserInfo.accountID) && followUsersViewModel.cmUserType == CommunityHeader.CMUserType.CMUserTypeFollowing) {
                    followUsersViewModel.userInfo.followingCount = followMemberParams.followingUsersCountOfLoggedInUser;
                    // The unfollowed user is removed from the following map and list if present.
                    CommunityUserInformation userInfoToRemove = followUsersViewModel.usersInfo.followingUsersInfo.get(followMemberParams.userId);
                    if (userInfoToRemove != null) {
                        followUsersViewModel.usersInfo.followingUsersInfoArray.remove(userInfoToRemove);
                        followUsersViewModel.usersInfo.followingUsersInfo.remove(userInfoToRemove.userID);
                    }
                    mCommunityView.getAdapter().notifyDataSetChanged();
                } else if (followUsersViewModel.userInfo.userID.equalsIgnoreCase(followMemberParams.userId) && followUsersViewModel.cmUserType == CommunityHeader.CMUserType.CMUserTypeFollower) {
                    long followersCount = followUsersViewModel.userInfo.followerCount -= 1;
                    // The logged-in user is removed from the followers map and list if present.
                    CommunityUserInformation loggedInUserInfo = followUsersViewModel.usersInfo.followersInfo.get(UserInfo.accountID);
                    if (loggedInUserInfo != null) {
                        followUsersViewModel.usersInfo.followersInfoArray.remove(loggedInUserInfo);
                        followUsersViewModel.usersInfo.followersInfo.remove(loggedInUserInfo.userID);
                    }
                    mCommunityView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    private void _addCMUserInfoToUsersInfoDataStructure(CommunityUserInformation.CommunityUsersInformation usersInformation, CommunityUserInformation userInformation, CommunityHeader.CMUserType userType) {
        // Any entry under the user's id is first removed from all five structures, then the user
        // goes into the all-users map and at the end of the list and map for the given type, so
        // one call leaves the user in only that one of the following or followers lists.
        CommunityUserInformation duplicateUserInfo = usersInformation.allUsersInfoDict.get(userInformation.userID);
        if (duplicateUserInfo != null) {
            usersInformation.allUsersInfoDict.remove(userInformation.userID);
            usersInformation.followingUsersInfo.remove(userInformation.userID);
            usersInformation.followingUsersInfoArray.remove(userInformation);
            usersInformation.followersInfo.remove(userInformation.userID);
            usersInformation.followersInfoArray.remove(userInformation);
        }
        CommunityUserInformation duplicateUserInfo1 = usersInformation.followingUsersInfo.get(userInformation.userID);
        if (duplicateUserInfo1 != null) {
            usersInformation.allUsersInfoDict.remove(userInformation.userID);
            usersInformation.followingUsersInfo.remove(userInformation.userID);
            usersInformation.followingUsersInfoArray.remove(userInformation);
            usersInformation.followersInfo.remove(userInformation.userID);
            usersInformation.followersInfoArray.remove(userInformation);
        }
        CommunityUserInformation duplicateUserInfo2 = usersInformation.followersInfo.get(userInformation.userID);
        if (duplicateUserInfo2 != null) {
            usersInformation.allUsersInfoDict.remove(userInformation.userID);
            usersInformation.followingUsersInfo.remove(userInformation.userID);
            usersInformation.followingUsersInfoArray.remove(userInformation);
            usersInformation.followersInfo.remove(userInformation.userID);
            usersInformation.followersInfoArray.remove(userInformation);
        }
        usersInformation.allUsersInfoDict.put(userInformation.userID, userInformation);
        if (userType == CommunityHeader.CMUserType.CMUserTypeFollowing) {
            usersInformation.followingUsersInfo.put(userInformation.userID, userInformation);
            usersInformation.followingUsersInfoArray.add(userInformation);
        } else if (userType == CommunityHeader.CMUserType.CMUserTypeFollower) {
            usersInformation.followersInfo.put(userInformation.userID, userInformation);
            usersInformation.followersInfoArray.add(userInformation);
        }
    }

    private void _addCommunityFeedToModel(CommunityModel.CommunityFeed communityFeed) {
        boolean shouldAddThisPost = false;
        // A profile shows a custom-access post when the profile is its author's or its private
        // recipient's, and any other post only when it is the author's. The news feed shows every
        // new post; other screen types show none.
        if (fragmentType == CommunityHeader.CommunityViewType.CommunityProfileView) {
            CommunityViewModel.CMProfileViewModel currentProfileViewModel = (CommunityViewModel.CMProfileViewModel) mCmViewModel;
            if (communityFeed.typeOfAccess == CommunityHeader.MessageAccessState.eCustom) {
                if (currentProfileViewModel.userInfo.userID.equalsIgnoreCase(communityFeed.userId) || currentProfileViewModel.userInfo.userID.equalsIgnoreCase(communityFeed.privateMsgToUserId)) {
                    shouldAddThisPost = true;
                }
            } else {
                if (currentProfileViewModel.userInfo.userID.equalsIgnoreCase(communityFeed.userId)) {
                    shouldAddThisPost = true;
                }
            }
        } else if (fragmentType == CommunityHeader.CommunityViewType.CommunityNewsFeedView) {
            shouldAddThisPost = true;
        }

        if (shouldAddThisPost) {
            // A copy goes to the front of both lists and into the dictionary, so the newest post
            // is shown first.
            CommunityModel.CommunityFeed duplicateFeed = communityFeed.copy(null);
            mCmViewModel.feedsInfo.feedsDict.put(duplicateFeed.postId, duplicateFeed);
            mCmViewModel.feedsInfo.feeds.add(0, duplicateFeed);
            mCmViewModel.feedsInfo.actualFeeds.add(0, duplicateFeed);
            if (fragmentType == CommunityHeader.CommunityViewType.CommunityNewsFeedView) {
                mCommunityView.getAdapter().notifyItemInserted(0);
                GridLayoutManager layoutManager = (GridLayoutManager) mCommunityView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                // When the list was at its top, it scrolls to row 0 so the new post is in view;
                // otherwise the scroll position is kept.
                if (position == 0) {
                    mCommunityView.scrollToPosition(0);
                }
            } else if (fragmentType == CommunityHeader.CommunityViewType.CommunityProfileView) {
                // The first feed row comes under the profile header (when shown) and user cell.
                mCommunityView.getAdapter().notifyItemInserted(_getProfileHeaderRowsCount());
            }
        }
    }

    private void _showAlertForUpdateStatausResponse(boolean isSuccess, final CommunityModel.CommunityFeed failedFeed, final Bitmap.CompressFormat imageFormat) {
        if (isSuccess) {
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eSuccess;
            mActivityIndicatorView.hide("Status Updated", CommunityHeader.SuccessAlertTime);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
        } else {
            // On failure the dialog closes without a result mark and the user is asked whether to
            // resend the same post with the same image format.
            mActivityIndicatorView.hide();
            JuicerAlertDialogBuilder dialogBuilder = new JuicerAlertDialogBuilder(getActivity());
            dialogBuilder.setMessage("Sorry, we were not able to update your status. Do you want to try again?");
            dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    _sendWebRequestNewCMPostAdded(failedFeed, imageFormat);
                    dialog.dismiss();
                }
            });
            dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialogBuilder.show();
        }
    }

    private void _showAlertForCommentAddedResponse(boolean isSuccess, final CommunityModel.CommunityCommentFeed failedFeed, final Bitmap.CompressFormat imageFormat) {
        if (isSuccess) {
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eSuccess;
            mActivityIndicatorView.hide("Comment added successfully", CommunityHeader.SuccessAlertTime);
            mActivityIndicatorView.resultType = JuicerProgressDialog.ResultType.eNone;
        } else {
            // Same retry offer for a failed comment, resending through
            // _sendWebRequestNewCMCommentAdded.
            mActivityIndicatorView.hide();
            JuicerAlertDialogBuilder dialogBuilder = new JuicerAlertDialogBuilder(getActivity());
            dialogBuilder.setMessage("Sorry, we were not able to add a comment. Do you want to try again?");
            dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    _sendWebRequestNewCMCommentAdded(failedFeed, imageFormat);
                    dialog.dismiss();
                }
            });
            dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialogBuilder.show();
        }
    }

    private void _updateProfilePic(String userId, String profileImagePath) {
        // The users info reports whether any user's picture changed; this screen's own shown user
        // is updated separately below.
        boolean shouldReloadView = mCmViewModel.usersInfo.updateProfilePic(userId, profileImagePath);
        switch (fragmentType) {
            case CommunityNewsFeedView:
                if (userId.equalsIgnoreCase(UserInfo.accountID)) {
                    // On the news feed the drawer's details are refreshed when the logged-in
                    // user's picture changed.
                    mLoggedInUserDetailsView.refresh();
                }
                break;
            case CommunityFollowUsersView:
                CommunityViewModel.CMFollowUsersViewModel followUsersViewModel = ((CommunityViewModel.CMFollowUsersViewModel) mCmViewModel);
                if (followUsersViewModel.userInfo.userID.equalsIgnoreCase(userId)) {
                    // Follow-users and profile screens also update the user they are about, since
                    // that object is held apart from users info, and always redraw.
                    followUsersViewModel.userInfo.userPhotoURL = profileImagePath;
                    shouldReloadView = true;
                }
                break;
            case CommunityProfileView:
                CommunityViewModel.CMProfileViewModel profileViewModel = (CommunityViewModel.CMProfileViewModel) mCmViewModel;
                if (profileViewModel.userInfo.userID.equalsIgnoreCase(userId)) {
                    profileViewModel.userInfo.userPhotoURL = profileImagePath;
                    shouldReloadView = true;
                }
                break;
            case CommunityPostView:
                break;
        }
        if (shouldReloadView) {
            mCommunityView.getAdapter().notifyDataSetChanged();
        }
    }

    private void _updateUserNameAndUserPhoto(CommunityUserInformation newUserInformation) {
        if (mCmViewModel.usersInfo != null) {
            // Skipped while users info has not loaded; otherwise the same pattern as
            // _updateProfilePic, for the name and photo.
            boolean shouldReloadView = mCmViewModel.usersInfo.updateUserNameAndUserPhotoUrl(newUserInformation);
            switch (fragmentType) {
                case CommunityNewsFeedView:
                    if (newUserInformation.userID.equalsIgnoreCase(UserInfo.accountID)) {
                        mLoggedInUserDetailsView.refresh();
                    }
                    break;
                case CommunityFollowUsersView:
                    CommunityViewModel.CMFollowUsersViewModel followUsersViewModel = ((CommunityViewModel.CMFollowUsersViewModel) mCmViewModel);
                    if (followUsersViewModel.userInfo.userID.equalsIgnoreCase(newUserInformation.userID)) {
                        followUsersViewModel.userInfo.copyProfileNameAndProfilePicValues(newUserInformation);
                        shouldReloadView = true;
                    }
                    break;
                case CommunityProfileView:
                    CommunityViewModel.CMProfileViewModel profileViewModel = (CommunityViewModel.CMProfileViewModel) mCmViewModel;
                    if (profileViewModel.userInfo.userID.equalsIgnoreCase(newUserInformation.userID)) {
                        profileViewModel.userInfo.copyProfileNameAndProfilePicValues(newUserInformation);
                        shouldReloadView = true;
                    }
                    break;
                case CommunityPostView:
                    break;
            }
            if (shouldReloadView) {
                mCommunityView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private boolean _tappedOnStoreUrl(String absoluteUrlString) {
        // The separators "~", "%7C" and "|", and doubled backslashes, all become single
        // backslashes before splitting, and the first and last pieces are dropped. Example: a last
        // path component "x~12~34~y" becomes "x\12\34\y", splits into x, 12, 34 and y, and leaves
        // filter ids 12 and 34.
        String[] storeFilters = RUIHelperFunctions.getLastPathComponent(absoluteUrlString).replace("~", "\\").replace("\\\\", "\\").replace("%7C", "\\").replace("|", "\\").replace("\\\\", "\\").split("\\\\");
        ArrayList<String> storeFilterIds = new ArrayList<>(Arrays.asList(storeFilters));
        if (storeFilterIds.size() > 0) {
            storeFilterIds.remove(0);
        }
        if (storeFilterIds.size() > 0) {
            storeFilterIds.remove(storeFilterIds.size() - 1);
        }
        StoreFragment.StoreRequestWithFilterIdsModel storeRequestWithFilterIdsModel = new StoreFragment.StoreRequestWithFilterIdsModel();
        storeRequestWithFilterIdsModel.selectedFilterIds = storeFilterIds;

        // The workbench is told to switch to the store tab with these filter ids; a store link
        // always counts as handled.
        Intent intent = new Intent("WorkbenchTapChangeNotification");
        intent.putExtra("WorkbenchTapChangeIndex", MainActivity.MainActivityTabs.Store.getValue());
        intent.putExtra("StoreSearchRequestWithFilterIds", storeRequestWithFilterIdsModel);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        return true;
    }

    private boolean _tappedOnHomeUrl(String absoluteUrlString) {
        boolean urlHandled = false;
        String homeLinkPath = "https://subscriptions.mediavendor.example/community?id=";
        // The part of the prefix from its last '/' is looked up in the URL, so the id is found
        // whichever server set or scheme the link uses.
        if (CommonInfo.getENABLE_TEST_FEEDS()) {
            homeLinkPath = "https://subscriptions.test.mediavendor.example/community?id=";
        }

        // Everything up to the id key is cut off and the remainder is split on '&'. The parts are: the id,
        // then a parameter whose last character is the page digit, then an optional commentId
        // parameter. Example: a remainder of "42&p=3&commentId=7" gives id "42", page 3 and
        // highlight "7". Only the last character is read, so a page of 13 reads as 3. A non-digit
        // throws NumberFormatException, which the caller catches before opening the URL
        // externally.
        String idKey = homeLinkPath.substring(homeLinkPath.lastIndexOf('/'));
        // Without the id key the link is not handled here and the caller opens it externally.
        int idStart = absoluteUrlString.toLowerCase().indexOf(idKey);
        if (idStart == -1) {
            return urlHandled;
        }
        String[] arrayOfStrings = absoluteUrlString.substring(idStart + idKey.length()).split("&");
        String id = null;
        int pageId = -1;
        String highlightPostId = null;

        // Links that split into other than two or three parts leave id unset and are not handled.
        if (arrayOfStrings.length == 2 || arrayOfStrings.length == 3) {
            id = arrayOfStrings[0];
            String secondStr = arrayOfStrings[1];
            char ch = secondStr.charAt(secondStr.length() - 1);
            String pageIdStr = String.valueOf(ch);
            pageId = Integer.parseInt(pageIdStr);
            if (arrayOfStrings.length == 3) {
                String thirdStr = arrayOfStrings[2];
                // The third part is expected to begin with "commentId=", and everything after it
                // becomes the comment to highlight.
                highlightPostId = thirdStr.substring("commentId=".length());
            }
        }

        if (id != null && pageId != -1) {
            // Page 0 opens a profile and page 3 a post; any other digit leaves the link unhandled.
            switch (pageId) {
                case 0: //ProfileView
                    _pushProfileViewFragment(id);
                    urlHandled = true;
                    break;
                case 3: //PostView
                    // A linked post is loaded from the server, since only its id is known.
                    _pushCommunityPostFragment(id, true, false, highlightPostId);
                    urlHandled = true;
                    break;
            }
        }
        return urlHandled;
    }

    @Override
    public void profileImageCancelButtonClicked(JuicerProfileImageUploadDialog dialog) {
    }

    @Override
    public void profileImageUploadButtonClicked(JuicerProfileImageUploadDialog dialog, String path, Intent data) {
        mActivityIndicatorView.setMessage("Updating profile picture…");
        mActivityIndicatorView.show();
        JsonWebRequestParamFactory.ImageUploadParams imageUploadParams = new JsonWebRequestParamFactory.ImageUploadParams();
        imageUploadParams.imagePath = path;
        // The image format is read from the picked Uri, and the upload is named image.png or
        // image.jpg to match.
        Bitmap.CompressFormat imageFormat = RUIHelperFunctions.getImageType(getActivity(), data.getData());
        imageUploadParams.imageFormat = imageFormat;
        if (imageUploadParams.imageFormat == Bitmap.CompressFormat.PNG) {
            imageUploadParams.imageName = "image.png";
        } else {
            imageUploadParams.imageName = "image.jpg";
        }
        // The result arrives in communityInfoManagerChangedProfileImage, which hides the progress
        // dialog.
        mInfoManager.sendCommunityChangeUserProfileImage(imageUploadParams);
    }

    @Override
    public boolean loginStateChanged(LoginManager loginManager, LoginManager.LoginState loginState, String taskResponse) {
        boolean removeFromDelegate = false;
        // Only LoggedIn starts the initial requests and returns true; every other state returns
        // false, leaving this screen to wait for a later state.
        switch (loginState) {
            case LoggedIn:
                _sendInitialRequests();
                removeFromDelegate = true;
                break;
            case ErrorLoggingIn:
                break;
            case OutDated:
                break;
            case UnAuthorized:
                break;
            case Suspended:
                break;
            case UnAuthenticated:
                break;
            case NeedDisclaimer:
                break;
            case ResetUSER:
                break;
            case NeedUpdate:
                break;
        }
        return removeFromDelegate;
    }
}
