/*
 * An AlertDialog around a TimePicker that is inflated as the layout root, with fixed OK and Cancel
 * buttons and a weakly held callback. The theme is resolved before the superclass is built, and an
 * id of 0 falls back to the context theme's time picker dialog theme. The hour, minute and 12 or
 * 24 hour mode are set in init and round-trip through the instance state bundle. The positive
 * button reports the time only when isInputValid passes, and the negative button only cancels.
 */
package app.picker

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import java.lang.ref.WeakReference
import za.co.elrebex.triplogbookandroid.R

class TimePickerDialog(
    context: Context,
    themeResId: Int,
    listener: TimePickerCallback?,
    hour: Int,
    minute: Int,
    is24HourView: Boolean
) : AlertDialog(
    context,
    ThemeResolver.resolveTheme(
        themeResolver,
        context,
        themeResId
    )
), DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {

    /**
     * The three keys are shared between onSaveInstanceState and onRestoreInstanceState and must
     * stay in step.
     */
    private val hourKey = "hour"

    private val minuteKey = "minute"

    private val is24HourKey = "is24hour"
    /**
     * The layout root itself must be a TimePicker, or the cast throws. The property is declared
     * above init, so it is already set when init uses it.
     */
    private val timePicker: TimePicker =
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_time_picker, null) as TimePicker

    private var listenerRef: WeakReference<TimePickerCallback>? = null

    /**
     * Creates a new time picker dialog with the specified theme.
     *
     * @param context     the parent context
     * @param themeResId  the resource ID of the theme to apply to this dialog
     * @param listener    the listener to call when the time is set
     * @param hour        the initial hour
     * @param minute      the initial minute
     * @param is24HourView Whether this is a 24 hour view, or AM/PM.
     */
    init {

        val dialogContext = getContext()

        timePicker.setIs24HourView(is24HourView)
        timePicker.hour = hour
        timePicker.minute = minute
        timePicker.setOnTimeChangedListener(this)
        setView(timePicker)
        setButton(
            DialogInterface.BUTTON_POSITIVE, dialogContext.getString(
                android.R.string.ok
            ), this
        )
        setButton(
            DialogInterface.BUTTON_NEGATIVE, dialogContext.getString(
                android.R.string.cancel
            ), this
        )

        // With a null listener, listenerRef stays null and OK reports nothing.
        if (listener != null) {
            listenerRef = WeakReference(listener)
        }
    }

    /**
     *
     * @return true iff the current input is valid
     */

    fun isInputValid(): Boolean {
        // Below API 26 every input passes. From API 26 on, the picker's validateInput decides.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            true
        } else {
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && timePicker.validateInput())
        }
    }

    /**
     * Unlike the date dialog, Cancel does not notify the listener. On OK with invalid input the
     * listener is not called.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> cancel()
            DialogInterface.BUTTON_POSITIVE ->
                if (isInputValid()) {
                    timePicker.clearFocus()
                    val listener = listenerRef?.get()
                    listener?.onTimePicked(
                        timePicker, timePicker.hour,
                        timePicker.minute
                    )
                }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Missing keys give hour 0, minute 0 and a 12 hour view, since getBoolean defaults to
        // false.
        val hour = savedInstanceState.getInt(hourKey)
        val minute = savedInstanceState.getInt(minuteKey)
        timePicker.setIs24HourView(savedInstanceState.getBoolean(is24HourKey))
        timePicker.hour = hour
        timePicker.minute = minute
    }

    override fun onSaveInstanceState(): Bundle {
        val state = super.onSaveInstanceState()
        state.putInt(hourKey, timePicker.hour)
        state.putInt(minuteKey, timePicker.minute)
        state.putBoolean(is24HourKey, timePicker.is24HourView)
        return state
    }

    /**
     * Left empty because the time is read from the picker only when OK is pressed.
     */
    override fun onTimeChanged(view: TimePicker, hour: Int, minute: Int) {

    }

    private class ThemeResolver {

        // Falls back to the context theme's time picker dialog theme when no theme is given
        fun resolveThemeOrDefault(
            context: Context,
            themeResId: Int
        ): Int {
            // An id of 0 resolves the time picker dialog theme attribute, and resourceId stays 0
            // if that attribute is not set.
            if (themeResId == 0) {
                val outValue = TypedValue()
                context.theme.resolveAttribute(
                    android.R.attr.timePickerDialogTheme,
                    outValue, true
                )
                return outValue.resourceId
            }

            return themeResId
        }

        companion object {
            fun resolveTheme(
                themeResolver: ThemeResolver,
                context: Context, themeResId: Int
            ): Int {
                return themeResolver.resolveThemeOrDefault(context, themeResId)
            }
        }
    }

    companion object {
        /**
         * A single shared instance, created in the companion so it exists before the superclass
         * constructor call uses it.
         */
        private val themeResolver = ThemeResolver()
    }
}
