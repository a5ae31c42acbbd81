/*
 * Binds the read-card screen. Twelve views are found by id, and the save button and root are found
 * by their binding tags. Calling setPage sets flag 0x1 and requests a rebind. executeBindings then
 * wraps the page in a reused OnClickListenerImpl and passes it to throttleClick for the button.
 * viewModel is accepted and stored, but no view reads it. The dirty flags are taken and cleared
 * under a lock, so a change made during a pass schedules another pass.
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
 * The card fields are located by id and filled by the activity; the save button calls page::onClickSave.
 */
public class ActivityReadCardBindingImpl extends ActivityReadCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids fill slots 2 to 13. Slot 1 has no id entry and is taken by the save button, which
    // mapBindings finds by its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_read_card, 2);
    sViewsWithIds.put(R.id.ll_cache, 3);
    sViewsWithIds.put(R.id.ll_card_id, 4);
    sViewsWithIds.put(R.id.ll_name, 5);
    sViewsWithIds.put(R.id.ll_time, 6);
    sViewsWithIds.put(R.id.tv_add_time, 7);
    sViewsWithIds.put(R.id.tv_read_id, 8);
    sViewsWithIds.put(R.id.tv_read_name, 9);
    sViewsWithIds.put(R.id.tv_read_size, 10);
    sViewsWithIds.put(R.id.view1, 11);
    sViewsWithIds.put(R.id.view2, 12);
    sViewsWithIds.put(R.id.view3, 13);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.Button mboundView1;
  /**
   * Kept across passes, so each new page reuses one listener object instead of allocating another.
   */
  @Nullable
  private OnClickListenerImpl mPageOnClickSaveAndroidViewViewOnClickListener;

  public ActivityReadCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots: the root, the save button and the twelve id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityReadCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.Button) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-refresh bit. It lies inside the 0x5 mask that executeBindings tests, so
      // invalidateAll alone rewires the click listener.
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
    // An id matching neither page nor viewModel returns false. A variable of the wrong type fails
    // the cast with ClassCastException.
    if (BR.page == variableId) {
      setPage((com.fenvodor.accesscard.module.activity.ReadCardActivity) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.fenvodor.accesscard.module.activityModel.ReadCardActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPage(@Nullable com.fenvodor.accesscard.module.activity.ReadCardActivity Page) {
    this.mPage = Page;
    synchronized(this) {
      // Flag 0x1 marks the click wiring as stale, so the next pass rebuilds it.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that page changed; requestRebind then schedules the pass
    // that uses the new flag.
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.fenvodor.accesscard.module.activityModel.ReadCardActivityViewModel ViewModel) {
    this.mViewModel = ViewModel;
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
      // Taking and clearing the flags under the lock means a setPage that lands during a pass sets
      // a fresh flag and leads to another pass, instead of being lost.
      mDirtyFlags = 0;
    }
    com.fenvodor.accesscard.module.activity.ReadCardActivity page = mPage;
    OnClickListenerImpl pageOnClickSaveAndroidViewViewOnClickListener = null;
    // 0x5 combines page (0x1) and the full-refresh bit (0x4). Right after construction the flags
    // are 0x4, and 0x4 & 0x5 = 0x4, which is non-zero, so the button is wired even before any page
    // is set.
    if ((dirtyFlags & 0x5L) != 0) {
      // read page::onClickSave
      if (page != null) {
        if (mPageOnClickSaveAndroidViewViewOnClickListener == null) {
          mPageOnClickSaveAndroidViewViewOnClickListener = new OnClickListenerImpl();
        }
        // setValue returns the same instance, now pointing at page.
        pageOnClickSaveAndroidViewViewOnClickListener = mPageOnClickSaveAndroidViewViewOnClickListener.setValue(page);
      }
      // When page is null, the listener variable stays null and throttleClick receives null for
      // the button.
      com.rainy.databinding.view.ViewBindingAdapter.throttleClick(this.mboundView1, pageOnClickSaveAndroidViewViewOnClickListener, (java.lang.Integer) null);
    }
  }

  /**
   * Adapts a page's onClickSave to View.OnClickListener so one instance can be retargeted from
   * pass to pass.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
    private com.fenvodor.accesscard.module.activity.ReadCardActivity value;

    public OnClickListenerImpl setValue(com.fenvodor.accesscard.module.activity.ReadCardActivity value) {
      this.value = value;
      // Returning null for a null target means no listener without a page is handed to the button.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to onClickSave of the page stored at the last pass.
      this.value.onClickSave(arg0);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): page
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
