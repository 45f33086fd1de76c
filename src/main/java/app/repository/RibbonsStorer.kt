/*
 * Adapts ConfigStore.saveRibbons to an Rx Function, so fetched ribbons can be saved inside
 * flatMapCompletable for the gender fixed at construction.
 */
package app.repository

import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.RibbonData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class RibbonsStorer(
    val repository: ConfigStore,
    val shopType: GenderType
) : Function<List<RibbonData>, Completable> {
    override fun apply(ribbons: List<RibbonData>): Completable {
        return repository.saveRibbons(ribbons, shopType)
    }
}
