/*
 * Moxy reads this binder to fill SignUpWithEmailFragment's presenter. getPresenterFields lists one
 * untagged field named "presenter". providePresenter takes the presenter from the fragment's
 * presenterProvider, which builds or reuses the shared auth graph. bind then casts the result and
 * stores it in the fragment's lateinit field.
 */
package com.dratero.shop.auth.presentation.signup

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder that creates the presenter through the auth graph and assigns it to the fragment's
 * presenter field.
 */
class `SignUpWithEmailFragment$$PresentersBinder` : PresenterBinder<SignUpWithEmailFragment>() {

    inner class PresenterFieldBinding(
        fieldName: String,
        tag: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<SignUpWithEmailFragment>(fieldName, tag, presenterClass) {

        override fun bind(target: SignUpWithEmailFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SignUpWithEmailPresenter
        }

        override fun providePresenter(delegateTarget: SignUpWithEmailFragment): MvpPresenter<*> =
            delegateTarget.presenterProvider.signUpWithEmailPresenter
    }

    override fun getPresenterFields(): List<PresenterField<in SignUpWithEmailFragment>> =
        mutableListOf(PresenterFieldBinding("presenter", null, SignUpWithEmailPresenter::class.java))
}
