// Stand-in for the Crouton library's Style: the height and background of a crouton's view.
package de.keyboardsurfer.android.widget.crouton;

public class Style {

    /** In pixels; 0 wraps the text. */
    final int heightInPixels;
    /** 0 for none. */
    final int backgroundDrawableResourceId;

    private Style(Builder builder) {
        heightInPixels = builder.mHeight;
        backgroundDrawableResourceId = builder.mBackgroundDrawable;
    }

    public static class Builder {

        private int mHeight = 0;
        private int mBackgroundDrawable = 0;

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setBackgroundDrawable(int backgroundDrawableResourceId) {
            mBackgroundDrawable = backgroundDrawableResourceId;
            return this;
        }

        public Style build() {
            return new Style(this);
        }
    }
}
