/*
 * Implements SavedItemsRepository for favourite brands. Saving and removing single items go
 * through callables on the local source. Reads and counts come straight from the EntityDao, which
 * is reached by casting brandLocalDataSource.source. getProductSummary fetches a page of wishlist
 * brands remotely and writes its items into that same DAO before emitting the page.
 */
package app.repository

import app.dao.EntityDao
import app.graphql.WishlistBrandsQuery
import app.listing.FavouriteBrand
import app.home2.FavouriteBrandsData
import app.shop.CheckoutCallable
import app.shop.GraphqlRepository
import app.shop.ItemListMapper
import app.shop.ProfileEmailExporter
import app.shop.WishlistHeaderTask
import app.shop.WishlistQueryDefaults
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class BrandRepositoryImpl(
    private val brandRemoteDataSource: GraphqlRepository,
    val brandLocalDataSource: ProfileEmailExporter,
) : SavedItemsRepository {

    override fun saveItem(item: FavouriteBrand): Completable =
        Completable.fromCallable(CheckoutCallable(0, brandLocalDataSource, item))

    override fun removeSavedItem(slug: String): Completable =
        Completable.fromCallable(WishlistHeaderTask(brandLocalDataSource, slug))

    /**
     * Null slugs returned by the DAO are dropped.
     */
    override fun getSavedItemIds(): Single<List<String>> =
        Single.fromCallable { (brandLocalDataSource.source as EntityDao).getSlugs().filterNotNull() }

    /**
     * Null entries are removed from each emitted list.
     */
    override fun observeSavedItems(): Observable<List<FavouriteBrand>> =
        (brandLocalDataSource.source as EntityDao).observeAll().map { it.filterNotNull() }

    /**
     * The page is emitted only after insertAll completes. If the insert throws, the Single fails
     * and the fetched data is not delivered.
     */
    override fun getProductSummary(offset: Int): Single<FavouriteBrandsData> =
        brandRemoteDataSource.graphqlApi.fetchWishlistBrands(WishlistBrandsQuery(offset, WishlistQueryDefaults.queryInput))
            .map(ItemListMapper(brandRemoteDataSource))
            .flatMap { data ->
                Completable.fromAction {
                    (brandLocalDataSource.source as EntityDao).insertAll(data.items)
                }
                    .andThen(Single.just(data))
            }

    override fun getSavedItemCount(): Single<Int> =
        (brandLocalDataSource.source as EntityDao).count()
}
