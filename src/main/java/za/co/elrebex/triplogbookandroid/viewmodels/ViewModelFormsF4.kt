package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.TripConfirmationStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDraraRex
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryHelpers
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.Vehicle

/* Names and forms the view models' helpers call, joined to the declarations that do the work. */

/** The factory's three statuses under the property names the trip filter's emitter reads. */
internal val TripConfirmationStatus.TripConfirmationStatusFactory.all: TripConfirmationStatus get() = all()
internal val TripConfirmationStatus.TripConfirmationStatusFactory.confirmed: TripConfirmationStatus get() = confirmed()
internal val TripConfirmationStatus.TripConfirmationStatusFactory.unconfirmed: TripConfirmationStatus get() = unconfirmed()

/** The place the screens show for a stored one, under the name the place popup's mapper calls. */
internal fun LocalPlace.Companion.localToUi(entity: LocalPlace): Place = convertToPlace(entity)

/** The vehicle the logging-dependency screen lists for a stored one: localToUiAsync under its name. */
internal fun LocalVehicle.Companion.buildUiItemAsync(entity: LocalVehicle, db: ProjectDatabase, scope: CoroutineScope): Deferred<Vehicle> =
    localToUiAsync(entity, db, scope)

/** The trip list's cloud sync: trips stay on the device, so it completes at once as the other list screens' sync does. */
internal fun RepositoryDraraRex.syncCloud(onSyncComplete: () -> Unit) = RepositoryHelpers.syncCloud(onSyncComplete)

/** Hands the rounded vehicle image to the map as the trip in progress vehicle's marker icon. */
internal fun setVehicleMarker(model: FragmentTripLogsViewModel, marker: android.graphics.drawable.Drawable?) {
    model.vehicleMarkerIconLiveData.postValue(marker)
}

/** A waypoint's fix time and accuracy in the getter form the current-location message reads. */
internal fun za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint.getLocationDateTimeUTCLong(): Long = locationDateTimeUTCLong
internal fun za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint.getLocationHorizontalAccuracyMeters(): Int? = locationHorizontalAccuracyMeters

/** The walkthrough's navigation requests, in the getter form the shell's view model observes. */
internal fun za.co.elrebex.triplogbookandroid.communication.CommunicationWalkthrough.getNavigateFlow() = navigateFlow

/** A success's data under the name the profile view models read it by. */
internal val <T> results.Result2.Success<T>.content: T get() = data

/** The action a profile cell stands for, as the profile view model dispatches on it. */
internal val za.co.elrebex.triplogbookandroid.models.ProfileCellItem.actionType get() = profileItemActionType

/** Refreshes the list with the loading title given. */
internal fun BoilerplateViewModelWithRecyclerView.refreshItems(withTitle: String) {
    refreshItems()
    showLoading(withTitle)
}

/** The distance unit setting ("KM" unless set), as the value proposition reads it. */
internal val za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings.distanceMeasuringMetric: String
    get() = getDistanceMeasuringMetric()

/** Loads the image at uri into the view (from the memory cache when it holds it), showing progress meanwhile. */
internal fun bitmaps.ImageLoaderLifecycleObserver.load(
    view: za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress, uri: android.net.Uri,
    params: app.imageloader.ImageDownloaderParams, fadeIn: Boolean, listener: app.image.ImageLoadListener?
) {
    // The loader reads the source back from the view, so the view carries it first.
    view.theImageView.setMInternalUri(uri)
    loadImageWithProgress(view, uri, params, fadeIn, listener)
}
