/*
 * Defines a button type that adds no behaviour of its own and passes each of the three standard
 * view constructor forms straight to RUIButton.
 */
package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrarex.views.RUIButton;

/**
 * Quick summary:
 * A community button that behaves as an RUIButton
 * 
 */
public class CMButton extends RUIButton {

	public CMButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The two-argument form is the one layout inflation calls when this button is declared in XML.
	 */
	public CMButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CMButton(Context context) {
		super(context);
	}

}
