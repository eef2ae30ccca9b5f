/*
 * Computes the height in dp of browser containers that lay thumbnail cells out in a grid, and
 * writes the derived layout back into the container model. Each public entry point casts the model
 * to its concrete type and calls a height routine. That routine first sizes one cell, a step that
 * also stores the column count and cell size on the model, then derives a row count, clamps it by
 * the filter's row limits, and adds spacing and optional margins. The model's container width,
 * item spacing, item count and filter metadata are read as inputs, so they must be set before
 * either entry point is called.
 */
package com.obrirex.juicer.comps.storecomps.Browser;

import android.graphics.Point;

import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.ContainerCompModel;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.SpecialContainerModel;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.StandardContainerModel;
import com.obrirex.juicer.filtering.model.FilterInfoForUICreation;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.model.ThumbnailCellCompLayoutInfo;
import com.obrirex.juicer.filtering.tempfiles.ThumbNailCellCompData;
import com.ralrarex.utilities.GenericDefaults;
import com.ralrarex.utilities.MyApplication;
import com.ralrarex.utilities.RUIHelperFunctions;

import static com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders.BrowserCompType.eStandardContainer;

public final class BrowserContainerInfoProvider {


    /**
     * The model must be a StandardContainerModel or the cast throws ClassCastException. Only the
     * height is written here; the helpers also fill numberOfCols, numberOfRows and sizeOfIconInDP,
     * while the width stays whatever the caller put in sizeOfContainerInDP.x.
     */
    public static void calculateStandardContainerSize(ContainerCompModel containerCompModel){
        containerCompModel.sizeOfContainerInDP.y = _getStandardContainerHeight((StandardContainerModel) containerCompModel);
    }
    /**
     * Same contract as the standard variant, but the model must be a SpecialContainerModel; this
     * path also sets showPageIndicator.
     */
    public static void calculateSpecialContainerSize(ContainerCompModel containerCompModel){
        containerCompModel.sizeOfContainerInDP.y = _getSpecialContainerHeight((SpecialContainerModel) containerCompModel);
    }

    private static int _getStandardContainerHeight(StandardContainerModel containerModel) {

        FilterMetaData filterMetaData = containerModel.filterMetaData;
        // Without metadata the height is 0 and no other model field is touched.
        if(filterMetaData == null){
            return 0;
        }

        int heightToSet;

        // Must run before numberOfCols is read below, because sizing the cell is what stores the
        // column count on the model.
        Point sizeOfThumbnailCompInDP = _getSizeOfSingleComponentofContainer(containerModel);

        int rowHeight = sizeOfThumbnailCompInDP.y;

        int numberOfCols = containerModel.numberOfCols;
        int totalNumberOfItems = containerModel.totalNoOfItems;
        Point itemSpacing = containerModel.itemSpacingInDP;

        int colCount = numberOfCols;
        // Example: 7 items in 3 columns give ceil(2.33) = 3 rows; zero items give 0 rows.
        int rowCount = (int) Math.ceil(((float)totalNumberOfItems / (float) colCount));

        FilterInfoForUICreation filterUICreationInfo = filterMetaData.filterUICreationInfo;
        // A limit of 0 or less means unset. Because of the else-if, at most one limit is applied,
        // and the max is checked first.
        if(filterUICreationInfo.maxNumOfRows > 0 && rowCount > filterUICreationInfo.maxNumOfRows){
            rowCount = filterUICreationInfo.maxNumOfRows;
        }else if(filterUICreationInfo.minNumOfRows > 0 && rowCount < filterUICreationInfo.minNumOfRows){
            rowCount = filterUICreationInfo.minNumOfRows;
        }

        if(rowCount > 0) {
            // Example: row height 100, 3 rows and vertical spacing 10 give 300 + 20 = 320. With
            // zero rows, one row's height is still reserved.
            heightToSet = (rowHeight * rowCount) + (rowCount - 1)*itemSpacing.y;
        } else {
            heightToSet = rowHeight;
        }


        //If empty rows are disallowed, drop the last row when it would not be filled completely.
        if(!filterUICreationInfo.allowEmptyRows && containerModel.orientation == ContainerCompModel.Orientation.HORIZONTAL
                && (rowCount * colCount) > totalNumberOfItems && rowCount > 1 &&  filterUICreationInfo.maxNumOfRows < 0){
            // Example: 7 items in 3 columns give 3 rows with 9 slots, so this drops to 2 rows,
            // which show 6 items. Only a negative maxNumOfRows enables this; a value of 0 does
            // not.
            rowCount--;
            //As we have removed one row, the height should be decreased.
            heightToSet = heightToSet - (rowHeight + itemSpacing.y);
        }

        // Stores the row count after clamping and dropping, so it matches the height returned.
        containerModel.numberOfRows = rowCount;



        boolean shouldKeepTopMargin = false;

        FilterMetaData containerMetaData = containerModel.filterMetaData;
        FilterInfoForUICreation filterScreenInfoForUICreation = containerMetaData.filterUICreationInfo;

        if(containerMetaData.pageBreak){
            // Clearing isShoppingWindow writes to the shared metadata, so later readers of that
            // flag also see false when the container is its parent's only child.
            if(containerMetaData.parentFilterMetaData.get().children.size() == 1){
                filterScreenInfoForUICreation.isShoppingWindow = false;
            }
            shouldKeepTopMargin = filterScreenInfoForUICreation.isShoppingWindow ? true : false;
        }

        // A see-all link or header text forces the top margin, overriding whatever the page-break
        // check decided.
        if(containerModel.seeAllNodeFilterMetaData != null){
            shouldKeepTopMargin = true;
        }

        if(filterUICreationInfo.shouldShowHeaderText)
            shouldKeepTopMargin = true;

        if(shouldKeepTopMargin){
            // Adds a fixed 40 dp top margin on top of the rows.
            heightToSet += 40;
        }

        return heightToSet;
    }

