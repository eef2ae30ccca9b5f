/*
 * Hosts the app's main tabbed screen: a custom tab host with Workbench, Home, Store and Settings
 * tabs, two pop-ups opened from the tabs without fragments, and a shared ribbon drop-down anchored
 * to the Store tab. onCreate builds the progress dialog, the tabs and the pop-ups, then registers
 * four local-broadcast receivers. Those receivers switch tabs, forward store filters, animate the
 * tab widget, toggle a click-catching overlay and force re-login; onDestroy dismisses the pop-ups
 * and unregisters the same receivers. Notification taps that arrive with the launch intent or a
 * new intent become a Home tab switch plus broadcasts. Logout, back-press and lifecycle hooks tie
 * this screen to the login flow and the download manager.
 */
package com.obrirex.juicer.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.Helpers.JuicerProgressDialog;
import com.obrirex.juicer.comps.communitycomps.controller.CommunityTabFragment;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.downloadtab.DownloadManager;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTabFragment;
import com.obrirex.juicer.comps.juicerhelpercomps.tabbar.JuicerFragmentTabHost;
import com.obrirex.juicer.comps.juicerhelpercomps.tabbar.JuicerFragmentTabView;
import com.obrirex.juicer.comps.storecomps.RibbonTypeDropDown;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.obrirex.juicer.comps.storecomps.popups.JuicerNotificationOrbPopUp;
import com.obrirex.juicer.comps.storecomps.popups.JuicerSettingsPopUp;
import com.obrirex.juicer.fragments.StoreFragment;
import com.obrirex.juicer.login.LoginManager;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;

/**
 * Acts as delegate for the tab host and for both pop-ups, so tab clicks and pop-up events all come
 * back to this activity.
 */
