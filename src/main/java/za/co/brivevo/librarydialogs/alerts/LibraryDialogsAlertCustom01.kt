/*
 * Builds a custom alert dialog from one inflated layout with an icon, a heading, a message and
 * four button slots: top left, top right, bottom single and bottom double. Each slot has a regular
 * and a critical button. Callers set a slot's swapped flag first and then call its configure
 * method, which shows one variant with the click action and hides the other with none. The hide
 * methods remove both variants of a slot instead. The base class gets the builder, which already
 * holds the view, through createBuilder.
 */
package za.co.brivevo.librarydialogs.alerts

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import dialogs.AlertDialogBase
import za.co.elrebex.triplogbookandroid.R

/**
 * The context is used only during construction, to inflate the layout and create the builder, and
 * is not kept as a property.
 */
class LibraryDialogsAlertCustom01(context: Context) : AlertDialogBase() {

    // When set, the critical variant of a button is shown in place of the regular one
    var topLeftSwapped: Boolean = false
    var topRightSwapped: Boolean = false
    var bottomSingleSwapped: Boolean = false
    var bottomDoubleSwapped: Boolean = false

    /**
     * Inflated with no parent because the layout becomes the dialog's custom view. Although it is
     * lazy, it is created during construction, since the builder below reads it.
     */
    val dialogView: View
            by lazy { LayoutInflater.from(context).inflate(R.layout.dialog_library_alert_custom_01, null) }

