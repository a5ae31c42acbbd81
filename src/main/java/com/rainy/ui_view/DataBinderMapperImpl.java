/*
 * Turns a layout resource id into a binding object for the three layouts of this module.
 * getDataBinder looks the id up in a static table to get a small local code, checks the root
 * view's tag against the expected "layout/<name>_0" value, and constructs the matching binding
 * class. A layout not in the table gets null.
 */
package com.rainy.ui_view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rainy.ui_view.databinding.ViewActionBarBindingImpl;
import com.rainy.ui_view.databinding.ViewSettingItemBindingImpl;
import com.rainy.ui_view.databinding.ViewSettingSwitchBindingImpl;

/**
 * Maps the ui_view layouts to their binding classes, checking the root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key. A code of 0 therefore
   * means the layout is not one of these.
   */
  private static final int LAYOUT_VIEWACTIONBAR = 1;

  private static final int LAYOUT_VIEWSETTINGITEM = 2;

  private static final int LAYOUT_VIEWSETTINGSWITCH = 3;

  /**
   * Sized for exactly the three layouts filled in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_action_bar, LAYOUT_VIEWACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_setting_item, LAYOUT_VIEWSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_setting_switch, LAYOUT_VIEWSETTINGSWITCH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, view_setting_item gives 2. An unknown layout id gives 0, which fails the check
    // below and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root with no tag was not inflated as a binding layout, so binding cannot go on.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_VIEWACTIONBAR: {
          // The tag must match exactly. Any other value is rejected with the tag it received,
          // instead of building a binding over the wrong view tree.
          if ("layout/view_action_bar_0".equals(tag)) {
            return new ViewActionBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_action_bar is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWSETTINGITEM: {
          if ("layout/view_setting_item_0".equals(tag)) {
            return new ViewSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_setting_item is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWSETTINGSWITCH: {
          if ("layout/view_setting_switch_0".equals(tag)) {
            return new ViewSettingSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_setting_switch is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup table.
    return null;
  }
}
