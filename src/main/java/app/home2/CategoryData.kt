package app.home2

import feed.PavilionHomeItem
import com.dratero.shop.core.model.remote.ProductShortData

/**
 * Data of a category.
 *
 * @param slug category slug
 * @param title category title
 * @param subtitle category subtitle
 * @param url url to the category page
 * @param imageUrl url to the image (can be null)
 * @param curated true if this category is curated
 * @param products products of this category (can be null)
 */
data class CategoryData(
    val slug: String,
    val title: String,
    val subtitle: String?,
    val url: String,
    val imageUrl: String?,
    val curated: Boolean,
    override val products: ArrayList<ProductShortData>? = null,
) : PavilionHomeItem(9)
