package za.co.brivevo.libraryhttp.models

import app.http.model.HttpResponse

/**
 * A failed call: either an exception thrown on the way (cause) or a response that came back with a
 * non-successful status (response).
 */
class LibraryHttpException @JvmOverloads constructor(
    message: String?,
    cause: Throwable? = null,
    val response: HttpResponse? = null
) : Exception(message, cause) {

    companion object {
        @JvmStatic
        fun fromException(exception: Exception): LibraryHttpException =
            LibraryHttpException(exception.message ?: exception.toString(), exception)

        /**
         * Wraps a response whose status was not successful; the message is its status message.
         */
        @JvmStatic
        fun setResponse(message: String?, response: HttpResponse): LibraryHttpException =
            LibraryHttpException(message, null, response)
    }
}
