/*
 * Provides Android helpers for rendering views, loading drawables, checking Play services, the
 * soft keyboard and system settings screens. The bitmap path inflates a layout, then measures,
 * lays out and draws it onto a new bitmap; the drawable helpers return null instead of throwing.
 * The open...Settings methods share one pattern: build an Intent, launch it through the
 * ActivityResultLauncher when one is given, else start it from the Activity, and do nothing when
 * both are null. On an exception each moves to a fallback, and every fallback chain ends at
 * openGeneralSettings.
 */
package app.resources

import com.google.android.gms.common.GoogleApiAvailability
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.device.DeviceHelper
import androidx.activity.result.ActivityResultLauncher
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsPlayServicesStatus

object AndroidUiHelper {

    // This object under the static name Java callers read.
    @JvmField
    val instance: AndroidUiHelper = this

    /**
     * The view is inflated with no parent, so layout_ attributes on the layout's root are not
     * applied and the root takes the size it measures for itself.
     */
    fun inflateLayoutToBitmap(context: Context, layoutResId: Int): Bitmap {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        @SuppressLint("InflateParams")
        val theCustomView: View = inflater.inflate(layoutResId, null)

        return renderViewToBitmap(theCustomView)
    }

    fun renderViewToBitmap(theView: View): Bitmap {
        // MeasureSpec.UNSPECIFIED is passed as the whole spec, which means a size of 0 in
        // unspecified mode, so the view picks its own size. createBitmap below throws if that size
        // is 0 in either direction.
        theView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Layout must run after measure and before draw, so the view and its children have bounds
        // to draw into.
        theView.layout(0, 0, theView.measuredWidth, theView.measuredHeight)

        val theBitmap = Bitmap.createBitmap(
            theView.measuredWidth,
            theView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(theBitmap)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)

        if (theView.background != null) {
            theView.background.draw(canvas)
        }

        // draw paints the whole view tree into the bitmap through the canvas, at the size set by
        // layout.
        theView.draw(canvas)

        return theBitmap
    }

    fun createBitmapDrawable(context: Context, theBitmap: Bitmap): Drawable? {
        return try {
            // Uses the application's resources, so the drawable takes the app's display density.
            // Any exception gives null.
            BitmapDrawable(context.applicationContext.resources, theBitmap)
        } catch (_: Exception) {
            null
        }
    }

    fun loadDrawableFromUri(theUri: Uri, context: Context): Drawable? {
        return try {
            // openInputStream can return null, and then the Uri's text is tried as a file path.
            // use closes the stream after decoding, and any exception, such as a missing file or a
            // SecurityException, gives null.
            context.contentResolver.openInputStream(theUri).let {
                if (it != null) {
                    it.use { stream -> Drawable.createFromStream(stream, theUri.toString()) }
                } else {
                    Drawable.createFromPath(theUri.toString())
                }
            }
        } catch (_: Exception) {
            null
        }
    }

    fun getPlayServicesStatusMessage(context: Context): String? {
        var resultString: String? = null
        val googleAPI = GoogleApiAvailability.getInstance()
        // The result code is mapped below as follows: 0 gives null, meaning there is no message to
        // show; 1, 3 and 9 give Invalid; 2 and 18 give NeedsUpdate; any other code gives
        // NotSupported.
        val result = googleAPI.isGooglePlayServicesAvailable(context.applicationContext)

        // Play services availability result codes
        when (result) {
            0 -> {
                resultString = null
            }

            9 -> {
                resultString = EnumLibraryGeneralHelperLibsPlayServicesStatus.Invalid.message
            }

            18 -> {
                resultString = EnumLibraryGeneralHelperLibsPlayServicesStatus.NeedsUpdate.message
            }

            1 -> {
                resultString = EnumLibraryGeneralHelperLibsPlayServicesStatus.Invalid.message
            }

            3 -> {
                resultString = EnumLibraryGeneralHelperLibsPlayServicesStatus.Invalid.message
            }

            2 -> {
                resultString = EnumLibraryGeneralHelperLibsPlayServicesStatus.NeedsUpdate.message
            }

            else -> {
                resultString = EnumLibraryGeneralHelperLibsPlayServicesStatus.NotSupported.message
            }
        }

        return resultString
    }

