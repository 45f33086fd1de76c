/*
 * Supplies the favourites presenter to Moxy for the one field named "presenter", with a null tag.
 * providePresenter reads favouritesPresenter from the fragment's lazy presenterHolder, which
 * builds the component if it does not exist yet. bind then casts the returned presenter to
 * FavouritesPresenter and assigns it to the fragment's field.
 */
package com.dratero.shop.favourites.presentation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `FavouritesFragment$$PresentersBinder` : PresenterBinder<FavouritesFragment>() {

    override fun getPresenterFields(): List<PresenterField<in FavouritesFragment>> {
        val presenters = ArrayList<PresenterField<in FavouritesFragment>>(1)
        presenters.add(FavouritesPresenterField())
        return presenters
    }

    inner class FavouritesPresenterField :
        PresenterField<FavouritesFragment>(
            "presenter",
            null,
            FavouritesPresenter::class.java
        ) {

        override fun providePresenter(delegated: FavouritesFragment): MvpPresenter<*> {
            return delegated
                .presenterHolder
                .favouritesPresenter
        }

        override fun bind(delegated: FavouritesFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as FavouritesPresenter
        }
    }
}
