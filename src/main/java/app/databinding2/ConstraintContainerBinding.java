/*
 * Wraps an already inflated tree whose root is a ConstraintLayout, exposing the root and its
 * FragmentContainerView child with id fragment_container. bind finds that child, casts the root
 * and returns a new holder; a missing child ends in a NullPointerException naming the id.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import za.co.elrebex.triplogbookandroid.R;

public final class ConstraintContainerBinding {
  public final ConstraintLayout rootView;

  public final FragmentContainerView fragmentContainer;

  public ConstraintContainerBinding(ConstraintLayout rootView,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  public static ConstraintContainerBinding bind(View rootView) {
    int id;
    // The labeled block gives the failed lookup a single exit to the shared error path below,
    // where id still holds the id that was tried.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ConstraintContainerBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
