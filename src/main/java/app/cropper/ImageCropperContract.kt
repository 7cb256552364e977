package app.cropper

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import za.co.brivevo.libraryimagecropper.models.LibraryImageCropperLaunchBundle
import za.co.brivevo.libraryimagecropper.models.LibraryImageCropperResult
import za.co.brivevo.libraryimagecropper.ui.LibraryImageCropper

/**
 * Opens the image cropper with its launch bundle and hands back the cropper's result (null when it
 * gave none). The extra keys are the ones LibraryImageCropper reads and writes.
 */
class ImageCropperContract : ActivityResultContract<LibraryImageCropperLaunchBundle, LibraryImageCropperResult?>() {

    override fun createIntent(context: Context, input: LibraryImageCropperLaunchBundle): Intent {
        val extras = Bundle()
        extras.putParcelable("LibraryImageCropper-cross-key-image-cropper-bundle-arguments", input)
        return Intent(context, LibraryImageCropper::class.java)
            .putExtra("LibraryImageCropper-cross-key-image-cropper-bundle", extras)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): LibraryImageCropperResult? {
        if (intent == null) return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("LibraryImageCropper-cross-key-image-cropper-result", LibraryImageCropperResult::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("LibraryImageCropper-cross-key-image-cropper-result")
        }
    }
}
