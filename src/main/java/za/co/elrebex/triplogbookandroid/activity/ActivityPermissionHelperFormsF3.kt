package za.co.elrebex.triplogbookandroid.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.resources.AndroidUiHelper

/** The app's system settings, through a launcher that takes a nullable intent (it takes any intent). */
@Suppress("UNCHECKED_CAST")
fun AndroidUiHelper.openAppDetailsSettings(activity: Activity?, launcher: ActivityResultLauncher<Intent?>?) =
    openAppDetailsSettings(activity, launcher as ActivityResultLauncher<Intent>?)
