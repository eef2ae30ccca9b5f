/*
 * Builds the store's main area from three parts: a notification banner on top, a breadcrumb bar
 * beneath it, and a DrawerLayout below that. The DrawerLayout holds the browser, wrapped for
 * pull-to-refresh, and FilterUI as a left sliding drawer. Callers drive everything through
 * handleMessage, which sends browser messages to BrowserView or the refresh helpers, and filter
 * messages to drawer actions or on to FilterUI. The constructors build nothing; action 14 supplies
 * the toolbar and builds the views, so it must come before any other message and before
 * setStoreRequestNotificationDelegate. Drawer moves, pulls and a startup broadcast are reported
 * back through the store request delegate.
 */
package com.obrirex.juicer.comps.storecomps.filter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.commonData.UserPurchasesManager;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerNotificationView;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerNotificationViewInfoCreator;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserView;
import com.obrirex.juicer.comps.storecomps.StoreCompHeaders;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.obrirex.juicer.comps.storecomps.search.StoreBreadCrumbView;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUISwipeRefreshLayout;

import java.util.ArrayList;

public class FilterNavigationDrawer extends RelativeLayout implements JuicerNotificationView.JuicerNotificationViewDelegate, BrowserView.BrowserViewDelegate, SwipeRefreshLayout.OnRefreshListener {


    JuicerNotificationView mNotificationView = null;
    /**
     * A single notification object is reused for every drawer open and close report; only its
     * drawerOpen flag changes between reports.
     */
    StoreRequestNotification.DrawerStateNotification mDrawerStateNotification = new StoreRequestNotification.DrawerStateNotification();

    private FilterUI mFilterUI = null;
    private DrawerLayout mDrawerLayout = null;
    private BrowserView mBrowserView = null;
    private Toolbar mStoreToolBar;
    private StoreBreadCrumbView mBreadCrumbView = null;
    /**
     * When true, the browser goes straight into the drawer layout without the pull-to-refresh
     * wrapper.
     */
    private boolean mLoadLightWeightViews = false;

    private JuicerTextView mMessageView;
    private RUISwipeRefreshLayout mPullToRefreshView;
    /**
     * Held so that drawer callbacks and pull-to-refresh can report to the store. It stays null
     * until setStoreRequestNotificationDelegate is called, and each use checks for that.
     */
    private StoreRequestNotification.StoreRequestNotificationDelegate mDelegate;



    public FilterNavigationDrawer(Context context) {
        super(context);
    }

