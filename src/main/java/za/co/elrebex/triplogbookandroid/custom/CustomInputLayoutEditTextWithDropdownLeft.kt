package za.co.elrebex.triplogbookandroid.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.drararex.binding.DynamicDropDownDelegate
import app.listpopup.ItemLabelProvider
import app.listpopup.ListItemAdapter

/**
 * A validated input whose value is picked from a list: the drop-down button sits on its left and
 * the text can't be typed. A click on the text or the button opens the list, or closes a list
 * that is showing.
 */
class CustomInputLayoutEditTextWithDropdownLeft @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CustomInputLayoutEditTextWithButtonRight(context, attrs, defStyleAttr) {

    private var dropDownDelegate: DynamicDropDownDelegate? = null

    init {
        theEditTextValidated.isFocusable = false
        theEditTextValidated.isCursorVisible = false
    }

    override fun addLeading() {
        theButton.setImageResource(android.R.drawable.arrow_down_float)
        addView(theButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun addTrailing() {}

    fun setDropDownOnClickListener(listener: View.OnClickListener?) {
        val onClick = listener?.let {
            View.OnClickListener { view -> if (dropDownDelegate?.isShowing() == true) dropDownDelegate?.dismiss() else it.onClick(view) }
        }
        theButton.setOnClickListener(onClick)
        theEditTextValidated.setOnClickListener(onClick)
    }

    /** A list shown by someone else: a second click closes it. */
    fun setDynamicDropDownDelegate(delegate: DynamicDropDownDelegate?) {
        dropDownDelegate = delegate
    }

    /** A click anywhere on the field is a click on its drop-down. */
    override fun setOnClickListener(listener: OnClickListener?) {
        setDropDownOnClickListener(listener)
    }

    /**
     * A click lists these items under the field, until the owner pauses; the chosen item's label
     * becomes the text and the delegate hears of it.
     */
    fun setItems(items: List<*>?, lifecycleOwner: LifecycleOwner) {
        setDropDownOnClickListener {
            val adapter = ListItemAdapter(context, ArrayList(items.orEmpty()))
            adapter.setMaxWidth(width)
            val popup = ListPopupWindow(context)
            popup.setAdapter(adapter)
            popup.anchorView = this
            popup.width = width
            popup.isModal = true
            val closeOnPause = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_PAUSE) popup.dismiss() }
            lifecycleOwner.lifecycle.addObserver(closeOnPause)
            popup.setOnDismissListener { lifecycleOwner.lifecycle.removeObserver(closeOnPause) }
            popup.setOnItemClickListener { _, _, position, _ ->
                val item = adapter.getItem(position) as ItemLabelProvider
                setEditTextText(item.label)
                dropDownDelegate?.onItemSelected(item)
                popup.dismiss()
            }
            popup.show()
        }
    }
}
