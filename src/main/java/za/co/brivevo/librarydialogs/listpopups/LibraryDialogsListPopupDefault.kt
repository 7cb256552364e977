/*
 * Configures a BasePopupList to draw each item with the platform's one-line text row and to report
 * horizontal and vertical offsets. Both offsets start at 10, and the setters can change them at
 * any time. The overrides hand back whatever value is current when they are called.
 */
package za.co.brivevo.librarydialogs.listpopups

import android.content.Context
import android.view.View
import app.listpopup.BasePopupList

@Suppress("UNCHECKED_CAST", "FunctionName")
class LibraryDialogsListPopupDefault : BasePopupList {

    constructor(context: Context, items: ArrayList<*>, anchorView: View) : super(
        context,
        items,
        anchorView)

    private val cellLayoutRes by lazy {
        android.R.layout.simple_list_item_1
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


}
