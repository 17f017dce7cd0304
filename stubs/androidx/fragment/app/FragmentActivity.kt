// Stand-in for androidx.fragment's FragmentActivity (Google's repository only): drives the
// fragments through the activity's lifecycle, saves the screen stack with the activity's state and
// keeps the fragments' ViewModels across recreation.
package androidx.fragment.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

open class FragmentActivity : ComponentActivity() {
    val supportFragmentManager = FragmentManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragments' ViewModel stores come back here straight from the non-configuration
        // instance, whereas androidx.fragment keeps them in a FragmentManagerViewModel held in the
        // activity's own ViewModelStore.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (lastNonConfigurationInstance as? HashMap<String, ViewModelStore>)?.let {
            supportFragmentManager.viewModelStores = it
        }
        supportFragmentManager.host = this
        savedInstanceState?.let { supportFragmentManager.restoreState(it, classLoader) }
        supportFragmentManager.dispatch(Fragment.CREATED)
    }

    override fun onStart() {
        super.onStart()
        supportFragmentManager.dispatch(Fragment.STARTED)
    }

    override fun onPostResume() {
        super.onPostResume()
        onResumeFragments()
    }

    protected open fun onResumeFragments() {
        supportFragmentManager.dispatch(Fragment.RESUMED)
    }

    override fun onPause() {
        supportFragmentManager.dispatch(Fragment.STARTED)
        super.onPause()
    }

    override fun onStop() {
        supportFragmentManager.dispatch(Fragment.VIEW_CREATED)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        supportFragmentManager.saveState(outState)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRetainNonConfigurationInstance(): Any = supportFragmentManager.viewModelStores

    override fun onDestroy() {
        supportFragmentManager.dispatch(Fragment.INITIALIZING)
        if (!isChangingConfigurations) supportFragmentManager.viewModelStores.values.forEach { it.clear() }
        super.onDestroy()
    }
}
