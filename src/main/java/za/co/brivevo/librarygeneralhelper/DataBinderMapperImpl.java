/*
 * Turns an inflated layout's root view into its binding object for the sixteen layouts this module
 * owns, and maps root tags back to layout ids. A layout resource id is first translated to a local
 * number from 1 to 16 through INTERNAL_LAYOUT_ID_LOOKUP; the switch on that number then checks the
 * root's tag and constructs the binding class that case names. getLayoutId runs the other way
 * through InnerLayoutIdLookup, and convertBrIdToString answers from InnerBrLookup. The tables and
 * the switch must stay in step: each layout needs the same local number and the same tag string
 * everywhere.
 */
package za.co.brivevo.librarygeneralhelper;

import za.co.elrebex.triplogbookandroid.R;

import app.databinding.ArticleActionsBindingImpl;
import app.databinding.ArticleCompactBindingImpl;
import app.databinding.ArticleMinimalBindingImpl;
import app.databinding.ArticleDetailBindingImpl;
import app.databinding.ArticleSettingsBindingImpl;
import app.databinding.CardViewSettingCheckLayoutBindingImpl;
import app.databinding.CardViewSettingTypeABindingImpl;
import app.databinding.CardViewSettingTypeBBindingImpl;
import app.databinding.CardViewSettingTypeCBindingImpl;
import app.databinding.CardViewSettingTypeDBindingImpl;
import app.databinding.DividerLinePaddedBindingImpl;
import app.databinding.HorizontalProgressSemiTransparentBackgroundBindingImpl;
import app.databinding.RecyclerViewRowFabFooterBindingImpl;
import app.databinding.RecyclerViewRowPagingLoadingBindingImpl;
import app.databinding.SimpleLayoutBinding;
import app.databinding.DraraRexCardBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers 1 to 16, one per layout. The static block stores these numbers as literals
   * rather than through the constants, so renumbering one here without changing it there leaves
   * its case unreachable.
   */
  private static final int LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGCHECKLAYOUT = 1;

  private static final int LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEA = 2;

  private static final int LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEB = 3;

  private static final int LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEC = 4;

  private static final int LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPED = 5;

  private static final int LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEE = 6;

  private static final int LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEF = 7;

  private static final int LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEG = 8;

  private static final int LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEH = 9;

  private static final int LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEI = 10;

  private static final int LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEICRITICAL = 11;

  private static final int LAYOUT_LIBRARYGENERALHELPERDIVIDERLINEFULL = 12;

  private static final int LAYOUT_LIBRARYGENERALHELPERDIVIDERLINEPADDED = 13;

  private static final int LAYOUT_LIBRARYGENERALHELPERHORIZONTALPROGRESSSEMITRANSPARENTBACKGROUND = 14;

  private static final int LAYOUT_LIBRARYGENERALHELPERRECYCLERVIEWROWFABFOOTER = 15;

  private static final int LAYOUT_LIBRARYGENERALHELPERRECYCLERVIEWROWPAGINGLOADING = 16;

  /**
   * Layout resource id to local number; capacity 16 matches the 16 puts. For an id that was never
   * put, get() returns 0, which no constant uses, and that is how a layout from another module is
   * recognised.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each entry pairs a layout with the constant of the same name by value, e.g.
    // card_view_setting_type_a with 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_general_helper_card_view_setting_check_layout, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_general_helper_card_view_setting_type_a, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_general_helper_card_view_setting_type_b, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_general_helper_card_view_setting_type_c, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_general_helper_card_view_setting_type_d, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_general_helper_card_view_setting_type_e, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_general_helper_card_view_setting_type_f, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_general_helper_card_view_setting_type_g, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_general_helper_card_view_setting_type_h, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_general_helper_card_view_setting_type_i, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_general_helper_card_view_setting_type_i_critical, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_general_helper_divider_line_full, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_general_helper_divider_line_padded, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_general_helper_horizontal_progress_semi_transparent_background, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_general_helper_recycler_view_row_fab_footer, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_general_helper_recycler_view_row_paging_loading, 16);
  }

  /**
   * Names the base adapters mapper as the one dependency so the framework can consult it as well;
   * a new list is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a single-root layout. Example: the id of card_view_setting_type_a
   * becomes 2, and a root tagged "layout/library_general_helper_card_view_setting_type_a_0" yields
   * CardViewSettingTypeABindingImpl; the same id with any other non-null tag throws
   * IllegalArgumentException; an id outside the table returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layouts from other modules miss the table, get 0 and skip every check below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to belong to this module.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a variant, so this fails instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number in the table has a case below, and each case returns or throws, so a
      // known layout never falls through to the null at the end.
      switch(localizedLayoutId) {
        case  LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGCHECKLAYOUT: {
          // The tag is the layout name with a "layout/" prefix and "_0" suffix, and must equal the
          // key InnerLayoutIdLookup holds for the same layout. equals is called on the literal, so
          // a tag of any object type is accepted and simply fails to match.
          if ("layout/library_general_helper_card_view_setting_check_layout_0".equals(tag)) {
            return new CardViewSettingCheckLayoutBindingImpl(component, view);
          }
          // A tag belonging to another layout lands here; the message carries the received value
          // to show which.
          throw new IllegalArgumentException("The tag for library_general_helper_card_view_setting_check_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEA: {
          if ("layout/library_general_helper_card_view_setting_type_a_0".equals(tag)) {
            return new CardViewSettingTypeABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_general_helper_card_view_setting_type_a is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEB: {
          if ("layout/library_general_helper_card_view_setting_type_b_0".equals(tag)) {
            return new CardViewSettingTypeBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_general_helper_card_view_setting_type_b is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEC: {
          if ("layout/library_general_helper_card_view_setting_type_c_0".equals(tag)) {
            return new CardViewSettingTypeCBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_general_helper_card_view_setting_type_c is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPED: {
          if ("layout/library_general_helper_card_view_setting_type_d_0".equals(tag)) {
            return new CardViewSettingTypeDBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_general_helper_card_view_setting_type_d is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEE: {
          if ("layout/library_general_helper_card_view_setting_type_e_0".equals(tag)) {
            return new ArticleActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_general_helper_card_view_setting_type_e is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEF: {
          if ("layout/library_general_helper_card_view_setting_type_f_0".equals(tag)) {
            return new ArticleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_general_helper_card_view_setting_type_f is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEG: {
          if ("layout/library_general_helper_card_view_setting_type_g_0".equals(tag)) {
            return new ArticleCompactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_general_helper_card_view_setting_type_g is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEH: {
          if ("layout/library_general_helper_card_view_setting_type_h_0".equals(tag)) {
            return new ArticleMinimalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_general_helper_card_view_setting_type_h is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEI: {
          if ("layout/library_general_helper_card_view_setting_type_i_0".equals(tag)) {
            return new ArticleSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_general_helper_card_view_setting_type_i is invalid. Received: " + tag);
        }
        // Its tag differs from type_i's only by "_critical", and since the match is whole-string
        // equals, a type_i root passed with this id still throws.
        case  LAYOUT_LIBRARYGENERALHELPERCARDVIEWSETTINGTYPEICRITICAL: {
          if ("layout/library_general_helper_card_view_setting_type_i_critical_0".equals(tag)) {
            return new DraraRexCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for library_general_helper_card_view_setting_type_i_critical is invalid. Received: " + tag);
        }
        // Full and padded dividers are separate layouts with local numbers 12 and 13, so each has
        // its own tag.
        case  LAYOUT_LIBRARYGENERALHELPERDIVIDERLINEFULL: {
          if ("layout/library_general_helper_divider_line_full_0".equals(tag)) {
            return new SimpleLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for library_general_helper_divider_line_full is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYGENERALHELPERDIVIDERLINEPADDED: {
          if ("layout/library_general_helper_divider_line_padded_0".equals(tag)) {
            return new DividerLinePaddedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_general_helper_divider_line_padded is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYGENERALHELPERHORIZONTALPROGRESSSEMITRANSPARENTBACKGROUND: {
          if ("layout/library_general_helper_horizontal_progress_semi_transparent_background_0".equals(tag)) {
            return new HorizontalProgressSemiTransparentBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_general_helper_horizontal_progress_semi_transparent_background is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYGENERALHELPERRECYCLERVIEWROWFABFOOTER: {
          if ("layout/library_general_helper_recycler_view_row_fab_footer_0".equals(tag)) {
            return new RecyclerViewRowFabFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_general_helper_recycler_view_row_fab_footer is invalid. Received: " + tag);
        }
        // Last case; adding a layout needs a constant, a table entry, a case like this one and an
        // InnerLayoutIdLookup key.
        case  LAYOUT_LIBRARYGENERALHELPERRECYCLERVIEWROWPAGINGLOADING: {
          if ("layout/library_general_helper_recycler_view_row_paging_loading_0".equals(tag)) {
            return new RecyclerViewRowPagingLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for library_general_helper_recycler_view_row_paging_loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids the table does not hold; null tells the caller this mapper does not own
    // the layout.
    return null;
  }

  /**
   * Multi-root variant: it checks that a known layout's first root has a tag but builds no
   * binding, so it returns null or throws for every input.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns before views[0] is read, so null or empty arrays never throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined; the other roots are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the switch: a root tag string to its layout resource id.
   * "layout/library_general_helper_divider_line_full_0" gives the divider_line_full id; the same
   * text ending in "_1", or a null tag, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, which would throw NullPointerException on a missing
    // key.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0 has a name here; any other id returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Nested so its table is built on first use of convertBrIdToString, through Java's lazy class
   * initialisation.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag to layout id for getLayoutId, also built on first use; capacity 16 for the 16 keys, which
   * are the exact strings the switch compares.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(16);

    static {
      // A typo in a key here or in the matching switch literal makes getLayoutId and getDataBinder
      // disagree about that layout.
      sKeys.put("layout/library_general_helper_card_view_setting_check_layout_0", R.layout.library_general_helper_card_view_setting_check_layout);
      sKeys.put("layout/library_general_helper_card_view_setting_type_a_0", R.layout.library_general_helper_card_view_setting_type_a);
      sKeys.put("layout/library_general_helper_card_view_setting_type_b_0", R.layout.library_general_helper_card_view_setting_type_b);
      sKeys.put("layout/library_general_helper_card_view_setting_type_c_0", R.layout.library_general_helper_card_view_setting_type_c);
      sKeys.put("layout/library_general_helper_card_view_setting_type_d_0", R.layout.library_general_helper_card_view_setting_type_d);
      sKeys.put("layout/library_general_helper_card_view_setting_type_e_0", R.layout.library_general_helper_card_view_setting_type_e);
      sKeys.put("layout/library_general_helper_card_view_setting_type_f_0", R.layout.library_general_helper_card_view_setting_type_f);
      sKeys.put("layout/library_general_helper_card_view_setting_type_g_0", R.layout.library_general_helper_card_view_setting_type_g);
      sKeys.put("layout/library_general_helper_card_view_setting_type_h_0", R.layout.library_general_helper_card_view_setting_type_h);
      sKeys.put("layout/library_general_helper_card_view_setting_type_i_0", R.layout.library_general_helper_card_view_setting_type_i);
      sKeys.put("layout/library_general_helper_card_view_setting_type_i_critical_0", R.layout.library_general_helper_card_view_setting_type_i_critical);
      sKeys.put("layout/library_general_helper_divider_line_full_0", R.layout.library_general_helper_divider_line_full);
      sKeys.put("layout/library_general_helper_divider_line_padded_0", R.layout.library_general_helper_divider_line_padded);
      sKeys.put("layout/library_general_helper_horizontal_progress_semi_transparent_background_0", R.layout.library_general_helper_horizontal_progress_semi_transparent_background);
      sKeys.put("layout/library_general_helper_recycler_view_row_fab_footer_0", R.layout.library_general_helper_recycler_view_row_fab_footer);
      sKeys.put("layout/library_general_helper_recycler_view_row_paging_loading_0", R.layout.library_general_helper_recycler_view_row_paging_loading);
    }
  }
}
