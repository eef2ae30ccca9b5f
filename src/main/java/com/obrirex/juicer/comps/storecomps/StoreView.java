/*
 * A RelativeLayout that builds the store screen's child components and routes messages to them.
 * The children are a ribbon holder, a filter navigation drawer, a preview holder that starts
 * hidden, and a centered loading indicator. handleMessage dispatches each StoreActionMessage by
 * its target component. Its own actions toggle visibility; ribbon, search and nav messages go to
 * the ribbon holder; filter, browser and browser-holder messages go to the drawer; preview
 * messages go to the preview holder. updateBrowserInformationWithInfo turns filter manager results
 * into such messages, and setDelegate gives every child the same delegate.
 */
package com.obrirex.juicer.comps.storecomps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerProgressBar;
import com.obrirex.juicer.comps.juicerpreview.JuicerPreviewHolderComp;
import com.obrirex.juicer.comps.storecomps.filter.FilterNavigationDrawer;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.model.FilteringHeader;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.ralrarex.utilities.RUIHelperFunctions;

public class StoreView extends RelativeLayout
{
    private StoreRequestNotification.StoreRequestNotificationDelegate mDelegate;

    private RibbonHolderComp mRibbonHolderComp;

    private JuicerPreviewHolderComp mPreviewHolderComp;

    FilterNavigationDrawer mfilterNavDrawer;

    private JuicerProgressBar mLoadingIndicator;

    /**
     * This constructor adds the drawer before the other children, while the other two constructors
     * add it last. In a RelativeLayout a child added later draws on top, so the stacking of drawer
     * and preview differs between constructors.
     */
    public StoreView(Context context)
    {
        super(context);

        mDelegate = null;

        mRibbonHolderComp = null;

        mPreviewHolderComp = null;

        mLoadingIndicator = null;

        mfilterNavDrawer = null;

        _initializeFilterUI();
        _initializeStoreView();
    }

