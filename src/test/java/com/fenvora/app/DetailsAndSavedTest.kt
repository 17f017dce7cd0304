/*
 * Checks the clinic details screen, the saved clinics list and the DAO behind the heart button.
 * Clinics are opened either from a real search or by pushing the details screen with a hand-made
 * VetClinic through NavigationHolder. The heart's drawable resource tells whether a clinic is
 * saved, and each tap is followed by a wait for the heart to change. DAO calls run on a worker
 * thread, since the last test shows the DAO throwing on the main thread.
 */
package com.fenvora.app

import android.Manifest
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2
import com.fenvora.app.data.SavedClinic
import com.fenvora.app.databinding.SchemeVetClicnicPreviewBinding
import com.fenvora.app.databinding.VetDetailsImageBinding
import com.fenvora.app.layouts.details.FragmentVetClinicDetails
import com.fenvora.app.layouts.saved_clinics.FragmentSavedClinics
import com.fenvora.app.navigation.NavigationHolder
import com.fenvora.app.rv_adapters.VetClinic
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class DetailsAndSavedTest : AppTest() {
    /**
     * paws has two photos and a 445 m distance; meadow has no photos and exactly 1000 m, the edge
     * case that still prints in metres.
     */
    private val paws = VetClinic("Paw Care Clinic", listOf("p1", "p2"), "Rynek 12", 445, 50.0654, 19.9366)
    private val meadow = VetClinic("Green Meadow", null, "Address not found", 1000, 50.0484, 19.9466)

    private val dao get() = LuvabetPawsContentActivity.savedClinicsDB.savedClinicsDao()

    /** Room refuses the main thread, as the app's ViewModels know. */
    private fun <T> offMain(block: () -> T): T {
        // runCatching carries any exception back to the calling thread, so the test sees the DAO's
        // own failure; join makes the call wait for the result.
        var result: Result<T>? = null
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    private fun open(clinic: VetClinic) {
        NavigationHolder.goForward(NavigationHolder.VetClinicDetails(clinic))
        idle()
    }

    /**
     * The resource the heart drawable was made from: the filled heart when saved, the outlined one
     * when not.
     */
    private fun heart() = shadowOf(view<ImageView>(R.id.savedHeartImg).drawable).createdFromResId

    private fun tapHeartAndWait(expected: Int) {
        view<View>(R.id.savedHeartImg).performClick()
        waitUntil { heart() == expected }
    }

    /**
     * There is one dot for each photo; a dot counts as current when its CardView background has
     * the green_shade_2 color.
     */
    private fun dots(): List<Boolean> = view<LinearLayout>(R.id.toolbarLayout).let { dots ->
        (0 until dots.childCount).map {
            ((dots.getChildAt(it) as CardView).background as GradientDrawable).color!!.defaultColor == activity.getColor(R.color.green_shade_2)
        }
    }

    private fun pages() = view<ViewPager2>(R.id.clinicImagesViewPager).let { pager ->
        (0 until pager.childCount).map { VetDetailsImageBinding.bind(pager.getChildAt(it)) }
    }

    private fun savedRows() = view<ViewGroup>(R.id.savedClinicsRV).let { list ->
        (0 until list.childCount).map { SchemeVetClicnicPreviewBinding.bind(list.getChildAt(it)) }
    }

    @Test
    fun aClinicFromTheListShowsItsDetailsPhotosAndAHeartThatSavesIt() {
        val location = Location(LocationManager.GPS_PROVIDER).also { it.latitude = 50.0614; it.longitude = 19.9366 }
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        launch()
        view<View>(R.id.goToVetClinicsButton).performClick()
        // Waits until all six clinics within 5 km are laid out, then opens the third.
        waitUntil { view<ViewGroup>(R.id.clinicsListRV).childCount == 6 }
        view<ViewGroup>(R.id.clinicsListRV).getChildAt(2).performClick()

        screen<FragmentVetClinicDetails>()
        assertEquals("Green Meadow Animal Hospital", view<TextView>(R.id.clinicName).text.toString())
        assertEquals("Zablocie 23, 30-701 Krakow", view<TextView>(R.id.clinicAddress).text.toString())
        // 1612 m shows as 1.6km; three photos give three dots with the first current.
        assertEquals("1.6km", view<TextView>(R.id.clinicDistance).text.toString())
        assertEquals(listOf(true, false, false), dots())
        assertEquals(3, pages().size)
        // Once every page has its image, each page's spinner must have been hidden.
        waitUntil { pages().all { it.vetDetailsImage.drawable != null } }
        assertTrue(pages().none { it.imageLoadingProgress.visibility == View.VISIBLE })
        assertEquals(R.drawable.src_heart_outlined, heart())

        // Each tap flips both the heart and the stored row: one row after saving, none after the
        // second tap.
        tapHeartAndWait(R.drawable.src_heart_filled)
        assertEquals("Green Meadow Animal Hospital", offMain { dao.getAllSavedClinics() }.single().name)
        tapHeartAndWait(R.drawable.src_heart_outlined)
        assertTrue(offMain { dao.getAllSavedClinics() }.isEmpty())
    }

    @Test
    fun theDistanceThePagerDotsAndThePlaceholderPageFollowTheirRules() {
        launch()
        // 1534 m gives 1.5km; moving the pager to page 1 moves the current dot with it and shows
        // only the second page.
        open(paws.copy(distance = 1534))
        assertEquals("1.5km", view<TextView>(R.id.clinicDistance).text.toString())
        assertEquals(listOf(true, false), dots())
        view<ViewPager2>(R.id.clinicImagesViewPager).currentItem = 1
        idle()
        assertEquals(listOf(false, true), dots())
        assertTrue(pages()[1].root.isShown && !pages()[0].root.isShown)

        // Exactly 1000 m stays in metres; with no photos there is one dot and a single page that
        // shows the placeholder and no spinner.
        open(meadow)
        assertEquals("1000m", view<TextView>(R.id.clinicDistance).text.toString())
        assertEquals(listOf(true), dots())
        assertTrue(pages().single().noImageLayout.isShown)
        assertFalse(pages().single().imageLoadingProgress.isShown)
    }

    @Test
    fun savedClinicsListLastSavedFirstAndFollowTheirDetails() {
        launch()
        view<View>(R.id.goToSavedButton).performClick()
        assertTrue(view<View>(R.id.noSavedClinicsTextView).isShown)

        open(paws)
        tapHeartAndWait(R.drawable.src_heart_filled)
        activity.onBackPressed()
        open(meadow)
        tapHeartAndWait(R.drawable.src_heart_filled)
        activity.onBackPressed()
        waitUntil { savedRows().size == 2 }
        // The most recently saved clinic comes first: meadow, saved second, is listed before paws.
        assertEquals(listOf("Green Meadow", "Paw Care Clinic"), savedRows().map { it.placeName.text.toString() })
        assertFalse(view<View>(R.id.noSavedClinicsTextView).isShown)

        savedRows()[0].showOnMapButton.performClick()
        // As in the search list, a clinic whose address was not found sends its stored
        // coordinates.
        assertEquals("geo:50.0484,19.9466", shadowOf(activity).nextStartedActivity.dataString)
        savedRows()[1].root.performClick()
        screen<FragmentVetClinicDetails>()
        // The heart may not be filled yet when the details open, so the test waits for the saved
        // state to appear.
        waitUntil { heart() == R.drawable.src_heart_filled }
        tapHeartAndWait(R.drawable.src_heart_outlined)
        // Unsaving from the details screen removes that row once the saved list is shown again.
        activity.onBackPressed()
        screen<FragmentSavedClinics>()
        waitUntil { savedRows().size == 1 }
        assertEquals("Green Meadow", savedRows().single().placeName.text.toString())

        // A fresh activity still finds the remaining clinic, so saves outlast the activity.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(LuvabetPawsContentActivity::class.java).setup()
        assertEquals(listOf("Green Meadow"), offMain { dao.getAllSavedClinics() }.map { it.name })
    }

    @Test
    fun theDaoKeepsOneRowPerNameAndRefusesTheMainThread() {
        launch()
        // The photo list is stored as one comma-joined string.
        val saved = SavedClinic("Paw Care Clinic", "p1,p2", "Rynek 12", 445, 50.0654, 19.9366)
        offMain { dao.addClinic(saved) }
        // A second insert with the same name leaves the first row unchanged, so only one row is
        // kept per name.
        offMain { dao.addClinic(saved.copy(address = "Elsewhere")) }
        assertEquals(listOf(saved), offMain { dao.getAllSavedClinics() })
        assertEquals(saved, offMain { dao.getClinicByName("Paw Care Clinic") })
        assertNull(offMain { dao.getClinicByName("Old Town Vet") })

        // Deleting a name that is not stored changes nothing.
        offMain { dao.deleteClinicByName("Old Town Vet") }
        offMain { dao.deleteClinicByName("Paw Care Clinic") }
        assertTrue(offMain { dao.getAllSavedClinics() }.isEmpty())
        // Called on the main thread, the DAO throws IllegalStateException instead of querying.
        assertThrows(IllegalStateException::class.java) { dao.getAllSavedClinics() }
    }
}
