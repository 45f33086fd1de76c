/*
 * Contract for a ribbon store: await readiness, observe a gender's ribbons as an Optional list,
 * check whether none are held, and clear them.
 */
package app.repository

import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.RibbonData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

interface RibbonSource {
    fun awaitReady(): Completable
    fun observeRibbons(gender: GenderType): Observable<Optional<List<RibbonData>>>
    val hasNoRibbons: Boolean
    fun clear(): Completable
}
