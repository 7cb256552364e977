/*
 * A composite view for picking a duration: hours and minutes, each shown with up and down buttons.
 * bindViews must run before anything else touches the views, because the lateinit fields are only
 * filled there and setTime, setRanges and setIsEnabled all use them. Each button runs a repeating
 * coroutine loop through setupPressJob. The loop steps the value by one every speedMultiplier
 * milliseconds and either stops or wraps at the range edge, depending on isRolling. Reaching an
 * edge calls a listener method, and the current values plus their total in milliseconds go to the
 * listener through getValuesSendToDelegate.
 */
package za.co.brivevo.zalralor.wheels

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import za.co.elrebex.triplogbookandroid.R
import app.events.TripEventListener
import util.getViewScope
import util.setupPressJob
import java.lang.ref.WeakReference
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

abstract class ZalraLorDurationHoursMinutesUpDown(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var hoursButtonUp: ImageView
    private lateinit var hoursButtonDown: ImageView
    private lateinit var hoursText: TextView
    private lateinit var minutesButtonUp: ImageView
    private lateinit var minutesButtonDown: ImageView
    private lateinit var minutesText: TextView

    // Hours
    private var minHours = 0
    private var maxHours = 24
    var currentHours = 0
        private set

    // Minutes
    private var minMinutes = 0
    private var maxMinutes = 59
    var currentMinutes = 0
        private set

    // Animación continua
    private var speedMultiplier = 500L
    /**
     * When false, a loop that hits a range edge cancels itself. When true, it wraps to the
     * opposite bound and keeps going.
     */
    private var isRolling = false


    /**
     * Held weakly, so this view does not keep the listener alive. If the listener has been
     * collected, every callback is quietly skipped.
     */
    private var listenerRef: WeakReference<TripEventListener>? = null




    // Muestra las horas y minutos actuales con dos dígitos
    private fun updateTexts() {
        // Pads to two digits: 5 becomes "05" and then stays "05", while 12 becomes "012" and then
        // "12".
        hoursText.text = "0%d".format(currentHours).takeLast(2)
        minutesText.text = "0%d".format(currentMinutes).takeLast(2)
    }

    // --- Inicialización ---
    fun bindViews() {
        // The non-null assertions throw if the inflated layout lacks any of these ids.
        hoursButtonUp = findViewById(R.id.hoursButtonUp)!!
        hoursButtonDown = findViewById(R.id.hoursButtonDown)!!
        hoursText = findViewById(R.id.hoursText)!!

        minutesButtonUp = findViewById(R.id.minutesButtonUp)!!
        minutesButtonDown = findViewById(R.id.minutesButtonDown)!!
        minutesText = findViewById(R.id.minutesText)!!

        // The first step happens at once and the delay comes after it. For example, with maxHours
        // 24 and currentHours 24, the next value of 25 fails the check, the listener gets 24, and
        // the loop either stops or wraps to minHours.
        setupPressJob(hoursButtonUp, getViewScope(this), {
            while (isActive) {
                val next = currentHours + 1
                if (next <= maxHours) {
                    currentHours = next
                    updateTexts()
                } else {
                    listenerRef?.get()?.onSpeedChanged(maxHours)
                    if (!isRolling) {
                        cancel()
                        break
                    }
                    currentHours = minHours
                    updateTexts()
                }
                // speedMultiplier is the pause in milliseconds between steps, 500 by default.
                delay(speedMultiplier)
            }
        }, { getValuesSendToDelegate() })

        // Mirrors the up loop: below minHours it reports minHours and, when rolling, wraps to
        // maxHours.
        setupPressJob(hoursButtonDown, getViewScope(this), {
            while (isActive) {
                val next = currentHours - 1
                if (next >= minHours) {
                    currentHours = next
                    updateTexts()
                } else {
                    listenerRef?.get()?.onStatusChanged(minHours)
                    if (!isRolling) {
                        cancel()
                        break
                    }
                    currentHours = maxHours
                    updateTexts()
                }
                delay(speedMultiplier)
            }
        }
        , { getValuesSendToDelegate() })

        // Same pattern for minutes, wrapping from maxMinutes back to minMinutes.
        setupPressJob(minutesButtonUp, getViewScope(this), {
            while (isActive) {
                val next = currentMinutes + 1
                if (next <= maxMinutes) {
                    currentMinutes = next
                    updateTexts()
                } else {
                    listenerRef?.get()?.onDistanceChanged(maxMinutes)
                    if (!isRolling) {
                        cancel()
                        break
                    }
                    currentMinutes = minMinutes
                    updateTexts()
                }
                delay(speedMultiplier)
            }
        }
        , { getValuesSendToDelegate() })

        setupPressJob(minutesButtonDown, getViewScope(this), {
            while (isActive) {
                val next = currentMinutes - 1
                if (next >= minMinutes) {
                    currentMinutes = next
                    updateTexts()
                } else {
                    listenerRef?.get()?.onModeChanged(minMinutes)
                    if (!isRolling) {
                        cancel()
                        break
                    }
                    currentMinutes = maxMinutes
                    updateTexts()
                }
                delay(speedMultiplier)
            }
        }
        , { getValuesSendToDelegate() })

    }

    // Enviar valores actuales del wheel al listener
    private fun getValuesSendToDelegate() {
        // The total is computed in Long, so 1 hour 30 minutes gives 3600000 + 1800000 = 5400000
        // ms.
        listenerRef?.get()?.onRecordUpdated(currentHours, currentMinutes, (currentHours * 3600000L + currentMinutes * 60000L))
    }

    // ----------------- Getters y Setters -----------------
    fun setTime(hours: Int?, minutes: Int?)
    {
        // A null becomes 0. Values are not checked against the min and max ranges.
        currentHours = hours ?: 0
        currentMinutes = minutes ?: 0
        updateTexts()
    }

    private fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.isClickable = enabled
    }

    fun setRanges(
        minH: Int, maxH: Int, minM: Int, maxM: Int, speed: Long
    ) {
        this.minHours = minH
        this.maxHours = maxH
        // Current values reset to 0 rather than to the new minimums, and the new bounds are stored
        // as given.
        currentHours = 0

        this.minMinutes = minM
        this.maxMinutes = maxM
        currentMinutes = 0

        speedMultiplier = speed
        updateTexts()
    }

    fun setIsEnabled(enabled:  Boolean?) {
        // A null argument means enabled. The text views are toggled along with the buttons.
        val isEnabled = enabled ?: true
        setViewEnabled(hoursButtonUp, isEnabled)
        setViewEnabled(hoursButtonDown, isEnabled)
        setViewEnabled(hoursText, isEnabled)

        setViewEnabled(minutesButtonUp, isEnabled)
        setViewEnabled(minutesButtonDown, isEnabled)
        setViewEnabled(minutesText, isEnabled)
    }

    fun setIsRolling(rolling: Boolean) {
        isRolling = rolling
    }
    // Listener
    fun setListener(listener: TripEventListener) {
        listenerRef = WeakReference(listener)
    }




}
