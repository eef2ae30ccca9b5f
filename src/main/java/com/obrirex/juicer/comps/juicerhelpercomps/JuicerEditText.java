package com.obrirex.juicer.comps.juicerhelpercomps;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.obrirex.juicer.commonData.JuicerColor;
import com.ralrarex.views.RUIEditText;

/**
 * JuicerEditText .
 */
public class JuicerEditText extends RUIEditText {

    /**
     * Instantiates a new Juicer edit text.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public JuicerEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _initializeJuicerEditText();
    }

    /**
     * Instantiates a new Juicer edit text.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public JuicerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        _initializeJuicerEditText();
    }

    /**
     * Instantiates a new Juicer edit text.
     *
     * @param context the context
     */
    public JuicerEditText(Context context) {
        super(context);
        _initializeJuicerEditText();
    }


    // Private Functions
    private void _initializeJuicerEditText() {
        // Runs after the super constructor, so this blue color overrides any text color given in
        // XML.
        setColorOfType(JuicerEditTextType.JuicerEditTextTypeDefaultBlue);

    }

    /**
     * Sets color of type.
     *
     * @param textViewType the text view type
     */
    public void setColorOfType(JuicerEditTextType textViewType) {

        setTextColor(getColorForType(textViewType));
    }


    /**
     * To get the color of the JuicerEditText of Type "textViewType".
     *
     * @param textViewType the text view type
     * @return the color for type
     */
    public static int getColorForType(JuicerEditTextType textViewType) {
        // Stays 0, which is fully transparent, for any enum value without a case. A null type
        // throws in the switch.
        int color = 0;

        switch (textViewType) {
            case JuicerEditTextTypeDefaultBlue:
                color = JuicerColor.DefaultBlueColor;
                break;

            case JuicerEditTextTypeDefaultDarkGray:
                color = Color.DKGRAY;
                break;

            case JuicerEditTextTypeDefaultWhite:
                color = Color.WHITE;
                break;

            default:
                break;
        }

        return color;
    }

    /**
     * Each value maps to one text color in getColorForType; add a matching case when adding a
     * value.
     */
    public enum JuicerEditTextType {
        /**
         * Juicer edit text type default blue juicer edit text type.
         */
        JuicerEditTextTypeDefaultBlue,
        /**
         * Juicer edit text type default white juicer edit text type.
         */
        JuicerEditTextTypeDefaultWhite,
        /**
         * Juicer edit text type default dark gray juicer edit text type.
         */
        JuicerEditTextTypeDefaultDarkGray

    }

}
