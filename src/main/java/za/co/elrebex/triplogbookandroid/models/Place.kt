/*
 * Defines a place in the trip log: a location with a radius, a type, audit fields, an optional
 * address and thumbnail references, plus the card text built from them. Places come from the
 * primary constructor, a short constructor for temporary places, the Parcel constructor, the
 * createAllPlaces sentinel and the top-level Place function that maps the add/edit screen's
 * arguments. writeToParcel and the Parcel constructor are a matched pair and must keep the same
 * field order. Hashing and list diffing depend on placeId alone, while equals compares every
 * property.
 */
package za.co.elrebex.triplogbookandroid.models

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import app.device.DeviceHelper
import app.image.ImageSource
import app.listpopup.ItemLabelProvider
import app.parcel.readBoolean as readBooleanCompat
import app.parcel.readNullableLong
import app.parcel.writeBoolean as writeBooleanCompat
import app.parcel.writeNullableLong
import app.ui.library.ListItem
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumGeneratePlaceSnapshotState
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

data class Place(
    val placeId : String = DeviceHelper.randomUuid(),
    var placeDescription: String,
    var placeLatitude: Double,
    var placeLongitude: Double,
    var placeRadiusInMeters: Int,
    var placeTypeId: Int,
    var placeType: String,
    var placeLastModifiedUTCLong: Long,
    var placeLastModifiedById: String,
    var placeLastModifiedByName: String,
    var placeUsedInTripLogs: Int,
    var placeUpdatedToCloud: Boolean,
    @Transient var placeLocalThumbUri: Uri?,
    @Transient var placeImageThumbLocalUriAbsolutePath: String?,
    @Transient var placeImageThumbLocalUriFileName: String?,
    @Transient var placeImageThumbCloudURL: String?,
    @Transient var placeImageSnapshotGenerationState: EnumGeneratePlaceSnapshotState = EnumGeneratePlaceSnapshotState.None,
    var placeConnectedToUserId: String,
    var placeAddress: String?,
    @Transient var placeIsSystemCreated: Boolean,
    @Transient var placeRelatedTableModifiedUTCLong: Long = 0L

    ) : Parcelable, ImageSource, ListItem, ItemLabelProvider {

    //Provides a constructor for temporary items
    constructor(latitude: Double, longitude: Double, andDescription: String) : this(
        placeId = DeviceHelper.randomUuid(),
        placeLatitude = latitude,
        placeLongitude = longitude,
        placeDescription = andDescription,
        placeLastModifiedById = "System",
        placeLastModifiedByName = "System",
        placeRadiusInMeters = 100,
        placeType = "Temporary Place",
        placeTypeId = 1,
        placeLastModifiedUTCLong = DeviceHelper.utcNowMillis(),
        placeUpdatedToCloud = false,
        placeUsedInTripLogs = 0,
        placeLocalThumbUri = null,
        placeImageThumbLocalUriAbsolutePath =  null,
        placeImageThumbLocalUriFileName = null,
        placeImageThumbCloudURL = null,
        placeImageSnapshotGenerationState = EnumGeneratePlaceSnapshotState.None,
        placeConnectedToUserId = "System",
        placeAddress =  null,
        placeIsSystemCreated = false)


    /**
     * Writes the fields in the exact order the Parcel constructor reads them. Adding, dropping or
     * moving one write without its matching read shifts every value after it. placeUpdatedToCloud
     * is written as a byte, 1 for true and 0 for false, and the reader treats any nonzero byte as
     * true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.placeId)
        parcel.writeString(this.placeDescription)
        parcel.writeDouble(this.placeLatitude)
        parcel.writeDouble(this.placeLongitude)
        parcel.writeInt(this.placeRadiusInMeters)
        parcel.writeInt(this.placeTypeId)
        parcel.writeString(this.placeType)
        parcel.writeLong(this.placeLastModifiedUTCLong)
        parcel.writeString(this.placeLastModifiedById)
        parcel.writeString(this.placeLastModifiedByName)
        parcel.writeInt(this.placeUsedInTripLogs)
        parcel.writeByte(if (this.placeUpdatedToCloud) 1.toByte() else 0.toByte())
        // The reader takes the Uri back with the typed readParcelable overload from Android 13
        // (TIRAMISU) on, and with the deprecated untyped overload plus a cast on older versions.
        parcel.writeParcelable(this.placeLocalThumbUri, flags)
        parcel.writeString(this.placeImageThumbLocalUriAbsolutePath)
        parcel.writeString(this.placeImageThumbLocalUriFileName)
        parcel.writeString(this.placeImageThumbCloudURL)
        // The reader looks up the EnumGeneratePlaceSnapshotState whose name equals this string; a
        // null string or a name with no match throws.
        parcel.writeString(this.placeImageSnapshotGenerationState.asString())
        // On reading, a null here throws through !!. A null placeId, placeDescription, placeType
        // or last-modified-by field becomes an empty string instead.
        parcel.writeString(this.placeConnectedToUserId)
        parcel.writeString(this.placeAddress)
        // These two must be read back with the matching readBooleanCompat and readNullableLong
        // helpers; a null long read back becomes 0L.
        parcel.writeBooleanCompat(this.placeIsSystemCreated)
        parcel.writeNullableLong(this.placeRelatedTableModifiedUTCLong)

    }

    /**
     * Returns 0, declaring no file descriptors in the parcel.
     */
    override fun describeContents(): Int = 0

    //used to read data from a parcel for creating a new Place object
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        if (parcel.readByte().toInt() != 0)  true else false,

        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) parcel.readParcelable(Uri::class.java.classLoader, Uri::class.java)
        else parcel.readParcelable<Uri>(Uri::class.java.classLoader) as Uri?,

        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!.let { stateName ->
            EnumGeneratePlaceSnapshotState.values().firstOrNull { it.name == stateName }!!
        },
        parcel.readString()!!,
        parcel.readString(),
        parcel.readBooleanCompat(),
        parcel.readNullableLong() ?: 0L
    )



    /**
     * This explicit override replaces the generated one, so each property is listed by hand in
     * declaration order.
     */
    override fun toString(): String {
        return ("Place(placeId=$placeId, placeDescription=$placeDescription, placeLatitude=$placeLatitude, " +
                "placeLongitude=$placeLongitude, placeRadiusInMeters=$placeRadiusInMeters, " +
                "placeTypeId=$placeTypeId, placeType=$placeType, placeLastModifiedUTCLong=$placeLastModifiedUTCLong, " +
                "placeLastModifiedById=$placeLastModifiedById, placeLastModifiedByName=$placeLastModifiedByName, " +
                "placeUsedInTripLogs=$placeUsedInTripLogs, placeUpdatedToCloud=$placeUpdatedToCloud, " +
                "placeLocalThumbUri=$placeLocalThumbUri, " +
                "placeImageThumbLocalUriAbsolutePath=$placeImageThumbLocalUriAbsolutePath, " +
                "placeImageThumbLocalUriFileName=$placeImageThumbLocalUriFileName, " +
                "placeImageThumbCloudURL=$placeImageThumbCloudURL, " +
                "placeImageSnapshotGenerationState=$placeImageSnapshotGenerationState, " +
                "placeConnectedToUserId=$placeConnectedToUserId, " +
                "placeAddress=$placeAddress, placeIsSystemCreated=$placeIsSystemCreated, " +
                "placeRelatedTableModifiedUTCLong=$placeRelatedTableModifiedUTCLong)")
    }

    // ---------------------------------------------------------------------------------------------
    // ItemLabelProvider
    // ---------------------------------------------------------------------------------------------
    override fun getLabel(): String  { return placeDescription }

    // ---------------------------------------------------------------------------------------------
    // ImageSource
    // ---------------------------------------------------------------------------------------------
    override fun getSourceName(): String? { return this.placeImageThumbCloudURL  }
    /**
     * As an ImageSource, the place gives placeImageThumbCloudURL as its source name and
     * placeLocalThumbUri as its Uri; either may be null.
     */
    override fun getUri(): Uri? { return placeLocalThumbUri }

    // ---------------------------------------------------------------------------------------------
    // ListItem
    // ---------------------------------------------------------------------------------------------
    override fun getViewType() = 0

    /**
     * Two places are the same list content whenever their placeIds match, even if every other
     * field differs; a non-Place item never matches.
     */
    override fun isContentSame(other : ListItem) =
        if (other is Place)
            placeId == other.placeId
        else
            false

    // ---------------------------------------------------------------------------------------------
    // Object
    // ---------------------------------------------------------------------------------------------
    override fun equals(other: Any?): Boolean {
        // Only the exact Place class passes this check; after that, every property is compared,
        // with the snapshot state compared through asString().
        return if (other?.javaClass == Place::class.java) {
            val o = other as Place
            placeId == o.placeId &&
            placeDescription == o.placeDescription &&
            placeLatitude == o.placeLatitude &&
            placeLongitude == o.placeLongitude &&
            placeRadiusInMeters == o.placeRadiusInMeters &&
            placeTypeId == o.placeTypeId &&
            placeType == o.placeType &&
            placeLastModifiedUTCLong == o.placeLastModifiedUTCLong &&
            placeLastModifiedById == o.placeLastModifiedById &&
            placeLastModifiedByName == o.placeLastModifiedByName &&
            placeUsedInTripLogs == o.placeUsedInTripLogs &&
            placeUpdatedToCloud == o.placeUpdatedToCloud &&
            placeLocalThumbUri == o.placeLocalThumbUri &&
            placeImageThumbLocalUriAbsolutePath == o.placeImageThumbLocalUriAbsolutePath &&
            placeImageThumbLocalUriFileName == o.placeImageThumbLocalUriFileName &&
            placeImageThumbCloudURL == o.placeImageThumbCloudURL &&
            placeImageSnapshotGenerationState.asString() == o.placeImageSnapshotGenerationState.asString() &&
            placeConnectedToUserId == o.placeConnectedToUserId &&
            placeAddress == o.placeAddress &&
            placeIsSystemCreated == o.placeIsSystemCreated &&
            placeRelatedTableModifiedUTCLong == o.placeRelatedTableModifiedUTCLong


        } else false
    }
    /**
     * Hashes placeId only. This agrees with equals because equal places always share placeId;
     * places that differ only in other fields share a hash but are not equal.
     */
    override fun hashCode() = placeId.hashCode()

    val description: String get() = placeDescription
    /**
     * Example: a radius of 100 gives "100m Boundary"; getDistance returns this text.
     */
    fun getBoundaryText(): String { return "${placeRadiusInMeters}m Boundary" }
    fun getModifiedByText(): String { return "Modified  By: $placeLastModifiedByName" }
    /**
     * Example: 3 gives "Used in 3 trips"; getName returns this text.
     */
    fun getUsedInTripLogsText(): String { return "Used in $placeUsedInTripLogs trips" }
    val address: String? get() = this.placeAddress
    /**
     * True for any non-null address, including an empty string.
     */
    fun hasAddress(): Boolean { return this.placeAddress != null }

    // The short names the screens, repositories and map read
    val latitude: Double get() = placeLatitude

    val longitude: Double get() = placeLongitude
    val radiusInMeters: Int get() = placeRadiusInMeters

    val isSystemCreated: Boolean get() = placeIsSystemCreated

    val localThumbUri: Uri? get() = placeLocalThumbUri

    val usedInTripLogs: Int get() = placeUsedInTripLogs

    val connectedToUserId: String get() = placeConnectedToUserId

    /**
     * Reads and writes the same backing property as placeImageSnapshotGenerationState, so a change
     * made under one name shows under the other, in equals and in the parcel.
     */
    var imageSnapshotGenerationState: EnumGeneratePlaceSnapshotState
        get() = placeImageSnapshotGenerationState
        set(value) {
            placeImageSnapshotGenerationState = value
        }

    // The place card's lines: its name and type (or styled address), address, boundary and use
    fun getCategory(context: Context): SpannableStringBuilder = buildDisplayText(context)

    fun getDistance(): String = getBoundaryText()

    fun getName(): String = getUsedInTripLogsText()

    /**
     * Shows the use-count line only when the place appears in at least one trip log; 0 hides it.
     */
    fun isNameVisible(): Boolean = placeUsedInTripLogs > 0

    /**
     * A system-created place shows its address, passed through ProjectUtils.autoCreatedAddress and
     * styled at 20sp by ProjectUtils.styleAutoCreatedText. Any other place shows plain
     * "description (type)"; for example, description "Home" with type "Temporary Place" gives
     * "Home (Temporary Place)".
     */
    fun buildDisplayText(context: Context): SpannableStringBuilder {
        return if (placeIsSystemCreated) {
            ProjectUtils.styleAutoCreatedText(
                fullText = ProjectUtils.autoCreatedAddress(
                    this.address),
                sizeSP = 20.0F,
                context = context)
        }
        else{
            SpannableStringBuilder("$placeDescription (${placeType})")
        }
    }

    companion object PlaceFactory {
        @JvmField
        val CREATOR: Parcelable.Creator<Place> = object : Parcelable.Creator<Place> {

            override fun createFromParcel(parcel: Parcel): Place = Place(parcel)

            override fun newArray(size: Int): Array<Place?> = arrayOfNulls(size)
        }

        /**
         * Builds the sentinel with id "AllPlaces" and label "All", zeros for coordinates, radius
         * and type id, and empty strings for the other text. Each call returns a new object, and
         * any two results are equal because all their fields match.
         */
        fun createAllPlaces(): Place {
            return Place(
                placeId = "AllPlaces",
                placeLatitude = 0.0,
                placeLongitude =  0.0,
                placeDescription =  "All",
                placeRadiusInMeters = 0,
                placeTypeId = 0,
                placeType =  "",
                placeLastModifiedUTCLong =  0,
                placeLastModifiedById =  "",
                placeLastModifiedByName =  "",
                placeUsedInTripLogs =  0,
                placeUpdatedToCloud = false,
                placeLocalThumbUri =  null,
                placeImageThumbLocalUriAbsolutePath  = null,
                placeImageThumbLocalUriFileName =  null,
                placeImageThumbCloudURL =  null,
                placeImageSnapshotGenerationState =  EnumGeneratePlaceSnapshotState.None,
                placeConnectedToUserId =  "",
                placeAddress =  null,
                placeIsSystemCreated =  false)
        }


    }

}

