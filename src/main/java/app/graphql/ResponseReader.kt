/*
 * Builds response models from Apollo readers, choosing the routine by [number], much like the
 * model reader. Several branches hand parsing to other reader objects, each built with its own
 * index, and cast what they return. A wrong cast or a missing required field throws. The else
 * branch reads no response: it takes a HomePageCardData and returns its heroImage.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import app.brand.ProductResult
import app.brand.SummaryBrandResult
import app.cart2.CartResult
import app.cart2.OrderDetail
import app.cart2.VariantDetail
import app.converters.ListObjectReader
import app.home2.HomePageCardData
import app.parsers.DynamicAlertBannerReader
import app.readers.ChannelsReader

/**
 * Response reader lambdas; [number] selects which one runs.
 */
class UpToSixResponseReader(val number: Int) : (Any?) -> Any? {
  override fun invoke(o: Any?): Any? = when (number) {
    0 -> {
      val typedReader = o as ResponseReader
      val fields = AlertBannersQuery.Homepage.RESPONSE_FIELDS
      AlertBannersQuery.Homepage(
          __typename = typedReader.readString(fields[0])!!,
          dynamicAlertBanners = typedReader.readList(fields[1], DynamicAlertBannerReader(1))?.map {
            (it as AlertBannersQuery.DynamicAlertBanner?)!!
          }
      )
    }
    1 -> SummaryBrandResult.Mapper.fromReader(o as ResponseReader)
    2 -> (o as ResponseReader.ListItemReader).a(HomepageItemReader(1)) as HomepageQuery.Item
    3 -> {
      val typedReader = o as ResponseReader
      val fields = CountQuery.Count.FIELDS
      CountQuery.Count(
          typedReader.readString(fields[0])!!,
          typedReader.readInt(fields[1])
      )
    }
    4 -> (o as ResponseReader.ListItemReader).a(ListObjectReader(7)) as ProductResult.Certification
    5 -> (o as ResponseReader.ListItemReader).a(ListObjectReader(8)) as CartResult.DiscountedPricePerQuantity
    6 -> {
      val typedReader = o as ResponseReader
      val fields = OrderDetail.DirectDiscount.FIELDS
      OrderDetail.DirectDiscount(
          __typename = typedReader.readString(fields[0])!!,
          discountType = typedReader.readString(fields[1])!!,
          target = typedReader.readObject(fields[2], TargetReader(7)) as OrderDetail.Target?
      )
    }
    7 -> {
      val typedReader = o as ResponseReader
      val fields = VariantDetail.Availability.FIELDS
      VariantDetail.Availability(
          typedReader.readString(fields[0])!!,
          typedReader.readObject(fields[1], ChannelsReader(10))!! as VariantDetail.Channels
      )
    }
    else -> (o as HomePageCardData).heroImage
  }
}
