/*
 * Declares the five views and seven stored values of a setting row that has a switch, along with
 * the factories that inflate the row or attach to an existing view. A subclass implements the
 * setters that push values into the views. The getters return only the stored fields. Both inflate
 * and bind use the view_setting_switch layout id through the data binding runtime.
 */
package com.rainy.ui_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rainy.ui_view.R;

/**
 * Binding for view_setting_switch: icon, title, switch and bottom line, with the title, colours,
 * visibility flags and checked state as variables.
 */
public abstract class ViewSettingSwitchBinding extends ViewDataBinding {
  /**
   * The constructor assigns these five views once, and they never change afterwards.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final SwitchCompat settingSwitch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  @Bindable
  protected String mTitle;

  /**
   * A drawable resource id, applied with setImageResource.
   */
  @Bindable
  protected int mIcon;

  /**
   * When true, the left icon is hidden with GONE.
   */
  @Bindable
  protected boolean mGoneImage;

  @Bindable
  protected boolean mIsGone;

  /**
   * These colours are ARGB ints, not resource ids. If one is never set it stays 0, which is fully
   * transparent.
   */
  @Bindable
  protected int mTitleColor;

  @Bindable
  protected int mLineColor;

  @Bindable
  protected boolean mChecked;

  protected ViewSettingSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl, ImageView imgIcon, SwitchCompat settingSwitch, TextView tvTitle,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.imgIcon = imgIcon;
    this.settingSwitch = settingSwitch;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setIcon(int icon);

  public int getIcon() {
    return mIcon;
  }

  public abstract void setGoneImage(boolean goneImage);

  public boolean getGoneImage() {
    return mGoneImage;
  }

  /**
   * Hides the bottom line.
   */
  public abstract void setIsGone(boolean isGone);

  public boolean getIsGone() {
    return mIsGone;
  }

  public abstract void setTitleColor(int titleColor);

  public int getTitleColor() {
    return mTitleColor;
  }

  public abstract void setLineColor(int lineColor);

  public int getLineColor() {
    return mLineColor;
  }

  /**
   * One-way: the switch's own toggles do not write back.
   */
  public abstract void setChecked(boolean checked);

  /**
   * This can differ from the switch after a user toggle, because it only returns the last value
   * passed to setChecked.
   */
  public boolean getChecked() {
    return mChecked;
  }

  @NonNull
  public static ViewSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSettingSwitchBinding>inflateInternal(inflater, R.layout.view_setting_switch, root, attachToRoot, component);
  }

  public static ViewSettingSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSettingSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from view_setting_switch.
    return (ViewSettingSwitchBinding)bind(component, view, R.layout.view_setting_switch);
  }
}
