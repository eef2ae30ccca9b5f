/*
 * Abstract LinearLayout base that adds no state or behaviour of its own and only passes each of
 * the three standard view constructor forms straight to LinearLayout.
 */
package com.obrirex.juicer.comps.storecomps.containers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class ContainerRecyclerHolderComp extends LinearLayout
{

	public ContainerRecyclerHolderComp(Context context)
	{
		super(context);
	}

	public ContainerRecyclerHolderComp(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public ContainerRecyclerHolderComp(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
