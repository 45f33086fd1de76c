/*
 * Tells Moxy how to create and inject the fragment's one presenter. The field binding gets the
 * presenter from the fragment's lazy component and assigns it to the fragment's presenter
 * property.
 */
package com.dratero.shop.menu.presentation.about

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

internal open class `AboutUsFragment$$PresentersBinder` : PresenterBinder<AboutUsFragment>() {

    inner class PresenterFieldBinding : PresenterField<AboutUsFragment>("presenter", null, AboutUsPresenter::class.java) {
        override fun bind(delegate: AboutUsFragment, presenter: MvpPresenter<*>) {
            delegate.presenter = presenter as AboutUsPresenter
        }

        /**
         * The first read of presenterLazy.value builds the component, so it is created only when
         * Moxy asks for a presenter.
         */
        override fun providePresenter(delegate: AboutUsFragment) = delegate.presenterLazy.value.presenter()
    }

    override fun getPresenterFields(): List<PresenterField<in AboutUsFragment>> {
        val presenterFields = ArrayList<PresenterField<in AboutUsFragment>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }
}
