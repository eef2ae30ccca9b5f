/*
 * Wraps a JuicerDropDown in a table cell so that one filter section can be shown as a single combo
 * choice. setFilterMetaDataArr fills the drop-down with the entries' names and preselects the
 * chosen entry. When the user picks a value, the drop-down calls back into the cell, which
 * combines the picked index with parentSection into an index path for its delegate.
 */
package com.obrirex.juicer.comps.storecomps.filter;

import android.content.Context;

import com.obrirex.juicer.comps.juicerhelpercomps.JuicerDropDown;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.jalvero.atableview.foundation.NSIndexPath;
import com.jalvero.atableview.view.ATableViewCell;

import java.util.ArrayList;
import java.util.List;

public class FilterComboCell extends ATableViewCell implements JuicerDropDown.JuicerDropDownDelegate {

    public interface FilterComboCellDelegate {
        public void filterComboCellDidSelectIndexPath(FilterComboCell filterComboCell, NSIndexPath indexPath);
    }

    private Context mContext = null;
    private JuicerDropDown mJuicerDropDown = null;
    private List<FilterMetaData> mFilterMetaDataArr;

    /**
     * Section this cell belongs to. The caller sets it so that selections report the right
     * section; if it is never set, selections report section 0.
     */
    public int parentSection = 0;

    public FilterComboCellDelegate delegate;

    public FilterComboCell(Context context) {
        super(context);
        mContext = context;
        _initialize();
    }

    public FilterComboCell(String reuseIdentifier, Context context) {
        super(ATableViewCell.ATableViewCellStyle.Default, reuseIdentifier, context);
        mContext = context;
        _initialize();
    }

    public JuicerDropDown getDropDownMenu()
    {
        return mJuicerDropDown;
    }

    public List<FilterMetaData> getFilterMetaDataArr() { return mFilterMetaDataArr; }
    /**
     * A null list throws in the loop. An empty list leaves the drop-down empty with nothing
     * preselected. If more than one entry is marked selected, the last one found wins, because
     * each match overwrites selectedIndex.
     */
    public void setFilterMetaDataArr(List<FilterMetaData> filterMetaDataArr) {
        mFilterMetaDataArr = filterMetaDataArr;

        int selectedIndex = -1;

        ArrayList<String> nameArr = new ArrayList<String>();

        for (FilterMetaData filterInfo : filterMetaDataArr) {
            nameArr.add(filterInfo.name);
            if (filterInfo.is_selected()) {
                selectedIndex = filterMetaDataArr.indexOf(filterInfo);
            }
        }

        mJuicerDropDown.setDropDownArrayOfStrings(nameArr, null);

        if (selectedIndex != -1) {
            mJuicerDropDown.setSelectedIndex(selectedIndex);
        }

    }

    @Override
    public void juicerDropDownMenuSelectionChanged(JuicerDropDown dropDown) {
        if (delegate != null) {
            // The drop-down index becomes the row. For example, picking the third name in a cell
            // whose parentSection is 1 reports row 2, section 1.
            delegate.filterComboCellDidSelectIndexPath(this, NSIndexPath.indexPathForRowInSection(dropDown.getSelectedIndex(), this.parentSection));
        }
    }

    private void _initialize() {
        mJuicerDropDown = new JuicerDropDown(mContext);
        // Registering as the delegate sends the drop-down's selection changes to
        // juicerDropDownMenuSelectionChanged.
        mJuicerDropDown.delegate = this;
        mJuicerDropDown.setPadding(20,0,0,0);
        addView(mJuicerDropDown);
    }
}
