package com.ralrarex.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrarex.views.RUIYoutubeActivity;
import com.ralrarex.views.VimeoWebViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers shared by the whole app: device and screen facts, dp/px conversion, layout,
 * image and path helpers, dates, files, intents and the stored-password cipher.
 */
public final class RUIHelperFunctions {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int IV_LENGTH = 16;

    private RUIHelperFunctions() {
    }

    /**
     * A mutable boolean that a method can change for its caller.
     */
    public static class BooleanRef {
        public boolean value;

        public BooleanRef(boolean value) {
            this.value = value;
        }
    }

    // ------------------------------------------------------------------------
    // Device / screen
    // ------------------------------------------------------------------------

    /**
     * The metrics of the given context, or of the application context. Before the application
     * exists (static initializers) the system's own metrics are used.
     */
    private static Resources resources(Context context) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        return context != null ? context.getResources() : Resources.getSystem();
    }

    /**
     * True when the smallest screen width is at least 600dp.
     */
    public static boolean IS_TABLET(Context context) {
        return resources(context).getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean IS_LANDSCAPE(Context context) {
        return getCurrentOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * One of the Configuration.ORIENTATION_* values.
     */
    public static int getCurrentOrientation(Context context) {
        return resources(context).getConfiguration().orientation;
    }

    public static int getDeviceDensityDPI() {
        return resources(null).getDisplayMetrics().densityDpi;
    }

    /**
     * The screen size in px for the current orientation: x is the width, y the height.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = resources(context).getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    // ------------------------------------------------------------------------
    // dp/px and layout
    // ------------------------------------------------------------------------

    /**
     * At a density of 2.0, 50 dp is 100 px.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * resources(null).getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return Math.round(px / resources(null).getDisplayMetrics().density);
    }

    public static float pxToDp(float px) {
        return px / resources(null).getDisplayMetrics().density;
    }

    public static void setPaddingFromDP(View view, int allDp) {
        setPaddingFromDP(view, allDp, allDp, allDp, allDp);
    }

    public static void setPaddingFromDP(View view, int left, int top, int right, int bottom) {
        view.setPadding(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom));
    }

    public static void setPaddingFromDP(View view, Rect dpRect) {
        setPaddingFromDP(view, dpRect.left, dpRect.top, dpRect.right, dpRect.bottom);
    }

    /**
     * Changes the given params object itself, so a view that already holds it picks the margins
     * up at its next layout.
     */
    public static void setMarginsFromDP(ViewGroup.MarginLayoutParams params, int left, int top, int right, int bottom) {
        params.setMargins(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom));
    }

    public static void setMarginsFromDP(ViewGroup.MarginLayoutParams params, Rect dpRect) {
        setMarginsFromDP(params, dpRect.left, dpRect.top, dpRect.right, dpRect.bottom);
    }

    /**
     * Sets the background on every API level; null clears it.
     */
    @SuppressWarnings("deprecation")
    public static void applyBackGroundDrawable(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Gives the view the theme's selectableItemBackground, the standard pressed/focused highlight.
     */
    public static void setSelectableBackgroundForView(View view) {
        TypedValue outValue = new TypedValue();
        view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        view.setBackgroundResource(outValue.resourceId);
    }

    /**
     * The height in px of the text wrapped at widthPx, at textSizeSp in the given typeface, plus
     * extraPx.
     */
    public static int getHeight(Context context, String text, int textSizeSp, int widthPx, Typeface typeface, int extraPx) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, resources(context).getDisplayMetrics()));
        paint.setTypeface(typeface);
        StaticLayout layout = new StaticLayout(text == null ? "" : text, paint, Math.max(widthPx, 0),
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        return layout.getHeight() + extraPx;
    }

    /**
     * subPoint scaled down, keeping its aspect ratio, until it fits inside superPoint. A size that
     * already fits is returned as it is (as a new Point); it is never scaled up.
     */
    public static Point getSubsetPointForSuperPoint(Point superPoint, Point subPoint) {
        double scale = 1.0;
        if (subPoint.x > superPoint.x) {
            scale = superPoint.x / (double) subPoint.x;
        }
        if (subPoint.y * scale > superPoint.y) {
            scale = superPoint.y / (double) subPoint.y;
        }
        return new Point((int) (subPoint.x * scale), (int) (subPoint.y * scale));
    }

    // ------------------------------------------------------------------------
    // Images, URLs and paths
    // ------------------------------------------------------------------------

    /**
     * Uploaded images are named NAME_WIDTHxHEIGHT_..._N.ext, the rule
     * CommunityInfoManager.getSizeFromImagePath reads: with more than three '_'-parts in the file
     * name, the second part holds the size. Any other name, or a null URL, gives (0, 0), which
     * means "no size".
     */
    public static Point parseSizeFromURL(String url) {
        Point size = new Point(0, 0);
        if (url == null) {
            return size;
        }

        String[] parts = getLastPathComponent(url).split("_");
        if (parts.length > 3) {
            String[] widthAndHeight = parts[1].split("x");
            if (widthAndHeight.length == 2) {
                try {
                    size.set(Integer.parseInt(widthAndHeight[0]), Integer.parseInt(widthAndHeight[1]));
                } catch (NumberFormatException e) {
                    // not a size: stays (0, 0)
                }
            }
        }
        return size;
    }

    /**
     * The width and height of the image file, read from its header only; (0, 0) if it can't be
     * read.
     */
    public static Point getImageSizeAtPath(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return new Point(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /**
     * The image loader's disk-cache file of the URL, or null when it isn't cached.
     */
    public static File imageExistsInCache(String url) {
        File file = ImageLoader.getInstance().getDiskCache().get(url);
        return (file != null && file.exists()) ? file : null;
    }

    /**
     * PNG when the content's MIME type (or, without one, its name) says png, JPEG otherwise.
     */
    public static Bitmap.CompressFormat getImageType(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            type = String.valueOf(uri.getLastPathSegment());
        }
        return type.toLowerCase(Locale.US).endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }

    /**
     * The text after the last '/': "B/R/N" gives "N", a YouTube URL gives "watch?v=abc".
     */
    public static String getLastPathComponent(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The extension of the last path component without the dot, or "" when it has none.
     */
    public static String getPathExt(String path) {
        String name = getLastPathComponent(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    // ------------------------------------------------------------------------
    // Strings, dates, numbers
    // ------------------------------------------------------------------------

    /**
     * True for null and for "null", which JSONObject.optString gives for a JSON null. An empty
     * string is not null.
     */
    public static boolean equalToNull(String string) {
        return string == null || "null".equals(string);
    }

    /**
     * A server time in epoch seconds as a relative time ("5 minutes ago") or, when older, a date.
     * Text that is not such a time is returned unchanged.
     */
    public static String getHumanReadableDateString(String serverDate) {
        try {
            long millis = Long.parseLong(serverDate) * 1000L;
            return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (NumberFormatException e) {
            return serverDate;
        }
    }

    /**
     * Rounds half up to the given number of decimal places: 1.2345 to 2 places is 1.23.
     */
    public static double setDecimalPrecision(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * AES (CBC, PKCS5 padding) with a 128-bit key taken from the SHA-256 of the key string. A
     * fresh random IV leads the cipher text, and the whole is returned as Base64 text.
     */
    public static String encryptString(String plainText, String key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plainText.getBytes(UTF_8));

            byte[] out = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES is not available", e);
        }
    }

    /**
     * Reads back what encryptString gave for the same key. Text that wasn't made with this key
     * gives "".
     */
    public static String decryptString(String encryptedText, String key) {
        try {
            byte[] in = Base64.decode(encryptedText, Base64.NO_WRAP);
            byte[] iv = Arrays.copyOf(in, IV_LENGTH);
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    // ------------------------------------------------------------------------
    // Files
    // ------------------------------------------------------------------------

    public static boolean fileExistsAtPath(String path) {
        return new File(path).exists();
    }

    public static void createFolderAtPathIfNotExists(String path) {
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    public static void deleteFileAtPath(String path) {
        new File(path).delete();
    }

    /**
     * Deletes the file, or the directory with everything in it.
     */
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    /**
     * Replaces the file's content with the bytes.
     */
    public static void writeBytesToFile(byte[] bytes, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + path, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // ------------------------------------------------------------------------
    // Intents
    // ------------------------------------------------------------------------

    /**
     * Opens the URL in whichever app handles it.
     */
    public static void openURL(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void playYoutubeVideo(Activity activity, String videoKey) {
        Intent intent = new Intent(activity, RUIYoutubeActivity.class);
        intent.putExtra("YOUTUBE_VIDEO_CODE", videoKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void playVemeoVideo(Activity activity, String vimeoId) {
        Intent intent = new Intent(activity, VimeoWebViewActivity.class);
        intent.putExtra("VIMEO_VIDEO_CODE", vimeoId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
