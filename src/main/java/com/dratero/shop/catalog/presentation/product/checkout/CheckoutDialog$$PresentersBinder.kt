/*
 * Connects CheckoutDialog to Moxy. It declares one presenter field, tagged "presenter", which gets
 * its instance from the dialog's provideCheckoutPresenter and writes that instance into the
 * dialog's presenter property.
 */
package com.dratero.shop.catalog.presentation.product.checkout

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CheckoutDialog$$PresentersBinder` : PresenterBinder<CheckoutDialog>() {

    inner class CheckoutPresenterField(
        tag: String,
        childPresenterTag: String?,
        presenterType: Class<CheckoutPresenter>
    ) : PresenterField<CheckoutDialog>(tag, childPresenterTag, presenterType) {
        override fun bind(target: CheckoutDialog, presenter: MvpPresenter<*>) {
            // The cast holds because the field is declared with CheckoutPresenter as its type.
            target.presenter = presenter as CheckoutPresenter
        }

        override fun providePresenter(presenterTarget: CheckoutDialog): MvpPresenter<*> =
            presenterTarget.provideCheckoutPresenter()
    }

    public override fun getPresenterFields(): List<PresenterField<in CheckoutDialog>> =
        arrayListOf<PresenterField<in CheckoutDialog>>(CheckoutPresenterField("presenter", null, CheckoutPresenter::class.java))
}