    /**
     * Does nothing when activityContext is null or its service is not an InputMethodManager. The
     * view only supplies the window token.
     */
    fun hideKeyboard(
        view: View,
        activityContext: Activity?
    ) {
        (activityContext?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }

    fun openAppDetailsSettings(theContext: Activity?, theActivityResultLauncher: ActivityResultLauncher<Intent>?) {
        try {
            val theIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)

            // The package Uri is set only when an Activity is given, so with just a launcher the
            // intent carries no data.
            if (theContext != null) {
                theIntent.data = Uri.parse("package:" + theContext.packageName)
            }

            when {
                // The launcher wins over the Activity when both are given, so any result returns
                // through the launcher's callback.
                theActivityResultLauncher != null -> {
                    theActivityResultLauncher.launch(theIntent)
                }

                theContext != null -> {
                    theContext.startActivity(theIntent)
                }
            }
        } catch (_: Exception) {
            // Any failure, such as ActivityNotFoundException when nothing handles the action,
            // opens the general settings screen instead.
            openGeneralSettings(theContext, theActivityResultLauncher)
        }
    }

    fun openBackgroundDataSettings(
        theContext: Activity?,
        theActivityResultLauncher: ActivityResultLauncher<Intent>?
    ) {
        try {
            var theUri : Uri? = null

            if (theContext != null) {
                // fromParts builds the same 'package:<name>' form that Uri.parse builds in
                // openAppDetailsSettings.
                theUri = Uri.fromParts("package", theContext.packageName, null)
            }

            val theIntent = when {
                // DeviceHelper.isDataSaverSupported decides between the background-data screen,
                // which gets the package Uri, and the general settings screen, which gets no data.
                DeviceHelper.isDataSaverSupported() -> {
                    val theIntent = Intent(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS)

                    if (theUri != null) {
                        theIntent.data = theUri
                    }

                    theIntent
                }

                else -> {
                    Intent(Settings.ACTION_SETTINGS)
                }
            }

            when {
                theActivityResultLauncher != null -> {
                    theActivityResultLauncher.launch(theIntent)
                }

                theContext != null -> {
                    theContext.startActivity(theIntent)
                }

            }
        } catch (_: Exception) {
            openGeneralSettings(theContext, theActivityResultLauncher)
        }
    }

    fun openBluetoothSettings(
        theContext: Activity?,
        theActivityResultLauncher: ActivityResultLauncher<Intent>?
    ) {
        // No package data is set for this screen. On failure the general settings screen opens.
        val theIntent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)

