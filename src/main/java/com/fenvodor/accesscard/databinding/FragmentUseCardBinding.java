/*
 * Declares the typed view handle for R.layout.fragment_use_card: the icon ImageView and background
 * LinearLayout as final fields, plus a bindable UseCardViewModel that a subclass stores and
 * renders. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * the bind overloads wrap a view that is already inflated. The non-deprecated forms fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenvodor.accesscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvodor.accesscard.R;
import com.fenvodor.accesscard.module.fragmentModel.UseCardViewModel;

public abstract class FragmentUseCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgUseIcon;

  @NonNull
  public final LinearLayout llUseBg;

  @Bindable
  protected UseCardViewModel mViewModel;

  protected FragmentUseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgUseIcon, LinearLayout llUseBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgUseIcon = imgUseIcon;
    this.llUseBg = llUseBg;
  }

  public abstract void setViewModel(@Nullable UseCardViewModel viewModel);

  @Nullable
  public UseCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUseCardBinding>inflateInternal(inflater, R.layout.fragment_use_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentUseCardBinding>inflateInternal(inflater, R.layout.fragment_use_card, null, false, component);
  }

  public static FragmentUseCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUseCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_use_card.
    return (FragmentUseCardBinding)bind(component, view, R.layout.fragment_use_card);
  }
}
