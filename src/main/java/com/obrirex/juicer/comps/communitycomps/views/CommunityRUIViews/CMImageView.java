/*
 * An image view that downloads its picture from the URL in a CommunityModel.ImageInfo through the
 * Universal Image Loader singleton. When tapped, it passes itself and that same ImageInfo to its
 * delegate.
 */
package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrarex.views.RUIImageView;

public class CMImageView extends RUIImageView {
    public interface CMIMageViewDelegate {
        public void cmImageViewClickOnURL(CMImageView imageView, CommunityModel.ImageInfo imageInfo);
    }
    /**
     * A plain public reference with no weak wrapper; while it is null, taps do nothing.
     */
    public CMIMageViewDelegate delegate;
	
	private CommunityModel.ImageInfo imageInfo;
	
	public CMImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
  	}

	public CMImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
   	}

	public CMImageView(Context context) {
		super(context);
		initialize();
	}
	
	private void initialize()
	{
		this.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The stored imageInfo may be null if setImageInfo was never called or was called
				// with null; the delegate receives it as is.
				if (delegate != null)
				{
					delegate.cmImageViewClickOnURL(CMImageView.this, imageInfo);
				}
				
			}
		});
	}
	public void setImageInfo(CommunityModel.ImageInfo imageInfo)
	{
		this.imageInfo = imageInfo;
		// With null info or a null URL, no load starts and whatever image the view already shows
		// stays in place.
		if (imageInfo != null && imageInfo.imageUrl != null)
		{
			ImageLoader.getInstance().displayImage(imageInfo.imageUrl, this);
		}
	}

}
