/*
 * Binds a BusCardEntity and two listeners to the item_bus_card views. Each setter stores its
 * input, sets one bit in mDirtyFlags (0x1 long-click, 0x2 model, 0x4 click) and requests a rebind,
 * and invalidateAll sets 0x8. executeBindings snapshots and clears the bits under lock, then
 * reapplies only the views whose input bit or the 0x8 bit is set. The model's sortNum and cardType
 * go to MainAdapterKt.changeImg, sortNum goes to MainAdapterKt.changeBg on the root, and cardName
 * goes to the text. Both listeners end up on rlBusItem.
 */
package com.fenvodor.accesscard.databinding;

import com.fenvodor.accesscard.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBusCardBindingImpl extends ItemBusCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemBusCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no includes and no id-only views, slots 0 to 2 hold the root RelativeLayout, the
        // icon and the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBusCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Each view located by mapBindings has its tag reset to null after it is stored.
        this.imgIcon.setTag(null);
        this.rlBusItem.setTag(null);
        this.tvCardName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of the field with the 0x8 bit, so the first
        // executeBindings applies every input, even null ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for a known id fails its cast with
        // ClassCastException.
        if (BR.onItemLongClick == variableId) {
            setOnItemLongClick((android.view.View.OnLongClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fenvodor.accesscard.db.entity.BusCardEntity) variable);
        }
        else if (BR.onItemClick == variableId) {
            setOnItemClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnItemLongClick(@Nullable android.view.View.OnLongClickListener OnItemLongClick) {
        this.mOnItemLongClick = OnItemLongClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onItemLongClick);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.fenvodor.accesscard.db.entity.BusCardEntity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setOnItemClick(@Nullable android.view.View.OnClickListener OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onItemClick);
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
            // Clearing inside the lock means a setter that runs during this pass leaves its bit
            // set for a later rebind instead of being swallowed.
            mDirtyFlags = 0;
        }
        android.view.View.OnLongClickListener onItemLongClick = mOnItemLongClick;
        java.lang.Integer viewModelSortNum = null;
        java.lang.String viewModelCardType = null;
        com.fenvodor.accesscard.db.entity.BusCardEntity viewModel = mViewModel;
        java.lang.String viewModelCardName = null;
        android.view.View.OnClickListener onItemClick = mOnItemClick;
        int viewModelSortNumUnboxed = 0;

        // 0xa is the model bit 0x2 plus 0x8. When the model is null, all three reads stay null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (viewModel != null) {
                    // read viewModel.cardType
                    viewModelCardType = viewModel.getCardType();
                    // read viewModel.cardName
                    viewModelCardName = viewModel.getCardName();
                    // read viewModel.sortNum
                    viewModelSortNum = viewModel.getSortNum();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sortNum)
                viewModelSortNumUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortNum);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.fenvodor.accesscard.data.adapter.MainAdapterKt.changeImg(this.imgIcon, viewModelSortNumUnboxed, viewModelCardType);
            com.fenvodor.accesscard.data.adapter.MainAdapterKt.changeBg(this.rlBusItem, viewModelSortNumUnboxed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardName, viewModelCardName);
        }
        // 0x9 pairs the long-click bit with 0x8. For example, setOnItemClick alone leaves the
        // flags at 0x4, which fails this test and both 0xa tests, so only the throttleClick call
        // below runs.
        if ((dirtyFlags & 0x9L) != 0) {

            this.rlBusItem.setOnLongClickListener(onItemLongClick);
        }
        // throttleClick gets the click listener with a null Integer third argument.
        if ((dirtyFlags & 0xcL) != 0) {

            com.rainy.databinding.view.ViewBindingAdapter.throttleClick(this.rlBusItem, onItemClick, (java.lang.Integer) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onItemLongClick
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): onItemClick
        flag 3 (0x8L): null
    flag mapping end*/
}
