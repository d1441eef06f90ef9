// Small working replacement of the app's API server: serves the materials list from materials.json and the files it names, on this machine.
package apiserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * GET /api/handwriting/material/list answers the envelope {ret, serverTime, result} with materials.json as
 * the result, its "/files/..." paths made absolute on this server; GET /files/NAME answers the data file NAME
 * when materials.json points at it.
 */
object ApiServer {
    private var server: HttpServer? = null

    /** Starts the server on 127.0.0.1:[port] (0 picks a free port) once, and returns its base URL. */
    @Synchronized
    fun start(port: Int = 8080): String {
        val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { serve(it) }
            start()
        }
        server = running
        return "http://127.0.0.1:${running.address.port}"
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val base = "http://127.0.0.1:${exchange.localAddress.port}"
        val materials = String(data("materials.json")!!)
        val body = when {
            exchange.requestMethod != "GET" -> null
            path == "/api/handwriting/material/list" -> {
                val result = materials.replace("\"/files/", "\"$base/files/")
                """{"ret":200,"serverTime":${System.currentTimeMillis()},"result":$result}""".toByteArray()
            }
            path.startsWith("/files/") && materials.contains("\"$path\"") -> data(path.removePrefix("/files/"))
            else -> null
        }
        exchange.sendResponseHeaders(if (body == null) 404 else 200, if (body == null) -1 else body.size.toLong())
        body?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    private fun data(name: String): ByteArray? = ApiServer::class.java.getResourceAsStream(name)?.use { it.readBytes() }
}
