package com.obrirex.juicer.comps.storecomps.filter;

import android.content.Context;
import android.util.SparseIntArray;

import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.model.FilteringHeader;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.jalvero.atableview.foundation.NSIndexPath;
import com.jalvero.atableview.protocol.ATableViewDataSource;
import com.jalvero.atableview.protocol.ATableViewDelegate;
import com.jalvero.atableview.view.ATableView;
import com.jalvero.atableview.view.ATableViewCell;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FilterUIAdapter
        extends ATableViewDataSource
        implements FilterComboCell.FilterComboCellDelegate {
    private static final int LAST_SECTION_FOOTER_HEIGHT_DP = 30;
    private Context mContext;
    private ArrayList<FilterMetaData> mFilterCategories = null;
    private ArrayList<FilterUIAdapterModel> mFilterCategoriesWithOnlyVisibleItems = null;
    private SparseIntArray mFilterCategoriesMap;
    // Example: Keeps track of section -> row info. If 0 ->2 exists, it
// means that at section 0 the 3rd row is selected.
    private HashMap<Integer, Integer> mSelectedRowSectionInfo = null;
    private FilterUIDelegate mFilterUIDelegate = null;
    public StoreRequestNotification.StoreRequestNotificationDelegate delegate = null;

    public FilterUIAdapter(Context context) {
        mContext = context;

        mSelectedRowSectionInfo = new HashMap<>();
        mFilterUIDelegate = new FilterUIDelegate();
    }

    // recreateVisibleItems should be called after any op is done on the mFilterCategories
// arraylist.
    private void recreateVisibleItems() {
        mFilterCategoriesWithOnlyVisibleItems.clear();
        if (mFilterCategories == null)
            return;

        for (FilterMetaData md : mFilterCategories) {
            generateModelFromFilterMetaData(md);
        }
    }

    /**
     * Adds a section model only when the category is visible and has at least one visible child.
     */
    private void generateModelFromFilterMetaData(FilterMetaData filterMetaData) {
        if (!filterMetaData.isVisible)
            return;

        int childCount = 0;
        FilterUIAdapterModel model = new FilterUIAdapterModel();
        model.filterMetaData = filterMetaData;
        ArrayList<FilterMetaData> filterMetaDatas = filterMetaData.children;

        if (filterMetaData != null) {
            for (FilterMetaData md : filterMetaDatas) {
                if (md.isVisible) {
                    model.filterMetaDataArrayList.add(md);
                    childCount++;
                }
            }
        }

        // Categories with no visible children get no section, so the visible list can be shorter
        // than mFilterCategories.
        if (childCount > 0)
            mFilterCategoriesWithOnlyVisibleItems.add(model);
    }

    // updateFilterTableWithInfo adds a new FilterMetaData element to mFilterCategories.
    public void updateFilterTableWithInfo(FilteringHeader.FilterManagerFilterInfo filterInfo) {
        // Thumbnail-only requests leave the table unchanged.
        if (filterInfo.shouldCreateThumbnailsOnly)
            return;

        // This function only tries to add a new element into the local
        // memory pool. The other functions update and remove a certain
        // element from this memory pool.
        FilterMetaData filterMetaData = filterInfo.filterMetaData;
        // The three collections are created together on the first call, so later code only checks
        // mFilterCategories for null.
        if (mFilterCategories == null) {
            mFilterCategories = new ArrayList<FilterMetaData>();
            mFilterCategoriesMap = new SparseIntArray();
            mFilterCategoriesWithOnlyVisibleItems = new ArrayList<FilterUIAdapterModel>();
        }

        // Don't add the item twice.
        if (mFilterCategoriesMap.get(filterMetaData.filterID) == 0) {
            mFilterCategories.add(filterMetaData);
            mFilterCategoriesMap.put(filterMetaData.filterID, 1);
            generateModelFromFilterMetaData(filterMetaData);
        }
    }

    // This removes all the items below, not the item itself.
    public void removeAllChildrenBelow(FilterMetaData filterMetadata) {
        if (mFilterCategories == null)
            return;

        for (int i = 0; i < mFilterCategories.size(); i++) {
            // Try to find the item similar to filterMetadata in the children.
            boolean containsFilterUniqueId = false;
            List<FilterMetaData> childrenFilterMetaData = mFilterCategories.get(i).children;

            // Matches filterUniqueID without regard to case, against the children of each category
            // rather than the categories themselves.
            for (FilterMetaData childFilterMetaData : childrenFilterMetaData) {
                if (childFilterMetaData.filterUniqueID
                        .equalsIgnoreCase(filterMetadata.filterUniqueID)) {
                    containsFilterUniqueId = true;
                    break;
                }
            }

            // If you find the FilterMetadata, then delete all the children
            // below.
            if (containsFilterUniqueId) {
                int size = mFilterCategories.size();
                // Removes from the end down to index i + 1 so the remaining indices stay valid
                // while the list shrinks. For example, with 5 categories and a match at i = 1,
                // indices 4, 3 and 2 are removed and 0 and 1 stay. The section key, the id marker
                // and the list entry are dropped together so they stay in step.
                for (int j = size; j > i + 1; j--) {
                    mSelectedRowSectionInfo.remove(j - 1);
                    FilterMetaData filterMetaDataToRemove = mFilterCategories.get(j - 1);
                    mFilterCategoriesMap.delete(filterMetaDataToRemove.filterID);
                    mFilterCategories.remove(j - 1);
                }
            }
        }
        recreateVisibleItems();
        Iterator<Integer> sectionIterator = mSelectedRowSectionInfo.keySet().iterator();
        while (sectionIterator.hasNext()) {
            if (sectionIterator.next() >= mFilterCategoriesWithOnlyVisibleItems.size())
                sectionIterator.remove();
        }
    }

    public void removeAllChildren() {
        if (mFilterCategories == null)
            return;
        mFilterCategories.clear();
        mFilterCategoriesMap.clear();
        mFilterCategoriesWithOnlyVisibleItems.clear();
        mSelectedRowSectionInfo.clear();
    }

    public FilterUIDelegate getFilterUIDelegate() {
        return mFilterUIDelegate;
    }

    @Override
    public int numberOfRowsInSection(ATableView tableView, int section) {
        int size = 0;
        if (mFilterCategoriesWithOnlyVisibleItems != null
                && mFilterCategoriesWithOnlyVisibleItems.size() > 0) {
            // A combo category fills its whole section with a single drop-down row, whatever its
            // child count.
            if (mFilterCategoriesWithOnlyVisibleItems
                    .get(section)
                    .filterMetaData
                    .displayType == Filter.NodeDisplayType.eFilterCombo)
                size = 1;
            else
                size = mFilterCategoriesWithOnlyVisibleItems.get(section)
                        .filterMetaDataArrayList
                        .size();
        }

        return size;
    }

    @Override
    public int numberOfSectionsInTableView(ATableView tableView) {
        // Reports one section even when nothing is visible; numberOfRowsInSection gives it 0 rows.
        int size = 1;
        if (mFilterCategoriesWithOnlyVisibleItems != null
                && mFilterCategoriesWithOnlyVisibleItems.size() > 0) {
            size = mFilterCategoriesWithOnlyVisibleItems.size();
        }

        return size;
    }

    @Override
    public ATableViewCell cellForRowAtIndexPath(ATableView tableView, NSIndexPath indexPath) {
        Filter.NodeDisplayType displayType = mFilterCategoriesWithOnlyVisibleItems.get(indexPath.getSection())
                .filterMetaData.displayType;

        // If the type of the row is combo, then it takes precedence
        // because the cell is a "whole section" cell.
        if (displayType != Filter.NodeDisplayType.eFilterCombo) {
            displayType = mFilterCategoriesWithOnlyVisibleItems
                    .get(indexPath.getSection())
                    .filterMetaDataArrayList.get(indexPath.getRow()).displayType;
        }

        String cellIdentifier =
                (displayType == Filter.NodeDisplayType.eFilterCombo) ? "FilterComboCell" : "FilterCompCell";

        final float fontSize = 15;
        ATableViewCell cell = dequeueReusableCellWithIdentifier(cellIdentifier);
        // Text size, color and selection style are set only on newly created cells; reused cells
        // keep them.
        if (cell == null) {
            if (displayType == Filter.NodeDisplayType.eFilterCombo)
                cell = new FilterComboCell(cellIdentifier, mContext);
            else
                cell = new FilterCompCell(
                        ATableViewCell.ATableViewCellStyle.Default, cellIdentifier, mContext);
            cell.getTextLabel().setTextSize(fontSize);
            cell.getTextLabel().setTextColor(
                    JuicerTextView.getColorForType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultBlue));
            cell.setSelectionStyle(
                    ATableViewCell.ATableViewCellSelectionStyle.None);
        }

        // Setup delegates
        if (displayType == Filter.NodeDisplayType.eFilterCombo) {
            FilterComboCell displayCell = (FilterComboCell) cell;
            displayCell.delegate = this;
            displayCell.parentSection = indexPath.getSection();
            ArrayList<FilterMetaData> children = mFilterCategoriesWithOnlyVisibleItems
                    .get(indexPath.getSection()).filterMetaDataArrayList;
            displayCell.setFilterMetaDataArr(children);

            // Assign the selected index at the start to the mSelectedRowSectionInfo.
            // Because, the combo is instantiated at the start, unlike the comp which is not
            // instantiated at the start.
            int selectedIndex = displayCell.getDropDownMenu().getSelectedIndex();
            // The drop-down reports -1 when nothing is chosen, and then no row is recorded for
            // this section.
            if (selectedIndex > -1)
                mSelectedRowSectionInfo.put(new Integer(indexPath.getSection()), new Integer(selectedIndex));
        } else {
            FilterCompCell displayCell = (FilterCompCell) cell;
            FilterMetaData filterInfo = getFilterMetaDataFor(indexPath);
            displayCell.getTextLabel().setText(filterInfo.name);
            displayCell.getTextLabel().setTextColor(
                    JuicerTextView.getColorForType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultBlue));
            // Reused cells may still carry the selected state or the white text from an earlier
            // row, so both are reset before the selected check.
            displayCell.setCellSelected(false);

            if (filterInfo.is_selected()) {
                /* Only the last section needs to be set as selected.
          The selectionStyle of the table is none, since we handle
          setting of selected cells. The selectionStyle of none makes sure that
          one can't unselect a cell by clicking it again. */
                if (indexPath.getSection() == mFilterCategoriesWithOnlyVisibleItems.size() - 1)
                    displayCell.setCellSelected(true);

                // If the filterInfo is selected, make sure to put the text color as the selected color.
                displayCell.getTextLabel().setTextColor(
                        JuicerTextView.getColorForType(
                                JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultWhite));
                mSelectedRowSectionInfo.put(new Integer(indexPath.getSection()), new Integer(indexPath.getRow()));
            }
        }

        return cell;
    }

    private void sendNotification(NSIndexPath indexPath) {
        // On any item that the user clicks, the code gets the "prev selected"
        // row and the "curr selected" row.
        Integer previouslySelectedRow = mSelectedRowSectionInfo.get(new Integer(indexPath.getSection()));
        // Is null when the section has no selected row, or when the stored row is past the end of
        // this section's visible rows.
        FilterMetaData previouslySelectedMetaData = (previouslySelectedRow == null) ? null : getFilterMetaDataFor(
                NSIndexPath.indexPathForRowInSection(previouslySelectedRow, indexPath.getSection()));
        // Runs after the previous row is read, because it clears the selected flag on every row in
        // the section.
        FilterMetaData selectedFilterMetaData = setFilterMetaDataAsSelected(indexPath);

        if (delegate != null) {
            StoreRequestNotification.FilterSelectionChangeRequestNotification fscRequestNotification =
                    new StoreRequestNotification.FilterSelectionChangeRequestNotification();
            // This is the currently selected item in the table view.
            fscRequestNotification.currentFilterMetaData = selectedFilterMetaData;

            fscRequestNotification.previousFilterMetaData = previouslySelectedMetaData;
            delegate.filterUISelectionChangedNotificationReceived(fscRequestNotification);
        }
    }

    // When the FilterComboCell changes the selection of the combo entry, this
