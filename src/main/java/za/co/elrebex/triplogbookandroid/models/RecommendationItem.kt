/*
 * Models one row inside a recommendation's image-text block: plain text, indented text with a
 * leading indent string, or a link, told apart by itemType. Each of the three factories fills only
 * the fields its kind uses and leaves the rest null. The row is Parcelable so it can travel inside
 * Recommendation's typed lists, with the nested RecommendationLink written and read as a
 * Parcelable of its own; equals and hashCode cover all five fields.
 */
package za.co.elrebex.triplogbookandroid.models

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import app.parcel.readSpannableStringBuilder
import app.parcel.writeSpannableStringBuilder
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRecommendationItemType

class RecommendationItem
constructor(

    //Properties...
    val itemType: EnumRecommendationItemType,
    var indentText: String?,
    var text: String?,
    var textAttributed: SpannableStringBuilder?,
    var link: RecommendationLink?

): Parcelable {

    //**********************************
    //Companion...
    //**********************************

    companion object {

        //Creator...
        @JvmField
        val CREATOR = object: Parcelable.Creator<RecommendationItem> {
            // Both creator methods delegate, one to the Parcel constructor and one to a
            // null-filled array of the requested size.
            override fun createFromParcel(parcel: Parcel) = RecommendationItem(parcel)
            override fun newArray(size: Int): Array<RecommendationItem?> = arrayOfNulls(size)
        }

        //Factory...
        fun createLink(link: RecommendationLink): RecommendationItem {
            // A link row carries only the link, and its text fields stay null, so code that
            // renders rows of type Link must read link rather than text.
            return RecommendationItem(
                itemType = EnumRecommendationItemType.Link,
                indentText = null,
                text = null,
                textAttributed = null,
                link = link)
        }

        fun createText(mText: String?, mTextAttributed: SpannableStringBuilder?): RecommendationItem {
            return RecommendationItem(
                itemType = EnumRecommendationItemType.Text,
                indentText = null,
                text = mText,
                textAttributed = mTextAttributed,
                link = null)
        }

        /**
         * Unlike createText, this factory requires a non-null indent string and formatted text,
         * though the plain text may still be null.
         */
        fun createIndentedText(indentText: String, mText: String?, textAttributed: SpannableStringBuilder): RecommendationItem {
            return RecommendationItem(
                itemType = EnumRecommendationItemType.TextIndented,
                indentText = indentText,
                text = mText,
                textAttributed = textAttributed,
                link = null)
        }
    }

    //**********************************
    //Parcelable...
    //**********************************

    constructor(parcel: Parcel): this(
        EnumRecommendationItemType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readSpannableStringBuilder(),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and later use the typed readParcelable overload, and earlier releases fall
            // back to the untyped one, which is deprecated from that level on. Both use
            // RecommendationLink's class loader and return null when writeToParcel wrote a null
            // link.
            parcel.readParcelable(RecommendationLink::class.java.classLoader, RecommendationLink::class.java)
        } else {
            @Suppress("DEPRECATION")
            parcel.readParcelable(RecommendationLink::class.java.classLoader)
        })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order must match the Parcel constructor: type, indent, text, formatted text, then
        // the link.
        parcel.writeString(itemType.rawValue)
        parcel.writeString(indentText)
        parcel.writeString(text)
        parcel.writeSpannableStringBuilder(textAttributed, flags)
        parcel.writeParcelable(link, flags)
    }

    //**********************************
    //Equality...
    //**********************************

    override fun equals(other: Any?): Boolean {

        //Check if the class matches...
        if (javaClass != other?.javaClass) {
            return false
        }

        //Cast as the correct class...
        other as RecommendationItem

        //Check if the properties match...
        if (itemType != other.itemType) return false
        if (indentText != other.indentText) return false
        if (text != other.text) return false
        if (textAttributed != other.textAttributed) return false
        if (link != other.link) return false

        return true
    }

    //**********************************
    //Hash...
    //**********************************

    override fun hashCode(): Int {
        // Folds the fields with a multiplier of 31 and counts each null as 0. For example, an item
        // with only a type set hashes to the type string's hash times 31^4 = 923521, wrapping on
        // Int overflow. The hash agrees with equals because every field used here is also compared
        // there.
        var result = itemType.rawValue.hashCode()
        result = 31 * result + (indentText?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (textAttributed?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    //**********************************
    //String...
    //**********************************

    override fun toString(): String {
        return "RecommendationItem(itemType=$itemType, itemIndentText=$indentText, itemText=$text, itemTextAttributed=$textAttributed, itemLink=$link)"
    }
}
