/*
 * Connects a TutorialViewModel to a layout with a title text and a description text. Setting the
 * view model, or a title, description or whole-object change reported by it, sets a bit in
 * mDirtyFlags. executeBindings then takes and clears those bits and rewrites only the text whose
 * mask they touch. Bit 0x8 from invalidateAll is in every mask, so a full invalidation rewrites
 * both texts and also applies the font.
 */
package com.solnotec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnotec.BR;
import com.solnotec.R;
import com.solnotec.login.tutorial.TutorialViewModel;
import com.solnotec.util.BindingUtils;

public class FragmentTutorialBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;


    static {
        // This layout has no includes and no views collected by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final TextView textViewDesc;
    private final TextView titleView;
    private final ConstraintLayout tutorialLayout;
    private TutorialViewModel mViewModel;
    /**
     * Bit map: 0x1 view model, 0x2 description, 0x4 title, 0x8 full invalidation. The initial -1
     * is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FragmentTutorialBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0, for the view model; three views (root, description, title) are
        // mapped by binding index.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.textViewDesc = (TextView) bindings[1];
        this.textViewDesc.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.tutorialLayout = (ConstraintLayout) bindings[0];
        this.tutorialLayout.setTag(null);
        setRootTag(root);

        // Starts with a full refresh so the first pass also sets the fonts.
        invalidateAll();
    }

    public static FragmentTutorialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTutorialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentTutorialBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, root, attachToRoot, bindingComponent);
    }

    public static FragmentTutorialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTutorialBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_tutorial, null, false), bindingComponent);
    }

    public static FragmentTutorialBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTutorialBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws.
        if (!"layout/fragment_tutorial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTutorialBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough, because both the title mask and the description mask contain
            // it.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Any other id returns false.
            case BR.viewModel:
                setViewModel((TutorialViewModel) variable);
                break;

            default:
                variableSet = false;

        }
        return variableSet;
    }

    public void setViewModel(TutorialViewModel viewModel) {
        // Moves the slot 0 listener to the new view model so its title and description changes
        // reach onChangeViewModel.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            // 0x1 is in both text masks, so a new view model rewrites both texts but leaves the
            // fonts as they are.
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public TutorialViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TutorialViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(TutorialViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // _all means the whole object changed, so both texts re-read.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
            }
            // Only mask 0xb contains 0x2, so a description change leaves the title alone. Title
            // works the same way with 0x4 and 0xd, and any other property id returns false.
            case BR.description: {
                synchronized (this) {
                    mDirtyFlags |= 0x2;
                }
                return true;
            }
            case BR.title: {
                synchronized (this) {
                    mDirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes that arrive mid-pass are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelTitle = null;
        TutorialViewModel viewModel = mViewModel;

        // Example: a title change gives dirtyFlags 0x4. 0x4 & 0xd is nonzero, so the title is read
        // and set; 0x4 & 0xb is zero, so the description is skipped. A null view model leaves both
        // texts null.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
        }
        // The fonts never change, so they are set only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingUtils.setFont(this.textViewDesc, "open-sans");
            BindingUtils.setFont(this.titleView, "open-sans");
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.textViewDesc, viewModelDescription);
        }
    }
}
