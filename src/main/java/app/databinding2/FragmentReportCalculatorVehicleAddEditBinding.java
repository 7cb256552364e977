/*
 * Connects a vehicle cost calculator form to its view model in both directions. Fourteen LiveData
 * values from the view model, each observed as a numbered local field, set the text and visibility
 * of the form's views, and five inverse listeners write user edits back into LiveData. Every
 * change sets one bit in dirtyFlags. executeBindings takes and clears those bits, re-reads only
 * the LiveData whose mask is hit and updates only the matching views. Clicks go through
 * onItemClick to the view model, and the click and text listeners are attached only on a full
 * invalidation, which the constructor triggers first.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import listeners.ItemClickAdapter;
import app.drararex.binding.CustomInputLayoutBindings;
import app.validation2.TextInputUtils;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithButtonRight;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorVehicleAddEditViewModel;

public class FragmentReportCalculatorVehicleAddEditBinding extends VehicleAddEditBinding2 implements ItemClickAdapter.ClickHandler {

    /**
     * No layout is included, so every view in the bindings array belongs to this layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The toggle group and the amount input layout are reached by id only. They land in slots 14
     * and 15, after the tagged views in slots 0 to 13.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_calculation_title, 14);
        sViewsWithIds.put(R.id.amount_input, 15);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Created in the constructor. 1 is set on buttonConfirm, 2 on buttonCancel and 3 on the button
     * of buttonInput, and each number is the sourceId that onItemClick switches on.
     */
    public final android.view.View.OnClickListener clickListener3;
    public final android.view.View.OnClickListener clickListener2;
    public final android.view.View.OnClickListener clickListener1;

    /**
     * Copies the text of inputEdit into the view model's costPriceText. With no view model or a
     * null LiveData the edit is dropped. The stored value flows back to inputEdit through local
     * field 6.
     */
    public InverseBindingListener odometerTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String oDss = TextInputUtils.getText(inputEdit);

            // Notify ViewModel
            FragmentReportCalculatorVehicleAddEditViewModel viewModel = FragmentReportCalculatorVehicleAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> costText = viewModel.getCostPriceText();
                if (costText != null) {
                    costText.setValue(oDss);
                }
            }
        }
    };

    /**
     * Writes the text of labelSecond into ownershipDisclaimer, the same LiveData that
     * executeBindings reads into labelSecond under local field 0. Edits made before a view model
     * is set are lost.
     */
    public InverseBindingListener fuelTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String fuelConsumtion = TextViewBindingAdapter.getTextString(labelSecond);
            // Notify ViewModel
            FragmentReportCalculatorVehicleAddEditViewModel viewModel = FragmentReportCalculatorVehicleAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> awesomeText = viewModel.getOwnershipDisclaimer();
                if (awesomeText != null) {
                    awesomeText.setValue(fuelConsumtion);
                }
            }
        }
    };

    /**
     * Pairs labelThird with ownershipText, which local field 10 reads back into the same view.
     */
    public InverseBindingListener costTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Invert from binding to value
            String ownershipCost = TextViewBindingAdapter.getTextString(labelThird);
            // Notify ViewModel
            FragmentReportCalculatorVehicleAddEditViewModel viewModel = FragmentReportCalculatorVehicleAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> awesomeText = viewModel.getOwnershipText();
                if (awesomeText != null) {
                    awesomeText.setValue(ownershipCost);
                }
            }
        }
    };

    /**
     * Pairs labelFourth with reportItemDescription, which is observed as local field 3 and shown
     * again in labelFourth.
     */
    public InverseBindingListener rateTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Invert from binding to value
            String repairsAndMaintenanceRate = TextViewBindingAdapter.getTextString(labelFourth);
            // Notify ViewModel
            FragmentReportCalculatorVehicleAddEditViewModel viewModel = FragmentReportCalculatorVehicleAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> awesomeText = viewModel.getReportItemDescription();
                if (awesomeText != null) {
                    awesomeText.setValue(repairsAndMaintenanceRate);
                }
            }
        }
    };

    /**
     * Pairs the text of buttonInput with purchaseDateText, observed as local field 8. The same
     * view also carries click listener 3, which calls onPurchaseDateClicked.
     */
    public InverseBindingListener dateTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Invert from binding to value
            String purchaseDate = CustomInputLayoutBindings.getText(buttonInput);
            // Notify ViewModel
            FragmentReportCalculatorVehicleAddEditViewModel viewModel = FragmentReportCalculatorVehicleAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> awesomeText = viewModel.getPurchaseDateText();
                if (awesomeText != null) {
                    awesomeText.setValue(purchaseDate);
                }
            }
        }
    };

    /**
     * Bits 0 to 13 mark local fields 0 to 13 (bit 1 << n), 0x4000 marks a new view model and
     * 0x8000 a full invalidation. The starting value of -1 is replaced with 0x8000 by
     * invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    public FragmentReportCalculatorVehicleAddEditBinding(DataBindingComponent component, View root) {
        // Sixteen slots: 0 to 13 hold the tagged views, and 14 and 15 hold the two views listed in
        // sViewsWithIds.
        this(component, root, mapBindings(component, root, 16, sIncludes, sViewsWithIds));
    }

    public FragmentReportCalculatorVehicleAddEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observed LiveData fields, matching cases 0 to 13 of onFieldChange.
        // The slots are passed in the order the superclass constructor takes them, not in index
        // order.
        super(bindingComponent, root, 14
                , (MaterialButton) bindings[8]
                , (MaterialButton) bindings[7]
                , (CardView) bindings[1]
                , (TextInputEditTextValidated) bindings[11]
                , (ConstraintLayout) bindings[10]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[12]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextInputLayout) bindings[15]
                , (CustomInputLayoutEditTextWithDropdownLeft) bindings[2]
                , (TextView) bindings[9]
                , (CustomInputLayoutEditTextWithButtonRight) bindings[13]
                , (MaterialButtonToggleGroup) bindings[14]
                , (CardView) bindings[3]
        );
        // Clears the tag each view carried so mapBindings could find it. The two views in slots 14
        // and 15 were found by id and are not cleared here.
        this.buttonCancel.setTag(null);
        this.buttonConfirm.setTag(null);
        this.cardContainer.setTag(null);
        this.inputEdit.setTag(null);
        this.layoutTop.setTag(null);
        this.layoutBottom.setTag(null);
        this.labelFirst.setTag(null);
        this.labelSecond.setTag(null);
        this.labelThird.setTag(null);
        this.dropdownInput.setTag(null);
        this.labelFourth.setTag(null);
        this.buttonInput.setTag(null);
        this.cardFooter.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so they are ready when the first pass under the 0x8000 bit
        // attaches them.
        clickListener3 = new ItemClickAdapter(this, 3);
        clickListener2 = new ItemClickAdapter(this, 2);
        clickListener1 = new ItemClickAdapter(this, 1);
        // Sets 0x8000, so the first executeBindings reads all fourteen LiveData and attaches the
        // click and text listeners.
        invalidateAll();

    }

    /**
     * Each LiveData registered as local field n in executeBindings reports here as case n, and its
     * handler sets bit 1 << n; for example, case 6 sets 64. Returning true asks the base class for
     * a rebind, and false ignores the change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFieldOne((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeFieldTwo((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeFieldThree((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeFieldFour2((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeFieldFour((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeFieldFive((MutableLiveData) object, fieldId);
            case 6 :
                return onChangeFieldSix((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeFieldSeven((MutableLiveData) object, fieldId);
            case 8 :
                return onChangeFieldEight((MutableLiveData) object, fieldId);
            case 9 :
                return onChangeFieldNine((MutableLiveData) object, fieldId);
            case 10 :
                return onChangeFieldTen((MutableLiveData) object, fieldId);
            case 11 :
                return onChangeFieldEleven((MutableLiveData) object, fieldId);
            case 12 :
                return onChangeFieldTwelve((MutableLiveData) object, fieldId);
            case 13 :
                return onChangeFieldThirteen((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * 8 is the only variable id accepted, the same id setViewModel notifies. Any other id returns
     * false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((FragmentReportCalculatorVehicleAddEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentReportCalculatorVehicleAddEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4000 is in every LiveData mask in executeBindings, so a new view model makes the
            // next pass re-read and re-register all fourteen fields. It is not 0x8000, so the
            // listeners are not attached again.
            dirtyFlags |= 16384;
        }
        notifyPropertyChanged(8);
        // Schedules executeBindings. The flag is set first so that pass sees it.
        super.requestRebind();
    }

    public final boolean onChangeFieldSix(MutableLiveData<String> viewModelCostPriceText, int fieldId) {
        // Bit 64 (local field 6, costPriceText) sets the text of inputEdit. Any fieldId other than
        // 0 returns false and sets nothing.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldFour(MutableLiveData<String> viewModelCostPriceGuidance, int fieldId) {
        // Bit 16 (local field 4, costPriceGuidance) sets the text of labelFirst.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldSeven(MutableLiveData<Boolean> viewModelHasCostPriceGuidance, int fieldId) {
        // Bit 128 (local field 7) sets the visibility of labelFirst, so labelFirst depends on two
        // fields.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldEight(MutableLiveData<String> viewModelPurchaseDateText, int fieldId) {
        // Bit 256 (local field 8) sets the text of buttonInput.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldTwelve(MutableLiveData<String> viewModelVehicleName, int fieldId) {
        // Bit 4096 (local field 12) sets the text of dropdownInput and is matched by mask 0xd000.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldThirteen(MutableLiveData<Boolean> viewModelHasCostPrice, int fieldId) {
        // Bit 8192 (local field 13) sets the visibility of layoutTop and is matched by mask
        // 0xe000.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 8192;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldTwo(MutableLiveData<Boolean> viewModelHasVehicleOwnership, int fieldId) {
        // Bit 2 (local field 1) sets the visibility of layoutBottom.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }


    /**
     * Source 1 (buttonConfirm) and source 2 (buttonCancel) call onActionButtonClicked, and source
     * 3 calls onPurchaseDateClicked. A click before a view model is set does nothing, and an
     * unknown sourceId matches no case.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                FragmentReportCalculatorVehicleAddEditViewModel vm = this.viewModel;

                if (vm != null) {
                    vm.onActionButtonClicked();
                }
                break;
            }
            case 2: {
                FragmentReportCalculatorVehicleAddEditViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.onActionButtonClicked();
                }
                break;
            }
            case 3: {
                FragmentReportCalculatorVehicleAddEditViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.onPurchaseDateClicked();
                }
                break;
            }
        }
    }

    public final boolean onChangeFieldFive(MutableLiveData<Boolean> viewModelHasPurchaseDate, int fieldId) {
        // Bit 32 (local field 5) sets the visibility of buttonInput.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldEleven(MutableLiveData<Boolean> viewModelHasCalculationItems, int fieldId) {
        // Bit 2048 (local field 11) sets the visibility of cardFooter.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldNine(MutableLiveData<Boolean> viewModelIsLoading, int fieldId) {
        // Bit 512 (local field 9, isLoading) sets the visibility of cardContainer.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldFour2(MutableLiveData<String> viewModelReportItemDescription, int fieldId) {
        // Bit 8 (local field 3) sets the text of labelFourth.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldThree(MutableLiveData<Boolean> viewModelHasDescription, int fieldId) {
        // Bit 4 (local field 2) sets the visibility of labelFourth.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }


    public final boolean onChangeFieldOne(MutableLiveData<String> viewModelOwnershipDisclaimer, int fieldId) {
        // Bit 1 (local field 0) sets the text of labelSecond.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldTen(MutableLiveData<String> viewModelOwnershipText, int fieldId) {
        // Bit 1024 (local field 10) sets the text of labelThird.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the pending bits and clears them under the lock. A change that
        // arrives while views are being updated then sets a fresh bit and leads to another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelOwnershipDisclaimerValue = null;
        int viewModelHasVehicleOwnershipViewVISIBLEViewGONE = 0;
        int viewModelHasDescriptionViewVISIBLEViewGONE = 0;
        String viewModelReportItemDescriptionValue = null;
        String viewModelCostPriceGuidanceValue = null;
        int viewModelHasPurchaseDateViewVISIBLEViewGONE = 0;
        String viewModelCostPriceTextValue = null;
        int viewModelHasCostPriceGuidanceViewVISIBLEViewGONE = 0;
        String viewModelPurchaseDateTextValue = null;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        String viewModelOwnershipTextValue = null;
        int viewModelHasCalculationItemsViewVISIBLEViewGONE = 0;
        String viewModelVehicleNameValue = null;
        int viewModelHasCostPriceViewVISIBLEViewGONE = 0;

        // Read once, so every LiveData in this pass comes from the same view model even if
        // setViewModel runs meanwhile.
        FragmentReportCalculatorVehicleAddEditViewModel viewModel = this.viewModel;

        // 0xffff covers the fourteen field bits, the view model bit and the invalidation bit, so
        // the reads below are skipped only when none of them is set.
        if ((dirtyFlags & 0xffffL) != 0) {

            // Each mask is 0xc000 plus the field's own bit, so this one fires for bit 1, a new
            // view model or a full invalidation. With only bit 64 set, 64 & 0xc001 is 0 and this
            // read is skipped, while 64 & 0xc040 is 64 and costPriceText is re-read.
            if ((dirtyFlags & 0xc001L) != 0) {
                LiveData<String> viewModelOwnershipDisclaimer = null;
                if (viewModel != null) {
                    // read FragmentReportCalculatorVehicleAddEditViewModel.ownershipDisclaimer
                    viewModelOwnershipDisclaimer = viewModel.getOwnershipDisclaimer();
                }
                // Re-registering on every read keeps local field 0 observing whatever LiveData the
                // current view model returns. After a view model swap, changes to the new instance
                // reach onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelOwnershipDisclaimer);

                if (viewModelOwnershipDisclaimer != null) {
                    viewModelOwnershipDisclaimerValue = viewModelOwnershipDisclaimer.getValue();
                }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                LiveData<Boolean> viewModelHasVehicleOwnership = null;
                if (viewModel != null) {
                    // read FragmentReportCalculatorVehicleAddEditViewModel.hasVehicleOwnership
                    viewModelHasVehicleOwnership = viewModel.getHasVehicleOwnership();
                }
                updateLiveDataRegistration(1, viewModelHasVehicleOwnership);

                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value hides the view (GONE).
                boolean viewModelHasVehicleOwnershipUnboxed = ViewDataBinding.safeUnbox(viewModelHasVehicleOwnership != null ? viewModelHasVehicleOwnership.getValue() : null);
                if ((dirtyFlags & 0xc002L) != 0) {
                    if (viewModelHasVehicleOwnershipUnboxed) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                viewModelHasVehicleOwnershipViewVISIBLEViewGONE = viewModelHasVehicleOwnershipUnboxed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                LiveData<Boolean> viewModelHasDescription = null;
                if (viewModel != null) {
                    // read FragmentReportCalculatorVehicleAddEditViewModel.hasDescription
                    viewModelHasDescription = viewModel.getHasDescription();
                }
                updateLiveDataRegistration(2, viewModelHasDescription);

                boolean viewModelHasDescriptionUnboxed = ViewDataBinding.safeUnbox(viewModelHasDescription != null ? viewModelHasDescription.getValue() : null);
                if ((dirtyFlags & 0xc004L) != 0) {
                    if (viewModelHasDescriptionUnboxed) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                viewModelHasDescriptionViewVISIBLEViewGONE = viewModelHasDescriptionUnboxed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                LiveData<String> viewModelReportItemDescription = null;
                if (viewModel != null) {
                    // read FragmentReportCalculatorVehicleAddEditViewModel.reportItemDescription
                    viewModelReportItemDescription = viewModel.getReportItemDescription();
                }
                updateLiveDataRegistration(3, viewModelReportItemDescription);

                if (viewModelReportItemDescription != null) {
                    viewModelReportItemDescriptionValue = viewModelReportItemDescription.getValue();
                }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                LiveData<String> viewModelCostPriceGuidance = null;
                if (viewModel != null) {
                    // read FragmentReportCalculatorVehicleAddEditViewModel.costPriceGuidance
                    viewModelCostPriceGuidance = viewModel.getCostPriceGuidance();
                }
                updateLiveDataRegistration(4, viewModelCostPriceGuidance);

                if (viewModelCostPriceGuidance != null) {
                    viewModelCostPriceGuidanceValue = viewModelCostPriceGuidance.getValue();
                }
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                LiveData<Boolean> viewModelHasPurchaseDate = null;
                if (viewModel != null) {
                    // read FragmentReportCalculatorVehicleAddEditViewModel.hasPurchaseDate
                    viewModelHasPurchaseDate = viewModel.getHasPurchaseDate();
                }
                updateLiveDataRegistration(5, viewModelHasPurchaseDate);

                boolean viewModelHasPurchaseDateUnboxed = ViewDataBinding.safeUnbox(viewModelHasPurchaseDate != null ? viewModelHasPurchaseDate.getValue() : null);
                if ((dirtyFlags & 0xc020L) != 0) {
                    if (viewModelHasPurchaseDateUnboxed) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                viewModelHasPurchaseDateViewVISIBLEViewGONE = viewModelHasPurchaseDateUnboxed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                LiveData<String> viewModelCostPriceText = null;
                if (viewModel != null) {
                    // read FragmentReportCalculatorVehicleAddEditViewModel.costPriceText
                    viewModelCostPriceText = viewModel.getCostPriceText();
                }
                updateLiveDataRegistration(6, viewModelCostPriceText);

                if (viewModelCostPriceText != null) {
                    viewModelCostPriceTextValue = viewModelCostPriceText.getValue();
                }
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                LiveData<Boolean> viewModelHasCostPriceGuidance = null;
                if (viewModel != null) {
                    // read FragmentReportCalculatorVehicleAddEditViewModel.hasCostPriceGuidance
                    viewModelHasCostPriceGuidance = viewModel.getHasCostPriceGuidance();
                }
                updateLiveDataRegistration(7, viewModelHasCostPriceGuidance);

                boolean viewModelHasCostPriceGuidanceUnboxed = ViewDataBinding.safeUnbox(viewModelHasCostPriceGuidance != null ? viewModelHasCostPriceGuidance.getValue() : null);
                if ((dirtyFlags & 0xc080L) != 0) {
                    if (viewModelHasCostPriceGuidanceUnboxed) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                viewModelHasCostPriceGuidanceViewVISIBLEViewGONE = viewModelHasCostPriceGuidanceUnboxed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                LiveData<String> viewModelPurchaseDateText = null;
                if (viewModel != null) {
                    // read FragmentReportCalculatorVehicleAddEditViewModel.purchaseDateText
                    viewModelPurchaseDateText = viewModel.getPurchaseDateText();
                }
                updateLiveDataRegistration(8, viewModelPurchaseDateText);

                if (viewModelPurchaseDateText != null) {
                    viewModelPurchaseDateTextValue = viewModelPurchaseDateText.getValue();
                }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                LiveData<Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    // read FragmentReportCalculatorVehicleAddEditViewModel.isLoading
                    viewModelIsLoading = viewModel.getIsLoading();
                }
                updateLiveDataRegistration(9, viewModelIsLoading);

                boolean viewModelIsLoadingUnboxed = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if ((dirtyFlags & 0xc200L) != 0) {
                    if (viewModelIsLoadingUnboxed) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                viewModelIsLoadingViewVISIBLEViewGONE = viewModelIsLoadingUnboxed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData<String> viewModelOwnershipText = null;
                if (viewModel != null) {
                    // read FragmentReportCalculatorVehicleAddEditViewModel.ownershipText
                    viewModelOwnershipText = viewModel.getOwnershipText();
                }
                updateLiveDataRegistration(10, viewModelOwnershipText);

                if (viewModelOwnershipText != null) {
                    viewModelOwnershipTextValue = viewModelOwnershipText.getValue();
                }
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                LiveData<Boolean> viewModelHasCalculationItems = null;
                if (viewModel != null) {
                    // read FragmentReportCalculatorVehicleAddEditViewModel.hasCalculationItems
                    viewModelHasCalculationItems = viewModel.getHasCalculationItems();
                }
                updateLiveDataRegistration(11, viewModelHasCalculationItems);

                boolean viewModelHasCalculationItemsUnboxed = ViewDataBinding.safeUnbox(viewModelHasCalculationItems != null ? viewModelHasCalculationItems.getValue() : null);
                if ((dirtyFlags & 0xc800L) != 0) {
                    if (viewModelHasCalculationItemsUnboxed) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                viewModelHasCalculationItemsViewVISIBLEViewGONE = viewModelHasCalculationItemsUnboxed ? View.VISIBLE : View.GONE;
            }
            // 0xd000 is 0xc000 plus 0x1000, the bit 4096 set by onChangeFieldTwelve.
            if ((dirtyFlags & 0xd000L) != 0) {
                LiveData<String> viewModelVehicleName = null;
                if (viewModel != null) {
                    // read FragmentReportCalculatorVehicleAddEditViewModel.vehicleName
                    viewModelVehicleName = viewModel.getVehicleName();
                }
                updateLiveDataRegistration(12, viewModelVehicleName);

                if (viewModelVehicleName != null) {
                    viewModelVehicleNameValue = viewModelVehicleName.getValue();
                }
            }
            // 0xe000 is 0xc000 plus 0x2000, the bit 8192 set by onChangeFieldThirteen.
            if ((dirtyFlags & 0xe000L) != 0) {
                LiveData<Boolean> viewModelHasCostPrice = null;
                if (viewModel != null) {
                    // read FragmentReportCalculatorVehicleAddEditViewModel.hasCostPrice
                    viewModelHasCostPrice = viewModel.getHasCostPrice();
                }
                updateLiveDataRegistration(13, viewModelHasCostPrice);

                boolean viewModelHasCostPriceUnboxed = ViewDataBinding.safeUnbox(viewModelHasCostPrice != null ? viewModelHasCostPrice.getValue() : null);
                if ((dirtyFlags & 0xe000L) != 0) {
                    if (viewModelHasCostPriceUnboxed) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                viewModelHasCostPriceViewVISIBLEViewGONE = viewModelHasCostPriceUnboxed ? View.VISIBLE : View.GONE;
            }
        }
        // Only a full invalidation attaches listeners. They are set once after the constructor's
        // invalidateAll and not again when a LiveData or the view model changes. The text
        // listeners read this.viewModel at each edit, so a later setViewModel still takes effect.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.buttonCancel.setOnClickListener(clickListener2);
            this.buttonConfirm.setOnClickListener(clickListener1);
            TextInputUtils.setTextChangedListener(this.inputEdit, odometerTextListener);
            TextViewBindingAdapter.setTextWatcher(this.labelSecond, null, null, null, fuelTextListener);
            TextViewBindingAdapter.setTextWatcher(this.labelThird, null, null, null, costTextListener);
            TextViewBindingAdapter.setTextWatcher(this.labelFourth, null, null, null, rateTextListener);
            CustomInputLayoutBindings.setOnButtonClickListener(this.buttonInput, clickListener3);
            CustomInputLayoutBindings.setTextChangedListener(this.buttonInput, dateTextListener);
        }
        // cardContainer is shown while isLoading is true and is GONE otherwise.
        if ((dirtyFlags & 0xc200L) != 0) {
            this.cardContainer.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            // Text flows into inputEdit from costPriceText here and back out through
            // odometerTextListener, attached above.
            TextInputUtils.setText(this.inputEdit, viewModelCostPriceTextValue);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            // layoutTop follows hasCostPrice, the only field matched by mask 0xe000.
            this.layoutTop.setVisibility(viewModelHasCostPriceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            this.layoutBottom.setVisibility(viewModelHasVehicleOwnershipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            TextViewBindingAdapter.setText(this.labelFirst, viewModelCostPriceGuidanceValue);
        }
        // labelFirst takes its text from costPriceGuidance and its visibility from
        // hasCostPriceGuidance, each updated only when its own bit is set.
        if ((dirtyFlags & 0xc080L) != 0) {
            this.labelFirst.setVisibility(viewModelHasCostPriceGuidanceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            TextViewBindingAdapter.setText(this.labelSecond, viewModelOwnershipDisclaimerValue);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            TextViewBindingAdapter.setText(this.labelThird, viewModelOwnershipTextValue);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            // dropdownInput shows vehicleName. No inverse listener is attached to it in this
            // class, so its text is only written, never read back.
            CustomInputLayoutBindings.setText(this.dropdownInput, viewModelVehicleNameValue);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            TextViewBindingAdapter.setText(this.labelFourth, viewModelReportItemDescriptionValue);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            this.labelFourth.setVisibility(viewModelHasDescriptionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            CustomInputLayoutBindings.setText(this.buttonInput, viewModelPurchaseDateTextValue);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            // buttonInput is shown only when hasPurchaseDate is true; its text comes from
            // purchaseDateText just above.
            this.buttonInput.setVisibility(viewModelHasPurchaseDateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            this.cardFooter.setVisibility(viewModelHasCalculationItemsViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the view model and invalidation bits.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning instead of OR-ing drops other pending bits. Nothing is lost, because
                // 0x8000 is in every mask in executeBindings.
                dirtyFlags = 0x8000L;
        }
        requestRebind();
    }
}
