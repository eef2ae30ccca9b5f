package com.obrirex.juicer.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrirex.juicer.MainScreen;
import com.obrirex.juicer.StartApp;
import com.obrirex.juicer.activities.MainActivity;
import com.obrirex.juicer.commonData.StartupParametersMngr;
import com.obrirex.juicer.commonData.UserPurchasesManager;
import com.obrirex.juicer.comps.downloadtab.DownloadManager;
import com.obrirex.juicer.comps.juicerhelpercomps.popup.JuicerPopUpMenu;
import com.obrirex.juicer.comps.juicerpreview.StoreMediaPreviewInfo;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserView;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserViewAdapter;
import com.obrirex.juicer.comps.storecomps.containers.ContainerRecyclerView;
import com.obrirex.juicer.comps.storecomps.containers.StandardProductThumbnailComp;
import com.obrirex.juicer.filtering.managers.FilterManager;
import com.obrirex.juicer.filtering.managers.LikedContentIdsMngr;
import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.stubserver.TestServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Store tab as the user reaches it in tests: the app started with a stored session, the Store
 * tab tapped; its browser read as "container:items loaded", taps on what it shows.
 */
public final class StoreScreen {

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    public final MainActivity main;
    public final StoreFragment store;

    private StoreScreen(MainActivity main) {
        this.main = main;
        this.store = (StoreFragment) main.getTabHost().getCurrentlyVisibleFragment(main.getSupportFragmentManager());
    }

