/*
 * Binds one history row: a CardHistoryEntity supplies the icon and the read time, and an
 * OnClickListener is attached to the delete icon. Each setter stores its value, marks its own
 * dirty bit and requests a rebind. executeBindings later reads those bits and updates only the
 * views whose inputs changed. mDirtyFlags is the shared state, guarded by synchronizing on the
 * binding.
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
 * Binds the read icon and time of a CardHistoryEntity; the delete icon calls onImgClick.
 */
public class ItemCardHistoryBindingImpl extends ItemCardHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id map, all four views are found through their binding tags, which the constructor
    // then clears.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ItemCardHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots are 0 root, 1 icon, 2 read-time text and 3 delete icon; the parent class holds the
    // delete icon as imgDeleteHistory.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemCardHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.imgDeleteHistory.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 marks a full rebind and is included in both masks in executeBindings, so every
      // view is refreshed.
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
      setViewModel((com.fenvodor.accesscard.db.entity.CardHistoryEntity) variable);
    }
    else if (BR.onImgClick == variableId) {
      setOnImgClick((android.view.View.OnClickListener) variable);
    }
    else {
      // An unknown id leaves the binding unchanged and yields false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.fenvodor.accesscard.db.entity.CardHistoryEntity ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setOnImgClick(@Nullable android.view.View.OnClickListener OnImgClick) {
    this.mOnImgClick = OnImgClick;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onImgClick);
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
      // Flags are copied and cleared under the lock, so a setter that runs during the bind sets
      // its bit again and queues another pass instead of being lost.
      mDirtyFlags = 0;
    }
    com.fenvodor.accesscard.db.entity.CardHistoryEntity viewModel = mViewModel;
    android.view.View.OnClickListener onImgClick = mOnImgClick;
    java.lang.Integer viewModelCardIcon = null;
    java.lang.String viewModelReadTime = null;
    // Mask 0x5 runs this block when the entity or a full rebind is pending. For example, calling
    // setOnImgClick alone sets only 0x2 and leaves the icon and text untouched.
    if ((dirtyFlags & 0x5L) != 0) {
      if (viewModel != null) {
        viewModelCardIcon = viewModel.getCardIcon();
        viewModelReadTime = viewModel.getReadTime();
      }
      // safeUnbox turns a null entity or a null cardIcon into 0, and the text is then set to null.
      com.fenvodor.accesscard.util.ImageViewBindingAdapter.setSrc(this.mboundView1, androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardIcon));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelReadTime);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Mask 0x6 runs this only for a new listener or a full rebind. The listener may be null, and
      // the third argument passed is null.
      com.rainy.databinding.view.ViewBindingAdapter.throttleClick(this.imgDeleteHistory, onImgClick, (java.lang.Integer) null);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): onImgClick
      flag 2 (0x4L): null
  flag mapping end*/
}
