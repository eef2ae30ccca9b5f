package com.obrirex.juicer.comps.juicerhelpercomps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUp;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenu;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenuCellData;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpView;
import com.milelia.quickaction.QuickAction;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;
import java.util.List;

/**
 * JuicerDropDown.java .
 */
public class JuicerDropDown extends RelativeLayout implements JuicerPopUpMenu.JuicerPopUpMenuDelegate {

    /**
     * The Juicer drop down delegate.
     */
    public JuicerDropDownDelegate delegate;

    /**
     * The Popup state.
     */
    // Hanldes if user clics on the popup and decides to dismiss.
    public JuicerDropDownPopUpStateDelegate popUpStateDelegate;

    /**
     * Whether the popup may be shown even when there are no entries.
     */
    public boolean allowToShowEmptyDropDown;

    /**
     * The JuicerDropDown allow to show even if there is a single entry in the dropdown array.
     */
    public boolean allowToShowSingleContent;

    /**
     * The DropDown button.
     */
    private JuicerDropDownButton mDropDownButton;

    /**
     * The DropDown popup.
     */
    private JuicerPopUp mPopUp;

    /**
     * The PopUp View.
     */
    private JuicerPopUpView mPopUpView;

    /**
     * The JuicerPopUp Menu.
     */
    private JuicerPopUpMenu mPopUpMenu;

    /**
     * The Array of popup menu cells data.
     */
    private ArrayList<JuicerPopUpMenuCellData> mArrayOfPopUpMenuCellsData;

    /**
     * The DropDown array of strings.
     */
    private List<String> mDropDownArrayOfStrings;

    /**
     * The List of separator indices.
     */
    private List<Integer> mDropDownSeparatorIndices;

    /**
     * The DropDown array of image ids.
     */
    private List<Integer> mDropDownArrayOfImageIds;

    /**
     * The custom title to override  normal dropdown behaviour.
     */
    private String mCustomTitleName;

    /**
     * The Should show drop down indicator. default is true.
     */
    private boolean mShouldShowDropDownIndicator;

    /**
     * The Need background gradient.
     */
    private boolean mNeedBackgroundGradient;

    /**
     * The Previous selected index in the drop down.
     */
    private int mPreviousSelectionIndex;

    /**
     * The Selected index in the drop down.
     */
    private int mSelectedIndex;

    /**
     * The Top color of the dropdown button.
     */
    private int mTopColor;

    /**
     * The Bottom color of the dropdown button.
     */
    private int mBottomColor;


    /**
     * Instantiates a new Juicer drop down.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public JuicerDropDown(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor funnels into the same initializer, so the button and popup exist
        // whichever one the layout inflater or caller picks.
        _initializeJuicerDropDown();
    }

    /**
     * Instantiates a new Juicer drop down.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public JuicerDropDown(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        _initializeJuicerDropDown();
    }

    /**
     * Instantiates a new Juicer drop down.
     *
     * @param context the context
     */
    public JuicerDropDown(Context context) {
        super(context);
        _initializeJuicerDropDown();
    }

