/*
 * Hides the soft keyboard from the window that holds the given view, using that view's window
 * token.
 */
package com.solnotec.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UIUtil {

    public static void hideSoftKeyboard(Context context, View targetEdit) {

        InputMethodManager mgr = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        mgr.hideSoftInputFromWindow(targetEdit.getWindowToken(), 0);
    }

}
