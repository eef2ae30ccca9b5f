/*
 * Sends an upload as a Volley POST whose multipart/form-data body is built once, in the
 * constructor, from params: the "postedData" object becomes the JSON part and a byte[] under
 * "ImageBytes" becomes the file part. getBody returns those stored bytes, and getBodyContentType
 * announces the boundary that separates the parts. The reply is decoded with the charset from its
 * headers, parsed as a JSONObject, and passed to the listener through deliverResponse; a decoding
 * or parsing failure goes to the error listener instead.
 */
package com.obrirex.juicer.comps.communitycomps.model;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads an image as a multipart/form-data POST: a text part "postedData" with the request's
 * JSON, and a file part "ImageBytes" named after postedData.ImageInfo.ImageName. The reply is
 * read as a JSONObject.
 */
public class PhotoMultipartRequest extends Request<JSONObject> {

    private static final String LINE_END = "\r\n";

    private final Response.Listener mListener;
    /**
     * The boundary is taken from the clock; field initializers run before the constructor body, so
     * it is set before _createBody writes it into the body.
     */
    private final String mBoundary = "JuicerBoundary" + System.currentTimeMillis();
    private final byte[] mBody;

    public PhotoMultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener listener, JSONObject params) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mBody = _createBody(params);
    }

    private byte[] _createBody(JSONObject params) {
        JSONObject postedData = params.optJSONObject("postedData");
        // A missing "postedData" sends "{}" as the JSON part.
        if (postedData == null) {
            postedData = new JSONObject();
        }
        JSONObject imageInfo = postedData.optJSONObject("ImageInfo");
        // The file name falls back to "image.jpg" and also picks the part's content type below.
        String imageName = imageInfo == null ? "image.jpg" : imageInfo.optString("ImageName", "image.jpg");
        Object imageBytes = params.opt("ImageBytes");

        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            body.write(("--" + mBoundary + LINE_END
                    + "Content-Disposition: form-data; name=\"postedData\"" + LINE_END
                    + "Content-Type: application/json; charset=utf-8" + LINE_END + LINE_END
                    + postedData.toString() + LINE_END).getBytes("UTF-8"));
            // Only a real byte[] adds the file part; any other value, or none, sends the JSON part
            // alone.
            if (imageBytes instanceof byte[]) {
                // The check ignores case: "photo.PNG" gives image/png, while "photo.gif" or
                // "photo.jpg" gives image/jpeg.
                String contentType = imageName.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
                body.write(("--" + mBoundary + LINE_END
                        + "Content-Disposition: form-data; name=\"ImageBytes\"; filename=\"" + imageName + "\"" + LINE_END
                        + "Content-Type: " + contentType + LINE_END + LINE_END).getBytes("UTF-8"));
                body.write((byte[]) imageBytes);
                body.write(LINE_END.getBytes("UTF-8"));
            }
            // The closing delimiter carries the trailing "--" that ends the multipart body.
            body.write(("--" + mBoundary + "--" + LINE_END).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    @Override
    public byte[] getBody() {
        return mBody;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with UTF-8 when the header names
            // none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(JSONObject response) {
        // The listener is a raw type, hence the suppressed unchecked warning.
        mListener.onResponse(response);
    }
}
