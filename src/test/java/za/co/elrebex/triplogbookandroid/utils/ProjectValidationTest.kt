package za.co.elrebex.triplogbookandroid.utils

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.EditText
import app.validation2.ValidationError
import app.validation3.FieldValidator
import app.validation3.ValidationListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation.EnumValidationFieldNames

/** The account forms' rules (J2): each field's own message, named as the user sees the field. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectValidationTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val validator = FieldValidator(object : ValidationListener {
        override fun onValidationPassed() {}
        override fun onValidationFailed(errors: MutableMap<EditText, ValidationError>) {}
    })

    private fun field(text: String) = TextInputEditTextValidated(context).apply { setText(text) }

    private fun name(field: EnumValidationFieldNames) = ProjectValidation.getValidationMessage(field, context)

    private fun checked(field: TextInputEditTextValidated): String? {
        validator.validateField(field)
        return field.error?.toString()
    }

    @Test
    fun eachRuleGivesItsOwnMessageAndPassesAValidValue() {
        val email = field("")
        ProjectValidation.addEmailRule(email, validator, name(EnumValidationFieldNames.ProfileEmailAddress))
        assertEquals("The Email Address field is required.", checked(email))
        email.setText("not an address")
        assertEquals("Please enter a valid Email Address.", checked(email))
        email.setText("jo@trip.example")
        assertEquals(null, checked(email))

        val password = field("password1")
        ProjectValidation.addPasswordRule(password, validator, name(EnumValidationFieldNames.ProfilePassword))
        assertEquals("The Password must have at least 8 characters, with 1 upper case, 1 lower case, 1 number and 1 of @#!\$%^&+=", checked(password))
        password.setText("Trip#2024")
        assertEquals(null, checked(password))

        val confirm = field("Trip#2025")
        ProjectValidation.addConfirmPasswordRule(confirm, validator, name(EnumValidationFieldNames.ProfilePasswordConfirm), password)
        assertEquals("The Confirm Password must match the Password.", checked(confirm))
        confirm.setText("Trip#2024")
        assertEquals(null, checked(confirm))

        val code = field(" ")
        ProjectValidation.addOtpRule(code, validator, name(EnumValidationFieldNames.OTP))
        assertEquals("The Verification Code field is required.", checked(code))
    }
}
