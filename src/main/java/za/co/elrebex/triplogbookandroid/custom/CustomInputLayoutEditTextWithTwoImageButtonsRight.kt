package za.co.elrebex.triplogbookandroid.custom

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton

/**
 * A validated text input with two image buttons on its right: the first picks a value (from a
 * list), the second clears it.
 */
class CustomInputLayoutEditTextWithTwoImageButtonsRight @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CustomInputLayoutEditTextWithButtonRight(context, attrs, defStyleAttr) {

    val theSecondButton = ImageButton(context)

    override fun addTrailing() {
        super.addTrailing()
        theSecondButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        theSecondButton.setOnClickListener { setEditTextText(null) }
        addView(theSecondButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setInputEnabled(enabled: Boolean) {
        theEditTextValidated.isEnabled = enabled
    }

    fun setMaxLength(maxLength: Int?) {
        theEditTextValidated.filters = if (maxLength != null) arrayOf(InputFilter.LengthFilter(maxLength)) else arrayOf()
    }

    fun setFirstButtonVisibility(visibility: Int) {
        theButton.visibility = visibility
    }

    fun setSecondButtonVisibility(visibility: Int) {
        theSecondButton.visibility = visibility
    }

    fun setOnButtonClickListener(listener: View.OnClickListener?) {
        theButton.setOnClickListener(listener)
    }
}
