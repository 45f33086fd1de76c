/*
 * Wraps one untyped payload and uses it in whichever of three roles the caller needs. With an
 * AppPreferences payload it reads the stored favourite sets and defers loading the user. As an
 * RxJava Function it joins the payload with each value it receives into a Pair or Triple. As a
 * JsonWritable it writes a MyCartUpdateAction payload as one JSON object. Each role casts payload
 * to the type it needs, so calling a role on an instance built for another throws
 * ClassCastException, and only apply reads kind.
 */
package app.shop

import app.cart.input.AddCartDiscountCode
import app.cart.input.AddCartItemShippingAddress
import app.cart.input.AddCartPayment
import app.cart.input.AddCartShoppingList
import app.cart.input.AddMyCartLineItem
import app.cart.input.ApplyCartDeltaToCustomLineItemShippingDetailsTargets
import app.cart.input.ApplyCartDeltaToLineItemShippingDetailsTargets
import app.cart.input.ChangeCartLineItemQuantity
import app.cart.input.ChangeCartLineItemsOrder
import app.cart.input.ChangeMyCartTaxMode
import app.cart.input.MyCartUpdateAction
import app.cart.input.RecalculateCart
import app.cart.input.RemoveCartDiscountCode
import app.cart.input.RemoveCartItemShippingAddress
import app.cart.input.RemoveCartLineItem
import app.cart.input.RemoveCartPayment
import app.cart.input.SetCartBillingAddress
import app.cart.input.SetCartBillingAddressCustomField
import app.cart.input.SetCartBillingAddressCustomType
import app.cart.input.SetCartBusinessUnit
import app.cart.input.SetCartCountry
import app.cart.input.SetCartCustomField
import app.cart.input.SetCartCustomTypeAction
import app.cart.input.SetCartCustomerEmailAction
import app.cart.input.SetCartDeleteDaysAfterLastModificationAction
import app.cart.input.SetCartItemShippingAddressCustomFieldAction
import app.cart.input.SetCartItemShippingAddressCustomType as SetCartItemShippingAddressCustomTypeAction
import app.cart.input.SetCartLineItemCustomField
import app.cart.input.SetCartLineItemCustomType
import app.cart.input.SetCartLineItemDistributionChannel
import app.cart.input.SetCartLineItemShippingDetails
import app.cart.input.SetCartLineItemSupplyChannel
import app.cart.input.SetCartLocale
import app.cart.input.SetCartShippingAddress
import app.cart.input.SetCartShippingAddressCustomField
import app.cart.input.SetCartShippingAddressCustomType
import app.cart.input.SetCartShippingCustomField
import app.cart.input.SetCartShippingCustomType
import app.cart.input.SetCustomLineItemRecurrenceInfo
import app.cart.input.SetLineItemRecurrenceInfo
import app.cart.input.SetMyCartShippingMethod
import app.cart.input.UpdateCartItemShippingAddressAction
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.ProductData
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import json.JsonWritable
import json.JsonWriter

/**
 * Nothing changes after construction: payload and kind are both read-only, so one instance can be
 * reused for every value a stream passes to apply.
 */
class CartMutationAdapter : Function<Any, Any>, JsonWritable {
  /**
   * Exposed as a plain Java field; its real type is known only from how the instance was built,
   * and each method casts it again on every call.
   */
  @JvmField
  val payload: Any
  /**
   * Chooses apply's branch: 1 builds a Pair, any other value builds a Triple.
   */
  val kind: Int

  /**
   * General form for the Function and JsonWritable roles; nothing checks that payload matches
   * kind, so a mismatch only shows up when apply or writeTo casts it.
   */
  constructor(payload: Any, kind: Int) {
    this.kind = kind
    this.payload = payload
  }

  /**
   * Preference-reading form; kind is fixed at 0, and the preference methods and load read payload
   * as AppPreferences.
   */
  constructor(appData: AppPreferences) {
    this.payload = appData
    this.kind = 0
  }

  /**
   * Maybe.defer calls the CachedUserSupplier built here once for each subscription, so nothing is
   * read until something subscribes, and each subscriber gets its own lookup.
   */
  fun load(): Maybe<User> = Maybe.defer(CachedUserSupplier(this))

