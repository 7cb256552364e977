/*
 * Binds a logging mode's description into a single label view and tracks pending work in a bit
 * mask of dirty flags. setLoggingMode sets bit 0x1 and requests a rebind. executeBindings takes
 * and clears the mask under the object lock. When bit 0x1 or the full-rebind bit 0x4 is set, it
 * passes the mode's attributed and plain descriptions to ViewBindingAdapters.setSpannableText. The
 * view model is only stored, so changing it alone schedules no rebind.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.models.LoggingMode;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel;

import adapters.ViewBindingAdapters;

public class LoggingModeBinding extends QuickSelectLoggingModeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout rootLayout;
    // Dirty flags: 0x1 logging mode, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public LoggingModeBinding(DataBindingComponent bindingComponent, View view) {
        // There are two binding slots: index 0 is the root ConstraintLayout and index 1 the label
        // TextView. With no includes and no id table, both are found by their binding tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    public LoggingModeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (TextView) bindings[1]
        );
        this.labelView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it, since 0x4 alone already passes the
                // 0x5 test in executeBindings.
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
        // Variable id 10 must match the id that setLoggingMode passes to notifyPropertyChanged.
        if (10 == variableId) {
            setLoggingMode((LoggingMode) variable);
        }
        else if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentQuickSelectLoggingModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoggingMode(LoggingMode LoggingMode) {
        this.mLoggingMode = LoggingMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(FragmentQuickSelectLoggingModeViewModel ViewModel) {
        // Stores the value without setting a dirty bit or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setter that runs during binding
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String loggingModeLoggingModeDescription = null;
        LoggingMode loggingMode = mLoggingMode;
        SpannableStringBuilder loggingModeDescriptionAttributed = null;
        // 0x5 is 0x1 | 0x4. For example, after only setLoggingMode the mask is 0x1, and 0x1 & 0x5
        // = 1, so the label is rebound. A null mode leaves both descriptions null for the adapter.
        if ((dirtyFlags & 0x5L) != 0) {
                if (loggingMode != null) {
                    loggingModeLoggingModeDescription = loggingMode.getLoggingModeDescription();
                    loggingModeDescriptionAttributed = loggingMode.getDescriptionAttributed();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.setSpannableText(this.labelView, loggingModeDescriptionAttributed, loggingModeLoggingModeDescription);
        }
    }
}
