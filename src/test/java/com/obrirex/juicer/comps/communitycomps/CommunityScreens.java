package com.obrirex.juicer.comps.communitycomps;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.StartApp;
import com.obrirex.juicer.activities.MainActivity;
import com.obrirex.juicer.comps.communitycomps.controller.CommunityTabFragment;
import com.obrirex.juicer.comps.communitycomps.controller.CommunityViewFragment;
import com.obrirex.juicer.comps.communitycomps.model.CommunityViewModel;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CommunityViewCell;
import com.obrirex.juicer.comps.communitycomps.views.CommunityView;
import com.obrirex.juicer.stubserver.TestServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

/**
 * The Home tab as a member sees it, for the community tests: starts the app with a stored session
 * and waits for the news feed, then taps through its screens, cells, option menus and editor.
 */
public final class CommunityScreens {

    public final MainActivity activity;
    public final CommunityTabFragment tab;

    private CommunityScreens(MainActivity activity) {
        this.activity = activity;
        this.tab = (CommunityTabFragment) activity.getTabHost().getFragment(activity.getSupportFragmentManager(), "Home");
    }

    /**
     * Starts the app with the member's stored session, which opens the main screen on its Home
     * tab, and waits for the news feed from the service (after any the app kept). The service
     * keeps its state from before.
     */
    public static CommunityScreens open(String email, String password) throws Exception {
        TestServer.signIn(email, password);
        StartApp.restart();
        return of((MainActivity) StartApp.launch());
    }

    /** The Home tab of the main screen, once its news feed is there. */
    public static CommunityScreens of(MainActivity activity) throws Exception {
        final CommunityScreens screens = new CommunityScreens(activity);
        screens.await(new Callable<Boolean>() {
            private int polls;

            @Override
            public Boolean call() {
                // Twice in a row: kept posts show before the spinner that waits for the service.
                polls = screens.depth() == 1 && screens.rows() > 1 && screens.refreshed() ? polls + 1 : 0;
                return polls == 2;
            }
        });
        return screens;
    }

    /** Whether the top screen has had its answer: pull to refresh is on and not spinning. */
    public boolean refreshed() {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) top().getView().findViewById(R.id.swipeRefreshLayout);
        return refresh.isEnabled() && !refresh.isRefreshing();
    }

    public void await(Callable<Boolean> condition) throws Exception {
        TestServer.await(condition);
    }

    /** Waits until the screen on top shows that many rows, its footer included. */
    public void awaitRows(final int depth, final int rows) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return depth() == depth && rows() == rows;
            }
        });
    }

    /** Waits until the row of the screen on top shows that text. */
    public void awaitText(final int position, final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(position).contains("[" + text + "]");
            }
        });
    }

    /** Waits for the progress dialog that tells how a change went. */
    public void awaitMessage(final String message) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(message);
            }
        });
    }

    /** Whether a progress dialog with that message is on show. */
    public static boolean shows(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()
                    && message.equals(String.valueOf(((ShadowProgressDialog) Shadow.extract(dialog)).getMessage()))) {
                return true;
            }
        }
        return false;
    }

    /** Lets the app run for that long (the looper's clock runs faster). */
    public void idle(long millis) throws Exception {
        final long end = System.currentTimeMillis() + millis;
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** What the screen on top shows. */
    public CommunityViewModel model() throws Exception {
        Field model = CommunityViewFragment.class.getDeclaredField("mCmViewModel");
        model.setAccessible(true);
        return (CommunityViewModel) model.get(top());
    }

    /** The screen on top of the tab's stack. */
    public CommunityViewFragment top() {
        return (CommunityViewFragment) topFragment();
    }

    public Fragment topFragment() {
        FragmentManager manager = tab.getChildFragmentManager();
        return manager.getFragments().get(manager.getBackStackEntryCount() - 1);
    }

    public int depth() {
        return tab.getChildFragmentManager().getBackStackEntryCount();
    }

    public CommunityView list() {
        return (CommunityView) top().getView().findViewById(R.id.communityView);
    }

    /** Rows of the top screen, its footer included. */
    public int rows() {
        return list().getAdapter() == null ? 0 : list().getAdapter().getItemCount();
    }

    /** The row at the position of the top screen, scrolled into view. */
    public View row(int position) {
        CommunityView list = list();
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The texts that the row shows, each in brackets. */
    public String texts(int position) {
        return texts(row(position));
    }

    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append(']');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The first view under root showing that text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row of a pop-up list (JuicerPopUpMenu) that shows that text. */
    public static void tapListRow(View root, String text) {
        View row = withText(root, text);
        assertNotNull("no row " + text, row);
        ListView list = find(root, ListView.class);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static PopupMenu optionsMenu(View cell) throws Exception {
        Field button = CommunityViewCell.class.getDeclaredField("mCellOptionsButton");
        button.setAccessible(true);
        View arrow = (View) button.get(cell);
        if (arrow == null || arrow.getVisibility() != View.VISIBLE) {
            return null;
        }
        arrow.performClick();
        Field menu = CommunityViewCell.class.getDeclaredField("cellOptionsPopupMenu");
        menu.setAccessible(true);
        return (PopupMenu) menu.get(cell);
    }

    /** The titles of the options that the cell's arrow offers, comma separated. */
    public static String options(View cell) throws Exception {
        PopupMenu popup = optionsMenu(cell);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; popup != null && i < popup.getMenu().size(); i++) {
            titles.append(i == 0 ? "" : ",").append(popup.getMenu().getItem(i).getTitle());
        }
        if (popup != null) {
            popup.dismiss();
        }
        return titles.toString();
    }

    /** Picks the option of that title from the cell's arrow. */
    public static void option(View cell, String title) throws Exception {
        PopupMenu popup = optionsMenu(cell);
        for (int i = 0; popup != null && i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().toString().equals(title)) {
                popup.getMenu().performIdentifierAction(item.getItemId(), 0);
                popup.dismiss();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no option " + title);
    }

    /** Taps the link in the text as a finger does (needs native graphics for the text's layout). */
    public static void tapLink(TextView view, String url) {
        Spanned text = (Spanned) view.getText();
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            if (span.getURL().equals(url)) {
                int offset = (text.getSpanStart(span) + text.getSpanEnd(span)) / 2;
                Layout layout = view.getLayout();
                int line = layout.getLineForOffset(offset);
                float x = layout.getPrimaryHorizontal(offset) + view.getTotalPaddingLeft();
                float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no link " + url);
    }

    /** Taps the positive button of the alert on show. */
    public static void confirm() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no alert", alert);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the app started for a result (the editor or a gallery), started. */
    public Activity started() {
        ShadowActivity.IntentForResult started = shadowOf(activity).peekNextStartedActivityForResult();
        assertNotNull("nothing started", started);
        try {
            return Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class), started.intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result of the activity that finished back to the app. */
    public void finish(Activity finished) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the activity that the app started for a result (a gallery) with that data. */
    public void answer(Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("nothing started", started);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses Back as the user does. */
    public void back() {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
