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
import app.cart.input.SetCartItemShippingAddressCustomTypeAction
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
import app.cart.input.SetCartBillingAddressCustomTypeSerializer
import app.cart.input.UpdateCartItemShippingAddressAction
import com.google.android.gms.internal.measurement.ChangeLineItemQuantityWriter
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.ProductData
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import u4.JsonWritable
import u4.JsonWriter
import app.presentation.view.ItemBinder
import app.brandsearch.BrandsSearchCallbacks
import app.util.Dimensions
import notifications.UserCountryWriter
import app.util.MultiCallbackAdapter
import app.util.TypedCallback
import app.mapping.ResponseMapper
import checkout.HttpHeaderUtils
import app.rx.handlers.PresenterCallbacks
import app.dispatch2.StateHolder
import app.data.InvalidationObserver
import app.session.LineItemFilterWriter
import l3.MapBuilder
import catalog.search.FilterConsumer
import dm.SetShippingCustomTypeWriter
import h2.CursorUtils
import h7.ActionOnSubscribe
import io.ktor.utils.io.ListUtils
import io.ktor.utils.io.SetCustomFieldWriter
import app.foreground.CompletableUtils
import jm.ShippingOptionFilter
import jm.SetBillingAddressCustomFieldWriter

/**
 * One class, several roles, picked by constructor and kind. Each method casts payload to the type
 * its role expects, and a mismatch throws ClassCastException.
 */
class CartMutationAdapter : Function<Any, Any>, JsonWritable {
  val payload: Any
  val kind: Int

  constructor(payload: Any, kind: Int) {
    this.kind = kind
    this.payload = payload
  }

  /**
   * The AppPreferences form uses kind 0. load and the favourites getters need this form.
   */
  constructor(appData: AppPreferences) {
    this.payload = appData
    this.kind = 0
  }

  /**
   * defer builds the source per subscription, so each subscriber reads the current stored user.
   */
  fun load(): Maybe<*> = Maybe.defer(CachedUserSupplier(this))

  /**
   * A missing key gives an empty set, never null.
   */
  fun getFavouriteBrandSlugs(): Set<String> {
    // The set from getStringSet must not be modified. Copy it before changing it and write a new
    // set back.
    val value = (payload as AppPreferences).preferences.getStringSet(
        "USER_FAVOURITES_BRAND_SLUGS",
        null
    )
    return value ?: emptySet()
  }

  /**
   * Same rules as the brand slugs: no key gives empty, and the set is read-only.
   */
  fun getFavouriteProductIds(): Set<String> {
    val value = (payload as AppPreferences).preferences.getStringSet(
        "USER_FAVOURITES_PRODUCTS_IDS",
        null
    )
    return value ?: emptySet()
  }

  /**
   * kind 1 pairs a ProductData payload with a Boolean. Every other kind, 0 included, expects a
   * Pair of two lists and a Cart payload.
   */
  override fun apply(t: Any): Any = when (kind) {
    1 -> Pair(payload as ProductData, t as Boolean)
    else -> {
      // The Pair's parts are cast to List<*>, so a non-list part throws here.
      val (list, list1) = t as Pair<*, *>
      Triple(payload as Cart, list as List<*>, list1 as List<*>)
    }
  }

