/*
 * EditText subclass whose only added behavior is hiding the soft keyboard on request. All three
 * constructors run an initializer that has an empty body.
 */
package com.ralrarex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class RUIEditText extends EditText {

	public RUIEditText(Context context) {
		super(context);
		initializeRUIEditText();
	}

	public RUIEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeRUIEditText();
	}

	public RUIEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeRUIEditText();
	}

	private void initializeRUIEditText() {
		
	}
	
	/**
	 * Dismiss the soft keyboard.
	 */
	public void dismissKeyboard() {
		InputMethodManager imm =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view's window token tells the input method which window's keyboard to hide, and
		// flags 0 asks for no special hide behavior.
		imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
	}
}
