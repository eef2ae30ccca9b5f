/*
 * Builds a horizontal row of bar buttons from a bit mask of CommunityHeader.CommunityBarButtonType
 * flags and reports taps to a weakly held delegate. Each button created uses its flag value as its
 * view id. That lets the disable and select masks find buttons with findViewById, and lets a tap
 * be turned back into its type with fromInt. The buttons sit in a LinearLayout that a
 * RelativeLayout rule, taken from the alignment field, places inside this view. Constructors set
 * type, alignment and gap first; _initializeCMBarButtonsView then creates the holder and the
 * buttons.
 */
package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerRibbonComp;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIButton;

import java.lang.ref.WeakReference;

public class CommunityBarButtonsView extends JuicerRibbonComp
{
    //#################################################################################
    public interface CommunityBarButtonsViewDelegate
    {
        /**
         * tag is the type recovered from the tapped button's id through
         * CommunityBarButtonType.fromInt.
         */
        void communityBarButtonsViewClickedOnBarButton(CommunityBarButtonsView barButtonsView, CommunityHeader.CommunityBarButtonType tag);
    }

    public enum BarButtonsViewAlignment
    {
        BarButtonsViewAlignmentCenter(0),
        BarButtonsViewAlignmentLeft(1),
        BarButtonsViewAlignmentRight(2);

        private int mValue;

        private BarButtonsViewAlignment(int value)
        {
            mValue = value;
        }

        /**
         * Inverse of getValue: 0, 1 and 2 map to center, left and right, and any other number,
         * such as 3 or -1, gives null.
         */
        public static BarButtonsViewAlignment fromInt(int x)
        {
            switch (x)
            {
                case 0:
                    return BarButtonsViewAlignmentCenter;
                case 1:
                    return BarButtonsViewAlignmentLeft;
                case 2:
                    return BarButtonsViewAlignmentRight;
            }
            return null;
        }

        public int getValue()
        {
            return mValue;
        }
    }

    //##############################   Member variables   ###################################
    private LinearLayout mHolderView;
    /**
     * Bit mask of the button types to show; 0 means no buttons.
     */
    private int mCommunityBarButtonType;
    /**
     * The disable and selected masks both start at the None value and are kept in step with the
     * buttons by the setters below.
     */
    private int mDisableBarButtonsType = CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeNone.getValue();
    private int mSelectedBarButtonsType = CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeNone.getValue();
    /**
     * Held weakly, so this view does not keep the delegate alive; once it is collected, taps are
     * dropped.
     */
    private WeakReference<CommunityBarButtonsViewDelegate> mDelegate;
    /**
     * A RelativeLayout rule verb applied to mHolderView with value -1 (RelativeLayout.TRUE); the
     * XML default 14 is RelativeLayout.CENTER_HORIZONTAL.
     */
    private int mBarButtonViewAlignment;
    private int mLeftPadding = 0;
    /**
     * Left margin in pixels put before each button.
     */
    private int mDefaultGap;

