/*
 * Binds one profile switch row. executeBindings copies the item's switch state and label onto the
 * switch and text view, and on a full bind attaches two callbacks to the switch. When the user
 * toggles it, the inverse callback writes the new state into the item, and the checked-change
 * listener reports item and state to the view model through onItemChecked. Setting the item or
 * view model flags a rebind. Nothing inside the item is observed, so changes made to it appear
 * only after setItem or invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import listeners.CheckedChangeAdapter;
import listeners.CheckedChangeAdapter.CheckedHandler;

public class ProfileSwitchBindingImpl extends ProfileSwitchBinding implements CheckedHandler {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so mapBindings collects only the three tagged
        // views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // writes the switch state back into the item
    @NonNull
    public androidx.databinding.InverseBindingListener checkedCallback = new androidx.databinding.InverseBindingListener() {
        // Reads the state straight from the switch and stores it in the current item; with no item
        // set, the change is kept nowhere.
        @Override
        public void onChange() {
            // Inverse of ProfileCellItem.switchOn
            //         is item.setSwitchOn((boolean) currentItem)
            boolean currentItem = switchView.isChecked();
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            za.co.elrebex.triplogbookandroid.models.ProfileCellItem item = ProfileSwitchBindingImpl.this.item;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setSwitchOn(((boolean) (currentItem)));
            }
        }
    };
    /**
     * 0x1 is a new item, 0x2 a new view model and 0x4 a full bind; the constructor's invalidateAll
     * replaces -1 with 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public ProfileSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ProfileSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange has no cases. Slot 2 is the switch,
        // slot 1 the label and slot 0 the card root.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.switchView.setTag(null);
        this.nameText.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        checkedChangeListener = new CheckedChangeAdapter(this, 1);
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
        // Variable ids 10 and 15 select item and view model; any other id returns false.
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
    public void setItem(@Nullable za.co.elrebex.triplogbookandroid.models.ProfileCellItem Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 alone is enough to reread and reapply the item's values under mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // No view shows view-model data, so this bit updates nothing; onItemChecked reads the
            // field when the switch changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void onItemChecked(int itemPosition, @NonNull android.widget.CompoundButton view, boolean isChecked) {
        // item
        za.co.elrebex.triplogbookandroid.models.ProfileCellItem item = this.item;
        // viewModel
        za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // item may be null here and is passed on as it is; the id the adapter supplies is not
            // used because the row has one switch.
            viewModel.onSwitchChanged(item, isChecked);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemIsSwitchOn = false;
        java.lang.String itemSwitchText = null;
        // item
        za.co.elrebex.triplogbookandroid.models.ProfileCellItem item = this.item;

        // 0x5 means a new item (0x1) or a full bind (0x4). With a null item the switch is set off
        // and the label text is null.
        if ((dirtyFlags & 0x5L) != 0) {




                if (item != null) {
                    // read item.switchOn
                    itemIsSwitchOn = item.isSwitchOn();
                    // read item.switchText
                    itemSwitchText = item.getSwitchText();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // CompoundButtonBindingAdapter.setChecked only touches the switch when the value
            // differs, so rebinding an unchanged item does not fire the listeners.
            CompoundButtonBindingAdapter.setChecked(this.switchView, itemIsSwitchOn);
            TextViewBindingAdapter.setText(this.nameText, itemSwitchText);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full bind. Both callbacks read the item and viewModel fields at
            // event time, so they need not be reattached when those change.
            CompoundButtonBindingAdapter.setListeners(this.switchView, this.checkedChangeListener, (androidx.databinding.InverseBindingListener)checkedCallback);
        }
    }
}
