/*
 * Stand-in for the hosted realtime database that the operator edits, reached over its REST form.
 * A small HTTP server on 127.0.0.1: GET /<path>.json answers the JSON subtree at <path> of the data
 * file, read anew on every request so that an edit shows on the next poll, and null where nothing
 * is stored. Run: DatabaseServerKt <port> <data file>
 */
package realtimedb

import com.badlogic.gdx.utils.JsonReader
import com.badlogic.gdx.utils.JsonValue
import com.badlogic.gdx.utils.JsonWriter
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

fun main(args: Array<String>) {
    val server = startDatabaseServer(args[0].toInt(), File(args[1]))
    println("Database stand-in on http://127.0.0.1:${server.address.port}/ serving ${args[1]}")
}

/**
 * Starts the server on [port] (0 for a free one) and returns it running.
 */
fun startDatabaseServer(port: Int, dataFile: File): HttpServer {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    server.createContext("/") { exchange ->
        val path = exchange.requestURI.path
        val (status, body) = when {
            exchange.requestMethod != "GET" || !path.endsWith(".json") -> 400 to "{\"error\":\"GET /<path>.json only\"}"
            else -> 200 to subtree(JsonReader().parse(dataFile.readText()), path.removeSuffix(".json"))
        }
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    server.start()
    return server
}

private fun subtree(root: JsonValue?, path: String): String {
    var node = root
    for (key in path.split("/").filter { it.isNotEmpty() }) {
        node = node?.get(key)
    }
    return node?.toJson(JsonWriter.OutputType.json) ?: "null"
}
