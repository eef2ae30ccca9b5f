package com.ralrarex.views;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line text view that shrinks its text until it fits its width, down to half the size that
 * was set; text still too long at that size ends with an ellipsis. The size set with setTextSize is
 * the largest it uses.
 */
public class RUIAutoResizeTextView extends TextView {

    private float mMaxTextSize;

    public RUIAutoResizeTextView(Context context) {
        super(context);
        mMaxTextSize = getTextSize();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        mMaxTextSize = getTextSize();
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fitText(w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    private void fitText(int width) {
        int availableWidth = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Also reached from TextView's constructor, before the maximum is known.
        if (availableWidth <= 0 || mMaxTextSize <= 0) {
            return;
        }

        // Text width grows in proportion to its size, so one measurement gives the fitting size.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(mMaxTextSize);
        float textWidth = paint.measureText(getText().toString());

        float size = mMaxTextSize;
        if (textWidth > availableWidth) {
            size = Math.max(mMaxTextSize * availableWidth / textWidth, mMaxTextSize / 2);
        }

        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
