/*
 * Shows a bitmap under an image matrix and lets the user pan, pinch-zoom, rotate and double-tap it
 * against a crop rectangle, then crops the result in the background. setImage loads the bitmap on
 * the IO scope, hands it to the main scope and sets flags so the next onLayout runs initImage,
 * which records the unscaled corners, computes scale limits and fits the image into the crop rect.
 * Every matrix change passes through setImageMatrix, which keeps imageMatrix, imageCorners and
 * mCurrentImageCenter in step; the crop-bounds checks read those arrays. Releasing a touch
 * animates the image back over the crop rect with WrapAnimation, and a double tap runs
 * ZoomAnimation and then a wrap. The host must call setCropRect and the detector init methods
 * itself, and cropAndSave snaps the image into place before handing its state to the crop task.
 */
package za.co.brivevo.libraryimagecropper.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.yalantis.ucrop.model.ExifInfo
import com.yalantis.ucrop.util.RotationGestureDetector
import callbacks.BitmapCallback
import callbacks.FrameCallback
import callbacks.ProgressCallback
import callbacks.UriCallback
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import crop.CropParameters
import crop.ImageState
import app.res.ColorResIds
import util.CropGeometry
import widget.LibraryImageCropperBitmap
import za.co.brivevo.libraryimagecropper.async.LibraryImageCropperBitmapCropTaskV2
import za.co.brivevo.libraryimagecropper.async.LibraryImageCropperBitmapLoadTaskV2

open class LibraryImageCropperSizingImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // Listeners!
    private var rotationDetector: RotationGestureDetector? = null
    /**
     * Null until initGestureDetectors runs and again after clearGestureListeners; onTouchEvent
     * skips it while null.
     */
    private var gestureDetector: GestureDetector? = null
    private var rotationEnabled = true // Indicates whether the image can be rotated
    /**
     * Also decides in centerImage whether the listener hears onZoom or onRotate.
     */
    private var scaleEnabled = true // Indicates whether the image can be scaled
    private var scaleListener: ScaleGestureDetector.SimpleOnScaleGestureListener? = null
    private var rotationListener: FrameCallback? = null
    private var gestureListener: GestureDetector.SimpleOnGestureListener? = null
    /**
     * Written on the main coroutine after a load and read later by cropAndSave as part of the crop
     * options.
     */
    @Volatile
    private var inputPath: String? = null
    @Volatile
    private var outputPath: String? = null
    @Volatile
    private var exifInfo: ExifInfo? = null
    @Volatile
    private var bitmapLoaded = false
    /**
     * Reset to false by each successful load and set true by initImage; mapImagePoints and the
     * wrap logic do nothing while it is false.
     */
    private var initialized = false // Indicates whether the image has been initialized
    private var layoutWidth = 0
    private var layoutHeight = 0
    /**
     * The four x,y corners of the drawable at its intrinsic size, before any matrix; reading it
     * before initImage throws, hence the guard in mapImagePoints.
     */
    private lateinit var mInitialImageCorners: FloatArray
    private lateinit var mInitialImageCenter: FloatArray
    /**
     * Both stay 0 until computeScaleLimits runs; scaleBy and zoomTo compare against them.
     */
    private var maxScale = 0f
    private var minScale = 0f
    /**
     * Midpoint of the first two pointers, updated only while more than one pointer is down; it is
     * the pivot for pinch and rotation.
     */
    private var touchCenterX = 0f
    private var touchCenterY = 0f
    /**
     * Scratch matrix shared by the bounds helpers; each user resets it first, so it carries no
     * state between calls.
     */
    private val workMatrix = Matrix()
    /**
     * The view's own record of the display matrix; every change is applied here and then pushed
     * through setImageMatrix.
     */
    private val imageMatrix = Matrix()
    /**
     * Shared buffer for getMatrixValue; each call overwrites all nine values.
     */
    private val matrixValues = FloatArray(9)
    private var debugEnabled = false // Toggle to enable debugging
    private var debugRect: Rect? = null
    @Volatile
    private var sizingListener: ProgressCallback? = null
    /**
     * Zero means not yet computed; see maxBitmapSizeInPixels.
     */
    private var cachedMaxBitmapSize = 0
    /**
     * Filled in by calculateOutputSize just before a crop.
     */
    private var outputWidth = 0
    private var outputHeight = 0
    /**
     * Milliseconds for the double-tap zoom; the wrap animation uses its own 500 ms.
     */
    private val animationDuration = 200
    private var zoomRunnable: Runnable? = null
    private var wrapRunnable: Runnable? = null
    private var scaleDetector: ScaleGestureDetector? = null
    private val tag = "ImgCRPRSzImageView"
    /**
     * Empty until setCropRect; with an empty rect the scale limits and fitted scale come out as 0.
     */
    private var cropRect = RectF()
    /**
     * Length in pixels given to the longer side of the cropped output.
     */
    private var maxImageSize = 100
    /**
     * Four x,y pairs of the drawable's corners in view coordinates, refreshed on every matrix
     * change by mapImagePoints.
     */
    private val imageCorners = FloatArray(8)
    /**
     * Public so WrapAnimation can see how far the image centre has already moved.
     */
    val mCurrentImageCenter = FloatArray(2)
    private val debugPaint = Paint()
    /**
     * Both scopes share this SupervisorJob, so one failing child does not cancel the others.
     */
    private val job = SupervisorJob()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)
    private val ioScope = CoroutineScope(Dispatchers.IO + job)

    init {
        scaleType = ImageView.ScaleType.MATRIX // Set the scale type to MATRIX
        initPaint()
    }

    // Each double tap zooms in by the fifth root of the max/min scale ratio
    private val doubleTapTargetScale: Float
        get() = currentScale * (maxScale.toDouble() / minScale).pow(1.0 / 5).toFloat()

    /**
     * Computed once on first access and cached; a result of 0 or less is asked for again on the
     * next access.
     */
    private val maxBitmapSizeInPixels: Int
        get() {
            if (cachedMaxBitmapSize <= 0) {
                cachedMaxBitmapSize = CropGeometry.maxBitmapSize(context)
            }
            return cachedMaxBitmapSize
        }

    /**
     * Returns one value of the given matrix.
     *
     * @param matrix - matrix to extract values from
     * @param valueIndex - index of the value to return (e.g. Matrix.MTRANS_X, Matrix.MTRANS_Y, Matrix.MSCALE_X, Matrix.MSKEW_X)
     * @return float - the requested matrix value
     */
    fun getMatrixValue(matrix: Matrix, valueIndex: Int): Float {
        // The shared buffer is filled first, so only the one returned value should be relied on.
        matrix.getValues(matrixValues) // Get all matrix values
        return matrixValues[valueIndex] // Return the requested value
    }

    /**
     * Derived from imageMatrix on each read, so it reflects the latest gesture.
     */
    val currentScale: Float
        get() = getScale(imageMatrix)
    val currentAngle: Float
        get() = getAngle(imageMatrix)

    /**
     * Does nothing before initImage or when the image already covers the crop rect. It first tries
     * moving the image centre onto the crop centre; if that still leaves the crop uncovered, the
     * image is also scaled up, otherwise the centring move is replaced by the smaller shift from
     * cropAdjustment.
     */
    private fun setImageToWrapCropBounds(animate: Boolean) {
        if (!initialized || !isOutOfCropBounds) return
        val currentX = mCurrentImageCenter[0]
        val currentY = mCurrentImageCenter[1]
        val currentScale = currentScale
        var deltaX = cropRect.centerX() - currentX
        var deltaY = cropRect.centerY() - currentY
        var deltaScale = 0f
        workMatrix.reset()
        workMatrix.setTranslate(deltaX, deltaY)
        // Copy so the tentative translation does not overwrite the live corners.
        val currentImageCorners = imageCorners.copyOf()
        workMatrix.mapPoints(currentImageCorners)
        val shouldWrap = !isCropInside(currentImageCorners)
        if (shouldWrap) {
            // The crop rect is turned by the image angle and its bounding box taken, giving the
            // width and height the image has to cover.
            val currentImageSize = RectF(cropRect)
            workMatrix.reset()
            workMatrix.setRotate(currentAngle)
            workMatrix.mapRect(currentImageSize)
            val imageSize = CropGeometry.imageSizeOf(imageCorners)
            // Factor that makes the image cover the rotated crop bounds. deltaScale is the additive
            // change, e.g. current 2 and factor 1.25 give 0.5.
            val width = (currentImageSize.width() / imageSize[0]).coerceAtLeast(currentImageSize.height() / imageSize[1])
            deltaScale = width * currentScale - currentScale
        } else {
            val adjustment = cropAdjustment
            // For example, a gap of 20 on the left gives correction[0] = 20 and deltaX = -20,
            // which moves the image 20 px left so its edge meets the crop edge.
            deltaX = -(adjustment[0] + adjustment[2])
            deltaY = -(adjustment[1] + adjustment[3])
        }
        // Fixed wrap length in milliseconds, separate from the double-tap duration.
        val animationTime: Long = 500
        if (animate) {
            // skipZoom is set on the shift-only path, where deltaScale stays 0.
            wrapRunnable = WrapAnimation.create(this, animationTime, currentX, currentY, deltaX, deltaY, currentScale, deltaScale, !shouldWrap)
            post(wrapRunnable)
        } else {
            // Applied in one step; cropAndSave relies on this so the corners are final before it
            // reads them.
            translateBy(deltaX, deltaY)
            if (shouldWrap) zoomTo(currentScale + deltaScale, cropRect.centerX(), cropRect.centerY())
        }
    }

    val isOutOfCropBounds: Boolean
        get() = !isCropInside(imageCorners)

    /**
     * Both the image and crop corners are turned back by the current angle so the image becomes an
     * axis-aligned rect, and each edge gap is measured. Only gaps where the crop pokes outside are
     * kept: positive left/top and negative right/bottom. The result is read as two x,y vectors.
     */
    val cropAdjustment: FloatArray
        get() {
            workMatrix.reset()
            workMatrix.setRotate(-currentAngle)
            val currentImageCorners = imageCorners.copyOf()
            val currentCropCorners = CropGeometry.rectToCorners(cropRect)
            workMatrix.mapPoints(currentImageCorners)
            workMatrix.mapPoints(currentCropCorners)
            val currentImageRect = CropGeometry.pointsToRect(currentImageCorners)
            val currentCropRect = CropGeometry.pointsToRect(currentCropCorners)
            // With angle 0, an image left edge at 30 and a crop left edge at 10 give x1 = 20, so
            // correction[0] = 20.
            val x1 = currentImageRect.left - currentCropRect.left
            val y1 = currentImageRect.top - currentCropRect.top
            val x2 = currentImageRect.right - currentCropRect.right
            val y2 = currentImageRect.bottom - currentCropRect.bottom
            val correction = FloatArray(4)
            correction[0] = if (x1 > 0) x1 else 0f
            correction[1] = if (y1 > 0) y1 else 0f
            correction[2] = if (x2 < 0) x2 else 0f
            correction[3] = if (y2 < 0) y2 else 0f
            // adjust to rotated angle
            workMatrix.reset()
            workMatrix.setRotate(currentAngle)
            // setRotate has no pivot, so the two pairs turn about the origin like direction
            // vectors and stay pure offsets in view coordinates.
            workMatrix.mapPoints(correction)
            return correction
        }

    /**
     * Turns both the given points and the crop corners back by the current angle, so the image
     * bounds are its true outline, and checks that the crop box lies within them; shared edges
     * count as inside.
     */
    fun isCropInside(points: FloatArray): Boolean {
        workMatrix.reset()
        workMatrix.setRotate(-currentAngle)
        val currentImageCorners = points.copyOf()
        val currentCropCorners = CropGeometry.rectToCorners(cropRect)
        workMatrix.mapPoints(currentImageCorners)
        workMatrix.mapPoints(currentCropCorners)
        return CropGeometry.pointsToRect(currentImageCorners)
            .contains(
            CropGeometry.pointsToRect(
                currentCropCorners
            )
        )
    }

    /**
     * Runs from onLayout. Without a drawable it returns before setting initialized, so the pending
     * load keeps triggering on later layouts.
     */
    fun initImage() {
        val drawable = drawable ?: return
        Log.d(
            tag,
            java.lang.String.format("Image size: [%d:%d]", drawable.intrinsicWidth, drawable.intrinsicHeight)
        )
        val imageWidth = drawable.intrinsicWidth.toFloat()
        val imageHeight = drawable.intrinsicHeight.toFloat()
        val initialImageRect = RectF(0f, 0f, imageWidth, imageHeight)
        // Corners and centre must be stored and initialized set before centerImage, whose
        // setImageMatrix call maps them through mapImagePoints.
        mInitialImageCorners = CropGeometry.rectToCorners(initialImageRect)
        mInitialImageCenter = CropGeometry.rectToCenter(initialImageRect)
        initialized = true
        // The listener is told before the scale limits are computed and before the image is
        // centred.
        sizingListener?.onComplete()
        computeScaleLimits(imageWidth, imageHeight)
        centerImage(imageWidth, imageHeight)
    }

    /**
     * postRotate adds the rotation after the existing transform, about a pivot in view
     * coordinates; a zero angle returns early and fires no callback.
     */
    fun rotateBy(rotationAngle: Float, pivotX: Float, pivotY: Float) {
        if (rotationAngle == 0f) return
        imageMatrix.postRotate(rotationAngle, pivotX, pivotY)
        setImageMatrix(imageMatrix)
        sizingListener?.onRotate(getAngle(imageMatrix))
    }

    fun rotateAroundCenter(deltaAngle: Float) {
        rotateBy(deltaAngle, cropRect.centerX(), cropRect.centerY())
    }

    /**
     * deltaScale is a factor, not a difference. A step is applied only if it grows the scale
     * without passing maxScale or shrinks it without going under minScale; a step that would cross
     * a limit is dropped, not clamped. For example, with current 1 and max 2, a factor of 1.5
     * applies, while 2.5 does nothing.
     */
    fun scaleBy(deltaScale: Float, focusX: Float, focusY: Float) {
        if (deltaScale != 0f && (deltaScale > 1f && currentScale * deltaScale <= maxScale || deltaScale < 1f && currentScale * deltaScale >= minScale)) {
            imageMatrix.postScale(deltaScale, deltaScale, focusX, focusY)
            setImageMatrix(imageMatrix)
            sizingListener?.onZoom(getScale(imageMatrix))
        }
    }

    /**
     * Moves the image in view pixels; a zero move is skipped.
     */
    fun translateBy(deltaX: Float, deltaY: Float) {
        if (deltaX != 0f || deltaY != 0f) {
            imageMatrix.postTranslate(deltaX, deltaY)
            setImageMatrix(imageMatrix)
        }
    }

    /**
     * Returns at once unless debugEnabled is set.
     */
    fun logMatrix(text: String, matrix: Matrix) {
        if (!debugEnabled) return
        val x = getMatrixValue(matrix, Matrix.MTRANS_X)
        val y = getMatrixValue(matrix, Matrix.MTRANS_Y)
        val rScale = getScale(matrix)
        val rAngle = getAngle(matrix)
        Log.d(tag, "$text: matrix: { x: $x, y: $y, scale: $rScale, angle: $rAngle }")
    }

    /**
     * onTouchEvent then stops panning, pinching and double-tap zoom; with scaleEnabled false,
     * centerImage reports rotation instead of zoom.
     */
    fun clearGestureListeners() {
        scaleDetector = null
        scaleListener = null
        gestureDetector = null
        gestureListener = null
        scaleEnabled = false
    }

    fun clearRotationListeners() {
        rotationDetector = null
        rotationListener = null
        rotationEnabled = false
    }

    // Rotate the image back to zero degrees and wrap it into the crop bounds
    fun resetRotation() {
        rotateAroundCenter(-currentAngle)
        // The wrap is animated, so the bounds correction finishes over the next frames.
        wrapCropBounds()
    }

    /**
     * The same cap is passed for both width and height. The loader's callbacks are moved onto
     * uiScope, so view state is only touched on the main thread.
     */
    fun setImage(theImageUri: Uri, theOutputUri: Uri) {
        val maxBitmapSizeInPixels = maxBitmapSizeInPixels
        LibraryImageCropperBitmapLoadTaskV2(
            context, theImageUri, theOutputUri, maxBitmapSizeInPixels, maxBitmapSizeInPixels
        ).loadAsync(ioScope, object : BitmapCallback {
            override fun onError(bitmapWorkerException: Exception) {
                uiScope.launch {
                    Log.e(tag, "onFailure: setImageUri", bitmapWorkerException)
                    sizingListener?.onError(bitmapWorkerException)
                }
            }
            override fun onBitmap(bitmap: Bitmap, exifInfo: ExifInfo, imageInputPath: String, imageOutputPath: String) {
                uiScope.launch {
                    inputPath = imageInputPath
                    outputPath = imageOutputPath
                    this@LibraryImageCropperSizingImageView.exifInfo = exifInfo
                    // Set before the drawable changes so the next layout runs initImage while
                    // initialized is false, for a second image too.
                    bitmapLoaded = true
                    initialized = false
                    // Wrapped in LibraryImageCropperBitmap by the override below, which lets the
                    // bitmap getter read it back.
                    setImageBitmap(bitmap)
                    // Makes sure onLayout runs even when the size is unchanged, so the
                    // bitmapLoaded branch there calls initImage.
                    requestLayout()
                }
            }
        })
    }

    /**
     * Animated form of the wrap, used after touch release, rotation reset and zoom animations.
     */
    fun wrapCropBounds() {
        setImageToWrapCropBounds(true)
    }

    /**
     * The longer crop side gets maxImageSize and the other side keeps the ratio, truncated to Int.
     * For example, a 400x300 crop with max 100 gives 100x75. A square or empty crop gives max by
     * max.
     */
    fun calculateOutputSize() {
        if (cropRect.width() > cropRect.height()) {
            outputWidth = maxImageSize
            val ratio = (cropRect.height() / cropRect.width())
            outputHeight = (maxImageSize * ratio).toInt()
        } else if (cropRect.height() > cropRect.width()) {
            outputHeight = maxImageSize
            val ratio = (cropRect.width() / cropRect.height())
            outputWidth = (maxImageSize * ratio).toInt()
        } else {
            outputHeight = maxImageSize
            outputWidth = maxImageSize
        }
    }

    /**
     * Has an effect only when debugEnabled is already true.
     */
    fun initPaint() {
        if (debugEnabled) {
            debugPaint.color = ContextCompat.getColor(context, ColorResIds.secondId)
            debugPaint.strokeWidth = 6f
        }
    }

    /**
     * Fits the whole image inside the crop rect using the smaller ratio and centres it, replacing
     * any earlier transform. For example, a 300x300 crop at (50,100) and a 600x400 image give
     * scale 0.5 and a 300x200 image at tx 50 and ty 150.
     */
    fun centerImage(imageWidth: Float, imageHeight: Float) {
        val cropWidth = cropRect.width()
        val cropHeight = cropRect.height()
        val scaleX = cropRect.width() / imageWidth
        val scaleY = cropRect.height() / imageHeight
        val scale = scaleX.coerceAtMost(scaleY)
        val tx: Float = ((cropWidth - imageWidth * scale) / 2) + cropRect.left
        val ty: Float = ((cropHeight - imageHeight * scale) / 2) + cropRect.top

        imageMatrix.reset()
        imageMatrix.postScale(scale, scale)
        imageMatrix.postTranslate(tx, ty)
        setImageMatrix(imageMatrix)
        // When both scaling and rotation are disabled, neither callback fires.
        if (sizingListener != null) {
            if (scaleEnabled) {
                sizingListener!!.onZoom(getScale(imageMatrix))
            } else if (rotationEnabled) {
                sizingListener!!.onRotate(getAngle(imageMatrix))
            }
        }
    }

    /**
     * Needs mInitialImageCorners from initImage; a matrix change before that (a drag or pinch
     * while the bitmap loads) maps nothing.
     */
    fun mapImagePoints() {
        if (!initialized) return
        // The source arrays stay untouched; the results overwrite the live arrays that the bounds
        // checks and WrapAnimation read.
        imageMatrix.mapPoints(imageCorners, mInitialImageCorners)
        imageMatrix.mapPoints(mCurrentImageCenter, mInitialImageCenter)
    }

    /**
     * Only the upper limit is clamped here. The change is additive, so ZoomAnimation eases from
     * oldScale to oldScale plus deltaScale. The runnable is kept so cancelAllAnimations can remove
     * it.
     */
    fun zoomToScale(scale: Float, centerX: Float, centerY: Float, durationMs: Int) {
        var targetScale = scale
        if (targetScale > maxScale) targetScale = maxScale
        val oldScale = currentScale
        val deltaScale = targetScale - oldScale
        zoomRunnable = ZoomAnimation.create(this, durationMs, oldScale, deltaScale, centerX, centerY)
        post(zoomRunnable)
    }

    /**
     * Turns an absolute target into a factor for scaleBy; for example, current 2 and target 3 give
     * 1.5. Targets above maxScale are ignored, and scaleBy still enforces minScale.
     */
    fun zoomTo(scale: Float, centerX: Float, centerY: Float) {
        if (scale <= maxScale) scaleBy(scale / currentScale, centerX, centerY)
    }

    /**
     * Null when there is no drawable or it was set some other way than setImageBitmap.
     */
    open val bitmap: Bitmap?
        get() {
            val currentDrawable = drawable
            if (currentDrawable != null && currentDrawable is LibraryImageCropperBitmap) {
                return currentDrawable.bitmap
            }
            return null
        }

    /**
     * The debug outline is drawn only when debugging is on and a layout has recorded a rect.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (debugEnabled && debugRect != null) {
            val rect = debugRect
            canvas.drawLine(rect!!.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.top.toFloat(), debugPaint)
            canvas.drawLine(rect.right.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat(), debugPaint)
            canvas.drawLine(rect.right.toFloat(), rect.bottom.toFloat(), rect.left.toFloat(), rect.bottom.toFloat(), debugPaint)
            canvas.drawLine(rect.left.toFloat(), rect.bottom.toFloat(), rect.left.toFloat(), rect.top.toFloat(), debugPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The rect is replaced only when the layout bounds differ, so unchanged layouts cause no
        // extra redraw.
        if (debugEnabled && (debugRect == null || debugRect!!.left != left || debugRect!!.top != top || debugRect!!.right != right || debugRect!!.bottom != bottom)) {
            debugRect = Rect(left, top, right, bottom)
            invalidate()
        }
        // Initialize the image when the layout changes or a new image is loaded
        if (changed || (bitmapLoaded && !initialized)) {
            // The content size inside the padding is stored before initImage runs.
            val paddingLeft = paddingLeft
            val paddingTop = paddingTop
            val paddingRight = width - paddingRight
            val paddingBottom = height - paddingBottom
            layoutWidth = paddingRight - paddingLeft
            layoutHeight = paddingBottom - paddingTop
            // This also runs on every size change, which re-fits the image and drops any pan, zoom
            // or rotation.
            initImage()
        }
    }

    /**
     * The event is force-unwrapped. A new touch cancels running animations so the finger takes
     * over, and the two-finger midpoint is updated before the detectors so their callbacks pivot
     * on the current position. Returning true keeps the rest of the gesture coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if ((event!!.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            cancelAllAnimations()
        }
        if (event.pointerCount > 1) {
            touchCenterX = (event.getX(0) + event.getX(1)) / 2
            touchCenterY = (event.getY(0) + event.getY(1)) / 2
        }
        gestureDetector?.onTouchEvent(event)
        if (scaleEnabled) scaleDetector?.onTouchEvent(event)
        if (rotationEnabled) rotationDetector?.onTouchEvent(event)
        if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            // Lifting the finger starts the animated wrap back over the crop rect.
            wrapCropBounds()
        }
        return true
    }

    /**
     * Detectors are created here, not in init, so a host that never calls this gets no pan or
     * zoom.
     */
    open fun initGestureDetectors() {
        scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // scaleFactor is relative to the previous event, so each call is a small step
                // through scaleBy with its limit checks.
                scaleBy(detector.scaleFactor, touchCenterX, touchCenterY)
                return true
            }
        }
        gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(event: MotionEvent): Boolean {
                // The target is the current scale times the fifth root of max/min. Since maxScale
                // is 10 times minScale, each tap multiplies the scale by about 1.585, and
                // zoomToScale clamps at maxScale.
                zoomToScale(this@LibraryImageCropperSizingImageView.doubleTapTargetScale, event.x, event.y, animationDuration)
                return super.onDoubleTap(event)
            }
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // The scroll distance is the previous position minus the new one, so it is negated
                // to make the image follow the finger.
                translateBy(-distanceX, -distanceY)
                return true
            }
        }
        scaleDetector = scaleListener?.let {
            ScaleGestureDetector(context, it)
        }
        gestureDetector = gestureListener?.let {
            GestureDetector(context, it)
        }
        scaleEnabled = true
    }

    /**
     * Stores the caller's RectF itself, so later changes to it are seen; limits and centring only
     * follow at the next initImage.
     */
    fun setCropRect(theCropRect: RectF) {
        cropRect = theCropRect
    }

    override fun setImageBitmap(bitmap: Bitmap?) {
        // Every bitmap is wrapped so the bitmap getter can recognise it.
        setImageDrawable(LibraryImageCropperBitmap(bitmap))
    }

    /**
     * Every matrix change is routed here. The platform gets the matrix first for display, then it
     * is copied into imageMatrix (a null copy resets it to identity) and the corner arrays are
     * remapped.
     */
    override fun setImageMatrix(matrix: Matrix?) {
        super.setImageMatrix(matrix)
        imageMatrix.set(matrix)
        mapImagePoints()
        logMatrix(tag, imageMatrix)
    }

    /**
     * The listener receives load errors, completion, zoom and rotation values.
     */
    fun setLibraryImageCropperSizingImageViewListener(listener: ProgressCallback?) {
        sizingListener = listener
    }

    /**
     * Read only at crop time by calculateOutputSize.
     */
    fun setMaxImageSizePixels(maxImageSizePixels: Int) {
        maxImageSize = maxImageSizePixels
    }

    /**
     * The angle reported for each frame is passed straight to rotateBy about the two-finger
     * midpoint, so it adds to the current rotation.
     */
    fun initRotationDetector() {
        rotationListener = object : FrameCallback {
            override fun onFrame(info: RotationGestureDetector?) {
                if (info == null) return
                rotateBy(info.angle, touchCenterX, touchCenterY)
            }
        }
        rotationDetector = RotationGestureDetector(rotationListener!!)
        rotationEnabled = true
    }

    // Compute the scale limits from the crop rect and the image size
    fun computeScaleLimits(imageWidth: Float, imageHeight: Float) {
        // Taking the largest of the four ratios, with the image sides swapped as well, lets the
        // minimum cover the crop whether the image lies as is or turned a quarter. For example, a
        // 300x200 crop and a 600x400 image give max(0.5, 0.75, 0.5, 0.33) = 0.75, and maxScale
        // becomes 7.5.
        minScale = (cropRect.width() / imageWidth).coerceAtLeast(cropRect.width() / imageHeight)
            .coerceAtLeast((cropRect.height() / imageHeight).coerceAtLeast(cropRect.height() / imageWidth))
        maxScale = minScale * 10
    }

    /**
     * Removes any pending frame of either animation; an animation that was never started is
     * skipped.
     */
    open fun cancelAllAnimations() {
        removeCallbacks(wrapRunnable)
        removeCallbacks(zoomRunnable)
    }

    /**
     * The order matters: animations are stopped, the image is snapped into bounds without
     * animation, and only then are the crop rect, image bounds, scale and angle captured. The crop
     * runs on the IO scope and its result is delivered on the main scope.
     */
    open fun cropAndSave(
        compressFormat: Bitmap.CompressFormat,
        compressQuality: Int,
        saveThumbnail: Boolean,
        thumbnailUri: Uri?,
        thumbnailSize: Int,
        callback: UriCallback?,
    ) {
        cancelAllAnimations()
        setImageToWrapCropBounds(false)
        // Only the axis-aligned bounding rect of the corners is passed, together with the scale
        // and angle.
        val cropParams = ImageState(cropRect, CropGeometry.pointsToRect(imageCorners), currentScale, currentAngle)
        calculateOutputSize()
        val cropOptions = CropParameters(
            outputWidth,
            outputHeight,
            compressFormat,
            compressQuality,
            inputPath,
            outputPath,
            exifInfo,
            saveThumbnail,
            thumbnailUri?.path,
            thumbnailSize
        )
        LibraryImageCropperBitmapCropTaskV2(bitmap, cropParams, cropOptions)
            .cropImageAsync(ioScope, object : UriCallback {
                override fun onSuccess(imageUri: Uri, thumbnailUri: Uri?) {
                    uiScope.launch { callback?.onSuccess(imageUri, thumbnailUri) }
                }
                override fun onError(t: Throwable) {
                    uiScope.launch { callback?.onError(t) }
                }
            })
    }

    /**
     * For a rotation by θ, MSKEW_X is -s·sinθ and MSCALE_X is s·cosθ, so atan2 gives -θ and the
     * sign flip returns θ in degrees. For example, 90° gives atan2(-1, 0) = -90 and the result is
     * 90.
     */
    fun getAngle(matrix: Matrix): Float {
        return -(atan2(
            getMatrixValue(matrix, Matrix.MSKEW_X).toDouble(), getMatrixValue(
                matrix, Matrix.MSCALE_X
            ).toDouble()
        ) * (180 / Math.PI)).toFloat()
    }

    /**
     * Gives the uniform scale whatever the rotation; for example, scale 2 rotated 30° gives
     * sqrt((2cos30)² + (2sin30)²) = 2.
     */
    fun getScale(matrix: Matrix): Float {
        return sqrt(
            getMatrixValue(
                matrix, Matrix.MSCALE_X
            ).toDouble().pow(2.0) + getMatrixValue(matrix, Matrix.MSKEW_Y).toDouble().pow(2.0)
        ).toFloat()
    }

    companion object

    // Animates the image back into the crop bounds
    class WrapAnimation(
        private val viewRef: WeakReference<LibraryImageCropperSizingImageView>?,
        private val duration: Long,
        private val startTime: Long,
        private val startX: Float,
        private val startY: Float,
        private val deltaX: Float,
        private val deltaY: Float,
        private val startScale: Float,
        private val deltaScale: Float,
        private val skipZoom: Boolean,
    ) : Runnable {

        /**
         * Elapsed time is capped at the duration and the move is eased. Each frame translates only
         * the part not yet applied, the eased target minus how far the centre has already moved:
         * 40 wanted so far and 30 moved gives 10. It reposts only while time remains and the image
         * is still out of bounds, and stops if the view has been collected.
         */
        override fun run() {
            val view = viewRef!!.get() ?: return
            val now = System.currentTimeMillis()
            val currentMs = duration.coerceAtMost(now - startTime).toFloat()
            val newX = CropGeometry.easeInOut(currentMs, 0f, deltaX, duration.toFloat())
            val newY = CropGeometry.easeInOut(currentMs, 0f, deltaY, duration.toFloat())
            val newScale = CropGeometry.easeOut(currentMs, 0f, deltaScale, duration.toFloat())
            if (currentMs < duration) {
                val targetX = newX - (view.mCurrentImageCenter[0] - startX)
                val targetY = newY - (view.mCurrentImageCenter[1] - startY)
                view.translateBy(targetX, targetY)
                if (!skipZoom) {
                    // The scale is absolute, the start plus the eased share of deltaScale, applied
                    // through zoomTo's limits.
                    view.zoomTo(startScale + newScale, view.cropRect.centerX(), view.cropRect.centerY())
                }
                if (view.isOutOfCropBounds) {
                    view.post(this)
                }
            }
        }

        companion object Factory {
            /**
             * The start time is taken here, so elapsed time counts from creation, not from the
             * first run.
             */
            fun create(
                cropImageView: LibraryImageCropperSizingImageView,
                duration: Long,
                startX: Float,
                startY: Float,
                deltaX: Float,
                deltaY: Float,
                startScale: Float,
                deltaScale: Float,
                skipZoom: Boolean,
            ): WrapAnimation {
                return WrapAnimation(
                    WeakReference(cropImageView), duration, System.currentTimeMillis(), startX, startY, deltaX, deltaY, startScale, deltaScale, skipZoom
                )
            }
        }
    }

    // Animates a zoom around a pivot point, then wraps the image into the crop bounds
    class ZoomAnimation(
        private val viewRef: WeakReference<LibraryImageCropperSizingImageView>?,
        private val startTime: Long,
        private val duration: Int,
        private val startScale: Float,
        private val deltaScale: Float,
        private val pivotX: Float,
        private val pivotY: Float,
    ) : Runnable {

        /**
         * Runs once per posted frame until the duration is reached, moving the scale toward
         * startScale plus deltaScale about the fixed pivot. The run that reaches the duration
         * applies no further scale and starts an animated wrap instead. It stops quietly if the
         * view has been collected.
         */
        override fun run() {
            val view = viewRef!!.get() ?: return
            val now = System.currentTimeMillis()
            val currentMs = duration.toLong().coerceAtMost(now - startTime).toFloat()
            val newScale = CropGeometry.easeOut(currentMs, 0f, deltaScale, duration.toFloat())
            if (currentMs < duration) {
                view.zoomTo(startScale + newScale, pivotX, pivotY)
                view.post(this)
            } else {
                view.wrapCropBounds()
            }
        }

        companion object Factory {
            /**
             * The start time is taken at creation, so any delay before the first frame counts
             * toward the duration.
             */
            fun create(
                theImageView: LibraryImageCropperSizingImageView,
                duration: Int,
                startScale: Float,
                deltaScale: Float,
                pivotX: Float,
                pivotY: Float,
            ): ZoomAnimation {
                return ZoomAnimation(
                    WeakReference(theImageView), System.currentTimeMillis(), duration, startScale, deltaScale, pivotX, pivotY
                )
            }
        }
    }
}
