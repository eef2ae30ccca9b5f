/*
 * Adds nothing to RUIProgressBar; each of the three standard view constructors passes its
 * arguments straight to the matching superclass constructor.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrarex.views.RUIProgressBar;

public class JuicerProgressBar extends RUIProgressBar {

	public JuicerProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public JuicerProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JuicerProgressBar(Context context) {
		super(context);
	}

}
