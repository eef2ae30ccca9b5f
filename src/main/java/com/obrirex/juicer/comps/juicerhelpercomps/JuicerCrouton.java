/*
 * A crouton with an adjustable display time and height. Height and background changes go into one
 * shared style builder, and the style is rebuilt after each change. The duration becomes a
 * configuration, where a non-positive value means the crouton stays until dismissed. The
 * constructor applies the defaults of 3000 ms and 180 dp.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUICrouton;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Style;

public class JuicerCrouton extends RUICrouton {

    /**
     * One builder keeps collecting settings, so each rebuild keeps the height and background set
     * earlier.
     */
    protected Style.Builder DEFAULT_JUICER_CROUTON_STYLE_BUILDER = new Style.Builder();
    protected Style DEFAULT_JUICER_CROUTON_STYLE = null;
    protected final Configuration DEFAULT_JUICER_CROUTON_CONFIGURATION =
            new Configuration.Builder().setDuration(Configuration.DURATION_INFINITE)
                    .build();

    /**
     * Display time in milliseconds. Any value of zero or less is treated as "show indefinitely".
     */
    private int mVisibilityTime = 3000;
    private int mHeight = RUIHelperFunctions.dpToPx(180);

    public JuicerCrouton (Activity lActivity, ViewGroup viewGroup) {
        super(lActivity, viewGroup);
        this._initializeJuicerCrouton();
    }

    /**
     * For example, 3000 gives a 3000 ms configuration, while 0 or -1 gives DURATION_INFINITE.
     * mVisibilityTime keeps the raw value even when it is not positive.
     */
    public void setDuration (int aDuration) {
        this.mVisibilityTime = aDuration;
        if (this.mVisibilityTime > 0) {
            this.mConfiguration = new Configuration.Builder().setDuration(this.mVisibilityTime)
                                        .build();
        } else {
            this.mConfiguration = new Configuration.Builder().setDuration(Configuration.DURATION_INFINITE)
                    .build();
        }
    }

    public int getVisibilityTime() {
        return this.mVisibilityTime;
    }

    /**
     * The value is stored and the style is rebuilt, so the new height applies to croutons shown
     * afterwards.
     */
    public void setHeight(int aHeight) {
        this.mHeight = aHeight;
        DEFAULT_JUICER_CROUTON_STYLE_BUILDER.setHeight(this.mHeight);
        DEFAULT_JUICER_CROUTON_STYLE = DEFAULT_JUICER_CROUTON_STYLE_BUILDER.build();
    }

    public int getHeight() {
        return this.mHeight;
    }

    /**
     * Rebuilds the style through the same builder, so a previously set height is kept.
     */
    protected void setBackgroundDrawable(int drawableResId) {
        DEFAULT_JUICER_CROUTON_STYLE_BUILDER.setBackgroundDrawable(drawableResId);
        DEFAULT_JUICER_CROUTON_STYLE = DEFAULT_JUICER_CROUTON_STYLE_BUILDER.build();
    }

    /**
     * Field initializers have already run by now, so mHeight is 180 dp in pixels. Passing it
     * through the setters builds the first configuration and style.
     */
    private void _initializeJuicerCrouton () {
        this.setDuration(this.mVisibilityTime);
        this.setHeight(this.mHeight);
    }
}
