/*
 * Typed handle for the add-credit layout. It holds the save button, the card-name and card-number
 * fields, the info image and the tip container as final fields, along with the page and view model
 * variables. A concrete subclass applies those variables to the views. Every factory method
 * resolves to R.layout.activity_add_credit and the default component unless one is passed in.
 * Callers inflate or bind first and then supply a view model.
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
import com.fenvodor.accesscard.module.activity.AddCreditCardActivity;
import com.fenvodor.accesscard.module.activityModel.AddCreditViewModel;

public abstract class ActivityAddCreditBinding extends ViewDataBinding {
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
  protected AddCreditCardActivity mPage;

  @Bindable
  protected AddCreditViewModel mViewModel;

  /**
   * The view references come already resolved from the inflated tree. The field count tells
   * ViewDataBinding how many observable slots to reserve.
   */
  protected ActivityAddCreditBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Left abstract so the subclass chooses what setting a page does. getPage only reads the stored
   * field.
   */
  public abstract void setPage(@Nullable AddCreditCardActivity Page);

  @Nullable
  public AddCreditCardActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable AddCreditViewModel ViewModel);

  @Nullable
  public AddCreditViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The parent provides layout parameters. attachToRoot decides whether the inflated tree is also
   * added to it.
   */
  @NonNull
  public static ActivityAddCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCreditBinding>inflateInternal(inflater, R.layout.activity_add_credit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the returned root in a
   * hierarchy.
   */
  @NonNull
  public static ActivityAddCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCreditBinding>inflateInternal(inflater, R.layout.activity_add_credit, null, false, component);
  }

  /**
   * Binds to a tree already inflated from activity_add_credit rather than creating one.
   */
  public static ActivityAddCreditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCreditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddCreditBinding)bind(component, view, R.layout.activity_add_credit);
  }
}
