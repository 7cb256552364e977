package za.co.elrebex.triplogbookandroid.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated

/**
 * A validated text input with an image button on its right (a picker, a lookup): the text is
 * theEditTextValidated's, the button is theButton.
 */
open class CustomInputLayoutEditTextWithButtonRight @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val theInputLayout = TextInputLayout(context)
    // Made in the input layout's themed context, as an inflated child is, so its text sits below the hint
    @JvmField val theEditTextValidated = TextInputEditTextValidated(theInputLayout.context)
    val theButton = ImageButton(context)

    init {
        orientation = HORIZONTAL
        theInputLayout.addView(theEditTextValidated, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addLeading()
        addView(theInputLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addTrailing()
    }

    /** Views before the input. */
    protected open fun addLeading() {}

    /** Views after the input; by default the button. */
    protected open fun addTrailing() {
        theButton.setImageResource(android.R.drawable.ic_menu_more)
        addView(theButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setEditTextHint(hint: String?) {
        theInputLayout.hint = hint
    }

    fun setEditTextText(text: String?) {
        if (theEditTextValidated.text?.toString() != (text ?: "")) theEditTextValidated.setText(text)
    }

    fun getEditTextText(): String = theEditTextValidated.text?.toString() ?: ""

    /** The input, as callers written against a getter ask for it. */
    fun getTheEditTextValidated(): TextInputEditTextValidated = theEditTextValidated

    /** The whole field answers a tap (a date, a rate), so its text is no longer typed into. */
    fun setFieldOnClickListener(listener: View.OnClickListener?) {
        theEditTextValidated.isFocusable = false
        theEditTextValidated.setOnClickListener(listener)
        theButton.setOnClickListener(listener)
    }
}
