package com.obrirex.juicer.filtering.model;

import android.graphics.Rect;

import java.util.HashMap;

/**
 * Process-wide store of the multi-use container paddings, in dp, by layout type.
 */
public final class MultiUserLayoutInfoProvider {
  private static MultiUserLayoutInfoProvider INSTANCE;
  private final HashMap<String, Rect> mMultiUsePaddingDataDict = new HashMap<String, Rect>();

  public synchronized static MultiUserLayoutInfoProvider sharedMultiUserLayoutInfoProvider() {
    if(INSTANCE == null) {
      INSTANCE = new MultiUserLayoutInfoProvider();
    }

    return INSTANCE;
  }

  public synchronized void setMultiUsePaddingDataOfType(Rect paddingDP, String type) {
    mMultiUsePaddingDataDict.put(type, paddingDP);
  }

  /**
   * Returns a copy, which the caller may change, or null for a type that was never registered.
   */
  public synchronized Rect getMultiUsePaddingDataOfType(String type) {
    Rect paddingDP = mMultiUsePaddingDataDict.get(type);
    return (paddingDP == null) ? null : new Rect(paddingDP);
  }
}
