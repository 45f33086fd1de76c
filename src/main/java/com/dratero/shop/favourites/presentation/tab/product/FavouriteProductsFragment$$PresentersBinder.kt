/*
 * Connects FavouriteProductsFragment to its presenter through Moxy. It declares one presenter
 * field, tagged "presenter" with no suffix. Moxy gets an instance from providePresenter and passes
 * it to bind, which stores it in the fragment's presenter property.
 */
package com.dratero.shop.favourites.presentation.tab.product

import app.favourites.FavouritesComponent
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `FavouriteProductsFragment$$PresentersBinder` : PresenterBinder<FavouriteProductsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FavouriteProductsFragment>> = mutableListOf(
        PresenterBinding("presenter", null, FavouriteProductsPresenter::class.java)
    )

    inner class PresenterBinding(tag: String?, tagSuffix: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<FavouriteProductsFragment>(tag, tagSuffix, presenterClass) {

        override fun bind(fragment: FavouriteProductsFragment, presenter: MvpPresenter<*>) {
                // The cast throws if Moxy passes a presenter of any other type.
                fragment.presenter = presenter as FavouriteProductsPresenter
        }

        // Builds the presenter from the fragment's component, which must be a FavouritesComponent
        // or the cast throws.
        override fun providePresenter(fragment: FavouriteProductsFragment): MvpPresenter<*> = with(fragment) {
            (component as FavouritesComponent)
                .favouriteProductsPresenter
        }
    }
}
