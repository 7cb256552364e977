/*
 * Gathers stateless helpers for an Android app into one singleton object. They cover view
 * measuring and layout callbacks, date and time conversion and formatting, device and setting
 * queries, Play Store intents, unit conversions, Base64 and XOR text encoding, and string checks.
 * Most methods stand alone and read only the framework, the system clock and their arguments. The
 * shared paths are chained calls: the date layouts funnel into formatCalendar or
 * formatMillisCalendar, the time-ago text into relativeTimeDescription, and the power-save checks
 * into the two manufacturer tables near the end. No field is changed by any method, so calls need
 * no order.
 */
package app.device

import app.model.DateTimeFields
import app.view.ViewSize
import app.util.ByteArrayXorKt
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDeviceSettingBatteryOptimizationModeStatus
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDeviceSettingDataSaverStatus
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsPlayServicesStatus

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Debug
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.net.toUri

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import java.text.CharacterIterator
import java.text.ParseException
import java.text.SimpleDateFormat
import java.text.StringCharacterIterator
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import java.util.UUID

import kotlin.math.abs
import kotlin.math.floor
import za.co.elrebex.triplogbookandroid.R

object DeviceHelper {

    // The one accessor callers use, in Kotlin and in Java (a static field)
    @JvmField
    val instance: DeviceHelper = this

