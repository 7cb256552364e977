/*
 * Holds one recommendation card for a vehicle: a heading and short description, up to two optional
 * image-and-text blocks that each carry their own list of RecommendationItem rows, a list of
 * RecommendationLink entries, an action button type and a validity flag. createIntro builds the
 * fixed intro card, and getSectionTitle sorts cards into the current section, the history section
 * or no section, using the type and isValid. The object moves between components as a Parcelable,
 * so writeToParcel and the Parcel constructor must keep the same field order, and the nested items
 * and links go through their own CREATORs. Read-only aliases at the end expose the same properties
 * under the names the screens bind to.
 */
package za.co.elrebex.triplogbookandroid.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import app.parcel.readBoolean as readBooleanCompat
import app.parcel.readNullableInt
import app.parcel.readSpannableStringBuilder
import app.parcel.writeBoolean as writeBooleanCompat
import app.parcel.writeNullableInt
import app.parcel.writeSpannableStringBuilder
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRecommendationActionButtonType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRecommendationActionButtonType.None
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRecommendationType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRecommendationType.IntroHeading

/**
 * Fields declared var can be reassigned after construction, while vehicleId, the type, the heading
 * and the description texts stay fixed once built; every image block, list and link is optional
 * and may be null.
 */
class Recommendation
constructor(

    //Vehicle...
    val vehicleId: String?,
    val recommendationType: EnumRecommendationType,

    //Heading...
    val heading: String?,
    val headingAttributed: SpannableStringBuilder? = null,

    //Short Description...
    val shortDescription: String?,
    val shortDescriptionAttributed: SpannableStringBuilder?,

    //Heading Image Text One...
    var headingImageTextOneViewShow: Boolean,
    var headingImageTextOneImage: Int? = null,
    var headingImageTextOneHeading: String? = null,
    var headingImageTextOneHeadingAttributed: SpannableStringBuilder? = null,
    var headingImageTextOneItems: List<RecommendationItem>? = null,

    //Heading Image Text Two...
    var headingImageTextTwoViewShow: Boolean,
    var headingImageTextTwoImage: Int? = null,
    var headingImageTextTwoHeading: String? = null,
    var headingImageTextTwoHeadingAttributed: SpannableStringBuilder? = null,
    var headingImageTextTwoItems: List<RecommendationItem>? = null,

    //Helpful Links...
    var links: List<RecommendationLink>? = null,
    var recommendationActionButtonType: EnumRecommendationActionButtonType = EnumRecommendationActionButtonType.None,

    //Misc...
    var isValid: Boolean
): Parcelable {

    //**********************************
    //Companion...
    //**********************************

    companion object {

        //Creator...
        @JvmField
        val CREATOR = object: Parcelable.Creator<Recommendation> {
            // createFromParcel hands the parcel to the secondary constructor, which reads the
            // fields back in the order writeToParcel wrote them; newArray returns a null-filled
            // array of the requested size for the framework to fill.
            override fun createFromParcel(parcel: Parcel) = Recommendation(parcel)
            override fun newArray(size: Int): Array<Recommendation?> = arrayOfNulls(size)
        }

        //Factory...
        fun createIntro(hasSubscription: Boolean, context: Context): Recommendation {

            //Get the short description...
            val shortDescription = if (hasSubscription) {
                "To ensure you get the most out of this app, Trip Logbook periodically analyzes your current setup to provide you with best practice recommendations.\n\nNOTE: All guidance provided in a recommendation is available via ${context.getString(R.string.startUpVideoFAQ)} on the main menu."
            } else {
                "To ensure you get the most out of this app, Trip Logbook periodically analyzes your current setup to provide you with best practice recommendations."
            }

            // With hasSubscription true the description gains a second paragraph that names the
            // menu entry looked up from R.string.startUpVideoFAQ; with it false the description
            // stops after the first paragraph. The intro card shows neither image block, has no
            // links or action button, and is marked valid, so getSectionTitle returns null for it.
            return Recommendation(
                vehicleId = "",
                recommendationType = IntroHeading,
                heading = "Intro",
                shortDescription = shortDescription,
                shortDescriptionAttributed = null,
                headingImageTextOneViewShow = false,
                headingImageTextOneImage = null,
                headingImageTextOneHeading = null,
                headingImageTextOneHeadingAttributed = null,
                headingImageTextOneItems = null,
                headingImageTextTwoViewShow = false,
                headingImageTextTwoImage = null,
                headingImageTextTwoHeading = null,
                headingImageTextTwoHeadingAttributed = null,
                headingImageTextTwoItems = null,
                links = null,
                recommendationActionButtonType = None,
                isValid = true)
        }
    }

    //**********************************
    //Parcelable...
    //**********************************

    constructor(parcel: Parcel): this(
        parcel.readString(),
        EnumRecommendationType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readSpannableStringBuilder(),
        parcel.readString(),
        parcel.readSpannableStringBuilder(),
        parcel.readByte() != 0.toByte(),
        parcel.readNullableInt(),
        parcel.readString(),
        parcel.readSpannableStringBuilder(),
        parcel.createTypedArrayList(RecommendationItem.CREATOR),
        parcel.readByte() != 0.toByte(),
        parcel.readNullableInt(),
        parcel.readString(),
        parcel.readSpannableStringBuilder(),
        parcel.createTypedArrayList(RecommendationItem.CREATOR),
        parcel.createTypedArrayList(RecommendationLink.CREATOR),
        EnumRecommendationActionButtonType.valueOf(parcel.readString()!!),
        parcel.readBooleanCompat())

    // Returns 0 because no field holds special contents such as a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Writes the fields in exactly the order the Parcel constructor reads them, so adding,
    // dropping or reordering a field on one side but not the other shifts every later read. Each
    // view-show flag goes out as a single byte, 1 for true and 0 for false, and any nonzero byte
    // reads back as true.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleId)
        // The reading side applies !! to this string before the enum lookup, so a null written
        // here would fail when the object is unparcelled.
        parcel.writeString(recommendationType.rawValue)
        parcel.writeString(heading)
        parcel.writeSpannableStringBuilder(headingAttributed, flags)
        parcel.writeString(shortDescription)
        parcel.writeSpannableStringBuilder(shortDescriptionAttributed, flags)
        parcel.writeByte(if (headingImageTextOneViewShow) 1 else 0)
        parcel.writeNullableInt(headingImageTextOneImage)
        parcel.writeString(headingImageTextOneHeading)
        parcel.writeSpannableStringBuilder(headingImageTextOneHeadingAttributed, flags)
        // writeTypedList writes a null list as a -1 length marker, and createTypedArrayList turns
        // that marker back into null, so an absent list stays absent instead of coming back empty.
        parcel.writeTypedList(headingImageTextOneItems)
        parcel.writeByte(if (headingImageTextTwoViewShow) 1 else 0)
        parcel.writeNullableInt(headingImageTextTwoImage)
        parcel.writeString(headingImageTextTwoHeading)
        parcel.writeSpannableStringBuilder(headingImageTextTwoHeadingAttributed, flags)
        parcel.writeTypedList(headingImageTextTwoItems)
        parcel.writeTypedList(links)
        parcel.writeString(recommendationActionButtonType.rawValue)
        // isValid goes through the compat boolean helper rather than a raw byte like the two
        // view-show flags above, and the reading side uses the matching helper for it.
        parcel.writeBooleanCompat(isValid)
    }

    //**********************************
    //Equality...
    //**********************************

    override fun equals(other: Any?): Boolean {

        //Check if the class matches...
        if (javaClass != other?.javaClass) {
            // For a null argument other?.javaClass is null, so null never compares equal, and
            // neither does an instance of any other class.
            return false
        }

        //Cast as the correct class...
        other as Recommendation

        //Check if the properties match...
        if (vehicleId != other.vehicleId) return false
        // Every constructor field takes part in the comparison, in declaration order. The lists
        // compare element by element through the equals of RecommendationItem and
        // RecommendationLink.
        if (recommendationType != other.recommendationType) return false
        if (heading != other.heading) return false
        if (headingAttributed != other.headingAttributed) return false
        if (shortDescription != other.shortDescription) return false
        if (shortDescriptionAttributed != other.shortDescriptionAttributed) return false
        if (headingImageTextOneViewShow != other.headingImageTextOneViewShow) return false
        if (headingImageTextOneImage != other.headingImageTextOneImage) return false
        if (headingImageTextOneHeading != other.headingImageTextOneHeading) return false
        if (headingImageTextOneHeadingAttributed != other.headingImageTextOneHeadingAttributed) return false
        if (headingImageTextOneItems != other.headingImageTextOneItems) return false
        if (headingImageTextTwoViewShow != other.headingImageTextTwoViewShow) return false
        if (headingImageTextTwoImage != other.headingImageTextTwoImage) return false
        if (headingImageTextTwoHeading != other.headingImageTextTwoHeading) return false
        if (headingImageTextTwoHeadingAttributed != other.headingImageTextTwoHeadingAttributed) return false
        if (headingImageTextTwoItems != other.headingImageTextTwoItems) return false
        if (links != other.links) return false
        if (recommendationActionButtonType != other.recommendationActionButtonType) return false
        if (isValid != other.isValid) return false

        // Reaching this point means every field matches, recommendationType included, so two equal
        // objects also share the hash, which is computed from that type alone.
        return true
    }

    //**********************************
    //Hash...
    //**********************************

    override fun hashCode(): Int = recommendationType.rawValue.hashCode()

    //**********************************
    //Section Title...
    //**********************************

    fun getSectionTitle(): String? =
        if (isValid) {
            // A valid card of any type other than IntroHeading returns "Current Recommendations".
            // The valid intro card returns null, so it sits under no title. Any invalid card
            // returns "Recommendation History" whatever its type, IntroHeading included.
            if (recommendationType != IntroHeading) "Current Recommendations" else null
        } else {
            "Recommendation History"
        }

    //**********************************
    //String...
    //**********************************

    override fun toString(): String {
        // The labels carry a recommendation prefix that the property names lack; for example,
        // vehicleId prints as recommendationVehicleId.
        return "Recommendation(recommendationVehicleId=$vehicleId, recommendationType=$recommendationType, recommendationHeading=$heading, recommendationHeadingAttributed=$headingAttributed, recommendationShortDescription=$shortDescription, recommendationShortDescriptionAttributed=$shortDescriptionAttributed, recommendationHeadingImageTextOneViewShow=$headingImageTextOneViewShow, recommendationHeadingImageTextOneImage=$headingImageTextOneImage, recommendationHeadingImageTextOneHeading=$headingImageTextOneHeading, recommendationHeadingImageTextOneHeadingAttributed=$headingImageTextOneHeadingAttributed, recommendationHeadingImageTextOneItems=$headingImageTextOneItems, recommendationHeadingImageTextTwoViewShow=$headingImageTextTwoViewShow, recommendationHeadingImageTextTwoImage=$headingImageTextTwoImage, recommendationHeadingImageTextTwoHeading=$headingImageTextTwoHeading, recommendationHeadingImageTextTwoHeadingAttributed=$headingImageTextTwoHeadingAttributed, recommendationHeadingImageTextTwoItems=$headingImageTextTwoItems, recommendationLinks=$links, recommendationActionButtonType=$recommendationActionButtonType, recommendationIsValid=$isValid)"
    }

    /** The names the recommendation screens read these by */
    val type: EnumRecommendationType get() = recommendationType

    // Each alias is a getter over the stored property rather than a snapshot of it, so it always
    // shows the current value, including any later reassignment of a var field.
    val actionButtonType: EnumRecommendationActionButtonType get() = recommendationActionButtonType

    /** The names the detail screen's binding reads */
    val action: EnumRecommendationActionButtonType get() = recommendationActionButtonType
    // description and descriptionFormatted read the short description. The firstItem and
    // secondItem aliases map to the heading and image of the first and second image-text blocks,
    // not to entries in their item lists.
    val description: String? get() = shortDescription
    val descriptionFormatted: SpannableStringBuilder? get() = shortDescriptionAttributed
    val headingFormatted: SpannableStringBuilder? get() = headingAttributed
    val firstItemText: String? get() = headingImageTextOneHeading
    val firstItemFormatted: SpannableStringBuilder? get() = headingImageTextOneHeadingAttributed
    val firstItemImage: Int? get() = headingImageTextOneImage
    val secondItemText: String? get() = headingImageTextTwoHeading
    val secondItemFormatted: SpannableStringBuilder? get() = headingImageTextTwoHeadingAttributed
    val secondItemImage: Int? get() = headingImageTextTwoImage

    /** A copy for the list's adapter, which the view model's later changes don't reach */
    fun copy(): Recommendation = Recommendation(vehicleId, recommendationType, heading, headingAttributed, shortDescription, shortDescriptionAttributed,
        headingImageTextOneViewShow, headingImageTextOneImage, headingImageTextOneHeading, headingImageTextOneHeadingAttributed, headingImageTextOneItems,
        headingImageTextTwoViewShow, headingImageTextTwoImage, headingImageTextTwoHeading, headingImageTextTwoHeadingAttributed, headingImageTextTwoItems,
        links, recommendationActionButtonType, isValid)
}
