/*
 * Shows a panel's specification name/value pairs as a one-section ATableView that fills this
 * RelativeLayout. Row 0 is a header with the panel name, and each later row n shows spec n-1.
 * Keyword specs get a multi-line KeywordsCell whose height is measured from its text, while other
 * specs show an upper-cased name over the value, with file sizes converted to readable units. The
 * inner data source and delegate both read the shared mSpecsPanelMetaData field, which
 * setSpecsInfo sets before it reloads the table.
 */
package com.obrirex.juicer.comps.juicerpreview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.JuicerColor;
import com.obrirex.juicer.comps.storecomps.specificationpanel.ContentPanelMetaData;
import com.jalvero.atableview.foundation.NSIndexPath;
import com.jalvero.atableview.protocol.ATableViewDataSource;
import com.jalvero.atableview.protocol.ATableViewDelegate;
import com.jalvero.atableview.view.ATableView;
import com.jalvero.atableview.view.ATableViewCell;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUITextView;

import java.util.List;

public class SpecificationPanel extends RelativeLayout
{
    /**
     * Compared ignoring case, so "keyword" or "Keyword" also selects the keywords cell, its height
     * and its layout.
     */
    private final static String SpecsKeywordKey = "KEYWORD";
    /**
     * Matched ignoring case to decide which spec value gets parsed and formatted as a file size.
     */
    private final static String SpecsFileSizeKey = "File Size";
    private ATableView mSpecsTableView;
    private SpecificationPanelAdapater mSpecsAdapter;
    private SpecificationPanelDelegate mSpecsPanelDelegate;
    private ContentPanelMetaData mSpecsPanelMetaData;

    public SpecificationPanel(Context context)
    {
        super(context);
        initializeSpecificationPanel();
    }

    public void setSpecsInfo(ContentPanelMetaData specsPanelMetaData)
    {
        // The list is edited in place, so the removal below changes the caller's metadata object
        // as well as what this panel shows.
        mSpecsPanelMetaData = specsPanelMetaData;
        if(mSpecsPanelMetaData != null)
        {
            List<ContentPanelMetaData.ContentPanelSpecProperty> panelSpecArray = mSpecsPanelMetaData.contentPanelSpecProperty;
            for(ContentPanelMetaData.ContentPanelSpecProperty specProperty: panelSpecArray)
            {
                //remove the first empty keywords spec
                if(specProperty.specName.equalsIgnoreCase(SpecsKeywordKey) && specProperty.specValue.isEmpty())
                {
                    // Only the first keyword spec with an empty value is removed. Leaving the loop
                    // right after the removal stops the for-each iterator from moving on over a
                    // list changed mid-loop, which standard List iterators reject with
                    // ConcurrentModificationException.
                    panelSpecArray.remove(specProperty);
                    break;
                }
            }
        }
        // Reloads even when the metadata is null; the row count then drops to 0, which clears the
        // table.
        mSpecsTableView.reloadData();
    }

    private void initializeSpecificationPanel()
    {
        //initialize table view
        mSpecsTableView = new ATableView(ATableView.ATableViewStyle.Plain, getContext());
        mSpecsTableView.setBackgroundColor(Color.TRANSPARENT);
        mSpecsTableView.setSeparatorColor(Color.TRANSPARENT);

        //initialize adapter
        mSpecsAdapter = new SpecificationPanelAdapater();
        // The adapter and delegate are inner classes that read this panel's fields, so each table
        // view stays bound to this panel's metadata.
        mSpecsTableView.setDataSource(mSpecsAdapter);

        //initialize delegate
        mSpecsPanelDelegate = new SpecificationPanelDelegate();
        mSpecsTableView.setDelegate(mSpecsPanelDelegate);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSpecsTableView.setLayoutParams(layoutParams);
        addView(mSpecsTableView);
    }

    private boolean isHeaderView(int row)
    {
        boolean b = false;
        // Row 0 is reserved for the header, which is why spec rows are offset by one everywhere
        // else.
        if(row == 0)
            b = true;

        return b;
    }

    private boolean isKeywordsView(int specIndex)
    {
        boolean b = false;
        // The bounds check makes the header's index of -1 return false. The metadata is read
        // without a null check, but rows exist only when it is non-null.
        if(specIndex >= 0 && specIndex < mSpecsPanelMetaData.contentPanelSpecProperty.size())
        {
            ContentPanelMetaData.ContentPanelSpecProperty specProperty = mSpecsPanelMetaData.contentPanelSpecProperty.get(specIndex);
            if(specProperty.specName.equalsIgnoreCase(SpecsKeywordKey))
                b = true;
        }
        return b;
    }

