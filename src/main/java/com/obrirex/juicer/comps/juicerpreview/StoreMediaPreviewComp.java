/*
 * Shows a store item's media preview and overlays store controls on it: a notification banner, a
 * row of action buttons and a link to a standard version of the item. Button state lives as info
 * objects in StorePreviewCompExtraView, kept both in display order and in a map by button type,
 * and each change is followed by notifyChange, which rebuilds the buttons from the list. Clicks
 * come back through mButtonClickListener, which recovers the button type from the view id, asks
 * JuicerPreviewHelper whether to act and then converts buttons, for example Buy Now to Confirm.
 * Overlays are shown and hidden together with the media controllers, and an open popup keeps those
 * controllers from hiding until it is dismissed.
 */
package com.obrirex.juicer.comps.juicerpreview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerNotificationView;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerNotificationView.JuicerNotificationViewDelegate;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerNotificationViewInfoCreator;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUp;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpView;
import com.obrirex.juicer.comps.juicerpreview.JuicerPreviewHeaders.StorePreviewCompExtraButtonType;
import com.obrirex.juicer.comps.juicerpreview.JuicerPreviewHeaders.StorePreviewCompExtraViewCreatorInfo;
import com.obrirex.juicer.comps.juicerpreview.JuicerPreviewHelper.JuicerPreviewHelperButtonClickInfo;
import com.obrirex.juicer.comps.juicerpreview.StoreMediaPreviewComp.StorePreviewCompExtraInfo.StorePreviewCompExtraInfoType;
import com.obrirex.juicer.comps.storecomps.SendToJuicerPopUp;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification.SharedShowPreviewRequestNotification;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification.ShowPreviewRequestNotification;
import com.obrirex.juicer.comps.storecomps.specificationpanel.ContentPanelMetaData;
import com.obrirex.juicer.comps.storecomps.specificationpanel.ContentPanelMetaData.ContentPanelListInfo;
import com.obrirex.juicer.comps.storecomps.specificationpanel.ItemPreviewData;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.milelia.quickaction.QuickAction;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIGradientButton;
import com.ralrarex.views.RUIGradientButton.GradientButtonType;
import com.ralrarex.views.RUIMediaPreviewComp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.obrirex.juicer.comps.juicerpreview.StoreMediaPreviewComp.StorePreviewCompExtraInfo.StorePreviewCompExtraInfoType.eButton;

/**
 * Extends the base media preview with store behaviour and serves as delegate for the send popup,
 * the notification view and the content panel; every overlay it adds goes into the inherited
 * mContentView.
 */
