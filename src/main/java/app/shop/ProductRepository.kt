/*
 * Maps home page API results into display models: brand card results become HomePageCardData with
 * converted, sorted labels, and home page shop entries become BrandData marked against a set of
 * wishlisted slugs through the companion toLabelData.
 */
package app.shop

import app.api.ShopApi
import app.brand.BrandDataResult
import app.brand.HomePageBrandResult
import app.graphql.HomepageQuery
import app.home2.HomePageCardData
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.LabelData

class ProductRepository(
    val api: ShopApi,
    val favouritesCache: AppComponent?,
) {

    /**
     * Each result's labels become LabelData with no start or end time, then are sorted with
     * LabelNameComparator; the output has one card per result in input order.
     */
    fun mapProducts(list: List<BrandDataResult>): List<HomePageCardData> = list.map { c ->
        val labels = c.labels
            .map { b ->
                LabelData(
                    priority = b.priority,
                    id = b.type,
                    name = b.value,
                    color = b.color,
                    textColor = b.text_color,
                    startsAt = null,
                    expiresAt = null,
                    backgroundColor = b.background_color
                )
            }
            .sortedWith(LabelNameComparator())

        // cardDisplayType is optional, so a missing value is passed on as null.
        HomePageCardData(
            c.image,
            c.title,
            c.subtitle,
            c.link,
            c.linkCTA,
            labels,
            c.cardDisplayType?.value,
            c.timerEndDate
        )
    }

    /**
     * Takes each entry's homePageBrandResult fragment; a brand is marked as a favourite when its
     * slug appears in wishlistIds.
     */
    fun fromWishlist(shop: HomepageQuery.Shop, wishlistIds: Set<String>): List<BrandData> =
        toLabelData(shop.data.map { it.fragments.homePageBrandResult }, wishlistIds)

    companion object {
        // Null labels are dropped and the rest sorted by ascending priority via
        // LabelOrderComparator2, while a null labels list stays null. A missing designer_brand
        // counts as false.
        fun toLabelData(list: List<HomePageBrandResult>, set: Set<String?>) = list.map { g: HomePageBrandResult ->
            BrandData(
                g.id,
                g.slug,
                g.name,
                g.discount,
                g.overlay_logo,
                g.image,
                g.cover_image,
                g.labels?.filterNotNull()?.map { b ->
                    LabelData(
                        priority = b.priority,
                        id = b.type,
                        name = b.value,
                        color = b.color,
                        textColor = b.text_color,
                        startsAt = null,
                        expiresAt = null,
                    )
                }?.sortedWith(LabelOrderComparator2),
                g.genders,
                g.designer_brand ?: false,
                null,
                null,
                null,
                null,
                null,
                inFavourites = set.contains(g.slug),
                saleType = BrandData.BrandSaleType.fromValue(g.brand_sale_type),
                isAlgoliaPersonalised = false,
                updatedAt = null,
            )
        }
    }
}