  /**
   * Reads the brand-slug set straight from SharedPreferences; the returned set is the one the
   * preferences hold, so callers should copy it before changing it.
   */
  fun getFavouriteBrandSlugs(): Set<String> {
    val value = (payload as AppPreferences).preferences.getStringSet(
        "USER_FAVOURITES_BRAND_SLUGS",
        null
    )
    // A missing key makes getStringSet return null, which becomes an empty set so callers never
    // see null.
    return value ?: emptySet()
  }

  /**
   * Same read as the brand slugs but under the product-id key; an absent key again gives an empty
   * set.
   */
  fun getFavouriteProductIds(): Set<String> {
    val value = (payload as AppPreferences).preferences.getStringSet(
        "USER_FAVOURITES_PRODUCTS_IDS",
        null
    )
    return value ?: emptySet()
  }

  /** The AppPreferences payload, under the names that the preference readers use. */
  val appPreferences: AppPreferences get() = payload as AppPreferences
  /**
   * Same cast as appPreferences, so it throws in the same way when payload is not AppPreferences.
   */
  val preferences: AppPreferences get() = appPreferences
  val localDataSource: AppPreferences get() = appPreferences

  /**
   * Both spellings return exactly what getFavouriteProductIds returns, with no copy.
   */
  fun favouriteProductIds(): Set<String> = getFavouriteProductIds()
  fun favoriteProductIds(): Set<String> = getFavouriteProductIds()

  /**
   * Joins the constructor's payload with the value the stream emits; the output type depends only
   * on kind, so downstream code must know which kind it built.
   */
  override fun apply(t: Any): Any = when (kind) {
    // Example: a ProductData payload p and t = true give Pair(p, true); a non-Boolean t throws
    // ClassCastException.
    1 -> Pair(payload as ProductData, t as Boolean)
    else -> {
      // t must be a Pair whose two parts are lists: a Cart payload c and Pair(a, b) yield
      // Triple(c, a, b), and the lists' element types are not checked.
      val (list, list1) = t as Pair<*, *>
      Triple(payload as Cart, list as List<*>, list1 as List<*>)
    }
  }

