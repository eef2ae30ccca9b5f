package com.ralrarex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A custom button view that extends Button that allow chaging of drawables and button text when button is selected. 
 */
public class RUIButton extends Button {
	
	/**
	 * Drawables that are used when the button is not selected
	 */
	private int[] buttonCompoundDrawables = new int[]{0,0,0,0};
	
	/**
	 * Drawables that is used when the button is selected
	 */
	private int[] mSelectedButtonCompoundDrawables = new int[]{0,0,0,0};
	
	/**
	 * Static text that is show when the button is not selected
	 */
	private String buttonText = null;

	/**
	 * When the button is selected, use this text string instead of the static buttonText
	 */
	private String selectedButtonText = null;

	/**
	 * Flag to indiciate if the button is selected 
	 */
	private boolean mSelected;

	public RUIButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initializeRUIButton();

	}

	public RUIButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initializeRUIButton();

	}

	public RUIButton(Context context) {
		super(context);
		this.initializeRUIButton();

	}
	
	//================================================================================
	// Private Methods
	//================================================================================
	
	/**
	 * Internal method that is used to do the initialization.
	 */
    private void initializeRUIButton(){
    	//If we don't set this false, all the text will be written in capital letters, which might be un-necessary
		this.setAllCaps(false);
    }
	
	//================================================================================
	// Public methods
	//================================================================================
	
	/**
	 * Check if the current button is currently selected
	 * @return
	 */
	public boolean isButtonSelected(){
		return mSelected;
	}
	
	/**
	 * Set the current button state to be selected or not, this will change draw different bitmaps depending on
	 * the button state.
	 * @param selected
	 */
	public void setButtonSelected(boolean selected){
		// This is the only place the stored drawables and texts are applied. The setters below
		// only store values, so call this again after changing them.
		mSelected = selected;
		
		if(mSelected){
			// Array order is left, top, right, bottom, and 0 means no drawable on that side.
			this.setCompoundDrawablesWithIntrinsicBounds(mSelectedButtonCompoundDrawables[0], mSelectedButtonCompoundDrawables[1], mSelectedButtonCompoundDrawables[2], mSelectedButtonCompoundDrawables[3]);
			// Falls back to the normal text when no selected text is set. If both are null, the
			// current text is left unchanged.
			if(selectedButtonText != null){
				this.setText(selectedButtonText);
			}else if(buttonText != null){
				this.setText(buttonText);							
			}
		}else{
			this.setCompoundDrawablesWithIntrinsicBounds(buttonCompoundDrawables[0], buttonCompoundDrawables[1], buttonCompoundDrawables[2], buttonCompoundDrawables[3]);	    	
			// Mirror of the selected case: falls back to the selected text, and leaves the text
			// unchanged when both are null.
			if(buttonText != null){
				this.setText(buttonText);					
			}else if(selectedButtonText != null){
				this.setText(selectedButtonText);							
			}
		}
	}

	/**
	 * Get the button compound drawables that are used when the button is not selected
	 * @return
	 */
	public int[] getButtonCompoundDrawables(){
		// Returns the field itself, so editing its elements changes what the next
		// setButtonSelected(false) draws.
		return buttonCompoundDrawables;
	}

	/**
	 * Set the button compound drawables. Example setButtonCompoundDrawables(0, R.drawable.button_bt, 0, 0) will render a text button
	 * with the image in top (use 0 as no image and use R.drawable.xxx to specify a image)
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setButtonCompoundDrawables(int left , int top ,int right, int bottom){
		// Replaces the array without redrawing; the change shows on the next setButtonSelected
		// call.
		buttonCompoundDrawables = new int[]{left, top, right, bottom};
	}

	/**
	 * Set the button compound drawables. Example setSelectedButtonCompoundDrawables(0, 0, R.drawable.button_bt, 0) will render a text button
	 * with the image ont right (use 0 as no image and use R.drawable.xxx to specify a image)
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setSelectedButtonCompoundDrawables(int left , int top ,int right, int bottom){
		mSelectedButtonCompoundDrawables = new int[]{left, top, right, bottom};
	}
	
	/**
	 * Get the button compound drawables that are used when the button is selected
	 * @return
	 */
	public int[] getSelectedButtonCompoundDrawables(){
		return mSelectedButtonCompoundDrawables;
	}
	/**
	 * Get button text that is currently used when the button is not selected
	 * @return
	 */
	public String getButtonText(){
		return buttonText;
	}
	
	/**
	 * Change the button text that is shown when the button isn't selected
	 * @param buttonText
	 */
	public void setButtonText(String buttonText){
		// Stored only; it is shown on the next setButtonSelected call.
		this.buttonText = buttonText;
	}
	
	/**
	 * Get button text that is currently used when the button is selected
	 * @return
	 */
	public String getSelectedButtonText(){
		return selectedButtonText;
	}
	

	/**
	 * Change the button text that is shown when the button is selected
	 * @param selectedButtonText
	 */
	public void setSelectedButtonText(String selectedButtonText){
		this.selectedButtonText = selectedButtonText;
	}
	

}
