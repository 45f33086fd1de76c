/*
 * Implements ShopDataSource over a remote API client, used as ShopApi, and a local source. Remote
 * loads follow one order: fetch, map the response, save it locally through an action object, and
 * then emit. A failed save therefore fails the whole call. Cached reads return Maybe, so they can
 * finish empty.
 */
package app.repository

import app.api.ShopApi
import app.graphql.MiscellaneousQuery
import app.graphql.SizeFitsSmallDataQuery
import app.graphql.WelcomePromoDataQuery
import app.home2.MiscellaneousData
import app.home2.SizeFitsSmallData
import app.remoteconfig.LanguageManager
import app.shop.AlgoliaBrandMapper
import app.shop.DataToSetsMapper
import app.shop.MiscellaneousMapper
import app.shop.SaveWelcomePromoAction
import app.shop.SearchResultHandler
import app.shop.SizeFitsSaveAction
import app.shop.WelcomePopupErrorConsumer
import app.shop.WelcomePromoLoader
import app.shop.WelcomePromoMapper
import com.dratero.shop.core.model.remote.WelcomePromoData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class ShopRepository(
    val remoteApi: AlgoliaBrandMapper,
    val localSource: SearchResultHandler,
    val languageProvider: LanguageManager,
) : ShopDataSource {

    override fun fetchWelcomePromo(): Single<WelcomePromoData> =
        (remoteApi.apiClient as ShopApi).fetchWelcomePromoData(WelcomePromoDataQuery())
            .map(WelcomePromoMapper)

    /**
     * Saves the fetched promo and completes without a value, whereas loadWelcomePromo emits the
     * saved promo.
     */
    override fun syncWelcomePromo(): Completable =
        fetchWelcomePromo().flatMapCompletable { promo ->
            Completable.fromAction(SaveWelcomePromoAction(localSource, promo))
        }

    override fun loadWelcomePromo(): Single<WelcomePromoData> =
        fetchWelcomePromo().flatMap { promo ->
            Completable.fromAction(SaveWelcomePromoAction(localSource, promo)).toSingleDefault(promo)
        }

    /**
     * A read failure is handed to WelcomePopupErrorConsumer and then ends as an empty Maybe. A
     * null result ends the same way, since fromCallable turns it into an error.
     */
    override fun getCachedWelcomePromo(): Maybe<WelcomePromoData> =
        Single.fromCallable(WelcomePromoLoader(localSource))
            .doOnError(WelcomePopupErrorConsumer(localSource))
            .onErrorComplete()

    /**
     * Only the size-fit part of the response is saved, keyed by the current language, and the full
     * data is emitted once the save completes.
     */
    override fun loadProductData(): Single<MiscellaneousData> =
        (remoteApi.apiClient as ShopApi).fetchMiscellaneous(MiscellaneousQuery())
            .map(MiscellaneousMapper)
            .flatMap { data ->
                Completable.fromAction(SizeFitsSaveAction(localSource, languageProvider.getLanguage(), data.sizeFitsSmallData))
                    .andThen(Single.just(data))
            }

    override fun loadSizeFits(): Single<SizeFitsSmallData> =
        (remoteApi.apiClient as ShopApi).fetchSizeFitsSmallData(SizeFitsSmallDataQuery())
            .map(DataToSetsMapper)
            .flatMap { data ->
                Completable.fromAction(SizeFitsSaveAction(localSource, languageProvider.getLanguage(), data))
                    .andThen(Single.just(data))
            }

    /**
     * The cache read is deferred until subscription, so each subscriber gets a fresh Maybe from
     * PromoMaybeSupplier.
     */
    override fun getCachedSizeFits(): Maybe<SizeFitsSmallData> =
        Maybe.defer(PromoMaybeSupplier(this))

}
