/*
 * Binds a UseCardViewModel to the fragment_use_card views. The model's sortNum and type go to
 * MainAdapterKt.changeImg on the icon, sortNum goes to MainAdapterKt.changeBg on the background
 * layout, and name goes to the text view. setViewModel records a dirty bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the bits under the object lock and
 * reapplies the view values when a relevant bit is set. The constructor ends with invalidateAll,
 * so the first pass runs even before a model is assigned.
 */
package com.fenvodor.accesscard.databinding;

import com.fenvodor.accesscard.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvodor.accesscard.data.adapter.MainAdapterKt;

public class FragmentUseCardBindingImpl extends FragmentUseCardBinding  {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentUseCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for 4 bound views. With no includes and no id-only views,
        // slots 0 to 3 hold the root, the background layout, the icon and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUseCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Once the located views are stored in fields, their tags are reset to null.
        this.imgUseIcon.setTag(null);
        this.llUseBg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and replaces that
        // value with the 0x2 bit alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvodor.accesscard.module.fragmentModel.UseCardViewModel) variable);
        }
        else {
            // Unknown ids return false, which tells the caller this layout has no such variable. A
            // viewModel value of the wrong type throws ClassCastException in the cast above.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvodor.accesscard.module.fragmentModel.UseCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the bits are cleared under the same lock, a setter that runs during this
            // pass sets a fresh bit and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelSortNum = null;
        int viewModelSortNumUnboxed = 0;
        java.lang.String viewModelName = null;
        java.lang.String viewModelType = null;
        com.fenvodor.accesscard.module.fragmentModel.UseCardViewModel viewModel = mViewModel;

        // 0x3 covers both the viewModel bit and the invalidateAll bit, so either a new model or a
        // full invalidation rereads all three properties.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.sortNum
                    viewModelSortNum = viewModel.getSortNum();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.type
                    viewModelType = viewModel.getType();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sortNum)
                viewModelSortNumUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortNum);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            MainAdapterKt.changeImg(this.imgUseIcon, viewModelSortNumUnboxed, viewModelType);
            MainAdapterKt.changeBg(this.llUseBg, viewModelSortNumUnboxed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
