/*
 * Declares the typed view handle for R.layout.item_bank_card: six final view fields, from the root
 * RelativeLayout down to the copy button and two text views. It also holds three bindable inputs:
 * a CardInfoEntity and separate click and long-click listeners. A subclass implements the abstract
 * setters to store each input and schedule a rebind, and the getters just read the protected
 * fields back. Inflation and binding both go through ViewDataBinding with the item_bank_card
 * layout id, and the shorter overloads supply DataBindingUtil.getDefaultComponent().
 */
package com.fenvodor.accesscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvodor.accesscard.R;
import com.fenvodor.accesscard.db.entity.CardInfoEntity;

public abstract class ItemBankCardBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCopy;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout llCardInfo;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNum;

  /**
   * The subclass applies this listener to btnCopy through throttleClick, not to the row root.
   */
  @Bindable
  protected OnClickListener mOnItemClick;

  /**
   * Set on rlItem as its long-click listener during binding; null clears any earlier one.
   */
  @Bindable
  protected OnLongClickListener mOnItemLongClick;

  /**
   * Supplies the card name, card number and image id rendered into the row.
   */
  @Bindable
  protected CardInfoEntity mViewModel;

  protected ItemBankCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCopy, ImageView imgIcon, LinearLayout llCardInfo, RelativeLayout rlItem,
      TextView tvCardName, TextView tvCardNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.imgIcon = imgIcon;
    this.llCardInfo = llCardInfo;
    this.rlItem = rlItem;
    this.tvCardName = tvCardName;
    this.tvCardNum = tvCardNum;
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

  public abstract void setViewModel(@Nullable CardInfoEntity viewModel);

  @Nullable
  public CardInfoEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root at once; with false the caller adds it
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBankCardBinding>inflateInternal(inflater, R.layout.item_bank_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the row with no parent, so the layout_ attributes on the layout's root are not
    // resolved against any container.
    return ViewDataBinding.<ItemBankCardBinding>inflateInternal(inflater, R.layout.item_bank_card, null, false, component);
  }

  public static ItemBankCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBankCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_bank_card.
    return (ItemBankCardBinding)bind(component, view, R.layout.item_bank_card);
  }
}
