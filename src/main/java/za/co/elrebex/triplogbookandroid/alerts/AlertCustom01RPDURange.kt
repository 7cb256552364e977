/*
 * Builds a dialog that asks for the end of a distance range and a rate per unit, validates both
 * fields as the user types, and passes the two numbers to a caller's callback. Callers set
 * endRange, rangeRequired, unit and locale and call showTopLeftButton or showTopRightButton before
 * create(). create() reads those values to attach the rules and hints and disables the shown
 * buttons. Each keystroke runs every rule, and the ValidationListener callbacks switch
 * buttonsEnabled and refresh the buttons. A button click reads both fields, detaches the watcher
 * and rules, and passes the values on.
 */
package za.co.elrebex.triplogbookandroid.alerts

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.validation3.FieldValidator
import app.validation2.ValidationError
import app.validation3.ValidationListener
import com.google.android.material.textfield.TextInputLayout
import dialogs.AlertDialogBase
import java.text.NumberFormat
import java.util.Locale
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation

class AlertCustom01RPDURange(
    val context: Context
) : AlertDialogBase(), ValidationListener {

    // region VIEWS

    val dialogView: View by lazy { LayoutInflater.from(context).inflate(R.layout.alert_custom01_rpduranges, null) }
    /**
     * The builder holds the inflated view, so reading dialogView here forces inflation when the
     * object is constructed.
     */
    private val dialogBuilder = AlertDialog.Builder(context).setView(dialogView)

    val topImageView by lazy { dialogView.findViewById<ImageView>(R.id.topImage) }
    val headingTextView by lazy { dialogView.findViewById<TextView>(R.id.heading) }
    val messageTextView by lazy { dialogView.findViewById<TextView>(R.id.message) }

    val buttonTopLeft by lazy { dialogView.findViewById<Button>(R.id.topLeftButton) }
    val buttonTopRight by lazy { dialogView.findViewById<Button>(R.id.topRightButton) }

    val textRangeEndInputLayout by lazy { dialogView.findViewById<TextInputLayout>(R.id.rangeEndLayout) }
    val textRangeEnd by lazy { dialogView.findViewById<TextInputEditTextValidated>(R.id.rangeEndInput) }
    val textRateInputLayout by lazy { dialogView.findViewById<TextInputLayout>(R.id.rateLayout) }
    val textRate by lazy { dialogView.findViewById<TextInputEditTextValidated>(R.id.rateInput) }

    // endregion



    var endRange = 0.0
    /**
     * Holds the last validation outcome, which updateButtons copies onto the buttons.
     */
    private var buttonsEnabled = false


    fun hideTopImage() {
        topImageView.visibility = View.GONE
    }

    /**
     * Every confirm button shares this handler. It dismisses the dialog, parses both fields, then
     * removes the validation wiring added in create(), so a later create() starts with fresh
     * rules. The local endRange shadows the property, which keeps the value that was given to the
     * rules.
     */
    fun bindClick(button: View, onConfirm: ((Double, Double) -> Unit)?) {
        button.setOnClickListener {
            dialog?.dismiss()

            // An empty end range means no upper limit
            var endRange = if (textRangeEnd.text.toString().count() > 0) { textRangeEnd.text.toString().toDouble() } else 9999999999.9
            // An empty rate becomes 0.0.
            var rate = if (textRate.text.toString().count() > 0) { textRate.text.toString().toDouble() } else 0.0

            textRangeEnd.removeTextChangedListener(validationWatcher)
            textRate.removeTextChangedListener(validationWatcher)

            textRangeEnd.clearValidation()
            textRate.clearValidation()

            fieldValidator.removeRule(textRangeEnd)
            fieldValidator.removeRule(textRate)

            onConfirm?.let { it(endRange, rate) }
        }
    }

    /**
     * Set by the show methods. Only buttons flagged here are disabled in create() and switched by
     * updateButtons.
     */
    var topLeftShown = false
    var topRightShown = false

    private val validationWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            fieldValidator.validateAll()
        }
        override fun afterTextChanged(s: Editable?) { }
    }

    /**
     * Only buttons that are both flagged as shown and currently visible take the current
     * buttonsEnabled value. Any other button keeps its state.
     */
    fun updateButtons() {
        if (topLeftShown) {
            if (buttonTopLeft.visibility == View.VISIBLE) {
                buttonTopLeft.isEnabled = buttonsEnabled
                buttonTopLeft.isClickable = buttonsEnabled
            }
        }

        if (topRightShown) {
            if (buttonTopRight.visibility == View.VISIBLE) {
                buttonTopRight.isEnabled = buttonsEnabled
                buttonTopRight.isClickable = buttonsEnabled
            }
        }
    }

    override fun create(): AlertDialog {

        // Reset validation
        fieldValidator = FieldValidator(this)
        fieldValidator.clearErrors()

        // Attach validation rules
        validateInputs()

        // With unit KM and Locale.US, the hints read "To KM" and "Rate per KM (USD)". If the
        // locale has no currency, the bracket is left out.
        textRangeEndInputLayout.hint = "To $unit"
        val currency = NumberFormat.getCurrencyInstance(locale).currency
        val curCode = if (currency != null) { " ($currency)" } else { "" }
        textRateInputLayout.hint = "Rate per $unit$curCode"

        // Shown buttons start disabled until the first passing validation enables them.
        if (topLeftShown) {
            buttonTopLeft.isEnabled = false
            buttonTopLeft.isClickable = false
        }
        if (topRightShown) {
            buttonTopRight.isEnabled = false
            buttonTopRight.isClickable = false
        }

        // Removing the watcher before adding it keeps a repeated create() from registering it
        // twice, which would run validateAll twice per keystroke.
        textRangeEnd.removeTextChangedListener(validationWatcher)
        textRate.removeTextChangedListener(validationWatcher)
        textRangeEnd.addTextChangedListener(validationWatcher)
        textRate.addTextChangedListener(validationWatcher)

        return super.create()
    }

    override fun createBuilder() = dialogBuilder

    fun showTopLeftButton(show: Boolean, onConfirm: ((Double, Double) -> Unit)?) {
        topLeftShown = show
        bindClick(buttonTopLeft, onConfirm)
        buttonTopLeft.visibility = View.VISIBLE
    }

    fun showTopRightButton(show: Boolean, onConfirm: ((Double, Double) -> Unit)?) {
        topRightShown = show
        bindClick(buttonTopRight, onConfirm)
        buttonTopRight.visibility = View.VISIBLE
    }

    // VALIDATION ---------------------------------------------------------------------------------

    var rangeRequired: Boolean = false

    /**
     * Assigned only in create(), so bindClick and the watcher depend on create() having run first.
     */
    private lateinit var fieldValidator: FieldValidator

    var locale = Locale.getDefault()

    var unit: String = "KM"

    /**
     * endRange and rangeRequired are read at this moment, so changing them after create() does not
     * alter the rules.
     */
    private fun validateInputs() {
        ProjectValidation.addEndRangeRules(textRangeEnd, fieldValidator, "End Range", endRange, rangeRequired)
        ProjectValidation.addRateRules(textRate, fieldValidator, "Rate")
    }

    /**
     * Called by the validator after validateAll. Passing enables the shown buttons, and
     * onValidationFailed below disables them whatever the errors are.
     */
    override fun onValidationPassed() {
        buttonsEnabled = true
        updateButtons()
    }

    override fun onValidationFailed(validationErrors: Map<EditText, ValidationError>) {
        buttonsEnabled = false
        updateButtons()
    }

    // The names the alert builder reads
    fun getHeading(): TextView = headingTextView
    fun getMessage(): TextView = messageTextView
    fun getTopImage(): ImageView = topImageView
    fun getTopLeftButton(): Button = buttonTopLeft
    fun getTopRightButton(): Button = buttonTopRight
}
