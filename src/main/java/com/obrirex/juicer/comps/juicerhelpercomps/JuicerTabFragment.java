package com.obrirex.juicer.comps.juicerhelpercomps;

import android.view.View;

import com.obrirex.juicer.comps.juicerhelpercomps.tabbar.JuicerFragmentTabHost;

/**
 * Base of the fragments shown in MainActivity's tabs.
 */
public class JuicerTabFragment extends JuicerFragment implements JuicerFragmentTabHost.OnClickJuicerFragmentTabListener {

    /**
     * Returns true when the fragment has handled the back press itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Called when the tab of this fragment is tapped while the fragment is showing.
     */
    @Override
    public void onClickOfTab(JuicerFragmentTabHost juicerFragmentTabHost, int iSelectedTabIndex, JuicerFragmentTabHost.JuicerFragmentTabHostData juicerFragmentTabHostData, View selectedView) {
    }
}
