/*
 * Concrete binding for the text-only profile card: it shows a ProfileCellItem's text in titleText
 * and nothing else. setItem marks a dirty bit and requests a rebind; executeBindings reads and
 * clears the flags and copies the text when the item or full-invalidation bit is set. The view
 * model is only stored.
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

public class ProfileCellBindingImpl2 extends ProfileCellBinding5 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final CardView cardView;
    /**
     * Bit 1 marks a new item and bit 4 a full invalidation; the starting -1 is overwritten by
     * invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ProfileCellBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ProfileCellBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two slots: 0 is the CardView root and 1 the title TextView.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.titleText.setTag(null);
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
        // Variable id 10 is the item and the view model id comes from BR; anything else returns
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
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FragmentProfileViewModel fragmentProfileViewModel) {
        // No dirty bit, notification or rebind follows, so the stored model does not reach the
        // view.
        this.viewModel = fragmentProfileViewModel;
    }

    @Override
    public void executeBindings() {
        long j;
        String str;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileCellItem profileCellItem = this.item;
        // Mask 5 is bit 1 or bit 4. Example: flags 4 from invalidateAll give j2 = 4, so titleText
        // is written, with null if no item has been set yet.
        long j2 = j & 5;
        if (j2 == 0 || profileCellItem == null) {
            str = null;
        } else {
            // Only getText is read; this binding never reads getHeading.
            str = profileCellItem.getText();
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.titleText, str);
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
