/*
 * Converts the walkthrough parent screen's two arguments, a walkthrough type and an item
 * identifier, to and from a Bundle under keys named after the properties. Both are optional: a
 * missing key falls back to the same default the constructor uses. A key that is present but holds
 * null throws IllegalArgumentException.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper

data class ActivityWalkthroughParentArgs(
    val walkthroughType: WalkthroughHelper.EnumWalkthroughType = WalkthroughHelper.EnumWalkthroughType.None,
    val walkthroughItemIdentifier: String = "\"\""
) {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Kotlin enums are Serializable through java.lang.Enum. So unless this enum also
        // implements Parcelable, the second branch is the one that stores it.
        if (Parcelable::class.java.isAssignableFrom(WalkthroughHelper.EnumWalkthroughType::class.java)) {
            result.putParcelable("walkthroughType", this.walkthroughType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WalkthroughHelper.EnumWalkthroughType::class.java)) {
            result.putSerializable("walkthroughType", this.walkthroughType as Serializable)
        }
        result.putString("walkthroughItemIdentifier", this.walkthroughItemIdentifier)
        return result
    }

    companion object {
        fun fromBundle(bundle: Bundle): ActivityWalkthroughParentArgs {
            bundle.classLoader = ActivityWalkthroughParentArgs::class.java.classLoader
            val __walkthroughType : WalkthroughHelper.EnumWalkthroughType?
            if (bundle.containsKey("walkthroughType")) {
                if (Parcelable::class.java.isAssignableFrom(WalkthroughHelper.EnumWalkthroughType::class.java) ||
                    Serializable::class.java.isAssignableFrom(WalkthroughHelper.EnumWalkthroughType::class.java)) {
                    // This casts back to the enum; a value of another type under this key throws
                    // ClassCastException.
                    __walkthroughType = bundle.get("walkthroughType") as WalkthroughHelper.EnumWalkthroughType?
                } else {
                    throw UnsupportedOperationException(WalkthroughHelper.EnumWalkthroughType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__walkthroughType == null) {
                    throw IllegalArgumentException("Argument \"walkthroughType\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key gives None, matching the constructor default. So an empty bundle
                // yields args equal to ActivityWalkthroughParentArgs().
                __walkthroughType = WalkthroughHelper.EnumWalkthroughType.None
            }
            val __walkthroughItemIdentifier : String?
            if (bundle.containsKey("walkthroughItemIdentifier")) {
                // getString returns null both for a stored null and for a non-String value under
                // this key, and either case throws just below.
                __walkthroughItemIdentifier = bundle.getString("walkthroughItemIdentifier")
                if (__walkthroughItemIdentifier == null) {
                    throw IllegalArgumentException("Argument \"walkthroughItemIdentifier\" is marked as non-null but was passed a null value.")
                }
            } else {
                // the default is the literal two-character text "" (two quote marks)
                __walkthroughItemIdentifier = "\"\""
            }
            return ActivityWalkthroughParentArgs(__walkthroughType, __walkthroughItemIdentifier)
        }
    }
}
