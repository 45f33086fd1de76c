/*
 * A two-column grid whose span sizes come from a FavouritesSpanSizeLookup built with this manager.
 * The lookup is set in init, after the superclass constructor has fixed two spans, and
 * catalogAdapter is exposed as a property.
 */
package com.dratero.shop.favourites.presentation

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.AsyncDelegationAdapter
import app.ui.catalog.ItemListAdapter
import app.shop.favourites.FavouritesSpanSizeLookup

class FavouritesGridLayoutManager(
    context: Context,
    catalogAdapter: AsyncDelegationAdapter<Any>,
) : GridLayoutManager(context, 2) {

    val catalogAdapter: AsyncDelegationAdapter<Any> = catalogAdapter

    init {
        spanSizeLookup = FavouritesSpanSizeLookup(this)
    }
}
