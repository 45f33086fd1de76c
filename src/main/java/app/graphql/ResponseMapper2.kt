package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import analytics.ModelReader
import app.brand.ProductResult
import app.brands.ModuleDispatcher
import app.cart.ShippingMethodsByLocationQuery
import app.cart2.CartResult
import app.cart2.ItemDiscountDetail
import app.cart2.Price
import app.cart2.ShippingDetail
import app.di.providers.ResponseReaderLambda
import app.fragments.FragmentMapper
import app.util.FieldMapper
import app.util.JsonAdapterDispatcher
import app.util.ObjectFieldMapper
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
        // nested reader type; the result is cast again, so the mapper given here must build an
        // EditItem.
        return (p1 as ResponseReader.ListItemReader).a(ResponseFieldMapper(0)) as DefaultSearchCarouselsQuery.EditItem
      }
      1->{
        return (p1 as ResponseReader.ListItemReader).a(ResponseFieldMapper(1)) as HomepageQuery.Data1
      }
      2->{
        return (p1 as ResponseReader).run {
            // Fields are read by position in ProductResult.FIELDS, so reordering that array
            // silently shifts every value below. Fields marked with !! throw NullPointerException
            // when the response omits them; the rest stay nullable.
            ProductResult(
                __typename = a(ProductResult.FIELDS[0])!!,
                id = c<String>(ProductResult.FIELDS[1] as
                    ResponseField.CustomTypeField)!!,
                slug = a(ProductResult.FIELDS[2])!!,
                name = a(ProductResult.FIELDS[3])!!,
                description = a(ProductResult.FIELDS[4])!!,
                sku = a(ProductResult.FIELDS[5])!!,
                price = e(ProductResult.FIELDS[6])!!,
                regularPrice = e(ProductResult.FIELDS[7])!!,
                lowestPrice = e(ProductResult.FIELDS[8]),
                currency = f(ProductResult.FIELDS[9], ObjectReaderLambda(3))!! as ProductResult.Currency,
                translatedCategoryIds = b(ProductResult.FIELDS[10],
                    StorefrontParser(3))?.map { it as String },
                canonicalName = a(ProductResult.FIELDS[11])!!,
                topCategory = f(ProductResult.FIELDS[12], ObjectFieldMapper(5)) as
                    ProductResult.TopCategory?,
                translatedCategoryNames = b(ProductResult.FIELDS[13],
                    ReaderMapperB(4))?.map { it as String },
                tags = b(ProductResult.FIELDS[14], analytics.ModelReader(5))?.map { it as
                     kotlin.String },
                materials = b(ProductResult.FIELDS[15], FieldMapper(7))?.map { it as
                    kotlin.String },
                brand = f(ProductResult.FIELDS[16], NestedObjectMapper(3))!! as
                    ProductResult.Brand2,
                variations = b(ProductResult.FIELDS[17],
                    ResponseMapper(4))?.map { it as ProductResult.Variation },
                labels = b(ProductResult.FIELDS[18],
                    ResponseMapper2(3))?.map { it as ProductResult.Label },
                productType = a(ProductResult.FIELDS[19]),
                material = a(ProductResult.FIELDS[20]),
                careInstructions = a(ProductResult.FIELDS[21]),
                paymentTypes = b(ProductResult.FIELDS[22],
                    ResponseFieldMapper(3))?.map { it as ProductResult.PaymentType
                },
                warnings = b(ProductResult.FIELDS[23],
                    MultiResponseParser(3))?.map { it as ProductResult.Warning },
                weight = a(ProductResult.FIELDS[24]),
                isPersonalised = d(ProductResult.FIELDS[25]),
                averageRating = e(ProductResult.FIELDS[26]),
                categories = b(ProductResult.FIELDS[27], analytics.ModelDecoder(4))?.map {
                     // List elements are cast one by one after reading, so a list containing a
                     // non-string value fails here rather than at the read.
                     it as kotlin.String },
                oldDataSearchKey = b(ProductResult.FIELDS[28],
                    JsonAdapterDispatcher(4))?.map { it as kotlin.String },
                url = a(ProductResult.FIELDS[29])
            )
        }
      }
      3->{
        // Case 3 is the one this class passes to itself for the labels list in case 2, so changing
        // it changes how each label is built.
        return (p1 as ResponseReader.ListItemReader).a(ResponseReaderLambda(4)) as ProductResult.Label
      }
      4->{
        return (p1 as ResponseReader.ListItemReader).a(ResponseReaderLambda(5)) as ShippingMethodsByLocationQuery.ShippingRate
      }
      5->{
        // The cast on the first read lets the later p1 calls use the reader type through smart
        // casting. The target may be absent, but value is required and throws if missing.
        return CartResult.DirectDiscount(
        __typename = (p1 as ResponseReader).a(CartResult.DirectDiscount.FIELDS[0])!!,
        id = p1.a(CartResult.DirectDiscount.FIELDS[1])!!,
        target = (p1.f(CartResult.DirectDiscount.FIELDS[2], MappingFunction(6)) as
             CartResult.Target?),
        value = (p1.f(CartResult.DirectDiscount.FIELDS[3], ModuleDispatcher(6))!! as
             CartResult.DiscountValue)
        )
      }
      6->{
        // Price is read as a fragment, so it is nullable even though the wrapping Value always
        // exists.
        return ItemDiscountDetail.Value(
        __typename = (p1 as ResponseReader).a(ItemDiscountDetail.Value.FIELDS[0])!!,
        fragments = ItemDiscountDetail.Value.Fragments(
        price = (p1.h(ItemDiscountDetail.Value.Fragments.FIELDS[0],
             FragmentMapper(9)) as Price?)
        )
        )
      }
      else->{
        // Reached for caseIndex 7 and any larger or negative index.
        return ShippingDetail.Value(
        __typename = (p1 as ResponseReader).a(ShippingDetail.Value.FIELDS[0])!!,
        fragments = ShippingDetail.Value.Fragments(
        price = (p1.h(ShippingDetail.Value.Fragments.FIELDS[0], ModelReader
            (8)) as Price?)
        )
        )
      }
    }
  }
}
