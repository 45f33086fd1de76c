package com.dratero.shop.notifications.presentation.notificationsconsent

import android.os.Looper
import android.view.View
import app.di.ComponentRegistry
import app.di.StoreComponent
import app.shop.ForwardingErrorHandler
import app.ui.consent.ConsentViewStateAction
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.presentation.AppActivity
import com.github.terrakok.cicerone.androidx.FragmentScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The consent screen, opened on the app's router, gets its presenter from the app's graph and follows its commands. */
@RunWith(RobolectricTestRunner::class)
class NotificationsConsentFragmentTest : FreshProcessTest() {

    @Test
    fun thePresentersCallbacksHideTheLoaderAndShowTheContent() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (ComponentRegistry.NavigationComponentHolder.getComponent() as StoreComponent).cache
            .navigateTo(FragmentScreen { NotificationsConsentFragment() })
        shadowOf(Looper.getMainLooper()).idle()

        val screen = activity.supportFragmentManager.findFragmentById(R.id.container) as NotificationsConsentFragment
        val loader = screen.requireView().findViewById<View>(R.id.progressBar)
        val content = screen.requireView().findViewById<View>(R.id.contentView)
        screen.presenter.viewState.showLoader()
        screen.presenter.viewState.hideContent()
        assertEquals(View.VISIBLE, loader.visibility)
        assertEquals(View.GONE, content.visibility)

        ConsentViewStateAction(screen.presenter).run()
        ForwardingErrorHandler(screen.presenter).accept(Unit)
        assertEquals(View.GONE, loader.visibility)
        assertEquals(View.VISIBLE, content.visibility)
    }
}
