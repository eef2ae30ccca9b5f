/*
 * Provides a single labelled column used in tablet cells and their header: it inflates a small
 * layout into itself and exposes its main text view and separator for callers to fill or restyle.
 */
package com.obrirex.juicer.comps.downloadtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;

public class JuicerDownloadTabletCellView extends RelativeLayout {

    //-----------------------------------
    // Members
    //-----------------------------------
    protected JuicerTextView mTextView;
    protected View mSeparator;

    //-----------------------------------
    // Constructors
    //-----------------------------------
    public JuicerDownloadTabletCellView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public JuicerDownloadTabletCellView(Context context) {
        super(context);

        initialize();
    }

    public JuicerDownloadTabletCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize();
    }

    //-----------------------------------
    // Private helper methods
    //-----------------------------------
    private void initialize() {

        LayoutInflater vi;
        vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as root so the children attach directly and can be found at once;
        // every constructor calls this, so both fields are bound before any getter can run.
        vi.inflate(R.layout.download_tablet_cell_part, this);

        mTextView = (JuicerTextView) findViewById(R.id.mainText);
        mSeparator = findViewById(R.id.separator);
    }

    //-----------------------------------
    // Public methods
    //-----------------------------------
    public JuicerTextView getMainTextView() {
        return mTextView;
    }

    public View getSeparatorView() {
        return mSeparator;
    }
}
