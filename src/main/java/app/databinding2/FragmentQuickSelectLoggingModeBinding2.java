/*
 * Binds a LoggingMode and a view model onto a layout mapped into 24 views. Each setter, and each
 * change to the features-expanded LiveData, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings takes a snapshot of the flags and clears them, recomputes only the values whose
 * inputs changed, and writes them to the views in groups keyed by flag masks. The two toggle
 * buttons route clicks through ItemClickAdapter back to onItemClick, which forwards them to the
 * view model's onToggleClick.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import adapters.ViewBindingAdapters;
import bindingadapters.LoggingModeBindingAdapters;
import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.customviews.EnumViewLoggingModeFeatureStackType;
import za.co.elrebex.triplogbookandroid.customviews.ViewLoggingModeFeatureStack;
import za.co.elrebex.triplogbookandroid.customviews.ViewLoggingModeTriggerSummaryStack;
import za.co.elrebex.triplogbookandroid.customviews.ViewLoggingModeVehicleDefaultStack;
import za.co.elrebex.triplogbookandroid.models.AppSetupState;
import za.co.elrebex.triplogbookandroid.models.LoggingMode;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel;

public class FragmentQuickSelectLoggingModeBinding2 extends FragmentQuickSelectLoggingModeBinding implements ItemClickAdapter.ClickHandler {

    /**
     * The layout maps no included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Ids 21 to 23 place the heading layout, wizard layout and wizard image in the bindings array.
     * These views get no bound values in executeBindings().
     */
    public static final SparseIntArray viewsWithIds;
    // dirty bits: 1 = live data of the view model, 2 = logging mode, 4 = view model, 8 = full rebind
    public long mDirtyFlags = -1L;
    /**
     * Both listeners are built once in the constructor and reused on every rebind.
     */
    public final View.OnClickListener onClickListener1;
    public final View.OnClickListener onClickListener2;
    static {
        // views that have ids but no bound expressions
        SparseIntArray sViewsWithIds = new SparseIntArray();
        // The field refers to the same array the puts below fill, so assigning it before the puts
        // is enough.
        viewsWithIds = sViewsWithIds;
        sViewsWithIds.put(R.id.feature_heading_layout, 21);
        sViewsWithIds.put(R.id.mode_wizard_layout, 22);
        sViewsWithIds.put(R.id.mode_wizard_image_action, 23);
    }

    public FragmentQuickSelectLoggingModeBinding2
            (DataBindingComponent bindingComponent, View root) {
        // 24 is the size of the bindings array (indices 0 to 23), which the next constructor reads
        // by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includedLayouts, viewsWithIds));
    }
    public FragmentQuickSelectLoggingModeBinding2
            (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single local field, id 0, handled in onFieldChange. Each cast
        // must match the view type stored at that index; index 0 is the root layout.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[6]
                , (View) bindings[9]
                , (ViewLoggingModeFeatureStack) bindings[20]
                , (TextView) bindings[19]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (ViewLoggingModeFeatureStack) bindings[18]
                , (TextView) bindings[17]
                , (ConstraintLayout) bindings[21]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (Button) bindings[13]
                , (Button) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (ConstraintLayout) bindings[10]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[22]
                , (ImageView) bindings[23]
                , (View) bindings[5]
                , (ViewLoggingModeVehicleDefaultStack) bindings[8]
                , (ViewLoggingModeTriggerSummaryStack) bindings[4]
        );
        // The tags on these views only served to locate them during mapBindings, so they are
        // cleared here. Views 21 to 23 keep theirs because nothing binds to them.
        this.multiplePlaceTriggersLayout.setTag(null);
        this.multiplePlaceTriggersDivider.setTag(null);
        this.supportedFeaturesStack.setTag(null);
        this.supportedFeaturesLabelText.setTag(null);
        this.featuresTitleText.setTag(null);
        this.featuresHintText.setTag(null);
        this.featuresStack.setTag(null);
        this.featureSectionTextView.setTag(null);
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.modeIconImage.setTag(null);
        this.headingText.setTag(null);
        this.inactiveToggleButton.setTag(null);
        this.activeToggleButton.setTag(null);
        this.toggleDescriptionText.setTag(null);
        this.suspendTitleText.setTag(null);
        this.autoModeLayout.setTag(null);
        this.defaultVehicleSuffixText.setTag(null);
        this.autoLoggingIndicator.setTag(null);
        this.vehicleDefaultStack.setTag(null);
        this.triggerSummaryStack.setTag(null);
        // Stores this binding on the root view, so the root can lead back to it.
        setRootTag(root);
        // listeners
        this.onClickListener1 = new ItemClickAdapter(this, 1);
        // The ids 1 and 2 handed to ItemClickAdapter are the source ids that onItemClick switches
        // on.
        this.onClickListener2 = new ItemClickAdapter(this, 2);
        // Overwrites the initial -1 with the full-rebind bit, so the first executeBindings fills
        // every bound view.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the features-expanded LiveData, is ever registered; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((MutableLiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(MutableLiveData Model, int fieldId) {
        // fieldId 0 is a change of the LiveData's value. Bit 1 alone makes the next
        // executeBindings re-read that value and rebind only the two feature stacks.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 10 and 15 match the ids each setter passes to notifyPropertyChanged. Any other id
        // returns false, telling the caller that this binding has no such variable.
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
    public void setLoggingMode(LoggingMode LoggingMode) {
        // The field is written before its dirty bit is set, so a rebind that sees bit 2 also sees
        // the new mode.
        this.loggingMode = LoggingMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        // requestRebind schedules executeBindings for later instead of running it now, so several
        // setter calls in a row share one pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(FragmentQuickSelectLoggingModeViewModel viewModel) {
        // Setting the view model raises bit 4. That bit drives the toggle buttons, the stacks and
        // the LiveData registration, but none of the mode-only views.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the same lock the setters use. A bit raised
            // while this method runs is then kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoggingMode loggingMode = this.loggingMode;
        FragmentQuickSelectLoggingModeViewModel viewModel = this.viewModel;
        Boolean defaultFeaturesExpanded = null;
        int multiplePlaceTriggersVisibility = 0;
        int modeIconRes;
        int descriptionFontRes;
        int textColor;
        SpannableStringBuilder toggleDescription;
        List stateVehicles;
        EnumViewLoggingModeFeatureStackType featuresStackType;
        String heading;
        String supportedFeaturesLabel;
        int descriptionTextSizeRes;
        boolean autoModeEnabled;
        int autoLoggingVisibility;
        String defaultVehicleSuffix;
        String featuresTitle;
        String featuresHint;
        EnumViewLoggingModeFeatureStackType supportedFeaturesStackType;
        int activeButtonVisibility;
        String featureSectionText;
        int autoModeVisibility;
        String suspendTitle;
        int inactiveButtonVisibility;
        SpannableStringBuilder description;
        String key;
        Boolean featuresExpanded;
        String toggleLabel;
        // 0xf means any of the four bits is set. If none is, the else branch fills placeholders
        // and nothing reaches a view, because every write below needs at least one bit.
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xa is bit 2 (logging mode) plus bit 8 (full rebind). After invalidateAll the flags
            // are 8, and 8 & 0xa = 8, so the mode values are read. After only setViewModel the
            // flags are 4, and 4 & 0xa = 0, so this block is skipped.
            long loggingModeDirty = dirtyFlags & 0xaL;
            if (loggingModeDirty != 0L) {
                boolean multiplePlaceTriggers;
                boolean autoLogging;
                int textColorRes;
                // A null mode leaves every value at zero, false or null, which hides the optional
                // layouts below.
                if (loggingMode != null) {
                    featureSectionText = loggingMode.getFeatureSectionText();
                    heading = loggingMode.getHeading();
                    multiplePlaceTriggers = loggingMode.hasMultiplePlaceTriggers();
                    supportedFeaturesLabel = loggingMode.getSupportedFeaturesLabel();
                    descriptionTextSizeRes = loggingMode.getDescriptionTextSizeRes();
                    modeIconRes = loggingMode.getModeIconRes();
                    autoModeEnabled = loggingMode.isAutoModeEnabled();
                    descriptionFontRes = loggingMode.getDescriptionFontRes();
                    suspendTitle = loggingMode.getSuspendTitle();
                    description = loggingMode.getDescriptionAttributedOrPlain();
                    autoLogging = loggingMode.isAutoLogging();
                    textColorRes = loggingMode.getTextColorRes();
                    defaultVehicleSuffix = loggingMode.getDefaultVehicleSuffix();
                    featuresTitle = loggingMode.getFeaturesTitle();
                    featuresHint = loggingMode.getFeaturesHint();
                } else {
                    textColorRes = 0;
                    multiplePlaceTriggers = false;
                    descriptionTextSizeRes = 0;
                    modeIconRes = 0;
                    autoModeEnabled = false;
                    descriptionFontRes = 0;
                    autoLogging = false;
                    featureSectionText = null;
                    heading = null;
                    supportedFeaturesLabel = null;
                    suspendTitle = null;
                    description = null;
                    defaultVehicleSuffix = null;
                    featuresTitle = null;
                    featuresHint = null;
                }
                if (loggingModeDirty != 0L) {
                    dirtyFlags |= multiplePlaceTriggers ? 512L : 256L;
                }
                if ((dirtyFlags & 0xaL) != 0L) {
                    dirtyFlags |= autoModeEnabled ? 8192L : 4096L;
                }
                if ((dirtyFlags & 0xaL) != 0L) {
                    dirtyFlags |= autoLogging ? 2048L : 1024L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE. For example, hasMultiplePlaceTriggers()
                // false gives 8, which removes both the place-triggers layout and its divider.
                multiplePlaceTriggersVisibility = multiplePlaceTriggers ? 0 : 8;
                autoModeVisibility = autoModeEnabled ? 0 : 8;
                autoLoggingVisibility = autoLogging ? 0 : 8;
                // The mode supplies a color resource id, turned here into a color int through the
                // root's context.
                textColor = getRoot().getContext().getColor(textColorRes);
            } else {
                // These placeholders are never written to views, because every write that uses
                // them needs a 0xa bit.
                multiplePlaceTriggersVisibility = 0;
                textColor = 0;
                autoModeVisibility = 0;
                descriptionTextSizeRes = 0;
                modeIconRes = 0;
                autoModeEnabled = false;
                descriptionFontRes = 0;
                autoLoggingVisibility = 0;
                featureSectionText = null;
                heading = null;
                supportedFeaturesLabel = null;
                suspendTitle = null;
                description = null;
                defaultVehicleSuffix = null;
                featuresTitle = null;
                featuresHint = null;
            }
            // 0xe is mode, view model or full rebind. The toggle label and description depend both
            // on the mode and on whether the view model reports it active.
            if ((dirtyFlags & 0xeL) != 0L) {
                AppSetupState appSetupState;
                if (loggingMode != null) {
                    appSetupState = loggingMode.getAppSetupState();
                } else {
                    appSetupState = null;
                }
                boolean modeActive;
                // With no view model, the mode counts as inactive.
                if (viewModel != null) {
                    modeActive = viewModel.isModeActive();
                } else {
                    modeActive = false;
                }
                if ((dirtyFlags & 0xcL) != 0L) {
                    dirtyFlags |= modeActive ? 160L : 80L;
                }
                // The vehicle list is null when there is no mode or no setup state, and
                // bindVehicleDefaultStack then receives null.
                stateVehicles = appSetupState != null ? appSetupState.getStateVehicles() : null;
                if (loggingMode != null) {
                    toggleLabel = loggingMode.getToggleLabel(modeActive);
                    toggleDescription = loggingMode.buildDescription(modeActive, getRoot().getContext());
                } else {
                    toggleDescription = null;
                    toggleLabel = null;
                }
                if ((dirtyFlags & 0xcL) != 0L) {
                    // Only one toggle button is shown. modeActive true shows activeToggleButton
                    // and hides inactiveToggleButton, and false does the reverse.
                    activeButtonVisibility = modeActive ? 0 : 8;
                    inactiveButtonVisibility = modeActive ? 8 : 0;
                } else {
                    // These zeros are never applied, since the visibility writes below also
                    // require a 0xc bit.
                    activeButtonVisibility = 0;
                    inactiveButtonVisibility = 0;
                }
            } else {
                activeButtonVisibility = 0;
                inactiveButtonVisibility = 0;
                toggleDescription = null;
                stateVehicles = null;
                toggleLabel = null;
            }
            // These are read on any dirty bit. A LiveData change alone (flags 1) therefore still
            // passes the current key and stack types to the feature stacks.
            if (loggingMode != null) {
                featuresStackType = loggingMode.getFeaturesStackType();
                supportedFeaturesStackType = loggingMode.getSupportedFeaturesStackType();
                key = loggingMode.getKey();
            } else {
                featuresStackType = null;
                supportedFeaturesStackType = null;
                key = null;
            }
            androidx.lifecycle.LiveData featuresExpandedData;
            if (viewModel != null) {
                // The LiveData is fetched again on every pass, so a view model that returns a
                // different LiveData gets it registered in its place.
                featuresExpandedData = viewModel.getFeaturesExpanded();
            } else {
                featuresExpandedData = null;
            }
            // featuresExpandedData is handed over as local field 0, the id that onFieldChange routes to
            // onChangeModel. A null view model passes null here.
            updateLiveDataRegistration(0, featuresExpandedData);
            // featuresExpanded stays null when there is no LiveData or it holds no value yet, and
            // bindFeatureStack receives that null.
            featuresExpanded = featuresExpandedData != null ? (Boolean) featuresExpandedData.getValue() : defaultFeaturesExpanded;
        } else {
            // No bits are set, so every value here is a placeholder that no write below uses.
            descriptionTextSizeRes = 0;
            textColor = 0;
            autoModeEnabled = false;
            inactiveButtonVisibility = 0;
            autoLoggingVisibility = 0;
            autoModeVisibility = 0;
            modeIconRes = 0;
            descriptionFontRes = 0;
            featureSectionText = null;
            description = null;
            suspendTitle = null;
            heading = null;
            featuresHint = null;
            featuresTitle = null;
            supportedFeaturesLabel = null;
            defaultVehicleSuffix = null;
            key = null;
            supportedFeaturesStackType = null;
            featuresExpanded = null;
            featuresStackType = null;
            toggleLabel = null;
            toggleDescription = null;
            stateVehicles = null;
            activeButtonVisibility = 0;
        }
        // Mode-only views are written when bit 2 or bit 8 is set.
        if ((dirtyFlags & 0xaL) != 0L) {
            multiplePlaceTriggersLayout.setVisibility(multiplePlaceTriggersVisibility);
            multiplePlaceTriggersDivider.setVisibility(multiplePlaceTriggersVisibility);
            TextViewBindingAdapter.setText(supportedFeaturesLabelText, supportedFeaturesLabel);
            TextViewBindingAdapter.setText(featuresTitleText, featuresTitle);
            TextViewBindingAdapter.setText(featuresHintText, featuresHint);
            TextViewBindingAdapter.setText(featureSectionTextView, featureSectionText);
            ViewBindingAdapters.setTextColor(descriptionText, textColor);
            TextViewBindingAdapter.setText(descriptionText, description);
            ViewBindingAdapters.setFontRes(descriptionText, descriptionFontRes, getRoot().getContext());
            ViewBindingAdapters.setTextSizeRes(descriptionText, descriptionTextSizeRes, getRoot().getContext());
            ViewBindingAdapters.setImageResource(modeIconImage, modeIconRes);
            TextViewBindingAdapter.setText(headingText, heading);
            // setOnClick's third argument sets clickability. Both toggle buttons are therefore
            // clickable only while autoModeEnabled is true, though their listeners stay attached
            // either way.
            ViewBindingAdapter.setOnClick(inactiveToggleButton, onClickListener1, autoModeEnabled);
            ViewBindingAdapter.setOnClick(activeToggleButton, onClickListener2, autoModeEnabled);
            TextViewBindingAdapter.setText(suspendTitleText, suspendTitle);
            autoModeLayout.setVisibility(autoModeVisibility);
            TextViewBindingAdapter.setText(defaultVehicleSuffixText, defaultVehicleSuffix);
            autoLoggingIndicator.setVisibility(autoLoggingVisibility);
        }
        // This runs for any dirty bit, including a features-expanded change alone. Both stacks get
        // the same key, view model and expanded value and differ only by stack type.
        if ((0xfL & dirtyFlags) != 0L) {
            LoggingModeBindingAdapters.bindFeatureStack(supportedFeaturesStack, key, supportedFeaturesStackType, viewModel, featuresExpanded);
            LoggingModeBindingAdapters.bindFeatureStack(featuresStack, key, featuresStackType, viewModel, featuresExpanded);
        }
        if ((0xeL & dirtyFlags) != 0L) {
            // Both buttons get the same label; only the visibility set under 0xc tells them apart
            // on screen.
            TextViewBindingAdapter.setText(inactiveToggleButton, toggleLabel);
            TextViewBindingAdapter.setText(activeToggleButton, toggleLabel);
            TextViewBindingAdapter.setText(toggleDescriptionText, toggleDescription);
            LoggingModeBindingAdapters.bindVehicleDefaultStack(vehicleDefaultStack, stateVehicles, viewModel);
            // The whole mode is passed, not single values, so this stack rebinds whenever the mode
            // or the view model changes.
            LoggingModeBindingAdapters.bindTriggerSummaryStack(triggerSummaryStack, loggingMode, viewModel);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // This runs on bit 4 or bit 8. A mode change alone does not re-evaluate modeActive,
            // because only a 0xc bit lets it through.
            inactiveToggleButton.setVisibility(inactiveButtonVisibility);
            activeToggleButton.setVisibility(activeButtonVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before the constructor calls
            // invalidateAll.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing. Bit 8 alone is enough because every mask in
            // executeBindings (0xa, 0xc, 0xe, 0xf) includes it.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Ids 1 and 2 come from the two ItemClickAdapter instances built in the constructor. Both
        // lead to onToggleClick, and any other id does nothing.
        switch(sourceId) {
        case 1: {
            // The view model is read into a local once, so the null check and the call use the
            // same object; a null view model turns the click into a no-op.
            FragmentQuickSelectLoggingModeViewModel viewModel = this.viewModel;
            if ((viewModel)!= null) {
                viewModel.onToggleClick();
            }
            break;
        }
        case 2: {
            FragmentQuickSelectLoggingModeViewModel viewModel2 = this.viewModel;
            if ((viewModel2)!= null) {
                viewModel2.onToggleClick();
            }
            break;
        }
        }
    }
}
