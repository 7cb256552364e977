package video

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import app.navigation.VideoNavigation
import za.co.elrebex.triplogbookandroid.navigation.ResultModelFromActivityVideo
import za.co.elrebex.triplogbookandroid.views.ActivityVideoArgs

/**
 * Opens the video player on a video (and a chapter to jump to) and hands back what it reports:
 * the video, an error, or a YouTube id to open outside the app. Null when nothing came back.
 */
class VideoResultContract : ActivityResultContract<VideoNavigation, ResultModelFromActivityVideo?>() {

    override fun createIntent(context: Context, input: VideoNavigation): Intent =
        Intent().setClassName(context, "za.co.elrebex.triplogbookandroid.views.ActivityVideo")
            .putExtra("extraNavToVideo", ActivityVideoArgs(input.video, input.position).toBundle())

    override fun parseResult(resultCode: Int, intent: Intent?): ResultModelFromActivityVideo? =
        if (resultCode != Activity.RESULT_OK || intent == null) null
        else IntentCompat.getParcelableExtra(intent, "extraResultModelVideo", ResultModelFromActivityVideo::class.java)
}
