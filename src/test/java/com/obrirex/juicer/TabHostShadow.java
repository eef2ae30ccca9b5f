package com.obrirex.juicer;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list of its own and adds their indicators
 * to the TabHost instead of its TabWidget, so the tab bar stays empty. These shadows take the
 * place of it and of its TabSpec shadow (robolectric.properties) and leave the platform's TabHost
 * to run.
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }
}
