/*
 * A RUIButton whose constructors all set its text color to the default blue. setColorOfType sets
 * the text color through getColorForType, which maps each button type to a color.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.obrirex.juicer.commonData.JuicerColor;
import com.ralrarex.views.RUIButton;

public class JuicerButton extends RUIButton {

    public JuicerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this._initializeJuicerButton();
    }

    public JuicerButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        this._initializeJuicerButton();
    }

    public JuicerButton(Context context) {
        super(context);

        this._initializeJuicerButton();
    }

    public static enum JuicerButtonType {
        JuicerButtonTypeDefaultBlue,
        JuicerButtonTypeDefaultWhite,
        JuicerButtonTypeDefaultDarkGray
    }

    public void setColorOfType(JuicerButtonType textViewType) {
        this.setTextColor(JuicerButton.getColorForType(textViewType));
    }

    /**
     * Each of the three enum constants has a case, so the initial 0 is never returned for a
     * non-null type. A null type throws in the switch.
     */
    public static int getColorForType(JuicerButtonType textViewType) {
        int lColor = 0;
        switch (textViewType) {
            case JuicerButtonTypeDefaultBlue:
                lColor = JuicerColor.DefaultBlueColor;
                break;
            case JuicerButtonTypeDefaultDarkGray:
                lColor = Color.DKGRAY;
                break;
            case JuicerButtonTypeDefaultWhite:
                lColor = Color.WHITE;
                break;
        }

        return lColor;
    }

    /**
     * Called by every constructor, so any instance, from code or XML, starts with blue text.
     */
    private void _initializeJuicerButton() {
        this.setColorOfType(JuicerButtonType.JuicerButtonTypeDefaultBlue);

    }
}
