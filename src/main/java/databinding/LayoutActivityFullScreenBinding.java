/*
 * Inflates the full-screen activity layout and checks for its navigation host, keeping both views
 * as final fields. inflate never lets the inflater attach, so the parent only supplies layout
 * parameters; the root is added by hand when asked. bind finds the host among the root's children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import za.co.elrebex.triplogbookandroid.R;

/**
 * View binding for the full-screen activity: a FrameLayout that hosts the navigation host.
 */
public final class LayoutActivityFullScreenBinding {
  public final FrameLayout rootView;

  public final FragmentContainerView navigationHost;

  public LayoutActivityFullScreenBinding(FrameLayout rootView,
      FragmentContainerView navigationHost) {
    this.rootView = rootView;
    this.navigationHost = navigationHost;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutActivityFullScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutActivityFullScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutActivityFullScreenBinding bind(View rootView) {
    int id;
    // The labelled block is left early when the host is absent, so the code after it runs only for
    // a missing view and throws a NullPointerException naming the id's resource.
    missingId: {
      id = R.id.navigationHost;
      FragmentContainerView navigationHost = ViewBindings.findChildViewById(rootView, id);
      if (navigationHost == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new LayoutActivityFullScreenBinding((FrameLayout) rootView, navigationHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
