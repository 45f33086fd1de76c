/*
 * Home list item with brands, a nullable url and a nullable title; products returns data, so it is
 * never null.
 */
package app.home2

import com.dratero.shop.core.model.remote.BrandData

data class HomePageConsciousBrandsItem(override val position: Int, override val data: List<BrandData>, val url: String?, override val title: String?) :
    HomePageListItem() {
    override val products: List<BrandData>? get() = data
}
