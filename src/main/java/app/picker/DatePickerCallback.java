package app.picker;

import android.widget.DatePicker;

/**
 * Callback contract required internally by {@link DateSelectDialog}.
 */
public interface DatePickerCallback {

    /**
     * Called when the user picks a calendar date.
     *
     * @param datePicker source picker view.
     * @param year selected year.
     * @param monthOfYear selected month (0-based).
     * @param dayOfMonth selected day of month.
     */
    void onDatePicked(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth);

    /** Called when date picking flow is cancelled. */
    void onDatePickerCancelled();
}
