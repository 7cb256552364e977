package drawables

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import za.co.brivevo.libraryimagedownloader.async.LibraryImageDownloaderAsyncTaskBoilerplateV2
import java.lang.ref.WeakReference

/**
 * The placeholder an image view shows while its image loads; it remembers the loading task so a
 * later request for the same view can find it and reuse or cancel it.
 */
class AsyncImageDrawable(
    resources: Resources,
    bitmap: Bitmap?,
    task: LibraryImageDownloaderAsyncTaskBoilerplateV2
) : BitmapDrawable(resources, bitmap) {

    private val taskReference = WeakReference(task)

    fun getTask(): LibraryImageDownloaderAsyncTaskBoilerplateV2? = taskReference.get()
}
