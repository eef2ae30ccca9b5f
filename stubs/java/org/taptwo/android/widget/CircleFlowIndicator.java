// Stand-in for ViewFlow's CircleFlowIndicator: one dot per view in a row, the current one filled.
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Measures and draws a centred row of dots, four radii apart from centre to centre, one for each
 * view set by setTotalViewCount, filling the dot onSwitched last chose and outlining the rest; the
 * colours and the 4 dp radius are fixed, and no attributes of its own are read.
 */
public class CircleFlowIndicator extends View {

    private static final int ACTIVE_COLOR = 0xFF2F95FF;
    private static final int INACTIVE_COLOR = 0xFF888888;
    private static final int RADIUS_DP = 4;

    private int mTotalViewCount = 0;
    private int mCurrentPosition = 0;
    private final float mRadius;
    private final Paint mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = RADIUS_DP * getResources().getDisplayMetrics().density;
        mActivePaint.setColor(ACTIVE_COLOR);
        mActivePaint.setStyle(Paint.Style.FILL);
        mInactivePaint.setColor(INACTIVE_COLOR);
        mInactivePaint.setStyle(Paint.Style.STROKE);
        mInactivePaint.setStrokeWidth(Math.max(1f, mRadius / 3f));
    }

    public void setTotalViewCount(int totalViewCount) {
        mTotalViewCount = totalViewCount;
        requestLayout();
        invalidate();
    }

    public int getTotalViewCount() {
        return mTotalViewCount;
    }

    /**
     * Fills the dot at position; view is not used.
     */
    public void onSwitched(View view, int position) {
        mCurrentPosition = position;
        invalidate();
    }

    /** Dots are one diameter apart. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = Math.max(mTotalViewCount, 0);
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + Math.max(0, dots * 4 - 2) * mRadius);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * mRadius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowWidth = Math.max(0, mTotalViewCount * 4 - 2) * mRadius;
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float left = getPaddingLeft() + (innerWidth - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mTotalViewCount; i++) {
            float cx = left + mRadius + i * 4 * mRadius;
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPosition ? mActivePaint : mInactivePaint);
        }
    }
}
