/*
 * Tracks which parts of the splash screen are out of date in a bit mask and refreshes only those
 * parts. The model is registered in observer slot 0, and setViewModel marks it dirty and asks for
 * a rebind. Property changes on that model arrive through onFieldChange and set their own bits.
 * executeBindings then takes the mask under the lock, clears it, and applies only the views whose
 * masks match. The one click listener calls back into _internalCallbackOnClick, which reads the
 * current model at click time.
 */
package com.solnotec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.solnotec.BR;
import com.solnotec.R;
import com.solnotec.splash.SplashViewModel;

/**
 * Binds the splash screen to a SplashViewModel: the progress bar while loading, and the sync
 * button, shown when a sync failed, whose click starts the sync again. Dirty bits: 0x1 view model,
 * 0x2 isLoading, 0x4 isShowSyncButton, 0x8 full rebind.
 */
public class ActivitySplashBinding extends ViewDataBinding implements
		OnClickListener.Listener {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	// views
	@NonNull
	private final RelativeLayout rootLayout;
	@NonNull
	private final ProgressBar progressBar;
	@NonNull
	private final Button syncButton;
	// variables
	@Nullable
	private SplashViewModel mViewModel;
	/**
	 * The only listener on this binding, so _internalCallbackOnClick never needs to check its
	 * source id.
	 */
	private final View.OnClickListener mCallback1;
	/**
	 * Starts with every bit set; invalidateAll in the constructor replaces that with the
	 * full-rebind bit alone, and every read or write of it holds this object's lock.
	 */
	private long mDirtyFlags = -1;

	public ActivitySplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// One observable slot, which is slot 0, used for the view model in setViewModel and
		// onFieldChange.
		super(bindingComponent, root, 1);
		// There are 3 slots: the root, the progress bar and the sync button, all found by binding
		// tag.
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.progressBar = (ProgressBar) bindings[1];
		this.progressBar.setTag(null);
		this.syncButton = (Button) bindings[2];
		this.syncButton.setTag(null);
		setRootTag(root);
		// listeners
		mCallback1 = new OnClickListener(this, 1);
		// The first pass attaches the click listener and sets both visibilities, even before any
		// view model is set; with none, both views are GONE.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigned rather than OR-ed, because 0x8 is part of every mask (0xb, 0xd and 0x8), so
			// no other bit adds anything.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True from any setter or change event until executeBindings clears the mask.
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Any id other than viewModel returns false and leaves this binding unchanged.
		boolean variableSet = true;
		switch (variableId) {
			case BR.viewModel:
				setViewModel((SplashViewModel) variable);
				break;
			default:
				variableSet = false;
				break;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable SplashViewModel ViewModel) {
		// Moves the observer in slot 0 from the previous model to this one, so later property
		// changes reach onFieldChange.
		updateRegistration(0, ViewModel);
		this.mViewModel = ViewModel;
		synchronized (this) {
			// 0x1 refreshes both views, because 0xb and 0xd each include it, but it leaves the
			// click listener alone because 0x8 is not set.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Nullable
	public SplashViewModel getViewModel() {
		return mViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Slot 0 is the only registered slot, so any other id is ignored.
				return onChangeViewModel((SplashViewModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModel(SplashViewModel ViewModel, int fieldId) {
		// isLoading and isShowSyncButton each refresh only their own view. Ids not listed cause no
		// rebind.
		switch (fieldId) {
			case BR._all: {
				synchronized (this) {
					// BR._all means any property may have changed, and 0x1 makes both reads run
					// again.
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
			case BR.isLoading: {
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
			case BR.isShowSyncButton: {
				synchronized (this) {
					mDirtyFlags |= 0x4L;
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
		// Taking and clearing the mask together means a change made while bindings run sets fresh
		// bits and schedules another pass rather than being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final SplashViewModel ViewModel = mViewModel;
		boolean ViewModelIsLoading = false;
		int ViewModelIsLoadingViewVISIBLEViewGONE = 0;
		boolean ViewModelIsShowSyncButton = false;
		int ViewModelIsShowSyncButtonViewVISIBLEViewGONE = 0;

		// For example, a mask of 0x4 fails 0xb and passes 0xd, so only the sync button's
		// visibility is read and set, and the progress bar is untouched.
		if ((dirtyFlags & 0xfL) != 0) {
			// 0xb = 0x1 | 0x2 | 0x8. With no view model, isLoading stays false and the bar hides.
			if ((dirtyFlags & 0xbL) != 0) {
				if (ViewModel != null) {
					// read ViewModel.isLoading
					ViewModelIsLoading = ViewModel.getIsLoading();
				}
				ViewModelIsLoadingViewVISIBLEViewGONE = ViewModelIsLoading ? android.view.View.VISIBLE : android.view.View.GONE;
			}
			// 0xd = 0x1 | 0x4 | 0x8.
			if ((dirtyFlags & 0xdL) != 0) {
				if (ViewModel != null) {
					// read ViewModel.isShowSyncButton
					ViewModelIsShowSyncButton = ViewModel.getIsShowSyncButton();
				}
				// For example, true gives VISIBLE and false gives GONE, and with no view model it
				// is always GONE.
				ViewModelIsShowSyncButtonViewVISIBLEViewGONE = ViewModelIsShowSyncButton ? android.view.View.VISIBLE : android.view.View.GONE;
			}
		}
		if ((dirtyFlags & 0xbL) != 0) {

			this.progressBar.setVisibility(ViewModelIsLoadingViewVISIBLEViewGONE);
		}
		// Attached only on a full rebind; the click reads mViewModel when it happens, so replacing
		// the model needs no reattachment.
		if ((dirtyFlags & 0x8L) != 0) {

			this.syncButton.setOnClickListener(mCallback1);
		}
		if ((dirtyFlags & 0xdL) != 0) {

			this.syncButton.setVisibility(ViewModelIsShowSyncButtonViewVISIBLEViewGONE);
		}
	}

	// Listener Stub Implementations
	@Override
	public final void _internalCallbackOnClick(int sourceId, @NonNull View callbackArg_0) {
		// localize variables for thread safety
		// viewModel
		final SplashViewModel viewModel = mViewModel;
		// viewModel != null
		final boolean viewModelObjectnull = (viewModel) != (null);

		// The click does nothing while no view model is set.
		if (viewModelObjectnull) {


			viewModel.onSyncButtonClick();
		}
	}

	@NonNull
	public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull
	DataBindingComponent bindingComponent) {
		// The cast holds only if R.layout.activity_splash is bound to this class.
		return (ActivitySplashBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
		// Inflates without a parent, then bind checks the root's tag before it builds the binding.
		return bind(inflater.inflate(R.layout.activity_splash, null, false), bindingComponent);
	}

	@NonNull
	public static ActivitySplashBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivitySplashBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
		// The root must carry this layout's binding tag; a view from any other layout throws.
		if (!"layout/activity_splash_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivitySplashBinding(bindingComponent, view);
	}
}
