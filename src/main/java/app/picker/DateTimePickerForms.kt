package app.picker

import java.util.Locale
import za.co.brivevo.librarydialogs.LibraryDialogsConstants.EnumDatePickerStyle

/**
 * showDatePicker under the names the report calculator's vehicle page gives its arguments. The
 * dialog has no subtitle and follows the device's locale; the last flag stands where the other
 * form's cancelable flag does.
 */
fun DateTimePicker.showDatePicker(pickerStyle: EnumDatePickerStyle, locale: Locale?, minDate: Long?, maxDate: Long?, title: String?, listener: PickerListener, asBottomSheet: Boolean) =
    showDatePicker(pickerStyle, minDate, maxDate, title, null, listener, asBottomSheet)