  /**
   * Needs a MyCartUpdateAction payload. Fields are written in this fixed order, and only defined
   * ones are written.
   */
  @Throws(IOException::class)
  override fun write(writer: JsonWriter) {
    with(payload as MyCartUpdateAction) {
    val addDiscountCode = addDiscountCode
    // A field that is defined but holds null is still written with a null value, unlike an
    // undefined one, which is skipped.
    if (addDiscountCode.isDefined) {
      // This kind of field only checks the value's type and passes a writer without it. A value of
      // the wrong type is written as null.
      writer.writeField("addDiscountCode", if (addDiscountCode.value is AddCartDiscountCode)
        CursorUtils()
          else null)
    }
    val addItemShippingAddress = addItemShippingAddress
    if (addItemShippingAddress.isDefined) {
      writer.writeField("addItemShippingAddress", if (addItemShippingAddress.value is AddCartItemShippingAddress)
        a5.AddItemShippingAddressWriter()
          else null)
    }
    val addPayment = addPayment
    if (addPayment.isDefined) {
      writer.writeField("addPayment", if (addPayment.value is AddCartPayment)
        lc.AddPaymentWriter()
          else null)
    }
    val addShoppingList = addShoppingList
    if (addShoppingList.isDefined) {
      writer.writeField("addShoppingList", if (addShoppingList.value is AddCartShoppingList)
        lc.AddShoppingListWriter()
          else null)
    }
    val changeLineItemsOrder = changeLineItemsOrder
    if (changeLineItemsOrder.isDefined) {
      // This kind of field casts the value and wraps it, so a wrong type throws instead of turning
      // into null.
      writer.writeField("changeLineItemsOrder", (changeLineItemsOrder.value as ChangeCartLineItemsOrder?)?.let {
        id.ChangeLineItemsOrderWriter(it,4) })
    }
    val changeTaxMode = changeTaxMode
    if (changeTaxMode.isDefined) {
      writer.writeField("changeTaxMode", if (changeTaxMode.value is ChangeMyCartTaxMode)
        a8.ChangeTaxModeWriter()
          else null)
    }
    // recalculate follows the same rule: defined null writes null.
    val recalculate = recalculate
    if (recalculate.isDefined) {
      writer.writeField("recalculate", (recalculate.value as RecalculateCart?)?.let { ActionOnSubscribe(it) })
    }
    val removeDiscountCode = removeDiscountCode
    if (removeDiscountCode.isDefined) {
      writer.writeField("removeDiscountCode", if (removeDiscountCode.value is RemoveCartDiscountCode)
        ListUtils()
          else null)
    }
    val removeItemShippingAddress = removeItemShippingAddress
    if (removeItemShippingAddress.isDefined) {
      writer.writeField("removeItemShippingAddress", if (removeItemShippingAddress.value is RemoveCartItemShippingAddress)
        CompletableUtils()
          else null)
    }
    val removeLineItem = removeLineItem
    if (removeLineItem.isDefined) {
      writer.writeField("removeLineItem", (removeLineItem.value as RemoveCartLineItem?)?.let {
        ItemBinder(it,4) })
    }
    val removePayment = removePayment
    if (removePayment.isDefined) {
      writer.writeField("removePayment", if (removePayment.value is RemoveCartPayment)
        ao.RemovePaymentWriter()
          else null)
    }
    val setBillingAddress = setBillingAddress
    if (setBillingAddress.isDefined) {
      writer.writeField("setBillingAddress", (setBillingAddress.value as SetCartBillingAddress?)?.let {
        BrandsSearchCallbacks(it) })
    }
    // Type-checked field: a wrong type gives null and no error.
    val setBillingAddressCustomField = setBillingAddressCustomField
    if (setBillingAddressCustomField.isDefined) {
      writer.writeField("setBillingAddressCustomField", if (setBillingAddressCustomField.value is SetCartBillingAddressCustomField)
        SetBillingAddressCustomFieldWriter()
          else null)
    }
    val setBillingAddressCustomType = setBillingAddressCustomType
    if (setBillingAddressCustomType.isDefined) {
      writer.writeField("setBillingAddressCustomType", (setBillingAddressCustomType.value as SetCartBillingAddressCustomType?)?.let {
        SetCartBillingAddressCustomTypeSerializer(it) })
    }
    val setBusinessUnit = setBusinessUnit
    if (setBusinessUnit.isDefined) {
      writer.writeField("setBusinessUnit", if (setBusinessUnit.value is SetCartBusinessUnit)
        Dimensions()
          else null)
    }
    val setCountry = setCountry
    if (setCountry.isDefined) {
      writer.writeField("setCountry", (setCountry.value as SetCartCountry?)?.let {
        UserCountryWriter(it) })
    }
    val setCustomField = setCustomField
    if (setCustomField.isDefined) {
      writer.writeField("setCustomField", if (setCustomField.value is SetCartCustomField)
        SetCustomFieldWriter()
          else null)
    }
    val setCustomType = setCustomType
    if (setCustomType.isDefined) {
      writer.writeField("setCustomType", (setCustomType.value as SetCartCustomTypeAction?)?.let {
        o9.SetCustomTypeWriter(it) })
    }
    val setCustomerEmail = setCustomerEmail
    if (setCustomerEmail.isDefined) {
      writer.writeField("setCustomerEmail", (setCustomerEmail.value as SetCartCustomerEmailAction?)?.let {
        ProfileEmailExporter(it) })
    }
    // Casting field: a wrong type throws.
    val setDeleteDaysAfterLastModification = setDeleteDaysAfterLastModification
    if (setDeleteDaysAfterLastModification.isDefined) {
      writer.writeField("setDeleteDaysAfterLastModification", (setDeleteDaysAfterLastModification.value as SetCartDeleteDaysAfterLastModificationAction?)?.let {
        InvalidationObserver(it,4) })
    }
    val setItemShippingAddressCustomField = setItemShippingAddressCustomField
    if (setItemShippingAddressCustomField.isDefined) {
      writer.writeField("setItemShippingAddressCustomField", if (setItemShippingAddressCustomField.value is SetCartItemShippingAddressCustomFieldAction)
        app.menu.di.SetItemShippingAddressCustomFieldWriter()
          else null)
    }
    val setItemShippingAddressCustomType = setItemShippingAddressCustomType
    if (setItemShippingAddressCustomType.isDefined) {
      writer.writeField("setItemShippingAddressCustomType", if (setItemShippingAddressCustomType.value is SetCartItemShippingAddressCustomTypeAction)
        ShippingOptionFilter()
          else null)
    }
    val setLineItemCustomField = setLineItemCustomField
    if (setLineItemCustomField.isDefined) {
      writer.writeField("setLineItemCustomField", if (setLineItemCustomField.value is SetCartLineItemCustomField)
        kotlin.jvm.internal.SetLineItemCustomFieldWriter()
          else null)
    }
    val setLineItemCustomType = setLineItemCustomType
    if (setLineItemCustomType.isDefined) {
      writer.writeField("setLineItemCustomType", (setLineItemCustomType.value as SetCartLineItemCustomType?)?.let {
        LineItemFilterWriter(it) })
    }
    val setLineItemDistributionChannel = setLineItemDistributionChannel
    if (setLineItemDistributionChannel.isDefined) {
      writer.writeField("setLineItemDistributionChannel", (setLineItemDistributionChannel.value as SetCartLineItemDistributionChannel?)?.let {
        MapBuilder(it) })
    }
    val setLineItemShippingDetails = setLineItemShippingDetails
    if (setLineItemShippingDetails.isDefined) {
      writer.writeField("setLineItemShippingDetails", (setLineItemShippingDetails.value as SetCartLineItemShippingDetails?)?.let {
        app.ui.clicks.SetLineItemShippingDetailsWriter(it) })
    }
    val setLineItemSupplyChannel = setLineItemSupplyChannel
    if (setLineItemSupplyChannel.isDefined) {
      writer.writeField("setLineItemSupplyChannel", (setLineItemSupplyChannel.value as SetCartLineItemSupplyChannel?)?.let {
        app.ui.clicks.SetLineItemSupplyChannelWriter(it,6) })
    }
    val setLocale = setLocale
    if (setLocale.isDefined) {
      writer.writeField("setLocale", (setLocale.value as SetCartLocale?)?.let {
        app.ui.clicks.SetLocaleWriter(it,6) })
    }
    val setShippingMethod = setShippingMethod
    if (setShippingMethod.isDefined) {
      writer.writeField("setShippingMethod", (setShippingMethod.value as SetMyCartShippingMethod?)?.let {
        FilterConsumer(it) })
    }
    val setShippingAddress = setShippingAddress
    if (setShippingAddress.isDefined) {
      writer.writeField("setShippingAddress", (setShippingAddress.value as SetCartShippingAddress?)?.let {
        MultiCallbackAdapter(it,5) })
    }
    val setShippingAddressCustomField = setShippingAddressCustomField
    if (setShippingAddressCustomField.isDefined) {
      writer.writeField("setShippingAddressCustomField", (setShippingAddressCustomField.value as SetCartShippingAddressCustomField?)?.let {
        ResponseMapper(it) })
    }
    val setShippingAddressCustomType = setShippingAddressCustomType
    if (setShippingAddressCustomType.isDefined) {
      writer.writeField("setShippingAddressCustomType", (setShippingAddressCustomType.value as SetCartShippingAddressCustomType?)?.let {
        TypedCallback(it,6) })
    }
    val setShippingCustomField = setShippingCustomField
    if (setShippingCustomField.isDefined) {
      writer.writeField("setShippingCustomField", if (setShippingCustomField.value is SetCartShippingCustomField)
        HttpHeaderUtils()
          else null)
    }
    val setShippingCustomType = setShippingCustomType
    if (setShippingCustomType.isDefined) {
      writer.writeField("setShippingCustomType", (setShippingCustomType.value as SetCartShippingCustomType?)?.let {
        SetShippingCustomTypeWriter(it,3) })
    }
    val updateItemShippingAddress = updateItemShippingAddress
    if (updateItemShippingAddress.isDefined) {
      writer.writeField("updateItemShippingAddress", if (updateItemShippingAddress.value is UpdateCartItemShippingAddressAction)
        l8.UpdateItemShippingAddressWriter()
          else null)
    }
    val applyDeltaToLineItemShippingDetailsTargets = applyDeltaToLineItemShippingDetailsTargets
    if (applyDeltaToLineItemShippingDetailsTargets.isDefined) {
      writer.writeField("applyDeltaToLineItemShippingDetailsTargets", (applyDeltaToLineItemShippingDetailsTargets.value as ApplyCartDeltaToLineItemShippingDetailsTargets?)?.let {
        PresenterCallbacks(it,4) })
    }
    val applyDeltaToCustomLineItemShippingDetailsTargets = applyDeltaToCustomLineItemShippingDetailsTargets
    if (applyDeltaToCustomLineItemShippingDetailsTargets.isDefined) {
      writer.writeField("applyDeltaToCustomLineItemShippingDetailsTargets", (applyDeltaToCustomLineItemShippingDetailsTargets.value as ApplyCartDeltaToCustomLineItemShippingDetailsTargets?)?.let {
        StateHolder(it,5) })
    }
    // addLineItem comes late in the order. Moving it changes the field order in the output.
    val addLineItem = addLineItem
    if (addLineItem.isDefined) {
      writer.writeField("addLineItem", (addLineItem.value as AddMyCartLineItem?)?.let {
        androidx.fragment.app.AddLineItemWriter(it,8) })
    }
    val setLineItemRecurrenceInfo = setLineItemRecurrenceInfo
    if (setLineItemRecurrenceInfo.isDefined) {
      writer.writeField("setLineItemRecurrenceInfo", if (setLineItemRecurrenceInfo.value is SetLineItemRecurrenceInfo)
        bo.SetLineItemRecurrenceInfoWriter()
          else null)
    }
    val setCustomLineItemRecurrenceInfo = setCustomLineItemRecurrenceInfo
    if (setCustomLineItemRecurrenceInfo.isDefined) {
      writer.writeField("setCustomLineItemRecurrenceInfo", (setCustomLineItemRecurrenceInfo.value as SetCustomLineItemRecurrenceInfo?)?.let {
        go.SetCustomLineItemRecurrenceInfoWriter(it) })
    }
    // changeLineItemQuantity is written last.
    val changeLineItemQuantity = changeLineItemQuantity
    if (changeLineItemQuantity.isDefined) {
      writer.writeField("changeLineItemQuantity", if (changeLineItemQuantity.value is ChangeCartLineItemQuantity)
        ChangeLineItemQuantityWriter()
          else null)
    }
    }
  }
}
