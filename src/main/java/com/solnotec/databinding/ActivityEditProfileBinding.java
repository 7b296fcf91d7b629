/*
 * Data binding class for the activity_edit_profile layout: the static inflate and bind methods
 * create or check the view tree and build the binding, whose constructor maps the root
 * LinearLayout and marks everything dirty. setViewModel and setVariable store a view model, set
 * dirty bits and request a rebind; executeBindings then only clears the bits. The synchronized
 * blocks guard mDirtyFlags between the setters and executeBindings.
 */
package com.solnotec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solnotec.BR;
import com.solnotec.R;
import com.solnotec.editprofile.EditProfileViewModel;

/**
 * Holds the edit-profile screen's EditProfileViewModel. No view reads the view model, so it is
 * not observed and executeBindings has nothing to set. Dirty bits: 0x1 view model, 0x2 full
 * rebind.
 */
public class ActivityEditProfileBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	// views
	@NonNull
	private final LinearLayout rootLayout;
	// variables
	@Nullable
	private EditProfileViewModel mViewModel;
	/**
	 * Starts with every bit set, so the binding counts as pending until the constructor's
	 * invalidateAll narrows it to 0x2.
	 */
	private long mDirtyFlags = -1;

	public ActivityEditProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// No observable slots: the view model is held but not observed.
		super(bindingComponent, root, 0);
		// There is 1 slot: the root, found by its binding tag.
		final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the layout tag that mapBindings matched on, before setRootTag ties this binding
		// to the root view.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigned, not or-ed: a full rebind replaces any bits already set.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		switch (variableId) {
			case BR.viewModel:
				setViewModel((EditProfileViewModel) variable);
				break;
			default:
				// Any other id is refused with false, so the caller knows this layout has no such
				// variable.
				variableSet = false;
				break;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable EditProfileViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			// Setting null or the same view model still sets 0x1 and requests a rebind.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Nullable
	public EditProfileViewModel getViewModel() {
		return mViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed, so no field change can arrive.
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The flags are only cleared: no view depends on the view model.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull
	DataBindingComponent bindingComponent) {
		// With a parent, inflation goes through DataBindingUtil, which builds the binding from the
		// layout id; attachToRoot decides whether the view is added to root.
		return (ActivityEditProfileBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_edit_profile, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
		// Inflated detached from any parent and then checked by bind.
		return bind(inflater.inflate(R.layout.activity_edit_profile, null, false), bindingComponent);
	}

	@NonNull
	public static ActivityEditProfileBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityEditProfileBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
		// Only a root carrying this layout's tag is accepted; a view from another layout throws
		// RuntimeException before any binding is built.
		if (!"layout/activity_edit_profile_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityEditProfileBinding(bindingComponent, view);
	}
}
