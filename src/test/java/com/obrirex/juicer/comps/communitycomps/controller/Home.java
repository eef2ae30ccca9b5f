package com.obrirex.juicer.comps.communitycomps.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.MainScreen;
import com.obrirex.juicer.activities.MainActivity;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMCommentCell;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CMPostCell;
import com.obrirex.juicer.comps.communitycomps.views.Cells.CommunityViewCell;
import com.obrirex.juicer.stubserver.TestServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

/**
 * The Home tab for the community tests, from the app's start against the stand-in: the screens
 * that the tab stacks, the rows and texts they show, taps, the editor and the gallery they start,
 * and what other members do meanwhile.
 */
final class Home {

    final MainActivity activity;
    final CommunityTabFragment tab;
    private ShadowActivity.IntentForResult mEditorIntent;

    Home(MainActivity activity) {
        this.activity = activity;
        tab = (CommunityTabFragment) activity.getTabHost().getFragment(activity.getSupportFragmentManager(), "Home");
    }

    /**
     * Starts the app with the member's session stored, as after an earlier sign-in; it opens on
     * the Home tab. Returns once the tab's feed shows.
     */
    static Home open(String email, String password) throws Exception {
        TestServer.signIn(email, password);
        // What an earlier start started is gone with it, and its screens hear no broadcasts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        final Home home = new Home(MainScreen.restart());
        try {
            home.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !home.posts().isEmpty();
                }
            });
        } catch (AssertionError timedOut) {
            throw new AssertionError("no feed: " + texts(home.activity.getWindow().getDecorView()), timedOut);
        }
        return home;
    }

    /** Logs out from the More tab's popup, as a member does before another signs in. */
    void logOut() throws Exception {
        tapRow(MainScreen.tap(activity, 3).getContentView(), "Log Out");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    void await(Callable<Boolean> condition) throws Exception {
        TestServer.await(condition);
    }

    /** Waits until the top screen shows these posts, in this order. */
    void awaitPosts(String... posts) throws Exception {
        final List<String> expected = Arrays.asList(posts);
        try {
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return posts().equals(expected);
                }
            });
        } catch (AssertionError timedOut) {
            assertEquals(expected, posts());
        }
    }

    /** Waits until the top screen shows the text. */
    void awaitText(final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(top().getView()).contains(text);
            }
        });
    }

    /**
     * Waits until the top screen has asked for all there is: a screen with few posts asks for
     * older ones as it shows them, and that request would take the place of a refresh.
     */
    void awaitAllLoaded() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View noMoreFeeds = top().getView().findViewById(R.id.noMoreFeedsImageView);
                return noMoreFeeds != null && noMoreFeeds.isShown();
            }
        });
    }

    /** Waits for the progress dialog that tells how a change went. */
    void awaitMessage(final String message) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog instanceof ProgressDialog && dialog.isShowing()
                            && message.equals(String.valueOf(((ShadowProgressDialog) Shadow.extract(dialog)).getMessage()))) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** The community screen on top of the tab's stack. */
    CommunityViewFragment top() {
        return (CommunityViewFragment) topFragment();
    }

    Fragment topFragment() {
        return tab.getChildFragmentManager().getFragments().get(depth() - 1);
    }

    int depth() {
        return tab.getChildFragmentManager().getBackStackEntryCount();
    }

    void back() {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Toolbar toolbar() {
        return (Toolbar) top().getView().findViewById(R.id.toolbar);
    }

    List<CMPostCell> postCells() {
        return views(top().getView(), CMPostCell.class);
    }

    /** The messages of the posts that the top screen shows, in order. */
    List<String> posts() {
        List<String> posts = new ArrayList<String>();
        for (CMPostCell cell : postCells()) {
            posts.add(cell.getCommunityFeed().message);
        }
        return posts;
    }

    List<CMCommentCell> commentCells() {
        return views(top().getView(), CMCommentCell.class);
    }

    /** The messages of the comments that the top screen shows, in order. */
    List<String> comments() {
        List<String> comments = new ArrayList<String>();
        for (CMCommentCell cell : commentCells()) {
            comments.add(cell.getCommunityCommentFeed().message);
        }
        return comments;
    }

    CMPostCell postCell(String message) {
        for (CMPostCell cell : postCells()) {
            if (message.equals(cell.getCommunityFeed().message)) {
                return cell;
            }
        }
        throw new AssertionError("no post " + message + " in " + posts());
    }

    /** The shown views of the type under view, in layout order. */
    static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (view == null || !view.isShown()) {
            return found;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    static List<String> texts(View view) {
        return MainScreen.texts(view);
    }

    static TextView text(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    /**
     * Taps the shown text under root as a finger does: the view, or the nearest view around it
     * that takes taps, gets the click. Then lets the app answer.
     */
    static void tap(View root, String text) {
        tap(text(root, text));
    }

    static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the positive button of the alert on show. */
    static void confirm() {
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The titles of the options that the cell's arrow offers. */
    static List<String> options(View cell) throws Exception {
        List<String> titles = new ArrayList<String>();
        PopupMenu menu = optionsMenu(cell);
        for (int i = 0; menu != null && i < menu.getMenu().size(); i++) {
            titles.add(menu.getMenu().getItem(i).getTitle().toString());
        }
        if (menu != null) {
            menu.dismiss();
        }
        return titles;
    }

    /** Picks the option of that title from the cell's arrow. */
    static void option(View cell, String title) throws Exception {
        PopupMenu menu = optionsMenu(cell);
        for (int i = 0; menu != null && i < menu.getMenu().size(); i++) {
            if (title.equals(menu.getMenu().getItem(i).getTitle().toString())) {
                menu.getMenu().performIdentifierAction(menu.getMenu().getItem(i).getItemId(), 0);
                menu.dismiss();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no option " + title + " in " + options(cell));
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

    /** Taps the row with the text in the list under root that shows it. */
    static void tapRow(View root, String text) {
        View row = text(root, text);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches a row of a list that takes its taps from touches. */
    static void touch(RecyclerView list, View row) {
        int[] at = new int[2];
        int[] rowAt = new int[2];
        list.getLocationInWindow(at);
        row.getLocationInWindow(rowAt);
        float x = rowAt[0] - at[0] + row.getWidth() / 2f;
        float y = rowAt[1] - at[1] + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the toolbar's drawer icon and waits while the drawer slides open; returns the drawer. */
    View openDrawer() throws Exception {
        views(toolbar(), ImageButton.class).get(0).performClick();
        final DrawerLayout drawerLayout = (DrawerLayout) top().getView().findViewById(R.id.drawerLayout);
        final Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Drawing moves the sliding drawer on.
                activity.getWindow().getDecorView().draw(canvas);
                return drawerLayout.isDrawerOpen(Gravity.START);
            }
        });
        return top().getView().findViewById(R.id.loggedInUserDetailView);
    }

    /** The activity that the app started for a result last. */
    ShadowActivity.IntentForResult started() {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("nothing started", started);
        return started;
    }

    /** Opens the editor that the app started. */
    Activity editor() {
        mEditorIntent = started();
        return Robolectric.buildActivity(UpdateStatusActivity.class, parcelled(mEditorIntent.intent)).setup().get();
    }

    /** Hands the editor's result back to the app. */
    void handBack(Activity editor) {
        shadowOf(activity).receiveResult(mEditorIntent.intent, shadowOf(editor).getResultCode(), parcelled(shadowOf(editor).getResultIntent()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes the text in the editor that the app started, taps Post and hands the result back. */
    void write(String text) {
        Activity editor = editor();
        ((TextView) editor.findViewById(R.id.editTextView)).setText(text);
        tap(editor.getWindow().getDecorView(), "Post");
        handBack(editor);
    }

    /** Picks the image in the gallery that the app started. */
    void pick(Uri image) {
        ShadowActivity.IntentForResult pick = started();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent as another activity gets it: written to a parcel and read back. */
    static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(Home.class.getClassLoader());
        return copy;
    }

    // What members do on other devices, and what the service then holds.

    static final String WELCOME = "Welcome to the community! Share your edits, ask questions and be kind.";
    static final String QUESTION = "Does anyone know how to chain two transitions on one clip?";
    /** The question's id in the stand-in's seed. */
    static final String QUESTION_ID = "5002";
    static final String ANSWER = "Put the second one on a new track and overlap them by half a second.";
    static final String MONTAGE = "Finished a montage with the **Sunrise Loop** backgrounds. Loving the colours!";

    static final String DEMO = "demo@juicer.example";
    static final String MAYA = "maya@juicer.example";
    static final String ADMIN = "admin@juicer.example";

    static String comment(String email, String postId, String text, boolean adminNote) throws Exception {
        JSONObject comment = new JSONObject().put("UserId", accountId(email)).put("PostId", postId).put("Message", text).put("IsAdminNote", adminNote);
        return TestServer.asMember(email, "AddCommentAtGivenFeedInCommunity", new JSONObject().put("newComment", comment)).getString("FeedsInfo");
    }

    static void hide(String msgId) throws Exception {
        TestServer.asMember(ADMIN, "ChangeVisibilityInCommunity", new JSONObject().put("msgId", msgId).put("visibility", false));
    }

    /** The post as the member's app gets it. */
    static JSONObject postOnServer(String email, String postId) throws Exception {
        JSONObject keys = new JSONObject().put("typeOfFeed", "3").put("targetPostId", postId);
        return TestServer.asMember(email, "GetFeedsFromCommunity", keys).getJSONObject("FeedsInfo").getJSONArray("Feeds").getJSONObject(0);
    }

    static String likedBy(String msgId) throws Exception {
        return TestServer.asMember(MAYA, "GetUsersWhoLiked", new JSONObject().put("msgID", msgId)).getJSONArray("usersList").toString();
    }

    /** The stand-in's account ids. */
    static String accountId(String email) {
        return email.equals(DEMO) ? "1001" : email.equals(ADMIN) ? "1002" : "1003";
    }
}
