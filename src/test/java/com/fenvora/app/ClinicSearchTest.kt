/*
 * Drives the clinics list end to end in Robolectric against the local places server. It sets a GPS
 * fix and the location permission, opens the list from the menu and reads the rows back through
 * the row binding. The tests cover the default search, the radius chips, empty and failed searches
 * with retry, a late answer from an older request, row clicks and map intents, row photos, and the
 * repository's mapping of the server's answer. Waiting for the central spinner to hide marks any
 * search as finished.
 */
package com.fenvora.app

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenvora.app.databinding.SchemeVetClicnicPreviewBinding
import com.fenvora.app.layouts.details.FragmentVetClinicDetails
import com.fenvora.app.layouts.vc_list.VetClinicsListRepository
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ClinicSearchTest : AppTest() {
    /**
     * Names the server returns for the default 5000 m radius around the default point, in the
     * order the list shows them, nearest first.
     */
    private val within5km = listOf("Paw Care Clinic", "Old Town Vet", "Green Meadow Animal Hospital",
        "Riverside Veterinary", "Happy Tails Vet", "Feline & Canine Center")
    /**
     * Radius in metres for each chip; the selected chip is drawn at alpha 1 and the others at 0.5,
     * which is how the tests read the selection.
     */
    private val chips = mapOf(500 to R.id.radius500m, 1000 to R.id.radius1000m, 2000 to R.id.radius2000m,
        5000 to R.id.radius5000m, 10000 to R.id.radius10000m, 25000 to R.id.radius25000m,
        50000 to R.id.radius50000m, 100000 to R.id.radius100000m)

    /** Opens the clinics list from the menu, with the device at [latitude], [longitude]. */
    private fun openClinics(latitude: Double = 50.0614, longitude: Double = 19.9366) {
        // Sets the last known GPS position and grants fine location before launch, so the menu
        // enables the clinics button without a permission request.
        val location = Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
        }
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        launch()
        view<View>(R.id.goToVetClinicsButton).performClick()
    }

    /**
     * Binds only the rows the list has laid out as children, so the count is what is on screen,
     * not the adapter's size.
     */
    private fun rows() = view<ViewGroup>(R.id.clinicsListRV).let { list ->
        (0 until list.childCount).map { SchemeVetClicnicPreviewBinding.bind(list.getChildAt(it)) }
    }

    private fun names() = rows().map { it.placeName.text.toString() }

    private val centralText get() = view<TextView>(R.id.centralTextView)

    /**
     * The central spinner hides once a search ends in rows, an empty result or a failure, so this
     * waits for any outcome.
     */
    private fun awaitResult() = waitUntil { !view<View>(R.id.searchCentralProgress).isShown }

    @Test
    fun theListShowsTheClinicsWithinFiveKilometresNearestFirst() {
        openClinics()
        // Before an address is found the header shows the not-found text, and the spinner is still
        // showing while the first search runs.
        assertEquals(context.getString(R.string.your_address_was_not_found), view<TextView>(R.id.userCurrentAddress).text.toString())
        assertTrue(view<View>(R.id.searchCentralProgress).isShown)
        awaitResult()
        assertEquals(within5km, names())
        assertEquals("Address not found", rows()[3].placeAddress.text.toString())
        // Distances up to 1000 m print as whole metres, larger ones in kilometres with one
        // decimal: 1612 m shows as 1.6km.
        assertEquals(listOf("445m", "857m", "1.6km"), rows().take(3).map { it.distanceToPlace.text.toString() })
        assertFalse(view<View>(R.id.resultFailedLayout).isShown)
        // At start only the 5000 m chip is selected, matching the default radius.
        chips.forEach { (radius, id) -> assertEquals(if (radius == 5000) 1f else 0.5f, view<View>(id).alpha) }
    }

    @Test
    fun theRadiusChipsSearchAgainAndTheLastTapWithinASecondWins() {
        openClinics()
        awaitResult()
        // A chip tap selects itself at once, before the search answers; at 500 m only the 445 m
        // clinic remains.
        view<View>(R.id.radius500m).performClick()
        idle()
        assertEquals(1f, view<View>(R.id.radius500m).alpha)
        awaitResult()
        assertEquals(listOf("Paw Care Clinic"), names())

        // Two quick taps clear the list at once; the final 11 rows and the highlighted chip both
        // follow the second tap, not the 2 km one.
        view<View>(R.id.radius2000m).performClick()
        view<View>(R.id.radius100000m).performClick()
        idle()
        assertTrue(names().isEmpty())
        awaitResult()
        assertEquals(11, names().size)
        assertEquals(0.5f, view<View>(R.id.radius2000m).alpha)
        assertEquals(1f, view<View>(R.id.radius100000m).alpha)
    }

    @Test
    fun anEmptyAreaShowsNoClinicsFoundAndAFailedSearchCanBeRetried() {
        // The server has no clinics around 0,0, so the empty-area message replaces the rows.
        openClinics(latitude = 0.0, longitude = 0.0)
        awaitResult()
        assertTrue(centralText.isShown)
        assertEquals(context.getString(R.string.no_clinics_found_in_current_area), centralText.text.toString())
        controller.pause().stop().destroy()

        // With the server stopped the request fails; finally restarts it, so later tests still
        // reach it even if an assertion fails here.
        Places.server.stop()
        try {
            openClinics()
            awaitResult()
            assertEquals(context.getString(R.string.search_failed), centralText.text.toString())
            assertTrue(view<View>(R.id.retrySearchButton).isShown)
        } finally {
            Places.server.start()
        }
        // Retry searches again against the restarted server, and the list fills as in the default
        // case.
        view<View>(R.id.retrySearchButton).performClick()
        idle()
        awaitResult()
        assertEquals(within5km, names())
        assertFalse(view<View>(R.id.resultFailedLayout).isShown)
    }

    /** Reads one request from [socket] and answers it with [status] and [body]. */
    private fun answer(socket: Socket, status: String, body: String) = socket.use {
        // Reads and discards the request line and headers up to the blank line that ends them.
        val request = it.getInputStream().bufferedReader()
        while (request.readLine().isNotEmpty()) continue
        // Content-Length uses the string length, which equals the byte count only for ASCII bodies
        // like the ones used here.
        it.getOutputStream().write("HTTP/1.1 $status\r\nContent-Length: ${body.length}\r\nConnection: close\r\n\r\n$body".toByteArray())
    }

    @Test
    fun anEarlierSearchThatAnswersLateDoesNotReplaceTheNewerResult() {
        openClinics(latitude = 0.0, longitude = 0.0)
        awaitResult()
        val port = URI(Places.server.baseUrl).port
        Places.server.stop()
        // A raw socket bound to the server's port lets the test choose when each request is
        // answered; reuseAddress allows binding right after the stop, and soTimeout ends a waiting
        // accept after ten seconds.
        val slowServer = ServerSocket().apply {
            reuseAddress = true
            soTimeout = 10_000
            bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
        }
        try {
            // The 500 m request is accepted but left waiting; the 1000 m request then gets an
            // empty answer and finishes first.
            view<View>(R.id.radius500m).performClick()
            val earlier = slowServer.accept()
            view<View>(R.id.radius1000m).performClick()
            answer(slowServer.accept(), "200 OK", """{"results":[]}""")
            awaitResult()
            // The older request now fails with status 500; after time for it to arrive, the screen
            // must still show the newer empty result, not the search-failed text.
            answer(earlier, "500 Internal Server Error", "")
            Thread.sleep(300)
            idle()
            assertEquals(context.getString(R.string.no_clinics_found_in_current_area), centralText.text.toString())
        } finally {
            slowServer.close()
            Places.server.start()
        }
    }

    @Test
    fun aRowOpensItsDetailsAndItsMapButtonSendsAGeoIntent() {
        openClinics()
        awaitResult()
        // The first row's map button sends a geo URI that queries by its address with 0,0
        // coordinates; the fourth row, whose address was not found, sends its coordinates instead.
        rows()[0].showOnMapButton.performClick()
        val byAddress = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, byAddress.action)
        assertEquals("com.google.android.apps.maps", byAddress.`package`)
        assertEquals("geo:0,0?q=Rynek%20Glowny%2012%2C%2031-042%20Krakow", byAddress.dataString)
        rows()[3].showOnMapButton.performClick()
        assertEquals("geo:50.0814,19.9166", shadowOf(activity).nextStartedActivity.dataString)

        rows()[1].root.performClick()
        screen<FragmentVetClinicDetails>()
        assertEquals("Old Town Vet", view<TextView>(R.id.clinicName).text.toString())
    }

    @Test
    fun aRowWithAPhotoGetsItsImageAndOneWithoutShowsThePlaceholder() {
        openClinics()
        awaitResult()
        val withPhoto = rows()[0]
        waitUntil { withPhoto.clinicPreview.drawable != null }
        assertFalse(withPhoto.noImageLayout.isShown)
        assertFalse(withPhoto.loadingProgress.isShown)
        val withoutPhoto = rows()[4]
        assertTrue(withoutPhoto.noImageLayout.isShown)
        assertFalse(withoutPhoto.loadingProgress.isShown)
        assertNull(withoutPhoto.clinicPreview.drawable)
    }

    @Test
    fun theRepositoryMapsTheAnswerAndGivesNullWhenTheSearchFails() {
        LuvabetPawsContentActivity.latitude = 50.0614
        LuvabetPawsContentActivity.longitude = 19.9366
        // Calls the repository without an activity, reading the position from the static fields
        // set just above; a 3500 m radius keeps the first five clinics, the fifth at 3336 m.
        val clinics = runBlocking { VetClinicsListRepository().getVetClinics(3500) }!!
        assertEquals(within5km.take(5), clinics.map { it.name })
        assertEquals(listOf(445, 857, 1612, 2643, 3336), clinics.map { it.distance })
        // Each photo URL is the server's base URL, then img/original/, then the file name; a
        // clinic without photos keeps null, not an empty list.
        assertEquals(listOf("clinic1.png", "clinic2.png").map { Places.server.baseUrl + "img/original/" + it }, clinics[0].photos)
        assertNull(clinics[4].photos)
        assertEquals("Address not found", clinics[3].address)
        assertEquals(50.0814, clinics[3].latitude, 0.0)

        Places.server.stop()
        try {
            // A failed request gives null instead of throwing.
            assertNull(runBlocking { VetClinicsListRepository().getVetClinics(3500) })
        } finally {
            Places.server.start()
        }
    }
}
