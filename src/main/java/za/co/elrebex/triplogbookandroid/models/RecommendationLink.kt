/*
 * Describes a link shown with a recommendation: a required title, an optional formatted title,
 * optional FAQ item and video identifiers, and a margin flag. The link parcels itself field by
 * field so it can sit inside RecommendationItem and inside Recommendation's link list. It compares
 * and hashes on all five fields.
 */
package za.co.elrebex.triplogbookandroid.models

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import app.parcel.readBoolean as readBooleanCompat
import app.parcel.readSpannableStringBuilder
import app.parcel.writeBoolean as writeBooleanCompat
import app.parcel.writeSpannableStringBuilder
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumApplicationVideoIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier

/**
 * Only linkTitle is required; the defaults leave the formatted title and both identifiers null and
 * set hasMargin to true.
 */
class RecommendationLink
constructor(

    //Properties...
    val linkTitle: String,
    var titleAttributed: SpannableStringBuilder? = null,
    val faqIdentifier: EnumFAQItemIdentifier? = null,
    val videoIdentifier: EnumApplicationVideoIdentifier? = null,
    val hasMargin: Boolean = true): Parcelable {

    //**********************************
    //Companion...
    //**********************************

    companion object CREATOR: Parcelable.Creator<RecommendationLink> {

        //**********************************
        //Parcelable...
        //**********************************

        @Override
        override fun createFromParcel(parcel: Parcel) = RecommendationLink(parcel)

        /**
         * Because the companion object itself is named CREATOR, Kotlin emits a static CREATOR
         * field on the class, which is the name the Parcelable framework looks up.
         */
        @Override
        override fun newArray(size: Int): Array<RecommendationLink?> = arrayOfNulls(size)
    }

    //**********************************
    //Parcelable...
    //**********************************

    constructor(parcel: Parcel): this(
        parcel.readString()!!,
        parcel.readSpannableStringBuilder(),
        parcel.readString()?.let { EnumFAQItemIdentifier.valueOf(it) },
        parcel.readString()?.let { EnumApplicationVideoIdentifier.valueOf(it) },
        parcel.readBooleanCompat()
    )
    override fun describeContents(): Int {
        return 0
    }

    // A null identifier is written as a null string, and readString()?.let on the reading side
    // turns it back into null, so an absent identifier survives the round trip. linkTitle is read
    // back with !!, which its non-null type keeps satisfied.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(linkTitle)
        parcel.writeSpannableStringBuilder(titleAttributed, flags)
        parcel.writeString(faqIdentifier?.rawValue)
        parcel.writeString(videoIdentifier?.rawValue)
        parcel.writeBooleanCompat(hasMargin)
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
        other as RecommendationLink

        //Check if the properties match...
        if (linkTitle != other.linkTitle) return false
        if (titleAttributed != other.titleAttributed) return false
        if (faqIdentifier != other.faqIdentifier) return false
        if (videoIdentifier != other.videoIdentifier) return false
        if (hasMargin != other.hasMargin) return false

        return true
    }

    //**********************************
    //Hash...
    //**********************************

    override fun hashCode(): Int {
        // The identifiers are hashed through their rawValue strings, whose hash depends only on
        // their content, rather than through the enum objects. hasMargin adds Boolean's fixed
        // hash, 1231 for true or 1237 for false.
        var result = linkTitle.hashCode()
        result = 31 * result + (titleAttributed?.hashCode() ?: 0)
        result = 31 * result + (faqIdentifier?.rawValue?.hashCode() ?: 0)
        result = 31 * result + (videoIdentifier?.rawValue?.hashCode() ?: 0)
        result = 31 * result + hasMargin.hashCode()
        return result
    }

    //**********************************
    //String...
    //**********************************

    override fun toString(): String {
        // The labels differ from the property names; for example, faqIdentifier prints as
        // recommendationLinkFAQ.
        return "RecommendationLink(linkTitle=$linkTitle, linkTitleAttributed=$titleAttributed, recommendationLinkFAQ=$faqIdentifier, recommendationLinkVideo=$videoIdentifier, recommendationLinkHasMargin=$hasMargin)"
    }

    /** The name the recommendation detail reads the link's title by */
    val title: String get() = linkTitle
}
