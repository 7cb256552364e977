package survey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import za.co.brivevo.librarysurvey.LibrarySurveyActivity
import za.co.brivevo.librarysurvey.LibrarySurveyActivityBundle
import za.co.brivevo.librarysurvey.LibrarySurveyResult

/**
 * Opens the survey activity on a survey and hands back the user's answers (or the information
 * line they tapped). Null when the activity sent nothing back.
 */
class SurveyActivityContract : ActivityResultContract<LibrarySurveyActivityBundle, LibrarySurveyResult?>() {

    override fun createIntent(context: Context, input: LibrarySurveyActivityBundle): Intent =
        Intent(context, LibrarySurveyActivity::class.java).putExtra(
            "extraLibrarySurveyActivityBundle",
            Bundle().apply { putParcelable("extraLibrarySurveyActivityData", input) }
        )

    override fun parseResult(resultCode: Int, intent: Intent?): LibrarySurveyResult? =
        intent?.let { IntentCompat.getParcelableExtra(it, "extraResultFromActivityLibrarySurveyActivity", LibrarySurveyResult::class.java) }
}

/** The survey contract under the name the list screens use */
typealias LibrarySurveyContract = SurveyActivityContract
