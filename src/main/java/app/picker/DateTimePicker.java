/*
 * Shows Android date and time dialogs for one activity and turns their results into calls on one
 * PickerListener. A show method records the mode, style and options in fields, builds a dialog
 * around the shared calendar and shows it. The dialog calls back into onDatePicked or
 * onTimePicked, which write the pick into the calendar and forward it. In date-and-time mode,
 * onDatePicked then opens the time dialog itself, so the time dialog reads the stored style,
 * 24-hour flag, cancelable flag and theme. The activity and the listener are both held weakly, so
 * a collected activity shows nothing and a collected listener gets no calls.
 */
package app.picker;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.TimeZone;

import kotlin.NoWhenBranchMatchedException;

import za.co.brivevo.librarydialogs.LibraryDialogsConstants.EnumDatePickerStyle;
import za.co.brivevo.librarydialogs.LibraryDialogsConstants.EnumDateTimePickerStyle;
import za.co.brivevo.librarydialogs.LibraryDialogsConstants.EnumTimePickerStyle;

/**
 * Coordinates date and/or time picker presentation and callback delivery.
 *
 * <p><b>Responsibilities:</b></p>
 * <ul>
 *     <li>Owns internal state for the currently selected date/time.</li>
 *     <li>Builds style-specific date and time dialogs for calendar, spinner, clock, and Material variants.</li>
 *     <li>Forwards selections to one consumer by normalizing all picker events into {@link PickerListener}.</li>
 * </ul>
 */
public final class DateTimePicker implements DatePickerCallback, TimePickerCallback {

    /**
     * Tag for the Log.i trace written while a date pick is handled.
     */
    public final String logTag = "DTPickerDebug";
    /**
     * Held weakly so the picker does not keep the activity alive; once it is collected, the show
     * methods update state but show no dialog.
     */
    public WeakReference<Activity> activityRef;

    // BEGIN -- internal variables
    public EnumDateTimePickerStyle dateTimeStyle = EnumDateTimePickerStyle.DateAndTime;
    /**
     * One calendar for the whole flow: dialogs start from its value, and each pick is written into
     * it before onDateTimeSet and onTimeMillisChanged read it back.
     */
    public Calendar calendar;
    public boolean is24HourView;
    /**
     * Passed into each date dialog and reused when onDatePicked chains to the time dialog.
     */
    public boolean cancelable;
    /**
     * Weak, so the caller must keep its own strong reference to the listener; otherwise callbacks
     * stop and a date-and-time flow never reaches its time dialog.
     */
    public WeakReference<PickerListener> listener;
    /**
     * Stored so the time dialog opened after a date pick uses the style given to
     * showDateTimePicker; showDatePicker does not change it.
     */
    public EnumTimePickerStyle timeStyle = EnumTimePickerStyle.Clock;
    /**
     * Read only by createClockDialog; the time spinner uses its own style resource.
     */
    public int theme;
    // END -- internal variables

    public DateTimePicker(Activity callingActivity) {
        // Starts at the current moment in the default time zone, so the first dialog opens on now.
        calendar = Calendar.getInstance(TimeZone.getDefault());
        activityRef = new WeakReference<>(callingActivity);
    }

    // region Public Methods

    // Bits of defaultsMask mark the arguments that are replaced by 0.
    public static void showDateTimePickerWithDefaults(DateTimePicker picker,
                                                      EnumDatePickerStyle theDatePickerStyle,
                                                      Long minDate,
                                                      Long maxDate,
                                                      String title,
                                                      String subtitle,
                                                      EnumTimePickerStyle theTimePickerStyle,
                                                      boolean is24HourView,
                                                      int theme,
                                                      PickerListener theListener,
                                                      boolean cancelable,
                                                      int materialTheme,
                                                      int defaultsMask,
                                                      Object unused) {
        // Bit 0x80 of defaultsMask zeroes theme and bit 0x400 zeroes materialTheme; for example a
        // mask of 0x480 passes 0 for both, while 0 passes both through.
        picker.showDateTimePicker(theDatePickerStyle, minDate, maxDate, title, subtitle, theTimePickerStyle,
                        is24HourView, (defaultsMask & 0x80) != 0 ? 0 : theme, theListener, cancelable,
                        (defaultsMask & 0x400) != 0 ? 0 : materialTheme);
    }

