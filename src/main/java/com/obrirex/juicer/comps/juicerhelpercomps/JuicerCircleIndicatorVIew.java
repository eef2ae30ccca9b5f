/*
 * Extends RUICircleIndicatorView with only the context and context-plus-attributes constructors,
 * so it can be created in code or inflated from XML.
 */
package com.obrirex.juicer.comps.juicerhelpercomps;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrarex.views.RUICircleIndicatorView;

public class JuicerCircleIndicatorVIew extends RUICircleIndicatorView {
    public JuicerCircleIndicatorVIew(Context context) {
        super(context);
    }

    public JuicerCircleIndicatorVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
