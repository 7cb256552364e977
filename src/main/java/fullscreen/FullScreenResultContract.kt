package fullscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import app.navigation.FullScreenNavigation
import za.co.elrebex.triplogbookandroid.navigation.ResultModelFromActivityFullScreen
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Opens the full screen activity on the fragment the navigation names and hands back what it
 * reports when it closes (reload the profile, finish the trip in progress). Null when nothing
 * came back.
 */
class FullScreenResultContract : ActivityResultContract<FullScreenNavigation, ResultModelFromActivityFullScreen?>() {

    override fun createIntent(context: Context, input: FullScreenNavigation): Intent =
        ProjectConstants.createFullScreenIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ResultModelFromActivityFullScreen? =
        if (resultCode != Activity.RESULT_OK || intent == null) null
        else IntentCompat.getParcelableExtra(intent, "extraResultModel", ResultModelFromActivityFullScreen::class.java)
}
