/*
 * Shows a community notification model as a scrolling list. It has an optional "Update Available"
 * row first, one row per notification feed, then a footer row showing progress, a retry button or
 * an end-of-list view. In the empty state a single "No Notifications" row replaces all of these.
 * setCommunityNotifications stores the model, decides the empty state and reloads the inner
 * adapter, which derives row count, row type and binding from that shared model on every call.
 * Cell taps, footer retries and reaching the row above the footer are passed on to a weakly held
 * delegate.
 */
package com.obrirex.juicer.comps.storecomps.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMFooterView;
import com.ralrarex.views.RUIListView;

import java.lang.ref.WeakReference;

public class JuicerNotificationListView extends RUIListView implements JuicerNotificationCell.JuicerNotificationCellDelegate, CMFooterView.CMFooterViewDelegate
{
    /* JuicerNotificationListView Delegate */
    interface JuicerNotificationListViewDelegate
    {
        /**
         * Called from binding when the row just above the footer is the last visible one and the
         * model has neither its error nor its end flag set; because the check runs on every bind,
         * it can arrive several times for one load.
         */
        void juicerNotificationListViewScrolledToEnd(JuicerNotificationListView juicerNotificationListView);

        void onClickNotificationCell(JuicerNotificationListView juicerNotificationListView, CommunityModel.NotificationFeed notificationFeed);

        /**
         * Sent only after the footer has already been switched to its progress bar.
         */
        void onClickRetryButton(JuicerNotificationListView juicerNotificationListView);

        /**
         * Raised when a message cell whose text reads "Update Available" is tapped.
         */
        void onClickUpdateNotification(JuicerNotificationListView juicerNotificationListView);
    }

    // private member variables
    private WeakReference<JuicerNotificationListViewDelegate>   mDelegate                       = null;
    /**
     * Shared with the adapter, which reads it on every count, type and bind call; a null model
     * yields one footer row showing progress.
     */
    private CommunityModel.CommunityNotification                mCommunityNotifications         = null;
    private JuicerNotificationListView.JuicerNotificationListViewAdapter mAdapter               = null;

    /**
     * Attached to both the update row and the no-notifications row, since both use the same cell.
     * It tells them apart only by the text bound in _onBindView, so changing "Update Available"
     * there without changing it here stops the update callback.
     */
    private OnClickListener mOnClickNotificationMessageCell = new OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            JuicerNotificationMessageCell notificationMessageCell = (JuicerNotificationMessageCell) view;

