/*
 * Holds one Alligator AndroidNavigator, built from the generated navigation factory, and exposes
 * forward, replace and back moves, plus the Screen types it routes between. initializeNavigation
 * binds an activity's fragment manager and container to it, so the screens open as fragments in
 * that activity.
 */
package com.fenvora.app.navigation

import androidx.appcompat.app.AppCompatActivity
import com.fenvora.app.R
import com.fenvora.app.rv_adapters.VetClinic
import java.io.Serializable
import me.aartikov.alligator.AndroidNavigator
import me.aartikov.alligator.NavigationContext
import me.aartikov.alligator.Screen
import me.aartikov.alligator.navigationfactories.GeneratedNavigationFactory

/**
 * Contains the logic for navigation with the help from the navigation library "Alligator"
 */
object NavigationHolder {
    val navigator = AndroidNavigator(
        GeneratedNavigationFactory()
    )

    fun initializeNavigation(activity: AppCompatActivity) {
        // Fragment screens go into the view with id appNavigationContainer, managed through the
        // activity's supportFragmentManager.
        val navContext = NavigationContext
            .Builder(activity, navigator.navigationFactory)
            .fragmentNavigation(activity.supportFragmentManager, R.id.appNavigationContainer)
            .build()
        navigator.bind(navContext)
    }

    fun goForward(screen: Screen) {
        navigator.goForward(screen)
    }

    fun replaceScreen(screen: Screen) {
        navigator.replace(screen)
    }

    fun goBack() {
        navigator.goBack()
    }

    /**
     * Unlike the other screens, this one carries data, the selected clinic, and is Serializable so
     * it can be passed along with the navigation.
     */
    data class VetClinicDetails(val vetClinic: VetClinic) : Screen, Serializable

    class AppInfo : Screen

    class SavedClinics : Screen

    class PrepareStatus : Screen

    class ShowUp : Screen

    class DestinationMenu : Screen

    class VetClinicsList : Screen
}
