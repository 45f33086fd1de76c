/*
 * Abstract home list item whose brand data also serves as a brands section's product list.
 */
package app.home2

import com.dratero.shop.core.model.remote.BrandData
import app.brands.BrandsSectionItem

abstract class BaseListItem(title: String?, subtitle: String?, position: Int, override val data: List<BrandData>) : HomePageListItem(), BrandsSectionItem {
    override val products: List<BrandData>?
        get() = data
}
