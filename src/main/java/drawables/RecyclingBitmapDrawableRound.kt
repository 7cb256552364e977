/*
 * Draws the drawable's bitmap stretched into its bounds shrunk by the margin on every side,
 * clipped to a rounded rectangle, with an optional radial darkening laid over the same shape. The
 * two paints and the rectangle are reused by every draw call, while the shader and gradient are
 * rebuilt each time from the current bounds and bitmap.
 */
package drawables

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader

/**
 * A recycling bitmap drawable drawn with rounded corners, inset by margin on every side, and
 * optionally darkened towards its edges.
 */
class RecyclingBitmapDrawableRound(
    resources: Resources,
    bitmap: Bitmap,
    private val cornerRadius: Float,
    private val margin: Int,
    private val useVignette: Boolean
) : RecyclingBitmapDrawable(resources, bitmap) {

    /**
     * Carries the bitmap shader; setAlpha changes only this paint's alpha.
     */
    private val roundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val vignettePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Refilled by every draw, then used by both the image and the vignette.
     */
    private val roundBounds = RectF()

    override fun draw(canvas: Canvas) {
        // A missing or recycled bitmap draws nothing at all.
        val image = bitmap ?: return
        if (image.isRecycled) return
        // Example: bounds 0,0,100,100 with margin 8 give 8,8,92,92.
        roundBounds.set(
            (bounds.left + margin).toFloat(), (bounds.top + margin).toFloat(),
            (bounds.right - margin).toFloat(), (bounds.bottom - margin).toFloat()
        )
        val shader = BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val scale = Matrix()
        // FILL stretches the whole bitmap to the rectangle without keeping its aspect ratio, so a
        // 400x200 image in an 84x84 rectangle scales by 0.21 across and 0.42 down.
        scale.setRectToRect(RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()), roundBounds, Matrix.ScaleToFit.FILL)
        shader.setLocalMatrix(scale)
        roundPaint.shader = shader
        canvas.drawRoundRect(roundBounds, cornerRadius, cornerRadius, roundPaint)
        // A margin that leaves no width or height skips the vignette, which also keeps the
        // gradient's radius above zero.
        if (useVignette && roundBounds.width() > 0 && roundBounds.height() > 0) {
            // The radius is 0.7 times the longer side, so 200 by 100 gives 140; the gradient stays
            // transparent out to 70% of it (98) and then fades to half-transparent black.
            vignettePaint.shader = RadialGradient(
                roundBounds.centerX(), roundBounds.centerY(), maxOf(roundBounds.width(), roundBounds.height()) * 0.7f,
                intArrayOf(0, 0, 0x7F000000), floatArrayOf(0f, 0.7f, 1f), Shader.TileMode.CLAMP
            )
            canvas.drawRoundRect(roundBounds, cornerRadius, cornerRadius, vignettePaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        roundPaint.alpha = alpha
        super.setAlpha(alpha)
    }
}
