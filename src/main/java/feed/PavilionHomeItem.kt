package feed

import com.dratero.shop.core.model.remote.ProductShortData

/**
 * Content of a pavilion home page row that shows products; viewType tells the rows apart.
 */
abstract class PavilionHomeItem(val viewType: Int) {
    abstract val products: List<ProductShortData>?
}
