package za.co.brivevo.libraryimagecropper

import android.app.Application
import android.graphics.Bitmap
import android.graphics.RectF
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import za.co.brivevo.libraryimagecropper.ui.LibraryImageCropperSizingImageView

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
        view.layout(0, 0, 400, 300)
        // Centred whole inside the crop, the wide image leaves bands above and below it
        assertTrue(view.isOutOfCropBounds)

        view.cropAndSave(Bitmap.CompressFormat.JPEG, 90, false, null, 0, null)
        assertFalse(view.isOutOfCropBounds)
    }
}
