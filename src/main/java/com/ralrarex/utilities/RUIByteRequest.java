/*
 * Volley calls parseNetworkResponse on its network thread and then deliverResponse with the body
 * bytes.
 */
package com.ralrarex.utilities;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * A Volley request whose result is the response body as raw bytes, unchanged.
 */
public class RUIByteRequest extends Request<byte[]> {

    private final Response.Listener<byte[]> mListener;

    public RUIByteRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // The cache entry is built from the response's HTTP headers, so Volley's cache follows
        // them.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        // Without a listener the bytes are dropped; errors go to the error listener given to
        // super.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
