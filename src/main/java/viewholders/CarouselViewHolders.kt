package viewholders

import app.home2.EditData
import app.search.model.SearchBrand
import com.dratero.shop.core.model.remote.ProductShortData
import io.reactivex.rxjava3.core.Single

/**
 * The carousel rows of the text search list (VisibleItemsConsumer): each holder tells which of its
 * items are wholly on screen, read when the Single is subscribed.
 */
typealias EditCarouselViewHolder = textsearch.EditCarouselRowHolder

typealias BrandsSectionViewHolder = textsearch.BrandsCarouselRowHolder

typealias ProductCarouselViewHolder = app.ui.catalog2.RecommendedProductsDelegate.CarouselViewHolder

@Suppress("UNCHECKED_CAST")
fun EditCarouselViewHolder.visibleItemsSingle(): Single<List<EditData>> = load().map { it as List<EditData> }

@Suppress("UNCHECKED_CAST")
fun BrandsSectionViewHolder.visibleItemsSingle(): Single<List<SearchBrand>> = load().map { it as List<SearchBrand> }

@Suppress("UNCHECKED_CAST")
fun ProductCarouselViewHolder.visibleItemsSingle(): Single<List<ProductShortData>> =
    load().map { it as List<ProductShortData> }
