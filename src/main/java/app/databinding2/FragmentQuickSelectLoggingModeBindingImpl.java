/*
 * Binds one logging mode to a fab and a text label and turns a tap on the fab into a call on the
 * view model with that mode's key. setLoggingMode() marks a bit and schedules a rebind;
 * executeBindings() then reads four values from the mode and writes the button text, icon and
 * description. The view model is used only at tap time, in onItemClick().
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewBindingAdapters;
import listeners.ItemClickAdapter;
import app.dordavik.ui.ViewFabBindingsKt;
import za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText;
import za.co.elrebex.triplogbookandroid.models.LoggingMode;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel;

/**
 * Dirty bits: 0x1 loggingMode, 0x2 viewModel, 0x4 full rebind. No observables are registered, so
 * onFieldChange() always returns false.
 */
public class FragmentQuickSelectLoggingModeBindingImpl extends FragmentQuickSelectLoggingModeBinding3 implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // No views are placed by id; the three slots of mapBindings() are filled from binding
        // tags.
        sViewsWithIds = null;
    }

    public final ConstraintLayout mboundView0;
    /**
     * Click id 1; onItemClick() ignores the id because there is only one clickable view.
     */
    public final View.OnClickListener clickListener;

    public long mDirtyFlags = -1L;

    public FragmentQuickSelectLoggingModeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 root, 1 label, 2 fab.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentQuickSelectLoggingModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches an onFieldChange() that accepts no change.
        super(bindingComponent, root, 0
                , (ViewFabMiniWithText) bindings[2]
                , (TextView) bindings[1]
        );
        this.fab.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding() can find it.
        setRootTag(root);
        this.clickListener = new ItemClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both mask 0x5 and mask 0x4, so the first pass both fills the views and
            // attaches the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 10 goes to setLoggingMode() and 15 to setViewModel(); other ids return false.
        if (10 == variableId) {
            setLoggingMode((LoggingMode) variable);
        }
        else if (15 == variableId) {
            setViewModel((FragmentQuickSelectLoggingModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoggingMode(LoggingMode loggingMode) {
        // 0x1 is part of mask 0x5 in executeBindings(), so the fab and label are rebuilt from the new mode. A
        // null mode binds nulls.
        this.loggingMode = loggingMode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FragmentQuickSelectLoggingModeViewModel viewModel) {
        // executeBindings() never tests 0x2. The view model is read only on click, so replacing it changes no
        // view.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int clickId, View view) {
        // Both values are read at tap time, so the most recent setter calls decide the outcome; a
        // tap before both are set does nothing.
        LoggingMode loggingMode = this.loggingMode;
        FragmentQuickSelectLoggingModeViewModel viewModel = this.viewModel;
        if (viewModel != null && loggingMode != null) {
            viewModel.selectLoggingMode(loggingMode.getKey());
        }
    }

    // Applies the bindings selected by the pending dirty flags
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock keeps bits set during this pass for the
            // next one.
            mDirtyFlags = 0;
        }

        LoggingMode loggingMode = this.loggingMode;

        String loggingModeNoVehiclesButtonText = null;
        Integer loggingModeNoVehiclesIconRes = null;
        String loggingModeLoggingModeDescription = null;
        SpannableStringBuilder loggingModeDescriptionAttributed = null;

        // Example: setLoggingMode() alone gives flags 0x1; 0x1 & 0x5 is nonzero, so the four
        // values are read and written, while 0x1 & 0x4 is zero, so the listener is not attached
        // again.
        if ((dirtyFlags & 0x5L) != 0) {

            if (loggingMode != null) {
                loggingModeLoggingModeDescription = loggingMode.getLoggingModeDescription();
                loggingModeNoVehiclesButtonText = loggingMode.getNoVehiclesButtonText();
                loggingModeNoVehiclesIconRes = loggingMode.getNoVehiclesIconRes();
                loggingModeDescriptionAttributed = loggingMode.getDescriptionAttributed();
            }
        }
        // Runs even for a null mode, so the fab and label receive nulls.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewFabBindingsKt.bindButtonText(this.fab, loggingModeNoVehiclesButtonText);
            ViewFabBindingsKt.bindButtonImage(this.fab, loggingModeNoVehiclesIconRes);
            // Receives both the attributed and the plain description of the mode.
            ViewBindingAdapters.setSpannableText(this.label, loggingModeDescriptionAttributed, loggingModeLoggingModeDescription);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.fab.setOnClickListener(this.clickListener);
        }
    }

}
