package com.dratero.shop.catalog.presentation.brand

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.deeplink3.screenShown
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.core.model.local.User
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A brand page opened from a shop link shows the brand's products, its Follow button and its promotion. */
@RunWith(RobolectricTestRunner::class)
class BrandFragmentTest : FreshProcessTest() {

    @Test
    fun brandPageOfABrandWithAPromotionShowsItsProductsAndThePromotion() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "men")).blockingGet()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example.com/brands/bluefield/men"))
        val activity = Robolectric.buildActivity(AppActivity::class.java, link).setup().get()
        val page = { (screenShown(activity) as? BrandFragment)?.view }

        assertTrue(idleUntil { (page()?.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount ?: 0) > 0 })
        assertTrue(page()!!.findViewById<View>(R.id.followButton).isVisible)
        assertTrue(page()!!.findViewById<View>(R.id.bannerContainer).isVisible)
        assertEquals("FRIENDS20", page()!!.findViewById<TextView>(R.id.promoCodeTextView).text.toString())
    }
}
