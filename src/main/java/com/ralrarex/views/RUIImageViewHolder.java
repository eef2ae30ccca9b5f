/*
 * Wraps an image view and a progress bar, inflated from a layout, and loads remote images into
 * them through the Universal Image Loader singleton. Both setter methods record the requested URL
 * in mURL. They then start either displayImage, where the loader binds to mImageView, or
 * loadImage, where the bitmap reaches only the listener, and both paths share mLoadingListener.
 * The listener shows the progress bar when loading starts and hides it on failure, cancel or
 * completion. On completion it sets the drawable itself and tells the delegate, but only if the
 * URI still equals the latest mURL.
 */
package com.ralrarex.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ralrarex_interfaces.R;

public class RUIImageViewHolder extends RelativeLayout {

	protected RelativeLayout mContentView;
	protected RUIImageView mImageView;
	protected RUIProgressBar mProgressBar;
	protected RUITextView mDebugTextView;
	protected RUITextView mDebugContainerSizeTextView;

	/**
	 * Callbacks fired from mLoadingListener; each passes this holder and the loader's image URI so
	 * one delegate can serve several holders.
	 */
	public interface RUIImageViewHolderDelegate {
		public void ruiImageLoadingCompleted(RUIImageViewHolder ruiImageViewHolder, String forURL);

		public void ruiImageLoadingFailed(RUIImageViewHolder ruiImageViewHolder, String forURL);
	}

	public RUIImageViewHolderDelegate delegate;
	public Object userInfo;
	/**
	 * When true, every completed bitmap is tagged with density before being wrapped, so its drawn
	 * size depends on density rather than on the screen.
	 */
	public boolean considerDensity = false;
	public int density = DisplayMetrics.DENSITY_DEFAULT;
	public boolean allowToShowProgressBar = true;
	/**
	 * Shared by both setters on the displayImage path and by the sized loadImage path; EXACTLY
	 * scaling with ARGB_8888 and disk and memory caching.
	 */
	public DisplayImageOptions defaultImageDisplayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
			.cacheOnDisk(true).cacheInMemory(true).bitmapConfig(Bitmap.Config.ARGB_8888)
			.imageScaleType(ImageScaleType.EXACTLY)
			.build();
	/**
	 * Chooses between displayImage, where the loader also writes into mImageView, and loadImage,
	 * where only the listener's onLoadingComplete puts the bitmap on screen.
	 */
	public boolean enableImageDisplayApi = true;

	/**
	 * The most recently requested URL; completions for any other URI are dropped, so a reused
	 * holder never shows a stale image.
	 */
	protected String mURL;
	protected boolean ENABLE_DEBUG = false;
	private boolean DISABLE_IMAGE_LOADING_FROM_NET = false;

	public RUIImageViewHolder(Context context) {

		super(context);
		initialize();
	}

	public RUIImageViewHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public RUIImageViewHolder(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	public RUIImageView getImageView() {
		return mImageView;
	}

	/**
	 * A size is used only when both sides are positive, e.g. Point(300, 200) decodes at 300x200,
	 * while Point(0, 200) or null falls back to setImageFromURL. A null URL returns without
	 * touching mURL or the current image.
	 */
	public void setImageFromURLWithSize(String url, Point sizeInPixel) {
		if (url == null)
			return;

		mURL = url;

		boolean useImageSize = (sizeInPixel != null && sizeInPixel.x > 0 && sizeInPixel.y > 0);
		if (useImageSize) {
			ImageSize imageSize = new ImageSize(sizeInPixel.x, sizeInPixel.y);
			if (!DISABLE_IMAGE_LOADING_FROM_NET) {
				if (enableImageDisplayApi)
					ImageLoader.getInstance().displayImage(url, new ImageViewAware(mImageView), defaultImageDisplayOptions,
							imageSize, mLoadingListener, null);
				else
					ImageLoader.getInstance().loadImage(url, imageSize, defaultImageDisplayOptions, mLoadingListener);
			}
		} else {
			setImageFromURL(url);
		}
	}

	public void setImageFromURL(String url) {
		if (url == null)
			return;

		mURL = url;
		if (!DISABLE_IMAGE_LOADING_FROM_NET) {
			if (enableImageDisplayApi)
				ImageLoader.getInstance().displayImage(url, mImageView, defaultImageDisplayOptions, mLoadingListener);
			else
				ImageLoader.getInstance().loadImage(url, mLoadingListener);
		}
	}

	// Used to free up memory
	public void clear() {
		mImageView.setImageDrawable(null);
	}

	ImageLoadingListener mLoadingListener = new ImageLoadingListener() {
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			if (allowToShowProgressBar)
				mProgressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			mProgressBar.setVisibility(View.GONE);
			if (delegate != null)
				delegate.ruiImageLoadingFailed(RUIImageViewHolder.this, imageUri);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Drops results for superseded requests: if setImageFromURL("b") ran after "a", a late
			// "a" completion is ignored and leaves the progress bar as it is.
			if (!imageUri.equals(mURL))
				return;
			if (ENABLE_DEBUG)
				mDebugTextView.setText(loadedImage.getWidth() + "X" + loadedImage.getHeight());
			// Override the bitmap density so it is scaled for the configured density
			if (considerDensity) {
				// Example: with density 160 on a 320 dpi screen, the BitmapDrawable built from
				// these resources reports a 100px-wide bitmap as 200px wide.
				loadedImage.setDensity(density);
			}
			// Setting the drawable
			Drawable drawable = new BitmapDrawable(getResources(), loadedImage);
			mImageView.setImageDrawable(drawable);
			mProgressBar.setVisibility(View.GONE);
			if (delegate != null)
				delegate.ruiImageLoadingCompleted(RUIImageViewHolder.this, imageUri);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			mProgressBar.setVisibility(View.GONE);
		}
	};

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (ENABLE_DEBUG) {
			mDebugContainerSizeTextView.setText(w + "X" + h);
		}
	}

	private void initialize() {
		// Passing this as the root attaches the inflated layout as children. The casts below rely
		// on the layout's ids having exactly these view types.
		inflate(getContext(), R.layout.imageview_holder, this);

		mContentView = (RelativeLayout) findViewById(R.id.contentView);
		mImageView = (RUIImageView) mContentView.findViewById(R.id.ruiImageView);
		mProgressBar = (RUIProgressBar) mContentView.findViewById(R.id.imageProgressBar);

		mDebugTextView = (RUITextView) mContentView.findViewById(R.id.debugImageSizeView);

		mDebugContainerSizeTextView = (RUITextView) mContentView.findViewById(R.id.debugContainerSizeTextView);

		if (ENABLE_DEBUG) {
			mContentView.setBackgroundColor(Color.RED);
		}

		// The progress bar stays hidden until onLoadingStarted shows it, and then only when
		// allowToShowProgressBar is set.
		mProgressBar.setVisibility(View.GONE);
	}

	/**
	 * Sets this view, the content view and the image view to the same mode. The view must already
	 * have layout params, since getLayoutParams() is dereferenced directly.
	 */
	public void setWrapContentParams(boolean value) {
		int res = value ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
		this.getLayoutParams().width = res;
		this.getLayoutParams().height = res;

		this.mContentView.getLayoutParams().width = res;
		this.mContentView.getLayoutParams().height = res;

		this.mImageView.getLayoutParams().width = res;
		this.mImageView.getLayoutParams().height = res;

	}

}
