package za.co.elrebex.triplogbookandroid.utils

import android.app.Application
import android.widget.EditText
import androidx.appcompat.view.ContextThemeWrapper
import app.validation2.ValidationError
import app.validation3.FieldValidator
import app.validation3.ValidationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation.EnumValidationFieldNames

/** The rules the app's forms attach to their fields, and the messages they give. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectValidationTest {

    /**
     * Material text fields need an AppCompat-based theme to inflate, hence the wrapper around the
     * application.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private var failures: Map<EditText, ValidationError> = emptyMap()
    // The validator holds its listener weakly
    private val listener = object : ValidationListener {
        override fun onValidationPassed() { failures = emptyMap() }
        // Each run replaces the map, so only the latest validateAll's failures are ever looked up.
        override fun onValidationFailed(errors: Map<EditText, ValidationError>) { failures = HashMap(errors) }
    }
    /**
     * The listener is held in a field of this instance, so it stays reachable for the whole test
     * despite the validator's weak hold on it.
     */
    private val validator = FieldValidator(listener)

    private fun field(text: String) = TextInputEditTextValidated(context).apply { setText(text) }

    private fun messageOf(field: EditText): String? {
        validator.validateAll()
        // Returns null when this field passed, even if other fields failed in the same run.
        return failures[field]?.message
    }

    @Test
    fun accountFieldsNeedTheirValueAValidEmailMatchingConfirmationsAndAStrongNewPassword() {
        val name = ProjectValidation.getValidationMessage(EnumValidationFieldNames.ProfileEmailAddress, context)
        val email = field("")
        ProjectValidation.addEmailRule(email, validator, name)
        assertEquals("The Email Address field is required.", messageOf(email))
        email.setText("someone@example")
        assertEquals("The Email Address is not a valid email address.", messageOf(email))
        // Made valid so this field adds no failure to the later runs below.
        email.setText("someone@example.com")

        val confirm = field("someone@example.org")
        ProjectValidation.addEmailConfirmRule(confirm, validator, "Confirm Email Address", email, name)
        assertEquals("The Confirm Email Address does not match the Email Address.", messageOf(confirm))
        confirm.setText("someone@example.com")

        val newPassword = field("password1")
        ProjectValidation.addPasswordRule(newPassword, validator, "Password")
        // "password1" is refused by the strength rule, and "Password1" passes it.
        assertTrue(messageOf(newPassword)!!.startsWith("The Password must have at least 8 characters"))
        newPassword.setText("Password1")
        assertEquals(null, messageOf(newPassword))

        // Signing in only needs the password that was chosen
        val signInPassword = field("password")
        ProjectValidation.attachPasswordRule(signInPassword, validator, "Password")
        // attachPasswordRule accepts "password", which addPasswordRule would hold to the strength
        // rule.
        assertEquals(null, messageOf(signInPassword))
        // Empty means the last run passed every attached field, because onValidationPassed cleared
        // the map.
        assertTrue(failures.isEmpty())
    }

    @Test
    fun odometersAmountsAndDistancesAreNumbersWithinTheirLimits() {
        val odometer = field("999.9")
        ProjectValidation.attachValidation(odometer, validator, "Odometer", 1000.0)
        // 999.9 is below the minimum of 1000.0. The message states that minimum and the
        // one-decimal limit.
        assertEquals("The Odometer must be a number of at least 1000.0, with at most 1 decimals.", messageOf(odometer))
        odometer.setText("1000.25")
        // 1000.25 has two decimals, one more than allowed.
        assertTrue(messageOf(odometer) != null)
        odometer.setText("1000,5")
        // A comma is accepted as the decimal separator.
        assertEquals(null, messageOf(odometer))

        val fuel = field("")
        ProjectValidation.addAmountValidation(fuel, validator, "Fuel Amount", false)
        // With these arguments an empty amount passes, but a negative one fails.
        assertEquals(null, messageOf(fuel))
        fuel.setText("-5")
        assertTrue(messageOf(fuel) != null)

        val total = field("100")
        val business = field("120.5")
        ProjectValidation.addTotalDistanceValidation(total, validator, "total distance", false, true)
        ProjectValidation.addBusinessDistanceValidation(business, validator, "business distance", total, "total distance", false, true)
        // 120.5 is more than the linked total field's 100.
        assertEquals("The business distance can't be more than the total distance.", messageOf(business))
        total.setText("")
        // Emptying the total makes its own required rule fail.
        assertEquals("The total distance field is required.", messageOf(total))
    }
}
