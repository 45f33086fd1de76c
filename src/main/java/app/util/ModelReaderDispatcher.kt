/*
 * Turns one untyped argument into a result, picked by the integer fixed at construction. Code 0
 * logs a Throwable. Code 4 returns a FilterPatternData name. The other codes cast the argument to
 * an Apollo ResponseReader or ListItemReader and build a typed model from it. Nested objects and
 * lists go to other dispatcher instances with their own codes, so one read can pass through
 * several dispatchers.
 */
package app.util

import app.brand.SummaryBrandResult
import app.cart.ShippingMethodsByLocationQuery
import app.cart2.CartResult
import app.cart2.ItemDiscountDetail.DiscountedPrice
import app.cart2.ItemDiscountDetail.IncludedDiscount
import app.cart2.ItemDiscountDetail.Value
import app.cart2.ShippingDetail
import app.di.providers.ModelParserFunction
import app.graphql.DefaultSearchCarouselsQuery.EditCarousel
import app.graphql.FieldReaderDispatcher
import app.graphql.HomepageQuery.Brand2
import app.graphql.HomepageQuery.Currency1
import app.graphql.HomepageQuery.Label1
import app.graphql.HomepageQuery.Product1
import app.graphql.MultiResponseParser
import app.graphql.ResponseMapper
import app.graphql.ResponseMapper2
import app.graphql.ResponseReaderDispatcher
import app.home2.FilterPatternData
import app.log.AppLogger
import app.readers.ListReaderDispatcher
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import ui.listeners.CurrencyMapper

// Shared callback; [type] selects error logging or one of the model readers.
class ModelReaderDispatcher(private val type: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the class it expects, so the wrong argument for a code throws
     * ClassCastException. Every value outside 0–8 takes the else branch.
     */
    override operator fun invoke(p1: Any?): Any? = when (type) {
        0 -> run {
            val e = p1 as Throwable
            AppLogger.d(e)
        }
        1 -> run {
            val listItemReader = p1 as ListItemReader
            // The object body is read by ResponseMapper code 0, and the result, which may be null,
            // is cast to EditCarousel.
            listItemReader.readObject(ResponseMapper(0)) as EditCarousel?
        }
        2 -> run {
            val responseReader = p1 as ResponseReader
            with(Product1.Companion) {
                // Each index picks one entry of FIELDS, so reordering FIELDS changes which
                // response field feeds each property.
                val fields = FIELDS
                // Every scalar and nested object is either asserted with !! or cast to a non-null
                // type, so an absent value throws. Only labels may be null.
                Product1(
                    __typename = responseReader.readString(fields[0])!!,
                    id = responseReader.readCustomType(fields[1] as ResponseField.CustomTypeField) as String,
                    slug = responseReader.readString(fields[2])!!,
                    name = responseReader.readString(fields[3])!!,
                    price = responseReader.readDouble(fields[4])!!,
                    regular_price = responseReader.readDouble(fields[5])!!,
                    currency = responseReader.readObject(fields[6], CurrencyMapper(3)) as Currency1,
                    brand = responseReader.readObject(fields[7], FieldReaderDispatcher(2)) as Brand2,
                    thumbnail = responseReader.readString(fields[8])!!,
                    labels = responseReader.readList(fields[9], ModelParserFunction(4))?.let {
                        // The untyped list is copied into an ArrayList<Label1> sized to the list,
                        // so three elements give capacity three. A null list skips this and leaves
                        // labels null.
                        val destination = ArrayList<Label1>(it.size)
                        for (item in it) destination.add(item as Label1)
                        destination
                    }
                )
            }
        }
        3 -> run {
            val responseReader = p1 as ResponseReader
            val fields = SummaryBrandResult.FIELDS
            SummaryBrandResult.Mapper.fromReader(responseReader)
        }
        4 -> run {
            val filterPatternData = p1 as FilterPatternData
            with(FilterByFragment.Companion) {
                // Returns only the name. The FilterByFragment companion scope adds nothing to the
                // result.
                filterPatternData.name
            }
        }
        5 -> run {
            val listItemReader = p1 as ListItemReader
            listItemReader.readString()
        }
        6 -> run {
            val listItemReader = p1 as ListItemReader
            // The dispatcher is cast to a typed reader without a check. ResponseReaderDispatcher
            // code 4 then parses the item into a ZoneRate, and code 5 below does the same for
            // CartResult.Money.
            listItemReader.readObject(ResponseReaderDispatcher(4) as (ResponseReader) -> ShippingMethodsByLocationQuery.ZoneRate)
        }
        7 -> run {
            val listItemReader = p1 as ListItemReader
            listItemReader.readObject(ResponseReaderDispatcher(5) as (ResponseReader) -> CartResult.Money)
        }
        8 -> run {
            val responseReader = p1 as ResponseReader
            with(DiscountedPrice.Companion) {
                val fields = FIELDS
                val readString = responseReader.readString(fields[0])!!
                // A missing includedDiscounts list throws at the !! before any element is
                // converted. Each element must be an IncludedDiscount.
                val readList = responseReader.readList(fields[1], ResponseMapper(7))!!
                val convertedReadList = ArrayList<IncludedDiscount>(readList.size)
                for (item in readList) {
                    convertedReadList.add(item as IncludedDiscount)
                }
                // value is read inside the constructor call through ResponseMapper2 code 6, and it
                // must also be present.
                DiscountedPrice(
                    __typename = readString,
                    includedDiscounts = convertedReadList,
                    value = responseReader.readObject(fields[2], ResponseMapper2(6) as (ResponseReader) -> Value)!!
                )
            }
        }
        else -> run {
            val responseReader = p1 as ResponseReader
            with(ShippingDetail.Parcel.Companion) {
                val fields = FIELDS
                // items must be present. trackingData and custom are read as nullable and stay
                // null when absent.
                ShippingDetail.Parcel(
                    __typename = responseReader.readString(fields[0])!!,
                    items = responseReader.readList(fields[1], ListReaderDispatcher(10))!!.let {
                        val destination = ArrayList<ShippingDetail.Item1>(it.size)
                        for (item in it) destination.add(item as ShippingDetail.Item1)
                        destination
                    },
                    trackingData = responseReader.readObject(fields[2], app.data.ResultMapper(9)) as ShippingDetail.TrackingData?,
                    custom = responseReader.readObject(fields[3], MultiResponseParser(7)) as ShippingDetail.Custom?
                )
            }
        }
    }
}
