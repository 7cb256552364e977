/*
 * Models one vehicle as a Parcelable that list, popup-label and image code can use through the
 * interfaces it implements. Plain data fields sit beside @Transient screen and device state. Two
 * factory methods build placeholder rows flagged with isAddNew. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, so a new field needs changes in
 * both and also in equals, toString and, where it matters, differsFrom. Display text comes from
 * make and model, and the trip-trigger summary is built as styled spans.
 */
package za.co.elrebex.triplogbookandroid.models

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import app.device.DeviceHelper
import app.image.ImageSource
import app.listpopup.ItemLabelProvider
import app.parcel.readBoolean as readBooleanCompat
import app.parcel.readNullableDouble
import app.parcel.writeBoolean as writeBooleanCompat
import app.parcel.writeNullableDouble
import app.ui.library.ListItem
import typeface.TypefaceSpan
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import java.util.Locale

class Vehicle(
    val vehicleId: String = DeviceHelper.randomUuid(),
    var vehicleMake: String,
    var vehicleModel: String ,
    var vehicleRegistration: String,
    var currentOdometer: Double = 0.0,
    var lastModifiedUtc: Long = 0,
    var lastModifiedById: String,
    var lastModifiedByName: String,
    var updatedToCloud: Boolean = false,
    @Transient var isLastSelected: Boolean = false,
    @Transient var imageMainUri: Uri?,
    @Transient var imageMainLocalAbsolutePath: String?,
    @Transient var imageMainLocalFileName: String?,
    @Transient var imageMainCloudUrl: String?,
    @Transient var imageThumbUri: Uri?,
    @Transient var imageThumbLocalAbsolutePath: String?,
    @Transient var imageThumbLocalFileName: String?,
    @Transient var imageThumbCloudUrl: String?,
    @Transient var isAddNew: Boolean = false,
    @Transient var connectedDevice: VehicleConnectedDevice?,
    @Transient var connectedDeviceModifiedUtc: Long,
    var connectedToUserId: String,
    var isDefaultForNoConnectionLogging: Boolean,
    var ownershipType: String?,
    var costPrice: Double?,
    var dateOfPurchaseUtc: Double?,
    var tripTrigger: ProjectConstants.EnumVehicleTripTrigger,
    @Transient var isBusyWithOnboarding: Boolean,
    @Transient var relatedTableModifiedUtc: Long = 0
    ) : Parcelable, ListItem, ImageSource, ItemLabelProvider {

    /**
     * ImageSource receives the full-size image from here, while getSourceName further down
     * supplies the thumbnail's cloud URL instead.
     */
    override fun getUri(): Uri? = imageMainUri

    /* The names the setup and vehicle screens read these by. */
    @get:JvmName("displayNameText") val displayName: String get() = getDisplayName()
    /**
     * Read-only aliases with no storage of their own: each read returns the current value of
     * isDefaultForNoConnectionLogging or tripTrigger, and changes must go through those vars.
     */
    val isDefaultForLoggingPlaces: Boolean get() = isDefaultForNoConnectionLogging
    val vehicleTripTrigger: ProjectConstants.EnumVehicleTripTrigger get() = tripTrigger

    /**
     * Holds the two placeholder builders and the Parcelable creator that Android looks up by the
     * static field name CREATOR.
     */
    companion object FACTORY {

        /**
         * Builds the "add" row with id "0", isAddNew true, trigger None, and empty, zero or null
         * everywhere else. Uppercasing with Locale.ROOT keeps the text the same on every device
         * locale. Because the model is empty, getDisplayName returns "ADD VEHICLE " with a
         * trailing space.
         */
        fun createAddVehicle(): Vehicle {
            return Vehicle("0", "Add Vehicle".uppercase(Locale.ROOT), "", "",
                    0.0, 0,"", "", false, false, null, null,
                    null, null, null, null, null,
                    null, true, null, 0,
                    "", false, null, null, null,
                    ProjectConstants.EnumVehicleTripTrigger.None, false, 0)
        }

        /**
         * Builds the temporary vehicle with id "-1" and registration "TEMP", and it also sets
         * isAddNew to true. The fixed ids "0" and "-1" keep the two placeholders apart under
         * isContentSame and hashCode.
         */
        fun createTempVehicle(): Vehicle {
            return Vehicle("-1", "Temp Vehicle","", "TEMP",
                   0.0, 0, "", "", false, false,
                    null, null, null, null, null, null,
                    null, null, true, null, 0,
                    "", false, null, null, null,
                    ProjectConstants.EnumVehicleTripTrigger.None, false, 0
                )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Vehicle> = object : Parcelable.Creator<Vehicle> {
            override fun createFromParcel(parcel: Parcel): Vehicle {
                return Vehicle(parcel)
            }

            // Returns an array of nulls, which the caller fills.
            override fun newArray(size: Int): Array<Vehicle?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Every vehicle uses the same view type, 0.
     */
    override fun getViewType(): Int = 0

    /**
     * Compares identity only. Two vehicles with the same vehicleId count as the same item even
     * when make or model differ, and differsFrom is where field changes are checked.
     */
    override fun isContentSame(newItem: ListItem): Boolean {
        return newItem is Vehicle && vehicleId == newItem.vehicleId
    }

    override fun getSourceName(): String? = imageThumbCloudUrl


    /**
     * Returns false when connectedDevice is null and also when the device holds no Bluetooth
     * device.
     */
    fun hasConnectedBluetoothDevice(): Boolean {
        return connectedDevice?.bluetoothDevice != null
    }

    override fun getLabel(): String {
        return getDisplayName()
    }

    fun getBluetoothAddressLabel(): String = "Bluetooth Connection Address"
    /**
     * Both getters fall back to "" when there is no connected device or no Bluetooth device, so
     * callers never receive null.
     */
    fun getBluetoothAddress(): String = connectedDevice?.bluetoothDevice?.address ?: ""
    fun getBluetoothNameLabel(): String = "Bluetooth Connection Name"
    fun getBluetoothName(): String = connectedDevice?.bluetoothDevice?.name ?: ""
    fun getAndroidAutoLabel(): String = "Has Android Auto?"
    fun getNoValueLabel(): String = "NO"
    fun getTripTriggerLabel(): String = "Trip Trigger"

    /**
     * The displayName property above renames its JVM getter to displayNameText, because the
     * default name getDisplayName would clash with this function's JVM signature. Example: make
     * "Toyota" and model "Corolla" give "Toyota Corolla".
     */
    fun getDisplayName(): String {
        return "${vehicleMake} ${vehicleModel}"
    }

    /** The names the vehicle screens read these fields by. */
    val mobileVehicleId: String get() = vehicleId
    val make: String get() = vehicleMake
    val model: String get() = vehicleModel
    val registration: String get() = vehicleRegistration

    /**
     * Number formatting is left to ProjectConstants.formatOdometer; this method only adds the
     * "ODO: " prefix.
     */
    fun getOdometerLabel(): String {
        return "ODO: ${ProjectConstants.formatOdometer(currentOdometer)}"
    }

    /**
     * Builds two lines: the trigger's title, then a fixed description. For Places the text is the
     * title, a newline, then "Leave & Arrive". The when has no else branch, so a new trigger
     * constant will not compile until it gets a description here.
     */
    fun buildTripTriggerSummary(context: Context): SpannableStringBuilder {

        val triggerTitle = tripTrigger.title()
        val triggerDescription =  when(tripTrigger) {
            ProjectConstants.EnumVehicleTripTrigger.None -> { "Manual Only" }
            ProjectConstants.EnumVehicleTripTrigger.Bluetooth -> { "Connect & Disconnect" }
            ProjectConstants.EnumVehicleTripTrigger.Places -> { "Leave & Arrive" }
        }

        val builder = SpannableStringBuilder("${triggerTitle}\n${triggerDescription}")
        // Start offset of the description, which bounds both spans so that the title line keeps
        // the view's default font and size.
        val descriptionStart: Int = builder.indexOf(triggerDescription)

        if (descriptionStart != -1) {
            // The font is resolved through the application context. Typeface.NORMAL asks for the
            // regular style of the loaded font.
            val fontRegular: Typeface? = Typeface.create(ResourcesCompat.getFont(context.applicationContext, R.font.metropolis_regular), Typeface.NORMAL)
            builder.setSpan(TypefaceSpan(fontRegular), descriptionStart, descriptionStart + triggerDescription.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The false flag makes AbsoluteSizeSpan read its size as pixels, which is why 15 dip
            // is converted with dipToPixels first.
            builder.setSpan(AbsoluteSizeSpan(DeviceHelper.dipToPixels(15f, context.applicationContext), false), descriptionStart, descriptionStart + triggerDescription.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return builder
    }

    /**
     * Checks only the fields listed here, so a change limited to registration, odometer, images,
     * connected device or cost returns false. It does include relatedTableModifiedUtc, which
     * equals does not compare.
     */
    fun differsFrom(otherVersion: Vehicle): Boolean {
        return (vehicleId != otherVersion.vehicleId
                || vehicleMake != otherVersion.vehicleMake
                || vehicleModel != otherVersion.vehicleModel
                || isLastSelected != otherVersion.isLastSelected
                || relatedTableModifiedUtc != otherVersion.relatedTableModifiedUtc
                || tripTrigger != otherVersion.tripTrigger
                || isBusyWithOnboarding != otherVersion.isBusyWithOnboarding)
    }

    /**
     * The javaClass check returns false for null and for any subclass. It compares every
     * constructor field except relatedTableModifiedUtc, using == on doubles and on the nullable
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false
        other as Vehicle

        return vehicleId == other.vehicleId
                && vehicleMake == other.vehicleMake
                && vehicleModel == other.vehicleModel
                && vehicleRegistration == other.vehicleRegistration
                && currentOdometer == other.currentOdometer
                && lastModifiedUtc == other.lastModifiedUtc
                && lastModifiedById == other.lastModifiedById
                && lastModifiedByName == other.lastModifiedByName
                && updatedToCloud == other.updatedToCloud
                && isLastSelected == other.isLastSelected
                && imageMainUri == other.imageMainUri
                && imageMainLocalAbsolutePath == other.imageMainLocalAbsolutePath
                && imageMainLocalFileName == other.imageMainLocalFileName
                && imageMainCloudUrl == other.imageMainCloudUrl
                && imageThumbUri == other.imageThumbUri
                && imageThumbLocalAbsolutePath == other.imageThumbLocalAbsolutePath
                && imageThumbLocalFileName == other.imageThumbLocalFileName
                && imageThumbCloudUrl ==  other.imageThumbCloudUrl
                && isAddNew == other.isAddNew
                && connectedDevice == other.connectedDevice
                && connectedDeviceModifiedUtc == other.connectedDeviceModifiedUtc
                && connectedToUserId == other.connectedToUserId
                && isDefaultForNoConnectionLogging == other.isDefaultForNoConnectionLogging
                && ownershipType == other.ownershipType
                && costPrice == other.costPrice
                && dateOfPurchaseUtc == other.dateOfPurchaseUtc
                && tripTrigger == other.tripTrigger
                && isBusyWithOnboarding == other.isBusyWithOnboarding
    }

    /**
     * Hashes only vehicleId. Equal vehicles always share that id, and because vehicleId is a val
     * the hash stays stable while the var fields change.
     */
    override fun hashCode(): Int {
        return vehicleId.hashCode()
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch shifts every later
     * read. A null string becomes "" for non-null fields, but connectedToUserId uses !! and throws
     * on null. From API 33 the typed readParcelable overload is used, and older versions use the
     * deprecated one. A missing trigger key falls back to None.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        when (Build.VERSION.SDK_INT) {
            in 33..Int.MAX_VALUE  -> {parcel.readParcelable(Uri::class.java.classLoader, Uri::class.java)}
            else -> {@Suppress("DEPRECATION")(parcel.readParcelable(Uri::class.java.classLoader))}
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        when (Build.VERSION.SDK_INT) {
            in 33..Int.MAX_VALUE  -> {parcel.readParcelable(Uri::class.java.classLoader, Uri::class.java)}
            else -> {@Suppress("DEPRECATION")(parcel.readParcelable(Uri::class.java.classLoader))}
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        when (Build.VERSION.SDK_INT) {
            in 33..Int.MAX_VALUE  -> {parcel.readParcelable(VehicleConnectedDevice::class.java.classLoader, VehicleConnectedDevice::class.java)}
            else -> {@Suppress("DEPRECATION")(parcel.readParcelable(VehicleConnectedDevice::class.java.classLoader))}
        },
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readNullableDouble(),
        parcel.readNullableDouble(),
        ProjectConstants.EnumVehicleTripTrigger.fromKey(parcel.readString() ?: ProjectConstants.EnumVehicleTripTrigger.None.key()),
        parcel.readBooleanCompat(),
        parcel.readLong()
    )

    /**
     * Booleans are written as 1 or 0 bytes except isBusyWithOnboarding, which goes through the
     * compat helper its reader mirrors. The nullable doubles likewise go through a matching helper
     * pair.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleId)
        parcel.writeString(vehicleMake)
        parcel.writeString(vehicleModel)
        parcel.writeString(vehicleRegistration)
        parcel.writeDouble(currentOdometer)
        parcel.writeLong(lastModifiedUtc)
        parcel.writeString(lastModifiedById)
        parcel.writeString(lastModifiedByName)
        parcel.writeByte(if (updatedToCloud) 1 else 0)
        parcel.writeByte(if (isLastSelected) 1 else 0)
        parcel.writeParcelable(imageMainUri, flags)
        parcel.writeString(imageMainLocalAbsolutePath)
        parcel.writeString(imageMainLocalFileName)
        parcel.writeString(imageMainCloudUrl)
        parcel.writeParcelable(imageThumbUri, flags)
        parcel.writeString(imageThumbLocalAbsolutePath)
        parcel.writeString(imageThumbLocalFileName)
        parcel.writeString(imageThumbCloudUrl)
        parcel.writeByte(if (isAddNew) 1 else 0)
        parcel.writeParcelable(connectedDevice, flags)
        parcel.writeLong(connectedDeviceModifiedUtc)
        parcel.writeString(connectedToUserId)
        parcel.writeByte(if (isDefaultForNoConnectionLogging) 1 else 0)
        parcel.writeString(ownershipType)
        parcel.writeNullableDouble(costPrice)
        parcel.writeNullableDouble(dateOfPurchaseUtc)
        // The trigger travels as its key string, and the Parcel constructor turns it back into the
        // constant with fromKey.
        parcel.writeString(tripTrigger.key())
        parcel.writeBooleanCompat(isBusyWithOnboarding)
        parcel.writeLong(relatedTableModifiedUtc)
    }

    override fun toString(): String {
        return "Vehicle(vehicleId=$vehicleId, vehicleMake=$vehicleMake, vehicleModel=$vehicleModel, vehicleRegistration=$vehicleRegistration, vehicleCurrentOdometer=$currentOdometer, vehicleLastModifiedUTCLong=$lastModifiedUtc, vehicleLastModifiedById=$lastModifiedById, vehicleLastModifiedByName=$lastModifiedByName, vehicleUpdatedToCloud=$updatedToCloud, vehicleIsLastSelected=$isLastSelected, vehicleImageMainUri=$imageMainUri, vehicleImageMainLocalUriAbsolutePath=$imageMainLocalAbsolutePath, vehicleImageMainLocalUriFileName=$imageMainLocalFileName, vehicleImageMainCloudURL=$imageMainCloudUrl, vehicleImageThumbUri=$imageThumbUri, vehicleImageThumbLocalUriAbsolutePath=$imageThumbLocalAbsolutePath, vehicleImageThumbLocalUriFileName=$imageThumbLocalFileName, vehicleImageThumbCloudURL=$imageThumbCloudUrl, isAddNew=$isAddNew, vehicleConnectedDevice=$connectedDevice, localRelatedTableModifiedUTCLong=$connectedDeviceModifiedUtc, vehicleConnectedToUserId=$connectedToUserId, vehicleIsDefaultForNoConnectionLogging=$isDefaultForNoConnectionLogging, vehicleOwnershipType=$ownershipType, vehicleCostPrice=$costPrice, vehicleDateOfPurchaseUTCLong=$dateOfPurchaseUtc, vehicleTripTrigger=$tripTrigger, vehicleBusyWithOnboarding=$isBusyWithOnboarding, vehicleRelatedTableModifiedUTCLong=$relatedTableModifiedUtc)"
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    // The vehicle card's four other texts: it already shows the name, registration and odometer,
    // so these are the card's remaining rows, in the order they are declared above
    fun getMakeText(): String = getBluetoothAddress()
    fun getRegistrationText(): String = getAndroidAutoLabel()
    fun getModelText(): String = getNoValueLabel()
    fun getFuelText(): String = getTripTriggerLabel()
}
