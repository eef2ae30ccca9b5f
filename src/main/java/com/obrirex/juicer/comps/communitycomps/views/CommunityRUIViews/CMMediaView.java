/*
 * Shows the media block of one community feed entry: a grid of "what's new" images, a single image
 * preview or a video preview, with a blog data panel placed beneath it. setCommunityFeedModel
 * hides the children, then decideMediaType picks one media kind and makes that child visible. The
 * bound feed is kept in mCommunityFeed and read by every helper, and the computed grid info is
 * cached back onto that feed. Child views are found in onFinishInflate, so the view must be
 * inflated from a layout before a feed is bound. Taps on grid URLs, blog links and, when blog data
 * exists, the image preview all reach the delegate as a URL.
 */
package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.ralrarex.utilities.GenericDefaults;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIMediaPreviewComp;

import java.util.ArrayList;

public final class CMMediaView extends RelativeLayout implements RUIMediaPreviewComp.RUIMediaPreviewCompContentDelegate, CMWhatsNewView.CMWhatsNewViewDelegate, CMBlogDataView.CMBlogDataViewDelegate, RUIMediaPreviewComp.RUIMediaPreviewCompScreenDelegate {

    private static int MIN_WIDTH_FOR_IMAGE_PREVIEW = 200; //dp
    private static int MIN_HEIGHT_FOR_IMAGE_PREVIEW = 150; //dp

    /**
     * Converted with dpToPx in updateMediaPreviewComp and used as the height limit for an image
     * preview.
     */
    private static int MAX_HEIGHT_FOR_IMAGE_PREVIEW = 700; //dp

    /**
     * The media child that decideMediaType makes visible; None leaves both media children hidden.
     */
    private enum MediaVisibility {
        None,
        PreviewComp,
        WhatsNewComp
    }

    /**
     * Gets URLs from the what's-new grid, from the blog panel link, and from an image tap when
     * blog data is present.
     */
    public interface CMMediaViewDelegate
    {
        void cmMediaViewClickOnURL(CMMediaView sender, String url);
    }

    private RUIMediaPreviewComp mMediaPreviewComp;
    private ViewGroup mMediaPreviewCompHolder;
    private CMWhatsNewView mWhatsNewView;
    private CMBlogDataView mBlogDataView;
    /**
     * When true, getRowAndColumnCount forces a 1x1 grid, and the flag is copied into the grid
     * info.
     */
    private boolean mLoadLightWeightViews = GenericDefaults.LOAD_LIGHTWEIGHT_VIEWS;
    /**
     * The feed currently bound. It is set only by setCommunityFeedModel, and the helpers read it
     * without null checks.
     */
    private CommunityModel.CommunityFeed mCommunityFeed;
    /**
     * Kept so an image tap can open the blog URL and so the preview holder gets a minimum width.
     */
    private CommunityModel.BlogData mBlogData;

    /**
     * Optional; when null, forwarded clicks are dropped.
     */
    public CMMediaViewDelegate delegate;

    public CMMediaView(Context context) {
        super(context);
        initialize();
    }

    public CMMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public CMMediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize()
    {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Every child is looked up here. Fields used by the setters stay null until inflation
        // finishes.
        mMediaPreviewComp = (RUIMediaPreviewComp) findViewById(R.id.mediaPreviewComp);
        // Wrap-content sizing and CENTER_INSIDE keep the image's aspect ratio inside the computed
        // preview bounds.
        mMediaPreviewComp.setWrapContentParams(true);
        mMediaPreviewComp.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mMediaPreviewComp.contentDelegate = this;
        mMediaPreviewComp.screenDelegate = this;

        mMediaPreviewCompHolder = (ViewGroup) findViewById(R.id.mediaPreviewCompHolder);

        mWhatsNewView = (CMWhatsNewView) findViewById(R.id.whatsNewView);
        mWhatsNewView.delegate = this;

        setBackgroundResource(R.drawable.cm_media_contentview_drawable);


        mBlogDataView = (CMBlogDataView) findViewById(R.id.blgView) ;
        mBlogDataView.delegate = this;
    }

