/*
 * Keeps a screen of edit fields, labels, toggle groups and cards in step with a view model made of
 * LiveData, and sends typed text and clicks back to it. The constructor maps 80 view slots, clears
 * the bound views' tags, builds the click adapters and calls invalidateAll to schedule the first
 * executeBindings. A LiveData change then reaches onFieldChange, whose markFieldDirty helper sets
 * that source's bit. executeBindings takes and clears the bits under the lock, re-reads only the
 * flagged sources and writes only their views. Listeners are attached only on a full rebind and
 * look up the current view model each time they fire.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.ButtonRightInputBindingAdapter;
import listeners.ItemClickAdapter;
import androidx.lifecycle.MutableLiveData;
import app.validation2.TextInputUtils;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleFinancialInfoAddEditViewModel;
import za.co.elrebex.triplogbookandroid.R;

/**
 * Binds the vehicle financial info add/edit screen to
 * FragmentVehicleFinancialInfoAddEditViewModel. There are 55 observed LiveData sources, each with
 * one bit in dirtyFlags. Edits flow back through the inverse listeners, and fifteen click ids are
 * routed to the view model through onItemClick.
 */
public class VehicleFinancialInfoAddEditBinding
        extends
        FragmentVehicleFinancialInfoAddEditBinding
        implements
        ItemClickAdapter.ClickHandler {
    /**
     * Both static fields are final and written only in the static block below; this one is handed
     * to mapBindings as the included-layout description and is null.
     */
    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps a view id to its slot in the bindings array. The static block fills slots 59 through 79
     * here, and the three-argument constructor casts each of those slots to a concrete view type.
     */
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray viewIdIndexes;

    static {
        // A null value means mapBindings gets no included-layout indices to fill, so every slot it
        // returns comes from views it finds in this root.
        includedLayouts = null;

        // SparseIntArray keeps the int ids unboxed. Each put below pairs one R.id value with one
        // slot, and the slots run without gaps from 59 to 79, inside the 80 slots that mapBindings
        // allocates.
        viewIdIndexes = new android.util.SparseIntArray();
        // Slot 59 is read back in the constructor as a MaterialButtonToggleGroup. Changing this
        // index without changing that cast makes the cast throw ClassCastException when the
        // binding is built.
        viewIdIndexes.put(R.id.materialButtonToggleGroup5, 59);
        // Slot 60 is cast to TextInputLayout in the constructor; the index here and the index
        // there must always name the same view.
        viewIdIndexes.put(R.id.textInputLayout, 60);
        viewIdIndexes.put(R.id.financialInfoDivider, 61);
        viewIdIndexes.put(R.id.materialButtonToggleGroup4, 62);
        viewIdIndexes.put(R.id.materialButtonToggleGroup, 63);
        // Slots 64 and 65 (next line) are both cast to MaterialButton in the constructor.
        viewIdIndexes.put(R.id.materialButton2, 64);
        viewIdIndexes.put(R.id.materialButton, 65);
        viewIdIndexes.put(R.id.textView15, 66);
        viewIdIndexes.put(R.id.view9, 67);
        // Slot 68 is cast to TextView, so the view with this id must be a TextView or a subclass
        // of it.
        viewIdIndexes.put(R.id.financialTitleText, 68);
        viewIdIndexes.put(R.id.view8, 69);
        viewIdIndexes.put(R.id.textView3, 70);
        viewIdIndexes.put(R.id.view2, 71);
        viewIdIndexes.put(R.id.textView14, 72);
        viewIdIndexes.put(R.id.view3, 73);
        viewIdIndexes.put(R.id.textInputLayout2, 74);
        viewIdIndexes.put(R.id.constraintLayout11, 75);
        viewIdIndexes.put(R.id.view4, 76);
        viewIdIndexes.put(R.id.view5, 77);
        // Slot 78 is cast to TabLayout in the constructor.
        viewIdIndexes.put(R.id.tabLayout, 78);
        // Last and highest entry. Slot 79 is the largest index in use, which is why the
        // constructor asks mapBindings for exactly 80 slots.
        viewIdIndexes.put(R.id.view6, 79);
    }

    // two-way binding listeners that push view changes back into the view model
    public InverseBindingListener editPrimaryTextAttrChanged = new InverseBindingListener() {
        // Pushes editPrimary's text into getEditPrimaryText. When the view model or that LiveData
        // is null, the edit is dropped, and the view keeps text that the model never receives.
        @Override
        public void onChange() {
            // The outer-class qualifier is needed because a bare this inside this anonymous class
            // would be the listener, not the binding.
            String text = TextInputUtils.getText(VehicleFinancialInfoAddEditBinding.this.editPrimary);
            // The view model is read when the listener fires, not when it was attached. After
            // setViewModel, the same listener writes to the new model without being attached
            // again.
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                // The getter returns a raw MutableLiveData, so setValue accepts any object.
                // executeBindings later casts the value back with (String), so only Strings may be
                // stored through this path.
                MutableLiveData value = viewModel.getEditPrimaryText();
                if (value != null) {
                    // LiveData.setValue must run on the main thread. If this LiveData is the one
                    // registered under id 3 in executeBindings, its observer sets bit 0x8, and the
                    // next pass calls setText on editPrimary with the stored value.
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Same pattern for editSecondary and getEditSecondaryText. That LiveData is observed under id
     * 8, so a store here sets bit 0x100, and the next pass runs setText on editSecondary.
     */
    public InverseBindingListener editSecondaryTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(VehicleFinancialInfoAddEditBinding.this.editSecondary);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getEditSecondaryText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * inputWithButtonOne is a custom input with a button on its right, so its text is read through
     * ButtonRightInputBindingAdapter.getText rather than TextInputUtils. The value goes to
     * getInputWithButtonOneText, which is observed under id 45 (bit 0x200000000000).
     */
    public InverseBindingListener inputWithButtonOneTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = ButtonRightInputBindingAdapter.getText(VehicleFinancialInfoAddEditBinding.this.inputWithButtonOne);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getInputWithButtonOneText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds inputWithButtonTwo's text into getInputWithButtonTwoText, observed under id 34 (bit
     * 0x400000000). Its right-hand button is wired separately, with click id 6.
     */
    public InverseBindingListener inputWithButtonTwoTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = ButtonRightInputBindingAdapter.getText(VehicleFinancialInfoAddEditBinding.this.inputWithButtonTwo);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getInputWithButtonTwoText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds editTertiary into getEditTertiaryText, observed under id 29 (bit 0x20000000). Both
     * null checks must pass, or the typed text is not stored anywhere.
     */
    public InverseBindingListener editTertiaryTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(VehicleFinancialInfoAddEditBinding.this.editTertiary);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getEditTertiaryText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * textLabel1 is a plain TextView, read with TextViewBindingAdapter.getTextString. Android
     * fires a TextWatcher for text set from code too, so text that executeBindings writes to
     * textLabel1 is also passed back into getTextLabel1Text (id 31, bit 0x80000000).
     */
    public InverseBindingListener textLabel1TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(VehicleFinancialInfoAddEditBinding.this.textLabel1);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getTextLabel1Text();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds textValue3 into getTextValue3Text, observed under id 4 (bit 0x10). textValue1 and
     * textValue2 have no listener like this one, so their text only flows from the model to the
     * view.
     */
    public InverseBindingListener textValue3TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(VehicleFinancialInfoAddEditBinding.this.textValue3);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getTextValue3Text();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds textValue4 into getTextValue4Text, observed under id 54 (bit 0x40000000000000). That
     * is the highest source bit, which is why textValue4's mask in executeBindings reads
     * 0x1c0000000000000.
     */
    public InverseBindingListener textValue4TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(VehicleFinancialInfoAddEditBinding.this.textValue4);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getTextValue4Text();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds textValue5 into getTextValue5Text, observed under id 33 (bit 0x200000000).
     */
    public InverseBindingListener textValue5TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(VehicleFinancialInfoAddEditBinding.this.textValue5);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getTextValue5Text();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds textValue6 into getTextValue6Text, observed under id 2 (bit 0x4).
     */
    public InverseBindingListener textValue6TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(VehicleFinancialInfoAddEditBinding.this.textValue6);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getTextValue6Text();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds textValue7 into getTextValue7Text, observed under id 50 (bit 0x4000000000000).
     */
    public InverseBindingListener textValue7TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(VehicleFinancialInfoAddEditBinding.this.textValue7);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getTextValue7Text();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds textValue8 into getTextValue8Text, observed under id 20 (bit 0x100000). textValue8's
     * visibility is a separate source, id 11, which this listener does not touch.
     */
    public InverseBindingListener textValue8TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(VehicleFinancialInfoAddEditBinding.this.textValue8);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getTextValue8Text();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds textValue9 into getTextValue9Text, observed under id 52 (bit 0x10000000000000). The
     * visibility of the same view comes from id 21.
     */
    public InverseBindingListener textValue9TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(VehicleFinancialInfoAddEditBinding.this.textValue9);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getTextValue9Text();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds editField8 into getEditField8Text, observed under id 40 (bit 0x10000000000).
     */
    public InverseBindingListener editField8TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(VehicleFinancialInfoAddEditBinding.this.editField8);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getEditField8Text();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds editField9 into getEditField9Text, observed under id 15 (bit 0x8000).
     */
    public InverseBindingListener editField9TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(VehicleFinancialInfoAddEditBinding.this.editField9);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getEditField9Text();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds editExtra1 into getEditExtra1Text, observed under id 42 (bit 0x40000000000).
     */
    public InverseBindingListener editExtra1TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(VehicleFinancialInfoAddEditBinding.this.editExtra1);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getEditExtra1Text();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds editExtra2 into getEditExtra2Text, observed under id 19 (bit 0x80000).
     */
    public InverseBindingListener editExtra2TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(VehicleFinancialInfoAddEditBinding.this.editExtra2);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getEditExtra2Text();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds editExtra3 into getEditExtra3Text, observed under id 23 (bit 0x800000).
     */
    public InverseBindingListener editExtra3TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(VehicleFinancialInfoAddEditBinding.this.editExtra3);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getEditExtra3Text();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds textNote into getTextNoteText, observed under id 30 (bit 0x40000000). Its visibility
     * comes from getTextNoteVisible under id 28.
     */
    public InverseBindingListener textNoteTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(VehicleFinancialInfoAddEditBinding.this.textNote);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getTextNoteText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds inputWithButtonThree's text into getInputWithButtonThreeText, observed under id 35
     * (bit 0x800000000). Its right-hand button uses click id 3, and its visibility uses id 17.
     */
    public InverseBindingListener inputWithButtonThreeTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = ButtonRightInputBindingAdapter.getText(VehicleFinancialInfoAddEditBinding.this.inputWithButtonThree);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getInputWithButtonThreeText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds editExtra4 into getEditExtra4Text, observed under id 12 (bit 0x1000).
     */
    public InverseBindingListener editExtra4TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(VehicleFinancialInfoAddEditBinding.this.editExtra4);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getEditExtra4Text();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds editExtra5 into getEditExtra5Text, observed under id 53 (bit 0x20000000000000).
     * executeBindings tests that bit with mask 0x1a0000000000000.
     */
    public InverseBindingListener editExtra5TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(VehicleFinancialInfoAddEditBinding.this.editExtra5);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getEditExtra5Text();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds editExtra6 into getEditExtra6Text, observed under id 39 (bit 0x8000000000).
     */
    public InverseBindingListener editExtra6TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(VehicleFinancialInfoAddEditBinding.this.editExtra6);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getEditExtra6Text();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds textFooterNote into getTextFooterNoteText, observed under id 32 (bit 0x100000000).
     * This is the last of the two-way text fields.
     */
    public InverseBindingListener textFooterNoteTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(VehicleFinancialInfoAddEditBinding.this.textFooterNote);
            FragmentVehicleFinancialInfoAddEditViewModel viewModel = VehicleFinancialInfoAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getTextFooterNoteText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Starts as -1 (all 64 bits) only until the constructor's invalidateAll replaces it with bit
     * 56. Bits 0 to 54 track the LiveData sources, bit 55 a new view model, and bit 56 a full
     * rebind. Every access in this class is made under synchronized(this).
     */
    public long dirtyFlags = -1L;
    /**
     * Also -1 at first. In this class it is only ever reset to zero, by invalidateAll and
     * executeBindings, and hasPendingBindings reports true while it is non-zero.
     */
    public long pendingDirtyFlags = -1L;
    /**
     * Each click listener is an ItemClickAdapter holding this binding and an id. onItemClick
     * switches on that id, so the id, not the field, decides which view-model method runs. The ids
     * are not in button order: this one, for buttonOption10, is id 1.
     */
    public final View.OnClickListener buttonOption10ClickListener;
    public final View.OnClickListener buttonOption8ClickListener;
    public final View.OnClickListener buttonOption3ClickListener;
    public final View.OnClickListener buttonOption7ClickListener;
    public final View.OnClickListener buttonOption6ClickListener;
    public final View.OnClickListener buttonOption12ClickListener;
    public final View.OnClickListener buttonOption9ClickListener;
    /**
     * Given to the right-hand button of inputWithButtonTwo through
     * ButtonRightInputBindingAdapter.setButtonClickListener, not through the view's own
     * setOnClickListener.
     */
    public final View.OnClickListener inputWithButtonTwoClickListener;
    public final View.OnClickListener buttonOption11ClickListener;
    public final View.OnClickListener inputWithButtonThreeClickListener;
    public final View.OnClickListener buttonOption5ClickListener;
    public final View.OnClickListener buttonOption13ClickListener;
    public final View.OnClickListener buttonOption4ClickListener;
    public final View.OnClickListener inputWithButtonOneClickListener;
    public final View.OnClickListener buttonOption14ClickListener;

    /**
     * mapBindings walks root and returns an 80-element array in which slot N holds the view for
     * index N. Slots 59 to 79 are placed through viewIdIndexes. The array goes straight to the
     * three-argument constructor.
     */
    public VehicleFinancialInfoAddEditBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 80, includedLayouts, viewIdIndexes));
    }

    /**
     * Hands the mapped views to the superclass, whose fields (editPrimary, buttonOption3,
     * layoutRow1 and the rest) all later code reads. The casts are positional, so their order must
     * match the superclass constructor's parameters one for one.
     */
    public VehicleFinancialInfoAddEditBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull Object[] bindings) {
        // 55 is the number of observable local fields. It must equal the ids 0 to 54 used by
        // onFieldChange and updateLiveDataRegistration. Slot 0, the first view passed after the
        // toggle buttons, is the root ConstraintLayout.
        super(bindingComponent, root, 55
                , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[32]
                , (android.widget.TextView) bindings[68]
                , (com.google.android.material.button.MaterialButton) bindings[65]
                , (com.google.android.material.button.MaterialButton) bindings[64]
                , (com.google.android.material.button.MaterialButton) bindings[35]
                , (com.google.android.material.button.MaterialButton) bindings[34]
                , (com.google.android.material.button.MaterialButton) bindings[18]
                , (com.google.android.material.button.MaterialButton) bindings[40]
                , (com.google.android.material.button.MaterialButton) bindings[39]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (com.google.android.material.button.MaterialButton) bindings[19]
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (com.google.android.material.button.MaterialButton) bindings[45]
                , (com.google.android.material.button.MaterialButton) bindings[44]
                , (com.google.android.material.button.MaterialButton) bindings[30]
                , (com.google.android.material.button.MaterialButton) bindings[29]
                , (androidx.cardview.widget.CardView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[10]
                , (za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithButtonRight) bindings[25]
                , (za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithButtonRight) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
                , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[55]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[70]
                , (android.view.View) bindings[71]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (com.google.android.material.textfield.TextInputLayout) bindings[60]
                , (com.google.android.material.textfield.TextInputLayout) bindings[74]
                , (com.google.android.material.textfield.TextInputLayout) bindings[48]
                , (com.google.android.material.textfield.TextInputLayout) bindings[52]
                , (com.google.android.material.textfield.TextInputLayout) bindings[46]
                , (com.google.android.material.textfield.TextInputLayout) bindings[50]
                , (com.google.android.material.textfield.TextInputLayout) bindings[57]
                , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[49]
                , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[53]
                , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[47]
                , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[51]
                , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[58]
                , (android.widget.TextView) bindings[8]
                , (za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithButtonRight) bindings[12]
                , (android.widget.TextView) bindings[72]
                , (android.view.View) bindings[73]
                , (android.view.View) bindings[76]
                , (android.view.View) bindings[77]
                , (android.view.View) bindings[79]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[75]
                , (android.view.View) bindings[61]
                , (com.google.android.material.tabs.TabLayout) bindings[78]
                , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[63]
                , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[33]
                , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[38]
                , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[62]
                , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[59]
                , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[43]
                , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[28]
                , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[27]
                , (android.view.View) bindings[69]
                , (android.widget.TextView) bindings[66]
                , (android.view.View) bindings[67]
                , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[37]
                , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[42]
                , (androidx.cardview.widget.CardView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // The bound views are reached through the superclass fields, so these calls can only
        // follow super. Each call clears the tag that view carried in the layout, leaving the tag
        // free once mapping is done.
        this.editPrimary.setTag(null);
        this.buttonOption3.setTag(null);
        this.buttonOption4.setTag(null);
        this.buttonOption5.setTag(null);
        this.buttonOption6.setTag(null);
        this.buttonOption7.setTag(null);
        this.buttonOption8.setTag(null);
        this.buttonOption9.setTag(null);
        this.buttonOption10.setTag(null);
        this.buttonOption11.setTag(null);
        this.buttonOption12.setTag(null);
        this.buttonOption13.setTag(null);
        this.buttonOption14.setTag(null);
        this.cardSummary.setTag(null);
        this.summaryContainer.setTag(null);
        this.editSecondary.setTag(null);
        this.inputWithButtonOne.setTag(null);
        this.inputWithButtonTwo.setTag(null);
        this.layoutRow1.setTag(null);
        this.layoutRow2.setTag(null);
        this.layoutRow3.setTag(null);
        this.layoutRow4.setTag(null);
        this.layoutRow5.setTag(null);
        this.layoutRow6.setTag(null);
        this.layoutRow7.setTag(null);
        this.layoutRow8.setTag(null);
        this.layoutRow9.setTag(null);
        this.editTertiary.setTag(null);
        this.textLabel1.setTag(null);
        this.textValue1.setTag(null);
        this.textValue2.setTag(null);
        this.textValue3.setTag(null);
        this.textValue4.setTag(null);
        this.textValue5.setTag(null);
        this.textValue6.setTag(null);
        this.textValue7.setTag(null);
        this.textValue8.setTag(null);
        this.textValue9.setTag(null);
        this.layoutField3.setTag(null);
        this.layoutField4.setTag(null);
        this.layoutField5.setTag(null);
        this.layoutField6.setTag(null);
        this.layoutField7.setTag(null);
        this.editField8.setTag(null);
        this.editField9.setTag(null);
        this.editExtra1.setTag(null);
        this.editExtra2.setTag(null);
        this.editExtra3.setTag(null);
        this.textNote.setTag(null);
        this.inputWithButtonThree.setTag(null);
        this.toggleGroup2.setTag(null);
        this.toggleGroup3.setTag(null);
        this.toggleGroup6.setTag(null);
        this.toggleGroup7.setTag(null);
        this.editExtra4.setTag(null);
        this.editExtra5.setTag(null);
        this.editExtra6.setTag(null);
        this.cardFooter.setTag(null);
        this.textFooterNote.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        buttonOption10ClickListener = new ItemClickAdapter(this, 1);
        // buttonOption8 gets id 2 and buttonOption10 id 1, and both ids end in
        // onButtonOption8Or10Click. Paired buttons share a method but keep separate ids, so
        // onItemClick has one case per id.
        buttonOption8ClickListener = new ItemClickAdapter(this, 2);
        // Id 11 is buttonOption3 and id 10 is buttonOption4. Both cases call
        // onButtonOption3Or4Click.
        buttonOption3ClickListener = new ItemClickAdapter(this, 11);
        // Id 12 is buttonOption7 and id 13 (next line) is buttonOption6. Both lead to
        // onButtonOption6Or7Click.
        buttonOption7ClickListener = new ItemClickAdapter(this, 12);
        buttonOption6ClickListener = new ItemClickAdapter(this, 13);
        // Id 14 is buttonOption12 and id 15 is buttonOption11. Both cases call
        // onButtonOption11Or12Click.
        buttonOption12ClickListener = new ItemClickAdapter(this, 14);
        // Id 5 for buttonOption9 pairs with id 4 for buttonOption5 in onButtonOption5Or9Click.
        buttonOption9ClickListener = new ItemClickAdapter(this, 5);
        // Ids 6, 3 and 7 belong to the right-hand buttons of inputWithButtonTwo,
        // inputWithButtonThree and inputWithButtonOne. Each of these calls its own view-model
        // method, not a shared one.
        inputWithButtonTwoClickListener = new ItemClickAdapter(this, 6);
        buttonOption11ClickListener = new ItemClickAdapter(this, 15);
        inputWithButtonThreeClickListener = new ItemClickAdapter(this, 3);
        buttonOption5ClickListener = new ItemClickAdapter(this, 4);
        // Id 9 (buttonOption13) and id 8 (buttonOption14) both lead to onButtonOption13Or14Click.
        buttonOption13ClickListener = new ItemClickAdapter(this, 9);
        buttonOption4ClickListener = new ItemClickAdapter(this, 10);
        inputWithButtonOneClickListener = new ItemClickAdapter(this, 7);
        buttonOption14ClickListener = new ItemClickAdapter(this, 8);
        // invalidate all
        invalidateAll();
    }

    /**
     * Reports whether work is left for executeBindings: true when either flag word has any bit
     * set. Between passes, that means a LiveData changed, setViewModel ran or invalidateAll was
     * called.
     */
    @Override
    public boolean hasPendingBindings() {
        // Locks the same monitor used by every writer of the flags, so a flag change that races
        // with executeBindings is either seen here or left for the next pass.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            if (pendingDirtyFlags != 0) {
                return true;
            }
        }
        // Both words are zero once executeBindings has taken them, and stay zero until a new
        // change sets a bit.
        return false;
    }

    /**
     * Forces a full pass. Bit 56 is the one bit that every block mask in executeBindings contains,
     * so all 55 sources are re-read and re-observed, every bound view is written, and the
     * listener-wiring block runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 72057594037927936 is 2^56, the same bit written as 0x100000000000000L in the
            // listener block. Assigning rather than OR-ing drops any single-source bits, which add
            // nothing once every source is re-read anyway.
            dirtyFlags = 72057594037927936L;
            // Reset together with dirtyFlags inside the lock, so hasPendingBindings sees either
            // the old pair or the new one.
            pendingDirtyFlags = 0;
        }
        // Schedules executeBindings rather than running it inline, so the views change on a later
        // pass, not during this call.
        requestRebind();
    }

    /**
     * Called with the local id that executeBindings gave to updateLiveDataRegistration. The id
     * selects one markFieldDirty helper, so the ids here and in executeBindings must stay paired;
     * for example, id 27 is getInputWithButtonOneVisible in both places.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every case casts the changed object to MutableLiveData. Each source registered in
        // executeBindings must therefore be a MutableLiveData instance, including the Boolean
        // visibility sources.
        switch (localFieldId) {
            case 0:
                return markFieldDirty0((MutableLiveData) object, fieldId);
            case 1:
                return markFieldDirty1((MutableLiveData) object, fieldId);
            case 2:
                return markFieldDirty2((MutableLiveData) object, fieldId);
            case 3:
                return markFieldDirty3((MutableLiveData) object, fieldId);
            case 4:
                return markFieldDirty4((MutableLiveData) object, fieldId);
            case 5:
                return markFieldDirty5((MutableLiveData) object, fieldId);
            case 6:
                return markFieldDirty6((MutableLiveData) object, fieldId);
            case 7:
                return markFieldDirty7((MutableLiveData) object, fieldId);
            case 8:
                return markFieldDirty8((MutableLiveData) object, fieldId);
            case 9:
                return markFieldDirty9((MutableLiveData) object, fieldId);
            case 10:
                return markFieldDirty10((MutableLiveData) object, fieldId);
            case 11:
                return markFieldDirty11((MutableLiveData) object, fieldId);
            case 12:
                return markFieldDirty12((MutableLiveData) object, fieldId);
            case 13:
                return markFieldDirty13((MutableLiveData) object, fieldId);
            case 14:
                return markFieldDirty14((MutableLiveData) object, fieldId);
            case 15:
                return markFieldDirty15((MutableLiveData) object, fieldId);
            case 16:
                return markFieldDirty16((MutableLiveData) object, fieldId);
            case 17:
                return markFieldDirty17((MutableLiveData) object, fieldId);
            case 18:
                return markFieldDirty18((MutableLiveData) object, fieldId);
            case 19:
                return markFieldDirty19((MutableLiveData) object, fieldId);
            case 20:
                return markFieldDirty20((MutableLiveData) object, fieldId);
            case 21:
                return markFieldDirty21((MutableLiveData) object, fieldId);
            case 22:
                return markFieldDirty22((MutableLiveData) object, fieldId);
            case 23:
                return markFieldDirty23((MutableLiveData) object, fieldId);
            case 24:
                return markFieldDirty24((MutableLiveData) object, fieldId);
            case 25:
                return markFieldDirty25((MutableLiveData) object, fieldId);
            case 26:
                return markFieldDirty26((MutableLiveData) object, fieldId);
            case 27:
                return markFieldDirty27((MutableLiveData) object, fieldId);
            case 28:
                return markFieldDirty28((MutableLiveData) object, fieldId);
            case 29:
                return markFieldDirty29((MutableLiveData) object, fieldId);
            case 30:
                return markFieldDirty30((MutableLiveData) object, fieldId);
            case 31:
                return markFieldDirty31((MutableLiveData) object, fieldId);
            case 32:
                return markFieldDirty32((MutableLiveData) object, fieldId);
            case 33:
                return markFieldDirty33((MutableLiveData) object, fieldId);
            case 34:
                return markFieldDirty34((MutableLiveData) object, fieldId);
            case 35:
                return markFieldDirty35((MutableLiveData) object, fieldId);
            case 36:
                return markFieldDirty36((MutableLiveData) object, fieldId);
            case 37:
                return markFieldDirty37((MutableLiveData) object, fieldId);
            case 38:
                return markFieldDirty38((MutableLiveData) object, fieldId);
            case 39:
                return markFieldDirty39((MutableLiveData) object, fieldId);
            case 40:
                return markFieldDirty40((MutableLiveData) object, fieldId);
            case 41:
                return markFieldDirty41((MutableLiveData) object, fieldId);
            case 42:
                return markFieldDirty42((MutableLiveData) object, fieldId);
            case 43:
                return markFieldDirty43((MutableLiveData) object, fieldId);
            case 44:
                return markFieldDirty44((MutableLiveData) object, fieldId);
            case 45:
                return markFieldDirty45((MutableLiveData) object, fieldId);
            case 46:
                return markFieldDirty46((MutableLiveData) object, fieldId);
            case 47:
                return markFieldDirty47((MutableLiveData) object, fieldId);
            case 48:
                return markFieldDirty48((MutableLiveData) object, fieldId);
            case 49:
                return markFieldDirty49((MutableLiveData) object, fieldId);
            case 50:
                return markFieldDirty50((MutableLiveData) object, fieldId);
            case 51:
                return markFieldDirty51((MutableLiveData) object, fieldId);
            case 52:
                return markFieldDirty52((MutableLiveData) object, fieldId);
            case 53:
                return markFieldDirty53((MutableLiveData) object, fieldId);
            case 54:
                return markFieldDirty54((MutableLiveData) object, fieldId);
        }
        // An id outside 0 to 54 sets no bit and returns false, so no rebind follows.
        return false;
    }

    /**
     * Marks bit 0 (0x1), the bit for getTextValue2Text. A LiveData change arrives with fieldId 0;
     * any other fieldId leaves the flags alone and returns false. True makes the base class
     * schedule a rebind, and repeated changes before the next pass only OR the same bit again,
     * costing one pass.
     */
    public final boolean markFieldDirty0(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 (0x2) stands for getLayoutRow3Visible and ends in layoutRow3.setVisibility.
     */
    private boolean markFieldDirty1(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 (0x4) stands for getTextValue6Text, written to textValue6.
     */
    private boolean markFieldDirty2(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 3 (0x8) stands for getEditPrimaryText. It is also the bit a typed edit sets indirectly,
     * after editPrimaryTextAttrChanged stores the text.
     */
    private boolean markFieldDirty3(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 (0x10) stands for getTextValue3Text, written to textValue3.
     */
    private boolean markFieldDirty4(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 5 (0x20) stands for getTextLabel1Visible. The label's text has its own bit, 31, so text
     * and visibility update independently.
     */
    private boolean markFieldDirty5(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 6 (0x40) stands for getTextValue1Text. textValue1 has no inverse listener, so only the
     * model sets this bit.
     */
    private boolean markFieldDirty6(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 (0x80) stands for getLayoutField3Visible and drives layoutField3's visibility.
     */
    private boolean markFieldDirty7(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 (0x100) stands for getEditSecondaryText, written to editSecondary.
     */
    private boolean markFieldDirty8(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 9 (0x200) stands for getLayoutRow4Visible, applied to layoutRow4.
     */
    private boolean markFieldDirty9(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 10 (0x400) stands for getLayoutField4Visible, applied to layoutField4.
     */
    private boolean markFieldDirty10(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 11 (0x800) stands for getTextValue8Visible. textValue8's text uses bit 20 instead.
     */
    private boolean markFieldDirty11(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 12 (0x1000) stands for getEditExtra4Text, written to editExtra4.
     */
    private boolean markFieldDirty12(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 13 (0x2000) stands for getTextValue2Visible. textValue2's text uses bit 0.
     */
    public final boolean markFieldDirty13(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 14 (0x4000) stands for getLayoutField7Visible, applied to layoutField7.
     */
    private boolean markFieldDirty14(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 15 (0x8000) stands for getEditField9Text, written to editField9.
     */
    private boolean markFieldDirty15(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 (0x10000) stands for getLayoutRow7Visible, applied to layoutRow7.
     */
    private boolean markFieldDirty16(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 17 (0x20000) stands for getInputWithButtonThreeVisible. The same input's text is bit 35.
     */
    private boolean markFieldDirty17(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 18 (0x40000) stands for getLayoutField6Visible, applied to layoutField6.
     */
    private boolean markFieldDirty18(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 19 (0x80000) stands for getEditExtra2Text, written to editExtra2.
     */
    private boolean markFieldDirty19(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 20 (0x100000) stands for getTextValue8Text, written to textValue8.
     */
    private boolean markFieldDirty20(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 21 (0x200000) stands for getTextValue9Visible. textValue9's text is bit 52.
     */
    private boolean markFieldDirty21(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 22 (0x400000) stands for getCardFooterVisible and drives cardFooter's visibility.
     */
    private boolean markFieldDirty22(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 23 (0x800000) stands for getEditExtra3Text, written to editExtra3.
     */
    private boolean markFieldDirty23(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 24 (0x1000000) stands for getLayoutRow2Visible, applied to layoutRow2.
     */
    private boolean markFieldDirty24(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 25 (0x2000000) stands for getLayoutRow9Visible, applied to layoutRow9.
     */
    private boolean markFieldDirty25(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 26 (0x4000000) stands for getToggleGroup6Visible, applied to toggleGroup6.
     */
    private boolean markFieldDirty26(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 27 (0x8000000) stands for getInputWithButtonOneVisible. That input's text is bit 45.
     */
    private boolean markFieldDirty27(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 28 (0x10000000) stands for getTextNoteVisible. textNote's text is bit 30.
     */
    private boolean markFieldDirty28(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 29 (0x20000000) stands for getEditTertiaryText, written to editTertiary.
     */
    private boolean markFieldDirty29(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 30 (0x40000000) stands for getTextNoteText, written to textNote.
     */
    private boolean markFieldDirty30(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 31 stands for getTextLabel1Text. The L suffix matters here: as an int literal,
     * 0x80000000 is negative, and OR-ing it into a long would sign-extend and set bits 31 through
     * 63.
     */
    private boolean markFieldDirty31(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 (0x100000000) stands for getTextFooterNoteText. It is the first bit beyond the int
     * range, so from here on the literals only compile as longs.
     */
    public final boolean markFieldDirty32(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 33 (0x200000000) stands for getTextValue5Text, written to textValue5.
     */
    private boolean markFieldDirty33(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 34 (0x400000000) stands for getInputWithButtonTwoText, written through
     * ButtonRightInputBindingAdapter.setText.
     */
    private boolean markFieldDirty34(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 35 (0x800000000) stands for getInputWithButtonThreeText.
     */
    private boolean markFieldDirty35(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 36 (0x1000000000) stands for getToggleGroup2Visible, applied to toggleGroup2.
     */
    private boolean markFieldDirty36(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 37 (0x2000000000) stands for getToggleGroup3Visible, applied to toggleGroup3.
     */
    private boolean markFieldDirty37(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 38 (0x4000000000) stands for getLayoutRow8Visible, applied to layoutRow8.
     */
    private boolean markFieldDirty38(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 39 (0x8000000000) stands for getEditExtra6Text, written to editExtra6.
     */
    private boolean markFieldDirty39(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 40 (0x10000000000) stands for getEditField8Text, written to editField8.
     */
    private boolean markFieldDirty40(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 41 (0x20000000000) stands for getLayoutRow5Visible, applied to layoutRow5.
     */
    private boolean markFieldDirty41(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 42 (0x40000000000) stands for getEditExtra1Text, written to editExtra1.
     */
    private boolean markFieldDirty42(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 43 (0x80000000000) stands for getLayoutRow6Visible, applied to layoutRow6.
     */
    private boolean markFieldDirty43(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 44 (0x100000000000) stands for getInputWithButtonTwoVisible. That input's text is bit
     * 34.
     */
    private boolean markFieldDirty44(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 45 (0x200000000000) stands for getInputWithButtonOneText.
     */
    private boolean markFieldDirty45(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 46 (0x400000000000) stands for getCardSummaryVisible and drives cardSummary's
     * visibility.
     */
    private boolean markFieldDirty46(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 47 (0x800000000000) stands for getToggleGroup7Visible, applied to toggleGroup7.
     */
    private boolean markFieldDirty47(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 48 (0x1000000000000) stands for getTextValue1Visible. textValue1's text is bit 6.
     */
    private boolean markFieldDirty48(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 49 (0x2000000000000) stands for getLayoutRow1Visible, applied to layoutRow1.
     */
    private boolean markFieldDirty49(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 50 (0x4000000000000) stands for getTextValue7Text, written to textValue7.
     */
    private boolean markFieldDirty50(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 51 (0x8000000000000) stands for getLayoutField5Visible, applied to layoutField5.
     */
    private boolean markFieldDirty51(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 52 (0x10000000000000) stands for getTextValue9Text, written to textValue9.
     */
    private boolean markFieldDirty52(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 53 (0x20000000000000) stands for getEditExtra5Text, written to editExtra5.
     */
    private boolean markFieldDirty53(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 54 stands for getTextValue4Text. It is the highest source bit, directly below the
     * view-model bit 55 and the full-rebind bit 56, which gives textValue4's mask the value
     * 0x1c0000000000000 (bits 54, 55 and 56).
     */
    public final boolean markFieldDirty54(MutableLiveData MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces the view model used by every later pass, listener and click. The old LiveData
     * observers are not dropped here; the next executeBindings re-registers each id against the
     * new model's getters, or against null when the new model is null.
     */
    @Override
    public void setViewModel(@androidx.annotation.Nullable FragmentVehicleFinancialInfoAddEditViewModel ViewModel) {
        // The field is written outside the lock; only the flag update below is synchronized.
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 55 is in every block mask, so the next pass re-reads all 55 sources from the new
            // model. The listener block is guarded by bit 56 alone and does not run again, because
            // the listeners already read this.viewModel when they fire.
            dirtyFlags |= 0x80000000000000L;
        }
        // notify observers of the view model variable
        notifyPropertyChanged(8);
        // Schedules executeBindings instead of running it here, so several setters called in a row
        // still lead to one pass.
        super.requestRebind();
    }

    /**
     * Returns false for every id, so the generic setter cannot install a view model; only
     * setViewModel can.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout has an id, so none is set here.
        return false;
    }

    /**
     * Turns the flags into view updates in one pass. It copies and clears the flags, re-reads each
     * flagged LiveData into a local, then writes only the views whose masks match. All values are
     * computed before any view is touched.
     */
    @Override
    public void executeBindings() {
        // This local shadows the field. Everything below reads the local, so bits set during this
        // pass stay in the field for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing in the same lock as the read means a change landing after this point sets a
            // fresh bit and requests another pass, instead of being lost.
            this.dirtyFlags = 0;
            this.pendingDirtyFlags = 0;
        }
        // Read once, so every block in this pass uses the same view model even if setViewModel
        // runs meanwhile.
        FragmentVehicleFinancialInfoAddEditViewModel viewModel = this.viewModel;
        // One local per computed value. Java requires each one to be assigned on every path before
        // the guarded setters at the end may read it.
        String editExtra5Text;
        int layoutField5Visibility;
        String textValue6Text;
        String editPrimaryText;
        String textValue3Text;
        int textLabel1Visibility;
        String textValue1Text;
        int layoutField3Visibility;
        int textValue8Visibility;
        String editExtra4Text;
        int textValue2Visibility;
        int layoutField7Visibility;
        String editField9Text;
        int layoutField4Visibility;
        int layoutField6Visibility;
        String textValue8Text;
        int textValue9Visibility;
        int cardFooterVisibility;
        int layoutRow2Visibility;
        int layoutRow9Visibility;
        int toggleGroup6Visibility;
        int inputWithButtonThreeVisibility;
        int inputWithButtonOneVisibility;
        String editTertiaryText;
        String textNoteText;
        String textFooterNoteText;
        String textValue5Text;
        String inputWithButtonTwoText;
        String inputWithButtonThreeText;
        int toggleGroup2Visibility;
        int toggleGroup3Visibility;
        int layoutRow8Visibility;
        String editExtra6Text;
        String editField8Text;
        int inputWithButtonTwoVisibility;
        String inputWithButtonOneText;
        int textNoteVisibility;
        int cardSummaryVisibility;
        int textValue1Visibility;
        int toggleGroup7Visibility;
        int layoutRow1Visibility;
        String textValue2Text;
        String editSecondaryText;
        String textValue7Text;
        String textValue9Text;
        int layoutRow7Visibility;
        String editExtra2Text;
        String editExtra3Text;
        String textLabel1Text;
        String textValue4Text;
        int layoutRow3Visibility;
        int layoutRow4Visibility;
        String editExtra1Text;
        int layoutRow6Visibility;
        int layoutRow5Visibility;
        // 0x1ffffffffffffff covers bits 0 through 56, every bit a block or setter tests. When none
        // is set, the else branch fills defaults that no setter will use.
        if ((0x1ffffffffffffffL & dirtyFlags) != 0L) {
            // 0x180000000000001 is bit 56 (full rebind) plus bit 55 (new view model) plus bit 0
            // (getTextValue2Text changed). Every block below uses the same 0x18 prefix with its
            // own source bit, so a new model or invalidateAll re-reads all sources.
            if ((dirtyFlags & 0x180000000000001L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    // The getter is called on every qualifying pass, so the registration follows
                    // whatever LiveData instance the model returns now.
                    liveData = viewModel.getTextValue2Text();
                } else {
                    liveData = null;
                }
                // Registers the observer for local id 0 on this LiveData, replacing the previous
                // one; null removes it. This is what routes later changes back through
                // onFieldChange case 0.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    // The cast is unchecked until it runs: a value that is not a String throws
                    // ClassCastException here. A LiveData holding null yields null text.
                    textValue2Text = (String) liveData.getValue();
                } else {
                    textValue2Text = null;
                }
            } else {
                // Not dirty, so null is only a placeholder: textValue2's setText is guarded by
                // this same mask and skips it.
                textValue2Text = null;
            }
            // Bit 1, for getLayoutRow3Visible, turned into a View constant for layoutRow3.
            if ((dirtyFlags & 0x180000000000002L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLayoutRow3Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                // safeUnbox turns a null Boolean into false, so a null view model, a null LiveData
                // or an unset value all give GONE; only true gives VISIBLE. Example: getValue()
                // returns null, safeUnbox returns false, and layoutRow3Visibility becomes
                // View.GONE.
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    layoutRow3Visibility = View.GONE;
                } else {
                    layoutRow3Visibility = View.VISIBLE;
                }
            } else {
                // 0 equals View.VISIBLE, but it is never applied, because layoutRow3.setVisibility
                // uses the same mask.
                layoutRow3Visibility = 0;
            }
            // Bit 2, for getTextValue6Text, read for textValue6.
            if ((dirtyFlags & 0x180000000000004L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextValue6Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    textValue6Text = (String) liveData.getValue();
                } else {
                    textValue6Text = null;
                }
            } else {
                textValue6Text = null;
            }
            // Bit 3, for getEditPrimaryText. After a typed edit, editPrimaryTextAttrChanged stores
            // the text and this read brings it back for setText.
            if ((dirtyFlags & 0x180000000000008L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getEditPrimaryText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    editPrimaryText = (String) liveData.getValue();
                } else {
                    editPrimaryText = null;
                }
            } else {
                editPrimaryText = null;
            }
            // Bit 4, for getTextValue3Text, read for textValue3.
            if ((dirtyFlags & 0x180000000000010L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextValue3Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    textValue3Text = (String) liveData.getValue();
                } else {
                    textValue3Text = null;
                }
            } else {
                textValue3Text = null;
            }
            // Bit 5, for getTextLabel1Visible; the result goes only to textLabel1's visibility.
            if ((dirtyFlags & 0x180000000000020L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextLabel1Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    textLabel1Visibility = View.GONE;
                } else {
                    textLabel1Visibility = View.VISIBLE;
                }
            } else {
                textLabel1Visibility = 0;
            }
            // Bit 6, for getTextValue1Text, read for the one-way textValue1.
            if ((dirtyFlags & 0x180000000000040L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextValue1Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    textValue1Text = (String) liveData.getValue();
                } else {
                    textValue1Text = null;
                }
            } else {
                textValue1Text = null;
            }
            // Bit 7, for getLayoutField3Visible, turned into layoutField3's visibility.
            if ((dirtyFlags & 0x180000000000080L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLayoutField3Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    layoutField3Visibility = View.GONE;
                } else {
                    layoutField3Visibility = View.VISIBLE;
                }
            } else {
                layoutField3Visibility = 0;
            }
            // Bit 8, for getEditSecondaryText, read for editSecondary.
            if ((dirtyFlags & 0x180000000000100L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getEditSecondaryText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                if (liveData != null) {
                    editSecondaryText = (String) liveData.getValue();
                } else {
                    editSecondaryText = null;
                }
            } else {
                editSecondaryText = null;
            }
            // Bit 9, for getLayoutRow4Visible, turned into layoutRow4's visibility.
            if ((dirtyFlags & 0x180000000000200L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLayoutRow4Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    layoutRow4Visibility = View.GONE;
                } else {
                    layoutRow4Visibility = View.VISIBLE;
                }
            } else {
                layoutRow4Visibility = 0;
            }
            // Bit 10, for getLayoutField4Visible, turned into layoutField4's visibility.
            if ((dirtyFlags & 0x180000000000400L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLayoutField4Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    layoutField4Visibility = View.GONE;
                } else {
                    layoutField4Visibility = View.VISIBLE;
                }
            } else {
                layoutField4Visibility = 0;
            }
            // Bit 11, for getTextValue8Visible, turned into textValue8's visibility.
            if ((dirtyFlags & 0x180000000000800L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextValue8Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    textValue8Visibility = View.GONE;
                } else {
                    textValue8Visibility = View.VISIBLE;
                }
            } else {
                textValue8Visibility = 0;
            }
            // Bit 12, for getEditExtra4Text, read for editExtra4.
            if ((dirtyFlags & 0x180000000001000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getEditExtra4Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                if (liveData != null) {
                    editExtra4Text = (String) liveData.getValue();
                } else {
                    editExtra4Text = null;
                }
            } else {
                editExtra4Text = null;
            }
            // Bit 13, for getTextValue2Visible, turned into textValue2's visibility.
            if ((dirtyFlags & 0x180000000002000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextValue2Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(13, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    textValue2Visibility = View.GONE;
                } else {
                    textValue2Visibility = View.VISIBLE;
                }
            } else {
                textValue2Visibility = 0;
            }
            // Bit 14, for getLayoutField7Visible, turned into layoutField7's visibility.
            if ((dirtyFlags & 0x180000000004000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLayoutField7Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    layoutField7Visibility = View.GONE;
                } else {
                    layoutField7Visibility = View.VISIBLE;
                }
            } else {
                layoutField7Visibility = 0;
            }
            // Bit 15, for getEditField9Text, read for editField9.
            if ((dirtyFlags & 0x180000000008000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getEditField9Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(15, liveData);
                if (liveData != null) {
                    editField9Text = (String) liveData.getValue();
                } else {
                    editField9Text = null;
                }
            } else {
                editField9Text = null;
            }
            // Bit 16 (0x10000), for getLayoutRow7Visible. The masked value is kept in a local so
            // it can be tested again below.
            long layoutRow7Dirty = dirtyFlags & 0x180000000010000L;
            if (layoutRow7Dirty != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLayoutRow7Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(16, liveData);
                // The unboxed boolean is kept, so the same value decides both the checks that
                // follow; a null value counts as false.
                boolean layoutRow7Visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (layoutRow7Dirty != 0L && !layoutRow7Visible) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                if (!layoutRow7Visible) {
                    layoutRow7Visibility = View.GONE;
                } else {
                    layoutRow7Visibility = View.VISIBLE;
                }
            } else {
                layoutRow7Visibility = 0;
            }
            // Bit 17, for getInputWithButtonThreeVisible, turned into that input's visibility.
            if ((dirtyFlags & 0x180000000020000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getInputWithButtonThreeVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(17, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    inputWithButtonThreeVisibility = View.GONE;
                } else {
                    inputWithButtonThreeVisibility = View.VISIBLE;
                }
            } else {
                inputWithButtonThreeVisibility = 0;
            }
            // Bit 18, for getLayoutField6Visible, turned into layoutField6's visibility.
            if ((dirtyFlags & 0x180000000040000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLayoutField6Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(18, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    layoutField6Visibility = View.GONE;
                } else {
                    layoutField6Visibility = View.VISIBLE;
                }
            } else {
                layoutField6Visibility = 0;
            }
            // Bit 19, for getEditExtra2Text, read for editExtra2.
            if ((dirtyFlags & 0x180000000080000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getEditExtra2Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(19, liveData);
                if (liveData != null) {
                    editExtra2Text = (String) liveData.getValue();
                } else {
                    editExtra2Text = null;
                }
            } else {
                editExtra2Text = null;
            }
            // Bit 20, for getTextValue8Text, read for textValue8.
            if ((dirtyFlags & 0x180000000100000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextValue8Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(20, liveData);
                if (liveData != null) {
                    textValue8Text = (String) liveData.getValue();
                } else {
                    textValue8Text = null;
                }
            } else {
                textValue8Text = null;
            }
            // Bit 21, for getTextValue9Visible, turned into textValue9's visibility.
            if ((dirtyFlags & 0x180000000200000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextValue9Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(21, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    textValue9Visibility = View.GONE;
                } else {
                    textValue9Visibility = View.VISIBLE;
                }
            } else {
                textValue9Visibility = 0;
            }
            // Bit 22, for getCardFooterVisible, turned into cardFooter's visibility.
            if ((dirtyFlags & 0x180000000400000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getCardFooterVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(22, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    cardFooterVisibility = View.GONE;
                } else {
                    cardFooterVisibility = View.VISIBLE;
                }
            } else {
                cardFooterVisibility = 0;
            }
            // Bit 23, for getEditExtra3Text, read for editExtra3.
            if ((dirtyFlags & 0x180000000800000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getEditExtra3Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(23, liveData);
                if (liveData != null) {
                    editExtra3Text = (String) liveData.getValue();
                } else {
                    editExtra3Text = null;
                }
            } else {
                editExtra3Text = null;
            }
            // Bit 24, for getLayoutRow2Visible, turned into layoutRow2's visibility.
            if ((dirtyFlags & 0x180000001000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLayoutRow2Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(24, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    layoutRow2Visibility = View.GONE;
                } else {
                    layoutRow2Visibility = View.VISIBLE;
                }
            } else {
                layoutRow2Visibility = 0;
            }
            // Bit 25, for getLayoutRow9Visible, turned into layoutRow9's visibility.
            if ((dirtyFlags & 0x180000002000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLayoutRow9Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(25, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    layoutRow9Visibility = View.GONE;
                } else {
                    layoutRow9Visibility = View.VISIBLE;
                }
            } else {
                layoutRow9Visibility = 0;
            }
            // Bit 26, for getToggleGroup6Visible, turned into toggleGroup6's visibility.
            if ((dirtyFlags & 0x180000004000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getToggleGroup6Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(26, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    toggleGroup6Visibility = View.GONE;
                } else {
                    toggleGroup6Visibility = View.VISIBLE;
                }
            } else {
                toggleGroup6Visibility = 0;
            }
            // Bit 27 (0x8000000), for getInputWithButtonOneVisible, with the masked value kept in
            // a local as for layoutRow7.
            long inputWithButtonOneDirty = dirtyFlags & 0x180000008000000L;
            if (inputWithButtonOneDirty != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getInputWithButtonOneVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(27, liveData);
                // A single unbox here feeds both checks below, so they cannot disagree about the
                // value.
                boolean inputWithButtonOneVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (inputWithButtonOneDirty != 0L) {
                    dirtyFlags |= inputWithButtonOneVisible ? 1152921504606846976L : 576460752303423488L;
                }
                if (!inputWithButtonOneVisible) {
                    inputWithButtonOneVisibility = View.GONE;
                } else {
                    inputWithButtonOneVisibility = View.VISIBLE;
                }
            } else {
                inputWithButtonOneVisibility = 0;
            }
            // Bit 28, for getTextNoteVisible, turned into textNote's visibility.
            if ((dirtyFlags & 0x180000010000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextNoteVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(28, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    textNoteVisibility = View.GONE;
                } else {
                    textNoteVisibility = View.VISIBLE;
                }
            } else {
                textNoteVisibility = 0;
            }
            // Bit 29, for getEditTertiaryText, read for editTertiary.
            if ((dirtyFlags & 0x180000020000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getEditTertiaryText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(29, liveData);
                if (liveData != null) {
                    editTertiaryText = (String) liveData.getValue();
                } else {
                    editTertiaryText = null;
                }
            } else {
                editTertiaryText = null;
            }
            // Bit 30, for getTextNoteText, read for textNote.
            if ((dirtyFlags & 0x180000040000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextNoteText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(30, liveData);
                if (liveData != null) {
                    textNoteText = (String) liveData.getValue();
                } else {
                    textNoteText = null;
                }
            } else {
                textNoteText = null;
            }
            // Bit 31, for getTextLabel1Text; the mask's low part 0x80000000 is bit 31 within the
            // long, not a sign bit.
            if ((dirtyFlags & 0x180000080000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextLabel1Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(31, liveData);
                if (liveData != null) {
                    textLabel1Text = (String) liveData.getValue();
                } else {
                    textLabel1Text = null;
                }
            } else {
                textLabel1Text = null;
            }
            // Bit 32, for getTextFooterNoteText, read for textFooterNote.
            if ((dirtyFlags & 0x180000100000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextFooterNoteText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(32, liveData);
                if (liveData != null) {
                    textFooterNoteText = (String) liveData.getValue();
                } else {
                    textFooterNoteText = null;
                }
            } else {
                textFooterNoteText = null;
            }
            // Bit 33, for getTextValue5Text, read for textValue5.
            if ((dirtyFlags & 0x180000200000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextValue5Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(33, liveData);
                if (liveData != null) {
                    textValue5Text = (String) liveData.getValue();
                } else {
                    textValue5Text = null;
                }
            } else {
                textValue5Text = null;
            }
            // Bit 34, for getInputWithButtonTwoText, read for inputWithButtonTwo.
            if ((dirtyFlags & 0x180000400000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getInputWithButtonTwoText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(34, liveData);
                if (liveData != null) {
                    inputWithButtonTwoText = (String) liveData.getValue();
                } else {
                    inputWithButtonTwoText = null;
                }
            } else {
                inputWithButtonTwoText = null;
            }
            // Bit 35, for getInputWithButtonThreeText, read for inputWithButtonThree.
            if ((dirtyFlags & 0x180000800000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getInputWithButtonThreeText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(35, liveData);
                if (liveData != null) {
                    inputWithButtonThreeText = (String) liveData.getValue();
                } else {
                    inputWithButtonThreeText = null;
                }
            } else {
                inputWithButtonThreeText = null;
            }
            // Bit 36, for getToggleGroup2Visible, turned into toggleGroup2's visibility.
            if ((dirtyFlags & 0x180001000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getToggleGroup2Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(36, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    toggleGroup2Visibility = View.GONE;
                } else {
                    toggleGroup2Visibility = View.VISIBLE;
                }
            } else {
                toggleGroup2Visibility = 0;
            }
            // Bit 37, for getToggleGroup3Visible, turned into toggleGroup3's visibility.
            if ((dirtyFlags & 0x180002000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getToggleGroup3Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(37, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    toggleGroup3Visibility = View.GONE;
                } else {
                    toggleGroup3Visibility = View.VISIBLE;
                }
            } else {
                toggleGroup3Visibility = 0;
            }
            // Bit 38, for getLayoutRow8Visible, turned into layoutRow8's visibility.
            if ((dirtyFlags & 0x180004000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLayoutRow8Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(38, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    layoutRow8Visibility = View.GONE;
                } else {
                    layoutRow8Visibility = View.VISIBLE;
                }
            } else {
                layoutRow8Visibility = 0;
            }
            // Bit 39, for getEditExtra6Text, read for editExtra6.
            if ((dirtyFlags & 0x180008000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getEditExtra6Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(39, liveData);
                if (liveData != null) {
                    editExtra6Text = (String) liveData.getValue();
                } else {
                    editExtra6Text = null;
                }
            } else {
                editExtra6Text = null;
            }
            // Bit 40, for getEditField8Text, read for editField8.
            if ((dirtyFlags & 0x180010000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getEditField8Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(40, liveData);
                if (liveData != null) {
                    editField8Text = (String) liveData.getValue();
                } else {
                    editField8Text = null;
                }
            } else {
                editField8Text = null;
            }
            // Bit 41, for getLayoutRow5Visible, turned into layoutRow5's visibility.
            if ((dirtyFlags & 0x180020000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLayoutRow5Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(41, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    layoutRow5Visibility = View.GONE;
                } else {
                    layoutRow5Visibility = View.VISIBLE;
                }
            } else {
                layoutRow5Visibility = 0;
            }
            // Bit 42, for getEditExtra1Text, read for editExtra1.
            if ((dirtyFlags & 0x180040000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getEditExtra1Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(42, liveData);
                if (liveData != null) {
                    editExtra1Text = (String) liveData.getValue();
                } else {
                    editExtra1Text = null;
                }
            } else {
                editExtra1Text = null;
            }
            // Bit 43, for getLayoutRow6Visible, turned into layoutRow6's visibility.
            if ((dirtyFlags & 0x180080000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLayoutRow6Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(43, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    layoutRow6Visibility = View.GONE;
                } else {
                    layoutRow6Visibility = View.VISIBLE;
                }
            } else {
                layoutRow6Visibility = 0;
            }
            // Bit 44, for getInputWithButtonTwoVisible, turned into that input's visibility.
            if ((dirtyFlags & 0x180100000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getInputWithButtonTwoVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(44, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    inputWithButtonTwoVisibility = View.GONE;
                } else {
                    inputWithButtonTwoVisibility = View.VISIBLE;
                }
            } else {
                inputWithButtonTwoVisibility = 0;
            }
            // Bit 45, for getInputWithButtonOneText, read for inputWithButtonOne.
            if ((dirtyFlags & 0x180200000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getInputWithButtonOneText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(45, liveData);
                if (liveData != null) {
                    inputWithButtonOneText = (String) liveData.getValue();
                } else {
                    inputWithButtonOneText = null;
                }
            } else {
                inputWithButtonOneText = null;
            }
            // Bit 46 (0x400000000000), for getCardSummaryVisible, with the masked value kept in a
            // local.
            long cardSummaryDirty = dirtyFlags & 0x180400000000000L;
            if (cardSummaryDirty != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getCardSummaryVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(46, liveData);
                // A null view model or value unboxes to false here, so cardSummary ends up GONE.
                boolean cardSummaryVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (cardSummaryDirty != 0L) {
                    dirtyFlags |= cardSummaryVisible ? 288230376151711744L : 144115188075855872L;
                }
                if (!cardSummaryVisible) {
                    cardSummaryVisibility = View.GONE;
                } else {
                    cardSummaryVisibility = View.VISIBLE;
                }
            } else {
                cardSummaryVisibility = 0;
            }
            // Bit 47, for getToggleGroup7Visible, turned into toggleGroup7's visibility.
            if ((dirtyFlags & 0x180800000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getToggleGroup7Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(47, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    toggleGroup7Visibility = View.GONE;
                } else {
                    toggleGroup7Visibility = View.VISIBLE;
                }
            } else {
                toggleGroup7Visibility = 0;
            }
            // Bit 48, for getTextValue1Visible, turned into textValue1's visibility.
            if ((dirtyFlags & 0x181000000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextValue1Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(48, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    textValue1Visibility = View.GONE;
                } else {
                    textValue1Visibility = View.VISIBLE;
                }
            } else {
                textValue1Visibility = 0;
            }
            // Bit 49 (0x2000000000000), for getLayoutRow1Visible, with the masked value kept in a
            // local.
            long layoutRow1Dirty = dirtyFlags & 0x182000000000000L;
            if (layoutRow1Dirty != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLayoutRow1Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(49, liveData);
                // The same unbox rule applies: only true makes layoutRow1 visible.
                boolean layoutRow1Visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (layoutRow1Dirty != 0L) {
                    dirtyFlags |= layoutRow1Visible ? 4611686018427387904L : 2305843009213693952L;
                }
                if (!layoutRow1Visible) {
                    layoutRow1Visibility = View.GONE;
                } else {
                    layoutRow1Visibility = View.VISIBLE;
                }
            } else {
                layoutRow1Visibility = 0;
            }
            // Bit 50, for getTextValue7Text; in 0x184000000000000 the 4 digit is bit 50.
            if ((dirtyFlags & 0x184000000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextValue7Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(50, liveData);
                if (liveData != null) {
                    textValue7Text = (String) liveData.getValue();
                } else {
                    textValue7Text = null;
                }
            } else {
                textValue7Text = null;
            }
            // Bit 51, for getLayoutField5Visible; in 0x188000000000000 the second 8 digit is bit
            // 51.
            if ((dirtyFlags & 0x188000000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLayoutField5Visible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(51, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    layoutField5Visibility = View.GONE;
                } else {
                    layoutField5Visibility = View.VISIBLE;
                }
            } else {
                layoutField5Visibility = 0;
            }
            // Bit 52, for getTextValue9Text; in 0x190000000000000 the digit 9 covers bits 55 and
            // 52.
            if ((dirtyFlags & 0x190000000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextValue9Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(52, liveData);
                if (liveData != null) {
                    textValue9Text = (String) liveData.getValue();
                } else {
                    textValue9Text = null;
                }
            } else {
                textValue9Text = null;
            }
            // Bit 53, for getEditExtra5Text; in 0x1a0000000000000 the digit a covers bits 55 and
            // 53, plus bit 56.
            if ((dirtyFlags & 0x1a0000000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getEditExtra5Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(53, liveData);
                if (liveData != null) {
                    editExtra5Text = (String) liveData.getValue();
                } else {
                    editExtra5Text = null;
                }
            } else {
                editExtra5Text = null;
            }
            // Bit 54, for getTextValue4Text; in 0x1c0000000000000 the digit c covers bits 55 and
            // 54, plus bit 56.
            if ((dirtyFlags & 0x1c0000000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextValue4Text();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(54, liveData);
                if (liveData != null) {
                    textValue4Text = (String) liveData.getValue();
                } else {
                    textValue4Text = null;
                }
            } else {
                textValue4Text = null;
            }
        } else {
            // No bit from 0 to 56 is set. Every local still needs a value for the compiler, but
            // none reaches a view, because each setter's mask lies inside the bits just found
            // clear.
            layoutRow5Visibility = 0;
            inputWithButtonOneText = null;
            inputWithButtonTwoText = null;
            editSecondaryText = null;
            editPrimaryText = null;
            layoutRow4Visibility = 0;
            layoutRow2Visibility = 0;
            layoutRow1Visibility = 0;
            inputWithButtonTwoVisibility = 0;
            inputWithButtonOneVisibility = 0;
            cardSummaryVisibility = 0;
            layoutRow6Visibility = 0;
            layoutRow3Visibility = 0;
            editExtra3Text = null;
            editExtra2Text = null;
            editExtra1Text = null;
            editField9Text = null;
            editField8Text = null;
            textValue9Text = null;
            textValue8Text = null;
            textValue7Text = null;
            textValue5Text = null;
            textValue4Text = null;
            textValue2Text = null;
            textLabel1Text = null;
            editTertiaryText = null;
            layoutRow8Visibility = 0;
            layoutRow7Visibility = 0;
            textNoteText = null;
            inputWithButtonThreeText = null;
            editExtra4Text = null;
            editExtra5Text = null;
            editExtra6Text = null;
            textFooterNoteText = null;
            layoutRow9Visibility = 0;
            textLabel1Visibility = 0;
            textValue1Visibility = 0;
            textValue2Visibility = 0;
            textValue8Visibility = 0;
            textValue9Visibility = 0;
            layoutField3Visibility = 0;
            layoutField4Visibility = 0;
            layoutField5Visibility = 0;
            layoutField6Visibility = 0;
            layoutField7Visibility = 0;
            textNoteVisibility = 0;
            inputWithButtonThreeVisibility = 0;
            toggleGroup2Visibility = 0;
            toggleGroup3Visibility = 0;
            toggleGroup6Visibility = 0;
            toggleGroup7Visibility = 0;
            cardFooterVisibility = 0;
            textValue6Text = null;
            textValue3Text = null;
            textValue1Text = null;
        }
        // The writes start here, after all reads. Each uses the mask of the block that filled its
        // local, so a view is touched only when its value was recomputed; editPrimary's text uses
        // bit 3.
        if ((dirtyFlags & 0x180000000000008L) != 0L) {
            TextInputUtils.setText(editPrimary, editPrimaryText);
        }
        // Bit 56 alone: listeners are attached only on a full rebind, that is, the first pass
        // after construction or a pass after invalidateAll. Bit 55 is left out because every
        // listener reads this.viewModel when it fires.
        if ((dirtyFlags & 0x100000000000000L) != 0L) {
            // Attaches the inverse listener to editPrimary, so typed text reaches
            // getEditPrimaryText.
            TextInputUtils.setTextChangedListener(editPrimary, this.editPrimaryTextAttrChanged);
            // Twelve option buttons receive their ItemClickAdapter directly. The ids those
            // adapters carry, fixed in the constructor, decide the view-model call.
            buttonOption3.setOnClickListener(buttonOption3ClickListener);
            buttonOption4.setOnClickListener(buttonOption4ClickListener);
            buttonOption5.setOnClickListener(buttonOption5ClickListener);
            buttonOption6.setOnClickListener(buttonOption6ClickListener);
            buttonOption7.setOnClickListener(buttonOption7ClickListener);
            buttonOption8.setOnClickListener(buttonOption8ClickListener);
            buttonOption9.setOnClickListener(buttonOption9ClickListener);
            buttonOption10.setOnClickListener(buttonOption10ClickListener);
            buttonOption11.setOnClickListener(this.buttonOption11ClickListener);
            buttonOption12.setOnClickListener(this.buttonOption12ClickListener);
            buttonOption13.setOnClickListener(buttonOption13ClickListener);
            buttonOption14.setOnClickListener(buttonOption14ClickListener);
            // Same text wiring for editSecondary as for editPrimary above.
            TextInputUtils.setTextChangedListener(editSecondary, editSecondaryTextAttrChanged);
            // For the custom inputs, the click goes to the right-hand button and the text watcher
            // to the input, each through ButtonRightInputBindingAdapter.
            ButtonRightInputBindingAdapter.setButtonClickListener(inputWithButtonOne, inputWithButtonOneClickListener);
            ButtonRightInputBindingAdapter.setTextAttrChanged(inputWithButtonOne, inputWithButtonOneTextAttrChanged);
            ButtonRightInputBindingAdapter.setButtonClickListener(inputWithButtonTwo, inputWithButtonTwoClickListener);
            ButtonRightInputBindingAdapter.setTextAttrChanged(inputWithButtonTwo, inputWithButtonTwoTextAttrChanged);
            // editTertiary gets its inverse listener through TextInputUtils, like the other
            // validated edits.
            TextInputUtils.setTextChangedListener(editTertiary, editTertiaryTextAttrChanged);
            // The three nulls leave the before, on and after text hooks empty, so only the inverse
            // listener runs when textLabel1 changes.
            TextViewBindingAdapter.setTextWatcher(textLabel1, null, null, null, textLabel1TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(textValue3, null, null, null, textValue3TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(textValue4, null, null, null, this.textValue4TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(textValue5, null, null, null, textValue5TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(textValue6, null, null, null, textValue6TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(textValue7, null, null, null, textValue7TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(textValue8, null, null, null, textValue8TextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(textValue9, null, null, null, textValue9TextAttrChanged);
            // The editField and editExtra views all use TextInputUtils.setTextChangedListener,
            // pairing each view with the listener of the same name.
            TextInputUtils.setTextChangedListener(editField8, editField8TextAttrChanged);
            TextInputUtils.setTextChangedListener(editField9, editField9TextAttrChanged);
            TextInputUtils.setTextChangedListener(editExtra1, editExtra1TextAttrChanged);
            TextInputUtils.setTextChangedListener(editExtra2, editExtra2TextAttrChanged);
            TextInputUtils.setTextChangedListener(editExtra3, editExtra3TextAttrChanged);
            // textNote uses the plain TextView watcher, like textLabel1 and the textValue views.
            TextViewBindingAdapter.setTextWatcher(textNote, null, null, null, textNoteTextAttrChanged);
            // inputWithButtonThree gets the same two-part wiring as the other two custom inputs,
            // with click id 3.
            ButtonRightInputBindingAdapter.setButtonClickListener(inputWithButtonThree, inputWithButtonThreeClickListener);
            ButtonRightInputBindingAdapter.setTextAttrChanged(inputWithButtonThree, inputWithButtonThreeTextAttrChanged);
            TextInputUtils.setTextChangedListener(editExtra4, editExtra4TextAttrChanged);
            TextInputUtils.setTextChangedListener(editExtra5, editExtra5TextAttrChanged);
            TextInputUtils.setTextChangedListener(editExtra6, editExtra6TextAttrChanged);
            // textFooterNote is the last listener attached. All attachments here happen in one
            // block, so after a full rebind every two-way view is wired.
            TextViewBindingAdapter.setTextWatcher(textFooterNote, null, null, null, textFooterNoteTextAttrChanged);
        }
        // cardSummary's visibility, from bit 46. The remaining setters follow the same rule: the
        // mask equals the one that computed the value.
        if ((dirtyFlags & 0x180400000000000L) != 0L) {
            cardSummary.setVisibility(cardSummaryVisibility);
        }
        // editSecondary's text, from bit 8.
        if ((dirtyFlags & 0x180000000000100L) != 0L) {
            TextInputUtils.setText(editSecondary, editSecondaryText);
        }
        // inputWithButtonOne's visibility, from bit 27. The constant comes first in this test, but
        // the result is the same.
        if ((0x180000008000000L & dirtyFlags) != 0L) {
            inputWithButtonOne.setVisibility(inputWithButtonOneVisibility);
        }
        // inputWithButtonOne's text, from bit 45, written through the custom adapter.
        if ((0x180200000000000L & dirtyFlags) != 0L) {
            ButtonRightInputBindingAdapter.setText(inputWithButtonOne, inputWithButtonOneText);
        }
        // inputWithButtonTwo's visibility, from bit 44.
        if ((0x180100000000000L & dirtyFlags) != 0L) {
            inputWithButtonTwo.setVisibility(inputWithButtonTwoVisibility);
        }
        // inputWithButtonTwo's text, from bit 34.
        if ((0x180000400000000L & dirtyFlags) != 0L) {
            ButtonRightInputBindingAdapter.setText(inputWithButtonTwo, inputWithButtonTwoText);
        }
        // layoutRow1's visibility, from bit 49.
        if ((0x182000000000000L & dirtyFlags) != 0L) {
            layoutRow1.setVisibility(layoutRow1Visibility);
        }
        // layoutRow2's visibility, from bit 24.
        if ((0x180000001000000L & dirtyFlags) != 0L) {
            layoutRow2.setVisibility(layoutRow2Visibility);
        }
        // layoutRow3's visibility, from bit 1.
        if ((dirtyFlags & 0x180000000000002L) != 0L) {
            layoutRow3.setVisibility(layoutRow3Visibility);
        }
        // layoutRow4's visibility, from bit 9.
        if ((dirtyFlags & 0x180000000000200L) != 0L) {
            layoutRow4.setVisibility(layoutRow4Visibility);
        }
        // layoutRow5's visibility, from bit 41.
        if ((0x180020000000000L & dirtyFlags) != 0L) {
            layoutRow5.setVisibility(layoutRow5Visibility);
        }
        // layoutRow6's visibility, from bit 43.
        if ((0x180080000000000L & dirtyFlags) != 0L) {
            layoutRow6.setVisibility(layoutRow6Visibility);
        }
        // layoutRow7's visibility, from bit 16.
        if ((0x180000000010000L & dirtyFlags) != 0L) {
            layoutRow7.setVisibility(layoutRow7Visibility);
        }
        // layoutRow8's visibility, from bit 38.
        if ((0x180004000000000L & dirtyFlags) != 0L) {
            layoutRow8.setVisibility(layoutRow8Visibility);
        }
        // layoutRow9's visibility, from bit 25.
        if ((0x180000002000000L & dirtyFlags) != 0L) {
            layoutRow9.setVisibility(layoutRow9Visibility);
        }
        // editTertiary's text, from bit 29.
        if ((0x180000020000000L & dirtyFlags) != 0L) {
            TextInputUtils.setText(editTertiary, editTertiaryText);
        }
        // textLabel1's text, from bit 31. Its watcher fires on this write too and may pass the
        // same value back to getTextLabel1Text.
        if ((0x180000080000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(textLabel1, textLabel1Text);
        }
        // textLabel1's visibility, from bit 5, set separately from its text.
        if ((dirtyFlags & 0x180000000000020L) != 0L) {
            textLabel1.setVisibility(textLabel1Visibility);
        }
        // textValue1's text, from bit 6; no watcher sends it back.
        if ((dirtyFlags & 0x180000000000040L) != 0L) {
            TextViewBindingAdapter.setText(textValue1, textValue1Text);
        }
        // textValue1's visibility, from bit 48.
        if ((0x181000000000000L & dirtyFlags) != 0L) {
            textValue1.setVisibility(textValue1Visibility);
        }
        // textValue2's text, from bit 0; also one-way.
        if ((dirtyFlags & 0x180000000000001L) != 0L) {
            TextViewBindingAdapter.setText(textValue2, textValue2Text);
        }
        // textValue2's visibility, from bit 13.
        if ((0x180000000002000L & dirtyFlags) != 0L) {
            textValue2.setVisibility(textValue2Visibility);
        }
        // textValue3's text, from bit 4.
        if ((dirtyFlags & 0x180000000000010L) != 0L) {
            TextViewBindingAdapter.setText(textValue3, textValue3Text);
        }
        // textValue4's text, from bit 54.
        if ((0x1c0000000000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(textValue4, textValue4Text);
        }
        // textValue5's text, from bit 33.
        if ((0x180000200000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(textValue5, textValue5Text);
        }
        // textValue6's text, from bit 2.
        if ((dirtyFlags & 0x180000000000004L) != 0L) {
            TextViewBindingAdapter.setText(textValue6, textValue6Text);
        }
        // textValue7's text, from bit 50.
        if ((0x184000000000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(textValue7, textValue7Text);
        }
        // textValue8's text, from bit 20.
        if ((0x180000000100000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(textValue8, textValue8Text);
        }
        // textValue8's visibility, from bit 11.
        if ((dirtyFlags & 0x180000000000800L) != 0L) {
            textValue8.setVisibility(textValue8Visibility);
        }
        // textValue9's text, from bit 52.
        if ((0x190000000000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(textValue9, textValue9Text);
        }
        // textValue9's visibility, from bit 21.
        if ((0x180000000200000L & dirtyFlags) != 0L) {
            textValue9.setVisibility(textValue9Visibility);
        }
        // layoutField3's visibility, from bit 7.
        if ((dirtyFlags & 0x180000000000080L) != 0L) {
            layoutField3.setVisibility(layoutField3Visibility);
        }
        // layoutField4's visibility, from bit 10.
        if ((dirtyFlags & 0x180000000000400L) != 0L) {
            layoutField4.setVisibility(layoutField4Visibility);
        }
        // layoutField5's visibility, from bit 51.
        if ((0x188000000000000L & dirtyFlags) != 0L) {
            layoutField5.setVisibility(layoutField5Visibility);
        }
        // layoutField6's visibility, from bit 18.
        if ((0x180000000040000L & dirtyFlags) != 0L) {
            layoutField6.setVisibility(layoutField6Visibility);
        }
        // layoutField7's visibility, from bit 14.
        if ((0x180000000004000L & dirtyFlags) != 0L) {
            layoutField7.setVisibility(layoutField7Visibility);
        }
        // editField8's text, from bit 40.
        if ((0x180010000000000L & dirtyFlags) != 0L) {
            TextInputUtils.setText(editField8, editField8Text);
        }
        // editField9's text, from bit 15.
        if ((0x180000000008000L & dirtyFlags) != 0L) {
            TextInputUtils.setText(editField9, editField9Text);
        }
        // editExtra1's text, from bit 42.
        if ((0x180040000000000L & dirtyFlags) != 0L) {
            TextInputUtils.setText(editExtra1, editExtra1Text);
        }
        // editExtra2's text, from bit 19.
        if ((0x180000000080000L & dirtyFlags) != 0L) {
            TextInputUtils.setText(editExtra2, editExtra2Text);
        }
        // editExtra3's text, from bit 23.
        if ((0x180000000800000L & dirtyFlags) != 0L) {
            TextInputUtils.setText(editExtra3, editExtra3Text);
        }
        // textNote's text, from bit 30.
        if ((0x180000040000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(textNote, textNoteText);
        }
        // textNote's visibility, from bit 28.
        if ((0x180000010000000L & dirtyFlags) != 0L) {
            textNote.setVisibility(textNoteVisibility);
        }
        // inputWithButtonThree's text, from bit 35.
        if ((0x180000800000000L & dirtyFlags) != 0L) {
            ButtonRightInputBindingAdapter.setText(inputWithButtonThree, inputWithButtonThreeText);
        }
        // inputWithButtonThree's visibility, from bit 17.
        if ((0x180000000020000L & dirtyFlags) != 0L) {
            inputWithButtonThree.setVisibility(inputWithButtonThreeVisibility);
        }
        // toggleGroup2's visibility, from bit 36; the toggle groups get visibility only, never
        // text or listeners here.
        if ((0x180001000000000L & dirtyFlags) != 0L) {
            toggleGroup2.setVisibility(toggleGroup2Visibility);
        }
        // toggleGroup3's visibility, from bit 37.
        if ((0x180002000000000L & dirtyFlags) != 0L) {
            toggleGroup3.setVisibility(toggleGroup3Visibility);
        }
        // toggleGroup6's visibility, from bit 26.
        if ((0x180000004000000L & dirtyFlags) != 0L) {
            toggleGroup6.setVisibility(toggleGroup6Visibility);
        }
        // toggleGroup7's visibility, from bit 47.
        if ((0x180800000000000L & dirtyFlags) != 0L) {
            toggleGroup7.setVisibility(toggleGroup7Visibility);
        }
        // editExtra4's text, from bit 12.
        if ((dirtyFlags & 0x180000000001000L) != 0L) {
            TextInputUtils.setText(editExtra4, editExtra4Text);
        }
        // editExtra5's text, from bit 53.
        if ((0x1a0000000000000L & dirtyFlags) != 0L) {
            TextInputUtils.setText(editExtra5, editExtra5Text);
        }
        // editExtra6's text, from bit 39.
        if ((0x180008000000000L & dirtyFlags) != 0L) {
            TextInputUtils.setText(editExtra6, editExtra6Text);
        }
        // cardFooter's visibility, from bit 22.
        if ((0x180000000400000L & dirtyFlags) != 0L) {
            cardFooter.setVisibility(cardFooterVisibility);
        }
        // textFooterNote's text, from bit 32, the last setter in the pass.
        if ((dirtyFlags & 0x180000100000000L) != 0L) {
            TextViewBindingAdapter.setText(textFooterNote, textFooterNoteText);
        }
    }

    /**
     * The single entry point for every ItemClickAdapter built in the constructor; the id alone
     * picks the view-model method. A null view model turns every click into a no-op, and an id
     * without a case falls to default and does nothing.
     */
    @Override
    // Listener Stub Implementations
    public final void onItemClick(int ItemId, View ItemView) {
        switch (ItemId) {
            // Id 1 is buttonOption10.
            case 1: {
                // Copied to a local, so the null check and the call see the same object even if
                // setViewModel runs in between.
                FragmentVehicleFinancialInfoAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onButtonOption8Or10Click();
                }
                break;
            }
            // Id 2 is buttonOption8, which makes the same call as id 1.
            case 2: {
                FragmentVehicleFinancialInfoAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onButtonOption8Or10Click();
                }
                break;
            }
            // Id 3 is the right-hand button of inputWithButtonThree.
            case 3: {
                FragmentVehicleFinancialInfoAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onInputWithButtonThreeClick();
                }
                break;
            }
            // Id 4 is buttonOption5.
            case 4: {
                FragmentVehicleFinancialInfoAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onButtonOption5Or9Click();
                }
                break;
            }
            // Id 5 is buttonOption9, which makes the same call as id 4.
            case 5: {
                FragmentVehicleFinancialInfoAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onButtonOption5Or9Click();
                }
                break;
            }
            // Id 6 is the right-hand button of inputWithButtonTwo.
            case 6: {
                FragmentVehicleFinancialInfoAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onInputWithButtonTwoClick();
                }
                break;
            }
            // Id 7 is the right-hand button of inputWithButtonOne.
            case 7: {
                FragmentVehicleFinancialInfoAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onInputWithButtonOneClick();
                }
                break;
            }
            // Id 8 is buttonOption14.
            case 8: {
                FragmentVehicleFinancialInfoAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onButtonOption13Or14Click();
                }
                break;
            }
            // Id 9 is buttonOption13, which makes the same call as id 8.
            case 9: {
                FragmentVehicleFinancialInfoAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onButtonOption13Or14Click();
                }
                break;
            }
            // Id 10 is buttonOption4.
            case 10: {
                FragmentVehicleFinancialInfoAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onButtonOption3Or4Click();
                }
                break;
            }
            // Id 11 is buttonOption3, which makes the same call as id 10.
            case 11: {
                FragmentVehicleFinancialInfoAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onButtonOption3Or4Click();
                }
                break;
            }
            // Id 12 is buttonOption7.
            case 12: {
                FragmentVehicleFinancialInfoAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onButtonOption6Or7Click();
                }
                break;
            }
            // Id 13 is buttonOption6, which makes the same call as id 12.
            case 13: {
                FragmentVehicleFinancialInfoAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onButtonOption6Or7Click();
                }
                break;
            }
            // Id 14 is buttonOption12.
            case 14: {
                FragmentVehicleFinancialInfoAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onButtonOption11Or12Click();
                }
                break;
            }
            // Id 15 is buttonOption11, which makes the same call as id 14.
            case 15: {
                FragmentVehicleFinancialInfoAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onButtonOption11Or12Click();
                }
                break;
            }
            // Any other id, including 0 or a negative id, leaves the view model untouched.
            default:
                break;
        }
    }

}
