// Stand-in for androidx.activity's ComponentActivity (Google's repository only): the activity's
// lifecycle, its back dispatcher and the routing of activity and permission results to callbacks.
package androidx.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class ComponentActivity : Activity(), LifecycleOwner {
    override val lifecycle = LifecycleRegistry.createUnsafe(this)

    val onBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    private val resultCallbacks = HashMap<Int, (Int, Intent?) -> Unit>()
    private var nextRequestCode = 1

    /** Starts [intent] for a result, or asks for permissions, and hands the answer to [callback]. */
    internal fun startForResult(intent: Intent, callback: (Int, Intent?) -> Unit) {
        // Request codes here count up from 1 per activity instance, while androidx's
        // ActivityResultRegistry draws random ones.
        val requestCode = nextRequestCode++
        resultCallbacks[requestCode] = callback
        if (intent.action == RequestPermission.ACTION_REQUEST_PERMISSIONS) {
            requestPermissions(intent.getStringArrayExtra(RequestPermission.EXTRA_PERMISSIONS)!!, requestCode)
        } else {
            startActivityForResult(intent, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        resultCallbacks.remove(requestCode)?.invoke(resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // androidx also puts the requested permissions into this result intent, but this stub
        // passes only the grant results.
        resultCallbacks.remove(requestCode)
            ?.invoke(RESULT_OK, Intent().putExtra(RequestPermission.EXTRA_GRANT_RESULTS, grantResults))
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.currentState = Lifecycle.State.CREATED
    }

    override fun onStart() {
        super.onStart()
        lifecycle.currentState = Lifecycle.State.STARTED
    }

    override fun onResume() {
        super.onResume()
        lifecycle.currentState = Lifecycle.State.RESUMED
    }

    override fun onPause() {
        lifecycle.currentState = Lifecycle.State.STARTED
        super.onPause()
    }

    override fun onStop() {
        lifecycle.currentState = Lifecycle.State.CREATED
        super.onStop()
    }

    override fun onDestroy() {
        lifecycle.currentState = Lifecycle.State.DESTROYED
        super.onDestroy()
    }
}
