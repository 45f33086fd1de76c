package app.catalog.di;

import com.dratero.shop.catalog.presentation.collection.CollectionPresenter;

/** The presenters of one collection screen's scope. */
public interface CollectionComponent extends FiltersScopeComponent {
    CollectionPresenter getCollectionPresenter();
}
