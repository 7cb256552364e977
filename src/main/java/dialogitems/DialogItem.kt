package dialogitems

/** A section of a customised dialog (text, heading, image ...), under the name the screens use. */
typealias DialogItem = app.dialog.customise.CustomiseType
