/*
 * Hosts the favourites screen: tab pages in a ViewPager2 linked to a tab layout, cart and inbox
 * buttons, pull-to-refresh and a progress overlay. The presenter comes from a FavouritesComponent
 * built from the app component. The presenter drives the refresh and overlay indicators through
 * the FavouritesView methods here, and user actions go back to it or to its navigators. The pager
 * adapter and the tab mediator are set up in onViewCreated and released in teardownToolbar.
 */
package com.dratero.shop.favourites.presentation

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.di.providers.BindingFragment2
import app.favourites.FavouritesComponent
import app.util.dismissAllDialogs
import app.util.hide
import app.util.show
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayoutMediator
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.presentation.widgets.DividedTabLayout
import com.dratero.shop.core.presentation.widgets.cart.CartButton
import com.dratero.shop.core.presentation.widgets.inbox.InboxButton
import app.shop.favourites.FavouritesPageCallback as FavouritesPageChangeCallback
import favourites.screen.FavouritesPageListener
import favourites.screen.FavouritesTabConfigStrategy
import app.shop.favourites.FavouritesView
import app.shop.favourites.FavouritesPagerAdapter as FavouriteFragmentAdapter
import favourites.tab.FavouriteTabFragment
import com.dratero.shop.menu.presentation.viewLifecycleLazy
import app.di.AppComponent
import moxy.presenter.InjectPresenter
import ui.binding.FavouritesBinding

class FavouritesFragment : BindingFragment2<FavouritesBinding>(), FavouritesView,
    FavouritesPageListener {

    companion object

    @InjectPresenter
    lateinit var presenter: FavouritesPresenter

    /**
     * Created on first access from the app component; the presenters binder reads
     * favouritesPresenter from it, so it is built when the presenter is first requested.
     */
    val presenterHolder: FavouritesComponent by lazy { FavouritesComponent.FavouritesComponentHolder.create(getCoreComponent()) }

    /**
     * Built with this fragment as its owner; viewLifecycleLazy governs how long each instance is
     * kept.
     */
    private val favouriteAdapter: FavouriteFragmentAdapter by viewLifecycleLazy { FavouriteFragmentAdapter(this) }

    /**
     * Non-null only between onViewCreated and teardownToolbar.
     */
    private var tabMediator: TabLayoutMediator? = null

    override val layoutId: Int = R.layout.fragment_favourites

    override val analyticsScreen: AnalyticsScreen = AnalyticsScreen.Favourites

    override fun createBinding(view: View): FavouritesBinding {
        // id tracks the lookup in progress, so the exception names the first missing view. The app
        // bar and toolbar are only checked for presence. The root is cast to CoordinatorLayout
        // once the cart button is found, and a different root type throws ClassCastException.
        var id = R.id.appBarLayout
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout) != null) {
            id = R.id.cartButton
            val cartButton = ViewBindings.findChildViewById<CartButton>(view, R.id.cartButton)
            if (cartButton != null) {
                val root = view as CoordinatorLayout
                id = R.id.favouritesTabLayout
                val tabLayout = ViewBindings.findChildViewById<DividedTabLayout>(view, R.id.favouritesTabLayout)
                if (tabLayout != null) {
                    id = R.id.favouritesViewPager
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.favouritesViewPager)
                    if (viewPager != null) {
                        id = R.id.inboxButton
                        val inboxButton = ViewBindings.findChildViewById<InboxButton>(view, R.id.inboxButton)
                        if (inboxButton != null) {
                            id = R.id.progressOverlayView
                            val progressOverlayView = ViewBindings.findChildViewById<View>(view, R.id.progressOverlayView)
                            if (progressOverlayView != null) {
                                id = R.id.swipeRefreshLayout
                                val swipeRefreshLayout =
                                    ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeRefreshLayout)
                                if (swipeRefreshLayout != null) {
                                    id = R.id.toolbar
                                    if (ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar) != null) {
                                        return FavouritesBinding(
                                            root,
                                            cartButton,
                                            tabLayout,
                                            viewPager,
                                            inboxButton,
                                            progressOverlayView,
                                            swipeRefreshLayout,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cartButton.setOnClickListener { requestCartCloseOrOpenLogin() }
        binding.inboxButton.setOnClickListener { openScreenById() }
        binding.favouritesViewPager.apply {
            // Keeps one page on each side of the current one alive, so neighbouring tab fragments
            // are not recreated on every swipe.
            offscreenPageLimit = 1
            adapter = favouriteAdapter
        }
        // The adapter must already be set: TabLayoutMediator.attach throws IllegalStateException
        // if the ViewPager2 has no adapter. FavouritesTabConfigStrategy gets this fragment to
        // configure each tab.
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.favouritesViewPager,
            FavouritesTabConfigStrategy(this),
        ).apply { attach() }
        // Page changes are reported back to this fragment, which is the FavouritesPageListener.
        binding.favouritesViewPager.registerOnPageChangeCallback(FavouritesPageChangeCallback(this))
        binding.tabLayout.applyDividers()
        binding.swipeRefreshLayout.setOnRefreshListener { onContentRefresh() }
    }

    override fun onPause() {
        super.onPause()
        // Dialogs shown through the parent fragment manager are closed whenever this screen
        // pauses.
        dismissAllDialogs(parentFragmentManager)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        dismissAllDialogs(parentFragmentManager)
        // When the screen is hidden, each tab fragment among the child fragments that is still
        // resumed gets trackScreenView(null). Children of other types are skipped.
        if (!isVisible) {
            childFragmentManager.fragments
                .filterIsInstance<FavouriteTabFragment<*, *>>()
                .forEach {
                    if (it.isResumed) {
                        it.trackScreenView(null)
                    }
                }
        }
    }

    /**
     * Called by the presenter when a favourites load is subscribed to; the matching hide comes
     * after the load ends.
     */
    override fun showRefreshProgress() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideRefreshProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Shows the full-screen progress overlay view. hideProgressOverlay hides it again.
     */
    override fun showProgressOverlay() {
        binding.progressOverlayView.show()
    }

    override fun hideProgressOverlay() {
        binding.progressOverlayView.hide()
    }

    /** The app graph that the favourites component is built from. */
    fun getCoreComponent(): AppComponent = appComponent

    /** The cart button opens the cart (back returns to this screen, not to the order list). */
    private fun requestCartCloseOrOpenLogin() = presenter.cartNavigator.openCart(false)

    /**
     * The inbox button's handler: it opens the inbox through the presenter's inboxNavigator.
     */
    private fun openScreenById() = presenter.inboxNavigator.openInbox()

    /** Pull-to-refresh reloads the favourites. */
    private fun onContentRefresh() = presenter.loadFavourites()

    /**
     * Unhooks the pager adapter and detaches the mediator. Setting the mediator to null turns a
     * second call into a no-op on the mediator.
     */
    override fun teardownToolbar() {
        super.teardownToolbar()
        binding.favouritesViewPager.adapter = null
        tabMediator?.detach()
        tabMediator = null
    }
}
