package app.repository

import app.brand.SummaryBrandResult
import app.shop.CartMutationAdapter
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.LabelData
import io.reactivex.rxjava3.functions.Function

/**
 * The popular brands of a query as brand data; a brand is marked as a favourite when its slug is
 * in [favouritesStore], read once per list. Labels are ordered by ascending priority.
 */
class PopularBrandsMapper(private val favouritesStore: CartMutationAdapter) : Function<List<SummaryBrandResult>, List<BrandData>> {
    override fun apply(brands: List<SummaryBrandResult>): List<BrandData> {
        val favourites = favouritesStore.getFavouriteBrandSlugs()
        return brands.map {
            BrandData(
                brandId = it.id,
                slug = it.slug,
                name = it.name,
                discount = it.discount,
                imageUrl = it.overlay_logo,
                catalogImageUrl = it.image,
                coverUrl = it.cover_image,
                labels = it.labels?.map { label ->
                    LabelData(
                        id = label.type, name = label.value, color = label.color, textColor = label.text_color,
                        priority = label.priority, backgroundColor = label.background_color
                    )
                }?.sortedBy { label -> label.priority },
                genders = it.genders,
                isDesigner = it.designer_brand,
                inFavourites = it.slug in favourites,
            )
        }
    }
}
