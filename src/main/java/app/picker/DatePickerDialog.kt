/*
 * An AlertDialog around a DatePicker inflated from a layout, with a positive and a negative button
 * whose labels can be replaced and a callback held only weakly. The theme is resolved before the
 * superclass is built, through the companion ThemeResolver, and an id of 0 falls back to the
 * context theme's date picker dialog theme. The starting date comes from a Calendar when one is
 * given, otherwise from the year, month and day. The secondary constructors all reach the primary
 * one. The picker's date is written to and read back from the instance state bundle under three
 * keys, and the buttons forward the result or the cancellation to the listener.
 */
package app.picker

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import java.lang.ref.WeakReference
import java.util.Calendar
import za.co.elrebex.triplogbookandroid.R

class DatePickerDialog(
    context: Context,
    themeResId: Int,
    listener: DatePickerCallback?,
    calendar: Calendar?,
    year: Int,
    month: Int,
    dayOfMonth: Int,
    cancelable: Boolean,
    titleString: String?,
    desciptionString: String?
) : AlertDialog(
    context,
    ThemeResolver.resolveTheme(themeResolver, context, themeResId)
), DialogInterface.OnClickListener,
    DatePicker.OnDateChangedListener {

    /**
     * These hold the starting date, with month zero-based as in Calendar.MONTH and DatePicker. The
     * calendar can overwrite them before the picker is initialised.
     */
    private var year = year
    private var month = month
    private var dayOfMonth = dayOfMonth

    private val yearKey = "year"

    private val monthKey = "month"

    private val dayKey = "day"
    /**
     * Assigned once in init, and public so callers can read or adjust the picker directly.
     */
    val datePicker: DatePicker

    /**
     * Held weakly so the dialog does not keep the listener alive. Once it has been collected,
     * button clicks reach no callback.
     */
    private var listenerRef: WeakReference<DatePickerCallback>? = null

    init {
        val dialogContext = getContext()
        // Inflated without a parent, then handed to the dialog by setView.
        val layout = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_date_picker, null) as ConstraintLayout
        // The !! throws if the layout has no view with this id.
        datePicker = layout.findViewById<DatePicker>(R.id.datePicker)!!
        // A given calendar takes precedence over the given year, month and day
        if (calendar != null) {
            this.year = calendar.get(Calendar.YEAR)
            this.month = calendar.get(Calendar.MONTH)
            this.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        }
        // Sets the starting date and registers this dialog to receive onDateChanged.
        datePicker.init(this.year, this.month, this.dayOfMonth, this)
        setView(layout)
        // titleString becomes the positive button text and desciptionString the negative one. Each
        // falls back to the platform OK or Cancel string when null.
        val positiveText = titleString ?: dialogContext.getString(android.R.string.ok)
        val negativeText = desciptionString ?: dialogContext.getString(android.R.string.cancel)
        setButton(DialogInterface.BUTTON_POSITIVE, positiveText, this)
        setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, this)
        // With a null listener, listenerRef stays null and both buttons skip the callback.
        if (listener != null) {
            listenerRef = WeakReference(listener)
        }
        setCancelable(cancelable)
    }

    /**
     * Theme id 0 makes ThemeResolver use the context theme's date picker dialog theme.
     */
    constructor(
        context: Context,
        listener: DatePickerCallback,
        calendar: Calendar,
        cancelable: Boolean,
        titleString: String?,
        desciptionString: String?
    ) : this(context, 0, listener, calendar, cancelable, titleString, desciptionString)

    /**
     * Passes -1 for year, month and day. The non-null calendar then replaces all three in init.
     */
    constructor(
        context: Context,
        themeResId: Int,
        listener: DatePickerCallback,
        calendar: Calendar,
        cancelable: Boolean,
        titleString: String?,
        desciptionString: String?
    ) : this(
        context,
        themeResId,
        listener,
        calendar,
        -1,
        -1,
        -1,
        cancelable,
        titleString,
        desciptionString
    )

    /**
     * Passes a null calendar, so the given year, month and day are used as they are.
     */
    constructor(
        context: Context,
        themeResId: Int,
        listener: DatePickerCallback,
        year: Int,
        month: Int,
        dayOfMonth: Int,
        cancelable: Boolean,
        titleString: String?,
        desciptionString: String?
    ) : this(
        context,
        themeResId,
        listener,
        null,
        year,
        month,
        dayOfMonth,
        cancelable,
        titleString,
        desciptionString
    )

    /**
     * Each change runs init again with the reported date and registers this dialog once more.
     */
    override fun onDateChanged(view: DatePicker, year: Int, month: Int, day: Int) {
        datePicker.init(year, month, day, this)
    }

    /**
     * The negative button notifies the listener before it cancels the dialog. The positive button
     * only reports the date, and only while the listener is still reachable.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                listenerRef?.get()?.onDatePickerCancelled()
                cancel()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                val listener = listenerRef?.get()
                if (listener != null) {
                    // Clearing focus first commits any value still being edited in the picker's
                    // input fields before year, month and day are read.
                    datePicker.clearFocus()
                    listener.onDatePicked(
                        datePicker, datePicker.year, datePicker.month,
                        datePicker.dayOfMonth
                    )
                }
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt returns 0 for a missing key, so a bundle without these entries sets year 0, month
        // 0 and day 0.
        val year = savedInstanceState.getInt(yearKey)
        val month = savedInstanceState.getInt(monthKey)
        val day = savedInstanceState.getInt(dayKey)
        datePicker.init(year, month, day, this)
    }

    /**
     * The keys must match the ones read in onRestoreInstanceState. The date is read from the
     * picker, not from the starting fields.
     */
    override fun onSaveInstanceState(): Bundle {
        val state = super.onSaveInstanceState()
        state.putInt(yearKey, datePicker.year)
        state.putInt(monthKey, datePicker.month)
        state.putInt(dayKey, datePicker.dayOfMonth)
        return state
    }

    private class ThemeResolver {
        // Falls back to the context theme's date picker dialog theme when no theme is given
        fun resolveThemeOrDefault(context: Context, themeResId: Int): Int {
            // With 0 the theme attribute is resolved, and resourceId stays 0 if the attribute is
            // not set.
            if (themeResId == 0) {
                val outValue = TypedValue()
                context.theme.resolveAttribute(
                    android.R.attr.datePickerDialogTheme,
                    outValue,
                    true
                )
                return outValue.resourceId
            }

            return themeResId
        }

        companion object {
            fun resolveTheme(
                themeResolver: ThemeResolver, context: Context,
                themeResId: Int
            ): Int {
                return themeResolver.resolveThemeOrDefault(context, themeResId)
            }
        }
    }

    companion object {

        /**
         * A single shared instance lives in the companion, so it exists before any constructor
         * passes it to the superclass call.
         */
        private val themeResolver = ThemeResolver()
    }
}
