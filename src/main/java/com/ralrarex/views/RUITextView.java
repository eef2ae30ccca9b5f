/*
 * A TextView that creates an anti-aliased fill-and-stroke paint in each constructor and, whenever
 * its size changes, rebuilds a rectangle covering the rightmost 50 pixels of the view and a linear
 * gradient that spans it. Drawing itself is passed straight to TextView.
 */
package com.ralrarex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class RUITextView extends TextView {

    private Paint mEndTextFadePaint;
    private LinearGradient mTextFadeLinearGradient;
    private RectF mTextFadeRect;

    public RUITextView(Context context) {
        super(context);
        _initialize();
    }

    public RUITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _initialize();
    }

    public RUITextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _initialize();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int textGradients[] = { Color.RED, Color.GREEN, Color.WHITE };
        // Each stop pairs with the colour above it: red at the start, green 80% of the way along,
        // white at the end.
        float gradientRatio[] = { 0.0f, 0.8f, 1.0f };

        int specialRectWidth = 50;
        // Rebuilt from the new size each time; for w = 300 and h = 40 the rectangle runs from
        // (250, 0) to (300, 40).
        mTextFadeRect = new RectF(w - specialRectWidth, 0, w, h);
        // The gradient runs diagonally from the rectangle's top-left to its bottom-right corner,
        // and CLAMP extends the end colours past those points.
        mTextFadeLinearGradient = new LinearGradient(
                mTextFadeRect.left, mTextFadeRect.top,
                mTextFadeRect.right, mTextFadeRect.bottom,
                textGradients, gradientRatio,
                Shader.TileMode.CLAMP);
    }

    private void _initialize() {
        mEndTextFadePaint = new Paint();
        mEndTextFadePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mEndTextFadePaint.setAntiAlias(true);
    }
}
