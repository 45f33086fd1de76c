/*
 * Builds the all-popular-categories fragment for the shop type given at construction; the Android
 * fragment factory passed to create is not used.
 */
package categories

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.home.presentation.categories.AllPopularCategoriesFragment
import app.navigation7.FragmentFactory as d_2

class AllPopularCategoriesFactory(private val shopType: GenderType) : d_2 {

    override fun create(factory: AndroidFragmentFactory): Any {
        return AllPopularCategoriesFragment.getInstance(shopType)
    }
}
