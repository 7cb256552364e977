package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;

public class ToolbarBinding extends AbstractToolbarBinding {
  public static final c0.n_2.i_2 sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // There are no includes and no id-only views; only slots 0 and 1 of the size-2 array are used.
    sViewsWithIds = null;
  }

  public long mDirtyFlags = -1L;

  public ToolbarBinding(c0.e_2 bindingComponent, View root) {
    this(bindingComponent, root, c0.n_2.C(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean E(int localFieldId, Object _object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onViewModelChanged((LiveData) _object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(LiveData viewModel) {
    // Local field 0 is the index that E routes to onViewModelChanged.
    Q(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    e(14);
    super.I();
  }

  /**
   * Only fieldId 0 marks the title dirty. Any other id returns false and leaves the flags
   * unchanged.
   */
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
  public void m() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    LiveData viewModel = this.viewModel;
    // 0x3 is the value bit 0x1 plus the initial bit 0x2 set by z().
    long viewModelFlags = dirtyFlags & 0x3L;
    // The cast assumes the LiveData holds a String; any other value type throws ClassCastException
    // here. A null LiveData yields a null title.
    String title = viewModelFlags != 0L && viewModel != null ? (String) viewModel.getValue() : null;
    if (viewModelFlags != 0L) {
      d0.d_2.c(this.headerLayoutTitle, title);
    }
  }

  @Override
  public boolean x() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void z() {
    synchronized(this) {
        // This replaces all bits rather than OR-ing, so it discards any earlier pending bits.
        mDirtyFlags = 0x2L;
    }
    I();
  }

  public ToolbarBinding(c0.e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (Toolbar) bindings[0], (AppCompatTextView) bindings[1]);
    this.toolbarLayout.setTag(null);
    this.headerLayoutTitle.setTag(null);
    N(root);
    z();
  }
}
