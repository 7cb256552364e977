/*
 * Configures a BasePopupList for multi-line rows on a custom background, and replaces window
 * creation so the popup is sized to its measured content. The constructor keeps its own copies of
 * context, items and anchor for createWindow to read. createWindow builds a ListPopupWindow over a
 * ListItemAdapter and applies the anchor, modality, input mode and background. It then measures
 * the content width once, gives that width to the window, the base class and the adapter, and
 * registers the window through setPopupWindow last.
 */
package za.co.brivevo.librarydialogs.listpopups

import android.content.Context
import android.view.View
import android.widget.ListPopupWindow
import app.listpopup.BasePopupList
import app.listpopup.ListItemAdapter
import androidx.core.content.ContextCompat
import za.co.elrebex.triplogbookandroid.R

@Suppress("UNCHECKED_CAST", "FunctionName")
class LibraryDialogsListPopupMultiLine : BasePopupList {

    constructor(context: Context, items: ArrayList<*>, theAnchorView: View) : super(
        context,
        items,
        theAnchorView) {
        this.context2 = context
        this.items2 = items
        this.anchorView2 = theAnchorView
    }

    private val context2: Context
    private val items2: ArrayList<*>
    private val anchorView2: View

    private val cellLayoutRes by lazy {
        R.layout.dialog_multi_line_list_item
    }

    override fun getItemLayoutRes(): Int {
        return cellLayoutRes
    }

    private var verticalOffset = 10
    fun setVerticalOffset(value: Int) {
        verticalOffset = value
    }

    private var horizontalOffset = 10
    fun setHorizontalOffset(value: Int) {
        horizontalOffset = value
    }

    override fun getHorizontalOffset(): Int {
        return horizontalOffset
    }

    override fun getVerticalOffset(): Int {
        return verticalOffset
    }

    private var backgroundRes = R.drawable.popup_background

    override fun getBackgroundResId(): Int {
        return backgroundRes
    }

    override fun createWindow() {
        val popupWindow = ListPopupWindow(context2)

        // Create the adapter.
        val adapter = ListItemAdapter(context2, items2)

        popupWindow.setAdapter(adapter)
        popupWindow.anchorView = anchorView2
        popupWindow.isModal = isModal()
        popupWindow.inputMethodMode = getInputMethodMode()

        // A resource id of 0 is skipped, so no drawable lookup is made and the window keeps its
        // default background.
        if (getBackgroundResId() != 0) {
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context2, getBackgroundResId()))
        }

        // The single measured value sets the window width, the base class width and the adapter's
        // maximum width, so all three stay equal.
        val measuredWidth = measureContentWidth(context2, adapter)
        popupWindow.width = measuredWidth
        setWidth(measuredWidth)
        adapter.setMaxWidth(measuredWidth)

        setPopupWindow(popupWindow)
    }
}
