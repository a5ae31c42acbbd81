/*
 * Applies a CardPackage and a click listener to the package row. setViewModel and setOnItemClick
 * each store their input, set one dirty bit under the binding's lock and request a rebind.
 * executeBindings then copies and clears the bits. It updates the icon and the two texts when the
 * package is new, and registers the click on the row and the button again when the listener is
 * new. A full rebind, queued by invalidateAll and by the constructor, refreshes both groups.
 */
package com.fenvodor.accesscard.databinding;

import com.fenvodor.accesscard.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvodor.accesscard.R;

/**
 * Binds the CardPackage texts and icon; the row and the add button both call onItemClick.
 */
public class ItemCardPackageBindingImpl extends ItemCardPackageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Without an id map, every view comes from its binding tag. The five slots are 0 root, 1 icon,
    // 2 name, 3 comment and 4 add button.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;

  public ItemCardPackageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemCardPackageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Tags are cleared once the views are mapped, and the invalidateAll call at the end of the
    // constructor queues the first full bind.
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.btnAddCard.setTag(null);
    this.imgPackageIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0x4, which both masks in executeBindings include, and replaces the all-ones
      // starting value.
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.fenvodor.accesscard.data.bean.CardPackage) variable);
    }
    else if (BR.onItemClick == variableId) {
      setOnItemClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.fenvodor.accesscard.data.bean.CardPackage ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is OR-ed in, so a pending listener change (0x2) stays in place for the same pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setOnItemClick(@Nullable android.view.View.OnClickListener OnItemClick) {
    this.mOnItemClick = OnItemClick;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
      // Copy and clear under the lock. A setter that races the bind sets its bit again and
      // triggers a later pass.
      mDirtyFlags = 0;
    }
    com.fenvodor.accesscard.data.bean.CardPackage viewModel = mViewModel;
    android.view.View.OnClickListener onItemClick = mOnItemClick;
    int viewModelIcon = 0;
    java.lang.String viewModelName = null;
    java.lang.String viewModelComment = null;
    // Mask 0x5 covers a new package or a full rebind. With a null package the icon stays 0 and
    // both texts are set to null, which blanks the row.
    if ((dirtyFlags & 0x5L) != 0) {
      if (viewModel != null) {
        viewModelIcon = viewModel.getIcon();
        viewModelName = viewModel.getName();
        viewModelComment = viewModel.getComment();
      }
      com.fenvodor.accesscard.util.ImageViewBindingAdapter.setSrc(this.imgPackageIcon, viewModelIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelComment);
    }
    // the row and its add button share the click; onItemClick tells them apart by id
    if ((dirtyFlags & 0x6L) != 0) {
      // Both views get the same listener, including null, through throttleClick with a null third
      // argument. This block runs only when bit 0x2 or 0x4 is set.
      com.rainy.databinding.view.ViewBindingAdapter.throttleClick(this.btnAddCard, onItemClick, (java.lang.Integer) null);
      com.rainy.databinding.view.ViewBindingAdapter.throttleClick(this.mboundView0, onItemClick, (java.lang.Integer) null);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): onItemClick
      flag 2 (0x4L): null
  flag mapping end*/
}
