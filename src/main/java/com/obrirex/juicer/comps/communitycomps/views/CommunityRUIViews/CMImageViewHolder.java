/*
 * Makes the content view and image view inherited from RUIImageViewHolder fill the holder, with
 * the image cropped to cover it.
 */
package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrarex.views.RUIImageViewHolder;

public class CMImageViewHolder  extends RUIImageViewHolder {

	public CMImageViewHolder(Context context) {
		super(context);
		initialize();
 	}

	public CMImageViewHolder(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
 	}
	public CMImageViewHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
 	}

 	private void initialize()
	{
 		// Assumes the superclass constructor has already created mContentView and mImageView and
 		// given them layout params.
 		mContentView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
 		mContentView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
  		
  		// CENTER_CROP scales the image evenly until it covers both dimensions and crops whatever
  		// spills over.
  		mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
 		mImageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
 		mImageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;


 		// When the debug flag is on, the green background shows the holder's bounds.
 		if (ENABLE_DEBUG)
 		{
 			this.setBackgroundColor(Color.GREEN);
  		}
	}
}
