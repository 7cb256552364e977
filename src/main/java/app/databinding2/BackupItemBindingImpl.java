/*
 * Binds one BackupItem to the backup card. setItem stores the item, sets dirty bit 0x1 and asks
 * for a rebind; executeBindings later copies the item's heading, image id and description into the
 * three views. invalidateAll sets bit 0x4, and the 0x5 mask means either an item change or a full
 * invalidation refreshes all three views. setVariable routes variable ids to the two setters. The
 * layout has no observed fields, so onFieldChange never reports a change.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;

public class BackupItemBindingImpl extends BackupItemBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    public static final SparseIntArray viewsWithIds = null;

    /**
     * Starts with every bit set, and the constructor's call to invalidateAll then replaces it with
     * 0x4.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public BackupItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree for four views with no includes and no id table. Slot 0 is
        // the root layout and slots 1 to 3 are the tagged views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    public BackupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );

        // Clears the tags that mapBindings used to find these views, so the tags are free once
        // mapping is done.
        iconImage.setTag(null);
        nameText.setTag(null);
        detailText.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // If the object does not match the type for the matched id, the cast throws
        // ClassCastException.
        if (10 == variableId) {
            setItem((BackupItem) variable);
        }
        else if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentBackupsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(BackupItem Item) {
        this.backupItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FragmentBackupsViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the pending bits under the lock. A setItem that lands during this pass
        // sets a fresh bit and schedules another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemItemHeading = null;
        Integer itemButtonOneImageId = null;
        BackupItem item = this.backupItem;
        String itemItemDescription = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // When item is null the three locals stay null, and they are still passed to the
                // adapters below.
                if (item != null) {
                        // read item.itemHeading
                        itemItemHeading = item.getItemHeading();
                        // read item.buttonOneImageId
                        itemButtonOneImageId = item.getButtonOneImageId();
                        // read item.itemDescription
                        itemItemDescription = item.getItemDescription();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                adapters.ViewBindingAdapters.setImageResource(this.iconImage, itemButtonOneImageId);
                TextViewBindingAdapter.setText(this.nameText, itemItemHeading);
                TextViewBindingAdapter.setText(this.detailText, itemItemDescription);
        }
    }
}
