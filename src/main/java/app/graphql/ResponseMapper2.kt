package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import app.brand.CarouselEditResult
import app.brand.ProductResult
import app.cart.ShippingMethodsByLocationQuery
import app.cart2.CartResult
import app.cart2.ItemDiscountDetail
import app.cart2.Price
import app.cart2.ShippingDetail
import com.apollographql.apollo.api.ResponseField

/**
 * Dispatches on caseIndex so one class can serve as several distinct reader lambdas; each index
 * casts its input to a different reader type and builds a different model. Any index above 6 falls
 * through to the ShippingDetail case, so indexes must stay in step with every place that
 * constructs this class.
 */
internal class ResponseMapper2(val caseIndex: Int): Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    when (caseIndex) {
      0->{
        // The cast fails with ClassCastException if the caller passes anything other than the
        // nested reader type; the item is an edit carousel's item.
        return (p1 as ResponseReader.ListItemReader).readObject { r ->
          DefaultSearchCarouselsQuery.Item(r.readString(DefaultSearchCarouselsQuery.Item.FIELDS[0])!!, DefaultSearchCarouselsQuery.Item.Fragments(
              r.readFragment(DefaultSearchCarouselsQuery.Item.Fragments.FIELDS[0]) { CarouselEditResult(it) }!!))
        }
      }
      1->{
        return (p1 as ResponseReader.ListItemReader).readObject { HomepageQuery.Data1(it) }
      }
      2->{
        // The product fragment is read through its own mapper, field by field as its FIELDS
        // name them; required fields throw NullPointerException when the response omits them.
        return ProductResult(p1 as ResponseReader)
      }
      4->{
        return (p1 as ResponseReader.ListItemReader).readObject { ShippingMethodsByLocationQuery.ShippingRate.read(it) }
      }
      5->{
        // The cast on the first read lets the later p1 calls use the reader type through smart
        // casting. The target may be absent, but value is required and throws if missing.
        return CartResult.DirectDiscount(
        __typename = (p1 as ResponseReader).readString(CartResult.DirectDiscount.FIELDS[0])!!,
        id = p1.readString(CartResult.DirectDiscount.FIELDS[1])!!,
        target = (p1.readObject(CartResult.DirectDiscount.FIELDS[2], MappingFunction(6)) as
             CartResult.Target?),
        value = (p1.readObject(CartResult.DirectDiscount.FIELDS[3]) { CartResult.Value.read(it) }!!)
        )
      }
      6->{
        // Price is read as a fragment, so it is nullable even though the wrapping Value always
        // exists.
        return ItemDiscountDetail.Value(
        __typename = (p1 as ResponseReader).readString(ItemDiscountDetail.Value.FIELDS[0])!!,
        fragments = ItemDiscountDetail.Value.Fragments(
        price = (p1.readFragment(ItemDiscountDetail.Value.Fragments.FIELDS[0]) {
             Price.Mapper.read(it) })
        )
        )
      }
      else->{
        // Reached for caseIndex 7 and any larger or negative index.
        return ShippingDetail.Value(
        __typename = (p1 as ResponseReader).readString(ShippingDetail.Value.FIELDS[0])!!,
        fragments = ShippingDetail.Value.Fragments(
        price = (p1.readFragment(ShippingDetail.Value.Fragments.FIELDS[0]) {
             Price.Mapper.read(it) })
        )
        )
      }
    }
  }
}
