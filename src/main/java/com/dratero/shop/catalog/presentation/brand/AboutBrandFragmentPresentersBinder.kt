/*
 * Connects AboutBrandFragment to its presenter. A single field entry, tagged "presenter", has the
 * framework create an AboutBrandPresenter through the fragment's presenterFactory and assign it
 * back to the fragment's presenter field. The fragment's brandSlug is copied onto the new
 * presenter at creation, before the presenter's first view attach reads it.
 */
package com.dratero.shop.catalog.presentation.brand

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AboutBrandFragment$$PresentersBinder` : PresenterBinder<AboutBrandFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AboutBrandFragment>> {
        return arrayListOf(
            PresenterFieldBinding(
                "presenter",
                null,
                AboutBrandPresenter::class.java
            )
        )
    }

    inner class PresenterFieldBinding(
        delegateTag: String,
        tag: String?,
        clazz: Class<out MvpPresenter<*>>
    ) : PresenterField<AboutBrandFragment>(delegateTag, tag, clazz) {

        override fun bind(target: AboutBrandFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AboutBrandPresenter
        }

        override fun providePresenter(delegateTarget: AboutBrandFragment): AboutBrandPresenter {
            return delegateTarget.presenterFactory.create().also {
                it.brandSlug = delegateTarget.brandSlug
            }
        }
    }
}
