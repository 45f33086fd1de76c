/*
 * Moxy binder that creates BrandsSearchPresenter through the fragment's BrandsComponentProvider
 * and assigns it to the fragment's lateinit presenter field.
 */
package com.dratero.shop.brands.presentation.search

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `BrandsSearchFragment$$PresentersBinder` : PresenterBinder<BrandsSearchFragment>() {

    inner class PresenterBinding(
        localTag: String?,
        tag: String?,
        presenterType: Class<out MvpPresenter<*>>
    ) : PresenterField<BrandsSearchFragment>(localTag, tag, presenterType) {

        override fun bind(target: BrandsSearchFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BrandsSearchPresenter
        }

        override fun providePresenter(delegated: BrandsSearchFragment): MvpPresenter<*> {
            return delegated.presenterBinderProvider.searchPresenter()
        }
    }

    /**
     * A single field, with local tag "presenter" and no global tag.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in BrandsSearchFragment>> =
        mutableListOf(
            PresenterBinding(
                "presenter",
                null,
                BrandsSearchPresenter::class.java
            )
        )
}
