/*
 * Builds an equal-sized grid of FrameLayout cells inside an inflated layout that also holds a
 * footer, then places caller views into those cells. Item count, column count, spacing and footer
 * height come from the constructor or XML attributes and must be set before initialization, which
 * inflates the layout and builds the grid. The grid is a horizontal row of vertical column
 * layouts, each holding one cell per row. Cells are recorded column by column, and setArrayOfView
 * fills them in that order. setTotalItemsAndTotalColumns clears and rebuilds the grid.
 */
package com.ralrarex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex_interfaces.R;

import java.util.ArrayList;

public class RUICollageView extends RUIGradientBorderRelativeLayout {
	/**
	 * When true, cells get a green background and the debug text view shows how many views were
	 * passed and how many were placed.
	 */
	private boolean ENABLE_DEBUG = false;

	/**
	 * Defaults of 5dp apply only to the programmatic constructor; the attribute constructors
	 * overwrite both with the attribute value, or 0 when it is absent.
	 */
	public int verticalSpacing = RUIHelperFunctions.dpToPx(5);
	public int horizontalSpacing = RUIHelperFunctions.dpToPx(5);

	protected int mTotalNumberOfItems;
	protected int mCol;

	private int mFooterViewHeight;
	private ArrayList<View> mArrayOfView;
	/**
	 * Cells in column-major order: all rows of column 0, then all rows of column 1, and so on.
	 */
	private ArrayList<FrameLayout> mArrayOfFrameLayout;
	private LinearLayout mHolderView;
	private RelativeLayout mFooterView;
	private RUITextView mDebugTextView;

	/**
	 * Fields are assigned before initialization because building the grid and sizing the footer
	 * read them.
	 */
	public RUICollageView(Context context, int totalNumberOfItems,
			int numberOfItemsInRow, int footerViewHeight)

	{
		super(context);
		this.mTotalNumberOfItems = totalNumberOfItems;
		this.mCol = numberOfItemsInRow;
		mFooterViewHeight = footerViewHeight;
		this._initializeRUICollageView();
	}

