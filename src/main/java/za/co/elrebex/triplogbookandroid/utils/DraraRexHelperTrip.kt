package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import android.location.Location
import app.validation.LocaleNumberValidator
import app.device.DeviceHelper
import app.model2.TripInProgress
import java.util.Date
import results.InsertTripResult
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDraraRexHelperTrip
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryTripInProgress
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRexGap
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.TripReason
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.models.Vehicle

/**
 * One trip as it is put together by hand (add/edit) or from a trip in progress: its date, vehicle,
 * type, places, odometers, distance, reason and costs. The odometers and the distance are kept in
 * step (closing = opening + distance, in the user's distance metric); each value remembers whether
 * the user typed it. Values go to the listener, if any, as they are set, and the trip is saved
 * through RepositoryDraraRexHelperTrip.
 */
class DraraRexHelperTrip(
    context: Context,
    val mode: ProjectConstants.EnumDraraRexHelperMode,
    private val listener: TripDetailsListener?
) {

    /** A number of the trip and whether the user typed it. */
    class TripValue {
        private var value = 0.0
        private var inputted = false

        fun getValueDouble(): Double = value
        fun setValueDouble(newValue: Double) {
            value = newValue
        }

        fun getValueInputted(): Boolean = inputted
        fun setValueInputted(isInputted: Boolean) {
            inputted = isInputted
        }
    }

    private val appContext: Context = context.applicationContext
    private val database by lazy { ProjectDatabase.getDatabase(appContext) }
    private val repository by lazy { RepositoryDraraRexHelperTrip(database, appContext) }
    private val tripInProgressRepository by lazy { RepositoryTripInProgress(database, appContext) }
    private val distanceHelper by lazy { DraraRexHelperDistance(appContext) }

    private val openingOdometer = TripValue()
    private val closingOdometer = TripValue()
    private val tripDistance = TripValue()
    private var distanceMeters: Double? = null
    private var distanceCalcSource: String? = null

    /** The trip being edited; null while a new trip is put together. */
    var existingTrip: DraraRex? = null
        private set
    var tripGap: DraraRexGap? = null
        private set

    var tripDateTimeUTCLong: Long = DeviceHelper.utcNowMillis()
    var tripStartDateTimeUTCLong: Long? = null
    var vehicle: Vehicle? = null
        private set
    var tripType: TripType? = null
    var fromPlace: Place? = null
    var fromDescriptionManual: String? = null
    var toPlace: Place? = null
    var toDescriptionManual: String? = null
    var tripReason: TripReason? = null
    var reasonOwnDescription: String? = null
    var fuelAmount: Double? = null
    var fuelQuantityMilliliters: Double? = null
    var repairMaintenanceAmount: Double? = null
    var isLiveTracked = false
    var routeInsertSource = ProjectConstants.EnumTripRouteInsertSource.None
    var draraRexType = ProjectConstants.EnumDraraRexType.Unknown

    /** The places a trip in progress may start at, once loaded. */
    var places: List<Place> = emptyList()
        private set

    fun getOpeningOdometerOf(): TripValue = openingOdometer
    fun getClosingOdometerOf(): TripValue = closingOdometer
    fun getTripDistanceOf(): TripValue = tripDistance
    fun getDistanceHelperOf(): DraraRexHelperDistance = distanceHelper

    fun setDistanceMetersOf(meters: Double?) {
        distanceMeters = meters
    }

    fun setDistanceCalcSourceOf(source: String?) {
        distanceCalcSource = source
    }

    fun isNewTrip(): Boolean = existingTrip == null

    private fun parseNumber(text: String?): Double? = LocaleNumberValidator.INSTANCE.parseLocalizedDouble(text, 1)

    // region loading

    fun loadFromDraraRex(trip: DraraRex, gap: DraraRexGap?) {
        existingTrip = trip
        tripGap = gap
        tripDateTimeUTCLong = trip.tripDateTimeUTCLong
        tripStartDateTimeUTCLong = trip.tripStartDateTimeUTCLong
        vehicle = repository.getVehicle(trip.tripVehicleId)
        tripType = TripType(trip.tripTypeId, trip.tripTypeDescription)
        fromPlace = trip.tripTravelFromPlaceId?.let { repository.getPlace(it) }
        fromDescriptionManual = trip.tripTravelFromDescriptionManual
        toPlace = trip.tripTravelToPlaceId?.let { repository.getPlace(it) }
        toDescriptionManual = trip.tripTravelToDescriptionManual
        tripReason = trip.tripReasonId?.let { id ->
            TripReason(id, trip.tripReasonDescription ?: "", trip.tripLastModifiedUTCLong, trip.tripLastModifiedById, trip.tripLastModifiedByName, true, null, 0L, trip.tripConnectedToUserId)
        }
        reasonOwnDescription = trip.tripReasonOwnDescription
        fuelAmount = trip.tripFuelAmount
        fuelQuantityMilliliters = trip.tripFuelQuantityMilliliters
        repairMaintenanceAmount = trip.tripRepairMaintenanceAmount
        isLiveTracked = trip.tripIsLiveTracked
        draraRexType = trip.draraRexType
        openingOdometer.setValueDouble(trip.tripODOOpening)
        openingOdometer.setValueInputted(true)
        closingOdometer.setValueDouble(trip.tripODOClosing)
        closingOdometer.setValueInputted(true)
        tripDistance.setValueDouble(ProjectConstants.roundDistance(trip.tripODOClosing - trip.tripODOOpening))
        tripDistance.setValueInputted(false)
        distanceMeters = distanceHelper.convertDistance(tripDistance.getValueDouble())
    }

    /**
     * A trip in progress that ends becomes this trip: its vehicle, start, from place and opening
     * odometer, the distance travelled so far and, as arrival, now.
     */
    fun loadFromTripInProgress(tripInProgress: TripInProgress, distanceInMetric: Double) {
        existingTrip = null
        tripStartDateTimeUTCLong = tripInProgress.tripStartDateTimeUTCLong
        tripDateTimeUTCLong = DeviceHelper.utcNowMillis()
        vehicle = tripInProgress.tripVehicle
        fromPlace = tripInProgress.tripFromPlace
        fromDescriptionManual = tripInProgress.tripFromPlaceManualDescription
        toPlace = tripInProgress.tripToPlace
        toDescriptionManual = tripInProgress.tripToPlaceManualDescription
        isLiveTracked = tripInProgress.tripIsLiveTracked
        draraRexType = tripInProgress.draraRexType
        routeInsertSource = ProjectConstants.EnumTripRouteInsertSource.TripInProgress
        openingOdometer.setValueDouble(tripInProgress.tripODOOpen ?: tripInProgress.tripVehicle?.currentOdometer ?: 0.0)
        openingOdometer.setValueInputted(false)
        tripDistance.setValueDouble(ProjectConstants.roundDistance(distanceInMetric))
        tripDistance.setValueInputted(false)
        distanceMeters = distanceHelper.convertDistance(distanceInMetric)
        distanceCalcSource = "Trip In Progress"
        closingOdometer.setValueDouble(ProjectConstants.roundOdometer(openingOdometer.getValueDouble() + tripDistance.getValueDouble()))
        closingOdometer.setValueInputted(false)
    }

    /** The user's places, to tell at which one a trip in progress starts. */
    fun loadTripInProgressPlaces() {
        places = tripInProgressRepository.getPlaces()?.map { LocalPlace.convertToPlace(it) } ?: emptyList()
    }

    // endregion

    // region values the user sets

    /** A new vehicle also opens the trip at its current odometer, unless the user typed one. */
    fun setVehicle(newVehicle: Vehicle?) {
        vehicle = newVehicle
        if (newVehicle != null && !openingOdometer.getValueInputted() && isNewTrip()) {
            openingOdometer.setValueDouble(newVehicle.currentOdometer)
            keepClosingInStep()
        }
        listener?.setVehicle(newVehicle)
    }

    fun setOpeningOdometer(text: String?) {
        val value = parseNumber(text) ?: return
        openingOdometer.setValueDouble(value)
        openingOdometer.setValueInputted(true)
        keepClosingInStep()
    }

    /** A typed closing odometer gives the distance from the opening odometer. */
    fun setClosingOdometer(text: String?) {
        val value = parseNumber(text) ?: return
        closingOdometer.setValueDouble(value)
        closingOdometer.setValueInputted(true)
        tripDistance.setValueDouble(ProjectConstants.roundDistance(value - openingOdometer.getValueDouble()))
        tripDistance.setValueInputted(false)
        distanceMeters = distanceHelper.convertDistance(tripDistance.getValueDouble())
        distanceCalcSource = null
        sendDistanceOf()
    }

    /** A typed distance gives the closing odometer. */
    fun setTripDistance(text: String?) {
        val value = parseNumber(text) ?: return
        tripDistance.setValueDouble(ProjectConstants.roundDistance(value))
        tripDistance.setValueInputted(true)
        distanceMeters = distanceHelper.convertDistance(value)
        distanceCalcSource = null
        closingOdometer.setValueDouble(ProjectConstants.roundOdometer(openingOdometer.getValueDouble() + value))
        closingOdometer.setValueInputted(false)
        listener?.setEndOdometer(closingOdometer.getValueDouble())
        sendDistanceOf()
    }

    private fun keepClosingInStep() {
        if (closingOdometer.getValueInputted()) {
            tripDistance.setValueDouble(ProjectConstants.roundDistance(closingOdometer.getValueDouble() - openingOdometer.getValueDouble()))
            distanceMeters = distanceHelper.convertDistance(tripDistance.getValueDouble())
        } else {
            closingOdometer.setValueDouble(ProjectConstants.roundOdometer(openingOdometer.getValueDouble() + tripDistance.getValueDouble()))
        }
        listener?.setOdometerReadings(openingOdometer.getValueDouble(), null, closingOdometer.getValueDouble(), null)
        sendDistanceOf()
    }

    /** The route between two known places gives its default trip type and reason. */
    fun applyRouteDefaults() {
        val from = fromPlace?.placeId ?: return
        val to = toPlace?.placeId ?: return
        if (tripType == null) repository.getTripTypeBetweenPlaces(from, to)?.let { tripType = it; listener?.setTripType(it) }
        if (tripReason == null && reasonOwnDescription == null) repository.getTripReasonBetweenPlaces(from, to)?.let { tripReason = it; listener?.setTripReason(it, it.tripReasonDescription) }
    }

    fun resetTripDistancesOf() {
        tripDistance.setValueDouble(0.0)
        tripDistance.setValueInputted(false)
        distanceMeters = null
        distanceCalcSource = null
        closingOdometer.setValueDouble(openingOdometer.getValueDouble())
        closingOdometer.setValueInputted(false)
    }

    // endregion

    // region sending values to the listener

    fun sendDistanceOf() {
        listener?.setTripDistance(tripDistance.getValueDouble())
        listener?.setDistance(distanceMeters)
    }

    /** Every value of the trip goes to the listener. */
    fun buildAndSendTrip() {
        val listener = listener ?: return
        listener.setVehicle(vehicle)
        tripType?.let { listener.setTripType(it) }
        listener.setTripDates(0L, Date(tripStartDateTimeUTCLong ?: tripDateTimeUTCLong), Date(tripDateTimeUTCLong), ProjectConstants.formatStartTime(tripStartDateTimeUTCLong ?: tripDateTimeUTCLong))
        listener.setStartPlace(fromPlace, fromPlace?.placeDescription ?: fromDescriptionManual, fromPlace != null)
        listener.setEndPlace(toPlace, toPlace?.placeDescription ?: toDescriptionManual, toPlace != null)
        listener.setOdometerReadings(openingOdometer.getValueDouble(), null, closingOdometer.getValueDouble(), null)
        listener.setTripReason(tripReason, tripReason?.tripReasonDescription ?: reasonOwnDescription)
        listener.setExpenseAmount(repairMaintenanceAmount, null)
        listener.setFuelVolume(fuelQuantityMilliliters)
        listener.setParkingCost(fuelAmount)
        listener.setDraraRexType(null, draraRexType)
        sendDistanceOf()
    }

    // endregion

    // region the trip's rules

    /**
     * The first rule the trip breaks, as the message the user sees, or null when it can be saved:
     * a vehicle and a trip type are chosen, the closing odometer is not below the opening one, and
     * the vehicle has no other trip at the same date and time.
     */
    fun validate(): String? {
        val theVehicle = vehicle ?: return "The ${ProjectValidation.EnumValidationFieldNames.TripVehicle.displayName} field is required."
        if (tripType == null) return "The ${ProjectValidation.EnumValidationFieldNames.TripType.displayName} field is required."
        if (closingOdometer.getValueDouble() < openingOdometer.getValueDouble()) {
            return "The ${ProjectValidation.EnumValidationFieldNames.TripClosingOdometer.displayName} can't be less than the ${ProjectValidation.EnumValidationFieldNames.TripOpeningOdometer.displayName}."
        }
        if (repository.isTripForVehicleDuplicate(theVehicle.vehicleId, existingTrip?.tripId ?: "", tripDateTimeUTCLong)) {
            return "${theVehicle.getDisplayName()} already has a trip at this date and time."
        }
        return null
    }

    // endregion

    // region saving

    /** The trip as it stands, under its own id when it is edited. */
    fun buildDraraRex(): DraraRex {
        val auth = DataApi.getAuthInfo()
        val userId = auth?.userId ?: ""
        val userName = auth?.firstName ?: ""
        val now = DeviceHelper.utcNowMillis()
        val theVehicle = vehicle
        val existing = existingTrip
        return DraraRex(
            tripId = existing?.tripId ?: DeviceHelper.randomUuid(),
            tripDateTimeUTCLong = tripDateTimeUTCLong,
            tripVehicleId = theVehicle?.vehicleId ?: existing?.tripVehicleId ?: "",
            tripVehicleName = theVehicle?.getDisplayName() ?: existing?.tripVehicleName ?: "",
            tripTypeId = tripType?.tripTypeId ?: 0,
            tripTypeDescription = tripType?.tripTypeDescription ?: "",
            tripODOOpening = openingOdometer.getValueDouble(),
            tripODOClosing = closingOdometer.getValueDouble(),
            tripDistance = tripDistance.getValueDouble(),
            tripTravelFromPlaceId = fromPlace?.placeId,
            tripTravelFromPlaceDescription = fromPlace?.placeDescription,
            tripTravelFromDescriptionManual = if (fromPlace == null) fromDescriptionManual else null,
            tripTravelToPlaceId = toPlace?.placeId,
            tripTravelToPlaceDescription = toPlace?.placeDescription,
            tripTravelToDescriptionManual = if (toPlace == null) toDescriptionManual else null,
            tripReasonId = tripReason?.tripReasonId,
            tripReasonDescription = tripReason?.tripReasonDescription,
            tripReasonOwnDescription = if (tripReason == null) reasonOwnDescription else null,
            tripFuelAmount = fuelAmount,
            tripFuelQuantityMilliliters = fuelQuantityMilliliters,
            tripRepairMaintenanceAmount = repairMaintenanceAmount,
            tripLastModifiedUTCLong = now,
            tripLastModifiedById = userId,
            tripLastModifiedByName = userName,
            tripUpdatedToCloud = false,
            tripConfirmed = existing?.tripConfirmed ?: false,
            // A trip in progress's waypoints are copied with it
            tripRouteNumberOfWaypoints = existing?.tripRouteNumberOfWaypoints
                ?: if (routeInsertSource == ProjectConstants.EnumTripRouteInsertSource.TripInProgress) tripInProgressRepository.getTripInProgressRouteSummary().numberOfWaypoints ?: 0 else 0,
            _tripRouteFromTo = existing?._tripRouteFromTo,
            tripDistanceMetricToUse = distanceHelper.distanceMetric,
            tripConnectedToUserId = existing?.tripConnectedToUserId ?: userId,
            tripIsLiveTracked = isLiveTracked,
            tripFuelUnitToUse = existing?.tripFuelUnitToUse ?: "",
            tripStartDateTimeUTCLong = tripStartDateTimeUTCLong,
            draraRexType = draraRexType,
            tripRelatedTableModifiedUTCLong = now,
            tripGap = tripGap
        )
    }

    /** Saves a new trip; the callback gets the result, the new trip's id and the trip. */
    fun insertTrip(callback: (InsertTripResult, String?, DraraRex?) -> Unit) {
        val trip = buildDraraRex()
        val result = repository.insertTrip(trip, routeInsertSource, routeInsertSource != ProjectConstants.EnumTripRouteInsertSource.None)
            ?: InsertTripResult.InsertTripFailure(IllegalStateException("The trip was not saved."))
        if (result !is InsertTripResult.InsertTripFailure) existingTrip = trip
        callback(result, trip.tripId, trip)
    }

    /** Saves the trip being edited; updateRoute also rewrites its route. */
    fun updateTrip(updateRoute: Boolean, callback: (InsertTripResult, String?, DraraRex?) -> Unit) {
        val trip = buildDraraRex()
        val result = repository.updateTrip(trip, updateRoute, true)
        callback(result, trip.tripId, trip)
    }

    // endregion

    // region trips in progress

    fun updateVehicleIdInProgress(vehicleId: String) {
        tripInProgressRepository.updateTripInProgressVehicleId(vehicleId)
    }

    /** Records in the trip log that a trip in progress started. */
    fun startTripInProgress(isAutomatic: Boolean, vehicleName: String, hasPlace: Boolean, placeText: String?, userId: String?) {
        val from = if (hasPlace) " from $placeText" else ""
        repository.insertDraraRexLogItem(
            "Trip", "Trip In Progress Started",
            "${if (isAutomatic) "Automatic" else "Manual"} trip in progress started in $vehicleName$from (user ${userId ?: "-"}).",
            false, false
        )
    }

    /** The place, of those loaded, whose radius holds the location; the nearest when several do. */
    fun placeAt(latitude: Double, longitude: Double): Place? = places
        .map { place ->
            val meters = FloatArray(1)
            Location.distanceBetween(latitude, longitude, place.placeLatitude, place.placeLongitude, meters)
            place to meters[0]
        }
        .filter { (place, meters) -> meters <= place.placeRadiusInMeters }
        .minByOrNull { it.second }?.first

    // endregion
}
