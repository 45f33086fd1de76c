/*
 * Drives the first checkout step. On first attach it zips the current user with the cart to build
 * two forms: the shipping form (contact plus address fields) and the billing form (address fields
 * only). Both are prefilled from the cart's addresses, then the user's, and the delivery options
 * of the shipping form's country load after them. Field edits and postcode lookups replace fields
 * in the two lists held here, and a shipping-country change rebuilds that form and reloads the
 * options. Cart updates stream in separately, paired with the customs fee text. Continue runs its
 * checks in a fixed order, then writes the addresses and delivery choice to the cart and hands the
 * result to ProceedToStep2Action.
 */
package com.dratero.shop.checkout.presentation.info

import android.content.Context
import app.account2.AccountRepository
import app.checkout.info.CheckoutUserInfoView
import app.checkout.info.PostCodeMapper
import app.checkout.info.ProceedToStep2Action
import app.checkout2.DeliveryOptionData
import app.di.providers.ErrorMessageMapper
import app.navigation4.RootRouter
import app.product.PresenterActionLambda
import app.remoteconfig.LanguageManager
import app.remoteconfig.RemoteConfigProvider
import app.remoteconfig.SchedulerProvider
import app.repository.CartService
import app.repository.ShippingRepository
import checkout.form.Country
import checkout.form.FormFieldFactory
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.FormFieldType
import com.dratero.shop.core.model.SelectFormField
import com.dratero.shop.core.model.applyFormValues
import com.dratero.shop.core.model.applyPostCodeDetails
import com.dratero.shop.core.model.fieldValuesByType
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.collectWarnings
import com.dratero.shop.core.model.prefillFromAddress
import com.dratero.shop.core.model.remote.CustomsFeeTextData
import com.dratero.shop.core.model.remote.PostCodeDetails
import com.dratero.shop.core.model.toCartAddress
import com.dratero.shop.core.presentation.BasePresenter
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Singles
import listeners.ResultListenerRegistration
import moxy.InjectViewState

/**
 * Checkout step one: the contact, shipping and billing forms, the delivery options of the shipping
 * country and the order summary. Continue stores both addresses and the chosen delivery option on
 * the cart and opens the payment step.
 */
