package com.dratero.shop.core.presentation.adapter.delegates

/**
 * The catalog notes row under the name that the favourites list uses.
 */
typealias CatalogNotesAdapterDelegate = app.ui.catalog2.CatalogNotesDelegate
