/*
 * Carries the optional details attached to an auto-logging error (heading, vehicle, trip in
 * progress, duration, trip source, start time, count and two lists) and moves them either as JSON
 * or as a Parcelable. Each secondary constructor fills one subset of fields and leaves the rest
 * null, and the short-named properties read the same backing fields. JSON goes through Gson with a
 * custom adapter registered for this class in both directions. Parcelling writes every field in a
 * fixed order that readFromParcel must follow exactly, with nullable numbers boxed so that nulls
 * survive.
 */
package za.co.elrebex.triplogbookandroid.models

import android.os.Parcel
import android.os.Parcelable

import app.json.adapters.AutoLoggingErrorParametersAdapter
import app.parcel.readLongList
import app.parcel.writeLongList

import com.google.gson.GsonBuilder

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLongRunningTripSource

data class AutoLoggingErrorParameters(
    val autoLoggingErrorHeadingOverride: String?,
    val autoLoggingErrorRelatedVehicleId: String?,
    val autoLoggingErrorRelatedTripInProgressId: String?,
    var autoLoggingErrorRelatedDuration: Long?,
    val autoLoggingErrorRelatedLongRunningTripSource: EnumLongRunningTripSource?,
    val autoLoggingErrorRelatedDateStartUTCLong: Long?,
    val autoLoggingErrorRelatedCount: Int?,
    val autoLoggingErrorRelatedStringList: List<String>?,
    val autoLoggingErrorRelatedLongList: List<Long>?
    ): Parcelable {

    // The short names the auto-logging error screens and entity read.
    val headingOverride: String? get() = autoLoggingErrorHeadingOverride
    val relatedVehicleId: String? get() = autoLoggingErrorRelatedVehicleId
    val relatedTripInProgressId: String? get() = autoLoggingErrorRelatedTripInProgressId
    /**
     * relatedDuration is the only writable property and writes straight through to
     * autoLoggingErrorRelatedDuration, which tripDuration also reads. Because that field feeds
     * equals and hashCode, changing it after the object is stored in a hash set or map changes its
     * hash.
     */
    var relatedDuration: Long?
        get() = autoLoggingErrorRelatedDuration
        set(value) { autoLoggingErrorRelatedDuration = value }
    // The text a long-running-trip header shows: the heading override, if the alert carries one.
    val description: String? get() = autoLoggingErrorHeadingOverride
    val tripDuration: Long? get() = autoLoggingErrorRelatedDuration
    val relatedLongRunningTripSource: EnumLongRunningTripSource? get() = autoLoggingErrorRelatedLongRunningTripSource
    val relatedDateStartUTCLong: Long? get() = autoLoggingErrorRelatedDateStartUTCLong
    val relatedCount: Int? get() = autoLoggingErrorRelatedCount
    val relatedStringList: List<String>? get() = autoLoggingErrorRelatedStringList
    /**
     * The stored List<Long> is returned as it is, typed as List<Number>.
     */
    val relatedLongList: List<Number>? get() = autoLoggingErrorRelatedLongList

    /**
     * Long-running-trip form: the vehicle id, start time, count and both lists are null.
     */
    constructor(autoLoggingErrorHeadingOverride: String, autoLoggingErrorRelatedTripInProgressId: String, autoLoggingErrorRelatedDuration: Long, autoLoggingErrorRelatedLongRunningTripSource: EnumLongRunningTripSource) : this(autoLoggingErrorHeadingOverride, null, autoLoggingErrorRelatedTripInProgressId, autoLoggingErrorRelatedDuration, autoLoggingErrorRelatedLongRunningTripSource, null, null, null, null)
    /**
     * Count form: only the start time, count and long list are set, so the string list is null.
     */
    constructor(autoLoggingErrorRelatedDateStartUTCLong: Long, autoLoggingErrorRelatedCount: Int, autoLoggingErrorRelatedLongList: List<Long>) : this(null,null,null,null,null,autoLoggingErrorRelatedDateStartUTCLong,autoLoggingErrorRelatedCount,null,autoLoggingErrorRelatedLongList)
    /**
     * Heading-and-vehicle form; passing null for both gives an object whose every field is null.
     */
    constructor(autoLoggingErrorHeadingOverride: String?, autoLoggingErrorRelatedVehicleId: String?) : this(autoLoggingErrorHeadingOverride, autoLoggingErrorRelatedVehicleId, null, null, null, null, null, null, null)
    constructor(autoLoggingErrorRelatedVehicleId: String?) : this(null, autoLoggingErrorRelatedVehicleId, null, null, null, null, null, null, null)

    // Hashes the trip source by its string value
    override fun hashCode(): Int {
        // Nullable fields add 0 and the trip source is hashed through its value. The order of the
        // steps matters, so swapping two of them changes every hash.
        var result = autoLoggingErrorHeadingOverride?.hashCode() ?: 0
        result = 31 * result + (autoLoggingErrorRelatedVehicleId?.hashCode() ?: 0)
        result = 31 * result + (autoLoggingErrorRelatedTripInProgressId?.hashCode() ?: 0)
        result = 31 * result + (autoLoggingErrorRelatedDuration?.hashCode() ?: 0)
        result = 31 * result + (autoLoggingErrorRelatedLongRunningTripSource?.value?.hashCode() ?: 0)
        result = 31 * result + (autoLoggingErrorRelatedDateStartUTCLong?.hashCode() ?: 0)
        result = 31 * result + (autoLoggingErrorRelatedCount?.hashCode() ?: 0)
        result = 31 * result + (autoLoggingErrorRelatedStringList?.hashCode() ?: 0)
        result = 31 * result + (autoLoggingErrorRelatedLongList?.hashCode() ?: 0)
        return result
    }

    fun toJson(): String {
        // A new Gson with the custom adapter is built on each call. The JSON shape is therefore
        // whatever that adapter writes, and fromJson depends on the same adapter to read it back.
        val builder = GsonBuilder()
        builder.registerTypeAdapter(AutoLoggingErrorParameters::class.java, AutoLoggingErrorParametersAdapter())
        return builder.create().toJson(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(autoLoggingErrorHeadingOverride)
        parcel.writeString(autoLoggingErrorRelatedVehicleId)
        parcel.writeString(autoLoggingErrorRelatedTripInProgressId)
        // writeValue tags each boxed number with its type, so a null duration, start time or count
        // is written as a null tag and read back as null.
        parcel.writeValue(autoLoggingErrorRelatedDuration)
        // The trip source is stored as its value string, which is null when no source is set.
        parcel.writeString(autoLoggingErrorRelatedLongRunningTripSource?.value)
        parcel.writeValue(autoLoggingErrorRelatedDateStartUTCLong)
        parcel.writeValue(autoLoggingErrorRelatedCount)
        parcel.writeStringList(autoLoggingErrorRelatedStringList)
        parcel.writeLongList(autoLoggingErrorRelatedLongList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        fun fromJson(
            json: String?
        ): AutoLoggingErrorParameters {
            val builder = GsonBuilder()
            builder.registerTypeAdapter(AutoLoggingErrorParameters::class.java, AutoLoggingErrorParametersAdapter())
            return builder.create().fromJson(json, AutoLoggingErrorParameters::class.java)
        }

        fun readFromParcel(parcel: Parcel): AutoLoggingErrorParameters {
            val autoLoggingErrorHeadingOverride: String? = parcel.readString()
            val autoLoggingErrorRelatedVehicleId: String? = parcel.readString()
            val autoLoggingErrorRelatedTripInProgressId: String? = parcel.readString()
            // Fields are read in the order they were written. The as? casts give null when the
            // value read is null or of another type.
            val autoLoggingErrorRelatedDuration: Long? = parcel.readValue(Long::class.java.classLoader) as? Long
            val autoLoggingErrorRelatedLongRunningTripSourceString: String? = parcel.readString()
            val autoLoggingErrorRelatedLongRunningTripSource: EnumLongRunningTripSource? = autoLoggingErrorRelatedLongRunningTripSourceString?.let { EnumLongRunningTripSource.valueOf(it) }
            val autoLoggingErrorRelatedDateStartUTCLong: Long? = parcel.readValue(Long::class.java.classLoader) as? Long
            val autoLoggingErrorRelatedCount: Int? = parcel.readValue(Int::class.java.classLoader) as? Int
            // readStringList fills this fresh list, so the string list is non-null after reading
            // even when a null list was written.
            val autoLoggingErrorRelatedStringList = ArrayList<String>()
            parcel.readStringList(autoLoggingErrorRelatedStringList)
            val autoLoggingErrorRelatedLongList: List<Long>? = parcel.readLongList()
            return AutoLoggingErrorParameters(
                autoLoggingErrorHeadingOverride,
                autoLoggingErrorRelatedVehicleId,
                autoLoggingErrorRelatedTripInProgressId,
                autoLoggingErrorRelatedDuration,
                autoLoggingErrorRelatedLongRunningTripSource,
                autoLoggingErrorRelatedDateStartUTCLong,
                autoLoggingErrorRelatedCount,
                autoLoggingErrorRelatedStringList,
                autoLoggingErrorRelatedLongList)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AutoLoggingErrorParameters> = object : Parcelable.Creator<AutoLoggingErrorParameters> {
            override fun createFromParcel(source: Parcel): AutoLoggingErrorParameters {
                return readFromParcel(source)
            }

            override fun newArray(size: Int): Array<AutoLoggingErrorParameters?> {
                return arrayOfNulls(size)
            }
        }
    }
}
