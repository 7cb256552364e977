/*
 * Carries the outcome of a permission request across a Parcel: the permission type, the requested
 * permission names and a list of integer results. The fields are written as typeName, then a
 * string list, then a generic list, and the Parcel constructor reads them in exactly that order.
 * Changing the order on one side without the other would misread the parcel. equals and hashCode
 * compare the array by its contents and the list by its own element-wise equality.
 */
package za.co.brivevo.librarygeneralhelper.permissions

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays

@Suppress("unused", "MemberVisibilityCanBePrivate")
data class LibraryGeneralHelperPermissionContractResult(
    val permissionRequestCode: LibraryGeneralHelperPermissionType,
    val requestedPermissions: Array<String>,
    val grantedResults: List<Int>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        LibraryGeneralHelperPermissionType.valueOf(parcel.readString()!!),
        ArrayList<String>().apply {
            val readList = ArrayList<String>()
            parcel.readStringList(readList)
            addAll(readList)
        }.toTypedArray(),
        ArrayList<Int>().apply {
            // Int::class.java is the primitive int class, whose classLoader is null; the boxed
            // Integer values written by writeList need no custom loader to read back.
            parcel.readList(this, Int::class.java.classLoader)
        }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LibraryGeneralHelperPermissionContractResult

        if (permissionRequestCode != other.permissionRequestCode) return false
        if (!Arrays.equals(requestedPermissions, other.requestedPermissions)) return false
        // List equality checks size and each element in order, so results [0, -1] and [-1, 0]
        // differ.
        if (grantedResults != other.grantedResults) return false

        return true
    }

    override fun hashCode(): Int {
        var result = permissionRequestCode.hashCode()
        result = 31 * result + Arrays.hashCode(requestedPermissions)
        result = 31 * result + grantedResults.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(permissionRequestCode.typeName)
        parcel.writeStringList(requestedPermissions.toList())
        // Boxed Int values go into the generic list format that readList reads back in the Parcel
        // constructor.
        parcel.writeList(grantedResults)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LibraryGeneralHelperPermissionContractResult> {
        override fun createFromParcel(parcel: Parcel): LibraryGeneralHelperPermissionContractResult {
            return LibraryGeneralHelperPermissionContractResult(parcel)
        }

        override fun newArray(size: Int): Array<LibraryGeneralHelperPermissionContractResult?> {
            return arrayOfNulls(size)
        }
    }
}
