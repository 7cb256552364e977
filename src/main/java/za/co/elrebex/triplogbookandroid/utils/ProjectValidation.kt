/*
 * Builds the validation rules for the app's text fields and registers them, one set per field,
 * with a screen's FieldValidator. Each public add or attach member picks a rule list and passes it
 * to setRules, which wraps the list in a per-field validator. RequiredRule comes first when the
 * field must be filled, followed by format, number, range or match checks. Number rules read text
 * through LocaleNumberValidator, while the limits shown in messages are always printed in US
 * format. Cross-field rules read the other EditText when the check runs, so they compare the
 * partner field's current text, not its text at the time the rule was added.
 */
package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import android.widget.EditText
import java.util.Locale
import app.validation.LocaleNumberValidator
import app.validation3.FieldValidator
import validation.PasswordRule
import validation.RegexRule
import validation.RequiredRule
import validation.Validator
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated

/**
 * The rules of the app's input fields. Each screen hands a field and its screen's FieldValidator
 * to one of the add/attach members; the rule set replaces any earlier rules of that field, and the
 * messages name the field by the display name given.
 */
object ProjectValidation {

    /**
     * The fields whose names the screens show; each carries its display name.
     */
    enum class EnumValidationFieldNames(val displayName: String) {
        ProfileName("First Name"),
        ProfileEmailAddress("Email Address"),
        ProfileEmailAddressConfirm("Confirm Email Address"),
        ProfilePassword("Password"),
        ProfilePasswordConfirm("Confirm Password"),
        OTP("One Time Pin"),
        VehicleMake("Vehicle Make"),
        VehicleModel("Vehicle Model"),
        VehicleRegistration("Vehicle Registration"),
        VehicleOpeningOdometer("Current Odometer"),
        VehicleBluetoothConnection("Bluetooth Connection"),
        /**
         * ExportVehicle and TripVehicle share the display name Vehicle, as do ExportTripType and
         * TripType, so messages built from them read the same on either screen.
         */
        ExportVehicle("Vehicle"),
        ExportTripType("Trip Type"),
        TripDateTime("Date and Time"),
        TripVehicle("Vehicle"),
        TripType("Trip Type"),
        TripTravelFrom("From"),
        TripTravelTo("To"),
        TripOpeningOdometer("Opening Odometer"),
        TripClosingOdometer("Closing Odometer"),
        TripTravelReason("Reason"),
        TripFuelAmount("Fuel Amount"),
        TripFuelQuantity("Fuel Quantity"),
        TripRepairAmount("Repair and Maintenance Amount"),
        TripNote("Note")
    }

    private const val emailPattern = "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$"
    /**
     * Only 4 to 8 ASCII digits are accepted, so 123 and 123456789 both fail. Because of the
     * anchors, a space or a letter anywhere in the text also fails.
     */
    private const val otpPattern = "^[0-9]{4,8}$"

    // region names of fields

    fun getFieldDisplayName(fieldName: EnumValidationFieldNames, context: Context?): String = fieldName.displayName

    /**
     * This and each name member after it delegate to getFieldDisplayName, so each returns the
     * enum's display name; for example TripRepairAmount gives Repair and Maintenance Amount.
     */
    fun fieldDisplayName(fieldName: EnumValidationFieldNames, context: Context?): String = getFieldDisplayName(fieldName, context)

    fun getFieldName(fieldName: EnumValidationFieldNames, context: Context?): String = getFieldDisplayName(fieldName, context)

    fun getFieldMessage(fieldName: EnumValidationFieldNames, context: Context?): String = getFieldDisplayName(fieldName, context)

    fun getValidationMessage(fieldName: EnumValidationFieldNames, context: Context?): String = getFieldDisplayName(fieldName, context)

    fun getRule(fieldName: EnumValidationFieldNames, context: Context?): String = getFieldDisplayName(fieldName, context)

    fun buildValidation(fieldName: EnumValidationFieldNames, context: Context?): String = getFieldDisplayName(fieldName, context)

    fun buildValidator(fieldName: EnumValidationFieldNames, context: Context?): String = getFieldDisplayName(fieldName, context)

    // endregion

    // region the rules

    private fun rule(message: String, isValid: (String) -> Boolean): Validator = object : Validator {
        // A null input is checked as the empty string, so every predicate built through rule gets
        // a non-null String and must decide for itself whether empty text passes.
        override fun isValid(input: String?): Boolean = isValid(input ?: "")
        // The message is fixed when the rule is built and does not change with the input.
        override fun getErrorMessage(): String = message
    }

