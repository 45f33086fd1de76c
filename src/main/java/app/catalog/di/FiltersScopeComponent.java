package app.catalog.di;

import com.dratero.shop.catalog.presentation.filters.FilterByPresenter;
import com.dratero.shop.catalog.presentation.filters.FiltersPresenter;

/**
 * The presenters of one catalog screen's filters: every catalog scope (category, collection, brand,
 * search) builds its filter screens over the filter interactor that its catalog presenter uses.
 */
public interface FiltersScopeComponent {
    FilterByPresenter getFilterByPresenter();

    FiltersPresenter getFiltersPresenter();
}
