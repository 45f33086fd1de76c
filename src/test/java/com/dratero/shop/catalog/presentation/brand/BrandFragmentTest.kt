/*
 * Opens a brand page through a shop link and checks what it shows once its product list has
 * loaded. Each test builds AppActivity with the link as its start intent. It then polls the shown
 * screen until the recycler's adapter reports items. Only after that does it read the Follow
 * button, banner and promotion code, or the result of a Follow click.
 */
package com.dratero.shop.catalog.presentation.brand

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.deeplink3.screenShown
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.FollowButton
import com.dratero.shop.core.model.local.User
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A brand page opened from a shop link shows the brand's products, its Follow button and its promotion. */
@RunWith(RobolectricTestRunner::class)
class BrandFragmentTest : FreshProcessTest() {

    @Test
    fun brandPageOfABrandWithAPromotionShowsItsProductsAndThePromotion() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "men")).blockingGet()
        // The user, stored above with gender "men", is set before the activity is built, and this
        // link points at the same gender.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example.com/brands/bluefield/men"))
        val activity = Robolectric.buildActivity(AppActivity::class.java, link).setup().get()
        // Re-queries the shown screen on each call and gives null until a BrandFragment with a
        // view is shown, so polling can start before the page exists.
        val page = { (screenShown(activity) as? BrandFragment)?.view }

        // The ?: 0 counts a missing page, recycler or adapter as empty; the assert fails if items
        // never arrive.
        assertTrue(idleUntil { (page()?.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount ?: 0) > 0 })
        assertTrue(page()!!.findViewById<View>(R.id.followButton).isVisible)
        assertTrue(page()!!.findViewById<View>(R.id.bannerContainer).isVisible)
        assertEquals("FRIENDS20", page()!!.findViewById<TextView>(R.id.promoCodeTextView).text.toString())
    }

    /** A guest's Follow on Harbor Lane's page turns to Following, and the follow ends without an error message. */
    @Test
    fun aGuestsFollowEndsAsFollowingWithoutAnError() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example.com/brands/harbor-lane/women"))
        val activity = Robolectric.buildActivity(AppActivity::class.java, link).setup().get()
        val page = { screenShown(activity) as? BrandFragment }
        assertTrue(idleUntil { (page()?.view?.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount ?: 0) > 0 })
        val follow = page()!!.requireView().findViewById<FollowButton>(R.id.followButton)

        // The wait below holds when the presenter keeps no subscription (null) as well as when
        // that subscription has been disposed.
        follow.performClick()
        // The follow request has ended once the page lets go of it; its answer is then on the main thread.
        assertTrue(idleUntil { page()!!.presenter.subscription?.isDisposed != false })
        shadowOf(Looper.getMainLooper()).idle()
        // The button must hold exactly one TextView child, reading Following; an extra label or
        // the old text fails the check.
        assertEquals(listOf(activity.getString(R.string.following)), follow.children.filterIsInstance<TextView>().map { it.text.toString() }.toList())
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.unknown_error)))
    }
}
