package app.catalog.di

import modules.ParentComponent

/**
 * The scope factories of the open catalog screens, by fragment scope name. A catalog screen and
 * the filter screens opened from it look up the same name, so their presenters share the scope's
 * filter interactor; the screen releases the scope when it goes for good.
 */
private val scopeComponents = HashMap<String, FiltersScopeComponent>()

@Suppress("UNCHECKED_CAST")
private fun <T : FiltersScopeComponent> scoped(scopeName: String, create: () -> T): T =
    synchronized(scopeComponents) { scopeComponents.getOrPut(scopeName, create) as T }

fun CatalogComponent2.getCategoryComponent(scopeName: String): CategoryComponent =
    scoped(scopeName) { createCategoryPresenterFactory(ParentComponent(scopeName)) }

/** The category screen's scope, as its filter screens read it. */
fun CatalogComponent2.getFiltersComponent(scopeName: String): CategoryComponent =
    getCategoryComponent(scopeName)

fun CatalogComponent2.getCollectionComponent(scopeName: String): CollectionComponent =
    scoped(scopeName) { createListingScopeComponent(ParentComponent(scopeName)) }

fun CatalogComponent2.getSearchComponent(scopeName: String): CatalogPresenterFactory1 =
    scoped(scopeName) { createCatalogPresenterFactory(ParentComponent(scopeName)) }

/** The brand screen's scope, as its filter screens read it. */
fun CatalogComponent2.getFilterByComponent(scopeName: String): BrandComponent =
    scoped(scopeName) { createCatalogScopeComponent(ParentComponent(scopeName)) }

/** Drops the scope of a screen that has gone for good. */
fun CatalogComponent2.releaseScope(scopeName: String) {
    synchronized(scopeComponents) { scopeComponents.remove(scopeName) }
}
