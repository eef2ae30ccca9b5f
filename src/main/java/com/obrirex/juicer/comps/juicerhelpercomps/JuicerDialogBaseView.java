/*
 * A RelativeLayout that, once its children are inflated, finds its main content container and its
 * footer container by id and exposes them as public fields. Both fields remain null for an
 * instance built only through a constructor, without inflation.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obrirex.android.digitaljuicejuicer.R;

public class JuicerDialogBaseView extends RelativeLayout {

    public RelativeLayout contentView = null;
    public RelativeLayout footerView = null;

    public JuicerDialogBaseView(Context context) {
        super(context);
    }

    public JuicerDialogBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JuicerDialogBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this._initializeJuicerDialogBaseView();
    }

    private void _initializeJuicerDialogBaseView() {
        this.contentView = (RelativeLayout) this.findViewById(R.id.juicerDialogBaseMainView);
        this.footerView = (RelativeLayout) this.findViewById(R.id.juicerDialogBaseFooterView);
    }
}
