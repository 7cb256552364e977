package surveybase

import za.co.elrebex.triplogbookandroid.R

/**
 * The text appearances of survey lines.
 */
object SurveyStyles {
    @JvmField
    val questionText: Int = R.style.TextAppearance_AppCompat_Medium
}
