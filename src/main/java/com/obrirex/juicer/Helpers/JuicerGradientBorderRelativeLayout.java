/*
 * RelativeLayout from the shared views library, preset with this app's gradient border colors.
 * Each constructor passes its arguments to the parent and then applies the preset.
 */
package com.obrirex.juicer.Helpers;

import android.content.Context;
import android.util.AttributeSet;

import com.obrirex.juicer.commonData.JuicerColor;
import com.ralrarex.views.RUIGradientBorderRelativeLayout;

public class JuicerGradientBorderRelativeLayout extends RUIGradientBorderRelativeLayout {

    public JuicerGradientBorderRelativeLayout(Context context) {

        super(context);
        _initializeJuicerGradientBorderRelativeLayout();
    }

    public JuicerGradientBorderRelativeLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
        _initializeJuicerGradientBorderRelativeLayout();
    }

    public JuicerGradientBorderRelativeLayout(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        _initializeJuicerGradientBorderRelativeLayout();
    }

    private void _initializeJuicerGradientBorderRelativeLayout() {

        // Five colors with the edge color twice at each end keep the ends solid before the blend
        // toward the middle.
        int[] colors = new int[]{
            JuicerColor.DefaultGradientBorderStartAndEndColor,
            JuicerColor.DefaultGradientBorderStartAndEndColor,
            JuicerColor.DefaultGradientBorderMidColor,
            JuicerColor.DefaultGradientBorderStartAndEndColor,
            JuicerColor.DefaultGradientBorderStartAndEndColor
        };

        this.setBorderColors(colors);

        // Five stops pair with the five colors: the edge color holds from 0 to 0.1, blends to the
        // mid color at 0.5, back to the edge color by 0.9, and holds to 1.0.
        float[] positions = new float[]{0.0f, 0.1f, 0.5f, 0.9f, 1.0f};
        this.setBorderColorPositions(positions);

        this.setCornerRadiusBorderColor(JuicerColor.DefaultGradientBorderStartAndEndColor);
    }
}
