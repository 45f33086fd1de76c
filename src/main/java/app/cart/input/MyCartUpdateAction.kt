package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input as j_2
import com.apollographql.apollo.api.InputType as k

/**
 * Each field defaults to j_2(null, false), so a call names only the fields it needs. As a data
 * class, equals, hashCode and copy take in every field. componentN follows the order in which the
 * fields are declared. Adding, removing or reordering fields therefore changes positional
 * construction and destructuring, so callers should pass named arguments. Some field types compare
 * equal whenever their types match, for example addDiscountCode and addPayment. Two actions
 * holding different instances of those types can therefore still be equal. In this class, only
 * changeTaxMode and setShippingMethod use My-prefixed action types, and addLineItem uses
 * AddMyCartLineItem. The other fields take the shared Cart action types.
 */
public data class MyCartUpdateAction(
	
	public val addDiscountCode: j_2<AddCartDiscountCode> = j_2.absent(),
	
	public val addItemShippingAddress: j_2<AddCartItemShippingAddress> = j_2.absent(),
	
	public val addPayment: j_2<AddCartPayment> = j_2.absent(),
	
	public val addShoppingList: j_2<AddCartShoppingList> = j_2.absent(),
	
	public val changeLineItemsOrder: j_2<ChangeCartLineItemsOrder> = j_2.absent(),
	
	public val changeTaxMode: j_2<ChangeMyCartTaxMode> = j_2.absent(),
	
	public val recalculate: j_2<RecalculateCart> = j_2.absent(),
	
	public val removeDiscountCode: j_2<RemoveCartDiscountCode> = j_2.absent(),
	
	public val removeItemShippingAddress: j_2<RemoveCartItemShippingAddress> = j_2.absent(),
	
	public val removeLineItem: j_2<RemoveCartLineItem> = j_2.absent(),
	
	public val removePayment: j_2<RemoveCartPayment> = j_2.absent(),
	
	public val setBillingAddress: j_2<SetCartBillingAddress> = j_2.absent(),
	
	public val setBillingAddressCustomField: j_2<SetCartBillingAddressCustomField> = j_2.absent(),
	
	public val setBillingAddressCustomType: j_2<SetCartBillingAddressCustomType> = j_2.absent(),
	
	public val setBusinessUnit: j_2<SetCartBusinessUnit> = j_2.absent(),
	
	public val setCountry: j_2<SetCartCountry> = j_2.absent(),
	
	public val setCustomField: j_2<SetCartCustomField> = j_2.absent(),
	
	public val setCustomType: j_2<SetCartCustomTypeAction> = j_2.absent(),
	
	public val setCustomerEmail: j_2<SetCartCustomerEmailAction> = j_2.absent(),
	
	public val setDeleteDaysAfterLastModification: j_2<SetCartDeleteDaysAfterLastModificationAction> = j_2.absent(),
	
	public val setItemShippingAddressCustomField: j_2<SetCartItemShippingAddressCustomFieldAction> = j_2.absent(),
	
	public val setItemShippingAddressCustomType: j_2<SetCartItemShippingAddressCustomType> = j_2.absent(),
	
	public val setLineItemCustomField: j_2<SetCartLineItemCustomField> = j_2.absent(),
	
	public val setLineItemCustomType: j_2<SetCartLineItemCustomType> = j_2.absent(),
	
	public val setLineItemDistributionChannel: j_2<SetCartLineItemDistributionChannel> = j_2.absent(),
	
	public val setLineItemShippingDetails: j_2<SetCartLineItemShippingDetails> = j_2.absent(),
	
	public val setLineItemSupplyChannel: j_2<SetCartLineItemSupplyChannel> = j_2.absent(),
	
	public val setLocale: j_2<SetCartLocale> = j_2.absent(),
	
	public val setShippingMethod: j_2<SetMyCartShippingMethod> = j_2.absent(),
	
	public val setShippingAddress: j_2<SetCartShippingAddress> = j_2.absent(),
	
	public val setShippingAddressCustomField: j_2<SetCartShippingAddressCustomField> = j_2.absent(),
	
	public val setShippingAddressCustomType: j_2<SetCartShippingAddressCustomType> = j_2.absent(),
	
	public val setShippingCustomField: j_2<SetCartShippingCustomField> = j_2.absent(),
	
	public val setShippingCustomType: j_2<SetCartShippingCustomType> = j_2.absent(),
	
	public val updateItemShippingAddress: j_2<UpdateCartItemShippingAddressAction> = j_2.absent(),
	
	public val applyDeltaToLineItemShippingDetailsTargets: j_2<ApplyCartDeltaToLineItemShippingDetailsTargets> = j_2.absent(),
	
	public val applyDeltaToCustomLineItemShippingDetailsTargets: j_2<ApplyCartDeltaToCustomLineItemShippingDetailsTargets> = j_2.absent(),
	
	public val addLineItem: j_2<AddMyCartLineItem> = j_2.absent(),
	
	public val setLineItemRecurrenceInfo: j_2<SetLineItemRecurrenceInfo> = j_2.absent(),
	
	public val setCustomLineItemRecurrenceInfo: j_2<SetCustomLineItemRecurrenceInfo> = j_2.absent(),
	
	public val changeLineItemQuantity: j_2<ChangeCartLineItemQuantity> = j_2.absent()
) : k {
    override fun marshaller() = InputTypeMarshaller(this)
}
