/*
 * Builds a confirmation form of the custom alert dialog with the same icon, heading and message,
 * two top button slots that each have a regular and a critical variant, and a check box with its
 * text. configureTopLeft and configureTopRight choose the variant from the swapped flag and record
 * whether the slot is controlled. They also wire clicks that dismiss the dialog before running the
 * action. create then disables the controlled slots and hooks up the check box, whose changes
 * enable or disable the visible controlled buttons, so the configure calls must come before
 * create.
 */
package za.co.brivevo.librarydialogs.alerts

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.checkbox.MaterialCheckBox
import dialogs.AlertDialogBase
import za.co.elrebex.triplogbookandroid.R

/**
 * Unlike the plain dialog, this class keeps the context as a public property.
 */
class LibraryDialogsAlertCustom01Confirm(val context: Context) : AlertDialogBase() {

    val dialogView: View
            by lazy { LayoutInflater.from(context).inflate(R.layout.dialog_library_alert_custom_confirm_01, null) }

    /**
     * Declared after dialogView so that its lazy delegate exists when setView reads it, which also
     * inflates the layout at construction.
     */
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context).setView(dialogView)

    val topImageView: ImageView by lazy { dialogView.findViewById<ImageView>(R.id.dialog_library_alert_custom_01_icon_top)!! }

    val headingTextView: TextView by lazy { dialogView.findViewById<TextView>(R.id.dialog_library_alert_custom_01_heading)!! }

    val messageTextView: TextView by lazy { dialogView.findViewById<TextView>(R.id.dialog_library_alert_custom_01_message)!! }

    val buttonTopLeft: Button by lazy { dialogView.findViewById<Button>(R.id.dialog_library_alert_custom_01_top_left)!! }

    val buttonTopLeftCritical: Button by lazy { dialogView.findViewById<Button>(R.id.dialog_library_alert_custom_01_top_left_critical)!! }

    val buttonTopRight: Button by lazy { dialogView.findViewById<Button>(R.id.dialog_library_alert_custom_01_top_right)!! }

    val buttonTopRightCritical: Button by lazy { dialogView.findViewById<Button>(R.id.dialog_library_alert_custom_01_top_right_critical)!! }

    /**
     * Uses the same !! lookup as the other views. The confirm layout reuses the plain dialog's ids
     * for the shared views and adds its own ids for the check box and its text.
     */
    val checkBox: MaterialCheckBox by lazy { dialogView.findViewById<MaterialCheckBox>(R.id.dialog_library_alert_custom_confirm_check_box)!! }

    val confirmationText: TextView by lazy { dialogView.findViewById<TextView>(R.id.dialog_library_alert_custom_confirm_check_text)!! }

    // "Swapped" shows the critical variant of a button; "controlled" keeps it disabled until the check box is ticked
    var topLeftSwapped: Boolean = false
    var topLeftControlled: Boolean = false

    var topRightSwapped: Boolean = false
    var topRightControlled: Boolean = false

    override fun createBuilder(): AlertDialog.Builder {
        return builder
    }

    fun hideTopImage() {
        topImageView.visibility = View.GONE
    }

    fun setMessageAlignment(align: Int) {
        messageTextView.textAlignment = align
    }

    /**
     * The controlled flag is only recorded here and is applied in create, so calling this after
     * create leaves the enabled state unchanged.
     */
    fun configureTopLeft(reactOnCheckBox: Boolean, onClick: (() -> Unit)?) {
        // Both branches record the flag in the same way; only the choice of which variant receives
        // onClick and is shown differs.
        if (topLeftSwapped) {
            topLeftControlled = reactOnCheckBox
            buttonTopLeftCritical.bindClick(onClick)
            buttonTopLeftCritical.visibility = View.VISIBLE
            // The hidden variant still gets a listener, one that only dismisses the dialog,
            // because bindClick installs a listener even when the action is null.
            buttonTopLeft.bindClick(null)
            buttonTopLeft.visibility = View.GONE
        } else {
            topLeftControlled = reactOnCheckBox
            buttonTopLeftCritical.bindClick(null)
            buttonTopLeftCritical.visibility = View.GONE
            buttonTopLeft.bindClick(onClick)
            buttonTopLeft.visibility = View.VISIBLE
        }
    }

    fun configureTopRight(reactOnCheckBox: Boolean, onClick: (() -> Unit)?) {
        if (topRightSwapped) {
            topRightControlled = reactOnCheckBox
            buttonTopRightCritical.bindClick(onClick)
            buttonTopRightCritical.visibility = View.VISIBLE
            buttonTopRight.bindClick(null)
            buttonTopRight.visibility = View.GONE
        } else {
            topRightControlled = reactOnCheckBox
            buttonTopRightCritical.bindClick(null)
            buttonTopRightCritical.visibility = View.GONE
            buttonTopRight.bindClick(onClick)
            buttonTopRight.visibility = View.VISIBLE
        }
    }

    private fun View.bindClick(onClick: (() -> Unit)?) {
        // Every click goes through onConfirmClick, so each bound button dismisses the dialog
        // whether or not it has an action.
        this.setOnClickListener { view ->
            onConfirmClick(onClick, view)
        }
    }

    // Dismisses the dialog before running the button's action
    private fun onConfirmClick(onClick: (() -> Unit)?, view: View) {
        // dialog is nullable, so a click while it is null dismisses nothing but still runs
        // onClick.
        dialog?.dismiss()
        onClick?.invoke()
    }

    override fun create(): AlertDialog {
        // Example: with topLeftControlled true, both top-left variants are disabled, visible or
        // not, until the check box changes.
        if (topLeftControlled) {
            buttonTopLeft.isEnabled = false
            buttonTopLeft.isClickable = false

            buttonTopLeftCritical.isEnabled = false
            buttonTopLeftCritical.isClickable = false
        }

        if (topRightControlled) {
            buttonTopRight.isEnabled = false
            buttonTopRight.isClickable = false

            buttonTopRightCritical.isEnabled = false
            buttonTopRightCritical.isClickable = false
        }

        // The lambda's checkBox parameter shadows the property of the same name and refers to the
        // button whose state changed. Each call to create sets the listener again and replaces the
        // previous one.
        checkBox.setOnCheckedChangeListener { checkBox, isChecked ->
            onCheckedChanged(checkBox, isChecked)
        }
        // The enabled states and the check box listener are set before the call is handed to the
        // base class.
        return super.create()
    }

    /**
     * Only the visible variant follows the box; a hidden controlled variant keeps the disabled
     * state set in create.
     */
    private fun onCheckedChanged(checkBox: CompoundButton, isChecked: Boolean) {
        // Example: with topLeftControlled true and topLeftSwapped false, ticking the box enables
        // buttonTopLeft and unticking it disables the button again.
        if (topLeftControlled) {
            if (buttonTopLeft.visibility == View.VISIBLE) {
                buttonTopLeft.isEnabled = isChecked
                buttonTopLeft.isClickable = isChecked
            }
            if (buttonTopLeftCritical.visibility == View.VISIBLE) {
                buttonTopLeftCritical.isEnabled = isChecked
                buttonTopLeftCritical.isClickable = isChecked
            }
        }
        if (topRightControlled) {
            if (buttonTopRight.visibility == View.VISIBLE) {
                buttonTopRight.isEnabled = isChecked
                buttonTopRight.isClickable = isChecked
            }
            if (buttonTopRightCritical.visibility == View.VISIBLE) {
                buttonTopRightCritical.isEnabled = isChecked
                buttonTopRightCritical.isClickable = isChecked
            }
        }
    }

}
