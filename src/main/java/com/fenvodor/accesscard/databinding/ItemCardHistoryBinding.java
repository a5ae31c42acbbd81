/*
 * Declares the typed view handle for R.layout.item_card_history. It exposes a single view field,
 * imgDeleteHistory, and two bindable inputs: a CardHistoryEntity and a click listener held in
 * mOnImgClick. The abstract setters are left to a subclass, which must store each value in the
 * protected field for the matching getter to return it. The inflate and bind overloads all route
 * to ViewDataBinding with the item_card_history layout id, and the non-deprecated forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenvodor.accesscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvodor.accesscard.R;
import com.fenvodor.accesscard.db.entity.CardHistoryEntity;

public abstract class ItemCardHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDeleteHistory;

  /**
   * getViewModel returns this as is; it stays null until a subclass assigns it.
   */
  @Bindable
  protected CardHistoryEntity mViewModel;

  /**
   * getOnImgClick returns this as is; null means no listener has been stored.
   */
  @Bindable
  protected OnClickListener mOnImgClick;

  protected ItemCardHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDeleteHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDeleteHistory = imgDeleteHistory;
  }

  public abstract void setViewModel(@Nullable CardHistoryEntity viewModel);

  @Nullable
  public CardHistoryEntity getViewModel() {
    return mViewModel;
  }

  public abstract void setOnImgClick(@Nullable OnClickListener onImgClick);

  @Nullable
  public OnClickListener getOnImgClick() {
    return mOnImgClick;
  }

  @NonNull
  public static ItemCardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCardHistoryBinding>inflateInternal(inflater, R.layout.item_card_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned row to a container.
    return ViewDataBinding.<ItemCardHistoryBinding>inflateInternal(inflater, R.layout.item_card_history, null, false, component);
  }

  public static ItemCardHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_card_history.
    return (ItemCardHistoryBinding)bind(component, view, R.layout.item_card_history);
  }
}
