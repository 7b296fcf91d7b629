/*
 * Holds the four views of the item_profile layout and three variables: a title, an icon and a
 * description. It copies the variables onto the views. Each setter stores its value, sets one bit
 * in mDirtyFlags and asks the base class for a rebind. executeBindings then takes the bits and
 * updates only the views whose own bit, or the full-refresh bit 0x8, is set. The static inflate
 * and bind methods create instances, and bind refuses any view whose tag doesn't name this layout.
 */
package com.solnotec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnotec.BR;

public class ItemProfileBinding extends android.databinding.ViewDataBinding  {

    @SuppressWarnings("unused")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    // variables
    private String mProfileTitle;
    private android.graphics.drawable.Drawable mProfileIcon;
    private String mProfileDesc;

    public ItemProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument 0 means no observable fields are watched, which is why onFieldChange
        // just returns false.
        super(bindingComponent, root, 0);
        // Finds the layout's four bound views and returns them by index: 0 is the root
        // LinearLayout, 1 the ImageView, and 2 and 3 the two TextViews.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass also applies the fonts, even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone stands for a full refresh; the
                // masks 0x9, 0xc and 0xa in executeBindings all contain it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.profileTitle == variableId) {
            setProfileTitle((String) variable);
        }
        else if (BR.profileIcon == variableId) {
            setProfileIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.profileDesc == variableId) {
            setProfileDesc((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfileTitle(String ProfileTitle) {
        this.mProfileTitle = ProfileTitle;
        synchronized(this) {
            // Bit 0x1 makes the next pass rewrite only the title view; a null title is stored as
            // is and handed to the text adapter.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear the change before the views are refreshed, since the
        // rebind is only requested here.
        notifyPropertyChanged(BR.profileTitle);
        super.requestRebind();
    }
    public String getProfileTitle() {
        return mProfileTitle;
    }
    public void setProfileIcon(android.graphics.drawable.Drawable ProfileIcon) {
        this.mProfileIcon = ProfileIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.profileIcon);
        super.requestRebind();
    }
    public android.graphics.drawable.Drawable getProfileIcon() {
        return mProfileIcon;
    }
    public void setProfileDesc(String ProfileDesc) {
        this.mProfileDesc = ProfileDesc;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.profileDesc);
        super.requestRebind();
    }
    public String getProfileDesc() {
        return mProfileDesc;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released, so a value set in between is applied now
        // and again on the following pass.
        java.lang.String profileTitle = mProfileTitle;
        android.graphics.drawable.Drawable profileIcon = mProfileIcon;
        java.lang.String profileDesc = mProfileDesc;

        // The fonts depend on no variable, so they are applied only when 0x8 is set, that is,
        // after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            com.solnotec.util.BindingUtils.setFont(this.mboundView2, "open-sans-bold");
            com.solnotec.util.BindingUtils.setFont(this.mboundView3, "open-sans");
        }
        // Example: after setProfileTitle alone the flags are 0x1. Then 0x1 & 0x9 is nonzero, so
        // the title view is rewritten, while the description (0xc) and icon (0xa) checks both give
        // 0.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, profileTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, profileDesc);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, profileIcon);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemProfileBinding>inflate(inflater, com.solnotec.R.layout.item_profile, root, attachToRoot, bindingComponent);
    }
    public static ItemProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemProfileBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so the layout root gets no parent-based layout params; the
        // ViewGroup overload resolves them against the given parent.
        return bind(inflater.inflate(com.solnotec.R.layout.item_profile, null, false), bindingComponent);
    }
    public static ItemProfileBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemProfileBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check makes sure the view came from item_profile. Calling equals on the literal
        // makes a null tag fail here instead of throwing NullPointerException, and the message
        // shows the tag that was found.
        if (!"layout/item_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProfileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): profileTitle
        flag 1 (0x2L): profileIcon
        flag 2 (0x4L): profileDesc
        flag 3 (0x8L): null
    flag mapping end*/
}
