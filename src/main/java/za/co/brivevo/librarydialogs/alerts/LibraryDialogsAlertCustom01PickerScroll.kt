/*
 * Builds an alert dialog with a heading, an image, a scrollable message and a dropdown spinner of
 * picker items, and passes the chosen item to a caller's action when a bottom button is pressed.
 * The constructor touches dialogView, so the layout is inflated then, and every view field is
 * looked up lazily from that same view tree. populateItems fills the spinner and sets the first
 * selection, the spinner's selection callbacks keep selectedItem current, and the bound bottom
 * button dismisses the dialog and hands over that item. setMessage sets the text and then waits
 * for the next pre-draw to resize the message scroll area.
 */
package za.co.brivevo.librarydialogs.alerts

import app.adapter.ItemArrayAdapter
import za.co.brivevo.librarygeneralhelperforlibraries.pickers.LibraryGeneralHelperLibsPickerItem
import app.device.DeviceHelper
import android.app.AlertDialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import dialogs.AlertDialogBase
import za.co.elrebex.triplogbookandroid.R

/**
 * Implements OnItemSelectedListener so that populateItems can register this object as the
 * spinner's listener.
 */
class LibraryDialogsAlertCustom01PickerScroll : AlertDialogBase, AdapterView.OnItemSelectedListener {

