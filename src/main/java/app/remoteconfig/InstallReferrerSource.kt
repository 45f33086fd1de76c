package app.remoteconfig

import io.reactivex.rxjava3.core.Completable

/**
 * A [CompletableProvider] whose [Completable] runs its work in a callable on subscription.
 */
class InstallReferrerSource(
    private val client: r4.c_2,
) : CompletableProvider {
    /**
     * The callable body is empty, so subscribers only ever see completion.
     */
    override fun complete(): Completable = Completable.fromCallable { }
}
