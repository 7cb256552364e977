/*
 * Abstract data binding for a trip-log search and filter panel: final references to its labels,
 * layouts, search field and apply button, plus a FragmentTripLogsSearchFilterViewModel assigned by
 * a subclass. TripLogsSearchFilterBindingImpl fills several labels from the view model's LiveData
 * and writes the search text back into it. The getters at the end return some of the same views
 * under other names for callers that read them.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsSearchFilterViewModel;

public abstract class TripLogsSearchFilterBinding extends ViewDataBinding {
    public final TextView amountLabel;

    public final TextView categoryLabel;

    public final TextView clearLabel;

    public final ExtendedFloatingActionButton applyButton;

    public final TextView dateFromLabel;

    public final LinearLayout filterLayout;

    public final TextView dateToLabel;

    public final TextView emptyText;

    public final LinearLayout headerLayout;

    public final TextView resultsLabel;

    public final TextInputEditTextValidated searchInput;

    public final LinearLayout footerLayout;

    public final TextInputLayout searchLayout;

    public final TextView summaryLabel;

    public final TextView sortLabel;

    public final TextView typeLabel;

    /**
     * Null until setFilterViewModel in the implementation stores a value; the implementation's
     * bindings then yield null text, and its click and text listeners skip the view model.
     */
    public FragmentTripLogsSearchFilterViewModel filterViewModel;

    /**
     * Views are passed positionally; the order here differs from the field declaration order, and
     * many parameters share the TextView type, so a swap compiles but binds the wrong view.
     */
    public TripLogsSearchFilterBinding(Object ignoredComponent, View root, int ignoredFieldCount, LinearLayout headerLayout, TextView sortLabel, TextView dateFromLabel, TextView dateToLabel, TextView amountLabel, TextView typeLabel, TextView categoryLabel, LinearLayout filterLayout, TextInputLayout searchLayout, TextInputEditTextValidated searchInput, TextView resultsLabel, TextView summaryLabel, ExtendedFloatingActionButton applyButton, TextView clearLabel, LinearLayout footerLayout, TextView emptyText) {
        super(ignoredComponent, root, ignoredFieldCount);
        this.headerLayout = headerLayout;
        this.sortLabel = sortLabel;
        this.dateFromLabel = dateFromLabel;
        this.dateToLabel = dateToLabel;
        this.amountLabel = amountLabel;
        this.typeLabel = typeLabel;
        this.categoryLabel = categoryLabel;
        this.filterLayout = filterLayout;
        this.searchLayout = searchLayout;
        this.searchInput = searchInput;
        this.resultsLabel = resultsLabel;
        this.summaryLabel = summaryLabel;
        this.applyButton = applyButton;
        this.clearLabel = clearLabel;
        this.footerLayout = footerLayout;
        this.emptyText = emptyText;
    }

    public abstract void setFilterViewModel(FragmentTripLogsSearchFilterViewModel filterViewModel);

    // The search input and the filter values under the names the fragment reads.
    public TextInputEditTextValidated getLayoutSearchTextEditText() {
        return searchInput;
    }

    /**
     * Returns amountLabel, which the implementation fills from the view model's getAmountText().
     */
    public TextView getPlaceValue() {
        return amountLabel;
    }

    /**
     * Returns categoryLabel, which the implementation fills from getCategoryText().
     */
    public TextView getTripTypeValue() {
        return categoryLabel;
    }

    /**
     * Returns summaryLabel, which the implementation fills from getSummaryText().
     */
    public TextView getConfirmedValue() {
        return summaryLabel;
    }

    /**
     * Returns emptyText, which the implementation fills from getEmptyText().
     */
    public TextView getFuelMaintenanceValue() {
        return emptyText;
    }
}
