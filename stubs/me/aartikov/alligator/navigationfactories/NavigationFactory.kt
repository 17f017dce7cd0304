// Stand-in for Alligator's navigation factories (not served): which fragment shows which screen.
package me.aartikov.alligator.navigationfactories

import androidx.fragment.app.Fragment
import me.aartikov.alligator.Screen

interface NavigationFactory {
    fun createFragment(screen: Screen): Fragment
}

open class RegistryNavigationFactory : NavigationFactory {
    private val fragments = HashMap<Class<out Screen>, Class<out Fragment>>()

    protected fun registerFragment(screenClass: Class<out Screen>, fragmentClass: Class<out Fragment>) {
        fragments[screenClass] = fragmentClass
    }

    override fun createFragment(screen: Screen): Fragment =
        (fragments[screen.javaClass] ?: throw IllegalArgumentException("Screen ${screen.javaClass.simpleName} is not registered"))
            .getDeclaredConstructor().newInstance()
}
