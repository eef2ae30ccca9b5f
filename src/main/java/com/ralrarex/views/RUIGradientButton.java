package com.ralrarex.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ralrarex.utilities.GenericDefaults;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex_interfaces.R;

/**
 * FrameLayout that hosts an inflated layout holding a Button and a progress bar. Its background is
 * a rounded gradient picked by button type.
 */
public class RUIGradientButton extends FrameLayout {

	private RelativeLayout mContentView = null;

	private Button mbutton = null;

	private boolean mSelected;

	private RUIProgressBar mProgressBar = null;

	public static enum GradientButtonType {
		GradientButtonTypeNone, GradientButtonTypeBlue, GradientButtonTypeGray, GradientButtonTypeYellow
	}

	private GradientButtonType mGradientButtonType = GradientButtonType.GradientButtonTypeBlue;

	private GradientDrawable mBgGradient;
	/**
	 * In each pair, the first color is the top of the gradient and the second is the bottom.
	 */
	private final int GRAY_BACKGROUND_FIRST_COLOR = Color.rgb(43, 47, 57);
	private final int GRAY_BACKGROUND_SECOND_COLOR = Color.rgb(37, 41, 57);
	private final int BLUE_BACKGROUND_FIRST_COLOR = Color.rgb(0, 70, 121);
	private final int BLUE_BACKGROUND_SECOND_COLOR = Color.rgb(0, 50, 87);
	private final int YELLOW_BACKGROUND_FIRST_COLOR = Color.rgb(250, 195, 41);
	private final int YELLOW_BACKGROUND_SECOND_COLOR = Color.rgb(202, 155, 23);

	/**
	 * Resource ids for left, top, right and bottom. 0 means no drawable on that side.
	 */
	private int[] buttonCompoundDrawables = new int[] { 0, 0, 0, 0 };

	private int[] mSelectedButtonCompoundDrawables = new int[] { 0, 0, 0, 0 };

	private String buttonText = null;

	private String selectedButtonText = null;

	public RUIGradientButton(Context context) {
		super(context);
		_initializeRUIGradientButton();
	}

