/*
 * Draws an endlessly sliding fill. setBackgroundAsTile turns a drawable into a repeating bitmap
 * shader, and a self-reposting frame runnable advances a pixel offset that onDraw applies as the
 * shader's translation. startAnimation sets the running flag, attach and visibility changes
 * restart the frame chain, and detaching cancels it.
 */
package com.ralrarex.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * An endless horizontal progress bar: a tile image repeated across the bar that keeps sliding
 * sideways while the bar is shown.
 */
public class RUIIndertminateHorizontalProgressBar extends View {

    /**
     * About 33 frames per second; with STEP_PX the tile slides about 67 px a second.
     */
    private static final int FRAME_DELAY_MS = 30;
    private static final int STEP_PX = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    /**
     * Stays zero until a tile is set; the frame runnable stops while it is zero, which also keeps
     * the modulo from dividing by zero.
     */
    private int mTileWidth = 0;
    private int mOffset = 0;
    private boolean mAnimating = false;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            // Ends the chain without rescheduling; restartFrames starts it again on attach, on a
            // visibility change or on startAnimation.
            if (!mAnimating || !isShown() || mTileWidth == 0) {
                return;
            }
            // Wraps within one tile width, because a shift by a whole tile looks the same: with a
            // 40 px tile, 38 + 2 becomes 0.
            mOffset = (mOffset + STEP_PX) % mTileWidth;
            invalidate();
            postDelayed(this, FRAME_DELAY_MS);
        }
    };

    public RUIIndertminateHorizontalProgressBar(Context context) {
        super(context);
    }

    public RUIIndertminateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RUIIndertminateHorizontalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Fills the bar with the drawable, repeated in both directions at its own size.
     */
    public void setBackgroundAsTile(int drawableResId) {
        Drawable drawable = getResources().getDrawable(drawableResId);
        // Drawables without an intrinsic size report -1, so the bitmap is at least 1 px each way.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);

        Bitmap tile = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(tile));

        mPaint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        mTileWidth = width;
        invalidate();
    }

    /**
     * Starts the sliding; it runs while the bar is shown and attached, and resumes when it is
     * shown again.
     */
    public void startAnimation() {
        mAnimating = true;
        restartFrames();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartFrames();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFrame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        restartFrames();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPaint.getShader() != null) {
            // The shader moves, not the rectangle, so the tiles slide while the rectangle still
            // covers the whole view.
            mShaderMatrix.setTranslate(mOffset, 0);
            mPaint.getShader().setLocalMatrix(mShaderMatrix);
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        }
    }

    private void restartFrames() {
        // Removing first keeps repeated calls from running two frame chains at double speed.
        removeCallbacks(mFrame);
        if (mAnimating) {
            post(mFrame);
        }
    }
}
