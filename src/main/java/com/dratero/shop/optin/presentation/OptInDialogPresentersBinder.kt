/*
 * Tells Moxy which OptInDialog field holds a presenter and how to obtain it. It declares one
 * field, tagged "presenter" with a null id. providePresenter builds the presenter from the
 * dialog's presenterComponent, and bind casts the result and stores it in the dialog's presenter
 * property.
 */
package com.dratero.shop.optin.presentation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OptInDialog$$PresentersBinder` : PresenterBinder<OptInDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OptInDialog>> {
        return mutableListOf(
            OptInPresenterField("presenter", null, OptInPresenter::class.java)
        )
    }

    inner class OptInPresenterField(
        tag: String,
        presenterId: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<OptInDialog>(tag, presenterId, presenterClass) {

        override fun bind(target: OptInDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OptInPresenter
        }

        override fun providePresenter(delegateTarget: OptInDialog): MvpPresenter<*> {
            // First access here triggers the dialog's lazy lookup of the component in
            // OptInComponent.Holder.
            return delegateTarget.presenterComponent.createPresenter()
        }
    }
}
