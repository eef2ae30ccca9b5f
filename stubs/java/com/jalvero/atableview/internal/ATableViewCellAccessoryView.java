// Stand-in for the ATableView library's cell accessory: draws the mark of a cell's accessory type.
package com.jalvero.atableview.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class ATableViewCellAccessoryView extends View {

    public enum ATableViewCellAccessoryType { None, Checkmark }

    private static final int CHECKMARK_COLOR = 0xFF2F95FF;
    private static final int SIZE_DP = 24;

    private ATableViewCellAccessoryType mAccessoryType = ATableViewCellAccessoryType.None;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public ATableViewCellAccessoryView(Context context) {
        super(context);
        mPaint.setColor(CHECKMARK_COLOR);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setAccessoryType(ATableViewCellAccessoryType accessoryType) {
        mAccessoryType = accessoryType;
        requestLayout();
        invalidate();
    }

    /** No room is taken while the type is None. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = mAccessoryType == ATableViewCellAccessoryType.None
                ? 0 : Math.round(SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAccessoryType != ATableViewCellAccessoryType.Checkmark) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        mPaint.setStrokeWidth(Math.max(2f, w / 10f));
        mPath.reset();
        mPath.moveTo(w * 0.2f, h * 0.55f);
        mPath.lineTo(w * 0.42f, h * 0.75f);
        mPath.lineTo(w * 0.8f, h * 0.3f);
        canvas.drawPath(mPath, mPaint);
    }
}
