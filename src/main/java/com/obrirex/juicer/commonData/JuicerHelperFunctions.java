package com.obrirex.juicer.commonData;

import com.ralrarex.utilities.MyApplication;

import org.json.JSONArray;

public final class JuicerHelperFunctions {

    public static String getStringByReadingFromStringXML(int resId) {
        return MyApplication.getAppContext().getString(resId);
    }

    /**
     * Returns a new array with the entries in reverse order: [A, B, C] gives [C, B, A].
     */
    public static JSONArray reverseJSONArray(JSONArray array) {
        JSONArray reversed = new JSONArray();
        for (int i = array.length() - 1; i >= 0; i--) {
            reversed.put(array.opt(i));
        }
        return reversed;
    }

    /**
     * The poster of a video on the media CDN lies beside it under the same name with a ".jpg"
     * extension: ".../clip.mp4" gives ".../clip.jpg".
     */
    public static String getImageUrlFromVideoUrl(String videoUrl) {
        if (videoUrl == null) {
            return null;
        }
        int dot = videoUrl.lastIndexOf('.');
        if (dot > videoUrl.lastIndexOf('/')) {
            videoUrl = videoUrl.substring(0, dot);
        }
        return videoUrl + ".jpg";
    }
}
