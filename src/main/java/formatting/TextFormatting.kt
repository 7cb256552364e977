package formatting

import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.R

/** The text styles the app's messages are written in. */
object TextFormatting {

    /** Body text: the regular font at 16 dp in the primary text colour. */
    fun defaultFormat(): ProjectUtils.SpannableTextAttributes =
        ProjectUtils.SpannableTextAttributes(R.font.font_title, 16, R.color.colorBusinessMileage)
}
