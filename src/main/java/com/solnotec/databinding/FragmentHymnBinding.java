/*
 * Binds the hymn search screen to a HymnViewModel: a close icon, a two-way search field, a loading
 * spinner and a list. Property ids reported through onFieldChange set dirty bits: 0x1 view model,
 * 0x2 searchText, 0x4 layoutManager, 0x8 recyclerAdapter, 0x10 isLoading and 0x20 full
 * invalidation. executeBindings later calls only the getters whose bits are set and pushes their
 * values to the views. Text typed in the field flows the other way through searchTextListener into
 * setSearchText, and a click on the close icon calls onClearSearch. All dirty-bit access is
 * synchronized on this.
 */
package com.solnotec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.solnotec.BR;
import com.solnotec.R;
import com.solnotec.hymn.HymnViewModel;
import com.solnotec.util.BindingUtils;
import com.solnotec.widget.textview.FontIcon;

public class FragmentHymnBinding extends ViewDataBinding implements
		OnClickListener.Listener {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Every bound view is found by its binding tag; none is looked up by id.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	// views
	@NonNull
	public final FontIcon fiClose;
	@NonNull
	public final RecyclerView recyclerView;
	// variables
	@Nullable
	private HymnViewModel mViewModel;
	private final View.OnClickListener mCallback1;
	@NonNull
	private final LinearLayout rootLayout;
	@Nullable

	private final EditText searchEdit;

	/**
	 * The two-way half of the search binding: installed as a text watcher in executeBindings, it
	 * copies each edit into the view model. With no view model, the edit stays only in the field.
	 */
	private InverseBindingListener searchTextListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of searchEdit.getText()
			final String callbackArg_0 = TextViewBindingAdapter.getTextString(searchEdit);
			// localize variables for thread safety
			// viewModel
			final HymnViewModel viewModel = mViewModel;

			// viewModel != null
			final boolean viewModelObjectnull = (viewModel) != (null);
			if (viewModelObjectnull) {


				viewModel.setSearchText(callbackArg_0);
			}
		}
	};
	private long mDirtyFlags = -1;
	@NonNull
	private final ProgressBar progressBar;

	public FragmentHymnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 1);
		// Slots: 0 root, 1 close icon, 2 search field, 3 list, 4 progress bar.
		final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
		this.fiClose = (FontIcon) bindings[1];
		this.fiClose.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.searchEdit = (EditText) bindings[2];
		this.searchEdit.setTag(null);
		this.progressBar = (ProgressBar) bindings[4];
		this.progressBar.setTag(null);
		this.recyclerView = (RecyclerView) bindings[3];
		this.recyclerView.setTag(null);
		setRootTag(root);
		// listeners
		mCallback1 = new OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Every mask tested in executeBindings includes 0x20, so this one bit refreshes all
			// views and reattaches the click listener and text watcher.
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
				setViewModel((HymnViewModel) variable);
				break;
			default:
				variableSet = false;
				break;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable HymnViewModel ViewModel) {
		// Registers the new view model in observed slot 0 so its property changes reach
		// onFieldChange.
		updateRegistration(0, ViewModel);
		this.mViewModel = ViewModel;
		synchronized (this) {
			// Bit 0x1 is in every value mask, so a new view model rereads search text, loading
			// state, adapter and layout manager.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Nullable
	public HymnViewModel getViewModel() {
		return mViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeViewModel((HymnViewModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModel(HymnViewModel ViewModel, int fieldId) {
		// Each property id sets only the bit for the views that depend on it. For example,
		// isLoading sets 0x10, which only mask 0x31 matches, so only the two visibilities are
		// refreshed. Unknown ids return false and cause no rebind.
		switch (fieldId) {
			case BR._all: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
			case BR.recyclerAdapter: {
				synchronized (this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
			}
			case BR.layoutManager: {
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
			}
			case BR.isLoading: {
				synchronized (this) {
					mDirtyFlags |= 0x10L;
				}
				return true;
			}
			case BR.searchText: {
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
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final HymnViewModel ViewModel = mViewModel;
		RecyclerView.LayoutManager ViewModelLayoutManager = null;
		java.lang.String ViewModelSearchText = null;
		boolean ViewModelIsLoading = false;
		int ViewModelIsLoadingViewVISIBLEViewINVISIBLE = 0;
		int ViewModelIsLoadingViewINVISIBLEViewVISIBLE = 0;
		RecyclerView.Adapter ViewModelRecyclerAdapter = null;

		// 0x3f covers all six input bits, so no getter is called when nothing is dirty.
		if ((dirtyFlags & 0x3fL) != 0) {
			// 0x31 is 0x20, 0x10 and 0x1: a full invalidation, an isLoading change or a new view
			// model.
			if ((dirtyFlags & 0x31L) != 0) {
				if (ViewModel != null) {
					// read ViewModel.isLoading
					ViewModelIsLoading = ViewModel.getIsLoading();
				}
				if (ViewModelIsLoading) {
					dirtyFlags |= 0x80L;
					dirtyFlags |= 0x200L;
				} else {
					dirtyFlags |= 0x40L;
					dirtyFlags |= 0x100L;
				}

				// Loading shows the spinner and hides the list. Not loading, which includes a null
				// view model, shows the list and hides the spinner. INVISIBLE keeps each view's
				// space in the layout.
				ViewModelIsLoadingViewVISIBLEViewINVISIBLE = ViewModelIsLoading ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
				ViewModelIsLoadingViewINVISIBLEViewVISIBLE = ViewModelIsLoading ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
			}
			// 0x23 is 0x20, 0x2 and 0x1. With no view model, the field is set to null.
			if ((dirtyFlags & 0x23L) != 0) {
				if (ViewModel != null) {
					// read ViewModel.searchText
					ViewModelSearchText = ViewModel.getSearchText();
				}
			}
			// 0x2d groups recyclerAdapter 0x8 and layoutManager 0x4 with 0x20 and 0x1, so a change
			// to either rereads both and passes them together.
			if ((dirtyFlags & 0x2dL) != 0) {
				if (ViewModel != null) {
					// read ViewModel.recyclerAdapter
					ViewModelRecyclerAdapter = ViewModel.getRecyclerAdapter();
					// read ViewModel.layoutManager
					ViewModelLayoutManager = ViewModel.getLayoutManager();
				}
			}
		}
		if ((dirtyFlags & 0x20L) != 0) {

			this.fiClose.setOnClickListener(mCallback1);
			// Attached only on a full invalidation; the three nulls leave the before-, on- and
			// after-text-change hooks unset.
			TextViewBindingAdapter.setTextWatcher(this.searchEdit, null, null, null, searchTextListener);
		}
		if ((dirtyFlags & 0x23L) != 0) {

			TextViewBindingAdapter.setText(this.searchEdit, ViewModelSearchText);
		}
		if ((dirtyFlags & 0x31L) != 0) {

			this.progressBar.setVisibility(ViewModelIsLoadingViewVISIBLEViewINVISIBLE);
			this.recyclerView.setVisibility(ViewModelIsLoadingViewINVISIBLEViewVISIBLE);
		}
		if ((dirtyFlags & 0x2dL) != 0) {

			// With no view model, both the adapter and the layout manager passed are null.
			BindingUtils.setAdapter(this.recyclerView, ViewModelRecyclerAdapter, ViewModelLayoutManager);
		}
	}

	// Listener Stub Implementations
	@Override
	public final void _internalCallbackOnClick(int sourceId, @NonNull View callbackArg_0) {
		// localize variables for thread safety
		// viewModel
		final HymnViewModel viewModel = mViewModel;
		// viewModel != null
		final boolean viewModelObjectnull = (viewModel) != (null);

		// sourceId is not checked because the close icon is the only view with a click callback; a
		// null view model makes the click do nothing.
		if (viewModelObjectnull) {



			viewModel.onClearSearch();

		}
	}

	@NonNull
	public static FragmentHymnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentHymnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull
	DataBindingComponent bindingComponent) {
		return (FragmentHymnBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_hymn, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static FragmentHymnBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentHymnBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.fragment_hymn, null, false), bindingComponent);
	}

	@NonNull
	public static FragmentHymnBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentHymnBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
		// Rejects a view whose root tag does not name this layout with a RuntimeException that
		// shows the tag found.
		if (!"layout/fragment_hymn_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentHymnBinding(bindingComponent, view);
	}
}
