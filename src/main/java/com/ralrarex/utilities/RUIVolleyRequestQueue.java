package com.ralrarex.utilities;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the app. Every caller shares it, so requests can be tagged by
 * one caller and cancelled with cancelAll(tag).
 */
public final class RUIVolleyRequestQueue {

    private static RUIVolleyRequestQueue sInstance = null;

    private final RequestQueue mRequestQueue;

    private RUIVolleyRequestQueue(Context context) {
        // The application context keeps the queue from holding on to an activity.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RUIVolleyRequestQueue getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RUIVolleyRequestQueue(context);
        }
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
