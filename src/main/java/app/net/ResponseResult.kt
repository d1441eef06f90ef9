package app.net

/**
 * Result of an HTTP request: a SuccessResult or a ResponseError.
 */
sealed class ResponseResult
