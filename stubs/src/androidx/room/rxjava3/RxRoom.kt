// Stand-in for androidx.room:room-rxjava3, which no registry here serves: the few RxRoom calls that
// the app's DAOs make, in the forms that they make them, run through Room 2.7's own API.
package androidx.room.rxjava3

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

object RxRoom {

    /** Runs the query now and again after each change to one of the tables; a null result emits nothing. */
    @JvmStatic
    fun <T> createObservable(
        db: RoomDatabase,
        tableNames: Array<String>,
        block: (SQLiteConnection) -> T?,
    ): Observable<T> = Observable.create<Unit> { emitter ->
        val observer = object : InvalidationTracker.Observer(tableNames) {
            override fun onInvalidated(tables: Set<String>) {
                emitter.onNext(Unit)
            }
        }
        db.invalidationTracker.addObserver(observer)
        emitter.setCancellable { db.invalidationTracker.removeObserver(observer) }
        emitter.onNext(Unit)
    }.subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .concatMapMaybe { createMaybe(db, block) }

    /** One read; a null result fails with NoSuchElementException. */
    @JvmStatic
    fun <T> createSingle(db: RoomDatabase, block: (SQLiteConnection) -> T?): Single<T> =
        Single.fromCallable {
            performBlocking(db, true, false, block) ?: throw NoSuchElementException("Query returned empty result set")
        }

    /** One read; a null result completes empty. */
    @JvmStatic
    fun <T> createMaybe(db: RoomDatabase, block: (SQLiteConnection) -> T?): Maybe<T> =
        Maybe.fromCallable { performBlocking(db, true, false, block) }
}
