/*
 * Builds a grid of clickable image holders and fills them from a list of image infos, while the
 * collage base class handles item count and layout. initialize creates one holder per item and
 * hands the list to the base class. setArrayOfImageInfos then loads each holder's image, scale
 * type and density in index order and stores the info in the holder's userInfo. A click reads that
 * userInfo back and reports the holder and its info to the delegate. Changing the item count
 * through setTotalItemsAndTotalColumns rebuilds the holders, so the infos must be set again
 * afterwards.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMImageViewHolder;
import com.ralrarex.views.RUICollageView;

import java.util.ArrayList;

public class JuicerImageHolderCollageView extends RUICollageView {
    /**
     * Implemented by the owner to react to a tapped image; the info argument is null when the
     * holder was never given one.
     */
    public interface JuicerImageHolderCollageViewDelegate {

        void clickOnImageHolderCollageView(JuicerImageHolderCollageView imageInfoView, CMImageViewHolder imageView, CommunityModel.ImageInfo imageInfo);
    }
    // data variables
    private ArrayList<JuicerImageHolderCollageViewImageInfo> mArrayOfImageInfos;
    public JuicerImageHolderCollageViewDelegate delegate;

    // click listener
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (delegate != null) {
                CMImageViewHolder selectedImageView = (CMImageViewHolder) v;
                CommunityModel.ImageInfo selectedImageInfo = null;
                if (selectedImageView.userInfo != null) {
                    selectedImageInfo = (CommunityModel.ImageInfo) selectedImageView.userInfo;
                }

                delegate.clickOnImageHolderCollageView(JuicerImageHolderCollageView.this, selectedImageView, selectedImageInfo);
            }
        }
    };

    /**
     * Per-image settings applied by setArrayOfImageInfos; density is copied to the holder as is,
     * with considerDensity switched on.
     */
    public static class JuicerImageHolderCollageViewImageInfo extends CommunityModel.ImageInfo {
        public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        public Point targetSize;
        public int density = -1;
    }

    public JuicerImageHolderCollageView(Context context, int totalNumberOfItems, int rowCount) {
        super(context, totalNumberOfItems, rowCount, 0);
        initialize();
    }

    private void initialize() {
        ArrayList<View> arrayOfViews = new ArrayList<View>();
        // Creates fresh holders on each call, so earlier images and userInfo are not carried over.
        for (int i = 0; i < mTotalNumberOfItems; i++) {
            CMImageViewHolder imageViewHolder = new CMImageViewHolder(getContext());
            imageViewHolder.setOnClickListener(mOnClickListener);
            arrayOfViews.add(imageViewHolder);
        }
        setArrayOfView(arrayOfViews);
    }


    // function used to set array of image info objects
    public void setArrayOfImageInfos(ArrayList<JuicerImageHolderCollageViewImageInfo> arrayOfImageUrls) {
        // The list must be non-null because its size is read. Infos pair with holders by index and
        // the loop stops at the shorter list; with 4 holders and 3 infos, the fourth holder keeps
        // whatever it showed before.
        mArrayOfImageInfos = arrayOfImageUrls;
        ArrayList<CMImageViewHolder> arrayOfImageViews = getArrayOfView();
        int i = 0;
        for (CMImageViewHolder imageView : arrayOfImageViews) {
            if (i >= mArrayOfImageInfos.size()) { break; }
            if (i >= arrayOfImageViews.size()) { break; }
            JuicerImageHolderCollageViewImageInfo imageInfoat_i = arrayOfImageUrls.get(i);
            imageView.userInfo = imageInfoat_i;
            imageView.setImageFromURLWithSize(imageInfoat_i.imageUrl, imageInfoat_i.targetSize);
            imageView.getImageView().setScaleType(imageInfoat_i.scaleType);
            imageView.density = imageInfoat_i.density;
            imageView.considerDensity = true;
            i++;
        }
    }

    @Override
    public void setTotalItemsAndTotalColumns(int totalNumberOfItems, int totalColumns) {
        super.setTotalItemsAndTotalColumns(totalNumberOfItems, totalColumns);
        // The new holders are blank, so callers need to call setArrayOfImageInfos again after
        // this.
        initialize(); // re-initialize ui
    }
}
