package app.ui.callbacks

import android.view.View
import app.dispatch3.BrandInFavourites
import app.shop.AlgoliaCategoryMapper
import cart.CartInteractor
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.home.presentation.HomePagePresenter
import app.home2.ConsciousBrandsItem
import app.home2.DepartmentItem
import app.home2.HomePageData
import app.home2.HomePageFavouritedBrandsItem
import app.home2.HomePageFeaturedBrandsItem
import app.home2.HomePageNewBrandsItem
import app.home2.HomePagePopularBrandsItem
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.WeakHashMap
import t0.b0_2
import t0.m1_2
import t0.n0
import t0.v0_2

class HomePageCallbacks(val target: Any, val kind: Int) : b0_2, Function<Any?, Any?>, Consumer<Any?> {

    /**
     * Unlike the app bar callback, this returns insets.a.c() rather than the insets it was given.
     */
    override fun b(v: View?, insets: m1_2): m1_2 {
        val toolbarLayout = target as CollapsingToolbarLayout
        val viewMap: WeakHashMap<View, v0_2> = n0.a
        // Insets are only kept when the layout fits system windows
        val newInsets: m1_2? = if (toolbarLayout.fitsSystemWindows) insets else null
        // Only a changed value triggers requestLayout, so repeated identical insets cost nothing.
        if (toolbarLayout.G != newInsets) {
            toolbarLayout.G = newInsets
            toolbarLayout.requestLayout()
        }
        return insets.a.c()
    }

    // Updates the favourite state of the brand in every home page section that lists it
    override fun accept(result: Any?) {
        result as BrandInFavourites
        val inFavourites = result.inFavourites
        val brandSlug = result.brandSlug

        val presenter = target as HomePagePresenter
        val z = presenter.homePageData
        // Stays null when there is no home page data, so the comparison below then finds nothing
        // changed.
        var homeData: HomePageData? = null

        if (z != null) {
            homeData = z.copy(
                featuredBrandsItems = z.featuredBrandsItems?.map { it: HomePageFeaturedBrandsItem ->
                    (it.getProducts().find { it.slug == brandSlug })?.let { brandData ->
                        HomePageFeaturedBrandsItem(
                            it.url, 
                            it.title, 
                            it.position, 
                            ArrayList<BrandData>(it.getProducts()).apply { this.indexOf(brandData).let { it2 -> set(it2, BrandData.withInFavourites(brandData, inFavourites)) } }
                        )
                    } ?: it
                }, 
                newBrandsItems = z.newBrandsItems?.map { it: HomePageNewBrandsItem ->
                    (it.getProducts().find { it.slug == brandSlug })?.let { brandData ->
                        HomePageNewBrandsItem(
                            it.url, 
                            it.title, 
                            it.position, 
                            ArrayList<BrandData>(it.getProducts()).apply { this.indexOf(brandData).let { it2 -> set(it2, BrandData.withInFavourites(brandData, inFavourites)) } }
                        )
                    } ?: it
                }, 
                popularBrandsItems = z.popularBrandsItems?.map { it: HomePagePopularBrandsItem ->
                    (it.getProducts().find { it.slug == brandSlug })?.let { brandData ->
                        HomePagePopularBrandsItem(
                            it.url, 
                            it.title, 
                            it.position, 
                            ArrayList<BrandData>(it.getProducts()).apply { this.indexOf(brandData).let { it2 -> set(it2, BrandData.withInFavourites(brandData, inFavourites)) } }
                        )
                    } ?: it
                }, 
                favouritedBrandsItems = z.favouritedBrandsItems?.map { it: HomePageFavouritedBrandsItem ->
                    (it.getProducts().find { it.slug == brandSlug })?.let { brandData ->
                        HomePageFavouritedBrandsItem(
                            it.url, 
                            it.title, 
                            it.position, 
                            ArrayList<BrandData>(it.getProducts()).apply { this.indexOf(brandData).let { it2 -> set(it2, BrandData.withInFavourites(brandData, inFavourites)) } }
                        )
                    } ?: it
                }, 
                consciousBrandsItems = z.consciousBrandsItems?.map { it: ConsciousBrandsItem ->
                    (it.getProducts().find { it.slug == brandSlug })?.let { brandData ->
                        ConsciousBrandsItem(
                            it.url, 
                            it.title, 
                            it.position, 
                            ArrayList<BrandData>(it.getProducts()).apply { this.indexOf(brandData).let { it2 -> set(it2, BrandData.withInFavourites(brandData, inFavourites)) } }
                        )
                    } ?: it
                }, 
                departmentsItems = z.departmentsItems?.map { it: DepartmentItem ->
                    (it.getProducts().find { it.slug == brandSlug })?.let { brandData ->
                        DepartmentItem(
                            it.title, 
                            it.subtitle, 
                            it.slug, 
                            it.isDesigner, 
                            it.position, 
                            ArrayList<BrandData>(it.getProducts()).apply { this.indexOf(brandData).let { it2 -> set(it2, BrandData.withInFavourites(brandData, inFavourites)) } }, 
                            it.url
                        )
                    } ?: it
                }
            )
        }
        // Equality here is structural, so the page is redrawn only when some brand's favourite
        // flag actually differs, for example when the brand was already in the requested state
        // nothing is redrawn.
        if (presenter.homePageData != homeData) {
            presenter.homePageData = homeData
            presenter.updateHomePage(false)
            return
        }
    }

    /**
     * Kind 1 maps categories; every other kind applies the minimum order rule to a cart.
     */
    override fun apply(arg: Any?): Any? {
        if (kind != 1) {
            val l = target as CartInteractor
            val r = arg as Cart
            return CartInteractor.applyMinimumOrder(l, r)
        }
        val l2 = target as AlgoliaCategoryMapper
        return AlgoliaCategoryMapper.toCategories(l2, arg as List<*>)
    }
}
