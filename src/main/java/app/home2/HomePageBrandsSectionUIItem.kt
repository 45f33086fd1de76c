/*
 * Wraps a brands section with its position as a home page item, and implements the brands-section
 * and card-content interfaces so it fits anywhere those types are expected.
 */
package app.home2

import app.brands.BrandsSectionItem
import app.home3.HomePageCardContent

data class HomePageBrandsSectionUIItem(
    override val position: Int,
    override val data: HomePageBrandsSectionItem
) : HomePageItem<HomePageBrandsSectionItem>(), BrandsSectionItem, HomePageCardContent
