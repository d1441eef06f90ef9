/*
 * Successful result holding the HTTP code, the session id and the response payload.
 */
package app.net

data class SuccessResult(
    val code: Int,
    val sessionId: Long,
    val data: Any?
) : ResponseResult() {

    /**
     * Mixes sessionId, code and data; equal results, as the data class defines them, hash equally.
     */
    override fun hashCode(): Int = (sessionId.hashCode() * 31 + code) * 31 + (data?.hashCode() ?: 0)

    override fun toString(): String = "Success(sessionId=$sessionId, code=$code, data=$data)"
}
