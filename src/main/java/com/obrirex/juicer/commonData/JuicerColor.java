package com.obrirex.juicer.commonData;

import android.graphics.Color;

/**
 * The app's shared text and border colours.
 */
public final class JuicerColor {
    public static final int DefaultBlueColor = Color.rgb(16, 88, 168);
    public static final int DefaultSkyBlueColor = Color.rgb(41, 169, 225);
    public static final int DefaultYellowColor = Color.rgb(249, 184, 18);
    public static final int DefaultActiveWhiteColor = Color.WHITE;

    // A border fades from the start colour at its ends to the mid colour in its middle.
    public static final int DefaultGradientBorderStartAndEndColor = Color.rgb(58, 58, 58);
    public static final int DefaultGradientBorderMidColor = Color.rgb(150, 150, 150);
}
