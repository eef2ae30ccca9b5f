/*
 * Data models for the browser's components. Each model subclass stamps its BrowserCompType in its
 * constructor, getBrowserCompType later reports it, and BrowserCompType maps those kinds to and
 * from ints. Every model builds its own Universal Image Loader display options and keeps the
 * Context it was created with. ContainerCompModel adds the grid, paging, spacing and scroll fields
 * that the standard and special containers share. RotatorNContainerCompWCCModel pairs a
 * RotatorCompModel with one of those containers, and at construction it fills default rules that
 * map a rotator image layout to the media-type aspect ratios it may use.
 */
package com.obrirex.juicer.comps.storecomps.Browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ralrarex.views.RUIRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowserHeaders {
    private BrowserHeaders() {
    }

    /**
     * Kinds of browser component; each constant carries the int that getValue returns and fromInt
     * accepts.
     */
    public enum BrowserCompType {
        eRotatorComp(0),
        eStandardContainer(1),
        eSpecialContainer(2),
        eRotatorNContainerCompWCC(3),
        eGap(4),
        eInvalid(5),
        ;

        private final int value;

        private BrowserCompType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps an int back to its constant with an explicit switch, so fromInt(3) gives
         * eRotatorNContainerCompWCC and fromInt(x).getValue() equals x for 0 through 5. Any other
         * int, such as -1 or 6, gives null, so callers must check the result before using it.
         */
        public static BrowserCompType fromInt(int x) {
            BrowserCompType type;
            switch (x) {
                case 0:
                    type = eRotatorComp;
                    break;
                case 1:
                    type = eStandardContainer;
                    break;
                case 2:
                    type = eSpecialContainer;
                    break;
                case 3:
                    type = eRotatorNContainerCompWCC;
                    break;
                case 4:
                    type = eGap;
                    break;
                case 5:
                    type = eInvalid;
                    break;
                default:
                    type = null;
            }
            return type;
        }
    }

    /**
     * Base for every browser component model; subclasses set mBrowserCompType in their
     * constructors, and a model whose subclass does not stays eInvalid.
     */
    public static abstract class BrowserContainerModel {
        public final DisplayImageOptions imageDisplayOptions;
        public FilterMetaData filterMetaData = null;
        /**
         * Final Point that starts at 0 by 0; callers change its x and y rather than replacing it.
         */
        public final Point sizeOfContainerInDP = new Point(0, 0);
        public boolean isSingleContainer = false;

        public boolean enableScrollListener = false;
        private Context mContext = null;
        protected BrowserCompType mBrowserCompType = BrowserCompType.eInvalid;

        public BrowserContainerModel(Context context) {
            this.mContext = context;
            // Image options are built once per model: the target view is reset before each load,
            // and images are cached in memory and on disk, decoded as ARGB_8888 and scaled exactly
            // to the view size.
            imageDisplayOptions = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .build();
        }

        public Context getContext() {
            return mContext;
        }

        public BrowserCompType getBrowserCompType() {
            return mBrowserCompType;
        }

        @Override
        public String toString() {
            // Reports only the container size, for example "SizeOfContainer-> Point(0, 0)" for a
            // fresh model.
            return "SizeOfContainer-> " + sizeOfContainerInDP;
        }
    }

    public static class RotatorCompModel extends BrowserContainerModel {
        /**
         * Rotator content keyed by string; lastSelectedIndex starts at 0.
         */
        public final HashMap<String, ContentMetaData> singleContentMetaDataMap = new HashMap<String, ContentMetaData>();
        public int lastSelectedIndex = 0;

        public RotatorCompModel(Context context) {
            super(context);
            mBrowserCompType = BrowserCompType.eRotatorComp;
        }
    }

    /**
     * Shared state of standard and special containers: item count, grid shape, paging data,
     * orientation, spacing, icon size, padding and scroll offset. Pull-to-refresh and the page
     * indicator are off by default, and column-count ceiling is allowed.
     */
    public static abstract class ContainerCompModel extends BrowserContainerModel {
        public FilterMetaData seeAllNodeFilterMetaData = null;
        public int totalNoOfItems;
        public int numberOfCols;
        public int numberOfRows;
        public RUIRecyclerView.RUIRecyclerViewPagingMetaData pagingMetaData;
        public Orientation orientation = Orientation.VERTICAL;
        /**
         * Item spacing starts at 20 by 20 dp; this field, the icon size and the scroll offset are
         * final Points that are updated in place.
         */
        public final Point itemSpacingInDP = new Point(20, 20);
        public final Point sizeOfIconInDP = new Point();
        public boolean shouldEnablePullToRefresh = false;
        public boolean showPageIndicator = false;
        public boolean shouldAllowToCeilColumnCount = true;
        public Rect paddingRectDP = new Rect(0, 0, 0, 0);
        public final Point scrollOffset = new Point();

        public ContainerCompModel(Context context) {
            super(context);
        }

        @Override
        public String toString() {
            // Reads filterMetaData.name, and filterMetaData starts as null, so filterMetaData must
            // be set before this is called.
            return filterMetaData.name + "\n" +
                    "TotalItems->" + totalNoOfItems + "    " +
                    "NumberOfCols->" + numberOfCols + "    " +
                    "SizeOfIcon->" + sizeOfIconInDP + "\n" +
                    "ScrollOffset->{" + scrollOffset.x + ", " + scrollOffset.y + "}";
        }


        public enum Orientation {
            VERTICAL,
            HORIZONTAL;

        }


    }

    /**
     * Standard container whose contents are a plain ordered list of ContentMetaData.
     */
    public static class StandardContainerModel extends ContainerCompModel {
        public final List<ContentMetaData> contentMetaDatas = new ArrayList<ContentMetaData>();

        public StandardContainerModel(Context context) {
            super(context);
            mBrowserCompType = BrowserCompType.eStandardContainer;
        }
    }

    /**
     * Special container holding both a string-keyed content map and a list of filter metadata.
     */
    public static class SpecialContainerModel extends ContainerCompModel {
        public final HashMap<String, ContentMetaData> singleContentMetaDataMap = new HashMap<String, ContentMetaData>();
        public final List<FilterMetaData> filterMetaDatas = new ArrayList<FilterMetaData>();

        public SpecialContainerModel(Context context) {
            super(context);
            mBrowserCompType = BrowserCompType.eSpecialContainer;
        }
    }

    public abstract static class WidgetCollectionContainerModel extends BrowserContainerModel {
        public WidgetCollectionContainerModel(Context context) {
            super(context);
        }
    }

    //Model holding a rotator component together with a standard or special container.
    public static class RotatorNContainerCompWCCModel extends WidgetCollectionContainerModel {
        /**
         * Final and chosen once in the constructor: a StandardContainerModel or a
         * SpecialContainerModel, depending on hasStandardContainer.
         */
        public final ContainerCompModel containerCompModel;
        public final RotatorCompModel rotatorCompModel;
        protected ArrayList<Filter.JuicerStoreMediaType> mAvailableJuicerStoreMediaTypes;
        /**
         * Filled by setDefaultRules; each image-type rule maps to the media-type ratios it may
         * use, in list order.
         */
        protected Map<RotatorImageTypeRule, ArrayList<RotatorMediaTypeRatios>> rules;

        protected RotatorSizeDeciderKey mRotatorSizeDeciderKey;

        private boolean mHasStandardContainer;


        /**
         * Inputs that decide the rotator size; range defaults to 0.3 to 0.5, boundaryRange to 10
         * by 10 and incRange to 0.01.
         */
        public static class RotatorSizeDeciderKey {
            public int fullWidth;
            public String containerType;
            public RotatorImageTypeRule showType;
            public Point spacing = new Point(0, 0);
            public PointF range = new PointF(.3f, .5f);
            public Point boundaryRange = new Point(10, 10);
            public float incRange = .01f;
            public boolean showRotator;
            public float rotatorRatio;
            public Filter.JuicerStoreMediaType storeMediaType;
            public boolean isRotatorLeft;
            public final Point sizeOfContainerInDP = new Point(0, 0);

            /**
             * Returns 0 only when fullWidth matches and both containerType and showType are
             * non-null and equal on both keys, and returns -1 otherwise. There is no ordering, and
             * a key whose containerType is null never matches, not even itself. Other fields, such
             * as spacing and rotatorRatio, are ignored.
             */
            public int compare(RotatorSizeDeciderKey item) {
                int temp = 0;
                if (fullWidth != item.fullWidth)
                    temp = -1;
                if ((containerType == null) || (item.containerType == null) || (containerType.compareTo(item.containerType) != 0))
                    temp = -1;
                if ((showType == null) || (item.showType == null) || (showType.compareTo(item.showType) != 0))
                    temp = -1;
                return temp;
            }

            /**
             * spacing, range, boundaryRange and sizeOfContainerInDP are copied by their x and y
             * values, so this key keeps its own Point objects for them.
             */
            public void copyToCurrent(RotatorSizeDeciderKey item) {
                fullWidth = item.fullWidth;
                containerType = item.containerType;
                showType = item.showType;
                // spacing is replaced with a new Point built from the source's spacing, so later
                // changes to either key's spacing do not reach the other.
                spacing = new Point(item.spacing);
                range.x = item.range.x;
                range.y = item.range.y;
                boundaryRange.x = item.boundaryRange.x;
                boundaryRange.y = item.boundaryRange.y;
                incRange = item.incRange;
                showRotator = item.showRotator;
                rotatorRatio = item.rotatorRatio;
                storeMediaType = item.storeMediaType;
                isRotatorLeft = item.isRotatorLeft;
                sizeOfContainerInDP.x = item.sizeOfContainerInDP.x;
                sizeOfContainerInDP.y = item.sizeOfContainerInDP.y;
            }

            /**
             * Builds a key with default fields, then overwrites them all with copyToCurrent,
             * giving an independent copy of item.
             */
            public static RotatorSizeDeciderKey clone(RotatorSizeDeciderKey item) {
                RotatorSizeDeciderKey temp = new RotatorSizeDeciderKey();
                temp.copyToCurrent(item);
                return temp;
            }

            @Override
            public String toString() {
                return "fullWidth: " + fullWidth + " containerType: " + containerType + " showType: "
                        + showType + " Spacing: " + spacing + " Range " + range.toString() + " BoundaryRange: " + boundaryRange.toString()
                        + " incRange " + incRange + " showRotator " + showRotator + " RotatorRatio " + rotatorRatio + " storeMediatype " +
                        storeMediaType + " isRotatorLeft " + isRotatorLeft + "sizeOfContainerInDP" + sizeOfContainerInDP;
            }
        }

        /**
         * Rotator layouts; setDefaultRules gives each one a list of allowed media-type ratios.
         */
        public enum RotatorImageTypeRule {
            Portrait,
            Landscape,
            SingleLine;
        }

        /**
         * Height-to-width ratio of a store media type; subclasses fix both values in their
         * constructors.
         */
        public static abstract class RotatorMediaTypeRatios {

            protected float mRatio = 0.0f;
            protected Filter.JuicerStoreMediaType mStoreMediaType;

            public Filter.JuicerStoreMediaType getStoreMediaType() {
                return mStoreMediaType;
            }

            public float getRatio() {
                return mRatio;
            }


            public static class PrimaryRotatorMediaTypeRatios extends RotatorMediaTypeRatios {
                /**
                 * Public, static and mutable, and read only at construction, so changing it
                 * affects only instances built afterwards.
                 */
                public static PointF PRIMARY_MEDIA_TYPE_SIZE = new PointF(750, 500); //landscape

                public PrimaryRotatorMediaTypeRatios() {
                    // Height over width: 500 / 750 ≈ 0.667.
                    mRatio = (PRIMARY_MEDIA_TYPE_SIZE.y / PRIMARY_MEDIA_TYPE_SIZE.x);
                    mStoreMediaType = Filter.JuicerStoreMediaType.PrimaryMediaType;
                }


            }

            public static class AlternateRotatorMediaTypeRatios extends RotatorMediaTypeRatios {
                public static PointF ALTERNATE_MEDIA_TYPE_SIZE = new PointF(384, 566); //portrait

                public AlternateRotatorMediaTypeRatios() {
                    // 566 / 384 ≈ 1.474, above 1 because this size is taller than it is wide.
                    mRatio = (ALTERNATE_MEDIA_TYPE_SIZE.y / ALTERNATE_MEDIA_TYPE_SIZE.x);
                    mStoreMediaType = Filter.JuicerStoreMediaType.AlternateMediaType;
                }
            }
        }


        public boolean hasStandardContainer() {
            return mHasStandardContainer;
        }

        /**
         * Each call replaces all three rule lists with new instances: Landscape allows primary
         * then alternate, Portrait allows only alternate, and SingleLine allows only primary.
         * Primary and alternate are added to the available media types only if missing, so
         * repeated calls add no duplicates. The size-decider key is created only on the first
         * call, so a key that is already set keeps its values.
         */
        public void setDefaultRules() {
            ArrayList<RotatorMediaTypeRatios> list;

            if (null == rules) {
                rules = new HashMap<RotatorImageTypeRule, ArrayList<RotatorMediaTypeRatios>>();
            }

            list = new ArrayList<RotatorMediaTypeRatios>();
            list.add(new RotatorMediaTypeRatios.PrimaryRotatorMediaTypeRatios());
            list.add(new RotatorMediaTypeRatios.AlternateRotatorMediaTypeRatios());
            rules.put(RotatorImageTypeRule.Landscape, list);

            list = new ArrayList<RotatorMediaTypeRatios>();
            list.add(new RotatorMediaTypeRatios.AlternateRotatorMediaTypeRatios());
            rules.put(RotatorImageTypeRule.Portrait, list);

            list = new ArrayList<RotatorMediaTypeRatios>();
            list.add(new RotatorMediaTypeRatios.PrimaryRotatorMediaTypeRatios());
            rules.put(RotatorImageTypeRule.SingleLine, list);

            if (null == mAvailableJuicerStoreMediaTypes) {
                mAvailableJuicerStoreMediaTypes = new ArrayList<Filter.JuicerStoreMediaType>();
            }
            if (!mAvailableJuicerStoreMediaTypes.contains(Filter.JuicerStoreMediaType.PrimaryMediaType))
                mAvailableJuicerStoreMediaTypes.add(Filter.JuicerStoreMediaType.PrimaryMediaType);
            if (!mAvailableJuicerStoreMediaTypes.contains(Filter.JuicerStoreMediaType.AlternateMediaType))
                mAvailableJuicerStoreMediaTypes.add(Filter.JuicerStoreMediaType.AlternateMediaType);

            if (null == mRotatorSizeDeciderKey) {
                mRotatorSizeDeciderKey = new RotatorSizeDeciderKey();
            }
        }

        public Map<RotatorImageTypeRule, ArrayList<RotatorMediaTypeRatios>> getRules() {
            return rules;
        }
        public RotatorSizeDeciderKey getRotatorSizeDeciderKey () {
            return mRotatorSizeDeciderKey;
        }

        /**
         * The flag both picks the container subclass and is stored for hasStandardContainer. The
         * type is set after super, which leaves eInvalid, and default rules are filled last, so
         * getRules and getRotatorSizeDeciderKey are non-null once construction returns.
         */
        public RotatorNContainerCompWCCModel(Context context, boolean hasStandardContainer) {
            super(context);

            mHasStandardContainer = hasStandardContainer;
            if (hasStandardContainer) {
                containerCompModel = new StandardContainerModel(context);
            } else {
                containerCompModel = new SpecialContainerModel(context);
            }
            rotatorCompModel = new RotatorCompModel(context);
            mBrowserCompType = BrowserCompType.eRotatorNContainerCompWCC;

            //Set Default Rule for Rotator Image Size.
            setDefaultRules();
        }


    }

}
