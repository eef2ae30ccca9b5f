/*
 * Shows one download row in a phone or tablet layout, chosen once at construction, and animates
 * its progress bar, status LED and labels between item updates.
 * updateProgress(JuicerDownloadItemInfo) stores the newest item, derives a speed from the bytes
 * gained since the previous one, and schedules a tick every two seconds. Each tick lowers the
 * item's estimated remaining size, redraws the bar and rewrites the item's message and total time,
 * but only while the type is eDownloadProg and the bar is visible. The LED blinks through a
 * self-reposting runnable, and clearText resets the row for reuse.
 */
package com.obrirex.juicer.comps.downloadtab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.JuicerDownloadItemInfo;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.LedBlinkState;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.LedColourState;
import com.obrirex.juicer.comps.downloadtab.DownloadStructures.ProgUiType;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIImageView;
import com.ralrarex.views.RUIProgressBar;

public class DownloadViewCell extends RelativeLayout {
    //  Enums
    public static enum DownloadViewCellType {Phone, Tablet}

    //  Members
    private static final int MEGA = 1000;
    /**
     * Divisors for the downloaded size in the message: a third token containing 'mb' divides by
     * MEGA (declared just above) and one containing 'gb' divides by this, so 2500000 under 'gb'
     * becomes 2.5 before rounding.
     */
    private static final int GIGA = 1000 * 1000;
    /**
     * Seconds between progress ticks.
     */
    private static final int UPDATE_PROGRESS_DELAY = 2;
    /**
     * Root of the inflated phone or tablet layout; every other view field is looked up inside it.
     */
    private View mContentView;
    private RUIImageView mStatusIndicatorImageview;
    private RUIImageView mThumbnailView;
    private JuicerTextView mContentType;
    private JuicerTextView mName;
    private JuicerTextView mContentSize;
    private RUIProgressBar mProgressBar;
    private JuicerTextView mDownloadsInfoLabel;
    /**
     * Last requested LED mode and colour. The no-argument setters switch on these, so they must be
     * set first, because a switch on a null enum throws NullPointerException.
     */
    private LedBlinkState mLedBlinkState;
    private LedColourState mLedColorState;
    /**
     * Defaults to Phone for the XML constructors. Field initializers run before constructor
     * bodies, so the third constructor's assignment overrides this before initialize() reads it.
     */
    private DownloadViewCellType mCellType = DownloadViewCellType.Phone;
    /**
     * Tablet-only views; on phone cells these stay null, which is why clearText and the tick check
     * for null before using them.
     */
    private JuicerTextView mTotalTime;
    private JuicerTextView mDownloadSpeedView;
    private JuicerTextView mDownloadLocation;
    private JuicerTextView mOutputSettings;
    /**
     * Item being animated: replaced by updateProgress(JuicerDownloadItemInfo) and changed in place
     * by each tick (remaining size, estimated progress, message and total time).
     */
    private JuicerDownloadItemInfo mDownloadItemInfo;
    /**
     * Gates ticking: only eDownloadProg lets updateProgress() advance and repost itself.
     */
    private ProgUiType mProgressUIType;
    /**
     * Half-period of the blink: the LED toggles every 500 ms.
     */
    private final float mBlinkDelay = 0.50f; // in seconds

