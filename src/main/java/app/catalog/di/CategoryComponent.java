package app.catalog.di;

import com.dratero.shop.catalog.presentation.category.CategoryPresenter;

/** The presenters of one category screen's scope. */
public interface CategoryComponent extends FiltersScopeComponent {
    CategoryPresenter getCategoryPresenter();
}
