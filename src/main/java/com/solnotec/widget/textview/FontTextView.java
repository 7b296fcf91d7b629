/*
 * A TextView whose every constructor sets its typeface to the FontCache entry named by FONT_NAME,
 * so views inflated from layouts and views built in code look the same.
 */
package com.solnotec.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solnotec.util.FontCache;

/**
 * A TextView in the app's text font.
 */
public class FontTextView extends TextView {

    private static final String FONT_NAME = "open-sans";

    public FontTextView(Context context) {
        super(context);

        setFont(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFont(context);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setFont(context);
    }

    private void setFont(Context context) {
        // The layout editor's preview skips the font lookup and keeps the default typeface.
        if (isInEditMode()) return;

        setTypeface(FontCache.getInstance(context).get(FONT_NAME));
    }
}
