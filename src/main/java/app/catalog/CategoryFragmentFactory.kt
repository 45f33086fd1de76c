package app.catalog

import app.di.providers.FragmentArguments
import app.navigation.args.CategoryScreenArgs
import app.navigation7.FragmentFactory
import com.dratero.shop.catalog.presentation.category.CategoryFragment
import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory

/** Makes the category fragment with [screenArgs] and their shop type stored as its arguments. */
class CategoryFragmentFactory(private val screenArgs: CategoryScreenArgs) : FragmentFactory {

    override fun create(args: AndroidFragmentFactory) = CategoryFragment().also {
        FragmentArguments.set(it, CategoryFragment::screenArgs, screenArgs)
        it.genderType = screenArgs.shopType
    }
}