    private static int _getSpecialContainerHeight(SpecialContainerModel containerModel) {
        FilterMetaData filterMetaData = containerModel.filterMetaData;
        int heightToSet;

        // This path has no null check on the metadata before sizing the cell.
        Point sizeOfThumbnailCompInDP = _getSizeOfSingleComponentofContainer(containerModel);

        int rowHeight = sizeOfThumbnailCompInDP.y;

        int numberOfCols = containerModel.numberOfCols;
        int totalNumberOfItems = containerModel.totalNoOfItems;
        Point itemSpacing = containerModel.itemSpacingInDP;


        int colCount = numberOfCols;
        int rowCount = (int) Math.ceil(((float)totalNumberOfItems / (float) colCount));

        FilterInfoForUICreation filterUICreationInfo = filterMetaData.filterUICreationInfo;
        // With no row limits and empty rows disallowed, the container is forced to a single row.
        // Otherwise the min limit is checked before the max, the reverse of the standard
        // container's order.
        if(filterUICreationInfo.minNumOfRows <= 0 && filterUICreationInfo.maxNumOfRows <= 0 && !filterUICreationInfo.allowEmptyRows){
            rowCount = 1;
        }
        else if(rowCount < filterUICreationInfo.minNumOfRows && filterUICreationInfo.minNumOfRows > 0){
            rowCount = filterUICreationInfo.minNumOfRows;
        }else if(rowCount > filterUICreationInfo.maxNumOfRows && filterUICreationInfo.maxNumOfRows > 0){
            rowCount = filterUICreationInfo.maxNumOfRows;
        }

        // After the clamping above, this can only fire when minNumOfRows is positive, because the
        // other non-empty-row cases were already forced to one row.
        if( !filterUICreationInfo.allowEmptyRows && rowCount > 1 && (rowCount * colCount) > totalNumberOfItems && rowCount > 1 && filterUICreationInfo.maxNumOfRows < 0){
            rowCount--;
        }

        // Same spacing formula as the standard container, but with no fallback for a zero row
        // count.
        heightToSet = (rowHeight * rowCount) + (rowCount - 1)*itemSpacing.y;


        containerModel.numberOfRows = rowCount;



        boolean shouldKeepTopMargin = false;

        FilterMetaData containerMetaData = containerModel.filterMetaData;
        FilterInfoForUICreation filterScreenInfoForUICreation = containerMetaData.filterUICreationInfo;

        if(containerMetaData.pageBreak){
            if(containerMetaData.parentFilterMetaData.get().children.size() == 1){
                filterScreenInfoForUICreation.isShoppingWindow = false;
            }
            shouldKeepTopMargin = filterScreenInfoForUICreation.isShoppingWindow ? true : false;
        }

        if(containerModel.seeAllNodeFilterMetaData != null){
            shouldKeepTopMargin = true;
        }

        if(filterUICreationInfo.shouldShowHeaderText)
            shouldKeepTopMargin = true;

        if(shouldKeepTopMargin){
            heightToSet += 40;
        }

        // The extra 15 dp below the rows is added in exactly the case that also allows the page
        // indicator.
        if(!filterUICreationInfo.allowEmptyRows)
            heightToSet += 15;

        // Reset on every call so a value from an earlier layout does not persist.
        containerModel.showPageIndicator = false;
        if(!filterMetaData.filterUICreationInfo.allowEmptyRows && filterMetaData.shouldScrollHorizontal){
            containerModel.showPageIndicator = true;
        }

        return heightToSet;
    }

