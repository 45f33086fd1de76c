package app.product

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import app.navigation.args.ProductEntry
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ProductSizesDialog
import com.dratero.shop.App
import com.dratero.shop.catalog.presentation.product.SizeChartFragment
import com.dratero.shop.home.presentation.HomePageFragment
import app.di.AppComponent
import app.repository.CartService2
import app.ui.catalog2.RecommendedProductsItem
import io.reactivex.rxjava3.schedulers.Schedulers
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutDialog
import main.nav.BaseTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import productargs.ProductScreen

/** The product page of a product of the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProductFragmentTest : FreshProcessTest() {

    private fun texts(view: View?): List<String> =
        if (view is TextView) listOf(view.text.toString()) else (view as? ViewGroup)?.children?.flatMap { texts(it) }?.toList().orEmpty()

    private fun openProduct(): BaseTabFragment {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        idleUntil { main.childFragmentManager.findFragmentByTag("HOME") != null }
        val tab = main.childFragmentManager.findFragmentByTag("HOME") as BaseTabFragment
        tab.viewBinding.navigateTo(ProductScreen(ProductEntry.ProductSlugEntry("organic-cotton-tee-1001", null)))
        assertTrue(idleUntil { "Organic cotton tee" in texts(tab.view) })
        return tab
    }

    /** Signs in through the app's auth repository, and loads the experiment flags as the start does for a stored user. */
    private fun signIn() {
        data.appDataRepositoryImpl().login("anna@example.com", "secret123").blockingGet()
        data.authRepository.initialize().subscribeOn(Schedulers.io()).blockingAwait()
    }

    /** The product page: the product with its promotion in its shop, and the carousel of the shop's other products. */
    @Test
    fun productPageShowsTheProductWithItsPromotionAndCarousel() {
        signIn()
        val tab = openProduct()
        assertTrue(texts(tab.view).containsAll(listOf("Bluefield", "€ 29.95", "10% welcome discount", "WELCOME10")))
        val page = tab.childFragmentManager.fragments.filterIsInstance<ProductFragment>().single().viewModel
        assertTrue(idleUntil { page.sections.value.orEmpty().any { (it as? RecommendedProductsItem)?.title == "You may also like" } })
    }

    /**
     * Add to bag opens the size picker; the size chosen there goes into the stand-in's cart (a
     * signed-in user's: the bag is stored under the stored user, which a guest doesn't have), and
     * the add counts towards the review prompt (CartAction kind 0).
     */
    @Test
    fun aSizePickedInTheSizePickerIsAddedToTheBag() {
        val tab = openProduct()
        data.appDataRepositoryImpl().login("anna@example.com", "secret123").blockingGet()
        tab.view!!.findViewById<View>(R.id.checkoutButton).performClick()
        assertTrue(idleUntil { tab.childFragmentManager.fragments.any { it is ProductSizesDialog } })
        val picker = tab.childFragmentManager.fragments.filterIsInstance<ProductSizesDialog>().single().requireDialog()
        val sizes = picker.findViewById<RecyclerView>(R.id.sizesRecyclerView)
        assertTrue(idleUntil { sizes.childCount == 2 })
        sizes.getChildAt(1).performClick()
        picker.findViewById<View>(R.id.checkoutButton).performClick()

        assertTrue(idleUntil { tab.childFragmentManager.fragments.any { it is CheckoutDialog } })

        // The stand-in's cart, as the app's cart repository reads it.
        val cart = (App.getComponent() as app.di2.AppComponent).createCrashReporter().getCartComponent().cartRepository as CartService2
        val remote = cart.remoteApi.fetchCart().map { cart.remoteApi.toCart(it, null) }.test()
        assertTrue(idleUntil { remote.values().isNotEmpty() })
        assertEquals(listOf("SKU-1001-L" to 1), remote.values().single().items.map { it.variationId to it.quantity })
        assertEquals(1, AppComponent.Holder.get().getAuth().manager.requestCount)
    }

    /** System back from the product page returns to the home tab's feed. */
    @Test
    fun backFromTheProductPageReturnsToTheHomeTab() {
        val tab = openProduct()
        tab.requireActivity().onBackPressed()
        assertTrue(idleUntil { tab.childFragmentManager.findFragmentById(R.id.container) is HomePageFragment })
    }

    /** The size picker's size-guide link opens the size chart of the product's brand. */
    @Test
    fun theSizePickersSizeGuideLinkOpensTheBrandsSizeChart() {
        val tab = openProduct()
        tab.view!!.findViewById<View>(R.id.checkoutButton).performClick()
        assertTrue(idleUntil { tab.childFragmentManager.fragments.any { it is ProductSizesDialog } })
        val picker = tab.childFragmentManager.fragments.filterIsInstance<ProductSizesDialog>().single().requireDialog()
        // The product's brand and category run small, so the link is the fits-small note's.
        picker.findViewById<View>(R.id.messageLayout).performClick()

        assertTrue(idleUntil { tab.childFragmentManager.findFragmentById(R.id.container) is SizeChartFragment })
        val chart = tab.childFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<WebView>(R.id.webView)
        assertTrue(idleUntil { shadowOf(chart).lastLoadDataWithBaseURL?.data.orEmpty().contains("Bluefield sizes: M, L, 32") })
    }
}
