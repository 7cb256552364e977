/*
 * Wraps the app_bar_main layout, whose root is a DrawerLayout containing the tabbed content
 * include and a NavigationView. inflate creates the tree and passes it to bind. bind first binds
 * the content child through CoordinatorTabsBinding.bind, then finds nav_view, and throws a
 * NullPointerException naming the first id it cannot find. A view missing inside content makes
 * that nested bind throw instead.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBindings;
import za.co.elrebex.triplogbookandroid.R;

public final class DrawerNavigationBinding {
  public final DrawerLayout rootView;

  public final CoordinatorTabsBinding contentBinding;

  public final DrawerLayout drawer;

  public final NavigationView navigationView;

  public DrawerNavigationBinding(DrawerLayout rootView,
      CoordinatorTabsBinding contentBinding, DrawerLayout drawer,
      NavigationView navigationView) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
    this.drawer = drawer;
    this.navigationView = navigationView;
  }

  public DrawerLayout getRoot() {
    return rootView;
  }

  // The views under the names the navigation activity reads.
  public CoordinatorTabsBinding getLayoutMTheContentLayout() {
    return contentBinding;
  }

  public DrawerLayout getLayoutMTheDrawerLayout() {
    return drawer;
  }

  public NavigationView getLayoutMTheNavigationView() {
    return navigationView;
  }

  public static DrawerNavigationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DrawerNavigationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true the root is added afterwards, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DrawerNavigationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      CoordinatorTabsBinding binding_content = CoordinatorTabsBinding.bind(content);

      // drawer is the root itself, so getRoot and getLayoutMTheDrawerLayout return the same
      // object; a root of another type fails this cast before nav_view is looked up.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      return new DrawerNavigationBinding((DrawerLayout) rootView, binding_content, drawer,
          navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
