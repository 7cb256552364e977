package appdata

import android.content.Context
import app.data.DraraRexStrings

/** The app's shared display strings, under the name the background repository reads them by. */
object AppStrings {
    fun getUpperCaseTitle(context: Context): String = DraraRexStrings.getUpperCaseTitle(context)
}
