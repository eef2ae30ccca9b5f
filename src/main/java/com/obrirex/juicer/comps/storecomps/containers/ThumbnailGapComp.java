/*
 * Empty holder that adds nothing to its base container class.
 */
package com.obrirex.juicer.comps.storecomps.containers;

import android.content.Context;

public class ThumbnailGapComp extends ContainerRecyclerHolderComp{
    public ThumbnailGapComp(Context context){
        super(context);
    }
}
