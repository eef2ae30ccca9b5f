/*
 * Shows a dismissable banner whose look and text depend on the notification info assigned before
 * showCrouton. The constructor inflates one layout holding a close button and a text view, both
 * hidden, and wires their clicks. The close button hides the whole banner and tells the delegate,
 * while a tap on the text opens the info's url for the upgrade kinds. showCrouton makes the banner
 * visible and runs bannerViewModifications, which switches on the info's type to set visibility,
 * background, colours and text. It builds coloured spans for the two kinds that join fixed wording
 * with values, and each info subclass fixes its type in its constructor.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIImageView;

public class JuicerNotificationView extends FrameLayout {

    /**
     * Only juicerNotificationViewHidingBanner is called here, from the close button; showCrouton
     * and hideCrouton do not notify.
     */
    public interface JuicerNotificationViewDelegate {
        public void juicerNotificationViewHidingBanner(JuicerNotificationView croutonViewInstance);
        public void juicerNotificationViewShowingBanner(JuicerNotificationView croutonViewInstance);
    }

    public static enum JuicerNotificationViewType{
        None,
        FoundingMemberUpgrade,
        BasicMemberDownloadLimit,
        UpgradeForContentAccess,
        AdminNote;
    }

    /**
     * Base data for the banner; bannerViewModifications casts it to a subclass according to
     * juicerNotificationViewType, so that field must match the object's class.
     */
    public static class JuicerNotificationInfo{
        public JuicerNotificationViewType juicerNotificationViewType = JuicerNotificationViewType.None;
        public String notificationString;
        public String urlString; // used for clicking on url and taking to new web page
        public float notificationViewHeight;
    }

    public static class JuicerFoundingMemberUpgradeInfo extends JuicerNotificationInfo{
        public JuicerFoundingMemberUpgradeInfo(){
            juicerNotificationViewType = JuicerNotificationViewType.FoundingMemberUpgrade;
        }
    }
    
    /**
     * Both strings are appended to fixed prefixes and must be non-null, since their lengths place
     * the colour spans.
     */
    public static class JuicerDownloadsLimitNotificationInfo extends JuicerNotificationInfo{
        public String downloadsLimitString;
        public String downloadsPieceString;
        
        public JuicerDownloadsLimitNotificationInfo(){
            juicerNotificationViewType = JuicerNotificationViewType.BasicMemberDownloadLimit;
        }
    }
    
    /**
     * Both strings must be non-null; their lengths set where the white and yellow spans start and
     * end.
     */
    public static class JuicerUpgradeForContentNotificationInfo extends JuicerNotificationInfo{
        public String contentTypeString;
        public String upgradeToAccountTypeString;
        
        public JuicerUpgradeForContentNotificationInfo(){
            juicerNotificationViewType = JuicerNotificationViewType.UpgradeForContentAccess;
        }
    }

    public static class JuicerAdminNoteInfo extends JuicerNotificationInfo{
        public JuicerAdminNoteInfo(){
            juicerNotificationViewType = JuicerNotificationViewType.AdminNote;
        }
    }

    // constants
    private static int GRAY_BACKGROUND_FIRSTCOLOR = Color.rgb(75, 83, 99);
    private static int GRAY_BACKGROUND_SECONDCOLOR = Color.rgb(47, 56, 72);
    private static int YELLOW_TEXT_COLOR = Color.rgb(249, 184, 18);
    private static int BLUE_UPGRADE_BUTTON_COLOR = Color.rgb(16, 88, 168);
    private static int ADMIN_NOTE_COLOR = Color.rgb(218, 165, 32);
    private static float CLOSE_BUTTON_WIDTH = 40;
    private static float BUTTONS_GAP = 10;
    private static int NOTIF_LABEL_FONT = 14;
    private static int IPHONE_NOTIF_LABEL_FONT = 11;
    private static int DEFAULT_BANNER_HEIGHT = 38;
    private static int TEXTVIEW_TAB_SIZE = 14;

    private static String DOWNLOAD_LIMIT_STRING = "Your remaining download bandwidth for the month is -";
    private static String DOWNLOAD_PIECECOUNT_STRING = "Your remaining download count for the day is - ";
    private static String THIS_AND_ALL_STRING = "This and all ";
    private static String UPGRADE_NOW_STRING = "UPGRADE NOW";

    private ViewGroup mContentView;
    public boolean enableAnimation = true;
    /**
     * Read at show time and on every text tap, so it must be assigned before showCrouton and
     * before the text can be tapped.
     */
    public JuicerNotificationInfo juicerNotificationInfo;
    public JuicerNotificationViewDelegate delegate;
    
    // ui variables
    private RUIImageView mCloseButton;
    private JuicerTextView mTextView;
    
    // constructor
    public JuicerNotificationView(Context context) {
        super(context);
        initialize();
    }

    private void initialize(){
        initContentView();
    }

    private void initContentView(){
        // getActivity casts the context, so this view can only be built with an Activity context.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no parent given, the layout root's layout_ attributes are not applied; the root is
        // added below with the frame's default layout parameters.
        mContentView = (ViewGroup)inflater.inflate(R.layout.juicer_crouton_view, null);
        mContentView.setBackgroundColor(Color.GREEN);
        mCloseButton = (RUIImageView) mContentView.findViewById(R.id.closeButton);
        mTextView = (JuicerTextView) mContentView.findViewById(R.id.textView);
        // Both children start hidden; bannerViewModifications shows them for each type, and type
        // None leaves them hidden on a fresh view.
        mCloseButton.setVisibility(GONE);
        mTextView.setVisibility(GONE);

        mCloseButton.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                // Hides this frame, not only the content, so showCrouton has to make it visible
                // again.
                setVisibility(View.GONE);
                if(delegate != null){
                    delegate.juicerNotificationViewHidingBanner(JuicerNotificationView.this);
                }
            }
        });

        mTextView.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                // only upgrade notifications open their url
                String urlString = null;
                // Only FoundingMemberUpgrade and UpgradeForContentAccess take the info's url; a
                // url set on the other types is ignored.
                switch(JuicerNotificationView.this.juicerNotificationInfo.juicerNotificationViewType){
                    case FoundingMemberUpgrade:
                    case UpgradeForContentAccess:{
                        urlString = JuicerNotificationView.this.juicerNotificationInfo.urlString;
                        break;
                    }
                    default:{

                    }
                }
                // A null url, as when no site link was found while building the info, makes the
                // tap do nothing.
                if(urlString!=null){
                    RUIHelperFunctions.openURL(getActivity(), urlString);
                }
            }
        });
        addView(mContentView);
    }

    // animate content view in
    private void inAnimation(){
        int initialPos = -200;
        TranslateAnimation popup = new TranslateAnimation(0, 0, initialPos, 0);
        popup.setDuration(50000);
        startAnimation(popup);
    }

    // helper functions
    public Activity getActivity(){
        // Valid only when the view was created with an Activity; any other Context throws
        // ClassCastException here.
        return (Activity)getContext();
    }

    public void showCrouton(boolean isOnTop){
        // Visibility is set first, then the content is rebuilt from the current
        // juicerNotificationInfo, so assigning new info and calling this again refreshes the
        // banner.
        setVisibility(View.VISIBLE);
        // based on the view type we should show other things
        bannerViewModifications();
        if(enableAnimation){
        }
    }

    public void hideCrouton(){
        // Unlike the close button, this does not call the delegate.
        setVisibility(View.GONE);
    }
    
    /**
     * With no info the banner shows nothing. Type None returns without changes, so a reused view
     * keeps the text and visibility of the previous type.
     */
    private void bannerViewModifications(){
        if(juicerNotificationInfo!=null){
            // Tablets get a fixed text size of 14; other devices keep the size from the layout.
            if(RUIHelperFunctions.IS_TABLET(getContext())){
                mTextView.setTextSize(TEXTVIEW_TAB_SIZE);
            }
            
            switch(juicerNotificationInfo.juicerNotificationViewType){
                case AdminNote:{
                    // Plain background colour and black text; the notification string is shown as
                    // given.
                    mTextView.setVisibility(VISIBLE);
                    mCloseButton.setVisibility(VISIBLE);
                    mContentView.setBackgroundColor(ADMIN_NOTE_COLOR);
                    String notificationString = juicerNotificationInfo.notificationString;
                    mTextView.setText(notificationString);
                    mTextView.setTextColor(Color.BLACK);
                    break;
                }
                case FoundingMemberUpgrade:{
                    mTextView.setVisibility(VISIBLE);
                    mCloseButton.setVisibility(VISIBLE);
                    // Top-to-bottom gradient between the two gray tones, with white text for the
                    // plain message.
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[] {GRAY_BACKGROUND_FIRSTCOLOR,GRAY_BACKGROUND_SECONDCOLOR});
                    RUIHelperFunctions.applyBackGroundDrawable(mContentView, gd);
                    mTextView.setText(juicerNotificationInfo.notificationString);
                    mTextView.setTextColor(Color.WHITE);
                    
                    break;
                }
                case UpgradeForContentAccess:{
                    mTextView.setVisibility(VISIBLE);
                    // The close button is hidden for this type, so hiding the banner is left to
                    // hideCrouton; tapping the text still opens the url.
                    mCloseButton.setVisibility(View.GONE);
                    RUIHelperFunctions.setPaddingFromDP(mTextView, 5, 5, 5, 5);
                    // Four equal stops give a flat black at alpha 128 of 255, about half opaque.
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[] {Color.argb(128,0,0,0),Color.argb(128,0,0,0),Color.argb(128,0,0,0),Color.argb(128,0,0,0)});
                    RUIHelperFunctions.applyBackGroundDrawable(mContentView, gd);
                    
                    String contentTypeValue = ((JuicerUpgradeForContentNotificationInfo)juicerNotificationInfo).contentTypeString;
                    String stringTillContentType = THIS_AND_ALL_STRING+contentTypeValue;
                    String upgradeToAccountTypeString = ((JuicerUpgradeForContentNotificationInfo)juicerNotificationInfo).upgradeToAccountTypeString;
                    String stringTillUpgradeAccountType = stringTillContentType + " "+ upgradeToAccountTypeString;
                    // The text reads: fixed prefix, content type, a space, the account text, a
                    // newline, then the upgrade label.
                    String finalString = stringTillUpgradeAccountType+"\n"+UPGRADE_NOW_STRING;
                    
                    int contentTypeLength = contentTypeValue.length();
                    // This equals the prefix length. With contentTypeString "Premium Content", the
                    // prefix is 13 chars and stringTillContentType is 28, so this is 13. The
                    // prefix is yellow over 0–13 and the content type white over 13–28.
                    int rangeOfContentTypeString = stringTillContentType.length()-contentTypeLength; // string till content end - content length
                    
                    
                    SpannableString realString = new SpannableString(finalString);
                    realString.setSpan(new ForegroundColorSpan(YELLOW_TEXT_COLOR), 0, rangeOfContentTypeString, 0);
                    realString.setSpan(new ForegroundColorSpan(Color.WHITE), rangeOfContentTypeString, rangeOfContentTypeString+contentTypeLength, 0);

                    // Continuing the example, the account text starts at 29, after the space, and
                    // ends at 29 plus its length.
                    int upgradeAccountStartPos = rangeOfContentTypeString+contentTypeLength + 1; // adding 1 for space
                    int upgradeAccountEndPos = upgradeAccountStartPos + upgradeToAccountTypeString.length();
                    realString.setSpan(new ForegroundColorSpan(YELLOW_TEXT_COLOR), upgradeAccountStartPos, upgradeAccountEndPos, 0);
                    
                    int upgradeNowStringStartPos = stringTillUpgradeAccountType.length();
                    // This reduces to finalString.length(), so the blue span starts at the newline
                    // and runs to the end, covering the upgrade label.
                    int upgradeNowStringEndPos = upgradeNowStringStartPos + (finalString.length() - stringTillUpgradeAccountType.length());
                    realString.setSpan(new ForegroundColorSpan(BLUE_UPGRADE_BUTTON_COLOR), upgradeNowStringStartPos, upgradeNowStringEndPos, 0);
                    
                    mTextView.setText(realString);
                    break;
                }
                case None:{
                    break;
                }
                case BasicMemberDownloadLimit:{
                    mTextView.setVisibility(VISIBLE);
                    mCloseButton.setVisibility(VISIBLE);
                    // Same half-transparent flat black as the content-access banner, with the
                    // close button shown.
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[] {Color.argb(128,0,0,0),Color.argb(128,0,0,0),Color.argb(128,0,0,0),Color.argb(128,0,0,0)});
                    RUIHelperFunctions.applyBackGroundDrawable(mContentView, gd);

                    String downloadLimitString = ((JuicerDownloadsLimitNotificationInfo)juicerNotificationInfo).downloadsLimitString;

                    String firstLabel = DOWNLOAD_LIMIT_STRING + downloadLimitString;
                    // Equals the fixed prefix length, so only the prefix turns yellow and the
                    // allotment value keeps the view's colour.
                    int firstLabelRange = firstLabel.length() - downloadLimitString.length();
                    String downloadPieceStr = ((JuicerDownloadsLimitNotificationInfo)juicerNotificationInfo).downloadsPieceString;
                    String secondLabel = DOWNLOAD_PIECECOUNT_STRING + downloadPieceStr;
                    String finalString = firstLabel + "\n" + secondLabel;
                    int secondLabelRange = secondLabel.length() - downloadPieceStr.length();

                    SpannableString realString = new SpannableString(finalString);
                    realString.setSpan(new ForegroundColorSpan(YELLOW_TEXT_COLOR), 0, firstLabelRange, 0);
                    // Starts one past firstLabel to skip the newline and covers only the second
                    // fixed prefix, leaving the piece count uncoloured.
                    realString.setSpan(new ForegroundColorSpan(YELLOW_TEXT_COLOR), firstLabel.length()+1, firstLabel.length()+1+secondLabelRange, 0);
                    mTextView.setText(realString);
                    break;
                }
                default:{
                    mTextView.setVisibility(GONE);
                    mCloseButton.setVisibility(GONE);
                    break;
                }
            }
        }
        else{
            mTextView.setVisibility(GONE);
            mCloseButton.setVisibility(GONE);
        }
    }
}