  /**
   * Writer failures propagate as IOException; fields written before the failure are already in the
   * writer's output, since nothing is rolled back.
   */
  @Throws(IOException::class)
  override fun writeTo(writer: JsonWriter) {
    // Inside this block, bare names such as addDiscountCode are the action's own properties; a
    // payload of any other type throws before anything is written.
    with(payload as MyCartUpdateAction) {
    // Copying each Input into a local makes isDefined and value read from the same object.
    val addDiscountCode = addDiscountCode
    // An undefined Input leaves its key out entirely, while a defined Input holding null still
    // writes the key with null, so "not set" and "set to null" stay distinguishable in the output.
    if (addDiscountCode.isDefined) {
      // This kind of field only checks the value's type and writes it through its own marshaller. A
      // value of the wrong type is written as null.
      writer.writeField("addDiscountCode", if (addDiscountCode.value is AddCartDiscountCode)
        (addDiscountCode.value as AddCartDiscountCode).marshaller()
          else null)
    }
    val addItemShippingAddress = addItemShippingAddress
    if (addItemShippingAddress.isDefined) {
      writer.writeField("addItemShippingAddress", if (addItemShippingAddress.value is AddCartItemShippingAddress)
        (addItemShippingAddress.value as AddCartItemShippingAddress).marshaller()
          else null)
    }
    val addPayment = addPayment
    if (addPayment.isDefined) {
      writer.writeField("addPayment", if (addPayment.value is AddCartPayment)
        (addPayment.value as AddCartPayment).marshaller()
          else null)
    }
    val addShoppingList = addShoppingList
    if (addShoppingList.isDefined) {
      writer.writeField("addShoppingList", if (addShoppingList.value is AddCartShoppingList)
        (addShoppingList.value as AddCartShoppingList).marshaller()
          else null)
    }
    val changeLineItemsOrder = changeLineItemsOrder
    if (changeLineItemsOrder.isDefined) {
      // This second kind of field casts instead of checking. A null value gives a null marshaller,
      // but a non-null value of another type throws ClassCastException out of writeTo.
      writer.writeField("changeLineItemsOrder", (changeLineItemsOrder.value as ChangeCartLineItemsOrder?)?.let {
        it.marshaller() })
    }
    val changeTaxMode = changeTaxMode
    if (changeTaxMode.isDefined) {
      writer.writeField("changeTaxMode", if (changeTaxMode.value is ChangeMyCartTaxMode)
        (changeTaxMode.value as ChangeMyCartTaxMode).marshaller()
          else null)
    }
    val recalculate = recalculate
    if (recalculate.isDefined) {
      // Same cast form as changeLineItemsOrder, written on one line.
      writer.writeField("recalculate", (recalculate.value as RecalculateCart?)?.let { it.marshaller() })
    }
    // Every field from here down uses one of the two forms above; the form decides whether a value
    // of the wrong type is written as null or throws.
    val removeDiscountCode = removeDiscountCode
    if (removeDiscountCode.isDefined) {
      writer.writeField("removeDiscountCode", if (removeDiscountCode.value is RemoveCartDiscountCode)
        (removeDiscountCode.value as RemoveCartDiscountCode).marshaller()
          else null)
    }
    val removeItemShippingAddress = removeItemShippingAddress
    if (removeItemShippingAddress.isDefined) {
      writer.writeField("removeItemShippingAddress", if (removeItemShippingAddress.value is RemoveCartItemShippingAddress)
        (removeItemShippingAddress.value as RemoveCartItemShippingAddress).marshaller()
          else null)
    }
    val removeLineItem = removeLineItem
    if (removeLineItem.isDefined) {
      writer.writeField("removeLineItem", (removeLineItem.value as RemoveCartLineItem?)?.let {
        it.marshaller() })
    }
    val removePayment = removePayment
    if (removePayment.isDefined) {
      writer.writeField("removePayment", if (removePayment.value is RemoveCartPayment)
        (removePayment.value as RemoveCartPayment).marshaller()
          else null)
    }
    val setBillingAddress = setBillingAddress
    if (setBillingAddress.isDefined) {
      writer.writeField("setBillingAddress", (setBillingAddress.value as SetCartBillingAddress?)?.let {
        it.marshaller() })
    }
    val setBillingAddressCustomField = setBillingAddressCustomField
    if (setBillingAddressCustomField.isDefined) {
      writer.writeField("setBillingAddressCustomField", if (setBillingAddressCustomField.value is SetCartBillingAddressCustomField)
        (setBillingAddressCustomField.value as SetCartBillingAddressCustomField).marshaller()
          else null)
    }
    val setBillingAddressCustomType = setBillingAddressCustomType
    if (setBillingAddressCustomType.isDefined) {
      writer.writeField("setBillingAddressCustomType", (setBillingAddressCustomType.value as SetCartBillingAddressCustomType?)?.let {
        it.marshaller() })
    }
    val setBusinessUnit = setBusinessUnit
    if (setBusinessUnit.isDefined) {
      writer.writeField("setBusinessUnit", if (setBusinessUnit.value is SetCartBusinessUnit)
        (setBusinessUnit.value as SetCartBusinessUnit).marshaller()
          else null)
    }
    val setCountry = setCountry
    if (setCountry.isDefined) {
      writer.writeField("setCountry", (setCountry.value as SetCartCountry?)?.let {
        it.marshaller() })
    }
    val setCustomField = setCustomField
    if (setCustomField.isDefined) {
      writer.writeField("setCustomField", if (setCustomField.value is SetCartCustomField)
        (setCustomField.value as SetCartCustomField).marshaller()
          else null)
    }
    val setCustomType = setCustomType
    if (setCustomType.isDefined) {
      // The JSON key comes from the string literal, not the class name, so the key is
      // setCustomType even though the value class is SetCartCustomTypeAction.
      writer.writeField("setCustomType", (setCustomType.value as SetCartCustomTypeAction?)?.let {
        it.marshaller() })
    }
    val setCustomerEmail = setCustomerEmail
    if (setCustomerEmail.isDefined) {
      writer.writeField("setCustomerEmail", (setCustomerEmail.value as SetCartCustomerEmailAction?)?.let {
        it.marshaller() })
    }
    val setDeleteDaysAfterLastModification = setDeleteDaysAfterLastModification
    if (setDeleteDaysAfterLastModification.isDefined) {
      writer.writeField("setDeleteDaysAfterLastModification", (setDeleteDaysAfterLastModification.value as SetCartDeleteDaysAfterLastModificationAction?)?.let {
        it.marshaller() })
    }
    val setItemShippingAddressCustomField = setItemShippingAddressCustomField
    if (setItemShippingAddressCustomField.isDefined) {
      writer.writeField("setItemShippingAddressCustomField", if (setItemShippingAddressCustomField.value is SetCartItemShippingAddressCustomFieldAction)
        (setItemShippingAddressCustomField.value as SetCartItemShippingAddressCustomFieldAction).marshaller()
          else null)
    }
    // SetCartItemShippingAddressCustomTypeAction is an import alias of
    // SetCartItemShippingAddressCustomType, so the type check here tests that class.
    val setItemShippingAddressCustomType = setItemShippingAddressCustomType
    if (setItemShippingAddressCustomType.isDefined) {
      writer.writeField("setItemShippingAddressCustomType", if (setItemShippingAddressCustomType.value is SetCartItemShippingAddressCustomTypeAction)
        (setItemShippingAddressCustomType.value as SetCartItemShippingAddressCustomTypeAction).marshaller()
          else null)
    }
    val setLineItemCustomField = setLineItemCustomField
    if (setLineItemCustomField.isDefined) {
      writer.writeField("setLineItemCustomField", if (setLineItemCustomField.value is SetCartLineItemCustomField)
        (setLineItemCustomField.value as SetCartLineItemCustomField).marshaller()
          else null)
    }
    val setLineItemCustomType = setLineItemCustomType
    if (setLineItemCustomType.isDefined) {
      writer.writeField("setLineItemCustomType", (setLineItemCustomType.value as SetCartLineItemCustomType?)?.let {
        it.marshaller() })
    }
    val setLineItemDistributionChannel = setLineItemDistributionChannel
    if (setLineItemDistributionChannel.isDefined) {
      writer.writeField("setLineItemDistributionChannel", (setLineItemDistributionChannel.value as SetCartLineItemDistributionChannel?)?.let {
        it.marshaller() })
    }
    val setLineItemShippingDetails = setLineItemShippingDetails
    if (setLineItemShippingDetails.isDefined) {
      writer.writeField("setLineItemShippingDetails", (setLineItemShippingDetails.value as SetCartLineItemShippingDetails?)?.let {
        it.marshaller() })
    }
    val setLineItemSupplyChannel = setLineItemSupplyChannel
    if (setLineItemSupplyChannel.isDefined) {
      writer.writeField("setLineItemSupplyChannel", (setLineItemSupplyChannel.value as SetCartLineItemSupplyChannel?)?.let {
        it.marshaller() })
    }
    val setLocale = setLocale
    if (setLocale.isDefined) {
      writer.writeField("setLocale", (setLocale.value as SetCartLocale?)?.let {
        it.marshaller() })
    }
    // Keys are written in the order of these checks, so setShippingMethod always comes before
    // setShippingAddress, whichever was set first.
    val setShippingMethod = setShippingMethod
    if (setShippingMethod.isDefined) {
      writer.writeField("setShippingMethod", (setShippingMethod.value as SetMyCartShippingMethod?)?.let {
        it.marshaller() })
    }
    val setShippingAddress = setShippingAddress
    if (setShippingAddress.isDefined) {
      writer.writeField("setShippingAddress", (setShippingAddress.value as SetCartShippingAddress?)?.let {
        it.marshaller() })
    }
    val setShippingAddressCustomField = setShippingAddressCustomField
    if (setShippingAddressCustomField.isDefined) {
      writer.writeField("setShippingAddressCustomField", (setShippingAddressCustomField.value as SetCartShippingAddressCustomField?)?.let {
        it.marshaller() })
    }
    val setShippingAddressCustomType = setShippingAddressCustomType
    if (setShippingAddressCustomType.isDefined) {
      writer.writeField("setShippingAddressCustomType", (setShippingAddressCustomType.value as SetCartShippingAddressCustomType?)?.let {
        it.marshaller() })
    }
    val setShippingCustomField = setShippingCustomField
    if (setShippingCustomField.isDefined) {
      writer.writeField("setShippingCustomField", if (setShippingCustomField.value is SetCartShippingCustomField)
        (setShippingCustomField.value as SetCartShippingCustomField).marshaller()
          else null)
    }
    val setShippingCustomType = setShippingCustomType
    if (setShippingCustomType.isDefined) {
      writer.writeField("setShippingCustomType", (setShippingCustomType.value as SetCartShippingCustomType?)?.let {
        it.marshaller() })
    }
    // updateItemShippingAddress uses the type-check form, while the two delta-target fields after
    // it use the cast form.
    val updateItemShippingAddress = updateItemShippingAddress
    if (updateItemShippingAddress.isDefined) {
      writer.writeField("updateItemShippingAddress", if (updateItemShippingAddress.value is UpdateCartItemShippingAddressAction)
        (updateItemShippingAddress.value as UpdateCartItemShippingAddressAction).marshaller()
          else null)
    }
    val applyDeltaToLineItemShippingDetailsTargets = applyDeltaToLineItemShippingDetailsTargets
    if (applyDeltaToLineItemShippingDetailsTargets.isDefined) {
      writer.writeField("applyDeltaToLineItemShippingDetailsTargets", (applyDeltaToLineItemShippingDetailsTargets.value as ApplyCartDeltaToLineItemShippingDetailsTargets?)?.let {
        it.marshaller() })
    }
    val applyDeltaToCustomLineItemShippingDetailsTargets = applyDeltaToCustomLineItemShippingDetailsTargets
    if (applyDeltaToCustomLineItemShippingDetailsTargets.isDefined) {
      writer.writeField("applyDeltaToCustomLineItemShippingDetailsTargets", (applyDeltaToCustomLineItemShippingDetailsTargets.value as ApplyCartDeltaToCustomLineItemShippingDetailsTargets?)?.let {
        it.marshaller() })
    }
    // addLineItem is checked after the shipping-detail deltas rather than beside the other add
    // keys, so it appears late in the written object.
    val addLineItem = addLineItem
    if (addLineItem.isDefined) {
      writer.writeField("addLineItem", (addLineItem.value as AddMyCartLineItem?)?.let {
        it.marshaller() })
    }
    val setLineItemRecurrenceInfo = setLineItemRecurrenceInfo
    if (setLineItemRecurrenceInfo.isDefined) {
      writer.writeField("setLineItemRecurrenceInfo", if (setLineItemRecurrenceInfo.value is SetLineItemRecurrenceInfo)
        (setLineItemRecurrenceInfo.value as SetLineItemRecurrenceInfo).marshaller()
          else null)
    }
    val setCustomLineItemRecurrenceInfo = setCustomLineItemRecurrenceInfo
    if (setCustomLineItemRecurrenceInfo.isDefined) {
      writer.writeField("setCustomLineItemRecurrenceInfo", (setCustomLineItemRecurrenceInfo.value as SetCustomLineItemRecurrenceInfo?)?.let {
        it.marshaller() })
    }
    // writeTo writes only the fields named in these blocks, so an action property without a block
    // here never reaches the JSON.
    val changeLineItemQuantity = changeLineItemQuantity
    if (changeLineItemQuantity.isDefined) {
      writer.writeField("changeLineItemQuantity", if (changeLineItemQuantity.value is ChangeCartLineItemQuantity)
        (changeLineItemQuantity.value as ChangeCartLineItemQuantity).marshaller()
          else null)
    }
    }
  }
}

/**
 * Private to this file; it only renames Input.defined so the blocks above can read isDefined.
 */
private val com.apollographql.apollo.api.Input<*>.isDefined: Boolean get() = defined

/**
 * Hands the key and the marshaller straight to writeObject, including a null marshaller, so every
 * block above shares one call shape.
 */
private fun JsonWriter.writeField(name: String, marshaller: com.apollographql.apollo.api.internal.InputFieldMarshaller?) =
  writeObject(name, marshaller)