    /**
     * Set Array of Strings for init.
     *
     * @param arrayOfStrings   the array of strings
     * @param separatorIndices the separator indices
     */
    public void setDropDownArrayOfStrings(List<String> arrayOfStrings, List<Integer> separatorIndices) {
        // Cells are rebuilt from scratch on every call, so entries from an earlier list never
        // linger.
        this.mArrayOfPopUpMenuCellsData.clear();
        mDropDownArrayOfStrings = arrayOfStrings;
        mDropDownSeparatorIndices = separatorIndices;

        // Add the separators
        JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSeparator cellDataSeperator = new JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataSeparator();
        // separatorIndices must be an ArrayList or null; any other List implementation fails this
        // cast.
        cellDataSeperator.separatorIndices = (ArrayList) separatorIndices;

        // A null list is treated as empty: no cells are built and the button is hidden below.
        int totalCount = 0;
        if (arrayOfStrings != null) {
            totalCount = arrayOfStrings.size();
        }
        for (int i = 0; i < totalCount; i++) {
            JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString cellDataString = new JuicerPopUpMenuCellData.JuicerPopUpMenuCellDataString(); //My normal cells
            cellDataString.mainText = arrayOfStrings.get(i);

            // Image ids set earlier are applied here; a shorter id list leaves the remaining cells
            // without images, and an id of 0 means no image for that cell.
            if (mDropDownArrayOfImageIds != null && i < mDropDownArrayOfImageIds.size()) {
                int imageId = mDropDownArrayOfImageIds.get(i);
                if (imageId != 0) {
                    cellDataString.imageData = getResources().getDrawable(imageId);
                }

            }

            mArrayOfPopUpMenuCellsData.add(cellDataString);
        }
        mPopUpMenu.setPopUpMenuCellsData(mArrayOfPopUpMenuCellsData, cellDataSeperator);


        // INVISIBLE rather than GONE, so an empty dropdown still keeps its space in the layout.
        if (arrayOfStrings != null && arrayOfStrings.size() > 0) {
            mDropDownButton.setVisibility(View.VISIBLE);
        } else {
            mDropDownButton.setVisibility(View.INVISIBLE);
        }

        boolean showIndicator;
        // The indicator needs the flag set and either two or more entries or
        // allowToShowSingleContent; the flag is read now, so set it before this method.
        if (mShouldShowDropDownIndicator && (totalCount > 1 || (allowToShowSingleContent))) { //If there is only one data on the DropDown
            showIndicator = true;
        } else {
            showIndicator = false;
        }
        if (showIndicator) {
            mDropDownButton.setShouldShowDropDownIndicator(true);

        } else {
            mDropDownButton.setShouldShowDropDownIndicator(false);
        }

    }

    /**
     * Sets the array of image ids separately.
     *
     * @param dropDownArrayOfImageIds the drop down array of image ids
     */
    public void setDropDownArrayOfImageIds(List<Integer> dropDownArrayOfImageIds) {
        // Applies ids to cells that already exist; the list must not be null. An id of 0 leaves
        // that cell's current image unchanged rather than clearing it.
        mDropDownArrayOfImageIds = dropDownArrayOfImageIds;
        ArrayList<JuicerPopUpMenuCellData> popUpMenuCellData = this.mPopUpMenu.getPopUpMenuCellsData();
        int i = 0;
        for (JuicerPopUpMenuCellData cellData : popUpMenuCellData) {
            if (i < mDropDownArrayOfImageIds.size()) {
                int imageid = mDropDownArrayOfImageIds.get(i);
                if (imageid != 0) {
                    cellData.imageData = getResources().getDrawable(imageid);
                }

            }
            i++;
        }

        // Reload so the menu redraws with the new images.
        this.mPopUpMenu.reloadData();
    }


