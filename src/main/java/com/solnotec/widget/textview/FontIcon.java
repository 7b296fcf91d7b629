/*
 * Text view that draws its text in an icon font loaded from the app's assets, with 10 pixels of
 * padding on every side. Each constructor sets the padding first and then the font. The typeface
 * is read from the asset once and kept in a static field that all instances share.
 */
package com.solnotec.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class FontIcon extends TextView {

    private static final String TAG = FontIcon.class.getSimpleName();
    private static final int PADDING = 10;
    /**
     * Shared by every instance and null until a load succeeds.
     */
    private static Typeface sFont;

    public FontIcon(Context context) {
        super(context);

        setDefaultStyle();
        setFont(context);
    }

    public FontIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        setDefaultStyle();
        setFont(context);
    }

    public FontIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setDefaultStyle();
        setFont(context);
    }

    private void setDefaultStyle() {
        setPadding(PADDING, PADDING, PADDING, PADDING);
    }

    private void setFont(Context context) {
        // In the layout editor preview no assets are read, and the typeface is left untouched.
        if (isInEditMode()) return;

        if (sFont == null) {
            try {
                sFont = Typeface.createFromAsset(context.getAssets(), "material-design-iconic-font.ttf");
                Log.d(TAG, "Font material loaded");
            } catch (RuntimeException re) {
                Log.e(TAG, "Font material not loaded");
            }
        }

        setTypeface(sFont);
    }
}