    //
    //  Constructors
    //
    public DownloadViewCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public DownloadViewCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize();
    }

    /**
     * The type must be stored before initialize() because it selects which layout is inflated.
     */
    public DownloadViewCell(Context context, DownloadViewCellType downloadViewCellType) {
        super(context);
        mCellType = downloadViewCellType;

        initialize();
    }

    //
    //  Private methods
    //
    private void initPhoneTypeUI() {

        LayoutInflater vi;
        vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added, so the layout root's own layout_ attributes
        // are ignored and default layout params from this RelativeLayout apply.
        mContentView = vi.inflate(R.layout.download_phone_cell, null);
        addView(mContentView);

        mStatusIndicatorImageview = (RUIImageView) mContentView.findViewById(R.id.statusindicator_imageview);
        mThumbnailView = (RUIImageView) mContentView.findViewById(R.id.thumbnail_view);
        mContentType = (JuicerTextView) mContentView.findViewById(R.id.content_type);
        mName = (JuicerTextView) mContentView.findViewById(R.id.name);
        mContentSize = (JuicerTextView) mContentView.findViewById(R.id.content_size);
        mProgressBar = (RUIProgressBar) mContentView.findViewById(R.id.progressbar);
        mDownloadsInfoLabel = (JuicerTextView) mContentView.findViewById(R.id.downloadsinfolabel);

        mName.setTextColor(Color.WHITE);

        // Runs after the views are bound because it tints mProgressBar; eNoProgress gives a fully
        // transparent tint and italic labels.
        setProgressUIType(ProgUiType.eNoProgress);
    }

    /**
     * Binds the tablet layout, where the type, size, time, location, settings and speed labels sit
     * inside JuicerDownloadTabletCellView holders and are reached through each holder's main text
     * view.
     */
    private void initTableTypeUI() {

        LayoutInflater vi;
        vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = vi.inflate(R.layout.download_tablet_cell, null);
        addView(mContentView);

        mStatusIndicatorImageview = (RUIImageView) mContentView.findViewById(R.id.statusindicator_imageview);
        mThumbnailView = (RUIImageView) mContentView.findViewById(R.id.thumbnail_view);
        mName = (JuicerTextView) mContentView.findViewById(R.id.name);
        mProgressBar = (RUIProgressBar) mContentView.findViewById(R.id.progressbar);
        mDownloadsInfoLabel = (JuicerTextView) mContentView.findViewById(R.id.downloadsinfolabel);

        mContentType = ((JuicerDownloadTabletCellView) mContentView.findViewById(R.id.contentTypeHolder)).getMainTextView();
        mContentSize = ((JuicerDownloadTabletCellView) mContentView.findViewById(R.id.sizeHolder)).getMainTextView();
        mTotalTime = ((JuicerDownloadTabletCellView) mContentView.findViewById(R.id.totalTimeHolder)).getMainTextView();
        mDownloadLocation = ((JuicerDownloadTabletCellView) mContentView.findViewById(R.id.downloadLocationHolder)).getMainTextView();
        mOutputSettings = ((JuicerDownloadTabletCellView) mContentView.findViewById(R.id.downloadOutputSettingsHolder)).getMainTextView();
        mDownloadSpeedView = ((JuicerDownloadTabletCellView) mContentView.findViewById(R.id.downloadSpeedHolder)).getMainTextView();

        setProgressUIType(ProgUiType.eNoProgress);
    }

    /**
     * Called once by every constructor, so a cell keeps one layout for its whole life.
     */
    private void initialize() {
        switch (mCellType) {
            case Phone:
                initPhoneTypeUI();
                break;
            case Tablet:
                initTableTypeUI();
                break;
        }
    }

    //-----------------------------------
    // Public methods
    //-----------------------------------
    public View getContentView() {
        return mContentView;
    }

    public RUIImageView getStatusIndicatorImageView() {
        return mStatusIndicatorImageview;
    }

    public RUIImageView getThumbnailView() {
        return mThumbnailView;
    }

    public JuicerTextView getContentTypeLabel() {
        return mContentType;
    }

    public JuicerTextView getNameLabel() {
        return mName;
    }

    public JuicerTextView getContentSizeView() {
        return mContentSize;
    }

    /**
     * Returns null on phone cells, as do the speed, location and output-settings getters below.
     */
    public JuicerTextView getTotalTimeView() {
        return mTotalTime;
    }

    public JuicerTextView getDownloadSpeedView() {
        return mDownloadSpeedView;
    }

    public JuicerTextView getDownloadLocationView() {
        return mDownloadLocation;
    }

    public JuicerTextView getOutputSettingsView() {
        return mOutputSettings;
    }

    public RUIProgressBar getProgressBarView() {
        return mProgressBar;
    }

    public JuicerTextView getDownloadsInfoLabel() {
        return mDownloadsInfoLabel;
    }

    /**
     * Stores the mode and applies it at once, cancelling any blink already running.
     */
    public void setLedBlinkState(LedBlinkState ledBlinkState) {
        mLedBlinkState = ledBlinkState;
        setLedBlinkState();
    }

    public void setLedColorState(LedColourState ledColorState) {
        mLedColorState = ledColorState;
        setLedColorState();
    }

    public void setProgressUIType(ProgUiType progressUIType) {
        mProgressUIType = progressUIType;

        // 0 is a fully transparent colour; with SRC_IN the progress drawable takes that colour, so
        // eNoProgress makes the drawable invisible without hiding the bar view.
        int progressTintColor = 0;
        switch (mProgressUIType) {
            case eDownloadProg:
                progressTintColor = Color.rgb(0x2A, 0x56, 0x9A);
                setAllLabelsFontToItalic(false);
                break;
            // ePrepProg changes only the tint and leaves label italics as they were.
            case ePrepProg:
                progressTintColor = Color.rgb(0x4E, 0xE4, 0x10);
                break;
            case eNoProgress:
                setAllLabelsFontToItalic(true);
                break;
        }
        mProgressBar.getProgressDrawable().setColorFilter(progressTintColor, PorterDuff.Mode.SRC_IN);
    }

    //-----------------------------------
    // Private helper methods
    //-----------------------------------
    public void setLedBlinkState() {
        // Cancelling first keeps at most one blink runnable pending, and hiding first means eBlink
        // starts by turning the LED on, since the toggle works from the current state. Any other
        // mode, such as eInVisible from clearText, leaves the LED hidden.
        removeCallbacks(mBlinkRunnable);
        mStatusIndicatorImageview.setVisibility(View.INVISIBLE);
        switch (mLedBlinkState) {
            case eBlink:
                showOrHideBlinkLED();
                break;
            case eStatic:
                mStatusIndicatorImageview.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showOrHideBlinkLED() {
        removeCallbacks(mBlinkRunnable);
        // Reposts itself through mBlinkRunnable every 500 ms (0.50 * 1000), so blinking continues
        // until setLedBlinkState removes the callback; posted runnables run on the UI thread.
        postDelayed(mBlinkRunnable, (long) (mBlinkDelay * 1000));

        if (mStatusIndicatorImageview.getVisibility() == View.VISIBLE)
            mStatusIndicatorImageview.setVisibility(View.INVISIBLE);
        else
            mStatusIndicatorImageview.setVisibility(View.VISIBLE);
    }

    private Runnable mBlinkRunnable = new Runnable() {
        @Override
        public void run() {
            showOrHideBlinkLED();
        }
    };

    private void setLedColorState() {
        // Only eBlue and eAmber pick a drawable; any other value passes resource 0 to the image
        // view.
        int resourceID = 0;
        switch (mLedColorState) {
            case eBlue:
                resourceID = R.drawable.led_indicator_blue_big;
                break;
            case eAmber:
                resourceID = R.drawable.led_indicator_amber_big;
                break;
        }
        mStatusIndicatorImageview.setImageResource(resourceID);
    }

    private void setAllLabelsFontToItalic(boolean needsItalic) {
        setAllLabelsFontToItalic(this, needsItalic);
    }

    /**
     * Walks the view tree depth first, recursing into nested groups and restyling every TextView.
     * A null typeface makes Android use its default family in the requested style, so any custom
     * font is replaced; labels are always bold and differ only in italics.
     */
    private void setAllLabelsFontToItalic(ViewGroup viewGroup, boolean needsItalic) {

        if (viewGroup != null) {

            for (int i = 0; i < viewGroup.getChildCount(); i++) {

                View view = viewGroup.getChildAt(i);

                if (view instanceof ViewGroup)
                    setAllLabelsFontToItalic((ViewGroup) view, needsItalic);
                else if (view instanceof TextView) {

                    TextView textView = (TextView) view;

                    if (needsItalic)
                        textView.setTypeface(null, Typeface.BOLD_ITALIC);
                    else
                        textView.setTypeface(null, Typeface.BOLD);
                }
            }
        }
    }

    /**
     * Resets the row to an empty, idle state before it shows another item; updateProgress(null)
     * drops the stored item and cancels any pending tick, which stops the animation.
     */
    public void clearText() {

        getThumbnailView().setImageDrawable(null);
        getNameLabel().setText("");
        getContentTypeLabel().setText("");
        getContentSizeView().setText("");
        getDownloadsInfoLabel().setText("");

        getProgressBarView().setVisibility(View.INVISIBLE);

        // eInVisible matches neither blink case, so the LED stays hidden with no blink pending.
        setLedBlinkState(LedBlinkState.eInVisible);
        setProgressUIType(ProgUiType.eNoProgress);

        updateProgress(null);

        // Total time, speed, location and output settings views exist in tablet cells only
        if (getTotalTimeView() != null) {
            getTotalTimeView().setText("");
            getDownloadSpeedView().setText("");
            getDownloadLocationView().setText("");
            getOutputSettingsView().setText("");
        }

    }

    /**
     * Cancels the pending tick first so only one stays queued, then schedules a new one only when
     * the new item is non-null and reports foundChanges; a null or unchanged item stops the
     * animation.
     */
    public void updateProgress(JuicerDownloadItemInfo juicerDownloadItemInfo) {
        JuicerDownloadItemInfo previousItemInfo = mDownloadItemInfo;
        mDownloadItemInfo = juicerDownloadItemInfo;

        removeCallbacks(mProgressRunnable);

        if (mDownloadItemInfo != null && mDownloadItemInfo.foundChanges) {
            if (previousItemInfo != null) {
                // Speed is bytes gained between the two items divided by the change in
                // responseTime; e.g. 0.25 then 0.5 of 4000 gains 1000, and a time difference of
                // 500 gives 2.0. The long is widened to double, so equal times give infinity or
                // NaN instead of throwing.
                double deltaContent = juicerDownloadItemInfo.downloadProgressInfo.getProgressValue() * juicerDownloadItemInfo.totalContentSize -
                        previousItemInfo.downloadProgressInfo.getProgressValue() * previousItemInfo.totalContentSize;
                long deltaTime = juicerDownloadItemInfo.responseTime - previousItemInfo.responseTime;
                double calculatedSpeed = deltaContent / deltaTime;

				/*
				 * Sanity check of calulated speed
				 */
                if (calculatedSpeed > 0 && !Double.isNaN(calculatedSpeed) && !Double.isInfinite(calculatedSpeed)) {
                    // Only the new item changes; when the value is rejected it keeps the speed it
                    // arrived with and calculateThreashold is skipped.
                    juicerDownloadItemInfo.speed = calculatedSpeed;
                    juicerDownloadItemInfo.calculateThreashold();
                }
            }

            postDelayed(mProgressRunnable, UPDATE_PROGRESS_DELAY * 1000);
        }
    }

    private Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Does nothing and does not repost unless the type is eDownloadProg and the bar is visible, so
     * ticking stops until updateProgress is called again.
     */
    private void updateProgress() {
        JuicerDownloadItemInfo juicerDownloadItemInfo = mDownloadItemInfo;

        if (mProgressUIType == ProgUiType.eDownloadProg && mProgressBar.getVisibility() == View.VISIBLE) {
            // Each tick subtracts speed * 2 * 0.25, half the speed; e.g. speed 2000 with 2000 of
            // 4000 remaining leaves 1000, an estimate of 1 - 1000/4000 = 0.75.
            double reducedSpeed = juicerDownloadItemInfo.speed * UPDATE_PROGRESS_DELAY * 0.25;


            // Once the estimate reaches progressThreashold the remaining size freezes, but the bar
            // is still redrawn and the message and time still advance.
            if (juicerDownloadItemInfo.downloadProgressInfo.estimatedProgress < juicerDownloadItemInfo.downloadProgressInfo.progressThreashold) {
                juicerDownloadItemInfo.remainingContentSize -= reducedSpeed;

				/*
				 * Keep at least 2 bytes remaining
				 */
                if (juicerDownloadItemInfo.remainingContentSize < UPDATE_PROGRESS_DELAY)
                    juicerDownloadItemInfo.remainingContentSize = UPDATE_PROGRESS_DELAY;

                // Because remaining never drops below 2, the estimate stays short of 1 until a new
                // item arrives.
                juicerDownloadItemInfo.downloadProgressInfo.estimatedProgress = 1 - (juicerDownloadItemInfo.remainingContentSize / juicerDownloadItemInfo.totalContentSize);
            }
            mProgressBar.setProgressInDecimal(juicerDownloadItemInfo.downloadProgressInfo.estimatedProgress);

			/*
			  Updating downloadProgressInfo.message and totalTime of object of JuicerDownloadItemInfo class 
			  to ensure consistntency between UI and JuicerDownloadItemInfo object.
			 */
            updateDownloadProgressMessageInJuicerDownloadItemInfo();
            // The message is rewritten before the label shows it below, and the time before
            // mTotalTime is set.
            updateTotalTimeInJuicerDownloadItemInfo();

            mDownloadsInfoLabel.setVisibility(View.VISIBLE);
            mDownloadsInfoLabel.setText(juicerDownloadItemInfo.downloadProgressInfo.message);
            // A null or empty message hides the label as GONE so it takes no space.
            if (juicerDownloadItemInfo.downloadProgressInfo.message == null || juicerDownloadItemInfo.downloadProgressInfo.message.length() <= 0) {
                mDownloadsInfoLabel.setVisibility(View.GONE);
            }

            if (mTotalTime != null) {
                mTotalTime.setText(juicerDownloadItemInfo.totalTime);
            }

            if (mDownloadItemInfo != null) {
                postDelayed(mProgressRunnable, 1000 * UPDATE_PROGRESS_DELAY);
            }
        }
    }

    /**
     * Replaces the message's second space-separated token with the downloaded size (total minus
     * remaining), scaled by the unit in the third token, and rejoins the tokens with single
     * spaces. E.g. 'Got 1 MB of 3 MB' with total 3000 and remaining 1000 keeps every token except
     * '1', which becomes the string of 2000 / 1000 after the precision helper.
     */
    private void updateDownloadProgressMessageInJuicerDownloadItemInfo() {
        // [2 of 3 MB (67% @ 2.05MBps) Audio]
        if (mDownloadItemInfo.downloadProgressInfo.message != null) {
            JuicerDownloadItemInfo juicerDownloadItemInfo = mDownloadItemInfo;
            String[] separatedStrings = juicerDownloadItemInfo.downloadProgressInfo.message.split(" ");

            // Messages without a size and unit part are left unchanged
            if (separatedStrings.length < 3)
                return;

            String newDownloadMessage = "";
            double tempContentSize = juicerDownloadItemInfo.totalContentSize - juicerDownloadItemInfo.remainingContentSize;

            // 'mb' is tested first; a token with neither unit leaves the size unscaled.
            if (separatedStrings[2].toLowerCase().contains("mb")) {
                tempContentSize /= MEGA;
            } else if (separatedStrings[2].toLowerCase().contains("gb")) {
                tempContentSize /= GIGA;
            }

            tempContentSize = RUIHelperFunctions.setDecimalPrecision(tempContentSize, 2);
            // Concatenating a double always shows a decimal point, e.g. 2.0 rather than 2.
            String newDownloadedSize = "" + tempContentSize;

            for (int index = 0; index < separatedStrings.length; index++) {
                if (index != 0)
                    newDownloadMessage += " ";

                if (index == 1)
                    newDownloadMessage += newDownloadedSize;
                else
                    newDownloadMessage += separatedStrings[index];
            }
            juicerDownloadItemInfo.downloadProgressInfo.message = newDownloadMessage;
        }

    }

    /**
     * Helper method to advance the total time in <code>JuicerDownloadItemInfo</code> object by the
     * progress update interval. As updating progress bar touches object then it is also necessary to update the totalTime
     * field of <code>JuicerDownloadItemInfo</code> so that consistency between UI and object can be maintained.
     */
    private void updateTotalTimeInJuicerDownloadItemInfo() {
        // Expects "HH:MM:SS" and adds the tick interval. Strings without exactly three
        // parts are left unchanged, and a non-numeric part throws NumberFormatException.
        String[] delimitedString = mDownloadItemInfo.totalTime.split(":");

        if (delimitedString.length == 3) {
            // [0] => Hour
            // [1] => Minutes
            // [2] => Seconds
            int hour = Integer.parseInt(delimitedString[0]);
            int min = Integer.parseInt(delimitedString[1]);
            int sec = Integer.parseInt(delimitedString[2]);

            sec = (sec + UPDATE_PROGRESS_DELAY) % 60;
            // After the modulo, a value below the interval means the seconds wrapped past 59, so
            // 00:59:59 becomes 01:00:01.
            if (sec < UPDATE_PROGRESS_DELAY) {
                min++;
                if (min >= 60) {
                    hour++;
                    min = min % 60;
                }
            }

            // Also brings minutes of 60 or more back into range when no wrap happened, e.g.
            // 00:75:10 becomes 00:15:12, without carrying into the hour.
            if (min >= 60)
                min = min % 60;

            // Pads each part below 10 with a leading zero; hours of 100 or more print in full.
            String totalTime = "" + ((hour < 10) ? "0" + hour : hour) + ":" + ((min < 10) ? "0" + min : min) + ":" + ((sec < 10) ? "0" + sec : sec);
            mDownloadItemInfo.totalTime = totalTime;
        }
    }
}
