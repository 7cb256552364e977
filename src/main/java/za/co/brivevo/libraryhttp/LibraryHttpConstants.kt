/*
 * Holds the fixed strings for building HTTP requests: the request method, the content type, and
 * the main type, subtype and charset parts of a media type, each enum keeping its exact text in
 * value.
 */
package za.co.brivevo.libraryhttp

object LibraryHttpConstants {

    /**
     * value is the method name HttpURLConnection expects.
     */
    enum class EnumLibraryHttpRequestMethod(val value: String) {
        Post("POST"),
        Get("GET")
    }

    enum class EnumLibraryHttpContentType(val value: String) {
        JSON("application/json")
    }

    enum class EnumLibraryHttpMediaTypeMain(val value: String) {
        Application("application")
    }

    enum class EnumLibraryHttpMediaTypeSub(val value: String) {
        JSON("json")
    }

    enum class EnumLibraryHttpMediaTypeCharSet(val value: String) {
        UTF8("utf-8")
    }
}
