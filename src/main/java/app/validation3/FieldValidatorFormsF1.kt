package app.validation3

import android.widget.EditText

/** Checks one field against its rules and shows or clears its error (the add/edit screens' form). */
fun FieldValidator.validate(theField: EditText) = validateField(theField)
