/*
 * Handles a click on a store preview's extra button by turning some button kinds into local
 * broadcasts sent through the context given at construction. Callers pack the preview info and the
 * button info into a JuicerPreviewHelperButtonClickInfo and pass it to
 * previewExtraViewButtonClicked, which returns true in every case.
 */
package com.obrirex.juicer.comps.juicerpreview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.obrirex.juicer.comps.juicerpreview.StoreMediaPreviewComp.StorePreviewCompExtraButtonInfo;

public class JuicerPreviewHelper {
    /**
     * Used only to obtain the LocalBroadcastManager, so the notifications reach only receivers
     * registered with that manager in this app's process.
     */
    Context mContext = null;
    public abstract class JuicerPreviewHelperInfo {
    }

    public static class JuicerPreviewHelperButtonClickInfo {
        public StoreMediaPreviewInfo mediaPreviewInfo;
        public StorePreviewCompExtraButtonInfo extraButtonInfo;
    }

    public JuicerPreviewHelper(Context desiredContext) {
        super();

        mContext = desiredContext;
    }

    public boolean previewExtraViewButtonClicked(JuicerPreviewHelperButtonClickInfo desiredHelperInfo) {
        boolean shouldReflectNewChanges = true;

        JuicerPreviewHelperButtonClickInfo juicerPreviewHelperButtonClickInfo = desiredHelperInfo;

        // Only eConfirm, eLike and eUnlike send anything: a buy, like or unlike notification
        // intent with no extras. Every other type, including ePurchased, eBuyNow and eSend, is
        // ignored. The preview info in the argument is never read.
        switch(juicerPreviewHelperButtonClickInfo.extraButtonInfo.buttonType) {
            case ePurchased:
                break;
            case eConfirm:
            {
                Intent intent = new Intent("com.obrirex.juicer.BuyItemNotification");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
                break;
            case eSend:
                break;
            case eLike:
            {
                Intent intent = new Intent("com.obrirex.juicer.LikeItemNotification");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
            break;
            case eUnlike:
            {
                Intent intent = new Intent("com.obrirex.juicer.UnlikeItemNotification");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
            break;
            case eSpecs:
                break;
            case eBuyNow:
                break;
            case eNone:
                break;
            default:
                break;
        }

        // No branch changes this flag, so callers always get true.
        return shouldReflectNewChanges;
    }
}