// method is called
    @Override
    public void filterComboCellDidSelectIndexPath(FilterComboCell cell, NSIndexPath indexPath) {
        sendNotification(indexPath);
    }

    private FilterMetaData getFilterMetaDataFor(NSIndexPath indexPath) {
        ArrayList<FilterMetaData> arrayInfo = mFilterCategoriesWithOnlyVisibleItems
                .get(indexPath.getSection()).filterMetaDataArrayList;
        if (indexPath.getRow() < arrayInfo.size())
            return arrayInfo.get(indexPath.getRow());
        else
            return null;
    }

    private FilterMetaData setFilterMetaDataAsSelected(NSIndexPath indexPath) {
        FilterMetaData md = null;
        ArrayList<FilterMetaData> arrayInfo = mFilterCategoriesWithOnlyVisibleItems
                .get(indexPath.getSection()).filterMetaDataArrayList;
        if (indexPath.getRow() < arrayInfo.size()) {
            // Only one row per section is selected: all flags are cleared before the chosen row is
            // set. An out-of-range row returns null and leaves the flags as they were.
            for (FilterMetaData fmd : arrayInfo) {
                fmd.set_selected(false);
            }

            arrayInfo.get(indexPath.getRow()).set_selected(true);
            md = arrayInfo.get(indexPath.getRow());
        }

        return md;
    }

    //To make sure metadata from  filters appear come always in the order they were created
    //Accumulate them in the vector and return.
    public ArrayList<FilterMetaData> getSelectedFilterMetaDataFromAllSections() {
        ArrayList<FilterMetaData> selectedFilterMetaDataList = new ArrayList<FilterMetaData>();
        if (mFilterCategories == null)
            return selectedFilterMetaDataList;

        for (FilterMetaData filterMetaData : mFilterCategories) {
            List<FilterMetaData> childFilterMetaData = filterMetaData.children;
            // Takes at most the first selected child of each category. It scans all children,
            // visible or not, in the order the categories were added.
            for (FilterMetaData fmd : childFilterMetaData) {
                if (fmd.is_selected()) {
                    selectedFilterMetaDataList.add(fmd);
                    break;
                }
            }
        }
        return selectedFilterMetaDataList;
    }

    public boolean isFilterUIEmpty() {
        return (mFilterCategoriesWithOnlyVisibleItems == null ||
                mFilterCategoriesWithOnlyVisibleItems.size() == 0);
    }

    /**
     * Created only by the adapter, one per adapter, and handed out through getFilterUIDelegate.
     */
    class FilterUIDelegate extends ATableViewDelegate {
        private FilterUIDelegate() {}

        @Override
        public void didSelectRowAtIndexPath(ATableView tableView, NSIndexPath indexPath) {
            Filter.NodeDisplayType displayType = mFilterCategoriesWithOnlyVisibleItems.get(indexPath.getSection()).
                    filterMetaData.displayType;
            int iRow = -1;
            Integer iValue = mSelectedRowSectionInfo.get(indexPath.getSection());
            if (iValue != null)
                iRow = iValue.intValue();

            // Tapping the row that is already selected sends nothing. Combo sections are skipped
            // here because the combo cell reports its changes through
            // filterComboCellDidSelectIndexPath.
            if (iRow != indexPath.getRow()) {
                if (displayType != Filter.NodeDisplayType.eFilterCombo) {
                    sendNotification(indexPath);
                }
            }
        }

        @Override
        public int heightForFooterInSection(ATableView tableView, int section) {
            int footerHieght = super.heightForFooterInSection(tableView, section);

            // Only the last visible section gets the 30 dp footer; the others keep the default
            // height.
            if (mFilterCategoriesWithOnlyVisibleItems != null
                    && mFilterCategoriesWithOnlyVisibleItems.size() > 0
                    && section == mFilterCategoriesWithOnlyVisibleItems.size() - 1)
                footerHieght = RUIHelperFunctions.dpToPx(LAST_SECTION_FOOTER_HEIGHT_DP);

            return footerHieght;
        }
    }

    /**
     * Pairs a category with its visible children, in their original order. The list is created
     * empty, so it is never null.
     */
    private class FilterUIAdapterModel {
        public FilterMetaData filterMetaData;
        public ArrayList<FilterMetaData> filterMetaDataArrayList = new ArrayList<FilterMetaData>();
    }
}
