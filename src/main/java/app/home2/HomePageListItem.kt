/*
 * Base for home items holding brand lists, with optional subtitle.
 */
package app.home2

import com.dratero.shop.core.model.remote.BrandData

abstract class HomePageListItem : HomePageItem<List<BrandData>>() {
    abstract val title: String?
    open val subtitle: String? get() = null
    abstract val products: List<BrandData>?
}
