package com.obrirex.juicer.comps.juicerhelpercomps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrarex.utilities.GenericDefaults;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUICollageView;
import com.ralrarex.views.RUIImageView;
import com.ralrarex.views.RUITextView;

import java.util.ArrayList;

/**
 * The type Juicer image collage view.
 */
public class JuicerImageCollageView extends RUICollageView {

    /**
     * The M array of image urls.
     */
    private ArrayList<String> mArrayOfImageUrls;
    /**
     * The M footer text.
     */
    private String mFooterText;
    /**
     * The M footer text view.
     */
    private RUITextView mFooterTextView;

    /**
     * The M path.
     */
    private final Path mPath = new Path();
    /**
     * The M frame.
     */
    private final RectF mFrame = new RectF();

    /**
     * Instantiates a new Juicer image collage view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public JuicerImageCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _initializeJuicerImageCollageView();
    }

    /**
     * Instantiates a new Juicer image collage view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public JuicerImageCollageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _initializeJuicerImageCollageView();
    }

    /**
     * Instantiates a new Juicer image collage view.
     *
     * @param context             the context
     * @param collageWidth        the collage width
     * @param collageHeight       the collage height
     * @param totalNumberOfItems  the total number of items
     * @param numberOfItemsInRow  the number of items in row
     * @param footerViewHeight    the footer view height
     */
//3. Other Constructors of super class
    public JuicerImageCollageView(Context context, int collageWidth, int collageHeight, int totalNumberOfItems, int numberOfItemsInRow, int footerViewHeight) {
        // The item count is set by the super constructor before the initializer reads
        // mTotalNumberOfItems.
        super(context, totalNumberOfItems, numberOfItemsInRow, footerViewHeight);
        setLayoutParams(new LayoutParams(collageWidth, collageHeight));
        _initializeJuicerImageCollageView();
    }


    /**
     * Sets array of image urls.
     *
     * @param arrayOfImageUrls the array of image urls
     */
    public void setArrayOfImageUrls(ArrayList<String> arrayOfImageUrls) {
        mArrayOfImageUrls = arrayOfImageUrls;

        ArrayList<RUIImageView> arrayOfImageViews = getArrayOfView();

        int i = 0;
        for (RUIImageView imageView : arrayOfImageViews) {
            if (i >= arrayOfImageViews.size()) {
                break;
            }
            // Clearing first stops a stale image showing while loading; views beyond the URL count
            // end up empty. The URL list must not be null.
            imageView.setImageDrawable(null);
            if (i < mArrayOfImageUrls.size())
            {
                // The ImageLoader singleton must be initialized before displayImage is called.
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(mArrayOfImageUrls.get(i), imageView);
            }
            i++;
        }
    }


    /**
     * Set footer text.
     *
     * @param footerText the footer text
     */
    public void setFooterText(String footerText) {
        mFooterText = footerText;
        mFooterTextView.setText(mFooterText);
    }


    /**
     * Initializes the JuicerImageCollageView.
     */
    private void _initializeJuicerImageCollageView() {
        setBorderWidthInPX(RUIHelperFunctions.dpToPx(1));
        // Alpha 0x50 is 80 of 255, about 31% opacity, at both gradient stops.
        this.setBorderColors(new int[] {0x50000000, 0x50000000}); // 30% black, 30% black
        this.setBorderColorPositions(new float[] {0.0f, 1.0f});
        this.setShouldDrawBorders(true);

        ArrayList<View> arrayOfImageViews = new ArrayList<View>();
        // One image view per item.
        for (int i = 0; i < mTotalNumberOfItems; i++) {
            RUIImageView imageView = new RUIImageView(getContext());
            imageView.setBackgroundColor(Color.TRANSPARENT);
            // CENTER does not scale: smaller images sit centered, larger ones are cropped.
            imageView.setScaleType(ImageView.ScaleType.CENTER);

            arrayOfImageViews.add(imageView);

        }
        this.setArrayOfView(arrayOfImageViews);


        mFooterTextView = new RUITextView(getContext());
        // The dimension is already in pixels, so PX units avoid scaling it twice.
        mFooterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.following_count_text_size));
        mFooterTextView.setGravity(Gravity.CENTER);
        this.setFooterView(mFooterTextView);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The padding-inset frame is cached here so onDraw does no size math or allocation.
        mFrame.left = getPaddingLeft();
        mFrame.top = getPaddingTop();
        mFrame.right = getWidth() - getPaddingRight();
        mFrame.bottom = getHeight() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // Rounded corners of 5px radius, matching the dropdown button's gradient.
        mPath.addRoundRect(mFrame, 5, 5, Path.Direction.CW);
        // Below Jelly Bean no clip is applied and the content draws with square corners.
        if (GenericDefaults.IS_JELLY_BEAN_AND_ABOVE) {
            canvas.clipPath(mPath);
        }

        // Drawn after clipping so the content stays inside the rounded frame.
        super.onDraw(canvas);
    }
}
