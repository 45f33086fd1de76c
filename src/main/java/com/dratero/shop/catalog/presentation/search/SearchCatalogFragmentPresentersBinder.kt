/*
 * Tells Moxy how to fill SearchCatalogFragment's presenter field. It declares one PresenterField,
 * tagged "presenter" with no suffix. providePresenter takes a presenter from the fragment's lazy
 * presenterProvider and copies the fragment's scope name, screen args, gender and query onto it
 * before returning it. bind then assigns that presenter to the fragment's field.
 */
package com.dratero.shop.catalog.presentation.search

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

class `SearchCatalogFragment$$PresentersBinder` : PresenterBinder<SearchCatalogFragment>() {
    override fun getPresenterFields(): List<PresenterField<in SearchCatalogFragment>> {
        val presenters = ArrayList<PresenterField<in SearchCatalogFragment>>(1)
        presenters.add(PresenterFieldBinding("presenter", null, SearchCatalogPresenter::class.java))
        return presenters
    }

    inner class PresenterFieldBinding(tag: String, tagSuffix: String?, presenterType: Class<out MvpPresenter<*>>) : PresenterField<SearchCatalogFragment>(tag, tagSuffix, presenterType) {
        override fun bind(target: SearchCatalogFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field is registered with SearchCatalogPresenter as its
            // presenter type.
            target.presenter = presenter as SearchCatalogPresenter
        }
        public override fun providePresenter(delegated: SearchCatalogFragment): MvpPresenter<*> {
            val fragment = delegated
            val presenter = fragment.presenterProvider.getSearchCatalogPresenter()
            presenter.filterScopeName = fragment.fragmentScopeName
            presenter.screenArgs = fragment.screenArgs
            presenter.genderType = fragment.genderType
            presenter.searchQuery = fragment.searchQuery
            return presenter
        }

    }
}