    public void showDateTimePicker(EnumDatePickerStyle theDatePickerStyle,
                                   Long minDate,
                                   Long maxDate,
                                   String title,
                                   String subtitle,
                                   EnumTimePickerStyle theTimePickerStyle,
                                   boolean is24HourView,
                                   int theme,
                                   PickerListener theListener,
                                   boolean cancelable,
                                   int materialTheme) {

        // Read by onDatePicked, which opens the time dialog only in this mode.
        dateTimeStyle = EnumDateTimePickerStyle.DateAndTime;

        listener = new WeakReference<>(theListener);
        this.cancelable = cancelable;
        // These are stored before any dialog exists because the time dialog is built later, from
        // onDatePicked.
        timeStyle = theTimePickerStyle;
        this.is24HourView = is24HourView;
        this.theme = theme;

        // When the activity is gone nothing is shown, yet the fields above have already been
        // overwritten.
        Activity context = activityRef.get();
        // safecall let
        if (context != null) {
            Dialog dialog = null;
            switch (theDatePickerStyle) {
                case Calendar:
                    dialog = createCalendarDialog(context, minDate, maxDate, title, subtitle);
                    break;

                case MaterialDesign:
                    dialog = createMaterialDialog(context, materialTheme, minDate, maxDate, title, subtitle);
                    break;

                case Spinner:
                    dialog = createSpinnerDialog(context, minDate, maxDate, title, subtitle);
                    break;

                default:
                    // Any date style other than the three handled cases throws here before a
                    // dialog is shown.
                    throw new NoWhenBranchMatchedException();
            }

            // Applied after building because the builders return a plain Dialog; the same flag
            // controls back-key and outside-touch dismissal.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.show();
        }
    }

    // Bit 0x80 of defaultsMask replaces materialTheme by 0.
    public static void showDatePickerWithDefaults(DateTimePicker picker,
                                                  EnumDatePickerStyle theDatePickerStyle,
                                                  Long minDate,
                                                  Long maxDate,
                                                  String title,
                                                  String subtitle,
                                                  PickerListener theListener,
                                                  boolean cancelable,
                                                  int materialTheme,
                                                  int defaultsMask,
                                                  Object unused) {
        // Here bit 0x80 of defaultsMask zeroes materialTheme, the only argument this form can
        // default.
        picker.showDatePicker(theDatePickerStyle, minDate, maxDate, title, subtitle, theListener, cancelable,
                        (defaultsMask & 0x80) != 0 ? 0 : materialTheme);
    }

    // The form the screens call: the default material theme
    public void showDatePicker(EnumDatePickerStyle datePickerStyle, Long minDate, Long maxDate, String title, String subtitle, PickerListener theListener, boolean cancelable) {
        // Passes 0 as materialTheme; it only matters when the style is MaterialDesign.
        showDatePicker(datePickerStyle, minDate, maxDate, title, subtitle, theListener, cancelable, 0);
    }

    public void showDatePicker(EnumDatePickerStyle datePickerStyle,
                               Long minDate,
                               Long maxDate,
                               String title,
                               String subtitle,
                               PickerListener theListener,
                               boolean cancelable,
                               int materialTheme) {
        // Any mode other than DateAndTime makes onDatePicked report millis instead of opening a
        // time dialog.
        dateTimeStyle = EnumDateTimePickerStyle.DateOnly;

        this.listener = new WeakReference<>(theListener);
        this.cancelable = cancelable;

        Activity context = activityRef.get();
        // safecall let
        if (context != null) {
            Dialog dialog = null;
            switch (datePickerStyle) {
                case Calendar:
                    dialog = this.createCalendarDialog(context, minDate, maxDate, title, subtitle);
                    break;

                case MaterialDesign:
                    dialog = this.createMaterialDialog(context, materialTheme, minDate, maxDate, title, subtitle);
                    break;

                case Spinner:
                    dialog = this.createSpinnerDialog(context, minDate, maxDate, title, subtitle);
                    break;

                default:
                    throw new NoWhenBranchMatchedException();
            }

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.show();
        }
    }

