/*
 * Turns a layout resource id into the generated data-binding object for one of this module's 21
 * binding layouts. A static table, filled once at class load, maps each R.layout id to a dense
 * local index. `getDataBinder` looks the id up, requires the root view's tag to be exactly
 * "layout/<name>_0" for that layout, and then constructs the matching binding class. Ids not in
 * the table give null rather than an exception; a missing or wrong tag on a mapped layout throws.
 */
package com.fenvodor.accesscard;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvodor.accesscard.databinding.ActivityAddBankBindingImpl;
import com.fenvodor.accesscard.databinding.ActivityAddCreditBindingImpl;
import com.fenvodor.accesscard.databinding.ActivityAddIdBindingImpl;
import com.fenvodor.accesscard.databinding.ActivityBankCardBindingImpl;
import com.fenvodor.accesscard.databinding.ActivityBaseListWithHeaderBindingImpl;
import com.fenvodor.accesscard.databinding.ActivityReadCardBindingImpl;
import com.fenvodor.accesscard.databinding.DialogProgressBindingImpl;
import com.fenvodor.accesscard.databinding.FragmentBusCardBindingImpl;
import com.fenvodor.accesscard.databinding.FragmentCardPackageBindingImpl;
import com.fenvodor.accesscard.databinding.FragmentCreditCardBindingImpl;
import com.fenvodor.accesscard.databinding.FragmentDoorCardBindingImpl;
import com.fenvodor.accesscard.databinding.FragmentHistoryBindingImpl;
import com.fenvodor.accesscard.databinding.FragmentHomeBindingImpl;
import com.fenvodor.accesscard.databinding.FragmentIdCardBindingImpl;
import com.fenvodor.accesscard.databinding.FragmentMineBindingImpl;
import com.fenvodor.accesscard.databinding.FragmentTabHomeBindingImpl;
import com.fenvodor.accesscard.databinding.FragmentUseCardBindingImpl;
import com.fenvodor.accesscard.databinding.ItemBankCardBindingImpl;
import com.fenvodor.accesscard.databinding.ItemBusCardBindingImpl;
import com.fenvodor.accesscard.databinding.ItemCardHistoryBindingImpl;
import com.fenvodor.accesscard.databinding.ItemCardPackageBindingImpl;