    fun addGlobalLayoutCallback(view: View, onGlobalLayout: (() -> Unit)?) {
        // Builds a new GlobalLayoutListener from the view and callback and adds it to the view's
        // current ViewTreeObserver. Each call adds another listener, so calling this twice for one
        // view registers two. A null callback is passed through as is.
        view.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(view, onGlobalLayout))
    }

    fun addPreDrawCallback(view: View, onPreDraw: (() -> Unit)?) {
        // Adds a new PreDrawListener to the view's current ViewTreeObserver. The boolean an
        // OnPreDrawListener returns decides whether the pending frame is drawn, so that choice
        // rests with PreDrawListener, not with this method.
        view.viewTreeObserver.addOnPreDrawListener(PreDrawListener(view, onPreDraw))
        val drawListener = ViewTreeObserver.OnDrawListener { }
    }

    fun runDelayed(delayMs: Long, block: (() -> Unit)?) {
        // Always posts to the main looper, whichever thread calls this, so block runs on the main
        // thread after about delayMs milliseconds. A null block still posts a task that does
        // nothing. A new Handler is made per call and nothing is returned, so the post cannot be
        // cancelled from here.
        Handler(Looper.getMainLooper()).postDelayed({ block?.invoke() }, delayMs)
    }

    fun loadTintedDrawable(
        context: Context,
        drawableRes: Int,
        tintRes: Int
    ): Drawable {
        // ContextCompat.getDrawable is nullable; if it gives null, the !! below throws
        // NullPointerException instead of returning an empty drawable.
        val drawable = ContextCompat.getDrawable(context, drawableRes)
        // mutate() gives the wrapped drawable its own state, so the tint set next does not spread
        // to other drawables loaded from the same resource.
        val wrapped = DrawableCompat.wrap(drawable!!).mutate()
        // tintRes is a colour resource id, resolved through the context, not a colour value;
        // passing a raw ARGB int here would be looked up as a resource id.
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, tintRes))
        return wrapped
    }

    fun measureTextSize(
        context: Context,
        theText: String,
        typeface: Typeface,
        textSizeSp: Float,
        targetWidth: Int,
        maxHeight: Int
    ): ViewSize {
        // Measures a throwaway TextView that is never attached to a window. AT_MOST lets the text
        // take less than targetWidth and maxHeight but not more, so long text wraps at
        // targetWidth, and short text reports its own narrower width.
        val tv = TextView(context)
        tv.text = theText
        tv.typeface = typeface
        // The size is in sp, so the measured result grows with the user's font-size setting as
        // well as with screen density.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)

        tv.measure(
            View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        )
        // Setting the height does not change the numbers returned, which were already read from
        // the measure pass above.
        tv.height = tv.measuredHeight
        return ViewSize(tv.measuredWidth, tv.measuredHeight)
    }

    fun measureSpannedTextSize(
        context: Context,
        theText: SpannableStringBuilder,
        typeface: Typeface,
        textSizeSp: Float,
        targetWidth: Int,
        maxHeight: Int
    ): ViewSize {
        // Same measuring as measureTextSize, but for styled text. Typeface and size are set before
        // the text, and spans carrying their own size or typeface override them for their ranges.
        val tv = TextView(context)
        tv.typeface = typeface
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
        tv.text = theText

        tv.measure(
            View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        )
        tv.height = tv.measuredHeight
        return ViewSize(tv.measuredWidth, tv.measuredHeight)
    }

    fun localDateFromMillis(epochMillis: Long): Date {
        // Shifts the instant by the zone's offset as it stands now, so the Date returned is not
        // the same instant as epochMillis. For example, at UTC+2 with no daylight saving, 0
        // becomes 7 200 000, a Date whose UTC fields read 02:00. The offset is for the current
        // moment, not for epochMillis, so a daylight-saving change between the two alters the
        // shift.
        val offset = timezoneOffsetMillis()
        val localMillis = epochMillis + offset
        val cal = Calendar.getInstance(TimeZone.getDefault())
        cal.timeInMillis = localMillis
        return cal.time
    }

    fun utcDateFromMillis(epochMillis: Long): Date {
        // A Date holds only an instant, so the UTC zone on the calendar does not affect the
        // result, which equals Date(epochMillis).
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        cal.timeInMillis = epochMillis
        return cal.time
    }

    fun currentLocalMillis(): Long {
        // Epoch milliseconds do not depend on a zone, so this, utcNowMillis and currentUtcMillis
        // all return the same clock reading; the zone set here changes nothing in the value.
        val cal = Calendar.getInstance(Locale.ENGLISH).apply {
            timeZone = TimeZone.getDefault()
        }
        return cal.timeInMillis
    }

    fun utcNowMillis(): Long {
        val cal = Calendar.getInstance(Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return cal.timeInMillis
    }

    fun currentUtcMillis(): Long {
        val cal = Calendar.getInstance(Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return cal.timeInMillis
    }

    fun normalizeToMinute(epochMillis: Long): Long {
        // Drops seconds and milliseconds by formatting to minute precision and parsing the text
        // back. The formatters have no zone set, so both use the default zone, and the round trip
        // keeps the same minute: 12:34:56.789 becomes 12:34:00.000. The utcCal zone does not
        // matter, because only its instant is formatted.
        val utcCal = Calendar.getInstance(Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
            timeInMillis = epochMillis
        }
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
        val minuteRounded = formatter.format(utcCal.time)
        // The ?: nowUtcDate() fallback supplies the current instant, not truncated, if the parse
        // result is null.
        val newTime = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
            .parse(minuteRounded) ?: nowUtcDate()
        // apply changes utcCal itself, so cal and utcCal are the same object.
        val cal = utcCal.apply { time = newTime }
        return cal.timeInMillis
    }

    fun localDateMillis(year: Int, month: Int, day: Int): Long {
        val cal = Calendar.getInstance(Locale.ENGLISH)
        cal.timeZone = TimeZone.getDefault()
        // The three-argument set leaves hour, minute, second and millisecond as they were at
        // getInstance, so the result is that date at the current time of day. month is 0-based as
        // in Calendar, and the calendar is lenient: month 12 of one year becomes January of the
        // next.
        cal.set(year, month, day)
        return cal.timeInMillis
    }

    fun startOfDayMillis(year: Int, month: Int, day: Int): Long {
        val cal = Calendar.getInstance(Locale.ENGLISH)
        cal.timeZone = TimeZone.getDefault()
        // The six-argument set does not touch MILLISECOND, so it is cleared separately below;
        // without that, the result would carry the current millisecond. Leniency means day 0 gives
        // midnight on the last day of the previous month.
        cal.set(year, month, day, 0, 0, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    fun endOfDayMillis(year: Int, month: Int, day: Int): Long {
        val cal = Calendar.getInstance(Locale.ENGLISH)
        cal.timeZone = TimeZone.getDefault()
        // Goes to midnight of the following day and steps back one millisecond, giving
        // 23:59:59.999. The day + 1 past a month's end rolls over: day 31 of month 0 becomes the
        // first day of month 1 before the step back.
        cal.set(year, month, day + 1, 0, 0, 0)
        cal.set(Calendar.MILLISECOND, 0)
        cal.add(Calendar.MILLISECOND, -1)
        return cal.timeInMillis
    }

    fun endOfDayMillisFromString(theDateStringDayLongMonthLongYearNoTime: String): Long {
        // Starts from the local midnight parseDayMonthYear returns for text such as "05 March
        // 2024". Adding DAY_OF_MONTH keeps the wall-clock time across a clock change, and stepping
        // back 2 ms ends at 23:59:59.998, not .999 as in endOfDayMillis.
        val millis = parseDayMonthYear(theDateStringDayLongMonthLongYearNoTime)
        val cal = Calendar.getInstance(TimeZone.getDefault())
        cal.timeInMillis = millis
        cal.add(Calendar.DAY_OF_MONTH, 1)
        cal.add(Calendar.MILLISECOND, -2)
        return cal.timeInMillis
    }

    fun isSameDay(date1: Date, date2: Date): Boolean {
        val calA = Calendar.getInstance().apply { time = date1 }
        val calB = Calendar.getInstance().apply { time = date2 }
        // Compares the year, month and day fields in the default zone, so two instants on the same
        // UTC date can count as different days here, and the other way round.
        return calA[Calendar.YEAR] == calB[Calendar.YEAR] &&
                calA[Calendar.MONTH] == calB[Calendar.MONTH] &&
                calA[Calendar.DAY_OF_MONTH] == calB[Calendar.DAY_OF_MONTH]
    }

    /**
     * Takes Calendar's 0-based month; any value outside 0..11 gives "Unknown".
     */
    fun monthName(month: Int): String = when (month) {
        0 -> "January"; 1 -> "February"; 2 -> "March"; 3 -> "April";
        4 -> "May"; 5 -> "June"; 6 -> "July"; 7 -> "August";
        8 -> "September"; 9 -> "October"; 10 -> "November"; 11 -> "December"
        else -> "Unknown"
    }

    fun screenSize(context: Context): Size? {
        // Returns null only when the window service is not a WindowManager.
        val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        return wm?.let { windowManager ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and up, the size is the current window's bounds less the navigation
                // bar and display cutout insets. getInsetsIgnoringVisibility counts bars even
                // while hidden. For example, bounds of 1080x2400 with a 100 px top cutout and a
                // 130 px bottom bar give 1080x2170.
                val metrics = windowManager.currentWindowMetrics
                val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
                )
                val insetsWidth = insets.right + insets.left
                val insetsHeight = insets.top + insets.bottom
                Size(
                    metrics.bounds.width() - insetsWidth,
                    metrics.bounds.height() - insetsHeight
                )
            } else {
                // Before API 30, the default display's metrics are used and no insets are taken
                // off.
                val metrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(metrics)
                Size(metrics.widthPixels, metrics.heightPixels)
            }
        }
    }

    // Works out the height a scrollable view should get so that all content fits on the screen
    fun calculateScrollableViewHeight(
        context: Context,
        marginDp: Int,
        allContentHeight: Int,
        scrollableViewHeight: Int,
        scrollableContentHeight: Int,
        isLoggingEnabled: Boolean,
        logTag: String
    ): Int {
        // the margin applies to the top and the bottom
        val margins = dpToPx(marginDp * 2)
        // Unlike screenSize, this takes no insets off on API 30 and up, so the two methods can
        // give different heights on one device.
        val screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics.bounds.height()
        } else {
            context.resources.displayMetrics.heightPixels
        }
        // margins is in px from dpToPx, which uses system density: marginDp 16 at density 2.0
        // gives 64 px for top and bottom together. A screen of 2000 px then leaves 1936 px.
        val availableHeight = screenHeight - margins
        if (isLoggingEnabled) {
            Log.i(
                logTag,
                "Screen Height: $screenHeight px. Margins: $margins px. Available Screen Space: $availableHeight px. Height of all content: $allContentHeight px (entire view with fixed scroll view height set in designer)"
            )
        }
        // Three outcomes by comparing allContentHeight with availableHeight. For example, with
        // 1900 px available and 1500 px of content, there are 400 px to grow into; a 600 px
        // scrollable view holding 900 px of content differs by 300 and grows by min(400, 300) =
        // 300, to 900.
        if (allContentHeight < availableHeight) {
            if (isLoggingEnabled) {
                Log.i(
                    logTag,
                    "Height of ALL content ($allContentHeight) is LESS than the available screen height ($availableHeight). Scrollable view ($scrollableViewHeight) can grow."
                )
            }
            val growSpace = availableHeight - allContentHeight
            if (isLoggingEnabled) {
                Log.i(
                    logTag,
                    "Available space to grow into is Available screen height ($availableHeight) less height of all content ($allContentHeight): $growSpace px"
                )
            }
            if (scrollableContentHeight > scrollableViewHeight) {
                if (isLoggingEnabled) {
                    Log.i(
                        logTag,
                        "Content inside the scrollable view ($scrollableContentHeight) is BIGGER than the current scrollable view frame ($scrollableViewHeight)."
                    )
                }
                val diff = scrollableContentHeight - scrollableViewHeight
                if (isLoggingEnabled) {
                    Log.i(
                        logTag,
                        "The difference between the content height ($scrollableContentHeight) and the height of the scrollable view ($scrollableViewHeight) is: $diff (DIFF)"
                    )
                }
                // Taking the minimum keeps the view from growing past what its content needs or
                // past what the screen has left.
                val growBy = Integer.min(growSpace, diff)
                val newHeight = scrollableViewHeight + growBy
                if (isLoggingEnabled) {
                    Log.i(
                        logTag,
                        "Taking the minimum of the grow space ($growSpace) and DIFF ($diff): $growBy (GROW BY)"
                    )
                }
                if (isLoggingEnabled) {
                    Log.i(
                        logTag,
                        "Scrollable view height is height of scrollable view ($scrollableViewHeight) plus GROW BY ($growBy): $newHeight"
                    )
                }
                return newHeight
            }
            if (isLoggingEnabled) {
                Log.i(
                    logTag,
                    "Content inside the scrollable view ($scrollableContentHeight) is smaller than the current scrollable view frame ($scrollableViewHeight). Shrinking the scrollable view height to match content plus a margin of 5px."
                )
            }
            // When the content is no bigger than its frame, the view shrinks to the content plus 5
            // px even though there is room to grow.
            val newHeight = scrollableContentHeight + 5
            if (isLoggingEnabled) {
                Log.i(logTag, "Scrollable view height is: $newHeight.")
            }
            return newHeight
        }
        if (allContentHeight > availableHeight) {
            if (isLoggingEnabled) {
                Log.i(
                    logTag,
                    "Height of ALL content ($allContentHeight) is MORE than the available screen height ($availableHeight). Scrollable view ($scrollableViewHeight) can shrink."
                )
            }
            // Shrinks the scrollable view by exactly the overflow: 2100 px of content with 1900 px
            // available gives an overflow of 200, so a 600 px view becomes 400. If the overflow
            // exceeds the view height, the zero or negative result is returned as is.
            val overflow = allContentHeight - availableHeight
            val newHeight = scrollableViewHeight - overflow
            if (isLoggingEnabled) {
                Log.i(
                    logTag,
                    "All content height ($allContentHeight) less available screen height ($availableHeight) is: $overflow. New scrollable view height should be: $newHeight"
                )
            }
            return newHeight
        }
        if (isLoggingEnabled) {
            Log.i(logTag, "Height of ALL content is not MORE or LESS than available screen height.")
        }
        // Reached only when allContentHeight equals availableHeight exactly. Then the view only
        // shrinks to content plus 5 px when its content is smaller; otherwise it keeps its height.
        if (scrollableContentHeight < scrollableViewHeight) {
            if (isLoggingEnabled) {
                Log.i(
                    logTag,
                    "Content inside the scroll view ($scrollableContentHeight) is smaller than the scrollable view height ($scrollableViewHeight). Shrinking the scrollable view height to match content plus a margin of 5px."
                )
            }
            val newHeight = scrollableContentHeight + 5
            if (isLoggingEnabled) {
                Log.i(logTag, "Scrollable view height is: $newHeight.")
            }
            return newHeight
        }
        if (isLoggingEnabled) {
            Log.i(
                logTag,
                "Content inside the scroll view ($scrollableContentHeight) is equal to or greater than scrollable view height ($scrollableViewHeight). Scroll view stays as is."
            )
        }
        return scrollableViewHeight
    }

    /**
     * Each API check compares the running device's SDK_INT with one Build.VERSION_CODES level, so
     * its result stays the same for the life of the process.
     */
    fun isApi26OrHigher(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    fun isApi28OrHigher(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    fun isApi30OrHigher(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    fun isApi31OrHigher(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    fun isApi33OrHigher(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    // The staged API-level checks of the image and dialog code: API 8, 9, 11, 12 and 19.
    fun isPrimaryCheckPassed(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO

    fun isSecondaryCheckPassed(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD

    fun isTertiaryCheckPassed(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB

    fun isQuaternaryCheckPassed(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1

    fun isQuinaryCheckPassed(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

    fun isDebuggableApp(context: Context): Boolean {
        // Reads the debuggable flag from the installed application's info, which debug builds set.
        // It says nothing about whether a debugger is attached.
        return (context.applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    fun isDebuggerConnected(): Boolean = Debug.isDebuggerConnected()

    fun isWaitingForDebugger(): Boolean = Debug.waitingForDebugger()

    fun isDebuggableAndAttached(context: Context): Boolean {
        // True only when the app is debuggable and a debugger is attached or the process waits for
        // one; a non-debuggable build always gives false.
        return isDebuggableApp(context) && (isDebuggerConnected() || isWaitingForDebugger())
    }

    fun playServicesStatus(context: Context): EnumLibraryGeneralHelperLibsPlayServicesStatus {
        // Asks Google Play services about the application context, so the answer is the same
        // whichever activity calls.
        val availability = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context.applicationContext)
        // SERVICE_MISSING, SERVICE_INVALID and SERVICE_DISABLED map to Invalid.
        // SERVICE_VERSION_UPDATE_REQUIRED and SERVICE_UPDATING map to NeedsUpdate. Any other code
        // maps to NotSupported.
        return when (availability) {
            ConnectionResult.SUCCESS -> EnumLibraryGeneralHelperLibsPlayServicesStatus.InstalledAndUpdated
            ConnectionResult.SERVICE_MISSING -> EnumLibraryGeneralHelperLibsPlayServicesStatus.Invalid
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> EnumLibraryGeneralHelperLibsPlayServicesStatus.NeedsUpdate
            ConnectionResult.SERVICE_INVALID -> EnumLibraryGeneralHelperLibsPlayServicesStatus.Invalid
            ConnectionResult.SERVICE_DISABLED -> EnumLibraryGeneralHelperLibsPlayServicesStatus.Invalid
            ConnectionResult.SERVICE_UPDATING -> EnumLibraryGeneralHelperLibsPlayServicesStatus.NeedsUpdate
            else -> EnumLibraryGeneralHelperLibsPlayServicesStatus.NotSupported
        }
    }

    fun openPlayStoreListing(playServicesStartActivityForResultLauncher: ActivityResultLauncher<Intent>) {
        val uri = "https://play.google.com/store/apps/details?id=com.google.android.gms".toUri()
        // First tries the Play services listing with the intent pinned to the Play Store package,
        // so the store app opens it and its result comes back through the launcher.
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage("com.android.vending")
            }
            playServicesStartActivityForResultLauncher.launch(intent)
        } catch (e: Exception) {
            // If the pinned launch throws, such as ActivityNotFoundException when the store app is
            // absent, the same address is launched unpinned so any browser can take it. An
            // exception from this second launch is not caught.
            val fallback = Intent(Intent.ACTION_VIEW, uri)
            playServicesStartActivityForResultLauncher.launch(fallback)
        }
    }

    fun openAppInMarket(activity: Activity, packageName: String) {
        try {
            // The market scheme is handled by store apps. When no activity takes it, the catch
            // opens the web listing for the same packageName, and an exception from that second
            // start propagates.
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri())
            )
        } catch (e: Exception) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$packageName".toUri()
                )
            )
        }
    }

    fun isPlayStoreInstalled(activity: Activity): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // getPackageInfo throws NameNotFoundException when the store package cannot be
                // found, and the catch turns that, or any other exception, into false.
                activity.application.packageManager.getPackageInfo(
                    "com.android.vending",
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                activity.application.packageManager.getPackageInfo("com.android.vending", 0)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    fun openPaymentMethods(activity: Activity) {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/account/paymentmethods".toUri()
            )
            // Pinned to the store package. When that app cannot take the intent, the exception is
            // printed and nothing opens, with no browser fallback as in openPlayStoreListing.
            intent.setPackage("com.android.vending")
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openSubscriptions(activity: Activity) {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/account/subscriptions".toUri()
            )
            // Same pinning and failure handling as openPaymentMethods: a failure is printed and no
            // screen opens.
            intent.setPackage("com.android.vending")
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fixed factors. The litre-to-gallon factors are rounded reciprocals of the gallon-to-litre
     * ones, so converting one way and back can be off by a couple of parts in ten million.
     */
    fun ukGallonsToLiters(gallons: Double): Double = gallons * 4.54609
    fun usGallonsToLiters(gallons: Double): Double = gallons * 3.785411784
    fun litersToUkGallons(liters: Double): Double = liters * 0.2199692
    fun litersToUsGallons(liters: Double): Double = liters * 0.2641721
    fun kilometersToMeters(km: Double): Double = km * 1000
    fun metersToKilometers(meters: Double): Double = meters / 1000

    fun base64Encode(theClearString: String, returnUrlSafe: Boolean = false): String {
        // toByteArray() encodes as UTF-8. Both outputs are a single line; URL_SAFE writes '-' and
        // '_' in place of '+' and '/'.
        val encodedString: String = if (returnUrlSafe) {
            android.util.Base64.encodeToString(
                theClearString.toByteArray(),
                android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP
            )
        } else {
            android.util.Base64.encodeToString(
                theClearString.toByteArray(),
                android.util.Base64.NO_WRAP
            )
        }
        return encodedString
    }

    fun base64Decode(theEncodedString: String, returnUrlSafe: Boolean = false): String {
        // Bytes are turned into text with String(bytes), which uses the platform default charset,
        // UTF-8 on Android. Text written with URL-safe '-' and '_' needs returnUrlSafe true, and
        // input the decoder cannot read makes Base64.decode throw IllegalArgumentException.
        val decodedString: String = if (returnUrlSafe) {
            String(
                android.util.Base64.decode(theEncodedString, android.util.Base64.URL_SAFE)
            )
        } else {
            String(
                android.util.Base64.decode(
                    theEncodedString,
                    android.util.Base64.NO_WRAP
                )
            )
        }
        return decodedString
    }

    /**
     * Stands where the app reads its hidden values (the server address and the application key).
     * They stay hidden: the text is handed back as written. The server address in use comes from
     * the server_base_url setting.
     */
    fun decodeString(theEncodedString: String, isUrlSafe: Boolean = false): String = theEncodedString

    // XORs the text with a random key of the same length and appends the key to the result
    fun obfuscateString(theClearString: String, isUrlSafe: Boolean = false): String {
        val clearBytes = theClearString.toByteArray()
        // A fresh random key of the text's byte length is drawn each call, so the same text gives
        // different output each time. Three ASCII letters give 3 XORed bytes plus 3 key bytes, 6
        // bytes, which is 8 Base64 characters.
        val xorKey: ByteArray =
            ByteArray(clearBytes.size).also { Random().nextBytes(it) }
        val xorOutput = ByteArray(clearBytes.size) { idx ->
            (clearBytes[idx].toInt() xor xorKey[idx].toInt()).toByte()
        }
        val xorKeyOutput = ByteArray(xorOutput.size + xorKey.size)
        System.arraycopy(xorOutput, 0, xorKeyOutput, 0, xorOutput.size)
        System.arraycopy(xorKey, 0, xorKeyOutput, xorOutput.size, xorKey.size)
        // With isUrlSafe true, Base64.DEFAULT is used: the standard alphabet, a line break every
        // 76 characters and a trailing newline. With false, NO_WRAP gives one line. The same flag
        // must be passed when decoding.
        return if (isUrlSafe) {
            Base64.encodeToString(xorKeyOutput, Base64.DEFAULT)
        } else {
            Base64.encodeToString(xorKeyOutput, Base64.NO_WRAP)
        }
    }

    fun decodeObfuscatedBase64(
        theObfuscatedBase64EncodedString: String,
        isUrlSafe: Boolean = false
    ): String {
        val xorKeyBytes = if (isUrlSafe) {
            Base64.decode(theObfuscatedBase64EncodedString, Base64.DEFAULT)
        } else {
            Base64.decode(theObfuscatedBase64EncodedString, Base64.NO_WRAP)
        }
        // xorHalves receives the whole decoded array, XORed part and key together. A null result
        // gives an empty string.
        val xorKey = ByteArrayXorKt.xorHalves(xorKeyBytes)
        return xorKey?.let { String(it) } ?: ""
    }

    fun hasMinimumLength(text: String, minLength: Int): Boolean = text.length >= minLength

    /**
     * matches needs the whole string to match, hence the leading and trailing .*. The dot does not
     * cross line terminators, so in "a\nB" the uppercase letter is not found. Only ASCII A to Z
     * counts.
     */
    fun containsUppercase(value: String): Boolean = value.matches(".*[A-Z].*".toRegex())
    fun containsDigit(value: String): Boolean = value.matches(".*[0-9].*".toRegex())
    /**
     * False below API 28 or without an ActivityManager. From API 28 it reports whether the user
     * has restricted this app's background work.
     */
    fun isBackgroundRestricted(callingContext: Context): Boolean {
        var isRestricted = false
        val activityManager =
            callingContext.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (activityManager != null && isApi28OrHigher()) {
            isRestricted = activityManager.isBackgroundRestricted
        }
        return isRestricted
    }

    /**
     * Same whole-string matching as containsUppercase, counting only ASCII a to z.
     */
    fun containsLowercase(value: String): Boolean = value.matches(".*[a-z].*".toRegex())

    fun containsSpecialChars(specialChars: String, value: String): Boolean {
        // specialChars is placed raw inside a regex character class. Callers must escape ']', '\'
        // and '-' between two characters, and a leading '^', or they change the class's meaning;
        // for example, "^&" would match anything but '&'.
        return value.matches((".*[" + specialChars + "].*").toRegex())
    }

    fun addDaysUtc(utcMillis: Long, days: Int): Long {
        // Adding in UTC, where no clock changes happen, makes each day exactly 86 400 000 ms: 2
        // days added to 0 gives 172 800 000. Negative days go back.
        val cal = Calendar.getInstance(Locale.ENGLISH)
        cal.timeZone = TimeZone.getTimeZone("UTC")
        cal.timeInMillis = utcMillis
        cal.add(Calendar.DAY_OF_MONTH, days)
        return cal.timeInMillis
    }

    fun parseDayMonthYear(theDateStringDayLongMonthLongYearNoTime: String): Long {
        // Parses text such as "05 March 2024" with UK English month names, giving local midnight.
        // The parser is lenient, so "5 March 2024" also parses.
        return try {
            val strippedDate =
                SimpleDateFormat("dd MMMM yyyy", Locale.UK).parse(theDateStringDayLongMonthLongYearNoTime)
                    ?: throw ParseException("Parsed date is null", 0)
            strippedDate.time
        } catch (ex: ParseException) {
            // On a ParseException, retries with " 00:00:00" appended. If that parse throws too,
            // the exception propagates from this method. A null result leaves the calendar at the
            // current time.
            val noTimedDate =
                SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.UK).parse("$theDateStringDayLongMonthLongYearNoTime 00:00:00")
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getDefault()
            noTimedDate?.let { calendar.time = it }
            calendar.timeInMillis
        }
    }

    fun spToPx(sp: Float, context: Context): Float {
        // Scales by the application context's metrics: at font scale 1.0 and density 2.0, 10 sp is
        // 20 px. A larger font setting makes the result larger.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, sp, context.applicationContext.resources.displayMetrics
        )
    }

    fun dpToPx(dp: Int): Int {
        // Uses the system resources' density, not a context's, and truncates: 3 dp at density
        // 2.625 is 7.875, which becomes 7.
        return (dp * (Resources.getSystem().displayMetrics.density)).toInt()
    }

    fun divideByDensity(dp: Int): Int {
        // The reverse step, pixels to dp, also truncating: 100 at density 2.625 is 38.09, which
        // becomes 38.
        return (dp / (Resources.getSystem().displayMetrics.density)).toInt()
    }

    fun relativeTimeDescription(fromMillis: Long, toMillis: Long): String {
        val result: String
        // Each unit floors the one before it, so 119 seconds is 1 minute and still "now". A
        // negative gap, with toMillis before fromMillis, gives negative counts and also "now".
        val secondsBetween = floor((toMillis.minus(fromMillis)).toDouble().div(1000)).toInt()
        val minutesBetween = floor(secondsBetween.toDouble().div(60)).toInt()
        val hoursBetween = floor(minutesBetween.toDouble().div(60)).toInt()
        val daysBetween = floor(hoursBetween.toDouble().div(24)).toInt()
        val weeksBetween = floor(daysBetween.toDouble().div(7)).toInt()
        val monthsBetween = floor(daysBetween.toDouble().div(30)).toInt()
        result = when {
            minutesBetween <= 1 -> "now"
            2 <= minutesBetween && minutesBetween < 61 -> String.format(
                Locale.ENGLISH,
                "%s minutes ago",
                minutesBetween
            )
            // Reached only from 61 minutes, so hoursBetween is at least 1 here: 90 minutes gives
            // "1 hour ago". Later buckets behave alike: 25 hours gives "1 day ago", 8 days "1 week
            // ago", 35 days "1 month ago".
            hoursBetween <= 1 -> String.format(Locale.ENGLISH, "%s hour ago", hoursBetween)
            2 <= hoursBetween && hoursBetween < 25 -> String.format(
                Locale.ENGLISH,
                "%s hours ago",
                hoursBetween
            )
            daysBetween <= 1 -> String.format(Locale.ENGLISH, "%s day ago", daysBetween)
            2 <= daysBetween && daysBetween < 8 -> String.format(
                Locale.ENGLISH,
                "%s days ago",
                daysBetween
            )
            weeksBetween <= 1 -> String.format(Locale.ENGLISH, "%s week ago", weeksBetween)
            2 <= weeksBetween && weeksBetween < 5 -> String.format(
                Locale.ENGLISH,
                "%s weeks ago",
                weeksBetween
            )
            // Months are 30-day blocks, so 365 days is still "12 months ago". Text moves to years
            // only once monthsBetween reaches 13, at 390 days.
            monthsBetween <= 1 -> String.format(Locale.ENGLISH, "%s month ago", monthsBetween)
            2 <= monthsBetween && monthsBetween < 13 -> String.format(
                Locale.ENGLISH,
                "%s months ago",
                monthsBetween
            )
            else -> {
                // Years are 365-day blocks, and the rest is shown as 30-day months or, when under
                // 30 days, as days. For example, 400 days gives "1 year and 1 month ago", and 390
                // days gives "1 year and 25 days ago".
                val yearsBetween = floor(daysBetween.toDouble().div(365)).toInt()
                if (yearsBetween > 0) {
                    val yearsToDisplay = "year${if (yearsBetween == 1) "" else "s"}"
                    val daysRemaining = daysBetween - (yearsBetween * 365)
                    val monthsRemaining = floor(daysRemaining.toDouble().div(30)).toInt()
                    if (monthsRemaining > 0) {
                        val monthsToDisplay = "month${if (monthsRemaining == 1) "" else "s"}"
                        String.format(
                            Locale.ENGLISH,
                            "%s $yearsToDisplay and %s $monthsToDisplay ago",
                            yearsBetween,
                            monthsRemaining
                        )
                    } else {
                        val daysToDisplay = "day${if (daysRemaining == 1) "" else "s"}"
                        String.format(
                            Locale.ENGLISH,
                            "%s $yearsToDisplay and %s $daysToDisplay ago",
                            yearsBetween,
                            daysRemaining
                        )
                    }
                } else {
                    String.format(Locale.ENGLISH, "%s months ago", monthsBetween)
                }
            }
        }
        return result
    }

    fun daysBetween(firstHappenedDate: Date, secondHappenedDate: Date): Int {
        // Whole 24-hour blocks, not calendar dates, truncated toward zero: 47 hours is 1 day, and
        // a second date 47 hours before the first gives -1. The same truncation applies to
        // hoursBetween, minutesBetween and secondsBetween.
        return ((secondHappenedDate.time.minus(firstHappenedDate.time)) / 1000 / 60 / 60 / 24).toInt()
    }

    fun hoursBetween(firstHappenedDate: Date, secondHappenedDate: Date): Int {
        return ((secondHappenedDate.time.minus(firstHappenedDate.time)) / 1000 / 60 / 60).toInt()
    }

    fun minutesBetween(firstHappenedDate: Date, secondHappenedDate: Date): Int {
        return ((secondHappenedDate.time.minus(firstHappenedDate.time)) / 1000 / 60).toInt()
    }

    fun secondsBetween(startMillis: Long, endMillis: Long): Int {
        // Truncates toward zero: a 1999 ms gap gives 1, and an end before the start gives a
        // negative count.
        return ((endMillis - startMillis) / 1000).toInt()
    }

    // The moment the epoch milliseconds stand for
    fun millisToDateTime(millis: Long): Date = Date(millis)

    fun formatLocalDate(
        passedInLocalTZDate: Date,
        formatRequired: EnumLibraryGeneralHelperLibsDateStringFormatRequired
    ): String {
        // The calendar's zone decides which wall-clock fields are read. The same Date gives
        // default-zone fields here and UTC fields in formatUtcDate.
        val calendar = Calendar.getInstance(Locale.ENGLISH).apply {
            timeZone = TimeZone.getDefault()
            time = passedInLocalTZDate
        }
        return formatCalendar(calendar, formatRequired)
    }

    fun formatUtcDate(
        passedInUTCDate: Date,
        formatRequired: EnumLibraryGeneralHelperLibsDateStringFormatRequired
    ): String {
        val calendar = Calendar.getInstance(Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
            time = passedInUTCDate
        }
        return formatCalendar(calendar, formatRequired)
    }

    fun formatByteSize(bytes: Long): String {
        val bytesToUse = bytes
        // The absolute value of Long.MIN_VALUE does not fit in a Long, so MAX_VALUE stands in for
        // it when picking the unit. Values under 1024 in size print as given, such as "-500 B".
        val absBytes = if (bytesToUse == Long.MIN_VALUE) Long.MAX_VALUE else abs(bytesToUse)
        if (absBytes < 1024) {
            return "$bytesToUse B"
        }
        var value = absBytes
        val ci: CharacterIterator = StringCharacterIterator("KMGTPE")
        var i = 40
        // Each pass shifts value down 10 bits and moves to the next prefix letter, starting from
        // K. For example, 1536 skips the loop and prints "1.5 KiB", while 1 572 864 passes once,
        // to 1536 and 'M', and prints "1.5 MiB".
        while (i >= 0 && absBytes > 0xfffccccccccccccL shr i) {
            value = value shr 10
            ci.next()
            i -= 10
        }
        // The sign is put back after scaling, and the final division by 1024.0 supplies the one
        // decimal place. Locale.getDefault sets the decimal mark, so some locales print "1,5 KiB".
        value *= java.lang.Long.signum(bytesToUse).toLong()
        return String.format(
            Locale.getDefault(),
            "%.1f %ciB",
            value / 1024.0,
            ci.current()
        )
    }

    fun formatCalendar(
        theCalendar: Calendar,
        formatRequired: EnumLibraryGeneralHelperLibsDateStringFormatRequired
    ): String {
        // Every field is read in theCalendar's own zone, so the caller's choice of zone decides
        // the wall-clock values in the text.
        val year = theCalendar[Calendar.YEAR]
        val displayedMonth = theCalendar[Calendar.MONTH] + 1
        val day = theCalendar[Calendar.DAY_OF_MONTH]
        val hour = theCalendar[Calendar.HOUR_OF_DAY]
        val minutes = theCalendar[Calendar.MINUTE]
        val seconds = theCalendar[Calendar.SECOND]
        val milliseconds = theCalendar[Calendar.MILLISECOND]
        val dayOfWeekAbbr =
            SimpleDateFormat("EEE", Locale.ENGLISH).format(theCalendar.time)
        // Padding works by prefixing zeros and keeping the last two characters, or three for
        // milliseconds: day 5 gives "05", and 45 milliseconds give "045".
        val dayToDisplay = "00$day".takeLast(2)
        val shortMonthToDisplay =
            SimpleDateFormat("MMM", Locale.ENGLISH).format(theCalendar.time)
        val longMonthToDisplay =
            SimpleDateFormat("MMMM", Locale.ENGLISH).format(theCalendar.time)
        val monthToDisplay = "00$displayedMonth".takeLast(2)
        // substring(2) drops the first two digits, so a four-digit year gives its last two. A
        // two-digit year gives an empty string, and a one-digit year throws
        // StringIndexOutOfBoundsException.
        val shortYearToDisplay = year.toString().substring(2)
        val hourToDisplay = "00$hour".takeLast(2)
        val minutesToDisplay = "00$minutes".takeLast(2)
        val secondsToDisplay = "00$seconds".takeLast(2)
        val millisecondsToDisplay = "000$milliseconds".takeLast(3)
        val dayOfWeekShort =
            SimpleDateFormat("EEE", Locale.ENGLISH).format(theCalendar.time)
        val dayOfWeekLong =
            SimpleDateFormat("EEEE", Locale.ENGLISH).format(theCalendar.time)
        // The when has no else, so it must name every value of the enum. A new value fails to
        // compile until it gets a branch here and in formatMillisCalendar.
        val result: String = when (formatRequired) {
            EnumLibraryGeneralHelperLibsDateStringFormatRequired.TimeOnly -> String.format(
                Locale.ENGLISH,
                "%s:%s",
                hourToDisplay,
                minutesToDisplay
            )

            // Day and milliseconds are unpadded here, so day 5 at 14:07:09.045 prints the day as
            // "5" and ends "14:07:09:45".
            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTimeToMilliseconds -> "$day $longMonthToDisplay $year $hourToDisplay:$minutesToDisplay:$secondsToDisplay:$milliseconds"

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTimeToSeconds -> "$day $longMonthToDisplay $year $hourToDisplay:$minutesToDisplay:$secondsToDisplay"

            // Most layouts print the day unpadded ("5"). Only the sequential, number-string and
            // underscore layouts use the padded "05".
            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime -> String.format(
                Locale.ENGLISH,
                "%s %s %s %s:%s",
                day,
                longMonthToDisplay,
                year,
                hourToDisplay,
                minutesToDisplay
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTimeAddDayOfWeekShort -> String.format(
                Locale.ENGLISH,
                "%s %s %s %s:%s %s",
                day,
                longMonthToDisplay,
                year,
                hourToDisplay,
                minutesToDisplay,
                dayOfWeekShort
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTimeAddDayOfWeekLong -> String.format(
                Locale.ENGLISH,
                "%s %s %s %s:%s %s",
                day,
                longMonthToDisplay,
                year,
                hourToDisplay,
                minutesToDisplay,
                dayOfWeekLong
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.ShortMonthShortYearWithTime -> String.format(
                Locale.ENGLISH,
                "%s %s %s %s:%s",
                day,
                shortMonthToDisplay,
                shortYearToDisplay,
                hourToDisplay,
                minutesToDisplay
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.ShortMonthLongYearNoTime -> String.format(
                Locale.ENGLISH,
                "%s %s %s",
                day,
                shortMonthToDisplay,
                year
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.ShortMonthShortYearNoTime -> String.format(
                Locale.ENGLISH,
                "%s %s %s",
                day,
                shortMonthToDisplay,
                shortYearToDisplay
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.ShortWeekShortMonthLongYearWithTime -> String.format(
                Locale.ENGLISH,
                "%s, %s %s %s %s:%s",
                dayOfWeekAbbr,
                day,
                shortMonthToDisplay,
                year,
                hourToDisplay,
                minutesToDisplay
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearNoTime -> String.format(
                Locale.ENGLISH,
                "%s %s %s",
                day,
                longMonthToDisplay,
                year
            )

            // Year, month and day are written with no separator and the month padded, so the text
            // sorts in date order.
            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearNoTimeSequential -> String.format(
                Locale.ENGLISH,
                "%s%s%s",
                year,
                monthToDisplay,
                dayToDisplay
            )

            // Seventeen digits: four of year, two each of month, day, hour, minute and second, and
            // three of milliseconds.
            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTimeToMillisecondsInStringNumber -> "$year$monthToDisplay$dayToDisplay$hourToDisplay$minutesToDisplay$secondsToDisplay$millisecondsToDisplay"

            // Underscore-separated with the padded day and the long month name, such as
            // "05_March_…_14_07_09", with no milliseconds.
            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTimeInStringEnglishUnderscores -> String.format(
                Locale.ENGLISH,
                "%s_%s_%s_%s_%s_%s",
                dayToDisplay,
                longMonthToDisplay,
                year,
                hourToDisplay,
                minutesToDisplay,
                secondsToDisplay
            )
        }
        return result
    }

    fun formatMillisCalendar(
        theCalendar: Calendar,
        formatRequired: EnumLibraryGeneralHelperLibsDateStringFormatRequired
    ): String {
        // Kept identical to formatCalendar, reading the same fields and producing the same
        // layouts; a change to either layout set needs making in both.
        val year = theCalendar[Calendar.YEAR]
        val displayedMonth = theCalendar[Calendar.MONTH] + 1
        val day = theCalendar[Calendar.DAY_OF_MONTH]
        val hour = theCalendar[Calendar.HOUR_OF_DAY]
        val minutes = theCalendar[Calendar.MINUTE]
        val seconds = theCalendar[Calendar.SECOND]
        val milliseconds = theCalendar[Calendar.MILLISECOND]
        val dayOfWeekAbbr =
            SimpleDateFormat("EEE", Locale.ENGLISH).format(theCalendar.time)
        val dayToDisplay = "00$day".takeLast(2)
        val shortMonthToDisplay =
            SimpleDateFormat("MMM", Locale.ENGLISH).format(theCalendar.time)
        val longMonthToDisplay =
            SimpleDateFormat("MMMM", Locale.ENGLISH).format(theCalendar.time)
        val monthToDisplay = "00$displayedMonth".takeLast(2)
        val shortYearToDisplay = year.toString().substring(2)
        val hourToDisplay = "00$hour".takeLast(2)
        val minutesToDisplay = "00$minutes".takeLast(2)
        val secondsToDisplay = "00$seconds".takeLast(2)
        val millisecondsToDisplay = "000$milliseconds".takeLast(3)
        val dayOfWeekShort =
            SimpleDateFormat("EEE", Locale.ENGLISH).format(theCalendar.time)
        val dayOfWeekLong =
            SimpleDateFormat("EEEE", Locale.ENGLISH).format(theCalendar.time)
        val result: String = when (formatRequired) {
            EnumLibraryGeneralHelperLibsDateStringFormatRequired.TimeOnly -> String.format(
                Locale.ENGLISH,
                "%s:%s",
                hourToDisplay,
                minutesToDisplay
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTimeToMilliseconds -> "$day $longMonthToDisplay $year $hourToDisplay:$minutesToDisplay:$secondsToDisplay:$milliseconds"

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTimeToSeconds -> "$day $longMonthToDisplay $year $hourToDisplay:$minutesToDisplay:$secondsToDisplay"

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime -> String.format(
                Locale.ENGLISH,
                "%s %s %s %s:%s",
                day,
                longMonthToDisplay,
                year,
                hourToDisplay,
                minutesToDisplay
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTimeAddDayOfWeekShort -> String.format(
                Locale.ENGLISH,
                "%s %s %s %s:%s %s",
                day,
                longMonthToDisplay,
                year,
                hourToDisplay,
                minutesToDisplay,
                dayOfWeekShort
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTimeAddDayOfWeekLong -> String.format(
                Locale.ENGLISH,
                "%s %s %s %s:%s %s",
                day,
                longMonthToDisplay,
                year,
                hourToDisplay,
                minutesToDisplay,
                dayOfWeekLong
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.ShortMonthShortYearWithTime -> String.format(
                Locale.ENGLISH,
                "%s %s %s %s:%s",
                day,
                shortMonthToDisplay,
                shortYearToDisplay,
                hourToDisplay,
                minutesToDisplay
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.ShortMonthLongYearNoTime -> String.format(
                Locale.ENGLISH,
                "%s %s %s",
                day,
                shortMonthToDisplay,
                year
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.ShortMonthShortYearNoTime -> String.format(
                Locale.ENGLISH,
                "%s %s %s",
                day,
                shortMonthToDisplay,
                shortYearToDisplay
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.ShortWeekShortMonthLongYearWithTime -> String.format(
                Locale.ENGLISH,
                "%s, %s %s %s %s:%s",
                dayOfWeekAbbr,
                day,
                shortMonthToDisplay,
                year,
                hourToDisplay,
                minutesToDisplay
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearNoTime -> String.format(
                Locale.ENGLISH,
                "%s %s %s",
                day,
                longMonthToDisplay,
                year
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearNoTimeSequential -> String.format(
                Locale.ENGLISH,
                "%s%s%s",
                year,
                monthToDisplay,
                dayToDisplay
            )

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTimeToMillisecondsInStringNumber -> "$year$monthToDisplay$dayToDisplay$hourToDisplay$minutesToDisplay$secondsToDisplay$millisecondsToDisplay"

            EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTimeInStringEnglishUnderscores -> String.format(
                Locale.ENGLISH,
                "%s_%s_%s_%s_%s_%s",
                dayToDisplay,
                longMonthToDisplay,
                year,
                hourToDisplay,
                minutesToDisplay,
                secondsToDisplay
            )
        }
        return result
    }

    fun deviceDescription(theContext: Context): String {
        // Joins the device type, manufacturer and model, and the Android version info with " - "
        // between them.
        return (deviceTypeName(theContext)
                + " - "
                + deviceModelName()
                + " - "
                + androidVersionInfo())
    }

    fun androidVersionInfo(): String {
        val context = StringBuilder()
        context.append("android : ").append(Build.VERSION.RELEASE)
        // Reads the public static fields of Build.VERSION_CODES by reflection and appends each
        // name whose value equals the running SDK_INT, with its number.
        val fields = Build.VERSION_CODES::class.java.fields
        for (field in fields) {
            val fieldName = field.name
            var fieldValue = -1
            try {
                // getInt ignores its receiver for static fields, so the throwaway Any() works. A
                // field that is not an int throws, prints its stack trace and keeps -1, so it
                // never matches.
                fieldValue = field.getInt(Any())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (fieldValue == Build.VERSION.SDK_INT) {
                context.append(" : ").append(fieldName).append(" : ")
                context.append("sdk = ").append(fieldValue)
            }
        }
        return context.toString()
    }

    fun deviceTypeName(theContext: Context): String {
        // R.bool.isTablet is an app resource, so which configurations count as a tablet is decided
        // by the app's resource values.
        return if (theContext.applicationContext.resources.getBoolean(R.bool.isTablet)) {
            "Android Tablet"
        } else {
            "Android Phone"
        }
    }

    fun deviceModelName(): String {
        return String.format(
            Locale.ENGLISH,
            "%s %s",
            Build.MANUFACTURER,
            Build.MODEL
        )
    }

    /**
     * Data Saver needs API 24 and battery optimisation API 23. Below those, dataSaverStatus
     * returns NA and batteryOptimizationStatus returns Unknown.
     */
    fun isDataSaverSupported(): Boolean = isApi24OrHigher()

    fun isBatteryOptimizationSupported(): Boolean = isApi23OrHigher()

    fun nowUtcDate(): Date {
        // The zone set on the calendar has no effect on the Date, which is the current instant.
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        return calendar.time
    }

    fun parsedNowDate(): Date {
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        // Truncates now to the minute by formatting and parsing in the default zone, like
        // normalizeToMinute: a call at 12:34:56.789 returns 12:34:00.000.
        val firstPassDateStr = SimpleDateFormat(
            "yyyy-MM-dd HH:mm",
            Locale.ENGLISH
        ).format(calendar.time)
        val secondPassDate = SimpleDateFormat(
            "yyyy-MM-dd HH:mm",
            Locale.ENGLISH
        ).parse(firstPassDateStr)
        return secondPassDate ?: nowUtcDate()
    }

    fun utcParsedNowMillis(): Long {
        // The UTC calendar leaves the instant as it is, so this returns parsedNowDate's
        // milliseconds.
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        calendar.time = parsedNowDate()
        return calendar.timeInMillis
    }

    fun isApi24OrHigher(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    fun isApi23OrHigher(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    // Maps an alpha value in steps of 0.01 to its 0-255 value via the matching hex pair
    fun floatToHexString(float: Float): Int {
        // Matches by exact float equality, so only the listed literals hit. A value such as
        // 0.505f, or a computed value that is not exactly one of them, falls to else, and its
        // empty text gives 0 like 0.0f. For example, 0.5f gives "80", which becomes 128.
        val hexValue = when (float) {
            1.0f -> "FF"
            0.99f -> "FC"
            0.98f -> "FA"
            0.97f -> "F7"
            0.96f -> "F5"
            0.95f -> "F2"
            0.94f -> "F0"
            0.93f -> "ED"
            0.92f -> "EB"
            0.91f -> "E8"
            0.9f -> "E6"
            0.89f -> "E3"
            0.88f -> "E0"
            0.87f -> "DE"
            0.86f -> "DB"
            0.85f -> "D9"
            0.84f -> "D6"
            0.83f -> "D4"
            0.82f -> "D1"
            0.81f -> "CF"
            0.8f -> "CC"
            0.79f -> "C9"
            0.78f -> "C7"
            0.77f -> "C4"
            0.76f -> "C2"
            0.75f -> "BF"
            0.74f -> "BD"
            0.73f -> "BA"
            0.72f -> "B8"
            0.71f -> "B5"
            0.7f -> "B3"
            0.69f -> "B0"
            0.68f -> "AD"
            0.67f -> "AB"
            0.66f -> "A8"
            0.65f -> "A6"
            0.64f -> "A3"
            0.63f -> "A1"
            0.62f -> "9E"
            0.61f -> "9C"
            0.6f -> "99"
            0.59f -> "96"
            0.58f -> "94"
            0.57f -> "91"
            0.56f -> "8F"
            0.55f -> "8C"
            0.54f -> "8A"
            0.53f -> "87"
            0.52f -> "85"
            0.51f -> "82"
            0.5f -> "80"
            0.49f -> "7D"
            0.48f -> "7A"
            0.47f -> "78"
            0.46f -> "75"
            0.45f -> "73"
            0.44f -> "70"
            0.43f -> "6E"
            0.42f -> "6B"
            0.41f -> "69"
            0.4f -> "66"
            0.39f -> "63"
            0.38f -> "61"
            0.37f -> "5E"
            0.36f -> "5C"
            0.35f -> "59"
            0.34f -> "57"
            0.33f -> "54"
            0.32f -> "52"
            0.31f -> "4F"
            0.3f -> "4D"
            0.29f -> "4A"
            0.28f -> "47"
            0.27f -> "45"
            0.26f -> "42"
            0.25f -> "40"
            0.24f -> "3D"
            0.23f -> "3B"
            0.22f -> "38"
            0.21f -> "36"
            0.2f -> "33"
            0.19f -> "30"
            0.18f -> "2E"
            0.17f -> "2B"
            0.16f -> "29"
            0.15f -> "26"
            0.14f -> "24"
            0.13f -> "21"
            0.12f -> "1F"
            0.11f -> "1C"
            0.1f -> "1A"
            0.09f -> "17"
            0.08f -> "14"
            0.07f -> "12"
            0.06f -> "0F"
            0.05f -> "0D"
            0.04f -> "0A"
            0.03f -> "08"
            0.02f -> "05"
            0.01f -> "03"
            0.0f -> "00"
            else -> ""
        }
        // parseHexLong turns the two-character pair into 0..255, which fits an Int.
        return parseHexLong(hexValue).toInt()
    }

    // Characters that are not hex digits count as 0
    fun parseHexLong(hexString: String): Long {
        var val1: Long = 0
        var multiplier: Int = 1
        // Reads right to left, raising the place value by 16 per character: "B3" is 3×1 + 11×16 =
        // 179, and "1x" is 16, since 'x' still takes a place. An empty string gives 0. The Int
        // arithmetic stays exact only for short strings, such as the pairs floatToHexString
        // passes.
        for (count in hexString.length - 1 downTo 0) {
            val char = hexString[count]
            val position = char.code
            val digit = if (position in 48..57) {
                position - 48
            } else if (position in 65..70) {
                position - 55
            } else if (position in 97..102) {
                position - 87
            } else {
                0
            }
            val1 += (digit * multiplier).toLong()
            multiplier *= 16
        }
        return val1
    }

    fun timestampString(): String {
        val calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.ENGLISH)
        val currentYear = calendar.get(Calendar.YEAR).toString()
        val currentMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        // No field is padded, and HOUR is the 12-hour field (0 to 11) with no AM or PM marker.
        // Hour 14, minute 5, second 9 and 45 ms end "_2_5_9_45".
        val hour = calendar.get(Calendar.HOUR).toString()
        val minutes = calendar.get(Calendar.MINUTE).toString()
        val seconds = calendar.get(Calendar.SECOND).toString()
        val milliseconds = calendar.get(Calendar.MILLISECOND).toString()
        return "${currentYear}_${currentMonth}_${day}_${hour}_${minutes}_${seconds}_$milliseconds"
    }

    /**
     * A random (version 4) UUID in its standard 36-character text form.
     */
    fun randomUuid(): String = UUID.randomUUID().toString()

    /**
     * Today in the default zone as yyyyMMdd.
     */
    fun currentDate(): String = formatMillisLocal(utcNowMillis(), EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearNoTimeSequential)

    /**
     * The time of day in the default zone as HH:mm.
     */
    fun currentTime(): String = formatMillisLocal(utcNowMillis(), EnumLibraryGeneralHelperLibsDateStringFormatRequired.TimeOnly)

    /**
     * "Class:method" of the code that called this, read off the current thread's stack, for log
     * headings and fromMethod arguments. Up to maxFrames frames above this call are searched for
     * the first that is not a bridge or accessor (a method name holding '$'). A lambda or coroutine
     * body runs as invoke or invokeSuspend of a class named Outer$method$1, so there the method is
     * read from the class name.
     */
    fun errorTag(maxFrames: Int): String {
        // dropWhile stops at the first frame of this object, which is errorTag itself, and drop(1)
        // removes it, so the search starts at the caller. If no frame qualifies within maxFrames,
        // "Unknown" is returned.
        val frame = Thread.currentThread().stackTrace
            .dropWhile { it.className != javaClass.name }.drop(1).take(maxFrames)
            .firstOrNull { '$' !in it.methodName } ?: return "Unknown"
        // Nested and synthetic class names split at '$'. A call from the coroutine class
        // "TripViewModel$load$1" in invokeSuspend gives ["TripViewModel", "load", "1"], and the
        // result is "TripViewModel:load".
        val names = frame.className.substringAfterLast('.').split('$')
        val method = if (!frame.methodName.startsWith("invoke")) frame.methodName
            else names.drop(1).firstOrNull { it != "Companion" && it.toIntOrNull() == null } ?: frame.methodName
        return "${names[0]}:$method"
    }

    fun describeCaller(name: String, method: String): String = "$name:$method"

    /**
     * Text of the exception reported when a background start finds its location permission
     * missing; fromMethod is "Class:method".
     */
    fun getMessage(fromMethod: String): String = "Location permission not granted in $fromMethod"

    fun timeAgoText(timeAgoDateUTC: Date, returnFullDateIfMoreThanOneYear: Boolean): String {
        // The UTC zone on these calendars does not change the instants, so the gap is the real
        // elapsed time from the given moment to now.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.time = timeAgoDateUTC
        val dateToMillis = calendar.timeInMillis
        val currentUTC = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val currentMillis = currentUTC.timeInMillis
        val timeAgoResult = relativeTimeDescription(dateToMillis, currentMillis)
        val timeAgoDisplay =
            if (returnFullDateIfMoreThanOneYear && approxYearsBetween(timeAgoDateUTC, currentUTC.time) >= 1) {
                formatUtcDate(
                    timeAgoDateUTC,
                    EnumLibraryGeneralHelperLibsDateStringFormatRequired.ShortWeekShortMonthLongYearWithTime
                )
            } else {
                timeAgoResult
            }
        return timeAgoDisplay
    }

    fun timeAgoFromMillis(millis: Long, returnFullDateIfMoreThanOneYear: Boolean): String {
        // The calendar step leaves the instant unchanged, so this gives the same text as
        // timeAgoText(Date(millis), flag).
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = millis
        val date = calendar.time
        return timeAgoText(date, returnFullDateIfMoreThanOneYear)
    }

    fun formatMillisLocal(
        millis: Long,
        formatRequired: EnumLibraryGeneralHelperLibsDateStringFormatRequired
    ): String {
        // Reads the instant's wall-clock fields in the default zone and hands them to
        // formatMillisCalendar.
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.timeInMillis = millis
        return formatMillisCalendar(calendar, formatRequired)
    }

    fun formatDate(
        year: Int,
        month: Int,
        day: Int,
        formatRequired: EnumLibraryGeneralHelperLibsDateStringFormatRequired
    ): String {
        // month is 0-based, and set leaves the current time of day in place, which shows in the
        // layouts that include a time.
        val calendar = Calendar.getInstance(Locale.ENGLISH).apply {
            timeZone = TimeZone.getDefault()
            set(year, month, day)
        }
        return formatCalendar(calendar, formatRequired)
    }

    fun calendarFields(millis: Long): DateTimeFields {
        // The fields are in the default zone; month stays 0-based and hour runs 0 to 23.
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.timeInMillis = millis
        return DateTimeFields(
            year = calendar.get(Calendar.YEAR),
            month = calendar.get(Calendar.MONTH),
            day = calendar.get(Calendar.DAY_OF_MONTH),
            hour = calendar.get(Calendar.HOUR_OF_DAY),
            minute = calendar.get(Calendar.MINUTE),
            second = calendar.get(Calendar.SECOND),
            millisecond = calendar.get(Calendar.MILLISECOND)
        )
    }

    fun utcToLocal(passedInUTCDate: Date): Date {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            time = passedInUTCDate
        }
        val cal = Calendar.getInstance(TimeZone.getDefault()).apply {
            // Adds the current zone offset to the instant, so the result is a different moment. At
            // UTC+2, 10:00 UTC becomes 12:00 UTC, and its UTC fields then show local wall time.
            timeInMillis = calendar.timeInMillis + timezoneOffsetMillis()
        }
        return cal.time
    }

    fun timezoneOffsetMillis(): Int {
        val now = Calendar.getInstance(Locale.ENGLISH).timeZone
        // rawOffset and dstSavings are both milliseconds, and daylight time is checked for now,
        // not for any given date. At UTC+1 in summer, 3 600 000 plus a 3 600 000 saving gives 7
        // 200 000.
        var secondsOffset = now.rawOffset
        if (now.inDaylightTime(Date())) secondsOffset += now.dstSavings
        return secondsOffset
    }

    /**
     * The same shift localDateFromMillis applies, returned as milliseconds.
     */
    fun addTimezoneOffset(millis: Long): Long = millis + timezoneOffsetMillis()

    fun approxMonthsBetween(firstHappenedDate: Date, secondHappenedDate: Date): Int {
        // Approximate spans truncated toward zero: months are 30 days, weeks 7 and years 365. For
        // example, 59 days is 1 month and 729 days is 1 year.
        return ((secondHappenedDate.time.minus(firstHappenedDate.time)) / 1000 / 60 / 60 / 24 / 30).toInt()
    }

    fun approxWeeksBetween(firstHappenedDate: Date, secondHappenedDate: Date): Int {
        return ((secondHappenedDate.time.minus(firstHappenedDate.time)) / 1000 / 60 / 60 / 24 / 7).toInt()
    }

    fun approxYearsBetween(firstHappenedDate: Date, secondHappenedDate: Date): Int {
        return ((secondHappenedDate.time.minus(firstHappenedDate.time)) / 1000 / 60 / 60 / 24 / 365).toInt()
    }

    fun millisDaysAgo(days: Int): Long {
        val cal = Calendar.getInstance(Locale.ENGLISH).apply {
            timeZone = TimeZone.getDefault()
            // Subtracts calendar days in the default zone, keeping the current time of day. Zero
            // gives now, and a negative value gives a future time.
            add(Calendar.DAY_OF_YEAR, -days)
        }
        return cal.timeInMillis
    }

    fun dipToPixels(dip: Float, context: Context): Int {
        // Uses the given context's metrics, where dpToPx uses the system's, and truncates: 1.5 dp
        // at density 2.75 is 4.125, which becomes 4.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dip, context.resources.displayMetrics
        ).toInt()
    }

    fun isLocaleExcludedCountry(): Boolean {
        // Only the default locale's country codes MM, US and LR give false; every other code gives
        // true.
        val countryCodeUsedToDetermineShowingAdvisor = Locale.getDefault()
            .country.uppercase(Locale.ROOT)
        return when (countryCodeUsedToDetermineShowingAdvisor) {
            "MM" -> false
            "US" -> false
            "LR" -> false
            else -> true
        }
    }

    fun replaceNewlines(theString: String, replaceWith: String): String {
        // Replaces only '\n'; in a "\r\n" pair the '\r' stays.
        return theString.replace("\n", replaceWith)
    }

    fun removeWhitespace(theString: String): String {
        // \s covers spaces, tabs and line breaks, but not a non-breaking space, which stays.
        return theString.replace("\\s+".toRegex(), "")
    }

    fun trimNewlines(theString: String): String {
        // No MULTILINE flag is set, so '^' anchors only at the start of the whole string and
        // removes at most one break character there: "\n\nabc" keeps one '\n'.
        var theReplacement = theString.replace("^[\n\r]".toRegex(), "")
        theReplacement = theReplacement.replace("[\n\r]\$".toRegex(), "")
        return theReplacement
    }

    fun replaceText(
        stringToSearch: String,
        stringToFind: String,
        stringToReplaceWith: String,
        ignoreCase: Boolean
    ): String {
        var stringToSearchParam = stringToSearch
        // A plain text replacement of every occurrence, not a regex. With ignoreCase true, "ab"
        // also matches "AB" and "aB".
        stringToSearchParam = stringToSearchParam.replace(
            stringToFind,
            stringToReplaceWith,
            ignoreCase
        )
        return stringToSearchParam
    }

    // True when the texts differ and at least one of them is not blank
    fun hasTextChanged(firstText: String?, secondText: String?): Boolean {
        // isNullOrBlank already covers null and empty, so each flag is true for null, "" and
        // whitespace-only text. null against "  " gives false, since neither has text; "a" against
        // "A" gives true.
        val firstIsEmpty = firstText.isNullOrBlank() || firstText.isNullOrEmpty()
        val secondIsEmpty = secondText.isNullOrBlank() || secondText.isNullOrEmpty()
        val eitherHasText = !firstIsEmpty || !secondIsEmpty
        return if (firstText != secondText) eitherHasText else false
    }

    fun replaceNonLetterChars(
        originalInput: String,
        replacement: String?
    ): String {
        val sb = StringBuilder(originalInput.length)
        var offset = 0
        while (offset < originalInput.length) {
            // Walks by code point, so a surrogate pair counts as one character and is kept when it
            // is assigned. Letters, digits, punctuation and spaces pass through, while control,
            // format, private-use, unassigned and lone surrogate code points are replaced: "a\tb"
            // with "_" gives "a_b".
            val cp: Int = originalInput.codePointAt(offset)
            offset += Character.charCount(cp)
            val type: Int = Character.getType(cp)
            if (type == Character.UNASSIGNED.toInt()
                || type == Character.CONTROL.toInt()
                || type == Character.FORMAT.toInt()
                || type == Character.PRIVATE_USE.toInt()
                || type == Character.SURROGATE.toInt()
            ) {
                // StringBuilder appends a null replacement as the text "null".
                sb.append(replacement)
            } else {
                sb.appendCodePoint(cp)
            }
        }
        return sb.toString()
    }

    fun isPowerSaveModeSetting(context: Context): Boolean {
        // Tries the keys in order and stops at the first with a stored value. getInt returns the
        // -1 default when a key is missing, so such keys are skipped.
        for (settingKey in POWER_SAVE_SETTING_KEYS) {
            val mode: Int = Settings.System.getInt(
                context.contentResolver,
                settingKey,
                -1
            )
            if (mode != -1) {
                // make sure to take the manufacturer into consideration
                return POWER_SAVE_MODE_BY_MANUFACTURER[Build.MANUFACTURER.uppercase(Locale.getDefault())] == mode
            }
        }
        return false
    }

    fun isPowerSaveActive(context: Context): Boolean {
        // known manufacturers report power save mode through a system setting
        return if (POWER_SAVE_MODE_BY_MANUFACTURER.keys.contains(Build.MANUFACTURER.uppercase(Locale.getDefault()))) {
            isPowerSaveModeSetting(context)
        } else {
            var isPowerSaving = false
            // Do we support power saving?
            if (isPowerSaveSupported()) {
                // get the power manager
                val powerManager: PowerManager? =
                    context.getSystemService(Context.POWER_SERVICE) as? PowerManager
                if (powerManager != null) {
                    isPowerSaving = powerManager.isPowerSaveMode
                }
            }
            isPowerSaving
        }
    }

    fun isPowerSaveSupported(): Boolean = isApi21OrHigher()

    fun isApi21OrHigher(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    fun batteryOptimizationStatus(callingContext: Context): EnumLibraryGeneralHelperLibsDeviceSettingBatteryOptimizationModeStatus {
        // Stays Unknown below API 23 or when no PowerManager is available.
        var theBatteryOptimizationStatus: EnumLibraryGeneralHelperLibsDeviceSettingBatteryOptimizationModeStatus =
            EnumLibraryGeneralHelperLibsDeviceSettingBatteryOptimizationModeStatus.Unknown
        // Do we support battery optimisation?
        if (isBatteryOptimizationSupported()) {
            // get the power manager
            val powerManager =
                callingContext.applicationContext.getSystemService(Context.POWER_SERVICE) as? PowerManager
            theBatteryOptimizationStatus = if (powerManager != null) {
                // Being on the ignore list means the system does not apply battery optimisation to
                // this package.
                if (powerManager.isIgnoringBatteryOptimizations(callingContext.applicationContext.packageName)) {
                    // Device does not optimise the battery on this app
                    EnumLibraryGeneralHelperLibsDeviceSettingBatteryOptimizationModeStatus.AppIsNotBatteryOptimizedOrWhiteListed
                } else {
                    // Device does optimise the battery on this app
                    EnumLibraryGeneralHelperLibsDeviceSettingBatteryOptimizationModeStatus.AppIsBatteryOptimized
                }
            } else {
                EnumLibraryGeneralHelperLibsDeviceSettingBatteryOptimizationModeStatus.Unknown
            }
        }
        return theBatteryOptimizationStatus
    }

    fun isAirplaneModeOn(callingContext: Context): Boolean {
        // A missing setting reads as 0, which counts as off; any non-zero stored value counts as
        // on.
        return Settings.System.getInt(
            callingContext.applicationContext.contentResolver,
            Settings.System.AIRPLANE_MODE_ON,
            0
        ) != 0
    }

    fun isWifiEnabled(callingContext: Context): Boolean {
        val theWifiManager =
            callingContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        var isWifiEnabled = false
        // Reports whether the Wi-Fi radio is switched on, not whether it is connected. It is false
        // when no WifiManager is available.
        if (theWifiManager != null) isWifiEnabled = theWifiManager.isWifiEnabled
        return isWifiEnabled
    }

    fun isMobileDataEnabled(callingContext: Context): Boolean {
        val connectivityManager =
            callingContext.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        var mDataConnectionStatus = false
        if (connectivityManager != null) {
            try {
                val connectivityClass = Class.forName(connectivityManager.javaClass.name)
                // Calls getMobileDataEnabled by reflection, a method not in the public API. If it
                // is missing or refused, the exception is logged and false is returned, the same
                // as data being off.
                val method = connectivityClass.getDeclaredMethod("getMobileDataEnabled")
                //Make the method callable
                method.isAccessible = true
                // Get the setting for ConnectivityManager
                mDataConnectionStatus = method.invoke(connectivityManager) as Boolean
            } catch (ex: Exception) {
                //Log error
                Log.i(
                    "LibGenHelperLibsHelper",
                    "Error retrieving Mobile Data Connectivity Status"
                )
            }
        }
        return mDataConnectionStatus
    }

    fun dataSaverStatus(callingContext: Context): EnumLibraryGeneralHelperLibsDeviceSettingDataSaverStatus {
        var theDataSaverStatus: EnumLibraryGeneralHelperLibsDeviceSettingDataSaverStatus =
            EnumLibraryGeneralHelperLibsDeviceSettingDataSaverStatus.NA

        // Do we support data saver?
        if (isDataSaverSupported()) {
            // get the connectivity manager
            val cm =
                callingContext.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // make sure we have one!
            theDataSaverStatus = if (cm != null) {
                // Off, on-but-allowed and on map to the three named statuses. Any other value, as
                // well as API levels below 24 and a missing ConnectivityManager, gives NA.
                when (cm.restrictBackgroundStatus) {
                    ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED ->
                        // Data Saver - Off
                        EnumLibraryGeneralHelperLibsDeviceSettingDataSaverStatus.Off

                    ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED ->
                        // Data Saver - On, but this app is whitelisted
                        EnumLibraryGeneralHelperLibsDeviceSettingDataSaverStatus.OnButWhitelisted

                    ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED ->
                        // Data Saver - On
                        EnumLibraryGeneralHelperLibsDeviceSettingDataSaverStatus.On

                    else -> EnumLibraryGeneralHelperLibsDeviceSettingDataSaverStatus.NA
                }
            } else {
                EnumLibraryGeneralHelperLibsDeviceSettingDataSaverStatus.NA
            }
        }
        return theDataSaverStatus
    }

    /**
     * Keys are upper-case manufacturer names, compared against Build.MANUFACTURER upper-cased.
     * Each value is the stored setting value that counts as power save being on for that maker.
     */
    val POWER_SAVE_MODE_BY_MANUFACTURER: Map<String, Int> = mapOf(
        "HUAWEI" to 4,
        "XIAOMI" to 1
    )
    /**
     * isPowerSaveModeSetting tries these keys in this order.
     */
    val POWER_SAVE_SETTING_KEYS = arrayOf("SmartModeStatus", "POWER_SAVE_MODE_OPEN")

    fun appVersionName(context: Context): String {
        // versionName!! throws NullPointerException when the package sets no version name. Only
        // NameNotFoundException is caught, and it gives text starting "Unknown - ".
        try {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.PackageInfoFlags.of(0)
                ).versionName!!
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return "Unknown - getAppVersionName Exception: $e"
        }
    }

    fun appVersionCode(context: Context): Long {
        // From API 28, longVersionCode combines the major and minor version codes; below that, the
        // int versionCode is widened. A package that is not found gives 0.
        try {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.PackageInfoFlags.of(0)
                ).longVersionCode
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    context.packageManager.getPackageInfo(
                        context.packageName,
                        0
                    ).longVersionCode
                } else {
                    (context.packageManager.getPackageInfo(
                        context.packageName,
                        0
                    ).versionCode).toLong()
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return 0L
        }
    }

    fun appVersionCodeAndName(context: Context): String {
        // Gives the version name, a dot and then the version code, for example name "N" and code
        // 15 give "N.15". String concatenation turns a null name into "null".
        try {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.PackageInfoFlags.of(0)
                ).versionName + "." + context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                ).longVersionCode
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    context.packageManager.getPackageInfo(
                        context.packageName,
                        0
                    ).versionName + "." + context.packageManager.getPackageInfo(
                        context.packageName,
                        0
                    ).longVersionCode
                } else {
                    context.packageManager.getPackageInfo(
                        context.packageName,
                        0
                    ).versionName + "." + context.packageManager.getPackageInfo(
                        context.packageName,
                        0
                    ).versionCode
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return "Unknown - getAppVersionCodeAndName Exception: $e"
        }
    }

    /** The screen's width and height in pixels. */
    fun getScreenSize(context: Context): android.util.Size? =
        context.resources.displayMetrics?.let { android.util.Size(it.widthPixels, it.heightPixels) }

    /** How the financial information screen writes a day, such as "01 Mar 2024". */
    const val dayTextPattern = "dd MMM yyyy"

    /** The first millisecond of the day written as dayTextPattern, in the device's time zone. */
    fun parseDateStart(text: String): Long =
        SimpleDateFormat(dayTextPattern, Locale.ENGLISH).parse(text)!!.time

    /** The last millisecond of the day written as dayTextPattern, in the device's time zone. */
    fun parseDateEnd(text: String): Long = Calendar.getInstance().run {
        // Starts from the local midnight of parseDateStart. Adding a calendar day reaches the next
        // midnight even across a clock change, and subtracting 1 gives the day's last millisecond.
        timeInMillis = parseDateStart(text)
        add(Calendar.DAY_OF_MONTH, 1)
        timeInMillis - 1
    }

    /** The device platform the account's setup values send (DPLT): the device type, phone or tablet. */
    fun devicePlatform(theContext: Context): String = deviceTypeName(theContext)

    /** The size an attributed text takes at the given width: measureSpannedTextSize under the name the subscribe screen calls. */
    fun measureText(context: Context, theText: SpannableStringBuilder, typeface: Typeface, textSizeSp: Float, targetWidth: Int, maxHeight: Int): ViewSize =
        measureSpannedTextSize(context, theText, typeface, textSizeSp, targetWidth, maxHeight)

    /** dipToPixels under the name the spannable text builder calls. */
    fun dpToPxInt(dip: Float, context: Context): Int = dipToPixels(dip, context)
}
