package za.co.brivevo.libraryinputvalidation.ui

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputEditText

/**
 * A text input whose rules are checked by a field validator. hasError tells whether the last check
 * failed; shouldShowError decides whether a failure also shows its message on the field.
 */
class TextInputEditTextValidated @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    var shouldShowError: Boolean = true

    var hasError: Boolean = false

    /**
     * Forgets the last check: no error shown and none recorded.
     */
    fun clearValidation() {
        error = null
        hasError = false
    }

    /**
     * From now on an edit clears the error the last check left, until the field is checked again.
     */
    fun attachValidationListener() {
        doAfterTextChanged { if (hasError) clearValidation() }
    }
}
