package app.listing

import com.dratero.shop.core.model.remote.ProductShortData

object FavouriteProductMapper {

    fun FavouriteProduct.toShortData(): ProductShortData {
        // Every mapped product is marked favoured, and its brand sale type is always null
        // because this model has no source for them.
        return ProductShortData(
            id = id,
            slug = slug,
            name = name,
            price = price,
            regularPrice = regularPrice,
            currency = currency,
            sku = sku,
            brandName = brand.name,
            brandId = brand.id,
            sizes = sizes,
            thumbnail = thumbnail,
            labels = labels,
            isPersonalised = isPersonalised,
            productDiscount = productDiscount,
            productShopTypes = productShopTypes,
            productKidsGenders = productKidsGenders,
            url = url,
            inFavourites = true,
            available = available,
            brandSaleType = null
        )
    }
}
