/*
 * Left-side filter panel: a grouped, transparent ATableView whose rows come from a
 * FilterUIAdapter. handleMessage is its entry point. Actions 1, 2 and 3 change the adapter's
 * contents and then reload the table so the rows match, while action 9 only reports whether the
 * adapter holds anything. setStoreRequestNotificationDelegate passes the store delegate on to the
 * adapter.
 */
package com.obrirex.juicer.comps.storecomps.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.obrirex.juicer.comps.storecomps.StoreCompHeaders;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.model.FilteringHeader;
import com.jalvero.atableview.view.ATableView;

public class FilterUI extends RelativeLayout {

    private Context mContext = null;
    private ATableView mFilterTableView = null;
    private FilterUIAdapter mFilterUIAdapter = null;


    public FilterUI(Context context) {
        super(context);
        mContext = context;
        _initialize();
    }

    public FilterUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        _initialize();
    }

    public FilterUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        _initialize();
    }

    public FilterUIAdapter getFilterAdapter() { return mFilterUIAdapter; }
    /**
     * The ATableView is returned as a ListView, which it extends.
     */
    public ListView getFilterTableView() { return mFilterTableView; }

    /**
     * Unknown action IDs do nothing and return null. Only action 9 returns a value, a Boolean from
     * the adapter.
     */
    public Object handleMessage(StoreCompHeaders.StoreActionMessage actionMessage, Object firstObject, Object secondObject) {
        Object returnObj = null;
        switch (actionMessage.getActionID()) {
            case 1: { // clear the table
                mFilterUIAdapter.removeAllChildren();
                mFilterTableView.reloadData();
                break;
            }
            case 2: { // update the table
                // firstObject must be a FilterManagerFilterInfo, or the cast throws.
                FilteringHeader.FilterManagerFilterInfo filterManagerFilterInfo = (FilteringHeader.FilterManagerFilterInfo) firstObject;
                mFilterUIAdapter.updateFilterTableWithInfo(filterManagerFilterInfo);
                mFilterTableView.reloadData();
                mFilterUIAdapter.getSelectedFilterMetaDataFromAllSections();
                break;
            }
            case 3: { // remove all sections below
                FilterMetaData filterMetaData = (FilterMetaData) firstObject;
                // firstObject is the entry whose following sections the adapter removes; the table
                // is then reloaded to drop their rows.
                mFilterUIAdapter.removeAllChildrenBelow(filterMetaData);
                mFilterTableView.reloadData();
                break;
            }
            case 9: { // is the filter UI empty
                returnObj = mFilterUIAdapter.isFilterUIEmpty();
                break;
            }
        }
        return returnObj;
    }

    public void setStoreRequestNotificationDelegate(StoreRequestNotification.StoreRequestNotificationDelegate delegate) {
        // Every constructor builds the adapter before returning, so mFilterUIAdapter is set by the
        // time this can be called.
        mFilterUIAdapter.delegate = delegate;
    }


    private void _initialize() {
        _initFilterMenu();
    }


    private void _initFilterMenu() {
        mFilterTableView = new ATableView(ATableView.ATableViewStyle.Grouped, mContext);
        mFilterTableView.setBackgroundColor(Color.TRANSPARENT);
        mFilterTableView.setSeparatorColor(Color.TRANSPARENT);

        mFilterUIAdapter = new FilterUIAdapter(mContext);

        // The same adapter instance supplies both the rows and the delegate that handles row
        // events.
        mFilterTableView.setDataSource(mFilterUIAdapter);
        mFilterTableView.setDelegate(mFilterUIAdapter.getFilterUIDelegate());

        this.addView(mFilterTableView);
    }
}