public class MainActivity
    extends JuicerBaseActivity
    implements JuicerFragmentTabHost.JuicerFragmentTabHostDelegate,
        JuicerNotificationOrbPopUp.StoreNotificationOrbPopUpDelegate,
        JuicerSettingsPopUp.StoreSettingsPopUpDelegate
{
    //==============================================================================================================
    //region======================================== Tabs =======================================================
    //==============================================================================================================
    public enum                     MainActivityTabs
    {
        /**
         * Each constant's value is the integer tag given to its tab's data in _initTabs; QA has a
         * value, but _initTabs builds no tab for it.
         */
        Workbench                   (0),
        Home                        (1),
        Store                       (2),
        QA                          (3),
        Settings                    (4);

        private final int value;

        private MainActivityTabs(int val){
            value                   =   val;
        }

        public int getValue(){
            return value;
        }

        /**
         * Maps an integer tag back to its constant, e.g. 2 gives Store; any number outside 0 to 4
         * yields null.
         */
        public static MainActivityTabs fromInt(int index)
        {
            MainActivityTabs tab    =   null;

            switch(index){
                case 0:
                    tab             =   Workbench;
                    break;
                case 1:
                    tab             =   Home;
                    break;
                case 2:
                    tab             =   Store;
                    break;
                case 3:
                    tab             =   QA;
                    break;
                case 4:
                    tab             =   Settings;
                    break;
            }

            return tab;
        }
    }
    //endregion

    //==============================================================================================================
    //region============================== Data Members =========================================================
    //==============================================================================================================
    private JuicerProgressDialog    mActivityIndicator;
    /**
     * While visible, this view catches taps and passes them through mOnClickListener, which forces
     * the tab host to show; referViewHasToTakeOnClick switches it on and off.
     */
    private View                    mReferView;
    private View.OnClickListener    mOnClickListener        =   new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mTabHost.showByForceOnClick();
        }
    };

    /**
     * Both pop-ups are created in _initPopUp during onCreate, and onClickOfTab uses them without
     * null checks, so they must exist before any tab click arrives.
     */
    private JuicerSettingsPopUp     mSettingsPopUp          =   null;
    private JuicerNotificationOrbPopUp mNotificationsPopUp  =   null;

    /**
     * Looked up once in _initTabs; the null check there keeps a repeated call from running the
     * find and setup again.
     */
    private JuicerFragmentTabHost   mTabHost                =   null;
    //endregion

    //==============================================================================================================
    //region============================== Notification Receiver =================================================
    //==============================================================================================================
    private BroadcastReceiver mReauthenticateMessageReceiver    =   new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Log the user out and send them back to login for reauthentication
            NotificationRegisterIdGenerator notificationRegIdGen = NotificationRegisterIdGenerator.getSharedSingletonInstance(MainActivity.this);
            // Marks this device as no longer live, then logs out whatever the result, because
            // isSuccess is ignored; logoutUser(false) and setNeedsReauthentication differ from the
            // user-started logout, which passes true and calls logOut.
            notificationRegIdGen.sendSetMobileJuicerAsLiveRequest(false, new NotificationRegisterIdGenerator.NotificationRegisterIdGeneratorDelegate() {
                @Override
                public void endedNetworkService(NotificationRegisterIdGenerator sender, boolean isSuccess) {
                    JuicerApplication.logoutUser(false);
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    // CLEAR_TOP removes activities above an existing LoginActivity in the task,
                    // and finish then closes this activity so back cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    LoginManager.sharedInstance().setNeedsReauthentication();
                    MainActivity.this.startActivity(intent);
                    MainActivity.this.finish();
                }
            });
        }
    };


    private BroadcastReceiver mWorkbenchTapChangeReceiver   =   new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1; a valid index selects its tab by the enum name, e.g. 2
            // selects the tab tagged "Store".
            int storeTabIndex       =   intent.getIntExtra("WorkbenchTapChangeIndex", -1);
            mTabHost.setCurrentTabByTag(MainActivityTabs.fromInt(storeTabIndex).toString());

            // If the tab is Store... show filters
            switch (MainActivityTabs.fromInt(storeTabIndex)) {
                case Store:{
                    final StoreFragment.StoreRequestWithFilterIdsModel model    =   intent.getParcelableExtra("StoreSearchRequestWithFilterIds");
                    if (model != null)
                    {
                        // The filter model is rebroadcast 10 ms later rather than at once, so it
                        // goes out after this receiver returns and after the Store tab switch
                        // above has been requested; the model is final so the Runnable can capture
                        // it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent("StoreSearchRequestWithFilterIdsNotification");
                                intent.putExtra("StoreSearchRequestWithFilterIds", model);
                                LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
                            }
                        }, 10);
                    }
                } break;
            }
        }
    };


    private BroadcastReceiver mTabVisibilityHandler =   new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The parcelled notification goes straight to the tab host, which carries out the
            // widget show or hide.
            StoreRequestNotification.AnimateTabWidgetNotification noti  =   intent.getParcelableExtra("TabWidget");
            mTabHost.showWidgetWithAnimateTabWidgetNotification(noti);
        }
    };

    private BroadcastReceiver mDrawerStateNotificationHandler =   new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            StoreRequestNotification.DrawerStateNotification noti  =   intent.getParcelableExtra("DrawerState");
            // An open drawer hides the overlay and drops its listener; a closed drawer shows it
            // again with the forcing listener.
            referViewHasToTakeOnClick(!noti.drawerOpen);
        }
    };
    //endregion


    //==============================================================================================================
    //region============================== View OverRides =========================================================
    //==============================================================================================================
    @Override
    protected int getLayoutResource()
    {
        // This layout must contain the tabHost, mainView and referView ids that _initTabs looks
        // up.
        return R.layout.activity_store;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Tablets keep the orientations the platform allows; phones are locked to portrait.
        if (RUIHelperFunctions.IS_TABLET(this))
        {
            // Supports orientations
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Tabs are built before the receivers are registered, because every receiver calls
        // mTabHost or the overlay view set up in _initTabs.
        _initializeMainActivity();
        _initTabs();
        _initPopUp();
        registerNotifications();

        Handler handler         =   new Handler();
        // Launch-intent extras are handled 500 ms after onCreate, after the initial Home selection
        // and first layout have had time to run; a notification that launched the activity is
        // handled here, and one arriving later goes through onNewIntent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle   =   getIntent().getExtras();
                _onClickNotificationReceived(bundle, false);
            }
        }, 500);
    }


    /**
     * Each receiver registered here has a matching unregister in deRegisterNotification, so adding
     * one means updating both.
     */
    private void registerNotifications()
    {
        LocalBroadcastManager.getInstance(this).registerReceiver(mReauthenticateMessageReceiver, new IntentFilter("com.obrirex.juicer.ReauthenticationNotification"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mWorkbenchTapChangeReceiver, new IntentFilter("WorkbenchTapChangeNotification"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mTabVisibilityHandler, new IntentFilter("com.obrirex.juicer.TabWidgetVisibilityNotification"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mDrawerStateNotificationHandler, new IntentFilter("com.obrirex.juicer.DrawerStateNotification"));
    }


    private void deRegisterNotification()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTabVisibilityHandler);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReauthenticateMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWorkbenchTapChangeReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDrawerStateNotificationHandler);
    }


    @Override
    protected void onDestroy()
    {
        // The pop-ups and the progress dialog are dismissed before the activity goes away, so none
        // stays attached to a destroyed window.
        if (mSettingsPopUp != null) {
            mSettingsPopUp.dismiss();
        }

        if (mNotificationsPopUp != null){
            mNotificationsPopUp.dismiss();
        }

        if (mActivityIndicator != null) {
            mActivityIndicator.dismiss();
        }

        // Hide all Drop Downs
        RibbonTypeDropDown.getSharedInstance(this).hideAllPopUps();

        // Receivers are removed before teardown so that no broadcast reaches this activity after
        // it is destroyed; the download manager then drops all its juicers.
        deRegisterNotification();
        mNotificationsPopUp.clear();
        DownloadManager.getInstance().removeAllJuicers();

        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Menu item events go to the visible tab fragment first; its return value is ignored and
        // the base class still handles the item.
        JuicerTabFragment frag = mTabHost.getCurrentlyVisibleFragment(getSupportFragmentManager());
        if (frag != null) {
            frag.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion


    //==============================================================================================================
    //region==================================== JuicerFragmentTabHostDelegate =============================================
    //==============================================================================================================
    @Override
    public void onClickOfTab(JuicerFragmentTabHost tabHost, int tabIndex, JuicerFragmentTabHost.JuicerFragmentTabHostData data, View tabView)
    {
        // data.tag holds the integer tag from _initTabs and is mapped back to the enum; QA has no
        // branch here, so it does nothing.
        switch (MainActivityTabs.fromInt(data.tag))
        {
            case Store:             // When Store is clicked notify filter of onclick touch

                // When store is clicked a second time deliver onclick to share filter popup.
                JuicerTabFragment currFragment = tabHost.getCurrentlyVisibleFragment(getSupportFragmentManager());
                if (currFragment != null)
                {
                    // A hidden Store fragment means its content is not on screen, so the click
                    // reopens the ribbon drop-down; otherwise the fragment handles the repeated
                    // click itself.
                    if (currFragment.isHidden()){
                        RibbonTypeDropDown.getSharedInstance(MainActivity.this).showCurrentlyInPopUp(false);
                    } else {
                        currFragment.onClickOfTab(tabHost, tabIndex, data, tabView);
                    }
                }
                break;

            // Hide all popups when home is clicked
            case Home:
                RibbonTypeDropDown.getSharedInstance(MainActivity.this).hideAllPopUps();
                break;

            case Workbench:
                // Dismissing before show re-anchors the pop-up to the tapped tab view even when it
                // was already open.
                mNotificationsPopUp.dismiss();
                mNotificationsPopUp.show(tabView);
                break;

            case Settings:
                mSettingsPopUp.dismiss();
                mSettingsPopUp.show(tabView);
                break;
        }
    }


    @Override
    public void juicerFragmentTabHostShow(JuicerFragmentTabHost tabHost, boolean showState)
    {
        // The drop-down belongs to the Store tab: it is shown only when the tab host becomes
        // visible while Store is current, and hidden in every other case; the current tag is
        // compared with the enum name, ignoring case.
        if (mTabHost.getCurrentTabTag().equalsIgnoreCase(MainActivityTabs.Store.toString())) {
            if (showState) {
                RibbonTypeDropDown.getSharedInstance(MainActivity.this).showCurrentlyInPopUp(false);
            } else {
                RibbonTypeDropDown.getSharedInstance(MainActivity.this).hideAllPopUps();
            }
        } else {
            RibbonTypeDropDown.getSharedInstance(MainActivity.this).hideAllPopUps();
        }
    }


    public JuicerFragmentTabHost getTabHost() {
        return mTabHost;
    }

    /**
     * The index is a position in the tab widget; tabs are added in list order, so Settings comes
     * fourth although its enum value is 4.
     */
    public View getTabAt(int index){
        return mTabHost.getTabWidget().getChildTabViewAt(index);
    }
    //endregion


    //==============================================================================================================
    //region==================================== Back And Configuration ================================================
    //==============================================================================================================
    private                         boolean mDoubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed()
    {
        boolean hasConsumedBackClick        =   false;

        //Gets the current fragment
        JuicerTabFragment frag              =   mTabHost.getCurrentlyVisibleFragment(getSupportFragmentManager());
        // The visible fragment gets the first chance to consume the back press.
        if (frag != null){

            //consume backpress by present fragment
            hasConsumedBackClick            =   frag.onBackPressed();
        }

        if (!hasConsumedBackClick){
            // A back press that Store does not consume returns to Home instead of starting the
            // exit sequence.
            if (frag instanceof StoreFragment) {
                mTabHost.setCurrentTabUsingTag(MainActivityTabs.Home.getValue());
            }
            else {
                // Exit needs two presses within 2000 ms: the first sets the flag and shows a
                // toast, and a second press while the flag is set runs the default back handling.
                // After 2 s the posted Runnable clears the flag, so presses 3 s apart each only
                // show the toast.
                if (mDoubleBackToExitPressedOnce) {
                    super.onBackPressed();
                } else {
                    this.mDoubleBackToExitPressedOnce = true;
                    Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();

                    //Handling for back press twice in quick succession
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDoubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                }
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The broadcast lets any registered receiver react to the new configuration; each tab view
        // is then asked to lay itself out again for the new size or orientation.
        Intent i = new Intent("com.obrirex.juicer.ConfigurationChangedNotification");
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);

        //Update all TabView layout
        ViewGroup view  =   mTabHost.getTabWidget();
        for (int loop   =   0; loop < view.getChildCount(); loop++)
        {
            View child  =   view.getChildAt(loop);
            child.requestLayout();
        }
    }
    //endregion


    //==============================================================================================================
    //region==================================== Initialization Functions ================================================
    //==============================================================================================================
    private void _initializeMainActivity()
    {
        // One progress dialog serves logout and the settings pop-up's indicator requests.
        mActivityIndicator          =   new JuicerProgressDialog(this);
    }


    // Initiates the tabs
    private void _initTabs()
    {
        if (mTabHost == null)
        {
            mTabHost                =   (JuicerFragmentTabHost)findViewById(R.id.tabHost);
            // setup ties the tab host to this activity's fragment manager and passes mainView as
            // the container id for tab fragments.
            mTabHost.setup(this, getSupportFragmentManager(), R.id.mainView);
            mReferView              =   findViewById(R.id.referView);
            mReferView.setOnClickListener(mOnClickListener);
        }


        // Four tabs are built in display order Workbench, Home, Store, Settings, and their
        // percentage values 20 + 30 + 30 + 20 add up to 100.
        ArrayList<JuicerFragmentTabHost.JuicerFragmentTabHostData> juicerFragmentTabHostDataList = new ArrayList<JuicerFragmentTabHost.JuicerFragmentTabHostData>();

        /*** Workbench ***/
        JuicerFragmentTabHost.JuicerFragmentTabHostData juicerFragmentTabHostData2 = new JuicerFragmentTabHost.JuicerFragmentTabHostData();
        juicerFragmentTabHostData2.percentage                   = 20.f;
        juicerFragmentTabHostData2.title                        = "";

        juicerFragmentTabHostData2.imageResourceID = R.drawable.orb;

        // Tabs of type WithoutFragment set no fragment class; onClickOfTab handles their clicks by
        // opening a pop-up.
        juicerFragmentTabHostData2.type                         = JuicerFragmentTabView.JuicerFragmentTabViewType.WithoutFragment;
        juicerFragmentTabHostData2.tag                          = MainActivity.MainActivityTabs.Workbench.getValue();
        juicerFragmentTabHostDataList.add(juicerFragmentTabHostData2);


        /*** Home ***/
        JuicerFragmentTabHost.JuicerFragmentTabHostData data6   =   new JuicerFragmentTabHost.JuicerFragmentTabHostData();
        data6.fragment          =   CommunityTabFragment.class;
        data6.percentage        =   30;
        data6.title             =   "Home";
        data6.type              =   JuicerFragmentTabView.JuicerFragmentTabViewType.WithFragment;
        data6.tag               =   MainActivity.MainActivityTabs.Home.getValue();

        juicerFragmentTabHostDataList.add(data6);


        /*** Store ***/
        JuicerFragmentTabHost.JuicerFragmentTabHostData juicerFragmentTabHostData3 = new JuicerFragmentTabHost.JuicerFragmentTabHostData();
        juicerFragmentTabHostData3.fragment                     = StoreFragment.class;
        juicerFragmentTabHostData3.percentage                   = 30.f;
        juicerFragmentTabHostData3.title                        = "Store";
        juicerFragmentTabHostData3.type                         = JuicerFragmentTabView.JuicerFragmentTabViewType.WithFragment;
        juicerFragmentTabHostData3.tag                          = MainActivity.MainActivityTabs.Store.getValue();
        juicerFragmentTabHostDataList.add(juicerFragmentTabHostData3);


        /*** More ***/
        JuicerFragmentTabHost.JuicerFragmentTabHostData juicerFragmentTabHostData5 = new JuicerFragmentTabHost.JuicerFragmentTabHostData();
        juicerFragmentTabHostData5.percentage                       = 20.f;
        juicerFragmentTabHostData5.title                            = "";

        juicerFragmentTabHostData5.imageResourceID = R.drawable.more;
        // On tablets the same drawable is assigned again, so the icon is the same on both kinds of
        // device.
        if(RUIHelperFunctions.IS_TABLET(this))
            juicerFragmentTabHostData5.imageResourceID = R.drawable.more;

        juicerFragmentTabHostData5.type                             = JuicerFragmentTabView.JuicerFragmentTabViewType.WithoutFragment;
        juicerFragmentTabHostData5.tag                              = MainActivity.MainActivityTabs.Settings.getValue();
        juicerFragmentTabHostDataList.add(juicerFragmentTabHostData5);



        mTabHost.setupTabs(juicerFragmentTabHostDataList);
        // Home is selected by its integer tag before the delegate is assigned on the last line.
        mTabHost.setCurrentTabUsingTag(MainActivityTabs.Home.getValue());
        initCurrentlyInPopUpSetup();
        mTabHost.delegate = this;
    }


    private void                    initCurrentlyInPopUpSetup()
    {
        // Posted with zero delay so it runs after the current main-thread work, including the rest
        // of onCreate, once the tabs set up above exist to anchor the shared drop-down.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Store's value 2 is also its position in the tab list, so it picks the Store tab
                // view.
                int                 index                   =   MainActivity.MainActivityTabs.Store.getValue();
                View                anchorView              =   mTabHost.getTabViewAtIndex(index);
                RibbonTypeDropDown  dropDown                =   RibbonTypeDropDown.getSharedInstance(MainActivity.this);
                dropDown.setPopUpAnchorView(anchorView);
            }
        },0);
    }


    private void                    _initPopUp()
    {
        // Both pop-ups report back through the delegate callbacks implemented below.
        mSettingsPopUp                  = new JuicerSettingsPopUp(MainActivity.this);
        mSettingsPopUp.delegate         = MainActivity.this;
        mNotificationsPopUp             = new JuicerNotificationOrbPopUp(MainActivity.this);
        mNotificationsPopUp.delegate    = MainActivity.this;
    }
    //endregion


    //==============================================================================================================
    //region==================================== StoreNotificationOrbPopUpDelegate =======================================
    //==============================================================================================================
    // When Upgrade Notification Arrived
    @Override
    public View onAppUpdateFountShowPopUpAutomatically(JuicerNotificationOrbPopUp popup)
    {
        // Returns the Workbench tab view as the anchor when the notifications pop-up opens on its
        // own; value 0 is also that tab's position.
        View view           =   mTabHost.getTabViewAtIndex(MainActivityTabs.Workbench.getValue());
        return view;
    }


    @Override
    public void showUnReadNotificationsCountOnOrb(JuicerNotificationOrbPopUp sender, int count)
    {
        // The count is stored on the Workbench tab data, and then the tab host is asked to redraw
        // that tab's badge; both steps use tag 0.
        JuicerFragmentTabHost.JuicerFragmentTabHostData data    =   mTabHost.getJuicerFragmentTabHostDataUsingTag(MainActivityTabs.Workbench.getValue());
        data.badgeCount         =   count;
        mTabHost.updateBadgeCountOfTabView(MainActivityTabs.Workbench.getValue());
    }
    //endregion


    //==============================================================================================================
    //region========================================= StoreSettingsPopUpDelegate =======================================
    //==============================================================================================================
    @Override
    public void enableActivityIndicator(JuicerSettingsPopUp popUp, String withMessage, boolean enable){
        // Showing needs both enable and a message; enable with a null message falls through to
        // dismiss.
        if (enable && withMessage != null) {
            mActivityIndicator.setMessage(withMessage);
            mActivityIndicator.show();
        } else {
            mActivityIndicator.dismiss();
        }
    }


    @Override
    public void userChoosedToLogout(JuicerSettingsPopUp sender){
        // The dialog stays up while the device is marked not live. On success, logoutUser(true)
        // and LoginManager.logOut clear the session before LoginActivity opens. On failure the
        // dialog shows an error for CommunityHeader.FailAlertTime and no logout step runs.
        mActivityIndicator.setMessage("Logging out…");
        mActivityIndicator.show();

        NotificationRegisterIdGenerator notificationRegIdGen = NotificationRegisterIdGenerator.getSharedSingletonInstance(this);
        notificationRegIdGen.sendSetMobileJuicerAsLiveRequest(false, new NotificationRegisterIdGenerator.NotificationRegisterIdGeneratorDelegate() {
            @Override
            public void endedNetworkService(NotificationRegisterIdGenerator sender, boolean isSuccess) {
                if(isSuccess) {
                    mActivityIndicator.hide();

                    JuicerApplication.logoutUser(true);
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    LoginManager.sharedInstance().logOut();
                    MainActivity.this.startActivity(intent);
                    MainActivity.this.finish();
                }
                else {
                    mActivityIndicator.hide("Failed To logout", CommunityHeader.FailAlertTime);
                }
            }
        });
    }
    //endregion


    //==============================================================================================================
    //region==================================== Public Functions ================================================
    //==============================================================================================================
    public void referViewHasToTakeOnClick(boolean hasToTake)
    {
        // The defaults hide the overlay with no listener; only hasToTake restores both the
        // listener and visibility.
        View.OnClickListener clickListener  =   null;
        int     visibility                  =   View.GONE;

        if (hasToTake)
        {
            clickListener                   =   mOnClickListener;
            visibility                      =   View.VISIBLE;
        }

        mReferView.setOnClickListener(clickListener);
        mReferView.setVisibility(visibility);
    }
    //endregion


    //==============================================================================================================
    //region======================================= Activity App Life Cycle ================================================
    //==============================================================================================================
    @Override
    protected void onPause()
    {
        super.onPause();
        // Download requests of all juicers are paused here and resumed in onResume, following the
        // activity's foreground state.
        DownloadManager.getInstance().pauseRequestsOfAllJuicers();
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        DownloadManager.getInstance().resumeRequestsOfAllJuicers();
    }


    @Override
    protected void onStart()
    {
        super.onStart();
    }
    //endregion


    //==============================================================================================================
    //region======================================= Activity And Notifications =====================================
    //==============================================================================================================
    @Override
    protected void onNewIntent(Intent intent)
    {
        // Notification taps that arrive while the activity exists come here and are handled at
        // once, unlike the delayed launch path in onCreate.
        super.onNewIntent(intent);
        Bundle bundle   =   intent.getExtras();
        _onClickNotificationReceived(bundle, true);
    }


    private void _onClickNotificationReceived(Bundle bundle, boolean isFromNewIntent)
    {
        if (bundle != null)
        {
            // A bundle without this key is ignored apart from a log line.
            CommunityModel.NotificationDataParcelable parcelable  =   bundle.getParcelable("NotificationParcelableKey");
            if (parcelable == null)
            {
                Log.d("Juicer-Android", "Did not get NotificationDataParcelable");
            }
            else
            {
                if (isFromNewIntent)
                {
                    Log.d("Juicer-Android", "onNewIntent");
                }
                else
                {
                    Log.d("Juicer-Android", "onCreate");
                }

                // Only community post notifications act: they switch to Home and send the
                // parcelable in two broadcasts, WorkbenchOnClickNotification and
                // UpdateLastSeenChangeTime; other view types are only logged and cleared.
                if (parcelable.viewTypeToOpen == CommunityHeader.CommunityViewType.CommunityPostView)
                {
                    mTabHost.setCurrentTabByTag(MainActivity.MainActivityTabs.Home.toString());

                    Intent intent   =   new Intent("WorkbenchOnClickNotification");
                    intent.putExtra("NotificationParcelableKey", parcelable);
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);

                    Intent intent1  =   new Intent("UpdateLastSeenChangeTime");
                    intent1.putExtra("NotificationParcelableKey", parcelable);
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent1);
                }

                // The key is removed from the bundle and from the activity's own intent, so later
                // reads of those extras, such as the delayed getIntent read in onCreate, do not
                // find the same notification again.
                bundle.remove("NotificationParcelableKey");
                getIntent().removeExtra("NotificationParcelableKey");
            }
        }
    }
    //endregion
}
