/*
 * Builds a custom alert dialog from an inflated layout that holds an image, a heading, a message,
 * a spinner of picker items and three button slots. Each slot has a normal and a critical variant.
 * Callers fill the spinner with setItems, set the critical flags and then call the configure
 * methods, so each slot shows one variant wired to a callback. The spinner listener keeps
 * selectedItem current, and each button wired by a configure method dismisses the dialog and
 * passes that item on.
 */
package za.co.brivevo.librarydialogs.alerts

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import dialogs.AlertDialogBase
import za.co.elrebex.triplogbookandroid.R
import app.adapter.ItemArrayAdapter
import za.co.brivevo.librarygeneralhelperforlibraries.pickers.LibraryGeneralHelperLibsPickerItem as ListItem

class LibraryDialogsAlertCustom01Picker(val context: Context) : AlertDialogBase(), AdapterView.OnItemSelectedListener {

    /**
     * Inflation is lazy, but the builder below reads dialogView while the object is being built,
     * so the layout is in fact inflated at construction.
     */
    val dialogView: View by lazy { LayoutInflater.from(context).inflate(R.layout.dialog_alert_custom01_picker, null) }

    private val builder = AlertDialog.Builder(context).setView(dialogView)

    /**
     * Each lookup runs once on first access and uses !!, so a layout without one of these ids
     * throws at that point instead of yielding null.
     */
    val topImageView: ImageView by lazy { dialogView.findViewById<ImageView>(R.id.topImage)!! }
    val headingTextView: TextView by lazy { dialogView.findViewById<TextView>(R.id.heading)!! }
    val messageTextView: TextView by lazy { dialogView.findViewById<TextView>(R.id.message)!! }
    val buttonTopLeft: Button by lazy { dialogView.findViewById<Button>(R.id.buttonTopLeft)!! }
    val buttonTopLeftCritical: Button by lazy { dialogView.findViewById<Button>(R.id.buttonTopLeftCritical)!! }
    val buttonTopRight: Button by lazy { dialogView.findViewById<Button>(R.id.buttonTopRight)!! }
    val buttonTopRightCritical: Button by lazy { dialogView.findViewById<Button>(R.id.buttonTopRightCritical)!! }
    val buttonBottomSingle: Button by lazy { dialogView.findViewById<Button>(R.id.buttonBottomSingle)!! }
    val buttonBottomSingleCritical: Button by lazy { dialogView.findViewById<Button>(R.id.buttonBottomSingleCritical)!! }

    val spinner: Spinner by lazy { dialogView.findViewById<Spinner>(R.id.spinner)!! }
    private var adapter: ArrayAdapter<*>? = null
    /**
     * Backs the adapter. onItemSelected indexes it by spinner position, so its order must match
     * what the adapter shows.
     */
    private val items = ArrayList<ListItem>()

    /**
     * These flags are read only inside the configure methods, so they must be set before calling
     * them. A change made later takes effect only when the matching configure method runs again.
     */
    var bottomCritical: Boolean = false
    var topLeftCritical: Boolean = false
    var topRightCritical: Boolean = false
    private var selectedItem: ListItem? = null

    fun hideTopImage() {
        topImageView.visibility = View.GONE
    }

    /**
     * Both variants are hidden and disabled, so neither one can take a click while the slot is
     * unused.
     */
    fun hideBottomButtons() {
        buttonBottomSingle.visibility = View.GONE
        buttonBottomSingle.isEnabled = false
        buttonBottomSingle.isClickable = false
        buttonBottomSingleCritical.visibility = View.GONE
        buttonBottomSingleCritical.isEnabled = false
        buttonBottomSingleCritical.isClickable = false
    }

    fun hideTopLeftButtons() {
        buttonTopLeft.visibility = View.GONE
        buttonTopLeft.isEnabled = false
        buttonTopLeft.isClickable = false
        buttonTopLeftCritical.visibility = View.GONE
        buttonTopLeftCritical.isEnabled = false
        buttonTopLeftCritical.isClickable = false
    }

    fun hideTopRightButtons() {
        buttonTopRight.visibility = View.GONE
        buttonTopRight.isEnabled = false
        buttonTopRight.isClickable = false
        buttonTopRightCritical.visibility = View.GONE
        buttonTopRightCritical.isEnabled = false
        buttonTopRightCritical.isClickable = false
    }

