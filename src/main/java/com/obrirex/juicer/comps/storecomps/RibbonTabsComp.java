/*
 * Shows a filter node's children as ribbon tabs, as a RibbonDynamicTabsComp on tablets or as a
 * JuicerDropDown on phones, with only one of the two made visible. setChildrenInfo filters and
 * reorders the caller's list in place, so each tab's index equals its list index. Selection
 * callbacks from either view therefore map indices straight back to FilterMetaData and send a
 * FilterSelectionChangeRequestNotification to the delegate. Size-type reports from the dynamic
 * tabs are passed on to positionDelegate so the parent can re-anchor this view. Both child views
 * are created by the Context constructor, which must have run before setChildrenInfo is called.
 */
package com.obrirex.juicer.comps.storecomps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obrirex.juicer.comps.juicerhelpercomps.JuicerDropDown;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;
import java.util.List;

public class RibbonTabsComp extends RelativeLayout implements JuicerDropDown.JuicerDropDownDelegate, RibbonDynamicTabsComp.RibbonDynamicTabsCompDelegate {

    private StoreRequestNotification.StoreRequestNotificationDelegate mDelegate = null;
    private List<FilterMetaData> mChildrenInfo = null;
    private JuicerDropDown mRibbonTabsDropDown = null;
    private RibbonDynamicTabsComp mDynamicTabs = null;

    /**
     * Set by the parent (RibbonHolderComp), which then receives the dynamic tabs' Big or Small
     * size type.
     */
    public RibbonTabsCompPositionDelegate positionDelegate;

    private static final int DROPDOWN_TEXT_COLOR = Color.WHITE;
    private static final int DROPDOWN_TEXT_SIZE = 14;

    public void setDelegate(StoreRequestNotification.StoreRequestNotificationDelegate delegate) {
        mDelegate = delegate;
    }

    public StoreRequestNotification.StoreRequestNotificationDelegate getDelegate() {
        return mDelegate;
    }

    /**
     * Example: given [A, S (search tab), B (invisible), C (selected)], the loop removes B and
     * moves S to the end, giving [A, C, S]. The tabs become ["A", "C"] with selected index 1.
     * Because the caller's list is changed in place, other holders of the same list see the
     * result.
     */
    public void setChildrenInfo(List<FilterMetaData> metaDataArray) {
        if (metaDataArray != null) {
            // Walking backwards keeps the indices not yet checked valid after each remove. Search
            // tabs, which get no tab, go to the end, so a tab's index is its child's index.
            for (int i = metaDataArray.size() - 1; i >= 0; i--) {
                if (metaDataArray.get(i).isVisible == false) {
                    metaDataArray.remove(i);
                } else if (metaDataArray.get(i).displayType == Filter.NodeDisplayType.eSearchTab) {
                    metaDataArray.add(metaDataArray.remove(i));
                }
            }
        }

        mChildrenInfo = metaDataArray;
        ArrayList<String> ribbonTabsInfoArray = new ArrayList<String>();

        int selectedDropDownIndex = 0;
        int childCount = 0;

        if (mChildrenInfo != null) {
            childCount = mChildrenInfo.size();
        }

        // With several selected, the last wins; with none, index 0 is used.
        for (int i = 0; i < childCount; i++) {
            FilterMetaData metaDataObj = mChildrenInfo.get(i);
            Filter.NodeDisplayType displayType = metaDataObj.displayType;

            if (displayType != Filter.NodeDisplayType.eSearchTab) {
                ribbonTabsInfoArray.add(metaDataObj.name);

                if (metaDataObj.is_selected() == true) {
                    selectedDropDownIndex = i;
                }
            }
        }

        // Hides both views first, so that only the one matching the device type is shown
        // afterwards.
        mDynamicTabs.setVisibility(INVISIBLE);
        mRibbonTabsDropDown.setVisibility(INVISIBLE);

        if (RUIHelperFunctions.IS_TABLET(getContext())) {
            mDynamicTabs.setVisibility(VISIBLE);
            mDynamicTabs.setTabStrings(ribbonTabsInfoArray);
            mDynamicTabs.setSelectedIndex(selectedDropDownIndex);
        } else {
            mRibbonTabsDropDown.setVisibility(VISIBLE);
            mRibbonTabsDropDown.setDropDownArrayOfStrings(ribbonTabsInfoArray, null);
            mRibbonTabsDropDown.setSelectedIndex(selectedDropDownIndex);
        }
    }

    public List<FilterMetaData> getChildrenInfo() {
        return(mChildrenInfo);
    }

    public RibbonTabsComp(Context context) {
        super(context);
        _initializeRibbonTabsComp();
    }

    /**
     * Unlike the Context constructor, this constructor builds neither the dropdown nor the dynamic
     * tabs.
     */
    public RibbonTabsComp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RibbonTabsComp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Action ID 1 clears the tabs: with a null list, the visible view gets an empty string list
     * and index 0. Every branch returns null.
     */
    public Object handleMessage(StoreCompHeaders.StoreActionMessage message, Object val1, Object val2) {
        Object returnObj = null;

        switch (message.getActionID()) {
            case 1:
                setChildrenInfo(null);
                break;

            default:
                break;
        }

        return(returnObj);
    }

