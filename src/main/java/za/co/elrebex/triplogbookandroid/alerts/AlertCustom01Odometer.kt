/*
 * Builds an odometer-entry alert on AlertDialogBase, with views looked up lazily from one inflated
 * layout and a plus/minus stepper around a validated field. Callers set heading, the limit through
 * setLimitValue, the start value through setValue or setValueWithError, and the buttons, all
 * before create. create attaches validation with heading and limitValue and wires the watcher and
 * the stepper. After that, every text change runs the validator, whose listener toggles the error
 * row and the enabled state of flagged buttons. A button click tears down validation, dismisses
 * the dialog and passes the rounded field value to the caller's lambda.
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
import androidx.appcompat.widget.LinearLayoutCompat
import app.validation2.ValidationError
import app.validation3.FieldValidator
import app.validation3.ValidationListener
import dialogs.AlertDialogBase
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation

class AlertCustom01Odometer(val context: Context) : AlertDialogBase()
{

    private val dialogView: View by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_alert_custom01_odometer, null)
    }

    /**
     * Reading dialogView here forces the layout to inflate while the object is constructed, so
     * every lazy view lookup below finds an existing view tree.
     */
    val dialogBuilder = AlertDialog.Builder(context).setView(dialogView)

    override fun createBuilder(): AlertDialog.Builder = dialogBuilder

    val topImageView: ImageView by lazy {
        dialogView.findViewById(R.id.topImage)
    }

    val headingTextView: TextView by lazy {
        dialogView.findViewById(R.id.heading)
    }

    val messageTextView: TextView by lazy {
        dialogView.findViewById(R.id.message)
    }

    private val odoMinus: ImageView by lazy {
        dialogView.findViewById(R.id.imageMinus)
    }

    var heading = "Odometer"

    private val odometerHeading: TextView by lazy {
        dialogView.findViewById(R.id.odometerHeading)
    }

    private val odometer: TextInputEditTextValidated by lazy {
        dialogView.findViewById(R.id.odometer)
    }

    private val odoPlus: ImageView by lazy {
        dialogView.findViewById(R.id.imagePlus)
    }

    private val errorLayout: LinearLayoutCompat by lazy {
        dialogView.findViewById(R.id.errorLayout)
    }

    /**
     * Custom text shown in place of any validator message containing "greater"; setLimitValue and
     * setValueWithError set it.
     */
    private var errorMessage = ""
    private val errorText: TextView by lazy {
        dialogView.findViewById(R.id.errorText)
    }

    val buttonTopLeft: Button by lazy {
        dialogView.findViewById(R.id.buttonTopLeft)
    }

    val buttonTopRight: Button by lazy {
        dialogView.findViewById(R.id.buttonTopRight)
    }

    /**
     * A flagged button starts disabled in create and is enabled again only while validation passes
     * and the button is visible.
     */
    var topLeftDisabled = false
    var topRightDisabled = false

    //
    // Validation
    //
    private var validationListener: ValidationListener? =
        object : ValidationListener {
            override fun onValidationPassed() {
                errorLayout.visibility = View.GONE
                // Buttons whose flag is false are never touched here, so only the buttons the
                // caller chose to gate follow the validation result.
                if (topLeftDisabled && buttonTopLeft.visibility == View.VISIBLE) {
                    buttonTopLeft.isEnabled = true
                    buttonTopLeft.isClickable = true
                }
                if (topRightDisabled && buttonTopRight.visibility == View.VISIBLE) {
                    buttonTopRight.isEnabled = true
                    buttonTopRight.isClickable = true
                }
            }
            override fun onValidationFailed(validationErrors: Map<EditText, ValidationError>) {
                errorLayout.visibility = View.VISIBLE
                // A message containing "greater" is swapped for the caller's custom text; any
                // other message is shown as it is, and so is null when the field has no error.
                val errorMessage = validationErrors[odometer]?.message
                if (errorMessage != null && errorMessage.contains("greater")) {
                    errorText.text = this@AlertCustom01Odometer.errorMessage
                } else {
                    errorText.text = errorMessage
                }
                if (topLeftDisabled && buttonTopLeft.visibility == View.VISIBLE) {
                    buttonTopLeft.isEnabled = false
                    buttonTopLeft.isClickable = false
                }
                if (topRightDisabled && buttonTopRight.visibility == View.VISIBLE) {
                    buttonTopRight.isEnabled = false
                    buttonTopRight.isClickable = false
                }
            }
        }

    private var validator: FieldValidator = FieldValidator(validationListener!!)  // must be after validationListener

    init {
        validator.clearErrors()
    }

    private var textWatcher: TextWatcher? = null

    fun hideTopImage()
    {
        topImageView.visibility = View.GONE
    }

    private fun bindClick(view: View, l: ((Double) -> Unit)?)
    {
        view.setOnClickListener {
            // The watcher and rule are removed before dismissing, so later text changes run no
            // validation; the value is still read from the field's current text.
            odometer.removeTextChangedListener(textWatcher)
            textWatcher = null
            validator.removeRule(odometer)
            validationListener = null
            dialog?.dismiss()
            // The field value goes through roundOdometer and formatting and is parsed back, so the
            // lambda receives the rounded value.
            l?.invoke(formatOdometerWithDiff(0.0).toDouble())
        }
    }

    /**
     * Read by create, so it must be set before create runs.
     */
    var limitValue: Double = 0.0

    /**
     * Set heading before calling this, because it is copied into the heading view and the hint.
     * Called before create, setText triggers no validation, since the watcher is not attached
     * yet.
     */
    fun setValueWithError(minimumOdo: Double, errorToShowWhenValidationFails: String) {
        odometer.shouldShowError = false
        // shouldShowError is turned off before setText, and the message is stored so the
        // validation listener can swap it in later.
        odometer.setText(ProjectConstants.formatOdometerValue(minimumOdo))
        errorMessage = errorToShowWhenValidationFails
        errorText.text = errorToShowWhenValidationFails
        odometerHeading.text = heading
        odometer.hint = heading
    }

    override fun create(): AlertDialog {
        // The flags are read here, so topLeftDisabled and topRightDisabled must be set before
        // create.
        if (topLeftDisabled) {
            buttonTopLeft.isEnabled = false
            buttonTopLeft.isClickable = false
        }
        if (topRightDisabled) {
            buttonTopRight.isEnabled = false
            buttonTopRight.isClickable = false
        }

        // ODOMETER
        ProjectValidation.attachValidation(
            odometer,
            validator,
            heading,
            limitValue
        )

        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { // Called after text changes
                validator.validateAll()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        // The watcher is added only after attachValidation, so every later text change, including
        // the stepper's setText, validates against that rule.
        odometer.addTextChangedListener(textWatcher)

        odoPlus.setOnClickListener {
            // Steps 0.5 up from the rounded field value; with empty text and limitValue 1000.0,
            // this formats roundOdometer(1000.0) + 0.5.
            odometer.setText(formatOdometerWithDiff(0.5))
            validator.validateAll()
        }

        odoMinus.setOnClickListener {
            odometer.setText(formatOdometerWithDiff(-0.5))
            validator.validateAll()
        }

        return super.create()
    }

    fun showTopLeftButton(lTopLeft: ((odometerValue: Double) -> Unit)?) {
        bindClick(buttonTopLeft, lTopLeft)
        buttonTopLeft.visibility = View.VISIBLE
    }

    fun showTopRightButton(lTopRight: ((odometerValue: Double) -> Unit)?) {
        bindClick(buttonTopRight, lTopRight)
        buttonTopRight.visibility = View.VISIBLE
    }

    /**
     * The field text is parsed as a Double. Empty or non-numeric text is read as limitValue.
     */
    private fun formatOdometerWithDiff(diff: Double) : String {
        // Nothing here clamps the result, so a minus step can take the value below limitValue, and
        // checking it is left to the attached validation.
        return ProjectConstants.formatOdometerValue(ProjectConstants.roundOdometer(odometer.text.toString().toDoubleOrNull() ?: limitValue) + diff)
    }

    /** Shows value in the field, with the heading and error message set so far. */
    fun setValue(value: Double) {
        setValueWithError(value, errorMessage)
    }

    /** The lowest value the field accepts, and the message shown below it. */
    fun setLimitValue(limit: Double, errorToShowWhenValidationFails: String) {
        // This has the same effect as assigning limitValue directly, so it too must run before
        // create.
        limitValue = limit
        errorMessage = errorToShowWhenValidationFails
        errorText.text = errorToShowWhenValidationFails
    }
}
