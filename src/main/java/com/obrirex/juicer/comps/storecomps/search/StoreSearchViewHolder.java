/*
 * Wraps a search view that appears only when the current filter children include a search-tab
 * filter. Each submitted query goes out two ways: the raw text to searchDelegate, and a search
 * request notification tied to that filter to the delegate passed to setDelegate. After a query is
 * submitted, or when focus is lost, the search view collapses back to its icon. A close goes ahead
 * unless searchDelegate refuses it.
 */
package com.obrirex.juicer.comps.storecomps.search;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.obrirex.juicer.comps.storecomps.StoreCompHeaders;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUISearchView;

import java.util.List;

public final class StoreSearchViewHolder extends FrameLayout implements RUISearchView.RUISearchViewDelegate {

    private RUISearchView mSearchView;
    private FilterMetaData mSearchFilterMetaData;
    private StoreRequestNotification.StoreRequestNotificationDelegate mDelegate = null;

    public interface StoreSearchViewHolderDelegate {
        void storeSearchString(StoreSearchViewHolder storeSearchViewHolder, final CharSequence charSequence);

        boolean storeSearchOnClose(StoreSearchViewHolder storeSearchViewHolder);

        void storeSearchOnFocus(StoreSearchViewHolder storeSearchViewHolder, boolean hasFocus);
    }

    public StoreSearchViewHolderDelegate searchDelegate;

    // Lifecycle
    //-------------

    public StoreSearchViewHolder(Context context) {
        super(context);
        initialize();
    }

    public StoreSearchViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public StoreSearchViewHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public RUISearchView getSearchView() {
        return mSearchView;
    }

    public StoreRequestNotification.StoreRequestNotificationDelegate getDelegate() {
        return mDelegate;
    }

    public void setDelegate(StoreRequestNotification.StoreRequestNotificationDelegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * Hides the holder first and shows it again only if a child with the search-tab display type
     * is found; the first such child becomes the filter that searches apply to, and an earlier one
     * is kept when none is found.
     */
    public void setChildrenInfo(List<FilterMetaData> childrenInfo) {
        this.setVisibility(View.GONE);

        for (FilterMetaData filterMetaData : childrenInfo) {
            if (filterMetaData.displayType == Filter.NodeDisplayType.eSearchTab) {
                mSearchFilterMetaData = filterMetaData;

                this.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    //-- SearchCode
    public void setQuery(String query, boolean submit) {
        mSearchView.setQuery(query, submit);
        Log.d("Juicer-Android", "Search : " + query);
    }

    // Helper Methods
    //-----------------

    public Object handleMessage(StoreCompHeaders.StoreActionMessage actionMessage, Object object, Object object2) {
        // Returns null for every action.
        Object returnObj = null;

        StoreCompHeaders.StoreSearchActionMessage searchActionMessage = (StoreCompHeaders.StoreSearchActionMessage) actionMessage;

        switch (searchActionMessage.getActionID()) {
            // Action 2 with a non-null argument fills the box with the search filter's name
            // without submitting it; this needs setChildrenInfo to have stored a search-tab filter
            // first.
            case 2: {
                if (object != null) {
                    setQuery(mSearchFilterMetaData.name, false);
                }
                break;
            }
        }

        return returnObj;
    }

    private void initialize() {
        //Adding Search View
        //-------------------------

        mSearchView = new RUISearchView(getContext());
        mSearchView.delegate = this;
        // Caps the search field at 200dp wide.
        mSearchView.setMaxWidth(RUIHelperFunctions.dpToPx(200));
        mSearchView.setQueryHint("Search");
        this.addView(mSearchView);
    }

    // RUISearchViewDelegate
    //----------------------

    @Override
    public void ruiSearchString(RUISearchView ruiSearchView, CharSequence charSequence) {

        // Both delegates are optional and are called independently, so either, both or neither may
        // be set.
        if (searchDelegate != null) {
            searchDelegate.storeSearchString(this, charSequence);
        }

        if (mDelegate != null) {
            StoreRequestNotification.StoreSearchRequestNotification searchRequestNotification = new StoreRequestNotification.StoreSearchRequestNotification();

            searchRequestNotification.searchFilterMetaData = mSearchFilterMetaData;
            // The notification carries the filter stored by setChildrenInfo, which is null if no
            // search-tab child was ever found.
            searchRequestNotification.searchTerm = charSequence.toString();

            mDelegate.storeSearchRequestNotificationReceived(searchRequestNotification);
        }

        // Hide and re-show the search view, then collapse it.
        getSearchView().setVisibility(INVISIBLE);
        getSearchView().setVisibility(VISIBLE);
        getSearchView().setIconified(true);
    }

    @Override
    public boolean ruiSearchOnClose(RUISearchView ruiSearchView) {
        // The close goes ahead when no searchDelegate is set; otherwise its answer decides.
        boolean close = true;

        if (searchDelegate != null) {
            close = searchDelegate.storeSearchOnClose(this);
        }

        return close;
    }

    @Override
    public void ruiSearchOnFocus(RUISearchView ruiSearchView, boolean hasFocus) {

        if (searchDelegate != null) {
            searchDelegate.storeSearchOnFocus(this, hasFocus);
        }

        // Losing focus collapses the search view back to its icon.
        if (hasFocus == false) {
            getSearchView().setIconified(true);
        }
    }

}