    /**
     * Must stay declared after dialogView, because properties initialise in declaration order and
     * reading dialogView before its lazy delegate exists would throw a NullPointerException.
     */
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context).setView(dialogView)

    /**
     * Each view lookup runs on first access and is then cached; the !! throws a
     * NullPointerException if the layout has no view with that id.
     */
    val topImageView: ImageView by lazy { dialogView.findViewById<ImageView>(R.id.dialog_library_alert_custom_01_icon_top)!! }

    val headingTextView: TextView by lazy { dialogView.findViewById<TextView>(R.id.dialog_library_alert_custom_01_heading)!! }

    val messageTextView: TextView by lazy { dialogView.findViewById<TextView>(R.id.dialog_library_alert_custom_01_message)!! }

    val buttonTopLeft: Button by lazy { dialogView.findViewById<Button>(R.id.dialog_library_alert_custom_01_top_left)!! }

    val buttonTopLeftCritical: Button by lazy { dialogView.findViewById<Button>(R.id.dialog_library_alert_custom_01_top_left_critical)!! }

    /**
     * Wraps the top-right buttons. Only hideTopRight changes it, so configureTopRight does not
     * show it again once it has been hidden.
     */
    val buttonTopRightEntireRelativeLayout: RelativeLayout by lazy { dialogView.findViewById<RelativeLayout>(R.id.dialog_library_alert_custom_01_top_right_entire)!! }

    val buttonTopRight: Button by lazy { dialogView.findViewById<Button>(R.id.dialog_library_alert_custom_01_top_right)!! }

    val buttonTopRightCritical: Button by lazy { dialogView.findViewById<Button>(R.id.dialog_library_alert_custom_01_top_right_critical)!! }

    val buttonBottomSingle: Button by lazy { dialogView.findViewById<Button>(R.id.dialog_library_alert_custom_01_bottom_single)!! }

    val buttonBottomSingleCritical: Button by lazy { dialogView.findViewById<Button>(R.id.dialog_library_alert_custom_01_bottom_single_critical)!! }

    val buttonBottomDouble: Button by lazy { dialogView.findViewById<Button>(R.id.dialog_library_alert_custom_01_bottom_double)!! }

    val buttonBottomDoubleCritical: Button by lazy { dialogView.findViewById<Button>(R.id.dialog_library_alert_custom_01_bottom_double_critical)!! }

    /**
     * Returns the one builder made at construction, so every call yields the same instance with
     * the same view.
     */
    override fun createBuilder(): AlertDialog.Builder {
        return builder
    }

    fun hideTopImage() {
        topImageView.visibility = View.GONE
    }

    /**
     * Expects one of the View.TEXT_ALIGNMENT_* constants, as TextView.textAlignment does.
     */
    fun setMessageAlignment(align: Int) {
        messageTextView.textAlignment = align
    }

    /**
     * Hides and disables both variants, so the slot cannot be reached whichever one was shown. The
     * configure methods set visibility again but leave the enabled and clickable state as it is.
     */
    fun hideTopLeft() {
        buttonTopLeft.visibility = View.GONE
        buttonTopLeft.isEnabled = false
        buttonTopLeft.isClickable = false

        buttonTopLeftCritical.visibility = View.GONE
        buttonTopLeftCritical.isEnabled = false
        buttonTopLeftCritical.isClickable = false
    }

    /**
     * Unlike the other hide methods, this also hides the enclosing layout, so the whole top-right
     * area collapses.
     */
    fun hideTopRight() {
        buttonTopRightEntireRelativeLayout.visibility = View.GONE
        buttonTopRight.visibility = View.GONE
        buttonTopRight.isEnabled = false
        buttonTopRight.isClickable = false

        buttonTopRightCritical.visibility = View.GONE
        buttonTopRightCritical.isEnabled = false
        buttonTopRightCritical.isClickable = false
    }

    fun hideBottomSingle() {
        buttonBottomSingle.visibility = View.GONE
        buttonBottomSingle.isEnabled = false
        buttonBottomSingle.isClickable = false

        buttonBottomSingleCritical.visibility = View.GONE
        buttonBottomSingleCritical.isEnabled = false
        buttonBottomSingleCritical.isClickable = false
    }

    fun hideBottomDouble() {
        buttonBottomDouble.visibility = View.GONE
        buttonBottomDouble.isEnabled = false
        buttonBottomDouble.isClickable = false

        buttonBottomDoubleCritical.visibility = View.GONE
        buttonBottomDoubleCritical.isEnabled = false
        buttonBottomDoubleCritical.isClickable = false
    }

    fun configureTopLeft(onClick: (() -> Unit)?) {
        // Example: with topLeftSwapped true, onClick goes to the critical button, and the regular
        // button gets a null action and is hidden. The flag is read only here, so it must be set
        // before this call.
        if (topLeftSwapped) {
            bindClickListener(buttonTopLeftCritical, onClick)
            buttonTopLeftCritical.visibility = View.VISIBLE

            bindClickListener(buttonTopLeft, null)
            buttonTopLeft.visibility = View.GONE
        } else {
            bindClickListener(buttonTopLeftCritical, null)
            buttonTopLeftCritical.visibility = View.GONE

            bindClickListener(buttonTopLeft, onClick)
            buttonTopLeft.visibility = View.VISIBLE
        }
    }

    fun configureTopRight(onClick: (() -> Unit)?) {
        if (topRightSwapped) {
            bindClickListener(buttonTopRightCritical, onClick)
            buttonTopRightCritical.visibility = View.VISIBLE

            bindClickListener(buttonTopRight, null)
            buttonTopRight.visibility = View.GONE
        } else {
            bindClickListener(buttonTopRightCritical, null)
            buttonTopRightCritical.visibility = View.GONE

            bindClickListener(buttonTopRight, onClick)
            buttonTopRight.visibility = View.VISIBLE
        }
    }

    /**
     * Same pattern as configureTopLeft. A null onClick is passed unchanged to bindClickListener.
     */
    fun configureBottomSingle(onClick: (() -> Unit)?) {
        if (bottomSingleSwapped) {
            bindClickListener(buttonBottomSingleCritical, onClick)
            buttonBottomSingleCritical.visibility = View.VISIBLE

            bindClickListener(buttonBottomSingle, null)
            buttonBottomSingle.visibility = View.GONE
        } else {
            bindClickListener(buttonBottomSingleCritical, null)
            buttonBottomSingleCritical.visibility = View.GONE

            bindClickListener(buttonBottomSingle, onClick)
            buttonBottomSingle.visibility = View.VISIBLE
        }
    }

    /**
     * Nothing links the bottom single and bottom double slots, so showing one of them does not
     * hide the other.
     */
    fun configureBottomDouble(onClick: (() -> Unit)?) {
        if (bottomDoubleSwapped) {
            bindClickListener(buttonBottomDoubleCritical, onClick)
            buttonBottomDoubleCritical.visibility = View.VISIBLE

            bindClickListener(buttonBottomDouble, null)
            buttonBottomDouble.visibility = View.GONE
        } else {
            bindClickListener(buttonBottomDoubleCritical, null)
            buttonBottomDoubleCritical.visibility = View.GONE

            bindClickListener(buttonBottomDouble, onClick)
            buttonBottomDouble.visibility = View.VISIBLE
        }
    }

}
