package results

/**
 * What a repository, database or server call hands back instead of throwing: its data, the
 * exception that stopped it, or a heading and message to show the user.
 */
sealed class Result2<out T> {
    data class Success<out T>(val data: T) : Result2<T>()
    data class Failure(val exception: Exception) : Result2<Nothing>() {
        /** The name the profile screens read the exception by. */
        val throwable: Exception get() = exception
    }
    data class Error(val title: String, val message: String, val iconResId: Int? = null) : Result2<Nothing>()
    data object Loading : Result2<Nothing>()
}
