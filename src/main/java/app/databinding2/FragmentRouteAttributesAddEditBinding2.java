/*
 * Binds a layout's views to a FragmentRouteAttributesAddEditViewModel. Nineteen LiveData values on
 * the view model drive text, text colour and visibility. Five text views write user edits back
 * into the view model, and ten click listeners forward taps to view-model methods. All state sits
 * in one dirtyFlags bitmask: LiveData callbacks, setViewModel and invalidateAll set bits under the
 * binding's lock, and executeBindings snapshots and clears it, then refreshes only the views whose
 * bits are set. Until a view model is set through setViewModel or setVariable with id 8, every
 * value reads as null, false or 0 and taps do nothing.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import adapters.ViewBindingAdapters;
import app.drararex.binding.CustomInputLayoutBindings;
import listeners.ItemClickAdapter;
import androidx.lifecycle.MutableLiveData;
import za.co.elrebex.triplogbookandroid.BR;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.TripType;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRouteAttributesAddEditViewModel;

/**
 * The class is also its own ItemClickAdapter.ClickHandler. It builds each click listener from
 * itself and a fixed number, and onItemClick switches on those same numbers to pick the view-model
 * method to call.
 */
public class FragmentRouteAttributesAddEditBinding2 extends FragmentRouteAttributesAddEditBinding implements ItemClickAdapter.ClickHandler {

