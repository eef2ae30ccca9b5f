/*
 * Builds a table-style list row from an inflated layout holding an image, a main and a detail
 * label, an accessory holder and a separator. Every constructor stores the context, and possibly a
 * style, before calling _initialize. _initialize looks up the children, hooks a listener that
 * hides the image view while it has no drawable, applies the separator flag and arranges the
 * labels for the style. An accessory comes either from a caller's view via setAccessoryView or
 * from setAccessoryType, which builds a checkmark sized from the cell. onSizeChanged rebuilds that
 * checkmark so it follows the cell's dimensions.
 */
package com.ralrarex.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrarex_interfaces.R;

public class RUIListViewCell extends RelativeLayout {

	/**
	 * In setAccessoryType only Checkmark builds a view; None and the remaining values leave the
	 * holder empty, and the remaining values are only logged.
	 */
	public enum RUITableViewCellAccessoryType {
		RUITableViewCellAccessoryNone, // don't show any accessory item (default)
		RUITableViewCellAccessoryDisclosureIndicator,
		RUITableViewCellAccessoryDetailDisclosureButton,
		RUITableViewCellAccessoryCheckmark, // checkmark
		RUITableViewCellAccessoryDetailButton
	}

	/**
	 * Applied once, from _initialize, so changing the style requires a new cell.
	 */
	public enum RUITableViewCellStyle {
		RUITableViewCellStyleDefault, // Only the main label is shown
		RUITableViewCellStyleValue1, // Detail label placed right of the main label
		RUITableViewCellStyleValue2, // Main label placed right of the detail label
		RUITableViewCellStyleSubtitle // Detail label placed below the main label
	}

	protected RelativeLayout mContentView;

	protected RUITextView mTextLabel;

	protected RUITextView mDetailTextLabel;

	protected ImageView mImageView;

	protected RelativeLayout mAccessoryViewHolder;

	protected View mAccessoryView = null;

	/**
	 * Last type requested; onSizeChanged reads it to decide whether to rebuild the checkmark.
	 */
	protected RUITableViewCellAccessoryType mAccessoryType = RUITableViewCellAccessoryType.RUITableViewCellAccessoryNone;

	/**
	 * Boxed flag; it starts false, so _initialize leaves the separator invisible until
	 * showSeparator(true).
	 */
	protected Boolean mShowSeparator = false;

	protected View mSeparator;

	protected Context mContext;

	protected RUITableViewCellStyle mTableViewCellStyle = RUITableViewCellStyle.RUITableViewCellStyleDefault;

