/*
 * Relative-layout base for store comps that, when the per-instance ENABLE_DEBUG flag is on, covers
 * itself with a tinted view holding a label. The label shows the padding values and the comp's
 * kind. The tint alternates between two colours from one instance to the next. With the flag off,
 * only the parent layout's behaviour is added.
 */
package com.obrirex.juicer.comps.storecomps.Browser;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.obrirex.juicer.Helpers.JuicerGradientBorderRelativeLayout;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;

public class StoreBaseComp extends JuicerGradientBorderRelativeLayout
{
	protected RelativeLayout 	mDebugView;
	protected JuicerTextView 	mDebugTextView;
	/**
	 * Static, so all instances share it; it flips each time an overlay is built, so neighbouring
	 * comps get different tints.
	 */
	private static boolean		mIsPrimaryDebugColor = true;

	private boolean ENABLE_DEBUG = false;
	
	public StoreBaseComp(Context context)
	{
		super(context);
		initialize();
	}
	
	public StoreBaseComp(Context context, AttributeSet attr)
	{
		super(context, attr);
		initialize();
	}
	
	public StoreBaseComp(Context context, AttributeSet attr, int defStyle)
	{
		super(context, attr, defStyle);
		initialize();
	}
	
	private void initialize()
	{
		if (ENABLE_DEBUG == true)
		{
			mDebugTextView = new JuicerTextView(getContext());
			mDebugTextView.setGravity(Gravity.CENTER);
			mDebugView = new RelativeLayout(getContext());
			if (mIsPrimaryDebugColor == true)
			{
				mDebugView.setBackgroundColor(0x96FF00FF);				
			}
			else
			{
				mDebugView.setBackgroundColor(0x9600FFFF);				
			}
			mIsPrimaryDebugColor = !mIsPrimaryDebugColor;
			RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			mDebugView.addView(mDebugTextView,layParams);
			addView(mDebugView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// The Rect's four fields hold the left, top, right and bottom padding, so the label shows
		// paddings rather than screen bounds.
		Rect rect = new Rect(getPaddingLeft(),getPaddingTop(),getPaddingRight(), getPaddingBottom());
		if (ENABLE_DEBUG == true)
		{
			int index = 0;
			mDebugTextView.setBackgroundColor(0xFFFFFFFF);
			// The label is brought to the front so the comp's children do not hide it.
			mDebugTextView.bringToFront();
			String text = rect.toString();
			// The subtype checks run in this order and only the first match adds a tag.
			if (this instanceof WidgetCollectionContainer)
			{
				text += " Widget";
			}
			else if (this instanceof JuicerRotatorComp)
			{
				text += " Rotator";
			}
			else if (this instanceof ContainerComp)
			{
				text += " Container";
			}
			text += " pos " + index;          
			mDebugTextView.setText(text);
		}
	}
}
