package app.deeplink3

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.product.ProductFragment
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.brand.BrandFragment
import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsView
import com.dratero.shop.catalog.presentation.collection.CollectionFragment
import com.dratero.shop.core.model.local.User
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A link that reaches AppActivity in a VIEW intent opens its screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest : FreshProcessTest() {

    private val productLink = Uri.parse("dratero://product/organic-cotton-tee-1001")

    @Test
    fun viewIntentOfASignedInUserOpensTheLinkedProduct() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()

        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_VIEW, productLink))
            .setup().get()

        assertTrue(idleUntil { productShown(activity) })
    }

    @Test
    fun shopLinksOpenTheirScreensOverTheMainScreen() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()
        val controller = Robolectric.buildActivity(AppActivity::class.java, shopLink("/product/linen-tote-bag-1004")).setup()
        val activity = controller.get()
        assertTrue(idleUntil { productShown(activity) })
        val main = activity.supportFragmentManager.findFragmentById(R.id.container)

        controller.newIntent(shopLink("/brands/bluefield/men"))
        assertTrue(idleUntil { screenShown(activity) is BrandFragment })
        controller.newIntent(shopLink("/collections/women/essentials"))
        assertTrue(idleUntil { screenShown(activity) is CollectionFragment })
        assertSame(main, activity.supportFragmentManager.findFragmentById(R.id.container))
    }

    @Test
    fun aSearchLinkWithNoHitsShowsNoResultsAndThePopularBrands() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()
        val activity = Robolectric.buildActivity(AppActivity::class.java, shopLink("/women/search?q=zzzq")).setup().get()

        assertTrue(idleUntil { screenShown(activity)?.view?.let { views(it).any { v -> v is TextView && v.text == activity.getString(R.string.no_results_text) } } == true })
        assertTrue(idleUntil { views(screenShown(activity)!!.requireView()).any { it is PopularBrandsView } })
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

    private fun shopLink(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example.com$path"))
}

/** The visible tab shows the product screen. */
internal fun productShown(activity: AppActivity): Boolean = screenShown(activity) is ProductFragment

/** The screen on top of the main screen's visible tab. */
internal fun screenShown(activity: AppActivity): Fragment? {
    val main = activity.supportFragmentManager.findFragmentById(R.id.container) ?: return null
    val tab = main.childFragmentManager.fragments.firstOrNull { !it.isHidden } ?: return null
    return tab.childFragmentManager.findFragmentById(R.id.container)
}
