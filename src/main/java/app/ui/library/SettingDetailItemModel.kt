package app.ui.library

import android.text.SpannableStringBuilder

//-----------------------------------------------------------------------------------------------------------------------------------------------------
class SettingDetailItemModel (
	var settingDetailItemId:String,
	var settingDetailItemName:String,
	var settingDetailItemDescription:String,

	val itemDescriptionAttributed:SpannableStringBuilder?,
	var itemImage:Int?

) {

	/**
	 * This prints under the name LibraryGeneralHelperSettingDetailItemModel, not the class name.
	 */
	override fun toString (): String {

		// Initialise the required variables we need - values to be set
		val settingDetailItemId:String = this.settingDetailItemId
		val settingDetailItemName:String = this.settingDetailItemName
		val settingDetailItemDescription:String = this.settingDetailItemDescription

		val settingDetailItemDescriptionAttributed:SpannableStringBuilder? = this.itemDescriptionAttributed
		val settingDetailItemImage:Int? = this.itemImage

		// Return the string representation of the data class instance
		return "LibraryGeneralHelperSettingDetailItemModel(settingDetailItemId=$settingDetailItemId, settingDetailItemName=$settingDetailItemName, settingDetailItemDescription=$settingDetailItemDescription, settingDetailItemDescriptionAttributed=$settingDetailItemDescriptionAttributed, settingDetailItemImage=$settingDetailItemImage)"

	}//END fun

	override fun equals (anotherObject:Any?): kotlin.Boolean {

		// Returns true if the objects are same, false otherwise
		if (anotherObject?.javaClass != javaClass) return false

		// The cast cannot fail, because the line above has already matched the class.
		anotherObject as SettingDetailItemModel

		// Every field takes part in equality, including the attributed description and the image.
		return settingDetailItemId == anotherObject.settingDetailItemId &&
				settingDetailItemName == anotherObject.settingDetailItemName &&
				settingDetailItemDescription == anotherObject.settingDetailItemDescription &&

				itemDescriptionAttributed == anotherObject.itemDescriptionAttributed &&
				itemImage == anotherObject.itemImage

	}//END fun

	/**
	 * The hash uses only settingDetailItemId. Equal items always share that id, so this stays
	 * consistent with equals.
	 */
	override fun hashCode (): Int {

		// Return the value
		return settingDetailItemId.hashCode()

	}//END fun

}//END class
