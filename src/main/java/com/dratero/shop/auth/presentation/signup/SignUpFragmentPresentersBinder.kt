/*
 * Tells Moxy that SignUpFragment has one presenter field, named presenter with no tag, and how to
 * fill it. The instance comes from the fragment's lazily built component. bind casts it to
 * SignUpPresenter before assigning the field.
 */
package com.dratero.shop.auth.presentation.signup

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SignUpFragment$$PresentersBinder` : PresenterBinder<SignUpFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SignUpFragment>> {
        return arrayListOf(SignUpPresenterField("presenter", null, SignUpPresenter::class.java))
    }

    inner class SignUpPresenterField(name: String, tag: String?, presenterClass: Class<out MvpPresenter<in SignUpFragment>>) : PresenterField<SignUpFragment>(name, tag, presenterClass) {

        override fun bind(target: SignUpFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SignUpPresenter
        }

        override fun providePresenter(target: SignUpFragment): MvpPresenter<*> {
            return target.component.signUpPresenter
        }
    }
}
