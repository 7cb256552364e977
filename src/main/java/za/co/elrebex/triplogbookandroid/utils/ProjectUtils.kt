package za.co.elrebex.triplogbookandroid.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.device.DeviceHelper
import app.dialog.customise.BulletPoints
import app.dialog.customise.CustomiseType
import app.dialog.customise.Heading
import app.dialog.customise.Text
import app.model2.DummySpeedData
import app.model2.HoursMinutes
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import dialogs.AlertContent
import java.io.IOException
import kotlin.math.floor
import kotlin.random.Random
import permissions.PermissionHelper
import typeface.TypefaceSpan
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.elrebex.triplogbookandroid.R

object ProjectUtils {
    // The one accessor callers use, in Kotlin and in Java (a static field)
    @JvmField
    val instance: ProjectUtils = this

    /**
     * The models made from a list of stored rows, one each, in the list's order.
     */
    inline fun <E, M> createMultipleModelsFromLocalEntities(localEntities: List<E>, createModel: (E) -> M): MutableList<M> =
        localEntities.mapTo(ArrayList(localEntities.size)) { createModel(it) }

    /**
     * Builds a SpannableStringBuilder where substrings are styled bold, or bold + underline.
     *
     * Behavior:
     * - Bold spans: Applies bold to every occurrence in [boldOnly].
     * - Underline spans: Applies bold + underline to every occurrence in [boldUnderlineText].
     *
     * Notes:
     * - Matching is case-sensitive.
     * - Empty and blank substrings are skipped.
     * - If a segment is not found, it's safely skipped.
     *
     * @param fullText The entire string to be built as a Spannable.
     * @param boldOnly List of substrings that should be styled bold.
     * @param boldUnderlineText List of substrings that should be styled with bold + underline.
     * @return SpannableStringBuilder with the applied spans.
     */
    fun applyBoldSpans(
        fullText: String,
        boldOnly: List<String>,
        boldUnderlineText: List<String>
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(fullText)

        // ---------------------------------------------------------------------
        // Style the substrings (bold or bold + underline)
        // ---------------------------------------------------------------------

        // Bold
        boldOnly.forEach { substring ->
            if (substring.isNotEmpty() && !substring.isBlank()) {
                // The blank check above keeps empty strings out of this loop. An empty string
                // matches at startIndex every time, so the end index would equal the start and the
                // loop would never finish.
                var startIndex = 0
                var subRange = true
                while (subRange) {
                    val boldSpanStartIndex =
                        spannableStringBuilder.indexOf(substring, startIndex, ignoreCase = false)

                    if (boldSpanStartIndex != -1) {
                        val boldSpanEndIndex = boldSpanStartIndex + substring.length
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        // With INCLUSIVE_INCLUSIVE, text inserted right at either edge of the
                        // match later takes the bold style too.
                        spannableStringBuilder.setSpan(
                            boldSpan,
                            boldSpanStartIndex,
                            boldSpanEndIndex,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )

                        // The search resumes at the end of the match, so overlapping occurrences
                        // are not styled. For example, "aa" in "aaa" is found at 0 only, not again
                        // at 1.
                        startIndex = boldSpanEndIndex
                    } else {
                        subRange = false
                    }
                }
            }
        }

        // Bold + Underline
        boldUnderlineText.forEach { substring ->
            if (substring.isNotEmpty() && !substring.isBlank()) {
                // This is the same loop as for the bold list. An entry present in both lists gets
                // two bold spans on that range.
                var startIndex = 0
                var subRange = true
                while (subRange) {
                    val boldSpanStartIndex =
                        spannableStringBuilder.indexOf(substring, startIndex, ignoreCase = false)

                    if (boldSpanStartIndex != -1) {
                        val boldSpanEndIndex = boldSpanStartIndex + substring.length
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        spannableStringBuilder.setSpan(
                            boldSpan,
                            boldSpanStartIndex,
                            boldSpanEndIndex,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        // The underline shares the bold span's range and flags, so text inserted
                        // at either edge later extends both together.
                        val underlineSpan = UnderlineSpan()
                        spannableStringBuilder.setSpan(
                            underlineSpan,
                            boldSpanStartIndex,
                            boldSpanEndIndex,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )

                        startIndex = boldSpanEndIndex
                    } else {
                        subRange = false
                    }
                }
            }
        }

        return spannableStringBuilder
    }


    /**
     * Builds a SpannableStringBuilder where multiple substrings are styled differently,
     * based on both regular and bold styling lists.
     *
     * The first int (`typeface`) in [textAttributes] will be treated as a font resource ID
     * and resolved using [ResourcesCompat.getFont].
     *
     * Behaviour:
     * - Regular span: [textAttributes] is applied to the *first occurrence* of the string [fullText]
     * - Bold spans: Applies the bold font and bold size to every occurrence in [boldText]
     * - If a string is not found, it is safely skipped
     * - Case-sensitive matching
     * - Empty lists are handled gracefully
     *
     * @param context Optional Context for sp-to-px conversion of text sizes. If null, the text is returned unstyled.
     * @param textAttributes Container for the base font (resource ID), text size (in sp), and text colour.
     * @param fullText The entire string to be built.
     * @param boldText List of strings to be styled bold.
     * @param boldSizeSP Text size (in sp) to apply to strings in [boldText].
     * @return A SpannableStringBuilder with the applied spans.
     */
    fun buildAttributedText(
        context: Context?,
        textAttributes: SpannableStringTextAttributes,
        fullText: String,
        boldText: List<String>,
        boldSizeSP: Int
    ): SpannableStringBuilder {

        val spannableStringBuilder = SpannableStringBuilder(fullText)

        // This check comes before any resource or size lookup, since fonts, colours and pixel
        // sizes all need a Context. The caller gets fullText with no spans.
        if (context == null) return spannableStringBuilder

        // Convert sp sizes to pixels using provided context
        val textSize = textAttributes.textSizeSP.toPixels(context)
        // AbsoluteSizeSpan is given dip = false, so these sizes must already be in pixels.
        val boldSize = boldSizeSP.toPixels(context)

        // ---------------------------------------------------------------------
        // Style the full input string
        // ---------------------------------------------------------------------
        if (fullText.isNotEmpty() && !fullText.isBlank()) {
            // The builder holds exactly fullText, so for non-blank text this search always returns
            // 0 and the base spans cover the whole string.
            val fullTextStartIndex = spannableStringBuilder.indexOf(fullText, 0, ignoreCase = false)

            if (fullTextStartIndex != -1) {
                val fullTextEndIndex = fullTextStartIndex + fullText.length

                // Typeface
                val fontResId = textAttributes.typeface
                // Typeface.create falls back to the default family when getFont returns null. A
                // font that cannot be loaded then leaves the text in the default font.
                val typeface =
                    Typeface.create(
                        ResourcesCompat.getFont(context, fontResId),
                        Typeface.NORMAL
                    )
                val typefaceSpan = TypefaceSpan(typeface)
                spannableStringBuilder.setSpan(
                    typefaceSpan,
                    fullTextStartIndex,
                    fullTextEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Size
                val sizeSpan = AbsoluteSizeSpan(textSize, false)
                spannableStringBuilder.setSpan(
                    sizeSpan,
                    fullTextStartIndex,
                    fullTextEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Color
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, textAttributes.textColor))
                // Colour uses INCLUSIVE_INCLUSIVE while font and size use EXCLUSIVE_EXCLUSIVE.
                // Text later inserted at either end therefore takes the base colour but not the
                // base font or size.
                spannableStringBuilder.setSpan(
                    colorSpan,
                    fullTextStartIndex,
                    fullTextEndIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

        // ---------------------------------------------------------------------
        // Style the remaining substrings (bold)
        // ---------------------------------------------------------------------

        // Bold
        boldText.forEach { substring ->
            if (substring.isNotEmpty() && !substring.isBlank()) {
                var startIndex = 0
                var subRange = true

                while (subRange) {
                    val boldSpanStartIndex =
                        spannableStringBuilder.indexOf(substring, startIndex, ignoreCase = false)

                    if (boldSpanStartIndex != -1) {
                        val boldSpanEndIndex = boldSpanStartIndex + substring.length

                        // Bold Typeface
                        val boldFontResId = R.font.font_value
                        val boldTypeface =
                            Typeface.create(
                                ResourcesCompat.getFont(context, boldFontResId),
                                Typeface.NORMAL
                            )

                        // Bold size
                        val boldSizeSpan = AbsoluteSizeSpan(boldSize, false)
                        // The bold spans are attached after the base spans on the same characters.
                        // For spans of the same kind, the one attached later is applied last, so
                        // the bold size and font override the base ones there.
                        spannableStringBuilder.setSpan(
                            boldSizeSpan,
                            boldSpanStartIndex,
                            boldSpanEndIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Bold Typeface
                        val boldTypefaceSpan = TypefaceSpan(boldTypeface)
                        spannableStringBuilder.setSpan(
                            boldTypefaceSpan,
                            boldSpanStartIndex,
                            boldSpanEndIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        startIndex = boldSpanEndIndex
                    } else {
                        subRange = false
                    }
                }
            }
        }

        return spannableStringBuilder
    }

    /**
     * Builds a SpannableStringBuilder where multiple substrings are styled differently,
     * based on both regular and bold styling lists.
     *
     * The first int (`typeface`) in [textAttributes] will be treated as a font resource ID
     * and resolved using [ResourcesCompat.getFont].
     *
     * Behaviour:
     * - Regular span: [textAttributes] is applied to the *first occurrence* of the string [fullText]
     * - Bold spans: Applies the bold font and bold size to every occurrence in [boldText]
     * - Red spans: Applies red colour to every occurrence in [redText]
     * - If a string is not found, it is safely skipped
     * - Case-sensitive matching
     * - Empty lists are handled gracefully
     *
     * Nullable parameters:
     *  * @param accentText Strings to colour with the accent colour (2131034160). Defaults to null.
     *  * @param extraItems Extra items; no styling is applied for them. Defaults to null.
     *  * @param secondaryText Strings to colour with the secondary colour (2131034180). Defaults to null.
     *
     * @param context Optional Context for sp-to-px conversion of text sizes. If null, the text is returned unstyled.
     * @param textAttributes Container for the base font (resource ID), text size (in sp), and text colour.
     * @param fullText The entire string to be built.
     * @param boldText List of strings to be styled bold.
     * @param redText List of strings to be styled with red colour only.
     * @param boldSizeSP Text size (in sp) to apply to strings in [boldText].
     * @return A SpannableStringBuilder with the applied spans.
     */
    fun buildStyledText(
        context: Context?,
        textAttributes: SpannableStringTextAttributes,
        fullText: String,
        boldText: List<String>,
        boldSizeSP: Int,
        redText: List<String>,
        accentText: List<String>? = null,
        extraItems: List<Any?>? = null,
        secondaryText: List<String>? = null
    ): SpannableStringBuilder {

        val spannableStringBuilder = SpannableStringBuilder(fullText)

        // As in buildAttributedText, a null Context returns the plain text before any lookup.
        if (context == null) return spannableStringBuilder

        // Convert sp sizes to pixels using provided context
        val textSize = textAttributes.textSizeSP.toPixels(context)
        val boldSize = boldSizeSP.toPixels(context)

        // ---------------------------------------------------------------------
        // Style the full input string
        // ---------------------------------------------------------------------
        if (fullText.isNotEmpty() && !fullText.isBlank()) {
            // This search always returns 0 for non-blank text, as the builder holds exactly
            // fullText.
            val fullTextStartIndex = spannableStringBuilder.indexOf(fullText, 0, ignoreCase = false)

            if (fullTextStartIndex != -1) {
                val fullTextEndIndex = fullTextStartIndex + fullText.length

                // Typeface
                val fontResId = textAttributes.typeface
                val typeface =
                    Typeface.create(
                        ResourcesCompat.getFont(context, fontResId),
                        Typeface.NORMAL
                    )
                val typefaceSpan = TypefaceSpan(typeface)
                spannableStringBuilder.setSpan(
                    typefaceSpan,
                    fullTextStartIndex,
                    fullTextEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Size
                val sizeSpan = AbsoluteSizeSpan(textSize, false)
                spannableStringBuilder.setSpan(
                    sizeSpan,
                    fullTextStartIndex,
                    fullTextEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Color
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, textAttributes.textColor))
                spannableStringBuilder.setSpan(
                    colorSpan,
                    fullTextStartIndex,
                    fullTextEndIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

        // ---------------------------------------------------------------------
        // Style the remaining substrings
        // ---------------------------------------------------------------------

        // Bold
        boldText.forEach { substring ->
            if (substring.isNotEmpty() && !substring.isBlank()) {
                var startIndex = 0
                var subRange = true

                while (subRange) {
                    val boldSpanStartIndex =
                        spannableStringBuilder.indexOf(substring, startIndex, ignoreCase = false)

                    if (boldSpanStartIndex != -1) {
                        val boldSpanEndIndex = boldSpanStartIndex + substring.length

                        // Bold Typeface
                        val boldFontResId = R.font.font_value
                        val boldTypeface =
                            Typeface.create(
                                ResourcesCompat.getFont(context, boldFontResId),
                                Typeface.NORMAL
                            )

                        // Bold size
                        val boldSizeSpan = AbsoluteSizeSpan(boldSize, false)
                        spannableStringBuilder.setSpan(
                            boldSizeSpan,
                            boldSpanStartIndex,
                            boldSpanEndIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Bold Typeface
                        val boldTypefaceSpan = TypefaceSpan(boldTypeface)
                        spannableStringBuilder.setSpan(
                            boldTypefaceSpan,
                            boldSpanStartIndex,
                            boldSpanEndIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        startIndex = boldSpanEndIndex
                    } else {
                        subRange = false
                    }
                }
            }
        }

        // Red colour only
        redText.forEach { substring ->
            if (substring.isNotEmpty() && !substring.isBlank()) {
                var startIndex = 0
                var subRange = true

                while (subRange) {
                    val boldSpanStartIndex =
                        spannableStringBuilder.indexOf(substring, startIndex, ignoreCase = false)

                    if (boldSpanStartIndex != -1) {
                        val boldSpanEndIndex = boldSpanStartIndex + substring.length

                        // This fixed colour resource is independent of textAttributes.textColor.
                        val color = R.color.colorHighlight

                        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, color))
                        // Colour spans from the red, secondary and accent lists are attached in
                        // that order. Where their ranges overlap, the colour attached last is the
                        // one drawn, and each one draws over the base colour.
                        spannableStringBuilder.setSpan(
                            colorSpan,
                            boldSpanStartIndex,
                            boldSpanEndIndex,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )

                        startIndex = boldSpanEndIndex
                    } else {
                        subRange = false
                    }
                }
            }
        }

        // Secondary colour
        secondaryText?.forEach { substring ->
            if (substring.isNotEmpty() && !substring.isBlank()) {
                // When secondaryText or accentText is null, it is skipped entirely, which behaves
                // the same as an empty list.
                var startIndex = 0
                var subRange = true

                while (subRange) {
                    val boldSpanStartIndex =
                        spannableStringBuilder.indexOf(substring, startIndex, ignoreCase = false)

                    if (boldSpanStartIndex != -1) {
                        val boldSpanEndIndex = boldSpanStartIndex + substring.length

                        val colorSpan =
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextHighlight))
                        spannableStringBuilder.setSpan(
                            colorSpan,
                            boldSpanStartIndex,
                            boldSpanEndIndex,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )

                        startIndex = boldSpanEndIndex
                    } else {
                        subRange = false
                    }
                }
            }
        }

        // Accent colour
        accentText?.forEach { substring ->
            if (substring.isNotEmpty() && !substring.isBlank()) {
                var startIndex = 0
                var subRange = true

                while (subRange) {
                    val boldSpanStartIndex =
                        spannableStringBuilder.indexOf(substring, startIndex, ignoreCase = false)

                    if (boldSpanStartIndex != -1) {
                        val boldSpanEndIndex = boldSpanStartIndex + substring.length

                        val colorSpan =
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextDark))
                        spannableStringBuilder.setSpan(
                            colorSpan,
                            boldSpanStartIndex,
                            boldSpanEndIndex,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )

                        startIndex = boldSpanEndIndex
                    } else {
                        subRange = false
                    }
                }
            }
        }

        // Extra items (no styling applied).
        extraItems?.forEach { _ ->
        }

        return spannableStringBuilder
    }

    /**
     * This model resembles the basic attributes required to style spannable text. (I.e. typeface, text size in SP, text colour.)
     *
     * @param typeface To be used as R.font.example_name.
     * @param textSizeSP The text size in SP.
     * @param textColor The text colour.
     */
    data class SpannableStringTextAttributes(
        @FontRes
        val typeface: Int,
        val textSizeSP: Int,
        @ColorRes
        val textColor: Int
    )

    /**
     * Builds a model for each item of [dbmList], one after the other, and collects the results.
     *
     * @param dbmList Each item is expected to be a key/ID for finding each local entity in room.
     * @param buildModel In the usage scenario, this should be passed as a suspend function to asynchronously build a DBM.
     */
    suspend fun createMultipleModelFromMultipleLocalEntitySuspended(
        dbmList: List<Any?>?,
        buildModel: suspend (Any?) -> Any?
    ): List<Any?> {
        /**
         * Items are built one at a time, and each buildModel call finishes before the next starts.
         * The result keeps input order and has one entry per input item, nulls included. A null
         * dbmList gives an empty list. If buildModel throws, the exception leaves this function
         * and the models built so far are lost.
         */
        val modelList = mutableListOf<Any?>()

        dbmList?.forEach { localKey ->
            val databaseModel = buildModel(localKey)

            // Add model to list.
            modelList.add(databaseModel)
        }

        return modelList
    }

    /**
     * createMultipleModelFromMultipleLocalEntitySuspended for a typed list: builds a model for each
     * item in turn and keeps their order.
     */
    suspend fun <T, R> mapAsync(items: List<T>, buildModel: suspend (T) -> R): List<R> = items.map { buildModel(it) }

    /**
     * Determines if permission is granted for "background location" within the application.
     *
     * @param theContext The application context.
     *
     * @return The boolean result if the app is permitted to track the users location in the background ("background location").
     */
    fun hasBackgroundLocationPermission(theContext: Context): Boolean {
        // Check if permission is denied for course location.
        val coarseLocationDenied = ContextCompat.checkSelfPermission(
            theContext.applicationContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED

        // Check if permission is denied for fine / precise location.
        val preciseLocationDenied = ContextCompat.checkSelfPermission(
            theContext.applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED

        // Either coarse or fine location is enough. Background location is only checked once one
        // of them is granted; otherwise false is returned without calling PermissionHelper.
        var hasFineOrCoarseLocation = false

        // Requires either "coarse location" or "fine location" permissions.
        if (!coarseLocationDenied || !preciseLocationDenied) {
            hasFineOrCoarseLocation = true
        }

        // Return false if no location permissions exist.
        if (!hasFineOrCoarseLocation) {
            return false
        }

        // Check if "background location" is granted.
        val backgroundLocationEnabled: Boolean = PermissionHelper.isGranted(
            LibraryGeneralHelperPermissionType.LocationBackground,
            theContext.applicationContext
        )

        return backgroundLocationEnabled
    }

    /**
     * Determines if permission is granted for "location" within the application.
     *
     * @param theContext The application context.
     *
     * @return The boolean result if the app is permitted to track the users location.
     */
    fun hasLocationPermission(theContext: Context): Boolean {
        // Check if permission is denied for course location.
        val coarseLocationDenied = ContextCompat.checkSelfPermission(
            theContext.applicationContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED

        // Check if permission is denied for fine / precise location.
        val preciseLocationDenied = ContextCompat.checkSelfPermission(
            theContext.applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED

        // This is the same gate as in hasBackgroundLocationPermission. True needs coarse or fine
        // granted here, and PermissionHelper must also report Location as granted.
        var hasFineOrCoarseLocation = false

        // Requires either "coarse location" or "fine location" permissions.
        if (!coarseLocationDenied || !preciseLocationDenied) {
            hasFineOrCoarseLocation = true
        }

        // Return false if no location permissions exist.
        if (!hasFineOrCoarseLocation) {
            return false
        }

        // Check if "location" is granted.
        val locationEnabled: Boolean = PermissionHelper.isGranted(
            LibraryGeneralHelperPermissionType.Location,
            theContext.applicationContext
        )

        return locationEnabled
    }

    /**
     * Prefixes "Auto Created: " to the place address.
     *
     * @param address Expected to be the actual place address.
     *
     * @return The auto created address format.
     */
    fun autoCreatedAddress(address: String?): String {
        val autoCreated = "Auto Created"

        // The prefix keeps the colon and trailing space, which styleAutoCreatedText looks for
        // first. An empty address still gets the prefix: "" gives "Auto Created: ".
        var formattedAddress = "$autoCreated: "

        // A null address yields a fixed message instead, which also starts with "Auto Created:".
        if (address != null) {
            formattedAddress = formattedAddress + address
        } else {
            // Message to show instead of an address.
            val noAddressMessage = "$autoCreated: Address unavailable. GPS Coordinates used."

            // Return the generic placeholder if no address can be found.
            return noAddressMessage
        }

        return formattedAddress
    }

    /**
     * Creates random speed data values.
     *
     * @return A DummySpeedData with a speed and a speed accuracy value.
     */
    fun randomCoordinates(): DummySpeedData {
        // Speed.
        val speedMin = 0
        val speedMax = 25
        // nextInt excludes the upper bound, so speed is a whole number from 0 to 24 and accuracy
        // one from 0 to 14, both held as Double.
        val speed = Random.nextInt(speedMin, speedMax).toDouble()
        val speedAccuracyMin = 0
        val speedAccuracyMax = 15
        val speedAccuracy = Random.nextInt(speedAccuracyMin, speedAccuracyMax).toDouble()

        return DummySpeedData(speed, speedAccuracy)
    }

    /**
     * Converts text size, in SP, into a pixel value using the provided Context.
     *
     * @param context Context to compute px value from.
     * @return The text size in pixels.
     */
    fun Int.toPixels(context: Context): Int {
        // toInt truncates toward zero, so a converted 31.5 becomes 31.
        val pixels = DeviceHelper.spToPx(this.toFloat(), context = context).toInt()

        return pixels
    }

    /**
     * Styles the "AUTO CREATED" substring of the text with red color and a custom font.
     *
     * @param fullText The entire string to be built.
     * @param sizeSP Text size in SP to be applied to the "AUTO CREATED" substring.
     * @param context Context used for the font, colour and size conversion.
     *
     * @return SpannableStringBuilder with the applied red + font span for "AUTO CREATED".
     */
    fun styleAutoCreatedText(
        fullText: String,
        sizeSP: Float,
        context: Context
    ): SpannableStringBuilder {

        val spannableStringBuilder = SpannableStringBuilder(fullText)

        // The font is resolved once, before the search, and shared by whichever branch matches.
        val autoCreatedFont = Typeface.create(
            ResourcesCompat.getFont(context, R.font.font_attributed_text)
            , Typeface.NORMAL
        )

        // Convert the size in SP to pixels.
        val sizePx = DeviceHelper.spToPx(sizeSP, context.applicationContext).toInt()

        // The colon form is tried first so that the colon is styled with the words. Only when it
        // is absent is the bare "Auto Created" used. Matching is case-sensitive and only the first
        // occurrence is styled, so "AUTO CREATED" in upper case is left plain.
        val autoCreatedMatchString = "Auto Created:"

        val autoCreatedStartIndex =
            spannableStringBuilder.indexOf(autoCreatedMatchString, 0, ignoreCase = false)

        // Check if the substring match was found.
        if (autoCreatedStartIndex != -1) {

            val autoCreatedEndIndex = autoCreatedStartIndex + autoCreatedMatchString.length

            // Apply red colour to "AUTO CREATED".
            val colorSpan = ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.colorHighlight
                )
            )
            // As in the other builders, colour spreads to text inserted at the edges later, but
            // font and size do not.
            spannableStringBuilder.setSpan(
                colorSpan,
                autoCreatedStartIndex,
                autoCreatedEndIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            // Apply font to "Auto Created: ".
            val typefaceSpan = TypefaceSpan(autoCreatedFont)
            spannableStringBuilder.setSpan(
                typefaceSpan,
                autoCreatedStartIndex,
                autoCreatedEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val sizeSpan = AbsoluteSizeSpan(sizePx, false)
            spannableStringBuilder.setSpan(
                sizeSpan,
                autoCreatedStartIndex,
                autoCreatedEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            val autoCreatedMatchString2 = "Auto Created"

            val autoCreatedStartIndex2 =
                spannableStringBuilder.indexOf(autoCreatedMatchString2, 0, ignoreCase = false)

            // Check if the second substring match was found.
            if (autoCreatedStartIndex2 != -1) {

                val autoCreatedEndIndex2 = autoCreatedStartIndex2 + autoCreatedMatchString2.length

                // Apply red colour to "AUTO CREATED".
                val colorSpan2 = ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.colorHighlight
                    )
                )
                spannableStringBuilder.setSpan(
                    colorSpan2,
                    autoCreatedStartIndex2,
                    autoCreatedEndIndex2,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )

                // Apply font to "Auto Created".
                val typefaceSpan2 = TypefaceSpan(autoCreatedFont)
                spannableStringBuilder.setSpan(
                    typefaceSpan2,
                    autoCreatedStartIndex2,
                    autoCreatedEndIndex2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val sizeSpan2 = AbsoluteSizeSpan(sizePx, false)
                spannableStringBuilder.setSpan(
                    sizeSpan2,
                    autoCreatedStartIndex2,
                    autoCreatedEndIndex2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return spannableStringBuilder
    }

    /**
     * The default spannable string text attributes to be used for text styling.
     */
    fun defaultTextAttributes(): SpannableStringTextAttributes {
        // The size goes through defaultTextSize, so both stay at the same value of 15 sp.
        return SpannableStringTextAttributes(
            typeface = R.font.font_title,
            textSizeSP = defaultTextSize(),
            textColor = R.color.colorPdfText
        )
    }

    /**
     * The default text size for spannable text styling.
     */
    fun defaultTextSize(): Int {
        return 15
    }

    /**
     * Looks up a drawable resource ID by its name.
     *
     * @param context Context used to access the resources.
     * @param drawableName The name of the drawable.
     * @return The resource ID, or null if the lookup threw.
     */
    fun getDrawableId(context: Context, drawableName: String): Int? {
        var drawableId: Int? = null

        try {
            // getIdentifier returns 0, not null, when no drawable has that name, so callers must
            // test for 0 as well as null. Null comes back only if the lookup throws.
            drawableId = context.resources.getIdentifier(drawableName, "drawable", context.packageName)
        } catch (_: Exception) {
        }

        return drawableId
    }

    /**
     * Splits a duration in milliseconds into hours and minutes.
     *
     * @param millis The duration in milliseconds.
     * @return The hours and remaining minutes.
     */
    fun millisToHoursMinutes(millis: Long): HoursMinutes {
        val millisFloat = millis.toFloat()
        // Seconds are dropped, not rounded, once there is a full minute. For example, 7,500,000 ms
        // is 125 whole minutes, giving 2 hours and 5 minutes, and 119,999 ms gives 1 minute.
        val totalMinutes = floor(millisFloat / 60000).toInt()
        var hours = 0
        val minutes: Int

        // Only a duration under one minute is rounded up. For example, 30,000 ms gives 0 hours and
        // 1 minute, while 999 ms or less gives 0 minutes. A negative duration also lands here and
        // gives 0 hours and 0 minutes.
        if (totalMinutes > 0) {
            val hoursFloat = totalMinutes.toFloat() / 60
            hours = if (hoursFloat > 0.0F) floor(hoursFloat).toInt() else 0
            val remainingMinutes = totalMinutes - hours * 60
            minutes = if (remainingMinutes <= 0) 0 else remainingMinutes
        } else {
            // At least one second but less than a minute counts as one minute.
            minutes = if (floor(millisFloat / 1000).toInt() > 0) 1 else 0
        }

        return HoursMinutes(hours, minutes)
    }

    /**
     * Works out the hours and minutes between two points in time.
     *
     * @param startMillis The start time in milliseconds.
     * @param endMillis The end time in milliseconds.
     * @return The hours and remaining minutes between both times.
     */
    fun hoursMinutesBetween(startMillis: Long, endMillis: Long): HoursMinutes {
        // If the minute count is zero or less, the result is 0 hours with 1 minute when
        // secondsBetween is positive, and 0 minutes otherwise.
        val totalMinutes = DeviceHelper.minutesBetween(
            DeviceHelper.millisToDateTime(startMillis),
            DeviceHelper.millisToDateTime(endMillis)
        )
        var hours = 0
        val minutes: Int

        if (totalMinutes > 0) {
            val hoursFloat = totalMinutes.toFloat() / 60
            hours = if (hoursFloat > 0.0F) floor(hoursFloat).toInt() else 0
            val remainingMinutes = totalMinutes - hours * 60
            minutes = if (remainingMinutes <= 0) 0 else remainingMinutes
        } else {
            // At least one second but less than a minute counts as one minute.
            minutes = if (DeviceHelper.secondsBetween(startMillis, endMillis) > 0) 1 else 0
        }

        return HoursMinutes(hours, minutes)
    }

    /**
     * Describes the time between two points in time, e.g. "2 Hours, 5 Minutes".
     *
     * @param startMillis The start time in milliseconds.
     * @param endMillis The end time in milliseconds.
     * @return The readable duration, or "None".
     */
    fun durationBetweenText(startMillis: Long, endMillis: Long): String {
        // Exactly 1 uses the singular form. For example, 2 h 5 min gives "2 Hours, 5 Minutes", 1 h
        // 0 min gives "1 Hour", 0 h 1 min gives "1 Minute", and 0 h 0 min gives "None".
        val hoursMinutes = hoursMinutesBetween(startMillis, endMillis)
        val builder = StringBuilder()
        var hasMinutes = true
        val hasHours: Boolean

        if (hoursMinutes.hours > 0) {
            if (hoursMinutes.hours == 1) {
                builder.append("${hoursMinutes.hours} Hour")
            } else {
                builder.append("${hoursMinutes.hours} Hours")
            }
            hasHours = true
        } else {
            hasHours = false
        }

        if (hoursMinutes.minutes > 0) {
            if (hoursMinutes.hours > 0) {
                if (hoursMinutes.minutes == 1) {
                    builder.append(", ${hoursMinutes.minutes} Minute")
                } else {
                    builder.append(", ${hoursMinutes.minutes} Minutes")
                }
            } else if (hoursMinutes.minutes == 1) {
                builder.append("${hoursMinutes.minutes} Minute")
            } else {
                builder.append("${hoursMinutes.minutes} Minutes")
            }
        } else {
            hasMinutes = false
        }

        if (!hasHours && !hasMinutes) {
            builder.append("None")
        }

        return builder.toString()
    }

    /**
     * Describes a duration, e.g. "2 Hours, 5 Minutes", using the given separator between hours and minutes.
     *
     * @param millis The duration in milliseconds.
     * @param separatorToUseBetween Text placed between the hours and the minutes.
     * @return The readable duration, or "None".
     */
    fun durationText(millis: Long, separatorToUseBetween: String): String {
        // This uses the same wording as durationBetweenText, but the separator is inserted as
        // given and only when both parts appear. It must carry its own spacing: " and " gives "2
        // Hours and 5 Minutes", while "," gives "2 Hours,5 Minutes".
        val hoursMinutes = millisToHoursMinutes(millis)
        val builder = StringBuilder()
        var hasMinutes = true
        val hasHours: Boolean

        if (hoursMinutes.hours > 0) {
            if (hoursMinutes.hours == 1) {
                builder.append("${hoursMinutes.hours} Hour")
            } else {
                builder.append("${hoursMinutes.hours} Hours")
            }
            hasHours = true
        } else {
            hasHours = false
        }

        if (hoursMinutes.minutes > 0) {
            if (hoursMinutes.hours > 0) {
                if (hoursMinutes.minutes == 1) {
                    builder.append("$separatorToUseBetween${hoursMinutes.minutes} Minute")
                } else {
                    builder.append("$separatorToUseBetween${hoursMinutes.minutes} Minutes")
                }
            } else if (hoursMinutes.minutes == 1) {
                builder.append("${hoursMinutes.minutes} Minute")
            } else {
                builder.append("${hoursMinutes.minutes} Minutes")
            }
        } else {
            hasMinutes = false
        }

        if (!hasHours && !hasMinutes) {
            builder.append("None")
        }

        return builder.toString()
    }

    /**
     * Describes a duration in short form, e.g. "Duration > 2Hrs.", or minutes when there are no hours.
     *
     * @param millis The duration in milliseconds.
     * @return The short duration text, or an empty string.
     */
    fun shortDurationText(millis: Long): String {
        val hoursMinutes = millisToHoursMinutes(millis)
        val builder = StringBuilder()
        var hasMinutes = true
        val hasHours: Boolean

        // Minutes are dropped once there is at least one hour, so 2 hours 59 minutes gives
        // "Duration > 2Hrs.".
        if (hoursMinutes.hours > 0) {
            builder.append("> ${hoursMinutes.hours}Hrs.")
            hasHours = true
        } else {
            hasHours = false
        }

        // Minutes appear only with zero hours, for example "Duration > 5Min.". With neither hours
        // nor minutes, the result is an empty string, not "None".
        if (hoursMinutes.hours == 0 && hoursMinutes.minutes > 0) {
            builder.append("> ${hoursMinutes.minutes}Min.")
        } else {
            hasMinutes = false
        }

        if (hasHours || hasMinutes) {
            // The prefix is inserted at the front last, so it is added only when something was
            // written.
            builder.insert(0, "Duration ")
        }

        return builder.toString()
    }

    /**
     * Describes a duration in hours and minutes, or in seconds when it is shorter than a minute.
     *
     * @param millis The duration in milliseconds.
     * @return The readable duration, or an empty string.
     */
    fun durationWithSecondsText(millis: Long): String {
        val millisDouble = millis.toDouble()
        val totalMinutes = floor(millisDouble / 60000).toInt()
        var hasHours = false
        val hours: Int
        var minutes: Int
        val seconds: Int

        // Seconds are only counted below one minute and are dropped from one minute up. For
        // example, 7,500,000 ms gives "2 hours and 5 minutes", 7,200,000 ms gives "2 hours",
        // 45,000 ms gives "45 seconds", and under 1,000 ms gives an empty string.
        if (totalMinutes > 0) {
            // Integer division already floors here, so 125 / 60 is 2 before the conversion to
            // Double.
            val hoursDouble = (totalMinutes / 60).toDouble()
            hours = if (hoursDouble > 0.0) floor(hoursDouble).toInt() else 0
            minutes = totalMinutes - hours * 60
            seconds = 0
            if (minutes <= 0) {
                minutes = 0
            }
        } else {
            seconds = floor(millisDouble / 1000).toInt()
            hours = 0
            minutes = 0
        }

        var hasPreviousPart = true
        var text: String

        if (hours > 0) {
            text = "$hours hours"
            hasHours = true
        } else {
            text = ""
        }

        if (minutes > 0) {
            if (hasHours) {
                if (seconds > 0) {
                    text = "$text, $minutes minutes"
                } else {
                    text = "$text and $minutes minutes"
                }
            } else {
                text = "$minutes minutes"
            }
        } else {
            hasPreviousPart = hasHours
        }

        if (seconds > 0) {
            if (hasPreviousPart) {
                text = "$text and $seconds seconds"
            } else {
                text = "$seconds seconds"
            }
        }

        return text
    }

    /**
     * Shows Zero Touch Logging help information including deep-link actions.
     *
     * - Creates informational text blocks describing the feature.
     * - Displays a four-action dialog with "MY PLACES", "MY ROUTE ATTRIBUTES", "DEMO",
     *   and "OK" buttons.
     * - Each button action delegates to the supplied callbacks so this utility remains
     *   navigation-agnostic.
     *
     * @param context       The Context used for string resources.
     * @param fromFragment  The Fragment the dialog is shown from.
     * @param onMyPlaces    Callback invoked when the user taps "MY PLACES".
     * @param onMyRouteAttributes Callback invoked when the user taps "MY ROUTE ATTRIBUTES".
     * @param onDemo        Callback invoked when the user taps "DEMO".
     * @param onOk          Callback invoked when the user taps "OK".
     */
    fun showZeroTouchLoggingHelp(
        context: Context?,
        fromFragment: Fragment,
        onMyPlaces: () -> Unit,
        onMyRouteAttributes: () -> Unit,
        onDemo: () -> Unit,
        onOk: () -> Unit,
    ) {
        val text1 = Text(
            "Trips associated with your frequently driven routes can be logged automatically, and, ALL fields can be accurately auto-completed with ZERO input from you."
        )
        val head1 = Heading("How will this benefit you?")
        val text2 = Text(
            "This will save you time, reduce your admin overhead, increase trip logging accuracy.\n\nWhen the time comes to produce your reports or logbook, your data requires no, to very little, adjustment."
        )
        val head2 = Heading("How do you use Zero Touch Logging?")

        // The trigger name is interpolated through its toString.
        val bulletText1 = "Use the '${ProjectConstants.EnumVehicleTripTrigger.Bluetooth}' vehicle Trip Trigger."
        val bulletText2 = "Go to '${context?.getString(2131951947)}' on the main menu. Create the two Places associated with the route (if these do not already exist)."
        val bulletText3 = "Go to '${context?.getString(2131951954)}' on the main menu. Create a new Route Attribute Entry for the route. Select the two Places and specify the default Trip Type, Trip Reason and Trip Distance."

        val bullets = BulletPoints(
            arrayListOf(
                AlertContent(bulletText1, null, null, "1."),
                AlertContent(bulletText2, null, null, "2."),
                AlertContent(bulletText3, null, null, "3.")
            )
        )

        val head3 = Heading("What will happen next?")
        val text3 = Text(
            "The next time you drive this route, the trip will be logged automatically with ALL fields auto-completed.\n\n" +
                "If there is an exception, such as a longer distance travelled or a different reason for the trip, you can simply edit the logged trip to reflect the anomaly. If changes are required for future trips, simply adjust the Route Attributes.\n\n" +
                "Although the aim is to add all your Places and Route Attributes, you can do so over time. Trip Logbook will help you create Places and Route Attributes when you confirm or edit first time Auto Logged trips."
        )

        // The list order here is the order the blocks appear in the dialog.
        val elements = arrayListOf<CustomiseType>(text1, head1, text2, head2, bullets, head3, text3)

        LibraryDialogsAlertCustom01Helper.showFourActionCustomiseDialog(
            title = "What is Zero Touch Trip Logging?",
            contents = elements,
            inFragment = fromFragment,
            cancellable = true,
            infoIcon = ProjectGeneralHelper.getDrawable(context, R.drawable.ic_info_outline),
            action1Label = "MY PLACES",
            action1Callback = onMyPlaces,
            action2Label = "MY ROUTE ATTRIBUTES",
            action2Callback = onMyRouteAttributes,
            action3Label = "DEMO",
            action3Callback = onDemo,
            action4Label = "OK",
            action4Callback = onOk,
            iconSizeDP = 40,
        )
    }

    /**
     * Generates a random integer between [min] and [max] (inclusive).
     *
     * @param min minimum value (inclusive)
     * @param max maximum value (inclusive)
     * @return A random `Int` in the range `[min, max]`.
     */
    fun randomInt(min: Int, max: Int): Int {
        // nextInt excludes its upper bound, hence the + 1. This requires min <= max and max below
        // Int.MAX_VALUE, because max + 1 would overflow to Int.MIN_VALUE. nextInt throws
        // IllegalArgumentException when the bound is not above min. When min equals max, min is
        // returned.
        return Random.nextInt(min, max + 1)
    }

    /**
     * Builds the short vehicle identifier snippet.
     *
     * @param vehicleId The full vehicle identifier.
     * @return A string like `VID ..XXXXX` containing the final 5 characters.
     */
    fun formatVehicleId(vehicleId: String): String {
        // takeLast returns the whole string when it is shorter than 5, so "AB" gives "VID ..AB"
        // and "" gives "VID ..".
        val lastFiveCharacters = vehicleId.takeLast(5)
        return "VID ..$lastFiveCharacters"
    }

    /**
     * Builds a YouTube watch URL for the given video id.
     *
     * @param youtubeVideoId The YouTube video id.
     * @return A fully-qualified YouTube watch URL.
     */
    fun buildYoutubeUrl(youtubeVideoId: String): String {
        // The id is inserted as given, without URL encoding.
        return "https://www.youtube.com/watch?v=$youtubeVideoId"
    }

    /**
     * Disables text selection and copy behaviour on the provided EditText.
     *
     * This is used for fields that should present as read-only values without
     * allowing long-press selection or copy actions.
     *
     * @param whichOne The EditText to disable text selection on.
     */
    fun disableTextSelection(whichOne: EditText) {
        // With focusable and clickable both off, a tap does not give the field input focus, so it
        // acts as a read-only display.
        whichOne.isFocusable = false
        whichOne.isClickable = false

        // Set a custom selection callback to block copy options.
        whichOne.customSelectionActionModeCallback = NoSelectionCallback()

        // Disable long-click to prevent text selection.
        whichOne.isLongClickable = false

        // Disable selecting text.
        whichOne.setTextIsSelectable(false)
    }

    /**
     * Serialises the object at the current position of a JSON reader into a simple JSON-like string.
     *
     * @param reader The reader initialised on an existing JSON stream.
     * @return A JSON-like string representation of the supplied stream.
     */
    fun jsonReaderToString(reader: JsonReader): String {
        val builder = StringBuilder()

        try {
            reader.beginObject()
            builder.append("{")

            while (reader.hasNext()) {
                builder.append("\"").append(reader.nextName()).append("\":")

                // A nested object is written by a recursive call, so each nesting level adds a
                // stack frame.
                appendJsonValue(reader, builder)

                // Likewise, a comma follows a member only when peek() does not report END_OBJECT.
                if (reader.peek() != JsonToken.END_OBJECT) {
                    builder.append(",")
                }
            }

            reader.endObject()
            builder.append("}")
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        // After an IOException this returns whatever was built before the failure, which may lack
        // its closing brackets.
        return builder.toString()
    }

    // Writes the value at the reader's position: an object, an array or a primitive
    private fun appendJsonValue(reader: JsonReader, builder: StringBuilder) {
        when (reader.peek()) {
            JsonToken.BEGIN_OBJECT -> builder.append(jsonReaderToString(reader))
            JsonToken.BEGIN_ARRAY -> {
                builder.append("[")
                reader.beginArray()
                while (reader.hasNext()) {
                    appendJsonValue(reader, builder)
                    // A comma is written only when peek() does not report END_ARRAY, so the last
                    // element gets none.
                    if (reader.peek() != JsonToken.END_ARRAY) {
                        builder.append(",")
                    }
                }
                reader.endArray()
                builder.append("]")
            }
            JsonToken.STRING -> builder.append("\"").append(reader.nextString()).append("\"")
            JsonToken.NUMBER -> builder.append(reader.nextDouble())
            JsonToken.BOOLEAN -> builder.append(reader.nextBoolean())
            JsonToken.NULL -> {
                reader.nextNull()
                builder.append("null")
            }
            else -> reader.skipValue()
        }
    }

    /**
     * Selection callback that never starts an action mode, so no copy or paste options appear.
     */
    class NoSelectionCallback : ActionMode.Callback {
        /**
         * Returning false here cancels the action mode, so the selection toolbar with its copy and
         * paste options never appears.
         */
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

        override fun onDestroyActionMode(mode: ActionMode?) {
        }
    }

    /**
     * The three text attributes (font resource, size in sp, colour resource) under the names the
     * other callers use: Java reads fontResourceId, textSizeDp and colorResourceId.
     */
    open class SpannableTextAttributes(@FontRes val fontResourceId: Int, val textSizeDp: Int, @ColorRes val colorResourceId: Int) {
        fun toSpannableStringTextAttributes() = SpannableStringTextAttributes(fontResourceId, textSizeDp, colorResourceId)
    }

    // The logging-dependency labels' style: font, size in sp, colour
    class IconStyle(imageType: Int, gravity: Int, dimension: Int) : SpannableTextAttributes(imageType, gravity, dimension)

    // The recommendations' style: font, size in sp, colour
    class TextStyle(typeface: Int, textSizeSP: Int, textColor: Int) : SpannableTextAttributes(typeface, textSizeSP, textColor)

    /**
     * buildStyledText for the other attribute names, with green and underlined phrases besides.
     */
    fun buildStyledText(
        context: Context?,
        textAttributes: SpannableTextAttributes,
        fullText: String,
        boldText: List<String>,
        boldSizeSP: Int,
        redText: List<String>,
        accentText: List<String>? = null,
        extraItems: List<Any?>? = null,
        secondaryText: List<String>? = null,
        greenTexts: List<String>? = null,
        underlinedTexts: List<String>? = null
    ): SpannableStringBuilder {
        val builder = buildStyledText(context, textAttributes.toSpannableStringTextAttributes(), fullText, boldText, boldSizeSP, redText, accentText, extraItems, secondaryText)
        if (context == null) return builder
        greenTexts?.forEach { phrase -> spanEach(builder, phrase) { ForegroundColorSpan(ContextCompat.getColor(context, R.color.greenTextColor)) } }
        underlinedTexts?.forEach { phrase -> spanEach(builder, phrase) { UnderlineSpan() } }
        return builder
    }

    // The logging-dependency builders' names for buildStyledText
    fun buildStyledText(
        context: Context?,
        labelTextStyle: SpannableTextAttributes,
        labelText: String?,
        regularRanges: List<String>,
        regularRangesSpacing: Int,
        redRange: List<String>,
        specialGreenRange: List<String>? = null
    ): SpannableStringBuilder =
        buildStyledText(context, labelTextStyle, labelText ?: "", regularRanges, regularRangesSpacing, redRange, greenTexts = specialGreenRange)

    // The trip trigger summary's names: highlighted phrases are red, emphasised ones green
    fun buildStyledText(
        context: Context?,
        style: SpannableTextAttributes,
        resultString: CharSequence,
        tagsToLookFor: List<String>,
        textSize: Int,
        shouldBeHighlighted: List<String>,
        shouldBeEmphasised: List<String>?
    ): SpannableStringBuilder =
        buildStyledText(context, style, resultString.toString(), tagsToLookFor, textSize, shouldBeHighlighted, greenTexts = shouldBeEmphasised)

    // The Java form: the object first, then every parameter, then the defaults mask and marker
    @JvmStatic
    fun buildStyledText(
        utils: ProjectUtils, context: Context?, textAttributes: SpannableTextAttributes, fullText: String, boldText: List<String>, boldSizeSP: Int,
        redText: List<String>, accentText: List<String>?, extraItems: List<Any?>?, secondaryText: List<String>?, mask: Int, marker: Any?
    ): SpannableStringBuilder =
        utils.buildStyledText(context, textAttributes, fullText, boldText, boldSizeSP, redText, accentText, extraItems, secondaryText)

    @JvmStatic
    @JvmName("buildStyledText\$default")
    fun buildStyledTextWithDefaults(
        utils: ProjectUtils, context: Context?, textAttributes: SpannableTextAttributes, fullText: String, boldText: List<String>, boldSizeSP: Int,
        redText: List<String>, accentText: List<String>?, extraItems: List<Any?>?, secondaryText: List<String>?, mask: Int, marker: Any?
    ): SpannableStringBuilder =
        buildStyledText(utils, context, textAttributes, fullText, boldText, boldSizeSP, redText, accentText, extraItems, secondaryText, mask, marker)

    @JvmStatic
    fun buildHighlightedText(
        utils: ProjectUtils, context: Context?, textAttributes: SpannableTextAttributes, fullText: String, boldText: List<String>, boldSizeSP: Int,
        redText: List<String>, accentText: List<String>?, extraItems: List<Any?>?, secondaryText: List<String>?, mask: Int, marker: Any?
    ): SpannableStringBuilder =
        buildStyledText(utils, context, textAttributes, fullText, boldText, boldSizeSP, redText, accentText, extraItems, secondaryText, mask, marker)

    @JvmStatic
    fun highlightTextWithLinks(
        utils: ProjectUtils, context: Context?, textAttributes: SpannableTextAttributes, fullText: String, boldText: List<String>, boldSizeSP: Int,
        redText: List<String>, accentText: List<String>?, extraItems: List<Any?>?, secondaryText: List<String>?, mask: Int, marker: Any?
    ): SpannableStringBuilder =
        buildStyledText(utils, context, textAttributes, fullText, boldText, boldSizeSP, redText, accentText, extraItems, secondaryText, mask, marker)

    @JvmStatic
    @JvmName("buildAttributedTextWithEmphasis\$default")
    fun buildAttributedTextWithEmphasis(
        utils: ProjectUtils, context: Context?, textAttributes: SpannableTextAttributes, fullText: String, boldText: List<String>, boldSizeSP: Int,
        redText: List<String>, accentText: List<String>?, extraItems: List<Any?>?, secondaryText: List<String>?, mask: Int, marker: Any?
    ): SpannableStringBuilder =
        buildStyledText(utils, context, textAttributes, fullText, boldText, boldSizeSP, redText, accentText, extraItems, secondaryText, mask, marker)

    // buildAttributedText for the other attribute names
    fun buildAttributedText(context: Context?, textAttributes: SpannableTextAttributes, fullText: String, boldText: List<String>, boldSizeSP: Int): SpannableStringBuilder =
        buildAttributedText(context, textAttributes.toSpannableStringTextAttributes(), fullText, boldText, boldSizeSP)

    // The FAQ builders' name for buildAttributedText
    fun highlightText(context: Context?, textAttributes: SpannableTextAttributes, fullText: String, boldText: List<String>, boldSizeSP: Int): SpannableStringBuilder =
        buildAttributedText(context, textAttributes, fullText, boldText, boldSizeSP)

    // The logging-dependency builders' names for buildAttributedText
    fun buildAttributedText(context: Context?, labelTextStyle: SpannableTextAttributes, labelText: CharSequence, regularRanges: List<String>, bulletSpacing: Int): SpannableStringBuilder =
        buildAttributedText(context, labelTextStyle, labelText.toString(), regularRanges, bulletSpacing)

    // The settings' descriptions: the default style and size, bold and red phrases
    fun buildStyledDescription(context: Context?, textAttributes: SpannableStringTextAttributes, fullText: String, boldText: List<String>, boldSizeSP: Int, redText: List<String>): SpannableStringBuilder =
        buildStyledText(context, textAttributes, fullText, boldText, boldSizeSP, redText)

    fun getFilledInMarker(): SpannableStringTextAttributes = defaultTextAttributes()

    fun getForegroundColors(): Int = defaultTextSize()

    // applyBoldSpans under the names the settings and auto-logging errors use
    fun buildSpannable(fullText: String, boldOnly: List<String>, boldUnderlineText: List<String>): SpannableStringBuilder =
        applyBoldSpans(fullText, boldOnly, boldUnderlineText)

    fun buildSpannableText(fullText: String, boldOnly: List<String>, boldUnderlineText: List<String>): SpannableStringBuilder =
        applyBoldSpans(fullText, boldOnly, boldUnderlineText)

    // The duration texts under the names the models use
    fun formatTripDuration(startMillis: Long, endMillis: Long): String = durationBetweenText(startMillis, endMillis)

    fun formatDuration(millis: Long, separatorToUseBetween: String): String = durationText(millis, separatorToUseBetween)

    fun formatDurationWithSeparator(millis: Long, separatorToUseBetween: String): String = durationText(millis, separatorToUseBetween)

    fun formatShortDuration(millis: Long): String = shortDurationText(millis)

    // Sets a fresh span over every occurrence of the phrase
    private fun spanEach(builder: SpannableStringBuilder, phrase: String, span: () -> Any) {
        if (phrase.isBlank()) return
        var start = builder.indexOf(phrase)
        while (start != -1) {
            builder.setSpan(span(), start, start + phrase.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            start = builder.indexOf(phrase, start + phrase.length)
        }
    }

}
