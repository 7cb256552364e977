package drawables

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/**
 * A bitmap drawable that counts how many image views show it and whether the memory cache holds
 * it, and recycles its bitmap once neither is the case.
 */
open class RecyclingBitmapDrawable(resources: Resources, bitmap: Bitmap) : BitmapDrawable(resources, bitmap) {

    private var cacheRefCount = 0
    private var displayRefCount = 0
    private var hasBeenDisplayed = false

    fun setDisplayed(isDisplayed: Boolean) {
        synchronized(this) {
            if (isDisplayed) {
                displayRefCount++
                hasBeenDisplayed = true
            } else {
                displayRefCount--
            }
        }
        checkState()
    }

    fun setCached(isCached: Boolean) {
        synchronized(this) {
            if (isCached) cacheRefCount++ else cacheRefCount--
        }
        checkState()
    }

    /**
     * A bitmap never shown is kept, so a drawable that is cached and then dropped before it is
     * displayed stays usable.
     */
    @Synchronized
    private fun checkState() {
        if (cacheRefCount <= 0 && displayRefCount <= 0 && hasBeenDisplayed && hasValidBitmap()) {
            bitmap.recycle()
        }
    }

    @Synchronized
    private fun hasValidBitmap(): Boolean = bitmap != null && !bitmap.isRecycled
}
