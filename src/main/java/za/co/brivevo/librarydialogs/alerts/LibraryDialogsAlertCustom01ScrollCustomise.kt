/*
 * Builds a custom alert dialog whose middle part is a scrollable column that is filled at runtime
 * with headings, text, bullet lists, button rows, dividers and spacers. Each add method inflates
 * or creates a view, places it in scrollContent, pins it to both sides and stacks it under the
 * view recorded in lastViewId, so the order of calls sets the vertical order. Fixed top and bottom
 * buttons come in normal and critical pairs: a boolean flag picks which one of a pair a bind call
 * shows, and the hide methods remove both along with their container. Clicks on the added buttons
 * go through one shared listener that dismisses the dialog and reports the button's integer tag.
 * addSections drives the whole build from a list of CustomiseType entries and ends by resizing the
 * scroll area once the content is in place.
 */
package za.co.brivevo.librarydialogs.alerts

import android.app.AlertDialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.R
import dialogs.AlertButton
import dialogs.AlertContent
import dialogs.AlertDialogBase
import app.dialog.customise.CustomiseType
import za.co.brivevo.librarydialogs.alerts.models.LibraryAlertDialogsCustomiseConstants.EnumLibraryAlertDialogCustomiseType

/**
 * createBuilder hands back the builder made at construction, so every view lookup below works on
 * the same inflated dialogView that the dialog shows.
 */
