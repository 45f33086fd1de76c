/*
 * Builds one response model per index from an Apollo reader, picking the parsing routine by
 * [number]. Most branches cast the argument to ResponseReader and read fields in the order of the
 * model's field array. Index 1 needs a ListItemReader instead, and any other argument type throws
 * ClassCastException. Required fields are forced with !!, so a missing value throws
 * NullPointerException. Indices 5 and 6 hand the whole reader to the cart mappers. The else branch
 * also catches negative indices.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField
import app.brand.CarouselBrandResult
import app.brand.ProductResult
import app.cart.ShippingMethodsByLocationQuery
import app.cart2.CartAddress
import app.cart2.Price
import app.cart2.ShippingDetail

/**
 * Model reader lambdas; [number] selects which one runs.
 */
class UpToTwentySixModelReader(val number: Int) : (Any?) -> Any? {
  /**
   * Each index builds one response model; 7 and any index above it read an included discount.
   */
  override fun invoke(o: Any?): Any? = when (number) {
    // Index 0 reads a brand carousel in which only viewAllUrl may be null. Each list entry wraps a
    // required brand fragment, and map { it!! } rejects null entries.
    0 -> {
      val typedReader = o as ResponseReader
      val fields = DefaultSearchCarouselsQuery.BrandCarousel.FIELDS
      DefaultSearchCarouselsQuery.BrandCarousel(
          __typename = typedReader.readString(fields[0])!!,
          position = typedReader.readInt(fields[1])!!,
          title = typedReader.readString(fields[2])!!,
          viewAllUrl = typedReader.readString(fields[3]),
          items = typedReader.readList(fields[4]) { item -> item.readObject { r ->
            DefaultSearchCarouselsQuery.Item1(r.readString(DefaultSearchCarouselsQuery.Item1.FIELDS[0])!!, DefaultSearchCarouselsQuery.Item1.Fragments(
                r.readFragment(DefaultSearchCarouselsQuery.Item1.Fragments.FIELDS[0]) { CarouselBrandResult(it) }!!))
          } }!!.map { it!! }
      )
    }
    // The object is read through the list item reader itself, so this index only works for list
    // elements.
    1 -> (o as ResponseReader.ListItemReader).readObject { HomepageQuery.Image_banner(it) }
    2 -> {
      val typedReader = o as ResponseReader
      val fields = PopularCategoriesQuery.PopularCategory.fields
      // fields[1] is a custom scalar read as Any and then cast to String, so an adapter that
      // yields another type throws here.
      PopularCategoriesQuery.PopularCategory(
          typedReader.readString(fields[0])!!,
          typedReader.readCustomType<Any>(fields[1] as ResponseField.CustomTypeField)!! as String,
          typedReader.readString(fields[2])!!,
          typedReader.readString(fields[3])!!,
          typedReader.readString(fields[4])!!,
          typedReader.readBoolean(fields[5])!!
      )
    }
    3 -> {
      val typedReader = o as ResponseReader
      val fields = ProductResult.Currency.FIELDS
      ProductResult.Currency(
          __typename = typedReader.readString(fields[0])!!,
          code = typedReader.readString(fields[1])!!,
          symbol = typedReader.readString(fields[2])!!,
          position = typedReader.readString(fields[3])!!
      )
    }
    4 -> {
      val typedReader = o as ResponseReader
      // The price model carries only its typename and a required fragment decoded by
      // Price.Mapper.read.
      ShippingMethodsByLocationQuery.Price(
          __typename = typedReader.readString(ShippingMethodsByLocationQuery.Price.RESPONSE_FIELDS[0])!!,
          fragments = ShippingMethodsByLocationQuery.Price.Fragments(
              typedReader.readFragment(ShippingMethodsByLocationQuery.Price.Fragments.RESPONSE_FIELDS[0]) { Price.Mapper.read(it) }!!
          )
      )
    }
    5 -> CartAddress.Mapper.fromReader(o as ResponseReader)
    6 -> Price.Mapper.fromReader(o as ResponseReader)
    else -> {
      // Every number outside 0 to 6 lands here. The discount object may be null, but the
      // discounted amount is forced non-null while its price fragment may still be null.
      val typedReader = o as ResponseReader
      val fields = ShippingDetail.IncludedDiscount.FIELDS
      ShippingDetail.IncludedDiscount(
          __typename = typedReader.readString(fields[0])!!,
          discount = typedReader.readObject(fields[1]) { ShippingDetail.Discount(it.readString(ShippingDetail.Discount.FIELDS[0])!!, it.readString(ShippingDetail.Discount.FIELDS[1])!!) },
          discountedAmount = typedReader.readObject(fields[2]) { a -> ShippingDetail.DiscountedAmount(a.readString(ShippingDetail.DiscountedAmount.FIELDS[0])!!,
              ShippingDetail.DiscountedAmount.Fragments(a.readFragment(ShippingDetail.DiscountedAmount.Fragments.FIELDS[0]) { Price.Mapper.read(it) })) }!!
      )
    }
  }
}