    public FilterNavigationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterNavigationDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }


    public StoreBreadCrumbView getBreadCrumbView() {
        return mBreadCrumbView;
    }

    /**
     * Routes by target component first. Browser and browser-holder messages go to
     * handleChildMessages; everything else is treated as a filter message and dispatched by action
     * ID. Returns null unless the chosen case produces a value.
     */
    public Object handleMessage(StoreCompHeaders.StoreActionMessage actionMessage, Object firstObject, Object secondObject) {
        Object returnObj = null;
        switch (actionMessage.getCompOfThisMessage())
        {
            case eBrowserHolder:
            case eBrowser:
                returnObj = handleChildMessages(actionMessage, firstObject, secondObject);
                break;
            default:
                switch (actionMessage.getActionID()) {
                    case 4: { // toggle the filter menu
                        // This and every other filter case need action 14 to have run; before
                        // that, mDrawerLayout, mFilterUI and mBreadCrumbView are null.
                        if (mDrawerLayout.isDrawerOpen(mFilterUI)) {
                            mDrawerLayout.closeDrawer(mFilterUI);
                        } else {
                            mDrawerLayout.openDrawer(mFilterUI);
                        }
                    }
                    break;
                    case 5: { // close
                        mDrawerLayout.closeDrawer(mFilterUI);
                    }
                    break;

                    case 6: { // open
                        mDrawerLayout.openDrawer(mFilterUI);
                    }
                    break;

                    case 7: { // lock closed
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    }
                    break;

                    case 8: { // unlock
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                    break;

                    case 9: { // is the filter UI empty
                        // FilterUI answers with a Boolean from its adapter that says whether there
                        // is anything to show.
                        returnObj = mFilterUI.handleMessage(actionMessage, firstObject, secondObject);
                    }
                    break;
                    case 10: { // hide bread crumb
                        mBreadCrumbView.setVisibility(GONE);
                    }
                    break;
                    case 11: { // show bread crumb
                        mBreadCrumbView.setVisibility(VISIBLE);
                    }
                    break;
                    case 12: { // propagate the container search box text
                        FilterMetaData searchMetaData = (FilterMetaData)firstObject;
                        if (searchMetaData != null) {
                            // Only the first breadcrumb item changes, to the search entry's name.
                            // A null entry leaves the breadcrumbs as they are.
                            mBreadCrumbView.getBeginView().setText(searchMetaData.name);
                        }
                    }
                    break;

                    case 13: { // toggle the filter menu only if it has content
                        // Calls this same method: an eFilterUI message falls to the default
                        // component branch, so action 9 asks FilterUI whether it is empty. Only an
                        // explicit false toggles the drawer through action 4 and returns true. A
                        // null or true answer returns false and leaves the drawer where it is.
                        Boolean isFilterCompEmpty = (Boolean)handleMessage(StoreCompHeaders.StoreActionMessageCreator.createActionMessageofType(StoreCompHeaders.StoreCompType.eFilterUI).setActionID(9), null, null);
                        if (isFilterCompEmpty != null && isFilterCompEmpty == false) {
                            handleMessage(StoreCompHeaders.StoreActionMessageCreator.createActionMessageofType(StoreCompHeaders.StoreCompType.eFilterUI).setActionID(4), null, null);
                            returnObj = true;
                        }
                        else {
                            returnObj = false;
                        }
                    }
                    break;
                    case 14: { // initialize with the store toolbar
                        // firstObject must be a Toolbar. It is stored before _initialize runs
                        // because the drawer toggle is built with it.
                        mStoreToolBar = (Toolbar) firstObject;
                        _initialize();
                    }
                    break;
                    default: {
                        // Other IDs, such as FilterUI's clear, update and remove-below actions,
                        // are handed to FilterUI. The breadcrumbs are then rebuilt from the
                        // selections in every section, because those actions can change them.
                        returnObj = mFilterUI.handleMessage(actionMessage, firstObject, secondObject); //fall down to view childs of filterUI
                        updateBreadCrumbView(); //update the portion of ui that you know might be updated from filterUI message
                    }
                    break;
                }
        }
        return returnObj;
    }

    /**
     * Must be called after action 14, since mFilterUI is used without a null check. The browser
     * only receives the delegate if it already exists.
     */
    public void setStoreRequestNotificationDelegate(StoreRequestNotification.StoreRequestNotificationDelegate delegate)
    {
        mFilterUI.setStoreRequestNotificationDelegate(delegate);
        if (mBrowserView != null) {
            mBrowserView.setDelegate(delegate);
        }
        mDelegate = delegate;
    }


    /**
     * Drawer toggle bound to the store toolbar. On top of the standard toggle behaviour, it
     * reports opens and closes to the store delegate and checks each drawer move against
     * FilterUI's content.
     */
    private class FilterActionBar extends ActionBarDrawerToggle {

        public FilterActionBar(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) { super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes); }
        public FilterActionBar(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) { super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes); }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            FilterNavigationDrawer.this.mDrawerStateNotification.drawerOpen = true;
            if (FilterNavigationDrawer.this.mDelegate != null) {
                FilterNavigationDrawer.this.mDelegate.drawerStateChangedNotification(FilterNavigationDrawer.this.mDrawerStateNotification);
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            FilterNavigationDrawer.this.mDrawerStateNotification.drawerOpen = false;
            if (FilterNavigationDrawer.this.mDelegate != null) {
                FilterNavigationDrawer.this.mDelegate.drawerStateChangedNotification(FilterNavigationDrawer.this.mDrawerStateNotification);
            }
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            super.onDrawerStateChanged(newState);
                // When the drawer starts settling, the same emptiness check as action 13 runs. If
                // FilterUI has content, the drawer is toggled through action 4. If FilterUI is
                // empty or gives no answer, the drawer is closed, so an empty filter panel is not
                // left open.
                if (newState == DrawerLayout.STATE_SETTLING) {
                    Boolean openDrawer = false;
                    Log.d("Store", "onDrawerSlide" + newState);
                    Boolean isFilterCompEmpty = (Boolean) handleMessage(StoreCompHeaders.StoreActionMessageCreator.createActionMessageofType(StoreCompHeaders.StoreCompType.eFilterUI).setActionID(9), null, null);
                    if (isFilterCompEmpty != null && isFilterCompEmpty == false) {
                        handleMessage(StoreCompHeaders.StoreActionMessageCreator.createActionMessageofType(StoreCompHeaders.StoreCompType.eFilterUI).setActionID(4), null, null);
                        openDrawer = true;
                    }
                    else {
                        openDrawer = false;
                    }

                    if (openDrawer == false) {
                        mDrawerLayout.closeDrawer(mFilterUI);
                    }
                }
        }
    }

    private void updateBreadCrumbView() {
        // Collects the selected entries from all adapter sections, then refreshes the bar so it
        // redraws with them.
        ArrayList<FilterMetaData> filterMetaDataList = mFilterUI.getFilterAdapter().getSelectedFilterMetaDataFromAllSections();
        mBreadCrumbView.setContentFilterMetaData(filterMetaDataList);
        mBreadCrumbView.refresh();
    }


    private void initNotificationProperties() {
            postDelayed(new Runnable(){
                @Override
                public void run() {
                        mNotificationView.showCrouton(true);
                }

            }, 1000);
    }

    private void initNotificationView() {
        JuicerNotificationView.JuicerFoundingMemberUpgradeInfo juicerFoundingMemberUpgradeInfo = new JuicerNotificationView.JuicerFoundingMemberUpgradeInfo();
        juicerFoundingMemberUpgradeInfo.notificationString = "Notification String";
        mNotificationView = new JuicerNotificationView(this.getContext());
        mNotificationView.setId(R.id.store_notification_view);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mNotificationView.setLayoutParams(layoutParams);
        mNotificationView.delegate = this;
        this.addView(mNotificationView);
    }

    /**
     * Order matters because each view's RelativeLayout BELOW rule uses the id of the view added
     * before it. The notification view comes first, the breadcrumb bar goes below it, and the
     * drawer layout goes below the breadcrumb bar.
     */
    private void _initialize() {
        initNotificationView();

        mBreadCrumbView = new StoreBreadCrumbView(this.getContext());
        mBreadCrumbView.setId(R.id.store_breadcrumb_view);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, mNotificationView.getId());
        RUIHelperFunctions.setPaddingFromDP(mBreadCrumbView, 2, 5, 2, 0);
        mBreadCrumbView.setLayoutParams(layoutParams);

        this.addView(mBreadCrumbView);
        ArrayList<String> contentList = new ArrayList<String>();
        // Starts with an empty breadcrumb list and hidden; actions 11 and 12 later show it and
        // fill its first item.
        mBreadCrumbView.setContentData(contentList);
        mBreadCrumbView.refresh();
        mBreadCrumbView.setVisibility(GONE);

        //create the drawer lay out
        mDrawerLayout = new DrawerLayout(getContext());
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams1.addRule(RelativeLayout.BELOW, mBreadCrumbView.getId());
        mDrawerLayout.setLayoutParams(layoutParams1);

        // getContext() must be an Activity, or this cast throws. The toolbar comes from action 14,
        // and the two zero description resources are passed through unchanged.
        FilterActionBar drawerToggle = new FilterActionBar((Activity) getContext(), mDrawerLayout, mStoreToolBar, 0, 0);
        mDrawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        this.addView(mDrawerLayout);


        // The browser holder is added to the drawer layout before the filter panel, so it becomes
        // the content view. The filter panel becomes the drawer through its START gravity, at
        // 250dp wide and full height.
        initializeBrowserHolderComp();
        //add the filter area
        mFilterUI = new FilterUI(getContext());
        DrawerLayout.LayoutParams drawerLayoutParams = new DrawerLayout.LayoutParams(RUIHelperFunctions.dpToPx(250), LayoutParams.MATCH_PARENT);
        drawerLayoutParams.gravity = Gravity.START;
        mFilterUI.setLayoutParams(drawerLayoutParams);
        mFilterUI.setBackgroundColor(Color.BLACK);

        mDrawerLayout.addView(mFilterUI);
    }

    private void initializeBrowserHolderComp()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then attached below to either the drawer layout or the refresh
        // wrapper.
        mBrowserView = (BrowserView) inflater.inflate(R.layout.browser_view, null);
        mBrowserView.setBrowserViewDelegate(this);

        // The refresh wrapper is created even when the browser bypasses it, so the refresh
        // messages and browserViewEnablePullToRefresh can call it without a null check.
        mPullToRefreshView = new RUISwipeRefreshLayout(this.getContext());
        mPullToRefreshView.setOnRefreshListener(this);

        if (mLoadLightWeightViews) {
            mDrawerLayout.addView(mBrowserView);
        }
        else {
            mPullToRefreshView.addView(mBrowserView);
            mDrawerLayout.addView(mPullToRefreshView);
        }

        mMessageView = new JuicerTextView(this.getContext());
        mMessageView.setLines(2);
        mMessageView.setTypeface(null, Typeface.BOLD);
        mMessageView.setGravity(Gravity.CENTER);
        LayoutParams messageViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageViewParams.addRule(CENTER_IN_PARENT);
        mMessageView.setLayoutParams(messageViewParams);
        // Added to this RelativeLayout rather than the drawer, centred over everything, and hidden
        // until refresh action 3 shows it.
        this.addView(mMessageView);
        mMessageView.setVisibility(GONE);
    }

    @Override
    public void juicerNotificationViewShowingBanner(JuicerNotificationView sender) {

    }

    @Override
    public void juicerNotificationViewHidingBanner(JuicerNotificationView sender) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means the receiver only gets
        // broadcasts while the view is attached to a window.
        registerForNotifications();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the startup-loaded broadcast arrives, the membership banner is shown and a
            // fresh purchases request is sent.
            FilterNavigationDrawer.this.showNotificationMessage();
            UserPurchasesManager.getInstance().sendUserPurchasesInfoRequest();
        }
    };

    private void registerForNotifications() {
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver, new IntentFilter("StartupParametersManagerEndedLoadingInfo"));
    }

    private void showNotificationMessage() {
        //send a notification based on one of the notification types with the banner
        JuicerNotificationView.JuicerNotificationInfo juicerNotificationInfo = null;
        // Made visible up front, then hidden again by the default case or by the check below when
        // no banner applies.
        mNotificationView.setVisibility(VISIBLE);
        // Founding members get the upgrade-to-platinum banner and basic members get the
        // download-limit banner. Every other membership type hides the view.
        switch (UserInfo.membershipType) {
            case UserMembershipTypeFoundingMember:
                juicerNotificationInfo = JuicerNotificationViewInfoCreator.createNotificationInfoOfUpgradeToPlatinum();
                break;
            case UserMembershipTypeBasic:
                juicerNotificationInfo = JuicerNotificationViewInfoCreator.createNotificationInfoOfDownloadLimit();
                break;
            default:
                mNotificationView.setVisibility(GONE);
                break;
        }
        if (mNotificationView.getVisibility() == VISIBLE && juicerNotificationInfo != null) {

            mNotificationView.juicerNotificationInfo = juicerNotificationInfo;

            mNotificationView.showCrouton(true);
        }
        else {
            mNotificationView.setVisibility(GONE);
        }

    }


    @Override
    public void browserViewContainersCountChanged(BrowserView sender, int containersCount) {

    }


    @Override
    public void browserViewEnablePullToRefresh(BrowserView sender, boolean enable) {
        mPullToRefreshView.setEnabled(enable);
    }


    @Override
    public void onRefresh() {
        if (mDelegate != null) {
            // A pull on the wrapper asks the store to refresh everything rather than a single
            // container. The pull is dropped if no delegate is set.
            StoreRequestNotification.PullToRefreshRequestNotification notification = new StoreRequestNotification.PullToRefreshRequestNotification();
            notification.isSingleContainerRefresh = false;
            mDelegate.browserViewPulledToRefreshCallReceived(notification);
        }
    }


    /**
     * eBrowser messages return BrowserView's result. eBrowserHolder messages go to the refresh
     * helpers and return null.
     */
    private Object handleChildMessages(StoreCompHeaders.StoreActionMessage actionMessage, Object firstObject, Object secondObject) {

        Object returnObj = null;
        switch (actionMessage.getCompOfThisMessage())
        {
            case eBrowser:
                returnObj = mBrowserView.handleMessage(actionMessage, firstObject, secondObject);
                break;
            case eBrowserHolder:
                handleRefreshMessages(actionMessage, firstObject, secondObject);
                break;
        }

        return returnObj;
    }

    private Object handleRefreshMessages(StoreCompHeaders.StoreActionMessage actionMessage, Object firstObject, Object secondObject) {
        Object returnObj = null;
        switch (actionMessage.getActionID()) {
            case 1: { // start refreshing
                mPullToRefreshView.setRefreshing(true);
            }
                break;
            case 2: { // stop refreshing
                mPullToRefreshView.setRefreshing(false);
            }
                break;
            case 3: { // show a message and disable the browser view
                // firstObject must be the message String. After the text is shown, the spinner
                // stops and action 6 is sent to BrowserView with the argument true.
                String message = (String) firstObject;
                mMessageView.setText(message);
                mMessageView.setVisibility(VISIBLE);
                mPullToRefreshView.setRefreshing(false);
                mBrowserView.handleMessage(StoreCompHeaders.StoreActionMessageCreator.createActionMessageofType(StoreCompHeaders.StoreCompType.eBrowser).setActionID(6), true, null);
            }
                break;
            case 4: { // hide the message
                mMessageView.setVisibility(GONE);
            }
                break;
        }
        return returnObj;
    }
}
