package za.co.brivevo.libraryapiazure

import java.util.EnumSet

/** Constants of the mobile service client. */
class LibraryAPIAzureConstants {
    /** Features a request uses, sent to the mobile service in the X-ZUMO-FEATURES header by their codes. */
    enum class LibraryAPIAzureMobileServiceFeatures(val code: String) {
        JsonApiCall("AJ"),
        AdditionalQueryParameters("QS");

        companion object {
            /** The codes of the features, sorted and comma separated, or null when there are none. */
            fun featuresToString(features: EnumSet<LibraryAPIAzureMobileServiceFeatures>?): String? {
                if (features.isNullOrEmpty()) return null
                return features.map { it.code }.sorted().joinToString(",")
            }
        }
    }
}
