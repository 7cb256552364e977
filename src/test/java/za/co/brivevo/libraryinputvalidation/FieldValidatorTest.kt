/*
 * Checks the app.validation3 FieldValidator with one odometer field carrying two rules: a required
 * rule, then a numeric pattern. validateAll reports to the listener, giving a map from field to
 * error on failure. validateField sets or clears the message shown on the field. A field told not
 * to show errors still fails validation but displays nothing. The listener's callbacks only write
 * to two properties that the assertions read.
 */
package za.co.brivevo.libraryinputvalidation

import android.app.Application
import android.widget.EditText
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import app.validation2.ValidationError
import app.validation3.FieldValidator
import app.validation3.ValidationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import validation.RegexRule
import validation.RequiredRule
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated
import za.co.elrebex.triplogbookandroid.R

/** Form fields (vehicle, trip and account forms) are checked against their rules before saving. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FieldValidatorTest {

    /**
     * Wrapped in the app theme so the validated field is created with the app's theme attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private var failures: Map<EditText, ValidationError>? = null
    private var passed = false
    private val listener = object : ValidationListener {
        override fun onValidationPassed() { passed = true }
        override fun onValidationFailed(errors: Map<EditText, ValidationError>) { failures = errors }
    }

    private fun odometerField(validator: FieldValidator) = TextInputEditTextValidated(context).also {
        // The pattern is one or more digits with an optional point and one digit after it. The
        // tests below show "1234.5" accepted and "12a" refused.
        val numbersOnly = object : RegexRule("[0-9]+(\\.[0-9])?") {
            override fun getErrorMessage() = "Numbers only."
        }
        // The rules are given in this order. For an empty field the required rule's message is the
        // one reported and shown.
        validator.addRule(it, app.validation2.FieldValidator(it, arrayOf(RequiredRule("odometer"), numbersOnly)))
    }

    @Test
    fun theFirstBrokenRuleIsReportedAndShownOnTheField() {
        val validator = FieldValidator(listener)
        val field = odometerField(validator)

        validator.validateAll()
        // The required message is built from the name passed to RequiredRule, "odometer".
        assertEquals("The odometer field is required.", failures!![field]!!.message)
        assertEquals("The odometer field is required.", field.error)

        field.setText("12a")
        validator.validateField(field)
        assertTrue(field.hasError)
        // "12a" is not empty, so the required rule passes and the pattern rule's own message is
        // shown instead.
        assertEquals("Numbers only.", field.error)

        field.setText("1234.5")
        validator.validateField(field)
        assertFalse(field.hasError)
        // A passing field has its error cleared to null, not just hidden.
        assertNull(field.error)
        validator.validateAll()
        // With the only field valid, validateAll calls onValidationPassed.
        assertTrue(passed)
    }

    @Test
    fun aFieldThatHidesErrorsStillFailsWithoutShowingTheMessage() {
        val validator = FieldValidator(listener)
        // shouldShowError is switched off before any validation, so no message ever reaches the
        // field.
        val field = odometerField(validator).apply { shouldShowError = false }

        validator.validateField(field)
        assertFalse(field.hasError)
        assertNull(field.error)
        validator.validateAll()
        assertFalse(passed)
        // The failures map still holds exactly one entry, the hidden field.
        assertEquals(1, failures!!.size)
    }
}
