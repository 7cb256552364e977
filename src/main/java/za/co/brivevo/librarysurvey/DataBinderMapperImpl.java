/*
 * Maps three survey layouts to their binding classes for the data binding library. A layout id is
 * first translated through INTERNAL_LAYOUT_ID_LOOKUP to a small local id. That local id picks a
 * branch in getDataBinder, which checks the root view's tag before it builds the binding.
 * getLayoutId works the other way, from a tag string back to a layout id through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. The tag strings in
 * getDataBinder and in InnerLayoutIdLookup must stay identical, or a tag would map to a layout
 * whose branch then rejects it.
 */
package za.co.brivevo.librarysurvey;

import za.co.elrebex.triplogbookandroid.R;

import databinding.TopDownSurveyBinding;
import bindings.LibrarySurveyFragmentQuestionBinding;
import bindings.LibrarySurveyQuestionViewTextBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTLIBRARYSURVEYCUSTOMTOPDOWN = 1;

  private static final int LAYOUT_LIBRARYSURVEYFRAGMENTQUESTION = 2;

  private static final int LAYOUT_LIBRARYSURVEYQUESTIONVIEWTEXT = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library_survey_custom_top_down, LAYOUT_FRAGMENTLIBRARYSURVEYCUSTOMTOPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_survey_fragment_question, LAYOUT_LIBRARYSURVEYFRAGMENTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_survey_question_view_text, LAYOUT_LIBRARYSURVEYQUESTIONVIEWTEXT);
  }

  /**
   * Returns one dependency, the androidx base adapters mapper, alongside this mapper.
   */
  @Override
  public List collectDependencies() {
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table reads as 0, skips the branch and falls through to the
    // null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must be present and must equal the exact "layout/<name>_0" string for its layout;
      // otherwise the call throws instead of binding a view that does not match.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTLIBRARYSURVEYCUSTOMTOPDOWN: {
          if("layout/fragment_library_survey_custom_top_down_0".equals(tag)) {
            return new TopDownSurveyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library_survey_custom_top_down is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYSURVEYFRAGMENTQUESTION: {
          if("layout/library_survey_fragment_question_0".equals(tag)) {
            return new LibrarySurveyFragmentQuestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for library_survey_fragment_question is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBRARYSURVEYQUESTIONVIEWTEXT: {
          if("layout/library_survey_question_view_text_0".equals(tag)) {
            return new LibrarySurveyQuestionViewTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for library_survey_question_view_text is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, and for a known layout the first view
    // must still carry a tag.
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
   * Reverses the tag checks above: a null or unknown tag gives 0, while
   * "layout/library_survey_fragment_question_0" gives R.layout.library_survey_fragment_question.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is registered, as "_all"; SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_library_survey_custom_top_down_0", R.layout.fragment_library_survey_custom_top_down);
      sKeys.put("layout/library_survey_fragment_question_0", R.layout.library_survey_fragment_question);
      sKeys.put("layout/library_survey_question_view_text_0", R.layout.library_survey_question_view_text);
    }
  }
}
