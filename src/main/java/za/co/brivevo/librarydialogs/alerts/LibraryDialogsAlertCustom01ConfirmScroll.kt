/*
 * Builds a confirmation alert from an inflated custom layout. In that layout, up to four button
 * groups stay disabled until the user ticks a checkbox. Each group has a normal and a critical
 * variant. The two setters show one variant according to the inverted flags and record whether
 * that group is gated. Callers set the remaining has… flags directly. create() disables every
 * gated group, hooks the checkbox so it toggles the visible gated buttons, and then hands off to
 * the base class, so all flags and setters must be applied before create().
 */
package za.co.brivevo.librarydialogs.alerts

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.material.checkbox.MaterialCheckBox

import dialogs.AlertDialogBase

import za.co.elrebex.triplogbookandroid.R

class LibraryDialogsAlertCustom01ConfirmScroll(val context: Context) : AlertDialogBase() {

    /**
     * Looked up on first use, which is in create(); the !! throws if the id is missing from the
     * inflated layout.
     */
    private val checkBox: MaterialCheckBox by lazy {
        dialogView.findViewById(R.id.custom_01_iconfirm_scroll_checkbox)!!
    }

    /**
     * Each flag marks a group whose buttons are gated by the checkbox. setTopLeftButtons and
     * setBottomSingleButton write two of them, while hasTopRightButtons and hasBottomDoubleButtons
     * are only ever written by callers.
     */
    var hasTopLeftButtons = false
    var hasTopRightButtons = false
    var hasBottomSingleButtons = false
    var hasBottomDoubleButtons = false
    /**
     * topInverted is read by setTopLeftButtons and bottomInverted by setBottomSingleButton at call
     * time, so set them before calling those setters.
     */
    var topInverted = false
    var bottomInverted = false

    // Child view holder  for display inside builder when created
    val dialogView: View by lazy {
        // Inflated once with no parent view; the builder below supplies it as the dialog content.
        LayoutInflater.from(context).inflate(R.layout.layout_alert_custom_01_confirm_scroll, null)
    }