    fun setMessageAlignment(alignment: Int) {
        messageTextView.textAlignment = alignment
    }

    /**
     * Items are appended, not replaced, so a second call adds to the list. With values a, b, c and
     * itemValueSelected b, index is 1, so position 1 is selected and stored. An unknown value
     * gives -1, and nothing is selected here. A null value picks the first item when the list is
     * not empty.
     */
    fun setItems(items: ArrayList<ListItem>, itemValueSelected: String?) {
        this.items.addAll(items)
        // The adapter is built over this.items itself, so it shows exactly the list that
        // onItemSelected indexes.
        adapter = ItemArrayAdapter(context.applicationContext, R.layout.dialog_picker_spinner_item, R.id.itemText, this.items)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = this

        if (itemValueSelected != null) {
            var index = this.items.indexOfFirst { it.value == itemValueSelected }
            if (index != -1 && spinner.adapter.count >= index) {
                spinner.setSelection(index)

                // Selected item
                if (spinner.adapter.getItem(index) is ListItem) {
                    // selectedItem is stored directly here, so it does not wait for the listener
                    // to report the selection.
                    selectedItem = spinner.adapter.getItem(index) as ListItem
                }
            }
        } else if (spinner.adapter.count > 0) {
            spinner.setSelection(0)

            // Selected item
            if (spinner.adapter.getItem(0) is ListItem) {
                selectedItem = spinner.adapter.getItem(0) as ListItem
            }
        }
    }

    /**
     * When bottomCritical is true, the critical button gets l and becomes visible, while the
     * normal one loses its action and is hidden. When false, the roles swap. A null l still leaves
     * a visible button that only dismisses.
     */
    fun configureBottomButtons(l: ((ListItem?) -> Unit)?) {
        if (bottomCritical) {
            buttonBottomSingleCritical.setButtonAction(l)
            buttonBottomSingleCritical.visibility = View.VISIBLE

            buttonBottomSingle.setButtonAction(null)
            buttonBottomSingle.visibility = View.GONE
        } else {
            buttonBottomSingleCritical.setButtonAction(null)
            buttonBottomSingleCritical.visibility = View.GONE

            buttonBottomSingle.setButtonAction(l)
            buttonBottomSingle.visibility = View.VISIBLE
        }
    }

    fun configureTopLeftButtons(l: ((ListItem?) -> Unit)?) {
        if (topLeftCritical) {
            buttonTopLeftCritical.setButtonAction(l)
            buttonTopLeftCritical.visibility = View.VISIBLE

            buttonTopLeft.setButtonAction(null)
            buttonTopLeft.visibility = View.GONE
        } else {
            buttonTopLeftCritical.setButtonAction(null)
            buttonTopLeftCritical.visibility = View.GONE

            buttonTopLeft.setButtonAction(l)
            buttonTopLeft.visibility = View.VISIBLE
        }
    }

    fun configureTopRightButtons(l: ((ListItem?) -> Unit)?) {
        if (topRightCritical) {
            buttonTopRightCritical.setButtonAction(l)
            buttonTopRightCritical.visibility = View.VISIBLE

            buttonTopRight.setButtonAction(null)
            buttonTopRight.visibility = View.GONE
        } else {
            buttonTopRightCritical.setButtonAction(null)
            buttonTopRightCritical.visibility = View.GONE

            buttonTopRight.setButtonAction(l)
            buttonTopRight.visibility = View.VISIBLE
        }
    }

    // Dismisses the dialog and passes the currently selected item to the callback
    fun View.setButtonAction(l: ((ListItem?) -> Unit)?) = this.setOnClickListener {
        // Dismissal comes first, and the callback then gets whatever item is selected at click
        // time. With no dialog, only the callback runs.
        dialog?.dismiss()
        l?.invoke(selectedItem)
    }

    /**
     * Gives the base class the builder that already holds dialogView. The same instance is
     * returned on each call.
     */
    override fun createBuilder(): AlertDialog.Builder = builder

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A position outside items gives null instead of throwing.
        selectedItem = try {
            items[position]
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Clears the selection, so a button clicked afterwards passes null to its callback.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        selectedItem = null
    }
}
