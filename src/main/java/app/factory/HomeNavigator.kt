/*
 * Implements HomeAction by turning each request into a screen that router.navigateTo pushes. The
 * categories page uses a ready-made screen type. The other pages wrap a FragmentFactory in
 * DefaultScreen, and the nested factories build their fragment only when the screen is created,
 * using the gender they captured.
 */
package app.factory

import android.content.Context
import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import app.feature.HomeAction
import app.navigation.args.DefaultScreen
import app.navigation.args.MultiScreenFactory
import app.navigation4.RootRouter
import app.navigation7.FragmentFactory
import categories.AllPopularCategoriesScreen
import com.dratero.shop.brands.presentation.search.BrandsSearchFragment
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment

/**
 * Opens the pages of the home tab that deep links ask for, each on top of the tab's stack.
 */
class HomeNavigator(
    private val context: Context,
    private val router: RootRouter,
) : HomeAction {

    override fun openCategories(gender: GenderType) {
        router.navigateTo(AllPopularCategoriesScreen(gender))
    }

    override fun openConscious(gender: GenderType) {
        router.navigateTo(DefaultScreen(ConsciousPageFactory(gender), 0))
    }

    /**
     * Passes the gender and the optional title on to MultiScreenFactory, which builds the page.
     */
    override fun openDesigners(gender: GenderType, title: String?) {
        router.navigateTo(DefaultScreen(MultiScreenFactory(gender, title), 0))
    }

    override fun openDesignersList(gender: GenderType, title: String?) {
        router.navigateTo(DefaultScreen(AllBrandsPageFactory(), 0))
    }

    /**
     * Sets genderType on the new fragment before returning it; the loader argument is not used.
     */
    private class ConsciousPageFactory(private val gender: GenderType) : FragmentFactory {
        override fun create(loader: AndroidFragmentFactory): Any = ConsciousHomePageFragment().apply { genderType = gender }
    }

    private class AllBrandsPageFactory : FragmentFactory {
        override fun create(loader: AndroidFragmentFactory): Any = BrandsSearchFragment()
    }
}
