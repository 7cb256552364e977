/*
 * Binds a profile card whose root layout includes a padded divider line layout, and passes every
 * rebind on to that included binding. The constructor maps three view slots, hands the included
 * binding to the superclass, links it as a contained binding and then forces a first bind through
 * invalidateAll. Its own dirtyFlags only decide whether a bind is pending: executeBindings clears
 * them and runs the included binding, while the item and view model setters just store their
 * values.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.AbstractLayoutBinding;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.ProfileCellItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;

public class FragmentProfileBinding extends ProfileRowBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Three view slots: the card at 0, the root layout at 1 and the include at 2. setIncludes
        // records that the view at index 1 contains the divider layout bound into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, new String[]{"library_general_helper_divider_line_padded"}, new int[]{2}, new int[]{R.layout.library_general_helper_divider_line_padded});
        // No view is reached by id alone, so every slot comes from the layout's binding tags.
        sViewsWithIds = null;
    }

    public final CardView cardView;
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public FragmentProfileBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, which onFieldChange handles as case 0.
        super(bindingComponent, root, 1
                , (AbstractLayoutBinding) bindings[2]
        );
        // Registers the included binding as a child of this one. executeBindings,
        // hasPendingBindings and invalidateAll below all reach the same child through container.
        setContainedBinding(this.container);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((AbstractLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ProfileCellItem item) {
        this.item = item;
    }

    @Override
    public void setViewModel(FragmentProfileViewModel viewModel) {
        this.viewModel = viewModel;

    }

    public final boolean onChangeItem(AbstractLayoutBinding item, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

        executeBindingsOn(this.container);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (container.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x8L;
        }
        container.invalidateAll();
        requestRebind();
    }
}
