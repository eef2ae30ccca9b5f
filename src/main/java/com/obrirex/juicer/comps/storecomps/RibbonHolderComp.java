/*
 * Lays out a store ribbon bar: a nav comp pinned left, a ribbon tabs comp, and a store search
 * holder, and it also drives the shared ribbon type dropdown. Store messages arrive through
 * handleMessage and filter info through updateInfoFor, and each is routed to the child named by
 * its component or display type. The children are built in the constructor, before any delegate is
 * set, so setDelegate pushes the delegate into every child that exists. The search holder exists
 * only after an eRibbonComp message supplies the toolbar, so search calls check it for null until
 * then. Size changes flow in a loop: onSizeChanged passes the free width to the tabs, the tabs
 * report a Big or Small size type back, and ribbonTabsCompPositionDelegate re-anchors them.
 */
package com.obrirex.juicer.comps.storecomps;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerRibbonComp;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerStoreNavComp;
import com.obrirex.juicer.comps.storecomps.search.StoreSearchViewHolder;
import com.obrirex.juicer.filtering.model.FilteringHeader;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.ralrarex.utilities.RUIHelperFunctions;

public class RibbonHolderComp extends JuicerRibbonComp implements StoreSearchViewHolder.StoreSearchViewHolderDelegate, RibbonTabsComp.RibbonTabsCompPositionDelegate {
    /**
     * Kept so that children created later, such as the search holder, can be given the delegate
     * that is current at that time.
     */
    private StoreRequestNotification.StoreRequestNotificationDelegate mDelegate = null;
    private JuicerStoreNavComp mNavComp = null;
    private RibbonTypeDropDown mRibbonTypeComp = null;
    private RibbonTabsComp mRibbonTabsComp = null;
    private StoreSearchViewHolder mSearchHolder = null;

    private Toolbar mStoreToolbar = null;

    /**
     * Needed because the Big layout anchors the tabs with RIGHT_OF, which refers to the nav comp
     * by this id.
     */
    private final int NAVCOMP_ID = 100;


    public void setDelegate(StoreRequestNotification.StoreRequestNotificationDelegate delegate) {
        mDelegate = delegate;

        if (mNavComp != null) {
            mNavComp.setDelegate(mDelegate);
        }

        if (mRibbonTypeComp != null) {
            mRibbonTypeComp.setDelegate(mDelegate);
        }

        if (mRibbonTabsComp != null) {
            mRibbonTabsComp.setDelegate(mDelegate);
        }

        if (mSearchHolder != null) {
            mSearchHolder.setDelegate(mDelegate);
        }
    }

    public StoreRequestNotification.StoreRequestNotificationDelegate getDelegate() {
        return mDelegate;
    }

