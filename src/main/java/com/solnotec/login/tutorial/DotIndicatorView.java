/*
 * Draws a row of small circles for a tutorial pager, one child View per dot, with the selected dot
 * in one color and the rest in another. init reads the defaults and the XML attributes, then
 * invalidateView rebuilds every child. Changing the count or a color rebuilds the row again, while
 * changing the selection only recolors the two affected dots. The selected_position binding maps
 * to setSelectedPosition, so a layout can drive the selection from a bound value.
 */
package com.solnotec.login.tutorial;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingMethod;
import android.databinding.BindingMethods;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.solnotec.R;
import com.solnotec.util.CommonUtils;

@SuppressWarnings({"ConstantConditions", "unused"})
@BindingMethods({
        @BindingMethod(type = DotIndicatorView.class, attribute = "selected_position",
                method = "setSelectedPosition"),
})
public class DotIndicatorView extends LinearLayout {

    // Four dots by default when the view is built from code without attributes; -1 means no dot is
    // selected.
    private int mCount = 4;
    private int mSelectedPosition = -1;
    // Color ints: the defaults are resolved from their resources in init.
    private int mSelectedColor;
    private int mUnselectedColor;

    public DotIndicatorView(Context context) {
        super(context);
        init(null);
    }

    public DotIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DotIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @SuppressWarnings("ResourceType")
    private void init(AttributeSet attrs) {
        setGravity(Gravity.CENTER_HORIZONTAL);
        mSelectedColor = CommonUtils.getColor(getContext(), R.color.colorWhite);
        mUnselectedColor = CommonUtils.getColor(getContext(), R.color.colorTutorialCircle);
        // With an attribute set, each value comes from XML, and any attribute left out falls back
        // to 0, replacing the code defaults above.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DotIndicatorView);
            mSelectedPosition = ta.getInteger(R.styleable.DotIndicatorView_selectedPos, 0);
            mCount = ta.getInteger(R.styleable.DotIndicatorView_diCount, 0);
            mSelectedColor = ta.getColor(R.styleable.DotIndicatorView_selectedColor, 0);
            mUnselectedColor = ta.getColor(R.styleable.DotIndicatorView_unselectedColor, 0);
            ta.recycle();
        }
        invalidateView();
    }

    public void invalidateView() {
        removeAllViews();
        // One LayoutParams is sized from the dimension, given a 2dp margin on each side, and then
        // set on every dot.
        final int size = (int) getResources().getDimension(R.dimen.tutorial_indicator_size);
        final int padding = (int) CommonUtils.convertDpToPx(getContext(), 2);
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(padding, padding, padding, padding);
        for (int i = 0; i < mCount; i++) {
            View indicator = new View(getContext());
            indicator.setLayoutParams(params);
            GradientDrawable drawable =
                    (GradientDrawable) CommonUtils.getDrawable(getContext(), R.drawable.bg_circle);
            // A position outside 0..mCount-1, such as the initial -1, leaves every dot unselected.
            if (i == mSelectedPosition) {
                drawable.setColor(mSelectedColor);
            } else {
                drawable.setColor(mUnselectedColor);
            }
            indicator.setBackground(drawable);
            addView(indicator);
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int selectedPos) {
        // Ignores out-of-range or unchanged positions. Otherwise it swaps the colors of the newly
        // selected dot and the old one in place instead of rebuilding the row; with four dots,
        // moving from 1 to 3 recolors only children 3 and 1.
        if (selectedPos < 0 || selectedPos >= mCount || selectedPos == mSelectedPosition) return;
        CommonUtils.changeShapeColor(mSelectedColor, getChildAt(selectedPos));
        CommonUtils.changeShapeColor(mUnselectedColor, getChildAt(mSelectedPosition));
        mSelectedPosition = selectedPos;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        this.mCount = count;
        invalidateView();
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int mSelectedColor) {
        this.mSelectedColor = mSelectedColor;
        invalidateView();
    }

    public int getUnselectedColor() {
        return mUnselectedColor;
    }

    public void setUnselectedColor(int mUnselectedColor) {
        this.mUnselectedColor = mUnselectedColor;
        invalidateView();
    }
}
