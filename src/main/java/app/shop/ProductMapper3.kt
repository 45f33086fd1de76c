/*
 * Converts backend brand and catalog results into the app's display models. mapList and toCategory
 * turn brand results into home page cards, whose labels are converted and then sorted by priority.
 * toProducts turns catalog products into short product data and marks each one whose id is in a
 * favourites set.
 */
package app.shop

import app.api.ShopApi
import app.brand.BrandDataResult
import app.brand.BrandDataResult.Label as BackendLabel
import app.brand.CatalogProductResult
import app.home2.HomePageCardData
import com.dratero.shop.core.model.CurrencyPosition
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.LabelData
import com.dratero.shop.core.model.remote.ProductShortData

class ProductMapper3(private val graphqlApi: ShopApi, private val storage: AppComponent) {

    fun mapList(list: List<BrandDataResult>): List<HomePageCardData> {
        return list.map { ProductMapper3.toCategory(it) }
    }

    companion object {

        fun toCategory(data: BrandDataResult): HomePageCardData {
            // After conversion the labels are sorted ascending by priority, so the card receives
            // the lowest priority value first. A missing display type is passed on as null.
            return HomePageCardData(
                data.image,
                data.title,
                data.subtitle,
                data.link,
                data.linkCTA,
                data.labels.map { ProductMapper3.toLabel(it) }
                    .sortedWith(LabelOrderComparator3()),
                data.cardDisplayType?.value,
                data.timerEndDate
            )
        }

        /**
         * Brand labels carry no start or end date, so both are left null. The text colour comes
         * from the backend's text_color field.
         */
        private fun toLabel(data: BackendLabel): LabelData {
            return LabelData(
                priority = data.priority,
                id = data.type,
                name = data.value,
                color = data.color,
                textColor = data.text_color,
                startsAt = null,
                expiresAt = null,
                backgroundColor = data.background_color
            )
        }

        fun toProducts(
            list: List<CatalogProductResult>,
            favourites: Set<String>
        ): List<ProductShortData> {
            // Each product is marked available whatever the input says. inFavourites is true only
            // when the product's id is in favourites; for example, id "p1" with favourites {"p1"}
            // gives true.
            return list.map {
                // A null label list stays null and null entries are dropped. Catalog labels keep
                // their start and end dates but get no text colour, unlike brand labels.
                ProductShortData(
                    id = it.id,
                    slug = it.slug,
                    name = it.name,
                    price = it.price.toFloat(),
                    regularPrice = it.regular_price.toFloat(),
                    currency = CurrencyData(
                        code = it.currency.code,
                        symbol = it.currency.symbol,
                        position = CurrencyPosition.fromCode(it.currency.position)
                    ),
                    brandName = it.brand.name,
                    brandId = it.brand.id,
                    thumbnail = it.thumbnail,
                    labels = it.labels?.filterNotNull()?.map { l ->
                        LabelData(
                            priority = l.priority,
                            id = l.type,
                            name = l.value,
                            color = l.color,
                            startsAt = l.starts_at,
                            expiresAt = l.expires_at,
                            backgroundColor = l.background_color,
                            textColor = null
                        )
                    },
                    available = true,
                    inFavourites = favourites.contains(it.id),
                    brandSaleType = BrandData.BrandSaleType.fromCode(it.brand.brand_sale_type?.rawValue)
                )
            }
        }
    }
}