            // User clicked on Update Available Notification
            if (notificationMessageCell.getMessageTextView().getText().toString().equalsIgnoreCase("Update Available"))
            {
                // let delegate know that user clicked on update available message
                if (getDelegate() != null)
                {
                    getDelegate().onClickUpdateNotification(JuicerNotificationListView.this);
                }
            }
        }
    };

    // constructor
    public JuicerNotificationListView(Context context)
    {
        super(context);

        // initialize juicer notification list view
        _initializeJuicerNotificationListView();
    }

    public JuicerNotificationListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // initialize juicer notification list view
        _initializeJuicerNotificationListView();
    }

    public JuicerNotificationListView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // initialize juicer notification list view
        _initializeJuicerNotificationListView();
    }

    // setters and getters
    public void setCommunityNotifications(CommunityModel.CommunityNotification table)
    {
        // The adapter exists from construction, so this can be called at any time after the
        // constructor. Example: an empty array with no update and noMoreNotifications set turns on
        // showNoNotifications, giving one message row. The same model with isAppUpdateAvailable
        // set keeps the flag off, giving an update row plus a footer.
        mCommunityNotifications = table;

        // if there are no notifications, show no notifications view
        if ((mCommunityNotifications != null) &&(mCommunityNotifications.isAppUpdateAvailable == false)&& (mCommunityNotifications.arrayOfNotifications.size() == 0) && (mCommunityNotifications.noMoreNotifications || mCommunityNotifications.hasError))
        {
            mCommunityNotifications.showNoNotifications = true;
        }
        else if (mCommunityNotifications != null)
        {
            // Cleared for every other non-null model, so a reused model leaves the empty state
            // once feeds or an update appear.
            mCommunityNotifications.showNoNotifications = false;
        }

        // reload the table
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns null when no delegate was set or when the weakly referenced delegate has been
     * collected; every caller here checks for null.
     */
    public JuicerNotificationListViewDelegate getDelegate()
    {return (mDelegate != null)?mDelegate.get():null;}

    /**
     * Only a weak reference is kept, so the caller must hold its own strong reference to the
     * delegate for callbacks to keep arriving.
     */
    public void setDelegate(JuicerNotificationListViewDelegate delegate)
    {mDelegate = new WeakReference<JuicerNotificationListViewDelegate>(delegate);}

    // private methods
    private void    _initializeJuicerNotificationListView()
    {
        // enable scrolling
        setScrollingEnabled(true);

        // initialize list view
        mAdapter = new JuicerNotificationListView.JuicerNotificationListViewAdapter();
        // Created here during construction, before any model is set, which is what lets
        // setCommunityNotifications call notifyDataSetChanged without a null check.
        setAdapter(mAdapter);

        setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    /* JuicerNotificationCell Methods */
    @Override
    public CommunityUserInformation juicerNotificationCellgetCommunityUserInfo(JuicerNotificationCell juicerNotificationCell, String userID)
    {return mCommunityNotifications.usersInformation.getUserInformationFromUserID(userID);
    }

    /**
     * Forwards the tapped cell's feed rather than its position, so the delegate never has to map
     * rows back to the array.
     */
    @Override
    public void onClickNotificationCell(JuicerNotificationCell juicerNotificationCell, CommunityModel.NotificationFeed notificationFeed)
    {
        // let delegate know that notification cell was clicked
        if (getDelegate() != null)
        {
            getDelegate().onClickNotificationCell(this, notificationFeed);
        }
    }

    /* CMFooterView methods */
    @Override
    public void retryButtonClicked(CMFooterView cmFooterView)
    {
        // let delegate know that user clicked on the retry button
        if (getDelegate() != null)
        {
            // The footer switches to progress only when a delegate is present to retry; with no
            // delegate the tap leaves the retry button in place.
            cmFooterView.setFooterViewType(CMFooterView.FooterViewType.eProgressBar);
            getDelegate().onClickRetryButton(JuicerNotificationListView.this);
        }
    }

    // inner class
    private class JuicerNotificationListViewAdapter extends BaseAdapter
    {
        /**
         * No item objects are exposed; rows are bound straight from the model by position.
         */
        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public int getCount()
        {
            // Starts at 1 for the footer row. Example: three feeds with an update gives 1 + 3 + 1
            // = 5 rows, with the update row at 0, feeds at 1 to 3 and the footer at 4. The empty
            // state gives exactly 1.
            int returnValue = 1;

            if ((mCommunityNotifications != null) && (mCommunityNotifications.showNoNotifications))
            {
                returnValue = 1;
            }
            else
            {
                // populate notifications from mCommunityNotifications model
                returnValue += (mCommunityNotifications != null)?mCommunityNotifications.arrayOfNotifications.size():0;

                // Insert one space for Update Available notification if any update is there
                if ((mCommunityNotifications != null) && (mCommunityNotifications.isAppUpdateAvailable))
                {
                    returnValue++;
                }
            }

            return returnValue;
        }

        @Override
        public int getViewTypeCount()
        {
            // Type values run from 0 to 3, so eNone's value of 4 equals the number of view types
            // ListView keeps separate recycling for.
            return NotificationCellType.eNone.getValue();
        }

        @Override
        public int getItemViewType(int position)
        {
            // Checks run in order: the empty state overrides everything, then position 0 with an
            // update, then the last row as footer. With a null model the count is 1 and position 0
            // lands on the footer, so feed and update rows appear only with a non-null model.
            NotificationCellType returnValue;

            if ((mCommunityNotifications != null) && (mCommunityNotifications.showNoNotifications))
            {
                returnValue = NotificationCellType.eNoNotificationCell;
            }
            // if user moves to position 0, and that time if update is available display notification of updates
            else if ((mCommunityNotifications != null) && (position == 0) && (mCommunityNotifications.isAppUpdateAvailable))
            {
                returnValue = NotificationCellType.eUpdateAvailableCell;
            }
            else if (position == (getCount() - 1))
            {
                returnValue = NotificationCellType.eFooterCell;
            }
            else
            {
                returnValue = NotificationCellType.eNotificationCell;
            }

            return returnValue.getValue();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // ListView hands back a recycled view only of the type reported for this position, so
            // a view is inflated only when none is offered; every view is then rebound below.
            if (convertView == null)
            {
                int viewType = getItemViewType(position);

                // create different views based on the cell type
                convertView = _onCreateView(viewType);
            }

            // bind the view with data
            _onBindView(convertView, position);

            return convertView;
        }

        // private methods
        private View _onCreateView(int viewType)
        {
            View view = null;
            // Each type inflates its own layout; fromInt maps unknown values to eNone, which has
            // no case here and returns null.
            switch (NotificationCellType.fromInt(viewType))
            {
                case eUpdateAvailableCell:
                case eNoNotificationCell:// notification
                {
                    JuicerNotificationMessageCell messageCell = (JuicerNotificationMessageCell) View.inflate(getContext(), R.layout.juicer_notification_message_cell, null);

                    // set listeners to the blank space available in notification
                    messageCell.setOnClickListener(mOnClickNotificationMessageCell);

                    view = messageCell;
                }
                break;

                case eNotificationCell://notification
                {
                    JuicerNotificationCell juicerNotificationCell = (JuicerNotificationCell) View.inflate(getContext(), R.layout.juicer_notification_cell, null);
                    // The list view acts as each cell's delegate, answering user lookups from the
                    // shared model and forwarding taps.
                    juicerNotificationCell.setDelegate(JuicerNotificationListView.this);

                    view = juicerNotificationCell;
                }
                break;

                case eFooterCell:// footer
                {
                    CMFooterView cmFooterView = (CMFooterView) View.inflate(getContext(), R.layout.cm_footer_view, null);
                    cmFooterView.setClickable(true);
                    cmFooterView.setDelegate(JuicerNotificationListView.this);
                    // Top and bottom padding both come from the same dimension resource, spacing
                    // the footer away from the last row.
                    cmFooterView.setPadding(cmFooterView.getPaddingLeft(), (int) getResources().getDimension(R.dimen.default_gap_between_views), cmFooterView.getPaddingRight(), (int) getResources().getDimension(R.dimen.default_gap_between_views));

                    view = cmFooterView;
                }
                break;
            }

            return view;
        }

        private void _onBindView(View view, int position)
        {
            // based on type, we bind different views
            switch (NotificationCellType.fromInt(getItemViewType(position)))
            {
                case eUpdateAvailableCell:
                {
                    JuicerNotificationMessageCell messageCell = (JuicerNotificationMessageCell) view;
                    messageCell.getMessageTextView().setText("Update Available");
                }
                break;

                case eNoNotificationCell:
                // A failed cast or missing text view here is only logged, leaving the row without
                // text instead of ending the bind.
                try
                {
                    JuicerNotificationMessageCell messageCell1 = (JuicerNotificationMessageCell) view;
                    messageCell1.getMessageTextView().setText("No Notifications");
                }
                catch (Exception exception)
                {
                    Log.d("Juicer-Android", "Crashed" +exception.getMessage());
                }
                break;

                case eNotificationCell:
                {
                    JuicerNotificationCell juicerNotificationCell = (JuicerNotificationCell) view;

                    // fetch notification from the model
                    int notificationArrayIndex = position;
                    // The update row occupies position 0, so feeds shift down by one: with an
                    // update, position 1 reads index 0. The model is non-null here, because this
                    // type arises only with a model.
                    if (mCommunityNotifications.isAppUpdateAvailable)
                    {
                        notificationArrayIndex--;
                    }
                    CommunityModel.NotificationFeed notificationFeed = mCommunityNotifications.arrayOfNotifications.get(notificationArrayIndex);

                    juicerNotificationCell.setNotificationFeed(notificationFeed);
                }
                break;

                case eFooterCell:
                {
                    CMFooterView cmFooterView = (CMFooterView) view;
                    cmFooterView.setVisibility(View.VISIBLE);

                    // noMoreNotifications takes priority over hasError. An error with feeds offers
                    // retry, while an error with no feeds hides the footer, which happens when
                    // only the update row is shown. Any other case, including a null model, shows
                    // progress.
                    if ((mCommunityNotifications != null) && mCommunityNotifications.noMoreNotifications)
                    {
                        cmFooterView.setFooterViewType(CMFooterView.FooterViewType.eNoMoreFeedsView);
                    }
                    else if ((mCommunityNotifications != null) && mCommunityNotifications.hasError)
                    {
                        if (mCommunityNotifications.arrayOfNotifications.size() == 0)
                        {
                            cmFooterView.setVisibility(View.GONE);
                        }
                        else
                        {
                            cmFooterView.setFooterViewType(CMFooterView.FooterViewType.eRetryButton);
                        }
                    }
                    else
                    {
                        cmFooterView.setFooterViewType(CMFooterView.FooterViewType.eProgressBar);
                    }
                }
                break;
            }

            // check if this is the end
            int visiblePosition = getLastVisiblePosition();
            // Runs after every bind, not only the footer's. When the row just above the footer is
            // the last visible one and more may load, the delegate is asked for more. Example:
            // with 5 rows it fires while position 3 is last visible.
            if ((getCount() - 2 == visiblePosition) && (mCommunityNotifications != null) && !mCommunityNotifications.noMoreNotifications && !mCommunityNotifications.hasError)
            {
                Log.d("Juicer-Android", "Reached last index");
                if (getDelegate() != null)
                {
                    getDelegate().juicerNotificationListViewScrolledToEnd(JuicerNotificationListView.this);
                }
            }
        }
    }

    // private enums
    private enum NotificationCellType
    {
        /**
         * Values 0 to 3 are the adapter's view types and must stay within 0 to one less than
         * getViewTypeCount, as ListView requires; eNone's 4 doubles as that count.
         */
        eUpdateAvailableCell(0),
        eNotificationCell(1),
        eFooterCell(2),
        eNoNotificationCell(3),
        eNone(4);

        private int mValue = -1;

        NotificationCellType(int value)
        {
            mValue = value;
        }

        public int getValue()
        {return mValue;}

        /**
         * Maps a view type back to its constant; any value outside 0 to 3 gives eNone.
         */
        public static NotificationCellType fromInt(int i)
        {
            NotificationCellType returnValue;

            switch (i)
            {
                case 0:
                {
                    returnValue = eUpdateAvailableCell;
                }
                break;

                case 1:
                {
                    returnValue = eNotificationCell;
                }
                break;

                case 2:
                {
                    returnValue = eFooterCell;
                }
                break;

                case 3:
                {
                    returnValue = eNoNotificationCell;
                }
                break;

                default:
                {
                    returnValue = eNone;
                }
                break;
            }

            return returnValue;
        }
    }
}
