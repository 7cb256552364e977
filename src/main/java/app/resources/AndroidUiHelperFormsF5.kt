package app.resources

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/*
 * The settings openers for callers that hold their launcher without its input type: a launcher
 * registered to open a settings screen takes the screen's Intent.
 */

@Suppress("UNCHECKED_CAST")
private fun ActivityResultLauncher<*>?.forIntent() = this as ActivityResultLauncher<Intent>?

fun AndroidUiHelper.openBluetoothSettings(theContext: Activity?, theActivityResultLauncher: ActivityResultLauncher<*>?) =
    openBluetoothSettings(theContext, theActivityResultLauncher.forIntent())

fun AndroidUiHelper.openAppDetailsSettings(theContext: Activity?, theActivityResultLauncher: ActivityResultLauncher<*>?) =
    openAppDetailsSettings(theContext, theActivityResultLauncher.forIntent())
