/*
 * Implements the settings panel binding: it keeps a bit set of dirty flags, observes the view
 * model's title LiveData and writes it into titleText, and sends the two button clicks to the view
 * model. setViewModel and LiveData changes set bits under a lock, and executeBindings takes and
 * clears them in one step, then reads the title and updates the views. invalidateAll at the end of
 * the constructor sets bit 0x4, which makes the first pass also attach the click listeners. The
 * listeners are ItemClickAdapter instances with source ids 1 and 2, which onItemClick maps to
 * confirm and cancel.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import listeners.ItemClickAdapter;
import panels.PanelViewModel;
import za.co.elrebex.triplogbookandroid.R;

public class SettingsPanelBindingImpl extends SettingsPanelBinding implements ItemClickAdapter.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    public final View.OnClickListener cancelCallback;

    public final View.OnClickListener confirmCallback;

    /**
     * Overwritten with 4 by invalidateAll() at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    static {
        includes = null;
        // Views with no binding expression are found by id and put in slots 4, 5 and 6 of the
        // 7-slot array from mapBindings. Slots 0 to 3 hold the root, title and buttons, which the
        // constructor reads by index.
        viewIdMap = new SparseIntArray();
        SettingsPanelBindingImpl.viewIdMap.put(R.id.image_view, 4);
        SettingsPanelBindingImpl.viewIdMap.put(R.id.scrollView, 5);
        SettingsPanelBindingImpl.viewIdMap.put(R.id.message_text, 6);
    }

    public SettingsPanelBindingImpl(DataBindingComponent ignoredComponent, View ignoredRoot) {
        this(ignoredComponent, ignoredRoot, mapBindings(ignoredComponent, ignoredRoot, 7, includes, viewIdMap));
    }

    /**
     * Returning true from here leads the base class to schedule a rebind; false means the change
     * is ignored.
     */
    @Override
    public boolean onFieldChange(int ignoredLocalFieldId, Object ignoredObj,
            int ignoredFieldId) {
        // Field 0 is the only observed field, matching the updateLiveDataRegistration(0, …) call in executeBindings().
        switch (ignoredLocalFieldId) {
        case 0: {
            return onChangeViewModelState((MutableLiveData) ignoredObj, ignoredFieldId);
        }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 15 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (15 == variableId) {
            setViewModel((PanelViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PanelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask in executeBindings(), so a new view model refreshes the title.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Only field id 0, the LiveData's own value change, sets bit 0x1, which lies in the 0x7 mask
     * and refreshes titleText.
     */
    public final boolean onChangeViewModelState(MutableLiveData viewModelState,
            int ignoredFieldId) {
        if (ignoredFieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void onItemClick(int ignoredSourceId, View ignoredCallbackArg_0) {
        // Source id 1 belongs to confirmCallback on the positive button and id 2 to cancelCallback
        // on the negative button. A click with no view model set, or with another id, does
        // nothing.
        switch (ignoredSourceId) {
        case 1: {
            PanelViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onConfirmClick();
            }
            break;
        }
        case 2: {
            PanelViewModel viewModel1 = this.viewModel;
            if (viewModel1 != null) {
                viewModel1.onCancelClick();
            }
            break;
        }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelStateGetValue = null;
        androidx.lifecycle.LiveData viewModelState = null;
        PanelViewModel viewModel = this.viewModel;
        // Bits 0x1 (title value), 0x2 (new view model) and 0x4 (invalidateAll) all refresh the
        // title. For example, flags 0x1 give 0x1 & 0x7 = 1, so the title is read again and
        // written.
        int dirtyFlagsBinding = (int) ((dirtyFlags & 0x7L) != 0 ? dirtyFlags & 0x7L : 0);

        if (dirtyFlagsBinding != 0) {
            if (viewModel != null) {
                // The title is read from getTitle(); the value is cast to String, so the LiveData
                // must hold a String or null.
                viewModelState = viewModel.getTitle();
            }
            // Called even when viewModelState is null, with the same index 0 that onFieldChange dispatches on.
            updateLiveDataRegistration(0, viewModelState);
            if (viewModelState != null) {
                viewModelStateGetValue = (String) viewModelState.getValue();
            }
        }

        // Bit 0x4 is set only by invalidateAll(), so the click listeners are attached once, on the first pass.
        if ((dirtyFlags & 0x4) != 0) {
            this.positiveButton.setOnClickListener(this.confirmCallback);
            this.negativeButton.setOnClickListener(this.cancelCallback);
        }

        if ((dirtyFlagsBinding) != 0) {
            // A null value (no view model, or no LiveData) is passed on to setText, which clears
            // the title.
            TextViewBindingAdapter.setText(this.titleText, viewModelStateGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Overwrites rather than ORs, dropping pending bits, but 4 lies inside 0x7, so the title is
     * still rebound along with the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    public SettingsPanelBindingImpl(DataBindingComponent ignoredComponent, View ignoredRoot,
            Object[] ignoredBindings) {
        // Array slots map to views by index: 0 root, 1 title, 2 positive, 3 negative, 4 image, 5
        // scroll view, 6 message. Field count 1 matches the single LiveData registration index 0.
        super(ignoredComponent, ignoredRoot, 1, (AppCompatImageView) ignoredBindings[4], (MaterialButton) ignoredBindings[2], (MaterialButton) ignoredBindings[3], (ScrollView) ignoredBindings[5], (ConstraintLayout) ignoredBindings[0], (TextView) ignoredBindings[1], (TextView) ignoredBindings[6]);
        // Tags are cleared only on views that mapBindings found through binding tags (slots 0 to
        // 3); the id-mapped views keep theirs.
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(ignoredRoot);
        // The ids 2 and 1 given here are the source ids onItemClick switches on. The callbacks are
        // built before invalidateAll so that the first pass finds them set.
        cancelCallback = new ItemClickAdapter(this, 2);
        confirmCallback = new ItemClickAdapter(this, 1);
        invalidateAll();
    }
}
