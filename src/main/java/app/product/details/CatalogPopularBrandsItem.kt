/*
 * List item for a brands section, keyed by shop type and an optional brand id to exclude. Equality
 * and hashing use only those two values.
 */
package app.product.details

import app.brands.BrandsSectionItem
import com.dratero.shop.core.model.GenderType
import mapping.ListItem

class CatalogPopularBrandsItem(
    val shopType: GenderType,
    val excludeBrandId: String?
) : ListItem(),
    BrandsSectionItem {

    /**
     * This flag can change at any time and is left out of equals and hashCode, so toggling it
     * never changes equality.
     */
    var selected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogPopularBrandsItem) return false

        if (shopType != other.shopType) return false
        if (excludeBrandId != other.excludeBrandId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = shopType.hashCode()
        // A null excludeBrandId adds 0, so it still hashes consistently.
        result = 31 * result + (excludeBrandId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CatalogPopularBrandsItem(shopType=$shopType, excludeBrandId=$excludeBrandId)"
    }
}