    /**
     * Used both directly for time-only picking and by onDatePicked to continue a date-and-time
     * flow.
     */
    public void showTimePicker(
            EnumTimePickerStyle theTimePickerStyle,
            boolean is24HourView,
            PickerListener theListener, boolean cancelable) {

        // This also replaces DateAndTime after a chained date pick, so a later date pick without a
        // new showDateTimePicker call follows the date-only path.
        dateTimeStyle = EnumDateTimePickerStyle.TimeOnly;
        listener = new WeakReference<>(theListener);
        this.cancelable = cancelable;
        this.is24HourView = is24HourView;
        timeStyle = theTimePickerStyle;

        Activity context = activityRef.get();
        // safecall let
        if (context != null) {
            Dialog dialog = null;
            // Switches on the field just assigned; Clock uses the stored theme, Spinner a fixed
            // style.
            switch (this.timeStyle) {
                case Clock:
                    dialog = createClockDialog(context);
                    break;
                case Spinner:
                    dialog = createTimeSpinnerDialog(context);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.show();
        }
    }

    @Override
    public void onTimePicked(TimePicker timePicker, int hourOfDay, int minute) {
        // The calendar is updated first so the later callbacks can read the combined date and time
        // from it.
        this.setTimeOfDay(hourOfDay, minute);
        // Four callbacks run in this order, each fetching the listener again, so a listener
        // collected partway through misses only the later ones.
        if (listener != null) {
            // safecall let
            var theListener = listener.get();
            if (theListener != null) {
                theListener.onTimeSet(hourOfDay, minute);
            }
        }

        if (listener != null) {
            // safecall let
            var theListener = listener.get();
            if (theListener != null) {
                theListener.onTimeChanged(timePicker, hourOfDay, minute);
            }
        }

        if (listener != null) {
            // safecall let
            var theListener = listener.get();
            if (theListener != null) {
                // The date comes from the calendar, not the time picker: after a chained date pick
                // it is that date, in time-only mode whatever the calendar held, such as the
                // creation date or one given to setSelectedDate.
                theListener.onDateTimeSet(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH),
                        hourOfDay,
                        minute);
            }
        }

        if (listener != null) {
            // safecall let
            var theListener = listener.get();
            if (theListener != null) {
                // Seconds and milliseconds are never set by the pickers, so this value keeps those
                // fields from the calendar's earlier state.
                theListener.onTimeMillisChanged(calendar.getTimeInMillis());
            }
        }
    }

    @Override
    public void onDatePickerCancelled() {
        // Only the date side has a cancel callback; TimePickerCallback has none to forward.
        if (listener != null) {
            // safecall let
            var theListener = listener.get();
            if (theListener != null) {
                theListener.onPickerCancelled();
            }
        }
    }

    @Override
    public void onDatePicked(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Logs the month as received, which is 0-based, so March appears as 2.
        Log.i(logTag, "year: " + year + " month: " + monthOfYear + " dayOfMonth: " + dayOfMonth);

        // Stored before forwarding so the date survives into the time step and into onDateTimeSet.
        this.setDate(year, monthOfYear, dayOfMonth);

        if (listener != null) {
            // safecall let
            var theListener = listener.get();
            if (theListener != null) {
                theListener.onDateSet(year, monthOfYear, dayOfMonth);
            }
        }

        if (listener != null) {
            // safecall let
            var theListener = listener.get();
            if (theListener != null) {
                theListener.onDateChanged(datePicker, year, monthOfYear, dayOfMonth);
            }
        }

        if (dateTimeStyle == EnumDateTimePickerStyle.DateAndTime) {
            Log.i(logTag, "Style date and time");
            // These branches only log; the calls below decide what happens.
            if (listener == null || listener.get() == null) {
                Log.i(logTag, "listener NULL");
            } else {
                Log.i(logTag, "listener not null, calling showTimePicker after let?");
            }

            if (listener != null) {
                // safecall let
                var theListener = listener.get();
                if (theListener != null) {
                    // Hands the same listener object back in, wrapped in a new weak reference, and
                    // reuses the stored options so the time dialog matches the first call.
                    showTimePicker(timeStyle, is24HourView, theListener, cancelable);
                }
            }
        } else {
            Log.i(logTag, "Style date only");
            if (listener == null || listener.get() == null) {
                Log.i(logTag, "listener NULL");
            } else {
                Log.i(logTag, "listener not null, calling onLibraryDialogsDateTimePickerDateAndTimeSet");
            }

            if (listener != null) {
                var theListener = listener.get();
                if (theListener != null) {
                    // Date-only flows end here; hour and minute in the millis are whatever the
                    // calendar already held, for example the creation time.
                    theListener.onTimeMillisChanged(calendar.getTimeInMillis());
                }
            }
        }
    }

