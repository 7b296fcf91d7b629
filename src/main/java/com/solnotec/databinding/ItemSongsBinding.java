/*
 * Binds one song row: a title text view, a star image and the row's root layout. Four variables
 * drive it: two click listeners, the star drawable and the title. Setters store a value, set their
 * bit in mDirtyFlags and request a rebind. executeBindings copies and clears the bits under the
 * instance lock, then pushes each changed value to its view. Bit 0x10 marks a full refresh and is
 * part of every mask, so the invalidateAll call in the constructor makes the first pass apply all
 * four values.
 */
package com.solnotec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnotec.BR;

public class ItemSongsBinding extends android.databinding.ViewDataBinding  {

    @SuppressWarnings("unused")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView ivStar;
    private final android.widget.RelativeLayout mboundView0;
    public final com.solnotec.widget.textview.FontTextView tvSongTitle;
    // variables
    private android.view.View.OnClickListener mOnItemClicked;
    private android.graphics.drawable.Drawable mStarImageDrawable;
    private android.view.View.OnClickListener mOnFavoriteClicked;
    private String mTitle;

    public ItemSongsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root RelativeLayout, 1 the star ImageView and 2 the title
        // FontTextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivStar = (android.widget.ImageView) bindings[1];
        this.ivStar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSongTitle = (com.solnotec.widget.textview.FontTextView) bindings[2];
        this.tvSongTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone means a full refresh; every mask in executeBindings (0x11, 0x12, 0x14
                // and 0x18) includes it.
                mDirtyFlags = 0x10L;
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
        if (BR.onItemClicked == variableId) {
            setOnItemClicked((android.view.View.OnClickListener) variable);
        }
        else if (BR.starImageDrawable == variableId) {
            setStarImageDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.onFavoriteClicked == variableId) {
            setOnFavoriteClicked((android.view.View.OnClickListener) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener is set on the whole row, so a null here removes the row's click listener on the
     * next pass.
     */
    public void setOnItemClicked(android.view.View.OnClickListener OnItemClicked) {
        this.mOnItemClicked = OnItemClicked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onItemClicked);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnItemClicked() {
        return mOnItemClicked;
    }
    public void setStarImageDrawable(android.graphics.drawable.Drawable StarImageDrawable) {
        this.mStarImageDrawable = StarImageDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.starImageDrawable);
        super.requestRebind();
    }
    public android.graphics.drawable.Drawable getStarImageDrawable() {
        return mStarImageDrawable;
    }
    /**
     * This listener goes on the star image, separately from the row listener that setOnItemClicked
     * controls.
     */
    public void setOnFavoriteClicked(android.view.View.OnClickListener OnFavoriteClicked) {
        this.mOnFavoriteClicked = OnFavoriteClicked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onFavoriteClicked);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnFavoriteClicked() {
        return mOnFavoriteClicked;
    }
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public String getTitle() {
        return mTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a setter that runs during the pass from losing
        // its bit; it just causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals are read after the lock is released, so a value changed in between is applied
        // now and again on the following pass.
        android.view.View.OnClickListener onItemClicked = mOnItemClicked;
        android.graphics.drawable.Drawable starImageDrawable = mStarImageDrawable;
        android.view.View.OnClickListener onFavoriteClicked = mOnFavoriteClicked;
        java.lang.String title = mTitle;

        // Example: setStarImageDrawable followed by setOnFavoriteClicked gives flags 0x6. Both 0x6
        // & 0x12 and 0x6 & 0x14 are nonzero, so the star gets its drawable and its listener. The
        // row listener (0x11) and the title (0x18) are left alone.
        if ((dirtyFlags & 0x12L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivStar, starImageDrawable);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView0.setOnClickListener(onItemClicked);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.ivStar.setOnClickListener(onFavoriteClicked);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongTitle, title);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemSongsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSongsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_songs with root as the parent for layout params and adds
        // it to root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ItemSongsBinding>inflate(inflater, com.solnotec.R.layout.item_songs, root, attachToRoot, bindingComponent);
    }
    public static ItemSongsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSongsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so the row root gets no parent-based layout params.
        return bind(inflater.inflate(com.solnotec.R.layout.item_songs, null, false), bindingComponent);
    }
    public static ItemSongsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSongsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from item_songs. A null tag also fails, because equals is
        // called on the literal, and the message shows the tag found.
        if (!"layout/item_songs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSongsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): onItemClicked
        flag 1 (0x2L): starImageDrawable
        flag 2 (0x4L): onFavoriteClicked
        flag 3 (0x8L): title
        flag 4 (0x10L): null
    flag mapping end*/
}
