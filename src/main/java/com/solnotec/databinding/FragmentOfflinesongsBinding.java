/*
 * Binds the offline-songs download screen to an OfflineSongsViewModel, showing a progress text and
 * bar and wiring a cancel button. Property changes from the view model set dirty bits under a lock
 * on this: 0x1 view model, 0x2 progressInText, 0x4 progress and 0x8 full invalidation.
 * executeBindings then reads only the getters whose bits are set. The cancel click is routed
 * through _internalCallbackOnClick to onCancelDownLoadClicked, reading mViewModel at click time.
 */
package com.solnotec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnotec.BR;
import com.solnotec.R;
import com.solnotec.offlinesongs.OfflineSongsViewModel;

public class FragmentOfflinesongsBinding extends ViewDataBinding implements
		OnClickListener.Listener {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	// views
	@NonNull
	public final Button cancelButton;
	@Nullable
	private final View.OnClickListener mCallback1;
	// variables
	@Nullable
	private OfflineSongsViewModel mViewModel;
	@NonNull
	private final LinearLayout rootLayout;
	/**
	 * Begins with every bit set; the constructor's invalidateAll narrows it to 0x8.
	 */
	private long mDirtyFlags = -1;
	@NonNull
	private final ProgressBar progressBar;
	@NonNull
	private final TextView progressText;

	public FragmentOfflinesongsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 1);
		// Slots: 0 root, 1 progress text, 2 progress bar, 3 cancel button.
		final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.progressText = (TextView) bindings[1];
		this.progressText.setTag(null);
		this.progressBar = (ProgressBar) bindings[2];
		this.progressBar.setTag(null);
		this.cancelButton = (Button) bindings[3];
		this.cancelButton.setTag(null);
		setRootTag(root);
		// listeners
		mCallback1 = new OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x8 is part of all three masks in executeBindings, so it alone refreshes both
			// progress views and reattaches the cancel listener.
			mDirtyFlags = 0x8L;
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
				setViewModel((OfflineSongsViewModel) variable);
				break;
			default:
				variableSet = false;
				break;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable OfflineSongsViewModel ViewModel) {
		updateRegistration(0, ViewModel);
		this.mViewModel = ViewModel;
		synchronized (this) {
			// Bit 0x1 is in masks 0xb and 0xd, so a new view model refreshes both the text and the
			// bar.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Nullable
	public OfflineSongsViewModel getViewModel() {
		return mViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeViewModel((OfflineSongsViewModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModel(OfflineSongsViewModel ViewModel, int fieldId) {
		// progress and progressInText each refresh only their own view. Ids not listed cause no
		// rebind.
		switch (fieldId) {
			case BR._all: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
			case BR.progress: {
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
			}
			case BR.progressInText: {
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock, so changes made during the update are kept for the
		// next pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final OfflineSongsViewModel ViewModel = mViewModel;
		java.lang.String ViewModelProgressInText = null;
		int ViewModelProgress = 0;

		// 0xf covers all four bits, so no getter is called when nothing is dirty.
		if ((dirtyFlags & 0xfL) != 0) {
			// 0xb is 0x8, 0x2 and 0x1. For example, a progressInText change sets only 0x2, so the
			// text is reread and rewritten while the bar keeps its value.
			if ((dirtyFlags & 0xbL) != 0 && ViewModel != null) {
				// read ViewModel.progressInText
				ViewModelProgressInText = ViewModel.getProgressInText();
			}
			// 0xd is 0x8, 0x4 and 0x1. With no view model, the bar gets 0.
			if ((dirtyFlags & 0xdL) != 0 && ViewModel != null) {
				// read ViewModel.progress
				ViewModelProgress = ViewModel.getProgress();
			}
		}
		if ((dirtyFlags & 0xbL) != 0) {

			// With no view model, the text is set to null.
			TextViewBindingAdapter.setText(this.progressText, ViewModelProgressInText);
		}
		if ((dirtyFlags & 0xdL) != 0) {

			this.progressBar.setProgress(ViewModelProgress);
		}
		if ((dirtyFlags & 0x8L) != 0) {

			// The listener is attached only on a full invalidation, which the constructor
			// triggers.
			this.cancelButton.setOnClickListener(mCallback1);
		}
	}

	// Listener Stub Implementations
	@Override
	public final void _internalCallbackOnClick(int sourceId, @NonNull View callbackArg_0) {


		// localize variables for thread safety
		// viewModel
		final OfflineSongsViewModel viewModel = mViewModel;
		// viewModel != null
		final boolean viewModelObjectnull = (viewModel) != (null);

		// With a null view model the click does nothing. sourceId is ignored because the cancel
		// button is the only click source.
		if (viewModelObjectnull) {


			viewModel.onCancelDownLoadClicked();
		}
	}

	@NonNull
	public static FragmentOfflinesongsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentOfflinesongsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull
	DataBindingComponent bindingComponent) {
		return (FragmentOfflinesongsBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_offlinesongs, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static FragmentOfflinesongsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentOfflinesongsBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.fragment_offlinesongs, null, false), bindingComponent);
	}

	@NonNull
	public static FragmentOfflinesongsBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentOfflinesongsBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
		// Rejects a view whose root tag does not name this layout with a RuntimeException that
		// shows the tag found.
		if (!"layout/fragment_offlinesongs_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentOfflinesongsBinding(bindingComponent, view);
	}
}
