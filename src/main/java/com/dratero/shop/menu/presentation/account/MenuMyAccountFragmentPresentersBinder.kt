/*
 * Tells Moxy how to fill MenuMyAccountFragment's single presenter field, tagged "presenter": a
 * presenter is created from the fragment's menu component and then assigned to the fragment's
 * presenter property.
 */
package com.dratero.shop.menu.presentation.account

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `MenuMyAccountFragment$$PresentersBinder` : PresenterBinder<MenuMyAccountFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MenuMyAccountFragment>> {
        return mutableListOf<PresenterField<in MenuMyAccountFragment>>().apply {
            add(MyAccountPresenterField("presenter", null, MenuMyAccountPresenter::class.java))
        }
    }

    inner class MyAccountPresenterField(tag: String?, preferencesName: String?, presenterClass: Class<out MvpPresenter<*>>?)
        : PresenterField<MenuMyAccountFragment>(tag, preferencesName, presenterClass) {

        override fun bind(target: MenuMyAccountFragment, presenter: MvpPresenter<*>) {
            // The unchecked cast throws ClassCastException if Moxy hands over any other presenter
            // type.
            target.presenter = presenter as MenuMyAccountPresenter
        }

        /**
         * Reads the fragment's lazy component, which calls requireContext, so this must run while
         * the fragment is attached.
         */
        override fun providePresenter(delegateTarget: MenuMyAccountFragment): MvpPresenter<*> {
            return delegateTarget.component.myAccountPresenter()
        }

    }
}
