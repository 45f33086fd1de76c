/*
 * Serves promotional ribbons per gender from a shared cache subject and loads them through the
 * GraphQL alert banners query when the cache has none. Readers map the cached
 * language-to-gender-to-ribbons map through ActionLabels into an Optional, and an empty Optional
 * starts the fetch. The fetched banners are saved through RibbonsStorer and saveRibbons before the
 * cache is read again. Writes and resets run inside Completable.fromAction, so they happen only on
 * subscription.
 */
package app.repository

import app.shop.GraphqlApiHolder as a0_2
import app.remoteconfig.ribbonsSubject
import app.api.ShopApi
import app.dispatch3.Language
import app.foreground.ActionLabels
import app.graphql.AlertBannersQuery
import app.remoteconfig.AddRibbonAction
import app.remoteconfig.RibbonsCache
import app.remoteconfig.ResetRibbonAction
import app.shop.BannerRibbonMapper
import app.shop.common.SwitchingRxHandler
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.RibbonData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

class ConfigStore(
    val api: a0_2,
    val ribbonState: RibbonsCache
) : RibbonSource {

    /**
     * Completes on the first subject value accepted by the SwitchingRxHandler filter; firstOrError
     * fails if the subject completes without one.
     */
    override fun awaitReady(): Completable {
        return ribbonState.ribbonsSubject
            .filter(SwitchingRxHandler(ribbonState, 4))
            .firstOrError()
            .ignoreElement()
    }

    override fun observeRibbons(gender: GenderType): Observable<Optional<List<RibbonData>>> {
        // distinctUntilChanged drops repeated equal Optionals, so cache changes for other genders
        // or languages do not run the flatMap again.
        return ribbonState.ribbonsSubject
            .map(ActionLabels(ribbonState, gender) as RibbonStateMapper)
            .distinctUntilChanged()
            .flatMap { existingRibbons: Optional<List<RibbonData>> ->
                if (existingRibbons.isPresent) {
                    Observable.just(existingRibbons)
                } else {
                    // Nothing cached yet: load the banners, store them and keep observing the cache
                    val shopApi = api.graphqlApi
                    val promotions = shopApi.fetchAlertBanners(AlertBannersQuery(gender.code))
                        .map(BannerRibbonMapper)
                    // The cache stream is subscribed only after the save completes; if it is still
                    // empty there, it is passed on as it is with no second fetch.
                    promotions.flatMapCompletable(RibbonsStorer(this, gender))
                        .andThen(
                            ribbonState.ribbonsSubject
                                .map(ActionLabels(ribbonState, gender) as RibbonStateMapper)
                                .distinctUntilChanged()
                        )
                }
            }
    }

    /**
     * True only when the cached map has an entry for the store's current language and that entry
     * is empty; a missing subject value or a missing language entry gives false.
     */
    override val hasNoRibbons: Boolean
        get() = ribbonState.ribbonsSubject.value
            ?.get(ribbonState.store.language)
            ?.isEmpty() == true

    override fun clear(): Completable {
        return Completable.fromAction(ResetRibbonAction(ribbonState))
    }

    /**
     * Runs AddRibbonAction on subscription; RibbonsStorer calls this with the freshly fetched
     * banners.
     */
    fun saveRibbons(ribbons: List<RibbonData>, shopType: GenderType): Completable {
        return Completable.fromAction(AddRibbonAction(ribbonState, shopType, ribbons))
    }
}

/** [ActionLabels] reads the ribbon state with untyped keys and lists; the state holds these types. */
private typealias RibbonStateMapper =
    io.reactivex.rxjava3.functions.Function<Map<Language, Map<GenderType, List<RibbonData>>>, Optional<List<RibbonData>>>
