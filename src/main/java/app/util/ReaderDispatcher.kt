package app.util

import app.banner.ResponseAdapterFactory
import app.brand.CarouselBrandResult
import app.brand.HomePageBrandResult
import app.cart2.Price
import app.cart2.ShippingDetail
import app.data.FieldMapper
import app.data.ItemReaderDispatcher
import app.graphql.DefaultSearchCarouselsQuery.Item1 as BrandItem
import app.graphql.HomepageQuery.Brand1
import app.graphql.PopularBrandsQuery.PopularBrand
import app.home2.FilterDiscountBucketData
import app.log.AppLogger
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.dratero.shop.catalog.presentation.filters.FilterByFragment

// Shared callback; [type] selects error logging or one of the response readers.
class ReaderDispatcher(private val type: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type its reader expects, so an instance must only be passed the
     * argument kind its type selects, or a ClassCastException is thrown.
     */
    override operator fun invoke(p1: Any?): Any? = when (type) {
        0 -> run {
            val e = p1 as Throwable
            AppLogger.d(e)
        }
        1 -> run {
            val responseReader = p1 as ResponseReader
            // The typename must be present; a null from the reader fails here through the non-null
            // assertion rather than producing a partial BrandItem.
            val typename = responseReader.readString(BrandItem.FIELDS[0])!!
            val brandFragments =
                BrandItem.Fragments(
                    carouselBrandResult = responseReader.readFragment(BrandItem.Fragments.FIELDS[0], FieldMapper(1))!! as CarouselBrandResult
                )
            BrandItem(
                __typename = typename,
                fragments = brandFragments
            )
        }
        2 -> run {
            val responseReader = p1 as ResponseReader
            Brand1(
                __typename = responseReader.readString(Brand1.FIELDS[0])!!,
                fragments = Brand1.Fragments(
                    homePageBrandResult = responseReader.readFragment(Brand1.Fragments.FIELDS[0], ResponseAdapterFactory(2))!! as HomePageBrandResult
                )
            )
        }
        3 -> run {
            val listItemReader = p1 as ListItemReader
            // A null list entry passes through as a null PopularBrand instead of failing.
            listItemReader.readObject(ItemReaderDispatcher(4)) as PopularBrand?
        }
        4 -> run {
            val bucketData = p1 as FilterDiscountBucketData
            with(FilterByFragment.Companion) {
                bucketData.name
            }
        }
        5 -> run {
            val listItemReader = p1 as ListItemReader
            listItemReader.readString()
        }
        6 -> run {
            val responseReader = p1 as ResponseReader
            val fields = Price.FIELDS
            // Types 6 and 7 read a Price the same way; the fields value is not used by the read.
            Price.Mapper.read(responseReader)
        }
        7 -> run {
            val responseReader = p1 as ResponseReader
            val fields = Price.FIELDS
            Price.Mapper.read(responseReader)
        }
        else -> run {
            val listItemReader = p1 as ListItemReader
            // Every type other than 0 to 7 ends up here, so an unknown type reads a nullable
            // Parcel2 entry instead of failing.
            listItemReader.readObject(ModelReaderDispatcher(9) as (ResponseReader) -> ShippingDetail.Parcel)
        }
    }
}
