/*
 * Returns a new OkHttpClient on every call, so calls share no connection pool.
 */
package app.net

import okhttp3.OkHttpClient

object HttpClientFactory {
    fun instance(): OkHttpClient = OkHttpClient()
}
