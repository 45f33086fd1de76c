/*
 * Handles a failed migration. A null throwable is ignored. A non-null one is logged as a warning,
 * and then every keychain entry is cleared.
 */
package app.foreground

internal class MigrationFailureHandler(
    private val iterableKeychain: IterableKeychain
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        if (throwable == null) return
        IterableLogger.w(TAG, "Migration failed", throwable)
        Exception(throwable)
        iterableKeychain.clear()
    }

    companion object {
        private const val TAG = "IterableKeychain"
    }
}
