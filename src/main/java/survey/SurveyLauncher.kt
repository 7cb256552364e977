package survey

import androidx.activity.result.ActivityResultLauncher
import za.co.brivevo.librarysurvey.LibrarySurveyActivityBundle
import za.co.brivevo.librarysurvey.LibrarySurveyConstants.LibrarySurveyFragmentToLoad
import za.co.brivevo.librarysurvey.LibrarySurveyQuestion
import za.co.brivevo.librarysurvey.LibrarySurveyTheme

/**
 * Starts a survey: all its questions in one list under the title, with the information line
 * offered after the answers (or even without any, when asked).
 */
object SurveyLauncher {

    // The screens hand over a survey's question list as it is stored (a raw list)
    fun launch(launcher: ActivityResultLauncher<LibrarySurveyActivityBundle>, questions: ArrayList<*>, theme: LibrarySurveyTheme, title: String?, information: String?, includeInformationEvenWhenZeroAnswers: Boolean) {
        launcher.launch(LibrarySurveyActivityBundle(LibrarySurveyFragmentToLoad.CustomFragmentTopDown, ArrayList(questions.filterIsInstance<LibrarySurveyQuestion>()), theme, null, title, information, includeInformationEvenWhenZeroAnswers))
    }

    fun showSurvey(launcher: ActivityResultLauncher<LibrarySurveyActivityBundle>, questions: ArrayList<*>, theme: LibrarySurveyTheme, title: String?, information: String?, includeInformationEvenWhenZeroAnswers: Boolean) =
        launch(launcher, questions, theme, title, information, includeInformationEvenWhenZeroAnswers)
}

/** The launcher under the name the list screens use */
typealias LibrarySurveyLauncher = SurveyLauncher
