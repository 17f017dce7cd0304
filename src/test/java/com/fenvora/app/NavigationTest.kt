package com.fenvora.app

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2
import com.fenvora.app.layouts.details.FragmentVetClinicDetails
import com.fenvora.app.layouts.info.FragmentAboutAppInfo
import com.fenvora.app.layouts.menu.FragmentDestinationMenu
import com.fenvora.app.layouts.saved_clinics.FragmentSavedClinics
import com.fenvora.app.layouts.show_up.FragmentPawsShowUp
import com.fenvora.app.layouts.status.FragmentPrepareStatus
import com.fenvora.app.navigation.NavigationHolder
import com.fenvora.app.rv_adapters.VetClinic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class NavigationTest : AppTest() {
    private fun click(id: Int) = view<View>(id).performClick()

    @Test
    fun splashLeadsToPrivacyOnFirstLaunchAndToMenuOnceAgreed() {
        controller = Robolectric.buildActivity(LuvabetPawsContentActivity::class.java).setup()
        screen<FragmentPawsShowUp>()
        idle(3211)
        screen<FragmentPrepareStatus>()
        controller.pause().stop().destroy()

        launch(agreed = true)
        screen<FragmentDestinationMenu>()
    }

    @Test
    fun aboutOpensFromMenuAndItsBackButtonReturns() {
        launch()
        click(R.id.goToInfoButton)
        assertTrue(screen<FragmentAboutAppInfo>().view!!.findViewWithText(R.string.info_about_app).isShown)
        click(R.id.lobbyButton)
        screen<FragmentDestinationMenu>()
    }

    @Test
    fun systemBackReturnsToTheScreenUnderneathAndClosesTheAppFromTheFirst() {
        launch()
        click(R.id.goToSavedButton)
        screen<FragmentSavedClinics>()
        activity.onBackPressed()
        screen<FragmentDestinationMenu>()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recreationBringsBackTheScreenItsClinicAndItsViewModel() {
        launch()
        val clinic = VetClinic("Paw Care Clinic", listOf("a", "b", "c"), "Rynek 1", 450, 50.0, 19.9)
        NavigationHolder.goForward(NavigationHolder.VetClinicDetails(clinic))
        waitUntil { view<LinearLayout>(R.id.toolbarLayout).childCount == 3 }
        view<ViewPager2>(R.id.clinicImagesViewPager).currentItem = 2
        idle()

        controller.recreate()
        idle()
        screen<FragmentVetClinicDetails>()
        assertEquals("Paw Care Clinic", view<TextView>(R.id.clinicName).text.toString())
        assertEquals(listOf(false, false, true), litDots())
        activity.onBackPressed()
        screen<FragmentDestinationMenu>()
    }

    @Test
    fun commandsGivenWhilePausedRunOnResumeAndReplaceSwapsTheTopScreen() {
        launch()
        controller.pause()
        NavigationHolder.goForward(NavigationHolder.SavedClinics())
        screen<FragmentDestinationMenu>()
        controller.resume()
        screen<FragmentSavedClinics>()

        NavigationHolder.replaceScreen(NavigationHolder.AppInfo())
        screen<FragmentAboutAppInfo>()
        NavigationHolder.goBack()
        screen<FragmentDestinationMenu>()
    }

    private fun litDots(): List<Boolean> {
        val dots = view<LinearLayout>(R.id.toolbarLayout)
        val lit = activity.getColor(R.color.green_shade_2)
        return (0 until dots.childCount).map { (dots.getChildAt(it) as CardView).background.let { bg ->
            (bg as android.graphics.drawable.GradientDrawable).color!!.defaultColor == lit } }
    }

    private fun View.findViewWithText(resId: Int): View =
        ArrayList<View>().also { findViewsWithText(it, context.getString(resId), View.FIND_VIEWS_WITH_TEXT) }.single()
}