    /**
     * To set the selected index on the dropdown.
     *
     * @param index the index
     */
    public void setSelectedIndex(int index) {

        // A negative index only clears the menu highlight; the button title and image are left as
        // they are.
        if (index < 0) {
            _setSelectedIndexForJuicerPopUpMenu(index);
        }


        // A non-negative index needs the string list set and is ignored while it is empty. Without
        // a custom title it must also be below the list size.
        if (index >= 0 && mDropDownArrayOfStrings.size() > 0) {
            if (mCustomTitleName != null) {
                mDropDownButton.getTextView().setText(mCustomTitleName);
            } else {
                //Set the correct title of the DropDown
                mDropDownButton.getTextView().setText(mDropDownArrayOfStrings.get(index));
            }


            if (mDropDownArrayOfImageIds != null && index < mDropDownArrayOfImageIds.size()) {
                // Slot 0 is the left drawable; slot 2 holds the indicator arrow and is written
                // back unchanged. An id of 0 keeps the left image from the previous selection.
                Drawable mTextViewCompoundDrawables[] = mDropDownButton.getTextView().getCompoundDrawables();
                int imageDrawableIndex = mDropDownArrayOfImageIds.get(index);
                if (imageDrawableIndex != 0) {
                    mTextViewCompoundDrawables[0] = getResources().getDrawable(imageDrawableIndex);
                }
                mDropDownButton.getTextView().setCompoundDrawablesWithIntrinsicBounds(mTextViewCompoundDrawables[0], mTextViewCompoundDrawables[1], mTextViewCompoundDrawables[2], mTextViewCompoundDrawables[3]);

            }


            _setSelectedIndexForJuicerPopUpMenu(index);
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }


    /**
     * To Override the dropDownTitle name. Note:When nullifying the custom title, be sure to call setSelectedIndex() method.
     *
     * @param customTitleName the custom title name
     */
    public void setCustomTitleName(String customTitleName) {
        // A non-null title forces the button visible even when there are no entries.
        mCustomTitleName = customTitleName;
        if (mCustomTitleName != null) {
            mDropDownButton.setVisibility(View.VISIBLE);
            mDropDownButton.getTextView().setText(mCustomTitleName);
        }
    }

    public String getCustomTitle() {
        return mCustomTitleName;
    }


    /**
     * To get the previously selected index of the drop down menu.
     *
     * @return the previous selection index
     */
    public int getPreviousSelectionIndex() {
        return mPreviousSelectionIndex;
    }

    /**
     * Gets text view.
     *
     * @return the text view
     */
    public JuicerTextView getTextView() {
        return mDropDownButton.getTextView();
    }

    /**
     * To show or hide the drop down indicator.
     *
     * @param shouldShowDropDownIndicator the should show drop down indicator
     */
// Call this function before call the seDropDownARrayOfStrings
    public void setShouldShowDropDownIndicator(boolean shouldShowDropDownIndicator) {
        // Applied at once regardless of entry count; the next setDropDownArrayOfStrings call
        // re-applies the count rule.
        mShouldShowDropDownIndicator = shouldShowDropDownIndicator;
        mDropDownButton.setShouldShowDropDownIndicator(mShouldShowDropDownIndicator);
    }

    /**
     * Set should need background gradient.
     *
     * @param needBackgroundGradient the need background gradient
     */
    public void setNeedBackgroundGradient(boolean needBackgroundGradient) {
        mNeedBackgroundGradient = needBackgroundGradient;
        mDropDownButton.setNeedBackgroundGradient(mNeedBackgroundGradient);
    }


    /**
     * Sets top color for the drawable Gradient.
     *
     * @param topColor the top color
     */
    public void setTopColor(int topColor) {
        mTopColor = topColor;
        // Rebuilds the gradient so the new color shows; with the gradient off, the color is only
        // stored until it is enabled.
        mDropDownButton.setNeedBackgroundGradient(mNeedBackgroundGradient);
    }


    /**
     * Sets bottom color for the drawable Gradient.
     *
     * @param bottomColor the bottom color
     */
    public void setBottomColor(int bottomColor) {
        mBottomColor = bottomColor;
        mDropDownButton.setNeedBackgroundGradient(mNeedBackgroundGradient);
    }


    /**
     * juicerPopUpMenuClickedOnCell.
     *
     * @param popupMenu The Pop Up Menu
     * @param cellPos   The Cell Index Clicked
     */
    @Override
    public void juicerPopUpMenuClickedOnCell(JuicerPopUpMenu popupMenu, int cellPos) {
        // Selection is updated before the delegate runs, so getSelectedIndex and
        // getPreviousSelectionIndex already reflect the click.
        setSelectedIndex(cellPos);

        if (delegate != null) {
            delegate.juicerDropDownMenuSelectionChanged(this);
        }
        mPopUp.dismiss();

    }


    // Private Functions
    private void _initializeJuicerDropDown() {

        // Initialize all private variables
        mDropDownButton = null;
        mPopUp = null;
        mPopUpView = null;
        mPopUpMenu = null;

        mArrayOfPopUpMenuCellsData = new ArrayList<JuicerPopUpMenuCellData>();

        popUpStateDelegate = null;
        allowToShowEmptyDropDown = false;
        allowToShowSingleContent = false;

        mDropDownArrayOfStrings = null;
        mDropDownSeparatorIndices = null;
        mDropDownArrayOfImageIds = null;

        mCustomTitleName = null;
        mShouldShowDropDownIndicator = true;
        mNeedBackgroundGradient = true;

        // Some default values
        mPreviousSelectionIndex = -1;
        mSelectedIndex = -1;
        mTopColor = Color.rgb(30, 35, 48);
        mBottomColor = Color.rgb(17, 20, 31);

        // Constructed inside this initializer, so the inner button reads this instance's fields.
        mDropDownButton = new JuicerDropDownButton(getContext());
        mDropDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single entry opens the popup only when allowToShowSingleContent is set; an
                // empty list opens it only through that flag too.
                if (allowToShowSingleContent || (mDropDownArrayOfStrings != null && mDropDownArrayOfStrings.size() > 1)) {
                    _showDropDown(true);

                }

            }
        });

        LayoutParams ribbonTabsLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mDropDownButton.setLayoutParams(ribbonTabsLayoutParams);
        addView(mDropDownButton);


        // The button's own init shows the arrow because the flag defaults to true; hide it until
        // entries arrive.
        mDropDownButton.setShouldShowDropDownIndicator(false);

        mPopUpMenu = new JuicerPopUpMenu(getContext());
        LayoutParams menuLayParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mPopUpMenu.setLayoutParams(menuLayParams);
        // Cell taps are routed to juicerPopUpMenuClickedOnCell.
        mPopUpMenu.delegate = this;

        // The popup is a fixed 300dp wide, independent of the button width.
        int width = RUIHelperFunctions.dpToPx(300);
        mPopUpView = new JuicerPopUpView(getContext(), width, LayoutParams.WRAP_CONTENT);
        mPopUpView.setBodyView(mPopUpMenu);

        mPopUp = new JuicerPopUp(getContext());
        mPopUp.addCustomView(mPopUpView);

        // The delegate is read at dismiss time, so it may be assigned after construction.
        mPopUp.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popUpStateDelegate != null) {
                    popUpStateDelegate.juicerDropDownPopUpOnDismiss(JuicerDropDown.this);
                }
            }
        });
    }


    private void _setSelectedIndexForJuicerPopUpMenu(int index) {
        // Recorded on every call, including deselection: selecting 2 then 5 gives previous 2,
        // selected 5; then -1 gives previous 5, selected -1.
        mPreviousSelectionIndex = mSelectedIndex;
        mSelectedIndex = index;


        if (index < 0) {  //Deselect the seleted cell

            // The list holds cell data objects, not indices.
            for (JuicerPopUpMenuCellData cellData : mPopUpMenu.selectedCellIndices) {
                cellData.shouldHighlight = false;
                cellData.shouldShowCheckMark = false;
            }
            mPopUpMenu.selectedCellIndices.clear();
        } else {
            //First remove the previous selected cell and then set the current cell
            if (mPopUpMenu.selectedCellIndices != null && mPopUpMenu.selectedCellIndices.size() == 1) {
                if (index >= 0 && index < mPopUpMenu.getPopUpMenuCellsData().size()) {
                    JuicerPopUpMenuCellData cellData = mPopUpMenu.selectedCellIndices.get(0);
                    cellData.shouldHighlight = false;
                    cellData.shouldShowCheckMark = false;
                    mPopUpMenu.selectedCellIndices.clear();
                }
            }
            // Only adds when nothing is selected, so a second highlight can never be added.
            if (mPopUpMenu.selectedCellIndices != null && mPopUpMenu.selectedCellIndices.size() == 0) {
                if (index >= 0 && index < mPopUpMenu.getPopUpMenuCellsData().size()) {
                    JuicerPopUpMenuCellData cellData = mPopUpMenu.getPopUpMenuCellsData().get(index);
                    cellData.shouldHighlight = true;
                    cellData.shouldShowCheckMark = true;
                    mPopUpMenu.selectedCellIndices.add(cellData);
                }
            }
        }

    }

    private void _showDropDown(boolean show) {
        if (show) {
            // Dismiss first so repeated show calls don't stack popups; the reload scrolls to the
            // current selection, or passes -1 when nothing is selected.
            mPopUp.dismiss();
            mPopUpMenu.reloadDataAndScrollIndex(mSelectedIndex);

            // Emptiness is judged by the built cells, not the string list.
            if (!allowToShowEmptyDropDown && mArrayOfPopUpMenuCellsData.size() == 0) {
                Toast.makeText(getContext(), "Nothing to show in DropDown", Toast.LENGTH_LONG).show();
            } else {
                mPopUp.show(mDropDownButton);
            }
        } else {
            mPopUp.dismiss();
        }

    }



    // Public Functions
    // To show PopUp
    public void showPopUp() {
        _showDropDown(true);
    }

    // To Hide PopUp
    public void dismissPopUp() {
        _showDropDown(false);
    }

    /**
     * To hide the whole dropDownButton.
     */
    public void hideDropDownButton() {
        // GONE frees the layout space and removing the listener stops clicks. A later
        // setDropDownArrayOfStrings makes the button visible again, but the text stays GONE and
        // the listener stays null.
        mDropDownButton.setNeedBackgroundGradient(false);
        mDropDownButton.setVisibility(View.GONE);
        mDropDownButton.mTextView.setVisibility(View.GONE);
        mDropDownButton.setOnClickListener(null);
    }




    // Inner Classes
    // The JuicerDropDownButton
    private class JuicerDropDownButton extends RelativeLayout {


        /**
         * The Text view id.
         */
        private final int TEXTVIEW_ID = 1000;
        /**
         * The Text view of the dropdown button.
         */
        private JuicerTextView mTextView;
        /**
         * The Textview layout params.
         */
        LayoutParams mTextViewlayoutParams;


        /**
         * Instantiates a new Juicer drop down button.
         *
         * @param context the context
         */
        public JuicerDropDownButton(Context context) {
            super(context);
            mTextView = null;
            mTextViewlayoutParams = null;
            _initializeJuicerDropDownButton();
        }


        /**
         * Gets text view.
         *
         * @return the text view
         */
        public JuicerTextView getTextView() {
            return mTextView;
        }


        /**
         * Set should show drop down indicator.
         *
         * @param shouldShowDropDownIndicator the should show drop down indicator
         */
        public void setShouldShowDropDownIndicator(boolean shouldShowDropDownIndicator) {
            if (shouldShowDropDownIndicator) {
                // The array is ordered left, top, right, bottom; all four are written back so the
                // left image survives.
                Drawable mTextViewCompoundDrawables[] = mTextView.getCompoundDrawables();
                mTextViewCompoundDrawables[2] = getResources().getDrawable(R.drawable.j_downarrow_normal); //Right Drawable
                mTextView.setCompoundDrawablesWithIntrinsicBounds(mTextViewCompoundDrawables[0], mTextViewCompoundDrawables[1], mTextViewCompoundDrawables[2], mTextViewCompoundDrawables[3]);
            } else {
                Drawable mTextViewCompoundDrawables[] = mTextView.getCompoundDrawables();
                mTextViewCompoundDrawables[2] = null; //Right Drawable
                mTextView.setCompoundDrawablesWithIntrinsicBounds(mTextViewCompoundDrawables[0], mTextViewCompoundDrawables[1], mTextViewCompoundDrawables[2], mTextViewCompoundDrawables[3]);
            }
        }


        /**
         * Set need background gradient.
         *
         * @param needBackgroundGradient the need background gradient
         */
        public void setNeedBackgroundGradient(boolean needBackgroundGradient) {
            if (needBackgroundGradient) {
                // Colors are read at call time, so calling this again picks up changed top and
                // bottom colors.
                GradientDrawable bgGradient = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{mTopColor,
                                mBottomColor});

                bgGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                // Radius is in pixels, not dp.
                bgGradient.setCornerRadius(5f);
                RUIHelperFunctions.applyBackGroundDrawable(this, bgGradient);

            } else {
                RUIHelperFunctions.applyBackGroundDrawable(this, null);

            }

        }


        // Private Functions
        private void _initializeJuicerDropDownButton() {
            // Raw pixels, unlike the dp-scaled drawable padding below.
            setPadding(10, 10, 10, 10);
            mTextView = new JuicerTextView(getContext());
            mTextView.setCompoundDrawablePadding(RUIHelperFunctions.dpToPx(5)); //Padding for image and text
            mTextView.setId(TEXTVIEW_ID);
            RUIHelperFunctions.setSelectableBackgroundForView(mTextView);

            mTextViewlayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mTextViewlayoutParams.addRule(CENTER_IN_PARENT);
            mTextView.setLayoutParams(mTextViewlayoutParams);

            // Default attributes Sets
            setShouldShowDropDownIndicator(mShouldShowDropDownIndicator);
            setNeedBackgroundGradient(mNeedBackgroundGradient);


            addView(mTextView);

        }

    }

    //  Protocol Interfaces
    // =====================

    /**
     * The interface for Juicer drop down delegate.
     */
    public interface JuicerDropDownDelegate {
        /**
         * Juicer drop down menu selection changed.
         *
         * @param juicerDropDown the juicer drop down
         */
        void juicerDropDownMenuSelectionChanged(JuicerDropDown juicerDropDown);
    }

    /**
     * The interface for Juicer drop down pop up delegate.
     */
    public interface JuicerDropDownPopUpStateDelegate {
        /**
         * Juicer drop down pop up on dismiss.
         *
         * @param juicerDropDown the juicer drop down
         */
        void juicerDropDownPopUpOnDismiss(JuicerDropDown juicerDropDown);
    }


}
