/*
 * Tells Moxy how to fill DepartmentFragment's single presenter field. providePresenter builds a
 * DepartmentPresenter from the fragment's component and hands it the fragment's screen arguments.
 * bind then stores that instance in the fragment's presenter property.
 */
package com.dratero.shop.catalog.presentation.department

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

public class `DepartmentFragment$$PresentersBinder` :
    PresenterBinder<DepartmentFragment>() {

    override fun getPresenterFields(): List<PresenterField<in DepartmentFragment>> {
        val presenterBinders = ArrayList<PresenterField<in DepartmentFragment>>(1)
        presenterBinders.add(`DepartmentPresenterField`())
        return presenterBinders
    }

    public inner class `DepartmentPresenterField` :
        PresenterField<DepartmentFragment>(
            "presenter", null,
            DepartmentPresenter::class.java
        ) {

        override fun bind(target: DepartmentFragment, presenter: MvpPresenter<*>) {
                target.`presenter` = presenter as DepartmentPresenter
        }

        override fun providePresenter(delegateTarget: DepartmentFragment):
            MvpPresenter<*> {
            val presenter = delegateTarget.`component`
                .`presenter`()
            // This must happen before onFirstViewAttach, which reads the lateinit screenArgs to
            // choose what to load.
            presenter.`screenArgs` = delegateTarget.`screenArgs`
            return presenter
        }
    }

}
