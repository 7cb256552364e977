package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import android.util.Patterns
import android.widget.EditText
import app.validation3.FieldValidator
import validation.PasswordRule
import validation.RegexRule
import validation.RequiredRule
import validation.Validator

/**
 * The input rules of the app's forms. Each rule set is registered with a screen's field validator
 * for one field; the messages name the field as the user sees it.
 */
object ProjectValidation {

    enum class EnumValidationFieldNames(val displayName: String) {
        ProfileName("First Name"),
        ProfileEmailAddress("Email Address"),
        ProfileEmailAddressConfirm("Confirm Email Address"),
        ProfilePassword("Password"),
        ProfilePasswordConfirm("Confirm Password"),
        OTP("Verification Code"),
        ExportTripType("Trip Type"),
        ExportVehicle("Vehicle"),
        TripTravelReason("Trip Reason"),
        TripTravelTo("Travel To"),
        VehicleBluetoothConnection("Bluetooth Connection"),
        VehicleMake("Make"),
        VehicleModel("Model"),
        VehicleOpeningOdometer("Opening Odometer"),
        VehicleRegistration("Registration")
    }

    /**
     * The special characters a password needs one of; the sign-up screen lists the same set.
     */
    private const val passwordSpecialCharacters = "@#!\$%^&+="

    /**
     * The name the field goes by in its messages, as in "The Email Address field is required."
     */
    fun getValidationMessage(field: EnumValidationFieldNames, context: Context?): String = field.displayName

    fun addNameRule(field: EditText, fieldValidator: FieldValidator, fieldName: String) {
        addRules(field, fieldValidator, RequiredRule(fieldName))
    }

    fun addEmailRule(field: EditText, fieldValidator: FieldValidator, fieldName: String) {
        addRules(field, fieldValidator, RequiredRule(fieldName), object : RegexRule(Patterns.EMAIL_ADDRESS.pattern()) {
            override fun getErrorMessage(): String = "Please enter a valid $fieldName."
        })
    }

    /**
     * At least 8 characters with an upper case and a lower case letter, a number and one of the
     * special characters.
     */
    fun addPasswordRule(field: EditText, fieldValidator: FieldValidator, fieldName: String) {
        addRules(field, fieldValidator, RequiredRule(fieldName), PasswordRule(8, true, true, true, true, passwordSpecialCharacters,
            "The $fieldName must have at least 8 characters, with 1 upper case, 1 lower case, 1 number and 1 of $passwordSpecialCharacters"))
    }

    fun addOtpRule(field: EditText, fieldValidator: FieldValidator, fieldName: String) {
        addRules(field, fieldValidator, RequiredRule(fieldName))
    }

    fun addConfirmEmailRule(field: EditText, fieldValidator: FieldValidator, fieldName: String, emailField: EditText, emailFieldName: String) {
        addRules(field, fieldValidator, RequiredRule(fieldName), matchRule(emailField, "The $fieldName must match the $emailFieldName."))
    }

    fun addConfirmPasswordRule(field: EditText, fieldValidator: FieldValidator, fieldName: String, passwordField: EditText) {
        addRules(field, fieldValidator, RequiredRule(fieldName), matchRule(passwordField, "The $fieldName must match the Password."))
    }

    /**
     * Passes when the text equals the other field's text at the time of validating.
     */
    private fun matchRule(otherField: EditText, message: String): Validator = object : Validator {
        override fun isValid(input: String?): Boolean = input == otherField.text?.toString()
        override fun getErrorMessage(): String = message
    }

    private fun addRules(field: EditText, fieldValidator: FieldValidator, vararg rules: Validator) {
        fieldValidator.addRule(field, app.validation2.FieldValidator(field, arrayOf(*rules)))
    }
}
