/*
 * Connects FavouriteBrandsFragment to its presenter: getPresenterFields lists one field under the
 * tag "presenter" with no suffix, providePresenter takes the instance from the fragment's
 * component, and bind stores it in the fragment's presenter property.
 */
package com.dratero.shop.favourites.presentation.tab.brand

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

internal class `FavouriteBrandsFragment$$PresentersBinder` :
    PresenterBinder<FavouriteBrandsFragment>() {

    inner class BrandsPresenterField(
        tag: String,
        tagSuffix: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<FavouriteBrandsFragment>(tag, tagSuffix, presenterClass) {

        override fun bind(target: FavouriteBrandsFragment, presenter: MvpPresenter<*>) {
            // Any presenter of another class fails this cast.
            target.presenter = presenter as FavouriteBrandsPresenter
        }

        override fun providePresenter(delegateView: FavouriteBrandsFragment): MvpPresenter<*> =
            delegateView.component.favouriteBrandsPresenter
    }

    override fun getPresenterFields(): List<PresenterField<in FavouriteBrandsFragment>> {
        val fields = ArrayList<PresenterField<in FavouriteBrandsFragment>>(1)
        fields.add(BrandsPresenterField("presenter", null, FavouriteBrandsPresenter::class.java))
        return fields
    }
}
