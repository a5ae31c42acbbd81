/*
 * Declares the six views and nine stored values of a setting row, along with the factories that
 * inflate the row or attach to an already inflated one. A concrete subclass supplies the abstract
 * setters, and those setters push values into the views. The inflate and bind paths both call the
 * data binding runtime with the view_setting_item layout id. The getters return only what the
 * setters last stored, and the views pick up new values on the next binding pass, not at the
 * moment a setter is called.
 */
package com.rainy.ui_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rainy.ui_view.R;

/**
 * Binding for view_setting_item: icon, title, detail, right arrow and bottom line, with their
 * texts, colours and visibility as variables.
 */
public abstract class ViewSettingItemBinding extends ViewDataBinding {
  /**
   * The constructor fills this and the other five view fields once, and they stay fixed for the
   * lifetime of the binding.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDetail;

  /**
   * This is a drawable resource id that goes to the icon's setImageResource, not a drawable object
   * or a colour.
   */
  @Bindable
  protected int mIcon;

  @Bindable
  protected boolean mIsGone;

  /**
   * When true, the left icon is hidden with GONE.
   */
  @Bindable
  protected boolean mGoneImage;

  @Bindable
  protected boolean mGoneRight;

  /**
   * This is an ARGB colour int, not a resource id. If it is never set it stays 0, and 0 is fully
   * transparent.
   */
  @Bindable
  protected int mTitleColor;

  @Bindable
  protected int mDescColor;

  @Bindable
  protected int mLineColor;

  protected ViewSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl, ImageView imgIcon, ImageView imgRight, TextView tvDetail,
      TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.imgIcon = imgIcon;
    this.imgRight = imgRight;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDetail(@Nullable String detail);

  @Nullable
  public String getDetail() {
    return mDetail;
  }

  public abstract void setIcon(int icon);

  public int getIcon() {
    return mIcon;
  }

  /**
   * Hides the bottom line.
   */
  public abstract void setIsGone(boolean isGone);

  public boolean getIsGone() {
    return mIsGone;
  }

  public abstract void setGoneImage(boolean goneImage);

  public boolean getGoneImage() {
    return mGoneImage;
  }

  /**
   * Hides the right arrow.
   */
  public abstract void setGoneRight(boolean goneRight);

  public boolean getGoneRight() {
    return mGoneRight;
  }

  public abstract void setTitleColor(int titleColor);

  public int getTitleColor() {
    return mTitleColor;
  }

  public abstract void setDescColor(int descColor);

  public int getDescColor() {
    return mDescColor;
  }

  public abstract void setLineColor(int lineColor);

  public int getLineColor() {
    return mLineColor;
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSettingItemBinding>inflateInternal(inflater, R.layout.view_setting_item, root, attachToRoot, component);
  }

  public static ViewSettingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from view_setting_item.
    return (ViewSettingItemBinding)bind(component, view, R.layout.view_setting_item);
  }
}