/**
 * Builds a place with the argument names the place add/edit screen saves with. The place belongs
 * to connectedToUserId, who is also recorded as its last editor under the name in modifiedByInfo;
 * an empty imageThumbPath means the place has no snapshot yet.
 */
fun Place(
    placeId: String,
    description: String,
    latitude: Double,
    longitude: Double,
    radiusInMeters: Int,
    placeTypeId: Int,
    placeTypeDescription: String,
    lastModified: Long,
    addressText: String,
    imageThumbPath: String,
    usedInTripLogs: Int,
    connectedToUserId: String,
    modifiedByInfo: String
) = PlaceModel(
    placeId = placeId,
    placeDescription = description,
    placeLatitude = latitude,
    placeLongitude = longitude,
    placeRadiusInMeters = radiusInMeters,
    placeTypeId = placeTypeId,
    placeType = placeTypeDescription,
    placeLastModifiedUTCLong = lastModified,
    placeLastModifiedById = connectedToUserId,
    placeLastModifiedByName = modifiedByInfo,
    placeUsedInTripLogs = usedInTripLogs,
    placeUpdatedToCloud = false,
    placeLocalThumbUri = null,
    placeImageThumbLocalUriAbsolutePath = imageThumbPath.ifEmpty { null },
    placeImageThumbLocalUriFileName = imageThumbPath.ifEmpty { null }?.substringAfterLast('/'),
    placeImageThumbCloudURL = null,
    placeConnectedToUserId = connectedToUserId,
    placeAddress = addressText,
    placeIsSystemCreated = false
)

/**
 * The top-level Place function calls the class constructor through this private alias. The
 * snapshot state stays None, placeRelatedTableModifiedUTCLong stays 0, and addressText is kept as
 * given. The thumb file name is the part after the last '/': "/files/snap.png" gives "snap.png",
 * and a path with no '/' is kept whole.
 */
private typealias PlaceModel = Place
