/*
 * Abstract data-binding base for one logging-dependency card, inflated from
 * R.layout.card_view_logging_dependency. It holds the card's views as final fields and two bound
 * variables, the LoggingDependency shown and the screen's view model. Each variable changes
 * through an abstract setter. LoggingDependenciesBinding implements those setters by marking dirty
 * bits and requesting a rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model2.LoggingDependency;
import za.co.elrebex.triplogbookandroid.customviews.ViewLoggingDependencyDetail;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLoggingDependenciesViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class AbstractLoggingDependenciesBinding extends ViewDataBinding {
  /**
   * When attachToRoot is true, the card is added to root at once. When it is false, root only
   * supplies layout parameters and the caller adds the card itself.
   */
  public static AbstractLoggingDependenciesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is looked up, but no component is passed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static AbstractLoggingDependenciesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast throws ClassCastException unless the binding created for this layout extends this
    // class, as LoggingDependenciesBinding does.
    return (AbstractLoggingDependenciesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_logging_dependency, root, attachToRoot, component);
  }

  /**
   * Arguments are stored in the order received. LoggingDependenciesBinding fills them from its
   * bindings array by slot, so reordering these parameters means changing that call too.
   */
  public AbstractLoggingDependenciesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, TextView titleLabel,
      ConstraintLayout contentLayout, ImageView iconImage,
      ViewLoggingDependencyDetail detailView, View divider1, View divider2, View divider3,
      View divider4, TextView footerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.titleLabel = titleLabel;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.detailView = detailView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.footerLabel = footerLabel;
  }

  /**
   * Read at the start of each binding pass. A null value clears the title and number texts and
   * hides the detail view.
   */
  public LoggingDependency loggingDependencies;

  public FragmentLoggingDependenciesViewModel viewModel;

  public final Guideline guideline;

  public final TextView titleLabel;

  public final ConstraintLayout contentLayout;

  public final ImageView iconImage;

  public final ViewLoggingDependencyDetail detailView;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  public final TextView footerLabel;

  public abstract void setLoggingDependencies(LoggingDependency loggingDependencies);

  public abstract void setViewModel(FragmentLoggingDependenciesViewModel viewModel);
}
