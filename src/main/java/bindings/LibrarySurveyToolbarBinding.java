/*
 * LibrarySurveyActivityBinding.bind calls bind with the included toolbar view. That view serves as
 * both rootView and toolbar, and only the title is looked up among its children, failing with
 * NullPointerException if it is absent.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import za.co.elrebex.triplogbookandroid.R;

/**
 * View binding for the survey toolbar that the survey activity includes: the toolbar is its
 * root, with the title text inside.
 */
public final class LibrarySurveyToolbarBinding {
  public final Toolbar rootView;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public LibrarySurveyToolbarBinding(Toolbar rootView, Toolbar toolbar, TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public Toolbar getRoot() {
    return rootView;
  }

  public static LibrarySurveyToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast without a check, so a view that is not a Toolbar throws
      // ClassCastException rather than the missing-view exception.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new LibrarySurveyToolbarBinding((Toolbar) rootView, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
