/*
 * Extends the support FragmentTabHost so that each tab is described by a JuicerFragmentTabHostData
 * entry and drawn with a JuicerFragmentTabView. setup stores the fragment manager and container
 * id, and setupTabs then builds one indicator per entry, using each title as the tab id and later
 * as the fragment tag. Selecting a tab goes through setCurrentTab, which switches only tabs of
 * type WithFragment but reports every selection to the delegate and as a local broadcast. The
 * resulting onTabChanged runs doTabChanged, which hides the previous fragment and shows, finds or
 * creates the new one. Separately, scroll notifications show or hide the whole bar, subject to a
 * user preference.
 */
package com.obrirex.juicer.comps.juicerhelpercomps.tabbar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrirex.juicer.Helpers.JuicerApplication;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTabFragment;
import com.obrirex.juicer.comps.storecomps.StoreRequestNotification.AnimateTabWidgetNotification;
import com.ralrarex.utilities.RUIHelperFunctions;

import java.util.ArrayList;

public class JuicerFragmentTabHost extends FragmentTabHost {
	// fields
	private Context mContext;
	private FragmentManager mManager = null;
	private int miContainerID = 0;
	/**
	 * Entry whose fragment doTabChanged showed last; it is hidden on the next switch and compared
	 * by identity so that reselecting the same tab does nothing.
	 */
	private JuicerFragmentTabHostData mLastTab = null;
	/**
	 * Holds the latest visibility and scroll state plus tabVisibility, which survives across
	 * notifications: ForceVisible from showByForceOnClick stays until a scroll state 1
	 * notification overwrites it.
	 */
	private AnimateTabWidgetNotification mAnimateTabWidgetNotification = new AnimateTabWidgetNotification();
	/**
	 * Copy of the listener given to setOnTabChangedListener, since onTabChanged is overridden here
	 * and must forward to it itself.
	 */
	private OnTabChangeListener mOnTabChangeListener;

	// fields listeners
	public JuicerFragmentTabHostDelegate delegate = null;

	/**
	 * Receives every tab click, including clicks on WithoutFragment tabs that never become the
	 * current tab, and every show or hide decision made for the bar.
	 */
	public interface JuicerFragmentTabHostDelegate
	{
		// when the tab changes
		public void onClickOfTab(JuicerFragmentTabHost juicerFragmentTabHost, int iSelectedTabIndex, JuicerFragmentTabHostData juicerFragmentTabHostData, View selectedView);
		// when the tab bar is hidden or shown
		public void juicerFragmentTabHostShow(JuicerFragmentTabHost juicerFragmentTabHost, boolean show);
	}

	public interface OnClickJuicerFragmentTabListener
	{
		public void onClickOfTab(JuicerFragmentTabHost juicerFragmentTabHost, int iSelectedTabIndex, JuicerFragmentTabHostData juicerFragmentTabHostData, View selectedView);
	}

	public static class JuicerFragmentTabHostData {
		/**
		 * -1 means no icon; any other value is drawn to the left of the title.
		 */
		public int imageResourceID = -1;
		
		/**
		 * Matched by getIndexForTag with ==, so lookups compare by reference, not by equals.
		 */
		public Integer tag;
		/**
		 * Serves as the tab spec id and as the fragment manager tag of this tab's fragment.
		 */
		public String title;
		public Class<?> fragment;
		public JuicerFragmentTabView.JuicerFragmentTabViewType type;
		/**
		 * Share of the host width in percent; values of 0 or less leave the tab's laid-out width
		 * alone.
		 */
		public float percentage;
		
		public Bundle args;
		/**
		 * Cached fragment instance, filled in by doTabChanged.
		 */
		public Fragment actualFragment = null;
		
		/**
		 * Shown on the tab by setupTabs and again whenever updateBadgeCountOfTabView is called for
		 * this entry's tag.
		 */
		public int badgeCount;
	}

	/**
	 * Entries in tab order; index i here matches tab i in the widget because setupTabs adds
	 * exactly one tab per entry.
	 */
	private ArrayList<JuicerFragmentTabHostData> mFragmentTabHostDataList;

	/**
	 * Programmatic constructor that gives the host RelativeLayout params of the given width and
	 * height.
	 */
	public JuicerFragmentTabHost(Context context, int iWidth, int iHeight) {
		super(context);
		mContext = context;

		RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams (iWidth, iHeight);
		
		setLayoutParams(layoutParams);
	    
		_initialize();
	}

