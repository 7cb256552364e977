package network

import app.http.model.HttpResult

/** Sees every HTTP result before the caller does, and gives the result the call returns. */
interface HttpCall {
    fun intercept(raw: Callback): HttpResult

    /** A finished request and its result. */
    interface Callback {
        val result: HttpResult
    }
}
