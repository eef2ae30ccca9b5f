/*
 * A button from the shared view library whose only change is that its text starts in the app's
 * default blue, set the same way from each of its three constructors.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.content.Context;
import android.util.AttributeSet;

import com.obrirex.juicer.commonData.JuicerColor;
import com.ralrarex.views.RUIImageTextButton;

public class JuicerImageTextButton extends RUIImageTextButton {
    public JuicerImageTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeJuicerImageTextButton();
    }

    public JuicerImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeJuicerImageTextButton();
    }

    public JuicerImageTextButton(Context context) {
        super(context);
        initializeJuicerImageTextButton();
    }

    /**
     * mTextView belongs to the base class, and each constructor calls this only after super has
     * run.
     */
    private void initializeJuicerImageTextButton() {
        mTextView.setTextColor(JuicerColor.DefaultBlueColor);
    }
}
