/*
 * List item wrapping a list of products, with equality and hashing handed to that list's
 * element-wise comparison.
 */
package app.product.details

import com.dratero.shop.core.model.remote.ProductShortData
import mapping.ListItem

class ProductsItem(
    data: ArrayList<ProductShortData>
) : ListItem() {

    /**
     * The field refers to the caller's ArrayList itself, only typed as a read-only List.
     */
    val data: List<ProductShortData> = data

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductsItem) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "CatalogProductsItem(data=$data)"
    }
}
