package app.http.model

import java.net.URL
import java.net.URLEncoder

/**
 * The URL of a request: scheme, host, path and query. A host that already carries its scheme
 * ("http://127.0.0.1:8089"), or one marked as formatted, is used as it stands, so a setting can
 * point the client at any server.
 */
class HttpUrl private constructor(private val url: String) {
    fun toUrl(): URL = URL(url)

    override fun toString(): String = url

    override fun equals(other: Any?): Boolean = other is HttpUrl && other.url == url

    override fun hashCode(): Int = url.hashCode()

    class Builder {
        private var scheme = "https"
        private var host = ""
        private var hostIsFormatted = false
        private var path = ""
        private var queryParameters: List<Pair<String, String?>> = emptyList()

        fun setScheme(scheme: String, isFormatted: Boolean): Builder {
            this.scheme = scheme
            return this
        }

        fun setHost(host: String, isFormatted: Boolean): Builder {
            this.host = host
            this.hostIsFormatted = isFormatted || host.contains("://")
            return this
        }

        fun setPath(path: String): Builder {
            this.path = path
            return this
        }

        fun setQueryParameters(parameters: List<Pair<String, String?>>?): Builder {
            this.queryParameters = parameters ?: emptyList()
            return this
        }

        /** Builds the URL; query names and values are encoded unless [isEncoded] says they already are. */
        fun build(isEncoded: Boolean): HttpUrl {
            val base = if (hostIsFormatted) host.trimEnd('/') else "$scheme://${host.trimEnd('/')}"
            val builder = StringBuilder(base)
            if (path.isNotEmpty()) builder.append('/').append(path.trimStart('/'))
            queryParameters.forEachIndexed { index, (name, value) ->
                builder.append(if (index == 0) '?' else '&')
                    .append(if (isEncoded) name else URLEncoder.encode(name, "UTF-8"))
                    .append('=')
                    .append(if (isEncoded) value.orEmpty() else URLEncoder.encode(value.orEmpty(), "UTF-8"))
            }
            return HttpUrl(builder.toString())
        }
    }
}
