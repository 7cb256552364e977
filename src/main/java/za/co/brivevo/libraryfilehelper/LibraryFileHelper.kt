package za.co.brivevo.libraryfilehelper

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import app.filehelper.HelperFile
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object LibraryFileHelper {

    /**
     * Recursively deletes all files within the given directory. Directories themselves are kept.
     *
     * @param dir the directory to clear
     */
    fun clearDirectory(dir: File) {
        if (dir.isDirectory) {
            // listFiles returns null on an I/O error, which skips that directory silently. Failed
            // deletes are ignored too.
            dir.listFiles()?.forEach { child ->
                if (child.isDirectory) {
                    clearDirectory(child)
                } else {
                    child.delete()
                }
            }
        }
    }

    /**
     * Clears this app’s cache directory of all files.
     *
     * @param context any [Context]
     */
    fun clearCacheDir(context: Context) {

        val cacheDir: File = context.cacheDir

        clearDirectory(cacheDir)
    }

    /**
     * Removes files in [dir] whose last-modified time is earlier than [timestamp].
     *
     * @param dir the directory to scan recursively
     * @param timestamp threshold in millis since epoch; files older than this will be deleted
     */
    fun deleteFilesOlderThan(dir: File, timestamp: Long) {
        // A file whose lastModified cannot be read reports 0, so it counts as older than any
        // positive timestamp and is deleted. Directories are never removed, even when emptied.
        if (!dir.isDirectory) return
        dir.listFiles()?.forEach { child ->
            if (child.isDirectory) {
                deleteFilesOlderThan(child, timestamp)
            } else if (child.lastModified() < timestamp) {
                child.delete()
            }
        }
    }

    /**
     * Copy the file pointed to by a Content Provider Uri and copy it to a specified or temp. [File] object.
     * Throws an exception if it fails to copy.
     *
     * @param context Application context.
     * @param uri Uri of content provider (content://) that will be copied
     * @param file Output file writer will copy to
     */
    @Throws(NullPointerException::class, IOException::class)
    fun copyUriToFile(context: Context, uri: Uri, file: File?) {
        file?.let {
            context.contentResolver.openInputStream(uri).use { input ->
                FileOutputStream(file).use { output ->
                    if (input != null) {
                        val buffer = ByteArray(1024)
                        while (true) {
                            val byteCount = input.read(buffer)
                            // read returns -1 at end of stream. It only returns 0 for an empty
                            // buffer, which cannot happen with 1024 bytes.
                            if (byteCount <= 0)
                                break
                            output.write(buffer, 0, byteCount)
                        }
                    } else {
                        throw NullPointerException("InputStream for given input Uri is null")
                    }
                }
            }
        } ?: throw NullPointerException("Output file is null - cannot copy file")
    }

    /**
     * Copy the file pointed to by a Content Provider Uri into the app internal cache dir.
     * Returns a [HelperFile] object which contains the App specific cache file (File), File path (String) and
     * App specific content URI Uri for file provider (Uri).
     * Throws an exception if it fails to copy.
     *
     * @param theUriToCopyFrom Source file's content provider Uri from which a copy will be created.
     * @param context Application context.
     * @param applicationId Application Id. Needed for the FileProvider.
     * @param fileName File name
     */
    @Throws(NullPointerException::class, IOException::class)
    fun copyUriToCacheFile(
        theUriToCopyFrom: Uri,
        context: Context,
        applicationId: String,
        fileName: String
    ): HelperFile {

        // When the type gives no extension the copy is named as a JPEG, e.g. "photo" plus random
        // digits plus ".jpg".
        val fileExt = getFileExtension(context, theUriToCopyFrom) ?: "jpg"

        val outputFile =
            createCacheFile(
                context = context,
                applicationId = applicationId,
                fileName = fileName,
                fileExtensionWithDot = ".$fileExt"
            )

        copyUriToFile(context, theUriToCopyFrom, outputFile.file)

        return outputFile
    }


    /**
     * Write incoming data (String) into a cache file (File) and return a [HelperFile] object which contains
     * the file (File) and file path (String).
     * Throws an exception if it fails to write.
     *
     * @param context Application context.
     * @param applicationId Application Id. Needed for the FileProvider.
     * @param fileName File name without the extension
     * @param theData Incoming data to write to
     * @param randomiseFilename True to add some random digits to the file name
     * @return [HelperFile]
     *
     */
    fun writeCsvToCacheFile(
        context: Context,
        applicationId: String,
        fileName: String,
        theData: String,
        randomiseFilename: Boolean
    ): HelperFile {

        val cacheDir = context.cacheDir
        val outputFile = if (randomiseFilename) {
            // A random name makes a new file on every call. The fixed name below is overwritten
            // each time.
            File.createTempFile(fileName, ".csv", cacheDir)
        } else {
            File(cacheDir, "${fileName}.csv")
        }

        // FileWriter truncates any existing content and uses the platform default charset.
        FileWriter(outputFile).use { writer -> writer.write(theData) }

        val fileUri: Uri = FileProvider.getUriForFile(
            context.applicationContext,
            getFileProviderAuthority(applicationId),
            outputFile
        )

        return HelperFile(
            outputFile,
            outputFile.absolutePath,
            fileUri
        )

    }

    /**
     * Create a temporary JPEG in the app’s private Pictures directory, returning a HelperFile.
     *
     * @param context any Context
     * @param applicationId your AndroidManifest `applicationId`
     * @return a HelperFile wrapping a temp JPG under getExternalFilesDir(Pictures), or null if that directory
     * is not available
     */
    @Throws(IOException::class)
    fun createTempJpgInPictures(
        context: Context,
        applicationId: String
    ): HelperFile? {
        // 1) Generate a timestamp for the temp file name
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

        // 2) Access the app’s private Pictures directory
        val picturesDir: File =
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                ?: return null  // Bail if storage is not available

        // 3) Use File.createTempFile so we always get a valid extension and unique name
        //    - prefix = "TEMP_JPG_<timestamp>"
        //    - suffix = ".jpg"
        //    - directory = picturesDir
        val tempJpg: File = File.createTempFile(
            /* prefix = */ "TEMP_JPG_$timeStamp",
            /* suffix = */ ".jpg",
            /* directory = */ picturesDir
        )
        val filePath: String = tempJpg.absolutePath

        // 4) Map the file to a content Uri through the FileProvider
        val fileUri: Uri = FileProvider.getUriForFile(
            context.applicationContext,
            getFileProviderAuthority(applicationId),
            tempJpg
        )

        // 5) Return a HelperFile(File=tempJpg, filePath=tempJpg.absolutePath, uri=fileUri)
        return HelperFile(
            tempJpg,
            filePath,
            fileUri
        )
    }

    /**
     * Create a new file in the local app cache directory and return a [HelperFile] object.
     *
     * @param context Application context.
     * @param applicationId Application Id. Needed for the FileProvider.
     * @param fileName Filename without the extension. Extension set with [fileExtensionWithDot].
     * @param fileExtensionWithDot Attached to the filename including the dot, e.g. ".txt" or ".jpg"
     * @param randomiseFilename True to add some random digits to the file name
     * @return [HelperFile]
     *
     */
    @Throws(IOException::class)
    fun createCacheFile(
        context: Context,
        applicationId: String,
        fileName: String,
        fileExtensionWithDot: String,
        randomiseFilename: Boolean = true
    ): HelperFile {

        val cacheDir = context.cacheDir
        val tempFile = if (randomiseFilename) {
            // createTempFile adds random digits between name and suffix, e.g. "scan" gives
            // "scan1234567.jpg", and needs a prefix of at least 3 characters or it throws
            // IllegalArgumentException.
            File.createTempFile(fileName, fileExtensionWithDot, cacheDir)
        } else {
            // Without randomising, the name is fixed, so a later write through this path replaces
            // the earlier file.
            File(cacheDir, "${fileName}$fileExtensionWithDot")
        }
        val filePath = tempFile.absolutePath

        val fileUri: Uri = FileProvider.getUriForFile(
            context.applicationContext,
            getFileProviderAuthority(applicationId),
            tempFile
        )

        return HelperFile(
            tempFile,
            filePath,
            fileUri
        )
    }

    /**
     * Write incoming data (String) into a cache file (File) and return a [HelperFile] object which contains
     * the file (File), file path (String) and file provider Uri (Uri).
     * Throws an exception if it fails to write.
     *
     * @param context Application context.
     * @param applicationId Application Id. Needed for the FileProvider.
     * @param fileName Filename without the extension.
     * @param theData Incoming data to write to.
     * @param theFileType E.G. "txt" or "csv". Without dot.
     * @return [HelperFile]
     *
     */
    fun writeTextToCacheFile(
        context: Context,
        applicationId: String,
        fileName: String,
        theData: String,
        theFileType: String,
        randomiseFilename: Boolean
    ): HelperFile {

        val cacheDir = context.cacheDir
        val newFile = if (randomiseFilename) {
            // The dot is added here, so theFileType must not start with one, or the name gets
            // "..".
            File.createTempFile(fileName, ".$theFileType", cacheDir)
        } else {
            File(cacheDir, "${fileName}.${theFileType}")
        }
        val filePath = newFile.absolutePath

        FileWriter(newFile).use { writer -> writer.write(theData) }

        val fileUri: Uri = FileProvider.getUriForFile(
            context.applicationContext,
            getFileProviderAuthority(applicationId),
            newFile
        )

        return HelperFile(
            newFile,
            filePath,
            fileUri
        )
    }

    /**
     * Deletes files from provided path if it is a file (no directories). Optional fileType
     * argument is a suffix filter. For example, file "foo.jpg" with a suffix filter of "jpg" will
     * be deleted provided omitNameMatchingSuffixFilter = false.
     *
     * @param theAbsolutePath This is the absolute path to the file
     * @param omitNameMatchingSuffixFilter Omit files that are of the specified specific type
     * @param suffixFilter Suffix type of type of file e.g. "jpg" or "txt". No dot needed.
     */
    fun deleteFileByPath(
        theAbsolutePath: String,
        omitNameMatchingSuffixFilter: Boolean,
        suffixFilter: String?
    ) {

        val file = File(theAbsolutePath)
        // Directories and missing paths are left untouched with no error.
        if (file.isFile) {
            // With the flag set and a filter given, only files whose name does NOT end with the
            // suffix are deleted, e.g. "foo.jpg" with "jpg" is kept. Otherwise the filter is
            // ignored and the file is deleted. The match is case-insensitive and needs no dot, so
            // "foojpg" also matches.
            if (omitNameMatchingSuffixFilter && suffixFilter != null) {
                if (!file.name.endsWith(suffixFilter, true)) {
                    file.delete()
                }
            } else {
                file.delete()
            }
        }
    }

    /**
     * Deletes cache files whose name ends with [fileName] and whose extension ends with
     * [fileExtensionWithDot]; case insensitive.
     *
     * @param context Application context.
     * @param fileName File name
     * @param fileExtensionWithDot File type e.g. ".txt", ".jpg" etc including the dot.
     */
    fun deleteCacheFilesMatching(
        context: Context,
        fileName: String,
        fileExtensionWithDot: String
    ) {

        val cacheDir = context.cacheDir
        val filesInCacheDir = cacheDir?.listFiles()

        filesInCacheDir?.let { arrayOfFiles ->
            for (file in arrayOfFiles) {
                if (file.nameWithoutExtension.endsWith(fileName, true)
                    && ".${file.extension}".endsWith(fileExtensionWithDot, true)
                ) {
                    file.delete()
                }
            }
        }
    }

    /**
     * Authority is "<applicationId>.za.co.brivevo.libraryfilehelper", e.g. "my.app" gives
     * "my.app.za.co.brivevo.libraryfilehelper". FileProvider.getUriForFile throws
     * IllegalArgumentException unless a provider with exactly this authority is declared and its
     * paths cover the file's directory.
     */
    private fun getFileProviderAuthority(theApplicationId: String): String {
        return "$theApplicationId.za.co.brivevo.libraryfilehelper"
    }

    /**
     * Returns the extension of any file.
     *
     * @param context Application context.
     * @param uri File URI
     * @return File extension excluding the dot. e.g. "jpg" or "txt"
     */
    fun getFileExtension(context: Context, uri: Uri): String? {

        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val mime = MimeTypeMap.getSingleton()
            mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            // A Uri without a path yields null.
            uri.path?.let { path: String ->
                MimeTypeMap.getFileExtensionFromUrl(
                    Uri.fromFile(
                        File(path)
                    ).toString()
                )
            }
        }
    }

    /**
     * Returns 0 for directories and missing files as well, so 0 does not prove an empty file.
     */
    fun getFileSize(theFile: File): Long =
        if (theFile.isFile) {
            theFile.length()
        } else {
            0L
        }

    /**
     * Helper function to get a [Uri] object of type file:// from the given [File] path. Can be
     * used to open a document viewer.
     *
     * @param theAbsolutePath Path to the file
     * @return [Uri] of the file or null
     */
    fun getUriFromPath(theAbsolutePath: String): Uri? {

        val fileToUri = File(theAbsolutePath)
        // Directories give null as well as missing paths.
        return if (fileToUri.isFile) {
            Uri.fromFile(fileToUri)
        } else {
            null
        }
    }


    /**
     * Public function to launch file picker for: Other mime type
     *
     * @param mimeType Mime type of the file to open
     * @param openFileActivityResultLauncher [ActivityResultLauncher] caller's file picking result launcher
     */
    fun launchFilePicker(
        mimeType: String?,
        openFileActivityResultLauncher: ActivityResultLauncher<Intent>
    ) {

        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .apply {
                // A null mime type opens the picker for any type.
                type = mimeType ?: "*/*"
            }

        openFileActivityResultLauncher.launch(
            Intent.createChooser(intent, "Select File")
        )
    }


    @Throws(IOException::class)
    fun readTextFromUri(fileUri: Uri, context: Context): String {

        val contentResolver: ContentResolver = context.applicationContext.contentResolver
        val stringBuilder = StringBuilder()
        // A null stream from the resolver gives an empty string rather than an exception.
        contentResolver.openInputStream(fileUri)?.use { inputStream: InputStream ->
            BufferedReader(InputStreamReader(inputStream)).use { reader: BufferedReader ->
                var line: String? = reader.readLine()
                while (line != null) {
                    // Lines are joined with no separator, so "a\nb" reads back as "ab".
                    stringBuilder.append(line)
                    line = reader.readLine()
                }
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Save a bitmap image to shared storage. Return a [HelperFile].
     *
     * @param context Application context.
     * @param bm A [Bitmap] object.
     * @param displayName File name + extension, e.g. "hello.jpg"
     * @param calledFrom For debugger only - class name this was called from
     *
     * @return [HelperFile]
     */
    suspend fun saveBitmapImageReturnFile(
        context: Context,
        bm: Bitmap,
        displayName: String,
        calledFrom: String,
    ): HelperFile =
        coroutineScope {
            // coroutineScope waits for this child before it returns, so await gets an already
            // completed result. The insert runs on the caller's dispatcher with no switch of
            // thread.
            async {
                insertBitmapToMediaStore(
                    context = context,
                    bm = bm,
                    displayName = displayName,
                    calledFrom = calledFrom
                )
            }
        }.await()

    private fun insertBitmapToMediaStore(
        context: Context,
        bm: Bitmap,
        displayName: String,
        calledFrom: String
    ): HelperFile {

        val resolver: ContentResolver = context.contentResolver
        val relativeLocation: String =
            Environment.DIRECTORY_PICTURES // Standard folder "Pictures"

        val contentValues: ContentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")

            // Android Q and above: save under the relative path and mark the entry as pending while writing
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation)
                // While IS_PENDING is 1 the entry stays hidden from other apps until the finally
                // block clears it.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }

        // The insert may return null. The null check sits inside the try so that failure takes the
        // same cleanup path as the others.
        val uri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        // The outer finally runs on success and on failure, so on Android Q and above the pending
        // flag is always reset whenever an entry was inserted.
        try {
            return try {
                if (uri == null) {
                    throw IOException(
                        "LibraryFileHelper saveBitmapImageFileReturnUri exception: Failed to create new Media Store record. Called from $calledFrom"
                    )
                }
                val stream: OutputStream = resolver.openOutputStream(uri)
                    ?: throw IOException(
                        "LibraryFileHelper saveBitmapImageFileReturnUri exception: Failed to get output stream. Called from $calledFrom"
                    )
                // Quality 100 is the maximum for JPEG. compress returns false rather than throwing
                // when encoding fails.
                if (!stream.use { bm.compress(Bitmap.CompressFormat.JPEG, 100, it) }) {
                    throw IOException(
                        "LibraryFileHelper saveBitmapImageFileReturnUri exception: Failed to save bitmap. Called from $calledFrom"
                    )
                }

                val file = File(
                    resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                        ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: throw IOException(
                        "LibraryFileHelper saveBitmapImageFileReturnUri exception: Uri created but File path null. Called from $calledFrom"
                    )
                )
                HelperFile(
                    file,
                    file.absolutePath,
                    uri
                )
            } catch (e: Exception) {
                // Any failure after the insert, including a null stream or a failed compress,
                // removes the new MediaStore row before the exception is rethrown unchanged.
                if (uri != null) {
                    // Don't leave an orphan entry in the MediaStore
                    resolver.delete(uri, null, null)
                }
                throw e
            }
        } finally {
            // Android Q and above: clear the pending flag so the entry becomes visible
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The same ContentValues is sent again, so the update also rewrites the display
                // name and MIME type along with IS_PENDING = 0.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                if (uri != null) {
                    resolver.update(uri, contentValues, null, null)
                }
            }
        }
    }

    /**
     * Save a bitmap to an image file with the specified filename in the specified target directory.
     *
     * @param directory [File] description of directory to save file to
     * @param theDrawable [Drawable] object
     * @param theFileName For example: "my_picture.jpg"
     *
     * @return A [String] absolute path of the saved image file
     */
    fun saveDrawableToFile(
        directory: File,
        theDrawable: Drawable,
        theFileName: String
    ): String {
        var outputStream: FileOutputStream? = null
        var absPath: String? = null

        try {
            // A Drawable that is not a BitmapDrawable throws ClassCastException here, which the
            // outer catch turns into a plain Exception.
            val bm: Bitmap? = (theDrawable as BitmapDrawable).bitmap

            if (null != bm) {
                try {
                    // mkdir creates only the last level. Its result is not checked, so a missing
                    // parent surfaces later as an exception from createNewFile or the stream.
                    directory.mkdir()
                    val file = File(directory, theFileName)
                    file.setWritable(true, false)
                    file.createNewFile()
                    outputStream = FileOutputStream(file)
                    if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                        throw IOException("Bitmap compression failed")
                    }
                    outputStream.flush()
                    outputStream.close()
                    absPath = Uri.fromFile(file).path
                } catch (e: Exception) {
                    if (outputStream != null) {
                        try {
                            outputStream.flush()
                            outputStream.close()
                        } catch (e: Exception) {
                            throw Exception(
                                "Error during image save to local disk. Error: $e.localizedMessage"
                            )
                        }
                    }
                    throw Exception(
                        "Error during image save to local disk. Error: $e.localizedMessage"
                    )
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.flush()
                            outputStream.close()
                        } catch (e: Exception) {
                            throw Exception(
                                "Error during image save to local disk. Error: $e.localizedMessage"
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (outputStream != null) {
                try {
                    outputStream.flush()
                    outputStream.close()
                } catch (e: Exception) {
                    throw Exception(
                        "Error during image save to local disk. Error: $e.localizedMessage"
                    )
                }
            }
            throw Exception(
                "Error during image save to local disk. Error: $e.localizedMessage"
            )
        }
        // absPath is set only after a successful write, and it stays null when the drawable has no
        // bitmap. That case ends in the "Path null" exception.
        if (absPath != null) {
            return absPath
        } else {
            throw Exception("Path null")
        }
    }

    /**
     * Share local file.
     *
     * @param activity Caller's context.
     * @param filesToShareList List [ArrayList] of files to share.
     * @param attachmentMIMEType [LibraryFileHelperConstants.EnumFileMIMEType] The mime type.
     * @param shareFilesActivityResultLauncher [ActivityResultLauncher] caller's file share activity result launcher
     */
    fun shareFiles(
        activity: Activity?,
        filesToShareList: ArrayList<Uri>?,
        attachmentMIMEType: LibraryFileHelperConstants.EnumFileMIMEType,
        shareFilesActivityResultLauncher: ActivityResultLauncher<Intent>
    ) {

        val pickIntent = Intent()

        // A null or empty list throws before any intent is launched.
        if(filesToShareList.isNullOrEmpty()){
            throw Exception("No files to share.")
        }
        pickIntent.action = Intent.ACTION_SEND_MULTIPLE
        pickIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesToShareList)
        // The read grant lets the receiving app open FileProvider and MediaStore Uris it could not
        // otherwise read.
        pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        pickIntent.type = attachmentMIMEType.mimeType

        //Where multiple files are going to be shared, the action should be android.intent.action.SEND_MULTIPLE
        //If there is no app to deal with SEND_MULTIPLE type, then revert to SEND.
        if (activity != null) {
            // The ACTION_SEND fallback is only tried when an Activity is given. With null the
            // multiple-send intent is launched as built.
            if (pickIntent.resolveActivity(activity.packageManager) == null) {
                pickIntent.action = Intent.ACTION_SEND
                pickIntent.putExtra(Intent.EXTRA_STREAM, filesToShareList[0])
            }
        }

        //Show a dialog to choose applications
        shareFilesActivityResultLauncher.launch(
            Intent.createChooser(
                pickIntent,
                "Share Using"
            )
        )
    }
}
