/*
 * Sets the visibility of ten views from ten LiveData<Boolean> values on the view model. Each
 * LiveData is registered in its own local field slot, 0 to 9. When one reports a change,
 * onFieldChange sets bit 1<<slot in dirtyFlags, and executeBindings later rereads only the values
 * whose mask matches, mapping true to VISIBLE and false to GONE. Bits 0x400 and 0x800 are in every
 * mask, so either one refreshes all ten views. Apart from its initial value, dirtyFlags is changed
 * by this class only inside synchronized(this) blocks.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.brivevo.libraryfabpopup.LibraryFabPopupBase;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.custom.PassThroughView;
import za.co.elrebex.triplogbookandroid.custommap.CustomViewWithMapShowingRoute;
import za.co.elrebex.triplogbookandroid.customviews.ViewSpeed;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripInProgressViewModel;

public class FragmentTripInProgressBinding4 extends FragmentTripInProgressBinding3 {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the layout ids of views without binding expressions to slots 11 to 31 of the bindings
     * array, so mapBindings can find them by id. Slots 0 to 10 are found through their binding
     * tags instead.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.mapInProgress, 11);
        viewsWithIds.put(R.id.side_nav_bar, 12);
        viewsWithIds.put(R.id.textViewFrontNavMessage, 13);
        viewsWithIds.put(R.id.menu_quick_add, 14);
        viewsWithIds.put(R.id.menu_shortcut_add_fuel, 15);
        viewsWithIds.put(R.id.menu_shortcut_add_spendexpense, 16);
        viewsWithIds.put(R.id.menu_shortcut_view_log, 17);
        viewsWithIds.put(R.id.menu_advanced, 18);
        viewsWithIds.put(R.id.menu_shortcut_add_vehicle, 19);
        viewsWithIds.put(R.id.menu_shortcut_add_trip_money, 20);
        viewsWithIds.put(R.id.menu_shortcut_add_trip_odo, 21);
        viewsWithIds.put(R.id.menu_shortcut_vehicle_maintenance_log, 22);
        viewsWithIds.put(R.id.menu, 23);
        viewsWithIds.put(R.id.menu_label_7, 24);
        viewsWithIds.put(R.id.menu_shortcut_noti_service, 25);
        viewsWithIds.put(R.id.menu_shortcut_noti_reminder, 26);
        viewsWithIds.put(R.id.menu_backup, 27);
        viewsWithIds.put(R.id.menu_tutorials, 28);
        viewsWithIds.put(R.id.menu_settings, 29);
        viewsWithIds.put(R.id.menu_help, 30);
        viewsWithIds.put(R.id.popup, 31);
    }

    /**
     * Bits 0x1 to 0x200 mark the ten LiveData slots, and 0x400 and 0x800 belong to every refresh
     * mask. Higher bits are written only into executeBindings' local copy. The field starts at -1
     * until the constructor's invalidateAll sets it to 0x800.
     */
    public long dirtyFlags = -1L;

    public FragmentTripInProgressBinding4(DataBindingComponent bindingComponent, View root) {
        // Uses thirty-two slots: 0 to 10 are found by tag and 11 to 31 through the id table above,
        // and no layouts are included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, includes, viewsWithIds));
    }

    public FragmentTripInProgressBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes do not follow parameter order. Each cast must match the type the parent
        // constructor expects at that position, or construction fails with ClassCastException. The
        // 10 passed as localFieldCount gives the base class one observer slot for each LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 10
                , (Button) bindings[10], (CustomViewWithMapShowingRoute) bindings[11]
                , (FloatingActionButton) bindings[18], (FloatingActionButton) bindings[22]
                , (FloatingActionButton) bindings[19]
                , (TextView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[28]
                , (TextView) bindings[7]
                , (LinearLayoutCompat) bindings[26]
                , (View) bindings[25]
                , (TextView) bindings[27]
                , (TextView) bindings[30]
                , (TextView) bindings[8]
                , (TextView) bindings[29]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (LibraryFabPopupBase) bindings[31]
                , (ConstraintLayout) bindings[0]
                , (PassThroughView) bindings[12]
                , (TextView) bindings[21]
                , (ViewSpeed) bindings[20]
                , (ConstraintLayout) bindings[2]
                , (LinearLayoutCompat) bindings[14]
                , (TextView) bindings[16]
                , (TextView) bindings[15]
                , (RelativeLayout) bindings[1]
                , (FrameLayout) bindings[13]
                , (TextView) bindings[17]
                , (FrameLayout) bindings[23]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[24]
        );

        // Clears the binding tags on the eleven views that were located by tag, so those tags are
        // free once mapping is done.
        buttonStop.setTag(null);
        textDistance.setTag(null);
        textDuration.setTag(null);
        textTime.setTag(null);
        textLabel3.setTag(null);
        textLabel5.setTag(null);
        textLabel6.setTag(null);
        panelTop.setTag(null);
        panelBottom.setTag(null);
        overlayLayout.setTag(null);
        relativeBottom.setTag(null);

        // Marks root as belonging to this binding. invalidateAll then schedules the first pass,
        // which runs every block and registers each of the ten slots.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateLiveDataRegistration. Returning true
        // lets the base class schedule a rebind; ids outside 0 to 9 return false and the change is
        // ignored.
        switch (localFieldId) {
            case 0
             : {
                return onChangeField0((MutableLiveData) object, fieldId);
            }
            case 1
             : {
                return onChangeField1((MutableLiveData) object, fieldId);
            }
            case 2
             : {
                return onChangeField2((MutableLiveData) object, fieldId);
            }
            case 3
             : {
                return onChangeField3((MutableLiveData) object, fieldId);
            }
            case 4
             : {
                return onChangeField4((MutableLiveData) object, fieldId);
            }
            case 5
             : {
                return onChangeField5((MutableLiveData) object, fieldId);
            }
            case 6
             : {
                return onChangeField6((MutableLiveData) object, fieldId);
            }
            case 7
             : {
                return onChangeField7((MutableLiveData) object, fieldId);
            }
            case 8
             : {
                return onChangeField8((MutableLiveData) object, fieldId);
            }
            case 9
             : {
                return onChangeField9((MutableLiveData) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Slot 0 (tripInProgress) maps to bit 0x1. Only fieldId 0 counts as a change; any other
     * fieldId returns false without marking anything.
     */
    private boolean onChangeField0(MutableLiveData Field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 (meetsBasicSpeed) maps to bit 0x2, with the same fieldId 0 rule.
     */
    private boolean onChangeField1(MutableLiveData Field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 (screenIsLocked) maps to bit 0x4.
     */
    private boolean onChangeField2(MutableLiveData Field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 (enterReasonForSerialLog) maps to bit 0x8.
     */
    private boolean onChangeField3(MutableLiveData Field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 (tripFinishedPrompt) maps to bit 0x10.
     */
    private boolean onChangeField4(MutableLiveData Field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 (waitingForAddLog) maps to bit 0x20.
     */
    private boolean onChangeField5(MutableLiveData Field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 (inTopBarMenu) maps to bit 0x40.
     */
    private boolean onChangeField6(MutableLiveData Field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 (isStarted) maps to bit 0x80.
     */
    private boolean onChangeField7(MutableLiveData Field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 (displayRecordingActive) maps to bit 0x100, which is checked through mask 0xd00.
     */
    private boolean onChangeField8(MutableLiveData Field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 (showEndTripInfo) maps to bit 0x200, which is checked through mask 0xe00.
     */
    private boolean onChangeField9(MutableLiveData Field, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id, so a caller that sets a variable by id sees it rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout has an id, so none is set here.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the field under the lock. A change that arrives mid-pass sets its bit
        // in the cleared field and triggers another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once, so every block in this pass works from the same model even if
        // the field is replaced meanwhile.
        FragmentTripInProgressViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<Boolean> viewModelTripInProgress = null;
        androidx.lifecycle.LiveData<Boolean> viewModelMeetsBasicSpeed = null;
        androidx.lifecycle.LiveData<Boolean> viewModelScreenIsLocked = null;
        androidx.lifecycle.LiveData<Boolean> viewModelEnterReasonForSerialLog = null;
        androidx.lifecycle.LiveData<Boolean> viewModelTripFinishedPrompt = null;
        androidx.lifecycle.LiveData<Boolean> viewModelWaitingForAddLog = null;
        androidx.lifecycle.LiveData<Boolean> viewModelInTopBarMenu = null;
        androidx.lifecycle.LiveData<Boolean> viewModelIsStarted = null;
        androidx.lifecycle.LiveData<Boolean> viewModelDisplayRecordingActive = null;
        androidx.lifecycle.LiveData<Boolean> viewModelShowEndTripInfo = null;
        // The defaults are false and 0, which is View.VISIBLE. A local whose block does not run
        // keeps its default, but its apply step below is skipped under the same mask, so the
        // default never reaches a view.
        boolean tripInProgressBoolean = false;
        boolean meetsBasicSpeedBoolean = false;
        boolean screenIsLockedBoolean = false;
        boolean enterReasonForSerialLogBoolean = false;
        boolean tripFinishedPromptBoolean = false;
        boolean waitingForAddLogBoolean = false;
        boolean inTopBarMenuBoolean = false;
        boolean isStartedBoolean = false;
        boolean displayRecordingActiveBoolean = false;
        boolean showEndTripInfoBoolean = false;
        int buttonStopVisibility = 0;
        int textLabel3Visibility = 0;
        int textLabel6Visibility = 0;
        int textDurationVisibility = 0;
        int relativeBottomVisibility = 0;
        int panelBottomVisibility = 0;
        int textTimeVisibility = 0;
        int textDistanceVisibility = 0;
        int overlayLayoutVisibility = 0;
        int textLabel5Visibility = 0;

        // 0xfff covers bits 0x1 to 0x800, so nothing here runs when only higher bits are set.
        if ((dirtyFlags & 0xfffL) != 0) {


                // Example: a change on slot 0 sets 0x1. Since 0x1 & 0xc01 is nonzero, this block
                // and the buttonStop update below run; 0x1 & 0xc02 is zero, so the next block is
                // skipped.
                if ((dirtyFlags & 0xc01L) != 0) {
                        // With a null model the LiveData stays null. Registering null drops slot
                        // 0's earlier observer, and safeUnbox turns the missing value into false,
                        // which hides the button.
                        if (viewModel != null) {
                            // read viewModel.tripInProgress
                            viewModelTripInProgress = viewModel.getTripInProgress();
                        }
                        // Registering on every pass keeps slot 0 pointing at whichever LiveData
                        // the current model returns, so swapping models moves the observer to the
                        // new one.
                        updateLiveDataRegistration(0, viewModelTripInProgress);


                        // read viewModel.tripInProgress._value
                        tripInProgressBoolean = ViewDataBinding.safeUnbox(viewModelTripInProgress != null ? viewModelTripInProgress.getValue() : null);
                        // This branch bit is written only to the local snapshot. The field was
                        // already cleared above, so the bit does not leave a pending binding.
                        if((dirtyFlags & 0xc01L) != 0) {
                            if(tripInProgressBoolean) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }


                        // read viewModel.tripInProgress._value ? View.VISIBLE : View.GONE
                        buttonStopVisibility = ((tripInProgressBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Slot 1 follows the same pattern: meetsBasicSpeed controls textLabel3.
                if ((dirtyFlags & 0xc02L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.meetsBasicSpeed
                            viewModelMeetsBasicSpeed = viewModel.getMeetsBasicSpeed();
                        }
                        updateLiveDataRegistration(1, viewModelMeetsBasicSpeed);


                        // read viewModel.meetsBasicSpeed._value
                        meetsBasicSpeedBoolean = ViewDataBinding.safeUnbox(viewModelMeetsBasicSpeed != null ? viewModelMeetsBasicSpeed.getValue() : null);
                        if((dirtyFlags & 0xc02L) != 0) {
                            if(meetsBasicSpeedBoolean) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }


                        // read viewModel.meetsBasicSpeed._value ? View.VISIBLE : View.GONE
                        textLabel3Visibility = ((meetsBasicSpeedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Slot 2: screenIsLocked controls textLabel6.
                if ((dirtyFlags & 0xc04L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.screenIsLocked
                            viewModelScreenIsLocked = viewModel.getScreenIsLocked();
                        }
                        updateLiveDataRegistration(2, viewModelScreenIsLocked);


                        // read viewModel.screenIsLocked._value
                        screenIsLockedBoolean = ViewDataBinding.safeUnbox(viewModelScreenIsLocked != null ? viewModelScreenIsLocked.getValue() : null);
                        if((dirtyFlags & 0xc04L) != 0) {
                            if(screenIsLockedBoolean) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }


                        // read viewModel.screenIsLocked._value ? View.VISIBLE : View.GONE
                        textLabel6Visibility = ((screenIsLockedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Slot 3: enterReasonForSerialLog controls textDuration.
                if ((dirtyFlags & 0xc08L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.enterReasonForSerialLog
                            viewModelEnterReasonForSerialLog = viewModel.getEnterReasonForSerialLog();
                        }
                        updateLiveDataRegistration(3, viewModelEnterReasonForSerialLog);


                        // read viewModel.enterReasonForSerialLog._value
                        enterReasonForSerialLogBoolean = ViewDataBinding.safeUnbox(viewModelEnterReasonForSerialLog != null ? viewModelEnterReasonForSerialLog.getValue() : null);
                        if((dirtyFlags & 0xc08L) != 0) {
                            if(enterReasonForSerialLogBoolean) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }


                        // read viewModel.enterReasonForSerialLog._value ? View.VISIBLE : View.GONE
                        textDurationVisibility = ((enterReasonForSerialLogBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Slot 4: tripFinishedPrompt controls relativeBottom.
                if ((dirtyFlags & 0xc10L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tripFinishedPrompt
                            viewModelTripFinishedPrompt = viewModel.getTripFinishedPrompt();
                        }
                        updateLiveDataRegistration(4, viewModelTripFinishedPrompt);


                        // read viewModel.tripFinishedPrompt._value
                        tripFinishedPromptBoolean = ViewDataBinding.safeUnbox(viewModelTripFinishedPrompt != null ? viewModelTripFinishedPrompt.getValue() : null);
                        if((dirtyFlags & 0xc10L) != 0) {
                            if(tripFinishedPromptBoolean) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }


                        // read viewModel.tripFinishedPrompt._value ? View.VISIBLE : View.GONE
                        relativeBottomVisibility = ((tripFinishedPromptBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Slot 5: waitingForAddLog controls panelBottom.
                if ((dirtyFlags & 0xc20L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.waitingForAddLog
                            viewModelWaitingForAddLog = viewModel.getWaitingForAddLog();
                        }
                        updateLiveDataRegistration(5, viewModelWaitingForAddLog);


                        // read viewModel.waitingForAddLog._value
                        waitingForAddLogBoolean = ViewDataBinding.safeUnbox(viewModelWaitingForAddLog != null ? viewModelWaitingForAddLog.getValue() : null);
                        if((dirtyFlags & 0xc20L) != 0) {
                            if(waitingForAddLogBoolean) {
                                    dirtyFlags |= 0x20000000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000000L;
                            }
                        }


                        // read viewModel.waitingForAddLog._value ? View.VISIBLE : View.GONE
                        panelBottomVisibility = ((waitingForAddLogBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Slot 6: inTopBarMenu controls textTime.
                if ((dirtyFlags & 0xc40L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.inTopBarMenu
                            viewModelInTopBarMenu = viewModel.getInTopBarMenu();
                        }
                        updateLiveDataRegistration(6, viewModelInTopBarMenu);


                        // read viewModel.inTopBarMenu._value
                        inTopBarMenuBoolean = ViewDataBinding.safeUnbox(viewModelInTopBarMenu != null ? viewModelInTopBarMenu.getValue() : null);
                        if((dirtyFlags & 0xc40L) != 0) {
                            if(inTopBarMenuBoolean) {
                                    dirtyFlags |= 0x800000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000L;
                            }
                        }


                        // read viewModel.inTopBarMenu._value ? View.VISIBLE : View.GONE
                        textTimeVisibility = ((inTopBarMenuBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Slot 7: isStarted controls textDistance.
                if ((dirtyFlags & 0xc80L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isStarted
                            viewModelIsStarted = viewModel.getIsStarted();
                        }
                        updateLiveDataRegistration(7, viewModelIsStarted);


                        // read viewModel.isStarted._value
                        isStartedBoolean = ViewDataBinding.safeUnbox(viewModelIsStarted != null ? viewModelIsStarted.getValue() : null);
                        if((dirtyFlags & 0xc80L) != 0) {
                            if(isStartedBoolean) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }


                        // read viewModel.isStarted._value ? View.VISIBLE : View.GONE
                        textDistanceVisibility = ((isStartedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Slot 8: mask 0xd00 is 0x800 | 0x400 | 0x100, and displayRecordingActive controls
                // overlayLayout.
                if ((dirtyFlags & 0xd00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.displayRecordingActive
                            viewModelDisplayRecordingActive = viewModel.getDisplayRecordingActive();
                        }
                        updateLiveDataRegistration(8, viewModelDisplayRecordingActive);


                        // read viewModel.displayRecordingActive._value
                        displayRecordingActiveBoolean = ViewDataBinding.safeUnbox(viewModelDisplayRecordingActive != null ? viewModelDisplayRecordingActive.getValue() : null);
                        if((dirtyFlags & 0xd00L) != 0) {
                            if(displayRecordingActiveBoolean) {
                                    dirtyFlags |= 0x8000000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000000L;
                            }
                        }


                        // read viewModel.displayRecordingActive._value ? View.VISIBLE : View.GONE
                        overlayLayoutVisibility = ((displayRecordingActiveBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Slot 9: mask 0xe00 is 0x800 | 0x400 | 0x200, and showEndTripInfo controls
                // textLabel5.
                if ((dirtyFlags & 0xe00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showEndTripInfo
                            viewModelShowEndTripInfo = viewModel.getShowEndTripInfo();
                        }
                        updateLiveDataRegistration(9, viewModelShowEndTripInfo);


                        // read viewModel.showEndTripInfo._value
                        showEndTripInfoBoolean = ViewDataBinding.safeUnbox(viewModelShowEndTripInfo != null ? viewModelShowEndTripInfo.getValue() : null);
                        if((dirtyFlags & 0xe00L) != 0) {
                            if(showEndTripInfoBoolean) {
                                    dirtyFlags |= 0x80000000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000000L;
                            }
                        }


                        // read viewModel.showEndTripInfo._value ? View.VISIBLE : View.GONE
                        textLabel5Visibility = ((showEndTripInfoBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Each view is updated under exactly the mask of the block that computed its value. A view
        // is therefore touched only when its own LiveData changed or a full refresh was requested.
        if ((dirtyFlags & 0xc01L) != 0) {

                this.buttonStop.setVisibility(buttonStopVisibility);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

                this.textDistance.setVisibility(textDistanceVisibility);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

                this.textDuration.setVisibility(textDurationVisibility);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

                this.textTime.setVisibility(textTimeVisibility);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

                this.textLabel3.setVisibility(textLabel3Visibility);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

                this.textLabel5.setVisibility(textLabel5Visibility);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

                this.textLabel6.setVisibility(textLabel6Visibility);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

                this.panelBottom.setVisibility(panelBottomVisibility);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

                // overlayLayout and relativeBottom go through
                // adapters.ViewBindingAdapters.setVisibility instead of View.setVisibility, so
                // whatever that adapter adds applies only to these two views.
                adapters.ViewBindingAdapters.setVisibility(this.overlayLayout, overlayLayoutVisibility);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

                adapters.ViewBindingAdapters.setVisibility(this.relativeBottom, relativeBottomVisibility);
        }
    }
}
