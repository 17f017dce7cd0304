// Stand-in for androidx.lifecycle's Android ViewModel API (Google's repository only; the served
// lifecycle-viewmodel-desktop has no Factory.create(Class)): ViewModels kept in a store that
// outlives its screen's views, with a coroutine scope cancelled (and onCleared called) when the
// store is cleared.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class ViewModel {
    internal val scope = lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }

    /** Called when the store lets the ViewModel go. */
    protected open fun onCleared() {}

    internal fun clear() {
        if (scope.isInitialized()) scope.value.cancel()
        onCleared()
    }
}

val ViewModel.viewModelScope: CoroutineScope get() = scope.value

class ViewModelStore {
    internal val viewModels = HashMap<String, ViewModel>()

    fun clear() {
        viewModels.values.forEach { it.clear() }
        viewModels.clear()
    }
}

/**
 * A null factory is allowed here and falls back to the no-argument constructor.
 */
class ViewModelProvider(private val store: ViewModelStore, private val factory: Factory?) {
    interface Factory {
        fun <T : ViewModel> create(modelClass: Class<T>): T
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> get(modelClass: Class<T>): T = store.viewModels.getOrPut(modelClass.name) {
        factory?.create(modelClass) ?: modelClass.getDeclaredConstructor().newInstance()
    } as T
}
