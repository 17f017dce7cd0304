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
    val navigationFactory = AndroidNavigator(
        GeneratedNavigationFactory()
    )

    /**
     * Must be called with the hosting activity before any navigation call, since fragments are
     * placed into R.id.appNavigationContainer.
     */
    fun initializeNavigation(activity: AppCompatActivity) {
        val navContext = NavigationContext
            .Builder(activity, navigationFactory.navigationFactory)
            .fragmentNavigation(activity.supportFragmentManager, R.id.appNavigationContainer)
            .build()
        navigationFactory.bind(navContext)
    }

    fun goForward(screen: Screen) {
        navigationFactory.goForward(screen)
    }

    fun replaceScreen(screen: Screen) {
        navigationFactory.replace(screen)
    }

    fun goBack() {
        navigationFactory.goBack()
    }

    /**
     * Serializable so the clinic can be carried with the screen.
     */
    data class VetClinicDetails(val vetClinic: VetClinic) : Screen, Serializable

    class AppInfo : Screen

    class SavedClinics : Screen

    class PrepareStatus : Screen

    class ShowUp : Screen

    class DestinationMenu : Screen

    class VetClinicsList : Screen
}
