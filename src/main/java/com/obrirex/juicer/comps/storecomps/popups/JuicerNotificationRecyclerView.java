/*
 * Shows the same notification rows on a RecyclerView: an optional "Update Available" row, one row
 * per notification feed and a footer, or a single "No Notifications" row in the empty state.
 * setCommunityNotifications stores the model and reloads the adapter, which derives count, type
 * and binding from that shared model. The adapter is installed alongside a one-column vertical
 * grid layout manager. Cell taps, footer retries and binding of the last row go to a weakly held
 * delegate, and a ViewHolder carries each cell so binding can cast it back.
 */
package com.obrirex.juicer.comps.storecomps.popups;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMFooterView;
import com.ralrarex.views.RUIGridLayoutManager;
import com.ralrarex.views.RUIRecyclerView;

import java.lang.ref.WeakReference;

public class JuicerNotificationRecyclerView extends RUIRecyclerView implements JuicerNotificationCell.JuicerNotificationCellDelegate, CMFooterView.CMFooterViewDelegate
{
    /* JuicerNotificationRecyclerView Delegate */
    interface JuicerNotificationRecyclerViewDelegate
    {
        /**
         * Called whenever the last row is bound, regardless of the model's error or end flags, so
         * the delegate decides whether another load is due; rebinding the footer calls it again.
         */
        void juicerNotificationRecyclerViewScrolledToEnd(JuicerNotificationRecyclerView juicerNotificationRecyclerView);

        void onClickNotificationCell(JuicerNotificationRecyclerView juicerNotificationRecyclerView, CommunityModel.NotificationFeed notificationFeed);

        void onClickRetryButton(JuicerNotificationRecyclerView juicerNotificationRecyclerView);

        void onClickUpdateNotification(JuicerNotificationRecyclerView juicerNotificationRecyclerView);
    }

    // private member variables
    private WeakReference<JuicerNotificationRecyclerViewDelegate> mDelegate = null;
    /**
     * Shared with the adapter; with a null model the adapter shows one footer row showing
     * progress.
     */
    private CommunityModel.CommunityNotification mCommunityNotifications = null;
    private JuicerNotificationRecyclerVieAdapter    mAdapter       = null;
    private RUIGridLayoutManager                    mLayoutManager = null;

    /**
     * Tells the update row from the no-notifications row only by the text bound in
     * onBindViewHolder, so the string there and here must stay equal.
     */
    private OnClickListener mOnClickNotificationMessageCell = new OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            JuicerNotificationMessageCell juicerNotificationMessageCell = (JuicerNotificationMessageCell) view;