	/**
	 * With no attributes, both counts default to 0, which yields no columns and so no cells.
	 */
	public RUICollageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RUICollageViewFlowIndicattor);
		this.mTotalNumberOfItems = a.getInteger(
				R.styleable.RUICollageViewFlowIndicattor_totalNumberOfItems, 0);
		this.mCol = a.getInteger(
				R.styleable.RUICollageViewFlowIndicattor_numberOfItemsInRow, 0);
		this.mFooterViewHeight = (int) a.getDimension(
				R.styleable.RUICollageViewFlowIndicattor_footerViewHeight, 0);
		this.verticalSpacing = (int) a.getDimension(
				R.styleable.RUICollageViewFlowIndicattor_verticalSpacing, 0);
		this.horizontalSpacing = (int) a.getDimension(
				R.styleable.RUICollageViewFlowIndicattor_horizontalSpacing, 0);
		a.recycle();
		this._initializeRUICollageView();
	}

	public RUICollageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RUICollageViewFlowIndicattor);
		this.mTotalNumberOfItems = a.getInteger(
				R.styleable.RUICollageViewFlowIndicattor_totalNumberOfItems, 0);
		this.mCol = a.getInteger(
				R.styleable.RUICollageViewFlowIndicattor_numberOfItemsInRow, 0);
		this.mFooterViewHeight = (int) a.getDimension(
				R.styleable.RUICollageViewFlowIndicattor_footerViewHeight, 0);
		this.verticalSpacing = (int) a.getDimension(
				R.styleable.RUICollageViewFlowIndicattor_verticalSpacing, 0);
		this.horizontalSpacing = (int) a.getDimension(
				R.styleable.RUICollageViewFlowIndicattor_horizontalSpacing, 0);
		a.recycle();
		this._initializeRUICollageView();
	}

	// ================================================================================
	// Public methods
	// ================================================================================

	public void setArrayOfView(ArrayList<View> theArrayOfView) {
		this.mArrayOfView = theArrayOfView;
		int i = 0;
		// The loop runs over cells, not views. Views beyond the cell count are ignored, and the
		// loop stops early if views run out. For example, with 6 cells and 4 views, cells 0 to 3
		// are filled and i ends at 4.
		for (FrameLayout viewToOverlay : this.mArrayOfFrameLayout) {
			if (i >= this.mArrayOfView.size())
				break;
			View tempView = this.mArrayOfView.get(i);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);
			tempView.setLayoutParams(params);
			viewToOverlay.addView(tempView);
			i += 1;
		}

		if (ENABLE_DEBUG) {
			this.mDebugTextView.setText("Count: " + theArrayOfView.size()
					+ " Exist :" + i);
		}
	}

	public ArrayList getArrayOfView() {
		return mArrayOfView;
	}

	/**
	 * The view is added only if the footer exists, and it is stretched to fill the footer.
	 */
	public void setFooterView(View theView) {
		if (mFooterView != null) {
			RelativeLayout.LayoutParams viewLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);

			theView.setLayoutParams(viewLayoutParams);
			mFooterView.addView(theView);
		}
	}

	// ================================================================================
	// Private Methods
	// ================================================================================

	private void _initializeRUICollageView()

	{

		// Inflating with this as the root attaches the layout here, so the findViewById calls
		// below can locate footerView, holderView and debugTextView.
		this.inflate(this.getContext(), R.layout.rui_collage_view, this);

		this.mFooterView = (RelativeLayout) this.findViewById(R.id.footerView);

		this.mFooterView.getLayoutParams().height = mFooterViewHeight;

		this.mArrayOfFrameLayout = new ArrayList<FrameLayout>();

		this.mHolderView = (LinearLayout) this.findViewById(R.id.holderView);
		this.mHolderView.setClipToPadding(true);
		this.mHolderView.setClipChildren(true);

		this.mHolderView.setOrientation(LinearLayout.HORIZONTAL);

		// The weight sum equals the column count and each column has weight 1, so the columns
		// share the width equally.
		this.mHolderView.setWeightSum(this.mCol);

		this.setupCollageView();

		this.mDebugTextView = (RUITextView) this
				.findViewById(R.id.debugTextView);

	}

	/**
	 * After clear, setArrayOfView places nothing until the grid is rebuilt.
	 */
	public void clear() {
		
		this.mHolderView.removeAllViews();
		this.mArrayOfFrameLayout.clear();
	}

	/**
	 * Rebuilding discards the old cells, so views must be passed to setArrayOfView again to
	 * appear.
	 */
	public void setTotalItemsAndTotalColumns(int totalItem, int totalCol) {
		this.mTotalNumberOfItems = totalItem;
		this.mCol = totalCol;
		this.mHolderView.setWeightSum(this.mCol);
		this.setupCollageView();

	}

	/**
	 * The grid always has mCol times the row count cells, which can exceed the item count. For
	 * example, 5 items in 2 columns gives 3 rows and 6 cells.
	 */
	private void setupCollageView() {
		clear();
		int totalRow = _getNumberOfRows(mTotalNumberOfItems, mCol);
		for (int i = 0; i < mCol; i++) {
			LinearLayout horizontalView = new LinearLayout(getContext());
			horizontalView.setClipToPadding(true);

			LinearLayout.LayoutParams horizontalViewLayoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			// Only columns before the last get a right margin, so the spacing appears between
			// columns and not after the last one.
			if (i != mCol - 1) {
				horizontalViewLayoutParam.setMargins(0, 0, horizontalSpacing, 0);
			}

			horizontalView.setLayoutParams(horizontalViewLayoutParam);

			horizontalView.setOrientation(LinearLayout.VERTICAL);
			horizontalViewLayoutParam.weight = 1f;

			horizontalView.setWeightSum(totalRow);
			// берет общий контейнер и добавляет фрагменты
			mHolderView.addView(horizontalView);
			horizontalView.setWeightSum(totalRow);
			for (int j = 0; j < totalRow; j++) {
				FrameLayout verticalView = new FrameLayout(getContext());
				if (ENABLE_DEBUG)
					verticalView.setBackgroundColor(Color.GREEN);
				verticalView.setClipToPadding(true);

				LinearLayout.LayoutParams verticalViewLayoutParam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

				// Likewise, only rows above the last get a bottom margin.
				if (j != totalRow - 1) {
					verticalViewLayoutParam.setMargins(0, 0, 0,
							verticalSpacing);
				}

				verticalViewLayoutParam.weight = 1f;

				verticalView.setLayoutParams(verticalViewLayoutParam);

				horizontalView.addView(verticalView);

				mArrayOfFrameLayout.add(verticalView);

			}

		}
	}

	/**
	 * Returns 0 if either count is 0. One column gives one row per item, and columns at or above
	 * the item count give a single row. Otherwise the result is rounded up, so 7 items in 3
	 * columns gives ceil(2.33) = 3 rows.
	 */
	private int _getNumberOfRows(int numItem, int numCol) {

		int numOfRows = 0;
		// num items should have some value
		if (numItem != 0 && numCol != 0) {
			if (numCol == 1) {
				numOfRows = numItem;
			} else if (numCol >= numItem) {
				numOfRows = 1;
			} else {
				numOfRows = (int) Math.ceil((double) numItem / numCol);
			}
		}
		return numOfRows;
	}

}