    /**
     * Hides only the two media children; the blog panel's visibility is set separately by
     * setBlogData.
     */
    public void clear()
    {
        mMediaPreviewCompHolder.setVisibility(View.GONE);
        mWhatsNewView.setVisibility(View.GONE);
    }

    /**
     * CMBlogDataView.setBlogData reports whether it can show the data, and that result alone
     * decides whether the panel is visible. A null blogData is passed straight through.
     */
    public void setBlogData(CommunityModel.BlogData blogData) {
        mBlogData = blogData;
        if (mBlogDataView.setBlogData(mBlogData)) {
            mBlogDataView.setVisibility(View.VISIBLE);
        } else {
            mBlogDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when blog data or some media can be shown. With a null feed, only the media
     * children are hidden, and the earlier mBlogData and blog panel state stay as they were.
     */
    public boolean setCommunityFeedModel(CommunityModel.CommunityFeed communityFeed)
    {
        boolean canAbleToShowInfo = false;
        mCommunityFeed  = communityFeed;

        // Hides the media shown for the previous feed before the new choice is made.
        clear();

        if(mCommunityFeed!= null) {
            canAbleToShowInfo = decideMediaType();
        }
        else
        {
            Log.d("Juicer-Android", "No Community Feed");
        }

        return canAbleToShowInfo;
    }

    /**
     * The media kind is chosen in priority order: a non-empty image array first, then a non-empty
     * post image path, then a recognised video. For example, a feed with both images and a video
     * shows the grid.
     */
    private boolean decideMediaType(){
        int idToFollow = 0;
        boolean canShow = false;
        MediaVisibility mediaVisibility =  MediaVisibility.None;
        RUIMediaPreviewComp.MediaPreviewInfo mediaPreviewInfo = new RUIMediaPreviewComp.MediaPreviewInfo();
        CMWhatsNewRCView.CMWhatsNewViewInfo whatsNewViewInfo = null;

        // Blog data on its own makes the entry showable even when no media qualifies.
        if(mCommunityFeed.blogData != null)
        {
            canShow = true;
        }

        setBlogData(mCommunityFeed.blogData);

        if(mCommunityFeed.arrayOfImageInfo != null && mCommunityFeed.arrayOfImageInfo.size() >0)
        {
            mediaVisibility = MediaVisibility.WhatsNewComp;

            whatsNewViewInfo = mCommunityFeed.whatsNewViewInfo;
            // Computed once per feed and stored on it, so later binds of the same feed reuse the
            // grid layout.
            if(whatsNewViewInfo== null) {
                whatsNewViewInfo = getWhatsNewViewInfo();
                mCommunityFeed.whatsNewViewInfo = whatsNewViewInfo;
            }

            // Refreshed on every bind from the feed's parentWidth minus this view's margins.
            whatsNewViewInfo.setParentWidth(getMeasuredWidthForMatchParent());
        }

        else if(mCommunityFeed.postImagePath != null && mCommunityFeed.postImagePath.length() != 0)
        {
            mediaVisibility = MediaVisibility.PreviewComp;

            mediaPreviewInfo.mediaPreviewType = RUIMediaPreviewComp.MediaPreviewType.eImageMediaPreview;
            mediaPreviewInfo.mediaPreviewPath = mCommunityFeed.postImagePath;
        }
        else if(RUIHelperFunctions.equalToNull(mCommunityFeed.shareVideoInfo)== false && mCommunityFeed.shareVideoInfo.length()>0)
        {
            // check video type
            boolean adableToShow = checkVideoType(mediaPreviewInfo);
            // The video is shown only if checkVideoType recognised the provider.
            if(adableToShow) {
                mediaVisibility = MediaVisibility.PreviewComp;
            }
        }

        switch(mediaVisibility)
        {
            case PreviewComp:{
                canShow = true;
                mMediaPreviewCompHolder.setVisibility(View.VISIBLE);
                updateMediaPreviewComp(mediaPreviewInfo);
                idToFollow = mMediaPreviewCompHolder.getId();
                int minWidth = 0;
                    // With blog data, the holder gets a minimum width so the blog panel, aligned
                    // to its left and right edges, is at least that wide.
                    if (mBlogData != null) {
                        minWidth = (int) (getResources().getDimension(R.dimen.blg_data_min_width));
                    }
                mMediaPreviewCompHolder.setMinimumWidth(minWidth);
            }break;
            case WhatsNewComp:{
                canShow = true;
                mWhatsNewView.setVisibility(View.VISIBLE);
                mWhatsNewView.setWhatsNewViewInfo(whatsNewViewInfo);
                idToFollow = mWhatsNewView.getId();
            }break;
            case None:
            {

            }break;
            default:{}break;
        }

        // The blog panel is placed below the chosen child and matched to its edges. With None,
        // idToFollow is 0, and RelativeLayout treats 0 as "rule off", so every bind overwrites the
        // rules from the previous one.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBlogDataView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW,idToFollow);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT,idToFollow);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT,idToFollow);

        return canShow;
    }

    /**
     * Finishes the preview info for its type and hands it to the preview comp. Video info already
     * carries its provider and code from checkVideoType.
     */
    private void updateMediaPreviewComp(RUIMediaPreviewComp.MediaPreviewInfo mediaPreviewInfo)
    {
        switch(mediaPreviewInfo.mediaPreviewType)
        {
            case eImageMediaPreview:
            {
                // A copy: the feed keeps its size as sent, however often the cell is bound.
                Point imageSize = new Point(mCommunityFeed.actualImageSize);

                // A 0x0 size means the feed sent no dimensions, so they are parsed from the image
                // URL.
                if(imageSize.equals(0,0))
                {
                    imageSize = RUIHelperFunctions.parseSizeFromURL(mediaPreviewInfo.mediaPreviewPath);
                }


                // Source sizes are treated as 160-dpi pixels. A 480-dpi device gives a ratio of 3,
                // so a 400x300 image becomes 1200x900.
                mediaPreviewInfo.density = 160;
                mMediaPreviewComp.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);

                float densityDifferenceRatio = RUIHelperFunctions.getDeviceDensityDPI()/mediaPreviewInfo.density;

                // Point fields are ints, so the compound assignment truncates: 333 * 1.5 = 499.5
                // becomes 499.
                imageSize.x *= densityDifferenceRatio;
                imageSize.y *= densityDifferenceRatio;

                // When no size is known, imagePreviewSize is left unset.
                if (imageSize.equals(0, 0) == false) {
                    int maxWidth = getMeasuredWidthForMatchParent();
                    int maxHeght = RUIHelperFunctions.dpToPx(MAX_HEIGHT_FOR_IMAGE_PREVIEW);
                    Point maxSize = new Point(maxWidth, maxHeght);
                    // The bound is the row width from getMeasuredWidthForMatchParent and
                    // MAX_HEIGHT_FOR_IMAGE_PREVIEW converted to pixels. For example, 1048 x
                    // dpToPx(700).
                    mediaPreviewInfo.imagePreviewSize = RUIHelperFunctions.getSubsetPointForSuperPoint(maxSize, imageSize);
                }

            }break;
            case eYoutubeVideoMediaPreview:
            case eVimeoVideoMediaPreview:
            case eOtherVideoMediaPreview:
            // Video types only set density and scale type; the path and provider were already
            // filled in.
            case eVideoMediaPreview: {
                mediaPreviewInfo.density = 160;
                mMediaPreviewComp.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);

            }break;
            default:{}break;
        }
        mMediaPreviewComp.showMediaPreview(mediaPreviewInfo);
    }

