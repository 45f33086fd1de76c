/*
 * Holds one wishlist product read from an Apollo GraphQL response, together with the brand,
 * currency and label objects nested inside it. Each class pairs a companion `fields` array of
 * `ResponseField` descriptors with code that reads those descriptors by position.
 * `WishlistProductMapper` walks the outer array in order and reads each nested object with that
 * object's own array. Descriptors marked non-optional (`false`) are read with `!!`, so a null from
 * the reader throws instead of building a partial result.
 */
package app.brand

import app.graphql.input.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Kotlin nullability here mirrors the optional flag in `fields`: each nullable property has a
 * descriptor flagged `true` and is read without `!!`.
 */
data class WishlistProductResult(
    val __typename: String,

    val id: String,

    val slug: String,

    val created_at: String,

    val name: String,

    val price: Double,

    val regular_price: Double,

    val thumbnail: String,

    val available_sizes_label: String?,

    val user_wishlist_item_id: String?,

    val brand: Brand,

    val currency: Currency,

    val labels: List<Label>?,

    val sku: String?,

    val is_personalised: Boolean?,

    val product_discount: Double?,

    val product_shop_type: List<String>?,

    val product_kids_gender: List<String>?,

    val url: String?,

    val availability: Boolean
) {
  /**
   * The mapper reads these three values at positions 0, 1 and 2 of `Brand.fields`, so reordering
   * the array changes which value lands in which property.
   */
  data class Brand(
        val __typename: String,
    val id: String,
    val name: String
    ){
  companion object {
    val fields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, emptyList()),
      ResponseField.forString("name", "name", null, false, null)
    )
  }
}

/**
 * The first five values are required and read with `!!`; the four at positions 5 to 8
 * (`expires_at` through `background_color`) are optional and pass through as null when absent.
 */
data class Label(
  val __typename: String,
  val color: String,
  val priority: Int,
  val type: String,
  val value: String,
  val expires_at: String?,
  val starts_at: String?,
  val text_color: String?,
  val background_color: String?
) {
  companion object {
    val fields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("color", "color", null, false, null),
      ResponseField.forInt("priority", "priority", null, false, null),
      ResponseField.forString("type", "type", null, false, null),
      ResponseField.forString("value", "value", null, false, null),
      ResponseField.forString("expires_at", "expires_at", null, true, null),
      ResponseField.forString("starts_at", "starts_at", null, true, null),
      ResponseField.forString("text_color", "text_color", null, true, null),
      ResponseField.forString("background_color", "background_color", null, true, null)
    )
  }
}

/**
 * All four currency values are required, so a response missing any of them makes the mapper throw.
 */
data class Currency(
  val __typename: String,
  val code: String,
  val position: String,
  val symbol: String
) {
  companion object {
    val fields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("code", "code", null, false, null),
      ResponseField.forString("position", "position", null, false, null),
      ResponseField.forString("symbol", "symbol", null, false, null)
    )
  }
}

     /**
      * The mapper uses the position of each entry, not its name, to pick descriptors: index 5 is
      * `price` and index 12 is `labels`. Inserting an entry in the middle shifts every later
      * index, so the mapper must change in step.
      */
     companion object {
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, emptyList()),

            ResponseField.forString("slug", "slug", null, false, null),
            ResponseField.forString("created_at", "created_at", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forDouble("price", "price", null, false, null),
            ResponseField.forDouble("regular_price", "regular_price", null, false, null),
            ResponseField.forString("thumbnail", "thumbnail", null, false, null),
            ResponseField.forString("available_sizes_label", "available_sizes_label", null, true, null),
            ResponseField.forString("user_wishlist_item_id", "user_wishlist_item_id", null, true, null),
            ResponseField.forObject("brand", "brand", null, false, null),
            ResponseField.forObject("currency", "currency", null, false, null),
            ResponseField.forList("labels", "labels", null, true, null),
            ResponseField.forString("sku", "sku", null, true, null),
            ResponseField.forBoolean("is_personalised", "is_personalised", null, true, null),
            ResponseField.forDouble("product_discount", "product_discount", null, true, null),
            ResponseField.forList("product_shop_type", "product_shop_type", null, true, null),
            ResponseField.forList("product_kids_gender", "product_kids_gender", null, true, null),
            ResponseField.forString("url", "url", null, true, null),
            ResponseField.forBoolean("availability", "availability", null, false, null)
        )
    }


    /**
     * Nested in the result class, so the bare `fields` below refers to the outer companion array,
     * while nested objects use `Brand.fields`, `Currency.fields` and `Label.fields`.
     */
    object WishlistProductMapper {
        fun map(reader: ResponseReader): WishlistProductResult = WishlistProductResult(
          __typename = reader.readString(fields[0])!!,
          id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
          slug = reader.readString(fields[2])!!,
          created_at = reader.readString(fields[3])!!,
          name = reader.readString(fields[4])!!,
          price = reader.readDouble(fields[5])!!,
          regular_price = reader.readDouble(fields[6])!!,
          thumbnail = reader.readString(fields[7])!!,
          available_sizes_label = reader.readString(fields[8]),
          user_wishlist_item_id = reader.readString(fields[9]),

          brand = reader.readObject<Brand>(fields[10]) { Brand(it.readString(Brand.fields[0])!!, it.readCustomType<String>(Brand.fields[1] as ResponseField.CustomTypeField)!!, it.readString(Brand.fields[2])!!) }!!,
          
          currency = reader.readObject<Currency>(fields[11]) { Currency(it.readString(Currency.fields[0])!!, it.readString(Currency.fields[1])!!, it.readString(Currency.fields[2])!!, it.readString(Currency.fields[3])!!) }!!,
          
          labels = reader.readList<Label>(fields[12]) { item -> item.readObject<Label> { Label(it.readString(Label.fields[0])!!, it.readString(Label.fields[1])!!, it.readInt(Label.fields[2])!!, it.readString(Label.fields[3])!!, it.readString(Label.fields[4])!!, it.readString(Label.fields[5]), it.readString(Label.fields[6]), it.readString(Label.fields[7]), it.readString(Label.fields[8])) } }?.map { it as Label },
          
          sku = reader.readString(fields[13]),
          is_personalised = reader.readBoolean(fields[14]),
          product_discount = reader.readDouble(fields[15]),

          product_shop_type = reader.readList<String>(fields[16]) { it.readString() } as List<String>?,
          
          product_kids_gender = reader.readList<String>(fields[17]) { it.readString() } as List<String>?,
          
          url = reader.readString(fields[18]),
          availability = reader.readBoolean(fields[19])!!
         )


    }
}
