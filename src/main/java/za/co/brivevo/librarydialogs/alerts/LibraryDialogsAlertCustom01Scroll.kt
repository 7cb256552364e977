package za.co.brivevo.librarydialogs.alerts

import android.app.AlertDialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.device.DeviceHelper

import dialogs.AlertDialogBase

import za.co.elrebex.triplogbookandroid.R

class LibraryDialogsAlertCustom01Scroll(private val context: Context) : AlertDialogBase() {

    /**
     * All flags start false, so the toggles show the normal buttons unless a setter is called
     * first.
     */
    private var topLeftCritical: Boolean = false
    private var topRightCritical: Boolean = false
    private var bottomSingleCritical: Boolean = false
    private var bottomDoubleCritical: Boolean = false

    val dialogView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.dialog_alert_custom01_scroll, null)
    }

    /**
     * Created once at construction with the inflated view already set, so every createBuilder()
     * call returns this same builder. Reading dialogView here forces the inflation right away.
     */
    private val builder = AlertDialog.Builder(context).setView(dialogView)

    // The entire view of the dialog
    private val entireView: ConstraintLayout by lazy {
        dialogView.findViewById(R.id.entireView)!!
    }

    // The top image view of the dialog
    val topImageView: ImageView by lazy {
        dialogView.findViewById(R.id.topImageView)!!
    }

    // The heading text view of the dialog
    val headingTextView: TextView by lazy {
        dialogView.findViewById(R.id.headingTextView)!!
    }

    // The message text view of the dialog
    private val messageTextView: TextView by lazy {
        dialogView.findViewById(R.id.messageTextView)!!
    }
    
    // The message text scroll view of the dialog
    private val messageTextScrollView: ScrollView by lazy {
        dialogView.findViewById(R.id.messageTextScrollView)!!
    }

    // The top left button
    val buttonTopLeft: Button by lazy {
        dialogView.findViewById(R.id.buttonTopLeft)!!
    }
    
    // The top left critical button
    val buttonTopLeftCritical: Button by lazy {
        dialogView.findViewById(R.id.buttonTopLeftCritical)!!
    }

     // The top right button
    val buttonTopRight: Button by lazy {
        dialogView.findViewById(R.id.buttonTopRight)!!
    }

    // The top right critical button
    val buttonTopRightCritical: Button by lazy {
        dialogView.findViewById(R.id.buttonTopRightCritical)!!
    }
    
    // The top right layout
    private val buttonTopRightEntireRelativeLayout: RelativeLayout by lazy {
        dialogView.findViewById(R.id.buttonTopRightEntireRelativeLayout)!!
    }

    // The bottom single button
    val buttonBottomSingle: Button by lazy {
        dialogView.findViewById(R.id.buttonBottomSingle)!!
    }

    // The bottom single critical button
    val buttonBottomSingleCritical: Button by lazy {
        dialogView.findViewById(R.id.buttonBottomSingleCritical)!!
    }

    // The bottom double button
    val buttonBottomDouble: Button by lazy {
        dialogView.findViewById(R.id.buttonBottomDouble)!!
    }

    // The bottom double critical button
    val buttonBottomDoubleCritical: Button by lazy {
        dialogView.findViewById(R.id.buttonBottomDoubleCritical)!!
    }
    
    // Tag passed along when sizing the message
    private val reportTag = "ScrollingScroll"


    init {
        // Runs after the property initialisers above, so dialogView is already inflated when this
        // lookup happens. This lets the message TextView scroll its own text.
        messageTextView.movementMethod = ScrollingMovementMethod()
    }

    override fun createBuilder(): AlertDialog.Builder {
        return builder
    }

    /**
     * This function hides the top image view
     */
    fun hideTopImage() {
        topImageView.visibility = View.GONE
    }

    /**
     * This function hides the top left buttons
     */
    fun hideTopLeftButtons() {
        // Besides hiding them, both buttons are disabled and made unclickable. The toggle
        // functions later restore visibility only, so a button hidden here comes back still
        // disabled.
        buttonTopLeft.visibility = View.GONE
        buttonTopLeft.isEnabled = false
        buttonTopLeft.isClickable = false

        buttonTopLeftCritical.visibility = View.GONE
        buttonTopLeftCritical.isEnabled = false
        buttonTopLeftCritical.isClickable = false
    }

    /**
     * This function sets the top left button as critical
     */
    fun setTopLeftCritical(criticalType: Boolean) {
        topLeftCritical = criticalType
    }

    /**
     * This function hides the top right buttons
     */
    fun hideTopRightButtons() {
        // The layout is hidden too, alongside both top right buttons.
        buttonTopRightEntireRelativeLayout.visibility = View.GONE

        buttonTopRight.visibility = View.GONE
        buttonTopRight.isEnabled = false
        buttonTopRight.isClickable = false

        buttonTopRightCritical.visibility = View.GONE
        buttonTopRightCritical.isEnabled = false
        buttonTopRightCritical.isClickable = false
    }

    /**
     * This function sets the top right button as critical
     */
    fun setTopRightCritical(criticalType: Boolean) {
        topRightCritical = criticalType
    }

    /**
     * This function hides the bottom single buttons
     */
    fun hideBottomSingleButtons() {
        buttonBottomSingle.visibility = View.GONE
        buttonBottomSingle.isEnabled = false
        buttonBottomSingle.isClickable = false

        buttonBottomSingleCritical.visibility = View.GONE
        buttonBottomSingleCritical.isEnabled = false
        buttonBottomSingleCritical.isClickable = false
    }

    /**
     * This function sets the bottom single button as critical
     */
    fun setBottomSingleCritical(criticalType: Boolean) {
        bottomSingleCritical = criticalType
    }

    /**
     * This function hides the bottom double buttons
     */
    fun hideBottomDoubleButtons() {
        buttonBottomDouble.visibility = View.GONE
        buttonBottomDouble.isEnabled = false
        buttonBottomDouble.isClickable = false

        buttonBottomDoubleCritical.visibility = View.GONE
        buttonBottomDoubleCritical.isEnabled = false
        buttonBottomDoubleCritical.isClickable = false
    }

    /**
     * This function sets the bottom double button as critical
     */
    fun setBottomDoubleCritical(criticalType: Boolean) {
        bottomDoubleCritical = criticalType
    }

    /**
     * This function sets the alignment of the message text
     */
    fun setMessageAlignment(alignment: Int) {
        // Takes one of the View.TEXT_ALIGNMENT_* constants.
        messageTextView.textAlignment = alignment
    }

    /**
     * Whether extra padding is taken into account when sizing the message
     */
    var extraPadding: Boolean = false

    /**
     * This function sets the message of the dialog
     */
    fun setSpannableMessage(message: SpannableStringBuilder, desiredHeight: Int) {
        // The text appears at once, while the scroll view height is only set at the next pre-draw.
        messageTextView.text = message

        sizeTextView(desiredHeight)
    }

    /**
     * This function sets the message of the dialog
     */
    fun setMessage(message: String, desiredHeight: Int) {
        messageTextView.text = message

        sizeTextView(desiredHeight)
    }

    /**
     * This function sets the message scroll view height once the dialog view is laid out
     */
    private fun sizeTextView(desiredHeight: Int) {
        // View heights are still zero until layout has run, so the scroll height is worked out in
        // a pre-draw callback once real sizes exist. Each call to setMessage or
        // setSpannableMessage registers another callback.
        DeviceHelper.instance.addPreDrawCallback(dialogView) {
            // extraPadding is read when the callback runs, not when the message is set. Changing
            // it after setMessage but before the first draw still takes effect.
            val scrollHeight = DeviceHelper.instance.calculateScrollableViewHeight(
                context,
                desiredHeight,
                entireView.height,
                messageTextScrollView.height,
                messageTextView.height,
                extraPadding,
                reportTag
            )

            // Set the message height
            val layoutParams = messageTextScrollView.layoutParams
            // Changing the params object alone does not trigger a new layout. Assigning it back
            // through the setter requests one, so the new height is applied.
            layoutParams.height = scrollHeight
            messageTextScrollView.layoutParams = layoutParams
        }
    }

    /**
     * This function toggles the bottom double buttons
     */

    fun toggleBottomDoubleButton(clickListener: (() -> Unit)?) {
        // The critical flag is read only at this call, so setBottomDoubleCritical must be called
        // before this. Changing the flag later does not swap the buttons. Exactly one of the pair
        // ends up visible, and the hidden one is bound to null so only the shown button carries
        // the listener.
        if (bottomDoubleCritical) {
            bindClickListener(buttonBottomDoubleCritical, clickListener)
            buttonBottomDoubleCritical.visibility = View.VISIBLE
            bindClickListener(buttonBottomDouble, null)
            buttonBottomDouble.visibility = View.GONE
        } else {
            bindClickListener(buttonBottomDoubleCritical, null)
            buttonBottomDoubleCritical.visibility = View.GONE
            bindClickListener(buttonBottomDouble, clickListener)
            buttonBottomDouble.visibility = View.VISIBLE
        }
    }

    /**
     * This function toggles the bottom single buttons
     */
    fun toggleBottomSingleButton(clickListener: (() -> Unit)?) {
        // Same rule as the double pair: set the critical flag first; the hidden twin is bound to
        // null.
        if (bottomSingleCritical) {
            bindClickListener(buttonBottomSingleCritical, clickListener)
            buttonBottomSingleCritical.visibility = View.VISIBLE
            bindClickListener(buttonBottomSingle, null)
            buttonBottomSingle.visibility = View.GONE
        } else {
            bindClickListener(buttonBottomSingleCritical, null)
            buttonBottomSingleCritical.visibility = View.GONE
            bindClickListener(buttonBottomSingle, clickListener)
            buttonBottomSingle.visibility = View.VISIBLE
        }
    }

    /**
     * This function toggles the top left buttons
     */
    fun toggleTopLeftButton(clickListener: (() -> Unit)?) {
        // Same rule: call setTopLeftCritical before this; only the visible button gets the
        // listener.
        if (topLeftCritical) {
            bindClickListener(buttonTopLeftCritical, clickListener)
            buttonTopLeftCritical.visibility = View.VISIBLE
            bindClickListener(buttonTopLeft, null)
            buttonTopLeft.visibility = View.GONE
        } else {
            bindClickListener(buttonTopLeftCritical, null)
            buttonTopLeftCritical.visibility = View.GONE
            bindClickListener(buttonTopLeft, clickListener)
            buttonTopLeft.visibility = View.VISIBLE
        }
    }

    /**
     * This function toggles the top right buttons
     */
    fun toggleTopRightButton(clickListener: (() -> Unit)?) {
        // Same rule: call setTopRightCritical before this. The surrounding layout hidden by
        // hideTopRightButtons is not made visible again here.
        if (topRightCritical) {
            bindClickListener(buttonTopRightCritical, clickListener)
            buttonTopRightCritical.visibility = View.VISIBLE
            bindClickListener(buttonTopRight, null)
            buttonTopRight.visibility = View.GONE
        } else {
            bindClickListener(buttonTopRightCritical, null)
            buttonTopRightCritical.visibility = View.GONE
            bindClickListener(buttonTopRight, clickListener)
            buttonTopRight.visibility = View.VISIBLE
        }
    }
}
