/*
 * Connects CheckoutUserInfoPresenter to its view through Moxy. The provider creates the state
 * object, and the state implements every view method by wrapping the call in a ViewCommand,
 * recording it and passing it to attached views. Most commands use AddToEndSingleStrategy, so a
 * recreated view gets only the latest call of each. Toasts, error hints and navigation use
 * OneExecutionStateStrategy. The two "user_info" commands share a tag under
 * AddToEndSingleTagStrategy, so the editable form and its summary replace each other.
 */
package com.dratero.shop.checkout.presentation.info

import app.checkout.info.CheckoutUserInfoView
import app.checkout2.DeliveryOptionData
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.CustomsFeeTextData
import com.dratero.shop.core.model.remote.PostCodeDetails
import kotlin.reflect.KClass
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * Lets Moxy create the view state of CheckoutUserInfoPresenter, which replays the view's commands
 * after it is recreated.
 */
class `CheckoutUserInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new state, so no two presenters share recorded commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `CheckoutUserInfoView$$State`()
}

/**
 * Records every CheckoutUserInfoView call as a command under the strategy that the view declares,
 * and forwards it to the views attached now; views that attach later get the kept commands.
 * (app.checkout.info.CheckoutUserInfoViewState is the state of another version of the view.)
 */
class `CheckoutUserInfoView$$State` : MvpViewState<CheckoutUserInfoView>(), CheckoutUserInfoView {

    /**
     * Inlined, so that each method's command is an object of its own class, as a generated view
     * state's command classes are: AddToEndSingleStrategy keeps one command per class.
     */
    private inline fun command(
        tag: String,
        strategy: KClass<out StateStrategy> = AddToEndSingleStrategy::class,
        crossinline block: (CheckoutUserInfoView) -> Unit
    ) {
        // The tag names the command, and under the tag strategy it also groups commands that
        // replace one another.
        val command = object : ViewCommand<CheckoutUserInfoView>(tag, strategy.java) {
            override fun apply(view: CheckoutUserInfoView) = block(view)
        }
        // The strategy records or drops the command before any view sees it.
        viewCommands.beforeApply(command)
        // With no view attached, the recorded command waits and is replayed on the next attach.
        if (hasNotView()) return
        // Calls the block on each view directly rather than through the command object.
        views.forEach(block)
        // Lets OneExecutionStateStrategy remove the command once it has reached a view, so it is
        // not replayed.
        viewCommands.afterApply(command)
    }

    /**
     * Toasts run once, so a recreated view does not show them again.
     */
    override fun showToastRes(messageRes: Int) =
        command("showToastRes", OneExecutionStateStrategy::class) { it.showToastRes(messageRes) }

    override fun showToast(message: String) =
        command("showToast", OneExecutionStateStrategy::class) { it.showToast(message) }

    override fun showLoading() = command("showLoading") { it.showLoading() }

    /**
     * Navigation runs once; replaying it would open payment again.
     */
    override fun proceedToPayment(message: String) =
        command("proceedToPayment", OneExecutionStateStrategy::class) { it.proceedToPayment(message) }

    override fun showShippingOptions(availableShippingOptions: List<DeliveryOptionData>, calculateCartTotal: Boolean) =
        command("showShippingOptions") { it.showShippingOptions(availableShippingOptions, calculateCartTotal) }

    override fun showCartTotal(totalAmount: Float, deliveryCost: Float?) =
        command("showCartTotal") { it.showCartTotal(totalAmount, deliveryCost) }

    /**
     * Showing and hiding the total are separate commands. Each keeps its latest call at the end of
     * the list, so the one called last is also replayed last.
     */
    override fun hideCartTotal() = command("hideCartTotal") { it.hideCartTotal() }

    override fun showOrderSummaryError() =
        command("showOrderSummaryError", OneExecutionStateStrategy::class) { it.showOrderSummaryError() }

    /**
     * The same holds for showProgress and hideProgress.
     */
    override fun showProgress() = command("showProgress") { it.showProgress() }

    override fun hideProgress() = command("hideProgress") { it.hideProgress() }

    override fun showCartEmptyMessage() =
        command("showCartEmptyMessage", OneExecutionStateStrategy::class) { it.showCartEmptyMessage() }

    /**
     * Shares the "user_info" tag with showNameFields, so after recreation only the latest of the
     * form or the summary is replayed.
     */
    override fun showUserInfoForm(
        contactFormFields: List<FormField>,
        shippingFields: List<FormField>,
        billingFields: List<FormField>?,
        useShippingAddress: Boolean
    ) = command("user_info", AddToEndSingleTagStrategy::class) {
        it.showUserInfoForm(contactFormFields, shippingFields, billingFields, useShippingAddress)
    }

    override fun showOrderSummary(
        orderSummary: Cart.OrderSummaryData,
        orderItems: List<Cart.Item>,
        customsFee: CustomsFeeTextData?
    ) = command("showOrderSummary") { it.showOrderSummary(orderSummary, orderItems, customsFee) }

    override fun fillPostCode(address: PostCodeDetails) = command("fillPostCode") { it.fillPostCode(address) }

    override fun showBillingFields(billingFields: List<FormField>?) =
        command("showBillingFields") { it.showBillingFields(billingFields) }

    override fun showBillingAddressHint() =
        command("showBillingAddressHint", OneExecutionStateStrategy::class) { it.showBillingAddressHint() }

    override fun clearFormErrors() = command("clearFormErrors") { it.clearFormErrors() }

    override fun showFormErrors() = command("showFormErrors") { it.showFormErrors() }

    override fun showEmailError(message: String) = command("showEmailError") { it.showEmailError(message) }

    override fun hideWarningMessage() = command("hideWarningMessage") { it.hideWarningMessage() }

    /**
     * The three strings are passed through in the order the presenter gives them.
     */
    override fun showNameFields(firstName: String, lastName: String, phoneNumber: String?) =
        command("user_info", AddToEndSingleTagStrategy::class) { it.showNameFields(firstName, lastName, phoneNumber) }

    override fun showAddressFields(addressFields: List<FormField>, useShippingAddress: Boolean?, withExtraMargin: Boolean) =
        command("showAddressFields") { it.showAddressFields(addressFields, useShippingAddress, withExtraMargin) }

    /**
     * One execution, so a recreated view does not reopen the payment options.
     */
    override fun showPaymentOptions() =
        command("showPaymentOptions", OneExecutionStateStrategy::class) { it.showPaymentOptions() }

    override fun showNoShippingOptions() = command("showNoShippingOptions") { it.showNoShippingOptions() }

    override fun notifyEmailChanged(previousEmail: String, newEmail: String) =
        command("notifyEmailChanged") { it.notifyEmailChanged(previousEmail, newEmail) }

    override fun showSelectedPudo(pickupPoint: DeliveryOptionData.Pudo) =
        command("showSelectedPudo") { it.showSelectedPudo(pickupPoint) }

    override fun showPostCodeDetails(address: PostCodeDetails) =
        command("showPostCodeDetails") { it.showPostCodeDetails(address) }

    /**
     * Only the latest selection, including null, is kept for replay.
     */
    override fun showSelectedOption(option: DeliveryOptionData?) =
        command("showSelectedOption") { it.showSelectedOption(option) }
}
