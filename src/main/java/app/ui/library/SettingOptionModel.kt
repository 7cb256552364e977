package app.ui.library

//-----------------------------------------------------------------------------------------------------------------------------------------------------
class SettingOptionModel (

	var optionName:String,
	var optionDescription:String

) {//BEGIN class

	/**
	 * This prints under the name LibraryGeneralHelperSettingOptionModel, not the class name.
	 */
	override fun toString (): String {

		// Initialise the required variables we need - values to be set
		val settingOptionName:String = this.optionName
		val settingOptionDescription:String = this.optionDescription

		// Return the string representation of the data class instance
		return "LibraryGeneralHelperSettingOptionModel(optionName=$settingOptionName, optionDescription=$settingOptionDescription)"

	}//END fun

	/**
	 * Both the name and the description must match. A null or a subclass instance is never equal.
	 */
	override fun equals (anotherObject:Any?): kotlin.Boolean {

		// Returns true if the objects are same, false otherwise
		if (anotherObject?.javaClass != javaClass) return false

		anotherObject as SettingOptionModel

		return optionName == anotherObject.optionName && optionDescription == anotherObject.optionDescription

	}//END fun

	/**
	 * The hash uses only optionName, which equal options always share.
	 */
	override fun hashCode (): Int {

		// Return the value
		return optionName.hashCode()

	}//END fun

}//END class
