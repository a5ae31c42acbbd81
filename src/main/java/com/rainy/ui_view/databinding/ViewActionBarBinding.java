/*
 * Base type for view_action_bar's binding. It holds the back image and title views, plus the
 * title, icon and titleColor values, and offers static inflate and bind factories. The setters are
 * abstract; ViewActionBarBindingImpl stores each value and schedules a rebind, and the getters
 * here return the stored value.
 */
package com.rainy.ui_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rainy.ui_view.R;

/**
 * Binding for view_action_bar: back image and title, with title, icon and titleColor variables.
 */
public abstract class ViewActionBarBinding extends ViewDataBinding {
  /**
   * Passed in by the subclass constructor and never reassigned.
   */
  @NonNull
  public final ImageView viewActionBarImgBack;

  @NonNull
  public final TextView viewActionBarTvTitle;

  /**
   * Backing values read by the getters and by the subclass when it binds. The two ints start at 0
   * until set.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected int mIcon;

  @Bindable
  protected int mTitleColor;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected ViewActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView viewActionBarImgBack, TextView viewActionBarTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewActionBarImgBack = viewActionBarImgBack;
    this.viewActionBarTvTitle = viewActionBarTvTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Image resource of the back view; 0 clears it.
   */
  public abstract void setIcon(int icon);

  /**
   * Returns the last value set, not what the view currently shows.
   */
  public int getIcon() {
    return mIcon;
  }

  public abstract void setTitleColor(int titleColor);

  public int getTitleColor() {
    return mTitleColor;
  }

  /**
   * Inflates through the default binding component; the four-argument form below takes an explicit
   * one.
   */
  @NonNull
  public static ViewActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding is built from the view_action_bar layout. Once inflated, the caller owns the
    // binding, and its views live under root when attachToRoot is true.
    return ViewDataBinding.<ViewActionBarBinding>inflateInternal(inflater, R.layout.view_action_bar, root, attachToRoot, component);
  }

  /**
   * Binds a view tree already inflated from view_action_bar. Its root must carry the layout's tag,
   * or the mapper throws.
   */
  public static ViewActionBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewActionBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns a ViewActionBarBindingImpl for this layout id.
    return (ViewActionBarBinding)bind(component, view, R.layout.view_action_bar);
  }
}
