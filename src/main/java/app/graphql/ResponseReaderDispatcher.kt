/*
 * Runs one of eight reader routines, chosen by the index fixed at construction. Indexes 0 and 2
 * expect a ListItemReader and the others a ResponseReader; the argument is cast without a check,
 * so the wrong kind throws ClassCastException. Any index outside 0 to 6 falls through to the else
 * branch and reads a Price.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.UpToTwentySixModelReader as ModelReader
import app.brand.ProductResult
import app.cart.ShippingMethodsByLocationQuery
import app.cart2.CartDiscountDetail
import app.cart2.CartResult
import app.cart2.Price

/**
 * Response reader lambdas, the one to run chosen by [index].
 */
class ResponseReaderDispatcher(private val index: Int) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
  override operator fun invoke(_readerAny: Any?): Any? {
    when (index) {
      0 -> {
        val _reader = (_readerAny as ResponseReader.ListItemReader)
        // Passes the same index on to the aliased model reader for the list item.
        return _reader.readObject(ModelReader(0))
      }
      1 -> {
        val _reader = (_readerAny as ResponseReader)
        // The home page's image banner, read through its own mapper; each of its ten fields is
        // required, so a null value in any of them throws.
        return HomepageQuery.Image_banner(_reader)
      }
      2 -> {
        val _reader = (_readerAny as ResponseReader.ListItemReader)
        return _reader.readObject(ModelReader(2))
      }
      3 -> {
        val _reader = (_readerAny as ResponseReader)
        val _T = ProductResult.Good_on_you_info.FIELDS
        // Reads a required string, then a required Scores object with one string and four ints. It
        // finishes with a required list of Certification, copied into an ArrayList with each
        // element force-unwrapped, so a null item throws.
        return ProductResult.Good_on_you_info(
            _reader.readString(_T[0])!!,
            _reader.readObject<ProductResult.Scores>(_T[1]) { val f = ProductResult.Scores.FIELDS
                ProductResult.Scores(it.readString(f[0])!!, it.readInt(f[1])!!, it.readInt(f[2])!!, it.readInt(f[3])!!, it.readInt(f[4])!!) }!!,
            _reader.readList<ProductResult.Certification>(_T[2]) { item -> item.readObject { val f = ProductResult.Certification.FIELDS
                ProductResult.Certification(it.readString(f[0])!!, it.readInt(f[1])!!, it.readString(f[2])!!) } }!!.mapTo(ArrayList()) { it!! }
        )
      }
      4 -> {
        val _reader = (_readerAny as ResponseReader)
        // The zone rate reads its shipping rates and zone through its own mapper.
        return ShippingMethodsByLocationQuery.ZoneRate.read(_reader)
      }
      5 -> {
        val _reader = (_readerAny as ResponseReader)
        val _T = CartResult.Money.FIELDS
        // Reads a string, then the Price fragment through Price.Mapper; either value being null
        // throws.
        return CartResult.Money(
            _reader.readString(_T[0])!!,
            CartResult.Money.Fragments(_reader.readFragment<Price>(CartResult.Money.Fragments.FIELDS[0]) { Price.Mapper.read(it) }!!)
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
