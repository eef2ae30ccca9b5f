/*
 * Shows the names of a list of filters as breadcrumbs; it keeps the list it is given and passes
 * only the non-empty names to the base breadcrumb view.
 */
package com.obrirex.juicer.comps.storecomps.search;

import android.content.Context;
import android.util.AttributeSet;

import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.ralrarex.views.RUIBreadCrumbView;

import java.util.ArrayList;

public class StoreBreadCrumbView extends RUIBreadCrumbView {

    protected ArrayList<FilterMetaData> mFilterMetaDataList;

    // Lifecycle
    //-------------

    public StoreBreadCrumbView(Context context) {
        super(context);
        initialize();
    }

    public StoreBreadCrumbView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize();
    }

    public StoreBreadCrumbView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initialize();
    }

    private void initialize() {

    }

    // Helper Methods
    //-----------------

    public void setContentFilterMetaData(ArrayList<FilterMetaData> filterMetaDataList) {
        // The list is kept as given, and crumb positions can differ from its indices when names
        // are skipped.
        mFilterMetaDataList = filterMetaDataList;

        ArrayList<String> filterNames = new ArrayList<String>();

        for ( FilterMetaData filterMetaData : filterMetaDataList ) {
            String name = filterMetaData.name;

            // Null or empty names get no crumb: for filters named A, empty and C, the crumbs are A
            // and C, so crumb 1 is list entry 2.
            if ( ( name != null ) && ( name.length() > 0 ) ) {
                filterNames.add(name);
            }
        }

        super.setContentData(filterNames);
    }

}
