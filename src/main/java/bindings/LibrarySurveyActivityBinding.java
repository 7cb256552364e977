/*
 * Inflates or binds the survey activity layout. inflate always inflates unattached, adds the root
 * to the parent itself when asked, then calls bind. bind looks up the fragment container and the
 * included toolbar, wraps the toolbar in its own binding, and throws NullPointerException naming
 * the id of any view it cannot find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import za.co.elrebex.triplogbookandroid.R;

/**
 * View binding for the survey activity: the included toolbar and the container the survey
 * fragment is placed in.
 */
public final class LibrarySurveyActivityBinding {
  public final LinearLayout rootView;

  public final FragmentContainerView fragmentContainer;

  public final LibrarySurveyToolbarBinding toolbarLayout;

  public LibrarySurveyActivityBinding(LinearLayout rootView,
      FragmentContainerView fragmentContainer, LibrarySurveyToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbarLayout = toolbarLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LibrarySurveyActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LibrarySurveyActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root rather than the parent, so
    // bind receives the LinearLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.library_survey_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LibrarySurveyActivityBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it on the view that was
    // not found, and the message below names that view.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LibrarySurveyToolbarBinding binding_toolbarLayout = LibrarySurveyToolbarBinding.bind(toolbarLayout);

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new LibrarySurveyActivityBinding((LinearLayout) rootView, fragmentContainer,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
