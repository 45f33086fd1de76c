package app.data

import analytics.ModelReader
import app.brand.ProductResult
import app.brand.PromotionResult
import app.brand.WishlistItemBasic
import app.cart.OrdersQuery
import app.cart2.CartAddress
import app.cart2.CartResult
import app.cart2.ShippingDetail
import app.graphql.HomepageQuery
import app.graphql.ModelMapper
import app.graphql.MultiResponseParser
import app.graphql.input.PromoDisplayType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import logging.AppLogger
import mappers.ListFieldMapper
import androidx.sqlite.SQLiteStatement as Statement

class ResultMapper(val selector : Int) : Function1<Any?, Any?> {
    /**
     * The selector picks the mapping; the last branch takes a Throwable rather than a reader.
     */
    override fun invoke(p1: Any?): Any? = when(selector) {
        0 -> {
            val statement = p1 as Statement
            buildList {
                // Reads rows until step returns false, taking column 0 of each row; a query with
                // no rows gives an empty list.
                while (statement.step()) {
                    // Each Long value is narrowed with toInt, so values outside the Int range wrap
                    // around.
                    add(statement.getLong(0).toInt())
                }
            }
        }
        1 -> {
            val reader = p1 as ResponseReader
            WishlistItemBasic.Mapper.fromReader(reader)
        }
        2 -> {
            val reader = p1 as ResponseReader
            HomepageQuery.Shop(
                    __typename = reader.readString(HomepageQuery.Shop.RESPONSE_FIELDS[0])!!,
                    type = reader.readString(HomepageQuery.Shop.RESPONSE_FIELDS[1])!!,
                    position = reader.readInt(HomepageQuery.Shop.RESPONSE_FIELDS[2])!!,
                    ribbonText = reader.readString(HomepageQuery.Shop.RESPONSE_FIELDS[3]),
                    ribbonEndTime = reader.readString(HomepageQuery.Shop.RESPONSE_FIELDS[4]),
                    collections = (reader.readList(HomepageQuery.Shop.RESPONSE_FIELDS[5], ListFieldMapper(4))!! as List<HomepageQuery.Data3?>).map { it!! }
            )
        }
        3 -> {
            val reader = p1 as ResponseReader
            PromotionResult(
                    __typename = reader.readString(PromotionResult.RESPONSE_FIELDS[0])!!,
                    promoCode = reader.readString(PromotionResult.RESPONSE_FIELDS[1]),
                    promoImageMobile = reader.readString(PromotionResult.RESPONSE_FIELDS[2]),
                    promoMessage = reader.readString(PromotionResult.RESPONSE_FIELDS[3]),
                    promoUrlKids = reader.readString(PromotionResult.RESPONSE_FIELDS[4]),
                    promoUrlMen = reader.readString(PromotionResult.RESPONSE_FIELDS[5]),
                    promoUrlWomen = reader.readString(PromotionResult.RESPONSE_FIELDS[6]),
                    promoFlag = reader.readString(PromotionResult.RESPONSE_FIELDS[7]),
                    promoDisplayType = reader.readString(PromotionResult.RESPONSE_FIELDS[8])?.let { rawValue ->
                        PromoDisplayType.values().find { it.rawValue == rawValue } ?: PromoDisplayType.UNKNOWN__
                    },
                    promoBgColor = reader.readString(PromotionResult.RESPONSE_FIELDS[9]),
                    promoTextColor = reader.readString(PromotionResult.RESPONSE_FIELDS[10]),
                    promoAccentColor = reader.readString(PromotionResult.RESPONSE_FIELDS[11]),
                    tracking = reader.readString(PromotionResult.RESPONSE_FIELDS[12])
            )
        }
        4 -> {
            val reader = p1 as ResponseReader
            ProductResult.Variation(
                    __typename = reader.readString(ProductResult.Variation.RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType(ProductResult.Variation.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String,
                    stockQuantity = reader.readInt(ProductResult.Variation.RESPONSE_FIELDS[2])!!,
                    size = reader.readString(ProductResult.Variation.RESPONSE_FIELDS[3]),
                    mappedSize = reader.readObject(ProductResult.Variation.RESPONSE_FIELDS[4], ModelMapper(4)) as ProductResult.MappedSize?
            )
        }
        5 -> {
            val filter = p1 as algolia.AlgoliaFilterSizeData
            filter.name
        }
        6 -> {
            val reader = p1 as ResponseReader
            OrdersQuery.Me(
                    __typename = reader.readString(OrdersQuery.Me.RESPONSE_FIELDS[0])!!,
                    orders = reader.readObject(OrdersQuery.Me.RESPONSE_FIELDS[1], MultiResponseParser(4))!! as OrdersQuery.Orders
            )
        }
        7 -> {
            val reader = p1 as ResponseReader
            CartResult.Custom(
                    __typename = reader.readString(CartResult.Custom.RESPONSE_FIELDS[0])!!,
                    userWarnings = (reader.readList(CartResult.Custom.RESPONSE_FIELDS[1], ModelReader(6)) as List<CartResult.UserWarning?>?)?.map { it!! }
            )
        }
        8 -> {
            val reader = p1 as ResponseReader
            CartAddress.Mapper.fromReader(reader)
        }
        9 -> {
            val reader = p1 as ResponseReader
            ShippingDetail.TrackingData(
                __typename = reader.readString(ShippingDetail.TrackingData.RESPONSE_FIELDS[0])!!,
                trackingNumber = reader.readString(ShippingDetail.TrackingData.RESPONSE_FIELDS[1]),
                carrier = reader.readString(ShippingDetail.TrackingData.RESPONSE_FIELDS[2])
            )
        }
        else -> {
            // Logs the error and returns Unit, so it can serve as an error callback that ignores
            // the result.
            val throwable = p1 as Throwable
            AppLogger.d(throwable)
            Unit
        }
    }
}
