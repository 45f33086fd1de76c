package app.product

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.navigation.args.ProductEntry
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import main.nav.BaseTabFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import productargs.ProductScreen

/** The product page of a product of the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProductFragmentTest : FreshProcessTest() {

    private fun texts(view: View?): List<String> =
        if (view is TextView) listOf(view.text.toString()) else (view as? ViewGroup)?.children?.flatMap { texts(it) }?.toList().orEmpty()

    @Test
    fun productPageShowsTheProductsNameBrandAndPrice() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        idleUntil { main.childFragmentManager.findFragmentByTag("HOME") != null }
        val tab = main.childFragmentManager.findFragmentByTag("HOME") as BaseTabFragment
        tab.viewBinding.navigateTo(ProductScreen(ProductEntry.ProductSlugEntry("organic-cotton-tee-1001", null)))

        assertTrue(idleUntil { "Organic cotton tee" in texts(tab.view) })
        assertTrue(texts(tab.view).containsAll(listOf("Bluefield", "€ 29.95")))
    }
}
