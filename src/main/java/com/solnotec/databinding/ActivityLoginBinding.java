package com.solnotec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.solnotec.BR;
import com.solnotec.R;
import com.solnotec.login.LoginViewModel;
import com.solnotec.login.tutorial.DotIndicatorView;
import com.solnotec.util.BindingUtils;

/**
 * Binds the login screen to a LoginViewModel: the background video, the tutorial pager with its
 * dots, the Facebook button's text, the loading bar, and the close and Google button clicks.
 * Dirty bits: 0x1 view model, 0x2 dotPosition, 0x4 facebookButtonText, 0x8 isLoading, 0x10 full
 * rebind.
 */
public class ActivityLoginBinding extends ViewDataBinding implements
		OnClickListener.Listener {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	// views
	@NonNull
	public final ViewPager viewPager;
	@NonNull
	private final FrameLayout rootLayout;
	@NonNull
	private final VideoView videoView;
	@NonNull
	private final DotIndicatorView dotIndicator;
	@NonNull
	private final LoginButton facebookButton;
	@NonNull
	private final SignInButton googleButton;
	@NonNull
	private final ImageButton closeButton;
	@NonNull
	private final ProgressBar progressBar;
	// variables
	@Nullable
	private LoginViewModel mViewModel;
	private final View.OnClickListener mCallback1;
	private final View.OnClickListener mCallback2;
	/**
	 * Starts with every bit set, so hasPendingBindings is true even before the constructor's
	 * invalidateAll narrows the flags to 0x10.
	 */
	private long mDirtyFlags = -1;

	public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// One observed slot: slot 0 holds the view model, matching updateRegistration(0, ...) and
		// case 0 in onFieldChange.
		super(bindingComponent, root, 1);
		// There are 8 slots: the root and the seven bound views, all found by binding tag.
		final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
		// Each index is the view's binding tag number in the layout. A view whose type changes
		// there without changing its cast here throws ClassCastException.
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.videoView = (VideoView) bindings[1];
		this.videoView.setTag(null);
		this.viewPager = (ViewPager) bindings[2];
		this.viewPager.setTag(null);
		this.dotIndicator = (DotIndicatorView) bindings[3];
		this.dotIndicator.setTag(null);
		this.facebookButton = (LoginButton) bindings[4];
		this.facebookButton.setTag(null);
		this.googleButton = (SignInButton) bindings[5];
		this.googleButton.setTag(null);
		this.closeButton = (ImageButton) bindings[6];
		this.closeButton.setTag(null);
		this.progressBar = (ProgressBar) bindings[7];
		this.progressBar.setTag(null);
		setRootTag(root);
		// listeners
		mCallback1 = new OnClickListener(this, 1);
		mCallback2 = new OnClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x10 alone triggers every group below, because each mask includes it.
			mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Pending while any bit is set, including the initial -1.
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Any id other than viewModel is rejected with false and nothing is stored.
		boolean variableSet = true;
		switch (variableId) {
			case BR.viewModel:
				setViewModel((LoginViewModel) variable);
				break;
			default:
				variableSet = false;
				break;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable LoginViewModel ViewModel) {
		// Slot 0 is moved to the new model, so its property changes arrive in onFieldChange as
		// localFieldId 0. A null model leaves nothing observed.
		updateRegistration(0, ViewModel);
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Nullable
	public LoginViewModel getViewModel() {
		return mViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeViewModel((LoginViewModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
		// Each property id sets only its own bit, so only the view that depends on it refreshes.
		// Ids not listed return false.
		switch (fieldId) {
			case BR._all: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
			case BR.dotPosition: {
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
			case BR.facebookButtonText: {
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
			}
			case BR.isLoading: {
				synchronized (this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void executeBindings() {
		// Copying and clearing under the lock means a change that lands while bindings run sets
		// fresh bits for the next pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Read once, so every view in this pass comes from the same model even if it is replaced
		// meanwhile.
		final LoginViewModel ViewModel = mViewModel;
		Uri ViewModelVideoUri = null;
		PagerAdapter ViewModelViewPagerAdapter = null;
		ViewPager.OnPageChangeListener ViewModelOnPageChangeListener = null;
		// With no view model these defaults are applied: dot 0, text id 0, and loading false,
		// which hides the bar.
		int ViewModelDotPosition = 0;
		int ViewModelFacebookButtonText = 0;
		boolean ViewModelIsLoading = false;
		int ViewModelIsLoadingViewVISIBLEViewGONE = 0;

		// 0x1f is the union of all five bits.
		if ((dirtyFlags & 0x1fL) != 0) {
			// 0x11 = 0x1 | 0x10. The video, the adapter and the page listener are not observable,
			// so they are read again only when the view model is set or on a full rebind.
			if ((dirtyFlags & 0x11L) != 0) {
				if (ViewModel != null) {
					// read ViewModel.videoUri
					ViewModelVideoUri = ViewModel.getVideoUri();
					// read ViewModel.viewPagerAdapter
					ViewModelViewPagerAdapter = ViewModel.getViewPagerAdapter();
					// read ViewModel.onPageChangeListener
					ViewModelOnPageChangeListener = ViewModel.getOnPageChangeListener();
				}
			}
			// 0x13 = 0x1 | 0x2 | 0x10.
			if ((dirtyFlags & 0x13L) != 0) {
				if (ViewModel != null) {
					// read ViewModel.dotPosition
					ViewModelDotPosition = ViewModel.getDotPosition();
				}
			}
			// 0x15 = 0x1 | 0x4 | 0x10. An id that does not resolve (0 before the presenter sets
			// one) gives an empty string.
			if ((dirtyFlags & 0x15L) != 0) {
				if (ViewModel != null) {
					// read ViewModel.facebookButtonText
					ViewModelFacebookButtonText = ViewModel.getFacebookButtonText();
				}
			}
			// 0x19 = 0x1 | 0x8 | 0x10.
			if ((dirtyFlags & 0x19L) != 0) {
				if (ViewModel != null) {
					// read ViewModel.isLoading
					ViewModelIsLoading = ViewModel.getIsLoading();
				}
				ViewModelIsLoadingViewVISIBLEViewGONE = ViewModelIsLoading ? android.view.View.VISIBLE : android.view.View.GONE;
			}
		}
		// Runs even when the view model is null, so BindingUtils receives null video, adapter and
		// listener.
		if ((dirtyFlags & 0x11L) != 0) {

			BindingUtils.setVideo(this.videoView, ViewModelVideoUri);
			BindingUtils.setAdapter(this.viewPager, ViewModelViewPagerAdapter);
			// setOnPageChanged adds a listener, so this runs only when the view model is set.
			BindingUtils.setOnPageChanged(this.viewPager, ViewModelOnPageChangeListener);
		}
		if ((dirtyFlags & 0x13L) != 0) {

			this.dotIndicator.setSelectedPosition(ViewModelDotPosition);
		}
		if ((dirtyFlags & 0x15L) != 0) {

			BindingUtils.setText(this.facebookButton, ViewModelFacebookButtonText);
		}
		if ((dirtyFlags & 0x10L) != 0) {

			// The listeners are attached only on a full rebind. Each click reads mViewModel when it
			// happens, so replacing the model needs no reattachment.
			this.closeButton.setOnClickListener(mCallback1);
			BindingUtils.setOnLoginGoogle(this.googleButton, mCallback2);
		}
		if ((dirtyFlags & 0x19L) != 0) {

			this.progressBar.setVisibility(ViewModelIsLoadingViewVISIBLEViewGONE);
		}
	}

	// Listener Stub Implementations
	@Override
	public final void _internalCallbackOnClick(int sourceId, @NonNull View callbackArg_0) {
		// Each case reads mViewModel once into a local. A click while no view model is set does
		// nothing.
		switch (sourceId) {
			// Close button.
			case 1: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelObjectnull = false;
				// viewModel
				LoginViewModel viewModel = mViewModel;

				viewModelObjectnull = (viewModel) != (null);
				if (viewModelObjectnull) {


					viewModel.onCloseButtonClick();
				}
				break;
			}
			// Google button.
			case 2: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelObjectnull = false;
				// viewModel
				LoginViewModel viewModel = mViewModel;

				viewModelObjectnull = (viewModel) != (null);
				if (viewModelObjectnull) {


					viewModel.onLoginGoogleClick();
				}
				break;
			}
		}
	}

	@NonNull
	public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull
	DataBindingComponent bindingComponent) {
		return (ActivityLoginBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
		// Inflated with no parent, so the root view's layout parameters from the XML are not
		// applied.
		return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
	}

	@NonNull
	public static ActivityLoginBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityLoginBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
		// The view must carry this layout's binding tag, or this throws.
		if (!"layout/activity_login_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityLoginBinding(bindingComponent, view);
	}
}
