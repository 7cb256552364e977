/*
 * Drives RecyclingBitmapDrawable's two flags, displayed and cached, and reads whether its bitmap
 * was recycled. A bitmap that has been shown is recycled once both flags are off. One that was
 * only ever cached keeps its bitmap after the cache flag is cleared.
 */
package za.co.brivevo.libraryimagedownloader

import android.app.Application
import android.graphics.Bitmap
import org.robolectric.RuntimeEnvironment
import drawables.RecyclingBitmapDrawable
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Vehicle and place images are freed once no view shows them and the memory cache dropped them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecyclingBitmapDrawableTest {

    private fun drawable() = RecyclingBitmapDrawable(
        RuntimeEnvironment.getApplication().resources,
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
    )

    @Test
    fun theBitmapIsRecycledOnlyWhenNeitherShownNorCached() {
        val image = drawable()
        image.setCached(true)
        image.setDisplayed(true)
        // Display has ended but the cache flag is still on, so the bitmap must stay.
        image.setDisplayed(false)
        assertFalse(image.bitmap.isRecycled)
        image.setCached(false)
        // Both flags are now off after a display, so the bitmap is recycled.
        assertTrue(image.bitmap.isRecycled)
    }

    @Test
    fun aCachedImageNeverShownIsKeptWhenTheCacheDropsIt() {
        val image = drawable()
        image.setCached(true)
        image.setCached(false)
        // The bitmap was never displayed, so clearing the cache flag alone leaves it intact.
        assertFalse(image.bitmap.isRecycled)
    }
}
