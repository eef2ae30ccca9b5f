/*
 * A LinearLayout row of gradient buttons added at run time. Each button is recorded in a list and
 * shares one click listener, which reports the tapped button's position in that list to the
 * delegate. Indices follow the order in which addButton was called.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIGradientButton;

import java.util.ArrayList;

public class JuicerDialogFooterButtonView extends LinearLayout {

    public static interface JuicerDialogFooterButtonDelegate {
        public void juicerDialogFooterButtonTappedOnButton(JuicerDialogFooterButtonView footerButtonView, int aButtonIndex);
    }

    /**
     * Read on every tap, so it needs to be set before any button is pressed.
     */
    public JuicerDialogFooterButtonDelegate delegate;

    /**
     * Kept in the same order as the buttons added to the layout; it maps a clicked view back to
     * its index.
     */
    private ArrayList<RUIGradientButton> mArrOfGradientButtons;

    public JuicerDialogFooterButtonView(Context context) {
        super(context);
        this._initializeJuicerDialogFooterButtonView();
    }

    public JuicerDialogFooterButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this._initializeJuicerDialogFooterButtonView();
    }

    public JuicerDialogFooterButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this._initializeJuicerDialogFooterButtonView();
    }

    /**
     * Builds a button of the given type and text and applies the padding, given in dp. Only
     * buttons after the first get layout params with a 10 dp left margin. For example, index 0 has
     * no margin and index 1 sits 10 dp to its right.
     */
    public void addButton(RUIGradientButton.GradientButtonType aBtnType, String aBtnText, Rect aPaddingInDp) {
        RUIGradientButton btn = new RUIGradientButton(getContext());
        btn.setButtonType(aBtnType);
        btn.getButton().setText(aBtnText);
        RUIHelperFunctions.setPaddingFromDP(btn, aPaddingInDp);
        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // every button after the first gets a left margin
        if (this.mArrOfGradientButtons.size() != 0) {
            layParams.setMargins(RUIHelperFunctions.dpToPx(10), 0, 0, 0);
            btn.setLayoutParams(layParams);
        }
        btn.setOnClickListener(this.gradientBtnClickListener);
        this.mArrOfGradientButtons.add(btn);
        this.addView(btn);
    }

    /**
     * Follows ArrayList.get, so an index outside 0 to size-1 throws.
     */
    public RUIGradientButton getButtonAtIndex (int index) {
        RUIGradientButton lBtn = this.mArrOfGradientButtons.get(index);
        return lBtn;
    }

    /**
     * All constructors call this, so the list exists before the first addButton.
     */
    private void _initializeJuicerDialogFooterButtonView() {
        this.mArrOfGradientButtons = new ArrayList<RUIGradientButton>();
    }

    private View.OnClickListener gradientBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // View does not override equals, so indexOf finds the clicked button by identity.
            int lSelectedIndex = JuicerDialogFooterButtonView.this.mArrOfGradientButtons.indexOf(view);
            JuicerDialogFooterButtonView.this.delegate.juicerDialogFooterButtonTappedOnButton(JuicerDialogFooterButtonView.this, lSelectedIndex);
        }
    };

}
