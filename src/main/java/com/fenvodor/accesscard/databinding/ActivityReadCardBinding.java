/*
 * Declares typed references for the activity_read_card layout: an image, four linear layouts, four
 * text views and three plain views. It also declares two bindable variables, a ReadCardActivity
 * page and a ReadCardActivityViewModel. The getters just read the protected fields, and the
 * setters are abstract. Static inflate and bind methods resolve the concrete class through
 * ViewDataBinding from the layout id, with the default component unless one is passed.
 */
package com.fenvodor.accesscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvodor.accesscard.R;
import com.fenvodor.accesscard.module.activity.ReadCardActivity;
import com.fenvodor.accesscard.module.activityModel.ReadCardActivityViewModel;

public abstract class ActivityReadCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgReadCard;

  @NonNull
  public final LinearLayout llCache;

  @NonNull
  public final LinearLayout llCardId;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvReadId;

  @NonNull
  public final TextView tvReadName;

  @NonNull
  public final TextView tvReadSize;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Protected so a subclass setter can write it directly.
   */
  @Bindable
  protected ReadCardActivity mPage;

  @Bindable
  protected ReadCardActivityViewModel mViewModel;

  /**
   * Twelve view arguments follow the local field count, each assigned to its matching final field.
   */
  protected ActivityReadCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgReadCard, LinearLayout llCache, LinearLayout llCardId, LinearLayout llName,
      LinearLayout llTime, TextView tvAddTime, TextView tvReadId, TextView tvReadName,
      TextView tvReadSize, View view1, View view2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgReadCard = imgReadCard;
    this.llCache = llCache;
    this.llCardId = llCardId;
    this.llName = llName;
    this.llTime = llTime;
    this.tvAddTime = tvAddTime;
    this.tvReadId = tvReadId;
    this.tvReadName = tvReadName;
    this.tvReadSize = tvReadSize;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  public abstract void setPage(@Nullable ReadCardActivity page);

  @Nullable
  public ReadCardActivity getPage() {
    // Returns the last page stored in mPage, or null if none has been set.
    return mPage;
  }

  public abstract void setViewModel(@Nullable ReadCardActivityViewModel viewModel);

  @Nullable
  public ReadCardActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReadCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this and the four-argument path inflate the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_read_card under the given parent, adding the root to it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityReadCardBinding>inflateInternal(inflater, R.layout.activity_read_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root has no container yet.
    return ViewDataBinding.<ActivityReadCardBinding>inflateInternal(inflater, R.layout.activity_read_card, null, false, component);
  }

  public static ActivityReadCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_read_card, since the layout id selects
    // the binding class.
    return (ActivityReadCardBinding)bind(component, view, R.layout.activity_read_card);
  }
}