    // This will tell if it can able to load or not
    private boolean checkVideoType(RUIMediaPreviewComp.MediaPreviewInfo mediaPreviewInfo)
    {
        // shareVideoInfo is read as "<provider> <code>" split on single spaces. For example,
        // "Youtube abc?rel=0" becomes a YouTube preview with the path "abc". With fewer than two
        // tokens, the info is left untouched and the result is false. An unknown provider also
        // returns false, but it still writes eMediaPreviewTypeNone and the code into the info.
        boolean canAbleToShowInfo = false;
        //split the code
        String[] splitString = mCommunityFeed.shareVideoInfo.split(" ");

        if(splitString.length>=2)
        {

            RUIMediaPreviewComp.MediaPreviewType mediaPreviewType = RUIMediaPreviewComp.MediaPreviewType.eMediaPreviewTypeNone;
            String videoCode = splitString[1];

            // Removes the "?rel=0" suffix wherever it appears in the code.
            videoCode = videoCode.replace("?rel=0","");

            if(splitString[0].equalsIgnoreCase("Youtube"))
            {
                canAbleToShowInfo = true;
                mediaPreviewType = RUIMediaPreviewComp.MediaPreviewType.eYoutubeVideoMediaPreview;
            }
            else if(splitString[0].equalsIgnoreCase("Vimeo"))
            {
                canAbleToShowInfo = true;
                mediaPreviewType = RUIMediaPreviewComp.MediaPreviewType.eVimeoVideoMediaPreview;

                // A thumbnail stored earlier by ruiMediaPreviewCompVimeoThumbnailLink is passed
                // along as an extra preview path.
                if(mCommunityFeed.videoThumbnailPath != null) {
                    mediaPreviewInfo.otherMediaPreviewPaths.add(mCommunityFeed.videoThumbnailPath);
                }
            }
            else if(splitString[0].equalsIgnoreCase("dj"))
            {
                canAbleToShowInfo = true;
                mediaPreviewType = RUIMediaPreviewComp.MediaPreviewType.eOtherVideoMediaPreview;

                if(mCommunityFeed.videoThumbnailPath != null) {
                    mediaPreviewInfo.otherMediaPreviewPaths.add(mCommunityFeed.videoThumbnailPath);
                }
            }

            mediaPreviewInfo.mediaPreviewType = mediaPreviewType;
            mediaPreviewInfo.mediaPreviewPath = videoCode;
        }

        return canAbleToShowInfo;
    }

