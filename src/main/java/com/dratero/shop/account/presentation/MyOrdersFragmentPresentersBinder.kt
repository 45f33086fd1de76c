/*
 * Binds MyOrdersFragment's presenter for Moxy through one field tagged "presenter". The field
 * builds the presenter by casting the fragment's component to MyOrdersComponent and calling
 * providePresenter, and bind stores the result in fragment.presenter. The cast throws
 * ClassCastException if component is of another type.
 */
package com.dratero.shop.account.presentation

import app.navigation3.MyOrdersComponent
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `MyOrdersFragment$$PresentersBinder` : PresenterBinder<MyOrdersFragment>() {
    inner class MyOrdersPresenterField(tag: String, invoke: String?, presenterClass: Class<out MvpPresenter<*>>) : PresenterField<MyOrdersFragment>(tag, invoke, presenterClass) {
        override fun bind(`object`: MyOrdersFragment, presenter: MvpPresenter<*>) {
            `object`.presenter = presenter as MyOrdersPresenter
        }

        override fun providePresenter(`object`: MyOrdersFragment): MvpPresenter<*> {
            return (`object`.component as MyOrdersComponent).providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in MyOrdersFragment>> {
        return arrayListOf<PresenterField<in MyOrdersFragment>>(
            MyOrdersPresenterField(tag = "presenter", invoke = null, presenterClass = MyOrdersPresenter::class.java)
        )
    }
}
