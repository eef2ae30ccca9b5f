/*
 * Hosts a StoreFragment in a bare AppCompatActivity and drives it through its public methods and
 * local broadcasts instead of the main screen. Each result is checked with shown(), the browser's
 * containers as comma-joined name and count pairs. openStore signs in, resets the shared filter
 * manager so the filter tree loads afresh, anchors the section drop-down, adds the fragment and
 * waits for "Backgrounds:2". The helpers find views by type, read the ribbon's tabs, and build
 * selection-change notifications from two FilterMetaData. The history test walks a tab change, a
 * section change and a search, then checks how undo, redo and back move over them.
 */
package com.obrirex.juicer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Parcel;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.obrirex.juicer.FreshService;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerReauthenticateDialog;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerStoreNavComp;
import com.obrirex.juicer.comps.storecomps.RibbonTabsComp;
import com.obrirex.juicer.comps.storecomps.RibbonTypeDropDown;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserHeaders;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserView;
import com.obrirex.juicer.comps.storecomps.Browser.BrowserViewAdapter;
import com.obrirex.juicer.filtering.managers.FilterManager;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.model.MultiUserLayoutInfoProvider;
import com.obrirex.juicer.stubserver.TestServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Store tab against the stand-in web service: the filter tree loaded and walked into the
 * browser, navigation and its history, and a page opened by filter ids.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreFragmentTest extends FreshService {

    private ActivityController<AppCompatActivity> mActivityController;
    private AppCompatActivity mActivity;
    private StoreFragment mStore;

    @Before
    public void openStore() throws Exception {
        TestServer.signIn("demo@juicer.example", "juicer123");
        // Resetting the shared filter state from earlier tests makes the tree load again for this
        // one.
        FilterManager.FilterManagerSharedInfo.destroyInstance();
        mActivityController = Robolectric.buildActivity(AppCompatActivity.class).setup();
        mActivity = mActivityController.get();
        // MainActivity anchors the store's section drop-down to its Store tab.
        RibbonTypeDropDown.getSharedInstance(mActivity).setPopUpAnchorView(mActivity.findViewById(android.R.id.content));
        mStore = new StoreFragment();
        // commitNow adds the fragment under tag "Store" before the wait begins.
        mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mStore, "Store").commitNow();
        awaitShown("Backgrounds:2");
    }

    @Override
    @After
    public void leaveTheApp() {
        // Destroys the activity, replacing the inherited cleanup.
        mActivityController.destroy();
    }

    /** The browser's containers as "name:items loaded". */
    private String shown() {
        BrowserViewAdapter adapter = (BrowserViewAdapter) find(mActivity.getWindow().getDecorView(), BrowserView.class).getAdapter();
        List<String> containers = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BrowserHeaders.BrowserContainerModel model = adapter.getItem(i);
            // Standard containers report how many items they hold; any other model kind is written
            // as -1.
            int items = (model instanceof BrowserHeaders.StandardContainerModel) ? ((BrowserHeaders.StandardContainerModel) model).contentMetaDatas.size() : -1;
            containers.add(model.filterMetaData.name + ":" + items);
        }
        return String.join(",", containers);
    }

    private void awaitShown(final String containers) throws Exception {
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown().equals(containers);
            }
        });
    }

    /**
     * Depth-first: returns the view itself if it matches, else the first match in child order, or
     * null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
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

    private List<FilterMetaData> tabs() {
        List<FilterMetaData> tabs = find(mActivity.getWindow().getDecorView(), RibbonTabsComp.class).getChildrenInfo();
        // A null tab list is treated as empty, so the loops below still run.
        return (tabs == null) ? new ArrayList<FilterMetaData>() : tabs;
    }

    private FilterMetaData tab(String name) {
        for (FilterMetaData tab : tabs()) {
            if (tab.name.equals(name)) {
                return tab;
            }
        }
        // Fails the test when no tab has that name.
        throw new AssertionError("no tab " + name);
    }

    private StoreRequestNotification.FilterSelectionChangeRequestNotification change(FilterMetaData previous, FilterMetaData current) {
        StoreRequestNotification.FilterSelectionChangeRequestNotification change = new StoreRequestNotification.FilterSelectionChangeRequestNotification();
        change.previousFilterMetaData = previous;
        change.currentFilterMetaData = current;
        return change;
    }

    private void navigate(JuicerStoreNavComp.JuicerStoreNavBtnType button) {
        mStore.navButtonClickedOfType(button);
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
    }

    private void openFilterIds(String... filterIds) {
        StoreFragment.StoreRequestWithFilterIdsModel model = new StoreFragment.StoreRequestWithFilterIdsModel();
        model.selectedFilterIds = new ArrayList<>(Arrays.asList(filterIds));
        // The intent is written to a Parcel and read back, so the model is serialized as in a real
        // delivery; the extras class loader lets the model class be read out again.
        Intent intent = new Intent("StoreSearchRequestWithFilterIdsNotification").putExtra("StoreSearchRequestWithFilterIds", model);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        received.setExtrasClassLoader(StoreFragment.class.getClassLoader());
        parcel.recycle();
        broadcast(received);
    }

    @Test
    public void tabsSectionsAndSearchesAreStepsOfAHistoryThatUndoRedoAndBackWalk() throws Exception {
        // The layouts load beside the landing page; wait for the multi-use padding too.
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MultiUserLayoutInfoProvider.sharedMultiUserLayoutInfoProvider().getMultiUsePaddingDataOfType("eMultiStandardContainer") != null;
            }
        });
        // This container type's padding is expected to be exactly (0, 4, 0, 8).
        assertEquals(new Rect(0, 4, 0, 8), MultiUserLayoutInfoProvider.sharedMultiUserLayoutInfoProvider().getMultiUsePaddingDataOfType("eMultiStandardContainer"));
        mStore.ribbonTabsFilterSelectionChanged(change(tab("Backgrounds"), tab("Transitions")));
        awaitShown("Transitions:2");

        // The tab's parent is its section; that section's parent lists the sibling sections, among
        // them Search.
        FilterMetaData video = tab("Transitions").parentFilterMetaData.get();
        FilterMetaData searchSection = null;
        for (FilterMetaData section : video.parentFilterMetaData.get().children) {
            // Keeps the last section named Search, or null if there is none.
            searchSection = section.name.equals("Search") ? section : searchSection;
        }
        mStore.ribbonTypeFilterSelectionChanged(change(video, searchSection));
        // After the section switch, the ribbon's only tab is Search.
        awaitTabs("Search");
        StoreRequestNotification.StoreSearchRequestNotification search = new StoreRequestNotification.StoreSearchRequestNotification();
        search.searchFilterMetaData = tab("Search");
        search.searchTerm = "ocean";
        mStore.storeSearchRequestNotificationReceived(search);
        awaitShown("Results for \"ocean\":1");

        // The search section keeps its last results.
        navigate(JuicerStoreNavComp.JuicerStoreNavBtnType.JuicerStoreNavBtnTypeUndo);
        // Undo from the results relabels the tab with the term, and the results stay.
        awaitTabs("ocean");
        awaitShown("Results for \"ocean\":1");
        navigate(JuicerStoreNavComp.JuicerStoreNavBtnType.JuicerStoreNavBtnTypeUndo);
        awaitShown("Transitions:2");
        // Back moves one step further and returns true; at the start of history it returns false.
        assertTrue(tab("Transitions").is_selected());
        assertTrue(mStore.onBackPressed());
        awaitShown("Backgrounds:2");
        assertFalse(mStore.onBackPressed());

        // Redo moves forward again to Transitions.
        navigate(JuicerStoreNavComp.JuicerStoreNavBtnType.JuicerStoreNavBtnTypeRedo);
        awaitShown("Transitions:2");
        mStore.ribbonTabsFilterSelectionChanged(change(tab("Transitions"), tab("Backgrounds")));
        awaitShown("Backgrounds:2");
        navigate(JuicerStoreNavComp.JuicerStoreNavBtnType.JuicerStoreNavBtnTypeRedo);
        // Choosing a new tab after an undo leaves redo nothing to move to, so Backgrounds stays
        // shown.
        assertEquals("Backgrounds:2", shown());
    }

    private void awaitTabs(final String names) throws Exception {
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> tabNames = new ArrayList<>();
                for (FilterMetaData tab : tabs()) {
                    tabNames.add(tab.name);
                }
                // The joined names must match exactly, in order, such as "Search".
                return String.join(",", tabNames).equals(names);
            }
        });
    }

    @Test
    public void aPageOpensFromTheFilterIdsOfAParcelledBroadcast() throws Exception {
        // A link path: the root, then the Images section.
        openFilterIds("", "1", "3");
        awaitShown("Images:2");
        // Back from a page opened by filter ids returns to the landing page.
        assertTrue(mStore.onBackPressed());
        awaitShown("Backgrounds:2");
    }

    @Test
    public void anExpiredSessionAsksToSignInAgainAndThenLoadsThePage() throws Exception {
        // An expired token makes the page request ask the user to sign in again.
        UserInfo.token = "expired";
        openFilterIds("30");
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mActivity.getSupportFragmentManager().findFragmentByTag("Reauthenticate") != null;
            }
        });
        ((JuicerReauthenticateDialog) mActivity.getSupportFragmentManager().findFragmentByTag("Reauthenticate")).juicerDialogFooterButtonTappedOnButton(null, 0);
        // After the dialog's first footer button is tapped, the page loads as an empty My Library.
        awaitShown("My Library:0");
    }
}
