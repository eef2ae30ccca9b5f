package com.obrirex.juicer.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;

import com.obrirex.android.digitaljuicejuicer.R;

/**
 * Base of the app's activities: the content view comes from getLayoutResource(), and a Toolbar
 * with the id toolbar in it becomes the support action bar. toolbar stays null when the layout has
 * none.
 */
public abstract class JuicerBaseActivity extends ActionBarActivity {

    protected Toolbar toolbar;

    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }
}
