/*
 * LinearLayout that can stroke a gradient rectangle border over its children. setShouldDrawBorders
 * builds or drops a paint and a horizontal gradient that runs from the edge color to the mid color
 * at the center and back again. dispatchDraw strokes the border after the children are drawn,
 * reading the border width on every draw. The width defaults to 1.
 */
package com.obrirex.juicer.Helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obrirex.juicer.commonData.JuicerColor;

public class JuicerGradientBorderLinearLayout extends LinearLayout {

    private boolean mShouldDrawBorder = false;

    private Paint mPaint;
    private LinearGradient mLinearGradient;
    private int mBorderWidth = 1;

    public JuicerGradientBorderLinearLayout(Context context) {

        super(context);
        _initializeJuicerGradientBorderLinearLayout();
    }

    public JuicerGradientBorderLinearLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
        _initializeJuicerGradientBorderLinearLayout();
    }

    public JuicerGradientBorderLinearLayout(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        _initializeJuicerGradientBorderLinearLayout();
    }

    private void _initializeJuicerGradientBorderLinearLayout() {

    }

    public void setShouldDrawBorders(boolean shouldDrawBorder) {

        // A call with the current value does nothing, so the paint and gradient are not rebuilt.
        if (mShouldDrawBorder != shouldDrawBorder) {

            mShouldDrawBorder = shouldDrawBorder;

            if (mShouldDrawBorder) {

                mPaint = new Paint();

                int[] colors = new int[]{
                        JuicerColor.DefaultGradientBorderStartAndEndColor,
                        JuicerColor.DefaultGradientBorderMidColor,
                        JuicerColor.DefaultGradientBorderStartAndEndColor
                };
                float[] positions = new float[]{0.0f, 0.5f, 1.0f};
                // The gradient spans x from 0 to the view's width at the time of this call and
                // repeats beyond it.
                mLinearGradient = new LinearGradient(0, 0, getWidth(), mBorderWidth, colors, positions, Shader.TileMode.REPEAT);
            }
            else {

                mPaint = null;
                mLinearGradient = null;
            }
        }
    }

    public void setBorderWidth(int width) {

        mBorderWidth = width;
    }

    public int getBorderWidth() {

        return mBorderWidth;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // The border is drawn after the children, so it is stroked along the edges on top
        // of them.
        super.dispatchDraw(canvas);

        if (mShouldDrawBorder) {

            mPaint.setShader(mLinearGradient);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBorderWidth);
            // A stroke is centered on the rectangle's path, so insetting by half the width keeps
            // the whole stroke inside the view; e.g. width 4 insets by 2 on each side.
            float halfBorder = mBorderWidth / 2f;
            canvas.drawRect(halfBorder, halfBorder, getWidth() - halfBorder, getHeight() - halfBorder, mPaint);
        }
    }
}
