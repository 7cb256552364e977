/*
 * Binds a FragmentSettingsViewModel to a settings card whose root is visible only while the view
 * model's location-enabled LiveData holds true. executeBindings registers that LiveData in
 * observer slot 0. Each later change arrives through onFieldChange, sets bit 0x1 and leads to a
 * pass that updates only the root visibility. A new view model (0x2) or a full rebind (0x4) also
 * refreshes the rationale text and the mini fab's text and image. The single click listener,
 * attached on full rebinds, calls reEvaluateLocationPermission on the view model current at click
 * time.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.dordavik.ui.ViewFabBindingsKt;
import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentSettingsViewModel;

  /**
   * SettingsBinding supplies the fabMini, labelView and viewModel fields used here.
   */
  public class FragmentSettingsBindingImpl extends SettingsBinding implements ItemClickAdapter.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray   viewsWithIds
    = null;

    /**
     * bindings[0]; its visibility follows the location-enabled state.
     */
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;
    // 0x1: location state changed, 0x2: view model set, 0x4: full rebind
    public long   dirtyFlags = -1;

    /**
     * Three slots: the root at 0, labelView at 1 and fabMini at 2. viewsWithIds is null because no
     * view is found by id alone.
     */
    public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observer slot that executeBindings fills with the
        // location LiveData.
        super(bindingComponent, root, 1
                , (ViewFabMiniWithText) bindings[2]
                , (TextView) bindings[1]
        );
        this.fabMini.setTag(null);
        this.labelView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new ItemClickAdapter(this, 1);
        // The full-rebind bit 0x4 drives every branch of executeBindings, because each mask tested
        // there (0x7, 0x6, 0x4) includes it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // same variable id that setViewModel notifies
        if (8 == variableId) {
            setViewModel((FragmentSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass read the LiveData from the new model and re-register slot 0 on
     * it, so the old model's LiveData stops driving this binding.
     */
    @Override
    public void setViewModel(@Nullable FragmentSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered observable; any other id returns false and causes no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveData((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes report fieldId 0. That sets 0x1, which matches only the 0x7 masks, so the
     * resulting pass updates the root visibility but not the texts or image.
     */
    public final boolean onChangeViewModelLiveData(MutableLiveData ViewModelLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * There is only one listener, so sourceId is not checked; a null view model makes the click a
     * no-op.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        FragmentSettingsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.reEvaluateLocationPermission();
        }
    }

    /**
     * Snapshot-and-clear under the lock; bits raised during the pass stay in the field for the
     * next one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelLocationEnabledState = null;
        Boolean viewModelLocationEnabledStateJavaLangBooleanTrue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLocationEnabledStateGetValue = false;
        int locationButtonImage = 0;
        String locationRationale = null;
        String viewModelLocationButtonText = null;
        FragmentSettingsViewModel viewModel = this.viewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLocationEnabledStateGetValueViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelLocationEnabledState = viewModel.getLocationEnabledState();
                }
                // Runs even when the view model or its LiveData is null, which clears any earlier
                // registration in slot 0. LiveData changes are observed only once a lifecycle
                // owner has been set on this binding.
                updateLiveDataRegistration(0, viewModelLocationEnabledState);

                if (viewModelLocationEnabledState != null) {
                    viewModelLocationEnabledStateJavaLangBooleanTrue = (Boolean) viewModelLocationEnabledState.getValue();
                }

                // safeUnbox turns null into false. For example, no view model, a null LiveData or
                // an unset value all give false, so rootLayout becomes GONE; a value of true gives
                // VISIBLE.
                androidxDatabindingViewDataBindingSafeUnboxViewModelLocationEnabledStateGetValue = ViewDataBinding.safeUnbox(viewModelLocationEnabledStateJavaLangBooleanTrue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLocationEnabledStateGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                androidxDatabindingViewDataBindingSafeUnboxViewModelLocationEnabledStateGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLocationEnabledStateGetValue) ? (View.VISIBLE) : (View.GONE));

            // The texts and image are read only under 0x6 (new view model or full rebind). A
            // location change alone keeps the values already shown; with a null view model the
            // image id stays 0 and the texts stay null.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    locationRationale = viewModel.getLocationRationale();
                    locationButtonImage = viewModel.getLocationButtonImage();
                    viewModelLocationButtonText = viewModel.getLocationButtonText();
                }
            }
        }

        // Attached only on a full rebind; the listener reads the view model when clicked, so it
        // needs no refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.fabMini.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewFabBindingsKt.bindButtonText(this.fabMini, viewModelLocationButtonText);
            ViewFabBindingsKt.bindButtonImage(this.fabMini, locationButtonImage);
            TextViewBindingAdapter.setText(this.labelView, locationRationale);
        }
        // Bit 0x1 alone reaches this branch, so each LiveData change updates the root visibility.
        if ((dirtyFlags & 0x7L) != 0) {
            this.rootLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLocationEnabledStateGetValueViewVISIBLEViewGONE);
        }
    }
}
