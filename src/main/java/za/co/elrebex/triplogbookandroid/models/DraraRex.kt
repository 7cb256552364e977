/*
 * Models one trip-log entry with its odometer readings, endpoints, reason, costs, sync and
 * confirmation state and optional gap data, and turns those fields into display text and styled
 * spans for a list that handles it as a ListItem. It travels between Android components as a
 * Parcelable, so writeToParcel and the Parcel constructor must write and read the same fields in
 * the same order. The two coordinate sets and the route each exist twice, as a parsed object and
 * as JSON text, and the init block fills whichever side is missing on every construction,
 * including from a parcel. Getters derive display names with fallbacks, currency and quantity
 * text, gap size checks and icon choices from the current fields on each call, with nothing
 * cached. equals compares nearly every field, while hashCode and isContentSame use tripId alone.
 */
package za.co.elrebex.triplogbookandroid.models

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import app.device.DeviceHelper
import formatting.formatCurrencyWithSeparator
import androidx.core.content.ContextCompat
import app.ui.library.ListItem
import app.parcel.readBoolean as readBooleanCompat
import app.parcel.readNullableLong
import app.parcel.writeBoolean as writeBooleanCompat
import app.parcel.writeNullableLong
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.utils.SpannableTextBuilder
import java.util.Locale
import za.co.elrebex.triplogbookandroid.utils.addTypeface
import za.co.elrebex.triplogbookandroid.utils.addAbsoluteSize
import za.co.elrebex.triplogbookandroid.utils.addColorResource

