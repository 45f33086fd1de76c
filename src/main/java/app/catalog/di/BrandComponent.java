package app.catalog.di;

import com.dratero.shop.catalog.presentation.brand.BrandPresenter;

/** The presenters of one brand screen's scope. */
public interface BrandComponent extends FiltersScopeComponent {
    BrandPresenter getBrandPresenter();
}