    public StoreView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        _initializeStoreView();
        _initializeFilterUI();
    }

    public StoreView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        _initializeStoreView();
        _initializeFilterUI();
    }

    /**
     * Ribbon holder creation hands it the delegate that is set at that moment, which is still
     * null. The delegate therefore reaches the children only through this call after construction.
     */
    public void setDelegate(StoreRequestNotification.StoreRequestNotificationDelegate delegate)
    {
        mDelegate = delegate;

        if (null != mRibbonHolderComp)
        {
            mRibbonHolderComp.setDelegate(mDelegate);
        }

        if (null != mfilterNavDrawer)
        {
            mfilterNavDrawer.setStoreRequestNotificationDelegate(mDelegate);
        }

        if (null != mPreviewHolderComp)
        {
            mPreviewHolderComp.setDelegate(mDelegate);
        }

    }

    public StoreRequestNotification.StoreRequestNotificationDelegate getDelegate()
    {
        return mDelegate;
    }

    /**
     * The concrete class of messageInfo must match its message type, because the casts below throw
     * ClassCastException on a mismatch. Types other than the two creation messages are ignored.
     */
    public void updateBrowserInformationWithInfo(FilteringHeader.FilterManagerMessageInfo messageInfo)
    {
        FilteringHeader.FilterManagerMessageType msgId = messageInfo.getFilterManagerMessageType();
        switch (msgId)
        {
        case eCreatedFilterInfo:
        {
            FilteringHeader.FilterManagerFilterInfo filterInfo = (FilteringHeader.FilterManagerFilterInfo) messageInfo;

            FilterMetaData filterMetaData = filterInfo.filterMetaData;

            Filter.NodeDisplayType displayType = filterMetaData.getDisplayTypeOfThisInfo();

            // Ribbon type and ribbon tab widgets update the ribbon holder. Filter combo and filter
            // comp widgets become a FilterUI ADD message to the drawer. eNoWidgt is dropped. Any
            // other display type becomes a Browser CREATED_FILTER_INFO message, so the drawer
            // receives both filter UI and browser messages.
            switch (displayType)
            {
            case eNoWidgt:
                break;
            case eRibbonType:
            case eRibbonTabs:
                mRibbonHolderComp.updateInfoFor(displayType, filterInfo);
            break;
            case eFilterCombo:
            case eFilterComp:
                {
                    mfilterNavDrawer.handleMessage(StoreCompHeaders.StoreActionMessageCreator.createActionMessageofType(StoreCompHeaders.StoreCompType.eFilterUI).setActionID(StoreCompHeaders.FilterUIActionMessage.ADD), filterInfo, null);
                    break;
                }
            default:
                {
                    mfilterNavDrawer.handleMessage(StoreCompHeaders.StoreActionMessageCreator.createActionMessageofType(StoreCompHeaders.StoreCompType.eBrowser).setActionID(StoreCompHeaders.BrowserActionMessage.CREATED_FILTER_INFO),
                            filterInfo, null);
                    break;
                }
            }

            break;
        }
        case eCreatedContentInfo:
            FilteringHeader.FilterManagerContentsInfo contentsInfo = (FilteringHeader.FilterManagerContentsInfo) messageInfo;
            mfilterNavDrawer.handleMessage(StoreCompHeaders.StoreActionMessageCreator.createActionMessageofType(StoreCompHeaders.StoreCompType.eBrowser).setActionID(StoreCompHeaders.BrowserActionMessage.CREATED_CONTENT_INFO), contentsInfo, null);
            break;
        default:
            break;
        }
    }

    /**
     * Returns whatever the target component's handler returns. It returns null for eNone, for
     * StoreView's own actions and for any component with no case here.
     */
    public Object handleMessage(StoreCompHeaders.StoreActionMessage actionMessage, Object firstObject, Object secondObject)
    {
        Object returnObj = null;

        switch (actionMessage.getCompOfThisMessage())
        {
        case eStoreView:
        {
            // The cast holds because only StoreViewActionMessage sets its component to eStoreView.
            returnObj = handleSelfMessage((StoreCompHeaders.StoreViewActionMessage) actionMessage, firstObject, secondObject);
            break;
        }

        // Search and navigation messages also go to the ribbon holder, which evidently holds those
        // components.
        case eRibbonComp:
        case eRibbonType:
        case eRibbonTabs:
        case eStoreSearchComp:
        case eStoreNavComp:
            returnObj = mRibbonHolderComp.handleMessage(actionMessage, firstObject, secondObject);
            break;

        case eFilterUI:
        case eBrowser:
        case eBrowserHolder:
            returnObj = mfilterNavDrawer.handleMessage(actionMessage, firstObject, secondObject);
            break;
        case ePreviewHolder:
        {
            returnObj = mPreviewHolderComp.handleMessage(actionMessage, firstObject, secondObject);
            break;
        }
        default:
            break;
        }
        return returnObj;
    }

    /* Builds the ribbon holder, the hidden preview holder and the centered loading indicator. */
    private void _initializeStoreView()
    {
        // The id is set so that onSizeChanged can place the drawer below the ribbon. The padding
        // is 10 raw pixels, while the top margin is converted from 1 dp by the helper.
        mRibbonHolderComp = new RibbonHolderComp(getContext());
        mRibbonHolderComp.setDelegate(mDelegate);
        mRibbonHolderComp.setPadding(0, 10, 0, 10);
        mRibbonHolderComp.setId(R.id.store_ribbonholder_comp);
        RelativeLayout.LayoutParams ribbonHolderLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        RUIHelperFunctions.setMarginsFromDP(ribbonHolderLayoutParams, 0, 1, 0, 0);

        mRibbonHolderComp.setLayoutParams(ribbonHolderLayoutParams);
        addView(mRibbonHolderComp);

        mPreviewHolderComp = new JuicerPreviewHolderComp(getContext(), true);
        // A height of 0 together with GONE keeps the preview holder out of the layout until
        // SHOW_PREVIEW makes it visible.
        RelativeLayout.LayoutParams previewHolderParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        mPreviewHolderComp.setLayoutParams(previewHolderParams);
        addView(mPreviewHolderComp);
        mPreviewHolderComp.setVisibility(GONE);

        mLoadingIndicator = new JuicerProgressBar(getContext(), null, android.R.attr.progressBarStyle);
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressBarParams.addRule(CENTER_IN_PARENT);
        mLoadingIndicator.setLayoutParams(progressBarParams);
        mLoadingIndicator.setVisibility(GONE);
        addView(mLoadingIndicator);
    }

    /**
     * The drawer is added without layout params, so RelativeLayout gives it its default
     * RelativeLayout.LayoutParams. onSizeChanged depends on that type when it casts.
     */
    private void _initializeFilterUI()
    {
        mfilterNavDrawer = new FilterNavigationDrawer(getContext());
        addView(mfilterNavDrawer);
    }

    private Object handleSelfMessage(StoreCompHeaders.StoreViewActionMessage actionMessage, Object firstObject, Object secondObject)
    {
        Object returnObj = null;
        // returnObj is never assigned, so this method always returns null. Unknown ids do nothing.
        switch (actionMessage.getActionID())
        {
        case StoreCompHeaders.StoreViewActionMessage.SHOW_PREVIEW:
            mPreviewHolderComp.setVisibility(VISIBLE);
            break;

        case StoreCompHeaders.StoreViewActionMessage.HIDE_PREVIEW:
            mPreviewHolderComp.setVisibility(GONE);
            break;

        case StoreCompHeaders.StoreViewActionMessage.SHOW_LOADING_INDICATOR:
            mLoadingIndicator.setVisibility(VISIBLE);
            break;

        case StoreCompHeaders.StoreViewActionMessage.HIDE_LOADING_INDICATOR:
            mLoadingIndicator.setVisibility(GONE);
            break;
        default:
            break;
        }
        return returnObj;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // The drawer is placed below the ribbon holder only once the view has its first size.
        // Setting the rule again on later size changes leaves the same rule in place, and
        // setLayoutParams requests a new layout so that it takes effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mfilterNavDrawer.getLayoutParams();
        layoutParams.addRule(BELOW, mRibbonHolderComp.getId());
        mfilterNavDrawer.setLayoutParams(layoutParams);
    }

}
