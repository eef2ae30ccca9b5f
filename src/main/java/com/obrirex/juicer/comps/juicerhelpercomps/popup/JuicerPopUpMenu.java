/*
 * Shows a scrolling pop-up list of menu rows built from cell-data objects and passes taps on to a
 * delegate. A private adapter reads the current cell-data list and separator settings each time it
 * binds a row. Each setter therefore only swaps a field and calls notifyDataSetChanged to rebind
 * the visible rows. getView reuses or builds a JuicerPopUpMenuCell, then assignProperties fills in
 * its text, image, separator and accessory from the data. Item clicks go through an inner listener
 * that forwards the row position to the delegate.
 */
package com.obrirex.juicer.comps.juicerhelpercomps.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.jalvero.atableview.internal.ATableViewCellAccessoryView;
import com.jalvero.atableview.view.ATableViewCell;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;

public class JuicerPopUpMenu extends ListView {
	
	
	private final static int MAX_HEIGHT_PHONE_IN_PX = RUIHelperFunctions.dpToPx(300);
	private final static int MAX_HEIGHT_TABLET_IN_PX = RUIHelperFunctions.dpToPx(400);
	
	
	private JuicerPopUpMenuAdapter mAdapter;
	/**
	 * Receives row taps; it may stay null, and taps are then ignored.
	 */
	public JuicerPopUpMenuDelegate delegate;
	
	public interface JuicerPopUpMenuDelegate {
		public void juicerPopUpMenuClickedOnCell(JuicerPopUpMenu popUpMenu, int cellIndex);
	}
	public ArrayList<JuicerPopUpMenuCellData> selectedCellIndices = null;

	/**
	 * Row height in dp, defaulting to 44; it is converted to pixels only when getView builds a new
	 * cell.
	 */
	private int mItemHeightInDP = 44;
	public int getItemHeightInDP() {
		return mItemHeightInDP;
	}
	/**
	 * Stores the height and rebinds; rows that already exist keep the pixel height they were built
	 * with, because only freshly created cells get layout params.
	 */
	public void setItemHeightInDP(int itemHeightInDP) {
		mItemHeightInDP = itemHeightInDP;
		_reloadData();
	}
	
	/**
	 * Rows to show, read directly by the adapter; the list is stored, not copied, so later edits
	 * to it appear once reloadData is called.
	 */
	private ArrayList<JuicerPopUpMenuCellData> mPopUpMenuCellsData = null;
	/**
	 * Optional separator settings; when null, no row gets a visible separator.
	 */
	private JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSeparator mPopUpMenuCellSeparatorData = null;
	
	public void setPopUpMenuCellsData(ArrayList<JuicerPopUpMenuCellData> popUpMenuCellsData, JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSeparator popUpMenuCellSeparatorData) {
		mPopUpMenuCellsData = popUpMenuCellsData;
		mPopUpMenuCellSeparatorData = popUpMenuCellSeparatorData;
		_reloadData();
	}
	
	public void setPopUpMenuCellsData(ArrayList<JuicerPopUpMenuCellData> popUpMenuCellsData) {
		mPopUpMenuCellsData = popUpMenuCellsData;
		_reloadData();
	}
	public ArrayList<JuicerPopUpMenuCellData> getPopUpMenuCellsData() {
		return mPopUpMenuCellsData;
	}
	

	public void setPopUpMenuCellSeparatorData(JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSeparator popUpMenuCellSeparatorsData) {
		mPopUpMenuCellSeparatorData = popUpMenuCellSeparatorsData;
		_reloadData();
	}
	public JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSeparator getPopUpMenuCellSeparatorData() {
		return mPopUpMenuCellSeparatorData;
	}
	
	
	public void reloadDataAndScrollIndex(int cellIndex) {
		_reloadData();
	}
	
	/**
	 * Every setter funnels through here; it relies on mAdapter, which each constructor creates
	 * before any setter can run.
	 */
	private void _reloadData() {
		mAdapter.notifyDataSetChanged();
	}

	public void reloadData() {
		_reloadData();
	}
	
	public JuicerPopUpMenu(Context context) {
		super(context);
    	// The list's own dividers are turned off because each row draws its own separator line.
    	setDividerHeight(0);
		_juicerPopUpInitialize();
	}
	
