/*
 * Models one auto-logging alert as a Parcelable list item. Instance methods turn the stored fields
 * into display values: colours, icons, date text, the chosen heading, styled category text and
 * button icons and labels. They also flatten the items and buttons into pipe-separated strings.
 * The companion reads those strings back, maps each alert type to its category, title and
 * highlighted phrases, and rebuilds an instance from a parcel in the same field order that
 * writeToParcel writes. It also produces copies whose heading has a duration filled in, and the
 * secondary constructor derives the category from the type.
 */
package za.co.elrebex.triplogbookandroid.models

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.data.DraraRexStrings
import app.device.DeviceHelper
import app.ui.library.ListItem
import app.model2.AutoLoggingErrorButtonImageAndText
import app.parcel.readBoolean as readBooleanCompat
import app.parcel.customExtendedReadTypedArrayList
import app.parcel.writeBoolean as writeBooleanCompat
import app.parcel.writeTypedList as writeTypedListCompat
import typeface.TypefaceSpan
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorButtonType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorCategory
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorItemType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

/**
 * All fields are read-only except autoLogParameters, which can be reassigned after construction.
 * The nullable fields are the seen time, the parameters and the buttons list, and each one changes
 * how the display helpers below behave.
 */
class AutoLoggingError(val autoLogCategory: EnumAutoLoggingErrorCategory, val autoLogErrorId: String,
                       val autoLogErrorDateTimeUTCLong: Long, val autoLogErrorItems: List<AutoLoggingErrorItem>,
                       val autoLogHeading: String, val autoLogSeenDateUTCLong: Long?,
                       val autoLogType: EnumAutoLoggingErrorType,
                       var autoLogParameters: AutoLoggingErrorParameters?,
                       val autoLogButtons: List<EnumAutoLoggingErrorButtonType>?,
                       val autoLogHeaderNotificationNecessary: Boolean, val autoLogHeaderNotificationSeen: Boolean) : Parcelable, ListItem
{
  // Every alert reports view type 0, so a list holding these items treats them all as one row
  // layout.
  override fun getViewType(): Int
    = 0

  // The short names the auto-logging error entity reads.
  val errorId get() = autoLogErrorId
  val category get() = autoLogCategory
  val dateTimeUtc get() = autoLogErrorDateTimeUTCLong
  val heading get() = autoLogHeading
  val seenDateUtc get() = autoLogSeenDateUTCLong
  val type get() = autoLogType
  // This reads the var on each access, so it returns whatever parameters object was last assigned.
  val parameters get() = autoLogParameters
  /** The names the error screen's binding reads */
  val items get() = autoLogErrorItems
  // This is recomputed through getFirstButton on each read, so it follows the buttons list rather
  // than a cached value; the second-button alias works the same way with index 1.
  val firstButtonAction get() = getFirstButton()
  val secondButtonAction get() = getSecondButton()

  // Content sameness is decided by the id alone, so two alerts with the same id but a different
  // heading or seen time count as the same content here, while equals still tells them apart.
  override fun isContentSame(other: ListItem) : Boolean
  {
    if (other is AutoLoggingError)
      return (this.autoLogErrorId == other.autoLogErrorId)

    return false
  }

  // The when has no else branch, so adding a category constant stops compilation until it gets a
  // colour; the All category gets the plain surface colour rather than an alert colour.
  fun getCategoryColorRes() : Int
  {
    return when (this.autoLogCategory)
    {
      EnumAutoLoggingErrorCategory.All -> R.color.colorSurface
      EnumAutoLoggingErrorCategory.Critical -> R.color.colorAlertCritical
      EnumAutoLoggingErrorCategory.Information -> R.color.colorAlertInformation
      EnumAutoLoggingErrorCategory.Warning -> R.color.colorAlertWarning
    }
  }

  fun getFormattedDateTime() : String
  {
    // The stored UTC milliseconds are passed unchanged to DeviceHelper along with the long-month,
    // long-year-with-time format.
    return DeviceHelper.formatMillisLocal(this.autoLogErrorDateTimeUTCLong, EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime)
  }

  // The relative text comes from DeviceHelper.timeAgoText and is wrapped in parentheses, giving
  // for example "(" + text + ")".
  fun getDateTimeInParentheses() : String
  {
    val theDate = DeviceHelper.utcDateFromMillis(this.autoLogErrorDateTimeUTCLong)
    return "(" + DeviceHelper.timeAgoText(theDate, false) + ")"
  }

  // LongRunningTrips always shows the stored heading, even when an override exists.
  // withResolvedDuration writes the filled-in override into that heading for such alerts. Every
  // other type prefers a non-null headingOverride, so a heading of "A" with override "B" shows
  // "B", and with no parameters it shows "A".
  fun getHeadingText() : String?
  {
    val mainHeading : String? = if (this.autoLogType == EnumAutoLoggingErrorType.LongRunningTrips)
      this.autoLogHeading
    else if (this.autoLogParameters?.headingOverride != null)
    {
      this.autoLogParameters?.headingOverride
    }
    else
      this.autoLogHeading
    return mainHeading
  }

  // An alert that was never seen returns false. Otherwise the result is true only when strictly
  // more than 5 minutes separate the seen time from now, so a gap of 6 minutes gives true and
  // exactly 5 gives false.
  fun isSeenLongAgo() : Boolean
  {
    if (this.autoLogSeenDateUTCLong != null)
    {
      val seenDate = DeviceHelper.utcDateFromMillis(this.autoLogSeenDateUTCLong)
      val nowDate = DeviceHelper.nowUtcDate()
      val differenceInMinutes = DeviceHelper.minutesBetween(seenDate, nowDate)

      return (differenceInMinutes > 5)
    }
    else
    {
      return false
    }
  }

  fun buildHighlightedText(context: Context) : SpannableStringBuilder
  {
    // The base text is the category's display text, and only the first "Alert" and the first
    // "Event" in it are styled, because indexOf returns the first match or -1.
    val mainBuilder = SpannableStringBuilder(this.autoLogCategory.displayText())
    // The semibold font resource is wrapped in a Typeface with the NORMAL style and applied
    // through a TypefaceSpan.
    val styledTypeFace = Typeface.create(ResourcesCompat.getFont(context, R.font.montserrat_semibold), Typeface.NORMAL)
    // AbsoluteSizeSpan with dip set to true sizes the text at 17 density-independent pixels, not
    // raw pixels.
    val sizeSpan = AbsoluteSizeSpan(17, true)

    var i = mainBuilder.indexOf("Alert")

    if (i != -1)
    {
      // The end index is exclusive. If the display text were "Critical Alert", indexOf would
      // return 9 and end would be 14, covering the five letters.
      val end = i + "Alert".length

      mainBuilder.setSpan(TypefaceSpan(styledTypeFace), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      mainBuilder.setSpan(sizeSpan, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      // The colour span is inclusive at both ends, unlike the font and size spans, so text
      // inserted right at the word's edges would take the grey colour but not the font or size.
      mainBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextGray)), i, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    // The same search is repeated for "Event"; a text containing neither word comes back with no
    // spans at all.
    i = mainBuilder.indexOf("Event")

    if (i != -1)
    {
      val end = i + "Event".length

      mainBuilder.setSpan(TypefaceSpan(styledTypeFace), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      mainBuilder.setSpan(sizeSpan, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      mainBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextGray)), i, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    return mainBuilder
  }

  // Each item becomes its type's storageKey, then "~", then its text or image resource name, and
  // the items are joined by "|", giving a string like "key~value|key~value". An item whose text or
  // image name is null adds nothing, but its separator is still written.
  fun serializeItems() : String
  {
    var returnString = ""

    for ((i, item) in this.autoLogErrorItems.withIndex())
    {
      if (i != 0)
        returnString += "|"

      // Text items contribute itemText and Image items contribute itemImageResourceName; an item
      // of any other type writes only the separator.
      if (item.itemType == EnumAutoLoggingErrorItemType.Text)
      {
        if (item.itemText != null)
          returnString += item.itemType.storageKey() + "~" + item.itemText
      }
      else if (item.itemType == EnumAutoLoggingErrorItemType.Image)
      {
        if (item.itemImageResourceName != null)
          returnString += item.itemType.storageKey() + "~" + item.itemImageResourceName
      }

    }

    return returnString
  }

  // This returns null both when the buttons list is null and when it is empty, because firstOrNull
  // handles the empty case.
  fun getFirstButton() : EnumAutoLoggingErrorButtonType?
  {
    return if (this.autoLogButtons != null) this.autoLogButtons.firstOrNull() else null
  }

  // The icon is looked up through buildButtonInfo on every call, and nothing is cached between
  // calls.
  fun getFirstButtonIcon(context: Context) : Int?
  {
    val firstButton = this.getFirstButton()
    return if (firstButton != null) buildButtonInfo(firstButton, context).imageId else null
  }

  fun getFirstButtonText(context: Context) : String?
  {
    val firstButton = this.getFirstButton()
    return if (firstButton != null) buildButtonInfo(firstButton, context).buttonText else null
  }

  // This is true exactly when getFirstButton would return a value; the isNotEmpty check is already
  // covered by firstOrNull.
  fun hasFirstButton() : Boolean
  {
    return this.autoLogButtons != null && this.autoLogButtons.isNotEmpty() && this.autoLogButtons.firstOrNull() != null
  }

  // Index 1 is the second button, and getOrNull gives null for any list shorter than two entries
  // instead of throwing.
  fun getSecondButton() : EnumAutoLoggingErrorButtonType?
  {
    return if (this.autoLogButtons != null) this.autoLogButtons.getOrNull(1) else null
  }

  fun getSecondButtonIcon(context: Context) : Int?
  {
    val secondButton = this.getSecondButton()
    return if (secondButton != null) buildButtonInfo(secondButton, context).imageId else null
  }

  fun getSecondButtonText(context: Context) : String?
  {
    val secondButton = this.getSecondButton()
    return if (secondButton != null) buildButtonInfo(secondButton, context).buttonText else null
  }

  // This is true only when the list holds at least two entries, matching getSecondButton.
  fun hasSecondButton() : Boolean
  {
    return this.autoLogButtons != null && this.autoLogButtons.isNotEmpty() && this.autoLogButtons.getOrNull(1) != null
  }

  // A null list gives null and an empty list gives "". parseButtons maps these back to null and to
  // an empty list, so the two cases stay distinct. Each button is written with its toString and
  // read back with valueOf.
  fun serializeButtons() : String?
  {
    if (this.autoLogButtons != null)
    {
      var returnString = ""

      for ((i, button) in this.autoLogButtons.withIndex())
      {
        if (i != 0)
          // The separator goes before every entry except the first, so a list of two buttons
          // becomes "X|Y" with no trailing pipe.
          returnString += "|"

        returnString += button.toString()
      }

      return returnString
    }

    return null
  }

  // Only the All category has no icon, so callers must handle null for it.
  fun getCategoryIconRes() : Int?
  {
    return when (this.autoLogCategory)
    {
      EnumAutoLoggingErrorCategory.Critical -> R.drawable.ic_alert_filled_red_dark
      EnumAutoLoggingErrorCategory.Information -> R.drawable.ic_alert_filled_orange_dark
      EnumAutoLoggingErrorCategory.Warning -> R.drawable.ic_alert_filled_orange_light
      EnumAutoLoggingErrorCategory.All -> null
    }
  }

  // No file descriptors are written, so the contents flag is 0.
  override fun describeContents(): Int
  {
      return 0
  }

  // The write order must match readFromParcel exactly. The order is category, id, time, items,
  // heading, seen time, type, parameters, button strings, then the two flags. Reordering either
  // side would make the reader take one field's data as another's.
  override fun writeToParcel(parcel: Parcel, flags: Int)
  {
      parcel.writeString(this.autoLogCategory.storageKey())
      parcel.writeString(this.autoLogErrorId)
      parcel.writeLong(this.autoLogErrorDateTimeUTCLong)
      parcel.writeTypedListCompat(this.autoLogErrorItems)
      parcel.writeString(this.autoLogHeading)
      // writeValue records whether the seen time is null, which the reader recovers through
      // readValue followed by a safe cast.
      parcel.writeValue(this.autoLogSeenDateUTCLong)
      parcel.writeString(this.autoLogType.storageKey())
      parcel.writeParcelable(this.autoLogParameters, flags)

      // A null buttons list is written as an empty string list, so a list read back from the
      // parcel cannot tell a null list from an empty one.
      val arrayToWrite = ArrayList<String?>()
      var buttonsArray : List<String?>? = null

      if (this.autoLogButtons != null)
        // The enum values are turned into strings by ProjectConstants.buttonTypesToStrings, and
        // readFromParcel reverses that with stringsToButtonTypes.
        buttonsArray = ProjectConstants.buttonTypesToStrings(this.autoLogButtons)

      if (buttonsArray != null)
        arrayToWrite.addAll(buttonsArray)

      parcel.writeStringList(arrayToWrite)
      // The two header-notification flags go last and in this order, and readFromParcel reads them
      // in the same order.
      parcel.writeBooleanCompat(this.autoLogHeaderNotificationNecessary)
      parcel.writeBooleanCompat(this.autoLogHeaderNotificationSeen)
  }

  override fun equals(other: Any?): Boolean
  {
    // An exact class match is required, so a null or any other type, including a subclass, is
    // never equal.
    val boolToReturn = AutoLoggingError::class.java == other?.javaClass

    return if (boolToReturn)
    {
      // All eleven fields must match. Lists are compared element by element, and the parameters
      // are compared by their own equals.
      val otherPlace = other as AutoLoggingError

      (this.autoLogCategory == otherPlace.autoLogCategory
          && this.autoLogErrorId == otherPlace.autoLogErrorId
          && this.autoLogErrorDateTimeUTCLong == otherPlace.autoLogErrorDateTimeUTCLong
          && this.autoLogErrorItems == otherPlace.autoLogErrorItems
          && this.autoLogHeading == otherPlace.autoLogHeading
          && this.autoLogSeenDateUTCLong == otherPlace.autoLogSeenDateUTCLong
          && this.autoLogType == otherPlace.autoLogType
          && this.autoLogParameters == otherPlace.autoLogParameters
          && this.autoLogButtons == otherPlace.autoLogButtons
          && this.autoLogHeaderNotificationNecessary == otherPlace.autoLogHeaderNotificationNecessary
          && this.autoLogHeaderNotificationSeen == otherPlace.autoLogHeaderNotificationSeen)
    }
    else
      false
  }

  // The hash uses only the id, which stays consistent with equals because equal alerts always
  // share an id. Alerts with the same id but other differences hash alike yet are not equal.
  override fun hashCode(): Int
  {
    return this.autoLogErrorId.hashCode()
  }

  override fun toString() : String
  {
      // Every field is printed in declaration order, including the full items list and the
      // parameters, using their own toString.
      return ("AutoLoggingError(autoLogCategory=" + this.autoLogCategory
          + ", autoLogErrorId=" + this.autoLogErrorId
          + ", autoLogErrorDateTimeUTCLong=" + this.autoLogErrorDateTimeUTCLong
          + ", autoLogErrorItems=" + this.autoLogErrorItems
          + ", autoLogHeading=" + this.autoLogHeading
          + ", autoLogSeenDateUTCLong=" + this.autoLogSeenDateUTCLong
          + ", autoLogType=" + this.autoLogType
          + ", autoLogParameters=" + this.autoLogParameters
          + ", autoLogButtons=" + this.autoLogButtons
          + ", autoLogHeaderNotificationNecessary=" + this.autoLogHeaderNotificationNecessary
          + ", autoLogHeaderNotificationSeen=" + autoLogHeaderNotificationSeen
          + ")")
  }

  companion object
  {
    // @JvmField exposes CREATOR as a static field, which is where the Android Parcelable machinery
    // looks for it.
    @JvmField
    val CREATOR: Parcelable.Creator<AutoLoggingError> = object : Parcelable.Creator<AutoLoggingError>
    {
      // This delegates to readFromParcel so that the reading logic sits in the companion next to
      // the other factory functions.
      override fun createFromParcel(parcel: Parcel): AutoLoggingError
      {
        return readFromParcel(parcel)
      }

      override fun newArray(size: Int): Array<AutoLoggingError?>
      {
        return arrayOfNulls(size)
      }
    }

    // The when is exhaustive with no else, so every type must be mapped here. The secondary
    // constructor relies on it to set the category. For example, TripDiscarded maps to Critical,
    // while TripDiscardedTravelledLessThan200Meters maps to Information.
    fun getCategoryForType(theType: EnumAutoLoggingErrorType) : EnumAutoLoggingErrorCategory
    {
      return when (theType)
      {
        EnumAutoLoggingErrorType.BTInOutNotWorking -> EnumAutoLoggingErrorCategory.Critical
        EnumAutoLoggingErrorType.BluetoothFalseDisconnect -> EnumAutoLoggingErrorCategory.Critical
        EnumAutoLoggingErrorType.DefaultVehicleMissingPlaces -> EnumAutoLoggingErrorCategory.Critical
        EnumAutoLoggingErrorType.TripDiscarded -> EnumAutoLoggingErrorCategory.Critical
        EnumAutoLoggingErrorType.TripDiscardedTravelledLessThan200Meters -> EnumAutoLoggingErrorCategory.Information
        EnumAutoLoggingErrorType.AutoTriggerReceivedNotOnAutoLogging -> EnumAutoLoggingErrorCategory.Critical
        EnumAutoLoggingErrorType.AutoTriggerReceivedButNoVehiclesMatchTriggerType -> EnumAutoLoggingErrorCategory.Warning
        EnumAutoLoggingErrorType.LongRunningTrips -> EnumAutoLoggingErrorCategory.Critical
        EnumAutoLoggingErrorType.PlaceInOutNotWorking -> EnumAutoLoggingErrorCategory.Critical
        EnumAutoLoggingErrorType.BluetoothPermissionRequiredCritical -> EnumAutoLoggingErrorCategory.Critical
        EnumAutoLoggingErrorType.BluetoothPermissionRequiredWarning -> EnumAutoLoggingErrorCategory.Warning
        EnumAutoLoggingErrorType.VehicleConnectedBluetoothTimedOutCritical -> EnumAutoLoggingErrorCategory.Critical
        EnumAutoLoggingErrorType.VehicleConnectedBluetoothTimedOutWarning -> EnumAutoLoggingErrorCategory.Warning
        EnumAutoLoggingErrorType.VehicleConnectedBluetoothNotFoundCritical -> EnumAutoLoggingErrorCategory.Critical
        EnumAutoLoggingErrorType.VehicleConnectedBluetoothNotFoundWarning -> EnumAutoLoggingErrorCategory.Warning
        EnumAutoLoggingErrorType.VehicleConnectedBluetoothScanRequiresBluetoothPermissionAndONCritical -> EnumAutoLoggingErrorCategory.Critical
        EnumAutoLoggingErrorType.VehicleConnectedBluetoothScanRequiresBluetoothPermissionAndONWarning -> EnumAutoLoggingErrorCategory.Warning
      }
    }

    // Critical and Warning variants of the same problem return identical titles; only the category
    // from getCategoryForType tells them apart.
    fun getTitleForType(theType: EnumAutoLoggingErrorType) : String
    {
      return when (theType)
      {
        EnumAutoLoggingErrorType.BTInOutNotWorking -> "Your Bluetooth Automations are not logging your trips automatically."
        EnumAutoLoggingErrorType.BluetoothFalseDisconnect -> "False Bluetooth Disconnect"
        // The Places trigger's display text is built into the title, so changing that enum's
        // displayText also changes this title.
        EnumAutoLoggingErrorType.DefaultVehicleMissingPlaces -> "No Default Vehicle For " + EnumVehicleTripTrigger.Places.displayText() + " Trip Triggers"
        EnumAutoLoggingErrorType.TripDiscarded -> "Trip Discarded"
        EnumAutoLoggingErrorType.TripDiscardedTravelledLessThan200Meters -> "Travelled less than 200 Meters"
        EnumAutoLoggingErrorType.AutoTriggerReceivedNotOnAutoLogging -> "Automatic Logging Suspended"
        EnumAutoLoggingErrorType.AutoTriggerReceivedButNoVehiclesMatchTriggerType -> "No Matching Triggers"
        EnumAutoLoggingErrorType.LongRunningTrips -> "Long Running Trip"
        EnumAutoLoggingErrorType.PlaceInOutNotWorking -> "Your Places are not logging your trips automatically."
        EnumAutoLoggingErrorType.BluetoothPermissionRequiredCritical -> "Bluetooth Permission Required"
        EnumAutoLoggingErrorType.BluetoothPermissionRequiredWarning -> "Bluetooth Permission Required"
        EnumAutoLoggingErrorType.VehicleConnectedBluetoothTimedOutCritical -> "Bluetooth Connection Detection Timed Out"
        EnumAutoLoggingErrorType.VehicleConnectedBluetoothTimedOutWarning -> "Bluetooth Connection Detection Timed Out"
        EnumAutoLoggingErrorType.VehicleConnectedBluetoothNotFoundCritical -> "Bluetooth Connection Vehicle Missing"
        EnumAutoLoggingErrorType.VehicleConnectedBluetoothNotFoundWarning -> "Bluetooth Connection Vehicle Missing"
        EnumAutoLoggingErrorType.VehicleConnectedBluetoothScanRequiresBluetoothPermissionAndONCritical -> "Bluetooth Settings"
        EnumAutoLoggingErrorType.VehicleConnectedBluetoothScanRequiresBluetoothPermissionAndONWarning -> "Bluetooth Settings"
      }
    }

    // This returns the phrases a detail view highlights for each type. The permission and
    // vehicle-connected-bluetooth types fall into the else branch and get an empty list.
    fun getDetailLines(forType: EnumAutoLoggingErrorType) : List<String>
    {
      val returnArray = ArrayList<String>()

      when (forType)
      {
        EnumAutoLoggingErrorType.BTInOutNotWorking ->
        {
          returnArray.add("not receiving Bluetooth Connect or Disconnect")
          returnArray.add("not any Bluetooth Connect")
          returnArray.add("not any Bluetooth Disconnect")
          returnArray.add("Important:")
        }
        EnumAutoLoggingErrorType.BluetoothFalseDisconnect ->
        {
          returnArray.add("Bluetooth Disconnected")
          returnArray.add("Bluetooth Connected")
          returnArray.add("False Disconnect")
        }
        EnumAutoLoggingErrorType.DefaultVehicleMissingPlaces ->
        {
          returnArray.add("trip was not logged")
          returnArray.add("trip was not started")
          returnArray.add("haven't selected a Default Vehicle")
        }
        // Both discarded-trip types share the same label phrases, ending with "Unknown".
        EnumAutoLoggingErrorType.TripDiscarded, EnumAutoLoggingErrorType.TripDiscardedTravelledLessThan200Meters ->
        {
          returnArray.add("From:")
          returnArray.add("To:")
          returnArray.add("Vehicle:")
          returnArray.add("Vehicle Trip Trigger:")
          returnArray.add("Tracking Accuracy:")
          returnArray.add("Unknown")
        }
        EnumAutoLoggingErrorType.AutoTriggerReceivedNotOnAutoLogging ->
        {
          returnArray.add("Bluetooth Disconnected")
          returnArray.add("Bluetooth Connected")
          returnArray.add("Automatic Logging")
        }
        EnumAutoLoggingErrorType.AutoTriggerReceivedButNoVehiclesMatchTriggerType ->
        {
          returnArray.add("Bluetooth Disconnected")
          returnArray.add("Bluetooth Connected")
          // This entry concatenates the Bluetooth trigger itself, which calls its toString, inside
          // single quotes.
          returnArray.add("'" + EnumVehicleTripTrigger.Bluetooth + "'")
        }
        EnumAutoLoggingErrorType.LongRunningTrips ->
        {
          returnArray.add("'Auto Created'")
          returnArray.add("protect your battery")
          returnArray.add("running indefinitely")
          returnArray.add("increase")
          returnArray.add("boundary")
        }
        EnumAutoLoggingErrorType.PlaceInOutNotWorking ->
        {
          returnArray.add("not receiving Place Entry or Exit")
          returnArray.add("not any Place Entry")
          returnArray.add("not any Place Exit")
          // Unlike the Bluetooth case above, this one quotes the Places trigger's displayText.
          returnArray.add("'" + EnumVehicleTripTrigger.Places.displayText() + "'")
        }
        else -> {}
      }

      return returnArray
    }

    // This always returns an empty list whatever the type, so getRedStrings is empty too.
    fun getExtraDetails(forType: EnumAutoLoggingErrorType) : List<String>
    {
      return emptyList()
    }

    // This always returns an empty list whatever the type, so getOrangeStrings is empty too.
    fun getHelpLines(forType: EnumAutoLoggingErrorType) : List<String>
    {
      return emptyList()
    }

    // The names the error detail view reads the highlighted phrases by: bold, red and orange
    fun getBoldStrings(forType: EnumAutoLoggingErrorType) : List<String> = getDetailLines(forType)
    // The red highlights come from getExtraDetails and the orange ones from getHelpLines, while
    // the bold ones are the detail lines.
    fun getRedStrings(forType: EnumAutoLoggingErrorType) : List<String> = getExtraDetails(forType)
    fun getOrangeStrings(forType: EnumAutoLoggingErrorType) : List<String> = getHelpLines(forType)

    // Each button type maps to a visible flag, which is always true here, a drawable and a label.
    // FixThis, Troubleshoot and SettingsSuspendAutomaticLogging all show "FIX THIS", each with a
    // different icon.
    fun buildButtonInfo(buttonType: EnumAutoLoggingErrorButtonType, context: Context) : AutoLoggingErrorButtonImageAndText
    {
      val returnButtonInfo = when (buttonType)
      {
        EnumAutoLoggingErrorButtonType.BluetoothTurnON -> AutoLoggingErrorButtonImageAndText(true, R.drawable.ic_bluetooth_blue, "TURN ON")
        EnumAutoLoggingErrorButtonType.FixThis -> AutoLoggingErrorButtonImageAndText(true, R.drawable.ic_fix_red_orange, "FIX THIS")
        EnumAutoLoggingErrorButtonType.Troubleshoot -> AutoLoggingErrorButtonImageAndText(true, R.drawable.ic_troubleshoot, "FIX THIS")
        EnumAutoLoggingErrorButtonType.AppSettings -> AutoLoggingErrorButtonImageAndText(true, R.drawable.ic_settings_blue, "SETTINGS")
        // This label comes from DraraRexStrings.getDescription with the given context rather than
        // a fixed string.
        EnumAutoLoggingErrorButtonType.Vehicles -> AutoLoggingErrorButtonImageAndText(true, R.drawable.vehicle_icon, DraraRexStrings.getDescription(context))
        EnumAutoLoggingErrorButtonType.VehicleEdit -> AutoLoggingErrorButtonImageAndText(true, R.drawable.vehicle_icon, "EDIT")
        EnumAutoLoggingErrorButtonType.VehicleDefaultPlaces -> AutoLoggingErrorButtonImageAndText(true, R.drawable.ic_all_trips_vehicle_icon, "DEFAULT")
        EnumAutoLoggingErrorButtonType.VehicleTripTrigger -> AutoLoggingErrorButtonImageAndText(true, R.drawable.ic_triggers_blue, DraraRexStrings.getTripTriggerLabel())
        // The Places label is read through the application context rather than the one passed in.
        EnumAutoLoggingErrorButtonType.Places -> AutoLoggingErrorButtonImageAndText(true, R.drawable.ic_places_blue, DraraRexStrings.getUpperCaseTitle(context.applicationContext))
        EnumAutoLoggingErrorButtonType.DoNotShowAgain -> AutoLoggingErrorButtonImageAndText(true, R.drawable.ic_do_not_alert_red, "DON'T ALERT")
        EnumAutoLoggingErrorButtonType.SettingsSuspendAutomaticLogging -> AutoLoggingErrorButtonImageAndText(true, R.drawable.ic_button_resume_logging, "FIX THIS")
      }

      return returnButtonInfo
    }

    fun readFromParcel(parcel: Parcel) : AutoLoggingError
    {
      // A null string fails the !! with a NullPointerException, and a name that is not a category
      // constant makes valueOf throw IllegalArgumentException.
      val theCategory = EnumAutoLoggingErrorCategory.valueOf(parcel.readString()!!)
      val theErrorId = parcel.readString()!!
      val theDateTimeUtc = parcel.readLong()
      // The items are read with AutoLoggingErrorItem's CREATOR, in the position where
      // writeToParcel wrote the typed list.
      val theErrorItems = parcel.customExtendedReadTypedArrayList(AutoLoggingErrorItem.CREATOR)!!
      val theHeading = parcel.readString()!!

      // readValue returns null when null was written. The safe cast also gives null rather than
      // throwing if the value is not a Long.
      val theSeenDateUtc = parcel.readValue(Long::class.java.classLoader) as? Long

      val theType = EnumAutoLoggingErrorType.valueOf(parcel.readString()!!)
      // On API 33 and above the class-typed readParcelable overload is used; older versions fall
      // back to the classloader-only call.
      val theParameters : AutoLoggingErrorParameters? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        parcel.readParcelable(AutoLoggingErrorParameters::class.java.classLoader, AutoLoggingErrorParameters::class.java)
      else
        parcel.readParcelable(AutoLoggingErrorParameters::class.java.classLoader)

      // The string list is read into a fresh list and then copied, and an empty list here comes
      // from writeToParcel's handling of both empty and null buttons.
      val theButtonsArrayList = arrayListOf<String>()
      val buttonsIn = arrayListOf<String>()
      parcel.readStringList(buttonsIn)
      theButtonsArrayList.addAll(buttonsIn)

      val theButtons = ProjectConstants.stringsToButtonTypes(theButtonsArrayList)

      // The two flags are read in the order they were written: necessary first, then seen.
      val theHeaderNotificationNecessary = parcel.readBooleanCompat()
      val theHeaderNotificationSeen = parcel.readBooleanCompat()

      return AutoLoggingError(theCategory, theErrorId, theDateTimeUtc, theErrorItems, theHeading, theSeenDateUtc, theType, theParameters, theButtons, theHeaderNotificationNecessary, theHeaderNotificationSeen)
    }

    // For example, "Text~Hi|Image~pic" yields a text item "Hi" and an image item "pic", provided
    // those names match the enum constants. A string with neither "|" nor "~" becomes one text
    // item holding the whole string.
    fun parseItems(description: String) : List<AutoLoggingErrorItem>
    {
      val returnArray = arrayListOf<AutoLoggingErrorItem>()

      if (description.contains("|") || description.contains("~"))
      {
        val sections = description.split("|")

        if (sections.isNotEmpty())
        {
          for (section in sections)
          {
            // Only sections that split into exactly two parts are kept, so "a~b~c" and "plain" are
            // skipped; "Text~Hi|junk" keeps only "Hi".
            val typeAndValue = section.split("~")

            if (typeAndValue.size == 2)
            {
              // valueOf throws IllegalArgumentException for a type name that matches no constant,
              // which ends the whole parse.
              when (EnumAutoLoggingErrorItemType.valueOf(typeAndValue[0]))
              {
                EnumAutoLoggingErrorItemType.Text -> returnArray.add(AutoLoggingErrorItem(EnumAutoLoggingErrorItemType.Text, typeAndValue[1], null))
                EnumAutoLoggingErrorItemType.Image -> returnArray.add(AutoLoggingErrorItem(EnumAutoLoggingErrorItemType.Image, null, typeAndValue[1]))
              }
            }
          }
        }
      }

      // If every section was skipped, the raw description becomes a single text item, so the
      // result is never empty.
      if (returnArray.isEmpty())
      {
        val errorItem = AutoLoggingErrorItem(EnumAutoLoggingErrorItemType.Text, description, null)
        return listOf(errorItem)
      }

      return returnArray
    }

    // A null input returns null, keeping "no buttons stored" distinct from an empty list.
    fun parseButtons(serializedButtons: String?) : List<EnumAutoLoggingErrorButtonType>?
    {
      if (serializedButtons != null)
      {
        val returnArray = arrayListOf<EnumAutoLoggingErrorButtonType>()
        // For example, "FixThis|AppSettings" splits into two names and yields those two buttons in
        // order.
        val buttonArray = serializedButtons.split("|")

        for (button in buttonArray)
        {
          // Any name that is not a button constant makes valueOf throw IllegalArgumentException.
          // The empty string produced by splitting "" is skipped, so an empty list comes back empty.
          if (button.isNotEmpty())
            returnArray.add(EnumAutoLoggingErrorButtonType.valueOf(button))
        }

        return returnArray
      }

      return null
    }

    // This returns a new alert and leaves the original untouched. All other fields are passed
    // through as the same references, so the items list, the parameters object and the buttons
    // list are shared with the original.
    fun withResolvedDuration(original: AutoLoggingError, durationBoundaryHours: Int) : AutoLoggingError
    {
      val baseHeading = original.autoLogHeading
      val parameters = original.autoLogParameters
      val headingOverride = parameters?.headingOverride
      val relatedDuration = parameters?.relatedDuration

      // The "||" placeholder in the heading override is replaced by the duration text
      val finalHeading = when {
        // Any missing piece (parameters, override or duration) keeps the original heading and
        // ignores the boundary.
        parameters == null || headingOverride == null || relatedDuration == null -> baseHeading
        else -> {
          // A related duration of 0 stands for an unknown duration. With a boundary of 12 and the
          // override "Running for ||", the heading becomes "Running for more than 12 hours".
          val durationText = if (relatedDuration == 0L) {
            "more than $durationBoundaryHours hours"
          } else {
            // Any other duration is formatted by ProjectUtils with " and " between its parts.
            ProjectUtils.formatDurationWithSeparator(relatedDuration, " and ")
          }
          // Every "||" in the override is replaced, not just the first; the ignore-case flag has
          // no effect on pipe characters.
          headingOverride.replace("||", durationText, true)
        }
      }

      return AutoLoggingError(
          autoLogCategory = original.autoLogCategory,
          autoLogErrorId = original.autoLogErrorId,
          autoLogErrorDateTimeUTCLong = original.autoLogErrorDateTimeUTCLong,
          autoLogErrorItems = original.autoLogErrorItems,
          autoLogHeading = finalHeading,
          autoLogSeenDateUTCLong = original.autoLogSeenDateUTCLong,
          autoLogType = original.autoLogType,
          autoLogParameters = original.autoLogParameters,
          autoLogButtons = original.autoLogButtons,
          autoLogHeaderNotificationNecessary = original.autoLogHeaderNotificationNecessary,
          autoLogHeaderNotificationSeen = original.autoLogHeaderNotificationSeen
      )
    }


    // A new alert's id: its type followed by a random UUID, so ids never repeat.
    fun createUniqueId(type: EnumAutoLoggingErrorType) : String = type.value + "-" + DeviceHelper.randomUuid()

    // The long-running-trip count is the warning boundary in hours that the heading shows when the
    // trip's own duration is unknown.
    fun withLongRunningTripCount(original: AutoLoggingError, longRunningTripCount: Int) : AutoLoggingError
      = withResolvedDuration(original, longRunningTripCount)
  }


  /* The names the alerts view model reads. */
  fun isHeaderNotificationSeen(): Boolean = autoLogHeaderNotificationSeen
  fun isHeaderNotificationNecessary(): Boolean = autoLogHeaderNotificationNecessary
  // The title is the raw stored heading; it does not apply the override choice that getHeadingText
  // makes.
  val title: String get() = autoLogHeading

  // The form the alert repository creates alerts in: the category follows from the type, and the
  // time is kept as epoch millis (the UTC text names the same moment).
  constructor(autoLogErrorId: String, autoLogErrorDateTimeUTC: String, autoLogErrorDateTimeUTCLong: Long,
              autoLogErrorItems: List<AutoLoggingErrorItem>, autoLogHeading: String, autoLogSeenDateUTCLong: Long?,
              autoLogType: EnumAutoLoggingErrorType, autoLogParameters: AutoLoggingErrorParameters?,
              autoLogButtons: List<EnumAutoLoggingErrorButtonType>?,
              autoLogHeaderNotificationNecessary: Boolean, autoLogHeaderNotificationSeen: Boolean)
    : this(getCategoryForType(autoLogType), autoLogErrorId, autoLogErrorDateTimeUTCLong, autoLogErrorItems, autoLogHeading,
           autoLogSeenDateUTCLong, autoLogType, autoLogParameters, autoLogButtons, autoLogHeaderNotificationNecessary,
           autoLogHeaderNotificationSeen)
}
