/*
 * Moxy binder for LoginFragment with one untagged field, "presenter". providePresenter takes
 * loginPresenter from the fragment's auth graph, then bind casts it and stores it in the field.
 */
package com.dratero.shop.auth.presentation.login

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder that creates the presenter through the auth graph and assigns it to the fragment's
 * presenter field.
 */
class `LoginFragment$$PresentersBinder` : PresenterBinder<LoginFragment>() {

    inner class PresenterFieldBinding(
        fieldName: String,
        tag: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<LoginFragment>(fieldName, tag, presenterClass) {

        override fun bind(target: LoginFragment, presenter: MvpPresenter<*>) {
            // If the graph supplies a different presenter type, this cast throws
            // ClassCastException.
            target.presenter = presenter as LoginPresenter
        }

        override fun providePresenter(delegateTarget: LoginFragment): MvpPresenter<*> =
            delegateTarget.presenterProvider.loginPresenter
    }

    override fun getPresenterFields(): List<PresenterField<in LoginFragment>> =
        mutableListOf(PresenterFieldBinding("presenter", null, LoginPresenter::class.java))
}