    private class KeywordsCell extends ATableViewCell
    {
        private RUITextView mHeaderView;
        private RUITextView mKeywordsView;

        public KeywordsCell(ATableViewCellStyle style, String reuseIdentifier, Context context)
        {
            super(style, reuseIdentifier, context);
            initializeKeywordsCell();
        }

        public RUITextView getHeaderView()
        {
            return mHeaderView;
        }

        public RUITextView getKeywordsView()
        {
            return mKeywordsView;
        }

        private void initializeKeywordsCell()
        {
            // The layout is inflated into the cell's content view, so the findViewById lookups
            // below find these two views inside this cell.
            inflate(getContext(), R.layout.store_keyword_cell_contentview, (ViewGroup)getContentView());
            mHeaderView = (RUITextView)findViewById(R.id.store_specpanel_header_id);
            mHeaderView.setTextColor(Color.WHITE);
            mKeywordsView = (RUITextView)findViewById(R.id.store_specpanel_keyword_id);
            mKeywordsView.setTextColor(JuicerColor.DefaultSkyBlueColor);
            // Lets long keyword text wrap over as many lines as needed, which the height computed
            // in the delegate has to fit.
            mKeywordsView.setMaxLines(Integer.MAX_VALUE);
        }
    }

    private class SpecificationPanelDelegate extends ATableViewDelegate
    {
        @Override
        public int heightForRowAtIndexPath(ATableView tableView, NSIndexPath indexPath)
        {
            int height;
            // Converts a table row to a spec index, so row 0 gives -1 and row 3 gives spec 2.
            int specIndex = (indexPath.getRow() - 1);

            if(isKeywordsView(specIndex))
            {
                ContentPanelMetaData.ContentPanelSpecProperty specProperty = mSpecsPanelMetaData.contentPanelSpecProperty.get(specIndex);

                //calculate keywords cell's height
                int textSize = 12;
                // The usable width is the panel's width minus its horizontal padding. Before the
                // panel has been laid out, getWidth returns 0.
                int cellWidth = SpecificationPanel.this.getWidth() - SpecificationPanel.this.getPaddingLeft() - SpecificationPanel.this.getPaddingRight();
                height = RUIHelperFunctions.getHeight(SpecificationPanel.this.getContext(), specProperty.specValue, textSize, cellWidth, Typeface.DEFAULT, RUIHelperFunctions.dpToPx(20));
            }
            else
            {
                // The header and ordinary spec rows keep the table's default row height.
                height = super.heightForRowAtIndexPath(tableView, indexPath);
            }
            return height;
        }
    }

    private class SpecificationPanelAdapater extends ATableViewDataSource
    {

        @Override
        public int numberOfSectionsInTableView(ATableView tableView)
        {
            return 1;
        }

        @Override
        public int numberOfRowsInSection(ATableView tableView, int section)
        {
            // One extra row holds the header, so 4 specs give 5 rows, and null metadata gives 0
            // rows.
            int numberOfRows = (mSpecsPanelMetaData == null) ? 0 : mSpecsPanelMetaData.contentPanelSpecProperty.size() + 1;
            return numberOfRows;
        }

