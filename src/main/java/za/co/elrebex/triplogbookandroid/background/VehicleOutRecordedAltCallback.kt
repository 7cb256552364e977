/*
 * Ignores the Boolean result and ends the vehicle OUT trip. It uses the address and location held
 * in the Refs, read when this runs, plus the startedBy of the trip in progress and the given
 * endedBy.
 */
package za.co.elrebex.triplogbookandroid.background

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref
import app.model2.TripInProgress
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal class VehicleOutRecordedAltCallback(
    private val trigger: BackgroundWorkerTripTrigger,
    private val time: Long,
    private val address: Ref.ObjectRef<String>,
    private val location: Ref.ObjectRef<LatLng>,
    private val tripInProgress: TripInProgress,
    private val endedBy: ProjectConstants.EnumTripInProgressEndedBy
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        trigger.endVehicleOutTrip(time, address.element, location.element, startedBy = tripInProgress.tripStartedBy, endedBy)
    }
}
