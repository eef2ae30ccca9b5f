/*
 * Lays out as many tab labels as fit in the available width and puts the rest into a
 * JuicerDropDown titled More, rebuilding all views whenever the labels or widths change. Positions
 * in mTabStrings form one index space: the visible text views hold the first positions in order,
 * and drop-down entry i is position i plus the visible count. Selection from a tap or from the
 * drop-down goes through setSelectedIndex, which recolours the old and new choice, and the
 * delegate is then told the position and label. Each rebuild also reports to the delegate whether
 * the tabs take a Small or Big share of the holder.
 */
package com.obrirex.juicer.comps.storecomps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrirex.juicer.comps.juicerhelpercomps.JuicerDropDown;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;
import java.util.List;

// It's a tab strip that dynamically adjusts itself to fit in the view - & ends with a drop down
public class RibbonDynamicTabsComp extends LinearLayout
                                   implements JuicerDropDown.JuicerDropDownDelegate {

    public enum RibbonDynamicTabsCompSizeType {
        Small,
        Big,
    }

    /**
     * Receives the size class after each rebuild, and the position and label after each user
     * selection; calling setSelectedIndex directly does not notify it.
     */
    public interface RibbonDynamicTabsCompDelegate {
        void ribbonDynamicTabsCompSizeType(RibbonDynamicTabsComp sender,
                                           RibbonDynamicTabsCompSizeType sizeType);

        void ribbonDynamicTabsCompSelectedIndex(RibbonDynamicTabsComp sender, int index,
                                                String tabString);
    }

    /**
     * This is the width the tabs may use, while mHolderWidth is the full width of the surrounding
     * holder and is used only for the size class.
     */
    protected int mAvailableWidth;
    protected int mHolderWidth;
    public RibbonDynamicTabsCompDelegate delegate;
    protected List<String> mTabStrings;
    /**
     * -1 means no selection; the value is kept across rebuilds and reapplied at the end of
     * refresh.
     */
    protected int mSelectedIndex = -1;
    protected int mPreviouslySelectedIndex = -1;

    /**
     * Holds the visible tab views in list order; their count is the position where drop-down
     * entries begin.
     */
    private List<JuicerTextView> mListOfTextView;
    private final int TAB_BEGIN_ID = 100;
    private JuicerDropDown mDropDown;

    private static final int SPACE_BETWEEN_TABS = RUIHelperFunctions.dpToPx(15);

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof JuicerTextView) {
                // indexOf finds the tapped view in the visible list; setSelectedIndex returns true
                // for any valid position, so tapping the current tab notifies the delegate again.
                int index = mListOfTextView.indexOf(v);

                if (setSelectedIndex(index)) {
                    sendSelectedIndexCallback();
                }
            }
        }
    };

    public RibbonDynamicTabsComp(Context context) {
        super(context);
        initialize();
    }

    public RibbonDynamicTabsComp(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public RibbonDynamicTabsComp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        mListOfTextView = new ArrayList<>();

        mDropDown = new JuicerDropDown(getContext());
        mDropDown.delegate = this;
        mDropDown.setCustomTitleName("More");
        mDropDown.setNeedBackgroundGradient(false);
        mDropDown.getTextView().setTextSize(14);
        mDropDown.allowToShowSingleContent = true;
    }

    public void setTabStrings(List<String> tabStrings) {
        // The list is held by reference and the views are rebuilt at once; refresh builds nothing
        // until setAvailableWidth has supplied positive widths.
        mTabStrings = tabStrings;
        refresh();
    }

    public void setAvailableWidth(int width, int totalWidth) {
        mAvailableWidth = width;
        mHolderWidth = totalWidth;
        refresh();
    }

    private void refresh() {
        clear();

        // Without positive widths or at least one label the strip stays empty, the delegate is not
        // called and the selection is not reapplied.
        if ((mHolderWidth > 0) && (mAvailableWidth > 0) && (mTabStrings != null)
                && (mTabStrings.size() > 0)) {
            JuicerTextView moreTextView = new JuicerTextView(getContext());
            moreTextView.setText("More");
            moreTextView.measure(0, 0);
            // The budget starts with 10dp on each side plus room for the drop-down, estimated as
            // 1.5 times the measured width of the word More.
            int usedWidth = RUIHelperFunctions.dpToPx(10)*2;
            int dropDownWidth = (int)((float)moreTextView.getMeasuredWidth()*1.5f);

            usedWidth = usedWidth + dropDownWidth;
            int beginID = TAB_BEGIN_ID;
            String lastProcessedTabString = null;

            for (final String tabString : mTabStrings) {
                JuicerTextView textView = new JuicerTextView(getContext());
                textView.setText(tabString);
                textView.measure(0, 0);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                int textWidth = textView.getMeasuredWidth();
                // Ids start one above TAB_BEGIN_ID, so the first tab gets 101.
                textView.setId(beginID+1);
                textView.setOnClickListener(mClickListener);

                // Example at 1 px per dp with a 40 px More label: the budget starts at 20+60=80,
                // and in 500 px three 150 px tabs go as 80+150 fits (used 245), 245+150 fits (used
                // 410), and the last fails 560 and also the retry 410-60+150=500, which is not
                // below 500, so it moves into the drop-down.
                if (mAvailableWidth > (usedWidth+textWidth)) {
                    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                                            LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    usedWidth = usedWidth+SPACE_BETWEEN_TABS+textWidth;
                    mListOfTextView.add(textView);
                    addView(textView, layoutParams);
                } else {
                    // A label that does not fit ends the loop and becomes the first drop-down
                    // entry, unless it is the last label, which gets a second chance below;
                    // positions come from indexOf, so a repeated label is found at its first
                    // occurrence.
                    if ((mTabStrings.size()-1) != mTabStrings.indexOf(tabString)) {
                        lastProcessedTabString = tabString;
                        break;
                    } else {
                        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                                                LayoutParams.WRAP_CONTENT);
                        // the last tab may take the space reserved for the drop down
                        if (mAvailableWidth > ((usedWidth-dropDownWidth)+textWidth)) {
                            usedWidth = (usedWidth-dropDownWidth)+textWidth;
                            mListOfTextView.add(textView);
                            addView(textView, layoutParams);
                        } else {
                            lastProcessedTabString = tabString;
                            break;
                        }
                    }
                }

                // Every tab except the last gets right padding equal to the spacing already
                // counted in usedWidth.
                if ((mTabStrings.size() - 1) != mTabStrings.indexOf(tabString)) {
                    textView.setPadding(0, 0, SPACE_BETWEEN_TABS, 0);
                }
                beginID = beginID+1;
            }

            // Everything from the first label that did not fit to the end of the list goes into
            // the drop-down, so drop-down entry 0 sits at position mListOfTextView.size() in
            // mTabStrings.
            if (lastProcessedTabString != null) {
                ArrayList<String> dropDownList = new ArrayList<>();
                int index = mTabStrings.indexOf(lastProcessedTabString);
                for (int i = index; i < mTabStrings.size(); i++) {
                    dropDownList.add(mTabStrings.get(i));
                }

                mDropDown.setDropDownArrayOfStrings(dropDownList, null);
                addView(mDropDown);
            }

            if (delegate != null) {
                RibbonDynamicTabsCompSizeType sizeType = RibbonDynamicTabsCompSizeType.Small;
                int referWidth = (int)((float)mHolderWidth*.50f);

                // Example: holder 1000 and available 600 give referWidth 500 minus 400, which is
                // 100, so the size is Big once usedWidth is at least 200.
                if ((referWidth - (mHolderWidth-mAvailableWidth)) <= (usedWidth*0.5)) {
                    sizeType = RibbonDynamicTabsCompSizeType.Big;
                }

                delegate.ribbonDynamicTabsCompSizeType(this, sizeType);
            }

            // Reapplies the kept selection to the new views, does nothing for -1, and does not
            // notify the delegate.
            setSelectedIndex(getSelectedIndex());

        }
    }

    private void clear() {
        for (JuicerTextView textView : mListOfTextView) {
            // Every listed tab is expected to still have a parent; the views are detached so the
            // next refresh can add fresh ones.
            ViewGroup viewGroup = (ViewGroup)textView.getParent();
            viewGroup.removeView(textView);
        }
        mListOfTextView.clear();

        if (mDropDown != null) {
            ViewGroup viewGroup = (ViewGroup)mDropDown.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mDropDown);
            }
        }
    }

    private void clearLastSelectedIndex() {
        // Acts only when something was selected; the drop-down is reset and recoloured even when
        // the old selection was a visible tab.
        if (mSelectedIndex >= 0) {
            if (mSelectedIndex < mListOfTextView.size()) {
                JuicerTextView textView = mListOfTextView.get(mSelectedIndex);
                textView.setColorOfType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultBlue);
            }

            mDropDown.setSelectedIndex(-1);
            mDropDown.getTextView().setColorOfType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultBlue);
        }
    }

    public boolean setSelectedIndex(int index) {
        boolean changed = false;

        // Any in-range position counts as a change, including the current one; mTabStrings must be
        // set before this is called.
        if ((index >= 0) && (index < mTabStrings.size())) {
            clearLastSelectedIndex();

            mPreviouslySelectedIndex = mSelectedIndex;
            mSelectedIndex = index;
            changed = true;

            if (mSelectedIndex < mListOfTextView.size()) {
                JuicerTextView textView = mListOfTextView.get(mSelectedIndex);
                textView.setColorOfType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultWhite);
            } else if (mDropDown != null) {
                // Example: with 3 visible tabs, position 5 selects drop-down entry 2; the
                // drop-down is only updated when its own selection differs.
                int indexForDropDown = (mSelectedIndex-mListOfTextView.size());
                if (mDropDown.getSelectedIndex() != indexForDropDown) {
                    mDropDown.setSelectedIndex(indexForDropDown);
                }
                mDropDown.getTextView().setColorOfType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultWhite);
            }

        }

        return changed;
    }

    private void sendSelectedIndexCallback() {
        if (delegate != null) {
            // Only called after setSelectedIndex returned true, so mSelectedIndex is in range for
            // get.
            delegate.ribbonDynamicTabsCompSelectedIndex(this, mSelectedIndex,
                    mTabStrings.get(mSelectedIndex));
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public int getPreviouslySelectedIndex() {
        return mPreviouslySelectedIndex;
    }

    // ================== JuicerDropDownDelegate Method ===========================

    @Override
    public void juicerDropDownMenuSelectionChanged(JuicerDropDown dropDown) {
        // Example: with 4 visible tabs, drop-down entry 1 becomes position 5.
        int index = dropDown.getSelectedIndex();
        index = index+mListOfTextView.size(); //to reflect its position on the entire list themselves
        if (setSelectedIndex(index)) {
            sendSelectedIndexCallback();
        }
    }

}
