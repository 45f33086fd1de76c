/*
 * Represents a money amount as a whole number of cents plus a currency code, read from a GraphQL
 * Money object. The Mapper reads the three FIELDS in order and forces each one non-null.
 */
package app.cart2

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import app.cart.input.CustomType

data class Price(
  val __typename: String,
  val centAmount: Long,
  val currencyCode: String
) {
  /**
   * Fills __typename with "Money", so Price(1999, "EUR") equals a mapped Price("Money", 1999,
   * "EUR") under data-class equality.
   */
  constructor(
    centAmount: Long,
    currencyCode: String
  ) : this(
    "Money",
    centAmount,
    currencyCode
  )

  companion object {
    val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("centAmount", "centAmount", emptyMap(), false, CustomType.LONG, emptyList()),
      ResponseField.forCustomType("currencyCode", "currencyCode", emptyMap(), false, CustomType.CURRENCY, emptyList())
    )
  }

  object Mapper {
    /**
     * currencyCode goes through the CURRENCY custom type but is read as a String here.
     */
    fun read(reader: ResponseReader): Price = reader.run {
      val it = FIELDS
      Price(
        __typename = readString(it[0])!!,
        centAmount = readCustomType<Long>(it[1] as ResponseField.CustomTypeField)!!,
        currencyCode = readCustomType<String>(it[2] as ResponseField.CustomTypeField)!!
      )
    }

    /** [read], under the names that the merged readers call it. */
    fun fromReader(reader: ResponseReader): Price = read(reader)

    fun first(reader: ResponseReader): Price = read(reader)
  }
}