    /**
     * The first image becomes the header and the rest fill the grid. For example, 9 images in a
     * 2x2 grid give totalItems 8 and totalScreens ceil(8/4) = 2. The caught exceptions return
     * whatever fields were set before the failure.
     */
    private CMWhatsNewRCView.CMWhatsNewViewInfo getWhatsNewViewInfo() {
        CMWhatsNewRCView.CMWhatsNewViewInfo whatsNewViewInfo = new CMWhatsNewRCView.CMWhatsNewViewInfo();
        try {
            Point rowAndColumn = getRowAndColumnCount();
            Point spacing = new Point(RUIHelperFunctions.dpToPx(5), RUIHelperFunctions.dpToPx(5));

            // Row comes from the point's x and column from its y.
            whatsNewViewInfo.row = rowAndColumn.x;
            whatsNewViewInfo.column = rowAndColumn.y;

            whatsNewViewInfo.horizontalSpacing = spacing.x;
            whatsNewViewInfo.verticalSpacing = spacing.y;

            whatsNewViewInfo.totalItems = mCommunityFeed.arrayOfImageInfo.size() - 1;
            // ArrayList.clone is a shallow copy. Removing the header below leaves the feed's list
            // intact while sharing the same image info objects.
            whatsNewViewInfo.imageInfos = (ArrayList) mCommunityFeed.arrayOfImageInfo.clone();
            whatsNewViewInfo.headerImageInfo = whatsNewViewInfo.imageInfos.get(0);
            whatsNewViewInfo.imageInfos.remove(0);

            whatsNewViewInfo.loadLightWeightViews = mLoadLightWeightViews;

            // Multiplying by 1.0f forces float division, so a partial last screen rounds up.
            whatsNewViewInfo.totalScreens = (int) Math.ceil((whatsNewViewInfo.totalItems) / (1.0f * whatsNewViewInfo.row * whatsNewViewInfo.column));
        } catch (NullPointerException npe) {
        } catch (IndexOutOfBoundsException e) {
        }
        return whatsNewViewInfo;
    }

