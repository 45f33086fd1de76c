/*
 * Tells Moxy which presenter BrandFragment holds: one field tagged "presenter" with no presenter
 * id. The fragment itself provides the presenter, and bind writes it back into the fragment's
 * presenter property.
 */
package com.dratero.shop.catalog.presentation.brand

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BrandFragment$$PresentersBinder` : PresenterBinder<BrandFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BrandFragment>> {
        return mutableListOf(
            BrandPresenterField("presenter", null, BrandPresenter::class.java)
        )
    }

    inner class BrandPresenterField(
        tag: String,
        presenterId: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<BrandFragment>(tag, presenterId, presenterClass) {

        override fun bind(target: BrandFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the field being declared with BrandPresenter::class.java in
            // getPresenterFields.
            target.presenter = presenter as BrandPresenter
        }

        /** The fragment's @ProvidePresenter method builds it and sets the fragment's values on it. */
        override fun providePresenter(delegateTarget: BrandFragment): MvpPresenter<*> =
            delegateTarget.providePresenter()
    }
}
