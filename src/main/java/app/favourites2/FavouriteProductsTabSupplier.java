/*
 * Returns a new object on every invoke, chosen by the type code fixed at construction: 0 yields an
 * empty BehaviorSubject, and any other code yields a new CatalogNotesDelegate.
 */
package app.favourites2;

import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsFragment;

import app.ui.catalog2.CatalogNotesDelegate;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class FavouriteProductsTabSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int type;

    public FavouriteProductsTabSupplier(int i2) {
        this.type = i2;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return BehaviorSubject.create();
            // Every code except 0, including negative ones, reaches this branch.
            default:
                {
                    return new CatalogNotesDelegate();
                }
        }
    }
}