    /**
     * Checks format only; presence is left to the RequiredRule that addEmailRule and
     * addConfirmEmailRule put ahead of it.
     */
    private fun emailRule(fieldName: String): Validator = object : RegexRule(emailPattern) {
        override fun getErrorMessage(): String = "The $fieldName is not a valid email address."
    }

    /**
     * Compares the exact text, case and spaces included, with the other field's text as read when
     * the check runs. A null text on the other field counts as empty.
     */
    private fun sameAsRule(fieldName: String, other: EditText, otherName: String): Validator =
        rule("The $fieldName does not match the $otherName.") { it == other.text?.toString() ?: "" }

    /**
     * The message is written out here rather than built from the positional arguments, so it has
     * to be kept in step with them by hand.
     */
    private fun strongPasswordRule(fieldName: String): Validator = PasswordRule(
        8, true, true, true, false, null,
        "The $fieldName must have at least 8 characters, with an upper case letter, a lower case letter and a digit."
    )

    /**
     * Empty text passes (RequiredRule decides on presence); other text must be a number with at
     * most the given decimals, from minimum up (strictly above it when exclusive).
     */
    private fun numberRule(fieldName: String, decimals: Int, minimum: Double, exclusive: Boolean): Validator {
        // The limit is formatted in the US locale with the rule's own decimals, whatever the
        // device locale. For example a minimum of 0.0 with one decimal shows as 0.0, and 1234.5
        // with two decimals shows as 1234.50.
        val limit = String.format(Locale.US, "%.${decimals}f", minimum)
        val message = if (exclusive) "The $fieldName must be a number greater than $limit." else "The $fieldName must be a number of at least $limit, with at most $decimals decimals."
        return rule(message) { text ->
            if (text.isBlank()) return@rule true
            // Any decimals value other than 1 falls to the two-digit check; the callers in this
            // object pass only 1 or 2.
            val decimalsOk = if (decimals == 1) LocaleNumberValidator.INSTANCE.isValidDecimalOneDigit(text) else LocaleNumberValidator.INSTANCE.isValidDecimalTwoDigits(text)
            val value = LocaleNumberValidator.INSTANCE.parseLocalizedDouble(text, decimals)
            // All three conditions must hold, and text that fails to parse gives null, which
            // fails. For a text that passes the decimals check and parses to 100.0, a minimum of
            // 100.0 passes when inclusive and fails when exclusive.
            decimalsOk && value != null && (if (exclusive) value > minimum else value >= minimum)
        }
    }

    /**
     * Always parses with two decimals, so the business and total distances are read the same way,
     * even though their own number rules check one decimal.
     */
    private fun parseNumber(text: String?): Double? = LocaleNumberValidator.INSTANCE.parseLocalizedDouble(text, 2)

    private fun setRules(field: EditText, fieldValidator: FieldValidator, vararg rules: Validator) {
        // The wrapper is app.validation2.FieldValidator, a different class from the
        // app.validation3.FieldValidator it is registered with. The array keeps the rules in the
        // order passed, with RequiredRule first where present.
        fieldValidator.addRule(field, app.validation2.FieldValidator(field, arrayOf(*rules)))
    }

    /**
     * When required is false, blank text passes, because numberRule lets blank text through. When
     * it is true, RequiredRule leads the list.
     */
    private fun requiredFirst(required: Boolean, fieldName: String, vararg rules: Validator): Array<Validator> =
        if (required) arrayOf(RequiredRule(fieldName), *rules) else arrayOf(*rules)

    /**
     * Checks presence only; many of the members below route here unchanged.
     */
    fun addMandatoryField(field: EditText, fieldValidator: FieldValidator, fieldName: String) =
        setRules(field, fieldValidator, RequiredRule(fieldName))

    /**
     * This alias and the following ones, up to attachBluetoothValidation, all set the single
     * RequiredRule; the member name does not change the rule.
     */
    fun attachValidation(field: EditText, fieldValidator: FieldValidator, fieldName: String) = addMandatoryField(field, fieldValidator, fieldName)

    fun bindValidation(editText: EditText, fieldValidator: FieldValidator, fieldMessage: String) = addMandatoryField(editText, fieldValidator, fieldMessage)

    fun attachRule(field: EditText, fieldValidator: FieldValidator, fieldName: String) = addMandatoryField(field, fieldValidator, fieldName)

    fun addNameRule(field: EditText, fieldValidator: FieldValidator, fieldName: String) = addMandatoryField(field, fieldValidator, fieldName)

    fun attachMakeValidation(field: EditText, fieldValidator: FieldValidator, fieldName: String) = addMandatoryField(field, fieldValidator, fieldName)

    fun attachModelValidation(field: EditText, fieldValidator: FieldValidator, fieldName: String) = addMandatoryField(field, fieldValidator, fieldName)

