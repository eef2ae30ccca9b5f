/*
 * Renders one notification feed entry as a clickable row with a status icon or the author's photo,
 * a styled message and a readable post time. A host first inflates the cell from a layout holding
 * the profileImage, notificationMessageTextView and notificationTimeView ids, then calls
 * setDelegate and setNotificationFeed. Binding a feed does three things: it picks the image from
 * notificationChangeType, builds the message once and caches it in the feed's spannableString
 * field, and formats postTime. The delegate is held weakly; it resolves user ids to names and
 * photos during binding and receives clicks along with the bound feed.
 */
package com.obrirex.juicer.comps.storecomps.popups;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.JuicerColor;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIImageView;
import com.ralrarex.views.RUITextView;

import java.lang.ref.WeakReference;

/**
 * This class is responsible for showing  Notification feed on the UI.
 */
public class JuicerNotificationCell extends RelativeLayout {


    /**
     * Callbacks the host supplies; the cell passes itself to each call, so one delegate can serve
     * many cells.
     */
    interface JuicerNotificationCellDelegate {

        void onClickNotificationCell(JuicerNotificationCell juicerNotificationCell,
                CommunityModel.NotificationFeed notificationFeed);

        /**
         * Called while binding: once for the photo of posted, commented or private entries, and
         * once for each name shown in the message. A null result shows "Undefined" as the name and
         * leaves the photo unchanged.
         */
        CommunityUserInformation juicerNotificationCellgetCommunityUserInfo(
                JuicerNotificationCell juicerNotificationCell, String userId);
    }


    /**
     * Held weakly so the cell does not keep its host alive; once the host is collected, clicks are
     * dropped and user lookups behave as if they returned null.
     */
    private WeakReference<JuicerNotificationCellDelegate> mDelegate;
    /**
     * Entry last passed to setNotificationFeed. The click listener reads it at click time, so a
     * click before any bind hands the delegate null.
     */
    private CommunityModel.NotificationFeed mNotificationFeed;
    /**
     * These three views are assigned only in onFinishInflate. A cell built by a constructor alone
     * and then bound would fail on its first setText or setImageDrawable.
     */
    private RUITextView mNotificationMessageView;
    private RUITextView mNotificationTimeView;
    private RUIImageView mImageView;


    /**
     * Each constructor only installs the click listener; child views are looked up later, once
     * inflation finishes.
     */
    public JuicerNotificationCell(Context context) {

        super(context);

        _initializeJuicerNotificationCell();

    }

    public JuicerNotificationCell(Context context, AttributeSet attrs) {

        super(context, attrs);

        _initializeJuicerNotificationCell();

    }

    public JuicerNotificationCell(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        _initializeJuicerNotificationCell();

    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        // The casts assume the layout declares these ids with the RUI view types; any other view
        // type throws ClassCastException here.
        mImageView = (RUIImageView) findViewById(R.id.profileImage);
        mNotificationMessageView = (RUITextView) findViewById(R.id.notificationMessageTextView);
        mNotificationTimeView = (RUITextView) findViewById(R.id.notificationTimeView);

    }

    /**
     * Must be called after onFinishInflate, with a non-null feed, because every update step
     * dereferences mNotificationFeed.
     */
    public void setNotificationFeed(CommunityModel.NotificationFeed notificationFeed) {

        mNotificationFeed = notificationFeed;
        _updateJuicerNotificationCellData();

    }


