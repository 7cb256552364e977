/*
 * Models a saved route between two places, with its distance, default trip type and reason,
 * last-modified data and cloud-sync flag, and turns it into display text for a list card. The pair
 * of places is stored as A and B. sortArray decides which place is shown first and which last;
 * updateSortArray fills it with both descriptions in sorted order. Every first/last getter falls
 * back to A then B when sortArray does not hold exactly two entries. The factory methods build an
 * instance and then call updateSortArray. The Parcel constructor and writeToParcel must keep the
 * same field order.
 */
package za.co.elrebex.triplogbookandroid.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import app.device.DeviceHelper
import app.parcel.readBoolean as readBooleanCompat
import app.parcel.writeBoolean as writeBooleanCompat
import app.ui.library.ListItem
import app.util.NumberFormatKt.formatEnglishNoGrouping
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperDistance

data class RouteAttributes(
        val routeId: String = DeviceHelper.instance.randomUuid(),

        var routePlaceAId: String,
        var routePlaceADescription: String,
        @Transient val routePlaceAAddress: String? = null,
        @Transient val routePlaceAIsSystemCreated: Boolean = false,
        var routePlaceBId: String,
        var routePlaceBDescription: String,
        @Transient val routePlaceBAddress: String? = null,
        @Transient val routePlaceBIsSystemCreated: Boolean = false,

        var routeDistanceInMeters: Double,
        @Transient var routeDistanceMetric: String?,

        var routeDefaultTripTypeId: Int?,
        var routeDefaultTripTypeDescription: String?,
        var routeDefaultTripReasonId: String?,
        var routeDefaultTripReasonDescription: String?,

        var routeLastModifiedUTCLong: Long,
        var routeLastModifiedById: String,
        var routeLastModifiedByName: String,

        var routeUpdatedToCloud: Boolean,

        @Transient var sortArray: ArrayList<String> = ArrayList(),
        var routeConnectedToUserId: String
) : Parcelable, ListItem {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The nullable Int goes
     * through readValue, so a written null comes back as null, and each !! read throws if its
     * string slot holds null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readBooleanCompat(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readBooleanCompat(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readByte() != 0.toByte(),
            ArrayList<String>().apply { parcel.readStringList(this) },
            parcel.readString()!!
    )

    override fun getViewType(): Int = 0

    /**
     * Treats two items as the same route when their routeId matches, whatever their other fields
     * hold; equals, by contrast, compares every field, sortArray included.
     */
    override fun isContentSame(other: ListItem): Boolean = if (other is RouteAttributes) {
        this.routeId == other.routeId
    } else {
        false
    }

    override fun equals(other: Any?): Boolean {
        val areSame = RouteAttributes::class.java == other?.javaClass
        if (!areSame) {
            return false
        }
        val otherRouteAttributes = other as RouteAttributes
        return routeId == otherRouteAttributes.routeId &&
                routePlaceAId == otherRouteAttributes.routePlaceAId &&
                routePlaceADescription == otherRouteAttributes.routePlaceADescription &&
                routePlaceAAddress == otherRouteAttributes.routePlaceAAddress &&
                routePlaceAIsSystemCreated == otherRouteAttributes.routePlaceAIsSystemCreated &&
                routePlaceBId == otherRouteAttributes.routePlaceBId &&
                routePlaceBDescription == otherRouteAttributes.routePlaceBDescription &&
                routePlaceBAddress == otherRouteAttributes.routePlaceBAddress &&
                routePlaceBIsSystemCreated == otherRouteAttributes.routePlaceBIsSystemCreated &&
                routeDistanceInMeters == otherRouteAttributes.routeDistanceInMeters &&
                routeDistanceMetric == otherRouteAttributes.routeDistanceMetric &&
                routeDefaultTripTypeId == otherRouteAttributes.routeDefaultTripTypeId &&
                routeDefaultTripTypeDescription == otherRouteAttributes.routeDefaultTripTypeDescription &&
                routeDefaultTripReasonId == otherRouteAttributes.routeDefaultTripReasonId &&
                routeDefaultTripReasonDescription == otherRouteAttributes.routeDefaultTripReasonDescription &&
                routeLastModifiedUTCLong == otherRouteAttributes.routeLastModifiedUTCLong &&
                routeLastModifiedById == otherRouteAttributes.routeLastModifiedById &&
                routeLastModifiedByName == otherRouteAttributes.routeLastModifiedByName &&
                routeUpdatedToCloud == otherRouteAttributes.routeUpdatedToCloud &&
                sortArray == otherRouteAttributes.sortArray &&
                routeConnectedToUserId == otherRouteAttributes.routeConnectedToUserId
    }

    /**
     * Converts the stored metres into the unit named by routeDistanceMetric and formats it with
     * formatEnglishNoGrouping. A null metric, which the short createRoute form always leaves,
     * yields the fixed warning text instead.
     */
    fun getDistanceLabel(): String {
        val metric = routeDistanceMetric
        if (metric != null) {
            val converted = DraraRexHelperDistance.instance.convert(this.routeDistanceInMeters, metric)
            return "Distance: ${formatEnglishNoGrouping(converted, 1)} $routeDistanceMetric"
        } else {
            return "Distance metric issue!"
        }
    }

    /**
     * Picks the address of whichever place sortArray puts first, matching that description against
     * A before B. For example, A "Office" and B "Home" sort to [Home, Office], so B's address is
     * returned. If both places share a description A wins, and an entry matching neither, as after
     * editing descriptions without updateSortArray, gives null.
     */
    fun getFirstAddress(): String? = if (sortArray.size != 2) {
        routePlaceAAddress
    } else {
        if (sortArray.first() == routePlaceADescription) {
            routePlaceAAddress
        } else if (sortArray.first() == routePlaceBDescription) {
            routePlaceBAddress
        } else {
            null
        }
    }

    /**
     * Mirror of getFirstAddress for the last sorted entry: with the same example it returns A's
     * address for "Office", and with other than two entries it falls back to B.
     */
    fun getLastAddress(): String? = if (sortArray.size != 2) {
        routePlaceBAddress
    } else {
        if (sortArray.last() == routePlaceADescription) {
            routePlaceAAddress
        } else if (sortArray.last() == routePlaceBDescription) {
            routePlaceBAddress
        } else {
            null
        }
    }

    /**
     * Only routeId feeds the hash. This is consistent with equals because equal routes share the
     * id, but routes that differ only in other fields collide.
     */
    override fun hashCode(): Int = routeId.hashCode()

    /**
     * When the first shown place was system created, its address, which may be null, is passed to
     * ProjectUtils to build auto-created text styled with 20f. Otherwise the plain first
     * description is shown unstyled.
     */
    fun getFirstDisplayText(context: Context): SpannableStringBuilder = if (isFirstSystemCreated()) {
        val address = ProjectUtils.instance.autoCreatedAddress(getFirstAddress())
        ProjectUtils.instance.styleAutoCreatedText(address, 20f, context)
    } else {
        SpannableStringBuilder(getFirstDescription())
    }

    /**
     * Same choice for the last shown place, using isLastSystemCreated and getLastAddress, which
     * select the same sorted slot, so the style and the text refer to one place.
     */
    fun getLastDisplayText(context: Context): SpannableStringBuilder = if (isLastSystemCreated()) {
        val address = ProjectUtils.instance.autoCreatedAddress(getLastAddress())
        ProjectUtils.instance.styleAutoCreatedText(address, 20f, context)
    } else {
        SpannableStringBuilder(getLastDescription())
    }

    /**
     * Returns the sortArray entry directly, so after A or B descriptions are edited the shown text
     * stays stale until updateSortArray runs again.
     */
    fun getFirstDescription(): String = if (sortArray.size != 2) {
        routePlaceADescription
    } else {
        sortArray.first()
    }

    fun getLastDescription(): String = if (sortArray.size != 2) {
        routePlaceBDescription
    } else {
        sortArray.last()
    }

    /**
     * Concatenates the first and last descriptions. Once sorted, a route from Home to Office and
     * one from Office to Home both give the key "HomeOffice", so they sort together.
     */
    fun getSortKey(): String = if (sortArray.size != 2) {
        routePlaceADescription + routePlaceBDescription
    } else {
        sortArray.first() + sortArray.last()
    }

    // The card's five lines: distance, trip type, trip reason, then the two places in display order
    fun getLabelOneText() = getDistanceLabel()

    fun getLabelTwoText() = getTripTypeLabel()

    fun getLabelThreeText() = getTripReasonLabel()

    fun getLabelFourText(context: Context) = getFirstDisplayText(context)

    fun getLabelFiveText(context: Context) = getLastDisplayText(context)

    // The delete question names the route's last place
    val lastDisplayText: String
        get() = getLastDescription()

    /**
     * A null description shows None; an empty string is not treated as missing and leaves nothing
     * after the colon.
     */
    fun getTripReasonLabel(): String {
        return if (routeDefaultTripReasonDescription != null) "Trip Reason: $routeDefaultTripReasonDescription" else "Trip Reason: None"
    }

    fun getTripTypeLabel(): String {
        return if (routeDefaultTripTypeDescription != null) "Trip Type: $routeDefaultTripTypeDescription" else "Trip Type: None"
    }

    // Holds both place descriptions in sorted order
    fun updateSortArray() {
        // Clearing first keeps the list at exactly two entries, which every first/last getter
        // checks before trusting it.
        this.sortArray.clear()
        this.sortArray.add(routePlaceADescription)
        this.sortArray.add(routePlaceBDescription)
        // Natural String order is case-sensitive, so "office" sorts after "Zoo"; two equal
        // descriptions leave both entries identical.
        sortArray.sort()
    }

    /**
     * Tells whether the first shown place was system created, matched the same way as
     * getFirstAddress; a sorted entry that matches neither description gives false.
     */
    fun isFirstSystemCreated(): Boolean = if (sortArray.size != 2) {
        routePlaceAIsSystemCreated
    } else {
        if (sortArray.first() == routePlaceADescription) {
            routePlaceAIsSystemCreated
        } else if (sortArray.first() == routePlaceBDescription) {
            routePlaceBIsSystemCreated
        } else {
            false
        }
    }

    fun isLastSystemCreated(): Boolean = if (sortArray.size != 2) {
        routePlaceBIsSystemCreated
    } else {
        if (sortArray.last() == routePlaceADescription) {
            routePlaceAIsSystemCreated
        } else if (sortArray.last() == routePlaceBDescription) {
            routePlaceBIsSystemCreated
        } else {
            false
        }
    }

    /**
     * The field order here is the contract with the Parcel constructor, so a field added to one
     * must be added at the same position in the other. routeDefaultTripTypeId goes through
     * writeValue so that null survives, and routeUpdatedToCloud is written as a 1 or 0 byte.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(routeId)
        parcel.writeString(routePlaceAId)
        parcel.writeString(routePlaceADescription)
        parcel.writeString(routePlaceAAddress)
        parcel.writeBooleanCompat(routePlaceAIsSystemCreated)
        parcel.writeString(routePlaceBId)
        parcel.writeString(routePlaceBDescription)
        parcel.writeString(routePlaceBAddress)
        parcel.writeBooleanCompat(routePlaceBIsSystemCreated)
        parcel.writeDouble(routeDistanceInMeters)
        parcel.writeString(routeDistanceMetric)
        parcel.writeValue(routeDefaultTripTypeId)
        parcel.writeString(routeDefaultTripTypeDescription)
        parcel.writeString(routeDefaultTripReasonId)
        parcel.writeString(routeDefaultTripReasonDescription)
        parcel.writeLong(routeLastModifiedUTCLong)
        parcel.writeString(routeLastModifiedById)
        parcel.writeString(routeLastModifiedByName)
        parcel.writeByte(if (routeUpdatedToCloud) 1 else 0)
        parcel.writeStringList(sortArray)
        parcel.writeString(routeConnectedToUserId)
    }

    override fun describeContents(): Int = 0

    companion object Factory {
        /**
         * Orders by the getSortKey text, with null routes before non-null ones and two nulls
         * equal. For example, key "HomeOffice" against "AirportHome" returns 1. The key is rebuilt
         * on each getSortKey call, up to three times per comparison.
         */
        val Comparator: Comparator<RouteAttributes> = Comparator { routeA: RouteAttributes?, routeB: RouteAttributes? ->
            when {
                routeA != null && routeB != null -> if (routeA.getSortKey() == routeB.getSortKey()) {
                    0
                } else if (routeA.getSortKey() >= routeB.getSortKey()) {
                    1
                } else {
                    -1
                }
                routeA != null && routeB == null -> 1
                routeA == null && routeB != null -> -1
                else -> 0
            }
        }

        /**
         * Returns the same shared Comparator instance on each call.
         */
        fun comparator() = Comparator

        @JvmField
        val CREATOR: Parcelable.Creator<RouteAttributes> = object : Parcelable.Creator<RouteAttributes> {
            override fun createFromParcel(parcel: Parcel): RouteAttributes = RouteAttributes(parcel)

            override fun newArray(size: Int): Array<RouteAttributes?> = arrayOfNulls(size)
        }

        /**
         * Builds a route that keeps the given A/B order unchanged. routeDistanceMetric defaults to
         * null, which getDistanceLabel reports as a metric issue.
         */
        fun createRoute(
                parRouteId: String,
                parRoutePlaceAId: String,
                parRoutePlaceADescription: String,
                parRoutePlaceAAddress: String?,
                parRoutePlaceAIsSystemCreated: Boolean,
                parRoutePlaceBId: String,
                parRoutePlaceBDescription: String,
                parRoutePlaceBAddress: String?,
                parRoutePlaceBIsSystemCreated: Boolean,
                parRouteDistanceInMeters: Double,
                parRouteDistanceMetric: String? = null,
                parRouteDefaultTripTypeId: Int?,
                parRouteDefaultTripTypeDescription: String?,
                parRouteDefaultTripReasonId: String?,
                parRouteDefaultTripReasonDescription: String?,
                parRouteLastModifiedUTCLong: Long,
                parRouteLastModifiedById: String,
                parRouteLastModifiedByName: String,
                parRouteUpdatedToCloud: Boolean,
                parRouteConnectedToUserId: String
        ): RouteAttributes {
            val createdRouteAttributes = RouteAttributes(
                    routeId = parRouteId,
                    routePlaceAId = parRoutePlaceAId,
                    routePlaceADescription = parRoutePlaceADescription,
                    routePlaceAAddress = parRoutePlaceAAddress,
                    routePlaceAIsSystemCreated = parRoutePlaceAIsSystemCreated,
                    routePlaceBId = parRoutePlaceBId,
                    routePlaceBDescription = parRoutePlaceBDescription,
                    routePlaceBAddress = parRoutePlaceBAddress,
                    routePlaceBIsSystemCreated = parRoutePlaceBIsSystemCreated,
                    routeDistanceInMeters = parRouteDistanceInMeters,
                    routeDistanceMetric = parRouteDistanceMetric,
                    routeDefaultTripTypeId = parRouteDefaultTripTypeId,
                    routeDefaultTripTypeDescription = parRouteDefaultTripTypeDescription,
                    routeDefaultTripReasonId = parRouteDefaultTripReasonId,
                    routeDefaultTripReasonDescription = parRouteDefaultTripReasonDescription,
                    routeLastModifiedUTCLong = parRouteLastModifiedUTCLong,
                    routeLastModifiedById = parRouteLastModifiedById,
                    routeLastModifiedByName = parRouteLastModifiedByName,
                    routeUpdatedToCloud = parRouteUpdatedToCloud,
                    routeConnectedToUserId = parRouteConnectedToUserId
            )
            // Without this call sortArray stays empty and every first/last getter falls back to A
            // then B. equals would also report a difference from a sorted copy of the same route.
            createdRouteAttributes.updateSortArray()
            return createdRouteAttributes
        }

        /** createRoute in the from/to form the route repository calls it by; no type or reason texts. */
        fun createRoute(
                theRouteId: String, theFromPlaceId: String, theFromPlaceDescription: String, theFromPlaceAddress: String?,
                theFromPlaceIsThirdPartyCreated: Boolean, theToPlaceId: String, theToPlaceDescription: String, theToPlaceAddress: String?,
                theToPlaceIsThirdPartyCreated: Boolean, theDistanceInMetres: Double, theDefaultTripTypeId: Int?, theDefaultTripReasonId: String?,
                theLastModifiedUTCLong: Long, theLastModifiedById: String, theLastModifiedByName: String, theConnectUserId: String,
                theUpdatedToCloud: Boolean
        ) = createRoute(theRouteId, theFromPlaceId, theFromPlaceDescription, theFromPlaceAddress, theFromPlaceIsThirdPartyCreated,
                theToPlaceId, theToPlaceDescription, theToPlaceAddress, theToPlaceIsThirdPartyCreated, theDistanceInMetres, null,
                theDefaultTripTypeId, null, theDefaultTripReasonId, null, theLastModifiedUTCLong, theLastModifiedById,
                theLastModifiedByName, theUpdatedToCloud, theConnectUserId)

        fun createRouteFromPlaces(
                parRoutePlaceA: Place,
                parRoutePlaceB: Place,
                parRouteDistanceInMeters: Double,
                parRouteDistanceMetric: String? = null,
                parRouteDefaultTripTypeId: Int?,
                parRouteDefaultTripTypeDescription: String?,
                parRouteDefaultTripReasonId: String?,
                parRouteDefaultTripReasonDescription: String?,
                parRouteLastModifiedUTCLong: Long,
                parRouteLastModifiedById: String,
                parRouteLastModifiedByName: String,
                parRouteUpdatedToCloud: Boolean,
                parRouteConnectedToUserId: String): RouteAttributes {
            // buildRouteIds decides the route id and which place id becomes A. Every field below
            // tests that same condition, so when placeAId matches neither place the pair is still
            // swapped and B's data becomes A.
            val routeIds = ProjectConstants.instance.buildRouteIds(parRoutePlaceA.placeId, parRoutePlaceB.placeId)
            val createdRouteAttributes = RouteAttributes(
                    routeId = routeIds.newId,
                    routePlaceAId = if (routeIds.placeAId == parRoutePlaceA.placeId) parRoutePlaceA.placeId else parRoutePlaceB.placeId,
                    routePlaceADescription = if (routeIds.placeAId == parRoutePlaceA.placeId) parRoutePlaceA.description else parRoutePlaceB.description,
                    routePlaceAAddress = if (routeIds.placeAId == parRoutePlaceA.placeId) parRoutePlaceA.address else parRoutePlaceB.address,
                    routePlaceAIsSystemCreated = if (routeIds.placeAId == parRoutePlaceA.placeId) parRoutePlaceA.isSystemCreated else parRoutePlaceB.isSystemCreated,
                    routePlaceBId = if (routeIds.placeAId == parRoutePlaceA.placeId) parRoutePlaceB.placeId else parRoutePlaceA.placeId,
                    routePlaceBDescription = if (routeIds.placeAId == parRoutePlaceA.placeId) parRoutePlaceB.description else parRoutePlaceA.description,
                    routePlaceBAddress = if (routeIds.placeAId == parRoutePlaceA.placeId) parRoutePlaceB.address else parRoutePlaceA.address,
                    routePlaceBIsSystemCreated = if (routeIds.placeAId == parRoutePlaceA.placeId) parRoutePlaceB.isSystemCreated else parRoutePlaceA.isSystemCreated,
                    routeDistanceInMeters = parRouteDistanceInMeters,
                    routeDistanceMetric = parRouteDistanceMetric,
                    routeDefaultTripTypeId = parRouteDefaultTripTypeId,
                    routeDefaultTripTypeDescription = parRouteDefaultTripTypeDescription,
                    routeDefaultTripReasonId = parRouteDefaultTripReasonId,
                    routeDefaultTripReasonDescription = parRouteDefaultTripReasonDescription,
                    routeLastModifiedUTCLong = parRouteLastModifiedUTCLong,
                    routeLastModifiedById = parRouteLastModifiedById,
                    routeLastModifiedByName = parRouteLastModifiedByName,
                    routeUpdatedToCloud = parRouteUpdatedToCloud,
                    routeConnectedToUserId = parRouteConnectedToUserId
            )
            // Same sort step as createRoute, so the display order follows the descriptions
            // whichever place buildRouteIds put in slot A.
            createdRouteAttributes.updateSortArray()
            return createdRouteAttributes
        }
    }
}
