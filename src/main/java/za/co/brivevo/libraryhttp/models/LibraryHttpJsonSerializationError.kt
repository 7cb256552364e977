package za.co.brivevo.libraryhttp.models

/**
 * Errors met while turning JSON into a model.
 */
sealed class LibraryHttpJsonSerializationError(message: String?) : Exception(message) {

    /**
     * A field the model needs is absent or null.
     */
    class JsonMissing(message: String?) : LibraryHttpJsonSerializationError(message)
}
