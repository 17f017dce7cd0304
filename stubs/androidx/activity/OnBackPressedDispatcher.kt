// Stand-in for androidx.activity's OnBackPressedDispatcher (Google's repository only): back goes to
// the newest callback, or to the activity's own back handling when there is none.
package androidx.activity

abstract class OnBackPressedCallback {
    abstract fun handleOnBackPressed()
}

class OnBackPressedDispatcher(private val fallbackOnBackPressed: Runnable) {
    private val callbacks = ArrayList<OnBackPressedCallback>()

    fun addCallback(callback: OnBackPressedCallback) {
        callbacks.add(callback)
    }

    fun onBackPressed() {
        callbacks.lastOrNull()?.handleOnBackPressed() ?: fallbackOnBackPressed.run()
    }
}

fun OnBackPressedDispatcher.addCallback(onBackPressed: OnBackPressedCallback.() -> Unit): OnBackPressedCallback =
    object : OnBackPressedCallback() {
        override fun handleOnBackPressed() = onBackPressed()
    }.also { addCallback(it) }