public class StoreMediaPreviewComp extends RUIMediaPreviewComp implements SendToJuicerPopUp.SendToJuicerPopUpDelegate,
																		  JuicerNotificationViewDelegate,
																		  PreviewContentPanel.PreviewContentPanelDelegate{

    /**
     * Banner centered at the top of mContentView; it is shown with the controllers and refilled
     * with content access info for each new preview.
     */
    private JuicerNotificationView mNotificationView;
    /**
     * Row of action buttons; protected so subclasses reach the same instance that the click
     * listeners edit.
     */
    protected StorePreviewCompExtraView mStorePreviewCompExtraView;

    /**
     * Clickable text that opens the standard version; made visible only while
     * mPromoteStandardTypeContentMetaData is set.
     */
    private JuicerTextView mPromoteStandardTypeView;
    /**
     * Item opened by the promote text; taken from the first link-type panel and cleared after one
     * tap.
     */
    private ContentMetaData mPromoteStandardTypeContentMetaData;

    /**
     * Lets the hosting screen close itself when the content panel asks to finish.
     */
    public interface StoreMediaPreviewCompScreenDelegate {
        public void storeMediaPreviewCompRequestingForFinishActivity(StoreMediaPreviewComp sender);
    }

    /**
     * Optional; when null, finish requests from the content panel are dropped.
     */
    public StoreMediaPreviewCompScreenDelegate previewCompScreenDelegate;
    /**
     * Specification panel used as the body of mPopUp, filled through setContentPanelsInfo.
     */
    private PreviewContentPanel mPreviewContentPanel;

    /**
     * Popup that hosts mPopUpView and opens from the Specs button; showMediaPreview dismisses it
     * so a new preview does not start under an open panel.
     */
    private JuicerPopUp mPopUp = null;
    private JuicerPopUpView mPopUpView = null;
    private JuicerPreviewHelper mPreviewHelper;

    /**
     * Value passed to the video controller's show call after a popup closes, so the controllers
     * stay up for that long before hiding again.
     */
    private static int MEDIA_CONTROLLER_TIME_OUT = 5000;
    /**
     * Playback position stored by onPause and restored by onResume; it is 0 if onResume runs
     * before any onPause.
     */
    private int seekPos;

    /**
     * Popup opened by the Send button; its configured action is answered in
     * sendToJuicerPopUpAction by finishing the activity.
     */
    private SendToJuicerPopUp mSendToJuicerPopUp;

    /**
     * Every constructor ends in _initialize, so the overlay views exist however the view is
     * created.
     */
    public StoreMediaPreviewComp(Context context) {
        super(context);
        _initialize();
    }

    public StoreMediaPreviewComp(Context context, AttributeSet attrs) {
        super(context, attrs);
        _initialize();
    }

    public StoreMediaPreviewComp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _initialize();
    }

    /**
     * Forwards the panel's finish request to the screen delegate, passing this comp rather than
     * the panel.
     */
    @Override
    public void previewContentPanelRequestingForFinish(PreviewContentPanel previewContentPanel) {
        if (previewCompScreenDelegate != null) {
            previewCompScreenDelegate.storeMediaPreviewCompRequestingForFinishActivity(this);
        }
    }

    /**
     * Pulls the first link-type panel out of the given list, keeps its first content entry for the
     * promote text and passes the rest to the spec panel. The caller's list is changed in place,
     * and the link panel needs at least one content entry. Example: [Specs, Link, Specs] leaves
     * [Specs, Specs] for the panel and shows the promote text; with no link panel the text is
     * hidden and the stored item is cleared.
     */
    public void setContentPanelsInfo(List<ContentPanelMetaData> contentPanelInfos) {
        int visibility = View.GONE;
        mPromoteStandardTypeContentMetaData = null;
        for (ContentPanelMetaData panelMetaData: contentPanelInfos) {
            if (panelMetaData.panelDisplayType == ItemPreviewData.PanelDisplayType.LinkType) {
                visibility =  View.VISIBLE;
                ContentPanelListInfo contentPanelListInfo = ((ContentPanelMetaData.ContentPanelListInfo) panelMetaData.panelListInfo);
                mPromoteStandardTypeContentMetaData = contentPanelListInfo.contentMetaData.get(0);
                // The break right after removing from the list being iterated matters, since
                // continuing the for-each after a removal would throw
                // ConcurrentModificationException.
                contentPanelInfos.remove(panelMetaData);
                break;
            }
        }
        mPromoteStandardTypeView.setVisibility(visibility);
        mPreviewContentPanel.setContentPanelsInfo(contentPanelInfos);
    }


    /**
     * Empties both the ordered list and the type map, then rebuilds so no buttons remain on
     * screen.
     */
    public void clearAllExtraViews() {
        mStorePreviewCompExtraView.clearAllExtraViewInfo();
        mStorePreviewCompExtraView.notifyChange();
    }

    /**
     * Applies each add, remove or replace request in order, then redraws the row once.
     */
    public void modifyExtraViews(List<JuicerPreviewHeaders.StorePreviewCompExtraViewCreatorInfo> extraViewCreatorInfo) {
        createOrModifyStorePreviewExtraViews(extraViewCreatorInfo);
        mStorePreviewCompExtraView.notifyChange();
    }

    /**
     * Sets medium density on the info before the base class shows it, then reveals the button row,
     * closes any open spec popup and refreshes the banner. The banner casts mMediaPreviewInfo to
     * StoreMediaPreviewInfo, so the stored info has to be of that type.
     */
    @Override
    public void showMediaPreview(MediaPreviewInfo mediaPreviewInfo) {
        mediaPreviewInfo.density = DisplayMetrics.DENSITY_MEDIUM;
        super.showMediaPreview(mediaPreviewInfo);
        if (mediaPreviewInfo != null) {
            if (mediaPreviewInfo.mediaPreviewType == MediaPreviewType.eVideoMediaPreview) {
            }
            else if (mediaPreviewInfo.mediaPreviewType == MediaPreviewType.eAudioMediaPreview) {
            }
            mStorePreviewCompExtraView.setVisibility(VISIBLE);
            if (mPopUp != null) {
                mPopUp.dismiss();
            }
            mNotificationView.juicerNotificationInfo = JuicerNotificationViewInfoCreator.createNotificationInfoForContentAccess(((StoreMediaPreviewInfo)mMediaPreviewInfo).previewContentMetaData.get());
            mNotificationView.showCrouton(true);

        }
    }

    /**
     * Public form of _convertExtraButton; the inner call already redraws through modifyExtraViews,
     * and this call redraws once more.
     */
    public void convertExtraButton(JuicerPreviewHeaders.StorePreviewCompExtraButtonType fromType, JuicerPreviewHeaders.StorePreviewCompExtraButtonType toType) {
        _convertExtraButton(fromType, toType);
        mStorePreviewCompExtraView.notifyChange();
    }

    /**
     * Only video and audio previews have a position to save; other preview types leave the player
     * alone.
     */
    public void onPause() {
        if (_isOfMediaType()) {
            seekPos = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    /**
     * Seeks back to the position saved by onPause before restarting playback.
     */
    public void onResume() {
        if (_isOfMediaType()) {
            mVideoView.seekTo(seekPos);
            mVideoView.start();
        }

    }

    /**
     * Reapplies the button row's top margin after a configuration change such as rotation.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        placeExtraViewBasedOnOrientation();
    }

    /**
     * Keeps the overlays in step with the controllers: banner and buttons always appear, the
     * promote text only while it still has an item to open.
     */
    @Override
    public void showingMediaControllers(int time) {
        super.showingMediaControllers(time);
        mNotificationView.showCrouton(true);
        mStorePreviewCompExtraView.setVisibility(View.VISIBLE);
        if (mPromoteStandardTypeContentMetaData != null) {
            mPromoteStandardTypeView.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides every overlay, including the promote text, which showingMediaControllers re-shows only
     * if its item is still set.
     */
    @Override
    public void hidingMediaControllers() {
        super.hidingMediaControllers();
        mNotificationView.hideCrouton();
        mStorePreviewCompExtraView.setVisibility(View.GONE);
        mPromoteStandardTypeView.setVisibility(GONE);
    }

    /**
     * Banner show and hide events need no action here.
     */
    @Override
    public void juicerNotificationViewShowingBanner(JuicerNotificationView sender) {}

    @Override
    public void juicerNotificationViewHidingBanner(JuicerNotificationView sender) {
    }

    /* Private Methods */
    private void _initialize() {
        // Order matters: the banner is added first because the button row is placed below its id,
        // and the row must exist before the promote text, which is placed below the row's id.
        initNotificationView();
        // A tap on the comp itself, outside any button, goes to mClickListener, which turns a
        // Confirm button back into Buy Now.
        setOnClickListener(mClickListener);

        RelativeLayout.LayoutParams extraViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        extraViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        extraViewLayoutParams.addRule(RelativeLayout.BELOW,mNotificationView.getId());
        mStorePreviewCompExtraView = new StorePreviewCompExtraView(getContext(),mButtonClickListener);
        mStorePreviewCompExtraView.setId(R.id.store_preview_extra_view);
        mStorePreviewCompExtraView.setLayoutParams(extraViewLayoutParams);
        mStorePreviewCompExtraView.setVisibility(View.GONE);
        mContentView.addView(mStorePreviewCompExtraView);

        // Must follow setLayoutParams, since it edits the layout params object set above.
        placeExtraViewBasedOnOrientation();
        initPromoteStandardTypeTextView();

        mPreviewContentPanel = new PreviewContentPanel(getContext());
        RelativeLayout.LayoutParams contentPanelLayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mPreviewContentPanel.setLayoutParams(contentPanelLayParams);
        mPreviewContentPanel.delegate = this;
        // Side padding from a dimension resource, with no vertical padding.
        int padding = (int)getResources().getDimension(R.dimen.default_gap_between_views_very_small);
        mPreviewContentPanel.setPadding(padding, 0, padding, 0);

        // The popup is 200dp wide and wraps its content in height, capped at 250dp through
        // enableMaxHeight.
        int width = RUIHelperFunctions.dpToPx(200);
        int height = RUIHelperFunctions.dpToPx(250);
        mPopUpView = new JuicerPopUpView(getContext(), width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mPopUpView.setBodyView(mPreviewContentPanel);
        mPopUp = new JuicerPopUp(getContext());
        mPopUp.addCustomView(mPopUpView);
        // Both popups share mDismissListener, which lets the media controllers hide again once a
        // popup closes.
        mPopUp.setOnDismissListener(mDismissListener);
        mPopUp.enableMaxHeight(true, height);

        mPreviewHelper = new JuicerPreviewHelper(getContext());

        mSendToJuicerPopUp = new SendToJuicerPopUp(getContext());
        // PushToJuicer is the action that sendToJuicerPopUpAction answers by finishing the
        // activity.
        mSendToJuicerPopUp.sendToJuicerPopUpClickActions = SendToJuicerPopUp.SendToJuicerPopUpClickActions.PushToJuicer;
        mSendToJuicerPopUp.delegate = this;
        mSendToJuicerPopUp.setOnDismissListener(mDismissListener);

    }

    /**
     * Gives the banner a fixed id so the button row can be placed below it.
     */
    private void initNotificationView() {
        RelativeLayout.LayoutParams notificationLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        notificationLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mNotificationView = new JuicerNotificationView(getContext());
        mNotificationView.setId(R.id.store_preview_notification_view);
        mNotificationView.delegate = this;
        mContentView.addView(mNotificationView, notificationLayoutParams);
    }

    /**
     * Builds the bold yellow promote text below the button row with 10dp above and below, hidden
     * until a link panel is set.
     */
    private void initPromoteStandardTypeTextView() {
        mPromoteStandardTypeView = new JuicerTextView(getContext());
        RelativeLayout.LayoutParams promoteStandardViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        promoteStandardViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        promoteStandardViewLayoutParams.addRule(RelativeLayout.BELOW, mStorePreviewCompExtraView.getId());
        promoteStandardViewLayoutParams.topMargin = RUIHelperFunctions.dpToPx(10);
        promoteStandardViewLayoutParams.bottomMargin = RUIHelperFunctions.dpToPx(10);
        mPromoteStandardTypeView.setColorOfType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultYellow);
        mPromoteStandardTypeView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mPromoteStandardTypeView.setText(R.string.promoteStandardVersion);
        mPromoteStandardTypeView.setVisibility(GONE);
        mPromoteStandardTypeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item goes into the shared request holder and the local "ShowPreview"
                // broadcast carries no extras, so the item travels only through that singleton.
                // Clearing it afterwards keeps the text from reappearing with the controllers.
                ShowPreviewRequestNotification showPreviewRequest = new ShowPreviewRequestNotification();
                showPreviewRequest.contentMetaData = mPromoteStandardTypeContentMetaData;
                SharedShowPreviewRequestNotification.getInstance().previewRequestNotification = showPreviewRequest;
                Intent intent = new Intent("ShowPreview");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                mPromoteStandardTypeContentMetaData = null;
            }
        });
        mContentView.addView(mPromoteStandardTypeView,promoteStandardViewLayoutParams);
    }

    /**
     * True only for video or audio previews; false before any preview info is set.
     */
    private boolean _isOfMediaType() {
        return mMediaPreviewInfo != null && (mMediaPreviewInfo.mediaPreviewType == MediaPreviewType.eVideoMediaPreview || mMediaPreviewInfo.mediaPreviewType == MediaPreviewType.eAudioMediaPreview);
    }

    /**
     * Only button requests have an effect; requests for any other extra view type change nothing.
     */
    private void createOrModifyStorePreviewExtraViews(List<StorePreviewCompExtraViewCreatorInfo> extraViewCreatorInfo) {
        for (StorePreviewCompExtraViewCreatorInfo storePreviewCompExtraViewCreatorInfo: extraViewCreatorInfo) {
            switch (storePreviewCompExtraViewCreatorInfo.extraViewType) {
                case eButton: {
                    createOrModifyStorePreviewExtraButtonViewType(storePreviewCompExtraViewCreatorInfo);
                }
                default: {
                    /* Nothing to do */
                }
            }
        }
    }

    /**
     * The two type values choose the operation: fromType eNone adds, toType eNone removes,
     * anything else replaces.
     */
    private void createOrModifyStorePreviewExtraButtonViewType(StorePreviewCompExtraViewCreatorInfo extraButtonViewCreatorInfo) {
        if (extraButtonViewCreatorInfo.fromType == StorePreviewCompExtraButtonType.eNone.getValue()) {
            /* From Type is None hence this is addition of Button
             * So didn't find a similar one just create it */
            StorePreviewCompExtraButtonInfo extraButtonInfo = createExtraButtonInfo(extraButtonViewCreatorInfo);
            // A null info means toType has no known button, so nothing is added.
            if (extraButtonInfo != null) {
                /* From Type None so insert it at the end or the given index */
                if (extraButtonViewCreatorInfo.index  == -1) {
                    // Index -1 appends; any other value is an insert position in the ordered list.
                    mStorePreviewCompExtraView.addExtraViewInfo(extraButtonInfo);
                }
                else {
                    mStorePreviewCompExtraView.addExtraViewInfo(extraButtonInfo, extraButtonViewCreatorInfo.index);
                }
            }

        }
        else if (extraButtonViewCreatorInfo.toType == StorePreviewCompExtraButtonType.eNone.getValue()) {
            /* To Type none hence deleting the existing button */
            StorePreviewCompExtraButtonInfo extraButtonInfo = (StorePreviewCompExtraButtonInfo)getExtraViewInfo(StorePreviewCompExtraInfoType.eButton,extraButtonViewCreatorInfo.fromType);
            // Removes the button of fromType found through the type map.
            mStorePreviewCompExtraView.removeExtraViewInfo(extraButtonInfo);

        }
        else {
            /* Find an existing Button */
            StorePreviewCompExtraButtonInfo existingExtraButtonInfo = (StorePreviewCompExtraButtonInfo)getExtraViewInfo(StorePreviewCompExtraInfoType.eButton, extraButtonViewCreatorInfo.fromType);
            // A replace needs an existing button of fromType; if none is found the request does
            // nothing.
            if (existingExtraButtonInfo != null) {
                // The index is read before removal so the new button takes the same slot. Example:
                // converting Buy Now in [Specs, BuyNow, Send] removes index 1 and inserts Confirm
                // at 1, giving [Specs, Confirm, Send].
                int indexOfExistingButton = mStorePreviewCompExtraView.getExtraViewInfoIndex(existingExtraButtonInfo);
                /* Found an existing button so remove it */
                mStorePreviewCompExtraView.removeExtraViewInfo(existingExtraButtonInfo);

                StorePreviewCompExtraButtonInfo extraButtonInfo = createExtraButtonInfo(extraButtonViewCreatorInfo);
                // If toType has no known button, the old one is removed and nothing takes its
                // place.
                if (extraButtonInfo != null) {

                    mStorePreviewCompExtraView.addExtraViewInfo(extraButtonInfo,indexOfExistingButton);
                    /* At the same index where previous had been removed */
                }
            }
        }
    }

    /**
     * Wraps one conversion in a single creator info with no userInfo or custom text and runs it
     * through modifyExtraViews, which also redraws the row.
     */
    private void _convertExtraButton(JuicerPreviewHeaders.StorePreviewCompExtraButtonType fromType, JuicerPreviewHeaders.StorePreviewCompExtraButtonType toType) {
        ArrayList<StorePreviewCompExtraViewCreatorInfo> extraViewCreatorInfoList = new ArrayList<StorePreviewCompExtraViewCreatorInfo>();
        StorePreviewCompExtraViewCreatorInfo buttonInfoCreatorInfo = new StorePreviewCompExtraViewCreatorInfo();
        buttonInfoCreatorInfo.extraViewType = StorePreviewCompExtraInfoType.eButton;
        buttonInfoCreatorInfo.fromType = fromType.getValue();
        buttonInfoCreatorInfo.toType = toType.getValue();
        extraViewCreatorInfoList.add(buttonInfoCreatorInfo);
        modifyExtraViews(extraViewCreatorInfoList);
    }

    /**
     * Maps toType to a label, icon and gradient; types without a case, including eNone, yield
     * null. customText, when set, replaces the label, and userInfo is copied over unchanged.
     */
    private StorePreviewCompExtraButtonInfo createExtraButtonInfo(StorePreviewCompExtraViewCreatorInfo extraButtonViewCreatorInfo) {
        StorePreviewCompExtraButtonType extraButtonType = StorePreviewCompExtraButtonType.fromInt(extraButtonViewCreatorInfo.toType);
        boolean shouldCreate = true;
        String buttonText = null;
        // -1 marks no icon; createImageTextButtonWithInfo sets a drawable only for other values.
        int imageResID = -1;
        StorePreviewCompExtraButtonType buttonTypeToCreate = StorePreviewCompExtraButtonType.eNone;
        // Blue stays for types that set no gradient: Buy Now, Send, Specs and Unlike.
        GradientButtonType buttonGradientType = GradientButtonType.GradientButtonTypeBlue;
        switch (extraButtonType) {
            case eBuyNow: {
                buttonText = "Buy Now";
                imageResID = R.drawable.buy_now_icon;
                buttonTypeToCreate = StorePreviewCompExtraButtonType.eBuyNow;
            }
            break;
            case eConfirm: {
                buttonText = "Confirm";
                buttonTypeToCreate = StorePreviewCompExtraButtonType.eConfirm;
                buttonGradientType = GradientButtonType.GradientButtonTypeYellow;
            }
            break;
            case ePurchased: {
                buttonText = "Purchased";
                buttonTypeToCreate = StorePreviewCompExtraButtonType.ePurchased;
                buttonGradientType = GradientButtonType.GradientButtonTypeGray;
            }
            break;
            case eSend: {
                buttonText = "Send";
                imageResID = R.drawable.send_to_juicer_cloudicon;
                buttonTypeToCreate = StorePreviewCompExtraButtonType.eSend;
            }
            break;
            case eSpecs: {
                buttonText = "Specs";
                buttonTypeToCreate = StorePreviewCompExtraButtonType.eSpecs;
           }
            break;
            case eLike: {
                buttonText = "Like";
                imageResID = R.drawable.dj_likebutton_normal;
                buttonTypeToCreate = StorePreviewCompExtraButtonType.eLike;
                buttonGradientType = GradientButtonType.GradientButtonTypeGray;
            }
            break;
            case eUnlike: {
                buttonText = "Unlike";
                imageResID = R.drawable.dj_likebutton_normal;
                buttonTypeToCreate = StorePreviewCompExtraButtonType.eUnlike;
            }
            break;
            default: {
                shouldCreate = false;
            }
            break;
        }
        StorePreviewCompExtraButtonInfo extraButtonInfo = null;
        if (shouldCreate) {
            extraButtonInfo = new StorePreviewCompExtraButtonInfo();
            if (extraButtonViewCreatorInfo.customText == null) {
                extraButtonInfo.buttonText = buttonText;
            }
            else {
                extraButtonInfo.buttonText = extraButtonViewCreatorInfo.customText;
            }
            extraButtonInfo.buttonType = buttonTypeToCreate;
            extraButtonInfo.imageResId = imageResID;
            extraButtonInfo.backgroundGradientType = buttonGradientType;
            extraButtonInfo.userInfo = extraButtonViewCreatorInfo.userInfo;
        }
        return extraButtonInfo;
    }

    /**
     * The int is a button type value, converted with fromInt inside the extra view, not a list
     * position.
     */
    private StorePreviewCompExtraInfo getExtraViewInfo(StorePreviewCompExtraInfoType extraViewType, int internalType) {
        StorePreviewCompExtraInfo extraViewInfo =  mStorePreviewCompExtraView.getExtraViewInfo(extraViewType, internalType);
        return extraViewInfo;
    }

    /**
     * Sets a 2dp top margin on the button row, the same in every orientation, by editing its
     * existing layout params.
     */
    private void placeExtraViewBasedOnOrientation() {
        int actionBarHeight = RUIHelperFunctions.dpToPx(2);
        RelativeLayout.LayoutParams extraViewLayoutParams = (RelativeLayout.LayoutParams)mStorePreviewCompExtraView.getLayoutParams();
        extraViewLayoutParams.setMargins(0, actionBarHeight, 0, 0);
    }

    /**
     * Finishes the hosting screen on PushToJuicer, which requires the context to be an Activity;
     * returns true for every action.
     */
    @Override
    public boolean sendToJuicerPopUpAction(SendToJuicerPopUp sendToJuicerPopUp, SendToJuicerPopUp.SendToJuicerPopUpClickActions clickAction, Object extraInfo) {
        switch (clickAction) {
            case PushToJuicer: {
                Activity activity = (Activity)getContext();
                activity.finish();
            }
            break;
            default: {
            }
            break;
        }
        return true;
    }

    /* Listeners */
    protected OnClickListener mClickListener = new OnClickListener() {
        // Turns a Confirm button back into Buy Now when the comp is tapped. If the Confirm held
        // userInfo, it becomes both the new Buy Now label and its userInfo, so userInfo must be a
        // String here. Example: Buy Now carrying a string becomes Confirm on an accepted click,
        // and a later tap elsewhere shows that string on the restored Buy Now.
        @Override
        public void onClick(View v) {
            StorePreviewCompExtraInfo extraInfo = getExtraViewInfo(eButton, StorePreviewCompExtraButtonType.eConfirm.getValue());
            if (extraInfo != null && extraInfo instanceof StorePreviewCompExtraButtonInfo) {
                Object confirmUserInfo = extraInfo.userInfo;
                _convertExtraButton(StorePreviewCompExtraButtonType.eConfirm, StorePreviewCompExtraButtonType.eBuyNow);
                if (confirmUserInfo != null) {
                    StorePreviewCompExtraButtonInfo buyNowButtonInfo =  (StorePreviewCompExtraButtonInfo)getExtraViewInfo(eButton,StorePreviewCompExtraButtonType.eBuyNow.getValue());
                    buyNowButtonInfo.buttonText = (String)confirmUserInfo;
                    buyNowButtonInfo.userInfo = confirmUserInfo;
                    mStorePreviewCompExtraView.notifyChange();
                }
            }
        }
    };

    /**
     * Handles each button in the row; a button's id is its button type value, so fromInt recovers
     * which one was tapped.
     */
    private OnClickListener mButtonClickListener = new OnClickListener() {
        // Fills the click info with the button's info and the current preview, and returns the
        // button info for callers that update it.
        private StorePreviewCompExtraButtonInfo populateButtonClickInfo(JuicerPreviewHelperButtonClickInfo buttonClickInfo, StorePreviewCompExtraButtonType extraButtonType) {
            StorePreviewCompExtraButtonInfo extraButtonInfo =  (StorePreviewCompExtraButtonInfo)getExtraViewInfo(eButton, extraButtonType.getValue());
            buttonClickInfo.extraButtonInfo = extraButtonInfo;
            buttonClickInfo.mediaPreviewInfo = ((StoreMediaPreviewInfo)StoreMediaPreviewComp.this.getMediaPreviewInfo());
            return extraButtonInfo;
        }
        @Override
        public void onClick(View v) {
            // Views other than gradient buttons are ignored.
            if (v instanceof RUIGradientButton) {
                StorePreviewCompExtraButtonType extraButtonType = StorePreviewCompExtraButtonType.fromInt(v.getId());
                JuicerPreviewHelperButtonClickInfo buttonClickInfo = new JuicerPreviewHelperButtonClickInfo();
                switch (extraButtonType) {
                    case eSpecs: {
                        showPopUp(mPopUp, v);
                    }
                        break;
                    case eBuyNow: {
                        StorePreviewCompExtraButtonInfo extraButtonInfo = populateButtonClickInfo(buttonClickInfo, StorePreviewCompExtraButtonType.eBuyNow);
                        // The helper decides whether the click is accepted; only then does Buy Now
                        // turn into Confirm.
                        boolean shouldReflectChange = mPreviewHelper.previewExtraViewButtonClicked(buttonClickInfo);
                        if (shouldReflectChange) {
                            // userInfo is read before the conversion because the new Confirm is
                            // built from a creator info without userInfo, so it has to be copied
                            // across by hand.
                            Object buyNowUserInfo = extraButtonInfo.userInfo;
                            _convertExtraButton(StorePreviewCompExtraButtonType.eBuyNow, StorePreviewCompExtraButtonType.eConfirm);
                            if (buyNowUserInfo != null) {
                                StorePreviewCompExtraButtonInfo confirmButtonInfo =  (StorePreviewCompExtraButtonInfo)getExtraViewInfo(eButton,StorePreviewCompExtraButtonType.eConfirm.getValue());
                                confirmButtonInfo.userInfo = buyNowUserInfo;
                                mStorePreviewCompExtraView.notifyChange();
                            }
                        }
                    }
                        break;
                    case eConfirm: {
                        StorePreviewCompExtraButtonInfo extraButtonInfo = populateButtonClickInfo(buttonClickInfo, StorePreviewCompExtraButtonType.eConfirm);
                        boolean shouldReflectChange = mPreviewHelper.previewExtraViewButtonClicked(buttonClickInfo);
                        if (shouldReflectChange) {
                            // The flag is stored as well as shown so the progress bar survives the
                            // next rebuild by notifyChange.
                            extraButtonInfo.isShowingProgressIndicator = true;
                            RUIGradientButton button = (RUIGradientButton)v;
                            button.setProgressBarVisiblity(true);
                        }
                    }
                        break;
                    case eLike: {
                        populateButtonClickInfo(buttonClickInfo, StorePreviewCompExtraButtonType.eLike);
                        boolean shouldReflectChange = mPreviewHelper.previewExtraViewButtonClicked(buttonClickInfo);
                        if (shouldReflectChange) {
                           // Like and Unlike swap on each accepted click.
                           convertExtraButton(StorePreviewCompExtraButtonType.eLike, StorePreviewCompExtraButtonType.eUnlike);
                        }
                    }
                        break;
                    case eUnlike: {
                        populateButtonClickInfo(buttonClickInfo, StorePreviewCompExtraButtonType.eUnlike);
                        boolean shouldReflectChange = mPreviewHelper.previewExtraViewButtonClicked(buttonClickInfo);
                        if (shouldReflectChange) {
                            convertExtraButton(StorePreviewCompExtraButtonType.eUnlike, StorePreviewCompExtraButtonType.eLike);
                        }
                    }
                        break;
                    case eSend: {
                        // The send popup gets the current item only when the preview is a store
                        // preview; otherwise it keeps whatever item it had.
                        if (mMediaPreviewInfo instanceof StoreMediaPreviewInfo) {
                            mSendToJuicerPopUp.contentMetaData = ((StoreMediaPreviewInfo)mMediaPreviewInfo).previewContentMetaData.get();
                        }
                        showPopUp(mSendToJuicerPopUp, v);
                    }
                        break;
                    default: {
                        /* Nothing to do */
                    }
                    break;
                }
            }
        }
    };

    /**
     * Runs when either popup closes; for media previews it lets the controllers hide again and
     * shows them for MEDIA_CONTROLLER_TIME_OUT.
     */
    private QuickAction.OnDismissListener mDismissListener = new QuickAction.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (_isOfMediaType()) {
                mVideoController.allowHiding = true;
                mVideoController.show(MEDIA_CONTROLLER_TIME_OUT);
            }
        }
    };

    /**
     * Shows a popup at the tapped button and, for media previews, stops the controllers from
     * hiding while it is open.
     */
    private void showPopUp(JuicerPopUp popUp, View anchor) {
        popUp.show(anchor);
        if (_isOfMediaType()) {
            mVideoController.allowHiding = false;
        }
    }

    /* Classes/Enums */
    public abstract static class StorePreviewCompExtraInfo {
        /**
         * Base of every extra view info: a kind fixed at construction plus free userInfo carried
         * through button conversions. The enum maps kinds to ints, and fromInt returns null for
         * values other than 0 and 1.
         */
        public static enum StorePreviewCompExtraInfoType {
            eInvalid(0),
            eButton(1);

            private final int value;

            private StorePreviewCompExtraInfoType(int value) {
                this.value = value;
            }

            public int getValue() { return value; }

            public static  StorePreviewCompExtraInfoType fromInt(int x) {
                switch(x) {
                    case 0:
                        return eInvalid;
                    case 1:
                        return eButton;
                }
                return null;
            }
        }

        /**
         * Caller data copied in by createExtraButtonInfo and moved by hand between Buy Now and
         * Confirm.
         */
        public Object userInfo;

        public StorePreviewCompExtraInfoType getExtraInfoType() {
            return mExtraInfoType;
        }

        public StorePreviewCompExtraInfo(StorePreviewCompExtraInfoType extraInfoType) {
            mExtraInfoType = extraInfoType;
        }

        /**
         * Field initializers run before the constructor body, so the constructor's value replaces
         * eInvalid.
         */
        private StorePreviewCompExtraInfoType mExtraInfoType = StorePreviewCompExtraInfoType.eInvalid;
    }

    /**
     * Button state that notifyChange turns into an RUIGradientButton; buttonType also becomes that
     * button's view id.
     */
    public static class StorePreviewCompExtraButtonInfo extends StorePreviewCompExtraInfo {
        public String buttonText;
        public StorePreviewCompExtraButtonType buttonType = StorePreviewCompExtraButtonType.eNone;
        public int imageResId = -1;
        public RUIGradientButton.GradientButtonType backgroundGradientType= RUIGradientButton.GradientButtonType.GradientButtonTypeBlue;
        /**
         * Set when Confirm is accepted so rebuilt buttons keep their progress bar.
         */
        public boolean isShowingProgressIndicator = false;

        public StorePreviewCompExtraButtonInfo() {
            super(StorePreviewCompExtraInfoType.eButton);
        }

        @Override
        public String toString() {
            return "MainType: "+ getExtraInfoType()+ " Text" +buttonText +"\nGradientType: "+this.backgroundGradientType;
        }
    }

    /**
     * Holds extra infos twice: an ordered list that sets display order, and a map from kind to a
     * map from button type to info for lookup. Adding a second info with the same button type
     * replaces it in the map while both stay in the list.
     */
    private static class StorePreviewCompExtraView extends LinearLayout {
        public StorePreviewCompExtraView(Context context, OnClickListener clickListener) {
            super(context);
            mOnClickListener = clickListener;
            initializeStorePreviewCompExtraView();
        }

        /**
         * Appends by inserting at the current list size.
         */
        public void addExtraViewInfo(StorePreviewCompExtraInfo extraViewInfo) {
            addExtraViewInfo(extraViewInfo, mExtraViewInfo.size());
        }

        /**
         * Inserts into the list at index, which must be between 0 and the list size, and registers
         * the info under its kind and button type, creating the inner map on first use.
         */
        public void addExtraViewInfo(StorePreviewCompExtraInfo extraViewInfo, int index) {
            mExtraViewInfo.add(index,extraViewInfo);
            HashMap<?, ?> existingMap = mExtraViewInfoMap.get(extraViewInfo.getExtraInfoType());
            switch (extraViewInfo.getExtraInfoType()) {
                case eButton:
                    HashMap<StorePreviewCompExtraButtonType, StorePreviewCompExtraButtonInfo> existingExtraButtonMap;
                    if (existingMap == null) {
                        existingExtraButtonMap = new HashMap<StorePreviewCompExtraButtonType, StorePreviewCompExtraButtonInfo>();
                    }
                    else {
                        existingExtraButtonMap = (HashMap<StorePreviewCompExtraButtonType, StorePreviewCompExtraButtonInfo>)existingMap;
                    }
                    StorePreviewCompExtraButtonInfo extraButtonInfo = (StorePreviewCompExtraButtonInfo)extraViewInfo;
                    existingExtraButtonMap.put(extraButtonInfo.buttonType, extraButtonInfo);
                    existingMap = existingExtraButtonMap;
                    break;
            }
            mExtraViewInfoMap.put(extraViewInfo.getExtraInfoType(), existingMap);
        }


        /**
         * Position by equality in the display list, or -1 if absent.
         */
        public int getExtraViewInfoIndex(StorePreviewCompExtraInfo extraViewInfo) {
            return mExtraViewInfo.indexOf(extraViewInfo);
        }

        /**
         * Drops the info from the list and its button type entry from the inner map.
         */
        public void removeExtraViewInfo(StorePreviewCompExtraInfo extraViewInfo) {
            mExtraViewInfo.remove(extraViewInfo);
            HashMap<?, ?> existingMap = mExtraViewInfoMap.get(extraViewInfo.getExtraInfoType());
            switch (extraViewInfo.getExtraInfoType()) {
                case eButton:
                    HashMap<StorePreviewCompExtraButtonType, StorePreviewCompExtraButtonInfo> existingExtraButtonMap = (HashMap<StorePreviewCompExtraButtonType, StorePreviewCompExtraButtonInfo>)existingMap;
                    StorePreviewCompExtraButtonInfo extraButtonInfo = (StorePreviewCompExtraButtonInfo)extraViewInfo;
                    existingExtraButtonMap.remove(extraButtonInfo.buttonType);
                    existingMap = existingExtraButtonMap;
                    break;
            }
            mExtraViewInfoMap.put(extraViewInfo.getExtraInfoType(), existingMap);
        }

        /**
         * Looks up by kind and button type value; returns null when the kind has no map or the
         * type has no entry.
         */
        public StorePreviewCompExtraInfo getExtraViewInfo(StorePreviewCompExtraInfoType extraViewType, int index) {
            StorePreviewCompExtraInfo extraViewInfo =  null;
            switch (extraViewType) {
                case eButton: {
                    HashMap<StorePreviewCompExtraButtonType, StorePreviewCompExtraButtonInfo> internalExtraViewTypeMap = (HashMap<StorePreviewCompExtraButtonType, StorePreviewCompExtraButtonInfo>) mExtraViewInfoMap.get(extraViewType);
                    if (internalExtraViewTypeMap != null) {
                        extraViewInfo = internalExtraViewTypeMap.get(StorePreviewCompExtraButtonType.fromInt(index));
                    }
                }
                break;
            }
            return extraViewInfo;
        }

        public void clearAllExtraViewInfo() {
            mExtraViewInfo.clear();
            mExtraViewInfoMap.clear();
        }

        /**
         * Rebuilds every child from the list, so edits to info objects appear only after this
         * runs.
         */
        public void notifyChange() {
            this.removeAllViews();
            for (StorePreviewCompExtraInfo tempExtraViewInfo: mExtraViewInfo) {
                switch (tempExtraViewInfo.getExtraInfoType()) {
                    case eButton: {
                        createImageTextButtonWithInfo((StorePreviewCompExtraButtonInfo)tempExtraViewInfo);
                    }
                    break;
                }
            }
        }
        /* Private */
        private void initializeStorePreviewCompExtraView() {
        }
        /**
         * Builds one button from its info with 5dp side margins; the id set from the button type
         * value is what mButtonClickListener reads back.
         */
        private void createImageTextButtonWithInfo(StorePreviewCompExtraButtonInfo extraButtonInfo) {
            RUIGradientButton imageTextButton = new RUIGradientButton(getContext());
            imageTextButton.setButtonType(extraButtonInfo.backgroundGradientType);
            imageTextButton.getButton().setText(extraButtonInfo.buttonText);
            if (extraButtonInfo.imageResId != -1) {
                imageTextButton.getButton().setCompoundDrawablesWithIntrinsicBounds(extraButtonInfo.imageResId, 0, 0, 0);
            }
            imageTextButton.setId(extraButtonInfo.buttonType.getValue());
            imageTextButton.setOnClickListener(mOnClickListener);
            imageTextButton.setProgressBarVisiblity(extraButtonInfo.isShowingProgressIndicator);
            LayoutParams layParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imageTextButton.setLayoutParams(layParams);
            RUIHelperFunctions.setMarginsFromDP(layParams, 5, 0, 5, 0);
            addView(imageTextButton);
        }

        private View.OnClickListener mOnClickListener;
        private final ArrayList<StorePreviewCompExtraInfo> mExtraViewInfo = new ArrayList<StorePreviewCompExtraInfo>();
        /**
         * Values are typed HashMap<?, ?> so each kind can hold its own inner map; for buttons it
         * maps button type to button info.
         */
        private final HashMap<StorePreviewCompExtraInfoType,HashMap<?, ?>> mExtraViewInfoMap = new HashMap<StorePreviewCompExtraInfoType,HashMap<?, ?>>();
    }


}
