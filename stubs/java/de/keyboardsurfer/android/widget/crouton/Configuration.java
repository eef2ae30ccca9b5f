// Stand-in for the Crouton library's Configuration: how long a crouton stays on screen.
package de.keyboardsurfer.android.widget.crouton;

public class Configuration {

    /** The crouton stays until it is hidden. */
    public static final int DURATION_INFINITE = -1;

    static final Configuration DEFAULT = new Builder().build();

    final int durationInMilliseconds;

    private Configuration(Builder builder) {
        durationInMilliseconds = builder.mDuration;
    }

    public static class Builder {

        private int mDuration = 3000;

        public Builder setDuration(int duration) {
            mDuration = duration;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
