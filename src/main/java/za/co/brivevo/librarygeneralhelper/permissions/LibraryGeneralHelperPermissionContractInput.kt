/*
 * Carries a permission type and the permissions to request across a Parcel. writeToParcel stores
 * the type's typeName and then the array as a string list. The Parcel constructor reads them back
 * in that same order and rebuilds the type with valueOf. A data class would compare the array
 * property by identity, so equals and hashCode are overridden to compare its contents.
 */
package za.co.brivevo.librarygeneralhelper.permissions

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays

@Suppress("unused", "MemberVisibilityCanBePrivate")
data class LibraryGeneralHelperPermissionContractInput(
    var permissionType: LibraryGeneralHelperPermissionType,
    var listOfRequestedPermissions: Array<String>,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        LibraryGeneralHelperPermissionType.valueOf(parcel.readString()!!),
        ArrayList<String>().apply {
            val readList = ArrayList<String>()
            // The values are read into a temporary list, copied into the outer list, and then
            // turned into the Array the primary constructor takes.
            parcel.readStringList(readList)
            addAll(readList)
        }.toTypedArray()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LibraryGeneralHelperPermissionContractInput

        if (permissionType != other.permissionType) return false
        // Arrays.equals compares element by element, so two separate arrays holding the same names
        // in the same order count as equal.
        if (!Arrays.equals(listOfRequestedPermissions, other.listOfRequestedPermissions)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = permissionType.hashCode()
        // Both hashes come from the same fields that equals compares, so equal objects get equal
        // hash codes.
        result = 31 * result + Arrays.hashCode(listOfRequestedPermissions)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(permissionType.typeName)
        parcel.writeStringList(listOfRequestedPermissions.toList())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LibraryGeneralHelperPermissionContractInput> {
        override fun createFromParcel(parcel: Parcel): LibraryGeneralHelperPermissionContractInput {
            return LibraryGeneralHelperPermissionContractInput(parcel)
        }

        override fun newArray(size: Int): Array<LibraryGeneralHelperPermissionContractInput?> {
            return arrayOfNulls(size)
        }
    }
}
