package com.dratero.shop.catalog.presentation.filters

import app.catalog.di.FiltersScopeComponent

/** The filter list screen's presenter of a catalog scope, as FiltersFragment's presenter binder reads it. */
internal val FiltersScopeComponent.presenter: FiltersPresenter
    get() = filtersPresenter
