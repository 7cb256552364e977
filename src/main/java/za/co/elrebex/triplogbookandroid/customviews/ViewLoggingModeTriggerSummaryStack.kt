/*
 * Builds a vertical table of vehicles for one logging mode. setData filters the mode's vehicles by
 * trip trigger and sorts them, then adds a heading row, one ViewLoggingModeVehicleTriggerSummary
 * per vehicle, and separator lines. Rows that share a trigger form a group with one background
 * colour, and the colour alternates from group to group. Each row gets this stack as its
 * VehicleListener, so an info-button tap returns through onVehicleChosen and goes on to the
 * listener set with setDelegate.
 */
package za.co.elrebex.triplogbookandroid.customviews

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.device.DeviceHelper
import app.dordavik.ui.LineView
import app.dordavik.ui.VehicleListener
import app.dordavik.ui.VehicleSelectionListener
import java.lang.ref.WeakReference
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.models.LoggingMode
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

class ViewLoggingModeTriggerSummaryStack @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),
    VehicleListener {
    /**
     * Weak so this view does not keep the listener alive. It is null until setDelegate is called;
     * while null or cleared, row taps are dropped.
     */
    private var delegateRef: WeakReference<VehicleSelectionListener>? = null

    init {
        orientation = VERTICAL
    }

    private fun createDivider(highlight: Boolean):View {
        val divider = View(context)
        val lineWidth = DeviceHelper.dpToPx(1)
        if (highlight) {
            divider.background =
                ColorDrawable(ContextCompat.getColor(context, R.color.Brown_500))
        } else {
            divider.background = ColorDrawable(ContextCompat.getColor(context, R.color.Gray_200))
        }
        divider.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            lineWidth
        )
        return divider
    }

    /**
     * Forwards the vehicle to the selection listener if it is still alive; otherwise does nothing.
     */
    override fun onVehicleChosen(forVehicle: AppSetupVehicle) {
        delegateRef?.get()?.onVehicleSelected(forVehicle)
    }

    fun setData(withData: LoggingMode) {
        // The table is rebuilt from scratch, so a second call replaces every row.
        this.removeAllViews()
        val loadedVehicles = mutableListOf<AppSetupVehicle>()
        // With a null state, or a null or empty vehicle list, only the heading and its dividers
        // are shown.
        if ((withData.appSetupState?.stateVehicles?.isNotEmpty() == true)) {
            // Mode key "Auto" keeps vehicles that have some trip trigger; any other key keeps only
            // vehicles whose trigger is None.
            if (withData.key == "Auto") {
                loadedVehicles.addAll(withData.appSetupState!!.stateVehicles!!.filter { vehicle -> vehicle.vehicleTripTrigger != ProjectConstants.EnumVehicleTripTrigger.None  })
            } else {
                loadedVehicles.addAll(withData.appSetupState!!.stateVehicles!!.filter { vehicle -> vehicle.vehicleTripTrigger == ProjectConstants.EnumVehicleTripTrigger.None  })
            }
        }

        this.addView(createDivider(true))

        val vehicleSummary = ViewLoggingModeVehicleTriggerSummary(context)
        vehicleSummary.bind(
            ProjectConstants.EnumLoggingModeVehicleTriggerSummaryViewType.Heading,
            null,
            null,
            ProjectConstants.EnumVehicleTripTrigger.None,
            false,
            this
        )
        this.addView(vehicleSummary)

        this.addView(createDivider(false))

        // sort by Type, then VehicleName
        val sortedVehicles =
            loadedVehicles.sortedWith(compareBy<AppSetupVehicle> { vehicle -> vehicle.vehicleTripTrigger.sortOrder }.thenBy { it.vehicleName })

        // Stripe flag for the first group. It starts on when there is more than one vehicle and is
        // turned off if all vehicles share one trigger, so a single group is always white.
        // Example: sorted triggers A, A, B start striped, so both A rows are cyan, and the flip at
        // B makes that row white.
        var swapStripes = sortedVehicles.size != 1
        if (sortedVehicles.map { it.vehicleTripTrigger }.distinct().size == 1) {
            swapStripes = false
        }

        val trigerredByPlaces = loadedVehicles.filter { vehicle -> vehicle.vehicleTripTrigger == ProjectConstants.EnumVehicleTripTrigger.Places  }

        var lastTigger: ProjectConstants.EnumVehicleTripTrigger? = null
        sortedVehicles.forEachIndexed { index, vehicle ->
            if (lastTigger != null && lastTigger !== vehicle.vehicleTripTrigger){
                swapStripes = !swapStripes
            }

            // The icon marks only a Places vehicle flagged as default for logging places, and only
            // when more than one loaded vehicle uses Places.
            var showTriggerIcon = false
            if (vehicle.vehicleTripTrigger == ProjectConstants.EnumVehicleTripTrigger.Places) {
                if (vehicle.isDefaultForLoggingPlaces) {
                    if (trigerredByPlaces.count() > 1) {
                        showTriggerIcon = true
                    }
                }
            }

            val vehicleSummary = ViewLoggingModeVehicleTriggerSummary(context)
            vehicleSummary.bind(
                ProjectConstants.EnumLoggingModeVehicleTriggerSummaryViewType.Data,
                vehicle,
                vehicle.vehicleImageThumbnail,
                vehicle.vehicleTripTrigger,
                showTriggerIcon,
                this
            )

            if (swapStripes) {
                vehicleSummary.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.TwilightCyan_1x0_A200
                    )
                )
            } else {
                vehicleSummary.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.White_1x0)
                )
            }
            this.addView(vehicleSummary)

            // No separator goes after the last row; the closing highlighted divider follows the
            // loop.
            if (index < sortedVehicles.size-1) {
                var nextTrigger: ProjectConstants.EnumVehicleTripTrigger? = null
                if (sortedVehicles.size -1 >= index+1) {
                    nextTrigger = sortedVehicles[index+1].vehicleTripTrigger
                }
                if (nextTrigger != null) {
                    // Rows of the same trigger are split by a thin LineView and rows of different
                    // triggers by a Gray_200 divider, so group borders differ from lines inside a
                    // group.
                    if (nextTrigger == vehicle.vehicleTripTrigger) {
                        val lineView = LineView(context)
                        lineView.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DeviceHelper.dpToPx(1)
                        )
                        if (swapStripes) {
                            vehicleSummary.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.TwilightCyan_1x0_A200
                                )
                            )
                        } else {
                            vehicleSummary.setBackgroundColor(
                                ContextCompat.getColor(context, R.color.White_1x0)
                            )
                        }
                        this.addView(lineView)
                    } else {
                        this.addView(createDivider(false))
                    }
                } else {
                    this.addView(createDivider(false))
                }
            }

            lastTigger = vehicle.vehicleTripTrigger
        }

        this.addView(createDivider(true))
    }

    /**
     * Only a weak reference is kept, so the caller must hold the listener itself.
     */
    fun setDelegate(delegate: VehicleSelectionListener) {
        delegateRef = WeakReference(delegate)
    }
}