        @Override
        public ATableViewCell cellForRowAtIndexPath(ATableView tableView, NSIndexPath indexPath)
        {
            // Each kind of row gets its own reuse identifier, so a dequeued cell has the right
            // class and style. The KeywordsCell cast further down depends on this.
            String CellIdentifier = null;
            int specIndex = (indexPath.getRow() - 1);
            if(isHeaderView(indexPath.getRow()))
            {
                CellIdentifier = "SpecsHeaderCellIdentifier";
            }
            else if(isKeywordsView(specIndex))
            {
                CellIdentifier = "SpecsKeywordsCellIdentifier";
            }
            else
            {
                CellIdentifier = "SpecsCellIdentifier";
            }

            ATableViewCell cell = dequeueReusableCellWithIdentifier(CellIdentifier);
            if(cell == null)
            {
                // Plain specs use Subtitle, the name above the value; the header and keyword rows
                // use Value1.
                ATableViewCell.ATableViewCellStyle cellStyle = ATableViewCell.ATableViewCellStyle.Subtitle;
                if(isHeaderView(indexPath.getRow()) || isKeywordsView(specIndex))
                {
                    cellStyle = ATableViewCell.ATableViewCellStyle.Value1;
                }

                if(isKeywordsView(specIndex))
                {
                    // The KeywordsCell lays out its own views from XML, so it skips the label
                    // styling below.
                    cell = new KeywordsCell(cellStyle, CellIdentifier, SpecificationPanel.this.getContext());
                }
                else
                {
                    cell = new ATableViewCell(cellStyle, CellIdentifier, SpecificationPanel.this.getContext());

                    if(isHeaderView(indexPath.getRow()))
                    {
                        cell.getTextLabel().setTextColor(Color.WHITE);
                        cell.getTextLabel().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    }
                    else
                    {
                        cell.getTextLabel().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        cell.getTextLabel().setTextColor(JuicerColor.DefaultBlueColor);

                        cell.getDetailTextLabel().setTextColor(Color.WHITE);
                        cell.getDetailTextLabel().setTypeface(null, Typeface.BOLD);
                    }
                }

                cell.setSelectionStyle(ATableViewCell.ATableViewCellSelectionStyle.None);
            }

            // Text is set on every call, for new and reused cells alike, because a reused cell
            // still holds the previous row's text.
            if(isHeaderView(indexPath.getRow()))
            {
                cell.getTextLabel().setText(mSpecsPanelMetaData.panelName);
            }
            else
            {
                setTextForSpecsCell(cell, specIndex);
            }
            return cell;
        }

        private void setKeywordsInfo(KeywordsCell cell, int specIndex)
        {
            ContentPanelMetaData.ContentPanelSpecProperty specProperty = mSpecsPanelMetaData.contentPanelSpecProperty.get(specIndex);
            // The header reads "Keywords" no matter how the spec name is spelled or cased.
            cell.getHeaderView().setText("Keywords");
            cell.getKeywordsView().setText(specProperty.specValue);
        }

        private void setTextForSpecsCell(ATableViewCell cell, int specIndex)
        {
            ContentPanelMetaData.ContentPanelSpecProperty specProperty = mSpecsPanelMetaData.contentPanelSpecProperty.get(specIndex);
            String keyString = specProperty.specName;

            if(keyString.equalsIgnoreCase(SpecsKeywordKey))
            {
                // This cast works only because rows with this name were given the keywords
                // identifier and were built as a KeywordsCell.
                setKeywordsInfo((KeywordsCell)cell, specIndex);
            }
            else
            {
                String detailTextString = specProperty.specValue;
                TextView textLabel = cell.getTextLabel();
                TextView detailTextLabel = cell.getDetailTextLabel();

                // Gives labels such as "FILE SIZE   :".
                textLabel.setText(keyString.toUpperCase() + "   :");
                if(keyString.equalsIgnoreCase(SpecsFileSizeKey))
                {
                    // A value that isn't numeric makes parseDouble throw NumberFormatException,
                    // and nothing here catches it.
                    double fileSize = Double.parseDouble(detailTextString);
                    // The value is read as binary megabytes and turned into bytes, then divided by
                    // 1000 to get decimal kilobytes. For example, "2" gives 2 × 1048576 / 1000 =
                    // 2097.152 KB.
                    fileSize = (fileSize * 1024.0 * 1024.0)/1000.0;  //store the size in KB
                    String strUnit = " KB";

                    //check MB.
                    if(fileSize >= 1000)
                    {
                        fileSize = fileSize / 1000.0;    //store the size in MB.
                        strUnit = " MB";
                    }

                    //check GB.
                    if(fileSize >= 1000)
                    {
                        fileSize = fileSize / 1000.0;   //store the size in GB.
                        strUnit = " GB";
                    }


                    //check TB.
                    if(fileSize >= 1000)
                    {
                        fileSize = fileSize / 1000.0;   //store the size in TB.
                        strUnit = " TB";
                    }

                    // The value is shown with one decimal place, so 2.097152 becomes "2.1 MB" and
                    // an input of 0.5 becomes "524.3 KB". String.format uses the default locale,
                    // so the decimal separator can be a comma.
                    String fileSizeString = String.format("%.1f",fileSize) + strUnit;
                    detailTextLabel.setText(fileSizeString);
                }
                else
                {
                    // All other specs show their value text unchanged.
                    detailTextLabel.setText(detailTextString);
                }
            }
        }
    }
}
