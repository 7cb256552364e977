/*
 * Concrete binding for a profile card that shows a ProfileCellItem's heading in titleText and its
 * text in subtitleText. setItem records a dirty bit and requests a rebind, and executeBindings
 * copies both strings when the item or full-invalidation bit is set. The view model variable is
 * only stored and never drives any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.models.ProfileCellItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;

public class ProfileCardBinding extends ProfileTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final CardView cardView;
    /**
     * Bit 1 marks a new item and bit 4 a full invalidation; executeBindings tests both through
     * mask 5.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ProfileCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the CardView root, and slots 1 and 2 are the title and subtitle TextViews,
        // whose binding tags are then cleared.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 10 is the item and the view model id comes from BR; any other id returns
        // false.
        if (10 == variableId) {
            setItem((ProfileCellItem) variable);
        }
        else if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ProfileCellItem profileCellItem) {
        this.item = profileCellItem;
        synchronized (this) {
            // The bit is set before the notification and the rebind request so that the scheduled
            // pass sees the item as changed.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FragmentProfileViewModel fragmentProfileViewModel) {
        // Only stores the reference: no dirty bit, notification or rebind follows.
        this.viewModel = fragmentProfileViewModel;
    }

    @Override
    public void executeBindings() {
        long j;
        String str;
        String str2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileCellItem profileCellItem = this.item;
        // Mask 5 is bit 1 or bit 4. Example: after setItem the flags are 1, so j2 is 1 and the
        // heading and text are copied; with flags 0, nothing is written.
        long j2 = j & 5;
        // A dirty pass with a null item writes null to both TextViews rather than leaving the old
        // text.
        if (j2 == 0 || profileCellItem == null) {
            str = null;
            str2 = null;
        } else {
            str2 = profileCellItem.getHeading();
            str = profileCellItem.getText();
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.titleText, str2);
            TextViewBindingAdapter.setText(this.subtitleText, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
}