/**
 * Maps each of the app's binding layouts to its binding class, checking the root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run densely from 1, so 0 can mean "not mapped": SparseIntArray.get returns 0 for
   * a missing key, and `getDataBinder` only dispatches on a positive index.
   */
  private static final int LAYOUT_ACTIVITYADDBANK = 1;

  private static final int LAYOUT_ACTIVITYADDCREDIT = 2;

  private static final int LAYOUT_ACTIVITYADDID = 3;

  private static final int LAYOUT_ACTIVITYBANKCARD = 4;

  private static final int LAYOUT_ACTIVITYBASELISTWITHHEADER = 5;

  private static final int LAYOUT_ACTIVITYREADCARD = 6;

  private static final int LAYOUT_DIALOGPROGRESS = 7;

  private static final int LAYOUT_FRAGMENTBUSCARD = 8;

  private static final int LAYOUT_FRAGMENTCARDPACKAGE = 9;

  private static final int LAYOUT_FRAGMENTCREDITCARD = 10;

  private static final int LAYOUT_FRAGMENTDOORCARD = 11;

  private static final int LAYOUT_FRAGMENTHISTORY = 12;

  private static final int LAYOUT_FRAGMENTHOME = 13;

  private static final int LAYOUT_FRAGMENTIDCARD = 14;

  private static final int LAYOUT_FRAGMENTMINE = 15;

  private static final int LAYOUT_FRAGMENTTABHOME = 16;

  private static final int LAYOUT_FRAGMENTUSECARD = 17;

  private static final int LAYOUT_ITEMBANKCARD = 18;

  private static final int LAYOUT_ITEMBUSCARD = 19;

  private static final int LAYOUT_ITEMCARDHISTORY = 20;

  /**
   * The highest index equals the number of mapped layouts and the table's initial capacity.
   */
  private static final int LAYOUT_ITEMCARDPACKAGE = 21;

  /**
   * A capacity of 21 matches the 21 puts below, so filling the table never grows it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // aapt-assigned layout ids are translated to fixed local constants, so the switch below can
    // use constant case labels whatever values R holds.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_bank, LAYOUT_ACTIVITYADDBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_credit, LAYOUT_ACTIVITYADDCREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_id, LAYOUT_ACTIVITYADDID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bank_card, LAYOUT_ACTIVITYBANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_list_with_header, LAYOUT_ACTIVITYBASELISTWITHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_card, LAYOUT_ACTIVITYREADCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bus_card, LAYOUT_FRAGMENTBUSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_package, LAYOUT_FRAGMENTCARDPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_card, LAYOUT_FRAGMENTCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_door_card, LAYOUT_FRAGMENTDOORCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_id_card, LAYOUT_FRAGMENTIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_home, LAYOUT_FRAGMENTTABHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_use_card, LAYOUT_FRAGMENTUSECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bank_card, LAYOUT_ITEMBANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bus_card, LAYOUT_ITEMBUSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_history, LAYOUT_ITEMCARDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_package, LAYOUT_ITEMCARDPACKAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not among the 21 is absent from the table, reads as 0 and falls through
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Every mapped layout needs a tag on its root view. A missing tag throws before any case is
      // tried, so a plain inflated view is never bound.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag by equals against one string literal, so a tag that is not a
      // String, or a String for another layout, never matches and throws.
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYADDBANK: {
          // Exactly one tag, ending in _0, is accepted per layout; every layout maps to exactly
          // one binding class.
          if ("layout/activity_add_bank_0".equals(tag)) {
            return new ActivityAddBankBindingImpl(component, view);
          }
          // A mismatched tag means the view was not inflated from this layout, so it fails loudly
          // instead of returning null as an unmapped id does.
          throw new IllegalArgumentException("The tag for activity_add_bank is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYADDCREDIT: {
          if ("layout/activity_add_credit_0".equals(tag)) {
            return new ActivityAddCreditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_credit is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYADDID: {
          if ("layout/activity_add_id_0".equals(tag)) {
            return new ActivityAddIdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_id is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYBANKCARD: {
          if ("layout/activity_bank_card_0".equals(tag)) {
            return new ActivityBankCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bank_card is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYBASELISTWITHHEADER: {
          if ("layout/activity_base_list_with_header_0".equals(tag)) {
            return new ActivityBaseListWithHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_list_with_header is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYREADCARD: {
          if ("layout/activity_read_card_0".equals(tag)) {
            return new ActivityReadCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_read_card is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            // The dialog layout goes through the same check as the activities and fragments. The
            // tag string uses the layout's resource name, not the constant's name.
            return new DialogProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTBUSCARD: {
          if ("layout/fragment_bus_card_0".equals(tag)) {
            return new FragmentBusCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus_card is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCARDPACKAGE: {
          if ("layout/fragment_card_package_0".equals(tag)) {
            return new FragmentCardPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_package is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCREDITCARD: {
          if ("layout/fragment_credit_card_0".equals(tag)) {
            return new FragmentCreditCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_card is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTDOORCARD: {
          if ("layout/fragment_door_card_0".equals(tag)) {
            return new FragmentDoorCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_door_card is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTIDCARD: {
          if ("layout/fragment_id_card_0".equals(tag)) {
            return new FragmentIdCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_id_card is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTABHOME: {
          if ("layout/fragment_tab_home_0".equals(tag)) {
            return new FragmentTabHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_home is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTUSECARD: {
          if ("layout/fragment_use_card_0".equals(tag)) {
            return new FragmentUseCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_use_card is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMBANKCARD: {
          if ("layout/item_bank_card_0".equals(tag)) {
            return new ItemBankCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bank_card is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMBUSCARD: {
          if ("layout/item_bus_card_0".equals(tag)) {
            return new ItemBusCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bus_card is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCARDHISTORY: {
          if ("layout/item_card_history_0".equals(tag)) {
            return new ItemCardHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_history is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCARDPACKAGE: {
          if ("layout/item_card_package_0".equals(tag)) {
            // Adding a layout takes four edits kept in step: an index constant, a table entry, a
            // case here and the import of its binding class. Missing the case makes that layout
            // fall through to null.
            return new ItemCardPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_package is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table, since each of the 21 indexes has a case that
    // either returns or throws.
    return null;
  }
}
