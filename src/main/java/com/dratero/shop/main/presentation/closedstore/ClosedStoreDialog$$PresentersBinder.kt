/*
 * Tells Moxy how to fill ClosedStoreDialog's one presenter field. It lists a single binding, named
 * presenter with no id. That binding assigns the presenter Moxy hands it and asks the dialog's
 * component for a new one when Moxy needs it.
 */
package com.dratero.shop.main.presentation.closedstore

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ClosedStoreDialog$$PresentersBinder` : PresenterBinder<ClosedStoreDialog>() {
    override fun getPresenterFields(): List<PresenterField<in ClosedStoreDialog>> {
        // Capacity 1 matches the single field added below.
        val list = ArrayList<PresenterField<in ClosedStoreDialog>>(1)
        list.add(PresenterFieldBinding("presenter", null, ClosedStorePresenter::class.java))
        return list
    }

    inner class PresenterFieldBinding(
        psiElement: String,
        presenterId: String?,
        presenterType: Class<out MvpPresenter<*>>?
    ) : PresenterField<Any>(psiElement, presenterId, presenterType) {
        /**
         * Both casts throw ClassCastException if Moxy passes any other target or presenter type.
         */
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as ClosedStoreDialog).presenter = presenter as ClosedStorePresenter
        }

        /** The presenter comes from the shared MainComponent. */
        override fun providePresenter(target: Any): MvpPresenter<*> {
            return (target as ClosedStoreDialog).presenterProvider.getClosedStorePresenter()
        }
    }
}
