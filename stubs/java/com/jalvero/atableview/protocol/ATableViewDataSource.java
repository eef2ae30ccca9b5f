// Stand-in for the ATableView library's data source: sections, rows and the cells that show them.
package com.jalvero.atableview.protocol;

import com.jalvero.atableview.foundation.NSIndexPath;
import com.jalvero.atableview.view.ATableView;
import com.jalvero.atableview.view.ATableViewCell;

public abstract class ATableViewDataSource {

    private ATableViewCell mReusableCell;

    public abstract ATableViewCell cellForRowAtIndexPath(ATableView tableView, NSIndexPath indexPath);

    public abstract int numberOfRowsInSection(ATableView tableView, int section);

    public int numberOfSectionsInTableView(ATableView tableView) {
        return 1;
    }

    /**
     * Gives the cell the table can reuse for the row it is asking for, if that cell was made with
     * the same identifier; otherwise null, and the caller makes a new cell.
     */
    public ATableViewCell dequeueReusableCellWithIdentifier(String cellIdentifier) {
        ATableViewCell cell = mReusableCell;
        if (cell == null || cellIdentifier == null || !cellIdentifier.equals(cell.getReuseIdentifier())) {
            return null;
        }
        mReusableCell = null;
        return cell;
    }

    /**
     * Set by ATableView around each cellForRowAtIndexPath call: the scrapped cell it may reuse, or
     * null.
     */
    public void setReusableCell(ATableViewCell cell) {
        mReusableCell = cell;
    }
}
