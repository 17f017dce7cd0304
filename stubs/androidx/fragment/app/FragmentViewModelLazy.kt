// Stand-in for androidx.fragment's viewModels (Google's repository only): the fragment's ViewModel,
// made by the given factory or by its no-argument constructor, kept in the fragment's store.
package androidx.fragment.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    // Without a factory this stub needs a no-argument constructor, unlike the library's default
    // factory.
    ViewModelProvider(viewModelStore, factoryProducer?.invoke()).get(VM::class.java)
}
