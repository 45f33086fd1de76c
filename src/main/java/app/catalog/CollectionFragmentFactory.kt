package app.catalog

import app.di.providers.FragmentArguments
import app.navigation7.FragmentFactory
import com.dratero.shop.catalog.navigation.CollectionScreenArgs
import com.dratero.shop.catalog.presentation.collection.CollectionFragment
import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory

/** Makes the collection fragment with [screenArgs] and their shop type stored as its arguments. */
class CollectionFragmentFactory(private val screenArgs: CollectionScreenArgs) : FragmentFactory {

    override fun create(args: AndroidFragmentFactory) = CollectionFragment().also {
        FragmentArguments.set(it, CollectionFragment::screenArgs, screenArgs)
        (screenArgs as? app.navigation.args.ShopSource.CollectionShopSource)?.let { source -> it.genderType = source.shopType }
    }
}
