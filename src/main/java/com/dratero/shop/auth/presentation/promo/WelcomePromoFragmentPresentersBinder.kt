/*
 * Tells Moxy which fragment field receives a presenter. The only field is "presenter", with a null
 * presenter tag and type WelcomePromoPresenter. Moxy obtains the instance from the fragment's
 * providePresenter and assigns it back through bind.
 */
package com.dratero.shop.auth.presentation.promo

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

// Generated code from Moxy
class `WelcomePromoFragment$$PresentersBinder` : PresenterBinder<WelcomePromoFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in WelcomePromoFragment>> {
        // The list is sized for the single presenter field registered below.
        val presenters: MutableList<PresenterField<in WelcomePromoFragment>> = ArrayList(1)
        presenters.add(PresenterFieldBinding("presenter", null, WelcomePromoPresenter::class.java))

        return presenters
    }

    inner class PresenterFieldBinding(
            tag: String?,
            presenterTag: String?,
            presenterClass: Class<out MvpPresenter<*>>
        ) : PresenterField<WelcomePromoFragment>(tag, presenterTag, presenterClass) {
        override fun bind(target: WelcomePromoFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field was registered with WelcomePromoPresenter as its
            // class.
            target.presenter = presenter as WelcomePromoPresenter
        }

        override fun providePresenter(target: WelcomePromoFragment): MvpPresenter<*> = target.providePresenter()
    }
}
