/*
 * Brands section item that wraps one brand carousel from the home page.
 */
package ui.listeners

import app.home2.HomePageCarousel
import app.brands.BrandsSectionItem

data class BrandsCarouselItem(
    val brandCarouselData: HomePageCarousel.BrandCarousel
) : BrandsSectionItem