            // User clicked on Update Available Notification
            if (juicerNotificationMessageCell.getMessageTextView().getText().toString().equalsIgnoreCase("Update Available"))
            {
                // let delegate know that user clicked on update available message
                if (getDelegate() != null)
                {
                    getDelegate().onClickUpdateNotification(JuicerNotificationRecyclerView.this);
                }
            }
        }
    };

    // constructor
    public JuicerNotificationRecyclerView(Context context)
    {
        super(context);

        // initialize juicer notification list view
        _initializeJuicerNotificationRecyclerVie();
    }

    public JuicerNotificationRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // initialize juicer notification list view
        _initializeJuicerNotificationRecyclerVie();
    }

    public JuicerNotificationRecyclerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // initialize juicer notification list view
        _initializeJuicerNotificationRecyclerVie();
    }

    // setters and getters
    public void setCommunityNotifications(CommunityModel.CommunityNotification table)
    {
        // Only raises showNoNotifications; a model whose flag is already true keeps it here.
        // Example: no update, no feeds and hasError set gives one "No Notifications" row.
        mCommunityNotifications = table;

        // if there are no notifications, show no notifications view
        if ((mCommunityNotifications != null) &&(mCommunityNotifications.isAppUpdateAvailable == false)&& (mCommunityNotifications.arrayOfNotifications.size() == 0) && (mCommunityNotifications.noMoreNotifications || mCommunityNotifications.hasError))
        {
            mCommunityNotifications.showNoNotifications = true;
        }

        // reload the table
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns null when no delegate was set or when it has been collected; every caller here
     * checks for null.
     */
    public JuicerNotificationRecyclerViewDelegate getDelegate()
    {return (mDelegate != null)?mDelegate.get():null;}

    /**
     * Only a weak reference is kept, so the caller must hold its own strong reference to the
     * delegate.
     */
    public void setDelegate(JuicerNotificationRecyclerViewDelegate delegate)
    {mDelegate = new WeakReference<JuicerNotificationRecyclerViewDelegate>(delegate);}

    // private methods
    private void _initializeJuicerNotificationRecyclerVie()
    {
        // initialize list view
        mAdapter = new JuicerNotificationRecyclerVieAdapter();
        setAdapter(mAdapter);
        // A span count of 1 makes the grid a single vertical column.
        mLayoutManager = new RUIGridLayoutManager(getContext(), 1);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(mLayoutManager);
    }

    /* JuicerNotificationCell Methods */
    @Override
    public CommunityUserInformation juicerNotificationCellgetCommunityUserInfo(JuicerNotificationCell juicerNotificationCell, String userID)
    {return mCommunityNotifications.usersInformation.getUserInformationFromUserID(userID);
    }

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
            // The footer switches to progress only when a delegate is present to handle the retry.
            cmFooterView.setFooterViewType(CMFooterView.FooterViewType.eProgressBar);
            getDelegate().onClickRetryButton(JuicerNotificationRecyclerView.this);
        }
    }

    // private enums
    private enum NotificationCellType
    {
        /**
         * Values 0 to 3 are the view types. eNone also carries 3, so fromInt(3) returns
         * eNoNotificationCell and eNone comes back only for other values.
         */
        eUpdateAvailableCell(0),
        eNotificationCell(1),
        eFooterCell(2),
        eNoNotificationCell(3),
        eNone(3);

        private int mValue = -1;

        NotificationCellType(int value)
        {
            mValue = value;
        }

        public int getValue()
        {return mValue;}

        /**
         * Maps a view type back to its constant; values outside 0 to 3 give eNone.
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

    // inner class
    private class JuicerNotificationRecyclerVieAdapter extends RecyclerView.Adapter<ViewHolder>
    {

        /**
         * Ids equal positions, so an id changes whenever rows shift.
         */
        @Override
        public long getItemId(int position)
        {return position;
        }

        @Override
        public int getItemCount()
        {
            // Starts at 1 for the footer. Example: two feeds and no update gives 3 rows, with
            // feeds at 0 and 1 and the footer at 2; with an update the count is 4. The empty state
            // gives exactly 1.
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
        public int getItemViewType(int position)
        {
            // Checks run in order: empty state, then position 0 with an update, then the last row
            // as footer. A null model gives one row, which lands on the footer, so feed and update
            // rows need a non-null model.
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
            else if (position == (getItemCount() - 1))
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
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            ViewHolder viewHolder = null;
            // RecyclerView passes the value from getItemViewType. eNone, which fromInt yields only
            // for unknown values, has no case here and would leave the holder null.
            switch (NotificationCellType.fromInt(viewType))
            {
                case eUpdateAvailableCell:
                case eNoNotificationCell:// notification
                {
                    JuicerNotificationMessageCell messageCell = (JuicerNotificationMessageCell) View.inflate(getContext(), R.layout.juicer_notification_message_cell, null);

                    // set listeners to the blank space available in notification
                    messageCell.setOnClickListener(mOnClickNotificationMessageCell);

                    viewHolder = new ViewHolder(messageCell);
                }
                break;

                case eNotificationCell://notification
                {
                    JuicerNotificationCell juicerNotificationCell = (JuicerNotificationCell) View.inflate(getContext(), R.layout.juicer_notification_cell, null);
                    // The recycler view acts as each cell's delegate, answering user lookups from
                    // the shared model and forwarding taps.
                    juicerNotificationCell.setDelegate(JuicerNotificationRecyclerView.this);

                    viewHolder = new ViewHolder(juicerNotificationCell);
                }
                break;

                case eFooterCell:// footer
                {
                    CMFooterView cmFooterView = (CMFooterView) View.inflate(getContext(), R.layout.cm_footer_view, null);
                    cmFooterView.setDelegate(JuicerNotificationRecyclerView.this);
                    // Top and bottom padding both come from the same dimension resource.
                    cmFooterView.setPadding(cmFooterView.getPaddingLeft(), (int) getResources().getDimension(R.dimen.default_gap_between_views), cmFooterView.getPaddingRight(), (int) getResources().getDimension(R.dimen.default_gap_between_views));

                    viewHolder = new ViewHolder(cmFooterView);
                }
                break;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position)
        {
            // based on type, we bind different views
            switch (NotificationCellType.fromInt(getItemViewType(position)))
            {
                case eUpdateAvailableCell:
                {
                    JuicerNotificationMessageCell messageCell = (JuicerNotificationMessageCell) holder.view;
                    messageCell.getMessageTextView().setText("Update Available");
                }
                break;

                case eNoNotificationCell:
                {
                    JuicerNotificationMessageCell messageCell = (JuicerNotificationMessageCell) holder.view;
                    messageCell.getMessageTextView().setText("No Notifications");
                }
                break;

                case eNotificationCell:
                {
                    JuicerNotificationCell juicerNotificationCell = (JuicerNotificationCell) holder.view;

                    // fetch notification from the model
                    int notificationArrayIndex = position;
                    // The update row takes position 0, so feeds shift down one: with an update,
                    // position 1 reads index 0. The model is non-null because this type arises
                    // only with a model.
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
                    CMFooterView cmFooterView = (CMFooterView) holder.view;
                    cmFooterView.setVisibility(View.VISIBLE);

                    // noMoreNotifications takes priority over hasError. An error with feeds shows
                    // retry, while an error with no feeds hides the footer, leaving only the
                    // update row. A null model or a loading state shows progress.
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
            if ((position == (getItemCount() - 1)))
            {
                if (getDelegate() != null)
                {
                    getDelegate().juicerNotificationRecyclerViewScrolledToEnd(JuicerNotificationRecyclerView.this);
                }
            }
        }
    }

    /**
     * Stores the cell in a public field so onBindViewHolder can cast it to the type chosen for its
     * position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public View view = null;
        public ViewHolder(View cell)
        {
            super(cell);
            view = cell;
        }
    }
}
