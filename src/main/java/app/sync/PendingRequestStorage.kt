package app.sync

import app.model.PendingRequest
import io.reactivex.rxjava3.core.Completable

/** Keeps requests that failed for a network or server error, to be sent again later. */
interface PendingRequestStorage {
    fun save(request: PendingRequest): Completable
}
