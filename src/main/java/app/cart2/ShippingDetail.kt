/*
 * Models a shipping detail read from a GraphQL response with Apollo's ResponseReader. The data is
 * a tree of immutable data classes, and each class has a FIELDS array that describes its response
 * fields. Mapper.fromReader is the only executable code in this file. It reads the top-level
 * fields by index and gives each nested object a lambda that reads that object's own FIELDS by
 * index and builds the matching class. Money amounts come through the Price fragment's mapper, and
 * custom field entries come through CustomFieldItem's mapper. Required values are forced with !!,
 * so a null where a value is required throws and stops the whole read.
 */
package app.cart2

import app.cart.input.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import app.cart2.Price as PriceFragment

/**
 * Nullable properties match the entries marked optional (fourth argument true) in FIELDS. The list
 * property is an ArrayList because the mapper copies the reader's list into a new ArrayList.
 */
data class ShippingDetail (
	val __typename: String,
	val shippingMethod: ShippingMethod?,
	val price: Price,
	val shippingRate: ShippingRate,
	val discountedPrice: DiscountedPrice?,
	val deliveries: ArrayList<Delivery>
	) {
	companion object {
		/**
		 * Mapper.fromReader reads FIELDS[0] to FIELDS[5] in constructor order, so inserting or
		 * reordering an entry shifts every later read onto the wrong field.
		 */
		val FIELDS: Array<ResponseField> = arrayOf(
		  ResponseField.forString("__typename","__typename", null, false, null),
		  ResponseField.forObject("shippingMethod","shippingMethod", null, true, null),
		  ResponseField.forObject("price","price", null, false, null),
		  ResponseField.forObject("shippingRate","shippingRate", null, false, null),
		  ResponseField.forObject("discountedPrice","discountedPrice", null, true, null),
		  ResponseField.forList("deliveries","deliveries", null, false, null)
		)
	}
	/**
	 * The mapper reads only the typename from FIELDS[0] here; the amount is read as a fragment
	 * through Fragments.FIELDS[0] and mapped by PriceFragment.Mapper.read.
	 */
	data class Price (
	  val __typename: String,
	  val fragments: Fragments
	) {
	  companion object {
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString(
			  "__typename",
			  "__typename",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			),
			ResponseField.forString(
			  "__typename",
			  "__typename",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			)
		  )
		}
	  /**
	   * The mapper forces the fragment result with !!, so a missing price fragment on the shipping
	   * price throws instead of producing a null.
	   */
	  data class Fragments (
		val price: PriceFragment
	  ) {
			companion object {
			  val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forFragment(
				  "__typename",
				  "__typename",
				  emptyList())
			  )
			}

	   		}
	}
	/**
	 * Value is the value object inside DiscountedPrice. Unlike Price, its fragment result is not
	 * forced, so the amount may be null.
	 */
	data class Value (
	  val __typename: String,
	  val fragments: Fragments
	) {
	  companion object {
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString(
			  "__typename",
			  "__typename",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			),
			ResponseField.forString(
			  "__typename",
			  "__typename",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			)
		  )
		}
	  /**
	   * price stays null whenever readFragment returns null, because the mapper passes the result
	   * through without !!.
	   */
	  data class Fragments (
		val price: PriceFragment?
	  ) {
			companion object {
			  // Fragment only applies to the "Money" type
			  val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forFragment(
				  "__typename",
				  "__typename",
				  emptyList())
			  )
			}

	   		}
	}
	/**
	 * Each entry of DiscountedPrice.includedDiscounts is one IncludedDiscount. discount is read
	 * without !! and may be null, while discountedAmount is forced and must be present.
	 */
	data class IncludedDiscount (
	  val __typename: String,
	  val discount: Discount?,
	  val discountedAmount: DiscountedAmount
	) {
	  companion object {
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString("__typename","__typename", null, false, null),
			ResponseField.forObject("discount","discount", null, true, null),
			ResponseField.forObject("discountedAmount","discountedAmount", null, false, null)
		  )
		}
	}
	/**
	 * Both id and the typename are forced with !!, so a discount object without an id throws.
	 */
	data class Discount (
	  val __typename: String,
	  val id: String
	) {
	  companion object {
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString(
			  "__typename",
			  "__typename",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			),
			ResponseField.forString(
			  "id",
			  "id",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			)
		  )
		}
	}
	/**
	 * Same shape as Value. The fragment result is not forced, so the amount can be null even
	 * though the object itself is required.
	 */
	data class DiscountedAmount (
	  val __typename: String,
	  val fragments: Fragments
	) {
	  companion object {
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString(
			  "__typename",
			  "__typename",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			),
			ResponseField.forString(
			  "__typename",
			  "__typename",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			)
		  )
		}
	  data class Fragments (
		val price: PriceFragment?
	  ) {
			companion object {
			  // Fragment only applies to the "Money" type
			  val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forFragment(
				  "__typename",
				  "__typename",
				  emptyList())
			  )
			}

	   		}
	}
	/**
	 * includedDiscounts must be present, and every element must be non-null. The mapper copies it
	 * with mapTo(ArrayList()) { it!! }, so two discounts give an ArrayList of size 2, an empty
	 * list gives an empty ArrayList, and a null element throws.
	 */
	data class DiscountedPrice (
	  val __typename: String,
	  val includedDiscounts: ArrayList<IncludedDiscount>,
	  val value: Value
	) {
	  companion object {
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString("__typename","__typename", null, false, null),
			ResponseField.forList("includedDiscounts","includedDiscounts", null, false, null),
			ResponseField.forObject("value","value", null, false, null)
		  )
		}
	}
	/**
	 * customFieldsRaw is copied with ?.map, so an absent list stays null. When the list is
	 * present, any null element inside it still throws.
	 */
	data class Custom (
	  val __typename: String,
	  val customFieldsRaw: List<CustomFieldsRaw>?
	) {
	  companion object {
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString(
			  "__typename",
			  "__typename",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			),
			ResponseField.forList(
			  "customFieldsRaw",
			  "customFieldsRaw",
			  mapOf<String, Any>(),
			  true,
			  listOf()
			)
		  )
		}
	}
	/**
	 * quantity is read through readCustomType with CustomType.LONG, not as a string. The mapper
	 * casts FIELDS[2] to ResponseField.CustomTypeField, so that entry must stay built by
	 * forCustomType or the cast fails.
	 */
	data class Item (
	  val __typename: String,
	  val id: String,
	  val quantity: Long
	) {
	  companion object {
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString("__typename","__typename", null, false, null),
			ResponseField.forString("id","id", null, false, null),
			ResponseField.forCustomType("quantity","quantity", mapOf<String, Any>(), false, CustomType.LONG, listOf())
		  )
		}
	}
	/**
	 * The content of each entry comes from a fragment mapped by
	 * CustomFieldItem.CustomFieldItemMapper.map and forced with !!.
	 */
	data class CustomFieldsRaw (
	  val __typename: String,
	  val fragments: Fragments
	) {
	  companion object {
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString(
			  "__typename",
			  "__typename",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			),
			ResponseField.forString(
			  "__typename",
			  "__typename",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			)
		  )
		}
	  data class Fragments (
		val customFieldItem: CustomFieldItem
	  ) {
			companion object {
			  val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forFragment(
				  "__typename",
				  "__typename",
				  emptyList())
			  )
			}

	   		}
	}
	/**
	 * Mapper holds no state. fromReader builds one ShippingDetail per call from the reader it is
	 * given.
	 */
	class Mapper {
		companion object {
			// Builds a ShippingDetail from the response reader; shippingMethod and discountedPrice may be absent
			fun fromReader(reader: ResponseReader): ShippingDetail {
				// Arguments are evaluated in FIELDS order, and each nested lambda gets a reader
				// for that sub-object. For example, a delivery with three items and one parcel
				// without tracking yields Delivery(items of size 3, parcels of size 1) whose
				// parcel has trackingData null. In ShippingMethod, indexes 2, 4 and 5 are left
				// nullable. In ShippingRate, freeAbove is optional and price is forced.
				return ShippingDetail(
				  reader.readString(FIELDS[0])!!,
				  reader.readObject<ShippingMethod>(FIELDS[1]) { m -> ShippingMethod(m.readString(ShippingMethod.FIELDS[0])!!, m.readString(ShippingMethod.FIELDS[1])!!,
					 m.readString(ShippingMethod.FIELDS[2]), m.readString(ShippingMethod.FIELDS[3])!!, m.readString(ShippingMethod.FIELDS[4]), m.readString(ShippingMethod.FIELDS[5])) },
				  reader.readObject<Price>(FIELDS[2]) { p -> Price(p.readString(Price.FIELDS[0])!!, Price.Fragments(p.readFragment<PriceFragment>(Price.Fragments.FIELDS[0]) { PriceFragment.Mapper.read(it) }!!)) }!!,
				  reader.readObject<ShippingRate>(FIELDS[3]) { r -> ShippingRate(r.readString(ShippingRate.FIELDS[0])!!,
					 r.readObject<FreeAbove>(ShippingRate.FIELDS[1]) { p -> FreeAbove(p.readString(FreeAbove.FIELDS[0])!!, FreeAbove.Fragments(p.readFragment<PriceFragment>(FreeAbove.Fragments.FIELDS[0]) { PriceFragment.Mapper.read(it) }!!)) },
					 r.readObject<Price1>(ShippingRate.FIELDS[2]) { p -> Price1(p.readString(Price1.FIELDS[0])!!, Price1.Fragments(p.readFragment<PriceFragment>(Price1.Fragments.FIELDS[0]) { PriceFragment.Mapper.read(it) }!!)) }!!) }!!,
				  reader.readObject<DiscountedPrice>(FIELDS[4]) { d -> DiscountedPrice(d.readString(DiscountedPrice.FIELDS[0])!!,
					 d.readList<IncludedDiscount>(DiscountedPrice.FIELDS[1]) { item -> item.readObject<IncludedDiscount> { i -> IncludedDiscount(i.readString(IncludedDiscount.FIELDS[0])!!,
						 i.readObject<Discount>(IncludedDiscount.FIELDS[1]) { Discount(it.readString(Discount.FIELDS[0])!!, it.readString(Discount.FIELDS[1])!!) },
						 i.readObject<DiscountedAmount>(IncludedDiscount.FIELDS[2]) { a -> DiscountedAmount(a.readString(DiscountedAmount.FIELDS[0])!!, DiscountedAmount.Fragments(a.readFragment<PriceFragment>(DiscountedAmount.Fragments.FIELDS[0]) { PriceFragment.Mapper.read(it) })) }!!) } }!!.mapTo(ArrayList()) { it!! },
					 d.readObject<Value>(DiscountedPrice.FIELDS[2]) { v -> Value(v.readString(Value.FIELDS[0])!!, Value.Fragments(v.readFragment<PriceFragment>(Value.Fragments.FIELDS[0]) { PriceFragment.Mapper.read(it) })) }!!) },
				  reader.readList<Delivery>(FIELDS[5]) { item -> item.readObject<Delivery> { d -> Delivery(d.readString(Delivery.FIELDS[0])!!,
					 d.readList<Item>(Delivery.FIELDS[1]) { li -> li.readObject<Item> { Item(it.readString(Item.FIELDS[0])!!, it.readString(Item.FIELDS[1])!!, it.readCustomType<Long>(Item.FIELDS[2] as ResponseField.CustomTypeField)!!) } }!!.mapTo(ArrayList()) { it!! },
					 d.readList<Parcel>(Delivery.FIELDS[2]) { li -> li.readObject<Parcel> { p -> Parcel(p.readString(Parcel.FIELDS[0])!!,
						 p.readList<Item1>(Parcel.FIELDS[1]) { pi -> pi.readObject<Item1> { Item1(it.readString(Item1.FIELDS[0])!!, it.readString(Item1.FIELDS[1])!!) } }!!.mapTo(ArrayList()) { it!! },
						 p.readObject<TrackingData>(Parcel.FIELDS[2]) { TrackingData(it.readString(TrackingData.FIELDS[0])!!, it.readString(TrackingData.FIELDS[1]), it.readString(TrackingData.FIELDS[2])) },
						 p.readObject<Custom>(Parcel.FIELDS[3]) { c -> Custom(c.readString(Custom.FIELDS[0])!!, c.readList<CustomFieldsRaw>(Custom.FIELDS[1]) { ci -> ci.readObject<CustomFieldsRaw> { r ->
							 CustomFieldsRaw(r.readString(CustomFieldsRaw.FIELDS[0])!!, CustomFieldsRaw.Fragments(r.readFragment<CustomFieldItem>(CustomFieldsRaw.Fragments.FIELDS[0]) { CustomFieldItem.CustomFieldItemMapper.map(it) }!!)) } }?.map { it!! }) }) } }!!.mapTo(ArrayList()) { it!! }) } }!!.mapTo(ArrayList()) {
					 // Deliveries are cast rather than forced with !!, but a null element still
					 // fails the cast and throws, as it does in the other lists.
					 it as Delivery
				  }
				)
			}
		}
	}
	/**
	 * A parcel item carries only a typename and an id, with no quantity. Both are forced, so a
	 * missing id throws.
	 */
	data class Item1 (
	  val __typename: String,
	  val id: String
	) {
	  companion object {
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString(
			  "__typename",
			  "__typename",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			),
			ResponseField.forString(
			  "id",
			  "id",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			)
		  )
		}
	}
	/**
	 * FreeAbove is optional in ShippingRate. When it is present, its price fragment is forced with
	 * !! and must exist.
	 */
	data class FreeAbove (
	  val __typename: String,
	  val fragments: Fragments
	) {
	  companion object {
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString(
			  "__typename",
			  "__typename",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			),
			ResponseField.forString(
			  "__typename",
			  "__typename",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			)
		  )
		}
	  data class Fragments (
		val price: PriceFragment
	  ) {
			companion object {
			  val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forFragment(
				  "__typename",
				  "__typename",
				  emptyList())
			  )
			}

	   		}
	}
	/**
	 * Same shape as Price but used for ShippingRate.price. The mapper reads it through its own
	 * FIELDS and Fragments.FIELDS and forces the fragment, so the amount is never null.
	 */
	data class Price1 (
	  val __typename: String,
	  val fragments: Fragments
	) {
	  companion object {
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString(
			  "__typename",
			  "__typename",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			),
			ResponseField.forString(
			  "__typename",
			  "__typename",
			  mapOf<String, Any>(),
			  false,
			  listOf()
			)
		  )
		}
	  data class Fragments (
		val price: PriceFragment
	  ) {
			companion object {
			  val FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forFragment(
				  "__typename",
				  "__typename",
				  emptyList())
			  )
			}

	   		}
	}
	/**
	 * items and parcels are both required lists. Each is copied into a new ArrayList, and a null
	 * element throws.
	 */
	data class Delivery (
	  val __typename: String,
	  val items: ArrayList<Item>,
	  val parcels: ArrayList<Parcel>
	) {
	  companion object {
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString("__typename","__typename", null, false, null),
			ResponseField.forList("items","items", null, false, null),
			ResponseField.forList("parcels","parcels", null, false, null)
		  )
		}
	}
	/**
	 * items is required. trackingData and custom are read without !!, so either may be null
	 * independently.
	 */
	data class Parcel (
	  val __typename: String,
	  val items: ArrayList<Item1>,
	  val trackingData: TrackingData?,
	  val custom: Custom?
	) {
	  companion object {
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString("__typename","__typename", null, false, null),
			ResponseField.forList("items","items", null, false, null),
			ResponseField.forObject("trackingData","trackingData", null, true, null),
			ResponseField.forObject("custom","custom", null, true, null)
		  )
		}
	}
	/**
	 * carrier and trackingId are read without !!, so each may be null on its own while the object
	 * itself exists.
	 */
	data class TrackingData (
	  val __typename: String,
	  val carrier: String?,
	  val trackingId: String?
	) {
	  companion object {
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString("__typename","__typename", null, false, null),
			ResponseField.forString("carrier","carrier", null, true, null),
			ResponseField.forString("trackingId","trackingId", null, true, null)
		  )
		}
	}
	/**
	 * Constructor order matches FIELDS indexes 0 to 5. id and name are forced, while key,
	 * localizedName and localizedDescription may be null.
	 */
	data class ShippingMethod (
	  val __typename: String,
	  val id: String,
	  val key: String?,
	  val name: String,
	  val localizedName: String?,
	  val localizedDescription: String?
	) {
	  companion object {
		  // localizedName and localizedDescription take the "language" query variable as their locale
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString("__typename","__typename", null, false, null),
			ResponseField.forString("id","id", null, false, null),
			ResponseField.forString("key","key", null, true, null),
			ResponseField.forString("name","name", null, false, null),
			ResponseField.forString("localizedName","localizedName", mapOf(Pair("locale", mapOf(Pair("kind", "Variable"), Pair("variableName", "language")))), true, null),
			ResponseField.forString("localizedDescription","localizedDescription", mapOf(Pair("locale", mapOf(Pair("kind", "Variable"), Pair("variableName", "language")))), true, null)
		  )
		}
	}
	/**
	 * price is forced with !! and freeAbove is not, matching the optional flag on each FIELDS
	 * entry.
	 */
	data class ShippingRate (
	  val __typename: String,
	  val freeAbove: FreeAbove?,
	  val price: Price1
	) {
	  companion object {
		  val FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString("__typename","__typename", null, false, null),
			ResponseField.forObject("freeAbove","freeAbove", null, true, null),
			ResponseField.forObject("price","price", null, false, null)
		  )
		}
	}
}
