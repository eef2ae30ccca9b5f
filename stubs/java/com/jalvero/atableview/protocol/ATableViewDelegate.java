// Stand-in for the ATableView library's delegate: row and footer heights and row taps.
package com.jalvero.atableview.protocol;

import com.jalvero.atableview.foundation.NSIndexPath;
import com.jalvero.atableview.view.ATableView;

public class ATableViewDelegate {

    private static final int DEFAULT_ROW_HEIGHT_DP = 44;
    private static final int GROUPED_FOOTER_HEIGHT_DP = 10;

    public int heightForRowAtIndexPath(ATableView tableView, NSIndexPath indexPath) {
        return dpToPx(tableView, DEFAULT_ROW_HEIGHT_DP);
    }

    /**
     * Grouped tables keep a gap after each section; plain ones have none.
     */
    public int heightForFooterInSection(ATableView tableView, int section) {
        return tableView.getStyle() == ATableView.ATableViewStyle.Grouped
                ? dpToPx(tableView, GROUPED_FOOTER_HEIGHT_DP) : 0;
    }

    public void didSelectRowAtIndexPath(ATableView tableView, NSIndexPath indexPath) {
    }

    private static int dpToPx(ATableView tableView, int dp) {
        return Math.round(dp * tableView.getResources().getDisplayMetrics().density);
    }
}
