/*
 * Turns the default search carousels response into home page carousels: brand carousels and edit
 * carousels are converted in turn, dropped when they have too few usable items, then merged into
 * one list ordered by position.
 */
package app.shop

import app.graphql.DefaultSearchCarouselsQuery
import app.home2.HomePageCarousel
import app.home2.EditData
import app.search.model.SearchBrand
import io.reactivex.rxjava3.functions.Function

internal class ProductGroupMapper: Function<DefaultSearchCarouselsQuery.DefaultSearchCarousels, List<HomePageCarousel>>
{
    override fun apply(result: DefaultSearchCarouselsQuery.DefaultSearchCarousels): List<HomePageCarousel>
    {
        val carousels = mutableListOf<HomePageCarousel>()

        for (carousel in result.brandCarousels)
        {
            val validBrands = carousel.items
                .map { it.fragments.carouselBrandResult }
                .mapNotNull { brand ->
                    brand.logo?.takeIf { it.isNotBlank() }?.let { logo ->
                        SearchBrand(brand.id, brand.slug, brand.name, logo)
                    }
                }
            // A brand counts only with a non-blank logo, and at least three must remain: five
            // items with three blank logos leave two, so the carousel is dropped.
            val converted = if (validBrands.size >= 3) {
                HomePageCarousel.BrandCarousel(
                    title = carousel.title,
                    viewAllUrl = carousel.viewAllUrl,
                    position = carousel.position,
                    items = validBrands
                )
            } else {
                null
            }
            converted?.let { carousels.add(it) }
        }

        for (carousel in result.editCarousels)
        {
            val validItems = carousel.items
                .map { it.fragments.carouselEditResult }
                .map { item -> EditData(item.id, item.name, item.image, item.url) }
            // Edit items are not filtered, so an edit carousel is dropped only when it has no
            // items.
            val converted = if (validItems.isNotEmpty()) {
                HomePageCarousel.EditCarousel(
                    title = carousel.title,
                    viewAllUrl = carousel.viewAllUrl,
                    position = carousel.position,
                    items = validItems
                )
            } else {
                null
            }
            converted?.let { carousels.add(it) }
        }

        // sortedBy is stable, so carousels with equal positions keep brand carousels before edit
        // carousels, each in response order.
        return carousels.sortedBy { it.position }
    }
}
