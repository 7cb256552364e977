/*
 * Wraps a CoordinatorLayout root holding an app bar, a tab strip and two included layouts, and
 * turns each included root into its own binding object. bind checks app_bar, content_include, tabs
 * and drawer_include in that order and stops at the first one missing, whose resource name goes
 * into the NullPointerException. The getters hand out the same references under other names.
 */
package app.databinding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import za.co.elrebex.triplogbookandroid.R;

public final class CoordinatorTabsBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final ConstraintContainerBinding contentInclude;

  public final TabLayout tabs;

  public final ToolbarBinding drawerInclude;

  public CoordinatorTabsBinding(CoordinatorLayout rootView,
      AppBarLayout appBar, ConstraintContainerBinding contentInclude,
      TabLayout tabs, ToolbarBinding drawerInclude) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentInclude = contentInclude;
    this.tabs = tabs;
    this.drawerInclude = drawerInclude;
  }

  // The views under the names the navigation activity reads.
  public AppBarLayout getLayoutMTheAppBarLayout() {
    return appBar;
  }

  public TabLayout getLayoutMTheTabLayout() {
    return tabs;
  }

  public ToolbarBinding getLayoutMTheToolbarIncludedLayout() {
    return drawerInclude;
  }

  public static CoordinatorTabsBinding bind(View rootView) {
    // id always holds the last id tried, so the error names exactly the lookup that failed.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_include;
      View contentInclude = ViewBindings.findChildViewById(rootView, id);
      if (contentInclude == null) {
        break missingId;
      }
      // The included root is bound at once, so a missing fragment_container inside it throws from
      // ConstraintContainerBinding.bind before tabs or drawer_include are checked.
      ConstraintContainerBinding binding_contentInclude = ConstraintContainerBinding.bind(contentInclude);

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.drawer_include;
      View drawerInclude = ViewBindings.findChildViewById(rootView, id);
      if (drawerInclude == null) {
        break missingId;
      }
      // Unlike content_include, this include goes through ToolbarBinding.inflate, with the found
      // view as its argument.
      ToolbarBinding binding_drawerInclude = ToolbarBinding.inflate(drawerInclude);

      return new CoordinatorTabsBinding((CoordinatorLayout) rootView, appBar, binding_contentInclude,
          tabs, binding_drawerInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
