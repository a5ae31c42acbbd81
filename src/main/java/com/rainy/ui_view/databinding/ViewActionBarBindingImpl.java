/*
 * Concrete binding for the action bar layout. The constructor maps the three layout views into an
 * array, clears their tags and marks everything dirty. Each setter stores its value, sets its own
 * dirty bit, notifies observers of its variable id and asks for a rebind. executeBindings takes
 * and clears the bits under a lock, then updates only the views whose inputs changed. The 0x8 bit
 * set by invalidateAll forces every view to update.
 */
package com.rainy.ui_view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Applies title, titleColor and icon to view_action_bar's title and back image.
 */
public class ViewActionBarBindingImpl extends ViewActionBarBinding  {

    /**
     * Both are null: the layout has no included layouts and no views looked up by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewActionBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds three slots: the root layout at 0, the back image at 1 and the title at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewActionBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewActionBarImgBack.setTag(null);
        this.viewActionBarTvTitle.setTag(null);
        // setRootTag links the root view back to this binding after the mapping tags are cleared.
        setRootTag(root);
        // Marks everything dirty so the first binding pass applies the starting values, including
        // an icon of 0 before one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed. The 0x8 bit alone covers every view, so no other
                // pending bit matters.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a setter during a binding pass, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not use.
        boolean variableSet = true;
        // Ids 16, 6 and 17 are title, icon and titleColor.
        if (16 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (6 == variableId) {
            // The int casts unbox an Integer, so passing null for icon or titleColor throws
            // NullPointerException.
            setIcon((int) variable);
        }
        else if (17 == variableId) {
            setTitleColor((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the title id hear of the change before the rebind runs.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setIcon(int Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setTitleColor(int TitleColor) {
        this.mTitleColor = TitleColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. A setter called during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        int icon = mIcon;
        int titleColor = mTitleColor;

        // Each mask is a variable bit plus the 0x8 full-refresh bit. After only setTitle, the
        // flags are 0x1: 0x1 & 0xa = 0 skips the image, 0x1 & 0x9 = 1 updates the text, and 0x1 &
        // 0xc = 0 skips the colour.
        if ((dirtyFlags & 0xaL) != 0) {

            this.viewActionBarImgBack.setImageResource(icon);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The library text adapter leaves the view alone when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewActionBarTvTitle, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The colour is an ARGB int, so the initial 0 would be transparent. ActionBar's init
            // sets a real colour first.
            this.viewActionBarTvTitle.setTextColor(titleColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): icon
        flag 2 (0x4L): titleColor
        flag 3 (0x8L): null
    flag mapping end*/
}
