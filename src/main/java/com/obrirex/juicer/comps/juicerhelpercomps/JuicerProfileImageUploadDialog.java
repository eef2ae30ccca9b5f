/*
 * Shows a picked image in a dialog with Cancel and Update buttons and reports the user's choice to
 * a delegate. Callers set the image path, the image Intent and the screen size before the view is
 * built. onCreateView inflates the content into the base dialog, and _initialize then reads those
 * fields to load the bitmap and cap its size. Each button dismisses the dialog first and then
 * notifies the delegate; Update passes back the path and Intent it was given.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.ralrarex.utilities.GenericDefaults;
import com.ralrarex.utilities.MyApplication;
import com.ralrarex.views.RUIGradientButton;
import com.ralrarex.views.RUIImageView;

import java.io.IOException;

public class JuicerProfileImageUploadDialog extends JuicerDialog {

	private Intent mImageData;
	/**
	 * Public, so the caller assigns it directly; if it stays null, the buttons only dismiss the
	 * dialog.
	 */
	public JuicerProfileImageUploadDialogDelegate delegate;

	private ViewGroup mContentView;
	private RUIGradientButton mCancelButton;
	private RUIGradientButton mUploadButton;
	private RUIImageView mUploadComp;

	/**
	 * Starts at (0,0); if setScreenSize is never called, the size cap in _initialize works out to
	 * 0.
	 */
	private Point mScreenSize = new Point();
	private final float PERCENTAGE_FOR_MAX_HEIGHT = (float) 0.7;
	private String mImagePath;

	public interface JuicerProfileImageUploadDialogDelegate {

		public void profileImageCancelButtonClicked(JuicerProfileImageUploadDialog inAlert);

		public void profileImageUploadButtonClicked(JuicerProfileImageUploadDialog inAlert, String imagePath,
				Intent imageData);
	}

	public void setImagePath(String _imagePath) {
		mImagePath = _imagePath;
	}

	public void setImageData(Intent _imageData) {
		mImageData = _imageData;
	}

	/**
	 * Copies the coordinates into this dialog's own Point, so later changes to the caller's Point
	 * have no effect here.
	 */
	public void setScreenSize(Point screenSize) {
		mScreenSize.x = screenSize.x;
		mScreenSize.y = screenSize.y;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		mContentView = (ViewGroup) inflater.inflate(R.layout.cm_profileimageupload_content_view,
				mDialogBaseView.contentView, false);

		mCancelButton = (RUIGradientButton) mContentView.findViewById(R.id.cancelButton);
		mUploadButton = (RUIGradientButton) mContentView.findViewById(R.id.uploadButton);
		mUploadComp = (RUIImageView) mContentView.findViewById(R.id.uploadProfileImage);

		mDialogBaseView.contentView.addView(mContentView);
		mPopUpView.setHeaderTitle("Avatar");
		setCancelable(true);
		_initialize();

		return view;
	}

	private void _initialize() {
		// With no path set, no image is loaded, but both buttons are still configured below.
		if (mImagePath != null) {
			int dim;
			// Phones use the screen height; tablets use the smaller screen side
			if (!GenericDefaults.IS_TABLET) {
				dim = mScreenSize.y;
			} else {
				dim = (mScreenSize.x < mScreenSize.y) ? mScreenSize.x : mScreenSize.y;
			}

			// Example: a phone with a 1080x1920 screen gives dim 1920, so maxSize is (int)(1920 *
			// 0.7) = 1344 pixels on each side.
			int maxSize = (int) (dim * PERCENTAGE_FOR_MAX_HEIGHT);

			try {
				Bitmap myBitmap = MediaStore.Images.Media.getBitmap(MyApplication.getAppContext().getContentResolver(),
						Uri.parse(mImagePath));
				mUploadComp.setImageBitmap(myBitmap);
				// ImageView applies setMaxWidth and setMaxHeight only when adjustViewBounds is on,
				// so this flag is required for the cap; CENTER_INSIDE scales the bitmap down
				// without cropping it.
				mUploadComp.setAdjustViewBounds(true);
				mUploadComp.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				mUploadComp.setMaxWidth(maxSize);
				mUploadComp.setMaxHeight(maxSize);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		mCancelButton.setButtonType(RUIGradientButton.GradientButtonType.GradientButtonTypeGray);
		mCancelButton.getButton().setText("Cancel");
		mCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JuicerProfileImageUploadDialog.this.dismiss();

				if (delegate != null) {
					delegate.profileImageCancelButtonClicked(JuicerProfileImageUploadDialog.this);
				}
			}
		});

		mUploadButton.getButton().setText("Update");
		mUploadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				JuicerProfileImageUploadDialog.this.dismiss();

				if (delegate != null) {
					delegate.profileImageUploadButtonClicked(JuicerProfileImageUploadDialog.this, mImagePath, mImageData);
				}
			}
		});
	}}
