/*
 * Runs product and brand favourite changes as RxJava Completables, each step going through a
 * FavouritesManager taken from the cached favourites component. Each add or remove first updates
 * the manager and then runs a follow-up step on a repository result. Any error in either step goes
 * to a fallback function, and the doOnComplete action runs when the chain completes. The brand
 * chains also end with syncFavourites. releaseComponent drops the cached component, so the next
 * manager lookup builds a new component.
 */
package app.favourites

import android.content.Context

import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.ProductShortData

import app.shop.CartSyncFunction as RecoveryFunction

import destinations.FavouritesDestination

import search.SearchSuggestionMapper as CompletableMapper

import com.dratero.shop.core.infrastructure.AppInterface

import app.favourites2.ProductFavouriteRollback
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.HashMap

import app.favourites2.ProductFavouriteAction as AddProductFunction
import app.favourites2.TrackBrandFavouriteAction as BrandAddedAction
import app.favourites2.TrackBrandUnfavouriteAction as BrandRemovedAction
import app.favourites2.FavouritesManager
import app.favourites2.TrackProductFavouriteAction as ProductAddedAction
import app.favourites2.TrackProductUnfavouriteAction as ProductRemovedAction
import app.favourites2.BrandsSyncMapper as RemoveBrandFunction
import app.favourites2.ProductsSyncMapper as RemoveProductFunction
import app.favourites2.ResponseHandler as ResumeOnErrorFunction

import app.shop.common.SwitchingRxHandler as KeyPredicate

import services.FavouritesService

import app.dispatch3.BrandInFavourites as FavouriteEvent
import app.dispatch3.FavouriteType

/**
 * Implementation of [FavouritesService] that reaches the favourites manager through the
 * favourites component.
 *
 * @property context Application context, used to get the app provider.
 */
class FavouritesServiceImpl(val context: Context) : FavouritesService {

  /**
   * Streams and subjects handed out before this call keep their reference to the old manager;
   * later calls get a manager from a newly built component.
   */
  override fun releaseComponent() {
    FavouritesComponent.FavouritesComponentHolder.component = null
  }

  override fun destination(): FavouritesDestination {
    return FavouritesDestination.instance
  }

  override fun removeProduct(
    product: ProductShortData,
    fromScreen: AnalyticsScreen,
    additionalParameters: HashMap<AnalyticsParam, Any>?,
  ): Completable {
    val manager = getFavouritesManager()
    val favourite = manager.toFavouriteProduct(product)
    // onErrorResumeNext comes after andThen, so an error from the removal or from the saved-count
    // step reaches ProductFavouriteRollback with false. Because doOnComplete comes after the
    // fallback, ProductRemovedAction also runs when the rollback completes normally.
    return manager.removeFavouriteProduct(favourite)
      .andThen(
        manager.favouriteProductRepository.getSavedItemCount()
          .flatMapCompletable(RemoveProductFunction(manager, favourite)),
      )
      .onErrorResumeNext(ProductFavouriteRollback(manager, favourite, false))
      .doOnComplete(ProductRemovedAction(product, manager, fromScreen, additionalParameters))
  }

  override fun observeFavourites(screenKey: String?): Observable<FavouriteEvent> {
    val manager = getFavouritesManager()
    // With a key, only events accepted by KeyPredicate built from that key pass. A null key
    // returns the manager's stream unfiltered.
    if (screenKey != null) {
      return manager.favouriteEvents.filter(KeyPredicate(screenKey, 2))
    }
    return manager.favouriteEvents
  }

  /**
   * The manager's own subject is returned rather than a derived stream, so callers read its latest
   * value directly.
   */
  override fun favouritesState(): BehaviorSubject<*> {
    return getFavouritesManager().favouritesState
  }

  override fun removeBrand(
    brandData: BrandData,
    fromScreen: String?,
    brandSlug: String?,
  ): Completable {
    val manager = getFavouritesManager()
    val favourite = manager.toFavouriteBrand(brandData)
    // The final andThen(syncFavourites()) sits after the fallback, so sync also runs after a
    // recovery that completes. It is skipped if the fallback itself errors.
    return manager.removeFavouriteBrand(favourite, false)
      .andThen(
        manager.favouriteBrandRepository.getSavedItemCount()!!
          .flatMapCompletable(RemoveBrandFunction(manager, favourite)),
      )
      .onErrorResumeNext(ResumeOnErrorFunction(0, manager, favourite) as Function<Throwable, Completable>)
      .doOnComplete(BrandRemovedAction(manager, brandData, fromScreen, brandSlug))
      .andThen(manager.syncFavourites())
  }

  override fun addProduct(
    product: ProductShortData,
    fromScreen: AnalyticsScreen,
    additionalParameters: HashMap<AnalyticsParam, Any>?,
  ): Completable {
    val manager = getFavouritesManager()
    val favourite = manager.toFavouriteProduct(product)
    // The refreshed item for the product id goes to AddProductFunction. ProductFavouriteRollback
    // gets true here, where removeProduct passes false.
    return manager.addFavouriteProduct(favourite)
      .andThen(
        manager.favouritesRepository.refreshItem(FavouriteType.Product, favourite.id)
          .flatMapCompletable(AddProductFunction(manager, favourite)),
      )
      .onErrorResumeNext(ProductFavouriteRollback(manager, favourite, true))
      .doOnComplete(ProductAddedAction(product, manager, fromScreen, additionalParameters))
  }

  override fun addBrand(
    brandData: BrandData,
    fromScreen: String?,
    brandSlug: String?,
  ): Completable {
    val manager = getFavouritesManager()
    val favourite = manager.toFavouriteBrand(brandData)
    // This mirrors addProduct for brands, but errors go to RecoveryFunction and the chain ends
    // with the same sync step as removeBrand.
    return manager.addFavouriteBrand(favourite, false)
      .andThen(
        manager.favouritesRepository.refreshItem(FavouriteType.Brand, favourite.id)
          .flatMapCompletable(CompletableMapper(2, manager, favourite) as Function<Any, Completable>),
      )
      .onErrorResumeNext(RecoveryFunction(1, manager, favourite) as Function<Throwable, Completable>)
      .doOnComplete(BrandAddedAction(manager, brandData, fromScreen, brandSlug))
      .andThen(manager.syncFavourites())
  }

  /**
   * Every call goes through create, which builds the component only when none is cached. context
   * must implement AppInterface, or the cast throws ClassCastException.
   */
  fun getFavouritesManager(): FavouritesManager {
    val application = context as AppInterface
    val component = FavouritesComponent.FavouritesComponentHolder
      .create(application.appProvider()) as FavouritesPresentersComponent
    return component.favouriteStateProvider.get()
  }
}
