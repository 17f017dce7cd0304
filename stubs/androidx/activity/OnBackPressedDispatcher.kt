// Stand-in for androidx.activity's OnBackPressedDispatcher (Google's repository only): back goes to
// the newest callback, or to the activity's own back handling when there is none. A callback added
// with a lifecycle owner takes part only while the owner is started.
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * There is no enabled flag here, so every added callback handles back; the library skips disabled
 * ones.
 */
abstract class OnBackPressedCallback {
    abstract fun handleOnBackPressed()
}

class OnBackPressedDispatcher(private val fallbackOnBackPressed: Runnable) {
    private val callbacks = ArrayList<OnBackPressedCallback>()

    fun addCallback(callback: OnBackPressedCallback) {
        callbacks.add(callback)
    }

    fun addCallback(owner: LifecycleOwner, callback: OnBackPressedCallback) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> callbacks.add(callback)
                Lifecycle.Event.ON_STOP -> callbacks.remove(callback)
                else -> {}
            }
        })
    }

    fun onBackPressed() {
        callbacks.lastOrNull()?.handleOnBackPressed() ?: fallbackOnBackPressed.run()
    }
}

fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner? = null,
    onBackPressed: OnBackPressedCallback.() -> Unit
): OnBackPressedCallback = object : OnBackPressedCallback() {
    override fun handleOnBackPressed() = onBackPressed()
}.also { if (owner != null) addCallback(owner, it) else addCallback(it) }
