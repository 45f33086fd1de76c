/*
 * Wires the home fragment's presenter for Moxy. The binder lists a single field binding under the
 * "presenter" tag. That binding creates a presenter from the fragment's component when one is
 * needed, and assigns the presenter back to the fragment's field.
 */
package com.dratero.shop.home.presentation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

public class `HomePageFragment$$PresentersBinder` : PresenterBinder<HomePageFragment>() {
    override fun getPresenterFields(): List<PresenterField<in HomePageFragment>> {
        // Sized for the one presenter field it holds.
        val presenters = ArrayList<PresenterField<in HomePageFragment>>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }

    public inner class PresenterFieldBinding :
        PresenterField<HomePageFragment>("presenter", null, HomePagePresenter::class.java) {
        override fun bind(target: HomePageFragment, presenter: MvpPresenter<*>) {
            // The cast expects the HomePagePresenter that providePresenter supplies.
            target.presenter = presenter as HomePagePresenter
        }

        /**
         * Runs only when Moxy keeps no presenter for this tag, so a retained presenter keeps its
         * shop type.
         */
        override fun providePresenter(delegated: HomePageFragment): MvpPresenter<*> =
            delegated.component.presenter().apply { shopType = delegated.shopType }
    }
}
