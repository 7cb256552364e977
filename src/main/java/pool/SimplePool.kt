package pool

import androidx.core.util.Pools.Pool

/**
 * Simple implementation of [Pool] that caches and reuses objects.
 * This implementation is not thread safe. Attempting to acquire or release the
 * same instance into the pool on different threads can cause multiple
 * references to the same object to appear inside the pool.
 */
class SimplePool /**
 * Creates a new instance.
 *
 * @param maxPoolSize The max pool size which must be greater than 0.
 */
(maxPoolSize: Int) : Pool<Any> {
    // Slots 0 until size hold pooled instances; every slot from size upward stays null.
    private val pool: Array<Any?>
    private var size: Int = 0

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxPoolSize)
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex]
            // Clearing the slot means the pool no longer keeps the handed-out instance reachable.
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    override fun release(instance: Any): Boolean {
        // The check compares identity (===) over occupied slots only, so an equal but distinct
        // object can still be pooled.
        if (isInPool(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        // A full pool keeps nothing, and the caller keeps ownership of the instance.
        return false
    }

    private fun isInPool(instance: Any): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }
}
