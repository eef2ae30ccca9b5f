/*
 * A dialog that shows "Sent privately to" or "Received privately from" followed by a tappable user
 * name. Tapping the name dismisses the dialog and notifies the delegate. setMessageType may be
 * called before the view exists; the values are stored and applied in onCreateView.
 */
package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.JuicerColor;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerDialog;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;

public class CMPrivateMessageInfoDialog extends JuicerDialog {

    private ViewGroup mContentView;
    private JuicerTextView mPrivateMessageInfo;
    /**
     * Defaults used when setMessageType is never called before the view is built.
     */
    private PrivateMessageType mMessageType = PrivateMessageType.Recieved;
    private String mUserName = "";

    public CMPrivateMessageInfoDialogDelegate delegate;

    public interface CMPrivateMessageInfoDialogDelegate
    {
        void cmPrivateMessageClickOnUserInfo(CMPrivateMessageInfoDialog sender);
    }

    public enum PrivateMessageType
    {
        Sent,
        Recieved
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Inflating with attachToRoot false gives the layout the container's layout params; it is
        // then added explicitly below.
        mContentView = (FrameLayout) inflater.inflate(R.layout.cm_private_message_info, mDialogBaseView.contentView, false);

        mPrivateMessageInfo = (JuicerTextView) mContentView.findViewById(R.id.privateMessageInfo);

        mDialogBaseView.contentView.addView(mContentView);

        mPopUpView.setHeaderTitle("Private Message");

        setCancelable(true);

        // Applies a type and name stored before the text view existed.
        setMessageType(mMessageType, mUserName);
        return view;
    }

    public void clear()
    {
        mPrivateMessageInfo.setText("");
    }

    /**
     * Before onCreateView, the values are only stored. A null type or name leaves the text
     * cleared.
     */
    public void setMessageType(PrivateMessageType privateMessageType, String userName)
    {
        mMessageType = privateMessageType;
        mUserName = userName;

        if(mPrivateMessageInfo != null)
        {
            clear();

            if(privateMessageType != null && userName != null)
            {
                String temp = "";
                switch (privateMessageType)
                {
                    case Sent:
                    {
                        temp = "Sent privately to ";
                    }break;
                    case Recieved:
                    {
                        temp = "Received privately from ";
                    }break;
                    default:
                    {

                    }break;
                }

                SpannableString span = new SpannableString(temp + userName);
                // The colour covers the prefix but not its trailing space: "Sent privately to "
                // has 18 characters, so the span runs from 0 to 17.
                span.setSpan(new ForegroundColorSpan(JuicerColor.DefaultYellowColor), 0, temp.length()-1, 0);
                ClickableSpan clickableSpan = new ClickableSpanWithoutUnderline();
                // The click and blue colour cover only the name. For "Sent privately to " plus a
                // 3-letter name, that is 18 to 21.
                span.setSpan(clickableSpan, temp.length(), span.length(), 0);

                span.setSpan(new ForegroundColorSpan(JuicerColor.DefaultSkyBlueColor), temp.length(), span.length(), 0);

                // Without LinkMovementMethod, the ClickableSpan gets no taps.
                mPrivateMessageInfo.setMovementMethod(LinkMovementMethod.getInstance());
                mPrivateMessageInfo.setText(span);
            }
        }
    }

    /**
     * Keeps the link colour from the ForegroundColorSpan but draws no underline. A tap dismisses
     * the dialog before telling the delegate.
     */
    class ClickableSpanWithoutUnderline extends ClickableSpan
    {
         String clicked;

        @Override
        public void onClick(View tv) {
            dismiss();
            if(delegate != null)
            {
                delegate.cmPrivateMessageClickOnUserInfo(CMPrivateMessageInfoDialog.this);
            }
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
