// Stand-in for androidx.core's Pools (Google's repository only), which Glide reuses objects through.
package androidx.core.util

class Pools private constructor() {
    interface Pool<T : Any> {
        fun acquire(): T?
        fun release(instance: T): Boolean
    }

    /**
     * Unlike androidx, a maxPoolSize of 0 is accepted, giving a pool that keeps nothing.
     */
    open class SimplePool<T : Any>(private val maxPoolSize: Int) : Pool<T> {
        private val pool = ArrayList<T>(maxPoolSize)

        override fun acquire(): T? = pool.removeLastOrNull()

        override fun release(instance: T): Boolean {
            check(pool.none { it === instance }) { "Already in the pool!" }
            return (pool.size < maxPoolSize).also { if (it) pool.add(instance) }
        }
    }

    class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
        private val lock = Any()

        override fun acquire(): T? = synchronized(lock) { super.acquire() }

        override fun release(instance: T): Boolean = synchronized(lock) { super.release(instance) }
    }
}
