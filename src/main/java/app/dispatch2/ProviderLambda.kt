/*
 * Produces one of several values chosen by kind: a catalog item adapter, a table from analytics
 * event names to fixed event names, a search component, the result of a checkout submit action, or
 * a brand screen tracking call. target is cast to the type that kind expects, so a mismatched pair
 * fails with a ClassCastException when invoked.
 */
package app.dispatch2

import app.catalog.di.CatalogComponent2
import app.catalog.di.getSearchComponent
import app.catalog.ui.ProductDiffCallback
import app.checkout.info.FormFieldFocusHandler
import app.ui.catalog.ItemListAdapter
import app.util.KeyboardUtils
import com.dratero.shop.catalog.presentation.brand.BrandFragment
import com.dratero.shop.catalog.presentation.search.SearchCatalogFragment
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.FormField
import kotlin.jvm.internal.Ref

// Shared provider class: kind selects which value invoke() produces.
class ProviderLambda : () -> Any? {
    val target: Any?
    val kind: Int
    constructor(l: Any?, kind: Int) : super() { this.target = l; this.kind = kind }

    override fun invoke(): Any? { when (kind) {
        0 -> { val s = target as BaseCatalogFragment
            // The adapter diffs items with ProductDiffCallback and is given a MultiLambda4 bound
            // to the same fragment with kind 0.
            return ItemListAdapter(ProductDiffCallback(), MultiLambda4(s, 0)) }
        1 -> {
            // Keys are each event's analyticsName; e.g. the OrderCompleted name maps to purchase.
            return mapOf(Pair(AnalyticsEvent.OrderCompleted.analyticsName, "purchase"), Pair(AnalyticsEvent.ProductVariantAddedToCart.analyticsName, "add_to_cart"), Pair(AnalyticsEvent.ProductFavourited.analyticsName, "add_wishlist"), Pair(AnalyticsEvent.SignedUp.analyticsName, "sign_up_account"), Pair(AnalyticsEvent.OptIn.analyticsName, "sign_up_newsletter"), Pair(AnalyticsEvent.ProductViewed.analyticsName, "view_content"))
        }
        2 -> { val s = target as SearchCatalogFragment
            // Built from the fragment's catalog component and its scope name, so this reads
            // catalogComponentLazy.value and forces the lazy value.
            return getSearchComponent(s.catalogComponentLazy.value as CatalogComponent2, s.fragmentScopeName) }
        3 -> { val s = target as CheckoutUserInfoFragment
            // Visibility 0 is View.VISIBLE: a visible form container means the user-info form is
            // submitted, otherwise the checkout itself is submitted.
            if (s.binding.userInfoLayout.formContainer.visibility == 0) {
                var isAllFieldsValid: Boolean
                if (s.binding.userInfoLayout.formContainer.visibility == 0) {
                    // One flag is shared by the handler across the contact, shipping and billing
                    // sections; only sections that exist and are visible are walked.
                    val foundError = Ref.BooleanRef(); foundError.element = true
                    val handler = FormFieldFocusHandler(foundError, s)
                    if (s.contactFieldsView != null && s.contactFieldsView!!.visibility == 0) { val f = s.contactFieldsView
                        f?.forEachFormFieldView(handler) }
                    if (s.shippingFieldsView != null && s.shippingFieldsView!!.visibility == 0) { val f2 = s.shippingFieldsView
                        f2?.forEachFormFieldView(handler) }
                    if (s.billingFieldsView != null && s.billingFieldsView!!.visibility == 0) { val f3 = s.billingFieldsView
                        f3?.forEachFormFieldView(handler) }
                    isAllFieldsValid = foundError.element
                } else {
                    isAllFieldsValid = true
                }
                if (isAllFieldsValid) {
                    val activity = s.activity
                    if (activity != null) { KeyboardUtils.hideKeyboard(activity) }
                    val emailListAgreement = s.binding.userInfoLayout.emailListCheckBox.isChecked
                    val exclusiveOffersAgreement = s.binding.userInfoLayout.exclusiveOffersCheckBox.isChecked
                    // Contact and shipping sections are required: if either view is null the
                    // action ends without submitting.
                    val contactFields = (s.contactFieldsView ?: return Unit).fields
                    val shippingFields = (s.shippingFieldsView ?: return Unit).fields
                    val f4 = s.billingFieldsView
                    var billingFields: List<FormField>? = null
                    if (f4 != null) {
                        // Billing fields are only sent while their section is visible.
                        val f5 = if (f4.visibility == 0) f4 else null
                        if (f5 != null) { billingFields = f5.fields }
                    }
                    s.presenter.submitUserInfo(contactFields, shippingFields, billingFields, emailListAgreement, exclusiveOffersAgreement)
                }
                return Unit
            } else {
                s.presenter.submitCheckout()
                return Unit
            } }
        else -> { val s = target as BrandFragment
            s.presenter.trackScreen(AnalyticsScreen.Brand)
            return Unit }
    } }
}
