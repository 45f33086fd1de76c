/*
 * Applies looked-up postcode details to the presenter's shipping or billing form fields, and
 * isShipping picks which side gets them.
 */
package app.checkout.info

import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import com.dratero.shop.core.model.applyPostCodeDetails
import com.dratero.shop.core.model.remote.PostCodeDetails
import io.reactivex.rxjava3.functions.Consumer

internal class PostCodeResultConsumer(
    private val presenter: CheckoutUserInfoPresenter,
    private val isShipping: Boolean,
) : Consumer<PostCodeDetails> {
    override fun accept(postCodeDetails: PostCodeDetails) {
        // Apply postcode details to the corresponding form fields.
        if (isShipping) {
            // The presenter's field list is replaced with the updated copy before the view is
            // told. The two sides use different view calls: fillPostCode for shipping and
            // showPostCodeDetails for billing.
            presenter.shippingFormFields =
                presenter.shippingFormFields.applyPostCodeDetails(postCodeDetails)
            presenter.viewState.fillPostCode(postCodeDetails)
        } else {
            presenter.billingFormFields =
                presenter.billingFormFields.applyPostCodeDetails(postCodeDetails)
            presenter.viewState.showPostCodeDetails(postCodeDetails)
        }
    }
}