    @Override
    public void juicerDropDownMenuSelectionChanged(JuicerDropDown dropDown) {
        // The dropdown indices match list indices because setChildrenInfo moves search tabs after
        // all shown tabs.
        FilterMetaData oldMetaData = _getPreviousSelectedRibbonTabsFilterMetaData();
        FilterMetaData newMetaData = _getCurrentlySelectedRibbonTabsFilterMetaData();

        StoreRequestNotification.FilterSelectionChangeRequestNotification notification = new StoreRequestNotification.FilterSelectionChangeRequestNotification();
        notification.currentFilterMetaData = newMetaData;
        notification.previousFilterMetaData = oldMetaData;

        if (mDelegate != null) {
            mDelegate.ribbonTabsFilterSelectionChanged(notification);
        }
    }

    private void _initializeRibbonTabsComp() {
        //---------------------------------------------------//

        mRibbonTabsDropDown = new JuicerDropDown(getContext());
        mRibbonTabsDropDown.getTextView().setTextColor(DROPDOWN_TEXT_COLOR);
        mRibbonTabsDropDown.getTextView().setTextSize(DROPDOWN_TEXT_SIZE);
        mRibbonTabsDropDown.getTextView().setTypeface(Typeface.DEFAULT_BOLD);

        RelativeLayout.LayoutParams ribbonTabsLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRibbonTabsDropDown.setLayoutParams(ribbonTabsLayoutParams);
        mRibbonTabsDropDown.setNeedBackgroundGradient(false);
        mRibbonTabsDropDown.delegate = this;

        addView(mRibbonTabsDropDown);

        //---------------------------------------------------//

        mDynamicTabs = new RibbonDynamicTabsComp(getContext());
        mDynamicTabs.delegate = this;

        RelativeLayout.LayoutParams ribbonTabsLayoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ribbonTabsLayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);

        addView(mDynamicTabs, ribbonTabsLayoutParams1);
    }

    private FilterMetaData _getPreviousSelectedRibbonTabsFilterMetaData() {
        return(_getRibbonTabsFilterMetaDataAtIndex(mRibbonTabsDropDown.getPreviousSelectionIndex()));
    }

    private FilterMetaData _getCurrentlySelectedRibbonTabsFilterMetaData() {
        return(_getRibbonTabsFilterMetaDataAtIndex(mRibbonTabsDropDown.getSelectedIndex()));
    }

    private FilterMetaData _getRibbonTabsFilterMetaDataAtIndex(int index) {
        // Throws IndexOutOfBoundsException if the index falls outside the list.
        FilterMetaData metaDataObj = mChildrenInfo.get(index);
        return(metaDataObj);
    }

    /**
     * The parent calls this from onSizeChanged. Only the dynamic tabs use the widths, and they
     * answer through ribbonDynamicTabsCompSizeType.
     */
    public void setAvailableWidth(int visibleWidth, int displayWidth) {
        if (mDynamicTabs != null) {
            mDynamicTabs.setAvailableWidth(visibleWidth, displayWidth);
        }
    }

    @Override
    public void ribbonDynamicTabsCompSizeType(RibbonDynamicTabsComp comp, RibbonDynamicTabsComp.RibbonDynamicTabsCompSizeType type) {
        if (positionDelegate != null) {
            positionDelegate.ribbonTabsCompPositionDelegate(this, type);
        }
    }

    @Override
    public void ribbonDynamicTabsCompSelectedIndex(RibbonDynamicTabsComp comp, int selectedIndex, String tabName) {
        // If either the previous or the new index lies outside mChildrenInfo, no notification is
        // sent to the delegate.
        try {
            int oldIndex = comp.getPreviouslySelectedIndex();
            FilterMetaData oldMetaData = _getRibbonTabsFilterMetaDataAtIndex(oldIndex);
            FilterMetaData newMetaData = _getRibbonTabsFilterMetaDataAtIndex(selectedIndex);

            StoreRequestNotification.FilterSelectionChangeRequestNotification notification = new StoreRequestNotification.FilterSelectionChangeRequestNotification();
            notification.currentFilterMetaData = newMetaData;
            notification.previousFilterMetaData = oldMetaData;

            if (mDelegate != null) {
                mDelegate.ribbonTabsFilterSelectionChanged(notification);
            }
        } catch(IndexOutOfBoundsException e) {
            // Out-of-range tab indices are ignored
        }
    }

    /**
     * Implemented by the parent, which re-anchors this view: to the right of the nav comp for Big,
     * or centred for Small.
     */
    public interface RibbonTabsCompPositionDelegate {
        public void ribbonTabsCompPositionDelegate(RibbonTabsComp comp, RibbonDynamicTabsComp.RibbonDynamicTabsCompSizeType type);
    }
}
