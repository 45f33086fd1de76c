/*
 * Tells Moxy that WelcomeFragment has one presenter field named presenter. providePresenter takes
 * the instance from the fragment's presenterProvider component, and bind writes it into the
 * fragment's lateinit property.
 */
package com.dratero.shop.auth.presentation.welcome

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `WelcomeFragment$$PresentersBinder` : PresenterBinder<WelcomeFragment>() {

    inner class PresenterFieldBinding(
        fieldName: String,
        tag: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<WelcomeFragment>(fieldName, tag, presenterClass) {

        override fun bind(target: WelcomeFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over any other presenter type.
            target.presenter = presenter as WelcomePresenter
        }

        override fun providePresenter(delegateTarget: WelcomeFragment): MvpPresenter<*> =
            delegateTarget
                .presenterProvider.welcomePresenter
    }

    override fun getPresenterFields(): List<PresenterField<in WelcomeFragment>> =
        mutableListOf(PresenterFieldBinding(
            "presenter",
            null,
            WelcomePresenter::class.java
        ))
}
