package app.brands3;

import app.catalog.di.CatalogComponent;
import app.remoteconfig.ExperimentFlags;
import app.repository.BrandRepository;
import repository.CartItem;
import repository.CartListDiffResult;
import app.repository.GenderRepository;
import app.brands3.ProductPromotionRepositories;
import inject.Provider;
import providers.ProvidersHolder;
import config.ConfigHolder;

/**
 * Builds one of two objects from the same three providers; kind picks which, and the caller must
 * pass providers of the matching types or the casts fail.
 */
public final class SwitchingFactory implements Provider {
  public final int kind;
  public final Provider firstProvider;
  public final Provider secondProvider;
  public final Provider thirdProvider;

  public SwitchingFactory(Provider firstProvider, Provider secondProvider,
      Provider thirdProvider, int kind) {
    this.kind = kind;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public final Object get() {
    // kind selects which object is built from the three providers
    switch (this.kind) {
      // Kind 0 builds a BrandLoader from the catalog component's repository, session and
      // preferences providers.
      case 0: 
        BrandRepository repo = (BrandRepository) ((CatalogComponent.CatalogRepoProvider) this.firstProvider).get();
        ProductPromotionRepositories session = (ProductPromotionRepositories) ((CatalogComponent.SessionProvider) this.secondProvider).get();
        GenderRepository prefs = (GenderRepository) ((CatalogComponent.PreferencesProvider) this.thirdProvider).get();
        return new BrandLoader(repo, session, prefs);
      // Any kind other than 0 takes this branch, so an unexpected kind builds a ConfigHolder and
      // then fails on the casts unless the providers match.
      default: 
        CartListDiffResult providersHolder = (CartListDiffResult) ((ProvidersHolder.CartListDiffProvider) this.firstProvider).get();
        CartItem cartCache = (CartItem) ((ProvidersHolder.CartItemProvider) this.secondProvider).get();
        ExperimentFlags eventLogger = (ExperimentFlags) ((ProvidersHolder.ExperimentFlagsProvider) this.thirdProvider).get();
        return new ConfigHolder(providersHolder, cartCache, eventLogger);
    }
  }
}
