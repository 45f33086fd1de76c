package app.home2

import app.homeitems.BrandsSectionItem
import app.homeitems.HomePageCardContent

/**
 * Wraps the brands section at a given position for display as a card.
 */
data class HomePageBrandsSectionUIItem(
    override val position: Int,
    override val data: HomePageBrandsSectionItem
) : HomePageItem<HomePageBrandsSectionItem>(), BrandsSectionItem, HomePageCardContent
