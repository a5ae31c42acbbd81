/*
 * Gives typed access to the card-package fragment's state container, native ad view, list and
 * refresh wrapper, and holds the CardPackageFragmentViewModel set on it. The inflate overloads
 * build fragment_card_package together with its binding, and bind attaches a binding to a view
 * already inflated from that layout. The concrete binding stores the model that getViewModel
 * returns.
 */
package com.fenvodor.accesscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.anythink.nativead.api.ATNativeAdView;
import com.fenvodor.accesscard.R;
import com.fenvodor.accesscard.module.cardPackage.CardPackageFragmentViewModel;

/**
 * Binding for fragment_card_package: a page-state container, a refresh wrapper and a list, with the native ad container above them.
 */
public abstract class FragmentCardPackageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout appPageStateContainer;

  /**
   * Typed as ATNativeAdView, so the layout's flContent element must be that class, or the cast
   * fails when the binding is built.
   */
  @NonNull
  public final ATNativeAdView flContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayoutView;

  /**
   * Bindable for layout expressions; null until setViewModel runs.
   */
  @Bindable
  protected CardPackageFragmentViewModel mViewModel;

  protected FragmentCardPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appPageStateContainer,
      ATNativeAdView flContent,
      RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayoutView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appPageStateContainer = appPageStateContainer;
    this.flContent = flContent;
    this.recyclerView = recyclerView;
    this.refreshLayoutView = refreshLayoutView;
  }

  public abstract void setViewModel(@Nullable CardPackageFragmentViewModel viewModel);

  @Nullable
  public CardPackageFragmentViewModel getViewModel() {
    // May return null if no model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentCardPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the view to root, and false uses root only
    // for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardPackageBinding>inflateInternal(inflater, R.layout.fragment_card_package, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root's layout attributes are not applied against a container until the view
    // is added.
    return ViewDataBinding.<FragmentCardPackageBinding>inflateInternal(inflater, R.layout.fragment_card_package, null, false, component);
  }

  public static FragmentCardPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from fragment_card_package, because the cast relies on it.
    return (FragmentCardPackageBinding)bind(component, view, R.layout.fragment_card_package);
  }
}
