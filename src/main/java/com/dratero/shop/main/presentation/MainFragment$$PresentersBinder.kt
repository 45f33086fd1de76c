/*
 * Binds MainFragment's presenter for Moxy: getPresenterFields lists one field binding, whose
 * providePresenter asks the fragment for its MainPresenter and whose bind stores that presenter in
 * the fragment's presenter property.
 */
package com.dratero.shop.main.presentation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MainFragment$$PresentersBinder` : PresenterBinder<MainFragment>() {
    override fun getPresenterFields(): List<PresenterField<in MainFragment>> {
        val list = ArrayList<PresenterField<in MainFragment>>(1)
        list.add(PresenterFieldBinding("presenter", null, MainPresenter::class.java))
        return list
    }

    inner class PresenterFieldBinding(
        psiElement: String,
        presenterId: String?,
        presenterType: Class<out MvpPresenter<*>>?
    ) : PresenterField<Any>(psiElement, presenterId, presenterType) {
        /**
         * Both casts expect the MainFragment and a MainPresenter; any other type throws
         * ClassCastException.
         */
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as MainFragment).presenter = presenter as MainPresenter
        }

        /** The presenter comes from the fragment's main component (providePresenter). */
        override fun providePresenter(target: Any): MvpPresenter<*> {
            return (target as MainFragment).providePresenter()
        }
    }
}
