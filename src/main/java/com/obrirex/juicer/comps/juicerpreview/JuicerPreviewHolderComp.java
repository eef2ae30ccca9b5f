/*
 * Hosts a single centered StoreMediaPreviewShapeShifter and relays store action messages to it.
 * handleMessage maps action IDs 1 to 6 onto shape-shifter messages with the same number; for IDs 2
 * and 3 it first turns a ShowPreviewRequestNotification into a StoreMediaPreviewInfo. That
 * conversion checks whether the content was bought, picks preview and poster URLs from the
 * content's URL table by media type and purchase state, prefixes them with the media host, and
 * copies the full-screen flag. Every constructor calls _initialize, so the shape shifter exists
 * before any message can be relayed.
 */
package com.obrirex.juicer.comps.juicerpreview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.UserPurchasesManager;
import com.obrirex.juicer.comps.storecomps.StoreCompHeaders.StoreActionMessage;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification.ShowPreviewRequestNotification;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.filtering.tempfiles.Contents.ImageType;
import com.ralrarex.views.RUIMediaPreviewComp.MediaPreviewType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JuicerPreviewHolderComp
    extends RelativeLayout
{
    public static class JuicerPreviewHolderCompModel {
        public ShowPreviewRequestNotification previewInfo;
    }

    /**
     * The field is final, so callers always share this one model object and change only its
     * previewInfo.
     */
    public final JuicerPreviewHolderCompModel previewHolderCompModel = new JuicerPreviewHolderCompModel();

    /**
     * Created in _initialize and the target of every handleMessage branch.
     */
    protected StoreMediaPreviewShapeShifter mPreviewShapeShifter;
    protected boolean mAllowOnlyFullScreen = false;
    private StoreRequestNotification.StoreRequestNotificationDelegate mDelegate = null;

    /**
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public JuicerPreviewHolderComp(Context context) {
        super(context);

        _initialize();
    }

    /**
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public JuicerPreviewHolderComp(Context context, AttributeSet attrs) {
        super(context, attrs);

        _initialize();
    }

    /**
     * @param context  The Context the view is running in, through which it can
     *                 access the current theme, resources, etc.
     * @param attrs    The attributes of the XML tag that is inflating the view.
     * @param defStyle The default style to apply to this view. If 0, no style
     *                 will be applied (beyond what is included in the theme). This may either be
     *                 an attribute resource, whose value will be retrieved from the current
     *                 theme, or an explicit style resource.
     */
    public JuicerPreviewHolderComp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        _initialize();
    }

    /**
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param allowOnlyFullScreen set this to true if you only want the full screen layout
     *
     */
    public JuicerPreviewHolderComp(Context context, boolean allowOnlyFullScreen) {
        super(context);

        // Only this constructor can make the flag true; the other three leave it false.
        mAllowOnlyFullScreen = allowOnlyFullScreen;

        _initialize();
    }

    /**
     * Stored for callers to fetch through getDelegate; nothing in this class invokes it.
     */
    public void setDelegate(StoreRequestNotification.StoreRequestNotificationDelegate passedDelegate) {
        mDelegate = passedDelegate;
    }

    public StoreRequestNotification.StoreRequestNotificationDelegate getDelegate() {
        return mDelegate;
    }


    /**
     * Purchase state is looked up by contentID. It decides below whether jdPreview and
     * jdPosterImage are chosen instead of Preview and PosterImage.
     */
    private StoreMediaPreviewInfo createMediaPreviewInfo(StoreRequestNotification.ShowPreviewRequestNotification notificationObject) {
        final ContentMetaData previewContentMetaData = notificationObject.contentMetaData;
        final boolean isItemPurchased = UserPurchasesManager.getInstance().containsContentID(previewContentMetaData.contentID);

        StoreMediaPreviewInfo mediaPreviewInfo = createPreviewComponentData(previewContentMetaData, isItemPurchased);
        // Full-screen comes only from the request and is set after the URLs are chosen, so
        // createPreviewComponentData does not depend on it.
        mediaPreviewInfo.fullscreen = notificationObject.needsFullScreen;

        return mediaPreviewInfo;
    }

    public Object handleMessage(StoreActionMessage actionMessage, Object passedObjectOne, Object passedObjectTwo) {
        Object returnObj = null;

        // Each ID becomes a shape-shifter message with the same number. Unknown IDs match no case
        // and return null.
        switch(actionMessage.getActionID()) {
            case 1:
            {
                // IDs 1, 4, 5 and 6 forward both passed objects unchanged.
                StoreMediaPreviewShapeShifter.StoreMediaShapeShifterMessage message = StoreMediaPreviewShapeShifter.StoreMediaShapeShifterMessage.createStoreMediaShapeShifterMessage(1);
                returnObj = mPreviewShapeShifter.handleMessage(message, passedObjectOne, passedObjectTwo);
            }
                break;
            case 2:
            {
                   // ID 2 needs passedObjectOne to be a ShowPreviewRequestNotification, or the
                   // cast throws ClassCastException. It sends the built preview info with null as
                   // the second argument, discarding passedObjectTwo.
                   StoreMediaPreviewInfo mediaPreviewInfo = createMediaPreviewInfo((ShowPreviewRequestNotification)passedObjectOne);
                StoreMediaPreviewShapeShifter.StoreMediaShapeShifterMessage message = StoreMediaPreviewShapeShifter.StoreMediaShapeShifterMessage.createStoreMediaShapeShifterMessage(2);
                    returnObj = mPreviewShapeShifter.handleMessage(message, mediaPreviewInfo, null);
            }
                break;
            case 3:
            {
                // Same conversion as ID 2, but here passedObjectTwo is forwarded along with the
                // preview info.
                StoreMediaPreviewInfo mediaPreviewInfo = createMediaPreviewInfo((ShowPreviewRequestNotification)passedObjectOne);
                StoreMediaPreviewShapeShifter.StoreMediaShapeShifterMessage message = StoreMediaPreviewShapeShifter.StoreMediaShapeShifterMessage.createStoreMediaShapeShifterMessage(3);
                    returnObj = mPreviewShapeShifter.handleMessage(message, mediaPreviewInfo, passedObjectTwo);
            }
                break;
            case 4:
            {
                StoreMediaPreviewShapeShifter.StoreMediaShapeShifterMessage message = StoreMediaPreviewShapeShifter.StoreMediaShapeShifterMessage.createStoreMediaShapeShifterMessage(4);
                    returnObj = mPreviewShapeShifter.handleMessage(message, passedObjectOne, passedObjectTwo);
            }
                break;
            case 5:
            {
                StoreMediaPreviewShapeShifter.StoreMediaShapeShifterMessage message = StoreMediaPreviewShapeShifter.StoreMediaShapeShifterMessage.createStoreMediaShapeShifterMessage(5);
                    returnObj = mPreviewShapeShifter.handleMessage(message, passedObjectOne, passedObjectTwo);
            }
                break;
            case 6:
            {
                StoreMediaPreviewShapeShifter.StoreMediaShapeShifterMessage message = StoreMediaPreviewShapeShifter.StoreMediaShapeShifterMessage.createStoreMediaShapeShifterMessage(6);
                    returnObj = mPreviewShapeShifter.handleMessage(message, passedObjectOne, passedObjectTwo);
            }
            break;
        }

        return returnObj;
    }

    /// Privates
    private void _initialize() {
        // Turns clipping off
        this.setClipChildren(false);

        // The id lets RelativeLayout rules and findViewById locate the shape shifter within this
        // layout.
        mPreviewShapeShifter = new StoreMediaPreviewShapeShifter(getContext(), true);
        mPreviewShapeShifter.setId(R.id.store_preview_shape_shifter);
        mPreviewShapeShifter.setBackgroundColor(Color.RED);
        // The shape shifter is 300 pixels wide, as tall as this layout, and centered both ways;
        // turning clipping off above lets it draw beyond that box.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(300, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mPreviewShapeShifter.setLayoutParams(layoutParams);
        this.addView(mPreviewShapeShifter);
    }

    /**
     * Fills the preview info with a weak reference to the metadata, the media preview type, and
     * the absolute preview URL, plus a poster image list for audio. Image, video and swipe content
     * assume the chosen URL list exists and has at least one entry.
     */
    private StoreMediaPreviewInfo createPreviewComponentData(ContentMetaData contentMetaData, boolean isItemPurchased) {
        String targetURLString;

        StoreMediaPreviewInfo previewDataInfo = StoreMediaPreviewInfo.getInstance();
        // A WeakReference means this info does not by itself keep the metadata alive.
        previewDataInfo.previewContentMetaData = new WeakReference<ContentMetaData>(contentMetaData);

        String relativeMediaPreviewURLPath = null;

        switch(contentMetaData.previewType) {
            case Image:
            case LayeredImage: {
                previewDataInfo.mediaPreviewType = MediaPreviewType.eImageMediaPreview;

                // Bought items use jdPreview and others use Preview, but training data always uses
                // Preview; for example, a purchased training item still gets Preview.
                ImageType imageTypeToShow = (isItemPurchased) ? ImageType.jdPreview : ImageType.Preview;

                if (contentMetaData.isTrainingTypeData) {
                    imageTypeToShow = ImageType.Preview;
                }

                // The first URL of the chosen type is used. When that entry is null, the first
                // PosterImage URL takes its place.
                List<String> previewUrls = contentMetaData.urlsDict.get(imageTypeToShow);
                relativeMediaPreviewURLPath = previewUrls.get(0);
                if (relativeMediaPreviewURLPath == null) {
                    List<String> posterUrls = contentMetaData.urlsDict.get(ImageType.PosterImage);
                    relativeMediaPreviewURLPath = posterUrls.get(0);
                }
            }
            break;
            case Audio:
            case LayeredAudio: {
                previewDataInfo.mediaPreviewType = MediaPreviewType.eAudioMediaPreview;
                ImageType imageTypeToShow;

                if (isItemPurchased) {
                    imageTypeToShow = ImageType.jdPreview;
                } else {
                    imageTypeToShow = ImageType.Preview;
                }

                if (contentMetaData.isTrainingTypeData) {
                    imageTypeToShow = ImageType.Preview;
                }


                // Audio takes the last URL in the list rather than the first, so ["a", "b"] yields
                // "b". An empty list leaves the path null, and mediaPreviewPath then ends up null.
                List<String> previewUrls = contentMetaData.urlsDict.get(imageTypeToShow);
                if (previewUrls.size() > 0) {
                    relativeMediaPreviewURLPath = previewUrls.get(previewUrls.size() - 1);
                } else
                    relativeMediaPreviewURLPath = null;

                // The poster type follows purchase state only and ignores isTrainingTypeData. A
                // missing or empty poster list, or a null first entry, leaves
                // otherMediaPreviewPaths as it was.
                List<String> posterUrls = contentMetaData.urlsDict.get((isItemPurchased) ? ImageType.jdPosterImage : ImageType.PosterImage);
                if ((posterUrls != null) && !posterUrls.isEmpty() && (posterUrls.get(0) != null)) {
                    String imagePath = posterUrls.get(0);
                    ArrayList<String> previewImagePaths = new ArrayList<>();
                    // The poster path is made absolute with the same host prefix as the main
                    // preview.
                    previewImagePaths.add( "http://media-cdn.example/" + imagePath);

                    previewDataInfo.otherMediaPreviewPaths = previewImagePaths;
                }
            }
            break;
            // Video picks its image type the same way as audio but takes the first URL instead of
            // the last.
            case Video: {
                previewDataInfo.mediaPreviewType = MediaPreviewType.eVideoMediaPreview;

                ImageType imageType = null;

                if (isItemPurchased) {
                    imageType = ImageType.jdPreview;
                } else {
                    imageType = ImageType.Preview;
                }

                if (contentMetaData.isTrainingTypeData) {
                    imageType = ImageType.Preview;
                }

                List<String> previewUrls = contentMetaData.urlsDict.get(imageType);
                relativeMediaPreviewURLPath = previewUrls.get(0);
            }
            break;
            // Swipe content is shown through the video preview type, with the same URL choice as
            // Video.
            case Swipe: {
                previewDataInfo.mediaPreviewType = MediaPreviewType.eVideoMediaPreview;

                ImageType imageType = null;

                if (isItemPurchased) {
                    imageType = ImageType.jdPreview;
                } else {
                    imageType = ImageType.Preview;
                }

                if (contentMetaData.isTrainingTypeData) {
                    imageType = ImageType.Preview;
                }

                List<String> previewUrls = contentMetaData.urlsDict.get(imageType);
                relativeMediaPreviewURLPath = previewUrls.get(0);
            }
            break;
            // Any other preview type leaves the path null, so mediaPreviewPath is set to null
            // below.
            default:
                previewDataInfo.mediaPreviewType = MediaPreviewType.eMediaPreviewTypeNone;
                break;
        }

        // Relative paths get the media host prefix, so a chosen path clip.mp4 becomes the prefix
        // followed by clip.mp4. A null path is written out as null rather than being prefixed.
        if (relativeMediaPreviewURLPath != null) {
            targetURLString = "http://media-cdn.example/" + relativeMediaPreviewURLPath;
            previewDataInfo.mediaPreviewPath = targetURLString;
        } else {
            previewDataInfo.mediaPreviewPath = null;
        }

        return previewDataInfo;
    }
}
