/*
 * Shows a "what's new" panel: a header image loaded from a URL above a CMWhatsNewRCView content
 * holder, both fed from one CMWhatsNewViewInfo. After the layout is inflated, onFinishInflate
 * binds the child views and makes this view their delegate. setWhatsNewViewInfo then sizes and
 * loads the header and hands the same info object to the content holder. Clicks on the header, on
 * collage images and on content links all go through sendNotificationForStoreClickLink, which
 * builds a URL for the delegate. When the width changes, the measured header width is written back
 * into the shared info and the content holder is refreshed.
 */
package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerImageHolderCollageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ralrarex.utilities.GenericDefaults;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIImageViewHolder;

//###############################  CMWhatsNew  ##########################################
public final class CMWhatsNewView extends RelativeLayout implements JuicerImageHolderCollageView.JuicerImageHolderCollageViewDelegate,
		CMWhatsNewRCView.CMWhatsNewRCViewDelegate,
        RUIImageViewHolder.RUIImageViewHolderDelegate
{
    /**
     * Receives the URL built for a click: the header's click URL as it is, or the header's click
     * URL with the item's URL appended.
     */
    public interface CMWhatsNewViewDelegate
    {
        void cmWhatsNewViewClickOnUrl(CMWhatsNewView cmView, String urlString);
    }
    //######################  Member variables  ##############################
    public CMWhatsNewViewDelegate delegate;
    private RelativeLayout mContentView;
    private RUIImageViewHolder mHeaderView;
    private CMWhatsNewRCView mWhatsNewContentHolder;
    /**
     * Starts as GenericDefaults.IS_TABLET; while it is false, onSizeChanged never refreshes the
     * content holder.
     */
    private boolean onSizeChangeCallRefresh = GenericDefaults.IS_TABLET;
    /**
     * Shared with the content holder and changed here (density ratio, header container width), so
     * both views read the same values.
     */
    private CMWhatsNewRCView.CMWhatsNewViewInfo mWhatsNewViewInfo;

    /**
     * Only attached to mHeaderView, whose userInfo is the header ImageInfo set in
     * updateHeaderView; taps before any info is set do nothing.
     */
    private View.OnClickListener mHeaderOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            RUIImageViewHolder imageViewHolder = (RUIImageViewHolder) v;
            if(imageViewHolder.userInfo != null)
            {
                CommunityModel.ImageInfo imageInfo = (CommunityModel.ImageInfo)imageViewHolder.userInfo;
                // true sends the header's own click URL without a prefix.
                sendNotificationForStoreClickLink(imageInfo, true);
            }

        }
    };
    //######################  Member methods  #################################
    //#########################################################
    public CMWhatsNewView(Context context)
    {
        super(context);
        initialize();
    }

    //#########################################################
    public CMWhatsNewView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    //#########################################################
    public CMWhatsNewView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    //#########################################################
    public void clear()
    {
        // Only the header's background drawable is removed; its image and the content holder are
        // left as they are.
        RUIHelperFunctions.applyBackGroundDrawable(mHeaderView, null);
    }

    //#########################################################
    public void setWhatsNewViewInfo(CMWhatsNewRCView.CMWhatsNewViewInfo whatsNewViewInfo)
    {
        // Compared by reference, so passing the same object again skips all work, even if its
        // fields changed. Otherwise the header is cleared and rebuilt first, then the content
        // holder gets the info.
        if (mWhatsNewViewInfo != whatsNewViewInfo)
        {
            mWhatsNewViewInfo = whatsNewViewInfo;
            clear();
            updateHeaderView();
            mWhatsNewContentHolder.setWhatsNewViewInfo(whatsNewViewInfo);
        }

    }

    /**
     * Needs onFinishInflate to have run and mWhatsNewViewInfo to be set. It sets the density, may
     * rescale small headers, prepares a placeholder and then starts loading the header URL.
     */
    private void updateHeaderView()
    {
        mHeaderView.userInfo = mWhatsNewViewInfo.headerImageInfo;
        int deviceDensity = RUIHelperFunctions.getDeviceDensityDPI();
        mHeaderView.density = deviceDensity;

        int orientation = RUIHelperFunctions.getCurrentOrientation(getContext());
        // Fraction of the parent width below which a header counts as small: 0.8 in portrait, 0.5
        // otherwise. Example: parent width 1000 in portrait gives 800, so a header 600 wide is
        // scaled; a width of 0 skips the size test.
        float validHeaderImageHeightRatio = orientation == Configuration.ORIENTATION_PORTRAIT ? 0.8f : 0.5f;

        Point headerSize = mWhatsNewViewInfo.getHeaderImageSize();
        // small header images are scaled against the default density
        if(mWhatsNewViewInfo.headerImageDensityRatio != 1
                || (headerSize.x != 0 && headerSize.x < mWhatsNewViewInfo.getParentWidth() * validHeaderImageHeightRatio))
        {
            // Device density over the default 160 dpi, e.g. 480 dpi gives 3.0. The header then
            // draws at DENSITY_DEFAULT with considerDensity on, and the info is refreshed. A ratio
            // already different from 1 also enters this branch, so later calls recompute it.
            mWhatsNewViewInfo.headerImageDensityRatio = deviceDensity / (DisplayMetrics.DENSITY_DEFAULT * 1.0f);
            mHeaderView.considerDensity = true;
            mHeaderView.density = DisplayMetrics.DENSITY_DEFAULT;
            mWhatsNewViewInfo.refresh(true);
        }

        // A cached file needs no placeholder; otherwise one is prepared for the time the load
        // takes.
        if (!mWhatsNewViewInfo.headerFileExistsInCache())
        {
            Drawable bgDrawable = null;
            // The placeholder is a blank ARGB_8888 bitmap at the header size, made only when both
            // sides are positive and light-weight views are off; otherwise bgDrawable stays null.
            if ((mWhatsNewViewInfo.headerImageSize.x > 0) &&
                    (mWhatsNewViewInfo.headerImageSize.y > 0) &&
                    (mWhatsNewViewInfo.loadLightWeightViews == false))
            {
                Bitmap bgBMap = Bitmap.createBitmap(mWhatsNewViewInfo.headerImageSize.x, mWhatsNewViewInfo.headerImageSize.y, Bitmap.Config.ARGB_8888);

                bgDrawable = new BitmapDrawable(getResources(), bgBMap);
            }
            // With the display API on, the placeholder goes into the loader options (reset before
            // load, disk and memory cache, exact scaling). With it off, it is set straight on the
            // image view.
            if(mHeaderView.enableImageDisplayApi) {
                DisplayImageOptions bgOptions = new DisplayImageOptions.Builder()
                        .resetViewBeforeLoading(true)
                        .cacheOnDisk(true)
                        .cacheInMemory(true)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .showImageOnLoading(bgDrawable)
                        .build();

                mHeaderView.defaultImageDisplayOptions = bgOptions;
            }
            else{
                mHeaderView.getImageView().setImageDrawable(bgDrawable);
            }
        }
        // Runs whether or not the file was cached; the options or placeholder set above apply to
        // this load.
        mHeaderView.setImageFromURL(mWhatsNewViewInfo.headerImageInfo.imageUrl);
    }

    //#############################################################
    private void initialize()
    {
    }

    //#########################################################
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        mContentView = (RelativeLayout) findViewById(R.id.cmwcContentView);

        mHeaderView = (RUIImageViewHolder) findViewById(R.id.headerView);
        mWhatsNewContentHolder = (CMWhatsNewRCView) findViewById(R.id.whatsnewContentHolder);
        // The layout must hold these ids with these view types, or the casts or the delegate
        // assignment fail. All fields used by setWhatsNewViewInfo are bound here, so info can only
        // be set after inflation.
        mWhatsNewContentHolder.delegate = this;

        //configure views
        mHeaderView.setOnClickListener(mHeaderOnClickListener);
        mHeaderView.delegate = this;
        // CENTER_INSIDE keeps the aspect ratio and never enlarges the image beyond its own size.
        mHeaderView.getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    //#######################  JuicerImageHolderCollageViewDelegate  methods  ###############################

    @Override
    public void clickOnImageHolderCollageView(JuicerImageHolderCollageView jImgView,
            CMImageViewHolder imgHolder, CommunityModel.ImageInfo imgInfo)
    {
        // Collage taps are treated as non-header links, so the header URL is put in front.
        sendNotificationForStoreClickLink(imgInfo, false);
    }

    /**
     * Header taps send imgInfo.clickUrl unchanged. Others join strings, e.g. header "base/" and
     * item "news1" give "base/news1". This needs the header userInfo to be set. Nothing is sent
     * without a delegate.
     */
    private void sendNotificationForStoreClickLink(CommunityModel.ImageInfo imgInfo, boolean headerImage)
    {
        String url = imgInfo.clickUrl;
        if(!headerImage)
        {
           // non-header links are relative to the header's click url
           CommunityModel.ImageInfo headerImageInfo = (CommunityModel.ImageInfo)mHeaderView.userInfo;
            url = headerImageInfo.clickUrl + url;
        }
        if (delegate != null)
        {
            delegate.cmWhatsNewViewClickOnUrl(this, url);
        }
    }
    @Override
    public void cmWhatsNewRCViewClickOnLink(CMWhatsNewRCView whatsNewRCView,
            CommunityModel.ImageInfo imgInfo)
    {
        // Content holder links take the same non-header path as collage images.
        sendNotificationForStoreClickLink(imgInfo, false);

    }

    //#######################  RUIImageViewDelegate  methods  #######################
    @Override
    public void ruiImageLoadingCompleted(RUIImageViewHolder imageViewHolder, String imageUri)
    {

    }

    @Override
    public void ruiImageLoadingFailed(RUIImageViewHolder imageViewHolder, String imageUri)
    {

    }

    private int MIN_HEADER_WIDTH_IN_DP = 50;//set the min header width value in dp to avoid unncessary refresh of header it self
    //#########################################################
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // Refreshes only for a nonzero width that differs from the old one, with the tablet flag
        // on and a header already measured wider than MIN_HEADER_WIDTH_IN_DP in pixels. It expects
        // setWhatsNewViewInfo to have been called.
        int headerWidth = mHeaderView.getMeasuredWidth();
        if (w != 0)
        {
            if((w != oldw) && onSizeChangeCallRefresh && headerWidth > RUIHelperFunctions.dpToPx(MIN_HEADER_WIDTH_IN_DP))
            {
                mWhatsNewViewInfo.headerContainerWidth = mHeaderView.getMeasuredWidth();
                mWhatsNewContentHolder.refresh(true);
            }

        }
    }

}
