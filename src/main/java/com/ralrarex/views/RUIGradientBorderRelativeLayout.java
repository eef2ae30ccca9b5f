/*
 * RelativeLayout that can paint a four-sided gradient border and stroked corner arcs over its
 * children, and clip itself to a rounded rectangle. setShouldDrawBorders turns the feature on and
 * allocates the strip rectangles and paints. onMeasure then builds each strip's rectangle and
 * LinearGradient from the measured size, and dispatchDraw paints them after the children.
 * onSizeChanged keeps a padding-inset frame that onDraw uses as the rounded clip. All of this is
 * skipped while the public drawBorderAndCorner flag is false, and that flag's default comes from
 * GenericDefaults.LOAD_LIGHTWEIGHT_VIEWS.
 */
package com.ralrarex.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralrarex.utilities.GenericDefaults;
import com.ralrarex.utilities.RUIHelperFunctions;

/**
 * RelativeLayout with gradient borders and rounded corners
 */
public class RUIGradientBorderRelativeLayout extends RelativeLayout {

	// clipPath
	private final Path mPath = new Path();
	/**
	 * This is the padded content rectangle, refreshed in onSizeChanged and used as the bounds of
	 * the rounded clip path; the border strips instead span the full measured size.
	 */
	private final RectF mFrame = new RectF();

	private boolean mShouldDrawBorder = false;

	/**
	 * setShouldDrawBorders, onDraw, dispatchDraw and onMeasure all check this flag, so clearing it
	 * stops all border work even while mShouldDrawBorder is true.
	 */
	public boolean drawBorderAndCorner = !GenericDefaults.LOAD_LIGHTWEIGHT_VIEWS;

	// Border
	private float mBorderWidthInPX = RUIHelperFunctions.dpToPx(1);
	/**
	 * A radius of zero means square corners: no corner rectangles are built and no arcs are drawn.
	 */
	private int mBorderCornerRadiusInPX = 0;
	private RectF mLeftBorderRect;
	private RectF mTopBorderRect;
	private RectF mRightBorderRect;
	private RectF mBottomBorderRect;

	/**
	 * These stay null until onMeasure runs with a positive radius, and dispatchDraw skips any that
	 * is still null.
	 */
	private RectF mBottomLeftCornerRadiusBorderRect;
	private RectF mTopLeftCornerRadiusBorderRect;
	private RectF mTopRightCornerRadiusBorderRect;
	private RectF mBottomRightCornerRadiusBorderRect;

	// Gradient
	private int[] mBorderColors = new int[] { 0xFFFF0000, 0xFF0000FF };
	/**
	 * These positions are passed to LinearGradient together with mBorderColors, so the two arrays
	 * should be the same length; each value marks a point from 0 to 1 along the gradient line.
	 */
	private float[] mBorderColorPositions = new float[] { 0f, 1f };

	private LinearGradient mLeftLinearGradient;
	private LinearGradient mTopLinearGradient;
	private LinearGradient mRightLinearGradient;
	private LinearGradient mBottomLinearGradient;

	private Paint mGradientBorderPaint;
	private Paint mCornerRadiusBorderPaint;

	private int mCornerRadiusBorderColor = Color.WHITE;

