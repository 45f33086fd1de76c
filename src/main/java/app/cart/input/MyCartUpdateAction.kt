package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Each field defaults to Input(null, false), so a call names only the fields it needs. As a data
 * class, equals, hashCode and copy take in every field. componentN follows the order in which the
 * fields are declared. Adding, removing or reordering fields therefore changes positional
 * construction and destructuring, so callers should pass named arguments. Some field types compare
 * equal whenever their types match, for example addDiscountCode and addPayment. Two actions
 * holding different instances of those types can therefore still be equal. In this class, only
 * changeTaxMode and setShippingMethod use My-prefixed action types, and addLineItem uses
 * AddMyCartLineItem. The other fields take the shared Cart action types.
 */
public data class MyCartUpdateAction(
	
	public val addDiscountCode: Input<AddCartDiscountCode> = Input.absent(),
	
	public val addItemShippingAddress: Input<AddCartItemShippingAddress> = Input.absent(),
	
	public val addPayment: Input<AddCartPayment> = Input.absent(),
	
	public val addShoppingList: Input<AddCartShoppingList> = Input.absent(),
	
	public val changeLineItemsOrder: Input<ChangeCartLineItemsOrder> = Input.absent(),
	
	public val changeTaxMode: Input<ChangeMyCartTaxMode> = Input.absent(),
	
	public val recalculate: Input<RecalculateCart> = Input.absent(),
	
	public val removeDiscountCode: Input<RemoveCartDiscountCode> = Input.absent(),
	
	public val removeItemShippingAddress: Input<RemoveCartItemShippingAddress> = Input.absent(),
	
	public val removeLineItem: Input<RemoveCartLineItem> = Input.absent(),
	
	public val removePayment: Input<RemoveCartPayment> = Input.absent(),
	
	public val setBillingAddress: Input<SetCartBillingAddress> = Input.absent(),
	
	public val setBillingAddressCustomField: Input<SetCartBillingAddressCustomField> = Input.absent(),
	
	public val setBillingAddressCustomType: Input<SetCartBillingAddressCustomType> = Input.absent(),
	
	public val setBusinessUnit: Input<SetCartBusinessUnit> = Input.absent(),
	
	public val setCountry: Input<SetCartCountry> = Input.absent(),
	
	public val setCustomField: Input<SetCartCustomField> = Input.absent(),
	
	public val setCustomType: Input<SetCartCustomTypeAction> = Input.absent(),
	
	public val setCustomerEmail: Input<SetCartCustomerEmailAction> = Input.absent(),
	
	public val setDeleteDaysAfterLastModification: Input<SetCartDeleteDaysAfterLastModificationAction> = Input.absent(),
	
	public val setItemShippingAddressCustomField: Input<SetCartItemShippingAddressCustomFieldAction> = Input.absent(),
	
	public val setItemShippingAddressCustomType: Input<SetCartItemShippingAddressCustomType> = Input.absent(),
	
	public val setLineItemCustomField: Input<SetCartLineItemCustomField> = Input.absent(),
	
	public val setLineItemCustomType: Input<SetCartLineItemCustomType> = Input.absent(),
	
	public val setLineItemDistributionChannel: Input<SetCartLineItemDistributionChannel> = Input.absent(),
	
	public val setLineItemShippingDetails: Input<SetCartLineItemShippingDetails> = Input.absent(),
	
	public val setLineItemSupplyChannel: Input<SetCartLineItemSupplyChannel> = Input.absent(),
	
	public val setLocale: Input<SetCartLocale> = Input.absent(),
	
	public val setShippingMethod: Input<SetMyCartShippingMethod> = Input.absent(),
	
	public val setShippingAddress: Input<SetCartShippingAddress> = Input.absent(),
	
	public val setShippingAddressCustomField: Input<SetCartShippingAddressCustomField> = Input.absent(),
	
	public val setShippingAddressCustomType: Input<SetCartShippingAddressCustomType> = Input.absent(),
	
	public val setShippingCustomField: Input<SetCartShippingCustomField> = Input.absent(),
	
	public val setShippingCustomType: Input<SetCartShippingCustomType> = Input.absent(),
	
	public val updateItemShippingAddress: Input<UpdateCartItemShippingAddressAction> = Input.absent(),
	
	public val applyDeltaToLineItemShippingDetailsTargets: Input<ApplyCartDeltaToLineItemShippingDetailsTargets> = Input.absent(),
	
	public val applyDeltaToCustomLineItemShippingDetailsTargets: Input<ApplyCartDeltaToCustomLineItemShippingDetailsTargets> = Input.absent(),
	
	public val addLineItem: Input<AddMyCartLineItem> = Input.absent(),
	
	public val setLineItemRecurrenceInfo: Input<SetLineItemRecurrenceInfo> = Input.absent(),
	
	public val setCustomLineItemRecurrenceInfo: Input<SetCustomLineItemRecurrenceInfo> = Input.absent(),
	
	public val changeLineItemQuantity: Input<ChangeCartLineItemQuantity> = Input.absent()
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
