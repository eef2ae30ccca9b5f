/*
 * Renders the author header of a community post: profile image, a name button with an optional
 * employee badge, the post time, and a button showing the message's access type. onFinishInflate
 * binds the child views by id and attaches click listeners, so the setters work only after
 * inflation. setCMUserInfo stores the author and setMessageType stores the access state and a
 * second party; these fields are read later when clicks happen. Taps on the image or name, and the
 * private-message dialog's user-info callback, all pass a user ID to the delegate through
 * sendMessageToDelegate.
 */
package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.content.Context;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIButton;
import com.ralrarex.views.RUIImageView;

public class CMUserUI extends RelativeLayout implements CMPrivateMessageInfoDialog.CMPrivateMessageInfoDialogDelegate
{
    /**
     * Receives profile-open requests; when it is null, taps on the image or name do nothing.
     */
    public CMUserUIDelegate delegate;
    private RUIImageView mProfileImage;
    private CMButton mUserNameButton;
    private CMButton mPostTimeTextView;
    private JuicerButton mMessageAccessTypeButton;
    private String mPostTime;
    private CommunityHeader.MessageAccessState mMessageAccessState;
    /**
     * mUserInformation is the post author; mOtherUserInformation is the second party passed to
     * setMessageType, read only for custom-access messages.
     */
    private CommunityUserInformation mUserInformation, mOtherUserInformation;

    public CMUserUI(Context context)
    {
        super(context);
    }

    public CMUserUI(Context context, AttributeSet ats)
    {
        super(context, ats);
    }

    public CMUserUI(Context context, AttributeSet ats, int defaultStyle)
    {
        super(context, ats, defaultStyle);
    }

    /**
     * Resource id 0 clears the image, and the four zeros remove any badge drawable from the name
     * button.
     */
    public void clear()
    {
        mProfileImage.setImageResource(0);
        mUserNameButton.setText("");
        mUserNameButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setCMUserInfo(CommunityUserInformation userInformation)
    {
        mUserInformation = userInformation;
        // Clearing first means a null user leaves the header empty instead of keeping the previous
        // user's image and name.
        clear();
        if (mUserInformation != null)
        {
            ImageLoader.getInstance().displayImage(mUserInformation.userPhotoURL, mProfileImage);
            mUserNameButton.setText(mUserInformation.userName);
            // Zero means no drawable, so a non-employee gets no badge and any earlier badge is
            // removed.
            int leftImage = 0;
            if (userInformation.isDJEmployee)
            {
                leftImage = R.drawable.cm_dj_logo_home_qna;
            }
            mUserNameButton.setCompoundDrawablesWithIntrinsicBounds(leftImage, 0, 0, 0);
        }
    }

    public void setPostTime(String postTime)
    {
        mPostTime = postTime;
        String postTimeText = mPostTime;
        // Any exception from formatting is swallowed and the unformatted string is shown as is.
        try
        {
            postTimeText = RUIHelperFunctions.getHumanReadableDateString(postTime);
        }
        catch (Exception e)
        {
            // keep the raw post time if it can't be formatted
        }
        mPostTimeTextView.setText(postTimeText);
    }

    public RUIButton getUserNameButton()
    {
        return mUserNameButton;
    }

    public RUIImageView getProfileImage()
    {
        return mProfileImage;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // The casts require the inflated layout to use these view types for these ids.
        mProfileImage = (RUIImageView) findViewById(R.id.profileImage);
        mUserNameButton = (CMButton) findViewById(R.id.userNameButton);
        mPostTimeTextView = (CMButton) findViewById(R.id.postTimeTextView);
        mMessageAccessTypeButton = (JuicerButton) findViewById(R.id.messageAccessType);

        mProfileImage.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // mUserInformation is read at click time, so the tap uses whichever user
                // setCMUserInfo stored last.
                sendMessageToDelegate(mUserInformation.userID);
            }
        });

        mUserNameButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendMessageToDelegate(mUserInformation.userID);
            }
        });

        mMessageAccessTypeButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only custom-access messages with a known other party open the dialog; taps in
                // any other state are ignored.
                if ((mMessageAccessState == CommunityHeader.MessageAccessState.eCustom) && (mOtherUserInformation != null))
                {
                    CMPrivateMessageInfoDialog dialog = new CMPrivateMessageInfoDialog();
                    dialog.delegate = CMUserUI.this;
                    CMPrivateMessageInfoDialog.PrivateMessageType messageType = CMPrivateMessageInfoDialog.PrivateMessageType.Recieved;
                    String userName = mUserInformation.userName;
                    // A case-insensitive match with the signed-in account means this user sent the
                    // message, so the dialog shows Sent with the recipient's name; otherwise it
                    // shows the author's name as received.
                    if (mUserInformation.userID.equalsIgnoreCase(UserInfo.accountID))
                    {
                        messageType = CMPrivateMessageInfoDialog.PrivateMessageType.Sent;
                        userName = mOtherUserInformation.userName;
                    }
                    dialog.setMessageType(messageType, userName);
                    // The view's context must be an ActionBarActivity, because its support
                    // fragment manager hosts the dialog.
                    ActionBarActivity activity = (ActionBarActivity) getContext();
                    dialog.show(activity.getSupportFragmentManager(), "Private_Message");
                }
            }
        });

    }

    /**
     * Maps the access state to a label and icon; an enum value not listed in the switch leaves the
     * label empty and shows no icon.
     */
    public void setMessageType(CommunityHeader.MessageAccessState messageAccessState, CommunityUserInformation userInformation)
    {
        mMessageAccessState = messageAccessState;
        mOtherUserInformation = userInformation;
        String accessType = "";
        int imageRsrcId = 0;
        switch (messageAccessState)
        {
            case eCustom:
                accessType = "Private";
                imageRsrcId = R.drawable.cm_private_icon;
                break;
            case ePublic:
                accessType = "Public";
                imageRsrcId = R.drawable.cm_public_normal_withalpha_big;
                break;
            case eOnlyToOwner:
                accessType = "Only Me";
                imageRsrcId = R.drawable.only_me_normal_with_alpha_big;
                break;
            case eDJEmployees:
                accessType = "DJ Emloyees";
                imageRsrcId = R.drawable.cm_dj_logo_home_qna;
                break;
        }
        mMessageAccessTypeButton.setText(accessType);
        mMessageAccessTypeButton.setCompoundDrawablesWithIntrinsicBounds(imageRsrcId, 0, 0, 0);
    }

    @Override
    public void cmPrivateMessageClickOnUserInfo(CMPrivateMessageInfoDialog dialog)
    {
        // Mirrors the dialog's choice: when the author is the signed-in account, the other party's
        // profile opens instead of the author's.
        String userID = mUserInformation.userID;
        if (mUserInformation.userID.equalsIgnoreCase(UserInfo.accountID))
        {
            userID = mOtherUserInformation.userID;
        }
        sendMessageToDelegate(userID);
    }

    /**
     * Single route to the delegate for all three profile-open triggers.
     */
    private void sendMessageToDelegate(String userID)
    {
        if (delegate != null)
        {
            delegate.cmUserProfileOpen(this, userID);
        }
    }

    public static interface CMUserUIDelegate
    {
        public void cmUserProfileOpen(CMUserUI userUI, String userID);
    }
}
