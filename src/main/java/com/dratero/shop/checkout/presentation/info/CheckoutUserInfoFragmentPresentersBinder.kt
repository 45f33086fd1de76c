/*
 * Moxy binder for the fragment's only presenter field. getPresenterFields returns one
 * PresenterFieldBinding for the field named presenter, providePresenter takes the instance from
 * the fragment's presenterProvider component, and bind casts it and stores it into the lateinit
 * field.
 */
package com.dratero.shop.checkout.presentation.info

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

class `CheckoutUserInfoFragment$$PresentersBinder` :
    PresenterBinder<CheckoutUserInfoFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CheckoutUserInfoFragment>> {
        val list = ArrayList<PresenterField<in CheckoutUserInfoFragment>>(1)
        list.add(
            PresenterFieldBinding(
                "presenter",
                null,
                CheckoutUserInfoPresenter::class.java
            )
        )

        return list
    }

    inner class PresenterFieldBinding(s: String, s1: String?, c: Class<out MvpPresenter<*>>) :
        PresenterField<CheckoutUserInfoFragment>(
            s, s1, c
        ) {

        public override fun bind(
            fragment: CheckoutUserInfoFragment,
            presenter: MvpPresenter<*>
        ) {
            fragment.presenter = presenter as CheckoutUserInfoPresenter
        }

        public override fun providePresenter(
            fragment: CheckoutUserInfoFragment
        ): MvpPresenter<*> {
            // Reading value triggers the lazy component lookup on first use, and the bound
            // reference is then called at once, the same as calling getUserInfoPresenter()
            // directly.
            return (fragment.presenterProvider.value::getUserInfoPresenter)()
        }
    }

}
