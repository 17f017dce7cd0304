/*
 * Drives the app's activity under Robolectric and checks which screen fragment is current after
 * each step. It covers the splash on first and later launches, the menu buttons and system back,
 * recreation and a restart from a saved Bundle on the clinic details screen, NavigationHolder
 * commands given while paused, and the initBinding delegate. litDots reads the details screen's
 * page dots by their colour.
 */
package com.fenvora.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.fenvora.app.LuvabetPawsContentActivity.Companion.initBinding
import com.fenvora.app.databinding.FragmentAboutAppInfoBinding
import com.fenvora.app.layouts.details.FragmentVetClinicDetails
import com.fenvora.app.layouts.info.FragmentAboutAppInfo
import com.fenvora.app.layouts.menu.FragmentDestinationMenu
import com.fenvora.app.layouts.saved_clinics.FragmentSavedClinics
import com.fenvora.app.layouts.show_up.FragmentPawsShowUp
import com.fenvora.app.layouts.status.FragmentPrepareStatus
import com.fenvora.app.navigation.NavigationHolder
import com.fenvora.app.rv_adapters.VetClinic
import me.aartikov.alligator.AndroidNavigator
import me.aartikov.alligator.NavigationContext
import me.aartikov.alligator.Screen
import me.aartikov.alligator.navigationfactories.NavigationFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class NavigationTest : AppTest() {
    private fun click(id: Int) = view<View>(id).performClick()

    @Test
    fun splashLeadsToPrivacyOnFirstLaunchAndToMenuOnceAgreed() {
        // Built without launch, so no agreement is set and the splash leads on to the privacy
        // screen, as on a first launch.
        controller = Robolectric.buildActivity(LuvabetPawsContentActivity::class.java).setup()
        screen<FragmentPawsShowUp>()
        idle(3211)
        screen<FragmentPrepareStatus>()
        controller.pause().stop().destroy()

        launch(agreed = true)
        screen<FragmentDestinationMenu>()
        controller.pause().stop().destroy()

        // Back is pressed right after setup, while the splash is still up, and must already finish
        // the activity.
        controller = Robolectric.buildActivity(LuvabetPawsContentActivity::class.java).setup()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        // Nothing is checked after this idle, so the test fails only if work still pending throws
        // against the destroyed activity.
        idle(3211)
    }

    @Test
    fun aboutOpensFromMenuAndItsBackButtonReturns() {
        launch()
        click(R.id.goToInfoButton)
        // findViewWithText demands exactly one view with that text, and isShown also needs every
        // parent to be visible and attached.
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
        // Saved clinics sat above the menu, so this back only pops it.
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recreationBringsBackTheScreenItsClinicAndItsViewModel() {
        launch()
        // Three image names, so the details screen builds three dots in toolbarLayout, which the
        // next line waits for.
        val clinic = VetClinic("Paw Care Clinic", listOf("a", "b", "c"), "Rynek 1", 450, 50.0, 19.9)
        NavigationHolder.goForward(NavigationHolder.VetClinicDetails(clinic))
        waitUntil { view<LinearLayout>(R.id.toolbarLayout).childCount == 3 }
        view<ViewPager2>(R.id.clinicImagesViewPager).currentItem = 2
        idle()

        // recreate keeps the ViewModels, so the third dot stays lit.
        controller.recreate()
        idle()
        screen<FragmentVetClinicDetails>()
        assertEquals("Paw Care Clinic", view<TextView>(R.id.clinicName).text.toString())
        assertEquals(listOf(false, false, true), litDots())

        // After the process was killed the screen comes back with new ViewModels: the dots start over.
        val saved = Bundle()
        // setup(saved) below rebuilds the screen stack from this Bundle alone.
        controller.pause().stop().saveInstanceState(saved).destroy()
        controller = Robolectric.buildActivity(LuvabetPawsContentActivity::class.java).setup(saved)
        idle()
        assertEquals(listOf(true, false, false), litDots())
        // The second dot lights on page 1, which shows that the new ViewModel follows the pager.
        view<ViewPager2>(R.id.clinicImagesViewPager).currentItem = 1
        idle()
        assertEquals(listOf(false, true, false), litDots())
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

        // replaceScreen swaps saved clinics for the info screen, so goBack lands on the menu.
        NavigationHolder.replaceScreen(NavigationHolder.AppInfo())
        screen<FragmentAboutAppInfo>()
        NavigationHolder.goBack()
        screen<FragmentDestinationMenu>()
    }

    /** A screen built with the activity's initBinding helper. */
    class BoundScreen : Fragment() {
        /**
         * Each binding that the initBinding callback hands back, in order.
         */
        val released = mutableListOf<FragmentAboutAppInfoBinding>()
        val binding by initBinding(FragmentAboutAppInfoBinding::inflate) { released.add(it) }
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root
    }

    @Test
    fun initBindingHandsTheBindingBackWhenItsViewGoes() {
        launch()
        val bound = BoundScreen()
        // A separate navigator whose factory gives bound for any Screen, bound to the activity's
        // own fragment container.
        val navigator = AndroidNavigator(object : NavigationFactory {
            override fun createFragment(screen: Screen) = bound
        })
        navigator.bind(NavigationContext.Builder(activity, navigator.navigationFactory)
            .fragmentNavigation(activity.supportFragmentManager, R.id.appNavigationContainer).build())
        navigator.goForward(object : Screen {})
        assertTrue(bound.binding.root.isShown && bound.released.isEmpty())
        navigator.goBack()
        // goBack destroyed the view, so exactly one binding came back, and reading binding
        // afterwards still gives that same object.
        assertSame(bound.binding, bound.released.single())
        screen<FragmentDestinationMenu>()
    }

    private fun litDots(): List<Boolean> {
        val dots = view<LinearLayout>(R.id.toolbarLayout)
        val lit = activity.getColor(R.color.green_shade_2)
        // Each child is a CardView whose background is a GradientDrawable. A dot is lit when its
        // fill colour equals green_shade_2, and color!! fails for a card with no colour set.
        return (0 until dots.childCount).map { (dots.getChildAt(it) as CardView).background.let { bg ->
            (bg as android.graphics.drawable.GradientDrawable).color!!.defaultColor == lit } }
    }

    private fun View.findViewWithText(resId: Int): View =
        ArrayList<View>().also { findViewsWithText(it, context.getString(resId), View.FIND_VIEWS_WITH_TEXT) }.single()
}
