/*
 * Collects lazily created handles so they can be disposed together and later released again, with
 * a flag that stops either step from repeating.
 */
package app.di.providers

import java.util.ArrayList

class DisposableGroup {
    val disposables = ArrayList<SubscriptionHandle>()
    var disposed = false

    fun <T> addDisposable(initializer: () -> T): DisposableLazy<T> {
        return DisposableLazy(initializer).also {
            disposables.add(it)
        }
    }

    /**
     * Runs only once until resume is called, so a second call does nothing.
     */
    fun dispose() {
        if (!disposed) {
            for (handle in disposables) {
                handle.dispose()
            }
            disposed = true
        }
    }

    fun resume() {
        if (disposed) {
            for (handle in disposables) {
                handle.release()
            }
            disposed = false
        }
    }
}