@InjectViewState
class CheckoutUserInfoPresenter(
    val context: Context,
    val cartRepository: CartService,
    val userRepository: AccountRepository,
    val shippingRepository: ShippingRepository,
    val formFieldFactory: FormFieldFactory,
    val languageProvider: LanguageManager,
    val remoteConfigProvider: RemoteConfigProvider,
    val router: RootRouter,
    schedulers: SchedulerProvider,
    errorHandler: ErrorMessageMapper
) : BasePresenter<CheckoutUserInfoView>(schedulers, errorHandler) {

    /** The main router under the name that the payment step's helpers use. */
    val settingsProvider: RootRouter
        get() = router

    /**
     * Read by continue, which does nothing while it is null, and by option loading, which uses its
     * shipping method key and total.
     */
    var cart: Cart? = null
    /**
     * Set by onCartUpdated on each cart emission; null when the fee text was empty or failed.
     */
    var customsFee: CustomsFeeTextData? = null

    /** The shipping form with the contact fields; the billing form holds address fields only. */
    var shippingFormFields: List<FormField> = emptyList()
    /**
     * Kept even while the box is unticked, so ticking it again shows the values entered before.
     */
    var billingFormFields: List<FormField> = emptyList()
    /**
     * Decides whether the billing form is shown, whether continue checks it, and whether submit
     * sends it or reuses the shipping address.
     */
    var isBillingAddressSeparate = false

    /** The "save this address in my profile" box: continue then updates the profile's shipping address. */
    var updateShippingAddressInProfile = false

    /**
     * Replaced on each load and again when pick-up points are found for one of its options.
     */
    var deliveryOptions: List<DeliveryOptionData> = emptyList()
    /**
     * Cleared only when a reload finds no option with its key; an empty load leaves it as it was.
     */
    var selectedShippingOption: DeliveryOptionData? = null
    var selectedPickupPoint: DeliveryOptionData.Pudo? = null
    /**
     * The country of the last option load; the postcode stream compares against it so that it
     * reloads only on a country change.
     */
    private var deliveryOptionsCountry: String? = null

    /** The payment step's result listener, registered when the payment step opens. */
    var subscription: ResultListenerRegistration? = null

    /**
     * Each of these holds the latest subscription of its stream, so a repeated call disposes the
     * old one before storing the new.
     */
    private var addressLookup: Disposable? = null
    private var shippingLookup: Disposable? = null
    private var billingLookup: Disposable? = null

    /**
     * Both start together: forms and cart are independent, while the delivery options wait for the
     * forms because they need the shipping country.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadForms()
        observeCart()
    }

    /**
     * The registration is disposed first, because its listener holds this presenter.
     */
    override fun onDestroy() {
        subscription?.dispose()
        super.onDestroy()
    }

    private fun loadForms() {
        // Both calls must succeed. Each form's country comes from the cart's address first, then
        // the user's, then countryOf's fallbacks.
        val forms = Singles.zip(userRepository.getCurrentUser(), cartRepository.getCart())
            .map { (user, cart) ->
                val shippingCountry = countryOf(cart.shippingAddress?.country ?: user.shippingAddress?.country)
                val billingCountry = countryOf(cart.billingAddress?.country ?: user.billingAddress?.country)
                // Contact data is cleared before comparing, so a cart billing address that differs
                // from shipping only in phone or email keeps the forms combined.
                isBillingAddressSeparate = cart.billingAddress != null &&
                    cart.billingAddress.toComparable() != cart.shippingAddress?.toComparable()
                // withDefaultCountry runs after prefill, so it sets the country only when neither
                // address supplied one.
                Pair(
                    buildShippingFields(shippingCountry)
                        .prefillFromAddress(cart.shippingAddress, user.shippingAddress, user)
                        .withDefaultCountry(shippingCountry),
                    formFieldFactory.buildAddressFields(billingCountry)
                        .prefillFromAddress(cart.billingAddress, user.billingAddress, user)
                        .withDefaultCountry(billingCountry)
                )
            }
        // Both lists are stored before showForms reads them, and loadDeliveryOptions comes last
        // because it reads the shipping country.
        subscribeSingle(withProgress(forms)) { (shipping, billing) ->
            shippingFormFields = shipping
            billingFormFields = billing
            showForms()
            loadDeliveryOptions()
        }
    }

    private fun observeCart() {
        // The fee is wrapped in an Optional so that an empty or failing fee still yields one item.
        // An empty Maybe would complete without it, and flatMap would then never subscribe to the
        // cart.
        val customsFeeText = remoteConfigProvider.getCustomsFeeText()
            .map { java.util.Optional.of(it) }
            .defaultIfEmpty(java.util.Optional.empty())
            .onErrorReturnItem(java.util.Optional.empty())
        // The fee is fetched once, and every later cart emission is paired with that same fee.
        val carts = customsFeeText.toObservable()
            .flatMap { fee -> cartRepository.observeCart().map(CartWithCustomsFeeMapper(fee)) }
        subscribeObservable(applySchedulers(carts)) { (cart, fee) -> onCartUpdated(cart, fee) }
    }

    /**
     * Shows the cart's totals, warnings and delivery choice; an empty cart goes back to the bag
     * (PresenterActionLambda kind 2).
     */
    fun onCartUpdated(cart: Cart, fee: CustomsFeeTextData?) {
        // Stored before the cart and fee go on, together, to the presenter action.
        customsFee = fee
        PresenterActionLambda(this, 2).invoke(Pair(cart, fee))
    }

    /** The delivery options of the shipping country, as the cart update reads them. */
    fun buildDeliveryOptions(): List<DeliveryOptionData> = deliveryOptions

    /** The cart's pick-up point becomes the chosen one when [option] offers it. */
    fun updateDeliveryOptions(option: DeliveryOptionData?, pudoKey: String?) {
        // Returns quietly when there is no option, it lists no pick-up points, or none has the
        // key.
        val pudo = option?.pudos?.firstOrNull { it.id == pudoKey } ?: return
        // Reselects only on a change, so repeated cart updates with the same point do not resend
        // showSelectedPudo.
        if (pudo != selectedPickupPoint) onPickupPointSelected(pudo)
    }

    private fun showForms() {
        // The last argument is always true. The billing list is passed only when billing is
        // separate, else null.
        viewState.showUserInfoForm(
            contactFields(shippingFormFields),
            filterNonAddressFields(shippingFormFields),
            if (isBillingAddressSeparate) billingFormFields else null,
            true
        )
    }

    /** Shows the read-only summary of the entered contact data and addresses. */
    fun showContactSummary() {
        val contact = contactFields(shippingFormFields).fieldValuesByType()
        val contactInfo = listOfNotNull(
            listOfNotNull(contact[FormFieldType.FirstName], contact[FormFieldType.LastName])
                .joinToString(" ").takeIf { it.isNotBlank() },
            contact[FormFieldType.Email],
            contact[FormFieldType.PhoneNumber]
        ).joinToString("\n")
        val shippingInfo = addressText(filterNonAddressFields(shippingFormFields))
        val billingInfo = if (isBillingAddressSeparate) addressText(billingFormFields) else null
        // The three arguments carry the contact text, the shipping address text, and the billing
        // text (null when combined).
        viewState.showNameFields(contactInfo, shippingInfo, billingInfo)
    }

    fun onEditBillingData() {
        showForms()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onBillingAddressCheckedChanged(isChecked: Boolean) {
        // Ignores a repeated value, so the hint is not shown again for the same tick.
        if (isChecked == isBillingAddressSeparate) return
        isBillingAddressSeparate = isChecked
        if (isChecked) {
            viewState.showBillingFields(billingFormFields)
            viewState.showBillingAddressHint()
        } else {
            // Hides the billing form without clearing billingFormFields.
            viewState.showBillingFields(null)
        }
    }

    fun onShippingFieldChanged(field: FormField) {
        // The country is read before and after the replacement, so only a real change to a
        // non-null country rebuilds the form.
        val previousCountry = countryCodeOf(shippingFormFields)
        shippingFormFields = shippingFormFields.replaceField(field)
        val country = countryCodeOf(shippingFormFields)
        if (country != null && country != previousCountry) {
            // Another country has other address fields: the contact values carry over.
            shippingFormFields = buildShippingFields(countryOf(country))
                .applyFormValues(country, contactFields(shippingFormFields))
            // Only the address part is shown again, since the contact fields are unchanged, and
            // the options are reloaded for the new country.
            viewState.showAddressFields(filterNonAddressFields(shippingFormFields), null, true)
            loadDeliveryOptions()
        }
    }

    fun onBillingFieldChanged(field: FormField) {
        val previousCountry = countryCodeOf(billingFormFields)
        billingFormFields = billingFormFields.replaceField(field)
        val country = countryCodeOf(billingFormFields)
        if (country != null && country != previousCountry) {
            // A new billing country rebuilds the form from the factory, so billing values entered
            // before the change are not carried over.
            billingFormFields = formFieldFactory.buildAddressFields(countryOf(country))
                .withDefaultCountry(countryOf(country))
            viewState.showBillingFields(billingFormFields)
        }
    }

    /** Takes the shipping form's fields each time the typed postcode settles. */
    fun resolveShippingAddresses(fields: Observable<List<FormField>>, allowEdit: Boolean) {
        // Only one subscription may write shippingFormFields at a time.
        addressLookup?.dispose()
        addressLookup = subscribeObservable(fields) { formFields ->
            formFields.forEach { shippingFormFields = shippingFormFields.replaceField(it) }
            // For example, fields that keep the country of the last load cause no request, while a
            // new country triggers one.
            if (countryCodeOf(shippingFormFields) != deliveryOptionsCountry) loadDeliveryOptions()
        }
    }

    /**
     * Looks up street and city for a Dutch postcode and house number: for the shipping form when
     * useUserProfileData is set, else for the billing form.
     */
    fun observeAddressChanges(formFields: Observable<List<FormField>>, useUserProfileData: Boolean) {
        // switchMapMaybe drops the lookup in flight when new fields arrive, so an older postcode's
        // result cannot overwrite a newer one.
        val details: Observable<PostCodeDetails> = formFields.switchMapMaybe { fields ->
            val values = fields.fieldValuesByType()
            val postCode = values[FormFieldType.PostalCode]?.trim().orEmpty()
            val houseNumber = values[FormFieldType.HouseNumber]?.trim().orEmpty()
            // Both postcode and house number are needed; until then nothing is emitted and the
            // form is left alone.
            if (postCode.isEmpty() || houseNumber.isEmpty()) {
                Maybe.empty<PostCodeDetails>()
            } else {
                // A null result becomes empty, and an error completes only this inner lookup, so
                // one failed request does not end the stream.
                shippingRepository.getPostCodeDetails(values[FormFieldType.Country], postCode)
                    .flatMapMaybe<PostCodeDetails> { found -> if (found == null) Maybe.empty() else Maybe.just(found) }
                    .map(PostCodeMapper(postCode, houseNumber))
                    .onErrorComplete()
            }
        }
        val lookup = subscribeObservable(applySchedulers(details)) { postCodeDetails ->
            onPostCodeDetails(postCodeDetails, useUserProfileData)
        }
        // Each form keeps its own slot, so a shipping lookup never disposes a running billing
        // lookup or the other way round.
        if (useUserProfileData) {
            shippingLookup?.dispose()
            shippingLookup = lookup
        } else {
            billingLookup?.dispose()
            billingLookup = lookup
        }
    }

    private fun onPostCodeDetails(details: PostCodeDetails, isShipping: Boolean) {
        // Shipping results go to fillPostCode and billing results to showPostCodeDetails, each
        // after its own field list is updated.
        if (isShipping) {
            shippingFormFields = shippingFormFields.applyPostCodeDetails(details)
            viewState.fillPostCode(details)
        } else {
            billingFormFields = billingFormFields.applyPostCodeDetails(details)
            viewState.showPostCodeDetails(details)
        }
    }

    /** Loads the delivery options of the shipping form's country. */
    fun loadDeliveryOptions() {
        // Without a shipping country nothing loads, and deliveryOptionsCountry keeps its old
        // value.
        val country = countryCodeOf(shippingFormFields) ?: return
        // Set before the request, so that fields arriving during the load for the same country do
        // not start a second load.
        deliveryOptionsCountry = country
        val options = shippingRepository.getShippingMethods(country)
            .map { it.orEmpty().filterNotNull() }
        val loading = applySchedulers(options)
            .doOnSubscribe { viewState.showLoading() }
            .doFinally { viewState.hideProgress() }
        // An empty result shows the no-options state and leaves the current selection untouched.
        subscribeSingle(loading, { loaded ->
            deliveryOptions = loaded
            if (loaded.isEmpty()) {
                viewState.showNoShippingOptions()
                return@subscribeSingle
            }
            viewState.showShippingOptions(loaded, false)
            // The previous choice's key wins over the cart's key. For example, a previous choice
            // "x" missing from the new list gives null even when the cart's method is listed,
            // because the cart's key is tried only when nothing was chosen.
            val selected = loaded.firstOrNull { it.key == (selectedShippingOption?.key ?: cart?.shippingMethodKey) }
            selectedShippingOption = selected
            viewState.showSelectedOption(selected)
            // The total is shown without a delivery cost.
            cart?.summary?.let { viewState.showCartTotal(it.totalAmount, null) }
        }, { error ->
            viewState.showNoShippingOptions()
            defaultOnError(error)
        })
    }

    fun onShippingOptionSelected(option: DeliveryOptionData) {
        selectedShippingOption = option
        // The pick-up point survives only if the new option lists it; otherwise it is cleared and
        // the total hidden.
        if (selectedPickupPoint != null && selectedPickupPoint !in option.pudos.orEmpty()) {
            selectedPickupPoint = null
            viewState.hideCartTotal()
        }
        viewState.showSelectedOption(option)
        // Points are looked up only when the option has none listed. An empty list counts as
        // listed and is not looked up.
        if (option.pudos == null) loadPickupPoints(option)
    }

    /**
     * Looks up the pick-up points near the shipping address; [option] lists those of its shipping
     * method, and its row then offers them.
     */
    private fun loadPickupPoints(option: DeliveryOptionData) {
        // Street and house number are joined with a space; the option's shipping country is passed
        // in two argument positions.
        val values = shippingFormFields.fieldValuesByType()
        val street = listOfNotNull(values[FormFieldType.Street], values[FormFieldType.HouseNumber]).joinToString(" ")
        val details = shippingRepository.getShippingMethodDetails(option.shippingCountry, option.key, option.shippingCountry,
            values[FormFieldType.PostalCode], values[FormFieldType.City], street, values[FormFieldType.HouseNumberAddition])
            .map { found -> found?.pudos.orEmpty().filter { it.details.deliveryMethod == option.key } }
        subscribeSingle(applySchedulers(details)) { found ->
            val pudos = found.map { DeliveryOptionData.Pudo(it.details.pointId, it.name) }
            // With no points found the option keeps its null list, so selecting it again retries
            // the lookup.
            if (pudos.isEmpty()) return@subscribeSingle
            val withPudos = option.copy(pudos = pudos)
            // Matching is by equality, so if the options were reloaded meanwhile and the option is
            // no longer among them, nothing is replaced.
            deliveryOptions = deliveryOptions.map { if (it == option) withPudos else it }
            // The selection is swapped only if it is still this option, so it then carries its
            // points.
            if (selectedShippingOption == option) selectedShippingOption = withPudos
            viewState.showShippingOptions(deliveryOptions, true)
        }
    }

    fun onPickupPointSelected(pudo: DeliveryOptionData.Pudo) {
        selectedPickupPoint = pudo
        viewState.showSelectedPudo(pudo)
    }

    /** The point [pudoId] of [option]'s pick-up points, chosen from its list (PudoSelectionAction). */
    fun setPickupPoint(option: DeliveryOptionData, pudoId: String) {
        // An id not among the option's points is ignored.
        option.pudos?.firstOrNull { it.id == pudoId }?.let(::onPickupPointSelected)
    }

    /** The adapter took the options: the cart's shipping method is chosen again among them. */
    fun onShippingOptionsCommitted() {
        // Resends the current selection after the list is set, so the view marks it again.
        viewState.showSelectedOption(selectedShippingOption)
    }

    fun onContinueClicked() {
        // The checks run in order (contact and shipping, billing, delivery option, cart warnings),
        // and the first that fails decides which view message is shown.
        val cart = cart ?: return
        val contactValid = contactFields(shippingFormFields).all { it.isRequired }
        val shippingValid = shippingFormFields.all { it.isRequired }
        val billingValid = !isBillingAddressSeparate || billingFormFields.all { it.isRequired }
        val shippingAddress = shippingFormFields.toCartAddress()
        when {
            !contactValid || !shippingValid || shippingAddress == null -> viewState.showOrderSummaryError()
            !billingValid -> viewState.showBillingAddressHint()
            selectedShippingOption == null -> viewState.showPaymentOptions()
            // Both the cart's stored warnings and those from collectWarnings block the submit.
            cart.warnings.isNotEmpty() || cart.collectWarnings().isNotEmpty() -> viewState.showCartEmptyMessage()
            else -> submitCheckout()
        }
    }

    /** Stores both addresses and the delivery option on the cart, then goes on to payment. */
    fun submitCheckout() {
        // Returns without a request when the shipping fields give no address.
        val shippingAddress = shippingFormFields.toCartAddress() ?: return
        val billingAddress = if (isBillingAddressSeparate) {
            // The billing form has no contact fields, so name, email and phone come from the
            // shipping address. When toCartAddress gives null, null is sent as the billing
            // address.
            billingFormFields.toCartAddress()?.copy(
                firstName = shippingAddress.firstName,
                lastName = shippingAddress.lastName,
                email = shippingAddress.email,
                phone = shippingAddress.phone
            )
        } else {
            shippingAddress
        }
        // Taken before the request, empty when the address has none.
        val email = shippingAddress.email.orEmpty()
        // Steps run in order: set the addresses, then addToCart when the profile box is ticked,
        // then the guest check. Any failure ends the chain.
        val submit = cartRepository.setAddresses(
            billingAddress,
            shippingAddress,
            selectedShippingOption?.key,
            selectedPickupPoint?.id
        ).flatMap { updated ->
            if (updateShippingAddressInProfile) userRepository.addToCart(shippingAddress).toSingleDefault(updated) else Single.just(updated)
        }.flatMap { updated ->
            // A signed-in customer has a stored user; a guest has none.
            userRepository.getUserMaybe(false).isEmpty.map { guest -> Pair(Triple(updated, shippingFormFields, billingFormFields), !guest) }
        }
        // The action gets the updated cart, both form lists and the signed-in flag, together with
        // the email.
        subscribeSingle(withProgress(submit)) { result -> ProceedToStep2Action(this, email).invoke(result) }
    }

    /** A guest confirmed the email that the payment step will use. */
    fun onInvalidEmailConfirmed() {
        // The listener is registered before navigating, so the payment result reaches this
        // presenter. It is stored so that onDestroy can dispose it.
        subscription = router.setResultListener("CHECKOUT_PAYMENT_RESULT", app.checkout.info.PaymentResultListener(this))
        router.navigateTo(app.navigation6.FragmentFactoryTwo.instance)
    }

    fun onInvalidEmailDeclined() {
        // Returns to the editable forms before the error is shown.
        showForms()
        viewState.showOrderSummaryError()
    }

    fun showProgress() = viewState.showFormErrors()

    fun hideProgress() = viewState.clearFormErrors()

    /** Schedules the call and covers the screen with the progress overlay while it runs. */
    fun <T : Any> withProgress(single: Single<T>): Single<T> =
        applySchedulers(single)
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgress() }

    /** The country code of the user's or cart's address, else the country of the app's language. */
    private fun countryOf(code: String?): Country =
        Country.values().firstOrNull { it.code.equals(code, ignoreCase = true) }
            ?: Country.values().firstOrNull { it.code == languageProvider.currentLanguage().locale.country }
            ?: formFieldFactory.countryOptions.firstOrNull()?.let { option -> Country.values().first { it.code == option.code } }
            ?: Country.Netherlands

    /**
     * Contact fields come first, then the country's address fields.
     */
    private fun buildShippingFields(country: Country): List<FormField> =
        formFieldFactory.buildContactFields() + formFieldFactory.buildAddressFields(country)

    /**
     * Leaves a list that already has a selected country untouched. Otherwise the Country field
     * gets the option with the country's code, or null when no option has it.
     */
    private fun List<FormField>.withDefaultCountry(country: Country): List<FormField> =
        if (countryCodeOf(this) != null) this else map { field ->
            if (field is SelectFormField && field.fieldType == FormFieldType.Country) {
                field.withValue(field.options.firstOrNull { it.code == country.code })
            } else {
                field
            }
        }

    /**
     * Builds up to four lines: street, number and addition; postcode and city; state; and country.
     * Blank or missing lines are dropped, so only street "Main" and city "X" give "Main\nX".
     */
    private fun addressText(fields: List<FormField>): String {
        val values = fields.fieldValuesByType()
        return listOfNotNull(
            listOfNotNull(values[FormFieldType.Street], values[FormFieldType.HouseNumber], values[FormFieldType.HouseNumberAddition])
                .joinToString(" ").takeIf { it.isNotBlank() },
            listOfNotNull(values[FormFieldType.PostalCode], values[FormFieldType.City])
                .joinToString(" ").takeIf { it.isNotBlank() },
            values[FormFieldType.State],
            values[FormFieldType.Country]
        ).joinToString("\n")
    }

    /**
     * Clears the contact data so that addresses are compared by location only.
     */
    private fun Cart.CartAddress.toComparable() = copy(firstName = null, lastName = null, email = null, phone = null)

    companion object {
        // Exactly these four types form the contact part; every other field counts as address.
        private val contactTypes = setOf(
            FormFieldType.FirstName,
            FormFieldType.LastName,
            FormFieldType.Email,
            FormFieldType.PhoneNumber
        )

        /** The fields of a form without its contact fields (name, email, phone). */
        @JvmStatic
        fun filterNonAddressFields(fields: List<FormField>): List<FormField> =
            fields.filter { it.fieldType !in contactTypes }

        private fun contactFields(fields: List<FormField>): List<FormField> =
            fields.filter { it.fieldType in contactTypes }

        // Only a SelectFormField's selected option supplies a code; a country field of another
        // kind gives null.
        private fun countryCodeOf(fields: List<FormField>): String? =
            fields.firstOrNull { it.fieldType == FormFieldType.Country }
                ?.let { (it as? SelectFormField)?.value?.code }

        /** Puts the changed field in the place of the field with its code. */
        private fun List<FormField>.replaceField(field: FormField): List<FormField> =
            map { if (it.code == field.code) field else it }
    }
}