    // builder to create and display dialog
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context).setView(dialogView)

    /**
     * Returns the same builder on every call. Because the builder is created during construction
     * with setView(dialogView), the layout is inflated as soon as this object exists.
     */
    override fun createBuilder(): AlertDialog.Builder = builder

    // Child views - attach to view holder
    val topImageView: ImageView by lazy { dialogView.findViewById(R.id.custom_01_iconfirm_scroll_top_image)!! }
    /**
     * Each lookup uses !!, so a layout without the matching id fails on first access rather than
     * returning null.
     */
    val headingTextViewHolder: TextView by lazy { dialogView.findViewById(R.id.custom_01_iconfirm_scroll_dialog_heading)!! }
    val messageTextViewHolder: TextView by lazy { dialogView.findViewById(R.id.custom_01_iconfirm_scroll_message)!! }

    /**
     * The private backing views resolve on their first getter call, and every getter returns that
     * same instance afterwards.
     */
    private val _buttonTopLeft: Button by lazy {
        dialogView.findViewById(R.id.custom_01_iconfirm_scroll_button_top_left)!!
    }

    fun getButtonTopLeft(): Button {
        return _buttonTopLeft
    }

    private val _buttonTopLeftCritical: Button by lazy {
        dialogView.findViewById(R.id.custom_01_iconfirm_scroll_button_top_left_critical)!!
    }

    fun getButtonTopLeftCritical(): Button {
        return _buttonTopLeftCritical
    }

    private val _buttonTopRight: Button by lazy {
        dialogView.findViewById(R.id.custom_01_iconfirm_scroll_button_top_right)!!
    }

    fun getButtonTopRight(): Button {
        return _buttonTopRight
    }

    private val _buttonTopRightCritical: Button by lazy {
        dialogView.findViewById(R.id.custom_01_iconfirm_scroll_button_top_right_critical)!!
    }

    fun getButtonTopRightCritical(): Button {
        return _buttonTopRightCritical
    }

    // Layout holding the top right buttons
    private val buttonTopRightLayout: RelativeLayout by lazy {
        // Only hideTopRightButtons touches this container, hiding it together with both top right
        // buttons.
        dialogView.findViewById(R.id.custom_01_iconfirm_scroll_custom_button_top_right_layout)!!
    }

    private val _buttonBottomSingle: Button by lazy {
        dialogView.findViewById(R.id.custom_01_iconfirm_scroll_button_bottom_single)!!
    }

    fun getButtonBottomSingle(): Button {
        return _buttonBottomSingle
    }

    private val _buttonBottomSingleCritical: Button by lazy {
        dialogView.findViewById(R.id.custom_01_iconfirm_scroll_button_bottom_single_critical)!!
    }

    fun getButtonBottomSingleCritical(): Button {
        return _buttonBottomSingleCritical
    }

    private val _buttonBottomDouble: Button by lazy {
        // getButtonBottomDouble maps to the view with the _yes id, and
        // getButtonBottomDoubleCritical maps to the _no view.
        dialogView.findViewById(R.id.custom_01_iconfirm_scroll_button_bottom_double_yes)!!
    }

    fun getButtonBottomDouble(): Button {
        return _buttonBottomDouble
    }

    private val _buttonBottomDoubleCritical: Button by lazy {
        dialogView.findViewById(R.id.custom_01_iconfirm_scroll_button_bottom_double_no)!!
    }

    fun getButtonBottomDoubleCritical(): Button {
        return _buttonBottomDoubleCritical
    }

    val choiceTextView: TextView by lazy { dialogView.findViewById(R.id.custom_01_iconfirm_scroll_choice)!! }

    // dismiss the dialog, then run the given action
    private fun View.setDismissClickListener(_lambda: (() -> Unit)?) {
        // Replaces any earlier click listener on the view. It dismisses first and then runs the
        // action; a null action means a click only dismisses, and a null dialog still lets the
        // action run.
        setOnClickListener {
            dialog?.dismiss()
            _lambda?.invoke()
        }
    }

    /**
     * isCritical only decides whether this group is gated by the checkbox, while bottomInverted
     * picks the variant. For example, bottomInverted=false and isCritical=true shows the normal
     * button with the action and hides the critical one; after create() the normal button stays
     * disabled until the box is ticked.
     */
    fun setBottomSingleButton(isCritical: Boolean, _lambda: (() -> Unit)?) {

        if (bottomInverted) {
            hasBottomSingleButtons = isCritical
            // inverted: show the critical variant
            bindClickListener(getButtonBottomSingleCritical(), _lambda)
            getButtonBottomSingleCritical().visibility = VISIBLE

            bindClickListener(getButtonBottomSingle(), null)
            getButtonBottomSingle().visibility = GONE
        } else {
            hasBottomSingleButtons = isCritical
            bindClickListener(getButtonBottomSingleCritical(), null)
            getButtonBottomSingleCritical().visibility = GONE

            // not inverted: show the normal variant
            bindClickListener(getButtonBottomSingle(), _lambda)
            getButtonBottomSingle().visibility = VISIBLE
        }
    }

    /**
     * Mirrors setBottomSingleButton, but through setDismissClickListener, so clicking the shown
     * variant also dismisses the dialog; the hidden variant gets a dismiss-only listener.
     */
    fun setTopLeftButtons(isCritical: Boolean, _lambda: (() -> Unit)?) {

        if (topInverted) {
            hasTopLeftButtons = isCritical
            // inverted: show the critical variant
            getButtonTopLeftCritical().setDismissClickListener(_lambda)
            getButtonTopLeftCritical().visibility = VISIBLE

            getButtonTopLeft().setDismissClickListener(null)
            getButtonTopLeft().visibility = GONE
        } else {
            hasTopLeftButtons = isCritical
            getButtonTopLeftCritical().setDismissClickListener(null)
            getButtonTopLeftCritical().visibility = GONE

            // not inverted: show the normal variant
            getButtonTopLeft().setDismissClickListener(_lambda)
            getButtonTopLeft().visibility = VISIBLE
        }
    }

    fun setMessageAlignment(alignment: Int) {
        // Takes a View.TEXT_ALIGNMENT_* value, applied to the message view only.
        messageTextViewHolder.textAlignment = alignment
    }

    fun hideTopImage() {
        topImageView.visibility = GONE
    }

    fun hideTopRightButtons() {
        // The buttons are disabled as well as hidden. Since onCheckedChanged skips views that are
        // not VISIBLE, these stay off even when the checkbox is ticked.
        buttonTopRightLayout.visibility = GONE
        getButtonTopRight().visibility = GONE
        getButtonTopRight().isEnabled = false
        getButtonTopRight().isClickable = false
        getButtonTopRightCritical().visibility = GONE
        getButtonTopRightCritical().isEnabled = false
        getButtonTopRightCritical().isClickable = false
    }

    fun hideBottomDoubleButtons() {
        // Like hideTopRightButtons, but there is no container to hide; disabled GONE views are
        // never re-enabled by the checkbox.
        getButtonBottomDouble().visibility = GONE
        getButtonBottomDouble().isEnabled = false
        getButtonBottomDouble().isClickable = false
        getButtonBottomDoubleCritical().visibility = GONE
        getButtonBottomDoubleCritical().isEnabled = false
        getButtonBottomDoubleCritical().isClickable = false
    }

    /**
     * Only buttons in a gated group that are currently VISIBLE follow the checkbox. For example,
     * with hasTopLeftButtons=true and topInverted=false, ticking enables the normal top left
     * button, while the GONE critical one keeps the disabled state set in create(). Unticking
     * disables the visible button again.
     */
    private fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        if (hasTopLeftButtons && getButtonTopLeft().visibility == VISIBLE) {
            getButtonTopLeft().isEnabled = checked
            getButtonTopLeft().isClickable = checked
        }
        if (hasTopLeftButtons && getButtonTopLeftCritical().visibility == VISIBLE) {
            getButtonTopLeftCritical().isEnabled = checked
            getButtonTopLeftCritical().isClickable = checked
        }
        if (hasTopRightButtons && getButtonTopRight().visibility == VISIBLE) {
            getButtonTopRight().isEnabled = checked
            getButtonTopRight().isClickable = checked
        }
        if (hasTopRightButtons && getButtonTopRightCritical().visibility == VISIBLE) {
            getButtonTopRightCritical().isEnabled = checked
            getButtonTopRightCritical().isClickable = checked
        }
        if (hasBottomSingleButtons && getButtonBottomSingle().visibility == VISIBLE) {
            getButtonBottomSingle().isEnabled = checked
            getButtonBottomSingle().isClickable = checked
        }
        if (hasBottomSingleButtons && getButtonBottomSingleCritical().visibility == VISIBLE) {
            getButtonBottomSingleCritical().isEnabled = checked
            getButtonBottomSingleCritical().isClickable = checked
        }
        if (hasBottomDoubleButtons && getButtonBottomDouble().visibility == VISIBLE) {
            getButtonBottomDouble().isEnabled = checked
            getButtonBottomDouble().isClickable = checked
        }
        if (hasBottomDoubleButtons && getButtonBottomDoubleCritical().visibility == VISIBLE) {
            getButtonBottomDoubleCritical().isEnabled = checked
            getButtonBottomDoubleCritical().isClickable = checked
        }
    }

    override fun create(): AlertDialog {
        // Both variants are disabled whichever one is shown, so a variant made visible later stays
        // disabled until the checkbox changes again.
        if (hasTopLeftButtons) {
            // disabled until the checkbox is checked
            getButtonTopLeft().isEnabled = false
            getButtonTopLeft().isClickable = false
            getButtonTopLeftCritical().isEnabled = false
            getButtonTopLeftCritical().isClickable = false
        }

        if (hasTopRightButtons) {
            // disabled until the checkbox is checked
            getButtonTopRight().isEnabled = false
            getButtonTopRight().isClickable = false
            getButtonTopRightCritical().isEnabled = false
            getButtonTopRightCritical().isClickable = false
        }

        if (hasBottomSingleButtons) {
            // disabled until the checkbox is checked
            getButtonBottomSingle().isEnabled = false
            getButtonBottomSingle().isClickable = false
            getButtonBottomSingleCritical().isEnabled = false
            getButtonBottomSingleCritical().isClickable = false
        }

        if (hasBottomDoubleButtons) {
            // disabled until the checkbox is checked
            getButtonBottomDouble().isEnabled = false
            getButtonBottomDouble().isClickable = false
            getButtonBottomDoubleCritical().isEnabled = false
            getButtonBottomDoubleCritical().isClickable = false
        }

        // toggle the buttons with the checkbox
        checkBox.setOnCheckedChangeListener { button, checked -> onCheckedChanged(button, checked) }

        // setOnCheckedChangeListener reports only later changes, so a checkbox that is already
        // ticked does not re-enable anything. The base creation runs only after the gating and
        // listener are in place.
        return super.create()
    }
}
