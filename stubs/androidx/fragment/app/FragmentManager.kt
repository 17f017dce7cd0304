// Stand-in for androidx.fragment's FragmentManager (Google's repository only): a stack of screens
// in a container. Only the top one has a view; the ones under it keep their state and ViewModels
// and build their views again when they are back on top.
package androidx.fragment.app

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import kotlin.math.min

class FragmentManager internal constructor() {
    internal var host: FragmentActivity? = null
    internal var viewModelStores = HashMap<String, ViewModelStore>()
    private var hostState = Fragment.INITIALIZING
    private val stack = ArrayList<Fragment>()

    /** The fragments on screen: the top of the stack. */
    val fragments: List<Fragment> get() = listOfNotNull(stack.lastOrNull())

    internal val backStackSize get() = stack.size

    internal fun push(containerId: Int, fragment: Fragment) {
        stack.lastOrNull()?.moveTo(min(hostState, Fragment.CREATED))
        add(containerId, fragment)
    }

    internal fun replace(containerId: Int, fragment: Fragment) {
        stack.removeLastOrNull()?.let(::remove)
        add(containerId, fragment)
    }

    internal fun pop() {
        remove(stack.removeLast())
        stack.lastOrNull()?.moveTo(hostState)
    }

    private fun add(containerId: Int, fragment: Fragment) {
        fragment.containerId = containerId
        fragment.manager = this
        stack.add(fragment)
        fragment.moveTo(hostState)
    }

    private fun remove(fragment: Fragment) {
        fragment.moveTo(Fragment.INITIALIZING)
        viewModelStores.remove(fragment.who)?.clear()
    }

    internal fun dispatch(state: Int) {
        hostState = state
        stack.forEachIndexed { index, fragment ->
            fragment.moveTo(if (index == stack.lastIndex) state else min(state, Fragment.CREATED))
        }
    }

    internal fun saveState(outState: Bundle) {
        outState.putParcelableArrayList(STATE_KEY, stack.mapTo(ArrayList()) { it.saveState() })
    }

    internal fun restoreState(savedState: Bundle, classLoader: ClassLoader) {
        @Suppress("DEPRECATION")
        savedState.getParcelableArrayList<Bundle>(STATE_KEY)?.forEach {
            stack.add(Fragment.restore(it, classLoader).also { fragment -> fragment.manager = this })
        }
    }

    private companion object {
        const val STATE_KEY = "androidx.fragment.app.FragmentManager.stack"
    }
}