    fun attachRegistrationValidation(field: EditText, fieldValidator: FieldValidator, fieldName: String) = addMandatoryField(field, fieldValidator, fieldName)

    fun attachBluetoothValidation(field: EditText, fieldValidator: FieldValidator, fieldName: String) = addMandatoryField(field, fieldValidator, fieldName)

    fun clearBluetoothValidation(field: TextInputEditTextValidated, fieldValidator: FieldValidator) {
        // Both steps run: the rules are dropped from the screen's validator, then clearValidation
        // is called on the field itself, which is why the parameter is a
        // TextInputEditTextValidated.
        fieldValidator.removeRule(field)
        field.clearValidation()
    }

    /**
     * Sets two rules, presence and then format, and both messages use the same field name.
     */
    fun addEmailRule(ovEmail: EditText, rvEmail: FieldValidator, emailMessage: String) =
        setRules(ovEmail, rvEmail, RequiredRule(emailMessage), emailRule(emailMessage))

    fun attachEmailRule(field: EditText, fieldValidator: FieldValidator, fieldName: String) = addEmailRule(field, fieldValidator, fieldName)

    fun attachEmailValidator(field: EditText, fieldValidator: FieldValidator, fieldName: String) = addEmailRule(field, fieldValidator, fieldName)

    /**
     * Sets three rules on the confirm field: presence, format, and an exact match with ovEmail's
     * text. Only the confirm field carries the match rule.
     */
    fun addConfirmEmailRule(ovConfirmEmail: EditText, rvEmail: FieldValidator, confirmEmailMessage: String, ovEmail: EditText, emailMessage: String) =
        setRules(ovConfirmEmail, rvEmail, RequiredRule(confirmEmailMessage), emailRule(confirmEmailMessage), sameAsRule(confirmEmailMessage, ovEmail, emailMessage))

    fun addEmailConfirmRule(field: EditText, fieldValidator: FieldValidator, fieldName: String, emailField: EditText, emailName: String) =
        addConfirmEmailRule(field, fieldValidator, fieldName, emailField, emailName)

    /** Passwords chosen here (registration, change, reset) must be strong. */
    fun addPasswordRule(ovPassword: EditText, rvPassword: FieldValidator, passwordMessage: String) =
        setRules(ovPassword, rvPassword, RequiredRule(passwordMessage), strongPasswordRule(passwordMessage))

    fun attachPasswordValidator(field: EditText, fieldValidator: FieldValidator, fieldName: String) = addPasswordRule(field, fieldValidator, fieldName)

    /** Signing in only needs a password; its strength was checked when it was chosen. */
    fun attachPasswordRule(field: EditText, fieldValidator: FieldValidator, fieldName: String) = addMandatoryField(field, fieldValidator, fieldName)

    /**
     * The match message names the other field by ProfilePassword's display name, Password, rather
     * than by a name the caller supplies. No strength rule is set here, because matching a
     * password that passed its strength rule already meets it.
     */
    fun addConfirmPasswordRule(ovConfirmPassword: EditText, rvPassword: FieldValidator, confirmPasswordMessage: String, ovPassword: EditText) =
        setRules(ovConfirmPassword, rvPassword, RequiredRule(confirmPasswordMessage),
            sameAsRule(confirmPasswordMessage, ovPassword, EnumValidationFieldNames.ProfilePassword.displayName))

    fun attachPasswordConfirmValidator(field: EditText, fieldValidator: FieldValidator, fieldName: String, passwordField: EditText) =
        addConfirmPasswordRule(field, fieldValidator, fieldName, passwordField)

    /**
     * The Regex is compiled anew on each check, and the message's 4 to 8 digits mirrors
     * otpPattern.
     */
    fun addOtpRule(field: EditText, fieldValidator: FieldValidator, fieldName: String) =
        setRules(field, fieldValidator, RequiredRule(fieldName), rule("The $fieldName must be 4 to 8 digits.") { Regex(otpPattern).matches(it) })

    fun attachOtpValidator(field: EditText, fieldValidator: FieldValidator, fieldName: String) = addOtpRule(field, fieldValidator, fieldName)

    /** An odometer reading is required and can't fall below limitValue. */
    fun attachValidation(field: EditText, fieldValidator: FieldValidator, heading: String, limitValue: Double) =
        setRules(field, fieldValidator, RequiredRule(heading), numberRule(heading, 1, limitValue, false))

    /**
     * Minimum 0.0, inclusive, with one decimal, so a reading of 0 is accepted and a negative
     * reading is not.
     */
    fun attachOdometerValidation(field: EditText, fieldValidator: FieldValidator, fieldName: String) =
        attachValidation(field, fieldValidator, fieldName, 0.0)

