package com.ralrarex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.taptwo.android.widget.CircleFlowIndicator;

public class RUICircleIndicatorView extends CircleFlowIndicator {

	protected boolean mShouldHideWhenSinglePage = true;

    public RUICircleIndicatorView(Context context) {
		super(context);
	}

	public RUICircleIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * You can set if you want to hide the circle flow when ViewCount <= 1, if this is set to false, it will always show it even though
	 * there's only one view in the ViewCount
	 * @param shouldHide
	 */
	public void setShouldHideWhenSinglePage(boolean shouldHide){
		mShouldHideWhenSinglePage = shouldHide;
		// Re-applies the current count so the new flag takes effect at once.
		this.setTotalViewCount(this.getTotalViewCount());
	}
	
	/**
	 * Get the flag that indicates if we would like to hide the view if there's only single view for viewCount
	 * @return
	 */
	public boolean getShouldHideWhenSinglePage(){
		return mShouldHideWhenSinglePage;
	}
	
	@Override
	public void setTotalViewCount(int mTotalViewCount) {
		super.setTotalViewCount(mTotalViewCount);
		// Hides the indicator for 0 or 1 pages. INVISIBLE still keeps its layout space.
		if(mTotalViewCount < 2 && mShouldHideWhenSinglePage){
			this.setVisibility(View.INVISIBLE);
		}else{
			this.setVisibility(View.VISIBLE);			
		}
	}
	
}
