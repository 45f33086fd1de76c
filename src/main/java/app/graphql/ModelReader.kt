package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField
import app.adapters.DiscountedAmountReader
import app.adapters.PriceReader
import app.algolia.rx.applyQueryTagsOrDefault
import app.brand.ProductResult
import app.cart.ShippingMethodsByLocationQuery
import app.cart2.CartAddress
import app.cart2.Price
import app.cart2.ShippingDetail
import app.mappers.BrandItemMapper
import app.mappers.DiscountReader
import app.mappers.FilterLambda
import com.algolia.search.model.search.Query

/**
 * Model reader lambdas; [number] selects which one runs.
 */
class UpToTwentySixModelReader(val number: Int) : (Any?) -> Any? {
  /**
   * Indexes 0 through 7 build response models; every other index configures a search Query in
   * place and returns Unit.
   */
  override fun invoke(o: Any?): Any? = when (number) {
    0 -> {
      val typedReader = o as ResponseReader
      val fields = DefaultSearchCarouselsQuery.BrandCarousel.FIELDS
      DefaultSearchCarouselsQuery.BrandCarousel(
          __typename = typedReader.readString(fields[0])!!,
          position = typedReader.readInt(fields[1])!!,
          title = typedReader.readString(fields[2])!!,
          viewAllUrl = typedReader.readString(fields[3]),
          items = typedReader.readList(fields[4], BrandItemMapper(3))!!.map {
            (it as DefaultSearchCarouselsQuery.BrandItem?)!!
          }
      )
    }
    1 -> (o as ResponseReader.ListItemReader).a(ImageBannerReader(1)) as HomepageQuery.ImageBanner
    2 -> {
      val typedReader = o as ResponseReader
      val fields = PopularCategoriesQuery.PopularCategory.fields
      PopularCategoriesQuery.PopularCategory(
          typedReader.readString(fields[0])!!,
          typedReader.readCustomType(fields[1] as ResponseField.CustomTypeField)!! as String,
          typedReader.readString(fields[2])!!,
          typedReader.readString(fields[3])!!,
          typedReader.readString(fields[4])!!,
          typedReader.readBoolean(fields[5])!!
      )
    }
    3 -> {
      val typedReader = o as ResponseReader
      val fields = ProductResult.Currency.fields
      ProductResult.Currency(
          __typename = typedReader.readString(fields[0])!!,
          iso = typedReader.readString(fields[1])!!,
          symbol = typedReader.readString(fields[2])!!,
          position = typedReader.readString(fields[3])!!
      )
    }
    4 -> {
      val typedReader = o as ResponseReader
      ShippingMethodsByLocationQuery.Price(
          __typename = typedReader.readString(ShippingMethodsByLocationQuery.Price.RESPONSE_FIELDS[0])!!,
          fragments = ShippingMethodsByLocationQuery.Price.Fragments(
              typedReader.readFragment(ShippingMethodsByLocationQuery.Price.Fragments.RESPONSE_FIELDS[0], PriceReader(6))!! as Price
          )
      )
    }
    5 -> CartAddress.Mapper.fromReader(o as ResponseReader)
    6 -> Price.Mapper.fromReader(o as ResponseReader)
    7 -> {
      val typedReader = o as ResponseReader
      val fields = ShippingDetail.IncludedDiscount.FIELDS
      ShippingDetail.IncludedDiscount(
          __typename = typedReader.readString(fields[0])!!,
          discount = typedReader.readObject(fields[1], DiscountReader(8)) as ShippingDetail.Discount?,
          discountedAmount = typedReader.readObject(fields[2], DiscountedAmountReader(9))!! as ShippingDetail.DiscountedAmount
      )
    }
    else -> {
      val query = o as Query
      // Empty text with a limit of 1000 hits per page, so the search lists brands rather than
      // matching them.
      query.a = ""
      query.u = 1000
      query.a0 = true
      // Tags are applied before the rule contexts and filters that follow, which set other
      // properties of the same query.
      query.applyQueryTagsOrDefault()
      // Rule contexts for the all-brands search
      val ruleContexts = x3.b_2(null)
      ruleContexts.a("android")
      ruleContexts.a("all_brands")
      query.N = ruleContexts.a
      val filterGroups = z3.b_2(null)
      filterGroups.a(FilterLambda(11))
      val groups: Set<g4.c_2<g4.a_2.a_3>> = filterGroups.a
      // Filter groups are built from FilterLambda(11) and replace any filters already on the
      // query.
      query.e = g4.d_2.ListItemWriter.a(groups, false)
      Unit
    }
  }
}
