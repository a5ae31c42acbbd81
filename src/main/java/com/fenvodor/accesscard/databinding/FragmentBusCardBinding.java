/*
 * Gives typed access to the bus-card fragment's state container, refresh wrapper and list, and
 * holds the BusViewModel set on it. The inflate overloads build fragment_bus_card together with
 * its binding, and bind attaches a binding to a view already inflated from that layout.
 * setViewModel is left to the concrete binding, which stores the model that getViewModel returns.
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
import com.fenvodor.accesscard.R;
import com.fenvodor.accesscard.module.fragmentModel.BusViewModel;

/**
 * Binding for fragment_bus_card: a page-state container, a refresh wrapper and a list.
 */
public abstract class FragmentBusCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout appPageStateContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayoutView;

  /**
   * Marked bindable so layout expressions can observe it; it is null until setViewModel is called.
   */
  @Bindable
  protected BusViewModel mViewModel;

  protected FragmentBusCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appPageStateContainer,
      RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayoutView) {
    // The views arrive already cast by the concrete binding, in the same order as these
    // parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.appPageStateContainer = appPageStateContainer;
    this.recyclerView = recyclerView;
    this.refreshLayoutView = refreshLayoutView;
  }

  public abstract void setViewModel(@Nullable BusViewModel viewModel);

  @Nullable
  public BusViewModel getViewModel() {
    // Returns whatever was last set, possibly null.
    return mViewModel;
  }

  @NonNull
  public static FragmentBusCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true the view joins root;
    // otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBusCardBinding>inflateInternal(inflater, R.layout.fragment_bus_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root's layout attributes are not applied until the caller adds the
    // view.
    return ViewDataBinding.<FragmentBusCardBinding>inflateInternal(inflater, R.layout.fragment_bus_card, null, false, component);
  }

  public static FragmentBusCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from fragment_bus_card, because the cast depends on it.
    return (FragmentBusCardBinding)bind(component, view, R.layout.fragment_bus_card);
  }
}
