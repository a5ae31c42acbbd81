/*
 * Declares the typed view handle for R.layout.item_bus_card: the root RelativeLayout, an icon and
 * a name text as final fields. It also holds bindable inputs for a BusCardEntity, a click listener
 * and a long-click listener. A subclass implements the abstract setters to store each input and
 * schedule a rebind, and the getters read the protected fields back. The inflate and bind
 * overloads all resolve to ViewDataBinding calls with the item_bus_card layout id, and the short
 * forms supply DataBindingUtil.getDefaultComponent().
 */
package com.fenvodor.accesscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvodor.accesscard.R;
import com.fenvodor.accesscard.db.entity.BusCardEntity;

public abstract class ItemBusCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout rlBusItem;

  @NonNull
  public final TextView tvCardName;

  /**
   * The subclass attaches this listener to rlBusItem through throttleClick; rlBusItem is the same
   * view that gets the long-click listener.
   */
  @Bindable
  protected OnClickListener mOnItemClick;

  @Bindable
  protected OnLongClickListener mOnItemLongClick;

  /**
   * Its sortNum, cardType and cardName feed the icon, the background and the name text.
   */
  @Bindable
  protected BusCardEntity mViewModel;

  protected ItemBusCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, RelativeLayout rlBusItem, TextView tvCardName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.rlBusItem = rlBusItem;
    this.tvCardName = tvCardName;
  }

  public abstract void setOnItemClick(@Nullable OnClickListener onItemClick);

  @Nullable
  public OnClickListener getOnItemClick() {
    return mOnItemClick;
  }

  public abstract void setOnItemLongClick(@Nullable OnLongClickListener onItemLongClick);

  @Nullable
  public OnLongClickListener getOnItemLongClick() {
    return mOnItemLongClick;
  }

  public abstract void setViewModel(@Nullable BusCardEntity viewModel);

  @Nullable
  public BusCardEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemBusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBusCardBinding>inflateInternal(inflater, R.layout.item_bus_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBusCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds getRoot() to a container itself.
    return ViewDataBinding.<ItemBusCardBinding>inflateInternal(inflater, R.layout.item_bus_card, null, false, component);
  }

  public static ItemBusCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBusCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was built from item_bus_card.
    return (ItemBusCardBinding)bind(component, view, R.layout.item_bus_card);
  }
}
