package com.solnotec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnotec.BR;
import com.solnotec.R;
import com.solnotec.home.HomeViewModel;
import com.solnotec.util.BindingUtils;
import com.solnotec.util.ToggleAction;

/**
 * Binds the home screen to a HomeViewModel: the drawer (its listener, toggle actions and open
 * state), the toolbar title, the navigation menu listener and the no-connection notice. Dirty
 * bits: 0x1 view model, 0x2 title, 0x4 toggleAction, 0x8 isOpenDrawer, 0x10 isNetworkAvailable,
 * 0x20 full rebind.
 */
public class ActivityHomeBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// content, the fragment container, is mapped by its id into slot 4. Slots 0 to 3 are
		// filled from views that carry binding tags.
		sViewsWithIds.put(R.id.content, 4);
	}

	// views
	@NonNull
	public final FrameLayout content;
	@NonNull
	private final DrawerLayout drawerLayout;
	@NonNull
	private final Toolbar toolbar;
	@NonNull
	private final TextView offlineText;
	@NonNull
	private final NavigationView navigationView;
	// variables
	@Nullable
	private HomeViewModel mViewModel;
	/**
	 * Every bit is set until the constructor's invalidateAll replaces them with 0x20.
	 */
	private long mDirtyFlags = -1;

	public ActivityHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// One observable slot, 0, for the view model; its changes arrive in onFieldChange as
		// localFieldId 0.
		super(bindingComponent, root, 1);
		// There are 5 slots: the drawer layout root, the toolbar, the no-connection text, the
		// navigation view and content.
		final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
		// content is found by id, not by tag, so its tag is left as it is.
		this.content = (FrameLayout) bindings[4];
		this.drawerLayout = (DrawerLayout) bindings[0];
		// The binding tags served only to find these views and are cleared once they are mapped.
		this.drawerLayout.setTag(null);
		this.toolbar = (Toolbar) bindings[1];
		this.toolbar.setTag(null);
		this.offlineText = (TextView) bindings[2];
		this.offlineText.setTag(null);
		this.navigationView = (NavigationView) bindings[3];
		this.navigationView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x20 alone triggers every group below, because each mask includes it.
			mDirtyFlags = 0x20L;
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
				setViewModel((HomeViewModel) variable);
				break;
			default:
				variableSet = false;
				break;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable HomeViewModel ViewModel) {
		// Moves the change listener from the old view model to the new one, so only the current
		// one's property changes arrive here; null leaves nothing registered.
		updateRegistration(0, ViewModel);
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.viewModel);
		// The flags are ORed in, so several changes made before the pass runs are handled
		// together.
		super.requestRebind();
	}

	@Nullable
	public HomeViewModel getViewModel() {
		return mViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot 0 is the only slot; any other id is ignored.
		switch (localFieldId) {
			case 0:
				return onChangeViewModel((HomeViewModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModel(HomeViewModel ViewModel, int fieldId) {
		// Each property id sets only its own bit, so only the views that depend on it refresh. Ids
		// not listed return false.
		switch (fieldId) {
			case BR._all: {
				synchronized (this) {
					// _all marks only 0x1, and 0x1 is in every mask, so a whole-object change
					// rereads every property.
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
			case BR.title: {
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
			case BR.toggleAction: {
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
			}
			case BR.isOpenDrawer: {
				synchronized (this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
			}
			case BR.isNetworkAvailable: {
				synchronized (this) {
					mDirtyFlags |= 0x10L;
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
		synchronized (this) {
			// Read and cleared under the lock: a change that arrives during this pass sets bits
			// for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Read once per pass; a view model set while the pass runs triggers a rebind of its own
		// from its setter.
		final HomeViewModel ViewModel = mViewModel;
		DrawerLayout.DrawerListener ViewModelOnDrawerListener = null;
		NavigationView.OnNavigationItemSelectedListener ViewModelOnNavigationItemListener = null;
		java.lang.String ViewModelTitle = null;
		ToggleAction ViewModelToggleAction = null;
		boolean ViewModelIsOpenDrawer = false;
		boolean ViewModelIsNetworkAvailable = false;
		int ViewModelIsNetworkAvailableViewGONEViewVISIBLE = 0;

		// 0x3f is the union of all six bits.
		if ((dirtyFlags & 0x3fL) != 0) {
			// 0x21 = 0x1 | 0x20. The two listeners are not observable, so they are read again
			// only when the view model is set or on a full rebind.
			if ((dirtyFlags & 0x21L) != 0) {
				if (ViewModel != null) {
					// read ViewModel.onDrawerListener
					ViewModelOnDrawerListener = ViewModel.getOnDrawerListener();
					// read ViewModel.onNavigationItemListener
					ViewModelOnNavigationItemListener = ViewModel.getOnNavigationItemListener();
				}
			}
			// 0x23 = 0x1 | 0x2 | 0x20.
			if ((dirtyFlags & 0x23L) != 0) {
				if (ViewModel != null) {
					// read ViewModel.title
					ViewModelTitle = ViewModel.getTitle();
				}
			}
			// 0x25 = 0x1 | 0x4 | 0x20.
			if ((dirtyFlags & 0x25L) != 0) {
				if (ViewModel != null) {
					// read ViewModel.toggleAction
					ViewModelToggleAction = ViewModel.getToggleAction();
				}
			}
			// 0x29 = 0x1 | 0x8 | 0x20.
			if ((dirtyFlags & 0x29L) != 0) {
				if (ViewModel != null) {
					// read ViewModel.isOpenDrawer
					ViewModelIsOpenDrawer = ViewModel.getIsOpenDrawer();
				}
			}
			// 0x31 = 0x1 | 0x10 | 0x20. With no view model, isNetworkAvailable stays false and
			// the notice shows.
			if ((dirtyFlags & 0x31L) != 0) {
				if (ViewModel != null) {
					// read ViewModel.isNetworkAvailable
					ViewModelIsNetworkAvailable = ViewModel.getIsNetworkAvailable();
				}
				// Network available gives GONE, hiding the notice; unavailable gives VISIBLE.
				ViewModelIsNetworkAvailableViewGONEViewVISIBLE = ViewModelIsNetworkAvailable ? android.view.View.GONE : android.view.View.VISIBLE;
			}
		}
		// The drawer listener goes first: it stores the drawer toggle in the drawer layout's tag,
		// and triggerToggleAction finds the toggle there.
		if ((dirtyFlags & 0x21L) != 0) {

			BindingUtils.setDrawerListener(this.drawerLayout, ViewModelOnDrawerListener);
		}
		// There is no action until the activity's onPostCreated sets one.
		if ((dirtyFlags & 0x25L) != 0 && ViewModelToggleAction != null) {

			BindingUtils.triggerToggleAction(this.drawerLayout, ViewModelToggleAction);
		}
		// Applied when false too, so a full rebind also passes a closed-drawer state.
		if ((dirtyFlags & 0x29L) != 0) {

			BindingUtils.setIsOpenDrawer(this.drawerLayout, ViewModelIsOpenDrawer);
		}
		if ((dirtyFlags & 0x23L) != 0) {

			// This makes the toolbar the activity's action bar each time, and the activity then
			// asks the view model for a toggle sync, which comes back here as a toggleAction
			// change.
			BindingUtils.setActionBar(this.toolbar, ViewModelTitle);
		}
		if ((dirtyFlags & 0x31L) != 0) {

			this.offlineText.setVisibility(ViewModelIsNetworkAvailableViewGONEViewVISIBLE);
		}
		if ((dirtyFlags & 0x21L) != 0) {

			// With no view model, null is passed, just as for the drawer listener.
			BindingUtils.setNavigationItemSelectedListener(this.navigationView, ViewModelOnNavigationItemListener);
		}
	}

	@NonNull
	public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull
	DataBindingComponent bindingComponent) {
		return (ActivityHomeBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
		// Inflated with no parent, so the root's layout params are not taken from a container.
		return bind(inflater.inflate(R.layout.activity_home, null, false), bindingComponent);
	}

	@NonNull
	public static ActivityHomeBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityHomeBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
		// The view must carry this layout's binding tag, or this throws.
		if (!"layout/activity_home_0".equals(view.getTag())) {
			// A view with no tag throws too, and its tag prints as null.
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		// Each call builds a new binding over the view.
		return new ActivityHomeBinding(bindingComponent, view);
	}
}