    /**
     * On eRibbonTabs the tabs comp runs first because its setChildrenInfo edits the list in place,
     * dropping invisible children and moving search tabs to the end. The search holder then
     * receives that filtered, reordered list.
     */
    public void updateInfoFor(Filter.NodeDisplayType type, FilteringHeader.FilterManagerFilterInfo info) {
        switch (type) {
            case eRibbonType:
                mRibbonTypeComp.setChildrenInfo(info.filterMetaData.children);
                break;

            case eRibbonTabs:
                mRibbonTabsComp.setChildrenInfo(info.filterMetaData.children);

                if (mSearchHolder != null) {
                    mSearchHolder.setChildrenInfo(info.filterMetaData.children);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Only the type, tabs and nav branches return a value. The search branch discards its result,
     * and eRibbonComp returns null after it reads the toolbar from val1.
     */
    public Object handleMessage(StoreCompHeaders.StoreActionMessage message, Object val1, Object val2) {
        Object returnObj = null;

        switch (message.getCompOfThisMessage()) {
            case eRibbonType:
                returnObj = mRibbonTypeComp.handleMessage(message, val1, val2);
                break;
            case eRibbonTabs:
                returnObj = mRibbonTabsComp.handleMessage(message, val1, val2);
                break;
            case eStoreNavComp:
                returnObj = mNavComp.handleMessage(message, val1, val2);
                break;
            case eRibbonComp:
                // val1 must be a Toolbar, or this cast throws ClassCastException.
                mStoreToolbar = (Toolbar) val1;
                initSearchView();
                break;

            case eStoreSearchComp:
                if (mSearchHolder != null) {
                    mSearchHolder.handleMessage(message, val1, val2);
                }

                break;

            default:
                break;
        }

        return(returnObj);
    }

    public RibbonHolderComp(Context context) {
        super(context);
        _initializeRibbonHolderComp();
    }

    private void _initializeRibbonHolderComp() {
        //-------------- init nav comp --------------//

        mNavComp = new JuicerStoreNavComp(getContext());
        mNavComp.setDelegate(mDelegate);

        RelativeLayout.LayoutParams navlayoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        navlayoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        navlayoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
        mNavComp.setLayoutParams(navlayoutparams);
        mNavComp.setId(NAVCOMP_ID);

        addView(mNavComp);

        //-------------- init ribbon type comp --------------//

        mRibbonTypeComp = RibbonTypeDropDown.getSharedInstance(getContext());
        mRibbonTypeComp.setDelegate(mDelegate);

        //-------------- init ribbontabs comp --------------//

        mRibbonTabsComp = new RibbonTabsComp(getContext());
        mRibbonTabsComp.setDelegate(mDelegate);
        mRibbonTabsComp.positionDelegate = this;

        RelativeLayout.LayoutParams ribbonTabsLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ribbonTabsLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRibbonTabsComp.setLayoutParams(ribbonTabsLayoutParams);

        addView(mRibbonTabsComp);
    }

    /**
     * Tablets reuse the search view that is already inside the toolbar, capped at 200 dp wide.
     * Phones create a new holder, aligned right within this layout, and that path alone sets
     * searchDelegate to this. If the toolbar has no R.id.searchView, mSearchHolder keeps its
     * previous value.
     */
    private void initSearchView() {
        if (RUIHelperFunctions.IS_TABLET(getContext())) {
            StoreSearchViewHolder sv = (StoreSearchViewHolder) mStoreToolbar.findViewById(R.id.searchView);

            if (sv != null) {
                sv.getSearchView().setMaxWidth(RUIHelperFunctions.dpToPx(200));
                sv.setDelegate(mDelegate);
                sv.setVisibility(VISIBLE);

                mSearchHolder = sv;
            }
        } else {
            mSearchHolder = new StoreSearchViewHolder(getContext());
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mSearchHolder.searchDelegate = this;
            mSearchHolder.setDelegate(mDelegate);
            mSearchHolder.setLayoutParams(layoutparams);

            addView(mSearchHolder);
        }

        // Both paths end with the holder GONE, including the tablet path that just made it
        // VISIBLE.
        if (mSearchHolder != null) {
            mSearchHolder.setVisibility(GONE);
        }
    }

    @Override
    public boolean storeSearchOnClose(StoreSearchViewHolder holder) {
        return(true);
    }

    @Override
    public void storeSearchOnFocus(StoreSearchViewHolder holder, boolean hasFocus) {
        if (hasFocus) {
            // INVISIBLE rather than GONE keeps the tabs' space reserved, so the rest of the ribbon
            // does not shift while search is focused.
            mRibbonTabsComp.setVisibility(INVISIBLE);
        } else {
            mRibbonTabsComp.setVisibility(VISIBLE);
        }

    }

    @Override
    public void storeSearchString(StoreSearchViewHolder holder, CharSequence searchString) {

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int width = getWidth();
        // Subtracts the nav comp's width and two 10 dp gaps, matching the 10 dp left and right
        // margins of the Big layout. For example, with a width of 800 px, a nav of 150 px and 10
        // dp equal to 20 px, this gives 800 − 150 − 40 = 610 px.
        int availWidth = width - mNavComp.getMeasuredWidth() - (RUIHelperFunctions.dpToPx(10) * 2);

        mRibbonTabsComp.setAvailableWidth(availWidth, width);
    }

    @Override
    public void ribbonTabsCompPositionDelegate(RibbonTabsComp ribbonTabsComp, RibbonDynamicTabsComp.RibbonDynamicTabsCompSizeType type) {
        // Builds new params each time, so any earlier rule is dropped. A type that is neither Big
        // nor Small leaves the params with no rules and no margins.
        RelativeLayout.LayoutParams ribbonTabsLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        switch (type) {
            case Big:
                ribbonTabsLayoutParams.addRule(RelativeLayout.RIGHT_OF, mNavComp.getId());
                RUIHelperFunctions.setMarginsFromDP(ribbonTabsLayoutParams, 10, 0, 10, 0);
                break;

            case Small:
                ribbonTabsLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;

            default:
                break;
        }

        mRibbonTabsComp.setLayoutParams(ribbonTabsLayoutParams);
    }
}
