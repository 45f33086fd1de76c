package com.dratero.shop.catalog.presentation.search

import app.catalog.di.CatalogPresenterFactory1
import app.catalog.di.SearchCatalogSessionStore
import app.catalog.di.getSearchComponent
import app.di.AppComponent
import app.navigation.args.SearchCatalogScreenArgs
import com.dratero.shop.core.model.GenderType

/**
 * The presenters of a search results screen's scope. The screen's arguments, gender and query
 * reach the presenter through SearchCatalogFragmentPresentersBinder, which sets them on it.
 */
@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun AppComponent.presenterProvider(
    screenArgs: SearchCatalogScreenArgs,
    genderType: GenderType,
    searchQuery: String?,
    catalogComponent: SearchCatalogSessionStore,
    scopeName: String,
): CatalogPresenterFactory1 = catalogComponent.catalogComponent.getSearchComponent(scopeName)
