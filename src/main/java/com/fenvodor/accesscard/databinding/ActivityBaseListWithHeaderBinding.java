/*
 * Gives typed access to the views of activity_base_list_with_header: an app bar, a collapsing
 * toolbar, a swipe refresh layout and a recycler list. Unlike the other bindings here it declares
 * no bindable variables, so callers use it only to reach views. The inflate and bind factories
 * resolve the concrete class from the layout id through ViewDataBinding.
 */
package com.fenvodor.accesscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenvodor.accesscard.R;

public abstract class ActivityBaseListWithHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayoutView;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Stores each view once; the fields are final, so a binding instance never switches to other
   * views.
   */
  protected ActivityBaseListWithHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayoutView, CollapsingToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.refreshLayoutView = refreshLayoutView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityBaseListWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, as every non-deprecated overload here does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseListWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding class to create for the inflated tree.
    return ViewDataBinding.<ActivityBaseListWithHeaderBinding>inflateInternal(inflater, R.layout.activity_base_list_with_header, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseListWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseListWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root itself.
    return ViewDataBinding.<ActivityBaseListWithHeaderBinding>inflateInternal(inflater, R.layout.activity_base_list_with_header, null, false, component);
  }

  public static ActivityBaseListWithHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseListWithHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from activity_base_list_with_header, because bind looks up
    // the binding by that layout id.
    return (ActivityBaseListWithHeaderBinding)bind(component, view, R.layout.activity_base_list_with_header);
  }
}
