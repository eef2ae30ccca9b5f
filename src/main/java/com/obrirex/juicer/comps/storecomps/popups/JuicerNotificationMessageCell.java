/*
 * Holds one line of notification text: it finds its message text view once inflation has added its
 * children, and exposes it so both notification views can set and read the message.
 */
package com.obrirex.juicer.comps.storecomps.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;

public class JuicerNotificationMessageCell extends RelativeLayout
{
    // private member variables
    private JuicerTextView   mMessageTextView    = null;

    // constructor
    public JuicerNotificationMessageCell(Context context)
    {
        super(context);
    }

    public JuicerNotificationMessageCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public JuicerNotificationMessageCell(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    // override methods
    @Override
    protected void onFinishInflate()
    {
        // The text view is looked up only after inflation, so getMessageTextView returns null for
        // a cell built through a constructor without a layout.
        super.onFinishInflate();

        // find the message text view
        mMessageTextView = (JuicerTextView)findViewById(R.id.notificationMessageTextView);
    }

    // setters and getters
    public JuicerTextView              getMessageTextView()
    {return mMessageTextView;}
}
