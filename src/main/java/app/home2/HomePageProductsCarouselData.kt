package app.home2

import feed.PavilionHomeItem
import com.dratero.shop.core.model.remote.ProductShortData

/** @param imageUrl url to the image (can be null) */
data class HomePageProductsCarouselData(
    val title: String,
    val subtitle: String?,
    val url: String?,
    val imageUrl: String?,
    val responseSourceType: String?,
    override val products: List<ProductShortData>,
    val viewAllTitle: String? = null,
) : PavilionHomeItem(9)
