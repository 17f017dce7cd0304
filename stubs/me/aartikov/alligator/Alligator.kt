// Stand-in for the Alligator navigation library (not served): screens registered to fragments,
// shown in one container. Commands given while no NavigationContext is bound wait for bind().
package me.aartikov.alligator

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.io.Serializable
import me.aartikov.alligator.navigationfactories.NavigationFactory

interface Screen

class NavigationContext private constructor(
    val activity: AppCompatActivity,
    val fragmentManager: FragmentManager,
    val containerId: Int
) {
    /** The navigation factory is the navigator's own here; the builder takes it as Alligator's does. */
    class Builder(private val activity: AppCompatActivity, @Suppress("UNUSED_PARAMETER") navigationFactory: NavigationFactory) {
        private var fragmentManager: FragmentManager? = null
        private var containerId = 0

        fun fragmentNavigation(fragmentManager: FragmentManager, containerId: Int) = apply {
            this.fragmentManager = fragmentManager
            this.containerId = containerId
        }

        fun build() = NavigationContext(activity, fragmentManager!!, containerId)
    }
}

class ScreenResolver internal constructor() {
    /** The screen the fragment was made for; only a Serializable screen travels with it. */
    fun getScreen(fragment: Fragment): Screen =
        @Suppress("DEPRECATION") (fragment.arguments?.getSerializable(KEY_SCREEN) as? Screen)
            ?: throw IllegalArgumentException("No screen was given to $fragment")

    internal companion object {
        const val KEY_SCREEN = "me.aartikov.alligator.KEY_SCREEN"
    }
}

class AndroidNavigator(val navigationFactory: NavigationFactory) {
    val screenResolver = ScreenResolver()
    private var context: NavigationContext? = null
    private val pendingCommands = ArrayDeque<(NavigationContext) -> Unit>()

    fun bind(navigationContext: NavigationContext) {
        context = navigationContext
        while (context != null && pendingCommands.isNotEmpty()) pendingCommands.removeFirst()(navigationContext)
    }

    fun unbind(activity: AppCompatActivity) {
        if (context?.activity === activity) context = null
    }

    fun goForward(screen: Screen) = execute { it.fragmentManager.push(it.containerId, createFragment(screen)) }

    fun replace(screen: Screen) = execute { it.fragmentManager.replace(it.containerId, createFragment(screen)) }

    fun goBack() = execute {
        if (it.fragmentManager.backStackSize > 1) it.fragmentManager.pop() else it.activity.finish()
    }

    private fun execute(command: (NavigationContext) -> Unit) {
        context?.let(command) ?: pendingCommands.addLast(command)
    }

    private fun createFragment(screen: Screen): Fragment = navigationFactory.createFragment(screen).apply {
        if (screen is Serializable) arguments = Bundle().apply { putSerializable(ScreenResolver.KEY_SCREEN, screen) }
    }
}
