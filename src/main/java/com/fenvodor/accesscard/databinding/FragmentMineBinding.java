/*
 * Abstract binding for the mine layout. It exposes the native ad view as a final field and holds
 * two bindable variables, the page fragment and its view model. All inflate and bind overloads
 * resolve to R.layout.fragment_mine, and the shorter ones fill in DataBindingUtil's default
 * component. The concrete subclass implements both setters.
 */
package com.fenvodor.accesscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.anythink.nativead.api.ATNativeAdView;
import com.fenvodor.accesscard.R;
import com.fenvodor.accesscard.module.mine.MineFragment;
import com.fenvodor.accesscard.module.mine.MineFragmentViewModel;

/**
 * Binding for the mine tab: four rows that call the page's handlers, and the native ad container.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ATNativeAdView flContent;

  @Bindable
  protected MineFragment mPage;

  @Bindable
  protected MineFragmentViewModel mViewModel;

  /**
   * Only the ad view is passed to this class; subclasses receive it already located in the
   * inflated tree.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ATNativeAdView flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
  }

  /**
   * The subclass stores the page and rebinds the rows so their clicks reach it.
   */
  public abstract void setPage(@Nullable MineFragment page);

  @Nullable
  public MineFragment getPage() {
    // Null until setPage is called with a page.
    return mPage;
  }

  public abstract void setViewModel(@Nullable MineFragmentViewModel viewModel);

  @Nullable
  public MineFragmentViewModel getViewModel() {
    // Null until setViewModel is called, or after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root supplies only layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated fragment_mine layout, and the cast relies on its binding
    // being this type.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
