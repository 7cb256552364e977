package survey

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import za.co.brivevo.librarysurvey.LibrarySurveyActivity
import za.co.brivevo.librarysurvey.LibrarySurveyActivityBundle
import za.co.brivevo.librarysurvey.LibrarySurveyResult

/**
 * Opens the survey library's screen with its launch bundle under the keys it reads, and returns
 * the answers it finishes with (null when it was left without a result).
 */
class SurveyActivityContract : ActivityResultContract<LibrarySurveyActivityBundle, LibrarySurveyResult?>() {

    override fun createIntent(context: Context, input: LibrarySurveyActivityBundle): Intent =
        Intent(context, LibrarySurveyActivity::class.java).putExtra(
            "extraLibrarySurveyActivityBundle",
            Bundle().apply { putParcelable("extraLibrarySurveyActivityData", input) }
        )

    override fun parseResult(resultCode: Int, intent: Intent?): LibrarySurveyResult? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        return IntentCompat.getParcelableExtra(intent, "extraResultFromActivityLibrarySurveyActivity", LibrarySurveyResult::class.java)
    }
}
