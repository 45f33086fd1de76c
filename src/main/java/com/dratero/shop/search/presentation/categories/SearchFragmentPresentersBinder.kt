/*
 * Supplies Moxy with the single @InjectPresenter field of SearchFragment. It tells Moxy how to
 * create the SearchPresenter and how to assign it back to the fragment.
 */
package com.dratero.shop.search.presentation.categories

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SearchFragment$$PresentersBinder` : PresenterBinder<SearchFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SearchFragment>> {
        // One field tagged "presenter" with no suffix, so Moxy keys the presenter by that tag.
        return mutableListOf(SearchPresenterField("presenter", null, SearchPresenter::class.java))
    }

    inner class SearchPresenterField(tag: String, tagSuffix: String?, presenterClass: Class<out SearchPresenter>) : PresenterField<SearchFragment>(tag, tagSuffix, presenterClass) {
        override fun bind(view: SearchFragment, presenter: MvpPresenter<*>?) {
            // Casts the shared MvpPresenter back to SearchPresenter before storing it in the
            // fragment's lateinit field.
            view.presenter = presenter as SearchPresenter
        }

        override fun providePresenter(delegateView: SearchFragment): SearchPresenter {
            return delegateView.presenterFactory.searchPresenter()
        }
    }
}
