package crop

import android.graphics.RectF

/** Where the crop frame and the image stand when a crop is asked for: the image's scale and rotation in degrees. */
class ImageState(val cropRect: RectF, val imageRect: RectF, val scale: Float, val rotationAngle: Float)
