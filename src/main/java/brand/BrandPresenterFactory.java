package brand;

public final class BrandPresenterFactory implements BrandPresenter.Factory {

    public final BrandPresenterDependencies dependencies;

    /**
     * The dependencies object is shared by every presenter this factory creates.
     */
    public BrandPresenterFactory(BrandPresenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Each call asks every provider again, so a provider that hands out new instances gives each
     * presenter its own; brandId is passed through unchanged.
     */
    @Override
    public final BrandPresenter create(String brandId) {
        return new BrandPresenter(
                brandId,
                dependencies.repositoryProvider.get(),
                dependencies.analyticsProvider.get(),
                dependencies.preferencesProvider.get(),
                dependencies.resourcesProvider.get(),
                dependencies.routerProvider.get(),
                dependencies.contextProvider.get()
        );
    }
}
