/*
 * A RelativeLayout that sets the ribbon background drawable in every constructor. Instances built
 * in code and instances inflated from XML therefore look the same, and any other styling is left
 * to the layout that contains the ribbon.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;

public class JuicerRibbonComp extends RelativeLayout {

	public JuicerRibbonComp(Context context) {
		super(context);
		
		_initializeJuicerRibbonComp();
	}

	public JuicerRibbonComp(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		_initializeJuicerRibbonComp();
	}

	public JuicerRibbonComp(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		_initializeJuicerRibbonComp();
	}

	/****************************************************************************/
	/* Private methods
	 */
	private void _initializeJuicerRibbonComp() {
		_setBackgroundGradient();
	}
	
	@SuppressLint("NewApi")
	private void _setBackgroundGradient() {
		// Setting this from the constructor replaces any background given in XML attributes.
		setBackgroundResource(R.drawable.juicer_ribbon_comp_bg);
	}

}
