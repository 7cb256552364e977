/*
 * Describes one logging-mode card or intro row in a list, keyed by strings such as "Manual",
 * "Auto", "ModesIntro" and "ModesIntroNoVehicles". The key picks the view type, icons, titles and
 * button text, while most other getters return fixed labels, colours, fonts and stack types for
 * the card's binding. An optional AppSetupState supplies the vehicles whose trip triggers
 * hasMultiplePlaceTriggers counts. buildDescription turns the suspend or resume wording into
 * styled text, and the card passes through a Parcel together with its styled description and setup
 * state.
 */
package za.co.elrebex.triplogbookandroid.models

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.Gravity
import app.ui.library.ListItem
import app.parcel.readSpannableStringBuilder
import app.parcel.writeSpannableStringBuilder
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.customviews.EnumViewLoggingModeFeatureStackType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.SpannableTextBuilder

data class LoggingMode(
    val loggingModeKey: String,
    val loggingModeHeading: String,
    val loggingModeDescription: String,
    val loggingModeDescriptionAttributed: SpannableStringBuilder?,
    var loggingModeAppSetup: AppSetupState? = null,
): Parcelable, ListItem {
    /**
     * The two intro keys get view types 1 and 2; every other key, including "Manual" and "Auto",
     * gets 0.
     */
    override fun getViewType(): Int
        {
            return when (loggingModeKey) {
                "ModesIntro" -> {
                    1
                }
                "ModesIntroNoVehicles" -> {
                    2
                }
                else -> {
                    0
                }
            }
        }

    /**
     * True for any key other than exactly "Manual", so "Auto" and both intro rows count as auto
     * logging; isAutoModeEnabled applies the same test.
     */
    fun isAutoLogging() = (loggingModeKey != "Manual")
    val supportedFeaturesLabel: String
        get() = "Supported Features:"

    /* The names the card's binding and views read. */
    val key: String get() = loggingModeKey
    val heading: String get() = loggingModeHeading
    val descriptionAttributed: SpannableStringBuilder? get() = loggingModeDescriptionAttributed
    val appSetupState: AppSetupState? get() = loggingModeAppSetup
    fun getFeaturesStackType(): EnumViewLoggingModeFeatureStackType = getTriggersStackType()
    fun getDescriptionFontRes(): Int = getHeadingIconRes()
    fun getDescriptionTextSizeRes(): Int = R.dimen.dimenTextSizeSmallMedium

    /**
     * Only the "ModesIntroNoVehicles" row gets an icon; every other key gets null.
     */
    fun getNoVehiclesIconRes(): Int?{
        return when(this.loggingModeKey){
            "ModesIntroNoVehicles" -> R.drawable.ic_logging_modes_no_vehicles
            else -> null
        }
    }

    fun getNoVehiclesButtonText(): String?{
        return when(this.loggingModeKey){
            "ModesIntroNoVehicles" -> "ADD VEHICLE"
            else -> null
        }
    }

    fun getDefaultVehicleSuffix(): String{
        return ": Default Vehicle"
    }

    /**
     * Counts the vehicles whose trip trigger is Places and needs more than one. With vehicles set
     * to Places, Places and another trigger, the count is 2 and the result is true. A null setup
     * state or vehicle list leaves the count at 0, which gives false.
     */
    fun hasMultiplePlaceTriggers(): Boolean{
        var placeTriggerCount = 0
        this.loggingModeAppSetup?.stateVehicles?.forEach {
            if(it.vehicleTripTrigger == ProjectConstants.EnumVehicleTripTrigger.Places){
                placeTriggerCount += 1
            }
        }

        return placeTriggerCount > 1
    }

    /**
     * Compares only the key, so the list treats two modes with the same key as the same content
     * even when their text or setup state differ; any other ListItem never matches.
     */
    override fun isContentSame(otherItem: ListItem): Boolean {
        return when (otherItem) {
            is LoggingMode -> {
                loggingModeKey == otherItem.loggingModeKey
            }
            else -> {
                false
            }
        }
    }

    fun isAutoModeEnabled(): Boolean{
        return loggingModeKey != "Manual"
    }

    fun getSupportedFeaturesStackType(): EnumViewLoggingModeFeatureStackType{
        return EnumViewLoggingModeFeatureStackType.SupportedFeatures
    }

    /**
     * Replaces the data class's generated equality: it needs the exact same class and all five
     * properties equal, while hashCode uses only the key, so equal modes share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass)
            return false

        other as LoggingMode

        return this.loggingModeKey == other.loggingModeKey
                &&
                this.loggingModeHeading == other.loggingModeHeading
                &&
                this.loggingModeDescription == other.loggingModeDescription
                &&
                this.loggingModeDescriptionAttributed == other.loggingModeDescriptionAttributed
                &&
                this.loggingModeAppSetup == other.loggingModeAppSetup
    }

    override fun hashCode(): Int = loggingModeKey.hashCode()

    fun getTriggersStackType(): EnumViewLoggingModeFeatureStackType{
        return EnumViewLoggingModeFeatureStackType.Triggers
    }

    val suspendLabel: String
        get() =  "SUSPEND"

    val resumeLabel: String
        get() =  "RESUME"

    fun getSuspendTitle(): String{
        return "Suspending Automatic Logging"
    }

    fun getFeaturesHint(): String{
        return "Tap on each of the features below for more detail."
    }

    fun getFeaturesTitle(): String{
        // Only "Manual" and "Auto" have a title; any other key, such as the intro keys, gets an
        // empty string, and getFeatureSectionText below follows the same rule.
        return when(loggingModeKey){
            "Manual" -> "Manual Logging Features"
            "Auto" -> "Automatic Logging Features"
            else -> ""
        }
    }

    fun getFeatureSectionText(): String{
        return when(loggingModeKey){
            "Manual" -> "Start and End trips manually using:"
            "Auto" -> "Trip Triggers - Start and End trips using:"
            else -> ""
        }
    }

    fun getHeadingIconRes(): Int{
        return R.font.font_title
    }

    fun getTextColorRes(): Int{
        return R.color.colorDialogText
    }

    fun getGravity(): Int{
        return Gravity.CENTER
    }

    fun getDescriptionAttributedOrPlain(): SpannableStringBuilder{
        val spannedDescription = loggingModeDescriptionAttributed
        // When no styled description is set, the plain description is wrapped in a new
        // SpannableStringBuilder, so the result is never null.
        return spannedDescription ?: SpannableStringBuilder(loggingModeDescription)
    }

    fun getModeIconRes(): Int{
        return when(this.loggingModeKey){
            "Auto" -> R.drawable.ic_logging_mode_auto
            else -> R.drawable.ic_logging_mode_manual
        }
    }

    /**
     * True gives the RESUME label and false the SUSPEND label, each padded with six spaces on both
     * sides, for example "      RESUME      ".
     */
    fun getToggleLabel(comparisonFlag: Boolean): String{
        return when(comparisonFlag){
            true -> "      " + resumeLabel + "      "
            else -> "      " + suspendLabel + "      "
        }
    }

    fun buildDescription(isSuspended: Boolean, context: Context): SpannableStringBuilder {
        // The text builder gets the application context instead of the context that was passed in.
        val moreRespectableContext = context.applicationContext

        if(isSuspended){
            // Phrases taken from the sentence below and passed to the bold-typeface and
            // highlight-colour calls; "ignored" appears in both lists.
            val suspendColorSubText = listOf("ignored", resumeLabel)
            val suspendColorHighlightText = listOf("Automatic logging is suspended", "ignored")

            return SpannableTextBuilder(moreRespectableContext)
                .setText("Automatic logging is suspended. Your Trip Triggers will be ignored until you $resumeLabel automatic logging.")
                .addColor(getTextColorRes())
                .addTypeface(getHeadingIconRes())
                .addRelativeSize(getGravity())
                .addTypeface(getHeadingIconRes(), Typeface.BOLD, suspendColorSubText, false)
                .addColor(R.color.colorHighlight, suspendColorHighlightText, false)
                .build()
        }
        else{
            return SpannableTextBuilder(moreRespectableContext)
                .setText("Tap on $suspendLabel if you want to temporarily suspend all automatic logging without changing your vehicle's Trip Triggers.")
                .addColor(getTextColorRes())
                .addTypeface(getHeadingIconRes())
                .addRelativeSize(getGravity())
                .build()
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes in the order the Parcel constructor reads: three strings, the styled description
     * through the writeSpannableStringBuilder extension, then the setup state as a Parcelable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loggingModeKey)
        parcel.writeString(loggingModeHeading)
        parcel.writeString(loggingModeDescription)
        parcel.writeSpannableStringBuilder(loggingModeDescriptionAttributed, flags)
        parcel.writeParcelable(loggingModeAppSetup, flags)
    }

    companion object LoggingModeCompanion{
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoggingMode> {
            override fun createFromParcel(parcel: Parcel): LoggingMode {
                return LoggingMode(parcel)
            }

            override fun newArray(size: Int): Array<LoggingMode?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A shared intro sentence that can be read without a LoggingMode instance.
         */
        fun introText(): String{
            return "Control how your trips are logged and gain insight into features that can improve your trip logging experience."
        }


    }

    /**
     * On API 33 (TIRAMISU) and later the typed readParcelable overload is used, and older versions
     * use the untyped one. The three plain strings are read with !!, so a null string in the
     * parcel throws.
     */
    constructor(parcel: Parcel) : this(
        loggingModeKey = parcel.readString()!!,
        loggingModeHeading = parcel.readString()!!,
        loggingModeDescription = parcel.readString()!!,
        loggingModeDescriptionAttributed = parcel.readSpannableStringBuilder(),
        loggingModeAppSetup =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            parcel.readParcelable(AppSetupState::class.java.classLoader, AppSetupState::class.java)
        else
            parcel.readParcelable(AppSetupState::class.java.classLoader)

    )

}
