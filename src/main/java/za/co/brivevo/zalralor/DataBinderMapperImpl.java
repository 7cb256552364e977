/*
 * Supplies the generated bindings for the seven choose-screen layouts of this module.
 * getDataBinder turns a layout resource id into a local number from 1 to 7, checks that the
 * inflated root's tag names that layout's "_0" variant, and builds the binding class listed in the
 * case; getLayoutId maps such a tag back to the resource id. The base adapters mapper is named as
 * a dependency.
 */
package za.co.brivevo.zalralor;

import android.util.SparseIntArray;
import android.view.View;

import za.co.elrebex.triplogbookandroid.R;

import app.ui.binding.AddressItemBindingImpl;
import app.ui.binding.ButtonListBindingImpl;
import app.ui.binding.ConstraintBindingImpl;
import app.ui.binding.SearchAddressBindingImpl;
import app.ui.binding.TextItemAltBindingImpl;
import app.ui.binding.TextItemBindingImpl;
import app.ui.binding.ToolbarListBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers 1 to 7; the static block below repeats them as literals, so both places must
   * change together.
   */
  private static final int LAYOUT_LIBRARYCHOOSEACTIVITYBOILERPLATE = 1;

  private static final int LAYOUT_LIBRARYCHOOSEGENERALITEMLIST = 2;

  private static final int LAYOUT_LIBRARYCHOOSEGENERALITEMLISTCARD = 3;

  private static final int LAYOUT_LIBRARYCHOOSEPICKERLISTSINGLEITEM = 4;

  private static final int LAYOUT_LIBRARYCHOOSEPICKERLISTSINGLEITEMCARD = 5;

  private static final int LAYOUT_LIBRARYCHOOSESEARCHADDRESS = 6;

  private static final int LAYOUT_LIBRARYCHOOSESEARCHADDRESSCARD = 7;

  /**
   * Resource id to local number for seven layouts; an unlisted id reads as 0, which no case uses.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // E.g. library_choose_search_address maps to 6, selecting the search address case below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_choose_activity_boilerplate, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_choose_general_item_list, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_choose_general_item_list_card, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_choose_picker_list_single_item, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_choose_picker_list_single_item_card, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_choose_search_address, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_choose_search_address_card, 7);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: the id of library_choose_general_item_list gives 2; a root tagged
   * "layout/library_choose_general_item_list_0" yields ToolbarListBindingImpl, any other tag
   * throws IllegalArgumentException, no tag throws RuntimeException, and an id from another module
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root of a layout owned here must carry its tag; a missing one is an error, not an
        // unknown layout.
        throw new RuntimeException("view must have a tag");
      }
      // All seven local numbers have a case and each case returns or throws, so the final return
      // serves unknown ids only.
      switch(localizedLayoutId) {
        case  LAYOUT_LIBRARYCHOOSEACTIVITYBOILERPLATE: {
          if ("layout/library_choose_activity_boilerplate_0".equals(tag)) {
            return new ConstraintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_choose_activity_boilerplate is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYCHOOSEGENERALITEMLIST: {
          if ("layout/library_choose_general_item_list_0".equals(tag)) {
            return new ToolbarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_choose_general_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYCHOOSEGENERALITEMLISTCARD: {
          // The card layout has its own tag, so the list layout's tag passed with this id is
          // rejected.
          if ("layout/library_choose_general_item_list_card_0".equals(tag)) {
            return new TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_choose_general_item_list_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYCHOOSEPICKERLISTSINGLEITEM: {
          if ("layout/library_choose_picker_list_single_item_0".equals(tag)) {
            return new ButtonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_choose_picker_list_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYCHOOSEPICKERLISTSINGLEITEMCARD: {
          if ("layout/library_choose_picker_list_single_item_card_0".equals(tag)) {
            return new TextItemAltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_choose_picker_list_single_item_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYCHOOSESEARCHADDRESS: {
          if ("layout/library_choose_search_address_0".equals(tag)) {
            return new SearchAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_choose_search_address is invalid. Received: " + tag);
        }
        // The card form of the address search; its tag differs from case 6 only by "_card".
        case  LAYOUT_LIBRARYCHOOSESEARCHADDRESSCARD: {
          if ("layout/library_choose_search_address_card_0".equals(tag)) {
            return new AddressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_choose_search_address_card is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Checks the first root's tag for a known layout, then returns null in every case that does not
   * throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards views[0] against a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Null or unlisted tags give 0; "layout/library_choose_search_address_card_0" gives the
   * search_address_card layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Null is checked before the Integer is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Answers only for BR id 0; other ids give null.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Built on first use of getLayoutId; the seven keys must match the switch's tag strings exactly.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/library_choose_activity_boilerplate_0", R.layout.library_choose_activity_boilerplate);
      sKeys.put("layout/library_choose_general_item_list_0", R.layout.library_choose_general_item_list);
      sKeys.put("layout/library_choose_general_item_list_card_0", R.layout.library_choose_general_item_list_card);
      sKeys.put("layout/library_choose_picker_list_single_item_0", R.layout.library_choose_picker_list_single_item);
      sKeys.put("layout/library_choose_picker_list_single_item_card_0", R.layout.library_choose_picker_list_single_item_card);
      sKeys.put("layout/library_choose_search_address_0", R.layout.library_choose_search_address);
      sKeys.put("layout/library_choose_search_address_card_0", R.layout.library_choose_search_address_card);
    }
  }
}
