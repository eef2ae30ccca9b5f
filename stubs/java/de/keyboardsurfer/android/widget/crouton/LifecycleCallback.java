// Stand-in for the Crouton library's LifecycleCallback: told when a crouton appears and goes away.
package de.keyboardsurfer.android.widget.crouton;

public interface LifecycleCallback {

    void onDisplayed();

    void onRemoved();
}