	public JuicerPopUpMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
    	setDividerHeight(0);
		_juicerPopUpInitialize();
	}
	
	public JuicerPopUpMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
    	setDividerHeight(0);
		_juicerPopUpInitialize();
	}
	
	
	private void _juicerPopUpInitialize() {
		this.selectedCellIndices = new ArrayList<JuicerPopUpMenuCellData>();
	    this.setOnItemClickListener(new JuicerPopUpMenuClickListener());
	    // Single-choice mode lets the list keep one row checked at a time.
	    this.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mAdapter = new JuicerPopUpMenuAdapter();
		setAdapter(mAdapter);
	}
	

	private class JuicerPopUpMenuAdapter extends BaseAdapter {
		
		public JuicerPopUpMenuAdapter() {
		}

		/**
		 * An unset list counts as empty, so the menu shows no rows instead of failing.
		 */
		public int getCount() { return mPopUpMenuCellsData != null ? mPopUpMenuCellsData.size() : 0; }
		public Object getItem(int i) { return mPopUpMenuCellsData.get(i); }
		public long getItemId(int i) { return i; }
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every item must be a JuicerPopUpMenuCellDataString or one of its subclasses; any
			// other cell-data type makes this cast throw ClassCastException.
			JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString popUpData = (JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString)mPopUpMenuCellsData.get(position);
			JuicerPopUpMenuCell cell = null;
			// A new cell gets the Value1 style, a full-width height from mItemHeightInDP, and a
			// centred count label as its accessory when the data is a send row; a recycled cell is
			// reused as it is and only rebound below.
			if(convertView == null) {
				cell = new JuicerPopUpMenuCell(ATableViewCell.ATableViewCellStyle.Value1, "Default", getContext());
				if ( popUpData instanceof JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend) {
					TextView countLabel = new TextView(getContext());
					countLabel.setGravity(Gravity.CENTER);
					cell.setAccessoryView(countLabel);
				}
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, RUIHelperFunctions.dpToPx(mItemHeightInDP));
				cell.setLayoutParams(layoutParams);
			} else {
				cell = (JuicerPopUpMenuCell) convertView;				
			}
			this.assignProperties(position, cell, popUpData);
			return cell;
		}
		
		/**
		 * Sets every visual property on each call, because a recycled cell still carries the
		 * previous row's text colour, image and separator state.
		 */
		private void assignProperties(int position, JuicerPopUpMenuCell cell, JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString popUpData) {
			// The text colour starts as blue; an inactive send row replaces it with dark gray
			// further down.
			int textColor = JuicerTextView.getColorForType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultBlue);
			cell.getTextLabel().setTextColor(textColor);
			cell.getTextLabel().setText(popUpData.mainText);
			cell.getTextLabel().setTextSize(popUpData.fontSize);
			cell.getDetailTextLabel().setText(popUpData.detailText);
			cell.getImageView().setImageDrawable(popUpData.imageData);
			cell.getTextLabel().setHorizontalFadingEdgeEnabled(true);
			
			boolean putSeparator = false;
			if (mPopUpMenuCellSeparatorData !=null && mPopUpMenuCellSeparatorData.separatorIndices != null) {
				for (Integer iVal : mPopUpMenuCellSeparatorData.separatorIndices) {
					// A separator index marks the row after it: with separatorIndices {2}, the
					// cell at position 3 shows the line, and position 0 can never show one.
					if (iVal+1 == position) {
						putSeparator = true;
						break;
					}
				}
			}
			if (putSeparator) {
				cell.enableSeparators(true);
			} else {
				cell.enableSeparators(false);
			}
		
			boolean hasImage = false;
			// Send rows show their download count in the accessory label and an LED image for
			// their status; other rows get a checkmark accessory or none.
			if ( popUpData instanceof JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend) {
				View textView = cell.getAccessoryView();
				JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend sendPopUpData = (JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend) popUpData;
				// The count is written only when the cell's accessory is a TextView, which getView
				// adds only when it first builds a cell for send data.
				if (textView != null && textView instanceof TextView) {
					String strCount = "" + ((JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSend)popUpData).activeDownloadCount;
					((TextView) textView).setText(strCount);
					((TextView) textView).setTextColor(textColor);
					// Active shows the blue LED; Inactive shows the grey LED and turns both the
					// count and the main text dark gray. Either LED replaces any drawable set from
					// imageData above.
					switch (sendPopUpData.statusIndicator) {
						case Active:
							cell.getImageView().setImageResource(R.drawable.led_indicator_blue_big);
							hasImage = true;
						break;
						case Inactive:
							cell.getImageView().setImageResource(R.drawable.led_indicator_grey_big);
							textColor = JuicerTextView.getColorForType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultDarkGray);
							((TextView) textView).setTextColor(textColor);
							cell.getTextLabel().setTextColor(textColor);
							hasImage = true;
						break;
						default:
							break;
					}
				}
			}
			else if (popUpData.shouldShowCheckMark) {
				cell.setAccessoryType(ATableViewCellAccessoryView.ATableViewCellAccessoryType.Checkmark);
			} else {
				cell.setAccessoryType(ATableViewCellAccessoryView.ATableViewCellAccessoryType.None);
			}
			
			// Padding is applied when the data supplied a drawable or an LED was set; the default
			// gives 10dp left and 15dp top and bottom.
			if (popUpData.imageData != null || hasImage) {
				cell.getImageView().setPadding(popUpData.imagePadding.left, popUpData.imagePadding.top, popUpData.imagePadding.right, popUpData.imagePadding.bottom);
			}
		}
	}
	
	
	/**
	 * Forwards the tapped position, which is also the index into mPopUpMenuCellsData, since the
	 * adapter maps positions straight onto that list.
	 */
	private class JuicerPopUpMenuClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
			if (delegate != null) {			
				delegate.juicerPopUpMenuClickedOnCell((JuicerPopUpMenu)parent, position);
			}
		}
	}
}
