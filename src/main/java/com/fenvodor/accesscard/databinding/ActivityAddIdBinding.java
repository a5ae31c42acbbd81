/*
 * Declares the typed view references and two bindable variables, a page and a view model, for the
 * activity_add_id layout. It also provides static factories that either inflate that layout or
 * attach to a view already inflated from it. The factories go through ViewDataBinding, which
 * builds ActivityAddIdBindingImpl for this layout id. Callers then set the page and view model
 * through the abstract setters, which the subclass overrides to mark bits dirty and schedule a
 * rebind. Overloads without a component argument pass DataBindingUtil's default component.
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
import com.fenvodor.accesscard.module.activity.AddIDCardActivity;
import com.fenvodor.accesscard.module.activityModel.AddIdViewModel;

public abstract class ActivityAddIdBinding extends ViewDataBinding {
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

  /**
   * Written only by the subclass setPage, which also flags the page bit; the getter below returns
   * this field as is, possibly null.
   */
  @Bindable
  protected AddIDCardActivity mPage;

  @Bindable
  protected AddIdViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass watches; ActivityAddIdBindingImpl
   * passes 2, one for each LiveData it registers.
   */
  protected ActivityAddIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSavePackage, EditText edCardName, EditText edCardNum, ImageView imgAddInfo,
      LinearLayout llTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSavePackage = btnSavePackage;
    this.edCardName = edCardName;
    this.edCardNum = edCardNum;
    this.imgAddInfo = imgAddInfo;
    this.llTip = llTip;
  }

  public abstract void setPage(@Nullable AddIDCardActivity page);

  @Nullable
  public AddIDCardActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable AddIdViewModel viewModel);

  @Nullable
  public AddIdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root comes back unattached and root only supplies layout params;
    // with true it is added to root.
    return ViewDataBinding.<ActivityAddIdBinding>inflateInternal(inflater, R.layout.activity_add_id, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the returned root gets no layout params from a container.
    return ViewDataBinding.<ActivityAddIdBinding>inflateInternal(inflater, R.layout.activity_add_id, null, false, component);
  }

  public static ActivityAddIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddIdBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind; the view must come from activity_add_id, since
    // that layout id selects which binding class is built.
    return (ActivityAddIdBinding)bind(component, view, R.layout.activity_add_id);
  }
}