    //Computes the size of a single cell of the container, stores it on the model and returns it.
    private static Point _getSizeOfSingleComponentofContainer(ContainerCompModel containerModel) {

        // Returns null here, and callers read .y from the result.
        FilterMetaData filterMetaData = containerModel.filterMetaData;
        if(filterMetaData == null){
            return null;
        }

        FilterInfoForUICreation filterInfoForUICreation = filterMetaData.filterUICreationInfo;
        //Cell Width and Height
        Point sizeOfSingleComponentInPixel = new Point();

        // On tablets, the preferred width is the larger of maxCellWidth and the original width;
        // the height is set just below the branches.
        if(RUIHelperFunctions.IS_TABLET(MyApplication.getAppContext())){

            sizeOfSingleComponentInPixel.x = filterInfoForUICreation.maxCellWidth > filterInfoForUICreation.get_originalWidth() ?
                    filterInfoForUICreation.maxCellWidth : filterInfoForUICreation.get_originalWidth();

        } else if(filterInfoForUICreation.get_originalHeight() == filterInfoForUICreation.get_originalWidth()
                && filterInfoForUICreation.get_originalWidth() == ORIGINAL_WIDTH_OF_SQUARE){
            // Phone with square 124-wide originals. If maxCellWidth is above 180, use the larger
            // of 75% of it and the original width; otherwise use the larger of maxCellWidth and
            // the original. Example: a maxCellWidth of 200 gives max(150, 124) = 150, and 160
            // gives 160.
            sizeOfSingleComponentInPixel.x = (int) ((filterInfoForUICreation.maxCellWidth > MAX_CELL_WIDTH_OF_SQUARE)
                    ?  (filterInfoForUICreation.maxCellWidth * 0.75f > filterInfoForUICreation.get_originalWidth()) ?
                    (filterInfoForUICreation.maxCellWidth * 0.75f) : (filterInfoForUICreation.get_originalWidth())
                    : ((filterInfoForUICreation.maxCellWidth > filterInfoForUICreation.get_originalWidth())
                    ? filterInfoForUICreation.maxCellWidth
                    : filterInfoForUICreation.get_originalWidth()));
            sizeOfSingleComponentInPixel.y = filterInfoForUICreation.get_originalHeight();
        } else{
            sizeOfSingleComponentInPixel.x = filterInfoForUICreation.get_originalWidth();
            sizeOfSingleComponentInPixel.y = filterInfoForUICreation.get_originalHeight();
        }

        sizeOfSingleComponentInPixel.y = filterInfoForUICreation.get_originalHeight();


        boolean shouldClipItems = true;
        int widthOfParentContainer = containerModel.sizeOfContainerInDP.x;

        // The preferred width only decides how many columns fit; the cell width actually used is
        // recomputed from the container width below.
        int countOfCells = _getNumberOfColumnsRequiredInWidth(sizeOfSingleComponentInPixel.x, containerModel);
        containerModel.numberOfCols = countOfCells;

        int widthToUseForCell;
        int totalWidth = filterInfoForUICreation.get_originalWidth();
        // A single cell keeps its original width, capped at the container. Example: an original
        // width of 300 in a 280 container gives 280.
        if(countOfCells == 1) {
            widthToUseForCell =  (totalWidth > widthOfParentContainer ? widthOfParentContainer : totalWidth);
        } else {
            widthToUseForCell =  _getWidthOfComponentInTotalWidth(countOfCells, shouldClipItems, containerModel);

        }

        int heightToUseForCell;

        boolean isContainerTypeStandard = containerModel.getBrowserCompType() == eStandardContainer;

        ThumbnailCellCompLayoutInfo.ThumbnailCellCompStatesInfo tempThumbnailCellCompLayInfo =
                ThumbnailCellCompLayoutInfo.ThumbnailCellCompLayoutInfoProvider
                        .getInstance().getThumbnailCellCompStatesDataOfType(filterInfoForUICreation.templateType);

        // Without a layout template, the height follows the original aspect ratio. If either
        // original dimension is 0, a fixed ratio for the container type is used instead. Example:
        // a width of 100 divided by ASPECT_RATIO_OF_HD gives 56.
        if(tempThumbnailCellCompLayInfo == null){
            if(filterInfoForUICreation.get_originalHeight() == 0 || filterInfoForUICreation.get_originalWidth() == 0){

                if(isContainerTypeStandard){
                    heightToUseForCell =  (int)(widthToUseForCell / ASPECT_RATIO_OF_HD);
                } else{
                    heightToUseForCell =  (int)(widthToUseForCell / ASPCT_RATIO_OF_SPECIAL_CONT_THUMBS);
                }

            } else{
                // Integer arithmetic truncates. Example: width 150 with a 124x124 original gives
                // 150.
                heightToUseForCell =  (widthToUseForCell * filterInfoForUICreation.get_originalHeight())/filterInfoForUICreation.get_originalWidth();
            }
        } else {
            ThumbnailCellCompLayoutInfo.ThumbnailCellCompStateInfo thumbnailCellCompStateInfo =
                    tempThumbnailCellCompLayInfo.getThumbnailCellCompStateInfoOfType(ThumbNailCellCompData.ThumbnailCellCompState.enDefault);

            // The template's default-state dimensions give the ratio, so the height scales with
            // the chosen cell width.
            heightToUseForCell = (int) ((widthToUseForCell * thumbnailCellCompStateInfo.totalCompHeight) / thumbnailCellCompStateInfo.totalCompWidth);
        }

        widthToUseForCell = (int) Math.floor(widthToUseForCell);
        heightToUseForCell = (int) Math.ceil(heightToUseForCell);

        // The stored cell size is the same value returned to the height routines.
        containerModel.sizeOfIconInDP.x = widthToUseForCell;
        containerModel.sizeOfIconInDP.y = heightToUseForCell;

        return new Point(widthToUseForCell, heightToUseForCell);
    }


