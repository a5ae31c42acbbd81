/*
 * Concrete binding for the home layout that connects the read-card button's click to the page
 * object. setPage stores the page, raises flag 0x1 and requests a rebind. executeBindings then
 * checks the page and full-rebind bits; when either is set, it gives the button a reused listener
 * that forwards clicks to the page, or a null listener if there is no page. setViewModel only
 * stores its value and raises no flag.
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
 * Binds the read-card button to the page's onclickReadCard, with a throttled click.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Null because no view here needs an ID entry; the button still reaches slot 1 through
   * mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private OnClickListenerImpl mPageOnclickReadCardAndroidViewViewOnClickListener;

  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root LinearLayout at 0 and the button at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags on the root and the button once mapBindings has used them to locate the
    // views.
    this.mboundView0.setTag(null);
    this.btnReadCard.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-rebind bit. It passes the 0x5 mask in executeBindings, so the first pass
      // installs the click listener.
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
    // page is checked before viewModel. An unknown ID returns false and stores nothing, and a
    // wrong type fails its cast.
    if (BR.page == variableId) {
      setPage((com.fenvodor.accesscard.module.home.HomeFragment) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.fenvodor.accesscard.module.home.HomeFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPage(@Nullable com.fenvodor.accesscard.module.home.HomeFragment Page) {
    this.mPage = Page;
    synchronized(this) {
      // The flag is raised before the rebind request so the scheduled pass sees the page change.
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change observers of this binding that page changed, before the views are
    // rebound.
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.fenvodor.accesscard.module.home.HomeFragmentViewModel ViewModel) {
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
      mDirtyFlags = 0;
    }
    // The page is read once into a local, so this whole pass works with one page even if setPage
    // runs meanwhile.
    com.fenvodor.accesscard.module.home.HomeFragment page = mPage;
    OnClickListenerImpl pageOnclickReadCardAndroidViewViewOnClickListener = null;
    // 0x5 combines the page bit 0x1 and the full-rebind bit 0x4. For example, after setPage the
    // flags are 0x1, and 0x1 & 0x5 = 0x1 is nonzero, so the listener is rebound; the view-model
    // bit 0x2 alone would not pass.
    if ((dirtyFlags & 0x5L) != 0) {
      // read page::onclickReadCard
      if (page != null) {
        if (mPageOnclickReadCardAndroidViewViewOnClickListener == null) {
          mPageOnclickReadCardAndroidViewViewOnClickListener = new OnClickListenerImpl();
        }
        // page is non-null here, so setValue returns the listener itself.
        pageOnclickReadCardAndroidViewViewOnClickListener = mPageOnclickReadCardAndroidViewViewOnClickListener.setValue(page);
      }
      // If page was null, the local is still null and throttleClick receives a null listener. The
      // Integer argument is also passed as null.
      com.rainy.databinding.view.ViewBindingAdapter.throttleClick(this.btnReadCard, pageOnclickReadCardAndroidViewViewOnClickListener, (java.lang.Integer) null);
    }
  }

  /**
   * Holds the current page and forwards the button's clicks to its onclickReadCard method.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
    private com.fenvodor.accesscard.module.home.HomeFragment value;

    public OnClickListenerImpl setValue(com.fenvodor.accesscard.module.home.HomeFragment value) {
      this.value = value;
      // Returning null for a null page lets the caller pass the result straight on as "no
      // listener".
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // value is non-null whenever this listener was handed to the button, because setValue
      // returns null otherwise.
      this.value.onclickReadCard(arg0);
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
