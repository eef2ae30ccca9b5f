/*
 * Hosts RUIMediaPreviewComp full screen. It reads a parcelable MediaPreviewInfo from the
 * "MediaPreviewInfo" extra, forces isFullScreen, shows the preview with match-parent sizing, and
 * finishes when the component asks to leave full screen.
 */
package com.ralrarex.views;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.ralrarex_interfaces.R;

public final class RUIMediaPreviewActivity extends Activity implements RUIMediaPreviewComp.RUIMediaPreviewCompScreenDelegate {

	private RUIMediaPreviewComp mMediaPreviewComp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_media_preview);

		this.mMediaPreviewComp = (RUIMediaPreviewComp) findViewById(R.id.mediaPreviewComp);
		this.mMediaPreviewComp.screenDelegate = this;

		// The key must match the one the caller used. A missing extra yields null, which takes the
		// toast branch.
		RUIMediaPreviewComp.MediaPreviewInfo previewInfo = (RUIMediaPreviewComp.MediaPreviewInfo) getIntent().getParcelableExtra("MediaPreviewInfo");

		if (this.mMediaPreviewComp != null && previewInfo != null) {
			previewInfo.isFullScreen = true;
			this.mMediaPreviewComp.showMediaPreview(previewInfo);
			this.mMediaPreviewComp.setWrapContentParams(false);
		} else {
			// Only a toast is shown and the activity stays open, showing whatever the layout holds
			// without a preview.
			Toast.makeText(RUIMediaPreviewActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void ruiMediaPreviewCompExitFullScreenForImagePreview(RUIMediaPreviewComp sender) {
		// Closing this activity is how leaving full screen is carried out.
		finish();
	}

	@Override
	public boolean ruiMediaPreviewCompClickOnMediaHasTodoDefaultActions(RUIMediaPreviewComp sender) {
		return true;
	}

	@Override
	public void finish() {
		super.finish();

	}
}
