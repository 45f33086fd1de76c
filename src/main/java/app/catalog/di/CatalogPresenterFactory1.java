package app.catalog.di;

import com.dratero.shop.catalog.presentation.search.SearchCatalogPresenter;

/** The presenters of one search results screen's scope. */
public interface CatalogPresenterFactory1 extends FiltersScopeComponent {
    SearchCatalogPresenter getSearchCatalogPresenter();
}
