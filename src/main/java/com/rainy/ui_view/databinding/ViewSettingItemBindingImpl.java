/*
 * Binds the setting row with dirty bits. Each setter stores its value, sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears all the bits under the object's
 * lock, then writes only the views whose bits are set. Bit 0x200 marks a full refresh:
 * invalidateAll sets it alone, and every mask in executeBindings includes it, so the first pass
 * writes every view. setVariable routes numeric variable ids to the typed setters.
 */
package com.rainy.ui_view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Applies the setting row's texts, colours, icon and visibility flags to view_setting_item.
 */
public class ViewSettingItemBindingImpl extends ViewSettingItemBinding  {

    /**
     * Both are null because the layout includes no other binding layouts and no extra views are
     * looked up by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewSettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array, and the private constructor below depends on its
        // index order: the title is slot 2, the right arrow slot 3, the detail slot 4 and the line
        // slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewSettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Drops the binding tags that mapBindings used to locate these views.
        this.cl.setTag(null);
        this.imgIcon.setTag(null);
        this.imgRight.setTag(null);
        this.tvDetail.setTag(null);
        this.tvTitle.setTag(null);
        this.viewLine.setTag(null);
        // Links the root view to this binding so the binding can be found again from that view.
        setRootTag(root);
        // Schedules the first full pass so that every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-refresh bit alone already selects
                // every view in executeBindings.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings takes the flags, and any setter call after that
            // makes it true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged, for example 16 for
        // the title. Int and boolean values are unboxed, so a null or wrongly typed value for
        // those ids throws. An unknown id returns false and changes nothing.
        if (16 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setDetail((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setIcon((int) variable);
        }
        else if (7 == variableId) {
            setIsGone((boolean) variable);
        }
        else if (4 == variableId) {
            setGoneImage((boolean) variable);
        }
        else if (5 == variableId) {
            setGoneRight((boolean) variable);
        }
        else if (17 == variableId) {
            setTitleColor((int) variable);
        }
        else if (2 == variableId) {
            setDescColor((int) variable);
        }
        else if (8 == variableId) {
            setLineColor((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify
     * observers, then request a rebind. The views change only when executeBindings runs.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setDetail(@Nullable java.lang.String Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setIcon(int Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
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
    public void setGoneImage(boolean GoneImage) {
        this.mGoneImage = GoneImage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setGoneRight(boolean GoneRight) {
        this.mGoneRight = GoneRight;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setTitleColor(int TitleColor) {
        this.mTitleColor = TitleColor;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setDescColor(int DescColor) {
        this.mDescColor = DescColor;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setLineColor(int LineColor) {
        this.mLineColor = LineColor;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are taken, and setters store before flagging, so a
        // value whose bit was taken is always visible here.
        java.lang.String title = mTitle;
        java.lang.String detail = mDetail;
        int icon = mIcon;
        boolean isGone = mIsGone;
        boolean goneImage = mGoneImage;
        boolean goneRight = mGoneRight;
        int titleColor = mTitleColor;
        int descColor = mDescColor;
        int lineColor = mLineColor;
        int isGoneViewGONEViewVISIBLE = 0;
        int goneImageViewGONEViewVISIBLE = 0;
        int goneRightViewGONEViewVISIBLE = 0;

        // A true flag maps to GONE and a false one to VISIBLE. The int stays 0 only when both its
        // own bit and the full-refresh bit are clear, and in that case it is never applied.
        if ((dirtyFlags & 0x208L) != 0) {
                // read isGone ? View.GONE : View.VISIBLE
                isGoneViewGONEViewVISIBLE = ((isGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x210L) != 0) {
                // read goneImage ? View.GONE : View.VISIBLE
                goneImageViewGONEViewVISIBLE = ((goneImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x220L) != 0) {
                // read goneRight ? View.GONE : View.VISIBLE
                goneRightViewGONEViewVISIBLE = ((goneRight) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // For example, after setTitle alone the flags are 0x1. That hits only the 0x201 mask, so
        // only the title text is rewritten.
        if ((dirtyFlags & 0x201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetail, detail);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            this.imgIcon.setImageResource(icon);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            this.viewLine.setVisibility(isGoneViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            this.imgIcon.setVisibility(goneImageViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            this.imgRight.setVisibility(goneRightViewGONEViewVISIBLE);
        }
        // The colours go straight to setTextColor and setBackgroundColor as ARGB ints, so an unset
        // colour of 0 paints fully transparent.
        if ((dirtyFlags & 0x240L) != 0) {

            this.tvTitle.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            this.tvDetail.setTextColor(descColor);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            this.viewLine.setBackgroundColor(lineColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): detail
        flag 2 (0x4L): icon
        flag 3 (0x8L): isGone
        flag 4 (0x10L): goneImage
        flag 5 (0x20L): goneRight
        flag 6 (0x40L): titleColor
        flag 7 (0x80L): descColor
        flag 8 (0x100L): lineColor
        flag 9 (0x200L): null
    flag mapping end*/
}
