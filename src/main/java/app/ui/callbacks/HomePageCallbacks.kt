/*
 * Serves the home page with three callbacks whose behaviour depends on target and kind. The insets
 * listener forwards window insets to a collapsing toolbar and returns what the toolbar gives back.
 * The consumer reacts to a change in a brand's favourite state by building new home page data with
 * that brand's flag updated in every section. It then redraws only when the result differs from
 * what the presenter holds. The function maps Algolia category data when kind is 1 and applies the
 * minimum-order rule to a cart for any other kind.
 */
package app.ui.callbacks

import android.view.View
import app.dispatch3.BrandInFavourites
import app.shop.AlgoliaCategoryMapper
import cart.CartInteractor
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.home.presentation.HomePagePresenter
import app.home2.HomePageConsciousBrandsItem as ConsciousBrandsItem
import app.home2.HomePageDepartmentItem as DepartmentItem
import app.home2.HomePageData
import app.home2.HomePageFavouritedBrandsItem
import app.home2.HomePageFeaturedBrandsItem
import app.home2.HomePageNewBrandsItem
import app.home2.HomePagePopularBrandsItem
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class HomePageCallbacks(val target: Any, val kind: Int) : OnApplyWindowInsetsListener, Function<Any?, Any?>, Consumer<Any?> {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val toolbarLayout = target as CollapsingToolbarLayout
        // The layout keeps its insets in a private field: its own listener stores them when it
        // fits system windows, requests layout only on a change and consumes them.
        return ViewCompat.dispatchApplyWindowInsets(toolbarLayout, insets)
    }

    // Updates the favourite state of the brand in every home page section that lists it
    override fun accept(result: Any?) {
        result as BrandInFavourites
        // The flag and slug are read once and captured by every section's mapping below.
        val inFavourites = result.inFavourites
        val brandSlug = result.brandSlug

        val presenter = target as HomePagePresenter
        // A null snapshot leaves homeData null, so the check below finds the two equal and nothing
        // is redrawn.
        val z = presenter.homePageData
        var homeData: HomePageData? = null

        if (z != null) {
            // Each of the six section lists is mapped without mutating the original. A null list
            // stays null, and an item whose brands lack the slug is kept as the same instance.
            // Otherwise a new item is built around a copied ArrayList in which the first brand
            // found by slug is replaced by a copy with the new flag. For example, with data [a,
            // b(inFavourites=false)], brandSlug b and inFavourites true, the new item holds [a,
            // b(inFavourites=true)] while the old list still has b false. Later brands with the
            // same slug in one item are left unchanged.
            homeData = z.copy(
                featuredBrandsItems = z.featuredBrandsItems?.map { it: HomePageFeaturedBrandsItem ->
                    (it.data.find { it.slug == brandSlug })?.let { brandData ->
                        HomePageFeaturedBrandsItem(
                            url = it.url, 
                            title = it.title, 
                            position = it.position, 
                            data = ArrayList<BrandData>(it.data).apply { this.indexOf(brandData).let { it2 -> set(it2, brandData.copy(inFavourites = inFavourites)) } }
                        )
                    } ?: it
                }, 
                newBrandsItems = z.newBrandsItems?.map { it: HomePageNewBrandsItem ->
                    (it.data.find { it.slug == brandSlug })?.let { brandData ->
                        HomePageNewBrandsItem(
                            url = it.url, 
                            title = it.title, 
                            position = it.position, 
                            data = ArrayList<BrandData>(it.data).apply { this.indexOf(brandData).let { it2 -> set(it2, brandData.copy(inFavourites = inFavourites)) } }
                        )
                    } ?: it
                }, 
                popularBrandsItems = z.popularBrandsItems?.map { it: HomePagePopularBrandsItem ->
                    (it.data.find { it.slug == brandSlug })?.let { brandData ->
                        HomePagePopularBrandsItem(
                            url = it.url, 
                            title = it.title, 
                            position = it.position, 
                            data = ArrayList<BrandData>(it.data).apply { this.indexOf(brandData).let { it2 -> set(it2, brandData.copy(inFavourites = inFavourites)) } }
                        )
                    } ?: it
                }, 
                favouritedBrandsItems = z.favouritedBrandsItems?.map { it: HomePageFavouritedBrandsItem ->
                    (it.data.find { it.slug == brandSlug })?.let { brandData ->
                        HomePageFavouritedBrandsItem(
                            url = it.url, 
                            title = it.title, 
                            position = it.position, 
                            data = ArrayList<BrandData>(it.data).apply { this.indexOf(brandData).let { it2 -> set(it2, brandData.copy(inFavourites = inFavourites)) } }
                        )
                    } ?: it
                }, 
                consciousBrandsItems = z.consciousBrandsItems?.map { it: ConsciousBrandsItem ->
                    (it.data.find { it.slug == brandSlug })?.let { brandData ->
                        ConsciousBrandsItem(
                            url = it.url, 
                            title = it.title, 
                            position = it.position, 
                            data = ArrayList<BrandData>(it.data).apply { this.indexOf(brandData).let { it2 -> set(it2, brandData.copy(inFavourites = inFavourites)) } }
                        )
                    } ?: it
                }, 
                departmentsItems = z.departmentsItems?.map { it: DepartmentItem ->
                    (it.data.find { it.slug == brandSlug })?.let { brandData ->
                        DepartmentItem(
                            it.title, 
                            it.subtitle, 
                            it.slug, 
                            it.isDesigner, 
                            it.position, 
                            ArrayList<BrandData>(it.data).apply { this.indexOf(brandData).let { it2 -> set(it2, brandData.copy(inFavourites = inFavourites)) } }, 
                            it.url
                        )
                    } ?: it
                }
            )
        }
        // The != operator compares through equals, so the presenter is updated and redrawn only
        // when the rebuilt data is reported as different from what it holds.
        if (presenter.homePageData != homeData) {
            presenter.homePageData = homeData
            // The new data is assigned first so that the redraw reads it.
            presenter.updateHomePage(false)
            return
        }
    }

    override fun apply(arg: Any?): Any? {
        // Any kind other than 1, such as 0 or 2, goes to the cart path.
        if (kind != 1) {
            val l = target as CartInteractor
            val r = arg as Cart
            return l.applyMinimumOrder(r)
        }
        val l2 = target as AlgoliaCategoryMapper
        // This cast does not check the list's element type, so elements are treated as Algolia
        // category data only when the mapper reads them. The mapper instance is passed explicitly
        // to its static helper.
        return AlgoliaCategoryMapper.toCategories(l2, arg as List<searchmodel.AlgoliaCategoryData>)
    }
}
