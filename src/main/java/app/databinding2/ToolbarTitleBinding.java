/*
 * Concrete toolbar binding whose only variable is a LiveData holding the title text. setViewModel
 * registers that LiveData at once under local field 0. Later value changes then arrive in
 * onViewModelChanged as dirty bit 0x1, and executeBindings copies the current value into
 * titleText.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ToolbarTitleBinding extends ToolbarBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id map, mapBindings finds the toolbar and the title by their binding tags, in slots
    // 0 and 1.
    sViewsWithIds = null;
  }

  /**
   * Bit 0x1 marks a new LiveData or value, and 0x2 marks the initial pass. The -1 start value
   * lasts only until the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public ToolbarTitleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object _object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onViewModelChanged((LiveData) _object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (14 == variableId) {
      setViewModel((LiveData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(LiveData viewModel) {
    // Local field 0 is the index that onFieldChange routes to onViewModelChanged.
    updateLiveDataRegistration(0, viewModel);
    // Registration happens before the field is stored. Passing null drops the observer on the
    // previous LiveData.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  public final boolean onViewModelChanged(LiveData viewModel, int fieldId) {
    // field id 0 stands for a change of the whole value
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
            return true;
        }
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    LiveData viewModel = this.mViewModel;
    // 0x3 is the value bit 0x1 plus the initial bit 0x2 set by invalidateAll().
    long viewModelFlags = dirtyFlags & 0x3L;
    // The cast requires a String or null value. A null LiveData or a null value clears the title.
    String title = viewModelFlags != 0L && viewModel != null ? (String) viewModel.getValue() : null;
    if (viewModelFlags != 0L) {
      TextViewBindingAdapter.setText(this.titleText, title);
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
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public ToolbarTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The single local field is reserved for the observed LiveData.
    super(bindingComponent, root, 1, (Toolbar) bindings[0], (AppCompatTextView) bindings[1]);
    this.toolbar.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Schedules the first pass with bit 0x2, which writes the title; it stays null until a
    // LiveData is set.
    invalidateAll();
  }
}
