/*
 * Container fragment that hosts the cart screen and exposes its routing objects to the base class
 * from an injected holder. The screen is built from a required boolean argument. Routing comes
 * from the cicerone holder's router. After the view is created, an inset configuration is applied
 * to the root view.
 */
package app.feature.catalog

import android.os.Bundle
import android.view.View
import app.bridge.Checkpoint
import app.di.providers.BaseContainerFragment
import app.di.providers.ComponentProvider
import app.di.providers.FragmentArguments
import app.navigation4.NavigationRouter
import app.navigation4.RootRouter
import cart.feature.CartComponentApi
import dev.chrisbanes.insetter.Insetter as ShimmerLayout
import screen.factory.CartFragmentScreen
import navigation.RouterHolder as CiceroneHolder
import com.github.terrakok.cicerone.NavigatorHolder

class OrderSummaryFragment() : BaseContainerFragment() {

    /**
     * Required argument; screen below builds a new CartFragmentScreen with its current value on
     * every read.
     */
    var scrollToOrderSummary by FragmentArguments.Required<Boolean>()
    override val screen: Checkpoint get() = CartFragmentScreen(scrollToOrderSummary)

    /**
     * Both overrides read the lateinit cicerone, so they throw
     * UninitializedPropertyAccessException if read before it is assigned.
     */
    override val navigatorHolder: NavigatorHolder get() = cicerone.router.commandQueue
    override val viewBinding: NavigationRouter get() = cicerone.router

    private val injector by lazy {
        CartComponentApi.CartComponentProvider.getComponent(getAnalytics())
    }
    lateinit var cicerone : CiceroneHolder<RootRouter>
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are in place before the base
        // creation logic executes.
        injector.injectScreen(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applied after the base onViewCreated, so it acts on the view the base class has already
        // set up.
        ShimmerLayout.builder().apply {
            padding(15, 15)
        }.applyToView(view)
    }

    companion object
}
