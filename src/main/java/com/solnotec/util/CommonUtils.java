/*
 * Unrelated static helpers for analytics screen hits, resources, reference-based membership tests,
 * unit conversion, shape tinting, iterator copying, reading a leading number from a title and
 * running a callback after a delay. The methods share no state and can be called in any order.
 */
package com.solnotec.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solnotec.HarpaApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

public final class CommonUtils {

    public static void sendAnalysis(Activity activity, String screenName) {
        // The application must be a HarpaApplication for the cast to work; the screen name is set
        // on the tracker before the hit is built, so the hit carries it.
        HarpaApplication application = (HarpaApplication) activity.getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static <T> boolean contains(final T[] array, final T v) {
        boolean result = false;
        for (T element : array) {
            // Compares references with == rather than equals, so an equal but separate object is
            // not found; the List overload below does the same.
            if (element == v) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static <T> boolean contains(final List<T> array, final T v) {
        for (T element : array) {
            if (element == v) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsId(final List<Long> array, final long v) {
        // Each Long is unboxed, so a null element throws NullPointerException.
        for (long element : array) {
            if (element == v) {
                return true;
            }
        }
        return false;
    }

    public static float convertDpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float convertPxToDp(Context context, float px) {
        // Uses the system display metrics and ignores context: at density 2.0, 96 px gives 48 dp,
        // the reverse of convertDpToPx turning 48 dp into 96 px.
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static Drawable getDrawable(Context context, int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }

    public static void changeShapeColor(int color, View... views) {
        for (View view : views) {
            // Each view's background must be a GradientDrawable, or the cast throws.
            GradientDrawable bgShape = (GradientDrawable) view.getBackground();
            bgShape.setColor(color);
        }
    }

    public static <T> ArrayList<T> convertIteratorToArrayList(Iterator<T> iterator) {
        ArrayList<T> arrList = new ArrayList<T>();
        while (iterator.hasNext()) {
            arrList.add(iterator.next());
        }
        return arrList;
    }

    public static int getIdFromTitle(String title) {
        try {
            // Reads the number before the first '-': "12 - Title" gives 12, while "Title" or ""
            // fails to parse and gives 0.
            return Integer.parseInt(title.split("-")[0].trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static <T> CountDownTimer doWithDelay(long timeInMs, final Action1<T> callback) {
        // Using the delay as both the total time and the interval makes the timer a one-shot
        // delay; the callback receives null, and the returned timer can be cancelled before it
        // fires.
        return new CountDownTimer(timeInMs, timeInMs) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                callback.call(null);
            }
        }.start();
    }
}
