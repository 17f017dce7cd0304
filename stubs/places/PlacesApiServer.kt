// Stand-in for the Places API server (a web service this machine can't reach): answers
// /places/search from the clinics in clinics.json within `radius` metres of `ll`, with their
// distances, in the API's JSON shape, and serves the photos its answers name from photos/.
package places

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class PlacesApiServer(private val dataDir: File = File("stubs/places")) {
    private class Clinic(val name: String, val address: String, val latitude: Double, val longitude: Double, val photos: List<String>)

    private val gson = Gson()
    private val clinics: List<Clinic> = gson.fromJson(
        File(dataDir, "clinics.json").readText(), object : TypeToken<List<Clinic>>() {}.type
    )
    private var server: HttpServer? = null
    private var port = 0

    /** The API's base URL, for the app's "places.base.url" setting. */
    val baseUrl get() = "http://127.0.0.1:$port/"

    /** Starts listening on loopback, on the same port as before after a stop. */
    fun start() = apply {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/places/search", ::search)
            createContext("/img/", ::photo)
            start()
            this@PlacesApiServer.port = address.port
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun search(exchange: HttpExchange) {
        // No Authorization header is checked, though the real API rejects requests without a key.
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val ll = query["ll"]?.split(",")?.mapNotNull { it.toDoubleOrNull() }
        if (ll == null || ll.size != 2) {
            return respond(exchange, 400, "application/json", gson.toJson(mapOf("message" to "Invalid request: ll is required")).toByteArray())
        }
        // Only ll and radius are read; other search parameters, such as query or limit, are
        // ignored here.
        val radius = query["radius"]?.toIntOrNull() ?: 100_000
        val results = clinics.map { it to distance(ll[0], ll[1], it.latitude, it.longitude) }
            .filter { (_, distance) -> distance <= radius }
            .map { (clinic, distance) ->
                mapOf(
                    "name" to clinic.name,
                    "distance" to distance,
                    "location" to mapOf("formatted_address" to clinic.address),
                    "geocodes" to mapOf("main" to mapOf("latitude" to clinic.latitude, "longitude" to clinic.longitude)),
                    "photos" to clinic.photos.map { mapOf("prefix" to "${baseUrl}img/", "suffix" to "/$it") }
                ).filterNot { (key, value) -> key == "photos" && (value as List<*>).isEmpty() }
            }
        respond(exchange, 200, "application/json", gson.toJson(mapOf("results" to results)).toByteArray())
    }

    /** Serves /img/{size}/{file}; every size gets the same placeholder picture. */
    private fun photo(exchange: HttpExchange) {
        val file = File(dataDir, "photos/" + exchange.requestURI.path.substringAfterLast("/"))
        if (file.isFile) respond(exchange, 200, "image/png", file.readBytes())
        else respond(exchange, 404, "text/plain", "Not found".toByteArray())
    }

    private fun respond(exchange: HttpExchange, status: Int, contentType: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /** Great-circle distance in whole metres. */
    private fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Int {
        val a = sin(Math.toRadians(lat2 - lat1) / 2).pow(2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(Math.toRadians(lng2 - lng1) / 2).pow(2)
        return (2 * 6_371_000 * asin(sqrt(a))).roundToInt()
    }
}
