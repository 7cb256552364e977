package app.ui.library

import android.text.SpannableStringBuilder
import za.co.brivevo.librarygeneralhelper.LibraryGeneralHelperConstants.EnumLibraryGeneralHelperSettingCellIdentifier

//-----------------------------------------------------------------------------------------------------------------------------------------------------
class SettingModel (

	var settingUniqueIdentifier:String,
	var cellIdentifier:EnumLibraryGeneralHelperSettingCellIdentifier,
	var settingHeading:String,
	var settingDescriptionText:String,

	var descriptionAttributed:SpannableStringBuilder?,
	var descriptionTwoText:String?,
	var descriptionThreeText:String?,

	var currentOption: SettingOptionModel?,
	var possibleOptions:ArrayList<SettingOptionModel>?,

	var rowOneVisible:Boolean,
	var rowOneText:String?,
	var rowOneChecked:Boolean,

	var rowTwoVisible:Boolean,
	var rowTwoText:String?,
	var rowTwoChecked:Boolean,

	var rowThreeVisible:Boolean,
	var rowThreeText:String?,
	var rowThreeChecked:Boolean,

	var rowFourVisible:Boolean,
	var rowFourText:String?,
	var rowFourChecked:Boolean,

	var buttonOneVisible:Boolean,
	var buttonOneTitle:String?,

	var buttonTwoVisible:Boolean,
	var buttonTwoTitle:String?,

	var buttonThreeVisible:Boolean,
	var buttonThreeTitle:String?,

	var leftLabelTitle:String?,
	var rightLabelTitle:String?,

	var soundsA:ArrayList<SettingSoundModel>?,
	var soundsB:ArrayList<SettingSoundModel>?,

	var number:Int = 0,

	var lastUpdatedDate:Long? = null,
	var customViewIdentifier:Int = 0,

	//A set list of setting detail values
	var detailItems:List<SettingDetailItemModel>?,

	var intCurrentValue:Int = 0,
	var intMinValue:Int = 0,
	var intMaxValue:Int = 0,

	var booleanValue:Boolean = false,
	var booleanValueIsCritical:Boolean = false,

	var isOn:Boolean = false

): ListItem {

	/**
	 * This when has no else branch, so a new enum constant will not compile until it is mapped
	 * here.
	 */
	override fun getViewType(): Int = when (cellIdentifier) {

		// Custom cells return customViewIdentifier, which is 0 unless it is set; all other cell
		// kinds return the fixed codes below.
		EnumLibraryGeneralHelperSettingCellIdentifier.Custom ->
			customViewIdentifier
		EnumLibraryGeneralHelperSettingCellIdentifier.TypeAFourPossibleSettingsListedWithCheckBoxThreePossibleButtons ->
			9001
		EnumLibraryGeneralHelperSettingCellIdentifier.TypeBHeadingDescriptionThreePossibleButtons ->
			9002
		EnumLibraryGeneralHelperSettingCellIdentifier.TypeCHeadingDescriptionOnly ->
			9003
		EnumLibraryGeneralHelperSettingCellIdentifier.TypeDHeadingDescriptionLabelWithDescriptionAndNumberToTheRightThreePossibleButtons ->
			9004
		EnumLibraryGeneralHelperSettingCellIdentifier.TypeEHeadingDescriptionToggleButtons ->
			9005
		EnumLibraryGeneralHelperSettingCellIdentifier.TypeFHeadingDescriptionToggleButtonsPlaySound ->
			9006
		EnumLibraryGeneralHelperSettingCellIdentifier.TypeGHeadingDescriptionUpDownInt ->
			9007
		EnumLibraryGeneralHelperSettingCellIdentifier.TypeHHeadingDescriptionDropDownList ->
			9008
		EnumLibraryGeneralHelperSettingCellIdentifier.TypeIHeadingDescriptionToggleSwitch ->
			9009
		EnumLibraryGeneralHelperSettingCellIdentifier.TypeIHeadingDescriptionToggleSwitchCritical ->
			9010

	}//END fun

	//Get the "getDetailItemName" text - where the first entry is "1" in the passed entryNumber
	//We subtract 1, since array positions start at zero, and the first entry is at 1
	fun getDetailItemName (entryNumber: Int): String? {

		//Whether we have the entryNumber value
		return if (detailItems?.size ?: 0 >= entryNumber) {

			//We have the entryNumber, so return it
			detailItems?.get(entryNumber - 1)?.settingDetailItemName

		} else null

	}//END fun

	//Get the "getDetailItemAttributedText" text - where the first entry is "1" in the passed entryNumber
	//We subtract 1, since array positions start at zero, and the first entry is at 1
	fun getDetailItemAttributedText (entryNumber: Int): SpannableStringBuilder? {

		//Whether we have the entryNumber value
		return if (detailItems != null && detailItems!!.size >= entryNumber) {

			//We have the entryNumber, so return it
			detailItems!![entryNumber - 1].itemDescriptionAttributed ?:
			SpannableStringBuilder(detailItems!![entryNumber - 1].settingDetailItemDescription)

		} else null

	}//END fun

	//Get the "getDetailItemImage" text - where the first entry is "1" in the passed entryNumber
	//We subtract 1, since array positions start at zero, and the first entry is at 1
	fun getDetailItemImage (entryNumber: Int): Int? {

		//Whether we have the entryNumber value
		return if (detailItems?.size ?: 0 >= entryNumber) {

			//We have the entryNumber, so return it
			detailItems?.get(entryNumber - 1)?.itemImage

		} else null

	}//END fun

	//Get the boolean value
	fun getBooleanValueClean (): Boolean = this.booleanValue

	//Get the int
	fun getIntCurrentValueClean (): Int = this.intCurrentValue

	//Get the int string value
	fun getIntCurrentValueString (): String = intCurrentValue.toString()

	//Whether the descriptionTwoText is not blank
	fun hasDescriptionTwo (): Boolean = descriptionTwoText?.isNullOrBlank() == false

	//Get the first soundsA entry
	fun getFirstSoundA (): SettingSoundModel? = if (soundsA?.isNotEmpty() == true)
		/**
		 * isNotEmpty guards this call, so first() never throws. A null list gives null.
		 */
		soundsA?.first()
	else
		null

	//Get the first soundsA entry text
	fun getFirstSoundAText (): String? = if (soundsA?.isNotEmpty() == true)
		/**
		 * This gives null when the list is null or empty, and otherwise the first entry's
		 * soundText.
		 */
		soundsA?.first()?.soundText
	else
		null

	//Whether the first soundsA entry exists
	fun doFirstSoundASoundTextExist (): Boolean = soundsA?.isNotEmpty() == true

	//Get the second soundsA entry
	fun getSecondSoundA (): SettingSoundModel? = if (soundsA?.size ?: 0 > 1)
		/**
		 * Index 1 is read only when the size is above 1. A null list counts as size 0, so it gives
		 * null.
		 */
		soundsA?.get(1)
	else
		null

	//Get the second soundsA entry text
	fun getSecondSoundAText (): String? = if (soundsA?.size ?: 0 > 1)
		/**
		 * This reads index 1 only when the list holds at least two entries.
		 */
		soundsA?.get(1)?.soundText
	else
		null

	//Whether the second soundsA entry exists
	fun doSecondSoundASoundTextExist (): Boolean = soundsA?.size ?: 0 > 1

	//Get the third soundsA entry
	fun getThirdSoundA (): SettingSoundModel? = if (soundsA?.size ?: 0 > 2)
		/**
		 * Index 2 is read only when the size is above 2. For example, a list of 2 gives null here.
		 */
		soundsA?.get(2)
	else
		null

	//Get the third soundsA entry text
	fun getThirdSoundAText (): String? = if (soundsA?.size ?: 0 > 2)
		/**
		 * This reads index 2 only when the list holds at least three entries.
		 */
		soundsA?.get(2)?.soundText
	else
		null

	//Whether the third soundsA entry exists
	fun doThirdSoundASoundTextExist (): Boolean = soundsA?.size ?: 0 > 2

	//Get the first soundsB entry
	fun getFirstSoundB (): SettingSoundModel? = if (soundsB?.isNotEmpty() == true)
		/**
		 * This uses the same guard as soundsA: a null or empty soundsB gives null.
		 */
		soundsB?.first()
	else
		null

	//Get the first soundsB entry text
	fun getFirstSoundBText (): String? = if (soundsB?.isNotEmpty() == true)
		/**
		 * This gives null when soundsB is null or empty, and otherwise the first entry's
		 * soundText.
		 */
		soundsB?.first()?.soundText
	else
		null

	//Whether the first soundsB entry exists
	fun doFirstSoundBSoundTextExist (): Boolean = soundsB?.isNotEmpty() == true

	/**
	 * The full equals comparison is used here. Two settings with the same id count as different
	 * content when the heading or values differ.
	 */
	override fun isContentSame(other: ListItem): kotlin.Boolean {

		// Items of any other type never match.
		return when (other) {
			is SettingModel -> this == other
			else -> false
		}

	}//END fun

	/**
	 * A null or a subclass instance is never equal. customViewIdentifier is not part of this
	 * comparison.
	 */
	override fun equals (anotherObject:Any?): kotlin.Boolean {

		// Returns true if the objects are same, false otherwise
		if (anotherObject?.javaClass != javaClass) return false

		// The cast cannot fail, because the class was matched above.
		anotherObject as SettingModel

		// descriptionAttributed is compared through its string form, so only the text counts and
		// styling spans are ignored. Lists are compared element by element using each model's own
		// equals.
		return settingUniqueIdentifier == anotherObject.settingUniqueIdentifier &&
				cellIdentifier == anotherObject.cellIdentifier &&
				settingHeading == anotherObject.settingHeading &&
				settingDescriptionText == anotherObject.settingDescriptionText &&

				"$descriptionAttributed" == "${anotherObject.descriptionAttributed}" &&
				descriptionTwoText == anotherObject.descriptionTwoText &&
				descriptionThreeText == anotherObject.descriptionThreeText &&

				currentOption == anotherObject.currentOption &&
				possibleOptions == anotherObject.possibleOptions &&

				rowOneVisible == anotherObject.rowOneVisible &&
				rowOneText == anotherObject.rowOneText &&
				rowOneChecked == anotherObject.rowOneChecked &&

				rowTwoVisible == anotherObject.rowTwoVisible &&
				rowTwoText == anotherObject.rowTwoText &&
				rowTwoChecked == anotherObject.rowTwoChecked &&

				rowThreeVisible == anotherObject.rowThreeVisible &&
				rowThreeText == anotherObject.rowThreeText &&
				rowThreeChecked == anotherObject.rowThreeChecked &&

				rowFourVisible == anotherObject.rowFourVisible &&
				rowFourText == anotherObject.rowFourText &&
				rowFourChecked == anotherObject.rowFourChecked &&

				buttonOneVisible == anotherObject.buttonOneVisible &&
				buttonOneTitle == anotherObject.buttonOneTitle &&

				buttonTwoVisible == anotherObject.buttonTwoVisible &&
				buttonTwoTitle == anotherObject.buttonTwoTitle &&

				buttonThreeVisible == anotherObject.buttonThreeVisible &&
				buttonThreeTitle == anotherObject.buttonThreeTitle &&

				leftLabelTitle == anotherObject.leftLabelTitle &&
				rightLabelTitle == anotherObject.rightLabelTitle &&

				soundsA == anotherObject.soundsA &&
				soundsB == anotherObject.soundsB &&

				number == anotherObject.number &&
				lastUpdatedDate == anotherObject.lastUpdatedDate &&

				detailItems == anotherObject.detailItems &&

				intCurrentValue == anotherObject.intCurrentValue &&
				intMinValue == anotherObject.intMinValue &&
				intMaxValue == anotherObject.intMaxValue &&

				booleanValue == anotherObject.booleanValue &&
				booleanValueIsCritical == anotherObject.booleanValueIsCritical &&

				isOn == anotherObject.isOn

	}//END fun

	/**
	 * The hash uses only settingUniqueIdentifier, which equal models always share, so it stays
	 * consistent with equals.
	 */
	override fun hashCode (): Int {

		// Return the value
		return settingUniqueIdentifier.hashCode()

	}//END fun

	/**
	 * This prints under the name LibraryGeneralHelperSettingModel, with each field labelled by its
	 * local name rather than its property name.
	 */
	override fun toString (): String {

		// Initialise the required variables we need - values to be set
		val settingUniqueIdentifier:String = this.settingUniqueIdentifier
		val settingCellIdentifier:EnumLibraryGeneralHelperSettingCellIdentifier = this.cellIdentifier
		val settingHeading:String = this.settingHeading

		val settingDescriptionText:String = this.settingDescriptionText
		val settingDescriptionSpannableStringBuilder:SpannableStringBuilder? = this.descriptionAttributed

		val settingDescriptionTwoText:String? = this.descriptionTwoText
		val settingDescriptionThreeText:String? = this.descriptionThreeText

		val settingCurrentOption: SettingOptionModel? = this.currentOption
		val settingPossibleOptions: ArrayList<SettingOptionModel>? = this.possibleOptions

		val settingCurrentStatusRowOneVisible: Boolean = this.rowOneVisible
		val settingCurrentStatusRowOneText: String? = this.rowOneText
		val settingCurrentStatusRowOneChecked: Boolean = this.rowOneChecked

		val settingCurrentStatusRowTwoVisible: Boolean = this.rowTwoVisible
		val settingCurrentStatusRowTwoText: String? = this.rowTwoText
		val settingCurrentStatusRowTwoChecked: Boolean = this.rowTwoChecked

		val settingCurrentStatusRowThreeVisible: Boolean = this.rowThreeVisible
		val settingCurrentStatusRowThreeText: String? = this.rowThreeText
		val settingCurrentStatusRowThreeChecked: Boolean = this.rowThreeChecked

		val settingCurrentStatusRowFourVisible: Boolean = this.rowFourVisible
		val settingCurrentStatusRowFourText: String? = this.rowFourText
		val settingCurrentStatusRowFourChecked: Boolean = this.rowFourChecked

		val settingButtonOneVisible: Boolean = this.buttonOneVisible
		val settingButtonOneTitle: String? = this.buttonOneTitle

		val settingButtonTwoVisible: Boolean = this.buttonTwoVisible
		val settingButtonTwoTitle: String? = this.buttonTwoTitle

		val settingButtonThreeVisible: Boolean = this.buttonThreeVisible
		val settingButtonThreeTitle: String? = this.buttonThreeTitle

		val settingLabelLeftTitle: String? = this.leftLabelTitle
		val settingLabelRightTitle: String? = this.rightLabelTitle

		val settingSoundsA: ArrayList<SettingSoundModel>? = this.soundsA
		val settingSoundsB: ArrayList<SettingSoundModel>? = this.soundsB

		val settingNumber:Int = this.number

		val settingLastUpdatedDate:Long? = this.lastUpdatedDate
		val settingCustomViewIdentifier:Int = this.customViewIdentifier

		//A set list of setting detail values
		val settingDetailItems:List<SettingDetailItemModel>? = this.detailItems

		val settingIntCurrentValue:Int = this.intCurrentValue
		val settingIntMinValue:Int = this.intMinValue
		val settingIntMaxValue:Int = this.intMaxValue

		val settingBooleanValue:Boolean = this.booleanValue
		val settingBooleanValueIsCritical:Boolean = this.booleanValueIsCritical

		val settingIsOn:Boolean = this.isOn

		// Return the string representation of the data class instance
		var returnString = "LibraryGeneralHelperSettingModel("
		// Each += creates a new String. The fields appear in constructor order.
		returnString += "settingUniqueIdentifier=$settingUniqueIdentifier, "
		returnString += "cellIdentifier=$settingCellIdentifier, "
		returnString += "settingHeading=$settingHeading, "
		returnString += "settingDescriptionText=$settingDescriptionText, "
		returnString += "settingDescriptionSpannableStringBuilder=$settingDescriptionSpannableStringBuilder, "
		returnString += "settingDescriptionTwoText=$settingDescriptionTwoText, "
		returnString += "settingDescriptionThreeText=$settingDescriptionThreeText, "
		returnString += "settingCurrentOption=$settingCurrentOption, "
		returnString += "settingPossibleOptions=$settingPossibleOptions, "
		returnString += "settingCurrentStatusRowOneVisible=$settingCurrentStatusRowOneVisible, "
		returnString += "settingCurrentStatusRowOneText=$settingCurrentStatusRowOneText, "
		returnString += "settingCurrentStatusRowOneChecked=$settingCurrentStatusRowOneChecked, "
		returnString += "settingCurrentStatusRowTwoVisible=$settingCurrentStatusRowTwoVisible, "
		returnString += "settingCurrentStatusRowTwoText=$settingCurrentStatusRowTwoText, "
		returnString += "settingCurrentStatusRowTwoChecked=$settingCurrentStatusRowTwoChecked, "
		returnString += "settingCurrentStatusRowThreeVisible=$settingCurrentStatusRowThreeVisible, "
		returnString += "settingCurrentStatusRowThreeText=$settingCurrentStatusRowThreeText, "
		returnString += "settingCurrentStatusRowThreeChecked=$settingCurrentStatusRowThreeChecked, "
		returnString += "settingCurrentStatusRowFourVisible=$settingCurrentStatusRowFourVisible, "
		returnString += "settingCurrentStatusRowFourText=$settingCurrentStatusRowFourText, "
		returnString += "settingCurrentStatusRowFourChecked=$settingCurrentStatusRowFourChecked, "
		returnString += "settingButtonOneVisible=$settingButtonOneVisible, "
		returnString += "settingButtonOneTitle=$settingButtonOneTitle, "
		returnString += "settingButtonTwoVisible=$settingButtonTwoVisible, "
		returnString += "settingButtonTwoTitle=$settingButtonTwoTitle, "
		returnString += "settingButtonThreeVisible=$settingButtonThreeVisible, "
		returnString += "settingButtonThreeTitle=$settingButtonThreeTitle, "
		returnString += "settingLabelLeftTitle=$settingLabelLeftTitle, "
		returnString += "settingLabelRightTitle=$settingLabelRightTitle, "
		returnString += "settingSoundsA=$settingSoundsA, "
		returnString += "settingSoundsB=$settingSoundsB, "
		returnString += "settingNumber=$settingNumber, "
		returnString += "settingLastUpdatedDate=$settingLastUpdatedDate, "
		returnString += "settingCustomViewIdentifier=$settingCustomViewIdentifier, "
		returnString += "settingDetailItems=$settingDetailItems, "
		returnString += "settingIntCurrentValue=$settingIntCurrentValue, "
		returnString += "settingIntMinValue=$settingIntMinValue, "
		returnString += "settingIntMaxValue=$settingIntMaxValue, "
		returnString += "settingBooleanValue=$settingBooleanValue, "
		returnString += "settingBooleanValueIsCritical=$settingBooleanValueIsCritical, "
		// This last entry closes the parenthesis, so any new field must be appended before it.
		returnString += "settingIsOn=$settingIsOn)"

		//Return out the string
		return returnString

	}//END fun

	/** The name the settings screen reads the identifier by. */
	val uniqueIdentifier: String get() = settingUniqueIdentifier

	/** The names the log-summary card's binding reads. */
	fun getHeading (): String = settingHeading
	fun getDescription (): String = settingDescriptionText
	fun getDescriptionSpannable (): SpannableStringBuilder? = descriptionAttributed
	fun getDetailName (entryNumber: Int): String? = getDetailItemName(entryNumber)
	fun getDetailText (entryNumber: Int): SpannableStringBuilder? = getDetailItemAttributedText(entryNumber)
	fun getDetailIcon (entryNumber: Int): Int? = getDetailItemImage(entryNumber)

	/** The names the article detail's binding reads. */
	fun getDescriptionText (): String = settingDescriptionText
	fun getCountText (): String? = getSecondSoundAText()
	fun hasSoundsA (): Boolean = doFirstSoundASoundTextExist()
	fun hasSecondSoundA (): Boolean = doSecondSoundASoundTextExist()
	fun hasThirdSoundA (): Boolean = doThirdSoundASoundTextExist()
	fun hasSoundsB (): Boolean = doFirstSoundBSoundTextExist()
	fun getIntCurrentValueAsString (): String = getIntCurrentValueString()
	fun isBooleanValue (): Boolean = booleanValue

}//END class