    /**
     * A null previewType gives 1x1, as do "eSingleCell" and lightweight mode; "eMultiCell" gives
     * 2x2. Any other value such as "e3X2" is split on "e", giving ["", "3X2"]. The last piece is
     * then split on "X", giving 3 rows and 2 columns.
     */
    private Point getRowAndColumnCount() {
        Point point = new Point(1, 1);
        if (mCommunityFeed.previewType != null) {
            if (mCommunityFeed.previewType.equalsIgnoreCase("eSingleCell") || mLoadLightWeightViews) {
                point.x = 1;
                point.y = 1;
            } else if (mCommunityFeed.previewType.equalsIgnoreCase("eMultiCell")) {
                point.x = 2;
                point.y = 2;
            } else {
                String[] strings = mCommunityFeed.previewType.split("e");
                if (strings.length > 0) {
                    strings = strings[strings.length - 1].split("X");
                    if (strings.length > 1) {
                        point.x = Integer.parseInt(strings[0]);
                        point.y = Integer.parseInt(strings[1]);
                    }
                }
            }
        }
        return point;
    }

    /**
     * For example, a parentWidth of 1080 with 16-pixel left and right margins gives 1048. Parents
     * other than RelativeLayout get no adjustment.
     */
    private int getMeasuredWidthForMatchParent() {
        int adjustPadding = 0;
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {

            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            adjustPadding = relativeLayoutParams.leftMargin + relativeLayoutParams.rightMargin;
        }
        return mCommunityFeed.parentWidth - adjustPadding;
    }

    /////////////////////////////////////////////////////
    // delegate functions form mMediaPreviewComp
    ////////////////////////////////////////////////////

    // Keep the received Vimeo thumbnail link on the feed
    @Override
    public void ruiMediaPreviewCompVimeoThumbnailLink(RUIMediaPreviewComp sender, String vimeoThumbnailLink)
    {
        // The link is stored on the feed, so a later bind of the same feed passes it to the
        // preview through checkVideoType.
        if(mCommunityFeed != null)
        {
            mCommunityFeed.videoThumbnailPath = vimeoThumbnailLink;
        }
    }

    @Override
    public void ruiMediaPreviewCompContentLoaded(RUIMediaPreviewComp sender)
    {

    }

    @Override
    public void ruiMediaPreviewCompContentLoadingFailed(RUIMediaPreviewComp sender)
    {

    }



    ///////////////////////////////////////////////
    // delegate function from whats new view
    ///////////////////////////////////////////////

    @Override
    public void cmWhatsNewViewClickOnUrl(CMWhatsNewView whatsNewView, String url)
    {
        // Grid clicks are forwarded unchanged, with this view as the sender.
        if(delegate != null)
        {
            delegate.cmMediaViewClickOnURL(this, url);
        }
    }

    /////////////////////////////////////////////////
    // delegate functions from cm blogdata view
    ////////////////////////////////////////////////

    @Override
    public void blogDataLinkClicked(CMBlogDataView blogDataView, String url) {
        // Blog link clicks are forwarded unchanged, with this view as the sender.
        if (delegate != null) {
            delegate.cmMediaViewClickOnURL(this, url);
        }
    }

    /*
    ////////////////////////////////////
    /////delegates for screen
    ////////////////////////////////////
    */
    @Override
    public void ruiMediaPreviewCompExitFullScreenForImagePreview(RUIMediaPreviewComp sender)
    {

    }

    /**
     * An image tap with blog data present opens the blog URL through the delegate and returns
     * false. Every other tap returns true.
     */
    @Override
    public boolean ruiMediaPreviewCompClickOnMediaHasTodoDefaultActions(RUIMediaPreviewComp sender)
    {
        boolean hasToDoDefaultAction = true;
        if(sender.getMediaPreviewInfo().mediaPreviewType == RUIMediaPreviewComp.MediaPreviewType.eImageMediaPreview)
        {
            if(mBlogData!=null) {
                hasToDoDefaultAction = false;
                blogDataLinkClicked(mBlogDataView, mBlogData.url);
            }
        }

        return hasToDoDefaultAction;
    }

}
