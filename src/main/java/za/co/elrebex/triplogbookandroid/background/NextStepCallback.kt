/*
 * Dispatches a stored trigger event by its region transition. IN starts a trip from the event's
 * place using both timestamp forms. Any other transition ends the trip from that place using the
 * millisecond timestamp.
 */
package za.co.elrebex.triplogbookandroid.background

import kotlin.jvm.internal.Ref
import app.model2.TriggerEvent
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal class NextStepCallback(
    private val event: Ref.ObjectRef<TriggerEvent>,
    private val trigger: BackgroundWorkerTripTrigger
) : () -> Unit {
    override fun invoke() {
        // The transition and the place are both force-unwrapped, so an event missing either throws
        // here.
        when (event.element.triggerEventTransition!!) {
            ProjectConstants.EnumRegionTransition.IN -> {
                val place = event.element.triggerEventPlace!!
                trigger.startTripFromRegionIn(place, event.element.triggerEventDateTimeUTCLong, event.element.triggerEventDateTimeUTCLongToMilliseconds)
            }
            else -> {
                val event0UsedLocation = event.element.triggerEventPlace!!
                trigger.endTripFromRegionOut(event0UsedLocation, event.element.triggerEventDateTimeUTCLongToMilliseconds)
            }
        }
    }
}
