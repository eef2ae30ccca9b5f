// Stand-in for the ATableView library's table cell: an image, a text label and a detail label laid
// out by cell style in a content view, with an accessory at the end. Built in code.
package com.jalvero.atableview.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvero.atableview.internal.ATableViewCellAccessoryView;

public class ATableViewCell extends FrameLayout {

    /** Default: text label only. Subtitle: detail below the text. Value1: detail at the right end. */
    public enum ATableViewCellStyle { Default, Subtitle, Value1 }

    /** Gray shows a highlight while the row is pressed; None shows nothing. */
    public enum ATableViewCellSelectionStyle { None, Gray }

    private static final int PRESSED_HIGHLIGHT = 0x40808080;

    private final String mReuseIdentifier;
    private final FrameLayout mContentView;
    private final FrameLayout mAccessoryFrame;
    private final ImageView mImageView;
    private final TextView mTextLabel;
    private final TextView mDetailTextLabel;
    private final ATableViewCellAccessoryView mAccessoryTypeView;
    private View mAccessoryView;

    public ATableViewCell(Context context) {
        this(ATableViewCellStyle.Default, null, context);
    }

    public ATableViewCell(ATableViewCellStyle style, String reuseIdentifier, Context context) {
        super(context);
        mReuseIdentifier = reuseIdentifier;
        int margin = Math.round(10 * getResources().getDisplayMetrics().density);
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        int match = ViewGroup.LayoutParams.MATCH_PARENT;

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mContentView = new FrameLayout(context);
        row.addView(mContentView, new LinearLayout.LayoutParams(0, match, 1));
        mAccessoryFrame = new FrameLayout(context);
        mAccessoryFrame.setPadding(0, 0, margin, 0);
        row.addView(mAccessoryFrame, new LinearLayout.LayoutParams(wrap, wrap));
        addView(row, new FrameLayout.LayoutParams(match, match));

        LinearLayout labels = new LinearLayout(context);
        labels.setGravity(Gravity.CENTER_VERTICAL);
        labels.setPadding(margin, 0, margin, 0);
        mImageView = new ImageView(context);
        labels.addView(mImageView, new LinearLayout.LayoutParams(wrap, wrap));
        mTextLabel = newLabel(context);
        mDetailTextLabel = newLabel(context);
        if (style == ATableViewCellStyle.Subtitle) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(mTextLabel, new LinearLayout.LayoutParams(match, wrap));
            column.addView(mDetailTextLabel, new LinearLayout.LayoutParams(match, wrap));
            labels.addView(column, new LinearLayout.LayoutParams(0, wrap, 1));
        } else {
            labels.addView(mTextLabel, new LinearLayout.LayoutParams(0, wrap, 1));
            labels.addView(mDetailTextLabel, new LinearLayout.LayoutParams(wrap, wrap));
            if (style == ATableViewCellStyle.Default) {
                mDetailTextLabel.setVisibility(View.GONE);
            }
        }
        mContentView.addView(labels, new FrameLayout.LayoutParams(match, match));

        mAccessoryTypeView = new ATableViewCellAccessoryView(context);
        mAccessoryFrame.addView(mAccessoryTypeView);
        setSelectionStyle(ATableViewCellSelectionStyle.Gray);
    }

    private static TextView newLabel(Context context) {
        TextView label = new TextView(context);
        label.setSingleLine();
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setPadding(Math.round(8 * context.getResources().getDisplayMetrics().density), 0, 0, 0);
        return label;
    }

    public String getReuseIdentifier() {
        return mReuseIdentifier;
    }

    public TextView getTextLabel() {
        return mTextLabel;
    }

    public TextView getDetailTextLabel() {
        return mDetailTextLabel;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * The area left of the accessory; the labels fill it, and views added to it lie over them.
     */
    public View getContentView() {
        return mContentView;
    }

    public void setSelectionStyle(ATableViewCellSelectionStyle selectionStyle) {
        if (selectionStyle == ATableViewCellSelectionStyle.None) {
            setForeground(null);
        } else {
            StateListDrawable highlight = new StateListDrawable();
            highlight.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(PRESSED_HIGHLIGHT));
            setForeground(highlight);
        }
    }

    public void setAccessoryType(ATableViewCellAccessoryView.ATableViewCellAccessoryType accessoryType) {
        mAccessoryTypeView.setAccessoryType(accessoryType);
    }

    /**
     * A given view takes the place of the accessory type's mark; null brings the mark back.
     */
    public void setAccessoryView(View accessoryView) {
        mAccessoryView = accessoryView;
        mAccessoryFrame.removeAllViews();
        mAccessoryFrame.addView(accessoryView != null ? accessoryView : mAccessoryTypeView);
    }

    public View getAccessoryView() {
        return mAccessoryView;
    }
}
