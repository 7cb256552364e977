package styling

import android.content.res.TypedArray
import android.widget.ImageView

/**
 * Applies a styled attribute read from a layout to a view.
 */
object StyledAttributeHelper {

    /**
     * A drawable given for the attribute at index becomes the image view's image; without a value
     * the view is left as it is.
     */
    fun applyAttribute(imageView: ImageView, attributes: TypedArray, index: Int) {
        if (attributes.hasValue(index)) imageView.setImageDrawable(attributes.getDrawable(index))
    }
}