    val context: Context
    /**
     * Read only inside setButtonAction, so set it before that call; true sends the action to the
     * critical bottom button instead of the plain one.
     */
    var topButtonPrimary = false
    private var adapter: ArrayAdapter<*>? = null
    /**
     * Starts null and stays null if populateItems finds nothing to select; it is passed to the
     * action as-is, so the action must handle null.
     */
    private var selectedItem: LibraryGeneralHelperLibsPickerItem? = null
    /**
     * Inflated with no parent; the first access is in the constructor, so inflation happens at
     * construction.
     */
    val dialogView: View by lazy {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.dialog_alert_custom01_picker_scroll, null)
    }
    private val dialogBuilder: AlertDialog.Builder
    private val entireView: ConstraintLayout by lazy {
        dialogView.findViewById<ConstraintLayout>(R.id.entireView)!!
    }
    val topImageView: ImageView by lazy {
        dialogView.findViewById<ImageView>(R.id.topImageView)!!
    }
    val headingTextView: TextView by lazy {
        dialogView.findViewById<TextView>(R.id.headingTextView)!!
    }
    private val messageTextView: TextView by lazy {
        dialogView.findViewById<TextView>(R.id.messageTextView)!!
    }
    private val messageTextScrollView: ScrollView by lazy {
        dialogView.findViewById<ScrollView>(R.id.messageTextScrollView)!!
    }
    val buttonTopLeft: Button by lazy {
        dialogView.findViewById<Button>(R.id.buttonTopLeft)!!
    }
    val buttonTopLeftCritical: Button by lazy {
        dialogView.findViewById<Button>(R.id.buttonTopLeftCritical)!!
    }
    val buttonTopRight: Button by lazy {
        dialogView.findViewById<Button>(R.id.buttonTopRight)!!
    }
    val buttonTopRightCritical: Button by lazy {
        dialogView.findViewById<Button>(R.id.buttonTopRightCritical)!!
    }
    val buttonBottomSingle: Button by lazy {
        dialogView.findViewById<Button>(R.id.buttonBottomSingle)!!
    }
    val buttonBottomSingleCritical: Button by lazy {
        dialogView.findViewById<Button>(R.id.buttonBottomSingleCritical)!!
    }
    private val spinner: Spinner by lazy {
        dialogView.findViewById<Spinner>(R.id.spinner)!!
    }
    /**
     * The adapter is given this same list, so spinner positions match its indexes; populateItems
     * appends to it, so a second call keeps the earlier items.
     */
    private var items = ArrayList<LibraryGeneralHelperLibsPickerItem>()
    /**
     * Read when the pre-draw callback runs, not when sizeMessageScroll is called, so it can still
     * be set after setMessage but before the dialog draws.
     */
    var messageScrollable: Boolean = false
    private val logTag = "ScrollingPickerScroll"

    constructor(context: Context) : super() {
        this.context = context
        dialogBuilder = AlertDialog.Builder(context).setView(dialogView)
    }

    override fun createBuilder(): AlertDialog.Builder {
        return dialogBuilder
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A position outside items gives null rather than throwing, so the action then receives
        // null.
        selectedItem = try {
            items[position]
        } catch (_: Exception) {
            null
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        selectedItem = null
    }

    private fun bindButtonAction(
        button: View,
        action: ((LibraryGeneralHelperLibsPickerItem?) -> Unit)?,
    ) {
        button.setOnClickListener { view ->
            onButtonClicked(action, view)
        }
    }

    private fun onButtonClicked(action: ((LibraryGeneralHelperLibsPickerItem?) -> Unit)?, view: View) {
        // Dismisses first, then runs the action with whatever item is selected at click time; if
        // the base dialog is null, nothing is dismissed but the action still runs.
        val dialog = dialog
        dialog?.dismiss()
        action?.invoke(selectedItem)
    }

    // Hide the top left buttons
    fun hideTopLeftButtons() {
        // The plain and critical variants are hidden together, and each is also disabled and made
        // unclickable rather than only made invisible.
        buttonTopLeft.visibility = View.GONE
        buttonTopLeft.isEnabled = false
        buttonTopLeft.isClickable = false
        buttonTopLeftCritical.visibility = View.GONE
        buttonTopLeftCritical.isEnabled = false
        buttonTopLeftCritical.isClickable = false
    }

    // Hide the top right buttons
    fun hideTopRightButtons() {
        buttonTopRight.visibility = View.GONE
        buttonTopRight.isEnabled = false
        buttonTopRight.isClickable = false
        buttonTopRightCritical.visibility = View.GONE
        buttonTopRightCritical.isEnabled = false
        buttonTopRightCritical.isClickable = false
    }

    fun hideTopImage() {
        topImageView.visibility = View.GONE
    }

    fun populateItems(
        items: ArrayList<LibraryGeneralHelperLibsPickerItem>,
        value: String?,
    ) {
        this.items.addAll(items)
        // Uses the application context for the adapter, while dialogView was inflated with the
        // context that was passed in.
        adapter = ItemArrayAdapter(
            context.applicationContext,
            R.layout.dialog_picker_item,
            R.id.pickerItemText,
            this.items,
        )
        spinner.adapter = adapter
        // selectedItem is also assigned directly below, so it holds a value before the spinner
        // reports any selection.
        spinner.onItemSelectedListener = this
        value?.also { v ->
            var selectedIndex = -1
            // Takes the first item whose value equals v; for values "a", "b", "b" and v "b",
            // selectedIndex becomes 1.
            for (entry in this.items.withIndex()) {
                if (entry.value.value == v) {
                    selectedIndex = entry.index
                    break
                }
            }
            // If no item matches, the spinner keeps its default position and selectedItem is left
            // unchanged.
            if (selectedIndex != -1 && spinner.adapter.count >= selectedIndex) {
                spinner.setSelection(selectedIndex)
                if (spinner.adapter.getItem(selectedIndex) is LibraryGeneralHelperLibsPickerItem) {
                    selectedItem = spinner.adapter.getItem(selectedIndex) as LibraryGeneralHelperLibsPickerItem
                }
            }
        } ?: run {
            // With no value given, the first item is preselected; an empty list leaves
            // selectedItem null.
            if (spinner.adapter.count > 0) {
                spinner.setSelection(0)
                if (spinner.adapter.getItem(0) is LibraryGeneralHelperLibsPickerItem) {
                    selectedItem = spinner.adapter.getItem(0) as LibraryGeneralHelperLibsPickerItem
                }
            }
        }
    }

    fun setMessageAlignment(alignment: Int) {
        messageTextView.textAlignment = alignment
    }

    /**
     * Sets the right text to the message label.
     * Either strMessage or messageBuilder should be sent, the other should be kept as null.
     * If both strMessage and messageBuilder are sent, only messageBuilder will be honoured.
     *
     * @param    strMessage    String to be shown in the alert.
     * @param    messageBuilder SpannableStringBuilder to be shown in the alert.
     * @param    pixels        Maximum height in pixels used to size the message scroll view.
     */
    fun setMessage(
        strMessage: String?,
        messageBuilder: SpannableStringBuilder?,
        pixels: Int,
    ) {
        // A non-null messageBuilder wins, and strMessage is then ignored.
        messageBuilder?.also {
            messageTextView.text = it
        } ?: run {
            messageTextView.text = strMessage
        }
        // Sizing comes after the text is set, so the measured heights reflect the new message.
        sizeMessageScroll(pixels)
    }

    fun sizeMessageScroll(maxHeightInPixels: Int) {
        // sizes the message scroll view to fit the available height of the dialog
        DeviceHelper.instance.addPreDrawCallback(dialogView) {
            val height: Int = DeviceHelper.instance.calculateScrollableViewHeight(
                context,
                maxHeightInPixels,
                entireView.height,
                messageTextScrollView.height,
                messageTextView.height,
                messageScrollable,
                logTag,
            )
            val layoutParams: ViewGroup.LayoutParams = messageTextScrollView.layoutParams
            layoutParams.height = height
            // Assigning layoutParams again makes the new height take effect.
            messageTextScrollView.layoutParams = layoutParams
        }
    }

    fun setButtonAction(action: ((LibraryGeneralHelperLibsPickerItem?) -> Unit)?) {
        // Exactly one bottom button ends up visible with the action; the other is hidden and bound
        // with a null action, so a click on it would only dismiss the dialog.
        if (topButtonPrimary) {
            bindButtonAction(buttonBottomSingleCritical, action).also {
                buttonBottomSingleCritical.visibility = View.VISIBLE
            }
            bindButtonAction(buttonBottomSingle, null).also {
                buttonBottomSingle.visibility = View.GONE
            }
        } else {
            bindButtonAction(buttonBottomSingleCritical, null).also {
                buttonBottomSingleCritical.visibility = View.GONE
            }
            bindButtonAction(buttonBottomSingle, action).also {
                buttonBottomSingle.visibility = View.VISIBLE
            }
        }
    }

}
