/*
 * TabWidget subclass that keeps its context and otherwise behaves as the platform TabWidget, since
 * its _initialize hook has no body.
 */
package com.obrirex.juicer.comps.juicerhelpercomps.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabWidget;

public class JuicerTabWidget extends TabWidget {
	private Context mContext;

	/**
	 * Unlike the XML constructors, this one does not call _initialize.
	 */
	public JuicerTabWidget(Context context) {
		super(context);		
		mContext = context;
	}

	public JuicerTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);		
		mContext = context;
		_initialize();
	}
	
	public JuicerTabWidget(Context context, AttributeSet attrs, int defStyle) { 
	      super(context, attrs, defStyle);
	      mContext = context;
	      _initialize();
	}

	private void _initialize() {
	}
}
