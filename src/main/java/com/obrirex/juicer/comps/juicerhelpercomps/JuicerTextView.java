/*
 * An RUITextView whose constructors all set the default blue text color. It maps each
 * JuicerTextViewType to a color through the static getColorForType, which other classes can call
 * without an instance.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.obrirex.juicer.commonData.JuicerColor;
import com.ralrarex.views.RUITextView;

public class JuicerTextView extends RUITextView {

	public enum JuicerTextViewType { 
		JuicerTextViewTypeDefaultBlue,
		JuicerTextViewTypeDefaultWhite,
		JuicerTextViewTypeDefaultDarkGray,
		JuicerTextViewTypeDefaultSkyBlue,
		JuicerTextViewTypeDefaultYellow
	};

	/********************************************************************************/
	public JuicerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Runs after super has applied the XML attributes, so any textColor set in the layout is
		// replaced by the default blue.
		_initializeJuicerEditText();
	}
	public JuicerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_initializeJuicerEditText();
	}
	public JuicerTextView(Context context) {
		super(context);
		_initializeJuicerEditText();
	}
	
	/**
	 * Callers can change the color after construction by passing any JuicerTextViewType.
	 */
	public void setColorOfType(JuicerTextViewType textViewType) {
		setTextColor(getColorForType(textViewType));
		
	}

    /**
     * <p>Return input text color based on provided textView type</p>
     *
     * @param textViewType type of textview
     * @return integer corresponding to text color of text view
     */
	public static int getColorForType(JuicerTextViewType textViewType) 
	{
		// Every enum constant has a case below, so 0, which is transparent as an Android color, is
		// returned only if a constant is added without a case. A null argument throws
		// NullPointerException at the switch.
		int color = 0;
		switch (textViewType) {
		case JuicerTextViewTypeDefaultBlue:
			color = JuicerColor.DefaultBlueColor;
			break;
		
		case JuicerTextViewTypeDefaultDarkGray:
			color = Color.DKGRAY;
			break;
			
		case JuicerTextViewTypeDefaultWhite:
			color = Color.WHITE;
			break;
			
		case JuicerTextViewTypeDefaultSkyBlue:
			color = JuicerColor.DefaultSkyBlueColor;
			break;
			
		case JuicerTextViewTypeDefaultYellow:
			color = JuicerColor.DefaultYellowColor;
			break;
		}
		return color;
	}	

    /***********************************************************************************/
	/* Private Methods */
	
	private void _initializeJuicerEditText() {
		setColorOfType(JuicerTextViewType.JuicerTextViewTypeDefaultBlue);
	}
}
