/*
 * Declares the abstract binding for an item_card_package row: public references to the add button
 * and the icon, two bindable inputs, and factories that inflate or bind the layout. A concrete
 * subclass implements the setters, writes mViewModel and mOnItemClick, and applies them to the
 * views. The getters here only read those fields.
 */
package com.fenvodor.accesscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenvodor.accesscard.R;
import com.fenvodor.accesscard.data.bean.CardPackage;

/**
 * Binding for a card-package row: icon, name, comment and the add button.
 */
public abstract class ItemCardPackageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddCard;

  @NonNull
  public final ImageView imgPackageIcon;

  @Bindable
  protected CardPackage mViewModel;

  @Bindable
  protected View.OnClickListener mOnItemClick;

  protected ItemCardPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddCard,
      ImageView imgPackageIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddCard = btnAddCard;
    this.imgPackageIcon = imgPackageIcon;
  }

  /**
   * The subclass stores the value and schedules a rebind instead of updating the views
   * immediately.
   */
  public abstract void setViewModel(@Nullable CardPackage viewModel);

  @Nullable
  public CardPackage getViewModel() {
    return mViewModel;
  }

  /**
   * The listener reaches the views on the next binding pass, and null is accepted.
   */
  public abstract void setOnItemClick(@Nullable View.OnClickListener onItemClick);

  @Nullable
  public View.OnClickListener getOnItemClick() {
    return mOnItemClick;
  }

  @NonNull
  public static ItemCardPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // R.layout.item_card_package is passed so the binding type matches the layout being inflated.
    return ViewDataBinding.<ItemCardPackageBinding>inflateInternal(inflater, R.layout.item_card_package, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row is returned detached and without parent layout params.
    return ViewDataBinding.<ItemCardPackageBinding>inflateInternal(inflater, R.layout.item_card_package, null, false, component);
  }

  public static ItemCardPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an item_card_package layout, because that layout id selects the
    // binding.
    return (ItemCardPackageBinding)bind(component, view, R.layout.item_card_package);
  }
}
