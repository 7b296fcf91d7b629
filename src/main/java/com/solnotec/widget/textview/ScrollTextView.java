package com.solnotec.widget.textview;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The lyric view of the full screen song: a TextView scrolled from code (scrollTo, or the
 * "scrollY" property an animator drives) that stops at the end of its text instead of scrolling
 * into empty space. Example: text 900 px tall in a view showing 600 px scrolls to at most 300.
 */
public class ScrollTextView extends TextView {

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void scrollTo(int x, int y) {
        Layout layout = getLayout();
        // Before the first layout there is no text height to stop at.
        if (layout != null) {
            // The space the text can show, without padding. Example: 700 px tall with 50 px
            // padding each side leaves 600.
            int visibleHeight = getHeight() - getTotalPaddingTop() - getTotalPaddingBottom();
            // Text shorter than the view gives a limit of 0, so it never scrolls.
            int maxScrollY = Math.max(0, layout.getHeight() - visibleHeight);
            // A negative y is held at 0 as well.
            y = Math.max(0, Math.min(y, maxScrollY));
        }
        super.scrollTo(x, y);
    }
}
