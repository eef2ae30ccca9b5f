// Stand-in for the ATableView library's NSIndexPath: a row within a section of an ATableView.
package com.jalvero.atableview.foundation;

public class NSIndexPath {

    private final int mRow;
    private final int mSection;

    private NSIndexPath(int row, int section) {
        mRow = row;
        mSection = section;
    }

    public static NSIndexPath indexPathForRowInSection(int row, int section) {
        return new NSIndexPath(row, section);
    }

    public int getRow() {
        return mRow;
    }

    public int getSection() {
        return mSection;
    }
}