    /**
     * Signs in and stores the session, starts the app as a new process would (the store's
     * managers of an earlier test are gone) and taps the Store tab; returns once the landing page
     * shows with what the user owns.
     */
    public static StoreScreen open(String email, String password) throws Exception {
        TestServer.signIn(email, password);
        // A new process: the screens of earlier tests hear its broadcasts no more.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        StartApp.restart();
        UserPurchasesManager.destroyInstance();
        LikedContentIdsMngr.destroyInstance();
        StartupParametersMngr.destroyInstance();
        DownloadManager.purgeSharedInstance();
        FilterManager.FilterManagerSharedInfo.destroyInstance();
        return of((MainActivity) launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())));
    }

    /** Taps the main screen's Store tab; returns once the landing page shows with what the user owns. */
    public static StoreScreen of(MainActivity main) throws Exception {
        main.getTabHost().getTabViewAtIndex(MainActivity.MainActivityTabs.Store.getValue()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StoreScreen screen = new StoreScreen(main);
        // The user's purchases load beside the landing page, which then shows again.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserPurchasesManager.getInstance().hasLoadedInfo();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        screen.awaitShown("Backgrounds:2");
        return screen;
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        TestServer.await(condition);
    }

    /** Waits as await does, drawing the main screen between checks, which runs its animations. */
    public void awaitDrawn(final Callable<Boolean> condition) throws Exception {
        final View window = main.getWindow().getDecorView();
        final Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                window.draw(new Canvas(frame));
                return condition.call();
            }
        });
    }

    /** The browser's containers as "name:items loaded". */
    public String shown() {
        BrowserViewAdapter adapter = (BrowserViewAdapter) find(store.getView(), BrowserView.class).getAdapter();
        List<String> containers = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BrowserHeaders.BrowserContainerModel model = adapter.getItem(i);
            if (model != null) {
                containers.add(model.filterMetaData.name + ":" + loaded(model).size());
            }
        }
        return String.join(",", containers);
    }

    /** The items of a container whose contents have loaded. */
    public static List<ContentMetaData> loaded(BrowserHeaders.BrowserContainerModel model) {
        List<ContentMetaData> items = new ArrayList<>();
        if (model instanceof BrowserHeaders.StandardContainerModel) {
            for (ContentMetaData item : ((BrowserHeaders.StandardContainerModel) model).contentMetaDatas) {
                if (item.contentID != 0) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public void awaitShown(final String containers) throws Exception {
        try {
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shown().equals(containers);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("shows " + shown() + ", not " + containers);
        }
    }

    /** The loaded item of that title in the browser. */
    public ContentMetaData item(String title) {
        BrowserViewAdapter adapter = (BrowserViewAdapter) find(store.getView(), BrowserView.class).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            for (ContentMetaData item : adapter.getItem(i) == null ? new ArrayList<ContentMetaData>() : loaded(adapter.getItem(i))) {
                if (item.title.equals(title)) {
                    return item;
                }
            }
        }
        throw new AssertionError("no item " + title + " in " + shown());
    }

    /** Opens a store page as a link in the community does: through the main screen's tab change. */
    public void openFilterIds(String... filterIds) {
        StoreFragment.StoreRequestWithFilterIdsModel model = new StoreFragment.StoreRequestWithFilterIdsModel();
        for (String id : filterIds) {
            model.selectedFilterIds.add(id);
        }
        Intent intent = new Intent("WorkbenchTapChangeNotification");
        intent.putExtra("WorkbenchTapChangeIndex", MainActivity.MainActivityTabs.Store.getValue());
        intent.putExtra("StoreSearchRequestWithFilterIds", model);
        LocalBroadcastManager.getInstance(main).sendBroadcast(intent);
    }

    /** Taps the item's thumbnail, waiting for it to show, and returns the activity it starts. */
    public <T extends Activity> T tapThumbnail(final String title, Class<T> started) throws Exception {
        final StandardProductThumbnailComp[] thumbnail = new StandardProductThumbnailComp[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (StandardProductThumbnailComp comp : MainScreen.find(store.getView(), StandardProductThumbnailComp.class)) {
                    if (comp.thumbnailCompModel.contentMetaData != null && title.equals(comp.thumbnailCompModel.contentMetaData.title)) {
                        thumbnail[0] = comp;
                    }
                }
                // Rows show what fits: the others scroll into view.
                for (ContainerRecyclerView row : MainScreen.find(store.getView(), ContainerRecyclerView.class)) {
                    row.scrollBy(thumbnail[0] == null ? 100 : 0, thumbnail[0] == null ? 100 : 0);
                }
                return thumbnail[0] != null;
            }
        });
        thumbnail[0].performClick();
        return started(main, started);
    }

    /** Builds the activity that the given one started last, as the system would. */
    public static <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + next);
        }
        return type.cast(launch(next));
    }

    /**
     * Starts the intent's activity and each that it hands on to, as StartApp does, keeping them
     * for closeAll; returns the one that stays.
     */
    private static Activity launch(Intent intent) throws Exception {
        Activity activity = null;
        for (; intent != null; intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            STARTED.add(0, controller);
            activity = controller.get();
        }
        return activity;
    }

    /** The controller of an activity that StoreScreen started, to move it through its life. */
    public static ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> controller : STARTED) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    /** Waits as the app's clock runs on for that long. */
    public static void waitFor(long millis) throws Exception {
        final long end = SystemClock.uptimeMillis() + millis;
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SystemClock.uptimeMillis() >= end;
            }
        });
    }

    /** Destroys the activities that the tests started, as leaving the app does. */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
    }

    /** The view of that type in the popup window shown last, once it shows and is laid out. */
    public static <T extends View> T popUpWith(final Class<T> type) throws Exception {
        final List<T> found = new ArrayList<>();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow popUp = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                T view = (popUp == null || !popUp.isShowing() || popUp.getContentView().getHeight() == 0) ? null : find(popUp.getContentView(), type);
                found.add(0, view);
                return view != null;
            }
        });
        return found.get(0);
    }

    /** Taps the row of that text in the popup menu shown last. */
    public static void choose(final String row) throws Exception {
        final ListView menu = popUpWith(JuicerPopUpMenu.class);
        final int[] position = {-1};
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < menu.getAdapter().getCount() && position[0] < 0; i++) {
                    position[0] = text(menu.getAdapter().getView(i, null, menu), row) != null ? i : -1;
                }
                return position[0] >= 0;
            }
        });
        menu.performItemClick(null, position[0], position[0]);
    }

    /** The item that the full-screen preview shows. */
    public static ContentMetaData previewed() {
        return StoreMediaPreviewInfo.getInstance().previewContentMetaData.get();
    }

    /** The first view of the type in the view. */
    public static <T extends View> T find(View view, Class<T> type) {
        List<T> all = MainScreen.find(view, type);
        return all.isEmpty() ? null : all.get(0);
    }

    /** The text view showing that text (that is not itself hidden). */
    public static TextView text(View view, String text) {
        for (TextView textView : MainScreen.find(view, TextView.class)) {
            if (textView.getText().toString().equals(text) && textView.getVisibility() == View.VISIBLE) {
                return textView;
            }
        }
        return null;
    }
}
