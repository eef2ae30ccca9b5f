// Stand-in for the update checker library's UpdateRunnable: asks the app store for the newest
// version code of this package and compares it with the installed one. Any failure counts as
// "no update".
package com.madx.updatechecker.lib;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class UpdateRunnable implements Runnable {

    public interface UpdateRunnableDelegate {
        void updaterFoundUpdate(UpdateRunnable sender);

        void updaterDidNotFindUpdate(UpdateRunnable sender);
    }

    private static final String STORE_DETAILS_URL = "https://app-store.example/details?id=";
    private static final int TIMEOUT_MS = 15000;

    private final Activity mActivity;
    private final Handler mHandler;
    private UpdateRunnableDelegate mDelegate;

    public UpdateRunnable(Activity activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
    }

    /** Every check asks the store, so forcing one changes nothing. */
    public UpdateRunnable force(boolean force) {
        return this;
    }

    public void setDelegate(UpdateRunnableDelegate delegate) {
        mDelegate = delegate;
    }

    /** Checks on a background thread; the delegate hears the result on the Handler. */
    public void start() {
        new Thread(this, "UpdateRunnable").start();
    }

    @Override
    public void run() {
        final boolean found = newerVersionInStore();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate == null) {
                    return;
                }
                if (found) {
                    mDelegate.updaterFoundUpdate(UpdateRunnable.this);
                } else {
                    mDelegate.updaterDidNotFindUpdate(UpdateRunnable.this);
                }
            }
        });
    }

    private boolean newerVersionInStore() {
        HttpURLConnection connection = null;
        try {
            String packageName = mActivity.getPackageName();
            int installedVersionCode = mActivity.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            connection = (HttpURLConnection) new URL(STORE_DETAILS_URL + URLEncoder.encode(packageName, "UTF-8")).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            JSONObject details = new JSONObject(body.toString("UTF-8"));
            return packageName.equals(details.getString("package"))
                    && details.getInt("versionCode") > installedVersionCode;
        } catch (Exception e) {
            Log.d("UpdateRunnable", "No update information: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
