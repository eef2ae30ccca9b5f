package com.obrirex.juicer.filtering.model;

import android.graphics.Rect;

import com.obrirex.juicer.filtering.tempfiles.MultiUseLayoutInfo;

/**
 * Turns one multi-use container layout into its padding and registers it with the shared provider
 * under the layout's type, replacing any padding registered for that type before.
 */
public class MultiUseLayoutGenerator {

  public void createAndUpdateMultiUseLayoutOfType(String type, MultiUseLayoutInfo.MultiUseLayout layout) {
    Rect paddingDP = new Rect(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom());

    MultiUserLayoutInfoProvider.sharedMultiUserLayoutInfoProvider().setMultiUsePaddingDataOfType(paddingDP, type);
  }
}
