/*
 * Connects a ProfileViewModel to a profile screen made of a title, a rounded profile image and
 * five included item rows, each showing an icon, a title and a description. Setting the view
 * model, or a change reported by it or by one of its five observable fields, sets a bit in
 * mDirtyFlags. executeBindings later takes and clears those bits, then re-reads and re-applies
 * only the values whose mask they touch. Bit 0x80, set by invalidateAll, is in every mask, so a
 * full invalidation refreshes everything and also applies the fixed icons, titles and font. The
 * included rows are invalidated, checked and executed together with this binding.
 */
package com.solnotec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnotec.BR;
import com.solnotec.R;
import com.solnotec.profile.ProfileViewModel;
import com.solnotec.util.BindingUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class FragmentProfileBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;


    static {
        // Slot 0, the root layout, holds five includes of item_profile at binding indexes 3 to 7.
        // The table is sized to the eight binding slots mapped in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"item_profile", "item_profile", "item_profile", "item_profile",
                        "item_profile"},
                new int[]{3, 4, 5, 6, 7},
                new int[]{R.layout.item_profile, R.layout.item_profile,
                        R.layout.item_profile, R.layout.item_profile,
                        R.layout.item_profile});
        // No views are collected by id alone, so there is no id table.
        sViewsWithIds = null;
    }

    private final ItemProfileBinding bioItem;
    private final ItemProfileBinding favoriteHymnItem;
    private final ItemProfileBinding instrumentItem;
    private final ItemProfileBinding locationItem;
    private final ItemProfileBinding nameItem;
    private final RoundedImageView profileImage;
    private final LinearLayout profileLayout;
    private final TextView titleView;
    private ProfileViewModel mViewModel;
    /**
     * Bit map of pending work: 0x1 view model, 0x2 name, 0x4 location, 0x8 instrument, 0x10 bio,
     * 0x20 favoriteHymns, 0x40 profilePicUrl, 0x80 full invalidation. It starts as -1 (all bits
     * set), but the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1;

    public FragmentProfileBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the number of observable slots used by updateRegistration and onFieldChange: slot 0
        // is the view model and slots 1 to 5 are its fields.
        super(bindingComponent, root, 6);
        // Collects the eight views of the layout into an array by binding index. Indexes 3 to 7
        // come back as item_profile bindings, matching the include table above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bioItem = (ItemProfileBinding) bindings[5];
        this.favoriteHymnItem = (ItemProfileBinding) bindings[7];
        this.instrumentItem = (ItemProfileBinding) bindings[6];
        this.locationItem = (ItemProfileBinding) bindings[4];
        this.nameItem = (ItemProfileBinding) bindings[3];
        this.profileImage = (RoundedImageView) bindings[2];
        // Clears the binding tag from each bound view once it has been collected.
        this.profileImage.setTag(null);
        this.profileLayout = (LinearLayout) bindings[0];
        this.profileLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);

        // Starts with a full refresh so the first executeBindings also applies the static icons,
        // titles and font.
        invalidateAll();
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentProfileBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so the layout's root tag is checked
        // the same way as for a caller-supplied view.
        return bind(inflater.inflate(R.layout.fragment_profile, null, false), bindingComponent);
    }

    public static FragmentProfileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view, including an untagged
        // one, throws.
        if (!"layout/fragment_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfileBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them: 0x80 alone is enough, because every
            // mask in executeBindings contains it.
            mDirtyFlags = 128;
        }
        // The included rows are invalidated as well, so their own bindings rewrite every value
        // they hold.
        bioItem.invalidateAll();
        favoriteHymnItem.invalidateAll();
        instrumentItem.invalidateAll();
        locationItem.invalidateAll();
        nameItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any flag set, or if any of the five rows still has work;
            // the first hit returns early.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bioItem.hasPendingBindings()) {
            return true;
        }
        if (favoriteHymnItem.hasPendingBindings()) {
            return true;
        }
        if (instrumentItem.hasPendingBindings()) {
            return true;
        }
        if (locationItem.hasPendingBindings()) {
            return true;
        }
        if (nameItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Any other id returns false and nothing is set.
            case BR.viewModel:
                setViewModel((ProfileViewModel) variable);
                break;

            default:
                variableSet = false;

        }
        return variableSet;
    }

    public void setViewModel(ProfileViewModel viewModel) {
        // Moves the slot 0 listener to the new view model so that its property changes reach
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in each value mask, so a new view model re-reads all six values. It does
            // not redo the static 0x80 block.
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public ProfileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 in setViewModel, and 1 to 5 in
        // executeBindings. True means a flag was set; unknown slots give false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ProfileViewModel) object, fieldId);
            case 1:
                return onChangeNameViewMode((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeLocationView((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeInstrumentVi((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeBioViewModel((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeFavoriteHymn((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ProfileViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // _all means the whole object changed, so it is treated like a new view model
            // and every view-model mask re-reads.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
            }
            // Only the image mask 0xc1 contains 0x40, so a new picture URL reloads the image
            // without touching the text rows. Any other property id returns false.
            case BR.profilePicUrl: {
                synchronized (this) {
                    mDirtyFlags |= 0x40;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeNameViewMode(ObservableField<String> nameViewModel, int fieldId) {
        // The observable fields only ever mark their own bit here, and each of those bits belongs
        // to a single row's mask.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLocationView(ObservableField<String> locationViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInstrumentVi(ObservableField<String> instrumentViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBioViewModel(ObservableField<String> bioViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x10;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFavoriteHymn(ObservableInt favoriteHymnsViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x20;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view model or a field is null, so rows then get
        // null descriptions and favoriteHymns shows as 0.
        int viewModelFavoriteHymnsGet = 0;
        java.lang.String viewModelLocationGet = null;
        java.lang.String viewModelNameGet = null;
        java.lang.String viewModelProfilePicUrl = null;
        java.lang.String viewModelInstrumentGet = null;
        java.lang.String viewModelBioGet = null;
        ProfileViewModel viewModel = mViewModel;
        ObservableField<String> viewModelName = null;
        ObservableField<String> viewModelLocation = null;
        ObservableField<String> viewModelInstrument = null;
        ObservableField<String> viewModelBio = null;
        ObservableInt viewModelFavoriteHymns = null;
        java.lang.String stringValueOfViewModelFavoriteHymnsGet = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // Example: only the name field fired, so dirtyFlags is 0x2. 0x2 & 0x83 is nonzero, so
            // name is re-read; 0x2 & 0xc1 is zero, so the image is left alone.
            if ((dirtyFlags & 0xc1) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profilePicUrl
                        viewModelProfilePicUrl = viewModel.getProfilePicUrl();
                    }
            }
            if ((dirtyFlags & 0x83) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    // Re-registers slot 1 on the current name field, so a field object swapped in
                    // with a new view model is observed from now on; the other fields do the same
                    // in slots 2 to 5.
                    updateRegistration(1, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x85) != 0) {

                    if (viewModel != null) {
                        // read viewModel.location
                        viewModelLocation = viewModel.location;
                    }
                    updateRegistration(2, viewModelLocation);


                if (viewModelLocation != null) {
                    // read viewModel.location.get()
                    viewModelLocationGet = viewModelLocation.get();
                }
            }
            if ((dirtyFlags & 0x89) != 0) {

                    if (viewModel != null) {
                        // read viewModel.instrument
                        viewModelInstrument = viewModel.instrument;
                    }
                    updateRegistration(3, viewModelInstrument);


                if (viewModelInstrument != null) {
                    // read viewModel.instrument.get()
                    viewModelInstrumentGet = viewModelInstrument.get();
                }
            }
            if ((dirtyFlags & 0x91) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bio
                        viewModelBio = viewModel.bio;
                    }
                    updateRegistration(4, viewModelBio);


                if (viewModelBio != null) {
                    // read viewModel.bio.get()
                    viewModelBioGet = viewModelBio.get();
                }
            }
            if ((dirtyFlags & 0xa1) != 0) {

                    if (viewModel != null) {
                        // read viewModel.favoriteHymns
                        viewModelFavoriteHymns = viewModel.favoriteHymns;
                    }
                    updateRegistration(5, viewModelFavoriteHymns);


                if (viewModelFavoriteHymns != null) {
                    // read viewModel.favoriteHymns.get()
                    viewModelFavoriteHymnsGet = viewModelFavoriteHymns.get();
                }
                // Turns the int count into text; with a null field the count stays 0 and this
                // yields "0".
                stringValueOfViewModelFavoriteHymnsGet = String.valueOf(viewModelFavoriteHymnsGet);
            }
        }
        // Each write block repeats the mask used for its read, so a row is only written in a pass
        // that re-read its value.
        if ((dirtyFlags & 0x83) != 0) {

            this.nameItem.setProfileDesc(viewModelNameGet);
        }
        // Icons, titles and the title font never change, so they are applied only on a full
        // invalidation (0x80), for example right after construction.
        if ((dirtyFlags & 0x80) != 0) {

            this.bioItem.setProfileIcon(DynamicUtil.getDrawableFromResource(getRoot(), R.drawable.ic_pencil));
            this.bioItem.setProfileTitle(getRoot().getResources().getString(R.string.profile_bio));
            this.favoriteHymnItem.setProfileIcon(DynamicUtil.getDrawableFromResource(getRoot(), R.drawable.ic_heart));
            this.favoriteHymnItem.setProfileTitle(getRoot().getResources().getString(R.string.profile_favorite_hymn));
            this.instrumentItem.setProfileIcon(DynamicUtil.getDrawableFromResource(getRoot(), R.drawable.ic_guitar));
            this.instrumentItem.setProfileTitle(getRoot().getResources().getString(R.string.profile_instrument));
            this.locationItem.setProfileIcon(DynamicUtil.getDrawableFromResource(getRoot(), R.drawable.ic_location));
            this.locationItem.setProfileTitle(getRoot().getResources().getString(R.string.profile_location));
            this.nameItem.setProfileIcon(DynamicUtil.getDrawableFromResource(getRoot(), R.drawable.ic_person_dark));
            this.nameItem.setProfileTitle(getRoot().getResources().getString(R.string.profile_name));

            BindingUtils.setFont(this.titleView, "open-sans-bold");
        }
        if ((dirtyFlags & 0x85) != 0) {

            this.locationItem.setProfileDesc(viewModelLocationGet);
        }
        if ((dirtyFlags & 0x91) != 0) {

            this.bioItem.setProfileDesc(viewModelBioGet);
        }
        if ((dirtyFlags & 0x89) != 0) {

            this.instrumentItem.setProfileDesc(viewModelInstrumentGet);
        }
        if ((dirtyFlags & 0xa1) != 0) {

            this.favoriteHymnItem.setProfileDesc(stringValueOfViewModelFavoriteHymnsGet);
        }
        if ((dirtyFlags & 0xc1) != 0) {

            // The URL is null when the view model is null, and the placeholder drawable is passed
            // along with it either way.
            BindingUtils.loadImage(this.profileImage, viewModelProfilePicUrl, DynamicUtil.getDrawableFromResource(this.profileImage, R.drawable.ic_avatar_placeholder), true, true);
        }
        // Runs the rows' own bindings now, so the titles, icons and descriptions set above reach
        // their views in this same pass.
        this.bioItem.executePendingBindings();
        this.favoriteHymnItem.executePendingBindings();
        this.instrumentItem.executePendingBindings();
        this.locationItem.executePendingBindings();
        this.nameItem.executePendingBindings();
    }
}