class LibraryDialogsAlertCustom01ScrollCustomise(
    private val context: Context,
) : AlertDialogBase() {
    /**
     * Only used as the last argument to DeviceHelper.calculateScrollableViewHeight in
     * updateScrollHeight.
     */
    private val logTag = "ScrollingScrollCustomise"

    /**
     * Inflated with a null parent, so the root's layout attributes are not turned into layout
     * params here. The first access comes from the builder initializer during construction.
     */
    val dialogView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.dialog_alert_custom01_scroll_customise, null)
    }
    /**
     * Must stay declared after dialogView: setView reads dialogView while the object is still
     * being built, and a lazy delegate declared later would not exist yet.
     */
    private val builder: AlertDialog.Builder =
        AlertDialog
            .Builder(context)
            .setView(dialogView)

    /**
     * Each view lookup runs once on first access and is then cached. The !! throws if the inflated
     * layout has no view with that id.
     */
    private val entireView: ConstraintLayout by lazy {
        dialogView.findViewById(R.id.entireView)!!
    }
    val topImageView: ImageView by lazy {
        dialogView.findViewById(R.id.topImageView)!!
    }
    val headingTextView: TextView by lazy {
        dialogView.findViewById(R.id.headingTextView)!!
    }
    private val messageScrollView: ScrollView by lazy {
        dialogView.findViewById(R.id.messageTextScrollView)!!
    }
    val scrollContent: ConstraintLayout by lazy {
        dialogView.findViewById(R.id.scrollContent)!!
    }

    /**
     * Buttons come in pairs, a normal one and a critical one, and a bind method shows one of the
     * pair and hides the other.
     */
    val buttonTopLeft: Button by lazy {
        dialogView.findViewById(R.id.buttonTopLeft)!!
    }

    val buttonTopLeftCritical: Button by lazy {
        dialogView.findViewById(R.id.buttonTopLeftCritical)!!
    }

    val buttonTopRight: Button by lazy {
        dialogView.findViewById(R.id.buttonTopRight)!!
    }

    val buttonTopRightCritical: Button by lazy {
        dialogView.findViewById(R.id.buttonTopRightCritical)!!
    }

    /**
     * Container of the top right pair. The hide method turns it off, but the bind method does not
     * turn it back on.
     */
    val buttonTopRightLayout: RelativeLayout by lazy {
        dialogView.findViewById(R.id.buttonTopRightEntireRelativeLayout)!!
    }

    val buttonBottomSingle: Button by lazy {
        dialogView.findViewById(R.id.buttonBottomSingle)!!
    }

    val buttonBottomSingleCritical: Button by lazy {
        dialogView.findViewById(R.id.buttonBottomSingleCritical)!!
    }

    val buttonBottomSingleLayout: RelativeLayout by lazy {
        dialogView.findViewById(R.id.buttonBottomRowSingleEntireRelativeLayout)!!
    }

    val buttonBottomDouble: Button by lazy {
        dialogView.findViewById(R.id.buttonBottomDouble)!!
    }

    val buttonBottomDoubleCritical: Button by lazy {
        dialogView.findViewById(R.id.buttonBottomDoubleCritical)!!
    }

    val buttonBottomDoubleLayout: RelativeLayout by lazy {
        dialogView.findViewById(R.id.buttonBottomRowDoubleEntireRelativeLayout)!!
    }

    val buttonBottomLeft: Button by lazy {
        dialogView.findViewById(R.id.buttonBottomLeft)!!
    }

    val buttonBottomLeftCritical: Button by lazy {
        dialogView.findViewById(R.id.buttonBottomLeftCritical)!!
    }

    val buttonBottomLeftLayout: LinearLayout by lazy {
        dialogView.findViewById(R.id.buttonBottomLeftEntireRelativeLayout)!!
    }

    val buttonBottomRight: Button by lazy {
        dialogView.findViewById(R.id.buttonBottomRight)!!
    }

    val buttonBottomRightCritical: Button by lazy {
        dialogView.findViewById(R.id.buttonBottomRightCritical)!!
    }

    val buttonBottomRightLayout: RelativeLayout by lazy {
        dialogView.findViewById(R.id.buttonBottomRightEntireRelativeLayout)!!
    }

    /**
     * Read only when the matching bind method runs, so a setter called after the bind has no
     * effect on what is already shown.
     */
    private var topRightCritical = false
    private var bottomSingleCritical = false
    private var bottomDoubleCritical = false
    private var bottomLeftCritical = false
    private var bottomRightCritical = false
    private var topLeftCritical = false

    /**
     * Not used for layout here. It is only passed on to the height calculation in
     * updateScrollHeight.
     */
    private var scrollable = false

    // Id of the view added last to the scroll content; the next view is placed below it.
    private var lastViewId: Int? = null

    /**
     * One listener instance is shared by every button added through addButtons. Which button was
     * pressed is read from the view's tag.
     */
    private val buttonClickListener = View.OnClickListener {
        onButtonClicked(it)
    }

    /**
     * Receives the Int tag of a pressed added button. When it is null, a click still dismisses the
     * dialog but nothing is reported.
     */
    private var actionListener: ((Int) -> Unit)? = null

    override fun createBuilder(): AlertDialog.Builder {
        return builder
    }

    /**
     * The dialog is dismissed before the listener runs. A tag that is not an Int, such as a null
     * tag, is ignored after the dismiss.
     */
    private fun onButtonClicked(view: View) {
        dialog?.dismiss()
        val tag = view.tag
        if (tag is Int) {
            actionListener?.invoke(tag)
        }
    }

    fun setActionListener(listener: ((Int) -> Unit)?) {
        this.actionListener = listener
    }

    fun getScrollable() = scrollable

    /**
     * Call these before the matching bind method. For example, setTopLeftCritical(true) followed
     * by bindTopLeftAction(a) shows buttonTopLeftCritical wired to a and hides buttonTopLeft.
     */
    fun setTopRightCritical(value: Boolean) {
        topRightCritical = value
    }

    fun setBottomSingleCritical(value: Boolean) {
        bottomSingleCritical = value
    }
    fun setBottomDoubleCritical(value: Boolean) {
        bottomDoubleCritical = value
    }
    fun setBottomLeftCritical(value: Boolean) {
        bottomLeftCritical = value
    }
    fun setTopLeftCritical(value: Boolean) {
        topLeftCritical = value
    }
    fun setScrollable(value: Boolean) {
        scrollable = value
    }

    /**
     * Each hide method sets both buttons of a pair to GONE, disabled and not clickable, and also
     * hides their container, so the row takes no space.
     */
    fun hideBottomDoubleButtons() {
        buttonBottomDouble.visibility = View.GONE
        buttonBottomDouble.isEnabled = false
        buttonBottomDouble.isClickable = false
        buttonBottomDoubleCritical.visibility = View.GONE
        buttonBottomDoubleCritical.isEnabled = false
        buttonBottomDoubleCritical.isClickable = false
        buttonBottomDoubleLayout.visibility = View.GONE
    }
    fun hideBottomLeftButtons() {
        buttonBottomLeft.visibility = View.GONE
        buttonBottomLeft.isEnabled = false
        buttonBottomLeft.isClickable = false
        buttonBottomLeftCritical.visibility = View.GONE
        buttonBottomLeftCritical.isEnabled = false
        buttonBottomLeftCritical.isClickable = false
        buttonBottomLeftLayout.visibility = View.GONE
    }
    fun hideBottomRightButtons() {
        buttonBottomRight.visibility = View.GONE
        buttonBottomRight.isEnabled = false
        buttonBottomRight.isClickable = false
        buttonBottomRightCritical.visibility = View.GONE
        buttonBottomRightCritical.isEnabled = false
        buttonBottomRightCritical.isClickable = false
        buttonBottomRightLayout.visibility = View.GONE
    }
    fun hideBottomSingleButtons() {
        buttonBottomSingle.visibility = View.GONE
        buttonBottomSingle.isEnabled = false
        buttonBottomSingle.isClickable = false
        buttonBottomSingleCritical.visibility = View.GONE
        buttonBottomSingleCritical.isEnabled = false
        buttonBottomSingleCritical.isClickable = false
        buttonBottomSingleLayout.visibility = View.GONE
    }
    fun hideTopRightButtons() {
        buttonTopRightLayout.visibility = View.GONE
        buttonTopRight.visibility = View.GONE
        buttonTopRight.isEnabled = false
        buttonTopRight.isClickable = false
        buttonTopRightCritical.visibility = View.GONE
        buttonTopRightCritical.isEnabled = false
        buttonTopRightCritical.isClickable = false
    }
    /**
     * Only hides the image; its drawable and the view itself are left as they are.
     */
    fun hideTopImage() {
        topImageView.visibility = View.GONE
    }

    /**
     * The visible variant gets the action and the hidden one gets null, so a pair never carries
     * two live actions. Only the button's visibility changes; a container hidden earlier stays
     * GONE.
     */
    fun bindTopRightAction(action: (() -> Unit)?) {
        if (topRightCritical) {
            bindClickListener(buttonTopRightCritical, action)
            buttonTopRightCritical.visibility = View.VISIBLE

            bindClickListener(buttonTopRight, null)
            buttonTopRight.visibility = View.GONE
        } else {
            bindClickListener(buttonTopRightCritical, null)
            buttonTopRightCritical.visibility = View.GONE

            bindClickListener(buttonTopRight, action)
            buttonTopRight.visibility = View.VISIBLE
        }
    }

    fun bindBottomSingleAction(action: (() -> Unit)?) {
        if (bottomSingleCritical) {
            bindClickListener(buttonBottomSingleCritical, action)
            buttonBottomSingleCritical.visibility = View.VISIBLE

            bindClickListener(buttonBottomSingle, null)
            buttonBottomSingle.visibility = View.GONE
        } else {
            bindClickListener(buttonBottomSingleCritical, null)
            buttonBottomSingleCritical.visibility = View.GONE

            bindClickListener(buttonBottomSingle, action)
            buttonBottomSingle.visibility = View.VISIBLE
        }
    }

    fun bindBottomDoubleAction(action: (() -> Unit)?) {
        if (bottomDoubleCritical) {
            bindClickListener(buttonBottomDoubleCritical, action)
            buttonBottomDoubleCritical.visibility = View.VISIBLE

            bindClickListener(buttonBottomDouble, null)
            buttonBottomDouble.visibility = View.GONE
        } else {
            bindClickListener(buttonBottomDoubleCritical, null)
            buttonBottomDoubleCritical.visibility = View.GONE

            bindClickListener(buttonBottomDouble, action)
            buttonBottomDouble.visibility = View.VISIBLE
        }
    }

    fun bindBottomLeftAction(action: (() -> Unit)?) {
        if (bottomLeftCritical) {
            bindClickListener(buttonBottomLeftCritical, action)
            buttonBottomLeftCritical.visibility = View.VISIBLE

            bindClickListener(buttonBottomLeft, null)
            buttonBottomLeft.visibility = View.GONE
        } else {
            bindClickListener(buttonBottomLeftCritical, null)
            buttonBottomLeftCritical.visibility = View.GONE

            bindClickListener(buttonBottomLeft, action)
            buttonBottomLeft.visibility = View.VISIBLE
        }
    }

    fun bindBottomRightAction(action: (() -> Unit)?) {
        if (bottomRightCritical) {
            bindClickListener(buttonBottomRightCritical, action)
            buttonBottomRightCritical.visibility = View.VISIBLE

            bindClickListener(buttonBottomRight, null)
            buttonBottomRight.visibility = View.GONE
        } else {
            bindClickListener(buttonBottomRightCritical, null)
            buttonBottomRightCritical.visibility = View.GONE

            bindClickListener(buttonBottomRight, action)
            buttonBottomRight.visibility = View.VISIBLE
        }
    }

    fun bindTopLeftAction(action: (() -> Unit)?) {
        if (topLeftCritical) {
            bindClickListener(buttonTopLeftCritical, action)
            buttonTopLeftCritical.visibility = View.VISIBLE

            bindClickListener(buttonTopLeft, null)
            buttonTopLeft.visibility = View.GONE
        } else {
            bindClickListener(buttonTopLeftCritical, null)
            buttonTopLeftCritical.visibility = View.GONE

            bindClickListener(buttonTopLeft, action)
            buttonTopLeft.visibility = View.VISIBLE
        }
    }

    /**
     * Builds one vertical LinearLayout holding one inflated row per AlertContent, then adds it to
     * scrollContent as a single stacked block.
     */
    fun addBulletPoints(alerts: List<AlertContent>) {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val layoutParams =
            LinearLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            )
        // getDimension returns pixels as a Float, and toInt drops the fraction; the same value is
        // used for all four margins.
        val value = context.resources.getDimension(R.dimen.bulletPointMargin).toInt()
        layoutParams.setMargins(value, value, value, value)
        layout.layoutParams = layoutParams
        val deviceHelper = DeviceHelper
        // Left padding of 10 dp and top padding of 5 dp, converted by DeviceHelper.dpToPx; the
        // right and bottom padding are zero.
        layout.setPadding(deviceHelper.dpToPx(10), deviceHelper.dpToPx(5), 0, 0)

        // A new id is generated only when this check passes. Otherwise the layout keeps the id it
        // was created with, and that id is what lastViewId records below.
        if (deviceHelper.isQuinaryCheckPassed()) {
            layout.id = View.generateViewId()
        }

        alerts.forEach { alert ->
            val inflatedView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_custom01_bullet_point, null)

            val imageView = inflatedView.findViewById<ImageView>(R.id.bulletPointImage)!!
            val titleView = inflatedView.findViewById<TextView>(R.id.bulletPointTitle)!!

            // A non-null titleColor is loaded as a drawable resource into the bullet image, and
            // the title view is made invisible while still taking space. If titleColor is null,
            // footer becomes the title text and the image is made invisible. If both are null, the
            // row keeps the layout's defaults.
            if (alert.titleColor != null) {
                imageView?.setImageDrawable(ContextCompat.getDrawable(context, alert.titleColor!!))
                titleView?.visibility = View.INVISIBLE
            } else if (alert.footer != null) {
                imageView?.visibility = View.INVISIBLE
                titleView?.text = alert.footer
            }

            val messageView = inflatedView.findViewById<TextView>(R.id.bulletPointMessage)!!
            // title takes precedence over message for the message line. If both are null, the
            // layout's default text stays.
            if (alert.title != null) {
                messageView?.text = alert.title
            } else if (alert.message != null) {
                messageView?.text = alert.message
            }

            layout.addView(inflatedView)
        }

        // addView turns the layout's LinearLayout params into ConstraintLayout params, because
        // that is the parent's own type. This is why the cast on the next line holds.
        scrollContent.addView(layout)
        val layoutParamsScroll = layout.layoutParams as ConstraintLayout.LayoutParams
        layoutParamsScroll.startToStart = scrollContent.id
        layoutParamsScroll.endToEnd = scrollContent.id
        // The first block added is tied to the top of scrollContent. Each later block hangs below
        // the previous one, so the blocks form one chain in call order.
        if (lastViewId != null) {
            layoutParamsScroll.topToBottom = lastViewId!!
        } else {
            layoutParamsScroll.topToTop = scrollContent.id
        }
        layout.layoutParams = layoutParamsScroll
        // Recording this id lets the next add method stack its view directly below this block.
        lastViewId = layout.id
    }

    /**
     * One button fills the row width. Two or more share a horizontal row with equal weights.
     * Either way the row joins the vertical chain in scrollContent.
     */
    fun addButtons(alertButtons: List<AlertButton>) {
        val deviceHelper = DeviceHelper
        val buttonSpacing = deviceHelper.dpToPx(5)
        // first() throws on an empty list. addSections filters out empty lists, but a direct
        // caller must pass at least one button.
        val alertButton = alertButtons.first()

        if (alertButtons.size == 1) {
            // Inflated with no parent, so the view has no layout params until
            // scrollContent.addView supplies ConstraintLayout defaults.
            val button = LayoutInflater.from(context).inflate(R.layout.dialog_alert_custom01_button, null)

            if (deviceHelper.isQuinaryCheckPassed()) {
                button.id = View.generateViewId()
            }

            // Text, tag and the shared click listener are set only if the inflated root is a
            // Button. Any other root is still added, but it has no action.
            if (button is Button) {
                button.text = alertButton.text
                button.tag = alertButton.tag
                button.setOnClickListener(buttonClickListener)
            }

            scrollContent.addView(button)
            // width and height are set here because the defaults that addView supplies do not come
            // from the inflated layout's root attributes.
            val layoutParams = button.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = scrollContent.id
            layoutParams.endToEnd = scrollContent.id
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.leftMargin = buttonSpacing
            layoutParams.rightMargin = buttonSpacing
            if (lastViewId != null) {
                layoutParams.topToBottom = lastViewId!!
            } else {
                layoutParams.topToTop = scrollContent.id
            }
            button.layoutParams = layoutParams
            lastViewId = button.id
        } else {
            // These LinearLayout params are converted when the container is added to
            // scrollContent, and the constraints, size and margins are then set on the converted
            // params.
            val buttonContainerLayout = LinearLayout(context)
            buttonContainerLayout.orientation = LinearLayout.HORIZONTAL
            buttonContainerLayout.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )

            if (deviceHelper.isQuinaryCheckPassed()) {
                buttonContainerLayout.id = View.generateViewId()
            }

            // Each button is inflated separately, and each one gets its own generated id under the
            // same check used elsewhere.
            alertButtons.forEachIndexed { index, alertButton ->
                val buttonLayout = LayoutInflater.from(context).inflate(R.layout.dialog_alert_custom01_button, null)

                if (DeviceHelper.isQuinaryCheckPassed()) {
                    buttonLayout.id = View.generateViewId()
                }

                // This branch requires a MaterialButton, unlike the single-button branch, which
                // accepts any Button. A root of another type is added to the row with no text, tag
                // or listener.
                if (buttonLayout is MaterialButton) {
                    buttonLayout.text = alertButton.text
                    buttonLayout.tag = alertButton.tag
                    buttonLayout.setOnClickListener(buttonClickListener)

                    val layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        )
                    // With WRAP_CONTENT width and equal weights, the space left after measuring is
                    // split evenly, so buttons with similar labels end up close to the same width.
                    layoutParams.weight = 1F
                    // Half of the spacing goes on the inner side of each button. If buttonSpacing
                    // is 10 px, the first button gets 5 px of end margin and each later button
                    // gets 5 px of start margin, so two buttons sit 10 px apart. With three
                    // buttons, the middle one has only a start margin.
                    if (index == 0) {
                        layoutParams.marginEnd = (buttonSpacing / 2)
                    } else {
                        layoutParams.marginStart = (buttonSpacing / 2)
                    }
                    buttonLayout.layoutParams = layoutParams
                }
                buttonContainerLayout.addView(buttonLayout)
            }

            scrollContent.addView(buttonContainerLayout)
            val buttonContainerLayoutParams = buttonContainerLayout.layoutParams as ConstraintLayout.LayoutParams
            buttonContainerLayoutParams.startToStart = scrollContent.id
            buttonContainerLayoutParams.endToEnd = scrollContent.id
            buttonContainerLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            buttonContainerLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            buttonContainerLayoutParams.leftMargin = buttonSpacing
            buttonContainerLayoutParams.rightMargin = buttonSpacing
            if (lastViewId != null) {
                buttonContainerLayoutParams.topToBottom = lastViewId!!
            } else {
                buttonContainerLayoutParams.topToTop = scrollContent.id
            }
            buttonContainerLayout.layoutParams = buttonContainerLayoutParams
            lastViewId = buttonContainerLayout.id
        }
    }

    /**
     * Registers a block with DeviceHelper.addPreDrawCallback on dialogView. The block reads the
     * measured heights of the whole view, the scroll view and its content, which are only
     * meaningful after layout, and then sets the scroll view's height to the result.
     */
    fun updateScrollHeight(customiseHeight: Int) {
        val deviceHelper = DeviceHelper
        deviceHelper.addPreDrawCallback(dialogView) {
            val dialogHeight =
                deviceHelper.calculateScrollableViewHeight(
                    context,
                    customiseHeight,
                    entireView.height,
                    messageScrollView.height,
                    scrollContent.height,
                    getScrollable(),
                    logTag,
                )

            // The scroll view's existing params object is changed and assigned back. Assigning it
            // back makes the view lay itself out again at the new height.
            val messageScrollViewParams = messageScrollView.layoutParams
            messageScrollViewParams.height = dialogHeight
            messageScrollView.layoutParams = messageScrollViewParams
        }
    }

    /**
     * leadingTrailingEdge is in dp and becomes both the left and right margin. For example, 16
     * indents the line by dpToPx(16) on each side.
     */
    fun addDivider(leadingTrailingEdge: Int) {
        val view = View(context)

        val deviceHelper = DeviceHelper
        if (deviceHelper.isQuinaryCheckPassed()) {
            view.id = View.generateViewId()
        }

        // The divider's look comes only from this background drawable. The view itself has no
        // content.
        view.background = ContextCompat.getDrawable(context, R.drawable.divider)
        scrollContent.addView(view)
        val layoutParamsScroll = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParamsScroll.startToStart = scrollContent.id
        layoutParamsScroll.endToEnd = scrollContent.id
        // One dp tall across the full width, so the drawable is stretched to a 1 dp line.
        layoutParamsScroll.height = deviceHelper.dpToPx(1)
        layoutParamsScroll.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParamsScroll.leftMargin = deviceHelper.dpToPx(leadingTrailingEdge)
        layoutParamsScroll.rightMargin = deviceHelper.dpToPx(leadingTrailingEdge)
        if (lastViewId != null) {
            layoutParamsScroll.topToBottom = lastViewId!!
        } else {
            layoutParamsScroll.topToTop = scrollContent.id
        }
        view.layoutParams = layoutParamsScroll
        lastViewId = view.id
    }

    /**
     * isFirst only controls the top margin. The heading is chained under lastViewId the same way
     * as every other added view.
     */
    fun addHeading(
        text: String,
        isFirst: Boolean,
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_custom01_heading, null)
        val deviceHelper = DeviceHelper
        if (deviceHelper.isQuinaryCheckPassed()) {
            view.id = View.generateViewId()
        }

        if (view is TextView) {
            view.text = text
        }
        scrollContent.addView(view)
        val layoutParamsScroll = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParamsScroll.startToStart = scrollContent.id
        layoutParamsScroll.endToEnd = scrollContent.id
        // A heading at the very start of the content gets 5 dp of space above it, while later
        // headings sit directly under the view before them.
        layoutParamsScroll.topMargin =
            if (isFirst) {
                deviceHelper.dpToPx(5)
            } else {
                0
            }
        if (lastViewId != null) {
            layoutParamsScroll.topToBottom = lastViewId!!
        } else {
            layoutParamsScroll.topToTop = scrollContent.id
        }
        view.layoutParams = layoutParamsScroll
        lastViewId = view.id
    }

    /**
     * Adds an empty view whose only job is to push the next view down by spaceHeight dp. A value
     * of 0 gives a view of zero height.
     */
    fun addSpace(spaceHeight: Int) {
        val view = View(context)

        val deviceHelper = DeviceHelper
        if (deviceHelper.isQuinaryCheckPassed()) {
            view.id = View.generateViewId()
        }

        scrollContent.addView(view)
        val layoutParamsSpace = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParamsSpace.startToStart = scrollContent.id
        layoutParamsSpace.endToEnd = scrollContent.id
        layoutParamsSpace.height = deviceHelper.dpToPx(spaceHeight)
        layoutParamsSpace.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        if (lastViewId != null) {
            layoutParamsSpace.topToBottom = lastViewId!!
        } else {
            layoutParamsSpace.topToTop = scrollContent.id
        }
        view.layoutParams = layoutParamsSpace
        lastViewId = view.id
    }

    /**
     * Plain text takes precedence over the spannable. If both are null, the inflated view keeps
     * whatever text its layout defines.
     */
    fun addText(
        text: String?,
        spannableStringBuilder: SpannableStringBuilder?,
        alignment: Int,
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_custom01_text, null)
        val deviceHelper = DeviceHelper
        if (deviceHelper.isQuinaryCheckPassed()) {
            view.id = View.generateViewId()
        }

        if (view is TextView) {
            // A ScrollingMovementMethod lets the text view scroll its own text when its content is
            // taller than the view.
            view.movementMethod = ScrollingMovementMethod()
            if (text != null) {
                view.text = text
            } else if (spannableStringBuilder != null) {
                view.text = spannableStringBuilder
            }
            // alignment is applied only when the device check passes. Otherwise the layout's own
            // alignment stays.
            if (deviceHelper.isQuinaryCheckPassed()) {
                view.textAlignment = alignment
            }
        }
        scrollContent.addView(view)
        val layoutParamsScroll = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParamsScroll.startToStart = scrollContent.id
        layoutParamsScroll.endToEnd = scrollContent.id
        if (lastViewId != null) {
            layoutParamsScroll.topToBottom = lastViewId!!
        } else {
            layoutParamsScroll.topToTop = scrollContent.id
        }
        view.layoutParams = layoutParamsScroll
        lastViewId = view.id
    }

    /**
     * Content is added in list order, which is also the top-to-bottom order, because every add
     * method chains under lastViewId. Calling this twice appends a second set below the first.
     */
    fun addSections(
        messageView: List<CustomiseType>,
        customiseHeight: Int,
    ) {
        messageView.forEachIndexed { index, types ->
            when (types.type) {
                EnumLibraryAlertDialogCustomiseType.Heading -> {
                    // A heading entry with a null heading adds nothing. Only the entry at index 0
                    // gets the extra top margin.
                    types.heading?.let { heading ->
                        addHeading(heading, index == 0)
                    }
                }

                EnumLibraryAlertDialogCustomiseType.Text -> {
                    addText(types.text, types.textSpannable, types.alignment)
                }

                EnumLibraryAlertDialogCustomiseType.BulletPoints -> {
                    val bulletPoints = types.bulletPoints
                    // Null or empty bullet lists are skipped, and so are null or empty button
                    // lists.
                    if (!bulletPoints.isNullOrEmpty()) {
                        addBulletPoints(bulletPoints)
                    }
                }

                EnumLibraryAlertDialogCustomiseType.Buttons -> {
                    val buttons = types.buttons
                    if (!buttons.isNullOrEmpty()) {
                        addButtons(buttons)
                    }
                }

                EnumLibraryAlertDialogCustomiseType.Divider -> {
                    // A null edge or height becomes 0, so the divider spans the full width and the
                    // spacer has no height.
                    addDivider(types.leadingTrailingEdge ?: 0)
                }

                EnumLibraryAlertDialogCustomiseType.Space -> {
                    addSpace(types.spaceHeight ?: 0)
                }
            }
        }
        // Runs after every section has been added, so the measured content height includes all of
        // them.
        updateScrollHeight(customiseHeight)
    }
}
