package za.co.elrebex.triplogbookandroid.background

import kotlin.jvm.internal.Ref
import app.model2.TriggerEvent
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal class NextStepCallback(
    private val event: Ref.ObjectRef<TriggerEvent>,
    private val trigger: BackgroundWorkerTripTrigger
) : () -> Unit {
    override fun invoke() {
        // Throws if the event lacks a transition or a place. IN starts a trip using both
        // timestamps, and every other transition ends one.
        when (event.element.regionTransitionEnum!!) {
            ProjectConstants.EnumRegionTransition.IN -> {
                val place = event.element.place!!
                trigger.startTripFromRegionIn(place, event.element.dateTimeUTCLong, event.element.dateTimeUTCLongToMilliseconds)
            }
            else -> {
                val event0UsedLocation = event.element.place!!
                trigger.endTripFromRegionOut(event0UsedLocation, event.element.dateTimeUTCLongToMilliseconds)
            }
        }
    }
}
