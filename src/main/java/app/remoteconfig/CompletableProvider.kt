/*
 * Hands out a Completable on demand through its single complete method.
 */
package app.remoteconfig

import io.reactivex.rxjava3.core.Completable

interface CompletableProvider {
    fun complete(): Completable
}
