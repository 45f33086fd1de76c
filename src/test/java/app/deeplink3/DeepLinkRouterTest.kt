package app.deeplink3

import android.content.Intent
import android.net.Uri
import app.product.ProductFragment
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.core.model.local.User
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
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
}

/** The visible tab shows the product screen. */
internal fun productShown(activity: AppActivity): Boolean {
    val main = activity.supportFragmentManager.findFragmentById(R.id.container) ?: return false
    val tab = main.childFragmentManager.fragments.firstOrNull { !it.isHidden } ?: return false
    return tab.childFragmentManager.findFragmentById(R.id.container) is ProductFragment
}
