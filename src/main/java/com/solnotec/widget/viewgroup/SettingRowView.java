/*
 * Settings row that inflates item_settings into this frame and, when created from XML, copies the
 * SettingRowView title and icon attributes into the row's text and image views. Created in code,
 * the row keeps the layout's own content.
 */
package com.solnotec.widget.viewgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnotec.R;

public class SettingRowView extends FrameLayout {

	public SettingRowView(Context context) {
		super(context);
		init(null);
	}

	public SettingRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public SettingRowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// With no parent given at inflation, the root is attached by the addView call that
		// follows.
		final View root = inflate(getContext(), R.layout.item_settings, null);
		addView(root);

		if (attrs != null) {
			// A title or icon absent from the XML comes back null and blanks that view.
			final TypedArray styles = getContext().obtainStyledAttributes(attrs, R.styleable.SettingRowView);
			final String title = styles.getString(R.styleable.SettingRowView_title);
			final Drawable icon = styles.getDrawable(R.styleable.SettingRowView_icon);
			final TextView tvTitle = (TextView)root.findViewById(R.id.tv_title);
			final ImageView ivIcon = (ImageView)root.findViewById(R.id.iv_icon);

			tvTitle.setText(title);
			ivIcon.setImageDrawable(icon);
			// Recycled last, once both values have been read.
			styles.recycle();
		}
	}
}
