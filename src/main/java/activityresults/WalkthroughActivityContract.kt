package activityresults

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import za.co.elrebex.triplogbookandroid.views.ActivityWalkthroughParent
import za.co.elrebex.triplogbookandroid.views.ActivityWalkthroughParentArgs

/**
 * Opens the walkthrough screen with its arguments under the key it reads; the result is whether
 * it finished with RESULT_OK.
 */
class WalkthroughActivityContract : ActivityResultContract<WalkthroughRequest, Boolean>() {

    override fun createIntent(context: Context, input: WalkthroughRequest): Intent =
        Intent(context, ActivityWalkthroughParent::class.java).putExtra(
            "extraNavToWalkthroughParent",
            ActivityWalkthroughParentArgs(input.type, input.walkthroughItemIdentifier).toBundle()
        )

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
