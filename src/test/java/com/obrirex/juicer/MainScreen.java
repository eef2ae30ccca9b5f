package com.obrirex.juicer;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.obrirex.juicer.activities.MainActivity;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.stubserver.TestServer;
import com.ralrarex.utilities.RUIVolleyRequestQueue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** The main screen as the tests drive it: started by signing in or with a stored session, and its tabs' popups. */
public final class MainScreen {

    private MainScreen() {
    }

    /** Starts the app, signs in on its login screen and returns the main screen it opens. */
    public static MainActivity start(String email, String password) throws Exception {
        StartApp.restart();
        return (MainActivity) StartApp.signIn(StartApp.launch(), email, password);
    }

    /** Starts the app again, which opens the main screen with the session that it stored. */
    public static MainActivity restart() throws Exception {
        StartApp.restart();
        return (MainActivity) StartApp.launch();
    }

    /**
     * Lets the app's requests still under way end, so that no answer reaches the next test's app.
     * Some answers are read on a thread of their own and handed back later, and some lead to
     * another request, so the queue has to stay empty for a few looks in a row.
     */
    public static void awaitRequestsEnded() throws Exception {
        TestServer.await(new Callable<Boolean>() {
            private int quietLooks;

            @Override
            public Boolean call() {
                final int[] underWay = {0};
                RUIVolleyRequestQueue.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
                    @Override
                    public boolean apply(Request<?> request) {
                        underWay[0]++;
                        return false;
                    }
                });
                quietLooks = underWay[0] == 0 ? quietLooks + 1 : 0;
                return quietLooks == 5;
            }
        });
    }

    /** Taps the tab and returns the popup that it opens. */
    public static PopupWindow tap(MainActivity main, int tab) throws Exception {
        main.getTabHost().getTabViewAtIndex(tab).performClick();
        return latestPopUp();
    }

    /** The popup that showed last, once it is laid out. */
    public static PopupWindow latestPopUp() throws Exception {
        final PopupWindow popUp = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return popUp.getContentView().getHeight() > 0;
            }
        });
        return popUp;
    }

    /** The texts that show in the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        addTexts(view, texts);
        return texts;
    }

    private static void addTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            addTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The views of the type in the view, in order. */
    public static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** The unread count that the orb's badge shows, "" when it shows none. */
    public static String badge(MainActivity main) {
        return String.join(",", texts(main.getTabHost().getTabViewAtIndex(MainActivity.MainActivityTabs.Workbench.getValue())));
    }

    /** The notifications that the app hands to the Home tab to open, as it broadcasts them from now on. */
    public static List<CommunityModel.NotificationDataParcelable> openedNotifications(Context context) {
        final List<CommunityModel.NotificationDataParcelable> opened = new ArrayList<CommunityModel.NotificationDataParcelable>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                opened.add((CommunityModel.NotificationDataParcelable) intent.getParcelableExtra("NotificationParcelableKey"));
            }
        }, new IntentFilter("WorkbenchOnClickNotification"));
        return opened;
    }
}
