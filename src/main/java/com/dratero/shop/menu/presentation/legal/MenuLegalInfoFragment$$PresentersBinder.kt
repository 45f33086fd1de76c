/*
 * Tells Moxy how to fill MenuLegalInfoFragment's presenter field. getPresenterFields returns a
 * single binding: its providePresenter gets an instance from the fragment's presenterComponent,
 * and its bind casts that instance and stores it in target.presenter.
 */
package com.dratero.shop.menu.presentation.legal

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MenuLegalInfoFragment$$PresentersBinder` : PresenterBinder<MenuLegalInfoFragment>() {
    inner class PresenterFieldBinding : PresenterField<MenuLegalInfoFragment>(
        "presenter", null, MenuLegalInfoPresenter::class.java
    ) {
        override fun bind(target: MenuLegalInfoFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MenuLegalInfoPresenter
        }

        /**
         * Called with the fragment itself, so the fragment's lazy presenterComponent is first read
         * here.
         */
        override fun providePresenter(delegateTarget: MenuLegalInfoFragment): MvpPresenter<*> {
            return delegateTarget.presenterComponent.accessibilityPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in MenuLegalInfoFragment>> {
        val presenterFields = ArrayList<PresenterField<in MenuLegalInfoFragment>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }
}
