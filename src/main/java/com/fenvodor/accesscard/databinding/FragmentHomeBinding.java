/*
 * Abstract binding for the home layout. It exposes the read-card button, holds two bindable
 * variables (the page fragment and its view model) and provides inflate and bind entry points that
 * all resolve to R.layout.fragment_home. Both setters are abstract so the concrete subclass
 * decides what a change triggers.
 */
package com.fenvodor.accesscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenvodor.accesscard.R;
import com.fenvodor.accesscard.module.home.HomeFragment;
import com.fenvodor.accesscard.module.home.HomeFragmentViewModel;

/**
 * Binding for the home tab: the read-card button calls page::onclickReadCard.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReadCard;

  @Bindable
  protected HomeFragment mPage;

  @Bindable
  protected HomeFragmentViewModel mViewModel;

  /**
   * Subclasses pass the button already found in the inflated tree; the field is final, so it
   * cannot be replaced later.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnReadCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReadCard = btnReadCard;
  }

  /**
   * The subclass implementation stores the page and schedules a rebind so the button's click
   * target follows it.
   */
  public abstract void setPage(@Nullable HomeFragment page);

  @Nullable
  public HomeFragment getPage() {
    // Null until setPage has been called with a page.
    return mPage;
  }

  public abstract void setViewModel(@Nullable HomeFragmentViewModel viewModel);

  @Nullable
  public HomeFragmentViewModel getViewModel() {
    // Null until setViewModel is called, or after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters and the returned root is not
    // added to it.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated layout is returned detached.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_home layout, and the cast assumes its
    // binding is of this type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
