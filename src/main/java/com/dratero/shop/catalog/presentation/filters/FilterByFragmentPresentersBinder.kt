package com.dratero.shop.catalog.presentation.filters

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Supplies one presenter field named "presenter" and creates it through the fragment's own
 * providePresenter, which picks the scoped catalog component matching filtersType.
 */
public class `FilterByFragment$$PresentersBinder` : PresenterBinder<FilterByFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in FilterByFragment>> {
        val presenters = ArrayList<PresenterField<in FilterByFragment>>(1)
        presenters += PresenterFieldBinding(
            "presenter", null,
            FilterByPresenter::class.java
        )
        return presenters
    }

    public inner class PresenterFieldBinding(
        tag: String?,
        tagsGenerator: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<FilterByFragment>(tag, tagsGenerator, presenterClass) {
        override fun bind(target: FilterByFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever returns a FilterByPresenter.
            target.presenter = presenter as FilterByPresenter
        }

        override fun providePresenter(target: FilterByFragment): MvpPresenter<*> =
            target.providePresenter()
    }
}
