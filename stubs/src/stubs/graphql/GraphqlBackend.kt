/*
 * Stand-in for the shop's GraphQL backend (the shop API and the cart API), which can't be reached
 * from here. It is a small HTTP server on this machine's loopback address, started on first use
 * on a free port, that answers the operations the app's ShopApi and CartApi send: it reads the
 * operation name and variables of each POSTed request and computes the answer from its own small
 * data set (ShopData) and the carts it keeps (CartStore), in the shapes that the operation
 * classes parse.
 *
 * The setting `shop.graphql.backend` (a system property) chooses the backend: "local" starts this
 * server, any other value is taken as the base URL of a backend; without it the hosts written in
 * the code stay in force.
 */
package stubs.graphql

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.Executors

class GraphqlBackend(private val operations: Operations = Operations(ShopData.builtIn())) {

    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val workers = Executors.newCachedThreadPool { Thread(it, "graphql-stand-in").apply { isDaemon = true } }

    /** The base URL of this server; the app posts to it plus the path that its hosts name. */
    val baseUrl: String = "http://localhost:${server.localPort}"

    init {
        workers.execute {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                workers.execute {
                    // A call that the app cancels closes its connection before the answer is written.
                    try { serve(socket) } catch (e: IOException) { }
                }
            }
        }
    }

    fun stop() {
        server.close()
        workers.shutdownNow()
    }

    private fun serve(socket: Socket) = socket.use {
        val input = BufferedInputStream(socket.getInputStream())
        val requestLine = readLine(input) ?: return
        val headers = mutableMapOf<String, String>()
        while (true) {
            val line = readLine(input) ?: return
            if (line.isEmpty()) break
            val colon = line.indexOf(':')
            if (colon > 0) headers[line.substring(0, colon).trim().lowercase()] = line.substring(colon + 1).trim()
        }
        val length = headers["content-length"]?.toIntOrNull() ?: 0
        val body = ByteArray(length)
        var read = 0
        while (read < length) {
            val n = input.read(body, read, length - read)
            if (n < 0) break
            read += n
        }
        val (status, answer) = if (!requestLine.startsWith("POST ")) {
            405 to error("Only POST is served")
        } else {
            runCatching {
                val request = Json.parseToJsonElement(String(body, Charsets.UTF_8)).jsonObject
                val token = headers["authorization"]?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }
                200 to operations.answer(request, token)
            }.getOrElse { 400 to error(it.message ?: it.toString()) }
        }
        val bytes = answer.toString().toByteArray(Charsets.UTF_8)
        val out = socket.getOutputStream()
        out.write(("HTTP/1.1 $status ${if (status == 200) "OK" else "Error"}\r\n" +
            "Content-Type: application/json; charset=utf-8\r\n" +
            "Content-Length: ${bytes.size}\r\n" +
            "Connection: close\r\n\r\n").toByteArray(Charsets.US_ASCII))
        out.write(bytes)
        out.flush()
    }

    private fun readLine(input: InputStream): String? {
        val line = ByteArrayOutputStream()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.size() == 0) null else line.toString("ISO-8859-1")
            if (c == '\n'.code) return line.toString("ISO-8859-1").trimEnd('\r')
            line.write(c)
        }
    }

    companion object {
        const val SETTING = "shop.graphql.backend"

        private var local: GraphqlBackend? = null

        /** The server of this process, started on first use. */
        @Synchronized
        fun local(): GraphqlBackend = local ?: GraphqlBackend().also { local = it }

        /**
         * The URL for an endpoint path ("/graphql", "/ct/graphql") under the backend that the
         * setting chooses, or the given URL when the setting is absent.
         */
        @JvmStatic
        fun endpoint(path: String, default: String): String {
            val setting = System.getProperty(SETTING)?.trim()
            return when {
                setting.isNullOrEmpty() -> default
                setting == "local" -> local().baseUrl + path
                else -> setting.trimEnd('/') + path
            }
        }

        fun error(message: String, code: String? = null, body: JsonObject? = null): JsonObject = buildJsonObject {
            put("data", JsonNull)
            put("errors", JsonArray(listOf(buildJsonObject {
                put("message", message)
                if (code != null) put("extensions", buildJsonObject { put("code", code); if (body != null) put("body", body) })
            })))
        }
    }
}

internal fun JsonObject.text(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

internal fun JsonObject.obj(key: String): JsonObject? = this[key] as? JsonObject

internal fun JsonElement?.list(): List<JsonElement> = (this as? JsonArray).orEmpty()
