/*
 * Keeps favourite products in a local store and pulls pages of them from the GraphQL wishlist.
 * Writes go through callable tasks on store, and reads go to its FavouriteProductDao. Both the
 * observed list and each fetched page pass through withLabels before they are emitted.
 */
package app.repository

import app.dao.FavouriteProductDao
import app.dispatch3.ProductLabelsData
import app.graphql.WishlistProductsQuery as WishlistQuery
import app.home2.FavouriteProductsData
import app.listing.FavouriteProduct
import app.log.AppLogger
import app.session.LineItemFilterWriter
import app.shop.BrandCategoryRepository
import app.shop.GraphqlApiHolder
import app.shop.OrderRepository
import app.shop.ProductListMapper
import app.shop.RepositoryAddAllTask
import app.shop.RepositoryGetTask
import app.shop.RepositoryRemoveTask
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

class FavouritesRepository(
    val api: GraphqlApiHolder,
    val store: LineItemFilterWriter,
    val cache: BrandCategoryRepository
) : FavouriteProductRepository {

    override fun saveItem(product: FavouriteProduct): Completable {
       return Completable.fromCallable(RepositoryGetTask(store, product))
    }

    override fun getSavedItemCount(): Single<Int> {
        return (store.dao as FavouriteProductDao).count()
    }

    override fun removeSavedItem(id: String): Completable {
       return Completable.fromCallable(RepositoryRemoveTask(store, id))
    }

    override fun observeSavedItems(): Observable<List<FavouriteProduct>> {
        // Every new list from the DAO starts its own label refresh, and each refreshed list is
        // emitted when it completes.
        return (store.dao as FavouriteProductDao).observeAll().flatMapSingle(::withLabels)
    }

    override fun getProductSummary(page: Int): Single<FavouriteProductsData> {
        // A page is fetched with default sorting, mapped, relabelled and written to the store. The
        // page is emitted only after that write completes, and a failed fetch or write fails the
        // Single.
        return api.graphqlApi.fetchWishlistProducts(WishlistQuery(page, OrderRepository.DEFAULT_SORTING))
            .map(ProductListMapper())
            .flatMap { forProduct ->
                withLabels(forProduct.items)
                    .map { FavouriteProductsData(it, forProduct.total) }
            }
            .flatMap { productsPage ->
                Completable.fromCallable(RepositoryAddAllTask(store, productsPage.items))
                    .andThen(Single.just(productsPage))
            }
    }

    // Refreshes the labels of products that have any; keeps the given list if that fails
    fun withLabels(fetchProducts: List<FavouriteProduct>): Single<List<FavouriteProduct>> {
        // Only products with a non-empty label list are sent for a refresh.
        val labels = fetchProducts.mapNotNull {
            val labels = it.labels
            if (labels != null && labels.isNotEmpty()) {
                ProductLabelsData(it.slug, labels)
            } else {
                null
            }
        }
        // Returning early skips the label request when no product has labels.
        if (labels.isEmpty()) return Single.just(fetchProducts)
        return cache.fetchLabels(labels, null)
            .map { fetchedLabels ->
                fetchProducts.map { product ->
                    val productLabels =
                        fetchedLabels.find { it.productSlug == product.slug }?.labels
                    product.copy(labels = productLabels)
                }
            }
            .doOnError(ErrorLogger)
            .onErrorReturnItem(fetchProducts)
    }

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            AppLogger.error(e)
        }
    }
}
