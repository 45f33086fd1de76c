/*
 * Moxy reads getPresenterFields once per fragment class. When it needs a new presenter it calls
 * providePresenter, then calls bind to set the fragment's field.
 */
package com.dratero.shop.auth.presentation.forgotpassword

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder that creates the presenter through the auth graph and assigns it to the fragment's
 * presenter field.
 */
class `ForgotPasswordFragment$$PresentersBinder` : PresenterBinder<ForgotPasswordFragment>() {

    inner class PresenterFieldBinding(
        fieldName: String,
        tag: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<ForgotPasswordFragment>(fieldName, tag, presenterClass) {

        override fun bind(target: ForgotPasswordFragment, presenter: MvpPresenter<*>) {
            // If the graph supplies a different presenter type, this cast throws
            // ClassCastException.
            target.presenter = presenter as ForgotPasswordPresenter
        }

        override fun providePresenter(delegateTarget: ForgotPasswordFragment): MvpPresenter<*> =
            delegateTarget.presenterProvider.forgotPasswordPresenter
    }

    override fun getPresenterFields(): List<PresenterField<in ForgotPasswordFragment>> =
        mutableListOf(PresenterFieldBinding("presenter", null, ForgotPasswordPresenter::class.java))
}
