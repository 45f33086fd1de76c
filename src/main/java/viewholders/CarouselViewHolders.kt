package viewholders

import app.home2.EditData
import app.search.model.SearchBrand
import com.dratero.shop.core.model.remote.ProductShortData
import io.reactivex.rxjava3.core.Single

/**
 * The carousel rows of the text search list (VisibleItemsConsumer): each holder tells which of its
 * items are at least partly on screen, read when the Single is subscribed.
 */
typealias EditCarouselViewHolder = ui.listeners.EditCarouselDelegate.EditCarouselViewHolder

typealias BrandsSectionViewHolder = ui.listeners.BrandsCarouselDelegate.BrandsCarouselViewHolder

typealias ProductCarouselViewHolder = app.ui.catalog2.RecommendedProductsDelegate.CarouselViewHolder

@Suppress("UNCHECKED_CAST")
fun EditCarouselViewHolder.visibleItemsSingle(): Single<List<EditData>> = load().map { it as List<EditData> }

@Suppress("UNCHECKED_CAST")
fun BrandsSectionViewHolder.visibleItemsSingle(): Single<List<SearchBrand>> = load().map { it as List<SearchBrand> }

@Suppress("UNCHECKED_CAST")
fun ProductCarouselViewHolder.visibleItemsSingle(): Single<List<ProductShortData>> =
    loadProducts().map { it as List<ProductShortData> }
