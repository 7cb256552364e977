package za.co.elrebex.triplogbookandroid.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.drararex.binding.DynamicDropDownDelegate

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
}
