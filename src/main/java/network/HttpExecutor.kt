/*
 * Sends one HTTP request through HttpURLConnection and turns its outcome into an HttpResult.
 * execute opens the connection with the stored timeouts, copies the request's headers, writes a
 * body only for Post, then reads the status and body into an HttpResponse. Any exception along the
 * way becomes a Failure instead of escaping to the caller. The connection is closed before the
 * coroutine resumes, and an HttpCall listener that is still alive may replace the result through
 * intercept.
 */
package network

import network.HttpCall
import app.http.model.HttpHeaders
import app.http.model.HttpRequest
import app.http.model.HttpResponse
import app.http.model.HttpResult
import app.http.model.RequestOutcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import za.co.brivevo.libraryhttp.LibraryHttpConstants.EnumLibraryHttpRequestMethod
import za.co.brivevo.libraryhttp.models.LibraryHttpException
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class HttpExecutor (httpCall: HttpCall?) {
    /**
     * Held weakly, so the executor does not keep the call alive; once the call is collected,
     * execute resumes with its own result unchanged.
     */
    private val listener : WeakReference<HttpCall>? = if(httpCall != null) WeakReference(httpCall) else null
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Both timeouts are in milliseconds and are read on each execute, so setTimeouts only affects
     * requests started afterwards.
     */
    private var connectTimeout: Int = 10000
    private var readTimeout: Int = 10000

    private fun setHeaders(headers: HttpHeaders?, connection: HttpURLConnection) {
        if (headers != null) {
            val response = headers.headers;

            for (header in response)
                // Each key and value is cast to String; a non-String entry throws here, and the
                // catch in execute turns that into a Failure.
                connection.setRequestProperty(header.key as String, header.value as String)
        }
    }

    private fun setContentType(contentType: String, connection: HttpURLConnection)
    {
        connection.setRequestProperty("Content-Type", contentType)
    }

    /**
     * suspendCoroutine runs this block directly in the caller's context, so the blocking network
     * calls run on whatever dispatcher the caller uses; resume is reached exactly once, from the
     * finally block.
     */
    suspend fun execute(httpRequest: HttpRequest): HttpResult = suspendCoroutine { continuation ->
        var connection: HttpURLConnection? = null
        var result: HttpResult = HttpResult.Failure(LibraryHttpException.fromException(Exception("Result UnInitialized Jordan Fix")))

        try
        {
            connection = httpRequest.url.toUrl().openConnection() as HttpURLConnection
            connection.connectTimeout = connectTimeout;
            connection.readTimeout = readTimeout;
            connection.requestMethod = httpRequest.method.value

            setHeaders(httpRequest.headers, connection)

            when (httpRequest.method) {
                EnumLibraryHttpRequestMethod.Get -> {
                    Unit
                }
                EnumLibraryHttpRequestMethod.Post -> {
                    // A Post without a body throws here, and the outer catch reports it as a
                    // Failure.
                    val body = httpRequest.body
                        ?: throw Exception("Body cannot be null for request method Post")

                    setContentType(body.mediaType.contentType, connection)
                    connection.doInput = true
                    connection.doOutput = true
                    // A chunk length of 0 selects the default chunk size, so the body can be
                    // streamed without knowing its total length first.
                    connection.setChunkedStreamingMode(0);
                    body.writeTo(connection.outputStream)
                }
                else -> {
                    Unit
                }
            }

            val response : HttpResponse = try {
                val statusCode = connection.responseCode
                val statusMessage = connection.responseMessage
                val inputStream: InputStream = connection.inputStream

                HttpResponse.Companion().fromInputStream(
                    httpRequest,
                    statusCode,
                    statusMessage,
                    inputStream,
                    connection.contentEncoding
                )
            }
            catch (exception : IOException) {
                // Error responses have no input stream, so only status code and message are read
                HttpResponse.Companion().create(httpRequest, connection.responseCode,
                    connection.responseMessage)
            }


            // Non-successful statuses still carry the parsed response inside the exception, so
            // callers can inspect its status and message.
            result = if (response.isSuccessful)
            {
                HttpResult.Success(response)
            }
            else
            {
                HttpResult.Failure(
                    LibraryHttpException.setResponse(response.statusMessage, response)
                )
            }
        }
        catch (exception: Exception)
        {
            result = HttpResult.Failure(
                LibraryHttpException.fromException(exception)
            )
        }
        finally
        {
            connection?.disconnect()

            // An attached listener decides the value the call resumes with
            listener?.get()?.let { call ->
                continuation.resume(call.intercept(RequestOutcome(httpRequest, result)))
            } ?: continuation.resume(result)
        }
    }

    //region Public Methods
    fun setTimeouts(connectTimeout: Int, readTimeout: Int)
    {
        this.connectTimeout = connectTimeout
        this.readTimeout = readTimeout
    }
    //endregion Public Methods
}
