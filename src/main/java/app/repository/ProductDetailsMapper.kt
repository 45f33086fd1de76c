/*
 * Used as an RxJava Function, so it runs as a map step on the query result and keeps no state of
 * its own. Each apply reads the wishlist store through api once, so the favourite flag reflects
 * the stored favourites at mapping time. Absent images and translated category lists become empty
 * lists, while absent variations, labels, warnings and payment types stay null.
 */
package app.repository

import app.brand.ProductResult
import app.home2.BrandCertificationData
import app.home2.CategoryShortData
import app.home2.ProductVariantData
import app.home2.SizeValue
import app.shop.CatalogGateway
import com.dratero.shop.core.model.CurrencyPosition
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.KidGenderType
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.LabelData
import com.dratero.shop.core.model.remote.ProductData
import com.dratero.shop.core.model.remote.SchemaOption
import io.reactivex.rxjava3.functions.Function

/**
 * The product that the product-by-slug query returns, as the product page shows it. The product
 * counts as a favourite when its id is among the stored favourite product ids.
 */
class ProductDetailsMapper(private val api: CatalogGateway) : Function<ProductResult, ProductData> {
    /**
     * Inside with, unqualified names resolve to the result's members before the mapper's own, so
     * each right-hand name such as id or url is the query's field; api reaches the mapper's
     * gateway only while the result type has no member of that name.
     */
    override fun apply(product: ProductResult): ProductData = with(product) {
        // lowest_price may be null and then stays null. A variant without mapped_size gets a null
        // unit and a null size map, and two mappings with the same schema and unit keep the later
        // value, because associate overwrites. Brand ratings are all null when good_on_you_info or
        // its scores are missing. Unknown kid-gender codes are dropped by mapNotNull: three codes
        // with one unknown give two entries.
        ProductData(
            id = id,
            slug = slug,
            name = name,
            price = price.toFloat(),
            regularPrice = regular_price.toFloat(),
            lowestPrice = lowest_price?.toFloat(),
            currency = CurrencyData(currency.code, currency.symbol, CurrencyPosition.fromCode(currency.position)),
            images = images.orEmpty(),
            description = description,
            sku = sku,
            variations = variations?.map { variant ->
                ProductVariantData(
                    variant.id,
                    variant.stock_quantity,
                    variant.size,
                    variant.mapped_size?.unit,
                    null,
                    variant.mapped_size?.mappings?.associate { SchemaOption(it.schema, it.unit) to SizeValue(it.value, it.unit) },
                )
            },
            brand = BrandData(
                brandId = brand.id,
                slug = brand.slug,
                name = brand.name,
                imageUrl = brand.logo,
                catalogImageUrl = brand.image,
                coverUrl = brand.cover_image,
                genders = brand.genders,
                isDesigner = brand.designer_brand,
                ratingAnimals = brand.good_on_you_info?.scores?.animals,
                ratingPeople = brand.good_on_you_info?.scores?.people,
                ratingPlanet = brand.good_on_you_info?.scores?.planet,
                ratingOverall = brand.good_on_you_info?.scores?.overall,
                certifications = brand.good_on_you_info?.certifications?.map { BrandCertificationData(it.id, it.name) },
            ),
            category = top_category?.let { CategoryShortData(it.slug, it.name, null, null) },
            categoryIds = translated_category_ids.orEmpty(),
            categoryNames = translated_category_names.orEmpty(),
            categorySlugs = translated_category_slugs.orEmpty(),
            labels = labels?.map {
                // Labels keep the query's order, unlike PopularBrandsMapper, which sorts by
                // priority, and they also carry the start and expiry times.
                LabelData(
                    id = it.type,
                    name = it.value,
                    color = it.color,
                    textColor = it.text_color,
                    priority = it.priority,
                    startsAt = it.starts_at,
                    expiresAt = it.expires_at,
                    backgroundColor = it.background_color,
                )
            },
            material = material,
            fitSize = fit_size,
            careInstructions = care_instructions,
            promotion = null,
            shopType = GenderType.fromCode(shop_type),
            warnings = warnings?.map { ProductData.Warning(it.code, it.message) },
            paymentTypes = payment_types?.map { it.image },
            isPersonalised = is_personalised,
            productDiscount = product_discount,
            productShopTypes = product_shop_type?.map { GenderType.fromCode(it) },
            productKidsGenders = product_kids_gender?.mapNotNull { KidGenderType.findByCode(it) },
            url = url,
            inFavourites = id in api.wishlistStore.getFavouriteProductIds(),
        )
    }
}
