/*
 * A trip reason record that can be shown in a list, passed through a Parcel and compared. The
 * Parcel constructor reads the nine fields in exactly the order writeToParcel writes them, so the
 * two must change together. List content sameness and hashCode look only at tripReasonId, while
 * equals compares every field, cachedTime included. A top-level function with the same name maps
 * the add/edit screen's argument names onto the constructor through the private alias.
 */
package za.co.elrebex.triplogbookandroid.models

import app.ui.library.ListItem
import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean as readBooleanCompat
import app.parcel.writeBoolean as writeBooleanCompat

class TripReason(
	var tripReasonId: String,
	var tripReasonDescription: String,
	var lastModifiedAt: Long,
	var tripReasonLastModifiedById: String,
	var tripReasonLastModifiedByName: String,
	var active: Boolean,
	var defaultForRoute: String?,
	@Transient var cachedTime: Long,
	var tripReasonConnectedToUserId: String
) : Parcelable, ListItem {

	override fun getViewType() = 0

	/**
	 * Each !! throws NullPointerException if that string slot was written as null; defaultForRoute
	 * alone may come back null.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readLong(),
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readBooleanCompat(),
			parcel.readString(),
			parcel.readLong(),
			parcel.readString()!!
	)

	/**
	 * Two reasons with the same id count as the same list content even when their descriptions
	 * differ.
	 */
	override fun isContentSame(other: ListItem) =
			if (other is TripReason) tripReasonId == other.tripReasonId
			else false

	override fun equals(other: Any?): Boolean {
		// Also rejects null, because other?.javaClass is then null and cannot equal this class.
		if (javaClass != other?.javaClass) return false

		other as TripReason

		if (tripReasonId != other.tripReasonId) return false
		if (tripReasonDescription != other.tripReasonDescription) return false
		if (lastModifiedAt != other.lastModifiedAt) return false
		if (tripReasonLastModifiedById != other.tripReasonLastModifiedById) return false
		if (tripReasonLastModifiedByName != other.tripReasonLastModifiedByName) return false
		if (active != other.active) return false
		if (defaultForRoute != other.defaultForRoute) return false
		if (cachedTime != other.cachedTime) return false
		if (tripReasonConnectedToUserId != other.tripReasonConnectedToUserId) return false

		return true
	}

	/**
	 * Null when there is no default route; with defaultForRoute "N1" it reads "Used as default for
	 * routes to or from: N1".
	 */
	val defaultRoutesLabel get() = defaultForRoute?.let { "Used as default for routes to or from: $it" }

	val hasDefaultRoute: Boolean get() = defaultForRoute != null

	val lastModifiedByLabel get() = "Last Modified By: " + tripReasonLastModifiedByName

	// The short names the screens, repositories and bindings read
	val id get() = tripReasonId

	val description get() = tripReasonDescription

	// The user the reason belongs to, kept when another user edits it
	val modifiedByUserId get() = tripReasonConnectedToUserId

	/**
	 * Method form of the property, returning the same value.
	 */
	fun hasDefaultRoute() = hasDefaultRoute

	override fun toString(): String = tripReasonDescription

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(tripReasonId)
		parcel.writeString(tripReasonDescription)
		parcel.writeLong(lastModifiedAt)
		parcel.writeString(tripReasonLastModifiedById)
		parcel.writeString(tripReasonLastModifiedByName)
		parcel.writeBooleanCompat(active)
		parcel.writeString(defaultForRoute)
		parcel.writeLong(cachedTime)
		parcel.writeString(tripReasonConnectedToUserId)
	}

	override fun describeContents(): Int = 0

	/**
	 * Hashes only the id, which stays consistent with equals because equal objects always share an
	 * id.
	 */
	override fun hashCode(): Int = tripReasonId.hashCode()

	companion object {
		// Android finds the creator through a static field named CREATOR, which @JvmField exposes.
		@JvmField
		val CREATOR = object : Parcelable.Creator<TripReason> {
			override fun createFromParcel(parcel: Parcel): TripReason =
					TripReason(parcel)

			override fun newArray(size: Int): Array<TripReason?> =
					arrayOfNulls(size)
		}
	}
}

/**
 * Builds a reason with the argument names the add/edit screen uses: userId and userName are who
 * saves it, modifiedByUserId the user it belongs to, createdAt when it was last cached.
 */
fun TripReason(
	id: String,
	description: String,
	userId: String,
	userName: String,
	modifiedByUserId: String,
	defaultForRoute: String?,
	isTransactionMarkedForDelete: Boolean,
	createdAt: Long,
	modifiedAt: Long
) = TripReasonModel(id, description, modifiedAt, userId, userName, !isTransactionMarkedForDelete, defaultForRoute, createdAt, modifiedByUserId)

/**
 * The factory above calls the constructor through this alias: a true isTransactionMarkedForDelete
 * becomes active false, createdAt becomes cachedTime and modifiedAt becomes lastModifiedAt.
 */
private typealias TripReasonModel = TripReason
