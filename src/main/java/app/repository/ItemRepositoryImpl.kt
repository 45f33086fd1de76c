/*
 * Maps favourite-item operations onto GraphQL wishlist calls and local stores. loadItem sends a
 * delete mutation and refreshItem an add mutation, and both turn the response into
 * FavouriteShortData through api.mapOrder. clearCache clears favouritesRepository.store and runs
 * ClearWishlistTask on preferences.brandLocalDataSource. syncFavourites writes the whole remote
 * wishlist through the local dao.
 */
package app.repository

import app.dispatch3.FavouriteType
import app.graphql.AddWishlistItemMutation
import app.graphql.DeleteWishlistItemMutation
import app.graphql.WishlistAllQuery
import app.graphql.input.WishlistItemCreateInput
import app.graphql.input.WishlistItemDeleteInput
import app.graphql.input.WishlistItemType
import app.home2.FavouriteShortData
import app.mapping.ResponseMapper
import app.shop.FavouritesReplaceTransaction as CheckoutValidationTask
import app.shop.ClearWishlistTask
import app.shop.OrderRepository
import app.shop.RepositoryClearTask
import app.shop.ViewModelProviderHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ItemRepositoryImpl(val api: OrderRepository,
                         val dao: ViewModelProviderHolder,
                         val favouritesRepository: FavouritesRepository,
                         val preferences: BrandRepositoryImpl) : ItemRepository {

    override fun loadItem(type: FavouriteType, itemId: String): Single<FavouriteShortData> {
        // FavouriteType's code is passed to WishlistItemType.fromCode to build the mutation's item
        // type.
        return api.graphqlApi.deleteWishlistItem(DeleteWishlistItemMutation(
            WishlistItemDeleteInput(item_type = WishlistItemType.fromCode(type.code), item_id = itemId)
        )).map(api::mapOrder)
    }

    override fun refreshItem(type: FavouriteType, itemId: String): Single<FavouriteShortData> {
        // This uses the same input shape as loadItem but sends the add mutation.
        return api.graphqlApi.addWishlistItem(AddWishlistItemMutation(
            WishlistItemCreateInput(item_type = WishlistItemType.fromCode(type.code), item_id = itemId)))
            .map(api::mapOrder)
    }

    override fun clearCache(): Completable {
        val clearPageTask = Completable.fromCallable(RepositoryClearTask(favouritesRepository.store))
        val clearCacheTask = Completable.fromCallable(ClearWishlistTask(preferences.brandLocalDataSource))
        // mergeArrayDelayError subscribes to both clears and lets one finish even if the other
        // fails. It reports an error only after both have ended.
        return Completable.mergeArrayDelayError(clearPageTask, clearCacheTask)
    }

    override fun syncFavourites(): Completable {
        // The whole wishlist is fetched with DEFAULT_SORTING used for both products_sort and brands_sort.
        // The mapped result is then written by CheckoutValidationTask. The Completable finishes
        // only after that write, and a failure at any step fails it.
        return api.graphqlApi.fetchWishlistAll(
            WishlistAllQuery(
                products_sort = OrderRepository.DEFAULT_SORTING,
                brands_sort = OrderRepository.DEFAULT_SORTING
            )
        )
            .map(ResponseMapper())
            .flatMapCompletable { wishlistResult ->
                return@flatMapCompletable Completable.fromCallable(
                    CheckoutValidationTask(0, dao, wishlistResult)
                )
            }
    }
}