	public RUIGradientBorderRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_initializeRUIGradientBorderRelativeLayout();
	}

	public RUIGradientBorderRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		_initializeRUIGradientBorderRelativeLayout();
	}

	public RUIGradientBorderRelativeLayout(Context context) {
		super(context);
		_initializeRUIGradientBorderRelativeLayout();
	}

	/**
	 * Set border colors
	 * 
	 * @param borderColors
	 */
	public void setBorderColors(final int[] borderColors) {
		// The array is kept by reference and read only in onMeasure, so new colors appear after
		// the next measure pass. The same holds for the positions array and the border width.
		this.mBorderColors = borderColors;
	}

	/**
	 * Set border color positions
	 * 
	 * @param colorPositions
	 */
	public void setBorderColorPositions(final float[] colorPositions) {
		this.mBorderColorPositions = colorPositions;
	}

	/**
	 * Set whether the borders are to be drawn or not
	 * 
	 * @param shouldDrawBorder
	 */
	public void setShouldDrawBorders(final boolean shouldDrawBorder) {
		// The method returns early when the feature flag is off or the state is unchanged, so
		// repeated calls with the same value do not allocate new paints.
		if (!drawBorderAndCorner)
			return;
		if (mShouldDrawBorder == shouldDrawBorder)
			return;

		this.mShouldDrawBorder = shouldDrawBorder;

		if (mShouldDrawBorder) {
			mLeftBorderRect = new RectF();
			mTopBorderRect = new RectF();
			mRightBorderRect = new RectF();
			mBottomBorderRect = new RectF();

			mGradientBorderPaint = new Paint();
			// FILL_AND_STROKE fills each strip and also strokes its outline at the border width,
			// so the painted area reaches half that width past each edge.
			mGradientBorderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			mGradientBorderPaint.setStrokeWidth(mBorderWidthInPX);
			mGradientBorderPaint.setAntiAlias(true);

			mCornerRadiusBorderPaint = new Paint();
			mCornerRadiusBorderPaint.setAntiAlias(true);
			mCornerRadiusBorderPaint.setColor(mCornerRadiusBorderColor);
			mCornerRadiusBorderPaint.setStyle(Paint.Style.STROKE);
			// The corner arcs use a stroke 2 dp wider than the border and a single flat color
			// instead of a gradient.
			mCornerRadiusBorderPaint.setStrokeWidth(mBorderWidthInPX + RUIHelperFunctions.dpToPx(2));
		}
	}

	/**
	 * Set border radius
	 * 
	 * @param borderRadiusInPX
	 *            Border radius in pixels
	 */
	public void setBorderCornerRadiusInPX(final int borderRadiusInPX) {
		this.mBorderCornerRadiusInPX = borderRadiusInPX;
		setShouldDrawBorders(mShouldDrawBorder);
	}

	/**
	 * Set border width for view
	 * 
	 * @param borderWidthInPX
	 *            Border width in pixels
	 */
	public void setBorderWidthInPX(final float borderWidthInPX) {
		this.mBorderWidthInPX = borderWidthInPX;
		setShouldDrawBorders(mShouldDrawBorder);
	}

	/**
	 * Get border width for view
	 * 
	 * @return Border width in pixels
	 */
	public float getBorderWidthInPX() {
		return mBorderWidthInPX;
	}

	/**
	 * Sets the border color of view past the border corner radius specified
	 * 
	 * @param borderColor
	 *            Border color of view
	 */
	public void setCornerRadiusBorderColor(final int borderColor) {
		mCornerRadiusBorderColor = borderColor;
		setShouldDrawBorders(mShouldDrawBorder);
		// A paint made while the borders were already on takes the new color here.
		if (mCornerRadiusBorderPaint != null)
			mCornerRadiusBorderPaint.setColor(mCornerRadiusBorderColor);
	}

	/**
	 * OnSizeChanged
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mFrame.left = getPaddingLeft();
		mFrame.top = getPaddingTop();
		mFrame.right = getWidth() - getPaddingRight();
		mFrame.bottom = getHeight() - getPaddingBottom();
	}

	/**
	 * OnDraw
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mShouldDrawBorder && drawBorderAndCorner) {
			final int radius = mBorderCornerRadiusInPX;

			{ // apply corner radius

				mPath.reset();
				// For example, a 200 by 100 frame with radius 10 gives a rectangle whose four
				// corners are quarter circles of radius 10.
				mPath.addRoundRect(mFrame, radius, radius, Path.Direction.CW);

				// The clip is applied only on Jelly Bean and later. On older versions the content
				// keeps square corners, but the borders are still drawn.
				if (GenericDefaults.IS_JELLY_BEAN_AND_ABOVE)
					canvas.clipPath(mPath);

			}// apply corner radius

		}

	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		// borders are drawn on top of the children

		if (mShouldDrawBorder && drawBorderAndCorner) {

			{ // Border

				// A single paint serves all four strips, and its shader is swapped before each
				// drawRect so every strip gets its own gradient.
				mGradientBorderPaint.setShader(mLeftLinearGradient);
				canvas.drawRect(mLeftBorderRect, mGradientBorderPaint);

				mGradientBorderPaint.setShader(mTopLinearGradient);
				canvas.drawRect(mTopBorderRect, mGradientBorderPaint);

				mGradientBorderPaint.setShader(mRightLinearGradient);
				canvas.drawRect(mRightBorderRect, mGradientBorderPaint);

				mGradientBorderPaint.setShader(mBottomLinearGradient);
				canvas.drawRect(mBottomBorderRect, mGradientBorderPaint);

				// Start angles follow Android's clockwise-from-three-o'clock rule. Each arc sweeps
				// 90 degrees: 90 covers the bottom-left quarter, 180 the top-left, 270 the
				// top-right and 0 the bottom-right.
				if (mBorderCornerRadiusInPX > 0) {
					if (mBottomLeftCornerRadiusBorderRect != null)
						canvas.drawArc(mBottomLeftCornerRadiusBorderRect, 90, 90, false,
								mCornerRadiusBorderPaint);

					if (mTopLeftCornerRadiusBorderRect != null)
						canvas.drawArc(mTopLeftCornerRadiusBorderRect, 180, 90, false,
								mCornerRadiusBorderPaint);

					if (mTopRightCornerRadiusBorderRect != null)
						canvas.drawArc(mTopRightCornerRadiusBorderRect, 270, 90, false,
								mCornerRadiusBorderPaint);

					if (mBottomRightCornerRadiusBorderRect != null)
						canvas.drawArc(mBottomRightCornerRadiusBorderRect, 0, 90, false,
								mCornerRadiusBorderPaint);
				}

			}// Border

		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (mShouldDrawBorder && drawBorderAndCorner) {

			// The measured size, which under AT_MOST or UNSPECIFIED can differ from the spec size.
			final int width = getMeasuredWidth();
			final int height = getMeasuredHeight();

			final int[] borderColors = mBorderColors;
			final float[] borderColorpositions = mBorderColorPositions;

			// For example, a 200 by 100 measure with a 2 px border gives left (0,0,2,100), top
			// (0,0,200,2), right (198,0,200,100) and bottom (0,98,200,100).
			mLeftBorderRect = new RectF(0, 0, mBorderWidthInPX, height);
			mTopBorderRect = new RectF(0, 0, width, mBorderWidthInPX);
			{
				float needOffsetVertically = width - mBorderWidthInPX;
				mRightBorderRect = new RectF(needOffsetVertically, 0, needOffsetVertically
						+ mBorderWidthInPX, height);
			}
			{
				final float needOffsetHorizontal = height - mBorderWidthInPX;
				mBottomBorderRect = new RectF(0, needOffsetHorizontal, width, needOffsetHorizontal
						+ mBorderWidthInPX);
			}

			{// Gradient BorderWidth.
				// Each gradient runs from a strip's top-left corner to its bottom-right corner, so
				// on the thin left strip the color changes almost wholly along its length, from y
				// 0 to y 100 in the example above. CLAMP holds the end colors beyond that line.
				mLeftLinearGradient = new LinearGradient(mLeftBorderRect.left, mLeftBorderRect.top,
						mLeftBorderRect.right, mLeftBorderRect.bottom, borderColors,
						borderColorpositions, Shader.TileMode.CLAMP);
				mTopLinearGradient = new LinearGradient(mTopBorderRect.left, mTopBorderRect.top,
						mTopBorderRect.right, mTopBorderRect.bottom, borderColors,
						borderColorpositions, Shader.TileMode.CLAMP);
				mRightLinearGradient = new LinearGradient(mRightBorderRect.left, mRightBorderRect.top,
						mRightBorderRect.right, mRightBorderRect.bottom, borderColors,
						borderColorpositions, Shader.TileMode.CLAMP);
				mBottomLinearGradient = new LinearGradient(mBottomBorderRect.left,
						mBottomBorderRect.top, mBottomBorderRect.right, mBottomBorderRect.bottom,
						borderColors, borderColorpositions, Shader.TileMode.CLAMP);
			}// Gradient BorderWidth.

			{
				// With a radius of zero, the earlier corner rectangles are left unchanged, and the
				// radius check in dispatchDraw keeps them from being drawn.
				if (mBorderCornerRadiusInPX > 0) {
					// This offset is always zero, so the corner rectangles are not shifted.
					final int cornerBorderRadiusNeedOffset = 0;

					// For example, radius 10 in a 200 by 100 view gives a diameter of 20 and
					// corner boxes (0,80,20,100), (0,0,20,20), (180,0,200,20) and
					// (180,80,200,100); each box bounds one quarter arc.
					final int cornerBorderRadiusDiameter = (mBorderCornerRadiusInPX * 2);

					mBottomLeftCornerRadiusBorderRect = new RectF(
							0,
							height - cornerBorderRadiusDiameter + cornerBorderRadiusNeedOffset,
							cornerBorderRadiusDiameter + cornerBorderRadiusNeedOffset,
							height + cornerBorderRadiusNeedOffset);

					mTopLeftCornerRadiusBorderRect = new RectF(0, 0,
							cornerBorderRadiusDiameter + cornerBorderRadiusNeedOffset,
							cornerBorderRadiusDiameter + cornerBorderRadiusNeedOffset);

					mTopRightCornerRadiusBorderRect = new RectF(width - cornerBorderRadiusDiameter
							+ cornerBorderRadiusNeedOffset, 0,
							width + cornerBorderRadiusNeedOffset,
							cornerBorderRadiusDiameter + cornerBorderRadiusNeedOffset);

					mBottomRightCornerRadiusBorderRect = new RectF(
							width - cornerBorderRadiusDiameter + cornerBorderRadiusNeedOffset,
							height - cornerBorderRadiusDiameter + cornerBorderRadiusNeedOffset,
							width + cornerBorderRadiusNeedOffset,
							height + cornerBorderRadiusNeedOffset);

				}
			}

		}

	}

	/**
	 * This is empty: border objects are created only by setShouldDrawBorders and onMeasure.
	 */
	private void _initializeRUIGradientBorderRelativeLayout() {
	}

}
