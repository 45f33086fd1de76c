package app.filelock

import app.data.StopTrackingCallable
import app.shop.AlgoliaBrandMapper

import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds either an owner with its registration key, or a block counter with a closed flag,
 * depending on the constructor used.
 */
class BlockGate {

    @JvmField
    val target: Any

    @JvmField
    val token: Serializable

    /**
     * The constructor used fixes which methods work; mismatched calls throw ClassCastException.
     */
    constructor(owner: AlgoliaBrandMapper, key: String) {
        target = owner
        token = key
    }

    /**
     * The callable is not stored; the counter starts at zero and the gate starts open.
     */
    constructor(callable: StopTrackingCallable) {
        target = AtomicInteger(0)
        token = AtomicBoolean(false)
    }

    /**
     * Increments the block counter unless the gate is closed.
     *
     * @return `true` if the counter was incremented, `false` if the gate is closed.
     */
    fun tryAcquire(): Boolean {
        // The flag check and increment share the lock with unblock, so they happen as one step.
        synchronized(this) {
            if (!(token as AtomicBoolean).get()) {
                (target as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    /**
     * Removes the key from the owner's map.
     */
    @Suppress("UNCHECKED_CAST")
    fun unregister() {
        ((target as AlgoliaBrandMapper).source as LinkedHashMap<String, Any?>).remove(token as String)
    }

    /**
     * Decrements the block counter; fails if it drops below zero.
     */
    fun unblock() {
        synchronized(this) {
            (target as AtomicInteger).decrementAndGet()
            // After this throws, the counter stays below zero.
            if ((target as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }
}
