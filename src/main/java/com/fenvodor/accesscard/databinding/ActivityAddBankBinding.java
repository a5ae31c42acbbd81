/*
 * Typed handle for the add-bank layout. It exposes the layout's button, two text fields, image and
 * tip container as final fields, and holds the page and view model variables that a concrete
 * subclass pushes into those views. Every inflate overload and bind ends in the library's lookup
 * for R.layout.activity_add_bank. A caller gets an instance that way and then hands it a view
 * model through setViewModel.
 */
package com.fenvodor.accesscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvodor.accesscard.R;
import com.fenvodor.accesscard.module.activity.AddBankCardActivity;
import com.fenvodor.accesscard.module.activityModel.AddBankViewModel;

public abstract class ActivityAddBankBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSavePackage;

  @NonNull
  public final EditText edCardName;

  @NonNull
  public final EditText edCardNum;

  @NonNull
  public final ImageView imgAddInfo;

  @NonNull
  public final LinearLayout llTip;

  @Bindable
  protected AddBankCardActivity mPage;

  @Bindable
  protected AddBankViewModel mViewModel;

  /**
   * The field count goes to ViewDataBinding, which sizes its per-field observer slots from it. The
   * view arguments arrive already located in the inflated tree.
   */
  protected ActivityAddBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSavePackage, EditText edCardName, EditText edCardNum, ImageView imgAddInfo,
      LinearLayout llTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSavePackage = btnSavePackage;
    this.edCardName = edCardName;
    this.edCardNum = edCardNum;
    this.imgAddInfo = imgAddInfo;
    this.llTip = llTip;
  }

  /**
   * Abstract, so the subclass decides what a new page triggers. The getter below only returns the
   * stored field.
   */
  public abstract void setPage(@Nullable AddBankCardActivity Page);

  @Nullable
  public AddBankCardActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable AddBankViewModel ViewModel);

  @Nullable
  public AddBankViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The given parent supplies layout parameters, and attachToRoot decides whether the new tree is
   * added to it. This overload uses the default binding component.
   */
  @NonNull
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddBankBinding>inflateInternal(inflater, R.layout.activity_add_bank, root, attachToRoot, component);
  }

  /**
   * Parentless variant. The tree is inflated with a null parent and never attached, so the caller
   * must add the root view itself.
   */
  @NonNull
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddBankBinding>inflateInternal(inflater, R.layout.activity_add_bank, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated from activity_add_bank instead of inflating a new
   * one.
   */
  public static ActivityAddBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddBankBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddBankBinding)bind(component, view, R.layout.activity_add_bank);
  }
}
