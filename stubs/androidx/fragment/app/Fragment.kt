// Stand-in for androidx.fragment's Fragment (Google's repository only): its lifecycle and view
// lifecycle, moved by the FragmentManager, its saved state, ViewModels and activity results.
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import java.util.UUID

open class Fragment() : LifecycleOwner {
    private var contentLayoutId = 0

    constructor(contentLayoutId: Int) : this() {
        this.contentLayoutId = contentLayoutId
    }

    override val lifecycle = LifecycleRegistry.createUnsafe(this)

    private class ViewLifecycleOwner : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    private var viewOwner: ViewLifecycleOwner? = null
    val viewLifecycleOwner: LifecycleOwner
        get() = viewOwner ?: throw IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null")

    var arguments: Bundle? = null
    var view: View? = null
        private set

    internal var manager: FragmentManager? = null
    internal var containerId = 0
    internal var who = UUID.randomUUID().toString()
    private var state = INITIALIZING
    private var savedState: Bundle? = null

    val activity: FragmentActivity? get() = if (state > INITIALIZING) manager?.host else null
    val context: Context? get() = activity
    val resources: Resources get() = requireContext().resources
    val layoutInflater: LayoutInflater get() = LayoutInflater.from(requireContext())
    val childFragmentManager by lazy { FragmentManager() }
    /**
     * Unlike androidx, isAdded and isHidden are not checked.
     */
    val isVisible get() = view?.let { it.windowToken != null && it.visibility == View.VISIBLE } == true
    /**
     * When the fragment is unattached, this throws NullPointerException, while androidx throws
     * IllegalStateException.
     */
    val viewModelStore get() = manager!!.viewModelStores.getOrPut(who) { ViewModelStore() }

    fun requireActivity(): FragmentActivity = activity ?: throw IllegalStateException("Fragment $this not attached to an activity.")
    fun requireContext(): Context = requireActivity()
    fun getString(resId: Int): String = requireContext().getString(resId)
    fun startActivity(intent: Intent) = requireActivity().startActivity(intent)

    fun startActivityForResult(intent: Intent, requestCode: Int) {
        (requireActivity() as ComponentActivity).startForResult(intent) { resultCode, data ->
            onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * There is no check on when this is called, while androidx throws IllegalStateException once
     * the fragment is past CREATED.
     */
    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> = object : ActivityResultLauncher<I>() {
        override fun launch(input: I) {
            (requireActivity() as ComponentActivity).startForResult(contract.createIntent(requireContext(), input)) { resultCode, data ->
                callback.onActivityResult(contract.parseResult(resultCode, data))
            }
        }
    }

    open fun onCreate(savedInstanceState: Bundle?) {}
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (contentLayoutId != 0) inflater.inflate(contentLayoutId, container, false) else null
    open fun onViewCreated(view: View, savedInstanceState: Bundle?) {}
    open fun onViewStateRestored(savedInstanceState: Bundle?) {}
    open fun onResume() {}
    open fun onSaveInstanceState(outState: Bundle) {}
    open fun onDestroy() {}
    @Deprecated("Results come back here from startActivityForResult")
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /** Moves this fragment up or down, one step at a time, to [target]. */
    internal fun moveTo(target: Int) {
        // Stepping up calls no onAttach or onStart, which androidx calls before onCreate and on
        // STARTED.
        while (state < target) {
            when (++state) {
                CREATED -> {
                    onCreate(savedState)
                    lifecycle.currentState = Lifecycle.State.CREATED
                }
                VIEW_CREATED -> createView()
                STARTED -> setStates(Lifecycle.State.STARTED)
                RESUMED -> {
                    onResume()
                    setStates(Lifecycle.State.RESUMED)
                }
            }
        }
        // Stepping down calls no onPause, onStop or onDestroyView as androidx does; only the
        // lifecycle states change before onDestroy.
        while (state > target) {
            when (state) {
                RESUMED -> setStates(Lifecycle.State.STARTED)
                STARTED -> setStates(Lifecycle.State.CREATED)
                VIEW_CREATED -> destroyView()
                CREATED -> {
                    lifecycle.currentState = Lifecycle.State.DESTROYED
                    onDestroy()
                }
            }
            state--
        }
    }

    private fun setStates(lifecycleState: Lifecycle.State) {
        viewOwner?.lifecycle?.currentState = lifecycleState
        lifecycle.currentState = lifecycleState
    }

    private fun createView() {
        val container = requireActivity().findViewById<ViewGroup>(containerId)!!
        viewOwner = ViewLifecycleOwner()
        view = onCreateView(layoutInflater, container, savedState)
        view?.let {
            container.addView(it)
            onViewCreated(it, savedState)
            onViewStateRestored(savedState)
            viewOwner?.lifecycle?.currentState = Lifecycle.State.CREATED
        } ?: run { viewOwner = null }
        savedState = null
    }

    private fun destroyView() {
        viewOwner?.lifecycle?.currentState = Lifecycle.State.DESTROYED
        viewOwner = null
        (view?.parent as? ViewGroup)?.removeView(view)
        view = null
    }

    /**
     * No view hierarchy state is saved, so views don't restore their own state as in androidx;
     * only what onSaveInstanceState writes comes back.
     */
    internal fun saveState() = Bundle().also {
        it.putString(KEY_CLASS, javaClass.name)
        it.putString(KEY_WHO, who)
        it.putInt(KEY_CONTAINER, containerId)
        it.putBundle(KEY_ARGUMENTS, arguments)
        it.putBundle(KEY_STATE, Bundle().also(::onSaveInstanceState))
    }

    internal companion object {
        const val INITIALIZING = 0
        const val CREATED = 1
        const val VIEW_CREATED = 2
        const val STARTED = 3
        const val RESUMED = 4
        private const val KEY_CLASS = "class"
        private const val KEY_WHO = "who"
        private const val KEY_CONTAINER = "container"
        private const val KEY_ARGUMENTS = "arguments"
        private const val KEY_STATE = "state"

        fun restore(saved: Bundle, classLoader: ClassLoader): Fragment =
            (classLoader.loadClass(saved.getString(KEY_CLASS)).getDeclaredConstructor().newInstance() as Fragment).apply {
                who = saved.getString(KEY_WHO)!!
                containerId = saved.getInt(KEY_CONTAINER)
                arguments = saved.getBundle(KEY_ARGUMENTS)?.also { it.classLoader = classLoader }
                savedState = saved.getBundle(KEY_STATE)
            }
    }
}
