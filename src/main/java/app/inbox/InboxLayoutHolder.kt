/*
 * Holds a kind and two untyped values and serves several roles depending on them. With a
 * RootRouter in first, which the secondary constructor sets up with kind 2, it opens the inbox
 * screen or goes back to it. It can open the cart through the app component whatever it holds.
 * With a layout in first, it serves as a view binding. The extension at the end lets
 * NavigationRouter navigation take a holder and use the router inside it.
 */
package app.inbox

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.inboxscreen.InboxScreen
import app.navigation4.NavigationRouter
import app.navigation4.RootRouter
import app.session2.DependencyBundle
import com.google.android.gms.internal.measurement.zzh as e6_2
import com.google.android.gms.internal.measurement.zzaq as r_2

class InboxLayoutHolder(

    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any

) : ViewBinding {

    /**
     * The bundle goes into second, and no method here reads it in that role.
     */
    constructor(
        router: RootRouter,
        inboxNotificationsManager: DependencyBundle
    ) : this(2, router, inboxNotificationsManager)

    /**
     * Calls zza on first, passing second cast to String and value, then returns that same first
     * object.
     */
    fun a(value: r_2): e6_2 {
        val target = first as e6_2
        target.zza(second as String, value)
        return target
    }

    fun openInbox() {
        (first as RootRouter).navigateTo(InboxScreen.instance)
    }

    fun showInbox() = openInbox()

    /** Opens the bag as CartService.openCart(false) does (its container, over the main screen). */
    fun showCart() {
        (com.dratero.shop.App.getComponent() as app.di.AppComponent).getOrders().openCart(false)
    }

    fun navigateBack() {
        (first as RootRouter).backTo(InboxScreen.instance)
    }

    /**
     * Works only when first is a layout of the type kind picks; with kind 2 from the secondary
     * constructor, first is a RootRouter and this cast throws.
     */
    override fun getRoot(): View {
        return when (kind) {
            0 -> first as FrameLayout
            else -> first as ConstraintLayout
        }
    }
}

/** The menu's rows navigate through the menu's router holder (a RootRouter in [InboxLayoutHolder.first]). */
fun NavigationRouter.Companion.navigateWithOptions(router: InboxLayoutHolder, screen: com.github.terrakok.cicerone.Screen, customStartupAnimation: Nothing?, mask: Int) =
    NavigationRouter.navigateWithOptions(router.first as RootRouter, screen, customStartupAnimation, mask)
