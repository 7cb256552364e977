/*
 * Implements the search and filter binding with a nine-bit dirty-flag set and seven LiveData
 * registrations taken from FragmentTripLogsSearchFilterViewModel. Bits 0x1 to 0x40 are set by
 * onFieldChange through the onChange handlers when the LiveData at index 0 to 6 changes, 0x80 by
 * setFilterViewModel and 0x100 by invalidateAll. executeBindings takes and clears the flags under
 * a lock, re-reads and re-registers each LiveData whose mask is hit, then writes the values into
 * the labels, search field and apply button. The search field is two-way: searchTextListener
 * pushes typed text into getSearchTerm(), and a change there flows back through bit 0x20. The
 * single ItemClickAdapter on the apply button calls onApplyClick.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import adapters.ViewBindingAdapters;
import listeners.ItemClickAdapter;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsSearchFilterViewModel;

public class TripLogsSearchFilterBindingImpl extends TripLogsSearchFilterBinding implements ItemClickAdapter.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    /**
     * Built with source id 1 and attached to applyButton on the first pass; onItemClick ignores
     * the id, so each click goes to onApplyClick.
     */
    public final View.OnClickListener clearClickListener;

    // Writes the search field's text back into the view model (two-way binding)
    public InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String when the text watcher fires.
            String searchTermGetValue = TextViewBindingAdapter.getTextString(TripLogsSearchFilterBindingImpl.this.searchInput);
            FragmentTripLogsSearchFilterViewModel filterViewModel = TripLogsSearchFilterBindingImpl.this.filterViewModel;
            // If either the view model or its searchTerm LiveData is null, the typed text is
            // dropped and nothing is written.
            if (filterViewModel != null) {
                MutableLiveData searchTerm = filterViewModel.getSearchTerm();
                if (searchTerm != null) {
                    // setValue makes the LiveData notify, which reaches onChangeSearchTerm and
                    // sets 0x20, so executeBindings writes the same text back into searchInput.
                    // setValue must run on the main thread, which the text watcher does.
                    searchTerm.setValue(searchTermGetValue);
                }
            }
        }
    };

    /**
     * Taken from slot 0 of the bindings array; it is not passed to the superclass, which keeps no
     * root field.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Replaced with 256 by invalidateAll() before the constructor returns.
     */
    public long dirtyFlags = -1L;

    static {
        includes = null;
        // Views with no binding expression are found by id into slots 8 to 16 of the 17-slot array
        // from mapBindings; slots 0 to 7 come from binding tags.
        viewIdMap = new SparseIntArray();
        TripLogsSearchFilterBindingImpl.viewIdMap.put(R.id.headerLayout, 8);
        TripLogsSearchFilterBindingImpl.viewIdMap.put(R.id.filterLayout, 9);
        TripLogsSearchFilterBindingImpl.viewIdMap.put(R.id.sortLabel, 10);
        TripLogsSearchFilterBindingImpl.viewIdMap.put(R.id.clearLabel, 11);
        TripLogsSearchFilterBindingImpl.viewIdMap.put(R.id.leftVerticalGuideline, 12);
        TripLogsSearchFilterBindingImpl.viewIdMap.put(R.id.centerVerticalGuideline, 13);
        TripLogsSearchFilterBindingImpl.viewIdMap.put(R.id.summaryLabel, 14);
        TripLogsSearchFilterBindingImpl.viewIdMap.put(R.id.resultsLabel, 15);
        TripLogsSearchFilterBindingImpl.viewIdMap.put(R.id.searchLayout, 16);
    }

    public TripLogsSearchFilterBindingImpl(DataBindingComponent ignoredComponent, View ignoredRoot) {
        this(ignoredComponent, ignoredRoot, mapBindings(ignoredComponent, ignoredRoot, 17, includes, viewIdMap));
    }

    @Override
    public boolean onFieldChange(int ignoredLocalFieldId, Object ignoredObj,
            int ignoredFieldId) {
        // Each case must set the bit that executeBindings() uses for the same updateLiveDataRegistration index. For example, field 1 goes
        // to onChangeTypeLabel, which sets 0x2, and 0x2 drives emptyText.
        switch (ignoredLocalFieldId) {
        // Index 0 is the category text LiveData; its handler sets 0x1, which drives categoryLabel.
        case 0: {
            return onChangeStartDate((androidx.lifecycle.LiveData) ignoredObj, ignoredFieldId);
        }
        case 1: {
            return onChangeTypeLabel((androidx.lifecycle.LiveData) ignoredObj, ignoredFieldId);
        }
        // Index 2 is the date-from text; 0x4 drives dateFromLabel.
        case 2: {
            return onChangeDepartureText((androidx.lifecycle.LiveData) ignoredObj, ignoredFieldId);
        }
        // Index 3 is the amount text; 0x8 drives amountLabel.
        case 3: {
            return onChangeEndDate((androidx.lifecycle.LiveData) ignoredObj, ignoredFieldId);
        }
        // Index 4 is the apply button text; 0x10 drives applyButton's text.
        case 4: {
            return onChangeSummary((androidx.lifecycle.LiveData) ignoredObj, ignoredFieldId);
        }
        // Index 5 is the search term MutableLiveData; 0x20 drives searchInput.
        case 5: {
            return onChangeSearchTerm((MutableLiveData) ignoredObj, ignoredFieldId);
        }
        // Index 6 is the summary text; 0x40 drives summaryLabel.
        case 6: {
            return onChangeResultCount((androidx.lifecycle.LiveData) ignoredObj, ignoredFieldId);
        }
        }
        // Returning false for any other index makes the base class skip the rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted; any other id returns false.
        if (8 == variableId) {
            setFilterViewModel((FragmentTripLogsSearchFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFilterViewModel(FragmentTripLogsSearchFilterViewModel filterViewModel) {
        this.filterViewModel = filterViewModel;
        synchronized(this) {
            // Bit 0x80 lies in all seven masks in executeBindings(), so a new view model refreshes every bound
            // label and the search text.
            dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Each onChange handler below follows the same rule: only field id 0, the LiveData's own value
     * change, sets its bit and returns true, which makes the base class schedule a rebind. Any
     * other field id returns false and sets nothing.
     */
    public final boolean onChangeDepartureText(androidx.lifecycle.LiveData departureText,
            int ignoredFieldId) {
        if (ignoredFieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x4;
        }
        return true;
    }

    public final boolean onChangeStartDate(androidx.lifecycle.LiveData startDate,
            int ignoredFieldId) {
        if (ignoredFieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        return true;
    }

    public final boolean onChangeResultCount(
            androidx.lifecycle.LiveData resultCount,
            int ignoredFieldId) {
        if (ignoredFieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x40;
        }
        return true;
    }

    public final boolean onChangeSummary(androidx.lifecycle.LiveData summary,
            int ignoredFieldId) {
        if (ignoredFieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x10;
        }
        return true;
    }

    public final boolean onChangeSearchTerm(MutableLiveData searchTerm, int ignoredFieldId) {
        if (ignoredFieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x20;
        }
        return true;
    }

    public final boolean onChangeEndDate(androidx.lifecycle.LiveData endDate,
            int ignoredFieldId) {
        if (ignoredFieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x8;
        }
        return true;
    }

    public final boolean onChangeTypeLabel(androidx.lifecycle.LiveData typeLabel,
            int ignoredFieldId) {
        if (ignoredFieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        return true;
    }

    @Override
    public final void onItemClick(int ignoredSourceId, View ignoredCallbackArg_0) {
        // No source-id check is needed because this class creates only one ItemClickAdapter. With
        // no view model set, a click does nothing.
        FragmentTripLogsSearchFilterViewModel filterViewModel = this.filterViewModel;
        if (filterViewModel != null) {
            filterViewModel.onApplyClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SpannableStringBuilder categoryTextValue = null;
        SpannableStringBuilder amountTextValue = null;
        SpannableStringBuilder emptyTextValue = null;
        SpannableStringBuilder dateFromTextValue = null;
        SpannableStringBuilder summaryTextValue = null;
        String applyButtonTextValue = null;
        androidx.lifecycle.LiveData amountTextData = null;
        String searchTermValue = null;
        androidx.lifecycle.LiveData summaryTextData = null;
        androidx.lifecycle.LiveData applyButtonTextData = null;
        androidx.lifecycle.LiveData emptyTextData = null;
        androidx.lifecycle.LiveData categoryTextData = null;
        androidx.lifecycle.LiveData dateFromTextData = null;
        MutableLiveData searchTermData = null;
        FragmentTripLogsSearchFilterViewModel filterViewModel = this.filterViewModel;
        // Each mask is its own LiveData bit plus 0x80 and 0x100, so a new view model or
        // invalidateAll refreshes every binding, while a single LiveData change refreshes just
        // one. For example, flags 0x10 from onChangeSummary give 0x10 & 0x190 = 0x10 for
        // dirtyFlagsBinding4 and 0 for the other six, so only the apply button text is re-read.
        int dirtyFlagsBinding = (int) ((dirtyFlags & 0x1FF) != 0 ? dirtyFlags & 0x181 : 0);
        int dirtyFlagsBinding1 = (int) ((dirtyFlags & 0x1FF) != 0 ? dirtyFlags & 0x182 : 0);
        int dirtyFlagsBinding2 = (int) ((dirtyFlags & 0x1FF) != 0 ? dirtyFlags & 0x184 : 0);
        int dirtyFlagsBinding3 = (int) ((dirtyFlags & 0x1FF) != 0 ? dirtyFlags & 0x188 : 0);
        int dirtyFlagsBinding4 = (int) ((dirtyFlags & 0x1FF) != 0 ? dirtyFlags & 0x190 : 0);
        int dirtyFlagsBinding5 = (int) ((dirtyFlags & 0x1FF) != 0 ? dirtyFlags & 0x1A0 : 0);
        int dirtyFlagsBinding6 = (int) ((dirtyFlags & 0x1FF) != 0 ? dirtyFlags & 0x1C0 : 0);

        if (dirtyFlagsBinding != 0) {
            if (filterViewModel != null) {
                categoryTextData = filterViewModel.getCategoryText();
            }
            // The index passed here is the one onFieldChange switches on. Index 0 there leads to bit 0x1,
            // which this block reads, so keep the two in step.
            updateLiveDataRegistration(0, categoryTextData);
            if (categoryTextData != null) {
                // The value is cast to SpannableStringBuilder, so this LiveData and the other
                // spannable ones must hold that type or null.
                categoryTextValue = (SpannableStringBuilder) categoryTextData.getValue();
            }
        }

        if (dirtyFlagsBinding1 != 0) {
            if (filterViewModel != null) {
                emptyTextData = filterViewModel.getEmptyText();
            }
            updateLiveDataRegistration(1, emptyTextData);
            if (emptyTextData != null) {
                emptyTextValue = (SpannableStringBuilder) emptyTextData.getValue();
            }
        }

        if (dirtyFlagsBinding2 != 0) {
            if (filterViewModel != null) {
                dateFromTextData = filterViewModel.getDateFromText();
            }
            updateLiveDataRegistration(2, dateFromTextData);
            if (dateFromTextData != null) {
                dateFromTextValue = (SpannableStringBuilder) dateFromTextData.getValue();
            }
        }

        if (dirtyFlagsBinding3 != 0) {
            if (filterViewModel != null) {
                amountTextData = filterViewModel.getAmountText();
            }
            updateLiveDataRegistration(3, amountTextData);
            if (amountTextData != null) {
                amountTextValue = (SpannableStringBuilder) amountTextData.getValue();
            }
        }

        if (dirtyFlagsBinding4 != 0) {
            if (filterViewModel != null) {
                applyButtonTextData = filterViewModel.getApplyButtonText();
            }
            updateLiveDataRegistration(4, applyButtonTextData);
            if (applyButtonTextData != null) {
                // This value and the search term are cast to String, unlike the spannable label
                // values.
                applyButtonTextValue = (String) applyButtonTextData.getValue();
            }
        }

        if (dirtyFlagsBinding5 != 0) {
            if (filterViewModel != null) {
                searchTermData = filterViewModel.getSearchTerm();
            }
            updateLiveDataRegistration(5, searchTermData);
            if (searchTermData != null) {
                searchTermValue = (String) searchTermData.getValue();
            }
        }

        if (dirtyFlagsBinding6 != 0) {
            if (filterViewModel != null) {
                summaryTextData = filterViewModel.getSummaryText();
            }
            updateLiveDataRegistration(6, summaryTextData);
            if (summaryTextData != null) {
                summaryTextValue = (SpannableStringBuilder) summaryTextData.getValue();
            }
        }

        // View writes come after every read, and each one runs only when the same mask that
        // triggered its read is hit, so a null value for a refreshed binding clears the view.
        if ((dirtyFlagsBinding2) != 0) {
            ViewBindingAdapters.setSpannableText(this.dateFromLabel, dateFromTextValue);
        }

        if ((dirtyFlagsBinding3) != 0) {
            ViewBindingAdapters.setSpannableText(this.amountLabel, amountTextValue);
        }

        if ((dirtyFlagsBinding) != 0) {
            ViewBindingAdapters.setSpannableText(this.categoryLabel, categoryTextValue);
        }

        if ((dirtyFlagsBinding5) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so echoing
            // back what searchTextListener just stored does not rewrite the field.
            TextViewBindingAdapter.setText(this.searchInput, searchTermValue);
        }

        // Bit 0x100 comes only from invalidateAll(), so the text listener and the apply click listener are
        // attached once. They are not re-attached when the view model changes.
        if ((dirtyFlags & 0x100) != 0) {
            // Only the after-change hook is given, so the inverse listener runs after each edit to
            // the search field.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.searchTextListener);
            this.applyButton.setOnClickListener(this.clearClickListener);
        }

        if ((dirtyFlagsBinding6) != 0) {
            ViewBindingAdapters.setSpannableText(this.summaryLabel, summaryTextValue);
        }

        if ((dirtyFlagsBinding4) != 0) {
            TextViewBindingAdapter.setText(this.applyButton, applyButtonTextValue);
        }

        if ((dirtyFlagsBinding1) != 0) {
            ViewBindingAdapters.setSpannableText(this.emptyText, emptyTextValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 256;
        }
        requestRebind();
    }

    public TripLogsSearchFilterBindingImpl(DataBindingComponent ignoredComponent,
            View ignoredRoot, Object[] ignoredBindings) {
        // Field count 7 matches registration indices 0 to 6 used in executeBindings. Each array
        // slot is cast to the type at its position in the superclass constructor.
        super(ignoredComponent, ignoredRoot, 7, (LinearLayout) ignoredBindings[12], (TextView) ignoredBindings[13], (TextView) ignoredBindings[3], (TextView) ignoredBindings[8], (TextView) ignoredBindings[1], (TextView) ignoredBindings[15], (TextView) ignoredBindings[5], (LinearLayout) ignoredBindings[9], (TextInputLayout) ignoredBindings[16], (TextInputEditTextValidated) ignoredBindings[6], (TextView) ignoredBindings[14], (TextView) ignoredBindings[4], (ExtendedFloatingActionButton) ignoredBindings[7], (TextView) ignoredBindings[11], (LinearLayout) ignoredBindings[10], (TextView) ignoredBindings[2]);
        // Tags are cleared on the views found through binding tags (slots 0 to 7); the id-mapped
        // views keep theirs.
        this.dateFromLabel.setTag(null);
        this.amountLabel.setTag(null);
        this.categoryLabel.setTag(null);
        this.searchInput.setTag(null);
        this.rootLayout = (ConstraintLayout) ignoredBindings[0];
        this.rootLayout.setTag(null);
        this.summaryLabel.setTag(null);
        this.applyButton.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(ignoredRoot);
        // Created before invalidateAll so the listener exists when the first pass attaches it to
        // applyButton.
        clearClickListener = new ItemClickAdapter(this, 1);
        invalidateAll();
    }
}
