package app.picker;

import android.widget.DatePicker;
import android.widget.TimePicker;

/**
 * Consumer-friendly callback for date/time picker results.
 *
 * <p>Empty implementations of every callback are available in {@link DefaultImpls}.</p>
 */
public interface PickerListener {

    /** Called with the date chosen in the date dialog. */
    default void onDateSet(int year, int month, int dayOfMonth) {
    }

    /** Called with the time chosen in the time dialog. */
    default void onTimeSet(int hour, int minute) {
    }

    /**
     * Called with the time picker view and the chosen time.
     *
     * @param hour chosen hour.
     * @param minute chosen minute.
     */
    default void onTimeChanged(TimePicker view, int hour, int minute) {
    }

    /**
     * Called with the date picker view and the chosen date.
     *
     * @param year chosen year.
     * @param monthOfYear chosen month (0-based).
     * @param dayOfMonth chosen day of month.
     */
    default void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    }

    /**
     * Called after a time is picked, with the stored date and the picked time.
     *
     * @param year selected year.
     * @param monthOfYear selected month (0-based).
     * @param dayOfMonth selected day of month.
     * @param hour selected hour.
     * @param minute selected minute.
     */
    default void onDateTimeSet(int year, int monthOfYear, int dayOfMonth, int hour, int minute) {
    }

    /** Called when the picker flow is cancelled/dismissed. */
    default void onPickerCancelled() {
    }

    /**
     * Called with the selected combined date/time value.
     *
     * @param timeMillis epoch time in milliseconds.
     */
    default void onTimeMillisChanged(long timeMillis) {
    }

    /**
     * Empty implementations of the callbacks above.
     */
    abstract class DefaultImpls {

        /**
         * Each helper takes the listener as its first argument and does nothing. An implementation
         * can delegate any callback it does not need to these helpers.
         */
        public static void onDateTimeSet(PickerListener listener, int year, int monthOfYear, int dayOfMonth,
                                         int hour, int minute) {
        }

        /**
         * The millis come from the picker's Calendar. The seconds and milliseconds are never
         * changed by a pick, so they keep whatever that Calendar already held.
         */
        public static void onTimeMillisChanged(PickerListener listener, long timeMillis) {
        }

        public static void onPickerCancelled(PickerListener listener) {
        }

        /**
         * Month is 0-based, as delivered from the date dialog, so January is 0.
         */
        public static void onDateSet(PickerListener listener, int year, int month, int dayOfMonth) {
        }

        public static void onDateChanged(PickerListener listener, DatePicker view, int year, int monthOfYear,
                                         int dayOfMonth) {
        }

        /**
         * Hour is the 24-hour value, 0 to 23, even when the dialog shows 12-hour time.
         */
        public static void onTimeSet(PickerListener listener, int hour, int minute) {
        }

        public static void onTimeChanged(PickerListener listener, TimePicker view, int hour, int minute) {
        }
    }
}
