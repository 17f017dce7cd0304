/*
 * Tests how the menu asks for fine location, copies the last known GPS fix into the activity's
 * static latitude and longitude, and turns it into an address off the main thread. A Robolectric
 * shadow replaces the geocoder, so each test chooses the addresses and can see which thread asked.
 * The clinics button stays disabled and dimmed until a position is known, and the menu buttons
 * open their screens.
 */
package com.fenvora.app

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import com.fenvora.app.layouts.info.FragmentAboutAppInfo
import com.fenvora.app.layouts.saved_clinics.FragmentSavedClinics
import com.fenvora.app.layouts.vc_list.FragmentVetClinicsList
import java.util.Locale
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device's geocoder, answering with the addresses a test gives it. */
@Implements(Geocoder::class)
class ShadowAddressGeocoder {
    /**
     * Returns whatever list the test set, ignoring the coordinates and maxResults, and records the
     * calling thread.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        addresses.also { thread = Thread.currentThread() }

    companion object {
        /**
         * Static, so a test sets the answer before launch; the value stays in place until a test
         * changes it.
         */
        var addresses = listOf<Address>()
        var thread: Thread? = null
    }
}

@Config(shadows = [ShadowAddressGeocoder::class])
class MenuLocationTest : AppTest() {
    private val clinicsButton get() = view<View>(R.id.goToVetClinicsButton)

    /**
     * Each string becomes an address line at its own index; with no strings the address has no
     * lines.
     */
    private fun address(vararg lines: String) = Address(Locale.US).apply { lines.forEachIndexed(::setAddressLine) }

    private fun placeDevice(latitude: Double, longitude: Double) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        }
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
    }

    /**
     * Answers the last permission request as the system would: the permission is granted before
     * the callback runs, so checks made inside it see it, and the result goes to the activity.
     */
    private fun answerPermission(granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        // The activity must request fine location alone.
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions)
        if (granted) shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
    }

    @Test
    fun grantingTheLocationEnablesTheClinicsButtonAndTheButtonsOpenTheirScreens() {
        ShadowAddressGeocoder.addresses = listOf(address("Rynek Glowny 1", "31-042 Krakow"))
        placeDevice(50.0614, 19.9366)
        launch()
        // Without permission the button is disabled and drawn at alpha 0.4.
        assertFalse(clinicsButton.isEnabled)
        assertEquals(0.4f, clinicsButton.alpha)

        answerPermission(granted = true)
        assertTrue(clinicsButton.isEnabled)
        assertEquals(1f, clinicsButton.alpha)
        assertEquals(50.0614, LuvabetPawsContentActivity.latitude, 0.0)
        assertEquals(19.9366, LuvabetPawsContentActivity.longitude, 0.0)
        // Address lines are joined with a newline after each one, the last included.
        waitUntil { LuvabetPawsContentActivity.userAddress == "Rynek Glowny 1\n31-042 Krakow\n" }
        // The geocoder must not be called on the main thread.
        assertNotSame(Looper.getMainLooper().thread, ShadowAddressGeocoder.thread)

        clinicsButton.performClick()
        screen<FragmentVetClinicsList>()
        activity.onBackPressed()
        view<View>(R.id.goToSavedButton).performClick()
        screen<FragmentSavedClinics>()
        activity.onBackPressed()
        view<View>(R.id.goToInfoButton).performClick()
        screen<FragmentAboutAppInfo>()
    }

    @Test
    fun aHeldPermissionIsNotAskedAgainAndAnAddressWithoutLinesIsNotFound() {
        // An address with no lines counts as not found, and the user address becomes the not-found
        // text.
        ShadowAddressGeocoder.addresses = listOf(address())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        placeDevice(52.2297, 21.0122)
        launch()
        // A permission that is already held is not requested again, and the position is read at
        // once.
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
        assertTrue(clinicsButton.isEnabled)
        assertEquals(52.2297, LuvabetPawsContentActivity.latitude, 0.0)
        assertEquals(context.getString(R.string.your_address_was_not_found), LuvabetPawsContentActivity.userAddress)
    }

    @Test
    fun aDeniedRequestOrAnUnknownLocationChangesNothing() {
        placeDevice(50.0614, 19.9366)
        launch()
        // Denying leaves the button disabled and the latitude at its reset value of 0.
        answerPermission(granted = false)
        assertFalse(clinicsButton.isEnabled)
        assertEquals(0.0, LuvabetPawsContentActivity.latitude, 0.0)
        controller.pause().stop().destroy()

        // Clearing the last known fix while holding the permission: there is no request and no
        // position, so the button stays disabled and dimmed.
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null)
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        launch()
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
        assertFalse(clinicsButton.isEnabled)
        assertEquals(0.4f, clinicsButton.alpha)
        assertEquals(0.0, LuvabetPawsContentActivity.latitude, 0.0)
    }
}
