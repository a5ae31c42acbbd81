/*
 * Binds a CardInfoEntity and two listeners to the item_bank_card views. Each setter stores its
 * input, sets its own bit in mDirtyFlags (0x1 long-click, 0x2 model, 0x4 click) and requests a
 * rebind, while invalidateAll sets 0x8. executeBindings takes and clears the bits under lock, then
 * tests masks that each pair one input bit with 0x8. Only views fed by a changed input are
 * touched: the model drives the icon and two texts, the click listener drives btnCopy, and the
 * long-click listener drives rlItem.
 */
package com.fenvodor.accesscard.databinding;

import com.fenvodor.accesscard.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvodor.accesscard.R;

public class ItemBankCardBindingImpl extends ItemBankCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // llCardInfo has no binding expression, so it is found by its id and placed in slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_card_info, 5);
    }

    public ItemBankCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 4 hold the root RelativeLayout, the icon, the name text, the number text and
        // the copy button; slot 5 is llCardInfo from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBankCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // llCardInfo is left out here because it was found by id rather than by a tag.
        this.btnCopy.setTag(null);
        this.imgIcon.setTag(null);
        this.rlItem.setTag(null);
        this.tvCardName.setTag(null);
        this.tvCardNum.setTag(null);
        setRootTag(root);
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
        // Unknown ids fall through to false. A value of the wrong type for a known id throws
        // ClassCastException in its cast.
        if (BR.onItemLongClick == variableId) {
            setOnItemLongClick((android.view.View.OnLongClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fenvodor.accesscard.db.entity.CardInfoEntity) variable);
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
    public void setViewModel(@Nullable com.fenvodor.accesscard.db.entity.CardInfoEntity ViewModel) {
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
            // Clearing inside the lock lets a setter that runs during this pass leave its bit for
            // the next rebind.
            mDirtyFlags = 0;
        }
        android.view.View.OnLongClickListener onItemLongClick = mOnItemLongClick;
        java.lang.Integer viewModelImgId = null;
        com.fenvodor.accesscard.db.entity.CardInfoEntity viewModel = mViewModel;
        java.lang.String viewModelCardName = null;
        android.view.View.OnClickListener onItemClick = mOnItemClick;
        java.lang.String viewModelCardNum = null;
        int viewModelImgIdUnboxed = 0;

        // 0xa is the model bit 0x2 plus the invalidateAll bit 0x8. For example, after setViewModel
        // alone the flags are 0x2, which passes this test and the later 0xa test but fails 0xc and
        // 0x9, so only the icon and the two texts are refreshed.
        if ((dirtyFlags & 0xaL) != 0) {



                if (viewModel != null) {
                    // read viewModel.cardName
                    viewModelCardName = viewModel.getCardName();
                    // read viewModel.cardNum
                    viewModelCardNum = viewModel.getCardNum();
                    // read viewModel.imgId
                    viewModelImgId = viewModel.getImgId();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.imgId)
                viewModelImgIdUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelImgId);
        }
        // 0xc pairs the click bit 0x4 with 0x8, so a new click listener rebinds only btnCopy; the
        // listener is passed with a null Integer third argument.
        if ((dirtyFlags & 0xcL) != 0) {

            com.rainy.databinding.view.ViewBindingAdapter.throttleClick(this.btnCopy, onItemClick, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.fenvodor.accesscard.util.ImageViewBindingAdapter.setSrc(this.imgIcon, viewModelImgIdUnboxed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardName, viewModelCardName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardNum, viewModelCardNum);
        }
        // 0x9 pairs the long-click bit 0x1 with 0x8. A null listener removes any earlier
        // long-click handling from rlItem.
        if ((dirtyFlags & 0x9L) != 0) {

            this.rlItem.setOnLongClickListener(onItemLongClick);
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
