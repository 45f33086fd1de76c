/*
 * Turns a GraphQL response object for one discounted line item into a tree of immutable data
 * classes. Each type pairs a companion FIELDS array, which lists the expected response fields in
 * order, with a Mapper whose read pulls those fields by index from an Apollo ResponseReader. Each
 * read then recurses into the nested types' mappers: ItemDiscountDetail to DiscountedPrice, then
 * to each IncludedDiscount, and on to Discount, DiscountedAmount and Value. The money-bearing
 * types read no nested object for their amounts; their Fragments mappers reuse the same reader to
 * read a Price fragment from the current object. Required fields are forced with !!, so a null in
 * any of them aborts the whole read with a NullPointerException.
 */
package app.cart2

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import app.cart.input.CustomType

data class ItemDiscountDetail(
  val __typename: String,
  val quantity: Long,
  val discountedPrice: DiscountedPrice
) {
  companion object {
    /**
     * Order matters: read indexes this array by position, so quantity must stay at index 1, where
     * it is cast to CustomTypeField, and each entry must line up with the argument that reads it.
     */
    val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("quantity", "quantity", emptyMap(), false, CustomType.LONG, emptyList()),
      ResponseField.forObject("discountedPrice", "discountedPrice", null, false, null)
    )
  }

  object Mapper {
    /**
     * Reads __typename, then quantity through the LONG custom type, then the nested
     * discountedPrice object. All three are non-optional, so a null from any of them throws
     * instead of producing a partial item.
     */
    fun read(reader: ResponseReader): ItemDiscountDetail = reader.run {
      val it = FIELDS
      ItemDiscountDetail(
        __typename = readString(it[0])!!,
        quantity = readCustomType<Long>(it[1] as ResponseField.CustomTypeField)!!,
        discountedPrice = readObject<DiscountedPrice>(it[2]) { objectReader ->
          DiscountedPrice.Mapper.read(objectReader)
        }!!
      )
    }

    /** [read], under the name that the merged readers call it. */
    fun first(reader: ResponseReader): ItemDiscountDetail = read(reader)
  }

  /**
   * The item's price after discounts: the resulting value plus the list of discounts applied to
   * it.
   */
  data class DiscountedPrice(
    val __typename: String,
    val includedDiscounts: ArrayList<IncludedDiscount>,
    val value: Value
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("includedDiscounts", "includedDiscounts", null, false, null),
        ResponseField.forObject("value", "value", null, false, null)
      )
    }

    object Mapper {
      fun read(reader: ResponseReader): DiscountedPrice = reader.run {
        val it = FIELDS
        // Each list element is read as an object and then copied into an ArrayList. A null element
        // is rejected by item!!, and an empty list yields an empty ArrayList.
        DiscountedPrice(
          __typename = readString(it[0])!!,
          includedDiscounts = readList<IncludedDiscount>(it[1]) { listItemReader ->
            listItemReader.readObject<IncludedDiscount> { objectReader ->
              IncludedDiscount.Mapper.read(objectReader)
            }
          }!!.mapTo(ArrayList()) { item -> item!! },
          value = readObject<Value>(it[2]) { objectReader ->
            Value.Mapper.read(objectReader)
          }!!
        )
      }
    }
  }

  data class IncludedDiscount(
    val __typename: String,
    val discount: Discount?,
    val discountedAmount: DiscountedAmount
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("discount", "discount", null, true, null),
        ResponseField.forObject("discountedAmount", "discountedAmount", null, false, null)
      )
    }

    object Mapper {
      fun read(reader: ResponseReader): IncludedDiscount = reader.run {
        val it = FIELDS
        // The discount object may be absent: a null from readObject passes straight into the
        // nullable discount field, while discountedAmount is still required.
        IncludedDiscount(
          __typename = readString(it[0])!!,
          discount = readObject<Discount>(it[1]) { objectReader ->
            Discount.Mapper.read(objectReader)
          },
          discountedAmount = readObject<DiscountedAmount>(it[2]) { objectReader ->
            DiscountedAmount.Mapper.read(objectReader)
          }!!
        )
      }
    }
  }

  /**
   * The amount that one discount took off; its only payload is the Price fragment held in
   * fragments.
   */
  data class DiscountedAmount(
    val __typename: String,
    val fragments: Fragments
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = emptyMap(),
          optional = false,
          conditions = emptyList()
        ),
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = emptyMap(),
          optional = false,
          conditions = emptyList()
        )
      )
    }

    object Mapper {
      fun read(reader: ResponseReader): DiscountedAmount = reader.run {
        val it = FIELDS
        // Fragments is read from this same reader, not from a nested object, because the
        // fragment's fields sit on the current response object alongside __typename.
        DiscountedAmount(
          __typename = readString(it[0])!!,
          fragments = Fragments.Mapper.read(this)
        )
      }
    }

    data class Fragments(
      val price: Price?
    ) {
      companion object {
        /**
         * The type condition ties this fragment to objects of type Money, which matches the
         * nullable price.
         */
        val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = listOf(
              ResponseField.Condition.typeCondition(arrayOf("Money"))
            )
          )
        )
      }

      object Mapper {
        /**
         * price stays null when readFragment yields null; there is no !! here, unlike in
         * Discount's fragment mapper.
         */
        fun read(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            price = readFragment<Price>(FIELDS[0]) { fragmentReader ->
              Price.Mapper.read(fragmentReader)
            }
          )
        }
      }
    }
  }

  data class Discount(
    val __typename: String,
    val fragments: Fragments
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = emptyMap(),
          optional = false,
          conditions = emptyList()
        ),
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = emptyMap(),
          optional = false,
          conditions = emptyList()
        )
      )
    }

    object Mapper {
      fun read(reader: ResponseReader): Discount = reader.run {
        val it = FIELDS
        Discount(
          __typename = readString(it[0])!!,
          fragments = Fragments.Mapper.read(this)
        )
      }
    }

    /**
     * Unlike the Price fragments, this fragment has no type condition and its result is required:
     * a null from readFragment throws at !!.
     */
    data class Fragments(
      val cartDiscountDetail: CartDiscountDetail
    ) {
      companion object {
        val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = emptyList()
          )
        )
      }

      object Mapper {
        fun read(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            cartDiscountDetail = readFragment<CartDiscountDetail>(FIELDS[0]) { fragmentReader ->
              CartDiscountDetail.Mapper.fromReader(fragmentReader)
            }!!
          )
        }
      }
    }
  }

  /**
   * The final price after discounts. Like DiscountedAmount, it is carried as an optional Price
   * fragment on the same object.
   */
  data class Value(
    val __typename: String,
    val fragments: Fragments
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = emptyMap(),
          optional = false,
          conditions = emptyList()
        ),
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = emptyMap(),
          optional = false,
          conditions = emptyList()
        )
      )
    }

    object Mapper {
      fun read(reader: ResponseReader): Value = reader.run {
        val it = FIELDS
        Value(
          __typename = readString(it[0])!!,
          fragments = Fragments.Mapper.read(this)
        )
      }
    }

    data class Fragments(
      val price: Price?
    ) {
      companion object {
        val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = listOf(
              ResponseField.Condition.typeCondition(arrayOf("Money"))
            )
          )
        )
      }

      object Mapper {
        fun read(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            price = readFragment<Price>(FIELDS[0]) { fragmentReader ->
              Price.Mapper.read(fragmentReader)
            }
          )
        }
      }
    }
  }
}