	/**
	 * The width always matches the parent and sizeY sets the height in pixels. AbsListView params
	 * are used so a ListView can take the cell directly as a row.
	 */
	public RUIListViewCell(Context context, int sizeX, int sizeY) {
		super(context);
		this.mContext = context;
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizeY);
		this.setLayoutParams(param);
		this._initialize();
	}

	public RUIListViewCell(Context context, int sizeX, int sizeY, RUITableViewCellStyle tableViewCellStyle) {
		super(context);
		this.mContext = context;
		this.mTableViewCellStyle = tableViewCellStyle;
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizeY);
		this.setLayoutParams(param);
		this._initialize();
	}

	/**
	 * Cells built from XML keep the Default style, because nothing here reads a style from attrs.
	 */
	public RUIListViewCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this._initialize();
	}

	public RUIListViewCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		this._initialize();
	}

	public RelativeLayout getContentView() {
		return this.mContentView;
	}

	public ImageView getImageView() {
		return this.mImageView;
	}

	public TextView getTextLabel() {
		return this.mTextLabel;
	}

	public TextView getDetailTextLabel() {
		return this.mDetailTextLabel;
	}

	public View getAccessoryView() {
		return this.mAccessoryView;
	}

	/**
	 * accessoryView must not be null, since addView rejects a null child. mAccessoryType is reset
	 * to none, so a later size change leaves this view in place.
	 */
	public void setAccessoryView(View accessoryView) {

		if (this.mAccessoryView != null)
			this.mAccessoryViewHolder.removeView(this.mAccessoryView);

		this.mAccessoryView = accessoryView;
		this.mAccessoryType = RUITableViewCellAccessoryType.RUITableViewCellAccessoryNone;
		this.mAccessoryViewHolder.addView(accessoryView);
	}

	/**
	 * INVISIBLE rather than GONE, so hiding the separator keeps its layout space and the row
	 * height does not change. A null argument fails on unboxing.
	 */
	public void showSeparator(Boolean bShow) {

		if (bShow) {
			this.mSeparator.setVisibility(VISIBLE);
			this.mShowSeparator = true;
		} else {
			this.mSeparator.setVisibility(INVISIBLE);
			this.mShowSeparator = false;
		}
	}

	public Boolean isSeparatorVisible() {
		return this.mShowSeparator;
	}

	public View getSeparator() {
		return this.mSeparator;
	}

	public void setSeparatorColor(int color) {
		this.mSeparator.setBackgroundColor(color);
	}

	/**
	 * Any current accessory, including one from setAccessoryView, is removed first, so each call
	 * fully replaces the holder's content.
	 */
	public void setAccessoryType(RUITableViewCellAccessoryType accessoryType) {

		if (this.mAccessoryView != null) {
			this.mAccessoryViewHolder.removeView(this.mAccessoryView);
			this.mAccessoryView = null;
		}

		if (this.mAccessoryView == null) {

			this.mAccessoryType = accessoryType;
			switch (this.mAccessoryType) {
			case RUITableViewCellAccessoryCheckmark:
				ImageView tickMark = new ImageView(this.mContext);
				// Sized from the cell: a 400x100 cell gives a 60x80 tick. Before the first layout
				// both sides are 0, which gives a 0x0 tick until onSizeChanged rebuilds it.
				int width = (int) (this.getWidth() * 0.15f);
				int height = (int) (this.getHeight() * 0.8f);
				LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width, height);
				tickMark.setLayoutParams(parms);
				tickMark.setBackgroundResource(R.drawable.tick_mark);
				this.mAccessoryView = tickMark;
				this.mAccessoryViewHolder.addView(this.mAccessoryView);
				break;

			case RUITableViewCellAccessoryNone:
				if (this.mAccessoryView != null) {
					this.mAccessoryViewHolder.removeView(this.mAccessoryView);
					this.mAccessoryView = null;
				}
				break;

			// Some of its other accessories are not handled yet
			case RUITableViewCellAccessoryDisclosureIndicator:
			case RUITableViewCellAccessoryDetailDisclosureButton:
			case RUITableViewCellAccessoryDetailButton:
			default:
				// The type is still stored, so the cell records the request even though the holder
				// stays empty.
				Log.d("Juicer-Android", "Not Handled some cases yet");
				break;
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Rebuilds the checkmark from the new size, e.g. 0x0 at creation becomes 60x80 once the
		// cell is laid out at 400x100. Views from setAccessoryView survive because that method
		// sets the type to None.
		if (this.mAccessoryType == RUITableViewCellAccessoryType.RUITableViewCellAccessoryCheckmark)
			this.setAccessoryType(this.mAccessoryType);
	}

	// ------------------------------------------------------------------------
	// Private Methods
	// ------------------------------------------------------------------------

	private void _initialize() {

		this.setBackgroundColor(Color.TRANSPARENT);

		LayoutInflater mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null root the inflated root's XML layout params are ignored, and addView gives it
		// this RelativeLayout's defaults.
		this.mContentView = (RelativeLayout) mInflater.inflate(R.layout.rui_listview_cell, null);
		this.addView(this.mContentView);
		this.mImageView = (ImageView) this.mContentView.findViewById(R.id.imageView);
		this.mTextLabel = (RUITextView) this.mContentView.findViewById(R.id.textLabel);
		this.mDetailTextLabel = (RUITextView) this.mContentView.findViewById(R.id.detailTextLabel);
		this.mAccessoryViewHolder = (RelativeLayout) this.mContentView.findViewById(R.id.accessoryViewHolder);
		this.mSeparator = this.mContentView.findViewById(R.id.separator);

		OnLayoutChangeListener listner = new OnLayoutChangeListener() {

			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
					int oldRight, int oldBottom) {
				_configureAccordingToImageViewLayout();
			}
		};

		// Re-evaluated on every layout pass of the image view, so setting or clearing its drawable
		// shows or hides it once layout runs again.
		this.mImageView.addOnLayoutChangeListener(listner);
		this.showSeparator(this.mShowSeparator);
		// Uses mTableViewCellStyle, which the style-taking constructor assigns before calling
		// _initialize.
		this._reconfigureAccordingToCellStyle(this.mTableViewCellStyle);
	}

	private void _reconfigureAccordingToCellStyle(RUITableViewCellStyle cellStyle) {

		// Each case adds a rule to the params read from the inflated layout, stacking on whatever
		// positioning the XML already defines. Value1 puts the detail label right of the main
		// label, Subtitle puts it below, and Value2 puts the main label right of the detail label.
		switch (cellStyle) {
		case RUITableViewCellStyleDefault:
			// INVISIBLE keeps the detail label's space in the layout.
			this.mDetailTextLabel.setVisibility(INVISIBLE);
			break;

		case RUITableViewCellStyleValue1:
			RelativeLayout.LayoutParams detailLayoutParams = (RelativeLayout.LayoutParams) this.mDetailTextLabel
					.getLayoutParams();
			detailLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.textLabel);
			this.mDetailTextLabel.setLayoutParams(detailLayoutParams);
			break;

		case RUITableViewCellStyleSubtitle:
			RelativeLayout.LayoutParams detailLayoutParams1 = (RelativeLayout.LayoutParams) this.mDetailTextLabel
					.getLayoutParams();
			detailLayoutParams1.addRule(RelativeLayout.BELOW, R.id.textLabel);
			this.mDetailTextLabel.setLayoutParams(detailLayoutParams1);
			break;

		case RUITableViewCellStyleValue2:
			RelativeLayout.LayoutParams mainLayoutParams = (RelativeLayout.LayoutParams) this.mTextLabel
					.getLayoutParams();
			mainLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.detailTextLabel);
			this.mTextLabel.setLayoutParams(mainLayoutParams);
			break;

		default:
			break;
		}
	}

	private void _configureAccordingToImageViewLayout() {

		// INVISIBLE rather than GONE, so an empty image slot still occupies its space and the
		// labels do not shift.
		Boolean isImageViewLayout = null != this.mImageView.getDrawable();

		if (isImageViewLayout)
			this.mImageView.setVisibility(VISIBLE);
		else
			this.mImageView.setVisibility(INVISIBLE);
	}

}