    /**
     * Two decimals with a minimum of 0.0, inclusive; when required is false, an empty field
     * passes.
     */
    fun addAmountValidation(field: EditText, fieldValidator: FieldValidator, fieldName: String, required: Boolean) =
        setRules(field, fieldValidator, *requiredFirst(required, fieldName, numberRule(fieldName, 2, 0.0, false)))

    /** A total taken from the trips is filled in for the user; typed in by hand it is required. */
    fun addSourceAmountValidation(field: EditText, fieldValidator: FieldValidator, fieldName: String, required: Boolean, isManual: Boolean) =
        addAmountValidation(field, fieldValidator, fieldName, required || isManual)

    /**
     * isManual forces the field to be required; when both flags are false, blank text passes.
     */
    fun addTotalDistanceValidation(field: EditText, fieldValidator: FieldValidator, fieldName: String, required: Boolean, isManual: Boolean) =
        setRules(field, fieldValidator, *requiredFirst(required || isManual, fieldName, numberRule(fieldName, 1, 0.0, false)))

    /** The business distance can't be more than the total distance. */
    fun addBusinessDistanceValidation(field: EditText, fieldValidator: FieldValidator, fieldName: String, totalField: EditText, totalName: String, required: Boolean, isManual: Boolean) =
        setRules(field, fieldValidator, *requiredFirst(required || isManual, fieldName, numberRule(fieldName, 1, 0.0, false),
            rule("The $fieldName can't be more than the $totalName.") { text ->
                val value = parseNumber(text)
                val total = parseNumber(totalField.text?.toString())
                // If either value fails to parse, the check passes and leaves that text to the
                // number and required rules. Otherwise 120.5 against a total of 100 fails, and 100
                // against 100 passes.
                value == null || total == null || value <= total
            }))

    /**
     * Always required, with two decimals and a minimum of 0.0, inclusive.
     */
    fun addCostPriceValidation(field: EditText, fieldValidator: FieldValidator, fieldName: String) =
        addAmountValidation(field, fieldValidator, fieldName, true)

    fun validateCostPrice(textEdit: EditText, fieldValidator: FieldValidator, fieldName: String) = addCostPriceValidation(textEdit, fieldValidator, fieldName)

    /**
     * A date is checked only for presence.
     */
    fun addDateValidation(field: EditText, fieldValidator: FieldValidator, fieldName: String) = addMandatoryField(field, fieldValidator, fieldName)

    fun addPurchaseDateValidation(field: EditText, fieldValidator: FieldValidator, fieldName: String) = addDateValidation(field, fieldValidator, fieldName)

    fun validatePurchaseDate(textEdit: EditText, fieldValidator: FieldValidator, fieldName: String) = addDateValidation(textEdit, fieldValidator, fieldName)

    /**
     * The minimum of 0.0 is exclusive, so 0 fails and 0.01 passes, provided LocaleNumberValidator
     * accepts the text.
     */
    fun addPositiveDoubleValidation(field: EditText, fieldValidator: FieldValidator, fieldName: String, required: Boolean) =
        setRules(field, fieldValidator, *requiredFirst(required, fieldName, numberRule(fieldName, 2, 0.0, true)))

    /** A range ends above the end of the range before it (endRange). */
    fun addEndRangeRules(field: EditText?, fieldValidator: FieldValidator, fieldName: String, endRange: Double, rangeRequired: Boolean) {
        // A null field returns without setting rules. With an endRange of 50.0, an entry of 50.0
        // fails and 50.1 passes.
        setRules(field ?: return, fieldValidator, *requiredFirst(rangeRequired, fieldName, numberRule(fieldName, 1, endRange, true)))
    }

    fun addRateRules(field: EditText?, fieldValidator: FieldValidator, fieldName: String) {
        // A null field returns without setting rules; otherwise the rate is required and must be
        // above zero with at most two decimals.
        addPositiveDoubleValidation(field ?: return, fieldValidator, fieldName, true)
    }

    // endregion

    // region fields filled in for the user

    /** A field whose value is chosen (from a picker) rather than typed. */
    fun setupField(field: EditText) {
        // The field takes no focus and shows no cursor, so it cannot be typed into, but it stays
        // enabled and can still receive clicks.
        field.isFocusable = false
        field.isCursorVisible = false
    }

    fun lockField(field: EditText) {
        // Unlike setupField, this disables the field, so it takes neither input nor clicks;
        // unlockField only sets isEnabled back and leaves focusability as it was.
        field.isEnabled = false
    }

    fun unlockField(field: EditText) {
        field.isEnabled = true
    }

    // endregion
}
