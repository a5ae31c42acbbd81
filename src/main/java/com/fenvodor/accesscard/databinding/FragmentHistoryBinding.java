/*
 * Abstract binding for the history layout. It exposes the page-state container, list and refresh
 * wrapper as final fields and keeps a bindable history view model. Every inflate and bind overload
 * ends in the ViewDataBinding helpers with R.layout.fragment_history. The shorter overloads fill
 * in DataBindingUtil's default component.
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
import com.fenvodor.accesscard.module.history.HistoryFragmentViewModel;

/**
 * Binding for fragment_history: a page-state container, a refresh wrapper and a list.
 */
public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout appPageStateContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayoutView;

  @Bindable
  protected HistoryFragmentViewModel mViewModel;

  /**
   * Only subclasses construct this, passing views already located in the inflated tree. Being
   * final, the view fields cannot change afterwards.
   */
  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appPageStateContainer,
      RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayoutView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appPageStateContainer = appPageStateContainer;
    this.recyclerView = recyclerView;
    this.refreshLayoutView = refreshLayoutView;
  }

  /**
   * Left to the concrete subclass, which keeps the value for getViewModel.
   */
  public abstract void setViewModel(@Nullable HistoryFragmentViewModel viewModel);

  @Nullable
  public HistoryFragmentViewModel getViewModel() {
    // Returns null before any setViewModel call or after one with null.
    return mViewModel;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root lends only its layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the result is not attached anywhere.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, null, false, component);
  }

  public static FragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated fragment_history layout; the cast relies on the binding
    // found for it being this type.
    return (FragmentHistoryBinding)bind(component, view, R.layout.fragment_history);
  }
}
