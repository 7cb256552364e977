package util

import android.content.Context
import android.graphics.RectF
import com.yalantis.ucrop.util.BitmapLoadUtils
import com.yalantis.ucrop.util.CubicEasing
import com.yalantis.ucrop.util.RectUtils

/** Geometry and easing of the crop view, as uCrop works them out. */
object CropGeometry {
    /** Largest bitmap side this device draws. */
    fun maxBitmapSize(context: Context): Int = BitmapLoadUtils.calculateMaxBitmapSize(context)

    /** Width and height of the shape given by four corners (x, y pairs). */
    fun imageSizeOf(corners: FloatArray): FloatArray = RectUtils.getRectSidesFromCorners(corners)

    fun rectToCorners(rect: RectF): FloatArray = RectUtils.getCornersFromRect(rect)

    fun rectToCenter(rect: RectF): FloatArray = RectUtils.getCenterFromRect(rect)

    /** Smallest rectangle holding all the points (x, y pairs). */
    fun pointsToRect(points: FloatArray): RectF = RectUtils.trapToRect(points)

    fun easeOut(time: Float, start: Float, end: Float, duration: Float): Float = CubicEasing.easeOut(time, start, end, duration)

    fun easeInOut(time: Float, start: Float, end: Float, duration: Float): Float = CubicEasing.easeInOut(time, start, end, duration)
}
