package app.picker;

import android.widget.TimePicker;

/**
 * Callback contract required internally by {@link TimeSelectDialog}.
 */
public interface TimePickerCallback {

    /**
     * Called when the user confirms a time selection.
     *
     * @param timePicker source picker view.
     * @param hourOfDay selected hour (24-hour format).
     * @param minute selected minute.
     */
    void onTimePicked(TimePicker timePicker, int hourOfDay, int minute);
}
