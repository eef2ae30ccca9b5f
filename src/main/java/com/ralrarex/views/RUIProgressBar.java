package com.ralrarex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RUIProgressBar extends ProgressBar {

    public RUIProgressBar(Context context) {
        super(context);
    }

    public RUIProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RUIProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the progress as a fraction of the maximum: 0.5 with a maximum of 100 gives 50.
     */
    public void setProgressInDecimal(double fraction) {
        setProgress((int) Math.round(fraction * getMax()));
    }
}
