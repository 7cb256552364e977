package formatting

import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

/** The text styles the app's messages are written in. */
object TextFormatting {

    /** Body text: the regular font at 16 dp in the primary text colour. */
    fun defaultFormat(): ProjectUtils.SpannableTextAttributes =
        ProjectUtils.SpannableTextAttributes(2131230729, 16, 2131034235)
}
