/*
 * Declares the checkout contact, address and shipping screen commands as a Moxy view. A strategy
 * on each command decides whether the view state keeps it and replays it to a re-attached view.
 */
package app.checkout.info

import app.checkout2.DeliveryOptionData
import app.di.providers.ResultView
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.CustomsFeeTextData
import com.dratero.shop.core.model.remote.PostCodeDetails
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * By default each command is kept, and a newer call of the same method replaces the older one. A
 * recreated view therefore gets the latest call of each method.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface CheckoutUserInfoView : ResultView {
    fun showLoading()
    /**
     * Runs once for the attached view and is not replayed, so navigation to payment is not
     * repeated after the view is recreated.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun proceedToPayment(message: String)
    fun showShippingOptions(
        availableShippingOptions: List<DeliveryOptionData>,
        calculateCartTotal: Boolean
    )
    fun showCartTotal(totalAmount: Float, deliveryCost: Float?)
    fun hideCartTotal()
    /**
     * One-shot like proceedToPayment: the error shows once and is not restored when the view is
     * rebuilt.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showOrderSummaryError()
    fun showProgress()
    fun hideProgress()
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showCartEmptyMessage()
    /**
     * Shares the user_info tag with showNameFields. Whichever of the two ran last replaces the
     * other in the kept state, so only one is replayed.
     */
    @StateStrategyType(tag = "user_info", value = AddToEndSingleTagStrategy::class)
    fun showUserInfoForm(
        contactFormFields: List<FormField>,
        shippingFields: List<FormField>,
        billingFields: List<FormField>?,
        useShippingAddress: Boolean
    )

    fun showOrderSummary(
        orderSummary: Cart.OrderSummaryData,
        orderItems: List<Cart.Item>,
        customsFee: CustomsFeeTextData?
    )

    fun fillPostCode(address: PostCodeDetails)
    fun showBillingFields(billingFields: List<FormField>?)
    /**
     * One-shot: the hint appears once when billing fields open and is not replayed.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showBillingAddressHint()
    fun clearFormErrors()
    fun showFormErrors()
    fun showEmailError(message: String)
    fun hideWarningMessage()
    /**
     * Tagged user_info, so it displaces a kept showUserInfoForm call, and the reverse.
     */
    @StateStrategyType(tag = "user_info", value = AddToEndSingleTagStrategy::class)
    fun showNameFields(firstName: String, lastName: String, phoneNumber: String?)
    fun showAddressFields(
        addressFields: List<FormField>,
        useShippingAddress: Boolean?,
        withExtraMargin: Boolean
    )

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showPaymentOptions()
    fun showNoShippingOptions()

    fun notifyEmailChanged(previousEmail: String, newEmail: String)
    fun showSelectedPudo(pickupPoint: DeliveryOptionData.Pudo)
    fun showPostCodeDetails(address: PostCodeDetails)
    fun showSelectedOption(option: DeliveryOptionData?)
}
