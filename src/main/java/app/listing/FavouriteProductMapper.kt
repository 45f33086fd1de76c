package app.listing

import com.dratero.shop.core.model.remote.ProductShortData

object FavouriteProductMapper {

    fun FavouriteProduct.toShortData(): ProductShortData {
        // Every mapped product is marked favoured, and prom and certifications are always null
        // because this model has no source for them.
        return ProductShortData(
            id = id,
            slug = slug,
            name = name,
            price = price,
            regularPrice = regularPrice,
            prom = null,
            currency = currency,
            sku = sku,
            brandName = brand.name,
            brandId = brand.id,
            sizes = sizes,
            thumbnail = thumbnail,
            labels = labels,
            personalised = isPersonalised,
            discount = productDiscount,
            shopTypes = productShopTypes,
            kidsGenders = productKidsGenders,
            url = url,
            isFavoured = true,
            available = available,
            certifications = null
        )
    }
}
