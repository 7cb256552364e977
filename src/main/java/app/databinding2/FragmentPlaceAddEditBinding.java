/*
 * Binds the add or edit place screen to a FragmentPlaceAddEditViewModel, whose twelve LiveData
 * values drive texts, icons, visibility and a slider tab, while two text inputs write back into
 * the name and address LiveData. Each LiveData is registered under a local field id from 0 to 11,
 * and when one changes, onFieldChange sets bit 1 shifted left by that id in mDirtyFlags.
 * setViewModel adds bit 8192 and invalidateAll sets bit 16384. executeBindings clears the flags
 * under the lock, re-reads and re-registers each LiveData whose mask matches, then writes only the
 * matching views. Five click sources route to view model actions.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model2.PlaceType;
import app.progress.ProgressTextKt;
import app.drararex.binding.CustomInputLayoutBindings;
import adapters.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import listeners.ItemClickAdapter;
import androidx.lifecycle.MutableLiveData;
import slidertab.SliderBindingAdapter;
import za.co.brivevo.librarygeneralhelper.progress.LibraryGeneralHelperHorizontalProgressSemiTransparentBackground;
import za.co.brivevo.librarygeneralhelper.viewslidertab.LibraryGeneralHelperViewSliderTab;
import za.co.brivevo.librarygeneralhelper.viewslidertab.ViewSliderTabHandleAttachPosition;
import za.co.brivevo.librarygeneralhelper.viewslidertab.ViewSliderTabPointArrowDirection;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentPlaceAddEditViewModel;

public class FragmentPlaceAddEditBinding extends PlaceAddEditFragmentBinding implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block with seven views that have no binding expression and are found by
     * id, at slots 14 to 20.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Click sources: 1 is save, 2 close, 3 end icon, 4 dropdown and 5 slider tab; the full-refresh
     * step of executeBindings attaches them, and onItemClick decodes them.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    /**
     * Inverse binding for nameInput: it copies the current text into the view model's getName
     * LiveData, which is registered under local id 11, so the write returns as a rebind of
     * nameInput through bit 2048.
     */
    public InverseBindingListener nameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputValueInText = TextViewBindingAdapter.getTextString(nameInput);
            FragmentPlaceAddEditViewModel fragmentPlaceAddEditViewModel = viewModel;
            // With no view model or a null LiveData, the typed text is not stored anywhere.
            if (fragmentPlaceAddEditViewModel != null) {
                MutableLiveData observableText = fragmentPlaceAddEditViewModel.getName();
                if (observableText != null)
                    observableText.setValue(inputValueInText);
            }
        }
    };
    /**
     * Same pattern for addressInput: it writes into getAddress, which is registered under local id
     * 3, so the change comes back through bit 8 to addressInput.
     */
    public InverseBindingListener suburbCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputValueInText = TextViewBindingAdapter.getTextString(FragmentPlaceAddEditBinding.this.addressInput);
            FragmentPlaceAddEditViewModel fragmentPlaceAddEditViewModel = viewModel;
            if (fragmentPlaceAddEditViewModel != null) {
                MutableLiveData observableText = fragmentPlaceAddEditViewModel.getAddress();
                if (observableText != null)
                    observableText.setValue(inputValueInText);
            }
        }
    };
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 16384.
     */
    public long mDirtyFlags = -1L;

    public FragmentPlaceAddEditBinding(DataBindingComponent dataBindingComponent, View root) {
        // 21 slots: the constructor below casts indices 0 to 13 to the bound views, and indices 14
        // to 20 come from sViewsWithIds.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public FragmentPlaceAddEditBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 12 is the number of local observable fields, one for each LiveData that
        // executeBindings registers under ids 0 to 11; the view arguments must follow the base
        // constructor's parameter order.
        super(dataBindingComponent, view, 12,
            (FrameLayout) bindings[19],
            (ImageView) bindings[9],
            (ImageView) bindings[7],
            (View) bindings[14],
            (ImageView) bindings[10],
            (ConstraintLayout) bindings[0],
            (CustomInputLayoutEditTextWithDropdownLeft) bindings[5],
            (TextView) bindings[17],
            (TextView) bindings[16],
            (TextInputLayout) bindings[15],
            (TextInputLayout) bindings[18],
            (Button) bindings[3],
            (TextView) bindings[2],
            (ConstraintLayout) bindings[1],
            (TextView) bindings[13],
            (View) bindings[20],
            (TextInputEditTextValidated) bindings[4],
            (LibraryGeneralHelperHorizontalProgressSemiTransparentBackground) bindings[11],
            (LibraryGeneralHelperViewSliderTab) bindings[12],
            (TextInputEditTextValidated) bindings[8],
            (ImageView) bindings[6]);
        // Clears the tags of the fourteen views that take bindings; setRootTag then tags the root
        // view.
        this.iconStart.setTag(null);
        this.iconEnd.setTag(null);
        this.iconDropdown.setTag(null);
        this.inputLayoutRoot.setTag(null);
        this.dropdownInput.setTag(null);
        this.saveButton.setTag(null);
        this.errorText.setTag(null);
        this.footerLayout.setTag(null);
        this.footerText.setTag(null);
        this.nameInput.setTag(null);
        this.progressView.setTag(null);
        this.sliderTab.setTag(null);
        this.addressInput.setTag(null);
        this.closeIcon.setTag(null);
        setRootTag(view);
        // Each ItemClickAdapter carries its source id back to onItemClick, which uses it to pick
        // the view model action.
        this.mCallback5 = new ItemClickAdapter(this, 5);
        this.mCallback1 = new ItemClickAdapter(this, 1);
        this.mCallback2 = new ItemClickAdapter(this, 2);
        this.mCallback3 = new ItemClickAdapter(this, 3);
        this.mCallback4 = new ItemClickAdapter(this, 4);
        // Sets the flags to 16384, so the first pass reads and registers every LiveData and
        // attaches every listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0)
                return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local ids follow the registration order in executeBindings: 0 icon, 1 place type, 2
        // error text, 3 address, 4 footer text, 5 footer-text visibility, 6 progress text, 7
        // progress visibility, 8 footer visibility, 9 arrow direction, 10 save button text, 11
        // name. Each handler sets bit 1 << id; go by the bit each handler sets, not by its name.
        switch (localFieldId) {
            default:
                return false;
            case 11:
                return onChangeCity((MutableLiveData) obj, fieldId);
            case 10:
                return onChangeStreet((MutableLiveData) obj, fieldId);
            case 9:
                return onChangeVisibility((LiveData) obj, fieldId);
            case 8:
                return onChangeNotes((MutableLiveData) obj, fieldId);
            case 7:
                return onChangeError((LiveData) obj, fieldId);
            case 6:
                return onChangeLoading((LiveData) obj, fieldId);
            case 5:
                return onChangeSaving((LiveData) obj, fieldId);
            case 4:
                return onChangeTitle((LiveData) obj, fieldId);
            case 3:
                return onChangeSuburb((MutableLiveData) obj, fieldId);
            case 2:
                return onChangeCode((MutableLiveData) obj, fieldId);
            case 1:
                return onChangeDirection((LiveData) obj, fieldId);
            case 0:
                break;
        }
        // Case 0 breaks out of the switch to reach this call, which sets bit 1 for the icon
        // LiveData.
        return onChangeName((MutableLiveData) obj, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8 is the only variable id this layout accepts; every other id returns false.
        if (8 == variableId) {
            setViewModel((FragmentPlaceAddEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentPlaceAddEditViewModel fragmentPlaceAddEditViewModel) {
        this.viewModel = fragmentPlaceAddEditViewModel;
        synchronized (this) {
            // Bit 8192 is part of every LiveData mask, so a new view model makes the next pass
            // fetch and register all twelve LiveData again.
            this.mDirtyFlags |= 8192L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public final boolean onChangeName(MutableLiveData observableText, int fieldId) {
        // Only fieldId 0, the whole-value change that LiveData reports, marks the binding dirty;
        // returning true asks the base class for a rebind. Bit 1 gates iconStart.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSuburb(MutableLiveData observableText, int fieldId) {
        // Bit 8 gates the text of addressInput.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCity(MutableLiveData observableText, int fieldId) {
        // Bit 2048 gates the text of nameInput.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStreet(MutableLiveData observableText, int fieldId) {
        // Bit 1024 gates the save button's text.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCode(MutableLiveData observableText, int fieldId) {
        // Bit 4 gates errorText.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNotes(MutableLiveData observableText, int fieldId) {
        // Bit 256 gates footerLayout's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(LiveData liveData, int fieldId) {
        // Bit 16 gates the text of footerText.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // The nested tests map sources 1 to 5 onto save, close, end icon, dropdown and slider tab;
        // an unknown id or a null view model does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId != 4) {
                        if (sourceId == 5) {
                            FragmentPlaceAddEditViewModel fragmentPlaceAddEditViewModel = this.viewModel;
                            if (fragmentPlaceAddEditViewModel != null)
                                fragmentPlaceAddEditViewModel.onSliderTabClicked();
                        }
                    } else {
                        FragmentPlaceAddEditViewModel fragmentPlaceAddEditViewModel = this.viewModel;
                        if (fragmentPlaceAddEditViewModel != null)
                            fragmentPlaceAddEditViewModel.onDropdownClicked();
                    }
                } else {
                    FragmentPlaceAddEditViewModel fragmentPlaceAddEditViewModel = this.viewModel;
                    if (fragmentPlaceAddEditViewModel != null)
                        fragmentPlaceAddEditViewModel.onEndIconClicked();
                }
            } else {
                FragmentPlaceAddEditViewModel fragmentPlaceAddEditViewModel = this.viewModel;
                if (fragmentPlaceAddEditViewModel != null)
                    fragmentPlaceAddEditViewModel.onCloseClicked();
            }
        } else {
            FragmentPlaceAddEditViewModel fragmentPlaceAddEditViewModel = this.viewModel;
            if (fragmentPlaceAddEditViewModel != null)
                fragmentPlaceAddEditViewModel.onSaveClicked();
        }
    }

    public final boolean onChangeSaving(LiveData liveData, int fieldId) {
        // Bit 32 gates footerText's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoading(LiveData liveData, int fieldId) {
        // Bit 64 gates the progress text.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeError(LiveData liveData, int fieldId) {
        // Bit 128 gates progressView's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDirection(LiveData liveData, int fieldId) {
        // Bit 2 gates the place type text shown in dropdownInput.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeVisibility(LiveData liveData, int fieldId) {
        // Bit 512 gates the slider tab's arrow direction.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        LiveData iconLiveData;
        LiveData placeTypeLiveData;
        LiveData errorLiveData;
        LiveData addressLiveData;
        LiveData footerTextLiveData;
        LiveData footerTextVisibleLiveData;
        LiveData progressTextLiveData;
        LiveData progressVisibleLiveData;
        LiveData footerVisibleLiveData;
        LiveData directionLiveData;
        LiveData saveButtonTextLiveData;
        LiveData nameLiveData;
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a LiveData that fires during this pass
        // sets a new bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FragmentPlaceAddEditViewModel fragmentPlaceAddEditViewModel = this.viewModel;
        // These defaults are what reach the views when the view model or a LiveData is null: null
        // values, and visibility 0 unless a visibility block below changes it.
        Integer iconResourceId = null;
        String placeTypeDescription = null;
        SpannableStringBuilder errorText = null;
        String address = null;
        String footerText = null;
        int footerTextVisibility = 0;
        String progressText = null;
        int progressVisibility = 0;
        int footerVisibility = 0;
        ViewSliderTabPointArrowDirection direction = null;
        String saveButtonText = null;
        String name = null;
        // 28671 is 16384 | 8192 | 4095, and 4095 covers bits 1 to 2048, so any dirty bit at all
        // leads into the read stage.
        if ((dirtyFlags & 28671L) != 0) {
            // Each mask is 24576 (full refresh plus view model) plus one field bit; this one adds
            // bit 1. Example: with only the icon changed the flags are 1, so 1 & 24577 is nonzero
            // while 1 & 24578 is 0, and only this block and the iconStart write run.
            if ((dirtyFlags & 24577L) != 0) {
                if (fragmentPlaceAddEditViewModel != null) {
                    iconLiveData = fragmentPlaceAddEditViewModel.getIconResourceId();
                } else {
                    iconLiveData = null;
                }
                // Registering under id 0 sends later changes to onFieldChange case 0; passing null
                // removes any earlier observer under that id, so a replaced view model no longer
                // drives the view.
                updateLiveDataRegistration(0, iconLiveData);
                if (iconLiveData != null) {
                    iconResourceId = (Integer) iconLiveData.getValue();
                }
            }
            if ((dirtyFlags & 24578L) != 0) {
                if (fragmentPlaceAddEditViewModel != null) {
                    placeTypeLiveData = fragmentPlaceAddEditViewModel.getPlaceType();
                } else {
                    placeTypeLiveData = null;
                }
                updateLiveDataRegistration(1, placeTypeLiveData);
                // A null LiveData or a null PlaceType leaves the description null.
                PlaceType placeType = placeTypeLiveData != null ? (PlaceType) placeTypeLiveData.getValue() : null;
                if (placeType != null) {
                    placeTypeDescription = placeType.getPlaceTypeDescription();
                }
            }
            if ((dirtyFlags & 24580L) != 0) {
                if (fragmentPlaceAddEditViewModel != null) {
                    errorLiveData = fragmentPlaceAddEditViewModel.getErrorText();
                } else {
                    errorLiveData = null;
                }
                updateLiveDataRegistration(2, errorLiveData);
                if (errorLiveData != null) {
                    // The value is cast to SpannableStringBuilder, so this LiveData must hold that
                    // type or null.
                    errorText = (SpannableStringBuilder) errorLiveData.getValue();
                }
            }
            if ((dirtyFlags & 24584L) != 0) {
                if (fragmentPlaceAddEditViewModel != null) {
                    addressLiveData = fragmentPlaceAddEditViewModel.getAddress();
                } else {
                    addressLiveData = null;
                }
                updateLiveDataRegistration(3, addressLiveData);
                if (addressLiveData != null) {
                    address = (String) addressLiveData.getValue();
                }
            }
            if ((dirtyFlags & 24592L) != 0) {
                if (fragmentPlaceAddEditViewModel != null) {
                    footerTextLiveData = fragmentPlaceAddEditViewModel.getFooterText();
                } else {
                    footerTextLiveData = null;
                }
                updateLiveDataRegistration(4, footerTextLiveData);
                if (footerTextLiveData != null) {
                    footerText = (String) footerTextLiveData.getValue();
                }
            }
            long footerTextVisibleDirty = dirtyFlags & 24608L;
            if (footerTextVisibleDirty != 0) {
                if (fragmentPlaceAddEditViewModel != null) {
                    footerTextVisibleLiveData = fragmentPlaceAddEditViewModel.getFooterTextVisible();
                } else {
                    footerTextVisibleLiveData = null;
                }
                updateLiveDataRegistration(5, footerTextVisibleLiveData);
                // safeUnbox turns a null Boolean into false, so a missing value hides the text;
                // for example, null gives false and footerTextVisibility becomes 8 (View.GONE).
                boolean visible = ViewDataBinding.safeUnbox(footerTextVisibleLiveData != null ? (Boolean) footerTextVisibleLiveData.getValue() : null);
                if (footerTextVisibleDirty != 0) {
                    dirtyFlags |= visible ? 1048576L : 524288L;
                }
                if (!visible) {
                    footerTextVisibility = 8;
                }
            }
            if ((dirtyFlags & 24640L) != 0) {
                if (fragmentPlaceAddEditViewModel != null) {
                    progressTextLiveData = fragmentPlaceAddEditViewModel.getProgressText();
                } else {
                    progressTextLiveData = null;
                }
                updateLiveDataRegistration(6, progressTextLiveData);
                if (progressTextLiveData != null) {
                    progressText = (String) progressTextLiveData.getValue();
                }
            }
            long progressVisibleDirty = dirtyFlags & 24704L;
            if (progressVisibleDirty != 0) {
                if (fragmentPlaceAddEditViewModel != null) {
                    progressVisibleLiveData = fragmentPlaceAddEditViewModel.getProgressVisible();
                } else {
                    progressVisibleLiveData = null;
                }
                updateLiveDataRegistration(7, progressVisibleLiveData);
                // Same rule for progressView: null or false gives 8, and true keeps the default 0.
                boolean visible = ViewDataBinding.safeUnbox(progressVisibleLiveData != null ? (Boolean) progressVisibleLiveData.getValue() : null);
                if (progressVisibleDirty != 0) {
                    dirtyFlags |= visible ? 262144L : 131072L;
                }
                if (!visible) {
                    progressVisibility = 8;
                }
            }
            long footerVisibleDirty = dirtyFlags & 24832L;
            if (footerVisibleDirty != 0) {
                if (fragmentPlaceAddEditViewModel != null) {
                    footerVisibleLiveData = fragmentPlaceAddEditViewModel.getFooterVisible();
                } else {
                    footerVisibleLiveData = null;
                }
                updateLiveDataRegistration(8, footerVisibleLiveData);
                boolean visible = ViewDataBinding.safeUnbox(footerVisibleLiveData != null ? (Boolean) footerVisibleLiveData.getValue() : null);
                if (footerVisibleDirty != 0) {
                    dirtyFlags |= visible ? 65536L : 32768L;
                }
                // This block sets both outcomes explicitly; the result matches the blocks above
                // because the default is already 0.
                footerVisibility = visible ? 0 : 8;
            }
            if ((dirtyFlags & 25088L) != 0) {
                if (fragmentPlaceAddEditViewModel != null) {
                    directionLiveData = fragmentPlaceAddEditViewModel.getArrowDirection();
                } else {
                    directionLiveData = null;
                }
                updateLiveDataRegistration(9, directionLiveData);
                if (directionLiveData != null) {
                    direction = (ViewSliderTabPointArrowDirection) directionLiveData.getValue();
                }
            }
            if ((dirtyFlags & 25600L) != 0) {
                if (fragmentPlaceAddEditViewModel != null) {
                    saveButtonTextLiveData = fragmentPlaceAddEditViewModel.getSaveButtonText();
                } else {
                    saveButtonTextLiveData = null;
                }
                updateLiveDataRegistration(10, saveButtonTextLiveData);
                if (saveButtonTextLiveData != null) {
                    saveButtonText = (String) saveButtonTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 26624L) != 0) {
                if (fragmentPlaceAddEditViewModel != null) {
                    nameLiveData = fragmentPlaceAddEditViewModel.getName();
                } else {
                    nameLiveData = null;
                }
                updateLiveDataRegistration(11, nameLiveData);
                if (nameLiveData != null) {
                    name = (String) nameLiveData.getValue();
                }
            }
        }
        // Write stage: each view is set only when its own mask matches, so a change to an
        // unrelated LiveData leaves it untouched.
        if ((dirtyFlags & 24577L) != 0) {
            ViewBindingAdapters.setImageResource(this.iconStart, iconResourceId);
        }
        // Only invalidateAll sets bit 16384, so listeners and text watchers are attached once per
        // rebind, not on each value change.
        if ((dirtyFlags & 16384L) != 0) {
            this.iconEnd.setOnClickListener(this.mCallback3);
            this.iconDropdown.setOnClickListener(this.mCallback4);
            this.saveButton.setOnClickListener(this.mCallback1);
            // Registers nameCallback as the inverse listener of the text watcher, so each change
            // to the text calls it.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.nameCallback);
            this.sliderTab.setOnClickListener(this.mCallback5);
            // The handle position is a constant, so it needs setting only on a full refresh.
            SliderBindingAdapter.setHandleAttachPosition(this.sliderTab, ViewSliderTabHandleAttachPosition.Top);
            TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, this.suburbCallback);
            this.closeIcon.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 24578L) != 0) {
            // dropdownInput gets the place type's description, or null when there is no place
            // type.
            CustomInputLayoutBindings.setInputText(this.dropdownInput, placeTypeDescription);
        }
        if ((dirtyFlags & 25600L) != 0) {
            TextViewBindingAdapter.setText(this.saveButton, saveButtonText);
        }
        if ((dirtyFlags & 24580L) != 0) {
            ViewBindingAdapters.setSpannableText(this.errorText, errorText);
        }
        if ((dirtyFlags & 24832L) != 0) {
            // Footer and footer-text visibility come from separate LiveData (ids 8 and 5), so the
            // text can be hidden inside a visible footer.
            this.footerLayout.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 24608L) != 0) {
            this.footerText.setVisibility(footerTextVisibility);
        }
        if ((dirtyFlags & 24592L) != 0) {
            this.footerText.setText(footerText);
        }
        if ((dirtyFlags & 26624L) != 0) {
            // Writing the name back after the user types does not loop, because
            // TextViewBindingAdapter.setText skips text equal to what is already shown.
            TextViewBindingAdapter.setText(this.nameInput, name);
        }
        if ((dirtyFlags & 24704L) != 0) {
            this.progressView.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 24640L) != 0) {
            // progressView takes its visibility and its text from two separate LiveData, ids 7 and
            // 6.
            ProgressTextKt.setProgressText(this.progressView, progressText);
        }
        if ((dirtyFlags & 25088L) != 0) {
            SliderBindingAdapter.setPointArrowDirection(this.sliderTab, direction);
        }
        if ((dirtyFlags & 24584L) != 0) {
            TextViewBindingAdapter.setText(this.addressInput, address);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns only the full-refresh bit; it is part of every mask, so every LiveData is
            // read again and every view rewritten.
            this.mDirtyFlags = 16384L;
        }
        requestRebind();
    }

    static {
        // Slots 14 to 20 hold views with no binding expressions, reached only by id; the
        // constructor passes them to the base class cast to their view types.
        sViewsWithIds.put(R.id.mainTitle, 14);
        sViewsWithIds.put(R.id.layout, 15);
        sViewsWithIds.put(R.id.labelTop, 16);
        sViewsWithIds.put(R.id.labelBottom, 17);
        sViewsWithIds.put(R.id.phoneLayout, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.layoutLoading, 20);
    }
}
