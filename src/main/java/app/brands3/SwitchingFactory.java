/*
 * One injection provider whose product is picked by the kind fixed at construction. The three
 * providers are stored untyped and are cast to specific component provider types only inside get.
 * For kind 0 it reads the CatalogRepoProvider, SessionProvider and PreferencesProvider values in
 * that order and returns a new BrandLoader on each call.
 */
package app.brands3;

import app.catalog.di.CatalogComponent;
import app.remoteconfig.ExperimentFlags;
import app.repository.BrandRepository;
import app.repository.GenderRepository;
import app.repository.BrandRepository3;
import inject.Provider;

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
      case 0: 
        BrandRepository repo = (BrandRepository) ((CatalogComponent.CatalogRepoProvider) this.firstProvider).get();
        BrandRepository3 session = (BrandRepository3) ((CatalogComponent.SessionProvider) this.secondProvider).get();
        GenderRepository prefs = (GenderRepository) ((CatalogComponent.PreferencesProvider) this.thirdProvider).get();
        return new BrandLoader(repo, session, prefs);
      // Only kind 0 is built.
      default: 
        // Any other kind throws on every get; for example, kind 1 raises AssertionError(1).
        throw new AssertionError(this.kind);
    }
  }
}
