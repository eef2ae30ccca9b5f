package com.ralrarex.utilities.bitmaputil;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A SpannableString whose links don't open anything themselves. Its own movement method records
 * whether the last touch hit a link and which one, so the text view's click listener can tell a
 * link tap from a plain tap and handle both.
 */
public class RUUSpannableString extends SpannableString {

    public SensibleLinkMovementMethod sensibleLinkMovementMethod = new SensibleLinkMovementMethod();

    public RUUSpannableString(CharSequence source) {
        super(source);
    }

    /**
     * A URL span that only marks the text: tapping it does nothing by itself.
     */
    public static class SensibleUrlSpan extends URLSpan {

        public SensibleUrlSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
        }
    }

    public static class SensibleLinkMovementMethod extends LinkMovementMethod {

        private boolean mLinkClicked = false;
        private String mClickedLink = null;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            // Recorded on the press and again on the release, so the result is there whether the
            // view's click runs before or after this.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();

                Layout layout = widget.getLayout();
                URLSpan[] links = new URLSpan[0];
                if (layout != null) {
                    int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                    links = buffer.getSpans(offset, offset, URLSpan.class);
                }

                mLinkClicked = links.length != 0;
                mClickedLink = mLinkClicked ? links[0].getURL() : null;
            }

            return super.onTouchEvent(widget, buffer, event);
        }

        public boolean isLinkClicked() {
            return mLinkClicked;
        }

        public String getClickedLink() {
            return mClickedLink;
        }
    }
}
