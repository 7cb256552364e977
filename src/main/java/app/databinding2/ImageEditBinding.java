/*
 * Binds an image-edit layout to its view model through four LiveData: the name sets the title
 * text, the image and the progress flag drive the uploader view, and the fab icon sets the
 * floating button's drawable, while a button click calls refreshRemoveState. Each LiveData
 * callback or view model change sets one bit in mDirtyFlags under the lock and requests a rebind.
 * executeBindings then re-reads, re-registers and applies only the values whose bits are set, so
 * one changed LiveData touches one view. invalidateAll at the end of the constructor forces the
 * first complete pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.LibraryImageDownloaderBindingsKt;
import listeners.ItemClickAdapter;

public class ImageEditBinding extends BoilerplateImageBindingBase implements ItemClickAdapter.ClickHandler {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Click listener with id 1 routed to onItemClick; attached only when the 0x20 invalidation bit
   * is set.
   */
  public final View.OnClickListener mCallback2;

  /**
   * Pending-change bits guarded by the object lock; the constructor's invalidateAll replaces the
   * starting -1 with 0x20.
   */
  public long mDirtyFlags = -1L;

  public ImageEditBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ImageEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[] indexes views in layout order (0 root, 1 uploader view, 2 title, 3 fab), which
    // differs from the parent constructor's parameter order, so each index must go to the matching
    // parameter; the 4 before them is the number of LiveData slots, 0 to 3.
    super(bindingComponent, root, 4, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3], (android.widget.TextView) bindings[2], (za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress) bindings[1]);
    this.layoutRoot.setTag(null);
    this.fab.setTag(null);
    this.titleView.setTag(null);
    this.uploaderView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ItemClickAdapter(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 alone satisfies every mask tested in executeBindings (0x31, 0x32, 0x34, 0x38 and
        // 0x20), so all four values are read and the listener attached.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 6 is accepted; other ids return false and change nothing.
    if (6 == variableId) {
      setViewModel((za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithAddEditAndImage) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithAddEditAndImage ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is part of each of the four value masks, so a new view model makes the next pass
      // read all four of its LiveData, but it does not reattach the click listener.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids equal the slots passed to updateLiveDataRegistration: 0 name, 1 image, 2 fab
    // icon (handled by onChangePlaceholder), 3 progress visibility (handled by onChangeEnabled).
    switch (localFieldId) {
        case 0: {
            return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        case 1: {
            return onChangeImage((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        case 2: {
            return onChangePlaceholder((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        case 3: {
            return onChangeEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
    }
    return false;
  }
  public final boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelNameData, int fieldId) {
    // Like the three handlers below, this reacts only to fieldId 0 and returns false otherwise, so
    // nothing is scheduled.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeImage(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ViewModelImageData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangePlaceholder(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ViewModelFabIconData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgressVisibleData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copy-and-clear under the lock: a change arriving during this pass sets a new bit and leads
      // to another pass rather than being dropped.
      mDirtyFlags = 0;
    }
    java.lang.String viewModelNameDataGetValue = null;
    android.graphics.drawable.Drawable viewModelImageDataGetValue = null;
    android.graphics.drawable.Drawable viewModelFabIconDataGetValue = null;
    java.lang.Boolean viewModelProgressVisibleDataGetValue = null;
    za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithAddEditAndImage viewModel = this.viewModel;
    androidx.lifecycle.LiveData<java.lang.String> viewModelNameData = null;
    androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelImageData = null;
    androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelFabIconData = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressVisibleData = null;

    if ((dirtyFlags & 0x3fL) != 0) {


        // Each value mask is its own bit plus 0x10 (view model) and 0x20 (full invalidation):
        // 0x31, 0x32, 0x34, 0x38. Example: the progress LiveData fires, onChangeEnabled sets 0x8,
        // and only 0x8 & 0x38 is non-zero, so only that value is re-read and only
        // bindProgressBarVisibility runs.
        if ((dirtyFlags & 0x31L) != 0) {
            // read viewModel.nameData
            viewModelNameData = null;
            if (viewModel != null) {
              viewModelNameData = viewModel.getNameData();
            }
            // Moves slot 0's observer to the current LiveData; with a null view model the LiveData
            // is null, observation stops, and the title is later set from a null value.
            updateLiveDataRegistration(0, viewModelNameData);


            if (viewModelNameData != null) {
              // read viewModel.nameData.getValue()
              viewModelNameDataGetValue = viewModelNameData.getValue();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // read viewModel.imageData
            viewModelImageData = null;
            if (viewModel != null) {
              // The view model's LiveData<Any> only ever holds drawables.
              viewModelImageData = (androidx.lifecycle.LiveData) viewModel.getImageData();
            }
            updateLiveDataRegistration(1, viewModelImageData);


            if (viewModelImageData != null) {
              // read viewModel.imageData.getValue()
              viewModelImageDataGetValue = viewModelImageData.getValue();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // read viewModel.fabIconData
            viewModelFabIconData = null;
            if (viewModel != null) {
              // The view model's LiveData<Any> only ever holds drawables.
              viewModelFabIconData = (androidx.lifecycle.LiveData) viewModel.getFabIconData();
            }
            updateLiveDataRegistration(2, viewModelFabIconData);


            if (viewModelFabIconData != null) {
              // read viewModel.fabIconData.getValue()
              viewModelFabIconDataGetValue = viewModelFabIconData.getValue();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // read viewModel.progressVisibleData
            viewModelProgressVisibleData = null;
            if (viewModel != null) {
              viewModelProgressVisibleData = viewModel.getProgressVisibleData();
            }
            updateLiveDataRegistration(3, viewModelProgressVisibleData);


            if (viewModelProgressVisibleData != null) {
              // read viewModel.progressVisibleData.getValue()
              viewModelProgressVisibleDataGetValue = viewModelProgressVisibleData.getValue();
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x34L) != 0) {

        // Uses the same mask as the read above, so the drawable passed is always the freshly read
        // value, which is null when the view model, its LiveData or its value is null.
        ImageViewBindingAdapter.setImageDrawable(this.fab, viewModelFabIconDataGetValue);
    }
    if ((dirtyFlags & 0x20L) != 0) {

        this.fab.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        TextViewBindingAdapter.setText(this.titleView, viewModelNameDataGetValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        // The boxed Boolean is passed without safeUnbox, so null reaches bindProgressBarVisibility
        // when no value is set.
        LibraryImageDownloaderBindingsKt.bindProgressBarVisibility(this.uploaderView, viewModelProgressVisibleDataGetValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        LibraryImageDownloaderBindingsKt.bindImageDrawable(this.uploaderView, viewModelImageDataGetValue);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void onItemClick(int position, android.view.View view) {
      // localize variables for thread safety
      // viewModel
      za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithAddEditAndImage viewModel = this.viewModel;
      // viewModel.refreshRemoveState()
    if (viewModel != null) {      viewModel.refreshRemoveState();
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.nameData
      flag 1 (0x2L): viewModel.imageData
      flag 2 (0x4L): viewModel.fabIconData
      flag 3 (0x8L): viewModel.progressVisibleData
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
