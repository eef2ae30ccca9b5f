/*
 * Keeps a row or column of product thumbnail cells in step with a model. A caller passes a
 * standard or special model to setThumnailsHolderCompModel, which removes surplus cells, and then
 * calls notifyChange. For each index, notifyChange reuses or creates a cell, replaces a cell of
 * the wrong kind, copies per-position data into visible cells, sizes and spaces each cell, and
 * refreshes it. Cells are found by a view id equal to their index, so ids and positions must stay
 * matched. Changes to the model show only after notifyChange runs.
 */
package com.obrirex.juicer.comps.storecomps.containers;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailsHolderComp extends ContainerRecyclerHolderComp {

    public static abstract class ThumbnailsHolderCompModel {
        /**
         * Numeric codes for the model kinds; fromInt maps 0, 1 and 2 back to constants and returns
         * null for any other value.
         */
        public enum ThumbnailsHolderCompType {
            eStandard(0),
            eSpecial(1),
            eInvalid(2);

            private final int value;
            ThumbnailsHolderCompType(int value) {
                this.value = value;
            }
            public int getValue() {
                return value;
            }

            public ThumbnailsHolderCompType fromInt(int x) {
                switch (x) {
                    case 0:
                        return ThumbnailsHolderCompType.eStandard;
                    case 1:
                        return ThumbnailsHolderCompType.eSpecial;
                    case 2:
                        return ThumbnailsHolderCompType.eInvalid;
                }
                return null;
            }
        }

        /**
         * Each subclass constructor sets this, and notifyChange reads it to decide which cell
         * class to reuse or create.
         */
        private ThumbnailsHolderCompType mThumbnailsHolderCompType = ThumbnailsHolderCompType.eInvalid;

        public ThumbnailsHolderCompType getThumbnailsHolderCompType() {
            return mThumbnailsHolderCompType;
        }

        // Properties to render view
        public DisplayImageOptions imageDisplayOptions;
        // Setting this number is not going to do anything unless you call 'notifyChange' after that
        public int visibleNoOfItems;
        /**
         * Total number of cells kept, visible or not. Cells from visibleNoOfItems up to this count
         * are made INVISIBLE, so they still take up layout space.
         */
        public int numberOfItems;

        //Appearance
        public int orientation = LinearLayout.VERTICAL;
        /**
         * Both values are converted from dp to pixels for every cell in notifyChange.
         */
        public final Point sizeOfIconInDP = new Point(); //x represents the width and y repsrents height of the icon
        /**
         * Applied after each cell except the one at index visibleNoOfItems - 1: as a bottom margin
         * in vertical layouts and as a right margin otherwise.
         */
        public int interItemSpacingInDP;

        public FilterMetaData containerFilterMetaData; //FilterMetaData of the parent from which we will be creating Thumbnails. Some properties will be used in the filter metadata for the UI generation of each thumbnail

        public ThumbnailsHolderCompModel(ThumbnailsHolderCompType thumbnailsHolderCompType) {
            mThumbnailsHolderCompType = thumbnailsHolderCompType;
        }
    }

    public static class StandardThumbnailsHolderCompModel extends ThumbnailsHolderCompModel {
        // Properties rasied by this comp
        public StandardProductThumbnailComp.StandardProductThumbnailCompDelegate delegate;

        public final List<ContentMetaData> children;
        /**
         * Fixed at ten entries, so only positions below 10 copy a value into a cell's testString.
         */
        public final int[] numbers;

        public StandardThumbnailsHolderCompModel() {
            super(ThumbnailsHolderCompModel.ThumbnailsHolderCompType.eStandard);
            children = new ArrayList<ContentMetaData>();
            numbers = new int[10];
        }
    }

    public static class SpecialThumbnailsHolderCompModel extends ThumbnailsHolderCompModel {
        // Properties rasied by this comp
        public SpecialProductThumbnailComp.SpecialProductThumbnailCompDelegate delegate;

        public final List<FilterMetaData> children;

        public SpecialThumbnailsHolderCompModel() {
            super(ThumbnailsHolderCompModel.ThumbnailsHolderCompType.eSpecial);
            children = new ArrayList<FilterMetaData>();
        }
    }

    private ThumbnailsHolderCompModel mThumbnailsHolderCompModel;
    protected final boolean SHOW_BACKGROUND_COLOR = false;

    /**
     * Removes cells from the highest index down to the new count; for example, with 5 existing
     * cells and a new count of 3, ids 4 and then 3 are removed. A null model counts as zero cells.
     * Cells below the new count are kept for reuse by notifyChange.
     */
    public void setThumnailsHolderCompModel(ThumbnailsHolderCompModel thumbnailsHolderCompModel) {
        final int newCompsCount = thumbnailsHolderCompModel != null ? thumbnailsHolderCompModel.numberOfItems : 0;
        final int existingCompsCount = getChildCount();

        if (newCompsCount < existingCompsCount) {
            for (int i = existingCompsCount - 1; i >= newCompsCount; i--) {
                ProductThumbnailComp productThumbnailComp = (ProductThumbnailComp) findViewById(i);
                if (null != productThumbnailComp) {
                    removeView(productThumbnailComp);
                }
            }
        }

        // The model is kept by reference, so later changes to its fields take effect on the next
        // notifyChange.
        mThumbnailsHolderCompModel = thumbnailsHolderCompModel;
    }

    public  ThumbnailsHolderCompModel getThumbnailsHolderCompModel(){
        return mThumbnailsHolderCompModel;
    }

    public void notifyChange() {
        if (null != mThumbnailsHolderCompModel) {
            setOrientation(mThumbnailsHolderCompModel.orientation);

            int compsCount = mThumbnailsHolderCompModel.visibleNoOfItems;
            int totalNoOfItemsIncludingInvisibleComps = mThumbnailsHolderCompModel.numberOfItems;
            // Every index below numberOfItems gets a cell, including hidden ones.
            for (int i = 0; i < totalNoOfItemsIncludingInvisibleComps; ++i) {
                ProductThumbnailComp productThumbnailComp = (ProductThumbnailComp) findViewById(i);
                // A reused cell of the other kind is removed and nulled, for example a standard
                // cell after the model switched to special, so that the next switch creates a
                // fresh cell of the right kind.
                switch (mThumbnailsHolderCompModel.getThumbnailsHolderCompType()) {
                    case eStandard:
                        if (productThumbnailComp != null) {
                            if (!(productThumbnailComp instanceof StandardProductThumbnailComp)) {
                                removeView(productThumbnailComp);
                                productThumbnailComp = null;
                            }
                        }
                        break;
                    case eSpecial:
                        if (productThumbnailComp != null) {
                            if (!(productThumbnailComp instanceof SpecialProductThumbnailComp)) {
                                removeView(productThumbnailComp);
                                productThumbnailComp = null;
                            }
                        }
                        break;
                }

                boolean shouldChildBeVisible = i < compsCount;

                switch (mThumbnailsHolderCompModel.getThumbnailsHolderCompType()) {
                    case eStandard:
                        if (null == productThumbnailComp) {
                            productThumbnailComp = new StandardProductThumbnailComp(getContext());
                            // The id doubles as the position key that findViewById uses here and
                            // in setThumnailsHolderCompModel.
                            productThumbnailComp.setId(i);

                            addView(productThumbnailComp);
                        }
                        // Hidden cells are not given new data and keep whatever they showed
                        // before.
                        if (shouldChildBeVisible) {
                            _refreshStandardThumbnailsHolderComp(i, (StandardProductThumbnailComp)productThumbnailComp);
                        }
                        break;
                    case eSpecial:
                        if (null == productThumbnailComp) {
                            productThumbnailComp = new SpecialProductThumbnailComp(getContext());
                            productThumbnailComp.setId(i);

                            addView(productThumbnailComp);
                        }

                        if (shouldChildBeVisible) {
                            _refreshSpecialThumbnailsHolderComp(i, (SpecialProductThumbnailComp) productThumbnailComp);
                        }
                        break;
                }

                if (shouldChildBeVisible) {
                    productThumbnailComp.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE, so hidden cells keep their slot in the layout.
                    productThumbnailComp.setVisibility(View.INVISIBLE);
                }

                Rect marginsInDP = new Rect();
                int widthOfComp = RUIHelperFunctions.dpToPx(mThumbnailsHolderCompModel.sizeOfIconInDP.x);
                int heightOfComp = RUIHelperFunctions.dpToPx(mThumbnailsHolderCompModel.sizeOfIconInDP.y);
                LinearLayout.LayoutParams layoutParams;
                if (getOrientation() == LinearLayout.VERTICAL) {
                    layoutParams = new LinearLayout.LayoutParams(widthOfComp, heightOfComp);
                    // With visibleNoOfItems 3 and numberOfItems 5, cells 0, 1, 3 and 4 get the
                    // spacing and cell 2 does not.
                    if (i != compsCount - 1) {
                        marginsInDP.bottom = mThumbnailsHolderCompModel.interItemSpacingInDP;
                    }
                } else {
                    layoutParams = new LinearLayout.LayoutParams(widthOfComp, heightOfComp);
                    if (i != compsCount - 1) {
                        marginsInDP.right = mThumbnailsHolderCompModel.interItemSpacingInDP;
                    }
                }
                // The margins are given in dp and converted by the helper before the params are
                // set.
                RUIHelperFunctions.setMarginsFromDP(layoutParams, marginsInDP);
                productThumbnailComp.setLayoutParams(layoutParams);

                // Every cell refreshes itself, hidden ones included, after its data and layout are
                // in place.
                productThumbnailComp.notifyChange();
            }
        }
    }

    public ThumbnailsHolderComp(Context context) {
        super(context);
        _initializeThumbnailsHolderComp();
    }

    public ThumbnailsHolderComp(Context context, AttributeSet attrs) {
        super(context, attrs);
        _initializeThumbnailsHolderComp();
    }

    public ThumbnailsHolderComp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _initializeThumbnailsHolderComp();
    }

    //Private methods
    private void _initializeThumbnailsHolderComp() {
    }

    private void _refreshStandardThumbnailsHolderComp(final int position, final StandardProductThumbnailComp thumbnailCellComp) {
        // The cast holds because notifyChange calls this only when the model type is eStandard.
        StandardThumbnailsHolderCompModel standardThumbnailsHolderCompModel = (StandardThumbnailsHolderCompModel) mThumbnailsHolderCompModel;
        FilterMetaData containerFilterMetaData = standardThumbnailsHolderCompModel.containerFilterMetaData;

        com.obrirex.juicer.comps.storecomps.containers.StandardProductThumbnailComp.StandardProductThumbnailCompModel thumbnailCompModel = thumbnailCellComp.thumbnailCompModel;
        thumbnailCompModel.imageDisplayOptions = standardThumbnailsHolderCompModel.imageDisplayOptions;
        thumbnailCellComp.delegate = standardThumbnailsHolderCompModel.delegate;
        // Without container metadata both flags are reset, so values from earlier use do not
        // linger in a reused cell.
        if (containerFilterMetaData != null) {
            thumbnailCompModel.shouldUseLargeThumb = containerFilterMetaData.shouldUseLargeThumbs;
            thumbnailCompModel.filterInfoForUICreation = containerFilterMetaData.filterUICreationInfo;
        } else {
            thumbnailCompModel.filterInfoForUICreation = null;
            thumbnailCompModel.shouldUseLargeThumb = false;
        }

        List<ContentMetaData> children = standardThumbnailsHolderCompModel.children;
        // Positions past the end of children get null content, which makes the cell reset itself
        // on its next notifyChange.
        if (null != children && position < children.size()) {
            thumbnailCompModel.contentMetaData = children.get(position);
            // At positions of 10 or more, testString keeps its previous value.
            if (position < standardThumbnailsHolderCompModel.numbers.length) {
                thumbnailCompModel.testString = String.valueOf(standardThumbnailsHolderCompModel.numbers[position]);
            }
        } else {
            thumbnailCompModel.contentMetaData = null;
        }
    }

    private void _refreshSpecialThumbnailsHolderComp(final int position, final SpecialProductThumbnailComp thumbnailCellComp) {
        SpecialThumbnailsHolderCompModel specialThumbnailsHolderCompModel = (SpecialThumbnailsHolderCompModel) mThumbnailsHolderCompModel;
        FilterMetaData containerFilterMetaData = specialThumbnailsHolderCompModel.containerFilterMetaData;

        com.obrirex.juicer.comps.storecomps.containers.SpecialProductThumbnailComp.SpecialProductThumbnailCompModel thumbnailCompModel = thumbnailCellComp.thumbnailCompModel;
        thumbnailCompModel.imageDisplayOptions = specialThumbnailsHolderCompModel.imageDisplayOptions;
        // The children list must hold an entry for every visible index; unlike the standard path,
        // no bounds check is made here.
        thumbnailCompModel.filterMetaData = specialThumbnailsHolderCompModel.children.get(position);
        thumbnailCellComp.delegate = specialThumbnailsHolderCompModel.delegate;
        if (containerFilterMetaData != null) {
            // The outline flag is cleared when there is no container metadata, so a reused cell
            // does not keep an earlier outline.
            thumbnailCompModel.shouldDrawOutline = containerFilterMetaData.shouldDrawOutline;
        } else {
            thumbnailCompModel.shouldDrawOutline = false;
        }
    }
}
