/*
 * Describes one row of the profile list: a row kind, an action kind, up to four optional texts and
 * a switch state. The companion's create functions build each kind of row; each sets the type and
 * the fields that kind shows, and leaves the rest null, false or None. writeToParcel and the
 * Parcel constructor are a matched pair in the same field order. getViewType gives each row kind
 * its own number. Hashing and list diffing depend on profileItemUniqueId alone, while equals
 * compares all eight properties.
 */
package za.co.elrebex.triplogbookandroid.models

import android.os.Parcel
import android.os.Parcelable
import app.ui.library.ListItem
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumProfileCellItem
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumProfileCellItemActionType

/**
 * Because this is not a data class, equals, hashCode and toString are written out below.
 * profileItemUniqueId is the only val, so a row's identity is fixed once it is built.
 */
class ProfileCellItem (
    val profileItemUniqueId : String,
    var profileItemType : EnumProfileCellItem,
    var profileItemActionType : EnumProfileCellItemActionType,
    var profileItemStringHeader : String?,
    var profileItemStringDescription : String?,
    var profileItemStringActionText : String?,
    var profileItemSwitchText : String?,
    var profileItemSwitchIsOn : Boolean): Parcelable, ListItem {

    /**
     * Returns 0, declaring no file descriptors in the parcel.
     */
    override fun describeContents(): Int = 0

    // ---------------------------------------------------------------------------------------------
    // Parcelable
    // ---------------------------------------------------------------------------------------------
    //used to read data from a parcel for creating a new ProfileCellItem object

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        EnumProfileCellItem.valueOf(parcel.readString()!!),
        EnumProfileCellItemActionType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readByte().toInt() != 0)  true else false

    )


    /**
     * Writes in the order the Parcel constructor reads. The reader rebuilds both enums with
     * valueOf, so a stored name that matches no constant throws IllegalArgumentException. A null
     * id or enum string throws through !!, while the four texts may be null. The switch state is a
     * byte, 1 for true, and any nonzero byte reads back as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.profileItemUniqueId)
        parcel.writeString(this.profileItemType.asString())
        parcel.writeString(this.profileItemActionType.asString())
        parcel.writeString(this.profileItemStringHeader)
        parcel.writeString(this.profileItemStringDescription)
        parcel.writeString(this.profileItemStringActionText)
        parcel.writeString(this.profileItemSwitchText)
        parcel.writeByte(if (this.profileItemSwitchIsOn) 1.toByte() else 0.toByte())
    }

    /**
     * The constructor has no defaults, so each create function passes all eight arguments, using
     * theUniqueId as the row id.
     */
    companion object ProfileCellItemFactory{
        /** The factory itself, under the name the profile reaches it by */
        val factory: ProfileCellItemFactory get() = this

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileCellItem> = object : Parcelable.Creator<ProfileCellItem> {

            override fun createFromParcel(parcel: Parcel): ProfileCellItem = ProfileCellItem(parcel)

            override fun newArray(size: Int): Array<ProfileCellItem?> = arrayOfNulls(size)
        }

        /**
         * Same as createActionItem except for the kind ActionItemFilled, which getViewType maps to
         * 7 instead of 1.
         */
        fun createFilledActionItem(
            actionType: EnumProfileCellItemActionType,
            actionText: String,
            theUniqueId : String): ProfileCellItem {
            return ProfileCellItem(
                theUniqueId,
                profileItemType = EnumProfileCellItem.ActionItemFilled,
                profileItemActionType = actionType,
                profileItemStringActionText = actionText,
                profileItemSwitchText = null,
                profileItemStringDescription = null,
                profileItemStringHeader = null,
                profileItemSwitchIsOn = false)
        }
        fun createActionItem(
            actionType: EnumProfileCellItemActionType,
            actionText: String,
            theUniqueId : String): ProfileCellItem {
            return ProfileCellItem(
                theUniqueId,
                profileItemType = EnumProfileCellItem.ActionItem,
                profileItemActionType = actionType,
                profileItemStringActionText = actionText,
                profileItemSwitchText = null,
                profileItemStringDescription = null,
                profileItemStringHeader = null,
                profileItemSwitchIsOn = false)
        }
        /**
         * Dividers, headings and text rows use action kind None, so only action and switch rows
         * carry a real action kind.
         */
        fun createDivider(theUniqueId : String): ProfileCellItem {
            return ProfileCellItem(
                theUniqueId,
                profileItemType = EnumProfileCellItem.Divider,
                profileItemActionType = EnumProfileCellItemActionType.None,
                profileItemStringActionText = null,
                profileItemSwitchText = null,
                profileItemStringDescription = null,
                profileItemStringHeader = null,
                profileItemSwitchIsOn = false)
        }
        /**
         * Only the header is set; heading and headerText both expose it.
         */
        fun createHeading(headerToDisplay: String, theUniqueId: String): ProfileCellItem{
            return ProfileCellItem(
                theUniqueId,
                profileItemType = EnumProfileCellItem.HeadingOnly,
                profileItemActionType = EnumProfileCellItemActionType.None,
                profileItemStringActionText = null,
                profileItemSwitchText = null,
                profileItemStringDescription = null,
                profileItemStringHeader = headerToDisplay,
                profileItemSwitchIsOn = false)
        }
        /**
         * The switch label goes in profileItemSwitchText and the starting state in
         * profileItemSwitchIsOn; isSwitchOn can change that state later.
         */
        fun createSwitchItem(
            switchText : String,
            actionType: EnumProfileCellItemActionType,
            switchIsOn: Boolean,
            theUniqueId: String): ProfileCellItem{
            return ProfileCellItem(
                theUniqueId,
                profileItemType = EnumProfileCellItem.SwitchItem,
                profileItemActionType = actionType,
                profileItemStringActionText = null,
                profileItemSwitchText = switchText,
                profileItemStringDescription = null,
                profileItemStringHeader = null,
                profileItemSwitchIsOn = switchIsOn)
        }
        /**
         * The body text goes into profileItemStringDescription, which the text property exposes,
         * and the header into profileItemStringHeader.
         */
        fun createTextDisplay(headerToDisplay: String, textToDisplay: String, theUniqueId: String): ProfileCellItem{
            return ProfileCellItem(theUniqueId,
                profileItemType = EnumProfileCellItem.TextDisplay,
                profileItemActionType = EnumProfileCellItemActionType.None,
                profileItemStringActionText = null,
                profileItemSwitchText = null,
                profileItemStringDescription = textToDisplay,
                profileItemStringHeader = headerToDisplay,
                profileItemSwitchIsOn = false)
        }
        /**
         * Uses the same body field as createTextDisplay but leaves the header null.
         */
        fun createTextOnly(textToDisplay: String, theUniqueId: String): ProfileCellItem{
            return ProfileCellItem(theUniqueId,
                profileItemType = EnumProfileCellItem.TextOnly,
                profileItemActionType = EnumProfileCellItemActionType.None,
                profileItemStringActionText = null,
                profileItemSwitchText = null,
                profileItemStringDescription = textToDisplay,
                profileItemStringHeader = null,
                profileItemSwitchIsOn = false)
        }

    }

    /**
     * Lists the eight properties by name, in the order they are declared.
     */
    override fun toString(): String {
        return ("ProfileCellItem(profileItemUniqueId=$profileItemUniqueId, profileItemType=$profileItemType, " +
                "profileItemActionType=$profileItemActionType, profileItemStringHeader=$profileItemStringHeader, " +
                "profileItemStringDescription=$profileItemStringDescription, " +
                "profileItemStringActionText=$profileItemStringActionText, " +
                "profileItemSwitchText=$profileItemSwitchText, " +
                "profileItemSwitchIsOn=$profileItemSwitchIsOn)")
    }

    // ---------------------------------------------------------------------------------------------
    // Listitem
    // ---------------------------------------------------------------------------------------------
    override fun getViewType(): Int {
        // This when is exhaustive over the enum, so adding an EnumProfileCellItem constant stops
        // compiling until it gets a code. Each kind has its own code from 1 to 7; for example,
        // Divider gives 2 and SwitchItem gives 6.
        return when (profileItemType) {
            EnumProfileCellItem.ActionItem -> 1
            EnumProfileCellItem.Divider -> 2
            EnumProfileCellItem.TextDisplay -> 3
            EnumProfileCellItem.TextOnly -> 4
            EnumProfileCellItem.HeadingOnly -> 5
            EnumProfileCellItem.SwitchItem -> 6
            EnumProfileCellItem.ActionItemFilled -> 7
        }
    }

    /**
     * Rows are the same list content whenever their unique ids match, even if texts or switch
     * state differ; a non-ProfileCellItem never matches.
     */
    override fun isContentSame(other : ListItem) = if (other is ProfileCellItem)
        profileItemUniqueId == other.profileItemUniqueId
    else
        false

    // ---------------------------------------------------------------------------------------------
    // Object
    // ---------------------------------------------------------------------------------------------

    override fun equals(other: Any?): Boolean {
        // Only the exact class passes this check; after that, all eight properties must match.
        return if (other?.javaClass == ProfileCellItem::class.java) {
            val o = other as ProfileCellItem
            profileItemUniqueId == o.profileItemUniqueId &&
            profileItemType == o.profileItemType &&
            profileItemActionType == o.profileItemActionType &&
            profileItemStringHeader == o.profileItemStringHeader &&
            profileItemStringDescription == o.profileItemStringDescription &&
            profileItemStringActionText == o.profileItemStringActionText &&
            profileItemSwitchText == o.profileItemSwitchText &&
            profileItemSwitchIsOn == o.profileItemSwitchIsOn
        } else false
    }
    /**
     * Hashes the id only. This agrees with equals because equal rows always share the id.
     */
    override fun hashCode() = profileItemUniqueId.hashCode()

    // The names the profile cells' bindings read
    val heading: String? get() = profileItemStringHeader
    /**
     * Returns the same value as heading.
     */
    val headerText: String? get() = profileItemStringHeader
    val text: String? get() = profileItemStringDescription
    val actionText: String? get() = profileItemStringActionText
    val switchText: String? get() = profileItemSwitchText
    /**
     * Setting this writes profileItemSwitchIsOn, which equals compares but hashCode and
     * isContentSame ignore.
     */
    var isSwitchOn: Boolean
        get() = profileItemSwitchIsOn
        set(value) { profileItemSwitchIsOn = value }
}
