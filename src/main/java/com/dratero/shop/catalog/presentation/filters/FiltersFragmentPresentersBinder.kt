/*
 * Tells Moxy how to create and attach the single presenter field of FiltersFragment.
 * providePresenter reads the fragment's filter, gender and default-shop arguments, picks the DI
 * component for the CatalogFilter subtype by its filterScopeName, takes that component's presenter
 * and copies the three arguments into it. bind then stores the result in the fragment's lateinit
 * field, so the arguments must be set before Moxy calls providePresenter.
 */
package com.dratero.shop.catalog.presentation.filters

import app.catalog.di.getCollectionComponent
import app.catalog.di.getFilterByComponent
import app.catalog.di.getFiltersComponent
import app.catalog.di.getSearchComponent
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

public class `FiltersFragment$$PresentersBinder` : PresenterBinder<FiltersFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in FiltersFragment>> {
        // The capacity is 1 because exactly one presenter field is registered.
        val presenters = ArrayList<PresenterField<in FiltersFragment>>(1)
        presenters += PresenterFieldBinding(
            "presenter", null,
            FiltersPresenter::class.java
        )
        return presenters
    }

    public inner class PresenterFieldBinding(
        tag: String?,
        tagsGenerator: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<FiltersFragment>(tag, tagsGenerator, presenterClass) {
        override fun bind(target: FiltersFragment, presenter: MvpPresenter<*>) {
            // An instance of any other presenter class would fail this cast.
            target.presenter = presenter as FiltersPresenter
        }

        override fun providePresenter(target: FiltersFragment): MvpPresenter<*> {
            val source = target
            val catalogComponent = source.catalogComponent
            lateinit var presenter: FiltersPresenter
            // Each subtype has its own component lookup keyed by filterScopeName, so different
            // scopes get separate presenters.
            when (val filterType = source.filtersType) {
                is CatalogFilter.CategoryFilters -> {
                    val component = catalogComponent
                        .getFiltersComponent(filterType.filterScopeName)
                    presenter = component.presenter
                }
                is CatalogFilter.SearchCatalogFilters -> {
                    val component = catalogComponent
                        .getSearchComponent(filterType.filterScopeName)
                    presenter = component.presenter
                }
                is CatalogFilter.CollectionFilters -> {
                    val component = catalogComponent
                        .getCollectionComponent(filterType.filterScopeName)
                    presenter = component.presenter
                }
                is CatalogFilter.BrandFilters -> {
                    val component = catalogComponent
                        .getFilterByComponent(filterType.filterScopeName)
                    presenter = component.presenter
                }
            }
            // The fragment arguments are written after retrieval, so they overwrite whatever the
            // component's presenter held before.
            presenter.filtersType = source.filtersType
            presenter.genderType = source.genderType
            presenter.initialGenderType = source.defaultShopType
            return presenter
        }
    }
}
