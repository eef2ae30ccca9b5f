package com.ralrarex.views;

import android.content.Context;

/**
 * The image view the rotator gives to the image loader, one per image it flips through.
 */
public class RUIRecyclingImageView extends RUIImageView {

    public RUIRecyclingImageView(Context context) {
        super(context);
    }
}
