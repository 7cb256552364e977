/*
 * Concrete binding for the local-log card that fills four text views from a LocalLogItem. It does
 * so each time the item is set or the whole binding is invalidated. Setting the item marks bit 0x1
 * and requests a rebind. executeBindings later takes and clears the dirty bits under the lock and
 * writes the item's texts. The view model is stored but plays no part in a pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model2.LocalLogItem;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLocalLogViewModel;

public class FragmentLocalLogBinding2 extends FragmentLocalLogBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with these ids go to slots 5 and 6 of the seven-slot bindings array. Slots 0 to 4 are
    // found through their binding tags.
    sViewsWithIds.put(R.id.localLogContentLayout, 5);
    sViewsWithIds.put(R.id.localLogTagName, 6);
  }

  /**
   * Every bit starts set, but the constructor's invalidateAll() call replaces this with 0x4 before any binding
   * pass.
   */
  public long mDirtyFlags = -1L;

  // views
  public final CardView mboundView0;

  public FragmentLocalLogBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  /**
   * The constructor registers no local fields, so no observed change can arrive here and nothing
   * is marked dirty.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object _object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 10 is the data item. Any id other than this one and the view model returns
    // false.
    if (10 == variableId) {
      setDataBinding((LocalLogItem) variable);
    }
    else if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
      setViewModel((FragmentLocalLogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDataBinding(LocalLogItem dataBinding) {
    this.mDataBinding = dataBinding;
    // Setting the bit under the lock pairs with the read-and-clear in executeBindings, so a set
    // that lands during a pass keeps its bit for the next one.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setViewModel(FragmentLocalLogViewModel viewModel) {
    // No dirty bit is set here, and executeBindings() never reads the view model, so changing it leaves the
    // views as they are.
    this.mViewModel = viewModel;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    LocalLogItem dataBinding = this.mDataBinding;
    // 0x5 is the item bit 0x1 plus the initial bit 0x4. Right after construction, dirtyFlags is
    // 0x4, so 0x4 & 0x5 = 4 and all four texts are written. After a later setDataBinding, it is
    // 0x1 and they are written again.
    long dataBindingFlags = dirtyFlags & 0x5L;
    String date;
    String content;
    String heading;
    String tagName;
    // A null item with a dirty bit writes null to all four text views.
    if (dataBindingFlags != 0L && dataBinding != null) {
      date = dataBinding.getDate();
      content = dataBinding.getContent();
      heading = dataBinding.getHeading();
      tagName = dataBinding.getTagName();
    } else {
      date = null;
      content = null;
      heading = null;
      tagName = null;
    }
    if (dataBindingFlags != 0L) {
      // Each view takes a fixed getter: content goes to dateText, date to timeText, heading to
      // infoText and tag name to componentText.
      TextViewBindingAdapter.setText(this.dateText, content);
      TextViewBindingAdapter.setText(this.timeText, date);
      TextViewBindingAdapter.setText(this.infoText, heading);
      TextViewBindingAdapter.setText(this.componentText, tagName);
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
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Slots 1 to 4 hold the bound text views and slot 0 holds the root card.
   */
  public FragmentLocalLogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (LinearLayout) bindings[5],
        (TextView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[6],
        (TextView) bindings[2]);
    this.dateText.setTag(null);
    this.timeText.setTag(null);
    this.infoText.setTag(null);
    this.componentText.setTag(null);
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 0x4 and schedules the first pass, which writes the texts even if no item has been
    // set yet.
    invalidateAll();
  }
}
