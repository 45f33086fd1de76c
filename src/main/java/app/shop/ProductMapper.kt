/*
 * Converts product items from the API into ProductShortData for product lists and flags each item
 * as a favourite when its id is in the wishlist store. The work is done in the static mapProducts,
 * which reads the favourite ids from the passed mapper's wishlistStore once per call and then
 * builds one result per item, in input order.
 */
package app.shop

import app.api.ShopApi
import app.brand.ProductItem
import com.dratero.shop.core.model.CurrencyPosition
import com.dratero.shop.core.model.remote.BrandData.BrandSaleType
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.LabelData
import com.dratero.shop.core.model.remote.ProductShortData

class ProductMapper(
    val graphqlApi: ShopApi,
    val wishlistStore: CartMutationAdapter
) {
    companion object {
        @JvmStatic
        fun mapProducts(mapper: ProductMapper, items: List<ProductItem>): List<ProductShortData> {
            // Favourite ids are fetched once before the loop, so every item is checked against the
            // same set.
            val wishlist: Set<String?> = mapper.wishlistStore.getFavouriteProductIds()
            return items.map { item ->
                val productId: String = item.id
                val brandData = item.brand
                val slug: String = item.slug
                val name: String = item.name
                val price: Float = item.price.toFloat()
                val regularPrice: Float = item.regularPrice.toFloat()
                val currencyDto = item.currency
                // The currency code and symbol are copied as they are, and the position code is
                // resolved through CurrencyPosition.fromCode.
                val currencyData: CurrencyData = CurrencyData(
                    currencyDto.code,
                    currencyDto.symbol,
                    CurrencyPosition.fromCode(currencyDto.position)
                )
                val brandId: String = brandData.id
                val brandName: String = brandData.name
                // Null ids are dropped and the rest are turned into strings; when the item has no
                // category ids the result stays null rather than becoming an empty list.
                val categoryIds: List<String>? = item.translatedCategoryIds?.filterNotNull()?.map {
                    it.toString()
                }
                // Each label is copied field by field; a null label list stays null.
                val labels: List<LabelData>? = item.labels?.map {
                    LabelData(it.type, it.value, it.color, it.textColor, it.priority, it.startsAt, it.expiresAt, it.backgroundColor)
                }
                val isFavorite: Boolean = wishlist.contains(item.id)
                // A missing brand sale type passes a null code to BrandSaleType.fromCode.
                val brandSaleType: BrandSaleType? = BrandSaleType.fromCode(brandData.brandSaleType?.rawValue)
                // Arguments are positional, so their order must match ProductShortData's
                // constructor; the null slots are fields this list mapping leaves unset, and the
                // three final values are isFavorite, true and brandSaleType.
                ProductShortData(
                    productId,
                    slug,
                    name,
                    price,
                    regularPrice,
                    null,
                    null,
                    currencyData,
                    null,
                    brandName,
                    brandId,
                    item.availableSizesLabel,
                    item.thumbnail,
                    labels,
                    categoryIds,
                    item.translatedCategoryNames,
                    null,null,null,null,null,null,isFavorite, true, brandSaleType)
            }
        }
    }
}
