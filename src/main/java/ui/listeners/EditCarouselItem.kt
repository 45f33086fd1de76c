/*
 * Brands section item that wraps one edit carousel from the home page.
 */
package ui.listeners

import app.home2.HomePageCarousel
import app.brands.BrandsSectionItem

data class EditCarouselItem(
    val editCarouselData: HomePageCarousel.EditCarousel
) : BrandsSectionItem