    /**
     * No layouts are included, so mapBindings gets null for the include table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view that has an id but no binding expression, keyed by resource id, to the
     * bindings-array slot it fills. Slots 23 to 29 sit above the tagged slots 0 to 22, and the
     * constructor's super call casts them by those slot numbers.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftConstraintLayout, 23);
        sViewsWithIds.put(R.id.leftNoteTextInputLayout, 24);
        sViewsWithIds.put(R.id.unitEndDistanceLayout, 25);
        sViewsWithIds.put(R.id.unitEndDistanceInputLayout, 26);
        sViewsWithIds.put(R.id.saveImageView, 27);
        sViewsWithIds.put(R.id.saveTextView, 28);
        sViewsWithIds.put(R.id.imageViewDropDownLeft, 29);
    }
    /**
     * Root view of the layout, read from slot 0 of the bindings array in the constructor.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public androidx.databinding.InverseBindingListener odometerStartListener = new InverseBindingListener() {
        // Runs when validatedNameInput's text changes and copies that text into the view model's
        // nameText. With no view model, or a null nameText, the edit is dropped and the field
        // keeps text the view model never sees.
        @Override
        public void onChange() {
            String nameTextValue = TextViewBindingAdapter.getTextString(validatedNameInput);
            FragmentRouteAttributesAddEditViewModel viewModel = FragmentRouteAttributesAddEditBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> nameText = viewModel.getNameText();
                if (nameText != null) {
                    nameText.setValue(nameTextValue);
                }
            }
        }
    };
    /**
     * Copies validatedValueInput's text into the view model's valueText. executeBindings writes
     * valueText back into the same field, so together they form a two-way binding.
     */
    public androidx.databinding.InverseBindingListener odometerEndListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueTextValue = TextViewBindingAdapter.getTextString(validatedValueInput);
            FragmentRouteAttributesAddEditViewModel viewModel = FragmentRouteAttributesAddEditBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> valueText = viewModel.getValueText();
                if (valueText != null) {
                    valueText.setValue(valueTextValue);
                }
            }
        }
    };
    /**
     * Copies validatedUnitInput's text into the view model's unitText, which slot 5 observes and
     * feeds back to the same field.
     */
    public androidx.databinding.InverseBindingListener fuelListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String unitTextValue = TextViewBindingAdapter.getTextString(validatedUnitInput);
            FragmentRouteAttributesAddEditViewModel viewModel = FragmentRouteAttributesAddEditBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> unitText = viewModel.getUnitText();
                if (unitText != null) {
                    unitText.setValue(unitTextValue);
                }
            }
        }
    };
    /**
     * Copies validatedDescriptionInput's text into the view model's descriptionText, observed in
     * slot 15.
     */
    public androidx.databinding.InverseBindingListener routeDistanceListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String descriptionTextValue = TextViewBindingAdapter.getTextString(validatedDescriptionInput);
            FragmentRouteAttributesAddEditViewModel viewModel = FragmentRouteAttributesAddEditBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> descriptionText = viewModel.getDescriptionText();
                if (descriptionText != null) {
                    descriptionText.setValue(descriptionTextValue);
                }
            }
        }
    };
    /**
     * Copies titleText's text into the view model's title. Slot 18 observes title and sets
     * titleText from it, so the title view is two-way like the four input fields.
     */
    public androidx.databinding.InverseBindingListener notesListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String titleValue = TextViewBindingAdapter.getTextString(titleText);
            FragmentRouteAttributesAddEditViewModel viewModel = FragmentRouteAttributesAddEditBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> title = viewModel.getTitle();
                if (title != null) {
                    title.setValue(titleValue);
                }
            }
        }
    };
    // click listeners
    public final android.view.View.OnClickListener clickListener9;
    /**
     * One click listener per tappable view. The constructor builds each one with its own number
     * from 1 to 10, and executeBindings attaches them only on a full refresh.
     */
    public final android.view.View.OnClickListener clickListener10;
    public final android.view.View.OnClickListener clickListener7;
    public final android.view.View.OnClickListener clickListener6;
    public final android.view.View.OnClickListener clickListener8;
    public final android.view.View.OnClickListener clickListener1;
    public final android.view.View.OnClickListener clickListener4;
    public final android.view.View.OnClickListener clickListener5;
    public final android.view.View.OnClickListener clickListener2;
    public final android.view.View.OnClickListener clickListener3;

    /**
     * Inflation path. mapBindings walks root and fills a 30-slot array: tagged views go to slots 0
     * to 22, and the id-only views go to the slots sViewsWithIds gives them. The array then goes
     * to the constructor below.
     */
    public FragmentRouteAttributesAddEditBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * The 19 passed up matches the LiveData slot ids 0 to 18 used with updateLiveDataRegistration.
     * Each cast must agree with the view actually found at that slot, or construction fails with
     * ClassCastException.
     */
    public FragmentRouteAttributesAddEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 19
                , (com.google.android.material.button.MaterialButton) bindings[21]
                , (android.widget.ImageView) bindings[20]
                , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (com.google.android.material.textfield.TextInputLayout) bindings[24]
                , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (com.google.android.material.textfield.TextInputLayout) bindings[26]
                , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[7]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
                , (android.widget.ImageButton) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[28]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[15]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
                , (za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft) bindings[16]
                , (com.google.android.material.textfield.TextInputLayout) bindings[29]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[12]
        );
        // The tags of the bound views are reset to null once the views sit in the array. The
        // id-only views in slots 23 to 29 are not touched.
        this.addButton.setTag(null);
        this.imageView.setTag(null);
        this.validatedNameInput.setTag(null);
        this.validatedValueInput.setTag(null);
        this.validatedUnitInput.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.deleteImageButton.setTag(null);
        this.deleteImageView.setTag(null);
        this.addUnitButton.setTag(null);
        this.removeUnitButton.setTag(null);
        this.clearImageButton.setTag(null);
        this.clearImageView.setTag(null);
        this.validatedDescriptionInput.setTag(null);
        this.confirmButton.setTag(null);
        this.dismissButton.setTag(null);
        this.dropdownInput.setTag(null);
        // Slot 0 is not passed to the parent constructor, so the root layout is taken from the
        // array here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.labelText.setTag(null);
        this.hintText.setTag(null);
        this.footerText.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        this.clickListener9 = new ItemClickAdapter(this, 9);
        // These numbers must match the cases in onItemClick: changing one here without the switch
        // sends that view's taps to the wrong method or to none.
        this.clickListener10 = new ItemClickAdapter(this, 10);
        this.clickListener7 = new ItemClickAdapter(this, 7);
        this.clickListener6 = new ItemClickAdapter(this, 6);
        this.clickListener8 = new ItemClickAdapter(this, 8);
        this.clickListener1 = new ItemClickAdapter(this, 1);
        this.clickListener4 = new ItemClickAdapter(this, 4);
        this.clickListener5 = new ItemClickAdapter(this, 5);
        this.clickListener2 = new ItemClickAdapter(this, 2);
        this.clickListener3 = new ItemClickAdapter(this, 3);
        // Field initialisers have already run, so this replaces dirtyFlags' all-ones start value
        // with bit 20 alone. Every mask in executeBindings includes 0x100000, so the first pass
        // reads all nineteen LiveData values, sets every view and attaches every listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while dirtyFlags holds any bit, meaning some change has not yet been
        // applied by executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. Any pending bits are dropped, but nothing is lost,
            // because bit 20 alone makes the next pass reread every value and reattach every
            // listener.
            dirtyFlags = 0x100000L;
        }
        // Asks the base binding to schedule executeBindings. The flags are already set, so that
        // pass sees the full-refresh bit.
        requestRebind();
    }

    /**
     * Receives LiveData change callbacks. localFieldId is the slot id given to
     * updateLiveDataRegistration, and it picks the handler whose bit is 1 << localFieldId. For
     * example, slot 14, tripType, sets 0x4000.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeField0((MutableLiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeField1((MutableLiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeField2((MutableLiveData<Boolean>) object, fieldId);
            }
            case 3: {
                return onChangeField3((MutableLiveData<Boolean>) object, fieldId);
            }
            case 4: {
                return onChangeField4((MutableLiveData<String>) object, fieldId);
            }
            case 5: {
                return onChangeField5((MutableLiveData<String>) object, fieldId);
            }
            case 6: {
                return onChangeField6((MutableLiveData<Boolean>) object, fieldId);
            }
            case 7: {
                return onChangeField7((MutableLiveData<Boolean>) object, fieldId);
            }
            case 8: {
                return onChangeField8((MutableLiveData<SpannableStringBuilder>) object, fieldId);
            }
            case 9: {
                return onChangeField9((MutableLiveData<Integer>) object, fieldId);
            }
            case 10: {
                return onChangeField10((MutableLiveData<Integer>) object, fieldId);
            }
            case 11: {
                return onChangeField11((MutableLiveData<Boolean>) object, fieldId);
            }
            case 12: {
                return onChangeField12((MutableLiveData<String>) object, fieldId);
            }
            case 13: {
                return onChangeField13((MutableLiveData<String>) object, fieldId);
            }
            case 14: {
                return onChangeField14((LiveData<TripType>) object, fieldId);
            }
            case 15: {
                return onChangeField15((MutableLiveData<String>) object, fieldId);
            }
            case 16: {
                return onChangeField16((MutableLiveData<String>) object, fieldId);
            }
            case 17: {
                return onChangeField17((MutableLiveData<String>) object, fieldId);
            }
            case 18: {
                return onChangeField18((MutableLiveData<String>) object, fieldId);
            }
        }
        // A slot id outside 0 to 18 belongs to no observed value, so nothing is marked and no
        // rebind is asked for.
        return false;
    }

    /**
     * Every onChangeField handler works like this one. It marks its bit only when fieldId is
     * BR._all, the whole-object change a LiveData reports, and returns true so the caller rebinds.
     * Any other fieldId returns false and leaves dirtyFlags unchanged.
     */
    public final boolean onChangeField0(MutableLiveData<Boolean> field0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField1(MutableLiveData<Boolean> field1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField2(MutableLiveData<Boolean> field2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField3(MutableLiveData<Boolean> field3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField4(MutableLiveData<String> field4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField5(MutableLiveData<String> field5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField6(MutableLiveData<Boolean> field6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField7(MutableLiveData<Boolean> field7, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 carries a SpannableStringBuilder for labelText rather than a plain String, so the
     * cast in onFieldChange differs from the text slots.
     */
    public final boolean onChangeField8(MutableLiveData<SpannableStringBuilder> field8, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slots 9 and 10 carry Integer colours for the value and unit fields. Their bits, 0x200 and
     * 0x400, select only the setTextColor calls.
     */
    public final boolean onChangeField9(MutableLiveData<Integer> field9, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField10(MutableLiveData<Integer> field10, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField11(MutableLiveData<Boolean> field11, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField12(MutableLiveData<String> field12, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField13(MutableLiveData<String> field13, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 is observed as a read-only LiveData of TripType, not a MutableLiveData. No reverse
     * listener writes to it.
     */
    public final boolean onChangeField14(LiveData<TripType> field14, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField15(MutableLiveData<String> field15, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField16(MutableLiveData<String> field16, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField17(MutableLiveData<String> field17, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField18(MutableLiveData<String> field18, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted, and its value must be a
        // FragmentRouteAttributesAddEditViewModel or the cast throws. Any other id returns false,
        // so the caller knows this layout has no such variable.
        if (8 == variableId) {
            setViewModel((FragmentRouteAttributesAddEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentRouteAttributesAddEditViewModel viewModel) {
        // The field is stored before bit 19 is set, so the pass that bit triggers reads the new
        // object. Every value mask includes 0x80000, so that pass rereads and re-registers all
        // nineteen LiveData from it.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x80000L;
        }
        // Uses the same id 8 that setVariable accepts, so observers of this binding hear about the
        // view-model swap.
        notifyPropertyChanged(8);
        // Bit 20 is not set here, so the existing listeners and watchers stay attached. They read
        // this.viewModel when they fire, so they reach the new view model.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A bit set by a LiveData callback while this pass runs
        // lands in the cleared field and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so every value in this pass comes from the same view model.
        FragmentRouteAttributesAddEditViewModel viewModel = this.viewModel;
        int saveVisibility;
        int unitColorValue;
        int valueColorValue;
        int hintVisibility;
        int clearImageVisibility;
        String hintTextValue;
        SpannableStringBuilder labelValue;
        int removeUnitVisibility;
        int deleteImageVisibility;
        int cancelVisibility;
        String valueTextValue;
        String descriptionTextValue;
        String footerTextValue;
        String nameTextValue;
        int addUnitVisibility;
        String unitTextValue;
        String subtitleValue;
        String titleValue;
        String tripTypeDescription;

        // Only bits 0 to 20 feed this pass. With none of them set, the else branch gives defaults
        // and every per-view check below fails, so no view is touched.
        if ((dirtyFlags & 0x1fffffL) != 0) {
            // Every value uses this mask pattern: its own bit plus 0x80000 for a new view model
            // and 0x100000 for a full refresh. If only cancelVisible changed, dirtyFlags is 0x1,
            // and 0x1 & 0x180001 is non-zero, so this value is reread. For nameText, 0x1 &
            // 0x190000 is 0, so it is skipped.
            long cancelVisibleFlags = dirtyFlags & 0x180001L;
            if (cancelVisibleFlags != 0) {
                // read viewModel.cancelVisible
                LiveData<?> viewModelCancelVisible;
                // Without a view model the LiveData is null. Registration for slot 0 is then
                // cleared, and the value falls back to false.
                if (viewModel != null) {
                    viewModelCancelVisible = viewModel.getCancelVisible();
                } else {
                    viewModelCancelVisible = null;
                }
                // Registering on every read keeps slot 0 observing the current view model's
                // LiveData. Its changes come back through onFieldChange case 0 as bit 0x1.
                updateLiveDataRegistration(0, viewModelCancelVisible);
                // safeUnbox turns a null Boolean into false. A LiveData with no value yet
                // therefore gives View.GONE, and only an explicit true shows the cancel button.
                boolean cancelVisible = safeUnbox(viewModelCancelVisible != null ? (Boolean) viewModelCancelVisible.getValue() : null);
                if (cancelVisibleFlags != 0) {
                    dirtyFlags |= cancelVisible ? 0x400000000L : 0x200000000L;
                }
                if (!cancelVisible) {
                    cancelVisibility = View.GONE;
                } else {
                    cancelVisibility = View.VISIBLE;
                }
            } else {
                // This default never reaches the view. The setVisibility call below tests the same
                // mask, so it runs only when the branch above computed a real value.
                cancelVisibility = 0;
            }
            long clearImageVisibleFlags = dirtyFlags & 0x180002L;
            if (clearImageVisibleFlags != 0) {
                // read viewModel.clearImageVisible
                LiveData<?> viewModelClearImageVisible;
                if (viewModel != null) {
                    viewModelClearImageVisible = viewModel.getClearImageVisible();
                } else {
                    viewModelClearImageVisible = null;
                }
                // Slot 1 follows the same register, unbox and map-to-GONE-or-VISIBLE steps as slot
                // 0.
                updateLiveDataRegistration(1, viewModelClearImageVisible);
                boolean clearImageVisible = safeUnbox(viewModelClearImageVisible != null ? (Boolean) viewModelClearImageVisible.getValue() : null);
                if (clearImageVisibleFlags != 0) {
                    dirtyFlags |= clearImageVisible ? 0x1000000L : 0x800000L;
                }
                if (!clearImageVisible) {
                    clearImageVisibility = View.GONE;
                } else {
                    clearImageVisibility = View.VISIBLE;
                }
            } else {
                clearImageVisibility = 0;
            }
            long removeUnitVisibleFlags = dirtyFlags & 0x180004L;
            if (removeUnitVisibleFlags != 0) {
                // read viewModel.removeUnitVisible
                LiveData<?> viewModelRemoveUnitVisible;
                if (viewModel != null) {
                    viewModelRemoveUnitVisible = viewModel.getRemoveUnitVisible();
                } else {
                    viewModelRemoveUnitVisible = null;
                }
                updateLiveDataRegistration(2, viewModelRemoveUnitVisible);
                boolean removeUnitVisible = safeUnbox(viewModelRemoveUnitVisible != null ? (Boolean) viewModelRemoveUnitVisible.getValue() : null);
                if (removeUnitVisibleFlags != 0) {
                    dirtyFlags |= removeUnitVisible ? 0x100000000L : 0x80000000L;
                }
                if (!removeUnitVisible) {
                    removeUnitVisibility = View.GONE;
                } else {
                    removeUnitVisibility = View.VISIBLE;
                }
            } else {
                removeUnitVisibility = 0;
            }
            long deleteImageVisibleFlags = dirtyFlags & 0x180008L;
            if (deleteImageVisibleFlags != 0) {
                // read viewModel.deleteImageVisible
                LiveData<?> viewModelDeleteImageVisible;
                if (viewModel != null) {
                    viewModelDeleteImageVisible = viewModel.getDeleteImageVisible();
                } else {
                    viewModelDeleteImageVisible = null;
                }
                updateLiveDataRegistration(3, viewModelDeleteImageVisible);
                boolean deleteImageVisible = safeUnbox(viewModelDeleteImageVisible != null ? (Boolean) viewModelDeleteImageVisible.getValue() : null);
                if (deleteImageVisibleFlags != 0) {
                    dirtyFlags |= deleteImageVisible ? 0x400000L : 0x200000L;
                }
                if (!deleteImageVisible) {
                    deleteImageVisibility = View.GONE;
                } else {
                    deleteImageVisibility = View.VISIBLE;
                }
            } else {
                deleteImageVisibility = 0;
            }
            // Text values pass through unchanged, including null. They go to
            // TextViewBindingAdapter.setText as they are.
            if ((dirtyFlags & 0x180010L) != 0) {
                // read viewModel.hintText
                LiveData<?> viewModelHintText;
                if (viewModel != null) {
                    viewModelHintText = viewModel.getHintText();
                } else {
                    viewModelHintText = null;
                }
                updateLiveDataRegistration(4, viewModelHintText);
                if (viewModelHintText != null) {
                    hintTextValue = (String) viewModelHintText.getValue();
                } else {
                    hintTextValue = null;
                }
            } else {
                hintTextValue = null;
            }
            // Slot 5, unitText, is also where fuelListener writes edits from validatedUnitInput,
            // so a user edit sets bit 0x20 and comes back through this read.
            if ((dirtyFlags & 0x180020L) != 0) {
                // read viewModel.unitText
                LiveData<?> viewModelUnitText;
                if (viewModel != null) {
                    viewModelUnitText = viewModel.getUnitText();
                } else {
                    viewModelUnitText = null;
                }
                updateLiveDataRegistration(5, viewModelUnitText);
                if (viewModelUnitText != null) {
                    unitTextValue = (String) viewModelUnitText.getValue();
                } else {
                    unitTextValue = null;
                }
            } else {
                unitTextValue = null;
            }
            long saveVisibleFlags = dirtyFlags & 0x180040L;
            if (saveVisibleFlags != 0) {
                // read viewModel.saveVisible
                LiveData<?> viewModelSaveVisible;
                if (viewModel != null) {
                    viewModelSaveVisible = viewModel.getSaveVisible();
                } else {
                    viewModelSaveVisible = null;
                }
                updateLiveDataRegistration(6, viewModelSaveVisible);
                boolean saveVisible = safeUnbox(viewModelSaveVisible != null ? (Boolean) viewModelSaveVisible.getValue() : null);
                if (saveVisibleFlags != 0) {
                    dirtyFlags |= saveVisible ? 0x4000000L : 0x2000000L;
                }
                if (!saveVisible) {
                    saveVisibility = View.GONE;
                } else {
                    saveVisibility = View.VISIBLE;
                }
            } else {
                saveVisibility = 0;
            }
            long addUnitVisibleFlags = dirtyFlags & 0x180080L;
            if (addUnitVisibleFlags != 0) {
                // read viewModel.addUnitVisible
                LiveData<?> viewModelAddUnitVisible;
                if (viewModel != null) {
                    viewModelAddUnitVisible = viewModel.getAddUnitVisible();
                } else {
                    viewModelAddUnitVisible = null;
                }
                updateLiveDataRegistration(7, viewModelAddUnitVisible);
                boolean addUnitVisible = safeUnbox(viewModelAddUnitVisible != null ? (Boolean) viewModelAddUnitVisible.getValue() : null);
                if (addUnitVisibleFlags != 0) {
                    dirtyFlags |= addUnitVisible ? 0x10000000L : 0x8000000L;
                }
                if (!addUnitVisible) {
                    addUnitVisibility = View.GONE;
                } else {
                    addUnitVisibility = View.VISIBLE;
                }
            } else {
                addUnitVisibility = 0;
            }
            // label is read as a SpannableStringBuilder, so any spans it carries reach labelText
            // through ViewBindingAdapters.setSpannableText.
            if ((dirtyFlags & 0x180100L) != 0) {
                // read viewModel.label
                LiveData<?> viewModelLabel;
                if (viewModel != null) {
                    viewModelLabel = viewModel.getLabel();
                } else {
                    viewModelLabel = null;
                }
                updateLiveDataRegistration(8, viewModelLabel);
                if (viewModelLabel != null) {
                    labelValue = (SpannableStringBuilder) viewModelLabel.getValue();
                } else {
                    labelValue = null;
                }
            } else {
                labelValue = null;
            }
            if ((dirtyFlags & 0x180200L) != 0) {
                // read viewModel.valueColor
                LiveData<?> viewModelValueColor;
                if (viewModel != null) {
                    viewModelValueColor = viewModel.getValueColor();
                } else {
                    viewModelValueColor = null;
                }
                updateLiveDataRegistration(9, viewModelValueColor);
                // safeUnbox maps a missing Integer to 0, so a null or unset valueColor sends 0 to
                // setTextColor.
                int valueColorRes = safeUnbox(viewModelValueColor != null ? (Integer) viewModelValueColor.getValue() : null);
                // The Integer is already a colour value: the view model resolves its colour
                // resource before it reaches the setter, so it is passed on as it is.
                valueColorValue = valueColorRes;
            } else {
                valueColorValue = 0;
            }
            if ((dirtyFlags & 0x180400L) != 0) {
                // read viewModel.unitColor
                LiveData<?> viewModelUnitColor;
                if (viewModel != null) {
                    viewModelUnitColor = viewModel.getUnitColor();
                } else {
                    viewModelUnitColor = null;
                }
                updateLiveDataRegistration(10, viewModelUnitColor);
                int unitColorRes = safeUnbox(viewModelUnitColor != null ? (Integer) viewModelUnitColor.getValue() : null);
                // Same as valueColor: a colour value the view model resolved.
                unitColorValue = unitColorRes;
            } else {
                unitColorValue = 0;
            }
            // hintVisible controls only hintText's visibility. hintText's content comes separately
            // from slot 4.
            long hintVisibleFlags = dirtyFlags & 0x180800L;
            if (hintVisibleFlags != 0) {
                // read viewModel.hintVisible
                LiveData<?> viewModelHintVisible;
                if (viewModel != null) {
                    viewModelHintVisible = viewModel.getHintVisible();
                } else {
                    viewModelHintVisible = null;
                }
                updateLiveDataRegistration(11, viewModelHintVisible);
                boolean hintVisible = safeUnbox(viewModelHintVisible != null ? (Boolean) viewModelHintVisible.getValue() : null);
                if (hintVisibleFlags != 0) {
                    dirtyFlags |= hintVisible ? 0x40000000L : 0x20000000L;
                }
                if (!hintVisible) {
                    hintVisibility = View.GONE;
                } else {
                    hintVisibility = View.VISIBLE;
                }
            } else {
                hintVisibility = 0;
            }
            // Slot 12, valueText, is also written by odometerEndListener, so edits in
            // validatedValueInput come back through this read.
            if ((dirtyFlags & 0x181000L) != 0) {
                // read viewModel.valueText
                LiveData<?> viewModelValueText;
                if (viewModel != null) {
                    viewModelValueText = viewModel.getValueText();
                } else {
                    viewModelValueText = null;
                }
                updateLiveDataRegistration(12, viewModelValueText);
                if (viewModelValueText != null) {
                    valueTextValue = (String) viewModelValueText.getValue();
                } else {
                    valueTextValue = null;
                }
            } else {
                valueTextValue = null;
            }
            // subtitle is one-way: no listener writes subtitleText's content back into the view
            // model.
            if ((dirtyFlags & 0x182000L) != 0) {
                // read viewModel.subtitle
                LiveData<?> viewModelSubtitle;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                } else {
                    viewModelSubtitle = null;
                }
                updateLiveDataRegistration(13, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    subtitleValue = (String) viewModelSubtitle.getValue();
                } else {
                    subtitleValue = null;
                }
            } else {
                subtitleValue = null;
            }
            // Only tripType's description string reaches a view. A null LiveData and a null value
            // both give a null description for the dropdown.
            if ((dirtyFlags & 0x184000L) != 0) {
                // read viewModel.tripType
                LiveData<?> viewModelTripType;
                if (viewModel != null) {
                    viewModelTripType = viewModel.getTripType();
                } else {
                    viewModelTripType = null;
                }
                updateLiveDataRegistration(14, viewModelTripType);
                TripType tripType;
                if (viewModelTripType != null) {
                    tripType = (TripType) viewModelTripType.getValue();
                } else {
                    tripType = null;
                }
                if (tripType != null) {
                    tripTypeDescription = tripType.getTripTypeDescription();
                } else {
                    tripTypeDescription = null;
                }
            } else {
                tripTypeDescription = null;
            }
            // Slot 15, descriptionText, is also written by routeDistanceListener from
            // validatedDescriptionInput.
            if ((dirtyFlags & 0x188000L) != 0) {
                // read viewModel.descriptionText
                LiveData<?> viewModelDescriptionText;
                if (viewModel != null) {
                    viewModelDescriptionText = viewModel.getDescriptionText();
                } else {
                    viewModelDescriptionText = null;
                }
                updateLiveDataRegistration(15, viewModelDescriptionText);
                if (viewModelDescriptionText != null) {
                    descriptionTextValue = (String) viewModelDescriptionText.getValue();
                } else {
                    descriptionTextValue = null;
                }
            } else {
                descriptionTextValue = null;
            }
            // Slot 16, nameText, is where odometerStartListener writes. After an edit, the value
            // read here equals what the field already shows, and TextViewBindingAdapter.setText
            // leaves a view alone when the text is unchanged, so the round trip stops.
            if ((dirtyFlags & 0x190000L) != 0) {
                // read viewModel.nameText
                LiveData<?> viewModelNameText;
                if (viewModel != null) {
                    viewModelNameText = viewModel.getNameText();
                } else {
                    viewModelNameText = null;
                }
                updateLiveDataRegistration(16, viewModelNameText);
                if (viewModelNameText != null) {
                    nameTextValue = (String) viewModelNameText.getValue();
                } else {
                    nameTextValue = null;
                }
            } else {
                nameTextValue = null;
            }
            // footerText is one-way: no listener writes footerText's content back.
            if ((dirtyFlags & 0x1a0000L) != 0) {
                // read viewModel.footerText
                LiveData<?> viewModelFooterText;
                if (viewModel != null) {
                    viewModelFooterText = viewModel.getFooterText();
                } else {
                    viewModelFooterText = null;
                }
                updateLiveDataRegistration(17, viewModelFooterText);
                if (viewModelFooterText != null) {
                    footerTextValue = (String) viewModelFooterText.getValue();
                } else {
                    footerTextValue = null;
                }
            } else {
                footerTextValue = null;
            }
            // Slot 18, title, is written back by notesListener from titleText, making the title
            // view two-way.
            if ((dirtyFlags & 0x1c0000L) != 0) {
                // read viewModel.title
                LiveData<?> viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(18, viewModelTitle);
                if (viewModelTitle != null) {
                    titleValue = (String) viewModelTitle.getValue();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
        } else {
            // These defaults are never applied. Each view update below needs one of bits 0 to 20,
            // and none is set on this path.
            titleValue = null;
            nameTextValue = null;
            valueTextValue = null;
            descriptionTextValue = null;
            tripTypeDescription = null;
            unitTextValue = null;
            subtitleValue = null;
            cancelVisibility = 0;
            deleteImageVisibility = 0;
            addUnitVisibility = 0;
            saveVisibility = 0;
            removeUnitVisibility = 0;
            clearImageVisibility = 0;
            footerTextValue = null;
            hintVisibility = 0;
            valueColorValue = 0;
            unitColorValue = 0;
            hintTextValue = null;
            labelValue = null;
        }

        // Only a full refresh, bit 20, attaches click listeners and text watchers. A plain
        // setViewModel, bit 19, keeps the ones already in place.
        if ((dirtyFlags & 0x100000L) != 0) {
            this.addButton.setOnClickListener(clickListener10);
            this.imageView.setOnClickListener(clickListener9);
            // Only the InverseBindingListener is passed and the three callback arguments are null.
            // Each text change in the field calls odometerStartListener, which copies the text
            // into nameText.
            TextViewBindingAdapter.setTextWatcher(this.validatedNameInput, null, null, null, odometerStartListener);
            TextViewBindingAdapter.setTextWatcher(this.validatedValueInput, null, null, null, odometerEndListener);
            TextViewBindingAdapter.setTextWatcher(this.validatedUnitInput, null, null, null, fuelListener);
            this.saveButton.setOnClickListener(clickListener3);
            this.cancelButton.setOnClickListener(clickListener2);
            this.deleteImageButton.setOnClickListener(clickListener1);
            this.addUnitButton.setOnClickListener(clickListener6);
            this.removeUnitButton.setOnClickListener(clickListener5);
            this.clearImageButton.setOnClickListener(clickListener4);
            TextViewBindingAdapter.setTextWatcher(this.validatedDescriptionInput, null, null, null, routeDistanceListener);
            this.confirmButton.setOnClickListener(clickListener8);
            this.dismissButton.setOnClickListener(clickListener7);
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, notesListener);
        }
        // Each view update repeats the mask of the value it uses, so a view is written only in a
        // pass where that value was recomputed.
        if ((dirtyFlags & 0x190000L) != 0) {
            TextViewBindingAdapter.setText(this.validatedNameInput, nameTextValue);
        }
        if ((dirtyFlags & 0x181000L) != 0) {
            TextViewBindingAdapter.setText(this.validatedValueInput, valueTextValue);
        }
        if ((dirtyFlags & 0x180200L) != 0) {
            ViewBindingAdapters.setTextColor(this.validatedValueInput, valueColorValue);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            TextViewBindingAdapter.setText(this.validatedUnitInput, unitTextValue);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            ViewBindingAdapters.setTextColor(this.validatedUnitInput, unitColorValue);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            this.saveButton.setVisibility(saveVisibility);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            this.cancelButton.setVisibility(cancelVisibility);
        }
        // One flag drives both the delete button and its image view, so they always share a
        // visibility. The clear-image pair below works the same way.
        if ((dirtyFlags & 0x180008L) != 0) {
            this.deleteImageButton.setVisibility(deleteImageVisibility);
            this.deleteImageView.setVisibility(deleteImageVisibility);
        }
        if ((dirtyFlags & 0x180080L) != 0) {
            this.addUnitButton.setVisibility(addUnitVisibility);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            this.removeUnitButton.setVisibility(removeUnitVisibility);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            this.clearImageButton.setVisibility(clearImageVisibility);
            this.clearImageView.setVisibility(clearImageVisibility);
        }
        if ((dirtyFlags & 0x188000L) != 0) {
            TextViewBindingAdapter.setText(this.validatedDescriptionInput, descriptionTextValue);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            // dropdownInput is a CustomInputLayoutEditTextWithDropdownLeft, so its text goes
            // through CustomInputLayoutBindings.setEditText rather than TextViewBindingAdapter.
            CustomInputLayoutBindings.setEditText(this.dropdownInput, tripTypeDescription);
        }
        // titleText is written here from title and watched by notesListener, which writes edits
        // back into title.
        if ((dirtyFlags & 0x1c0000L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0x182000L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            ViewBindingAdapters.setSpannableText(this.labelText, labelValue);
        }
        // hintText's visibility, bit 11, and its text, bit 4, are separate values. Either can
        // change without rewriting the other.
        if ((dirtyFlags & 0x180800L) != 0) {
            this.hintText.setVisibility(hintVisibility);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, hintTextValue);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, footerTextValue);
        }
    }

    /**
     * Receives taps from the ten click listeners. Source ids map to views as follows: 1
     * deleteImageButton, 2 cancelButton, 3 saveButton, 4 clearImageButton, 5 removeUnitButton, 6
     * addUnitButton, 7 dismissButton, 8 confirmButton, 9 imageView, 10 addButton.
     */
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        FragmentRouteAttributesAddEditViewModel viewModel = null;


        // Each case reads this.viewModel at tap time. A tap before setViewModel, or after it is
        // set to null, does nothing. An id outside 1 to 10 matches no case and is ignored.
        switch(sourceId) {
            // Tap on imageView, whose listener was built with id 9.
            case 9: {
                // viewModel.onImageClick
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onImageClick();
                }
                break;
            }
            // Tap on addButton, id 10.
            case 10: {
                // viewModel.onAddClick
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAddClick();
                }
                break;
            }
            // Tap on dismissButton, id 7.
            case 7: {
                // viewModel.onDismissClick
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDismissClick();
                }
                break;
            }
            // Tap on addUnitButton, id 6. Whether that button shows at all comes from
            // addUnitVisible, slot 7.
            case 6: {
                // viewModel.onAddUnitClick
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAddUnitClick();
                }
                break;
            }
            // Tap on confirmButton, id 8.
            case 8: {
                // viewModel.onConfirmClick
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onConfirmClick();
                }
                break;
            }
            // Tap on deleteImageButton, id 1. Its visibility comes from deleteImageVisible, slot
            // 3.
            case 1: {
                // viewModel.onDeleteImageClick
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDeleteImageClick();
                }
                break;
            }
            // Tap on clearImageButton, id 4. Its visibility comes from clearImageVisible, slot 1.
            case 4: {
                // viewModel.onClearImageClick
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClearImageClick();
                }
                break;
            }
            // Tap on removeUnitButton, id 5. Its visibility comes from removeUnitVisible, slot 2.
            case 5: {
                // viewModel.onRemoveUnitClick
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRemoveUnitClick();
                }
                break;
            }
            // Tap on cancelButton, id 2. Its visibility comes from cancelVisible, slot 0.
            case 2: {
                // viewModel.onCancelClick
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCancelClick();
                }
                break;
            }
            // Tap on saveButton, id 3. Its visibility comes from saveVisible, slot 6. No arguments
            // are passed, so the view model works from its own LiveData, which the text watchers
            // update on each edit.
            case 3: {
                // viewModel.onSaveClick
                viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSaveClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cancelVisible
        flag 1 (0x2L): viewModel.clearImageVisible
        flag 2 (0x4L): viewModel.removeUnitVisible
        flag 3 (0x8L): viewModel.deleteImageVisible
        flag 4 (0x10L): viewModel.hintText
        flag 5 (0x20L): viewModel.unitText
        flag 6 (0x40L): viewModel.saveVisible
        flag 7 (0x80L): viewModel.addUnitVisible
        flag 8 (0x100L): viewModel.label
        flag 9 (0x200L): viewModel.valueColor
        flag 10 (0x400L): viewModel.unitColor
        flag 11 (0x800L): viewModel.hintVisible
        flag 12 (0x1000L): viewModel.valueText
        flag 13 (0x2000L): viewModel.subtitle
        flag 14 (0x4000L): viewModel.tripType
        flag 15 (0x8000L): viewModel.descriptionText
        flag 16 (0x10000L): viewModel.nameText
        flag 17 (0x20000L): viewModel.footerText
        flag 18 (0x40000L): viewModel.title
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): null
        flag 21 (0x200000L): viewModel.deleteImageVisible is false
        flag 22 (0x400000L): viewModel.deleteImageVisible is true
        flag 23 (0x800000L): viewModel.clearImageVisible is false
        flag 24 (0x1000000L): viewModel.clearImageVisible is true
        flag 25 (0x2000000L): viewModel.saveVisible is false
        flag 26 (0x4000000L): viewModel.saveVisible is true
        flag 27 (0x8000000L): viewModel.addUnitVisible is false
        flag 28 (0x10000000L): viewModel.addUnitVisible is true
        flag 29 (0x20000000L): viewModel.hintVisible is false
        flag 30 (0x40000000L): viewModel.hintVisible is true
        flag 31 (0x80000000L): viewModel.removeUnitVisible is false
        flag 32 (0x100000000L): viewModel.removeUnitVisible is true
        flag 33 (0x200000000L): viewModel.cancelVisible is false
        flag 34 (0x400000000L): viewModel.cancelVisible is true
    flag mapping end*/
}
