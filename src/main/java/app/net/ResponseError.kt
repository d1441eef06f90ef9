/*
 * The failure branch of ResponseResult, tagged with the session it belongs to; message and cause
 * are set after construction.
 */
package app.net

/**
 * A failed request: the HTTP status, or 100400 for a transport failure and 100401 for an empty or
 * unreadable body, or the business ret code.
 */
class ResponseError(val sessionId: Long, val code: Int) : ResponseResult() {
    var message: String = ""
    var cause: Throwable? = null
}
