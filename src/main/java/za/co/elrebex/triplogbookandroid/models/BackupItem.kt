/*
 * Describes one row of the backup screen's list: an identifier, a row type, a heading and
 * description, and up to two optional buttons with text and image ids. The row type picks the
 * layout number the list asks for, and the identifier alone decides whether two rows show the same
 * content. Rows pass through a Parcel, and the Parcel constructor and the nested creator rebuild
 * the fields in the same order that writeToParcel writes them.
 */
package za.co.elrebex.triplogbookandroid.models

import android.os.Parcel
import android.os.Parcelable
import app.ui.library.ListItem
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.BackupItemType
import za.co.elrebex.triplogbookandroid.R

class BackupItem(
    var itemIdentifier: String,
    var itemType: BackupItemType,
    var itemHeading: String,
    var itemDescription: String?,
    var buttonOneImageId: Int? = null,
    var buttonOneText: String? = null,
    var buttonTwoText: String? = null,
    var buttonTwoImageId: Int? = null,
) : Parcelable, ListItem {
    override fun getViewType() = viewType
    /**
     * Maps every BackupItemType to a fixed layout number from 1 to 6; the when has no else branch,
     * so a new enum value needs a new case here before this compiles.
     */
    @get:JvmName("viewTypeOf") val viewType: Int
        get() {
            return when(itemType){
                BackupItemType.Buttons -> 1
                BackupItemType.DataSummary -> 2
                BackupItemType.Divider -> 3
                BackupItemType.HeaderAndText -> 4
                BackupItemType.HeaderAndTextChangeButton -> 5
                BackupItemType.TextOnly -> 6
            }
        }

    /**
     * Only the identifier is compared, so two rows with the same identifier but different text
     * count as the same content; any other ListItem type never matches.
     */
    override fun isContentSame(otherItem: ListItem): Boolean =
        when (otherItem){
            is BackupItem -> {
                this.itemIdentifier == otherItem.itemIdentifier
            }
            else -> {
                false
            }
        }
    // colour resource ids
    val itemIconRes: Int
    get() =
        if(itemIdentifier == "FileInTarget")
            /**
             * Only an identifier exactly equal to "FileInTarget" gets the success colour; every
             * other identifier, including one that differs only in case, gets the primary colour.
             */
            R.color.colorSuccess
        else
            R.color.colorPrimary

    /** The button labels the backup row's binding reads */
    val primaryLabel: String? get() = buttonOneText
    val secondaryLabel: String? get() = buttonTwoText


    /**
     * Needs the exact same class and all eight fields equal, while hashCode uses only the
     * identifier, so equal rows always share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass)
            return false

        other as BackupItem

        return this.itemIdentifier == other.itemIdentifier
                &&
                this.itemType == other.itemType
                &&
                this.itemHeading == other.itemHeading
                &&
                this.itemDescription == other.itemDescription
                &&
                this.buttonOneImageId == other.buttonOneImageId
                &&
                this.buttonOneText == other.buttonOneText
                &&
                this.buttonTwoText == other.buttonTwoText
                &&
                this.buttonTwoImageId == other.buttonTwoImageId

    }

    override fun hashCode(): Int = itemIdentifier.hashCode()


    /**
     * Writes fields in a fixed order that the Parcel constructor reads back; the nullable image
     * ids go through writeValue so that a null survives the round trip, and any change of order or
     * new field must be made in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.itemIdentifier)
        parcel.writeString(this.itemType.serializedName())
        parcel.writeString(this.itemHeading)
        parcel.writeString(this.itemDescription)
        parcel.writeValue(this.buttonOneImageId)
        parcel.writeString(this.buttonOneText)
        parcel.writeString(this.buttonTwoText)
        parcel.writeValue(this.buttonTwoImageId)

    }

    override fun describeContents(): Int = 0

    /**
     * The identifier, type name and heading are read with !!, so a null in the parcel throws
     * instead of building a row; enumValueOf throws on a name that matches no BackupItemType.
     */
    constructor(parcel: Parcel) :
            this(
                itemIdentifier = parcel.readString()!!,
                itemType = enumValueOf<BackupItemType>(parcel.readString()!!),
                itemHeading = parcel.readString()!!,
                itemDescription = parcel.readString(),
                buttonOneImageId = parcel.readValue(Int::class.java.classLoader) as? Int,
                buttonOneText = parcel.readString(),
                buttonTwoText = parcel.readString(),
                buttonTwoImageId = parcel.readValue(Int::class.java.classLoader) as? Int,
            )

    class BackupItemCreator : Parcelable.Creator<BackupItem> {
        override fun createFromParcel(parcel: Parcel): BackupItem {
            return BackupItem(parcel)
        }
        override fun newArray(size: Int): Array<BackupItem?> {
            return arrayOfNulls<BackupItem>(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<BackupItem> = BackupItemCreator()
    }

    override fun toString(): String {
        return "BackupItem(itemIdentifier=$itemIdentifier, itemType=$itemType, itemHeading=$itemHeading, itemDescription=$itemDescription, buttonOneImageId=$buttonOneImageId, buttonOneText=$buttonOneText, buttonTwoText=$buttonTwoText, buttonTwoImageId=$buttonTwoImageId)"
    }


}
