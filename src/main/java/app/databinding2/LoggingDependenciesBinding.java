/*
 * Concrete binding for one logging-dependency card, fed by two variables, the LoggingDependency
 * and the view model. Each setter marks its own dirty bit (0x1 and 0x2) before requesting a
 * rebind, and invalidateAll marks 0x4. In executeBindings, item or initial changes rewrite the
 * title, badge, icon, number and detail visibility. Any of the three bits re-runs
 * LoggingDependencyBindingsKt.bindLoggingDependency with the view model and the item's type, trip
 * trigger and custom items.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import adapters.ViewBindingAdapters;
import app.dordavik.ui.LoggingDependencyBindingsKt;
import app.model2.LoggingDependency;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.customviews.ViewLoggingDependencyDetail;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLoggingDependenciesViewModel;

public class LoggingDependenciesBinding extends AbstractLoggingDependenciesBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 5 to 10 of the eleven-slot bindings array. The root and the four bound
    // views use slots 0 to 4 through their tags.
    sViewsWithIds.put(R.id.detailGuideline, 5);
    sViewsWithIds.put(R.id.loggingDependencyDivider1, 6);
    sViewsWithIds.put(R.id.loggingDependencyDivider2, 7);
    sViewsWithIds.put(R.id.loggingDependencyDivider3, 8);
    sViewsWithIds.put(R.id.loggingDependencyDivider4, 9);
    sViewsWithIds.put(R.id.loggingDependencyDivider5, 10);
  }

  /**
   * Bit 0x1 marks the item, 0x2 the view model and 0x4 a full refresh. The -1 start value lasts
   * only until the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  // views
  public final ConstraintLayout rootLayout;

  public LoggingDependenciesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object _object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 10 and 15 match the ids the two setters below pass to notifyPropertyChanged.
    if (10 == variableId) {
      setLoggingDependencies((LoggingDependency) variable);
    }
    else if (15 == variableId) {
      setViewModel((FragmentLoggingDependenciesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoggingDependencies(LoggingDependency loggingDependencies) {
    this.loggingDependencies = loggingDependencies;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setViewModel(FragmentLoggingDependenciesViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x2 only reaches the bindLoggingDependency call, not the text and image updates.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    LoggingDependency loggingDependencies = this.loggingDependencies;
    FragmentLoggingDependenciesViewModel viewModel = this.viewModel;
    String heading = null;
    int statusIconResource = 0;
    int detailViewVisibility = 0;
    Integer statusBadgeResource = null;
    String numberText = null;
    ProjectConstants.EnumLoggingDependencyType loggingDependenciesType = null;
    ProjectConstants.EnumVehicleTripTrigger vehicleTripTrigger = null;
    List customItems = null;

    // For example, a pass after only setViewModel has dirtyFlags 0x2. Then 0x2 & 0x7 is nonzero,
    // so the item's type, trigger and custom items are read. But 0x2 & 0x5 is 0, so the heading,
    // badge and number are left unread.
    if ((dirtyFlags & 0x7L) != 0) {
      if ((dirtyFlags & 0x5L) != 0) {
        // Defaults to false, so a null item gives View.GONE for the detail view.
        boolean loggingDependenciesHasCustomItems = false;
        if (loggingDependencies != null) {
          heading = loggingDependencies.getHeading();
          statusIconResource = loggingDependencies.getStatusIconResource();
          loggingDependenciesHasCustomItems = loggingDependencies.hasCustomItems();
          statusBadgeResource = loggingDependencies.getStatusBadgeResource();
          numberText = loggingDependencies.getNumberText();
        }
        if ((dirtyFlags & 0x5L) != 0) {
          dirtyFlags |= loggingDependenciesHasCustomItems ? 0x10L : 0x8L;
        }
        detailViewVisibility = loggingDependenciesHasCustomItems ? View.VISIBLE : View.GONE;
      }
      // Read for any dirty bit, since bindLoggingDependency needs them even when only the view
      // model changed. With a null item they stay null.
      if (loggingDependencies != null) {
        loggingDependenciesType = loggingDependencies.getType();
        vehicleTripTrigger = loggingDependencies.getVehicleTripTrigger();
        customItems = loggingDependencies.getCustomItems();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.titleLabel, heading);
        // With a null item, the badge is null and the icon resource is 0, and both are handed to
        // ViewBindingAdapters as they are.
        ViewBindingAdapters.setImageResource(this.iconImage, statusBadgeResource);
        this.detailView.setVisibility(detailViewVisibility);
        ViewBindingAdapters.setIconResource(this.footerLabel, statusIconResource);
        TextViewBindingAdapter.setText(this.footerLabel, numberText);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Runs after the visibility update above in the same pass. viewModel is null here if it
        // was never set.
        LoggingDependencyBindingsKt.bindLoggingDependency(this.detailView, viewModel, vehicleTripTrigger, loggingDependenciesType, customItems);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces all bits with the initial bit 0x4, which selects both update blocks in
        // executeBindings().
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Slots 1 to 4 hold the footer label, title, icon and detail view, and slot 0 holds the root
   * layout. The id-mapped views from slots 5 to 10 fill the guideline, content layout and
   * dividers.
   */
  public LoggingDependenciesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Guideline) bindings[8], (TextView) bindings[2],
        (ConstraintLayout) bindings[5], (ImageView) bindings[3],
        (ViewLoggingDependencyDetail) bindings[4], (View) bindings[10], (View) bindings[7],
        (View) bindings[9], (View) bindings[6], (TextView) bindings[1]);
    // Only the views found by tag have their binding tags cleared.
    this.titleLabel.setTag(null);
    this.iconImage.setTag(null);
    this.detailView.setTag(null);
    this.footerLabel.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass with bit 0x4, which fills every bound view even before either
    // variable is set.
    invalidateAll();
  }
}
