package com.ralrarex.views;

import android.content.Context;
import android.view.View;
import android.widget.SearchView;

/**
 * A SearchView that reports a submitted query, a close request and focus changes to one delegate.
 */
public class RUISearchView extends SearchView {

    public RUISearchViewDelegate delegate;

    public interface RUISearchViewDelegate {
        void ruiSearchString(RUISearchView searchView, CharSequence query);

        /**
         * Returning true lets the search view close.
         */
        boolean ruiSearchOnClose(RUISearchView searchView);

        void ruiSearchOnFocus(RUISearchView searchView, boolean hasFocus);
    }

    public RUISearchView(Context context) {
        super(context);
        initializeRUISearchView();
    }

    private void initializeRUISearchView() {
        setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (delegate != null) {
                    delegate.ruiSearchString(RUISearchView.this, query);
                }
                // false lets the search view hide the keyboard as usual.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        setOnCloseListener(new OnCloseListener() {
            @Override
            public boolean onClose() {
                // The listener returns true to keep the view open.
                return delegate != null && !delegate.ruiSearchOnClose(RUISearchView.this);
            }
        });

        setOnQueryTextFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (delegate != null) {
                    delegate.ruiSearchOnFocus(RUISearchView.this, hasFocus);
                }
            }
        });
    }
}
