package app.catalog.di

/**
 * A search results screen's hold on its scope in the app's catalog component, under the
 * fragment's scope name.
 */
class SearchCatalogSessionStore(val scopeName: String) {
    val catalogComponent: CatalogComponent2
        get() = CatalogComponent2.get()
}

/** Releases the scope of a search results screen that has gone for good. */
fun SearchCatalogSessionStore.destroyCatalogForDeletedFragment(scopeName: String) {
    catalogComponent.releaseScope(scopeName)
}
