/*
 * Keeps favourite brands and products in step across local repositories, the account store and
 * observers. Each add or remove first pushes a change event into a BehaviorSubject, then returns a
 * Completable that saves or deletes the item and writes an updated id set back through the account
 * repository. loadFavourites drives a full refresh, reporting progress on loadingStateSubject, and
 * ends by sending the favourited brand ids to analytics.
 */
package app.favourites2

import app.account2.AccountRepository
import app.dispatch3.BrandInFavourites
import app.dispatch3.ProductInFavourites
import app.listing.FavouriteBrand
import app.listing.FavouriteProduct
import app.repository.ItemRepository
import app.repository.FavouriteProductRepository
import app.repository.ProductRepository
import app.repository.SavedItemsRepository
import app.remoteconfig.GenderSelectionManager
import analytics2.FavouritedBrandNamesParam
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.BrandShortData
import com.dratero.shop.core.model.remote.ProductShortData
import time.TimeProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.subjects.BehaviorSubject
import loading.LoadingState

class FavouritesManager(
    @JvmField val analyticsManager: AnalyticsManager,
    val favouritesRepository: ItemRepository,
    val favouriteProductRepository: FavouriteProductRepository,
    val favouriteBrandRepository: SavedItemsRepository,
    val productRepository: ProductRepository,
    private val userInteractor: AccountRepository,
    private val timeProvider: TimeProvider,
    @JvmField val genderSelectionManager: GenderSelectionManager,
) {

    /**
     * Created on first access; as a BehaviorSubject it replays the latest loading state to each
     * new subscriber.
     */
    val loadingStateSubject: BehaviorSubject<LoadingState> by lazy {
        BehaviorSubject.create()
    }

    private val productFavouriteSubject: BehaviorSubject<ProductInFavourites> by lazy {
        BehaviorSubject.create()
    }

    private val brandFavouriteSubject: BehaviorSubject<BrandInFavourites> by lazy {
        BehaviorSubject.create()
    }

    /** Brand favourite changes, for the favourites service's observers. */
    val favouriteEvents: Observable<BrandInFavourites> get() = brandFavouriteSubject

    /** The last product favourite change, replayed to new subscribers. */
    val favouritesState: BehaviorSubject<ProductInFavourites> get() = productFavouriteSubject

    /**
     * createdAt is the current time from timeProvider, a null imageUrl becomes an empty string,
     * and fields the remote data lacks stay null.
     */
    fun toFavouriteBrand(brand: BrandData): FavouriteBrand {
        return FavouriteBrand(
            brand.id,
            null,
            brand.slug,
            timeProvider.currentTimeMillis(),
            brand.name,
            brand.imageUrl ?: "",
            brand.catalogImageUrl,
            brand.coverUrl,
            brand.genders,
            brand.isDesigner,
            null,
            null,
            null,
            null,
            null,
        )
    }

    /**
     * Also stamps the current time; a missing brandId becomes an empty string in the
     * BrandShortData.
     */
    fun toFavouriteProduct(product: ProductShortData): FavouriteProduct {
        return FavouriteProduct(
            product.id,
            product.slug,
            null,
            timeProvider.currentTimeMillis(),
            product.name,
            product.price,
            product.regularPrice,
            product.currency,
            BrandShortData(product.brandId ?: "", product.brandName),
            product.sizes,
            product.thumbnail,
            product.labels,
            product.sku,
            product.isPersonalised,
            product.productDiscount,
            product.productShopTypes,
            product.productKidsGenders,
            product.url,
            product.available,
        )
    }

    fun removeFavouriteBrand(brand: FavouriteBrand, fromServer: Boolean): Completable {
        val slug = brand.slug
        // The event is emitted when this method is called, not when the returned Completable is
        // subscribed, so observers see the removal even if the Completable never runs or fails.
        brandFavouriteSubject.onNext(BrandInFavourites(slug, inFavourites = false, fromServer = fromServer))
        // The id set is read now, at call time, and passed to removeFavorites with the slug
        // removed; that write happens only after removeSavedItem completes.
        return favouriteBrandRepository.removeSavedItem(slug)!!
            .andThen(
                userInteractor.removeFavorites(
                    userInteractor.getFavoriteIds().toMutableSet()
                        .apply { remove(slug) }
                )
            )
    }

    fun removeFavouriteProduct(product: FavouriteProduct): Completable {
        val productId: String = product.id
        // As with brands, the event fires immediately, and the recent-searches set minus this id
        // is captured before the delete runs and saved after it.
        productFavouriteSubject.onNext(ProductInFavourites(productId, inFavourites = false))
        return favouriteProductRepository.removeSavedItem(productId)
            .andThen(
                userInteractor.saveSelectedCategories(
                    userInteractor.getRecentSearches().toMutableSet()
                        .apply { remove(productId) }
                )
            )
    }

    fun addFavouriteBrand(brand: FavouriteBrand, fromServer: Boolean): Completable {
        val slug: String = brand.slug
        brandFavouriteSubject.onNext(
            BrandInFavourites(slug, inFavourites = true, fromServer = fromServer)
        )
        // The favourite-id set with the slug added goes to removeFavorites only after saveItem
        // completes; a save error skips that write, but the event above has already been sent.
        return favouriteBrandRepository.saveItem(brand)
            .andThen(
                userInteractor.removeFavorites(
                    userInteractor.getFavoriteIds().toMutableSet().apply { add(slug) }
                )
            )
    }

    fun addFavouriteProduct(product: FavouriteProduct): Completable {
        val productId: String = product.id
        // Same order as addFavouriteBrand: event now, then saveItem, then saveSelectedCategories
        // with the id added to the recent-searches set.
        productFavouriteSubject.onNext(ProductInFavourites(productId, inFavourites = true))
        return favouriteProductRepository.saveItem(product)
            .andThen(
                userInteractor.saveSelectedCategories(
                    userInteractor.getRecentSearches().toMutableSet().apply { add(productId) }
                )
            )
    }

    fun loadFavourites(): Completable {
        return favouritesRepository.syncFavourites()
            .doOnSubscribe {
                loadingStateSubject.onNext(LoadingState.InProgress)
            }
            .andThen(Completable.defer(::syncFavourites))
            .doOnError {
                // Catches errors from either stage; success emits no further loading state here.
                loadingStateSubject.onNext(LoadingState.Failed)
            }
    }

    fun syncFavourites(): Completable {
        val userInteractor = userInteractor
        val single = userInteractor.getAuthToken()
        // Null id lists become empty and null entries are dropped, e.g. ["a", null] becomes ["a"].
        val single2 = favouriteBrandRepository.getSavedItemIds()!!.map { ids -> ids.orEmpty().filterNotNull() }
        // zip waits for both the auth token and the ids; if either fails, nothing is tracked and
        // the error passes on.
        val single3 = Singles.zip(single, single2)
        val completable = RxJavaPlugins.onAssembly(
            SingleDoOnSuccess(single3) { pair ->
                val s: String = pair.first
                val list: List<String> = pair.second
                analyticsManager.trackWithParams(
                    userId = s,
                    parameters = mapOf(
                        Pair(
                            FavouritedBrandNamesParam,
                            list,
                        )
                    )
                )
            }
        )
        return completable.ignoreElement()
    }

}
