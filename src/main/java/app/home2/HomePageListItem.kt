package app.home2

import com.dratero.shop.core.model.remote.BrandData

/**
 * Home page row built from brands, with a title and subtitle.
 */
abstract class HomePageListItem : HomePageItem<List<BrandData>>() {
    abstract val title: String
    abstract val subtitle: String
    abstract val products: List<BrandData>
}
