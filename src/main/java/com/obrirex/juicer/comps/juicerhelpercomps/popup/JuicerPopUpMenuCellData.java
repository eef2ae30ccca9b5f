/*
 * Holds the display data for one pop-up menu row. A text subclass adds the labels and font size,
 * and a send subclass adds a status LED and a download count. A separate holder keeps the
 * separator positions. Each subclass constructor sets the protected type tag, which
 * getJuicerPopUpMenuCellType returns.
 */
package com.obrirex.juicer.comps.juicerhelpercomps.popup;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;

public class JuicerPopUpMenuCellData {
	
	public enum JuicerPopUpMenuCellDataType {
		JuicerPopUpMenuCellDataTypeNone,
		JuicerPopUpMenuCellDataTypeString,
		JuicerPopUpMenuCellDataTypeSend,
	}
	
	public Drawable imageData = null;
	/**
	 * Default image padding is 10dp left, 15dp top and bottom, and 0 right; it is applied only
	 * when the row shows an image.
	 */
	public Rect imagePadding = new Rect(RUIHelperFunctions.dpToPx(10), RUIHelperFunctions.dpToPx(15), 0, RUIHelperFunctions.dpToPx(15));
	public Boolean active = true;
	public Boolean shouldHighlight = false;
	public Boolean shouldShowCheckMark = false;
	protected JuicerPopUpMenuCellDataType _juicerPopUpMenuCellDataType = JuicerPopUpMenuCellDataType.JuicerPopUpMenuCellDataTypeNone;
	public int inActiveTextColor = Color.DKGRAY;
	
	public JuicerPopUpMenuCellDataType getJuicerPopUpMenuCellType() { return _juicerPopUpMenuCellDataType; }
	
	
	
	public static class JuicerPopUpMenuCellDataString extends JuicerPopUpMenuCellData {
		public String mainText;
		public String detailText;
		
		public final int JUICER_TITLEVIEW_FONT_SIZE = 16;
		/**
		 * Passed to TextView.setTextSize, so the value is in scaled pixels.
		 */
		public float fontSize = JUICER_TITLEVIEW_FONT_SIZE;
		
		public JuicerPopUpMenuCellDataString() {
			fontSize = JUICER_TITLEVIEW_FONT_SIZE; 
			_juicerPopUpMenuCellDataType = JuicerPopUpMenuCellDataType.JuicerPopUpMenuCellDataTypeString;
		}
	}
	
	public static class JuicerPopUpMenuCellDataSend extends JuicerPopUpMenuCellDataString {
		
		public enum JuicerPopUpMenuCellDataSendStatusIndicator {
			Active,
			Inactive
		}
		
		/**
		 * Starts as Inactive, so a send row shows the grey LED and dark gray text until it is set
		 * to Active.
		 */
		public JuicerPopUpMenuCellDataSendStatusIndicator statusIndicator = JuicerPopUpMenuCellDataSendStatusIndicator.Inactive;
		public int activeDownloadCount;
		public String userInfo;
	
		public JuicerPopUpMenuCellDataSend() {
			_juicerPopUpMenuCellDataType = JuicerPopUpMenuCellDataType.JuicerPopUpMenuCellDataTypeSend;
		}	
	}
	
	
	public static class JuicerPopUpMenuCellDataSeparator {
		/**
		 * Indices of rows whose following row shows a separator; the list starts empty.
		 */
		public ArrayList<Integer> separatorIndices = null;
		public JuicerPopUpMenuCellDataSeparator() {
			separatorIndices = new ArrayList<Integer>();
		}
	}
}
