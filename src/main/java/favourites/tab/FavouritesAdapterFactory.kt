package favourites.tab

import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter

/**
 * Builds a favourites tab's list adapter for each new view (FavouriteTabFragment); kind 0: an
 * adapter with no row delegates yet, since each tab adds its own in initPresenter.
 */
class FavouritesAdapterFactory(private val kind: Int) : () -> BaseDelegationAdapter<Any> {
    override fun invoke(): BaseDelegationAdapter<Any> = when (kind) {
        0 -> BaseDelegationAdapter()
        else -> throw IllegalArgumentException("Unknown kind: $kind")
    }
}