    /**
     * With clipping, n cells share the width with n-1 gaps; without clipping, floor(n) gaps are
     * subtracted. Example: a 360 container, spacing 10 and 3 cells give (360 - 20) / 3 = 113.
     */
    private static int _getWidthOfComponentInTotalWidth(float numberOfItemsInOneRow, boolean shouldClipItems, ContainerCompModel containerModel) {

        int widthOfParentContainer = containerModel.sizeOfContainerInDP.x;

        Point itemSpacing = containerModel.itemSpacingInDP;

        int cellWidth;
        if(shouldClipItems) {
            cellWidth = (int) ((widthOfParentContainer - (numberOfItemsInOneRow - 1f)
                    * itemSpacing.x) / numberOfItemsInOneRow);
        } else {
            cellWidth = (int) ((widthOfParentContainer - Math.floor(numberOfItemsInOneRow)
                    * itemSpacing.x) / numberOfItemsInOneRow);
        }

        return cellWidth;
    }

    private static int _getNumberOfColumnsRequiredInWidth(float widthOfThumbnailInPixel, ContainerCompModel containerModel) {


        FilterMetaData filterMetaData = containerModel.filterMetaData;
        int widthOfParentContainer = containerModel.sizeOfContainerInDP.x;
        FilterInfoForUICreation filterUICreationInfo = filterMetaData.filterUICreationInfo;
        Point itemSpacing = containerModel.itemSpacingInDP;

        boolean isContainerTypeStandard = containerModel.getBrowserCompType() == eStandardContainer;
        int totalItemCount = containerModel.totalNoOfItems;
        int maxCoulmnCount;

        //Count of columns is the total width divided by the cell width, each including the item spacing
        float totalItemsThatTheContainerCanHold = ((float)(widthOfParentContainer + itemSpacing.x)/ (widthOfThumbnailInPixel + itemSpacing.x));
        // At least one column is kept, even when a single cell is wider than the container.
        totalItemsThatTheContainerCanHold = totalItemsThatTheContainerCanHold  > 1 ? totalItemsThatTheContainerCanHold : 1;

        maxCoulmnCount = (int) totalItemsThatTheContainerCanHold;

        if(containerModel.shouldAllowToCeilColumnCount){
            // Rounding up lets a partly visible extra cell count as a column.
            maxCoulmnCount = (int) Math.ceil(totalItemsThatTheContainerCanHold);
        }


        //Column limits only apply to special containers.
        if(!isContainerTypeStandard){
            // Never more columns than items. Zero items give 0 here, which is raised to 1 at the
            // end.
            maxCoulmnCount = maxCoulmnCount > totalItemCount ? totalItemCount : maxCoulmnCount;


            //if the container need to be centered.
            if(containerModel.filterMetaData.shouldCenter){
                if(filterUICreationInfo.minSpecialColsPhone > 0){

                    maxCoulmnCount = filterUICreationInfo.minSpecialColsPhone;
                }

                maxCoulmnCount = maxCoulmnCount >= totalItemCount ? totalItemCount : maxCoulmnCount;
            } else if(filterUICreationInfo.maxNumOfRows > 0){
                // When a row limit is set, the column count is only raised to the phone minimum,
                // never capped.
                maxCoulmnCount = filterUICreationInfo.minSpecialColsPhone > maxCoulmnCount ? filterUICreationInfo.minSpecialColsPhone : maxCoulmnCount;
            } else if(filterUICreationInfo.maxNumOfRows <= 0){
                // With no row limit, the count is clamped by the device-specific min and max. A
                // result of 0 can only come from an input of 0, so it leaves the count unchanged.
                int tempMaxColumnCount = _getCountOfColumns(maxCoulmnCount, filterUICreationInfo);
                if(tempMaxColumnCount != 0){
                    maxCoulmnCount = tempMaxColumnCount;
                }
            }

            // The phone minimum is applied once more, so it wins over the item-count cap in every
            // branch.
            maxCoulmnCount = maxCoulmnCount < filterUICreationInfo.minSpecialColsPhone && filterUICreationInfo.minSpecialColsPhone > 0? filterUICreationInfo.minSpecialColsPhone : maxCoulmnCount;
            // A container with no items still keeps one column.
            maxCoulmnCount = maxCoulmnCount > 0 ? maxCoulmnCount : 1;
        }

        return maxCoulmnCount;

    }

