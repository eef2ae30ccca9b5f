/*
 * Gives drawer cells a shared FrameLayout base that carries a DrawerCellType tag, defaulting to
 * None, with a fixed integer code for each kind.
 */
package com.obrirex.juicer.comps.communitycomps.views.Cells;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class CMUserProfileBaseCell extends FrameLayout {
    /**
     * Stays None until something assigns it, so None also stands for an untagged cell.
     */
    public DrawerCellType drawerCellType = DrawerCellType.None;

    public enum DrawerCellType {
        UserProfile(0),
        FilterCombo(1),
        FilterComp(2),
        FeedFilter(3),
        None(4);

        private int mValue;

        private DrawerCellType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * The inverse of getValue: 0 to 4 map back to their constants, and any other integer
         * returns null, so callers must check the result.
         */
        public static DrawerCellType fromInt(int value) {
            switch (value) {
                case 0:
                    return UserProfile;
                case 1:
                    return FilterCombo;
                case 2:
                    return FilterComp;
                case 3:
                    return FeedFilter;
                case 4:
                    return None;
            }

            return null;
        }
    };

    // ------------------------------------------------------------------------------------
    //
    // Constructors
    //
    // ------------------------------------------------------------------------------------
    public CMUserProfileBaseCell(Context context) {
        super(context);
    }

    public CMUserProfileBaseCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CMUserProfileBaseCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