	public RUIGradientButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		_initializeRUIGradientButton();
	}

	public RUIGradientButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_initializeRUIGradientButton();
	}

	public Button getButton() {
		return mbutton;
	}

	/**
	 * Set gradient button type
	 * 
	 * @param btnType
	 *            Gradient button type
	 */
	@SuppressLint("NewApi")
	public void setButtonType(GradientButtonType btnType) {
		mGradientButtonType = btnType;
		int[] colors = null;
		switch (btnType) {
		// None leaves colors null and keeps the current text color.
		case GradientButtonTypeNone:break;// do nothing
		case GradientButtonTypeBlue:
			colors = new int[] { BLUE_BACKGROUND_FIRST_COLOR, BLUE_BACKGROUND_SECOND_COLOR };
			mbutton.setTextColor(Color.WHITE);
			break;
		case GradientButtonTypeGray:
			colors = new int[] { GRAY_BACKGROUND_FIRST_COLOR, GRAY_BACKGROUND_SECOND_COLOR };
			mbutton.setTextColor(Color.WHITE);
			break;
		case GradientButtonTypeYellow:
			colors = new int[] { YELLOW_BACKGROUND_FIRST_COLOR, YELLOW_BACKGROUND_SECOND_COLOR };
			mbutton.setTextColor(Color.BLACK);
			break;
		default:
			// Reached only by a constant without a case. A null type throws NullPointerException
			// at the switch.
			throw new AssertionError();
        }//switch end

		// The newer branch updates the existing drawable in place, keeping the corner radius and
		// gradient type set in initialization. The other branch replaces it with a new drawable.
		if (GenericDefaults.IS_JELLY_BEAN_MR1_ABOVE) {
			mBgGradient.setColors(colors);
		} else {
			mBgGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		}
		RUIHelperFunctions.applyBackGroundDrawable(this, mBgGradient);
	}

	public RUIProgressBar getProgressBar() {
		return mProgressBar;
	}

	/**
	 * Sets progress bar visibility
	 * 
	 * @param isVisible
	 *            Show when set to true
	 */
	public void setProgressBarVisiblity(boolean isVisible) {
		if (isVisible) {
			mProgressBar.setVisibility(View.VISIBLE);
			// setEnabled here acts on this container only.
			this.setEnabled(false);
		} else {
			// INVISIBLE rather than GONE, so the progress bar keeps its space and the layout does
			// not shift.
			mProgressBar.setVisibility(View.INVISIBLE);
			this.setEnabled(true);
		}
	}

	private void _initializeRUIGradientButton() {
		// Inflated with no parent and then added with default layout params.
		mContentView = (RelativeLayout) inflate(getContext(), R.layout.rui_gradient_button, null);
		addView(mContentView);

		mbutton = (Button) this.findViewById(R.id.button);

		mProgressBar = (RUIProgressBar) this.findViewById(R.id.progressbar);
		// Runs only after mProgressBar is found, since the call dereferences it.
		setProgressBarVisiblity(false);

		// Must exist before setButtonType, which updates it on newer versions.
		mBgGradient = new GradientDrawable();
		mBgGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		mBgGradient.setCornerRadius(RUIHelperFunctions.dpToPx(10));

		setButtonType(mGradientButtonType);
	}

	/**
	 * Check if button is selected
	 * 
	 * @return True if button is selected else false
	 */
	public boolean isButtonSelected() {
		return mSelected;
	}

	/**
	 * Set button selected or not
	 * 
	 * @param selected
	 *            Is selected
	 */
	public void setButtonSelected(boolean selected) {
		mSelected = selected;

		// Drawables are always applied. Text falls back to the other state's string, and with
		// neither set the current text stays.
		if (mSelected) {
			mbutton.setCompoundDrawablesWithIntrinsicBounds(mSelectedButtonCompoundDrawables[0],
					mSelectedButtonCompoundDrawables[1], mSelectedButtonCompoundDrawables[2],
					mSelectedButtonCompoundDrawables[3]);

			if (selectedButtonText != null)
				mbutton.setText(selectedButtonText);
			else if (buttonText != null)
				mbutton.setText(buttonText);
		} else {
			mbutton.setCompoundDrawablesWithIntrinsicBounds(buttonCompoundDrawables[0],
					buttonCompoundDrawables[1], buttonCompoundDrawables[2],
					buttonCompoundDrawables[3]);

			if (buttonText != null)
				mbutton.setText(buttonText);
			else if (selectedButtonText != null)
				mbutton.setText(selectedButtonText);
		}
	}

	/**
	 * Get button compound (image) drawables
	 * 
	 * @return Button compound (image) drawables
	 */
	public int[] getButtonCompoundDrawables() {
		// Returns the live array. Changes to it show at the next setButtonSelected call.
		return buttonCompoundDrawables;
	}

	/**
	 * Sets gradient button compound (image) drawables
	 * 
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setButtonCompoundDrawables(int left, int top, int right, int bottom) {
		// Stored only. It is shown at the next setButtonSelected call.
		buttonCompoundDrawables = new int[] { left, top, right, bottom };
	}

	/**
	 * Sets selected gradient button compound (image) drawables
	 * 
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setSelectedButtonCompoundDrawables(int left, int top, int right, int bottom) {
		mSelectedButtonCompoundDrawables = new int[] { left, top, right, bottom };
	}

	/**
	 * Get selected button compound (image) drawables
	 * 
	 * @return Selected gradient button compound (image) drawables
	 */
	public int[] getSelectedButtonCompoundDrawables() {
		return mSelectedButtonCompoundDrawables;
	}

	/**
	 * Get button text
	 * 
	 * @return Button text
	 */
	public String getButtonText() {
		return buttonText;
	}

	/**
	 * Set Button text
	 * 
	 * @param buttonText
	 *            Button text
	 */
	public void setButtonText(String buttonText) {
		// Stored only. The button text changes at the next setButtonSelected call.
		this.buttonText = buttonText;
	}

	/**
	 * Get button text when button is selected
	 * 
	 * @return Selected button text
	 */
	public String getSelectedButtonText() {
		return selectedButtonText;
	}

	/**
	 * Set Selected state button text
	 * 
	 * @param selectedButtonText
	 *            Selected state button text
	 */
	public void setSelectedButtonText(String selectedButtonText) {
		this.selectedButtonText = selectedButtonText;
	}

}
