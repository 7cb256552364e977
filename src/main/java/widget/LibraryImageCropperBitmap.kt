package widget

import com.yalantis.ucrop.util.FastBitmapDrawable

/** The drawable the crop view shows its bitmap with: uCrop's. */
typealias LibraryImageCropperBitmap = FastBitmapDrawable
