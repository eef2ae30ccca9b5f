/*
 * Hosts the community tab by placing a news-feed CommunityViewFragment in its own child fragment
 * stack and hiding its toolbar. The child gets a weak reference back to this tab as its reset
 * delegate. A back press pops the top child and tells the child beneath it that it is showing
 * again. Activity results for image picking and status updates go to the top child, and
 * resetCommunityHome replaces the single root child with a fresh one. Every lookup finds a child
 * by using the child back-stack count as a position in the child fragment list.
 */
package com.obrirex.juicer.comps.communitycomps.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityViewModel;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerFragment;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTabFragment;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification;

import java.lang.ref.WeakReference;

public class CommunityTabFragment extends JuicerTabFragment implements CommunityViewFragment.ResetCommunityDelegate {

    /**
     * -----------------------------------------------
     *
     *
     *  ===========  UI Functions ============
     *
     *
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // addFragment runs only after the base view exists, because it hides mToolBar and adds the
        // child into the container whose id mBaseView holds.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(R.color.Default_Sky_Blue_Color));
		addFragment();
        return view;
    }

	/**
	 * Each call builds a new news-feed child and reads the stored feed type saved under
	 * HOME_FEED_TYPE_KEY, using the public-post feed when none is stored. It then commits one add
	 * that is recorded on the back stack, so the first call leaves a count of 1. onBackPressed and
	 * resetCommunityHome both depend on that count.
	 */
	private void addFragment() {
		FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        CommunityViewFragment communityViewFragment = new CommunityViewFragment();
        communityViewFragment.setFragmentType(CommunityHeader.CommunityViewType.CommunityNewsFeedView);
		// The reference is weak, so the child does not keep this tab alive; resetCommunityHome is
		// the callback it reaches through it.
		communityViewFragment.resetCommunityDelegate = new WeakReference<CommunityViewFragment.ResetCommunityDelegate>(this);
        CommunityViewModel.CMNewsFeedViewModel newsFeedViewModel = new CommunityViewModel.CMNewsFeedViewModel();
        newsFeedViewModel.feedType = CommunityHeader.FeedType.fromInt(JuicerApplication.sharedReadingUserDefaults.getInt("HOME_FEED_TYPE_KEY", CommunityHeader.FeedType.ePublicPostFeed.getValue()));
        communityViewFragment.setCmViewModel(newsFeedViewModel);
		mToolBar.setVisibility(View.GONE);
        // The tag is the numeric view type as a string, so every root added here carries the same
        // tag.
        ft.add(mBaseView.getId(), communityViewFragment, String.valueOf(CommunityHeader.CommunityViewType.CommunityNewsFeedView.getValue()));
        // Recording the add on the back stack makes the root one entry, and onBackPressed pops
        // only above one, so the root is never popped from there.
        ft.addToBackStack(null);
        ft.commit();
	}

    /**
     *  -----------------------------------------------
     *
     *
     *  ================  UI Functions ================
     *
     *
     */
    @Override
    public boolean onBackPressed(){
        // This returns true only when it consumed the press, which needs two or more entries. With
        // only the root left, it returns false so the caller handles back.
        boolean returnValue = false;
        FragmentManager fragmentManager = getChildFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 1) {
            returnValue = true;
            // For example, with a count of 3, list positions 2 and 1 are taken as the top child
            // and the child it uncovers.
            CommunityViewFragment topFragment = (CommunityViewFragment) fragmentManager.getFragments().get(count - 1);
            final CommunityViewFragment topSecondFragment = (CommunityViewFragment) fragmentManager.getFragments().get(count - 2);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(topFragment);
            fragmentManager.popBackStack();
            fragmentTransaction.commit();
            Handler h = new Handler();
            // A zero-delay post runs onFragmentWillAppear on a later pass of the main message
            // loop, not during the back press itself.
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    topSecondFragment.onFragmentWillAppear();
                }
            }, 0);
            showTabWidget(true);
        }
        return returnValue;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results for the community request codes are forwarded, and only to the top
        // child fragment.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CommunityHeader.RESULT_LOAD_IMAGE_FOR_UPDATE_STATUS:
                case CommunityHeader.RESULT_LOAD_IMAGE_FOR_PRIVATE_POST:
                case CommunityHeader.RESULT_UPDATE_STATUS:
                case CommunityHeader.RESULT_LOAD_IMAGE_FOR_PROFILE_PIC:
                    FragmentManager fragmentManager = getChildFragmentManager();
                    int count = fragmentManager.getBackStackEntryCount();
                    // The top child is found by the back-stack count, as in onBackPressed.
                    JuicerFragment newsFeedFragment = (CommunityViewFragment)fragmentManager.getFragments().get(count - 1);
                    if(newsFeedFragment != null) {
                        newsFeedFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }
        }
    }

	@Override
	public void resetCommunityHome() {
		FragmentManager fragmentManager = getChildFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
		// The reset happens only when the root is the only entry; while pushed screens sit above
		// it, nothing changes.
		if (count == 1) {
            CommunityViewFragment topFragment = (CommunityViewFragment) fragmentManager.getFragments().get(0);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(topFragment);
            fragmentManager.popBackStack();
			// Pending fragment operations run in the order queued: first the pop, then the new
			// root's add committed inside addFragment, then this removal.
			addFragment();
            fragmentTransaction.commit();
        }
	}

    /**
     *  ------------------------------------------------
     *
     *
     *  ================  Helper Functions ================
     *
     */

    private void showTabWidget(boolean show) {
        // Sends a local broadcast on the tab widget visibility action, carrying a notification
        // with scroll state 0 and visibility true.
        StoreRequestNotification.AnimateTabWidgetNotification animateTabWidgetNotification = new StoreRequestNotification.AnimateTabWidgetNotification();
        int scrollState = 0;
        animateTabWidgetNotification.scrollState = scrollState;
        animateTabWidgetNotification.visibility = true;
        Intent storeIntent = new Intent("com.obrirex.juicer.TabWidgetVisibilityNotification");
        storeIntent.putExtra("TabWidget", animateTabWidgetNotification);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(storeIntent);
    }
}
