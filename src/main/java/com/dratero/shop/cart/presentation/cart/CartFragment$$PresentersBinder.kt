/*
 * Moxy reads this binder to fill CartFragment's presenter. It lists one untagged field named
 * "presenter" of type CartPresenter. providePresenter gets the cart component for the fragment's
 * appComponent from CartComponentProvider and takes its cart presenter. bind then casts that
 * presenter into the fragment's lateinit field.
 */
package com.dratero.shop.cart.presentation.cart

import cart.feature.CartComponentApi
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

public class `CartFragment$$PresentersBinder` : PresenterBinder<CartFragment>() {
    override fun getPresenterFields(): List<PresenterField<in CartFragment>> {
        // The list is sized for the single field it holds.
        val presenters = ArrayList<PresenterField<in CartFragment>>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }

    public inner class PresenterFieldBinding :
        PresenterField<CartFragment>("presenter", null, CartPresenter::class.java) {
        override fun bind(target: CartFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CartPresenter
        }

        override fun providePresenter(delegated: CartFragment): MvpPresenter<*> =
            CartComponentApi.CartComponentProvider.getComponent(delegated.appComponent).getCartPresenter()
    }
}
