/*
 * Concrete binding for the mine layout. It locates the root, four TextView rows and the ad view,
 * then wires each row's click to a different method on the page object. setPage stores the page,
 * raises flag 0x1 and requests a rebind. executeBindings then rebinds all four rows together, each
 * through its own reused forwarding listener, whenever the page bit or the full-rebind bit 0x4 is
 * set. The view model is only stored.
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
 * Binds each row to its page handler (feedback, agreement, privacy, contact) with a throttled click.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Holds an ID entry only for the ad view.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ad view takes slot 5, after the root at 0 and the four rows at 1 to 4, which mapBindings
    // finds without ID entries.
    sViewsWithIds.put(R.id.flContent, 5);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  /**
   * Listener for row 1. Like the three below, it is created on the first bind that has a page and
   * then reused, with only its page replaced.
   */
  @Nullable
  private OnClickListenerImpl mPageOnClickFeedBackAndroidViewViewOnClickListener;
  /**
   * Listener for row 2.
   */
  @Nullable
  private OnClickListenerImpl1 mPageOnClickUSerAndroidViewViewOnClickListener;
  /**
   * Listener for row 3.
   */
  @Nullable
  private OnClickListenerImpl2 mPageOnClickPrivacyAndroidViewViewOnClickListener;
  /**
   * Listener for row 4.
   */
  @Nullable
  private OnClickListenerImpl3 mPageOnClickContactAndroidViewViewOnClickListener;

  public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots are filled: the root, four rows and the ad view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the ad view goes to the base class; the root and the rows stay private to this class.
    super(bindingComponent, root, 0
        , (com.anythink.nativead.api.ATNativeAdView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Each located view's tag is cleared after mapBindings has used it to find the view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Schedules the first pass; invalidateAll's 0x4 bit passes the 0x5 mask, so all four rows get
    // listeners, null ones if no page is set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, replacing all earlier bits with the full-rebind bit. It is
      // nonzero, so hasPendingBindings stays true until the pass runs.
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
    // page is tested before viewModel. Other IDs return false with no change, and a wrongly typed
    // value fails its cast.
    if (BR.page == variableId) {
      setPage((com.fenvodor.accesscard.module.mine.MineFragment) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.fenvodor.accesscard.module.mine.MineFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPage(@Nullable com.fenvodor.accesscard.module.mine.MineFragment Page) {
    this.mPage = Page;
    synchronized(this) {
      // Raised before the rebind request so the scheduled pass sees the page bit.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property-change observers of this binding that page has changed.
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.fenvodor.accesscard.module.mine.MineFragmentViewModel ViewModel) {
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
      // The flags are copied and zeroed under the lock, so a setPage arriving after this point
      // raises a bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The page is read once into a local so all four rows bind to the same page during this pass.
    com.fenvodor.accesscard.module.mine.MineFragment page = mPage;
    OnClickListenerImpl pageOnClickFeedBackAndroidViewViewOnClickListener = null;
    // Mask 0x5 is the page bit 0x1 plus the full-rebind bit 0x4. For example, flags 0x2 alone give
    // 0x2 & 0x5 = 0, so the rows are skipped, while 0x1 or 0x4 rebinds them.
    if ((dirtyFlags & 0x5L) != 0) {
      // read page::onClickFeedBack
      if (page != null) {
        if (mPageOnClickFeedBackAndroidViewViewOnClickListener == null) {
          mPageOnClickFeedBackAndroidViewViewOnClickListener = new OnClickListenerImpl();
        }
        // page is non-null, so setValue returns the listener itself.
        pageOnClickFeedBackAndroidViewViewOnClickListener = mPageOnClickFeedBackAndroidViewViewOnClickListener.setValue(page);
      }
      // Row 1 forwards to onClickFeedBack. With a null page, throttleClick receives a null
      // listener and a null Integer.
      com.rainy.databinding.view.ViewBindingAdapter.throttleClick(this.mboundView1, pageOnClickFeedBackAndroidViewViewOnClickListener, (java.lang.Integer) null);
    }
    OnClickListenerImpl1 pageOnClickUSerAndroidViewViewOnClickListener = null;
    // The same mask is tested for each row, so all four rows are rebound together or none are.
    if ((dirtyFlags & 0x5L) != 0) {
      // read page::onClickUSer
      if (page != null) {
        if (mPageOnClickUSerAndroidViewViewOnClickListener == null) {
          mPageOnClickUSerAndroidViewViewOnClickListener = new OnClickListenerImpl1();
        }
        // Non-null page, so the reused listener itself is returned.
        pageOnClickUSerAndroidViewViewOnClickListener = mPageOnClickUSerAndroidViewViewOnClickListener.setValue(page);
      }
      // Row 2 forwards to onClickUSer, or gets a null listener when there is no page.
      com.rainy.databinding.view.ViewBindingAdapter.throttleClick(this.mboundView2, pageOnClickUSerAndroidViewViewOnClickListener, (java.lang.Integer) null);
    }
    OnClickListenerImpl2 pageOnClickPrivacyAndroidViewViewOnClickListener = null;
    // Same page and full-rebind test as for the other rows.
    if ((dirtyFlags & 0x5L) != 0) {
      // read page::onClickPrivacy
      if (page != null) {
        if (mPageOnClickPrivacyAndroidViewViewOnClickListener == null) {
          mPageOnClickPrivacyAndroidViewViewOnClickListener = new OnClickListenerImpl2();
        }
        // The listener's page is replaced and the listener itself comes back.
        pageOnClickPrivacyAndroidViewViewOnClickListener = mPageOnClickPrivacyAndroidViewViewOnClickListener.setValue(page);
      }
      // Row 3 forwards to onClickPrivacy, or gets a null listener when there is no page.
      com.rainy.databinding.view.ViewBindingAdapter.throttleClick(this.mboundView3, pageOnClickPrivacyAndroidViewViewOnClickListener, (java.lang.Integer) null);
    }
    OnClickListenerImpl3 pageOnClickContactAndroidViewViewOnClickListener = null;
    // The last row uses the same mask, keeping it in step with the others.
    if ((dirtyFlags & 0x5L) != 0) {
      // read page::onClickContact
      if (page != null) {
        if (mPageOnClickContactAndroidViewViewOnClickListener == null) {
          mPageOnClickContactAndroidViewViewOnClickListener = new OnClickListenerImpl3();
        }
        // With a non-null page this returns the same listener instance.
        pageOnClickContactAndroidViewViewOnClickListener = mPageOnClickContactAndroidViewViewOnClickListener.setValue(page);
      }
      // Row 4 forwards to onClickContact, or gets a null listener when there is no page.
      com.rainy.databinding.view.ViewBindingAdapter.throttleClick(this.mboundView4, pageOnClickContactAndroidViewViewOnClickListener, (java.lang.Integer) null);
    }
  }

  /**
   * Forwards row 1's clicks to the page. Each row has its own class because each calls a different
   * page method.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
    private com.fenvodor.accesscard.module.mine.MineFragment value;

    public OnClickListenerImpl setValue(com.fenvodor.accesscard.module.mine.MineFragment value) {
      this.value = value;
      // Returns null for a null page so the caller passes "no listener" on unchanged.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // value is non-null whenever this listener was handed to a view, since setValue returns null
      // otherwise.
      this.value.onClickFeedBack(arg0);
    }
  }

  /**
   * Forwards row 2's clicks to the page's onClickUSer.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
    private com.fenvodor.accesscard.module.mine.MineFragment value;

    public OnClickListenerImpl1 setValue(com.fenvodor.accesscard.module.mine.MineFragment value) {
      this.value = value;
      // A null page yields null, meaning no listener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickUSer(arg0);
    }
  }

  /**
   * Forwards row 3's clicks to the page's onClickPrivacy.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
    private com.fenvodor.accesscard.module.mine.MineFragment value;

    public OnClickListenerImpl2 setValue(com.fenvodor.accesscard.module.mine.MineFragment value) {
      this.value = value;
      // A null page yields null, meaning no listener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickPrivacy(arg0);
    }
  }

  /**
   * Forwards row 4's clicks to the page's onClickContact.
   */
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
    private com.fenvodor.accesscard.module.mine.MineFragment value;

    public OnClickListenerImpl3 setValue(com.fenvodor.accesscard.module.mine.MineFragment value) {
      this.value = value;
      // A null page yields null, meaning no listener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickContact(arg0);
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
