/*
 * Builds the column header row for tablet download cells by inflating the header layout into
 * itself and giving each JuicerDownloadTabletCellView holder's main text a fixed title at size 16.
 * It uses the same holder ids as the tablet cell layout in DownloadViewCell, plus nameHolder for
 * the name column.
 */
package com.obrirex.juicer.comps.downloadtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;

public class DownloadViewHeaderCell extends LinearLayout {

    public DownloadViewHeaderCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public DownloadViewHeaderCell(Context context) {
        super(context);
        initialize();
    }

    public DownloadViewHeaderCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {

        LayoutInflater vi;
        vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views directly, so assignDefaultTexts can
        // find the holders right after.
        vi.inflate(R.layout.download_tablet_cell_header, this);

        assignDefaultTexts();
    }

    private void assignDefaultTexts() {

        // Each holder must exist in the header layout and be a JuicerDownloadTabletCellView, or
        // the cast or the getMainTextView call fails; setTextSize(16) uses scaled pixels,
        // TextView's default unit.
        JuicerTextView nameText = ((JuicerDownloadTabletCellView) findViewById(R.id.nameHolder)).getMainTextView();
        nameText.setText("Name");
        nameText.setTextSize(16);

        JuicerTextView contentType = ((JuicerDownloadTabletCellView) findViewById(R.id.contentTypeHolder)).getMainTextView();
        contentType.setText("Content Type");
        contentType.setTextSize(16);

        JuicerTextView size = ((JuicerDownloadTabletCellView) findViewById(R.id.sizeHolder)).getMainTextView();
        size.setText("Size");
        size.setTextSize(16);

        JuicerTextView totalTime = ((JuicerDownloadTabletCellView) findViewById(R.id.totalTimeHolder)).getMainTextView();
        totalTime.setText("Total Time");
        totalTime.setTextSize(16);


        JuicerTextView downloadSpeed = ((JuicerDownloadTabletCellView) findViewById(R.id.downloadSpeedHolder)).getMainTextView();
        downloadSpeed.setText("Download Speed");
        downloadSpeed.setTextSize(16);

        JuicerTextView downloadLocation = ((JuicerDownloadTabletCellView) findViewById(R.id.downloadLocationHolder)).getMainTextView();
        downloadLocation.setText("Download Location");
        downloadLocation.setTextSize(16);

        JuicerTextView outputSettings = ((JuicerDownloadTabletCellView) findViewById(R.id.downloadOutputSettingsHolder)).getMainTextView();
        outputSettings.setText("Output Settings");
        outputSettings.setTextSize(16);
    }

}