    // endregion

    // region Dialog builders and calendar helpers

    public Dialog createCalendarDialog(Activity context,
                                       Long minDate,
                                       Long maxDate,
                                       String title,
                                       String subtitle) {
        // The picker itself is the callback, so results come back through onDatePicked and
        // onDatePickerCancelled.
        var localDialog = new DatePickerDialog(
                context,
                this,
                calendar,
                this.cancelable,
                title,
                subtitle);

        // Bounds are epoch milliseconds on the underlying DatePicker; null leaves that side
        // unbounded, and both are applied after construction.
        if (minDate != null) {
            localDialog.getDatePicker().setMinDate(minDate);
        }
        if (maxDate != null) {
            localDialog.getDatePicker().setMaxDate(maxDate);
        }

        return localDialog;
    }

    public Dialog createMaterialDialog(Activity context,
                                       int materialTheme,
                                       Long minDate,
                                       Long maxDate,
                                       String title,
                                       String subtitle) {
        // Same as the calendar dialog except the caller's materialTheme is passed to the dialog.
        var localDialog = new DatePickerDialog(
                context,
                materialTheme,
                this,
                calendar,
                this.cancelable,
                title,
                subtitle);

        if (minDate != null) {
            localDialog.getDatePicker().setMinDate(minDate);
        }
        if (maxDate != null) {
            localDialog.getDatePicker().setMaxDate(maxDate);
        }

        return localDialog;
    }

    public Dialog createSpinnerDialog(Activity context,
                                      Long minDate,
                                      Long maxDate,
                                      String title,
                                      String subtitle) {
        // Uses a fixed spinner style and passes the year, 0-based month and day as numbers instead
        // of the calendar.
        var localDialog = new DatePickerDialog(
                context,
                za.co.elrebex.triplogbookandroid.R.style.DatePickerDialogTheme,
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                this.cancelable,
                title,
                subtitle);

        if (minDate != null) {
            localDialog.getDatePicker().setMinDate(minDate);
        }
        if (maxDate != null) {
            localDialog.getDatePicker().setMaxDate(maxDate);
        }

        return localDialog;
    }

    public Dialog createClockDialog(Activity context) {
        // HOUR_OF_DAY is always 0 to 23; the is24HourView flag only changes how the dialog
        // displays it.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        var localDialog = new TimePickerDialog(
                context,
                this.theme,
                this,
                hour,
                minute,
                is24HourView);

        return localDialog;
    }

    public Dialog createTimeSpinnerDialog(Activity context) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // The stored theme is not used here; the spinner look comes from the fixed
        // TimePickerDialogTheme style.
        var localDialog = new TimePickerDialog(
                context,
                za.co.elrebex.triplogbookandroid.R.style.TimePickerDialogTheme,
                this,
                hour,
                minute,
                is24HourView);

        return localDialog;
    }

    /**
     * Changes only hour and minute, leaving the date, seconds and milliseconds as they were.
     */
    public void setTimeOfDay(int hourOfDay, int minutes) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minutes);
    }

    /**
     * The month is 0-based, matching the DatePicker callback, so December is 11.
     */
    public void setDate(int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
    }

    public void resetToNow() {
        // Copies the current moment into the existing calendar instead of replacing it, so the
        // picker keeps using the same object.
        calendar.setTime(Calendar.getInstance(TimeZone.getDefault()).getTime());
    }

    /**
     * Sets where the next dialog opens, and the date a time-only pick reports with.
     */
    public void setTimeInMillis(long millis) {
        calendar.setTimeInMillis(millis);
    }

    // The name the financial info screen sets the picker's starting date by
    public void setSelectedDate(long millis) {
        // Same as setTimeInMillis; both the date and the time of day are replaced.
        setTimeInMillis(millis);
    }

    // endregion
}
