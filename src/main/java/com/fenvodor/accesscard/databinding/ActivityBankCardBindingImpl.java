/*
 * Concrete binding for activity_bank_card that only maps views: every named view is an id-only
 * entry in sViewsWithIds, and no expression reads the view model. Its dirty-flag handling is
 * minimal. invalidateAll sets one bit, executeBindings just clears the mask, and onFieldChange
 * never asks for a rebind.
 */
package com.fenvodor.accesscard.databinding;

import com.fenvodor.accesscard.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvodor.accesscard.R;
import com.fenvodor.accesscard.module.fragmentModel.BankViewModel;

public class ActivityBankCardBindingImpl extends ActivityBankCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers match the constructor's casts: container at 1, refresh layout at 2, list at 3,
    // with the root at 0.
    sViewsWithIds.put(R.id.appPageStateContainer, 1);
    sViewsWithIds.put(R.id.refreshLayoutView, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityBankCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the bindings array length: the root plus the three id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityBankCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
      // 0 local fields, since no LiveData or observable is ever registered.
      super(bindingComponent, root, 0
      , (FrameLayout) bindings[1]
      , (RecyclerView) bindings[3]
      , (SwipeRefreshLayout) bindings[2]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag, after which setRootTag marks the root as belonging to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies outside the view-model bit 0x1, and executeBindings tests no bit, so this only
        // keeps hasPendingBindings true until the next pass.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((BankViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the reference; executeBindings reads no field, so no dirty bit or rebind is
   * needed.
   */
  public void setViewModel(@Nullable BankViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable slots, no change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the mask is the pass's only work, and it makes hasPendingBindings return false
      // afterward.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
    flag mapping end*/
}
