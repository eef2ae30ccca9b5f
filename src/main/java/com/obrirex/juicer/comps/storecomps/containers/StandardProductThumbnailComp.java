/*
 * Binds one store item's ContentMetaData to a thumbnail cell. notifyChange fills the four title
 * labels, shows the cloud marker for purchased items, picks a thumbnail URL and passes it to the
 * shared ImageLoader, then sets the border and gradient flags before the base class refreshes. A
 * model with no content, or with a contentID of 0, counts as empty and resets the labels and the
 * image. The owning holder fills thumbnailCompModel and sets delegate before calling notifyChange,
 * and clicks reach the delegate only while content is loaded.
 */
package com.obrirex.juicer.comps.storecomps.containers;

import android.content.Context;
import android.view.View;

import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.filtering.model.FilterInfoForUICreation;
import com.obrirex.juicer.filtering.tempfiles.Contents;
import com.obrirex.juicer.filtering.tempfiles.ThumbNailCellCompData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.HashMap;
import java.util.List;

public class StandardProductThumbnailComp extends ProductThumbnailComp {
    /**
     * Receives clicks on loaded cells; while it is null, clicks are dropped.
     */
    public StandardProductThumbnailCompDelegate delegate;

    /**
     * Final, so the holder writes into this same model instance before each notifyChange.
     */
    public final StandardProductThumbnailCompModel thumbnailCompModel = new StandardProductThumbnailCompModel();

    public static interface StandardProductThumbnailCompDelegate {
        public void standardProductThumbnailCompClicked(StandardProductThumbnailComp standardProductThumbnailComp);
    }
    public static class StandardProductThumbnailCompModel extends ProductThumbnailCompModel {
        public ContentMetaData contentMetaData;
        public boolean shouldUseLargeThumb;
        public FilterInfoForUICreation filterInfoForUICreation;
        /**
         * Holds the decimal text of the holder's numbers entry for this cell's position; this
         * class never reads it.
         */
        public String testString = "";
    }

    public StandardProductThumbnailComp(Context context) {
        super(context, ProductThumbnailCompType.eStandard);
        initializeStandardProductThumbnailComp();
    }

    @Override
    public void notifyChange() {
        ContentMetaData contentMetaData = thumbnailCompModel.contentMetaData;
        // Treats contentID 0 the same as missing content, using the same test as the click
        // listener, so an unloaded cell shows nothing and ignores taps.
        if (!(contentMetaData != null && contentMetaData.contentID != 0)) {
            //Reset the comp here

            ImageLoader.getInstance().cancelDisplayTask(getThumbnailImageView());
            // The pending load is cancelled before the image is cleared, so a slow download for
            // earlier content cannot land in the reset cell.
            getThumbnailImageView().setImageDrawable(null);
            mSuperTitleView.setText(null);
            mTitleView.setText(null);
            mSubTitleView.setText(null);
            mSubTitle2View.setText(null);
            // Empty cells still get borders and the background gradient.
            setPropertisToThumbnail(true, true);
            mCloudView.setVisibility(View.GONE);
        } else {
            mSuperTitleView.setText(contentMetaData.superTitle);
            mTitleView.setText(contentMetaData.title);
            mSubTitleView.setText(contentMetaData.subTitle);
            mSubTitle2View.setText(contentMetaData.subTitle2);
            if (contentMetaData.isPurchased) {
                mCloudView.setVisibility(View.VISIBLE);
            } else {
                mCloudView.setVisibility(View.GONE);
            }

            //Load image first
            String thumbnailImageURL = null;
            HashMap<Contents.ImageType, List<String>> urlsDict = contentMetaData.urlsDict;
            // Large mode takes the last Thumb URL and small mode takes the first jdThumb URL; for
            // example, a Thumb list [a, b, c] gives c. A missing or empty list leaves the URL
            // null.
            if (thumbnailCompModel.shouldUseLargeThumb) {
                List<String> thumbs = urlsDict.get(Contents.ImageType.Thumb);
                if (null != thumbs && !thumbs.isEmpty()) {
                    thumbnailImageURL = thumbs.get(thumbs.size() - 1);
                }
            } else {
                List<String> thumbs = urlsDict.get(Contents.ImageType.jdThumb);
                if (null != thumbs && !thumbs.isEmpty()) {
                    thumbnailImageURL = thumbs.get(0);
                }
            }

            String fullURL = null;
            if (null != thumbnailImageURL) {
                // The paths stored in urlsDict are relative and are joined to a fixed host prefix.
                fullURL = "http://thumbnails.example/" + thumbnailImageURL;
            }
            // Called even when the URL is null, so the loader and imageDisplayOptions decide what
            // an item without a thumbnail shows.
            ImageLoader.getInstance().displayImage(fullURL, getThumbnailImageView(), thumbnailCompModel.imageDisplayOptions);

            //Setting Properties to thumbnail gradient view
            if (fullURL != null && com.ralrarex.utilities.RUIHelperFunctions.getPathExt(fullURL).compareToIgnoreCase("png") != 0) { //if it is a png, then do not draw any borders or gradients
                setPropertisToThumbnail(true, true);
            } else {
                setPropertisToThumbnail(false, false);
            }
        }
        // Runs after both branches, so the base class refreshes only once this cell's fields are
        // set.
        super.notifyChange();
    }

    @Override
    protected FilterInfoForUICreation getFilterInfoForUICreation() {
        return thumbnailCompModel.filterInfoForUICreation;
    }

    @Override
    protected ThumbNailCellCompData.ThumbnailCellCompState getThumbnailCellCompState() {
        // Gives enPurchased only when content is present and marked purchased; a missing model or
        // missing content both give enDefault.
        ThumbNailCellCompData.ThumbnailCellCompState returnValue = ThumbNailCellCompData.ThumbnailCellCompState.enDefault;
        if (null != thumbnailCompModel) {
            if (thumbnailCompModel.contentMetaData != null) {
                if (thumbnailCompModel.contentMetaData.isPurchased) {
                    returnValue = ThumbNailCellCompData.ThumbnailCellCompState.enPurchased;
                }
            }
        }
        return returnValue;
    }

    //Private methods

    private void initializeStandardProductThumbnailComp() {
        // The click is forwarded only when the cell holds content with a non-zero contentID and a
        // delegate is set.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Allow only if the comp is data loaded

                ContentMetaData contentMetaData = thumbnailCompModel.contentMetaData;
                if (null != contentMetaData && contentMetaData.contentID != 0) {
                    if (delegate != null) {
                        delegate.standardProductThumbnailCompClicked(StandardProductThumbnailComp.this);
                    }
                }
            }
        });

    }

    private void setPropertisToThumbnail(boolean drawBorders, boolean needsBackgroundGradient) {
        // In lightweight mode the gradient view is left untouched, so both flags are ignored.
        if (mLoadLightWeightViews == false) {
            mThumbnailGradientView.setShouldDrawBorders(drawBorders);
            mThumbnailGradientView.setNeedsBackgroundGradient(needsBackgroundGradient);
        }
    }
}
