/*
 * Tells Moxy how to fill MenuCustomerServiceFragment's single presenter field, tagged "presenter",
 * with no preferences name. The presenter is created from the fragment's menu component, then bind
 * assigns it to the fragment's presenter property.
 */
package com.dratero.shop.menu.presentation.customerservice

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `MenuCustomerServiceFragment$$PresentersBinder` : PresenterBinder<MenuCustomerServiceFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MenuCustomerServiceFragment>> {
        return mutableListOf<PresenterField<in MenuCustomerServiceFragment>>().apply {
            add(
                CustomerServicePresenterField(
                    "presenter",
                    null,
                    MenuCustomerServicePresenter::class.java
                )
            )
        }
    }

    inner class CustomerServicePresenterField(
        tag: String?,
        preferencesName: String?,
        presenterClass: Class<out MvpPresenter<*>>?
    ) : PresenterField<MenuCustomerServiceFragment>(tag, preferencesName, presenterClass) {

        override fun bind(target: MenuCustomerServiceFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type is passed.
            target.presenter = presenter as MenuCustomerServicePresenter
        }

        /**
         * Reads the fragment's lazy component, which calls requireContext, so this must run while
         * the fragment is attached.
         */
        override fun providePresenter(delegateTarget: MenuCustomerServiceFragment): MvpPresenter<*> {
            return delegateTarget.component.customerServicePresenter()
        }

    }

}
