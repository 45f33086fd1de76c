/*
 * Connects AllBrandsFragment's presenter field to Moxy. Moxy gets the field list from
 * getPresenterFields, calls providePresenter to build a presenter and then bind to assign it to
 * the fragment.
 */
package com.dratero.shop.brands.presentation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AllBrandsFragment$$PresentersBinder` : PresenterBinder<AllBrandsFragment>() {
    inner class PresenterBinding :
        PresenterField<AllBrandsFragment>("presenter", null, AllBrandsPresenter::class.java) {

        override fun bind(target: AllBrandsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AllBrandsPresenter
        }

        override fun providePresenter(target: AllBrandsFragment): MvpPresenter<*> {
            // Reading value here is what first builds the fragment's lazy component.
            return target.presenterComponent.value
                .createPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AllBrandsFragment>> {
        return mutableListOf<PresenterField<in AllBrandsFragment>>().also { fields ->
            fields.add(PresenterBinding())
        }
    }
}
