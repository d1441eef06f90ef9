/*
 * The value is read at object init; MainApp builds the agreement URLs from it.
 */
package api

/**
 * The app's API server. The base URL is a setting (system property api.baseUrl); by default it is
 * this machine.
 */
object ApiConfig {
    var baseUrl: String = System.getProperty("api.baseUrl", "http://127.0.0.1:8080")
}
