/*
 * Lays out store thumbnails as a scrolling list that alternates thumbnail-holder cells with
 * spacing gap cells, sized and filled from a BrowserHeaders.ContainerCompModel. Each constructor
 * runs initializeContainerRecyclerView, which creates the layout manager and adapter that
 * setContainerModel needs; setContainerModel then sets orientation, offset and padding, reports
 * the page count and reloads the adapter. The inner adapter sends even positions to
 * _refreshProductThumbnailCell, which fills one holder with a row or column slice of the model's
 * items, and odd positions to _refreshGapCell. Thumbnail clicks come back through the two
 * thumbnail delegate interfaces and are forwarded to the public delegate. Scroll-idle and size
 * changes call loadContentProtos to request downloads for the visible range.
 */
package com.obrirex.juicer.comps.storecomps.containers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIGridLayoutManager;
import com.ralrarex.views.RUIRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ContainerRecyclerView extends RUIRecyclerView implements  StandardProductThumbnailComp.StandardProductThumbnailCompDelegate, SpecialProductThumbnailComp.SpecialProductThumbnailCompDelegate {

    /**
     * Receives only the page count from setPageCount; clicks and download requests go to the
     * public delegate field instead.
     */
    private ContainerRecyclerViewDelegate mContainerRecyclerViewDelegate;

    private BrowserHeaders.ContainerCompModel mContainerModel;
    private RUIGridLayoutManager mLayoutManager;
    private ContainerRecyclerViewAdapter mContainerAdapter;
    private boolean mEnableAutoScroll = true;
    /**
     * Number of positions added before the first and after the last visible position when
     * loadContentProtos chooses which protos to request.
     */
    private final int BUFFER_SIZE = 20;
    /**
     * Target for click, preview, web-link and proto-download callbacks; each use checks it for
     * null, so a missing delegate silently drops those events.
     */
    public ContainerRecyclerViewDelegate delegate;

    /**
     * Cell kinds reported to RecyclerView as view types; _getCellTypeForPosition only ever
     * produces eCell or eGap.
     */
    public enum ContainerTwoWayViewCellType {

        eCell(0),
        eGap(1),
        eInvalid(2);

        private final int value;
        private ContainerTwoWayViewCellType(int value) {
            this.value = value;
        }

        public int getValue() { return value; }

        /**
         * This is an instance method, so it is called on an existing constant; any int outside 0
         * to 2 gives null.
         */
        public ContainerTwoWayViewCellType fromInt(int x) {
            switch(x) {
                case 0:
                    return eCell;
                case 1:
                    return eGap;
                case 2:
                    return eInvalid;
            }

            return null;
        }
    }

    /**
     * All three constructors end in initializeContainerRecyclerView, so every inflation path has
     * the layout manager and adapter before a model is set.
     */
    public ContainerRecyclerView(Context context) {
        super(context);
        initializeContainerRecyclerView();
    }

    public ContainerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeContainerRecyclerView();
    }

    public ContainerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeContainerRecyclerView();
    }

    public void setContainerRecyclerViewDelegate(ContainerRecyclerViewDelegate delegate) {
        mContainerRecyclerViewDelegate = delegate;
    }

    public ContainerRecyclerViewDelegate getContainerRecyclerViewDelegate() {
        return mContainerRecyclerViewDelegate;
    }

    /**
     * Order matters: the layout manager's orientation is set before setPageCount, because
     * setPageCount asks getLayoutManager() whether it scrolls horizontally. With a null model,
     * orientation, offset and padding are left as they were, the adapter reports zero items, and a
     * horizontal container reports 0 pages.
     */
    public void setContainerModel(BrowserHeaders.ContainerCompModel containerModel) {
        mContainerModel = containerModel;

        if (mContainerModel != null) {

            // Any orientation other than HORIZONTAL, including VERTICAL, makes the layout manager
            // vertical.
            if (mContainerModel.orientation == BrowserHeaders.ContainerCompModel.Orientation.HORIZONTAL) {
                mLayoutManager.setOrientation(RUIGridLayoutManager.HORIZONTAL);
            }
            else {
                mLayoutManager.setOrientation(RUIGridLayoutManager.VERTICAL);
            }

            // Set the offset before reloading data
            if (!mContainerModel.isSingleContainer) {
                setContentOffset(mContainerModel.scrollOffset,false);
            }

        }

        if (containerModel != null) {
            // The padding rect is given in DP and converted by the helper before it is applied to
            // this view.
            RUIHelperFunctions.setPaddingFromDP(this, containerModel.paddingRectDP);
        }

        setPageCount();

        // refresh data
        mContainerAdapter.notifyDataSetChanged();
    }

    /**
     * For vertical containers this compares the height the rows need with the actual height and
     * forces proto loading once they match within 50 px. Example at density 2 with 3 rows, 100 dp
     * icons and 10 dp spacing: 3*200 + 2*20 = 640 px, so any height from 590 to 690 px triggers
     * loadContentProtos(true). Horizontal containers never load here.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (mContainerModel != null && mContainerModel.orientation == BrowserHeaders.ContainerCompModel.Orientation.VERTICAL) {
            int totalCalculatedHeight = (mContainerModel.numberOfRows * RUIHelperFunctions.dpToPx(mContainerModel.sizeOfIconInDP.y));
            totalCalculatedHeight += ((mContainerModel.numberOfRows - 1) * RUIHelperFunctions.dpToPx(mContainerModel.itemSpacingInDP.y));
            if (Math.abs(totalCalculatedHeight - getHeight()) <= 50) { // all is good, just need contents to be downloaded
                loadContentProtos(true);
            }
        }
    }


    /**
     * Pages are the number of screens of columns: ceil(ceil(total / rows) / cols). Example with 25
     * items, 2 rows and 4 columns: ceil(12.5) = 13 columns, ceil(13 / 4) = 4 pages. Vertical
     * scrolling reports nothing, and a horizontal container without a page indicator reports 0.
     */
    private void setPageCount() {
        int numberOfPages=0;

        // Only in case it is horizontal paging
        if (getLayoutManager().canScrollHorizontally()) {

            if (mContainerModel != null && mContainerModel.showPageIndicator) {
                int totalNoOfCols = (int) Math.ceil(mContainerModel.totalNoOfItems / ((float) mContainerModel.numberOfRows));
                numberOfPages = (int) Math.ceil(totalNoOfCols / ((float) mContainerModel.numberOfCols));

                // Only special containers get paging metadata; it is stored on the model, so later
                // calls and onScrollStateChanged share the same object.
                if (mContainerModel.getBrowserCompType() == BrowserHeaders.BrowserCompType.eSpecialContainer) {
                    
                    // The metadata is built once per model, so totalScreenColumns keeps the page
                    // count from the first call even if the item count later changes.
                    if(mContainerModel.pagingMetaData == null){
                        // Set paging meta data
                        RUIRecyclerViewPagingMetaData metaData = new RUIRecyclerViewPagingMetaData();
                        metaData.enablePaging = true;                                               // enable paging
                        metaData.enableDragOutPaging = true;                                        // enable pulling out of the page
                        metaData.spaceOffset = RUIHelperFunctions.dpToPx(mContainerModel.itemSpacingInDP.x);   // set the offset
                        metaData.totalScreenColumns = numberOfPages;                                  // Total number of screens
                        mContainerModel.pagingMetaData = metaData;
                    }

                    setPagingMetaData(mContainerModel.pagingMetaData);

                }
            }


            // The page count is reported on every horizontal call, even when it is 0.
            if (mContainerRecyclerViewDelegate != null) {
                mContainerRecyclerViewDelegate.containerRecyclerViewTotalNumberOfPages(this,numberOfPages);
            }
        }
    }


    // Thumbnail comp delegate methods

    @Override
    public void specialProductThumbnailCompClicked(SpecialProductThumbnailComp specialProductThumbnailComp) {
        // Clicks are resolved in a fixed order: a web-link flag opens the link path; otherwise
        // single-content filters show a preview; otherwise only filters with children, children in
        // another proto or a link node are passed on for navigation. A filter matching none of
        // these is ignored.
        SpecialProductThumbnailComp.SpecialProductThumbnailCompModel thumbnailCompModel = specialProductThumbnailComp.thumbnailCompModel;
        FilterMetaData selectedFilterMetaData = thumbnailCompModel.filterMetaData;
        if ((selectedFilterMetaData.flags & FilterMetaData.JuicerFilterFlags.WebLink.getValue()) != 0) {
            if (delegate != null) {
                delegate.containerRecyclerViewOpenWebUrl(this,selectedFilterMetaData.linkPath);
            }
        } else if (selectedFilterMetaData.hasSingleContent) {
            ContentMetaData contentMetaData;
            // The cast requires the container to be a SpecialContainerModel, the only container
            // type for which this view builds special holder models.
            BrowserHeaders.SpecialContainerModel specialContainerModel = (BrowserHeaders.SpecialContainerModel) mContainerModel;
            contentMetaData = specialContainerModel.singleContentMetaDataMap.get(selectedFilterMetaData.filterUniqueID);

            // A filter whose unique ID has no entry in singleContentMetaDataMap produces no
            // callback.
            if (contentMetaData != null) {
                sendShowPreviewMessageToDelegateWith(contentMetaData);
            }
        } else {
            if (selectedFilterMetaData.isLinkNode ||
                    selectedFilterMetaData.children.size() != 0 ||
                    selectedFilterMetaData.haschildrenInOtherProto) {
                if (delegate != null) {
                    delegate.containerRecyclerViewClickOnFilterThumbnail(this,selectedFilterMetaData);
                }
            }

        }
    }

    /**
     * Standard thumbnails always map to one content item, so their clicks go straight to the
     * preview callback.
     */
    @Override
    public void standardProductThumbnailCompClicked(StandardProductThumbnailComp standardProductThumbnailComp) {
        ContentMetaData contentMetaData = standardProductThumbnailComp.thumbnailCompModel.contentMetaData;
        sendShowPreviewMessageToDelegateWith(contentMetaData);
    }

    /**
     * The grid has a span count of 1, so each adapter position is one full-width or full-height
     * cell; the actual icon grid is built inside each ThumbnailsHolderComp.
     */
    private void initializeContainerRecyclerView() {
        setHasFixedSize(true);

        mLayoutManager = new RUIGridLayoutManager(getContext(),1);


        setLayoutManager(mLayoutManager);

        mContainerAdapter = new ContainerRecyclerViewAdapter();
        setAdapter(mContainerAdapter);
    }

    /**
     * Positions alternate holder, gap, holder, gap; the gaps are real cells rather than
     * decorations, which is why all counts and indices here are doubled or halved.
     */
    private class ContainerRecyclerViewAdapter extends RecyclerView.Adapter<ContainerRecyclerViewAdapter.ViewHolder> {

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class ViewHolder extends RecyclerView.ViewHolder {

            public  ContainerRecyclerHolderComp comp;
            public ViewHolder(ContainerRecyclerHolderComp comp) {
                super(comp);
                this.comp = comp;
            }


        }


        /**
         * Holders are ceil(total / reference), where reference is rows for horizontal scrolling
         * and columns for vertical; then 2n - 1 positions interleave the gaps. Example: 10 items
         * in a vertical grid of 3 columns gives 4 holders and 7 positions; a single vertical
         * container adds position 7, a trailing gap that _refreshGapCell makes 60 dp tall.
         */
        @Override
        public int getItemCount() {

            int count = 0;

            if (mContainerModel != null) {
                // Multiply by 2 to draw spacing in between

                int referenceValue = mContainerModel.numberOfRows; // defaulting to horizontal
                if (mContainerModel.orientation == BrowserHeaders.ContainerCompModel.Orientation.VERTICAL) {
                    referenceValue = mContainerModel.numberOfCols;
                }

                // A zero or negative row/column count leaves the holder count at 0 instead of
                // dividing by zero.
                if (referenceValue > 0) {
                    count = (int) Math.ceil(mContainerModel.totalNoOfItems / ((float) referenceValue));
                }

                if (count > 0) {
                    count += count; // m logos space gaps in between
                    count--;        // no extra gaps at the end.
                }

                if (mContainerModel.isSingleContainer && mContainerModel.orientation == BrowserHeaders.ContainerCompModel.Orientation.VERTICAL) {
                    count++;
                }

            }

            return count;
        }


        /**
         * Item ids are the positions themselves, so an id changes whenever the cell at that
         * position changes.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getItemViewType(int position) {
            return _getCellTypeForPosition(position).getValue();
        }


        // Create new views
        @Override
        public ContainerRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // viewType is not a position. Sending it through the even/odd rule only works because
            // eCell is 0 and eGap is 1, so those values must stay even and odd.
            ContainerTwoWayViewCellType cellType = _getCellTypeForPosition(viewType);

            ContainerRecyclerHolderComp comp = null;
            switch (cellType) {
                case eCell: {
                    comp = new ThumbnailsHolderComp(getContext());
                    break;
                }
                case eGap: {
                    comp = new ThumbnailGapComp(getContext());
                    break;
                }
            }

            ViewHolder viewHolder = new ViewHolder(comp);
            return viewHolder;

        }


        // called when the recycler view is trying to reuse the cell.
        @Override
        public void onBindViewHolder(ContainerRecyclerViewAdapter.ViewHolder viewHolder, int i) {

            // The casts depend on onCreateViewHolder having built the comp for the same parity,
            // which holds because both use _getCellTypeForPosition.
            ContainerTwoWayViewCellType cellType = _getCellTypeForPosition(i);

            switch (cellType) {
                case eCell: {
                    _refreshProductThumbnailCell((ThumbnailsHolderComp)viewHolder.comp, i);
                    break;
                }
                case eGap: {
                    _refreshGapCell((ThumbnailGapComp)viewHolder.comp, i);
                    break;
                }
            }
        }

        // Even positions hold thumbnails, odd positions hold gaps
        private ContainerTwoWayViewCellType _getCellTypeForPosition(int position) {
            ContainerTwoWayViewCellType cellType = ContainerTwoWayViewCellType.eCell;
            if(position % 2 == 0) {
                cellType = ContainerTwoWayViewCellType.eCell;
            } else {
                cellType = ContainerTwoWayViewCellType.eGap;
            }
            return cellType;
        }
    }

    /**
     * Fills the holder cell at even position i with its slice of items. Because i is even, ceil(i
     * / 2) is the holder's index among holders, for example position 4 gives holder 2.
     */
    private void _refreshProductThumbnailCell(ThumbnailsHolderComp view, int i) {
        int pageNum = (int) Math.ceil(i / 2f);

        BrowserHeaders.ContainerCompModel.Orientation containerOrientation = mContainerModel.orientation;
        // When params already exist they are changed in place; only newly created params are
        // attached to the view.
        RecyclerView.LayoutParams params = (LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(0, 0);
            view.setLayoutParams(params);
        }

        Point size = _calculateSize();

        params.width = size.x;
        params.height = size.y;

        // Get the original model
        ThumbnailsHolderComp.ThumbnailsHolderCompModel thumbnailHolderCompModel = view.getThumbnailsHolderCompModel();
        // A recycled view keeps its previous model only when that model matches the container's
        // type; otherwise it is cleared so the switch below builds a fresh model and the later
        // casts cannot fail.
        if (thumbnailHolderCompModel != null) {
            switch (thumbnailHolderCompModel.getThumbnailsHolderCompType()) {
                case eStandard: {
                    if (mContainerModel.getBrowserCompType() != BrowserHeaders.BrowserCompType.eStandardContainer) {
                        thumbnailHolderCompModel = null;
                    }
                    break;
                }
                case eSpecial: {
                    if (mContainerModel.getBrowserCompType() != BrowserHeaders.BrowserCompType.eSpecialContainer) {
                        thumbnailHolderCompModel = null;
                    }
                    break;
                }
            }
        }

        // create the model based on the Container Model
        switch (mContainerModel.getBrowserCompType()) {
            case eStandardContainer: {
                ThumbnailsHolderComp.StandardThumbnailsHolderCompModel standardThumbnailCompModel;
                if (thumbnailHolderCompModel == null) {
                    standardThumbnailCompModel = new ThumbnailsHolderComp.StandardThumbnailsHolderCompModel();
                    standardThumbnailCompModel.delegate = this;
                    standardThumbnailCompModel.imageDisplayOptions = mContainerModel.imageDisplayOptions;
                    thumbnailHolderCompModel = standardThumbnailCompModel;
                } else {
                    standardThumbnailCompModel = (ThumbnailsHolderComp.StandardThumbnailsHolderCompModel)thumbnailHolderCompModel;
                }

                // The children list is cleared and refilled on every bind, so a reused model never
                // keeps items from the position it showed before.
                List<ContentMetaData> children = standardThumbnailCompModel.children;
                children.clear();
                List<ContentMetaData> tempChildren;
                BrowserHeaders.StandardContainerModel standardContainerModel = (BrowserHeaders.StandardContainerModel) mContainerModel;

                // A horizontal container fills each holder as a column of numberOfRows items
                // starting at holder * numberOfRows. Example with 3 rows: holder 2 takes items 6,
                // 7 and 8, or only item 6 if the list has 7 entries.
                if (containerOrientation == BrowserHeaders.ContainerCompModel.Orientation.HORIZONTAL) {
                    int j = pageNum * standardContainerModel.numberOfRows;
                    int k = 0;
                    tempChildren = standardContainerModel.contentMetaDatas;
                    int upper = tempChildren.size();
                    while((k < standardContainerModel.numberOfRows) && (j < upper)){
                        children.add(tempChildren.get(j));
                        // numbers[k] keeps the absolute item index for slot k; slots past its
                        // length keep none.
                        if (k < standardThumbnailCompModel.numbers.length)
                            standardThumbnailCompModel.numbers[k] = j;
                        j++;
                        k++;
                    }

                } else {

                    // A vertical container fills each holder as a row of numberOfCols items; the
                    // loop stops early at the end of the list, so the last row may be short.
                    int j = pageNum * standardContainerModel.numberOfCols;
                    int k = 0;

                    tempChildren = standardContainerModel.contentMetaDatas;

                    int upper = tempChildren.size();
                    while((k < standardContainerModel.numberOfCols) && (j < upper)){

                        children.add(tempChildren.get(j));
                        if (k < standardThumbnailCompModel.numbers.length)
                            standardThumbnailCompModel.numbers[k] = j;
                        j++;
                        k++;
                    }
                }
                break;
            }
            case eSpecialContainer: {
                ThumbnailsHolderComp.SpecialThumbnailsHolderCompModel specialThumbnailCompModel;
                if (thumbnailHolderCompModel == null) {
                    specialThumbnailCompModel = new ThumbnailsHolderComp.SpecialThumbnailsHolderCompModel();
                    specialThumbnailCompModel.delegate = this;
                    specialThumbnailCompModel.imageDisplayOptions = mContainerModel.imageDisplayOptions;
                    thumbnailHolderCompModel = specialThumbnailCompModel;
                } else {
                    specialThumbnailCompModel =  (ThumbnailsHolderComp.SpecialThumbnailsHolderCompModel)thumbnailHolderCompModel;
                }

                List<FilterMetaData> children = specialThumbnailCompModel.children;
                children.clear();
                // Special containers use the same slicing over filterMetaDatas but do not record
                // absolute indices in a numbers array.
                int count = mContainerModel.numberOfCols;
                if (containerOrientation == BrowserHeaders.ContainerCompModel.Orientation.HORIZONTAL) {
                    count = mContainerModel.numberOfRows;
                }
                int j = 0;
                int k = pageNum * count;
                List<FilterMetaData> tempChildren = ((BrowserHeaders.SpecialContainerModel)mContainerModel).filterMetaDatas;

                int upper = tempChildren.size();
                while((j < count) && (k < upper)){
                    children.add(tempChildren.get(k));
                    k++;
                    j++;
                }
                break;
            }

        }

        // Each holder lays its items out across the scrolling direction, with the row or column
        // count and matching spacing axis copied from the container.
        thumbnailHolderCompModel.containerFilterMetaData = mContainerModel.filterMetaData;

        if (containerOrientation == BrowserHeaders.ContainerCompModel.Orientation.HORIZONTAL) {
            thumbnailHolderCompModel.orientation = RUIGridLayoutManager.VERTICAL; // Horizontal scrolling - vertical holder
            thumbnailHolderCompModel.numberOfItems = mContainerModel.numberOfRows;
            thumbnailHolderCompModel.interItemSpacingInDP = mContainerModel.itemSpacingInDP.y;

        } else {
            thumbnailHolderCompModel.orientation = RUIGridLayoutManager.HORIZONTAL; // Vertical scrolling - horizontal holder
            thumbnailHolderCompModel.numberOfItems = mContainerModel.numberOfCols;
            thumbnailHolderCompModel.interItemSpacingInDP = mContainerModel.itemSpacingInDP.x;

        }

        // Set the visible item count and the size of the icon
        int elapsedNoOfItems = (pageNum + 1) * thumbnailHolderCompModel.numberOfItems;
        // A holder that reaches past the total shows only the remainder. Example: 10 items, 3 per
        // holder, holder 3 gives elapsed 12 > 10, so 10 % 3 = 1 visible item; with 9 items, holder
        // 2 gives elapsed 9, which is not past the total, so it shows 3.
        thumbnailHolderCompModel.visibleNoOfItems = elapsedNoOfItems > mContainerModel.totalNoOfItems ? mContainerModel.totalNoOfItems % thumbnailHolderCompModel.numberOfItems : thumbnailHolderCompModel.numberOfItems;
        thumbnailHolderCompModel.sizeOfIconInDP.x = mContainerModel.sizeOfIconInDP.x;
        thumbnailHolderCompModel.sizeOfIconInDP.y = mContainerModel.sizeOfIconInDP.y;

        // Set the holder comp model
        view.setThumnailsHolderCompModel(thumbnailHolderCompModel);

        // The model is set before notifyChange so the holder redraws from the slice filled above.
        view.notifyChange();

    }

    /**
     * Gap size follows the container's spacing along the scrolling axis and fills the other axis.
     * The last position in a single vertical container is the extra gap added by getItemCount, and
     * it gets a fixed 60 dp height.
     */
    private void  _refreshGapCell(ThumbnailGapComp view, int i) {
        int index = i;

        // Get the params and set the parameters based on the Container Model Type and orientation
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(0, 0);
        }


        // Set the size of the gap
        if (mContainerModel.orientation == BrowserHeaders.ContainerCompModel.Orientation.HORIZONTAL) {
            // Horizontal gaps have a fixed width and full height; vertical gaps have full width and
            // a fixed height.
            params.width = RUIHelperFunctions.dpToPx(mContainerModel.itemSpacingInDP.x); // Horizontal scrolling - all the gaps are of fixed width,
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = RUIHelperFunctions.dpToPx(mContainerModel.itemSpacingInDP.y);
        }

        // Set the height of the last gap view to tuck in the recycler not the top.
        if (index == mContainerAdapter.getItemCount() - 1) {
            if (mContainerModel.orientation == BrowserHeaders.ContainerCompModel.Orientation.VERTICAL && mContainerModel.isSingleContainer) {
                params.height = RUIHelperFunctions.dpToPx(60);
            }
        }

        // Params are always reattached, so a newly created params object takes effect and changed
        // sizes are applied.
        view.setLayoutParams(params);

    }

    /**
     * Horizontal holders are one icon wide and as tall as this view. Vertical holders are as wide
     * as a row of icons with the spacing between them: with 4 columns, 80 dp icons, 8 dp spacing
     * and density 1 that is 4*80 + 3*8 = 344 px, and they are one icon tall.
     */
    private Point _calculateSize() {

        Point size = new Point();

        if (mContainerModel.orientation == BrowserHeaders.ContainerCompModel.Orientation.HORIZONTAL) {
            if (mContainerModel.numberOfCols != 0) {
                size.x = RUIHelperFunctions.dpToPx(mContainerModel.sizeOfIconInDP.x);
                size.y = getHeight();
            }
        } else {
            if (mContainerModel.numberOfRows != 0) {
                // A row holds numberOfCols icons with the gaps between them, as ThumbnailsHolderComp lays them out.
                size.x = mContainerModel.numberOfCols * RUIHelperFunctions.dpToPx(mContainerModel.sizeOfIconInDP.x)
                        + (mContainerModel.numberOfCols - 1) * RUIHelperFunctions.dpToPx(mContainerModel.itemSpacingInDP.x);
                size.y = RUIHelperFunctions.dpToPx(mContainerModel.sizeOfIconInDP.y);
            }
        }

        // Any non-positive dimension, such as a zero row or column count or a horizontal container
        // measured before layout when getHeight() is 0, falls back to 100 x 100 px.
        if (size.x <= 0 || size.y <= 0) {
            size.x = size.y = 100;
        }
        return size;
    }

    private void sendShowPreviewMessageToDelegateWith(ContentMetaData contentMetaData) {
        if (delegate != null) {
            delegate.containerRecyclerViewClickOnStandardThumbnail(this,contentMetaData);
        }
    }

    /**
     * Callers check mContainerModel for null first, since this method reads it without checking.
     * Visible positions bound a window widened by BUFFER_SIZE on both sides; non-forced calls need
     * both positions above 0, so when position 0 is the first visible one nothing is requested.
     */
    private void loadContentProtos(boolean isForcefully) {
        int firstItem=0,lastItem=0;


        try {
            firstItem = mLayoutManager.findFirstVisibleItemPosition();
            lastItem = mLayoutManager.findLastVisibleItemPosition();
        } catch (NullPointerException e) {
            // When there is no visible item on the recycler view
        }

        if (isForcefully || (firstItem > 0 && lastItem > 0)) {

            int firstCount = firstItem;
            // The buffer is subtracted only when the result stays at 0 or more; otherwise
            // firstCount stays at firstItem. Example: first 5 and last 12 with 100 items give
            // firstCount 5 and lastCount 32.
            if (firstCount - BUFFER_SIZE >= 0) {
                firstCount -= BUFFER_SIZE;
            }

            int lastCount = lastItem;
            if (lastCount + BUFFER_SIZE <= mContainerModel.totalNoOfItems) {
                lastCount += BUFFER_SIZE;
            }

            List<ContentMetaData.ContentProtoNamesInfo> arrayOfContentProtosToDownload = new ArrayList<>();

            // Get the content Protos
            FilterMetaData containerMetaData = mContainerModel.filterMetaData;
            // Each proto covers a run of contentCount items, so running sums give its range
            // [lLimit, uLimit]. Example: counts 10, 10 and 10 give ranges 0-10, 10-20 and 20-30.
            List<ContentMetaData.ContentProtoNamesInfo> arrayOfContentProtoNamesInfo = containerMetaData.contentProtoNames;

            if (arrayOfContentProtoNamesInfo != null) {
                int lLimit = 0;
                int uLimit = 0;
                for (ContentMetaData.ContentProtoNamesInfo contentProtoNames : arrayOfContentProtoNamesInfo) {
                    uLimit += contentProtoNames.contentCount;

                    // A forced load queues every proto not yet downloaded, whatever the window.
                    if (isForcefully) {
                        if (contentProtoNames.contentProtoDownloadStatus == ContentMetaData.ContentProtoDownloadStatus.eContentProtoNotDownloaded && !arrayOfContentProtosToDownload.contains(contentProtoNames)) {
                            arrayOfContentProtosToDownload.add(contentProtoNames);
                        }
                    } else {
                        // A proto is queued when its range holds firstCount or lastCount, or lies
                        // wholly between the two.
                        boolean isFirstItemIncluded = firstCount >= lLimit && firstCount <= uLimit;
                        // With window 5 to 32 and ranges 0-10, 10-20 and 20-30, the first range
                        // holds 5 and the other two lie wholly inside the window, so all three are
                        // queued if not downloaded.
                        boolean isInBetween = lLimit >= firstCount && uLimit <= lastCount;
                        // check if last count or in between, add it to the download queue
                        if ((isFirstItemIncluded || (lastCount >= lLimit && lastCount <= uLimit) || isInBetween) && contentProtoNames.contentProtoDownloadStatus == ContentMetaData.ContentProtoDownloadStatus.eContentProtoNotDownloaded) {
                            if (!arrayOfContentProtosToDownload.contains(contentProtoNames)) {
                                arrayOfContentProtosToDownload.add(contentProtoNames);
                            }
                        }
                    }

                    // The next proto's range starts where this one ended, so neighbouring ranges
                    // share their boundary value.
                    lLimit = uLimit;
                }


                // start downloading the content protos
                if (arrayOfContentProtosToDownload.size() > 0) {
                    StoreRequestNotification.DownloadableContentProtosRequestNotification downloadableContentProtos = new StoreRequestNotification.DownloadableContentProtosRequestNotification();
                    downloadableContentProtos.contentProtoNames = arrayOfContentProtosToDownload;
                    downloadableContentProtos.filterMetaData = mContainerModel.filterMetaData;

                    if (delegate != null) {
                        delegate.containerRecyclerViewDownloadProto(this,downloadableContentProtos);
                    }
                }
            }
        }
    }


    /**
     * The shared ImageLoader instance is paused while the list is dragged or settling and resumed
     * at idle, so image loading waits until scrolling stops. The idle state is also when
     * visible-range protos are requested.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (mContainerModel != null) {
            switch (newState) {
                case SCROLL_STATE_IDLE: {
                    ImageLoader.getInstance().resume();
                    loadContentProtos(false);
                    break;
                }
                case SCROLL_STATE_DRAGGING: {
                    // Dragging turns paging off on the metadata stored in the model, and
                    // setPageCount reuses that object, so paging stays off for this model
                    // afterwards.
                    if(mContainerModel.pagingMetaData != null){
                        mContainerModel.pagingMetaData.enablePaging = false;
                    }
                    ImageLoader.getInstance().pause();
                    break;
                }
                case SCROLL_STATE_SETTLING: {
                    ImageLoader.getInstance().pause();
                    break;
                }
            }
        }
    }


    /**
     * Callbacks this view sends to its owners: page count goes to mContainerRecyclerViewDelegate,
     * and the other four go to delegate.
     */
    public static interface ContainerRecyclerViewDelegate {

        void containerRecyclerViewTotalNumberOfPages(ContainerRecyclerView containerRecyclerView, int totalNumberOfPages);
        void containerRecyclerViewDownloadProto(ContainerRecyclerView containerRecyclerView,StoreRequestNotification.DownloadableContentProtosRequestNotification downloadableContentProtos);
        void containerRecyclerViewClickOnFilterThumbnail(ContainerRecyclerView containerRecyclerView,FilterMetaData metaData);
        void containerRecyclerViewClickOnStandardThumbnail(ContainerRecyclerView containerRecyclerView,ContentMetaData contentMetaData);
        void containerRecyclerViewOpenWebUrl(ContainerRecyclerView containerRecyclerView,String linkPath);
    }


    /**
     * Spacing decoration that pads every item by mGap on both sides along one axis, so
     * neighbouring items end up 2 * mGap apart; with the default gap of 0 it adds nothing.
     */
    private class ProductThumbnailGapDecoration extends RecyclerView.ItemDecoration {
        public static final int HORIZONTAL_LIST = 0;
        public static final int VERTICAL_LIST = 1;

        private int mGap = 0;
        private Drawable mDivider;

        private int mOrientation;

        public ProductThumbnailGapDecoration(Context context, int orientation) {
            mDivider = new ColorDrawable(Color.RED); // Change this to transparent color.
            setOrientation(orientation);
        }

        /**
         * Only the two constants above are accepted; any other value throws.
         */
        public void setOrientation(int orientation) {
            if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
                throw new IllegalArgumentException("invalid orientation");
            }
            mOrientation = orientation;
        }

        public void setGap(int gap) {
            mGap = gap;
        }


        /**
         * onDraw draws nothing, so drawVertical and drawHorizontal have an effect only when called
         * directly.
         */
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }

        /**
         * Draws a band of height mGap below each child, starting at its bottom margin and spanning
         * the parent's width inside its padding.
         */
        public void drawVertical(Canvas c, RecyclerView parent) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mGap;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        /**
         * Draws a band of width mGap to the right of each child, starting after its right margin
         * and spanning the parent's height inside its padding.
         */
        public void drawHorizontal(Canvas c, RecyclerView parent) {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + mGap;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            if (mOrientation == VERTICAL_LIST) {
                outRect.set(0, mGap, 0, mGap);
            } else {
                outRect.set(mGap, 0, mGap, 0);
            }

        }

    }
}
