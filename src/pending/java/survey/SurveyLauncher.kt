package survey

import androidx.activity.result.ActivityResultLauncher
import za.co.brivevo.librarysurvey.LibrarySurveyActivityBundle
import za.co.brivevo.librarysurvey.LibrarySurveyConstants
import za.co.brivevo.librarysurvey.LibrarySurveyTheme

/**
 * Starts a titled survey: the library's top-down screen, which shows the title in its toolbar.
 */
object SurveyLauncher {

    fun launch(
        launcher: ActivityResultLauncher<LibrarySurveyActivityBundle>,
        questions: ArrayList<*>,
        theme: LibrarySurveyTheme,
        surveyTitle: String?,
        surveyIncludeInformation: String?,
        surveyIncludeInformationWhenZeroAnswers: Boolean
    ) {
        launcher.launch(
            LibrarySurveyActivityBundle(
                LibrarySurveyConstants.LibrarySurveyFragmentToLoad.CustomFragmentTopDown,
                questions,
                theme,
                theme.surveyImage,
                surveyTitle,
                surveyIncludeInformation,
                surveyIncludeInformationWhenZeroAnswers
            )
        )
    }
}
