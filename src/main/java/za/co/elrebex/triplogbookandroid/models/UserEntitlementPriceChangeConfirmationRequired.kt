/*
 * Records that a purchased entitlement waits on a price change confirmation: product, vendor,
 * vendor transaction, when the user was last asked and how many times. It moves through a Parcel
 * field by field in a fixed order, and the Parcel constructor reads them back in that same order.
 * equals and hashCode both cover all five fields. Two read-only getters expose the time and count
 * under a second set of names.
 */
package za.co.elrebex.triplogbookandroid.models

import android.os.Parcel
import android.os.Parcelable

class UserEntitlementPriceChangeConfirmationRequired(
		val productIdForPriceChange: String,
		val vendorForPriceChange: String,
		val vendorTransactionIdentifier: String,
		val lastAskedDateTimeUTCLong: Long,
		val timesAlreadyAsked: Int
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(this.productIdForPriceChange)
		parcel.writeString(this.vendorForPriceChange)
		parcel.writeString(this.vendorTransactionIdentifier)
		// writeValue puts a type tag before the long; the constructor's readValue reads that tag
		// and the result is cast to Long, so both sides must stay in step.
		parcel.writeValue(this.lastAskedDateTimeUTCLong)
		parcel.writeInt(this.timesAlreadyAsked)
	}

	/**
	 * Same field order as writeToParcel; a null string in any of the first three slots throws
	 * through !!.
	 */
	constructor(parcel: Parcel) : this(
			productIdForPriceChange = parcel.readString()!!,
			vendorForPriceChange = parcel.readString()!!,
			vendorTransactionIdentifier = parcel.readString()!!,
			lastAskedDateTimeUTCLong = parcel.readValue(Long::class.java.classLoader) as Long,
			timesAlreadyAsked = parcel.readInt()
	)

	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UserEntitlementPriceChangeConfirmationRequired) return false

		if (productIdForPriceChange != other.productIdForPriceChange) return false
		if (vendorForPriceChange != other.vendorForPriceChange) return false
		if (vendorTransactionIdentifier != other.vendorTransactionIdentifier) return false
		if (lastAskedDateTimeUTCLong != other.lastAskedDateTimeUTCLong) return false
		if (timesAlreadyAsked != other.timesAlreadyAsked) return false

		return true
	}

	/**
	 * Folds the five field hashes with multiplier 31 in declaration order, so any field that
	 * differs usually changes the result.
	 */
	override fun hashCode(): Int {
		var result = productIdForPriceChange.hashCode()
		result = 31 * result + vendorForPriceChange.hashCode()
		result = 31 * result + vendorTransactionIdentifier.hashCode()
		result = 31 * result + lastAskedDateTimeUTCLong.hashCode()
		result = 31 * result + timesAlreadyAsked.hashCode()
		return result
	}

	override fun toString(): String {
		return "UserEntitlementPriceChangeConfirmationRequired(" +
				"productIdForPriceChange=$productIdForPriceChange, " +
				"vendorForPriceChange=$vendorForPriceChange, " +
				"vendorTransactionIdentifier=$vendorTransactionIdentifier, " +
				"lastAskedDateTimeUTCLong=$lastAskedDateTimeUTCLong, " +
				"timesAlreadyAsked=$timesAlreadyAsked" +
				")"
	}

	// The names the JSON adapter reads.
	val lastAskedDateTimeUtcLong: Long get() = lastAskedDateTimeUTCLong
	val numberOfTimesAlreadyAsked: Int get() = timesAlreadyAsked

	companion object {
		@JvmField
		val CREATOR = ParcelCreator()
	}

	/**
	 * A named class rather than an object; CREATOR holds one instance of it.
	 */
	class ParcelCreator : Parcelable.Creator<UserEntitlementPriceChangeConfirmationRequired> {
		override fun createFromParcel(parcel: Parcel): UserEntitlementPriceChangeConfirmationRequired {
			return UserEntitlementPriceChangeConfirmationRequired(parcel)
		}

		override fun newArray(size: Int): Array<UserEntitlementPriceChangeConfirmationRequired?> {
			return arrayOfNulls(size)
		}
	}
}