	public JuicerFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		_initialize();
	}

	@Override
	public void setup(Context context, FragmentManager manager, int containerId) {
		super.setup(context, manager, containerId);
		// setup must run before any tab change, since doTabChanged uses the stored manager and
		// container id.
		mManager = manager;
		miContainerID = containerId;
	}

	/**
	 * Replaces all tabs with one per entry, in list order; the list is stored by reference, so
	 * later edits to an entry's badgeCount or actualFragment are seen here.
	 */
	public void setupTabs(ArrayList<JuicerFragmentTabHostData> fragmentTabHostDataList) {
		mFragmentTabHostDataList = fragmentTabHostDataList;
		clearAllTabs();

		int i = 0;
		for (JuicerFragmentTabHostData juicerFragmentTabHostData : fragmentTabHostDataList) {
			JuicerFragmentTabView juicerFragmentTabView = new JuicerFragmentTabView(mContext, juicerFragmentTabHostData.type);
			juicerFragmentTabView.setTag(juicerFragmentTabHostData.tag);
			// Example with three tabs: tab 0 keeps only its right divider, tab 1 keeps both, and
			// tab 2 keeps only its left divider; a single tab keeps neither.
			juicerFragmentTabView.showRightDivider(true);
			juicerFragmentTabView.showLeftDivider(true);
			if (fragmentTabHostDataList.size() - 1 == i)
				juicerFragmentTabView.showRightDivider(false);
			if (i == 0)
				juicerFragmentTabView.showLeftDivider(false);
			
            // Each indicator fills the width and is 50dp high; _resizeTabs later sets widths for
            // entries that have a percentage.
            FrameLayout.LayoutParams carFragmentLayout = new FrameLayout.LayoutParams
			        (FrameLayout.LayoutParams.MATCH_PARENT,
			         RUIHelperFunctions.dpToPx(50));
    		juicerFragmentTabView.setLayoutParams(carFragmentLayout);

			juicerFragmentTabView.getTitleView().setText(juicerFragmentTabHostData.title);
			if (juicerFragmentTabHostData.imageResourceID != -1)			
				juicerFragmentTabView.getTitleView().setCompoundDrawablesWithIntrinsicBounds(juicerFragmentTabHostData.imageResourceID, 0, 0, 0);
			// The title becomes the tab id that onTabChanged passes to doTabChanged.
			TabSpec tabSpec = newTabSpec(juicerFragmentTabHostData.title);
			tabSpec.setIndicator(juicerFragmentTabView);
			juicerFragmentTabView.setBadgeCount(juicerFragmentTabHostData.badgeCount);
			// tabs without a fragment get a placeholder fragment class; the real fragments are handled in doTabChanged
			Class<?> c = juicerFragmentTabHostData.fragment;
			if (juicerFragmentTabHostData.type == JuicerFragmentTabView.JuicerFragmentTabViewType.WithoutFragment)
				c = JuicerFragmentFake.class;
			addTab(tabSpec, c, null);
			i ++;
		}
		// Called with 0 here, so tabs with a positive percentage get width 0 until onSizeChanged
		// resizes them with the real width.
		_resizeTabs(0);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Resizing is deferred by 10 ms and reads getWidth when it runs, not the w passed in.
		Handler h1 = new Handler();
		h1.postDelayed(
				new Runnable() {
					public void run() 
					{
						_resizeTabs(getWidth());
					}
				}
				,10
				);
		
		getTabWidget().setDividerPadding(300);
	    getTabWidget().setDividerDrawable(new ColorDrawable(Color.BLACK));
	}
	
	/**
	 * Linear search by reference equality; returns the list size when no entry matches (4 for a
	 * four-tab list), so callers must check the result against the size, as setCurrentTabUsingTag
	 * does.
	 */
	public int getIndexForTag(Object tag)
	{
		int iIndex = 0;
		for (JuicerFragmentTabHostData d : mFragmentTabHostDataList)
		{
			if (d.tag == tag)
				break;
			iIndex ++;
		}
		return iIndex;
	}

	public void setCurrentTabUsingTag(Object tag)
	{
		int index = getIndexForTag(tag);
		if (index < mFragmentTabHostDataList.size())
			setCurrentTab(index);
	}
	
	@Override
	public void setCurrentTab(int iTabIndex)
	{
		int iSelectedTabIndex = iTabIndex;
		JuicerFragmentTabHostData juicerFragmentTabHostData = mFragmentTabHostDataList.get(iSelectedTabIndex);
		
		// remember the previously selected tab index
		int iLastSelectedTabIndex = getCurrentTab();
		
		// The cast assumes every indicator was created by setupTabs.
		JuicerFragmentTabView juicerFragmentTabView = (JuicerFragmentTabView)this.getTabWidget().getChildTabViewAt(iSelectedTabIndex);
		// only tabs with a fragment become selected and highlighted
		if (juicerFragmentTabHostData.type == JuicerFragmentTabView.JuicerFragmentTabViewType.WithFragment)
		{
			// set the tab index
			super.setCurrentTab(iTabIndex);
			
			// The previous index was read before super.setCurrentTab changed it, so this
			// un-highlights the tab that was selected before.
			JuicerFragmentTabView lastHilightedTabView = (JuicerFragmentTabView)this.getTabWidget().getChildTabViewAt(iLastSelectedTabIndex);			
			if (lastHilightedTabView != null)
				lastHilightedTabView.setHilighted(false);
			juicerFragmentTabView.setHilighted(true);
		}
			
		// Runs for every index, even a WithoutFragment tab whose selection and fragment stay
		// unchanged, so the delegate can react to clicks on it.
		if (delegate != null)
			delegate.onClickOfTab(this, iSelectedTabIndex, juicerFragmentTabHostData, juicerFragmentTabView);

		// Also announced to local receivers registered for this action, with the index in the
		// selectedtabindex extra.
		Intent tabBarSelectionChangedNotification = new Intent("com.obrirex.juicer.TabBarSelectionChangedNotification");
		tabBarSelectionChangedNotification.putExtra("selectedtabindex", iSelectedTabIndex);
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(tabBarSelectionChangedNotification);
	}
	
	public View getTabViewAtIndex(int i)
	{
		return this.getTabWidget().getChildTabViewAt(i);
	}

	/**
	 * Pushes the entry's current badgeCount to its tab view; callers change the entry first, for
	 * example through getJuicerFragmentTabHostDataUsingTag.
	 */
	public void updateBadgeCountOfTabView(Object tag)
	{
		int iSelectedTabIndex = getIndexForTag(tag);
		JuicerFragmentTabView juicerFragmentTabView = (JuicerFragmentTabView)this.getTabWidget().getChildTabViewAt(iSelectedTabIndex);
		juicerFragmentTabView.setBadgeCount(mFragmentTabHostDataList.get(iSelectedTabIndex).badgeCount);
	}

	public JuicerFragmentTabHostData getJuicerFragmentTabHostDataUsingTag(Object tag) {
		int i = getIndexForTag(tag);
		return mFragmentTabHostDataList.get(i);
	}
	
	// private methods
	void _initialize() {
	}
	
	/**
	 * Does nothing before setupTabs has stored a list. Example: with iTotalSize 1080 and
	 * percentage 25, the tab gets (int)(1080 * 0.25) = 270 px.
	 */
	void _resizeTabs(int iTotalSize)
	{
    	if (mFragmentTabHostDataList != null)
		{
			int iCount = this.getTabWidget().getTabCount();
			
	    	for (int i = 0; i < iCount; i ++) {
	    		JuicerFragmentTabHostData juicerFragmentTabHostData = mFragmentTabHostDataList.get(i);
	    		View tabVw = this.getTabWidget().getChildTabViewAt(i);

	    		if (juicerFragmentTabHostData.percentage > 0)
	    		{
	    			// The cast holds because TabWidget is a LinearLayout and gives its children
	    			// LinearLayout params.
	    			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tabVw.getLayoutParams();
	    			layoutParams.width = (int)(iTotalSize * (juicerFragmentTabHostData.percentage * 0.01F));
	    			tabVw.setLayoutParams(layoutParams);
	    		}
	    	}
		}
	}

	// callback function
	public void showWidgetWithAnimateTabWidgetNotification(AnimateTabWidgetNotification notification) 
	{
		// Reads the AutoHideTabBar preference, which is true when unset; when it is off,
		// notifications neither hide nor show the bar.
		boolean autoHideTabBarEnabled = JuicerApplication.sharedReadingUserDefaults.getBoolean("AutoHideTabBar", true);
		if (autoHideTabBarEnabled == false)
			return;
		
		// A null notification changes nothing and does not reach the delegate.
		if (notification != null)
		{
			boolean changed = false;
			// copy items over
			mAnimateTabWidgetNotification.visibility = notification.visibility;
			mAnimateTabWidgetNotification.scrollState = notification.scrollState;
			// setup the tab visibility; scroll state 1 also updates the remembered tab visibility
			switch(mAnimateTabWidgetNotification.scrollState)
			{
			// Scroll states 0 and 2 show the bar when the notification asks for it or when a
			// forced show is still in effect; otherwise the bar is hidden.
			case 0:
			case 2:
				if (mAnimateTabWidgetNotification.visibility || 
					mAnimateTabWidgetNotification.tabVisibility == AnimateTabWidgetNotification.TabVisibility.ForceVisible)
				{
					changed = true;
				}
				break;
			case 1:
				if (mAnimateTabWidgetNotification.visibility)
				{
					mAnimateTabWidgetNotification.tabVisibility = AnimateTabWidgetNotification.TabVisibility.Visible;
					changed = true;
				}
				else
				{
					mAnimateTabWidgetNotification.tabVisibility = AnimateTabWidgetNotification.TabVisibility.NotVisible;
				}
				break;
			}
			
			// Any scroll state other than 0, 1 or 2 leaves changed false, so the bar is hidden.
			if (changed)
				showWithAnimation(true);
			else
				hideWithAnimation(true);
	
			// The delegate gets the same decision, with true meaning shown.
			if (delegate != null)
				delegate.juicerFragmentTabHostShow(this, changed);
		}
	}

	/**
	 * Shows the bar whatever the preference says and marks it ForceVisible, so later scroll state
	 * 0 or 2 notifications keep it shown until a scroll state 1 notification replaces the mark.
	 */
	public void showByForceOnClick()
	{
		mAnimateTabWidgetNotification.tabVisibility = AnimateTabWidgetNotification.TabVisibility.ForceVisible;
		showWithAnimation(true);

		if (delegate != null)
			delegate.juicerFragmentTabHostShow(this, true);
	}
	
	/**
	 * Only toggles visibility; the flag is returned as given.
	 */
	private Boolean showWithAnimation(Boolean animation) 
	{
		this.setVisibility(View.VISIBLE);
		return animation;
	}

	private Boolean hideWithAnimation(Boolean animation) 
	{
		this.setVisibility(View.GONE);
		return animation;
	}

	@Override
	public void setOnTabChangedListener (OnTabChangeListener l)
	{
		super.setOnTabChangedListener(l);
		mOnTabChangeListener = l;
	}
	
    @Override
    public void onTabChanged(String tabId) {
        // Uses doTabChanged's hide-and-show handling, and commits the transaction before the app
        // listener runs.
        FragmentTransaction ft = doTabChanged(tabId, null);
        if (ft != null) {
            ft.commit();
        }
        
        if (mOnTabChangeListener != null)
    		mOnTabChangeListener.onTabChanged(tabId);
    }

	/**
	 * The current tab tag is the title, which is also the fragment tag, so this finds that tab's
	 * fragment; it returns null if the manager holds none under that tag.
	 */
	public JuicerTabFragment getCurrentlyVisibleFragment(FragmentManager supportFragmentManager) {
		String tag = getCurrentTabTag();
		return getFragment(supportFragmentManager, tag);
	}

	public JuicerTabFragment getFragment(FragmentManager supportFragmentManager, String tag) {
		// The cast requires tab fragments to extend JuicerTabFragment.
		return (JuicerTabFragment) supportFragmentManager.findFragmentByTag(tag);
	}

    /**
     * When the tab is already the one shown, returns ft unchanged, which is null when called from
     * onTabChanged.
     */
    private FragmentTransaction doTabChanged(String tabId, FragmentTransaction ft) {
        JuicerFragmentTabHostData newTab = null;
		for (int i = 0; i < mFragmentTabHostDataList.size(); i++) {
			JuicerFragmentTabHostData tab = mFragmentTabHostDataList.get(i);
            // The first entry whose title equals tabId wins, so titles must be unique.
            if (tab.title.equals(tabId)) {
                newTab = tab;
                break;
            }
        }
        if (newTab == null) {
            throw new IllegalStateException("No tab known for tag " + tabId);
        }
        if (mLastTab != newTab) {
            if (ft == null) {
                ft = mManager.beginTransaction();
            }
            if (mLastTab != null) {
				if (mLastTab.actualFragment != null) {
					// The fragment is hidden, not removed, so it stays in the manager with its
					// state for when the tab is shown again.
					ft.hide(mLastTab.actualFragment);
				}
            }
            if (newTab != null) 
            {
				if (newTab.actualFragment == null)
					newTab.actualFragment = mManager.findFragmentByTag(newTab.title);
				if (newTab.actualFragment == null) 
				{
					// Creates an instance of the entry's class with its args and adds it to the
					// container tagged with the title, so the lookup above finds it later.
					newTab.actualFragment = Fragment.instantiate(mContext, newTab.fragment.getName(), newTab.args);
					ft.add(miContainerID, newTab.actualFragment, newTab.title);
                } 
				else 
                {
					// A detached fragment must be attached again before show can display it.
					if (newTab.actualFragment.isDetached())
						ft.attach(newTab.actualFragment);
					ft.show(newTab.actualFragment);
                }
            }
            mLastTab = newTab;
        }
        return ft;
    }
}
