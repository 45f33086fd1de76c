package app.catalog.di;

/**
 * Implemented by the application, which holds the catalog component for the catalog screens.
 */
public interface CatalogComponentProvider {
    CatalogComponent2 getCatalogComponent();
}
