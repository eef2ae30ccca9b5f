/*
 * Shows one juicer's download list as a RelativeLayout that registers itself as delegate of the
 * JuicerHavingDownload that DownloadManager returns for its ID. On creation it shows any contents
 * the juicer already holds, or a blocking loading dialog. Pull-to-refresh and refreshAdapterData
 * send a new request. The two delegate callbacks then either swap in the new item list or show a
 * failure toast, and both hide the dialog and the spinner. The inner adapter pads the list with
 * blank rows to fill the screen. On tablets it also adds a header row and wider cells inside a
 * horizontal scroll view.
 */
package com.obrirex.juicer.comps.downloadtab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obrirex.juicer.Helpers.JuicerProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIListView;
import com.ralrarex.views.RUISwipeRefreshLayout;

import java.util.List;

public class DownloadView extends RelativeLayout implements JuicerHavingDownload.JuicerHavingDownloadDelegate, SwipeRefreshLayout.OnRefreshListener {

    private RUIListView mListView;
    private DownloadViewAdapter mDownloadViewAdapter;
    private JuicerProgressDialog mJuicerActivityIndicator;
    private String mJuicerID;
    private JuicerHavingDownload mJuicer;
    private RUISwipeRefreshLayout mPullToRefreshView;
    private HorizontalScrollView mHorizontalScrollView;
    private List<DownloadStructures.JuicerDownloadItemInfo> mDownloadItemsInfo;

    /**
     * Calls showFoundNoChanges, which posts this runnable again, so it repeats every minute until
     * onDetachedFromWindow removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            DownloadView.this.showFoundNoChanges();
        }
    };

    /**
     * Last foundChanges flag received from the juicer callback; starts as true.
     */
    private boolean mFoundChanges = true;
    private boolean mIsDetailedType = false;
    /**
     * 1000 * 60 * 1 = 60000 ms, so the runnable runs once a minute.
     */
    private final int DELAY_TO_CHECK_FOUNDNOCHANGES = 1000 * 60 * 1;