        try {
            when {
                theActivityResultLauncher != null -> {
                    theActivityResultLauncher.launch(theIntent)
                }

                theContext != null -> {
                    theContext.startActivity(theIntent)
                }
            }
        } catch (_: Exception) {
            openGeneralSettings(theContext, theActivityResultLauncher)
        }
    }

    /**
     * Has no try block, so a failure here reaches the caller, including when it runs as another
     * method's fallback.
     */
    fun openGeneralSettings(theContext: Activity?, theActivityResultLauncher: ActivityResultLauncher<Intent>?) {
        when {
            theActivityResultLauncher != null -> {
                theActivityResultLauncher.launch(Intent(Settings.ACTION_SETTINGS))
            }

            theContext != null -> {
                theContext.startActivity(Intent(Settings.ACTION_SETTINGS))
            }

        }
    }

    fun openDataUsageSettings(theContext: Activity?, theActivityResultLauncher: ActivityResultLauncher<Intent>?) {
        val theIntent = Intent()

        when {
            // When DeviceHelper reports API 28 or higher, the public action is used. Otherwise the
            // intent names the Settings app's data-usage activity directly, with '\$' giving the
            // literal '$' of the nested class name.
            DeviceHelper.isApi28OrHigher() -> theIntent.action = Settings.ACTION_DATA_USAGE_SETTINGS
            else -> theIntent.setClassName(
                "com.android.settings",
                "com.android.settings.Settings\$DataUsageSummaryActivity"
            )
        }

        try {
            when {
                theActivityResultLauncher != null -> {
                    theActivityResultLauncher.launch(theIntent)
                }

                theContext != null -> {
                    theContext.startActivity(theIntent)
                }
            }
        } catch (_: Exception) {
            openGeneralSettings(theContext, theActivityResultLauncher)
        }
    }

    fun openBatterySaverSettings(
        theContext: Activity?,
        theActivityResultLauncher: ActivityResultLauncher<Intent>?
    ) {
        try {
            val theIntent = when {
                // The screens are checked in order. The battery-saver action is used when battery
                // optimization is supported; otherwise the Settings app's battery-saver activity
                // is named by component when power save is supported; otherwise the general
                // settings screen opens.
                DeviceHelper.isBatteryOptimizationSupported() -> {
                    Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
                }

                DeviceHelper.isPowerSaveSupported() -> {
                    Intent().apply {
                        component = ComponentName(
                            "com.android.settings",
                            "com.android.settings.Settings\$BatterySaverSettingsActivity"
                        )
                    }
                }

                else -> {
                    Intent(Settings.ACTION_SETTINGS)
                }
            }

            when {
                theActivityResultLauncher != null -> {
                    theActivityResultLauncher.launch(theIntent)
                }

                theContext != null -> {
                    theContext.startActivity(theIntent)
                }
            }
        } catch (_: Exception) {
            openGeneralSettings(theContext, theActivityResultLauncher)
        }
    }

    fun openLocationSettings(theContext: Activity?, theActivityResultLauncher: ActivityResultLauncher<Intent>?) {
        try {
            when {
                theActivityResultLauncher != null -> {
                    theActivityResultLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }

                theContext != null -> {
                    theContext.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }
        } catch (_: Exception) {
            openBatterySaverSettings(theContext, theActivityResultLauncher)
        }
    }

    fun openIgnoreBatteryOptimizationSettings(
        theContext: Activity?,
        theActivityResultLauncher: ActivityResultLauncher<Intent>?
    ) {
        try {
            // When battery optimization is unsupported, the app details screen is opened instead,
            // and that method has its own fallback to general settings.
            if (DeviceHelper.isBatteryOptimizationSupported()) {
                val theIntent = Intent()
                theIntent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS

                when {
                    theActivityResultLauncher != null -> {
                        theActivityResultLauncher.launch(theIntent)
                    }

                    theContext != null -> {
                        theContext.startActivity(theIntent)
                    }
                }
            } else {
                openAppDetailsSettings(theContext, theActivityResultLauncher)
            }
        } catch (_: Exception) {
            openGeneralSettings(theContext, theActivityResultLauncher)
        }
    }

    fun openWifiSettings(theContext: Activity?, theActivityResultLauncher: ActivityResultLauncher<Intent>?) {
        val theIntent = Intent(Settings.ACTION_WIFI_SETTINGS)

        try {
            when {
                theActivityResultLauncher != null -> {
                    theActivityResultLauncher.launch(theIntent)
                }

                theContext != null -> {
                    theContext.startActivity(theIntent)
                }
            }
        } catch (_: Exception) {
            // A failing Wi-Fi screen falls back to openWirelessSettings, which in turn falls back
            // to general settings.
            openWirelessSettings(theContext, theActivityResultLauncher)
        }
    }

    fun openWirelessSettings(theContext: Activity?, theActivityResultLauncher: ActivityResultLauncher<Intent>?) {
        // The wireless screen is chosen only when DeviceHelper.isBatteryOptimizationSupported
        // returns true; otherwise the general settings screen is chosen.
        val theIntent = when {
            DeviceHelper.isBatteryOptimizationSupported() -> Intent(Settings.ACTION_WIRELESS_SETTINGS)
            else -> Intent(Settings.ACTION_SETTINGS)
        }

        try {
            when {
                theActivityResultLauncher != null -> {
                    theActivityResultLauncher.launch(theIntent)
                }

                theContext != null -> {
                    theContext.startActivity(theIntent)
                }
            }
        } catch (_: Exception) {
            openGeneralSettings(theContext, theActivityResultLauncher)
        }
    }

    fun describeCaller(className: String, methodName: String): String {
        // Example: ('Foo', 'bar') gives 'Foo, bar.'.
        return "$className, $methodName."
    }

    fun moveChildViewToBack(moveChildView: View, toBackOf: ViewGroup) {
        // A view can have only one parent, so it is detached first. If its parent is not a
        // ViewGroup, it stays attached and addView throws.
        val theoldParent = moveChildView.parent as? ViewGroup

        theoldParent?.removeView(moveChildView)

        // Index 0 puts the view first in the child order, so it draws beneath its siblings under
        // the default drawing order.
        toBackOf.addView(moveChildView, 0)
    }

    fun focusAndShowKeyboard(view: View, showKeyboard: Boolean, theActivity: Activity?) {
        // Focus is requested even when showKeyboard is false. SHOW_IMPLICIT marks the keyboard
        // request as one the user did not make directly.
        view.requestFocus()

        if (showKeyboard) {
            val theInputManager =
                theActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            theInputManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun focusAndShowKeyboard(view: View, theActivity: Activity?) {
        // Same as the three-argument form with showKeyboard set to true.
        focusAndShowKeyboard(view, true, theActivity)
    }

    fun lockPortraitOrientation(activity : Activity) {
        // Sets a fixed portrait request on this activity's requestedOrientation.
        activity.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
