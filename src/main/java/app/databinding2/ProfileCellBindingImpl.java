/*
 * Sets a card button's text from the item's action text and sends button clicks to the view
 * model's onActionClicked with the current item. setItem and setViewModel each OR a bit into
 * mDirtyFlags and request a rebind; executeBindings then applies only the bound values. No
 * LiveData is observed, so onFieldChange always returns false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import listeners.ItemClickAdapter;

public class ProfileCellBindingImpl extends ProfileCellBinding2 implements ItemClickAdapter.ClickHandler {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Card root taken from bindings[0]; the base class has no field for it, so it is kept here.
   */
  public final CardView mboundView0;

  public final View.OnClickListener mCallback1;

  public long mDirtyFlags = -1L;

  public ProfileCellBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public ProfileCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the LiveData slot count, since nothing here is observed; the button is bindings[1].
    super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[1]);
    this.button.setTag(null);
    mboundView0 = (CardView) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ItemClickAdapter(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Ids 10 and 15 are the only accepted variables; anything else returns false.
    if (10 == variableId) {
      setItem((za.co.elrebex.triplogbookandroid.models.ProfileCellItem) variable);
    }
    else if (15 == variableId) {
      setViewModel((za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(za.co.elrebex.triplogbookandroid.models.ProfileCellItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setViewModel(za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 is in neither mask tested in executeBindings (0x5, 0x4), so a new view model
      // changes no view; the click callback reads mViewModel when the click happens instead.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemActionText = null;
    za.co.elrebex.triplogbookandroid.models.ProfileCellItem item = this.mItem;

    // 0x5 is 0x1 | 0x4: item set or full invalidation. A null item gives null text, which
    // TextViewBindingAdapter.setText passes on to the button.
    if ((dirtyFlags & 0x5L) != 0) {
        // read item.actionText
        itemActionText = (item != null) ? item.getActionText() : null;
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {

        // Attached only on full invalidation (0x4); the same listener object serves every later
        // click.
        this.button.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.button, itemActionText);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void onItemClick(int position, android.view.View view) {
      // localize variables for thread safety
      // viewModel
      za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel viewModel = mViewModel;
      // item
      za.co.elrebex.triplogbookandroid.models.ProfileCellItem item = mItem;
      // viewModel.onActionClicked(item)
    if (viewModel != null) {      viewModel.onActionClicked(item);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