    /**
     * These inflation constructors leave mJuicerID null when initialize looks up the juicer.
     * setJuicerID can switch to a real ID later.
     */
    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initialize();
    }

    public DownloadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.initialize();
    }

    public DownloadView(Context context, String juicerID){
        super(context);

        // Stored before initialize, because initialize calls refresh, which looks up the juicer by
        // mJuicerID.
        this.mJuicerID = juicerID;

        this.initialize();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismisses the dialog so it does not outlive the view. It also clears the delegate so
        // later callbacks do not reach a detached view, and removes the runnable to stop the
        // minute loop.
        if (this.mJuicerActivityIndicator != null)
        {
            this.mJuicerActivityIndicator.dismiss();
        }

        this.mJuicer.delegate = null;
        this.removeCallbacks(this.mRunnable);
        super.onDetachedFromWindow();
    }

    private void initialize()
    {
        // Must be set before initListView, which chooses the tablet or phone layout from it, and
        // before the adapter counts view types.
        if (RUIHelperFunctions.IS_TABLET(this.getContext()))
        {
            this.mIsDetailedType = true;
        }
        // refresh binds mJuicer and clears mDownloadItemsInfo, so it must run before the juicer is
        // read below.
        this.refresh();
        initListView();

        List<DownloadStructures.JuicerDownloadItemInfo> downloadContents = this.mJuicer.getDownloadedContents();

        this.mJuicerActivityIndicator = new JuicerProgressDialog(getContext());
        this.mJuicerActivityIndicator.setCancelable(false);
        this.mJuicerActivityIndicator.setMessage("Loading...");

        // Cached contents show at once. Otherwise the dialog stays up until a delegate callback
        // hides it.
        if (null != downloadContents)
        {
            this.mDownloadItemsInfo = downloadContents;
            this.mDownloadViewAdapter.notifyDataSetChanged();
        }
        else {
            this.mJuicerActivityIndicator.show();
        }

        this.postDelayed(mRunnable, DELAY_TO_CHECK_FOUNDNOCHANGES);
    }

    private void refreshIndicators()
    {
        // Visits only the children currently on screen. The instanceof test skips the tablet
        // header row.
        int childCount = this.mListView.getChildCount();
        for (int index = 0; index < childCount; index++)
        {
            if (this.mListView.getChildAt(index) != null && this.mListView.getChildAt(index) instanceof DownloadViewCell)
            {
                DownloadViewCell downloadViewCell = (DownloadViewCell) this.mListView.getChildAt(index);
                downloadViewCell.setLedBlinkState();
            }
        }
    }

    private void initListView()
    {
        this.mDownloadViewAdapter = new DownloadViewAdapter();
        this.mListView = new RUIListView(this.getContext());
        this.mListView.setAdapter(this.mDownloadViewAdapter);
        this.mListView.setDividerHeight(0);
        this.mListView.setScrollingEnabled(true);
        this.mListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        this.mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                // Re-applies each visible cell's LED blink once scrolling stops; fling and
                // touch-scroll do nothing.
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    DownloadView.this.refreshIndicators();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    break;
            }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Created in both modes because the delegate callbacks always call setRefreshing on it,
        // but attached only on phones. In tablet mode the list sits in a horizontal scroll view
        // with no pull-to-refresh.
        this.mPullToRefreshView = new RUISwipeRefreshLayout(this.getContext());
        this.mPullToRefreshView.setOnRefreshListener(this);

        if(this.mIsDetailedType)
        {
            this.mHorizontalScrollView = new HorizontalScrollView(this.getContext());
            this.mHorizontalScrollView.addView(this.mListView);
            this.addView(this.mHorizontalScrollView);

        }
        else
        {
            this.mPullToRefreshView.addView(this.mListView);
            this.addView(this.mPullToRefreshView);
        }
    }

    public void setJuicerID(String juicerID)
    {
        // Switches juicer and empties the list so that only blank rows show. It neither reads the
        // new juicer's cached contents nor sends a request, so data arrives with the next callback
        // or refreshAdapterData.
        this.mJuicerID = juicerID;
        this.refresh();
        this.mDownloadViewAdapter.notifyDataSetChanged();
    }

    private void refresh()
    {
        // Clears the old juicer's delegate only if it still points at this view, so another view
        // that took it over keeps it.
        if (this.mJuicer != null && this.mJuicer.delegate == this)
        {
            this.mJuicer.delegate = null;
        }
        this.mJuicer = DownloadManager.getInstance().getOrCreateJuicerForID(this.mJuicerID, true);
        this.mJuicer.delegate = this;
        this.mDownloadItemsInfo = null;
    }

    //JuicerHavingDownloadDelegate
    @Override
    public void juicerHavingDownload(JuicerHavingDownload sender, boolean foundChanges, List<DownloadStructures.JuicerDownloadItemInfo> downloadsInfo, Object userInfo) {
        // Replaces the list wholesale and records foundChanges for the minute runnable.
        this.mDownloadItemsInfo = downloadsInfo;
        this.mDownloadViewAdapter.notifyDataSetChanged();
        this.mFoundChanges = foundChanges;

        this.mJuicerActivityIndicator.hide();
        this.mPullToRefreshView.setRefreshing(false);
    }

    @Override
    public void juicerHavingDownloadFailed(JuicerHavingDownload sender, Object userInfo) {
        // The previous item list is kept, so the rows already shown stay on screen.
        this.mDownloadViewAdapter.handleFailResponse();
        this.mJuicerActivityIndicator.hide();
        this.mPullToRefreshView.setRefreshing(false);
        Toast.makeText(this.getContext(), "Failed to load download data", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w,h,oldw,oldh);

        if(this.mDownloadViewAdapter != null)
        {
            // Rebinds the rows after a size change, which also recomputes getCount.
            this.mDownloadViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {

        this.refreshAdapterData();
    }

    public void refreshAdapterData() {
        // Either delegate callback hides the dialog, so it stays up until the request is answered.
        this.mJuicerActivityIndicator.show();
        this.mJuicer.sendGetDownloadInformationRequest();
    }

    private void showFoundNoChanges() {
        if (!this.mFoundChanges) {
        }

        this.postDelayed(mRunnable, DELAY_TO_CHECK_FOUNDNOCHANGES);
    }


    private class DownloadViewAdapter extends BaseAdapter
    {

        /**
         * Pixel heights for 100 dp rows and a 35 dp header. defaultHeight also sets how many rows
         * fill the screen.
         */
        public final int defaultHeight = RUIHelperFunctions.dpToPx(100);
        public final int defaultHeaderHeight = RUIHelperFunctions.dpToPx(35);

        @Override
        public int getViewTypeCount() {
            // Tablets use two view types, the header at position 0 and cells elsewhere. Phones
            // keep BaseAdapter's default count.
            int count = super.getViewTypeCount();

            if(DownloadView.this.mIsDetailedType)
            {
                count = 2;
            }

            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int type = 1;
            if(DownloadView.this.mIsDetailedType)
            {
                type = position == 0 ? 0 : 1;
            }
            return type;
        }

        @Override
        public int getCount() {
            int theListViewHeight = 0;
            // Uses the screen height, not this view's height, and only once layout params exist.
            // Without them no padding rows are added.
            if (DownloadView.this.getLayoutParams() != null && theListViewHeight == 0) {
                Point size = RUIHelperFunctions
                        .getScreenSize(DownloadView.this.getContext());
                theListViewHeight = size.y;
            }

            // Enough rows to fill the screen, even when there are fewer items
            int theDefultHeightWarrantedCount = 0;
            // Example: a 1920 px screen with 100 dp equal to 300 px gives 1920 / 300 = 6.4,
            // truncated to 6, plus 1 = 7 rows.
            if (theListViewHeight > 0 && this.defaultHeight > 0) {
                theDefultHeightWarrantedCount = (int) ((float) theListViewHeight / this.defaultHeight) + 1;
            }

            int totalCount = 0;

            // With 7 filler rows, a null list or one with up to 6 items returns 7, and blank rows
            // fill the rest. 7 or more items return the item count, plus 1 for the tablet header.
            // In tablet mode the filler count already includes the header row.
            if ( theDefultHeightWarrantedCount > 0 && (null == DownloadView.this.mDownloadItemsInfo || theDefultHeightWarrantedCount > DownloadView.this.mDownloadItemsInfo.size()) ) {
                totalCount = theDefultHeightWarrantedCount;
            }
            else if (null != DownloadView.this.mDownloadItemsInfo)
            {
                totalCount = DownloadView.this.mDownloadItemsInfo.size() + (DownloadView.this.mIsDetailedType ? 1 : 0);
            }

            return totalCount;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View retV = this.getSpecificTypeOfView(convertView, position);

            // Every row is reset to the dark colour first, so a recycled row that was black does
            // not stay black. Odd positions then turn black, which gives alternating stripes.
            retV.setBackgroundColor(Color.rgb(10, 13, 20));
            if (position%2 == 1) {
                retV.setBackgroundColor(Color.BLACK);
            }

            // On tablets the header takes position 0, so a cell's data index is position - 1. The
            // header gets -1, and assignPropertiesForDownloadView ignores it because it is not a
            // DownloadViewCell.
            this.assignPropertiesForDownloadView(retV, this.getViewTypeCount() > 1 ? position - 1 : position);

            return retV;
        }

        private View getSpecificTypeOfView(View recycledItem, int position)
        {
            // Reuses convertView when one is given, relying on the list's per-type recycling to
            // pass back a view of the matching type.
            View retV = recycledItem;
            DownloadViewCell.DownloadViewCellType downloadViewCellType = DownloadViewCell.DownloadViewCellType.Phone;
            if(DownloadView.this.mIsDetailedType)
            {
                downloadViewCellType = DownloadViewCell.DownloadViewCellType.Tablet;
            }

            switch (this.getItemViewType(position)) {
                case 0 :

                    if (retV == null) {
                        retV = new DownloadViewHeaderCell(DownloadView.this.getContext());

                        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,defaultHeaderHeight);
                        retV.setLayoutParams(params);
                    }

                    break;

                case 1:
                default:
                {
                    if (retV == null) {
                        retV = new DownloadViewCell(DownloadView.this.getContext(),downloadViewCellType);
                    }

                    break;
                }
            }
            return retV;
        }

        private void assignPropertiesForDownloadView(View view, int position)
        {
            DownloadStructures.JuicerDownloadItemInfo downloadItemInfo = null;
            if (view instanceof DownloadViewCell)
            {
                DownloadViewCell downloadViewCell = (DownloadViewCell)view;
                // Padding rows beyond the item list, and every row while the list is null, fail
                // this check and get cleared cells.
                if (null != DownloadView.this.mDownloadItemsInfo && DownloadView.this.mDownloadItemsInfo.size() > position && position >= 0)
                {
                    downloadItemInfo = DownloadView.this.mDownloadItemsInfo.get(position);
                }

                if (null != downloadItemInfo)
                {
                    ImageLoader.getInstance().displayImage(downloadItemInfo.thumbUrl, downloadViewCell.getThumbnailView());
                    downloadViewCell.getContentTypeLabel().setText(downloadItemInfo.contentType);
                    downloadViewCell.getNameLabel().setText(downloadItemInfo.displayName);
                    downloadViewCell.getContentSizeView().setText(downloadItemInfo.getContentSize());

                    downloadViewCell.getDownloadsInfoLabel().setText(downloadItemInfo.downloadProgressInfo.message);
                    double progessValue = downloadItemInfo.downloadProgressInfo.estimatedProgress;
                    // Prep progress is floored at 0.03 so the bar shows some fill. An
                    // estimatedProgress of 0.01 draws as 0.03, while a download bar draws the raw
                    // value.
                    if (downloadItemInfo.progressUIType == DownloadStructures.ProgUiType.ePrepProg && progessValue < 0.03f)
                    {
                        progessValue = 0.03f;
                    }
                    downloadViewCell.getProgressBarView().setProgressInDecimal(progessValue);
                    // Set to visible first because cells are recycled. Without this, a row that
                    // hid its bar would pass GONE on to the next item bound to that cell.
                    downloadViewCell.getProgressBarView().setVisibility(View.VISIBLE);
                    if (!downloadItemInfo.downloadProgressInfo.progressVisibility)
                    {
                        downloadViewCell.getProgressBarView().setVisibility(View.GONE);
                    }

                    // The time, speed, location and output fields are filled only on tablet cells.
                    if (DownloadView.this.mIsDetailedType)
                    {
                        downloadViewCell.getTotalTimeView().setText(downloadItemInfo.totalTime);
                        downloadViewCell.getDownloadSpeedView().setText(downloadItemInfo.getDownloadSpeed());
                        downloadViewCell.getDownloadLocationView().setText(downloadItemInfo.downloadLocation);
                        downloadViewCell.getOutputSettingsView().setText(downloadItemInfo.outputSetting);
                    }

                    // These values come from JuicerDownloadItemInfo.setDownloadState. They match
                    // the item's current state only if the state was set through that setter.
                    downloadViewCell.setLedBlinkState(downloadItemInfo.ledBlinkState);
                    downloadViewCell.setLedColorState(downloadItemInfo.ledColorState);
                    downloadViewCell.setProgressUIType(downloadItemInfo.progressUIType);
                }
                else
                {
                    downloadViewCell.clearText();
                }
            }
        }

        public void handleFailResponse() {
        }
    }
}
