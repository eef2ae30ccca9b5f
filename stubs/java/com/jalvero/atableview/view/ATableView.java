// Stand-in for the ATableView library's table view: a ListView that shows a data source's sections
// and rows, reuses cells by identifier and reports taps to its delegate.
package com.jalvero.atableview.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalvero.atableview.foundation.NSIndexPath;
import com.jalvero.atableview.protocol.ATableViewDataSource;
import com.jalvero.atableview.protocol.ATableViewDelegate;

import java.util.ArrayList;

public class ATableView extends ListView {

    public enum ATableViewStyle { Plain, Grouped }

    /** The row number that marks a section's footer in the list of shown items. */
    private static final int FOOTER_ROW = -1;

    private final ATableViewStyle mStyle;
    private ATableViewDataSource mDataSource;
    private ATableViewDelegate mDelegate = new ATableViewDelegate();
    /** Rows and footers in list order; rebuilt by reloadData. */
    private final ArrayList<NSIndexPath> mItems = new ArrayList<NSIndexPath>();
    private final TableAdapter mAdapter = new TableAdapter();

    public ATableView(ATableViewStyle style, Context context) {
        super(context);
        mStyle = style;
        // Cells show their own pressed state (see ATableViewCell.setSelectionStyle).
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setAdapter(mAdapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDelegate.didSelectRowAtIndexPath(ATableView.this, mItems.get(position));
            }
        });
    }

    public ATableViewStyle getStyle() {
        return mStyle;
    }

    public void setDataSource(ATableViewDataSource dataSource) {
        mDataSource = dataSource;
    }

    public void setDelegate(ATableViewDelegate delegate) {
        mDelegate = delegate != null ? delegate : new ATableViewDelegate();
    }

    public void setSeparatorColor(int color) {
        setDivider(new ColorDrawable(color));
        setDividerHeight(1);
    }

    /**
     * Asks the data source for its sections and rows again and redraws the table.
     */
    public void reloadData() {
        mItems.clear();
        if (mDataSource != null) {
            int sections = mDataSource.numberOfSectionsInTableView(this);
            for (int section = 0; section < sections; section++) {
                int rows = mDataSource.numberOfRowsInSection(this, section);
                for (int row = 0; row < rows; row++) {
                    mItems.add(NSIndexPath.indexPathForRowInSection(row, section));
                }
                if (mDelegate.heightForFooterInSection(this, section) > 0) {
                    mItems.add(NSIndexPath.indexPathForRowInSection(FOOTER_ROW, section));
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private class TableAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return mItems.get(position).getRow() == FOOTER_ROW ? 1 : 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return mItems.get(position).getRow() != FOOTER_ROW;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NSIndexPath indexPath = mItems.get(position);
            View view;
            int height;
            if (indexPath.getRow() == FOOTER_ROW) {
                view = convertView != null ? convertView : new View(getContext());
                height = mDelegate.heightForFooterInSection(ATableView.this, indexPath.getSection());
            } else {
                mDataSource.setReusableCell((ATableViewCell) convertView);
                try {
                    view = mDataSource.cellForRowAtIndexPath(ATableView.this, indexPath);
                } finally {
                    mDataSource.setReusableCell(null);
                }
                height = mDelegate.heightForRowAtIndexPath(ATableView.this, indexPath);
            }
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
            return view;
        }
    }
}
