/*
 * Placeholder tab fragment that logs a static creation counter, shared by every instance, and
 * increments it each time one is created.
 */
package com.obrirex.juicer.comps.juicerhelpercomps.tabbar;

import android.os.Bundle;
import android.util.Log;

import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTabFragment;

public class JuicerFragmentFake extends JuicerTabFragment {
	static int count = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("Juicer-Android", "Count:" + count);
		count ++;
	}
}
