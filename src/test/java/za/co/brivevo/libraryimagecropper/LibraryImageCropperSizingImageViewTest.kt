/*
 * Exercises LibraryImageCropperSizingImageView against a 400 by 300 crop rectangle. It covers how
 * a wider image is placed and then rescaled when cut, how a drag made before any image exists is
 * handled, and how a second image loaded from a file is fitted in its turn. Native graphics mode
 * makes Bitmap creation and compression actually run. Each test sets the crop rectangle first,
 * then supplies the image, and gets the view laid out last.
 */
package za.co.brivevo.libraryimagecropper

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import za.co.brivevo.libraryimagecropper.ui.LibraryImageCropperSizingImageView
import java.io.File

/** The cropper's image view, sized to its crop as the cropper screen lays it out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryImageCropperSizingImageViewTest {

    @Test
    fun anImageOfAnotherShapeThanTheCropIsScaledToCoverTheCropBeforeItIsCut() {
        val view = LibraryImageCropperSizingImageView(RuntimeEnvironment.getApplication())
        view.setCropRect(RectF(0f, 0f, 400f, 300f))
        view.setImageBitmap(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888))
        // Fitted whole, the 800 x 400 image takes scale min(400/800, 300/400) = 0.5 and becomes
        // 400 x 200, leaving 50 pixel bands above and below the 300 tall crop.
        view.layout(0, 0, 400, 300)
        // Centred whole inside the crop, the wide image leaves bands above and below it
        assertTrue(view.isOutOfCropBounds)

        // After the cut the crop lies wholly on the image. The smallest scale that covers 400 x
        // 300 is max(0.5, 0.75) = 0.75, giving 600 x 300.
        view.cropAndSave(Bitmap.CompressFormat.JPEG, 90, false, null, 0, null)
        assertFalse(view.isOutOfCropBounds)
    }

    @Test
    fun aDragWhileTheImageStillLoadsIsTakenAndTheImageIsCentredOnceItArrives() {
        val view = LibraryImageCropperSizingImageView(RuntimeEnvironment.getApplication())
        view.setCropRect(RectF(0f, 0f, 400f, 300f))
        // The detectors are set up by hand before any image is set, so the touches below reach
        // them while the view is still empty.
        view.initGestureDetectors()
        val down = SystemClock.uptimeMillis()
        // A single-pointer drag at y 150: down at x 100, moves to 180 and 260, up at 260, with
        // events 20 ms apart sharing one down time.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 180f, MotionEvent.ACTION_MOVE to 260f, MotionEvent.ACTION_UP to 260f)
            .forEachIndexed { i, (action, x) -> view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20L, action, x, 150f, 0)) }

        view.setImageBitmap(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888))
        view.layout(0, 0, 400, 300)
        // The centre equals the crop centre (400/2, 300/2), so the 160 pixel drag made before the
        // image arrived leaves no offset.
        assertEquals(listOf(200f, 150f), view.mCurrentImageCenter.toList())
    }

    @Test
    fun aSecondImageLoadedIntoTheSameViewIsFittedToTheCropInItsTurn() {
        // A started activity gives the view a window, so setContentView lays it out at 400 x 300;
        // the other tests call layout directly.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LibraryImageCropperSizingImageView(activity)
        view.setCropRect(RectF(0f, 0f, 400f, 300f))
        activity.setContentView(view, ViewGroup.LayoutParams(400, 300))
        // Writes a blank PNG of the given size to the cache directory, then passes its URI to
        // setImage with a second URI in the same directory. It then waits for the drawable to
        // change, because loading completes asynchronously.
        fun load(width: Int, height: Int) {
            val file = File(activity.cacheDir, "image-${width}x$height.png")
            file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            val shown = view.drawable
            view.setImage(Uri.fromFile(file), Uri.fromFile(File(activity.cacheDir, "cropped.jpg")))
            var waited = 0
            // Each pass sleeps 10 ms and runs queued main-looper work. After 500 passes the loop
            // gives up and the test goes on with the old drawable.
            while (view.drawable === shown && waited++ < 500) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
            // One more idle runs any main-thread work still queued after the drawable changed,
            // before the scale is read.
            shadowOf(Looper.getMainLooper()).idle()
        }
        load(160, 80)
        // For 160 x 80 in 400 x 300 the fit is min(400/160, 300/80) = min(2.5, 3.75) = 2.5.
        assertEquals(2.5f, view.currentScale, 0.001f)
        // Fitted whole inside the 400 x 300 crop, the tall image is drawn at 300 / 80
        load(60, 80)
        // For 60 x 80 the fit is min(6.67, 3.75) = 3.75, so the scale is worked out again for the
        // new image, not kept from the first.
        assertEquals(3.75f, view.currentScale, 0.001f)
    }
}
