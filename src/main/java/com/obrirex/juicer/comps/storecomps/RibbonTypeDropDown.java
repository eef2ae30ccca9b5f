package com.obrirex.juicer.comps.storecomps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obrirex.juicer.comps.juicerhelpercomps.JuicerDropDown;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUp;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;
import java.util.List;

/**
 * @description
 * <p>
 *     A shared Ribbon Type drop down that shows the filter options and a "Currently in" hint
 *     popup for the selected option.
 * </p>
 */

public class RibbonTypeDropDown implements
        JuicerDropDown.JuicerDropDownDelegate,
        JuicerDropDown.JuicerDropDownPopUpStateDelegate {

    /**
     * Single shared instance, made for the activity whose context it was asked with last.
     */
    private static RibbonTypeDropDown mRibbonTypeDropDown = null;

    private static int POPUP_COLOR = Color.argb(150, 0, 0, 0);
    /**
     * No horizontal shift. The hint is pushed 12dp down from its anchor.
     */
    private static Point POPUP_EXTRA_OFFSET = new Point(-RUIHelperFunctions.dpToPx(0), RUIHelperFunctions.dpToPx(12) );

    // Reference to the store request notification delegate
    private StoreRequestNotification.StoreRequestNotificationDelegate mDelegate = null;

    // The Filter Meta Data Information for all the displayed Filter Options
    private ArrayList<FilterMetaData> mChildrenInfo = null;

    private Context mContext = null;

    /**
     * Index into mChildrenInfo of the selected entry, the row setChildrenInfo shows. It stays -1
     * until setChildrenInfo runs.
     */
    private int mPreviouslySelectedIndex = -1;

    // The view the currently-in popup is anchored to
    private View mAnchorView = null;

    private RelativeLayout mCurrentlyInPopUpView = null;
    private JuicerPopUp mCurrentlyInPopUp = null;
    private JuicerTextView mCurrentlyInTextView = null;
    private CharSequence mPopUpText = null;

    /**
     * The {@link JuicerDropDown} is the drop down view object that is added to the anchor view.
     */
    private JuicerDropDown mDropDown = null;

    /**
     * Private constructor to help implement singleton. This method is private and is called by the
     * {@link #getSharedInstance(Context)} to create an instance of the object.
     */
    private RibbonTypeDropDown(Context context) {
        super();
        mChildrenInfo = new ArrayList<>();
        mContext = context;
        initCurrentlyInPopUp();
        _initializeRUIDropDown();
    }

    /**
     * This method is used to obtain a shared instance of the {@link RibbonTypeDropDown} object.
     * @param context is the context in which to render the object.
     *
     * @return an instance of the {@link RibbonTypeDropDown} object.
     */
    public static RibbonTypeDropDown getSharedInstance(Context context) {
        // Another activity (the main screen made again after a turn or a new sign-in) gets a
        // drop-down of its own: popups can't show in a destroyed activity's window.
        if (mRibbonTypeDropDown == null || mRibbonTypeDropDown.mContext != context) {
            if (mRibbonTypeDropDown != null) {
                mRibbonTypeDropDown.unregisterObserver();
            }
            mRibbonTypeDropDown = new RibbonTypeDropDown(context);
        }
        return mRibbonTypeDropDown;
    }

    public void setDelegate(StoreRequestNotification.StoreRequestNotificationDelegate delegate) {
        mDelegate = delegate;
    }

    public StoreRequestNotification.StoreRequestNotificationDelegate getDelegate() {
        return mDelegate;
    }

    /**
     * Setting Children Info is a way to pass all the {@link FilterMetaData} information to be
     * displayed in the drop down. When the drop down fields are selected, it creates
     * an object of the {@link StoreRequestNotification.FilterSelectionChangeRequestNotification}
     * and passes that to the delegate.
     *
     * @param childrenInfo is the Filter Meta Data information of this particular drop down.
     *                     Entries that are not visible are removed from it.
     */
    public void setChildrenInfo(List<FilterMetaData> childrenInfo) {
        // Cleared first so the list holds only the entries of this call, in the same order as the
        // strings given to the drop down.
        mChildrenInfo.clear();

        if (null != childrenInfo) {
            // Walks backwards so removing index i does not shift entries still to be checked. The
            // caller's list is changed in place.
            for (int i = childrenInfo.size() - 1; i >= 0; i--) {

                if (!childrenInfo.get(i).isVisible) {
                    childrenInfo.remove(i);
                }
            }
        }

        // With no selected entry the first row is shown. With several, the last one wins.
        int selectedIndex = 0;
        ArrayList<Integer> pSeparator = new ArrayList<>();
        ArrayList<String> pList = new ArrayList<>();
        // j counts the non-separator rows, so selectedIndex is in the same index space as pList
        // and mChildrenInfo.
        int j = 0;
        int k = 0;
        for(int i = 0; null != childrenInfo && i < childrenInfo.size(); i++) {
            FilterMetaData metaData = childrenInfo.get(i);
            if (metaData.displayType != Filter.NodeDisplayType.eFilterSeparator) {
                mChildrenInfo.add(metaData);
                if (metaData.is_selected()) {
                    selectedIndex = j;
                }
                j++;
                pList.add(metaData.name);
            } else {
                if (j > 0) {
                    // Records the row index, after separators are dropped, of the entry just
                    // before this separator. For [A, sep, B, sep, C]: i=1, k=0 gives 0 (A); i=3,
                    // k=1 gives 1 (B). A leading separator is skipped because nothing comes before
                    // it.
                    pSeparator.add(i-1-k);
                }
                k++;
            }
        }
        mDropDown.setDropDownArrayOfStrings(pList, pSeparator);
        mDropDown.setSelectedIndex(selectedIndex);
        mPreviouslySelectedIndex = selectedIndex;

        // Read after setSelectedIndex so the hint names the row now shown.
        setPopUpText(mDropDown.getTextView().getText());
        showCurrentlyInPopUp(true);
    }

    /**
     * Used to obtain the filter Children Info
     *
     * @return the displayed (non separator) filter meta data entries.
     */
    public List<FilterMetaData> getChildrenInfo() {
        return mChildrenInfo;
    }

    /**
     * Method used to initialize the dropdown's {@link JuicerPopUp} object which displays
     * the "Currently in" hint text.
     */
    private void initCurrentlyInPopUp() {
        mCurrentlyInTextView = new JuicerTextView(mContext);
        // Reapplies the last hint text to the new text view when the popup is rebuilt. On the
        // first call mPopUpText is null and nothing is set.
        setPopUpText(mPopUpText);
        mCurrentlyInTextView.setGravity(Gravity.CENTER);
        mCurrentlyInTextView.setTextColor(Color.WHITE);
        RUIHelperFunctions.setPaddingFromDP(mCurrentlyInTextView, 5, 0, 5, 0);

        Point screenSize = RUIHelperFunctions.getScreenSize(mContext);
        // The text view is as wide as the screen at build time, so the popup is rebuilt when the
        // configuration changes.
        int highVal = screenSize.x;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(highVal, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCurrentlyInTextView.setLayoutParams(layoutParams);


        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCurrentlyInPopUpView = new RelativeLayout(mContext);
        mCurrentlyInPopUpView.setLayoutParams(layoutParams1);
        mCurrentlyInPopUpView.addView(mCurrentlyInTextView);
        mCurrentlyInPopUpView.setBackgroundColor(POPUP_COLOR);



        mCurrentlyInPopUp = new JuicerPopUp(mContext);
        // The hint stays up until dismiss() is called explicitly.
        mCurrentlyInPopUp.disableAutoDismiss();
        mCurrentlyInPopUp.extraOffset = POPUP_EXTRA_OFFSET;
        mCurrentlyInPopUp.addCustomView(mCurrentlyInPopUpView);
        mCurrentlyInPopUp.setWindowWidthCoversFullScreen();

    }

    /**
     * Method used to initialize the drop down's {@link JuicerDropDown} object and register for
     * configuration change notifications.
     */
    private void _initializeRUIDropDown() {
        mDropDown = new JuicerDropDown(mContext);
        mDropDown.delegate = RibbonTypeDropDown.this;
        mDropDown.popUpStateDelegate = RibbonTypeDropDown.this;
        RUIHelperFunctions.getScreenSize(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        mDropDown.setLayoutParams(layoutParams);
        // Registered last, because the receiver touches mCurrentlyInPopUp, which the constructor
        // builds before this method runs.
        registerObserver();
    }

    /**
     * This method is called from the
     * {@link #juicerDropDownMenuSelectionChanged(JuicerDropDown)} to obtain
     * the previously selected drop down item and pass this object to
     * the {@link StoreRequestNotification.FilterSelectionChangeRequestNotification#previousFilterMetaData}.
     *
     * @return the {@link FilterMetaData} object of the previously selected drop down
     *          item.
     */
    private FilterMetaData _getPreviousSelectedRibbonTypeFilterMetaData() {
        FilterMetaData previouslySelectedFilterMetaData = mChildrenInfo.get(mPreviouslySelectedIndex);

        return previouslySelectedFilterMetaData;
    }

    // region StoreCompHeaders implementation
    public Object handleMessage(StoreCompHeaders.StoreActionMessage actionMessage,
                                Object param1,
                                Object param2) {
        Object returnObj = null;
        switch (actionMessage.getActionID()) {
            // Action 1 moves the drop down into the container in param1 and opens its list. param1
            // must be a View.
            case 1: {
                setPopUpAnchorView((View) param1);
                showStoreTypePopUp();
            }
            break;
        }
        return returnObj;
    }
    // endregion

    // region JuicerDropDownDelegate
    @Override
    public void juicerDropDownMenuSelectionChanged(JuicerDropDown dropDown) {
        // Read before mPreviouslySelectedIndex is overwritten below.
        FilterMetaData previouslySelectedFilterMetaData = _getPreviousSelectedRibbonTypeFilterMetaData();
        int cellPos = dropDown.getSelectedIndex();
        FilterMetaData selectedFilterMetaData = mChildrenInfo.get(cellPos);
        mPreviouslySelectedIndex = cellPos;

        StoreRequestNotification.FilterSelectionChangeRequestNotification filterSelectionChangeRequest =
                new StoreRequestNotification.FilterSelectionChangeRequestNotification();
        filterSelectionChangeRequest.currentFilterMetaData = selectedFilterMetaData;
        filterSelectionChangeRequest.previousFilterMetaData = previouslySelectedFilterMetaData;
        if (null != mDelegate) {
            mDelegate.ribbonTypeFilterSelectionChanged(filterSelectionChangeRequest);
        }

        // Only the text is updated here. The hint is shown again when the list is dismissed.
        setPopUpText(mDropDown.getTextView().getText());
    }
    // endregion

    public void showStoreTypePopUp() {
        // Posted to the Looper of the calling thread, so this must be called on a thread that has
        // one. The hint is closed first so it and the list are never both open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentlyInPopUp.isShowing()) {
                    mCurrentlyInPopUp.dismiss();
                }

                mDropDown.showPopUp();
            }
        }, 0);
    }

    public void showCurrentlyInPopUp(boolean animate) {
        showCurrentlyInPopUp(animate, 0);
    }
    public void showCurrentlyInPopUp(final boolean animate, int time) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list and the hint alternate: showing the hint closes the list.
                mDropDown.dismissPopUp();
                // Until some non-empty text has been set, the hint is not shown.
                if (mPopUpText != null) {
                    mCurrentlyInPopUp.showWithAnimation(mAnchorView, animate);
                }
            }
        }, time);
    }

    public void hideAllPopUps() {
        mDropDown.dismissPopUp();
        mCurrentlyInPopUp.dismiss();
    }

    public void setPopUpAnchorView(View view) {
        if (null == view) return;
        if (null == mDropDown) return;

        if (view instanceof ViewGroup) {
            ViewGroup viewContainer = (ViewGroup) view;
            // Already hosted here, so nothing to do. A view can have only one parent, so it is
            // detached from any other container before being added.
            if (mDropDown.getParent() == viewContainer) return;
            if (null != mDropDown.getParent()) {
                ((ViewGroup) mDropDown.getParent()).removeView(mDropDown);
            }
            viewContainer.addView(mDropDown);
            // The button is hidden, and the list is opened only through showStoreTypePopUp.
            mDropDown.hideDropDownButton();
            mAnchorView = viewContainer;
        } else {
            Log.d("Juicer-Android", "View is not type of View Group");
        }
    }

    @Override
    public void juicerDropDownPopUpOnDismiss(JuicerDropDown dropDown) {
        // Closing the list brings the hint back.
        showCurrentlyInPopUp(true);
    }

    private void setPopUpText(CharSequence popUpText) {
        // Null or empty text is ignored, and the previous hint is kept.
        if (popUpText == null) return;
        if (popUpText.length() == 0) return;
        mPopUpText = popUpText;
        String s = "Currently in: " + mPopUpText;
        mCurrentlyInTextView.setText(s);

    }
    // region The RUI Notification Functions
    /**
     * This is a method used in conjunction with {@link #mMessageReceiver} to obtain the returned
     * message from the broadcaster.
     */
    private void registerObserver() {
        // Unregistering first keeps the receiver registered at most once.
        unregisterObserver();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
                new IntentFilter("com.obrirex.juicer.ConfigurationChangedNotification"));
    }

    /**
     * Method that removes and unregisters the broadcast intent.
     */
    private void unregisterObserver() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

    /**
     * The message receiver to unpack the broadcast intent and initiate response.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The old popup is dismissed before its reference is replaced by the rebuild. The
            // rebuilt popup is not shown until the next show call.
            mCurrentlyInPopUp.dismiss();
            initCurrentlyInPopUp();
        }
    };

    //endregion
}
