/*
 * Binds the offline-information dialog layout to an OfflineSongsViewModel through Android data
 * binding, wiring its three buttons to view-model click handlers. The constructor maps the
 * inflated view tree into the view fields, creates one click listener per button keyed by source
 * id 1 to 3, and calls invalidateAll so the first executeBindings attaches them. Each click is
 * routed back through _internalCallbackOnClick, which reads mViewModel at click time, so swapping
 * the view model needs no rebind of the views. Dirty bits in mDirtyFlags are read and written only
 * while synchronized on this.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnotec.BR;
import com.solnotec.R;
import com.solnotec.offlinesongs.OfflineSongsViewModel;

public class DialogOfflineInformationBinding extends ViewDataBinding implements
		OnClickListener.Listener {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * tvDesc is found by its view id rather than by a binding tag, and is stored at slot 4 of the
	 * mapped views array.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.tvDesc, 4);
	}

	// views
	@NonNull
	public final Button btnDownload;
	@NonNull
	public final Button btnLater;
	@NonNull
	public final Button btnNoThanks;
	@NonNull
	public final TextView tvDesc;
	@Nullable
	private final View.OnClickListener mCallback3;
	@Nullable
	private OfflineSongsViewModel mViewModel;
	private final View.OnClickListener mCallback2;
	@NonNull
	private final RelativeLayout rootLayout;
	private final View.OnClickListener mCallback1;
	/**
	 * Bit 0x1 marks a view-model change and bit 0x2 a full invalidation. The initial all-ones
	 * value is replaced by 0x2 in the constructor's invalidateAll.
	 */
	private long mDirtyFlags = -1;

	public DialogOfflineInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// The 1 reserves one observed-object slot; slot 0 holds the view model registered in
		// setViewModel.
		super(bindingComponent, root, 1);
		// Collects the five views into an array indexed by binding position: root at 0,
		// btnNoThanks at 1, btnLater at 2, btnDownload at 3 and tvDesc at 4.
		final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
		this.btnDownload = (Button) bindings[3];
		// Binding tags are cleared once their views are captured.
		this.btnDownload.setTag(null);
		this.btnLater = (Button) bindings[2];
		this.btnLater.setTag(null);
		this.btnNoThanks = (Button) bindings[1];
		this.btnNoThanks.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.tvDesc = (TextView) bindings[4];
		setRootTag(root);
		// listeners
		mCallback3 = new OnClickListener(this, 3);
		// Source ids 3, 2 and 1 select the download, later and no-thanks handlers in
		// _internalCallbackOnClick.
		mCallback2 = new OnClickListener(this, 2);
		mCallback1 = new OnClickListener(this, 1);
		// Queues the first bind; until it runs, the buttons have no listeners.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs: executeBindings acts only on bit 0x2, so this single bit is
			// enough to reattach every listener.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True while any change is waiting for executeBindings, including right after
			// construction.
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Returns false for any variable id other than viewModel, so callers can tell this layout
		// has no such variable.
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
		// Registers the new view model in observed slot 0 so its property changes reach
		// onFieldChange.
		updateRegistration(0, ViewModel);
		this.mViewModel = ViewModel;
		synchronized (this) {
			// Bit 0x1 causes no view update in executeBindings; the buttons read mViewModel only
			// when clicked.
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
				// Slot 0 is the only observed object, so every other slot id reports no change.
				return onChangeViewModel((OfflineSongsViewModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModel(OfflineSongsViewModel ViewModel, int fieldId) {
		switch (fieldId) {
			case BR._all: {
				synchronized (this) {
					// Only the all-properties id marks the binding dirty. Any other property id
					// returns false and causes no rebind.
					mDirtyFlags |= 0x1L;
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
			// Snapshot and clear under the lock, so a change arriving while views are updated sets
			// fresh bits for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final OfflineSongsViewModel ViewModel = mViewModel;
		// Listeners are set only on a full invalidation; a view-model change alone leaves them in
		// place.
		if ((dirtyFlags & 0x2L) != 0) {

			this.btnDownload.setOnClickListener(mCallback3);
			this.btnLater.setOnClickListener(mCallback2);
			this.btnNoThanks.setOnClickListener(mCallback1);
		}
	}

	// Listener Stub Implementations
	@Override
	public final void _internalCallbackOnClick(int sourceId, @NonNull View callbackArg_0) {
		// Dispatches on the id given when each listener was built; with a null view model a click
		// does nothing.
		switch (sourceId) {
			case 3: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelObjectnull = false;
				// viewModel
				OfflineSongsViewModel viewModel = mViewModel;

				viewModelObjectnull = (viewModel) != (null);
				if (viewModelObjectnull) {




					viewModel.onDownloadClicked();
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelObjectnull = false;
				// viewModel
				OfflineSongsViewModel viewModel = mViewModel;

				viewModelObjectnull = (viewModel) != (null);
				if (viewModelObjectnull) {




					viewModel.onMaybeLaterClicked();
				}
				break;
			}
			case 1: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelObjectnull = false;
				// viewModel
				OfflineSongsViewModel viewModel = mViewModel;

				viewModelObjectnull = (viewModel) != (null);
				if (viewModelObjectnull) {




					viewModel.onNoThanksClicked();
				}
				break;
			}
		}
	}

	@NonNull
	public static DialogOfflineInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogOfflineInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull
	DataBindingComponent bindingComponent) {
		return (DialogOfflineInformationBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_offline_information, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static DialogOfflineInformationBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogOfflineInformationBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
		// Inflates with no parent, so no layout params come from a container, then passes through
		// the tag check in bind.
		return bind(inflater.inflate(R.layout.dialog_offline_information, null, false), bindingComponent);
	}

	@NonNull
	public static DialogOfflineInformationBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogOfflineInformationBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
		// Rejects a view whose root tag does not name this layout with a RuntimeException that
		// shows the tag found.
		if (!"layout/dialog_offline_information_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new DialogOfflineInformationBinding(bindingComponent, view);
	}
}
