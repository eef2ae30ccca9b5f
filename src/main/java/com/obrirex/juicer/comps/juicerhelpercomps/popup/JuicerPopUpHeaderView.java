/*
 * Draws a popup header as a RelativeLayout with a drawable background and one white, left-aligned
 * TextView showing the title. Every constructor runs _initialize, so the text view exists before
 * setTitle can be called. setTitle stores the string for getTitle and also displays it.
 */
package com.obrirex.juicer.comps.juicerhelpercomps.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.ralrarex.utilities.RUIHelperFunctions;

@SuppressLint("NewApi")
public class JuicerPopUpHeaderView extends RelativeLayout {
	
	private String		mTitle;
	private TextView	mTextView;
	
	/**
	 * Public and null at first; no code in this class calls it.
	 */
	public JuicerPopUpHeaderViewDelegate	delegate = null;
	
	public interface JuicerPopUpHeaderViewDelegate {
		
		abstract void juicerPopUpHeaderCloseButtonClicked();
	}
	
	// ========================================================================
	// CLASS LIFE CYCLE
	// ========================================================================
	public JuicerPopUpHeaderView(Context context) {
		super(context);
		_initialize();
	}

	public JuicerPopUpHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_initialize();
	}

	public JuicerPopUpHeaderView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		_initialize();
	}

	// ========================================================================
	// SET JUICER DATA
	// ========================================================================

	public void setTitle(String title) {
		// Stored separately, so getTitle returns the string that was passed in rather than reading
		// it back from the text view.
		mTitle = title;
		mTextView.setText(title);
	}
	
	// ========================================================================
	// GET JUICER DATA
	// ========================================================================
	
	public String getTitle() {
		return mTitle;
	}

	// ========================================================================
	// MANAGE VIEW CONTROLLER CYCLE
	// ========================================================================
	
	private void _initialize() {
		
		setBackgroundResource(R.drawable.juicerpopup_headerview_bg);
		
		mTextView = new TextView(getContext());
		mTextView.setTextColor(Color.WHITE);
		// The view wraps its text and is pinned to the parent's left edge, so a long or short
		// title always starts at the left side.
		RelativeLayout.LayoutParams textViewLayParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textViewLayParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Gives 10 dp of padding on the left and right and 5 dp on the top and bottom, converted
		// to pixels with RUIHelperFunctions.dpToPx.
		int leftRightPadding = RUIHelperFunctions.dpToPx(10);
		int topBottomPadding = RUIHelperFunctions.dpToPx(5);
		mTextView.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
		mTextView.setLayoutParams(textViewLayParams);
		addView(mTextView);
		
	}
}
