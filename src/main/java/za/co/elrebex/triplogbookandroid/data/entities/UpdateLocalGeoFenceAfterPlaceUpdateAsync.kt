/*
 * Creates or updates the geo fence for a place, but only when location permission is granted and
 * the boolean setting read from the database is true. Otherwise it returns at once. It builds a
 * GeoFenceModel keyed by the place id and inserts it when no stored fence is found for that place
 * id; otherwise it writes it over the stored one. Every step is awaited in turn, and
 * fences-changed notifications go out only when the fence was inserted or its position or radius
 * moved.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.model2.GeoFenceModel
import permissions.PermissionHelper
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.Place
import app.model2.latitude
import app.model2.longitude
import app.model2.radius

fun LocalGeoFence.Companion.updateLocalGeoFenceAfterPlaceUpdateAsync(
    context: Context,
    database: ProjectDatabase,
    place: Place,
    scope: CoroutineScope): Deferred<Unit> = scope.async {

    // The permission check uses the application context rather than the passed context.
    val bArePermissionsOK = PermissionHelper.instance.isGranted(LibraryGeneralHelperPermissionType.Location, context.applicationContext)
    val isGeoFenceOn = LocalSetting.Companion.getBooleanSettingAsync(
        database = database,
        scope = this
    ).await()

    // If either check fails, nothing is written and no notification is sent.
    if(!isGeoFenceOn
        || !bArePermissionsOK) {
        return@async
    }

    // Update the geo fence of this place if it is already in the database, otherwise add it.

    var bSomethingChanged = false
    // The place id doubles as the fence id, and every place gets tripId 0 with both flags on.
    val geoFence = geoFenceModelOf(
        geoFenceId = place.placeId,
        description = place.description,
        latitude = place.latitude,
        longitude = place.longitude,
        radius = place.radiusInMeters,
        isTransitionDetectionEnabled = true,
        isSharingLocationEnabled = true,
        tripId = 0L
    )

    val localGeoFence = LocalGeoFence.Companion.findByPlaceIdAsync(
        place.placeId,
        database,
        scope).await()
    // A null result means no stored fence for this place, so the insert counts as a change.
    if(localGeoFence == null) {
        LocalGeoFence.Companion.addLocalGeoFenceAsync(
            localGeoFence = geoFence,
            database = database,
            scope = scope).await()
        bSomethingChanged = true
        
    } else {
        // Only latitude, longitude and radius count as changes. For example, a radius going from
        // 100 to 150 triggers notification, but a description-only edit still rewrites the row at
        // 66 without notifying.
        if(localGeoFence.latitude != place.latitude
            || localGeoFence.longitude != place.longitude
            || localGeoFence.radius != place.radiusInMeters) {
            bSomethingChanged = true
        }

        // join waits for completion but, unlike await, does not rethrow a failure from the update.
        LocalGeoFence.Companion.updateLocalGeoFenceAsync(
            localGeoFence = geoFence,
            database = database,
            scope = scope).join()
    }

    // Notification uses the fixed channel id "LocalGeoFence" and name "Geo Fences".
    if(bSomethingChanged) {
        // Notify about the geo fence changes ...
        LocalGeoFence.Companion.notifyGeoFencesChangedAsync(
            context = context,
            channelId = "LocalGeoFence",
            channelName = "Geo Fences",
            database = database,
            scope = this
        ).await()
    }
}
