package app.dialog.customise

/**
 * A plain text section, aligned to the start like the sections built with Text(text, null, 5).
 */
fun Text(theText: String?): Text = Text(theText, null, 5)