    //##############################   Member Methods   #####################################
    public CommunityBarButtonsView(Context context, int communityBarButtonType)
    {
        // Alignment and gap are not set here and stay 0 when the holder and buttons are built.
        super(context);
        mCommunityBarButtonType = communityBarButtonType;
        _initializeCMBarButtonsView();
    }
    //#################################################################################
    public CommunityBarButtonsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Attributes are read by index: 0 is the type mask (default 0, no buttons), 1 the
        // alignment rule (default 14), and 2 the gap as a dimension cut to whole pixels. They must
        // be read before _initializeCMBarButtonsView, which uses all three.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommunityBarButtonsView);
        mCommunityBarButtonType = a.getInteger(0, 0);
        mBarButtonViewAlignment = a.getInteger(1, 14);
        mDefaultGap = (int)(a.getDimension(2, 0.0f));
        // The TypedArray is not read after recycle.
        a.recycle();
        _initializeCMBarButtonsView();
    }
    //#################################################################################
    public CommunityBarButtonsView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Same attribute reading as the two-argument constructor.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommunityBarButtonsView);
        mCommunityBarButtonType = a.getInteger(0, 0);
        mBarButtonViewAlignment = a .getInteger(1,
                14);
        mDefaultGap = (int)(a.getDimension(2, 0.0f));
        a.recycle();
        _initializeCMBarButtonsView();
    }
    //############################   setters & getters   ################################
    public void setBarButtonViewAlignment(int barButtonViewAlignment)
    {
        // Expects the holder to still carry the RelativeLayout params set in
        // _initializeCMBarButtonsView.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHolderView.getLayoutParams();
        // The rule is added to the existing params. The rule added earlier is cleared first.
        layoutParams.addRule(mBarButtonViewAlignment, 0);
        mBarButtonViewAlignment = barButtonViewAlignment;
        // Example: switching from 14 to RelativeLayout.ALIGN_PARENT_LEFT removes 14 first, so the
        // holder is not both centered and left-aligned.
        layoutParams.addRule(mBarButtonViewAlignment, -1);
        mHolderView.setLayoutParams(layoutParams);
    }

    //#################################################################################
    public void setDefaultGap(int defaultGap)
    {
        // Existing buttons after the first get the new left margin, while the first keeps its
        // margin from creation. Buttons built later by _createButtons use the new gap for all, the
        // first included.
        mDefaultGap = defaultGap;
        int childCount = mHolderView.getChildCount();
        for(int i= 0;i<childCount;i++)
        {
            // Every holder child is cast to RUIButton, so only buttons may be added to the holder.
            RUIButton button = (RUIButton)mHolderView.getChildAt(i);
            if(i != 0)
            {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)button.getLayoutParams();
                linearParams.setMargins(mDefaultGap, 0,0,0);
            }
        }

    }
    //#################################################################################
    public void setDelegate(CommunityBarButtonsView.CommunityBarButtonsViewDelegate delegate)
    {
        // A null delegate is wrapped as well; _clickedOnBarButton then finds nothing and drops
        // taps.
        mDelegate = new WeakReference<CommunityBarButtonsViewDelegate>(delegate);
    }

    //#################################################################################
    public void setCommunityBarButtonType(int communityBarButtonType)
    {
        mCommunityBarButtonType = communityBarButtonType;
        // Rebuilds every button from the new mask. The new buttons start unselected, and the
        // stored disable and select masks are not reapplied to them here.
        _createButtons();
    }

    //#################################################################################
    public void setDisableBarButtonsType(int disableButtonsType)
    {
        mDisableBarButtonsType = disableButtonsType;
        // Walks each flag from UpdateStatus up to Last by doubling and sets the matching button
        // enabled or disabled from its bit. Example: with buttons A and B shown and a mask of only
        // A, A is disabled and B enabled; flags with no button are skipped.
        for (int i = CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeUpdateStatus.getValue();
                i <= CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeLast.getValue();
                i = i << 1)
        {
            RUIButton button = (RUIButton) findViewById(i);
            if (button != null)
            {
                int bittest = mDisableBarButtonsType & (i);
                if (bittest != 0)
                {
                    button.setEnabled(false);
                }
                else
                {
                    button.setEnabled(true);

                }
            }
        }
    }

    //#################################################################################
    public int getDisableBarButtonsType()
    {
        return mDisableBarButtonsType;
    }

    //#################################################################################
    public void setSelectedBarButtonsType(int disableButtonsType)
    {
        mSelectedBarButtonsType = disableButtonsType;
        // Same walk as setDisableBarButtonsType: a present button looks selected when its bit is
        // set and unselected when it is not.
        for (int i = CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeUpdateStatus.getValue();
                i <= CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeLast.getValue();
                i = i << 1)
        {
            RUIButton button = (RUIButton) findViewById(i);
            if (button != null)
            {
                int bittest = mSelectedBarButtonsType & (i);
                if (bittest != 0)
                {
                    button.setButtonSelected(true);
                }
                else
                {
                    button.setButtonSelected(false);
                }
            }
        }
    }

    //#################################################################################
    public int getSelectedBarButtonsType()
    {
        return mSelectedBarButtonsType;
    }

    //#################################################################################
    public void disableBarButtonByType(boolean disable, CommunityHeader.CommunityBarButtonType barButtonType)
    {
        int barButtonsType = getDisableBarButtonsType();
        // Found by id, which equals the type value for buttons made by _createButtons; null when
        // that type is not shown.
        RUIButton button = (RUIButton) findViewById(barButtonType.getValue());

        // Changes only this type's bit: disabling ORs it in, enabling clears it with AND NOT.
        // Example: for mask A|B, enabling B leaves A. The mask changes even when no such button
        // exists.
        if (disable)
        {
            barButtonsType |= barButtonType.getValue();
        }
        else
        {
            barButtonsType &= ~barButtonType.getValue();
        }
        mDisableBarButtonsType = barButtonsType;

        if (button != null)
        {
            button.setEnabled(!disable);
        }
    }


    //#################################################################################
    public void selectBarButtonByType(boolean select, CommunityHeader.CommunityBarButtonType barButtonType)
    {
        // Same single-bit update as disableBarButtonByType, applied to the selection mask and the
        // selected look.
        int barButtonsType = getSelectedBarButtonsType();
        RUIButton button = (RUIButton) findViewById(barButtonType.getValue());

        if (select)
        {
            barButtonsType |= barButtonType.getValue();
        }
        else
        {
            barButtonsType &= ~barButtonType.getValue();
        }
        mSelectedBarButtonsType = barButtonsType;

        if (button != null)
        {
            button.setButtonSelected(select);
        }
    }

    //#################################################################################
    public void setHolderViewVisibility(int visibility)
    {
        // Hides or shows the button holder only; this view keeps its own visibility.
        mHolderView.setVisibility(visibility);
    }

    //##############################   Helper Methods   #####################################
    private void _initializeCMBarButtonsView()
    {
        // The holder wraps its width, fills the parent height and is placed by the current
        // alignment rule; its children are centered both ways.
        mHolderView = new LinearLayout(getContext());
        mHolderView.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
        );
        layoutParams.addRule(mBarButtonViewAlignment, -1);
        mHolderView.setLayoutParams(layoutParams);
        mHolderView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        addView(mHolderView);

        _createButtons();

    }

    //#################################################################################
    private void _createButtons()
    {
        // Earlier buttons are dropped first, so each call rebuilds from scratch; a mask of 0
        // leaves the holder empty.
        mHolderView.removeAllViews();
        if(mCommunityBarButtonType == 0)
        {
            return;
        }
        int index = 0;
        // Visits single-bit flags from UpdateStatus up to Last and makes one button for each bit
        // set in the mask, left to right in ascending bit order. Example: a mask with two such
        // bits gives two buttons, the lower bit first.
        for (int i = CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeUpdateStatus.getValue();
                i <= CommunityHeader.CommunityBarButtonType.CommunityBarButtonTypeLast.getValue();
                i = i << 1)
        {
            if ((mCommunityBarButtonType & i) != 0)
            {

                // Inflated with no root, so the button only gets layout params when it is added
                // below.
                RUIButton button = (RUIButton) inflate(getContext(), R.layout.cm_bar_button, null);
                String title = null;
                // -1 means no resource; only values changed by the switch are applied below.
                int imageResource = -1;
                int selectedImageResource = -1;
                // Picks the title and icons per type. Titled types use the short label unless
                // RUIHelperFunctions.IS_TABLET is true, and the Private types also color their
                // text Default_Sky_Blue_Color. Types not listed get no title or icon.
                switch (CommunityHeader.CommunityBarButtonType.fromInt(i))
                {
                    case CommunityBarButtonTypeAddImage:
                        imageResource = R.drawable.cm_add_image;
                        selectedImageResource = R.drawable.cm_add_image_selected;
                        break;
                    case CommunityBarButtonTypeAddVideo:
                        imageResource = R.drawable.cm_add_video;
                        selectedImageResource = R.drawable.cm_add_video_selected;
                        break;

                    case CommunityBarButtonTypeAddLink:
                        imageResource = R.drawable.cm_add_link;
                        selectedImageResource = R.drawable.cm_add_link_selected;
                        break;

                    case CommunityBarButtonTypeUpdateStatus:
                       title = "Status";
                       if(RUIHelperFunctions.IS_TABLET(this.getContext()))
                       {
                           title = "Update Status";
                       }
                       imageResource = R.drawable.cm_add_status_gray;
                       break;
                    case CommunityBarButtonTypeUpdateStatusAddPhoto:
                       title = "Photo";
                       if(RUIHelperFunctions.IS_TABLET(this.getContext()))
                       {
                           title = "Add Photo";
                       }
                       imageResource = R.drawable.cm_add_photo_gray;
                       break;
                    case CommunityBarButtonTypeUpdateStatusAddVideo:
                       title = "Video";
                       if(RUIHelperFunctions.IS_TABLET(this.getContext()))
                       {
                           title = "Add Video";
                       }
                       imageResource = R.drawable.cm_add_video_gray;
                       break;
                   case CommunityBarButtonTypeAdminNote:
                       imageResource = R.drawable.adminfeed_normal;
                       selectedImageResource = R.drawable.adminfeed_selected;
                       break;
                    case CommunityBarButtonTypeIncludeTags:
                        imageResource = R.drawable.cm_include_tags;
                        selectedImageResource = R.drawable.cm_include_tags_selected;
                        break;
                    case CommunityBarButtonTypeExcludeTags:
                        imageResource = R.drawable.cm_exclude_tags;
                        selectedImageResource = R.drawable.cm_exclude_tags_selected;
                        break;

                   case CommunityBarButtonTypePrivateUpdateStatus:
                       title = "Status";
                       if(RUIHelperFunctions.IS_TABLET(this.getContext()))
                       {
                           title = "Add Status";
                       }
                       imageResource = R.drawable.update_status_blue;
                       button.setTextColor(this.getResources().getColor(R.color.Default_Sky_Blue_Color));
                       break;
                   case CommunityBarButtonTypePrivateAddPhoto:
                       title = "Photo";
                       if(RUIHelperFunctions.IS_TABLET(this.getContext()))
                       {
                           title = "Add Photo";
                       }
                       imageResource = R.drawable.add_photo_blue;
                       button.setTextColor(this.getResources().getColor(R.color.Default_Sky_Blue_Color));
                       break;
                   case CommunityBarButtonTypePrivateAddVideo:
                       title = "Video";
                       if(RUIHelperFunctions.IS_TABLET(this.getContext()))
                       {
                           title = "Add Video";
                       }
                       imageResource = R.drawable.add_video_blue;
                       button.setTextColor(this.getResources().getColor(R.color.Default_Sky_Blue_Color));
                       break;
                    default://ideally should not be the case
                        break;
                }

                // A type without a title keeps whatever text the inflated layout has.
                if (title != null)
                {
                    button.setText(title);
                }
                if (imageResource != -1)
                {
                    button.setButtonCompoundDrawables(imageResource, 0, 0, 0);
                }
                if (selectedImageResource != -1)
                {
                    button.setSelectedButtonCompoundDrawables(selectedImageResource, 0, 0, 0);
                }

                // Each new button starts unselected.
                button.setButtonSelected(false);
                // The id is the flag value; the disable and select setters, the ByType methods and
                // _clickedOnBarButton all find or identify buttons through it.
                button.setId(i);
                button.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        _clickedOnBarButton((RUIButton) v);
                    }
                });
                // Horizontal padding comes from default_gap_between_views, cut to whole pixels;
                // vertical padding is 0.
                int padding = (int)(getResources().getDimension(R.dimen.default_gap_between_views));
                button.setPadding(padding,0,padding,0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT);

                // Every button, the first included, gets mDefaultGap as its left margin.
                params.setMargins(mDefaultGap, 0,0,0);
                mHolderView.addView(button, params);
                index++;
            }

        }
    }

    //#################################################################################
    private void _clickedOnBarButton(RUIButton button)
    {
        // Both a stored reference and a live delegate are needed, or the tap is dropped.
        if (mDelegate != null)
        {
            CommunityBarButtonsViewDelegate delegate = mDelegate.get();
            if (delegate != null)
            {
                delegate.communityBarButtonsViewClickedOnBarButton(this,
                        CommunityHeader.CommunityBarButtonType.fromInt(button.getId()));
            }
        }
    }


}
