package za.co.elrebex.triplogbookandroid.models

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat

/**
 * What a profile edit screen hands back to the profile: the account as the server now has it and,
 * when both are set, a heading and text to show the user with an icon.
 */
class ProfileDoneWithInfo(
    val authInfo: UserAuthenticationInfo,
    val actionTitle: String?,
    val actionDescription: String?,
    val icon: Int?
) : Parcelable {

    val heading: String? get() = actionTitle
    val text: String? get() = actionDescription
    val imageId: Int? get() = icon

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(authInfo, flags)
        parcel.writeString(actionTitle)
        parcel.writeString(actionDescription)
        parcel.writeValue(icon)
    }

    companion object CREATOR : Parcelable.Creator<ProfileDoneWithInfo> {
        override fun createFromParcel(parcel: Parcel) = ProfileDoneWithInfo(
            ParcelCompat.readParcelable(parcel, UserAuthenticationInfo::class.java.classLoader, UserAuthenticationInfo::class.java)!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?
        )

        override fun newArray(size: Int): Array<ProfileDoneWithInfo?> = arrayOfNulls(size)
    }
}
