/*
 * Adds a 2-pixel-high, full-width separator view to a table-view cell, which the menu adapter
 * shows or hides on each row by changing its colour rather than adding or removing the view.
 */
package com.obrirex.juicer.comps.juicerhelpercomps.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvero.atableview.view.ATableViewCell;

public class JuicerPopUpMenuCell extends ATableViewCell {
	
	private View mSeparator = null;
	
	public JuicerPopUpMenuCell(Context context) {
		super(context);
		_initialize();
	}
	
	public JuicerPopUpMenuCell(ATableViewCellStyle style, String reuseIdentifier, Context context) {
		super(style, reuseIdentifier, context);
		_initialize();
	}
	
	/**
	 * Toggles by colour only: opaque gray when enabled and fully transparent otherwise, so the
	 * line keeps its space and the row height never changes. A null argument fails when it is
	 * unboxed.
	 */
	public void enableSeparators(Boolean enable) {
	    if (enable) {
	    	mSeparator.setBackgroundColor(Color.argb(255, 85, 85, 85));
	    } else {
	    	mSeparator.setBackgroundColor(Color.argb(0, 0, 0, 0));
	    }
	}
	
	private void _initialize() {
		mSeparator = new View(getContext());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 2);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.BELOW, RelativeLayout.TRUE);
		mSeparator.setLayoutParams(layoutParams);
		addView(mSeparator);
	}
}