data class DraraRex(
    var tripId: String,
    var tripDateTimeUTCLong: Long = 0,
    var tripVehicleId: String,
    var tripVehicleName: String,
    var tripTypeId: Int,
    var tripTypeDescription: String,
    var tripODOOpening: Double = 0.0,
    var tripODOClosing: Double = 0.0,
    @Transient var tripDistance: Double,
    var tripTravelFromPlaceId: String? = null,
    var tripTravelFromPlaceDescription: String? = null,
    @Transient var tripTravelFromPlaceAddress: String? = null,
    var tripTravelFromDescriptionManual: String? = null,
    @Transient var tripTravelFromIsSystemCreated: Boolean = false,
    @Transient var _tripTravelFromPlaceCoordsWithInfo: DraraRexPlaceCoordsWithInfo? = null,
    var _tripTravelFromPlaceCoordsWithInfoDataString: String? = null,
    var tripTravelToPlaceId: String? = null,
    var tripTravelToPlaceDescription: String? = null,
    @Transient var tripTravelToPlaceAddress: String? = null,
    var tripTravelToDescriptionManual: String? = null,
    @Transient var tripTravelToIsSystemCreated: Boolean = false,
    @Transient var _tripTravelToPlaceCoordsWithInfo: DraraRexPlaceCoordsWithInfo? = null,
    var _tripTravelToPlaceCoordsWithInfoDataString: String? = null,
    var tripReasonId: String? = null,
    var tripReasonDescription: String? = null,
    var tripReasonOwnDescription: String? = null,
    var tripFuelAmount: Double? = null,
    var tripFuelQuantityMilliliters: Double? = null,
    var tripRepairMaintenanceAmount: Double? = null,
    var tripLastModifiedUTCLong: Long = 0,
    var tripLastModifiedById: String,
    var tripLastModifiedByName: String,
    var tripUpdatedToCloud: Boolean,
    var tripConfirmed: Boolean = false,
    var tripRouteNumberOfWaypoints: Int,
    var _tripRouteFromToDataString: String? = null,
    @Transient var _tripRouteFromTo: DraraRexRouteFromToWaypoints?,
    @Transient var tripBusyConfirming: Boolean = false,
    @Transient var tripDistanceMetricToUse: String,
    var tripConnectedToUserId: String,
    var tripIsLiveTracked: Boolean,
    @Transient var tripFuelUnitToUse: String,
    var tripStartDateTimeUTCLong: Long? = null,
    var draraRexType: ProjectConstants.EnumDraraRexType,
    @Transient var tripRelatedTableModifiedUTCLong: Long,
    @Transient var tripGap: DraraRexGap? = null
) : Parcelable, ListItem {
    // Labels
    val startTimeLabel = "Start Time:"
    // These fixed label texts are declared in the class body, so they take no part in the parcel,
    // equals, copy or toString. The trailing spaces in some of them are part of the text.
    val durationLabel = "Duration: "
    val distanceLabel = "Distance:"
    val typeLabel = "Type:"
    val fromLabel = "From:   "
    val toLabel = "To:        "
    val reasonLabel = "Reason:"
    val tripCostFuelLabel = "Trip Cost (Fuel):"
    val tripCostTcoLabel = "Trip Cost (TCO):"
    val refuelAmountLabel = "Refuel Amount:"
    val refuelQuantityLabel = "Refuel Quantity:"
    val repairAmountLabel = "Repair Amount:"

    // The companion is named CREATOR so it compiles to the static CREATOR field that Parcel looks
    // up when it rebuilds a DraraRex. createFromParcel hands the work to the Parcel constructor.
    companion object CREATOR : Parcelable.Creator<DraraRex> {
        override fun createFromParcel(parcel: Parcel): DraraRex {
            return DraraRex(parcel)
        }

        /**
         * Returns an all-null array of the requested size, as Parcel needs when it builds typed
         * arrays.
         */
        override fun newArray(size: Int): Array<DraraRex?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads a nullable DraraRexPlaceCoordsWithInfo that writeParcelable wrote. On API 33 and
         * up the typed overload is used. Below that the untyped overload is used, and the as? cast
         * turns a value of any other type into null instead of throwing. A null written by
         * writeParcelable comes back as null on both paths.
         */
        private fun readPlaceCoords(parcel: Parcel): DraraRexPlaceCoordsWithInfo? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcel.readParcelable(
                    DraraRexPlaceCoordsWithInfo::class.java.classLoader,
                    DraraRexPlaceCoordsWithInfo::class.java
                )
            } else {
                parcel.readParcelable<Parcelable>(DraraRexPlaceCoordsWithInfo::class.java.classLoader) as? DraraRexPlaceCoordsWithInfo
            }
        }

        /**
         * Uses the same two-path read as readPlaceCoords, for the route object written at the
         * matching position.
         */
        private fun readRouteFromTo(parcel: Parcel): DraraRexRouteFromToWaypoints? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcel.readParcelable(
                    DraraRexRouteFromToWaypoints::class.java.classLoader,
                    DraraRexRouteFromToWaypoints::class.java
                )
            } else {
                parcel.readParcelable<Parcelable>(DraraRexRouteFromToWaypoints::class.java.classLoader) as? DraraRexRouteFromToWaypoints
            }
        }

        /**
         * Uses the same pattern for the gap, which is the last value in the parcel.
         */
        private fun readGap(parcel: Parcel): DraraRexGap? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcel.readParcelable(DraraRexGap::class.java.classLoader, DraraRexGap::class.java)
            } else {
                parcel.readParcelable<Parcelable>(DraraRexGap::class.java.classLoader) as? DraraRexGap
            }
        }
    }

    // Runs after the primary constructor, so it also runs after the Parcel constructor and after
    // copy. For the from place, the to place and the route, a present string with a missing object
    // is parsed into the object, and a present object with a missing string is serialised into the
    // string; when both or neither are set, nothing changes. For example, a row loaded with only
    // _tripRouteFromToDataString gets _tripRouteFromTo filled here, while a new trip built with
    // only the route object gets its JSON text.
    init {
        // If fromJson returns null for the text, the object stays null while the string stays set,
        // so hasTravelFromCoords reports false.
        if (_tripTravelFromPlaceCoordsWithInfoDataString != null && _tripTravelFromPlaceCoordsWithInfo == null) {
            this._tripTravelFromPlaceCoordsWithInfo = parseCoordsWithInfo(_tripTravelFromPlaceCoordsWithInfoDataString!!)
        }

        if (_tripTravelFromPlaceCoordsWithInfoDataString == null && _tripTravelFromPlaceCoordsWithInfo != null) {
            this._tripTravelFromPlaceCoordsWithInfoDataString = _tripTravelFromPlaceCoordsWithInfo!!.toJson()
        }

        if (_tripTravelToPlaceCoordsWithInfoDataString != null && _tripTravelToPlaceCoordsWithInfo == null) {
            this._tripTravelToPlaceCoordsWithInfo = parseCoordsWithInfo(_tripTravelToPlaceCoordsWithInfoDataString!!)
        }

        if (_tripTravelToPlaceCoordsWithInfoDataString == null && _tripTravelToPlaceCoordsWithInfo != null) {
            this._tripTravelToPlaceCoordsWithInfoDataString = _tripTravelToPlaceCoordsWithInfo!!.toJson()
        }

        // parseRouteFromTo throws when the string is null, and getRouteFromToString throws when
        // the object is null. Each is reached here only after its input has been checked, so the
        // init block itself never triggers those throws.
        if (_tripRouteFromToDataString != null && _tripRouteFromTo == null) {
            this._tripRouteFromTo = parseRouteFromTo()
        }

        // getRouteFromToString maps a literal "null" result to null, so the string can still end
        // up null after this step.
        if (_tripRouteFromToDataString == null && _tripRouteFromTo != null) {
            this._tripRouteFromToDataString = getRouteFromToString()
        }
    }

    // Secondary constructor used by CREATOR. It must read exactly the types and order that
    // writeToParcel writes, because a parcel carries no field names and one slip shifts every
    // later value. The first non-null strings become "" if they arrive as null, while
    // tripDistanceMetricToUse, tripConnectedToUserId and tripFuelUnitToUse use !! and would throw.
    // The three nullable amounts come back through readValue with an as? cast, so a written null
    // stays null. The type enum is resolved from its stored string with valueOf, which throws
    // IllegalArgumentException for a name that no constant has.
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readBooleanCompat(),
        readPlaceCoords(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readBooleanCompat(),
        readPlaceCoords(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        readRouteFromTo(parcel),
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readNullableLong(),
        ProjectConstants.EnumDraraRexType.valueOf(parcel.readString()!!),
        parcel.readLong(),
        readGap(parcel)
    )

    // Returns formatTripDuration applied to the start time and tripDateTimeUTCLong, in that order.
    // With no start time it returns an empty string, not null.
    val formattedStartDate: String
        get() {
            return if (tripStartDateTimeUTCLong != null) {
                ProjectUtils.instance.formatTripDuration(tripStartDateTimeUTCLong!!, tripDateTimeUTCLong)
            } else {
                ""
            }
        }

    // Gives the local time of day of the start time, via formatMillisLocal with TimeOnly. It is
    // empty when no start time was recorded.
    val startTimeFormatted: String
        get() {
            return if (tripStartDateTimeUTCLong != null) {
                DeviceHelper.instance.formatMillisLocal(tripStartDateTimeUTCLong!!, EnumLibraryGeneralHelperLibsDateStringFormatRequired.TimeOnly)
            } else {
                ""
            }
        }

    // The three formatters read the current value on each call and leave the number formatting
    // rules to ProjectConstants.
    fun formatOdoOpening(): String {
        return ProjectConstants.instance.formatOdometer(tripODOOpening)
    }

    fun formatOdoClosing(): String {
        return ProjectConstants.instance.formatOdometer(tripODOClosing)
    }

    fun formatDistance(): String {
        return ProjectConstants.instance.formatDistanceValue(tripDistance)
    }

    // The comparison is exact, so a distance of 0.001 counts as non-zero.
    val isDistanceZero: Boolean
        get() {
            return tripDistance == 0.0
        }

    //  Helper: get travel from display name (resolves null with fallback)
    fun getTravelFromDisplayName(): String {
        // The chosen place's description wins, then the manually typed text, then the fixed word.
        // For example, a null place description with manual text "Depot" yields "Depot", and both
        // null yields "Undetermined".
        return tripTravelFromPlaceDescription
            ?: tripTravelFromDescriptionManual
            ?: "Undetermined"
    }

    //  Helper: check if travel from is unresolved
    fun isTravelFromUnresolved(): Boolean {
        // True for the fallback word and for two fixed messages, each matched exactly. A stored
        // description with any other wording, or with the same words spaced differently, counts as
        // resolved. The display name is rebuilt for each comparison.
        return getTravelFromDisplayName() == "Undetermined"
                || getTravelFromDisplayName() == "Address not available. GPS coordinates used instead. Tap the 'Create New Place' icon to view or create the place."
                || getTravelFromDisplayName() == "Address not available."
    }

    //  Helper: get travel to display name (resolves null with fallback)
    fun getTravelToDisplayName(): String {
        // Uses the same precedence as the from side, applied to the destination fields.
        return tripTravelToPlaceDescription
            ?: tripTravelToDescriptionManual
            ?: "Undetermined"
    }

    //  Helper: check if travel to is unresolved
    fun isTravelToUnresolved(): Boolean {
        // Applies the same three exact matches as isTravelFromUnresolved to the destination name.
        return getTravelToDisplayName() == "Undetermined"
                || getTravelToDisplayName() == "Address not available. GPS coordinates used instead. Tap the 'Create New Place' icon to view or create the place."
                || getTravelToDisplayName() == "Address not available."
    }

    val reasonDisplayName: String
        get() {
            // The catalogue description comes first, then the user's own text, then "Unknown".
            return tripReasonDescription
                ?: tripReasonOwnDescription
                ?: "Unknown"
        }

    val isReasonUnknown: Boolean
        get() {
            // Also true when a stored description is literally "Unknown", since only the final
            // text is compared.
            return reasonDisplayName == "Unknown"
        }

    //  Format fuel amount as currency
    fun formatFuelAmount(localeToUseForCurrency: Locale): String? {
        // Returns null rather than a zero amount when nothing was entered, so callers can tell a
        // missing value from 0.0. A stored 0.0 is still formatted, with two decimals, a space
        // separator and the caller's locale.
        return if (tripFuelAmount != null) formatCurrencyWithSeparator(tripFuelAmount!!, 2, ' ', localeToUseForCurrency) else null
    }

    //  Format fuel quantity converted to the given fuel unit
    fun formatFuelQuantity(fuelUnitDefault: String): String {
        // The stored quantity is in milliliters and is converted to the caller's unit before it is
        // formatted to two decimals. A missing quantity, or a null result from formatDecimals,
        // falls back to "0.0". The unit is appended upper-cased in brackets, so a null quantity
        // with unit "l" gives "0.0 (L)".
        val quantityUnitLabel = if (tripFuelQuantityMilliliters != null) {
            val qtyInUnit = ProjectConstants.instance.convertFuelUnit(fuelUnitDefault, tripFuelQuantityMilliliters!!)
            val numericUnit = LibraryThemeHelper.instance.formatDecimals(qtyInUnit, 2) ?: "0.0"
            numericUnit
        } else {
            "0.0"
        }

        return quantityUnitLabel + " (${fuelUnitDefault.uppercase()})"
    }

    //  Format repair/maintenance amount as currency
    fun formatRepairAmount(localeToUseForCurrency: Locale): String? {
        // Same null handling and formatting as formatFuelAmount, applied to the repair and
        // maintenance cost.
        return if (tripRepairMaintenanceAmount != null) formatCurrencyWithSeparator(tripRepairMaintenanceAmount!!, 2, ' ', localeToUseForCurrency) else null
    }

    // False for both null and exactly 0.0, so a zero amount counts as absent here even though
    // formatFuelAmount would still format it.
    val hasFuelAmount: Boolean
        get() {
            return tripFuelAmount != null && tripFuelAmount != 0.0
        }

    val hasRepairAmount: Boolean
        get() {
            return tripRepairMaintenanceAmount != null && tripRepairMaintenanceAmount != 0.0
        }

    val hasFuelQuantity: Boolean
        get() {
            return tripFuelQuantityMilliliters != null && tripFuelQuantityMilliliters != 0.0
        }

    // Checks only the parsed object, not the JSON string; the init block normally makes the two
    // agree.
    val hasTravelFromCoords: Boolean
        get() {
            return _tripTravelFromPlaceCoordsWithInfo != null
        }

    val hasTravelToCoords: Boolean
        get() {
            return _tripTravelToPlaceCoordsWithInfo != null
        }

    fun isTravelFromSystemCreated(): Boolean {
        return tripTravelFromIsSystemCreated
    }

    fun isTravelToSystemCreated(): Boolean {
        return tripTravelToIsSystemCreated
    }

    //  State Booleans
    val isNotBusyConfirming: Boolean
        get() {
            return !tripBusyConfirming
        }

    val isNotConfirmed: Boolean
        get() {
            return !tripConfirmed
        }

    /* The short names the trip repositories and helpers read and set these by. */
    val vehicleId: String get() = tripVehicleId
    val vehicleName: String get() = tripVehicleName
    val odoOpening: Double get() = tripODOOpening
    val odoClosing: Double get() = tripODOClosing
    val travelFromPlaceId: String? get() = tripTravelFromPlaceId
    val travelToPlaceId: String? get() = tripTravelToPlaceId
    val travelFromPlaceDescription: String? get() = tripTravelFromPlaceDescription
    val travelToPlaceDescription: String? get() = tripTravelToPlaceDescription
    val travelToPlaceAddress: String? get() = tripTravelToPlaceAddress
    val travelFromDescriptionManual: String? get() = tripTravelFromDescriptionManual
    val travelToDescriptionManual: String? get() = tripTravelToDescriptionManual
    // The var aliases write straight through to the trip fields, so there is no second copy to
    // keep in sync, and equals sees the change.
    var reasonId: String? get() = tripReasonId; set(value) { tripReasonId = value }
    var reasonDescription: String? get() = tripReasonDescription; set(value) { tripReasonDescription = value }
    var reasonOwnDescription: String? get() = tripReasonOwnDescription; set(value) { tripReasonOwnDescription = value }
    val fuelAmount: Double? get() = tripFuelAmount
    val repairMaintenanceAmount: Double? get() = tripRepairMaintenanceAmount
    val lastModifiedById: String get() = tripLastModifiedById
    val lastModifiedByName: String get() = tripLastModifiedByName
    // Setting updatedToCloud or lastModifiedUtcLong changes the result of equals, since both
    // backing fields are compared there.
    var updatedToCloud: Boolean get() = tripUpdatedToCloud; set(value) { tripUpdatedToCloud = value }
    var lastModifiedUtcLong: Long get() = tripLastModifiedUTCLong; set(value) { tripLastModifiedUTCLong = value }
    val isConfirmed: Boolean get() = tripConfirmed
    val reasonDescriptionRaw: String? get() = tripReasonDescription
    val tripDateTimeUtc: Long get() = tripDateTimeUTCLong

    // A thin wrapper, so the init block and callers share one parse path. It returns whatever
    // fromJson gives, including null.
    fun parseCoordsWithInfo(jsonString: String): DraraRexPlaceCoordsWithInfo? {
        return DraraRexPlaceCoordsWithInfo.fromJson(jsonString)
    }

    // Reads the stored route text and throws a plain Exception when it is null, so callers other
    // than init must check the string first.
    fun parseRouteFromTo(): DraraRexRouteFromToWaypoints? {
        if (_tripRouteFromToDataString == null) {
            throw Exception("Trip Route From & To String Representation Data Nil")
        }

        return DraraRexRouteFromToWaypoints.fromJson(_tripRouteFromToDataString!!)
    }

    // Serialises the current route object and throws when there is none. A JSON result of the
    // literal text "null" is returned as a real null, so that text is never stored as route data.
    fun getRouteFromToString(): String? {
        if (_tripRouteFromTo == null) {
            throw Exception("Trip route from and To Nil")
        }

        val json = _tripRouteFromTo!!.toJson()
        return if (json == "null") {
            null
        } else {
            json
        }
    }

    // Clears the object and its string together, so the pair stays consistent for the init rule
    // and for equals. The place id, description and manual text are kept, so
    // getTravelFromDisplayName returns the same text as before.
    fun clearTravelFrom() {
        _tripTravelFromPlaceCoordsWithInfo = null
        _tripTravelFromPlaceCoordsWithInfoDataString = null
    }

    // Does the same as clearTravelFrom, for the destination.
    fun clearTravelTo() {
        _tripTravelToPlaceCoordsWithInfo = null
        _tripTravelToPlaceCoordsWithInfoDataString = null
    }

    //  Short date of the trip
    val shortDateLabel: String
        get() {
            // Converts the trip time to a UTC date and passes it to timeAgoText, with false as the
            // second argument.
            val utcDate = DeviceHelper.instance.utcDateFromMillis(tripDateTimeUTCLong)
            return DeviceHelper.instance.timeAgoText(utcDate, false)
        }

    //  Long date of the trip with day of week and time
    val longDateLabel: String
        get() {
            // Shows the full local date and time with the weekday, taken from tripDateTimeUTCLong
            // only; the start time is not used.
            return DeviceHelper.instance.formatMillisLocal(tripDateTimeUTCLong, EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTimeAddDayOfWeekLong)
        }

    //  Travel To: styled address if system created, else the plain display name
    fun buildTravelToSpannable(context: Context): SpannableStringBuilder {
        // The system-created branch shows the address, passed through autoCreatedAddress, in the
        // 15f auto-created style, and ignores the description and manual text. Otherwise the plain
        // display name, with its fallback, is wrapped without spans.
        return if (this.tripTravelToIsSystemCreated) {
            ProjectUtils.instance.styleAutoCreatedText(
                ProjectUtils.instance.autoCreatedAddress(tripTravelToPlaceAddress),
                15f,
                context
            )
        } else {
            SpannableStringBuilder(getTravelToDisplayName())
        }
    }

    //  Travel From: styled address if system created, else the plain display name
    fun buildTravelFromSpannableDisplay(context: Context): SpannableStringBuilder {
        // Mirror of buildTravelToSpannable for the origin, with the same 15f size.
        return if (this.tripTravelFromIsSystemCreated) {
            ProjectUtils.instance.styleAutoCreatedText(
                ProjectUtils.instance.autoCreatedAddress(tripTravelFromPlaceAddress),
                15f,
                context
            )
        } else {
            SpannableStringBuilder(getTravelFromDisplayName())
        }
    }

    //  Gap card labels
    fun getFixLabel(): String {
        return "FIX THIS"
    }

    fun getSplitGapLabel(): String {
        // The line break inside the text splits this label over two lines wherever it is shown.
        return "Split this gap equally between\nprevious and next trip."
    }

    fun getAbsorbPreviousLabel(): String {
        return "Absorb this gap into the previous trip."
    }

    fun getAbsorbNextLabel(): String {
        return "Absorb this gap into the next trip."
    }

    //  Gap description: distance between the prior trip's closing and the next trip's opening reading
    fun buildGapSpannable(distanceMetric: String, context: Context): SpannableStringBuilder? {
        // Returns null when the entry has no gap. The gap is the next trip's opening reading minus
        // the prior trip's closing reading, shown to one decimal, and the metric gets a plural s
        // only when the gap is above 1.0. For example, a prior closing of 1000.0 and a next
        // opening of 1003.5 give 3.5, so the metric "km" becomes "kms", while a gap of exactly 1.0
        // keeps "km". The distance text is passed as the span target for both the condensed
        // typeface and the 38f size.
        return tripGap?.let {
            val gapDistance = it.subsequentTripOdometerOpening - it.priorTripOdometerClosing
            val gapDistanceFormatted = LibraryThemeHelper.instance.formatDecimals(gapDistance, 1)
            val gapDistanceStr = if (gapDistance > 1.0) "$gapDistanceFormatted ${distanceMetric}s" else "$gapDistanceFormatted $distanceMetric"
            SpannableTextBuilder(context)
                .setText("Trip Log Gap:\n$gapDistanceStr")
                .addTypeface(R.font.roboto_condensed, 0, listOf(gapDistanceStr))
                .addAbsoluteSize(38f, listOf(gapDistanceStr))
                .build()
        }
    }

    // MARK: - ListItem Implementation
    override fun getViewType(): Int = 0

    // Matches on tripId alone, so an entry with edited fields still counts as the same content
    // here; the full field comparison is in equals.
    override fun isContentSame(other: ListItem): Boolean {
        return when (other) {
            is DraraRex -> this.tripId == other.tripId
            else -> false
        }
    }

    // Vehicle name, type description, reason description and fuel unit are not compared
    override fun equals(other: Any?): Boolean {
        // Requires the exact class, so null or any other type compares unequal. The cast on the
        // next line relies on this check.
        if (DraraRex::class.java != other?.javaClass) {
            return false
        }
        other as DraraRex
        // Compares every remaining property, including the transient ones and tripGap. Two entries
        // for the same trip therefore differ if only their busy flag or their gap changed.
        return tripId == other.tripId
                && tripDateTimeUTCLong == other.tripDateTimeUTCLong
                && tripVehicleId == other.tripVehicleId
                && tripTypeId == other.tripTypeId
                && tripODOOpening == other.tripODOOpening
                && tripODOClosing == other.tripODOClosing
                && tripDistance == other.tripDistance
                && tripTravelFromPlaceId == other.tripTravelFromPlaceId
                && tripTravelFromPlaceDescription == other.tripTravelFromPlaceDescription
                && tripTravelFromPlaceAddress == other.tripTravelFromPlaceAddress
                && tripTravelFromDescriptionManual == other.tripTravelFromDescriptionManual
                && tripTravelFromIsSystemCreated == other.tripTravelFromIsSystemCreated
                && _tripTravelFromPlaceCoordsWithInfo == other._tripTravelFromPlaceCoordsWithInfo
                && _tripTravelFromPlaceCoordsWithInfoDataString == other._tripTravelFromPlaceCoordsWithInfoDataString
                && tripTravelToPlaceId == other.tripTravelToPlaceId
                && tripTravelToPlaceDescription == other.tripTravelToPlaceDescription
                && tripTravelToPlaceAddress == other.tripTravelToPlaceAddress
                && tripTravelToDescriptionManual == other.tripTravelToDescriptionManual
                && tripTravelToIsSystemCreated == other.tripTravelToIsSystemCreated
                && _tripTravelToPlaceCoordsWithInfo == other._tripTravelToPlaceCoordsWithInfo
                && _tripTravelToPlaceCoordsWithInfoDataString == other._tripTravelToPlaceCoordsWithInfoDataString
                && tripReasonId == other.tripReasonId
                && tripReasonOwnDescription == other.tripReasonOwnDescription
                && tripFuelAmount == other.tripFuelAmount
                && tripFuelQuantityMilliliters == other.tripFuelQuantityMilliliters
                && tripRepairMaintenanceAmount == other.tripRepairMaintenanceAmount
                && tripLastModifiedUTCLong == other.tripLastModifiedUTCLong
                && tripLastModifiedById == other.tripLastModifiedById
                && tripLastModifiedByName == other.tripLastModifiedByName
                && tripUpdatedToCloud == other.tripUpdatedToCloud
                && tripConfirmed == other.tripConfirmed
                && tripRouteNumberOfWaypoints == other.tripRouteNumberOfWaypoints
                && _tripRouteFromToDataString == other._tripRouteFromToDataString
                && _tripRouteFromTo == other._tripRouteFromTo
                && tripBusyConfirming == other.tripBusyConfirming
                && tripDistanceMetricToUse == other.tripDistanceMetricToUse
                && tripConnectedToUserId == other.tripConnectedToUserId
                && tripIsLiveTracked == other.tripIsLiveTracked
                && tripStartDateTimeUTCLong == other.tripStartDateTimeUTCLong
                && draraRexType == other.draraRexType
                && tripRelatedTableModifiedUTCLong == other.tripRelatedTableModifiedUTCLong
                && tripGap == other.tripGap
    }

    // Uses tripId only, which keeps the equals contract: entries that are equal under equals
    // always share a tripId and so share a hash.
    override fun hashCode(): Int {
        return tripId.hashCode()
    }

    // Returns 0 because none of the written values is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The field order here is the wire format that the Parcel constructor reads back, so adding,
    // removing or reordering a field means changing both together. Nullable doubles go through
    // writeValue and nullable parcelables through writeParcelable, so null survives the round
    // trip. Plain booleans are written as 1 or 0 bytes, while the two system-created flags use the
    // compat boolean helpers with their matching readers.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tripId)
        dest.writeLong(tripDateTimeUTCLong)
        dest.writeString(tripVehicleId)
        dest.writeString(tripVehicleName)
        dest.writeInt(tripTypeId)
        dest.writeString(tripTypeDescription)
        dest.writeDouble(tripODOOpening)
        dest.writeDouble(tripODOClosing)
        dest.writeDouble(tripDistance)
        dest.writeString(tripTravelFromPlaceId)
        dest.writeString(tripTravelFromPlaceDescription)
        dest.writeString(tripTravelFromPlaceAddress)
        dest.writeString(tripTravelFromDescriptionManual)
        dest.writeBooleanCompat(tripTravelFromIsSystemCreated)
        dest.writeParcelable(_tripTravelFromPlaceCoordsWithInfo, flags)
        dest.writeString(_tripTravelFromPlaceCoordsWithInfoDataString)
        dest.writeString(tripTravelToPlaceId)
        dest.writeString(tripTravelToPlaceDescription)
        dest.writeString(tripTravelToPlaceAddress)
        dest.writeString(tripTravelToDescriptionManual)
        dest.writeBooleanCompat(tripTravelToIsSystemCreated)
        dest.writeParcelable(_tripTravelToPlaceCoordsWithInfo, flags)
        dest.writeString(_tripTravelToPlaceCoordsWithInfoDataString)
        dest.writeString(tripReasonId)
        dest.writeString(tripReasonDescription)
        dest.writeString(tripReasonOwnDescription)
        dest.writeValue(tripFuelAmount)
        dest.writeValue(tripFuelQuantityMilliliters)
        dest.writeValue(tripRepairMaintenanceAmount)
        dest.writeLong(tripLastModifiedUTCLong)
        dest.writeString(tripLastModifiedById)
        dest.writeString(tripLastModifiedByName)
        dest.writeByte(if (tripUpdatedToCloud) 1 else 0)
        dest.writeByte(if (tripConfirmed) 1 else 0)
        dest.writeInt(tripRouteNumberOfWaypoints)
        dest.writeString(_tripRouteFromToDataString)
        dest.writeParcelable(_tripRouteFromTo, flags)
        dest.writeByte(if (tripBusyConfirming) 1 else 0)
        dest.writeString(tripDistanceMetricToUse)
        dest.writeString(tripConnectedToUserId)
        dest.writeByte(if (tripIsLiveTracked) 1 else 0)
        dest.writeString(tripFuelUnitToUse)
        dest.writeNullableLong(tripStartDateTimeUTCLong)
        // This stored name is read back through valueOf, so it has to equal the name of an enum
        // constant.
        dest.writeString(draraRexType.toStoredName())
        dest.writeLong(tripRelatedTableModifiedUTCLong)
        dest.writeParcelable(tripGap, flags)
    }

    // The gap size is the next opening minus the prior closing, and anything up to and including
    // 2.0 counts as small. A gap of 1.5 is small, 2.0 is small, 2.5 is large, and a negative
    // difference also counts as small. Without a gap the chain yields null, which does not equal
    // true, so the result is false.
    fun hasSmallGap(): Boolean {
        return tripGap?.subsequentTripOdometerOpening?.minus(tripGap!!.priorTripOdometerClosing)?.let {
            it <= 2.0
        } == true
    }

    // This is the complement of hasSmallGap only when a gap exists; with no gap, both return
    // false.
    fun hasLargeGap(): Boolean {
        return tripGap?.subsequentTripOdometerOpening?.minus(tripGap!!.priorTripOdometerClosing)?.let {
            it > 2.0
        } == true
    }

    fun hasGap(): Boolean {
        return tripGap != null
    }

    // Relies on the stored count rather than the route object, so it can be true while
    // _tripRouteFromTo is null.
    fun hasWaypoints(): Boolean {
        return tripRouteNumberOfWaypoints > 0
    }

    fun hasStartDateTime(): Boolean {
        return tripStartDateTimeUTCLong != null
    }

    // Only entries that are neither confirmed nor in the middle of confirming can be deleted.
    fun isDeletable(): Boolean {
        return !tripConfirmed && !tripBusyConfirming
    }

    val addTripLabel: String
        get() = "ADD TRIP"

    val iconResource: Int
        get() = R.drawable.gap_fix

    val iconResourceAlt: Int
        get() = R.drawable.circle

    val confirmIconResource: Int
        get() = R.drawable.complete

    // The only icon that depends on state: the complete icon once confirmed, the unconfirmed icon
    // otherwise.
    val confirmStateIconResource: Int
        get() = if (tripConfirmed) R.drawable.complete else R.drawable.unconfirmed

    // With "km" this gives "Close km:", and getOpenLabel builds "Open km:" the same way.
    fun getCloseLabel(distanceMetricDefault: String): String {
        return "Close $distanceMetricDefault:"
    }

    fun getOpenLabel(distanceMetricDefault: String): String {
        return "Open $distanceMetricDefault:"
    }

    // While tripBusyConfirming is set, the button text is a fixed progress text; otherwise it is
    // the app's generic OK string resource.
    fun getConfirmLabel(context: Context): String {
        return if (tripBusyConfirming) {
            "Confirming..."
        } else {
            ContextCompat.getString(context, R.string.generic_ok)!!
        }
    }

    // Both helpers test only their argument and read no trip state.
    fun isFuelAmountNull(d: Double?): Boolean = d == null
    fun isQuantityNull(f: Float?): Boolean = f == null

    //  Trip cost: the given rate, rounded to 2 decimals, times the trip's distance factor
    fun buildFuelSpannable(context: Context, costPerDistance: Double?, localeToUseForCurrency: Locale): SpannableStringBuilder {
        // With no rate the cell still shows a zero currency amount, styled bold at 17f in a
        // different colour, so it stands apart from a computed cost.
        if (costPerDistance == null) {
            return SpannableTextBuilder(context.applicationContext)
                .setText(LibraryThemeHelper.instance.formatCurrency(0.0, 2, ' ', localeToUseForCurrency))
                .addTypeface(R.font.roboto_bold, 0, null, true)
                .addAbsoluteSize(17f, null, true)
                .addColorResource(R.color.dark_googlemap)
                .build()
        }

        // The cost is the rate after roundTo with two decimals, multiplied by the factor that
        // distanceFactor derives from tripDistance. The rate is rounded before the multiplication,
        // not the result, so the product can carry more than two decimals until formatCurrency
        // formats it with two.
        val distanceFactor = ProjectConstants.instance.distanceFactor(tripDistance)
        val tripCost = LibraryThemeHelper.instance.roundTo(costPerDistance, 2) * distanceFactor
        // Computed costs use italic at 15f, and both branches build their spans from the
        // application context.
        return SpannableTextBuilder(context.applicationContext)
            .setText(LibraryThemeHelper.instance.formatCurrency(tripCost, 2, ' ', localeToUseForCurrency))
            .addTypeface(R.font.roboto_italic, 0, null, true)
            .addAbsoluteSize(15f, null, true)
            .addColorResource(R.color.xp_item_header)
            .build()
    }

    //  Same as buildFuelSpannable, for a Float rate
    fun buildFuelSpannableForFloat(context: Context, costPerDistance: Float?, localeToUseForCurrency: Locale): SpannableStringBuilder {
        // Uses the same branches and styling as buildFuelSpannable.
        if (costPerDistance == null) {
            return SpannableTextBuilder(context.applicationContext)
                .setText(LibraryThemeHelper.instance.formatCurrency(0.0, 2, ' ', localeToUseForCurrency))
                .addTypeface(R.font.roboto_bold, 0, null, true)
                .addAbsoluteSize(17f, null, true)
                .addColorResource(R.color.dark_googlemap)
                .build()
        }

        val distanceFactor = ProjectConstants.instance.distanceFactor(tripDistance)
        // The Float rate is widened before rounding. Widening alone turns 1.1f into
        // 1.100000023841858, and that value is what the two-decimal roundTo step receives.
        val tripCost = LibraryThemeHelper.instance.roundTo(costPerDistance.toDouble(), 2) * distanceFactor
        return SpannableTextBuilder(context.applicationContext)
            .setText(LibraryThemeHelper.instance.formatCurrency(tripCost, 2, ' ', localeToUseForCurrency))
            .addTypeface(R.font.roboto_italic, 0, null, true)
            .addAbsoluteSize(15f, null, true)
            .addColorResource(R.color.xp_item_header)
            .build()
    }
}