    /**
     * Limits of 0 or less mean unset. Min is checked first, so if min exceeds max, min wins.
     * Example: count 5 with min 2 and max 4 gives 4.
     */
    private static int _getCountOfColumns(int maxCoulmnCount, FilterInfoForUICreation filterUICreationInfo){
        int maxSpecialColsPhone = GenericDefaults.IS_TABLET ? filterUICreationInfo.maxSpecialColsTablet : filterUICreationInfo.maxSpecialColsPhone;
        int minSpecialColsPhone = GenericDefaults.IS_TABLET ? filterUICreationInfo.minSpecialColsTablet : filterUICreationInfo.minSpecialColsPhone;

        if(maxCoulmnCount < minSpecialColsPhone && minSpecialColsPhone > 0){
            maxCoulmnCount = minSpecialColsPhone;
        }else if(maxCoulmnCount > maxSpecialColsPhone && maxSpecialColsPhone > 0) {
            maxCoulmnCount = maxSpecialColsPhone;
        }

        return maxCoulmnCount;
    }

    /**
     * Compared against the original cell width and maxCellWidth to pick the square-cell sizing
     * rule on phones.
     */
    private static int ORIGINAL_WIDTH_OF_SQUARE = 124;
    private static int MAX_CELL_WIDTH_OF_SQUARE = 180;
    /**
     * Both ratios divide the cell width to get its height when no template or original size
     * exists; the first is used for standard containers and the second for special ones.
     */
    public static final float ASPECT_RATIO_OF_HD = 1.7741935f;
    public static final float ASPCT_RATIO_OF_SPECIAL_CONT_THUMBS = 2.0392158f;
}
