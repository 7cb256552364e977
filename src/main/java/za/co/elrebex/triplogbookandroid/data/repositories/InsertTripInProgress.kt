/*
 * Saves a new trip in progress to the local database and announces it. A stored flag is read into
 * the caller's BooleanRef first; when the trip is validated, existing trip-in-progress data is
 * cleared, then the new trip and its vehicle are inserted, that vehicle's trip state is refreshed,
 * and a TripInProgressStarted walkthrough broadcast goes out. Each step awaits or joins the one
 * before, so they run strictly in this order. An exception at any step ends the chain and is
 * logged, not thrown.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import domain.TripInProgressWithVehicle
import app.model2.WalkthroughBroadcastMessage
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.communication.CommunicationWalkthrough
import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.utils.WalkthroughBroadcast
import za.co.elrebex.triplogbookandroid.data.entities.getFlagAsync
import za.co.elrebex.triplogbookandroid.data.entities.clearAsync
import za.co.elrebex.triplogbookandroid.data.entities.insertAsync
import za.co.elrebex.triplogbookandroid.data.entities.updateForTripAsync

internal suspend fun CoroutineScope.insertTripInProgress(
    repo: RepositoryTripInProgress,
    localTripInProgressInserted: Ref.BooleanRef,
    isValidated: Boolean,
    context: Context,
    tripInProgress: TripInProgressWithVehicle
) {
    var impactedVehicleId: String? = null

    try {
        // The flag goes into the caller's ref, so the caller can read it after return; if this
        // read throws, the ref keeps its old value.
        localTripInProgressInserted.element =
            LocalSetting.getFlagAsync(RepositoryTripInProgress.databaseOf(repo), repo.getContext())
                .await()

        if (isValidated) {
            // createUnvalidated is the inverse of the flag just read: a false flag asks the clear
            // to create unvalidated data.
            LocalTripInProgress.clearAsync(
                application = context.applicationContext,
                database = RepositoryTripInProgress.databaseOf(repo),
                coroutineScope = repo.getContext(),
                createUnvalidated = !localTripInProgressInserted.element
            )
                .join()
        }

        LocalTripInProgress.insertAsync(
            database = RepositoryTripInProgress.databaseOf(repo),
            coroutineScope = repo.getContext(),
            tripInProgressWithVehicle = tripInProgress
        )
            .await()

        // Set only after the insert succeeds; a trip with no vehicle leaves it null.
        impactedVehicleId = tripInProgress.tripVehicle?.vehicleId

        if (impactedVehicleId != null) {
            LocalVehicle.updateForTripAsync(
                vehicleId = impactedVehicleId,
                database = RepositoryTripInProgress.databaseOf(repo),
                coroutineScope = repo.getContext()
            )
                .join()
        }

        // The broadcast is sent even when the trip has no vehicle
        CommunicationWalkthrough.instance.dispatchBroadcast(
            WalkthroughBroadcastMessage(
                WalkthroughBroadcast.EnumWalkthroughBroadcastMessageType.TripInProgressStarted,
                impactedVehicleId,
                null,
                null
            )
        )

    } catch (ex: Exception) {
        // A failure anywhere above lands here, so neither the broadcast nor any later step runs.
        repo.logDbError(
            DeviceHelper.errorTag(20),
            ex
        )
    }
}
