package app.ui.library

//-----------------------------------------------------------------------------------------------------------------------------------------------------
class SettingSoundModel (

	var soundText:String,
	var soundNumber:Int?

) {//BEGIN class

	/**
	 * Both the text and the number, which may be null, must match. A null or a subclass instance
	 * is never equal.
	 */
	override fun equals (anotherObject:Any?): kotlin.Boolean {

		// Returns true if the objects are same, false otherwise
		if (anotherObject?.javaClass != javaClass) return false

		anotherObject as SettingSoundModel

		return soundText == anotherObject.soundText && soundNumber == anotherObject.soundNumber

	}//END fun

	/**
	 * The hash uses only soundText, which equal sounds always share, so soundNumber never affects
	 * it.
	 */
	override fun hashCode (): Int {

		// Return the value
		return soundText.hashCode()

	}//END fun

	/** The raw resource of the sound, its number. */
	val soundResource: Int? get() = soundNumber

}//END class
