/*
 * Shows one row of the logging-mode table: either a "Trip Trigger" heading or a vehicle with its
 * name, thumbnail or initials, trigger text and an info button. For vehicle rows, bind first shows
 * a circular placeholder and initials. If an image Uri is given, the image is then decoded on an
 * IO coroutine and swapped in on the main thread. bindGeneration is raised on every bind and
 * checked before the swap, so an image decoded for an earlier binding is dropped.
 */
package za.co.elrebex.triplogbookandroid.customviews

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.device.DeviceHelper
import imaging.RoundedImageDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.appcompat.content.res.AppCompatResources
import app.dordavik.ui.VehicleListener
import java.lang.ref.WeakReference
import java.util.Locale
import za.co.brivevo.libraryimagedownloader.util.LibraryImageDownloaderUtilsExternal
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.SpannableTextBuilder

class ViewLoggingModeVehicleTriggerSummary @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Replaced on every bind; weak so the row does not keep its listener alive.
     */
    private var delegateRef: WeakReference<VehicleListener>? = null

    private val titleText: TextView
    private val vehicleImage: ImageView
    private val vehicleInitials: TextView
    private val triggerIcon: ImageView
    private val triggerText: TextView
    private val infoButton: ImageView

    /**
     * The vehicle from the last bind, kept for the info-button tap; null for heading rows.
     */
    private var vehicle: AppSetupVehicle? = null

    /**
     * Count of bind calls; an image load records it at start and applies its result only if it has
     * not changed.
     */
    private var bindGeneration = 0

    init {
        inflate(context, R.layout.view_vehicle_trigger_summary, this)

        titleText = findViewById(R.id.text_title)
        vehicleImage = findViewById(R.id.imageview_vehicle)
        vehicleInitials = findViewById(R.id.text_vehicle_initials)
        triggerIcon = findViewById(R.id.imageview_trigger_icon)
        triggerText = findViewById(R.id.text_trigger)
        infoButton = findViewById(R.id.imageview_info_button)
    }

    /**
     * Decodes the Uri off the main thread to a bitmap sampled for about 50dp. It then wraps the
     * bitmap in a RoundedImageDrawable, given half that size, and shows it. If decoding returns
     * null, the placeholder and initials stay.
     */
    private fun setUriImageOnBackgroundThread(uri: Uri) {
        val scopeBackground = CoroutineScope(Dispatchers.IO)
        val scopeUI = CoroutineScope(Dispatchers.Main)
        // Captured on the calling thread, so the later check compares against the binding that
        // started this load.
        val generation = bindGeneration

        scopeBackground.launch {
            val finalIconSize = DeviceHelper.dipToPixels(50.0f, context.applicationContext)

            val decodeBitmap = LibraryImageDownloaderUtilsExternal.decodeSampledBitmapFromUri(
                context.applicationContext,
                uri,
                finalIconSize,
                finalIconSize,
                "MarkerRenderer - loadMapMarkerVehicleImage"
            )

            if (decodeBitmap != null) {
                val resizedImage = RoundedImageDrawable(
                    context.applicationContext.resources,
                    decodeBitmap,
                    (finalIconSize / 2).toFloat(),
                    0,
                    false
                )

                scopeUI.launch {
                    // Drops the result if bind ran again after this load began, so a slow decode
                    // cannot put an old image on a rebound row.
                    if (generation != bindGeneration) return@launch
                    vehicleInitials.visibility = GONE
                    vehicleImage.setImageDrawable(resizedImage)
                    vehicleImage.alpha = 1.0f
                }
            }
        }
    }

    /**
     * Builds a square 50dp bitmap of the placeholder drawable clipped to a circle. The drawable is
     * drawn into one bitmap and a filled circle into a second. The first is then drawn over the
     * second with SRC_IN, which keeps its pixels only where the circle has alpha, and the second
     * bitmap is returned.
     */
    fun createPlaceholderBitmap(): Bitmap {
        // Add placeholder image
        val placeholderImage = AppCompatResources.getDrawable(
            context,
            R.drawable.placeholder_vehicle_00
        )
        if (placeholderImage == null) {
            return Bitmap.createBitmap(0, 0, Bitmap.Config.ARGB_8888)
        }

        val thumbnailBitmapSize = DeviceHelper.dpToPx(50)
        val placeholderImageBitmap =
            Bitmap.createBitmap(thumbnailBitmapSize, thumbnailBitmapSize, Bitmap.Config.ARGB_8888)
        val imageCanvas = Canvas(placeholderImageBitmap)
        placeholderImage.setBounds(0, 0, imageCanvas.width, imageCanvas.height)
        placeholderImage.draw(imageCanvas)

        // Add circle mask
        val mask =
            Bitmap.createBitmap(thumbnailBitmapSize, thumbnailBitmapSize, Bitmap.Config.ARGB_8888)
        val maskCanvas = Canvas(mask)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        // Only the circle's alpha matters here; SRC_IN replaces its colour with the placeholder's
        // pixels.
        paint.color = -0x1000000
        maskCanvas.drawCircle(
            thumbnailBitmapSize / 2f,
            thumbnailBitmapSize / 2f,
            thumbnailBitmapSize / 2f,
            paint
        )

        val circlePaint = android.graphics.Paint()
        circlePaint.xfermode =
            android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN)
        maskCanvas.drawBitmap(placeholderImageBitmap, 0f, 0f, circlePaint)

        return mask
    }

    /**
     * Heading rows ignore vehicle, uri, theTrigger and highlight. A Data call with a null vehicle
     * updates only the listener and generation, leaving the views as they were.
     */
    fun bind(
        type: ProjectConstants.EnumLoggingModeVehicleTriggerSummaryViewType,
        vehicle: AppSetupVehicle?,
        uri: Uri?,
        theTrigger: ProjectConstants.EnumVehicleTripTrigger,
        highlight: Boolean,
        withDelegate: VehicleListener
    ) {
        delegateRef = WeakReference(withDelegate)
        this.vehicle = vehicle
        bindGeneration++

        when (type) {
            ProjectConstants.EnumLoggingModeVehicleTriggerSummaryViewType.Heading -> {
                vehicleImage.visibility = GONE
                vehicleInitials.visibility = GONE
                triggerIcon.visibility = GONE

                val captionBuilder = SpannableTextBuilder(context.applicationContext).setText("Trip Trigger")
                val sizedCaptionBuilder = captionBuilder.setTextSize(15f)
                val colouredCaptionBuilder = sizedCaptionBuilder.setTextColor(R.color.Gray_800)
                val fontCaptionBuilder = colouredCaptionBuilder.setFont(R.font.jaldi_bold)
                triggerText.text = fontCaptionBuilder.build()

                // INVISIBLE rather than GONE, so the button still takes its space in the layout.
                infoButton.visibility = INVISIBLE
            }
            ProjectConstants.EnumLoggingModeVehicleTriggerSummaryViewType.Data -> {
                if (vehicle != null) {
                    // The name above the row: initials alone can't tell two vehicles apart
                    titleText.text = vehicle.vehicleName
                    // The faded placeholder stands until a decoded image arrives; the image load
                    // sets alpha back to 1 and hides the initials.
                    vehicleImage.setImageBitmap(createPlaceholderBitmap())
                    vehicleImage.alpha = 0.8f
                    vehicleImage.visibility = VISIBLE

                    // Initials
                    val vehicleMake =
                        if (vehicle.vehicleMake.isNotEmpty()) vehicle.vehicleMake.first()
                            .toString() else null
                    val vehicleModel =
                        if (vehicle.vehicleModel.isNotEmpty()) vehicle.vehicleModel.first()
                            .toString() else null
                    val initialsText: String

                    // Initials are the upper-cased first letters of make and model, e.g. make
                    // "ford" and model "ranger" give "FR". If either is empty, "??" is shown.
                    if ((vehicleMake != null) && (vehicleModel != null)) {
                        initialsText =
                            vehicleMake.uppercase(Locale.ROOT) + vehicleModel.uppercase(Locale.ROOT)
                    } else {
                        initialsText = "??"
                    }

                    vehicleInitials.text = initialsText

                    vehicleInitials.visibility = VISIBLE

                    if (uri != null) {
                        setUriImageOnBackgroundThread(uri)
                    }

                    // highlight controls only the trigger icon.
                    triggerIcon.visibility = if (highlight) VISIBLE else GONE

                    // Three lines: trigger title, description and details. For None, the text is
                    // replaced by the title alone.
                    var subTitle = theTrigger.title + "\n"
                    subTitle += theTrigger.description + "\n"
                    subTitle += theTrigger.details
                    if (theTrigger == ProjectConstants.EnumVehicleTripTrigger.None) {
                        subTitle = theTrigger.title
                    }

                    val captionBuilder = SpannableTextBuilder(context.applicationContext).setText(subTitle)
                    val sizedCaptionBuilder = captionBuilder.setTextSize(15f)
                    val colouredCaptionBuilder = sizedCaptionBuilder.setTextColor(R.color.Gray_800)
                    val fontCaptionBuilder = colouredCaptionBuilder.setFont(R.font.jaldi_regular)
                    triggerText.text = fontCaptionBuilder.build()

                    // A tap reaches onVehicleClicked, which hands the bound vehicle to the
                    // listener given to bind.
                    infoButton.setOnClickListener { v: View -> this.onVehicleClicked(v) }
                    infoButton.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Does nothing if no vehicle is bound or the listener has been collected.
     */
    private fun onVehicleClicked(view: View) {
        vehicle?.let {
            delegateRef?.get()?.onVehicleChosen(vehicle!!)
        }
    }
}
