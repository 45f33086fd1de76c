package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.ReaderDispatcher
import app.brand.ProductResult
import app.cart.ShippingMethodsByLocationQuery
import app.cart2.CartDiscountDetail
import app.cart2.CartResult
import app.cart2.Price

/**
 * Response reader lambdas, the one to run chosen by [index].
 */
class ResponseReaderDispatcher(private val index: Int) : (Any?) -> Any? {
  /**
   * Each index selects a fixed reader; callers pass the index, so renumbering a branch changes
   * what every caller reads.
   */
  @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
  override operator fun invoke(_readerAny: Any?): Any? {
    when (index) {
      0 -> {
        // Indexes 0 and 2 receive list item readers; the other indexes receive object readers, so
        // the cast depends on the index.
        val _reader = (_readerAny as ResponseReader.ListItemReader)
        return _reader.a(ModelReader(0))
      }
      1 -> {
        val _reader = (_readerAny as ResponseReader)
        val _T = ImageBannersQuery.ImageBanner.FIELDS
        // Reads ten fields by position; each is asserted non-null, so a null value in any of them
        // throws.
        return ImageBannersQuery.ImageBanner(
            _reader.a(_T[0])!!,
            _reader.a(_T[1])!!,
            _reader.a(_T[2])!!,
            _reader.a(_T[3])!!,
            _reader.a(_T[4])!!,
            _reader.a(_T[5])!!,
            _reader.a(_T[6])!!,
            _reader.a(_T[7])!!,
            _reader.a(_T[8])!!,
            _reader.a(_T[9])!!
        )
      }
      2 -> {
        val _reader = (_readerAny as ResponseReader.ListItemReader)
        return _reader.a(ModelReader(2))
      }
      3 -> {
        val _reader = (_readerAny as ResponseReader)
        val _T = ProductResult.GoodOnYouInfo.FIELDS
        return ProductResult.GoodOnYouInfo(
            _reader.a(_T[0])!!,
            _reader.f<ProductResult.Scores>(_T[1], ReaderDispatcher(5))!!,
            _reader.b<ProductResult.Certification>(_T[2], FieldReaderDispatcher(4))!!.map { it!! }
        )
      }
      4 -> {
        val _reader = (_readerAny as ResponseReader)
        val _T = ShippingMethodsByLocationQuery.ZoneRate.RESPONSE_FIELDS
        return ShippingMethodsByLocationQuery.ZoneRate(
            _reader.a(_T[0])!!, _reader.b<ShippingMethodsByLocationQuery.ShippingRate>(_T[1], ListReaderDispatcher(4))!!.map { it!! },
            _reader.f<ShippingMethodsByLocationQuery.Zone>(_T[2], ObjectReaderDispatcher(4)))
      }
      5 -> {
        val _reader = (_readerAny as ResponseReader)
        val _T = CartResult.Money.FIELDS
        return CartResult.Money(
            _reader.a(_T[0])!!,
            CartResult.Money.Fragments(_reader.h<Price>(CartResult.Money.Fragments.FIELDS[0], FragmentReaderDispatcher(6))!!)
        )
      }
      6 -> {
        val _reader = (_readerAny as ResponseReader)
        val _T = CartDiscountDetail.FIELDS
        return CartDiscountDetail.Mapper.fromReader(_reader)
      }
      else -> {
        val _reader = (_readerAny as ResponseReader)
        val _T = Price.FIELDS
        return Price.Mapper.read(_reader)
      }
    }
  }
}