    private void _initializeJuicerNotificationCell() {

        // The delegate is resolved on each click rather than captured here. A delegate set after
        // construction is used, and a collected one makes the click do nothing.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getDelegate() != null) {
                    getDelegate().onClickNotificationCell(JuicerNotificationCell.this,
                            mNotificationFeed);
                }

            }
        });

    }

    private JuicerNotificationCellDelegate getDelegate() {

        // Covers both cases: a delegate that was never set and one that has been garbage
        // collected.
        return mDelegate != null ? mDelegate.get() : null;

    }

    public void setDelegate(JuicerNotificationCellDelegate delegate) {

        // A null argument is still wrapped, and getDelegate then yields null.
        mDelegate = (new WeakReference<>(delegate));

    }

    private void _updateJuicerNotificationCellData() {


        //Update Photo URL
        _choosePhotoURLFromNotificationFeed();

        // Update the descriptionSpan
        if (mNotificationFeed.spannableString == null) {

            // The text is built only when the feed has none cached. Rebinding the same feed object
            // skips the string work and the delegate name lookups, so names that resolve later do
            // not refresh the cached text.
            mNotificationFeed.spannableString = _getDescriptionOfNotificationFromFeed();

        }
        mNotificationMessageView.setText(mNotificationFeed.spannableString);

        // Update time
        String notificationTime = mNotificationFeed.postTime;
        // getHumanReadableDateString may throw on a value it cannot parse; any exception leaves
        // the raw postTime string on screen.
        try {
            notificationTime = RUIHelperFunctions.getHumanReadableDateString(
                    mNotificationFeed.postTime);
        } catch (Exception e) {
            //Keep Default Date & Time
        }
        mNotificationTimeView.setText(notificationTime);


    }

    private void _choosePhotoURLFromNotificationFeed() {

        // Approval entries show a tick or a cross, added entries show a plus, and posted,
        // commented or private entries show the author's photo. Other types leave whatever image
        // the view already held.
        switch (mNotificationFeed.notificationChangeType) {
        case eVoteTopicApprovalStat:
        case eAnswerApprovalStat:
        case eQuestionApprovalStat:
        case eVotecandidateApprovalStat:
            if (mNotificationFeed.isApproved == true) {
                mImageView.setImageDrawable(
                        getResources().getDrawable(R.drawable.green_tick));
            } else {
                mImageView.setImageDrawable(
                        getResources().getDrawable(R.drawable.wrong_button));
            }
            break;
        case eAnswerAdded:
        case eVoteCandidateAdded:
        case eRemarkAddedOnQuestion:
        case eRemarkAddedOnTopic:
        case eRemarkAddedOnAnswer:
        case eRemarkAddedOnCandidate:
            mImageView.setImageDrawable(getResources().getDrawable(R.drawable.blue_plus));
            break;
        case ePosted:
        case eCommented:
        case ePostedPrivately:
            CommunityUserInformation userInfo = null;
            // With no delegate, or no user found, no load starts and the image view keeps its
            // previous image.
            if (getDelegate() != null) {
                userInfo = getDelegate().juicerNotificationCellgetCommunityUserInfo(
                        JuicerNotificationCell.this, mNotificationFeed.userId);
            }
            /*Getting photo url of the user who posted or commented  */
            if (userInfo != null) {
                // ImageLoader fetches the URL and sets it into mImageView, so the photo can appear
                // after this method returns.
                ImageLoader.getInstance().displayImage(userInfo.userPhotoURL, mImageView);
            }
        default:
            break;

        }

    }

    /**
     * Styles the name for userId with the user-name text appearance over its full length; for
     * example, a four-letter name gets a single span from 0 to 4.
     */
    private SpannableString _createUserNameAttributes(String userId) {

        CommunityUserInformation userInfo = null;
        if (getDelegate() != null) {
            userInfo = getDelegate().juicerNotificationCellgetCommunityUserInfo(
                    JuicerNotificationCell.this, userId);
        }

        SpannableString userNameAtt;
        if (userInfo == null) {

            // Used when there is no delegate or the delegate knows no user with this id.
            userNameAtt = new SpannableString("Undefined");

        } else {

            userNameAtt = new SpannableString(userInfo.userName);

        }

        userNameAtt.setSpan(new TextAppearanceSpan(getContext(),
                        R.style.DefaultCMTextViewStyle_DefaultButtonStyle_UserNameButton), 0,
                userNameAtt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return userNameAtt;
    }

    /**
     * Colours the whole text white. The text must be non-null, because its length sets the span
     * end.
     */
    private SpannableString _createNotificationDescriptionAttrributes(String text) {

        SpannableString descriptionAttr = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);

        descriptionAttr.setSpan(colorSpan, 0, text.length(), 0);

        return descriptionAttr;
    }


    private SpannableString _createPrivateMessageAttrributes(String text) {
        SpannableString descriptionAttr = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(JuicerColor.DefaultYellowColor);

        // The span stops one character short, so for " has sent you a private post: " the trailing
        // space stays uncoloured. An empty text would give an end of -1, which setSpan refuses.
        descriptionAttr.setSpan(colorSpan, 0, text.length() - 1, 0);
        return descriptionAttr;
    }

    private SpannableString _createRejectedAttrributes(String text) {


        SpannableString rejectedAtt = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);

        // Same one-short span: "Your answer has been rejected because: " is red up to, but not
        // including, its final space.
        rejectedAtt.setSpan(colorSpan, 0, text.length() - 1, 0);

        return rejectedAtt;
    }


    /**
     * Builds the message for the bound feed's notificationChangeType by appending styled pieces in
     * reading order. Types without a case, and unhandled remark types, yield the empty
     * SpannedString.
     */
    private SpannedString _getDescriptionOfNotificationFromFeed() {
        String returnString = null;
        // Starting from an empty SpannedString means every TextUtils.concat result is a
        // SpannedString, since concat returns spanned output when any piece carries spans; this
        // keeps the casts below valid.
        SpannedString notificationDataAttrStr = new SpannedString("");

        switch (mNotificationFeed.notificationChangeType) {

        case eAnswerAdded:
            // Compares the parent post's owner with the signed-in account, ignoring case, so
            // parentPostUserId must be non-null. Equal ids give "Your question has received a new
            // answer.", and any other owner gives the following-question text.
            if (mNotificationFeed.parentPostUserId
                    .equalsIgnoreCase(UserInfo.accountID)) {
                returnString = "Your question has received a new answer.";
            } else {
                returnString = "New answer has been received for the question you are following.";

            }
            SpannableString descriptionAttr = _createNotificationDescriptionAttrributes(
                    returnString);

            notificationDataAttrStr = (SpannedString) TextUtils.concat(
                    notificationDataAttrStr, descriptionAttr);
            break;

        case eVoteCandidateAdded:
            // Same ownership test as for answers, worded for a vote topic and its candidates.
            if (mNotificationFeed.parentPostUserId
                    .equalsIgnoreCase(UserInfo.accountID)) {
                returnString = "The new candidate has been added to your topic.";
            } else {
                returnString =
                        "The new candidate has been added to the topic you are following.";

            }

            SpannableString descriptionAttr2 = _createNotificationDescriptionAttrributes(
                    returnString);

            notificationDataAttrStr = (SpannedString) TextUtils.concat(
                    notificationDataAttrStr, descriptionAttr2);

            break;

        case eRemarkAddedOnQuestion:
        case eRemarkAddedOnTopic:
            String areaString;

            // For example, a remark on a question the viewer owns, with message "Hi", yields "A
            // new reply has been added to your question Hi…".
            if (mNotificationFeed.notificationChangeType ==
                    CommunityHeader.NotificationChangeType.eRemarkAddedOnQuestion) {

                areaString = "question";

            } else {

                areaString = "topic";

            }


            if (mNotificationFeed.remarkType == CommunityHeader.RemarkType.eParentUserIdSameAsUserId) {

                returnString =
                        "A new reply has been added to your " + areaString + " "
                                + mNotificationFeed.message + "…";

            } else if (mNotificationFeed.remarkType ==
                    CommunityHeader.RemarkType.eParentUserIdDiffFromUserId) {
                returnString =
                        "A new reply has been added to the " + areaString
                                + " you are following. " + mNotificationFeed.message
                                + "…";

            } else {
                // Any other remark type produces no text at all rather than a generic message.
                return notificationDataAttrStr;
            }

            SpannableString descriptionAttr3 = _createNotificationDescriptionAttrributes(
                    returnString);

            notificationDataAttrStr = (SpannedString) TextUtils.concat(
                    notificationDataAttrStr, descriptionAttr3);

            break;

        case eRemarkAddedOnAnswer:
        case eRemarkAddedOnCandidate:
            String areaStr;

            if (mNotificationFeed.notificationChangeType
                    == CommunityHeader.NotificationChangeType.eRemarkAddedOnAnswer) {

                areaStr = "answer";

            } else {

                areaStr = "candidate";

            }

            String parentAreaStr;

            // Answers belong to questions and candidates to topics, so this choice pairs with the
            // one above.
            if (mNotificationFeed.notificationChangeType
                    == CommunityHeader.NotificationChangeType.eRemarkAddedOnAnswer) {

                parentAreaStr = "question";

            } else {

                parentAreaStr = "topic";

            }

            // For example, eRemarkAddedOnCandidate with eParentMsgIdFollowedByUser and message
            // "Vote" reads "A new reply has been added to one of the candidates of the topic you
            // are following. Vote…".
            switch (mNotificationFeed.remarkType) {

            case eMsgUserIdSameAsUserId:
                returnString =
                        "A new reply has been added to your " + areaStr + " "
                                + mNotificationFeed.message + "…";
                break;
            case eParentUserIdSameAsUserId:
                returnString =
                        "A new reply has been added to one of the " + areaStr + "'s of your "
                                + parentAreaStr + " " + mNotificationFeed.message + "…";

                break;

            case eMsgIdFollowedByUser:
                returnString =
                        "A new reply has been added to the " + areaStr
                                + " on which you have replied. " + mNotificationFeed.message
                                + "…";
                break;

            case eParentMsgIdFollowedByUser:
                returnString =
                        "A new reply has been added to one of the " + areaStr + "s of the "
                                + parentAreaStr + " you are following. "
                                + mNotificationFeed.message + "…";
                break;

            default:
                // Remark types outside these four return the empty string before anything is
                // appended.
                return notificationDataAttrStr;

            }

            SpannableString descriptionAttr4 = _createNotificationDescriptionAttrributes(
                    returnString);

            notificationDataAttrStr = (SpannedString) TextUtils.concat(
                    notificationDataAttrStr, descriptionAttr4);

            break;

        case eAnswerApprovalStat:
        case eQuestionApprovalStat:
            String messageType;

            if (mNotificationFeed.notificationChangeType
                    == CommunityHeader.NotificationChangeType.eAnswerApprovalStat) {

                messageType = "answer";

            } else {

                messageType = "question";
            }

            // An accepted item gets one white sentence with the message. A rejected item gets a
            // red prefix followed by the white rejection reason, and the message is not shown.
            if (mNotificationFeed.isApproved) {

                returnString = "Your " + messageType + " has been accepted:"
                        + mNotificationFeed.message + "…";

                SpannableString descriptionAttr5 = _createNotificationDescriptionAttrributes(
                        returnString);
                notificationDataAttrStr = (SpannedString) TextUtils.concat(
                        notificationDataAttrStr, descriptionAttr5);

            } else {

                returnString =
                        "Your " + messageType + " has been rejected because: ";
                SpannableString rejectedAtt = _createRejectedAttrributes(returnString);

                SpannableString descriptionAttr5 = _createNotificationDescriptionAttrributes(
                        mNotificationFeed.reasonForRejection);

                // The prefix is appended before the reason so that the red text reads first.
                notificationDataAttrStr = (SpannedString) TextUtils.concat(
                        notificationDataAttrStr, rejectedAtt);

                notificationDataAttrStr = (SpannedString) TextUtils.concat(
                        notificationDataAttrStr, descriptionAttr5);

            }

            break;

        case eVoteTopicApprovalStat:
        case eVotecandidateApprovalStat:
            String msgType;

            if (mNotificationFeed.notificationChangeType
                    == CommunityHeader.NotificationChangeType.eVoteTopicApprovalStat) {

                msgType = "vote topic";

            } else {

                msgType = "vote candidate";

            }

            // Same accepted and rejected layout as for answers and questions, worded for vote
            // topics and candidates.
            if (mNotificationFeed.isApproved) {

                returnString = "Your " + msgType + " has been accepted: " + mNotificationFeed.message + "…";

                SpannableString descriptionAttr6 = _createNotificationDescriptionAttrributes(
                        returnString);

                notificationDataAttrStr = (SpannedString) TextUtils.concat(
                        notificationDataAttrStr, descriptionAttr6);

            } else {

                returnString =
                        "Your " + msgType + " has been rejected because: "
                                + mNotificationFeed.reasonForRejection;
                // The prefix is built again here as its own piece, so only it is coloured red; the
                // reason follows in white.
                SpannableString rejectedAtt = _createRejectedAttrributes(
                        "Your " + msgType + " has been rejected" + " because: ");
                SpannableString descriptionAttr6 = _createNotificationDescriptionAttrributes(
                        mNotificationFeed.reasonForRejection);

                notificationDataAttrStr = (SpannedString) TextUtils.concat(
                        notificationDataAttrStr, rejectedAtt);

                notificationDataAttrStr = (SpannedString) TextUtils.concat(
                        notificationDataAttrStr, descriptionAttr6);

            }

            break;

        case ePosted: {

            // The leading space separates the styled author name that comes first, giving "<name>
            // Added a new post: <message>…".
            returnString =
                    " Added a new post: " + mNotificationFeed.message + "…";

            SpannableString userNameAttr = _createUserNameAttributes(
                    mNotificationFeed.userId);

            notificationDataAttrStr = (SpannedString) TextUtils.concat(
                    notificationDataAttrStr, userNameAttr);

            // Reuses descriptionAttr, declared in the eAnswerAdded case, which stays in scope
            // across the whole switch body.
            descriptionAttr = _createNotificationDescriptionAttrributes(
                    returnString);

            notificationDataAttrStr = (SpannedString) TextUtils.concat(
                    notificationDataAttrStr, descriptionAttr);

            break;
        }


        case eCommented:

            // The branches are checked in order. If the viewer owns the parent post, "commented on
            // your post" wins even when the commenter also owns it. Both ids must be non-null for
            // the calls to succeed.
            if (mNotificationFeed.parentPostUserId.equalsIgnoreCase(
                    UserInfo.accountID)) {

                returnString =
                        " commented on your post: " + mNotificationFeed.message + "…";

                SpannableString userNameAttr = _createUserNameAttributes(
                        mNotificationFeed.userId);

                descriptionAttr = _createNotificationDescriptionAttrributes(
                        returnString);

                notificationDataAttrStr = (SpannedString) TextUtils.concat(
                        notificationDataAttrStr, userNameAttr, descriptionAttr);


            } else if (mNotificationFeed.parentPostUserId.equalsIgnoreCase(
                    mNotificationFeed.userId)) {

                returnString =
                        " commented on the same post: " + mNotificationFeed.message + "…";

                SpannableString userNameAttr = _createUserNameAttributes(
                        mNotificationFeed.userId);

                descriptionAttr = _createNotificationDescriptionAttrributes(
                        returnString);

                notificationDataAttrStr = (SpannedString) TextUtils.concat(
                        notificationDataAttrStr, userNameAttr, descriptionAttr);


            } else {


                // Builds "<commenter> also commented on <owner>'s post: <message>…" with both
                // names styled and the joining text white; this path asks the delegate for two
                // users.
                SpannableString userNameAttr = _createUserNameAttributes(
                        mNotificationFeed.userId);

                notificationDataAttrStr = (SpannedString) TextUtils.concat(
                        notificationDataAttrStr, userNameAttr);

                descriptionAttr = _createNotificationDescriptionAttrributes(
                        " also commented on ");

                notificationDataAttrStr = (SpannedString) TextUtils.concat(
                        notificationDataAttrStr, descriptionAttr);


                userNameAttr = _createUserNameAttributes(
                        mNotificationFeed.parentPostUserId);

                notificationDataAttrStr = (SpannedString) TextUtils.concat(
                        notificationDataAttrStr, userNameAttr);

                descriptionAttr = _createNotificationDescriptionAttrributes(
                        "'s post: " + mNotificationFeed.message + "…");

                notificationDataAttrStr = (SpannedString) TextUtils.concat(
                        notificationDataAttrStr, descriptionAttr);


            }

            break;

        case ePostedPrivately: {
            // The author name is styled first, then the phrase is coloured DefaultYellowColor,
            // then the message follows in white.
            SpannableString userNameAttr = _createUserNameAttributes(mNotificationFeed.userId);
            notificationDataAttrStr = (SpannedString) TextUtils.concat(notificationDataAttrStr, userNameAttr);

            SpannableString privateMessageAttr = _createPrivateMessageAttrributes(" has sent you a private post: ");
            notificationDataAttrStr = (SpannedString) TextUtils.concat(notificationDataAttrStr, privateMessageAttr);

            SpannableString briefMessage = _createNotificationDescriptionAttrributes(mNotificationFeed.message + "…");
            notificationDataAttrStr = (SpannedString) TextUtils.concat(notificationDataAttrStr, briefMessage);
            break;
        }

        default:
            break;

        }

        // Cases that append nothing, including the default, return the initial empty
        // SpannedString, which the caller still caches on the feed.
        return notificationDataAttrStr;
    }

}
