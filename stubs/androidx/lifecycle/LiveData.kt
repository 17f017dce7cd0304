// Stand-in for androidx.lifecycle's LiveData (Google's repository only): holds the latest value and
// hands it on the main thread to each observer whose owner is at least started.
package androidx.lifecycle

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun interface Observer<T> {
    fun onChanged(value: T)
}

open class LiveData<T> {
    private var data: Any? = NOT_SET
    private var version = 0
    private var activeCount = 0
    private val observers = LinkedHashMap<Observer<in T>, ObserverWrapper>()

    constructor()

    constructor(value: T) {
        data = value
        version = 1
    }

    @Suppress("UNCHECKED_CAST")
    val value: T? get() = data.takeUnless { it === NOT_SET } as T?

    fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val wrapper = ObserverWrapper(owner, observer)
        observers[observer] = wrapper
        owner.lifecycle.addObserver(wrapper)
    }

    /**
     * Has no main-thread check, whereas androidx.lifecycle throws when this runs off the main
     * thread.
     */
    protected open fun setValue(value: T) {
        data = value
        version++
        observers.values.toList().forEach { it.considerNotify() }
    }

    protected open fun postValue(value: T) {
        // Posts each value separately, whereas androidx.lifecycle delivers only the last of
        // several pending posts.
        Handler(Looper.getMainLooper()).post { setValue(value) }
    }

    protected open fun onActive() {}
    protected open fun onInactive() {}

    private inner class ObserverWrapper(val owner: LifecycleOwner, val observer: Observer<in T>) : LifecycleEventObserver {
        var active = false
        var lastVersion = 0

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                observers.remove(observer)
                owner.lifecycle.removeObserver(this)
                changeActive(false)
            } else {
                changeActive(owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            }
        }

        fun changeActive(newActive: Boolean) {
            if (newActive == active) return
            active = newActive
            activeCount += if (active) 1 else -1
            if (active && activeCount == 1) onActive()
            if (!active && activeCount == 0) onInactive()
            considerNotify()
        }

        @Suppress("UNCHECKED_CAST")
        fun considerNotify() {
            if (!active || lastVersion >= version || data === NOT_SET) return
            lastVersion = version
            observer.onChanged(data as T)
        }
    }

    private companion object {
        val NOT_SET = Any()
    }
}

open class MutableLiveData<T>(value: T) : LiveData<T>(value) {
    /**
     * setValue stays protected here and there is no empty constructor, unlike androidx.lifecycle.
     */
    public override fun postValue(value: T) = super.postValue(value)
}

/** Collects the flow on the main thread while the LiveData has active observers. */
fun <T> Flow<T>.asLiveData(): LiveData<T> = object : LiveData<T>() {
    private var job: Job? = null

    override fun onActive() {
        job = CoroutineScope(Dispatchers.Main.immediate).launch { collect { setValue(it) } }
    }

    // Cancels at once, whereas androidx.lifecycle's asLiveData waits a timeout first.
    override fun onInactive() {
        job?.cancel()
    }
}
