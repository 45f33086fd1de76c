/*
 * Implements a no-argument callback whose fixed tag selects the target type and what it returns.
 * Most branches build or fetch a dependency-injection component. Others clear catalog tags, load a
 * font, or stop cart loading. Any tag outside 0 to 5 takes the MainFragment branch.
 */
package app.dispatch2

import app.account.di.FeatureMyAccountComponent
import app.account.di.MyAccountComponentImpl
import app.brands.BrandCatalogView
import app.di.AppComponent
import app.di.ComponentRegistry
import app.home.di.HomeComponent
import app.main.databinding.FragmentMainBinding
import app.flow.MainComponent
import app.navigation.NavigationHolder
import app.navigation3.BrandsComponent
import app.product.ProductFragment
import app.util.getFontOrNull
import com.dratero.shop.R
import com.dratero.shop.account.presentation.MyOrdersFragment
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.main.presentation.MainFragment

// No-argument callback whose behaviour on [target] is selected by [tag].
internal class NoArgDispatcher(
    private val target: Any,
    private val tag: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (tag) {
            // Tag 0 empties the presenter's mTags and returns Unit.
            0 -> {
                val presenter = target as BaseCatalogPresenter<*>
                Unit.also { presenter.mTags.clear() }
            }
            // Tags 1 and 3 return a brands or home component created from the target's app
            // provider.
            1 -> {
                val brandCatalogView = target as BrandCatalogView
                BrandsComponent.create(brandCatalogView.appProvider())
            }
            2 -> {
                val productFragment = target as ProductFragment
                // Returns the semibold font for the fragment's context, or null when getFontOrNull
                // gives none.
                getFontOrNull(productFragment.context, R.font.source_sans_pro_semibold)
            }
            3 -> {
                val designerHomePageFragment = target as DesignerHomePageFragment
                HomeComponent.create(designerHomePageFragment.appProvider)
            }
            4 -> {
                val fragment = target as MyOrdersFragment
                val appProvider = fragment.appProvider
                // Lazily creates the shared account feature component
                if (FeatureMyAccountComponent.instance == null) {
                    // Creation throws IllegalStateException if the app tools component or the
                    // current user component is missing. These checks run only while no instance
                    // exists, and later calls reuse the stored instance.
                    val appComponent = AppComponent.get()
                    val appToolsComponent = ComponentRegistry.appToolsComponent
                        ?: throw IllegalStateException(
                            "AppToolsComponent can't be null. It should be created during AppComponent creation.",
                        )
                    val userComponent = appToolsComponent.profileStoreProvider.get().current()
                        ?: throw IllegalStateException("UserComponent can't be null")
                    FeatureMyAccountComponent.instance = MyAccountComponentImpl(appProvider, appComponent, userComponent)
                }
                FeatureMyAccountComponent.instance as FeatureMyAccountComponent
            }
            5 -> {
                val cartFragment = target as CartFragment
                // Tag 5 stops the cart presenter's loading and returns Unit.
                Unit.also { cartFragment.presenter.loading.stop() }
            }
            else -> {
                // The fragment's presenterComponent value must be a MainComponent and its binding
                // a FragmentMainBinding. The result is a subcomponent built around the bottom
                // navigation view.
                val mainFragment = target as MainFragment
                val mainComponent = mainFragment.presenterComponent.value as MainComponent
                val bottomNavigation = (mainFragment.binding as FragmentMainBinding).bottomNavigation
                mainComponent.createSubcomponent(NavigationHolder(bottomNavigation, 4))
            }
        }
}
