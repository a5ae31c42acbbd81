/*
 * Binds the switch row with a bit per value in mDirtyFlags. Setters store a value, set its bit and
 * request a rebind. executeBindings then clears the bits under the lock and updates just the views
 * that those bits select. Bit 0x80 is the full-refresh bit: invalidateAll sets it, and every mask
 * below includes it, so the first pass writes all the views, including the switch's checked state.
 */
package com.rainy.ui_view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Applies the switch row's title, colours, icon, visibility flags and checked state to
 * view_setting_switch.
 */
public class ViewSettingSwitchBindingImpl extends ViewSettingSwitchBinding  {

    /**
     * Both are null: the layout includes no other binding layouts and looks up no views by id
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewSettingSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five-slot array from mapBindings has the title at slot 2, the switch at slot 3 and
        // the line at slot 4, and the casts below depend on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewSettingSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Drops the binding tags that mapBindings used to locate these views.
        this.cl.setTag(null);
        this.imgIcon.setTag(null);
        this.settingSwitch.setTag(null);
        this.tvTitle.setTag(null);
        this.viewLine.setTag(null);
        setRootTag(root);
        // Requests the first full pass, which writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-refresh bit alone, because it matches every mask in
                // executeBindings.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are the same ones the setters pass to notifyPropertyChanged, for example 1 for
        // checked. Unboxing a null or wrongly typed value for an int or boolean id throws. An
        // unknown id returns false.
        if (16 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setIcon((int) variable);
        }
        else if (4 == variableId) {
            setGoneImage((boolean) variable);
        }
        else if (7 == variableId) {
            setIsGone((boolean) variable);
        }
        else if (17 == variableId) {
            setTitleColor((int) variable);
        }
        else if (8 == variableId) {
            setLineColor((int) variable);
        }
        else if (1 == variableId) {
            setChecked((boolean) variable);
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
    public void setGoneImage(boolean GoneImage) {
        this.mGoneImage = GoneImage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setIsGone(boolean IsGone) {
        this.mIsGone = IsGone;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setTitleColor(int TitleColor) {
        this.mTitleColor = TitleColor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setLineColor(int LineColor) {
        this.mLineColor = LineColor;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Like every setter here, this stores the value, sets its bit under the lock, notifies, and
     * then requests a rebind. The switch itself changes only during executeBindings.
     */
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step lets a setter that runs mid-pass set a
        // new bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        int icon = mIcon;
        boolean goneImage = mGoneImage;
        boolean isGone = mIsGone;
        int titleColor = mTitleColor;
        int lineColor = mLineColor;
        boolean checked = mChecked;
        int goneImageViewGONEViewVISIBLE = 0;
        int isGoneViewGONEViewVISIBLE = 0;

        // A true flag becomes GONE and a false one VISIBLE. The result is used only when the same
        // mask matches further down.
        if ((dirtyFlags & 0x84L) != 0) {
                // read goneImage ? View.GONE : View.VISIBLE
                goneImageViewGONEViewVISIBLE = ((goneImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x88L) != 0) {
                // read isGone ? View.GONE : View.VISIBLE
                isGoneViewGONEViewVISIBLE = ((isGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // For example, after setChecked alone the flags are 0x40. Only the 0xc0 mask matches, so
        // only the switch is updated.
        if ((dirtyFlags & 0x81L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.imgIcon.setImageResource(icon);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.imgIcon.setVisibility(goneImageViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.viewLine.setVisibility(isGoneViewGONEViewVISIBLE);
        }
        // An unset colour writes 0, which is fully transparent.
        if ((dirtyFlags & 0x90L) != 0) {

            this.tvTitle.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.viewLine.setBackgroundColor(lineColor);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // setChecked leaves an unchanged state alone, so no listener fires for it
            this.settingSwitch.setChecked(checked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): icon
        flag 2 (0x4L): goneImage
        flag 3 (0x8L): isGone
        flag 4 (0x10L): titleColor
        flag 5 (0x20L): lineColor
        flag 6 (0x40L): checked
        flag 7 (0x80L): null
    flag mapping end*/
}
