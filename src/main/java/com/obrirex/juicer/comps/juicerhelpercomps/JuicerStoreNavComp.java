/*
 * An undo/redo bar of two image buttons. Only the Context-only constructor inflates the layout,
 * finds the buttons, and attaches the shared click listener and the press-alpha touch effect; the
 * two XML constructors only call super. Each click is mapped to a JuicerStoreNavBtnType and
 * forwarded to the delegate. handleMessage receives enable or disable messages, with action 1 for
 * undo and 2 for redo, and shows a disabled button by dimming its image.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.storecomps.StoreCompHeaders;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.ralrarex.utilities.GenericDefaults;

public class JuicerStoreNavComp extends RelativeLayout {
	
	/**
	 * Each constant carries a numeric code, undo 0 and redo 1, that getValue returns.
	 */
	public enum JuicerStoreNavBtnType
	{
	    JuicerStoreNavBtnTypeUndo(0),
	    JuicerStoreNavBtnTypeRedo(1);
	    
		private final int value;

		private JuicerStoreNavBtnType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	};
	
	private StoreRequestNotification.StoreRequestNotificationDelegate mDelegate = null;

	private ImageButton mUndoNavBtn = null;
	private ImageButton mRedoNavBtn = null;
	
	/******************************************************************************/
	/* Public Methods */
	
	public JuicerStoreNavComp(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.juicer_store_nav_comp, this, true);

		mUndoNavBtn = (ImageButton) findViewById(R.id.navUndoBtn);
		mRedoNavBtn = (ImageButton) findViewById(R.id.navRedoBtn);
		
		mUndoNavBtn.setOnClickListener(navBtnClickListeners);
		mRedoNavBtn.setOnClickListener(navBtnClickListeners);
		
		_setButtonEffect(mUndoNavBtn);
		_setButtonEffect(mRedoNavBtn);
	}
	
	public JuicerStoreNavComp(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public JuicerStoreNavComp(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDelegate(StoreRequestNotification.StoreRequestNotificationDelegate delegate) {
		mDelegate = delegate;
	}
	
	public StoreRequestNotification.StoreRequestNotificationDelegate getDelegate() {
		return mDelegate;
	}
	
	/**
	 * enableValue must be a Boolean: another type throws ClassCastException, and null throws
	 * NullPointerException when it is unboxed. The return value is always null.
	 */
	public Object handleMessage(StoreCompHeaders.StoreActionMessage actionMessage, Object enableValue, Object extraData) {
		Object returnObj = null;
		boolean shouldEnable = (Boolean)enableValue;
		StoreCompHeaders.StoreNavCompActionMessage message = (StoreCompHeaders.StoreNavCompActionMessage)actionMessage;
		switch (message.getActionID()) {
		// Example: action 2 with Boolean.FALSE sets the redo button image to alpha 128.
		case 1: // enable/disable undo button
			setButtonEnabled(mUndoNavBtn, shouldEnable);
			break;
			
		case 2: // enable/disable redo button
			setButtonEnabled(mRedoNavBtn, shouldEnable);
			break;

		default:
			break;
		}
		return returnObj;

	}
	/******************************************************************************/
	/* Private Methods */
	
	private OnClickListener navBtnClickListeners = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// Only the undo and redo buttons get this listener, so one of the two cases applies
			// and the delegate receives a non-null type.
			JuicerStoreNavBtnType navBtnType = null;
			switch (view.getId()) {
			case R.id.navUndoBtn:
				navBtnType = JuicerStoreNavBtnType.JuicerStoreNavBtnTypeUndo;
				break;
			case R.id.navRedoBtn:
				navBtnType = JuicerStoreNavBtnType.JuicerStoreNavBtnTypeRedo;
				break;
			default:
				break;
			}
			if(mDelegate != null) {
				mDelegate.navButtonClickedOfType(navBtnType);
			}

		}
	};
	
	@TargetApi(16)
	private void _setButtonEffect(View buttonToSetEffect) {
		buttonToSetEffect.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event){
				ImageButton b = (ImageButton) v;
				int alpha = 0;
				boolean shouldApplyAlpha = false;
				// Pressing dims the image to alpha 90 and releasing restores 255; other actions,
				// such as move or cancel, leave the alpha unchanged.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					alpha = 90;
					shouldApplyAlpha = true;
					break;
				case MotionEvent.ACTION_UP:
					alpha = 255;
					shouldApplyAlpha = true;
					break;
				}
				
				if (shouldApplyAlpha) {
					// setImageAlpha exists from API 16; older devices use ImageView.setAlpha(int)
					// instead.
					if (GenericDefaults.IS_JELLY_BEAN_AND_ABOVE)
						b.setImageAlpha(alpha);
					else
						b.setAlpha(alpha);
				}
				
				// Returning false leaves the event unconsumed, so the button's normal click
				// handling still fires onClick.
				return false;
			}
		});
	}
	
	@TargetApi(16)
	private void setButtonEnabled(ImageButton button, boolean shouldEnable) {
		// Enabled means full opacity (255) and disabled about half (128). Only the image changes;
		// the button stays clickable, and its listener is untouched.
		int alpha = shouldEnable == true? 255: 128;
		
		if (GenericDefaults.IS_JELLY_BEAN_AND_ABOVE)
			button.setImageAlpha(alpha);
		else
			button.setAlpha(alpha);
	}
}
