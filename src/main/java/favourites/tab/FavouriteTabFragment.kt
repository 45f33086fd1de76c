/*
 * Base fragment for one favourites tab, showing either a grid list of items or an empty-state
 * block with two shopping buttons. Subclasses supply the presenter through initPresenter and
 * getPresenter. The presenter drives the screen through the FavouriteTabView methods, which switch
 * visibility between the list and the empty block. The adapter, layout manager and item decoration
 * all share one adapter instance. createBinding builds the view binding by hand, and
 * trackScreenView re-subscribes the presenter to delayed favourite events.
 */
package favourites.tab

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.di.providers.BindingFragment2
import app.favourites.FavouritesComponent
import com.dratero.shop.favourites.presentation.FavouritesFragment
import app.rx.handlers.PresenterConsumer
import app.util.dismissAllDialogs
import app.util.hide
import app.util.show
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import com.dratero.shop.favourites.presentation.FavouritesGridLayoutManager
import com.dratero.shop.favourites.presentation.tab.base.BaseFavouriteTabPresenter
import app.shop.favourites.CatalogSpacingDecoration as FavouritesItemDecoration
import com.dratero.shop.menu.presentation.viewLifecycleDelegate
import layouts.EmptyFavouritesBinding
import ui.binding.ListBinding
import java.util.concurrent.TimeUnit

abstract class FavouriteTabFragment<V : FavouriteTabView,
        P : BaseFavouriteTabPresenter<V>> : BindingFragment2<ListBinding>(),
    FavouriteTabView {

    /**
     * This one adapter instance goes to the recycler view, its layout manager and its item
     * decoration in onViewCreated.
     */
    val favouritesAdapter: BaseDelegationAdapter<Any> by viewLifecycleDelegate(FavouritesAdapterFactory(0))

    override val layoutId: Int
        get() = R.layout.fragment_favourite_tab

    /** The favourites screen's component, that the tabs' presenter binders take presenters from. */
    val component: FavouritesComponent
        get() = (requireParentFragment() as FavouritesFragment).presenterHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any listener is attached, so the click handlers below can call getPresenter
        // once a click arrives.
        initPresenter()

        binding.recyclerView.apply {
            adapter = favouritesAdapter
            layoutManager = FavouritesGridLayoutManager(context, favouritesAdapter)

            // The margin_16 dimension in pixels becomes the spacing the decoration applies around
            // adapter items.
            val offset = resources.getDimensionPixelOffset(R.dimen.margin_16)
            addItemDecoration(FavouritesItemDecoration(favouritesAdapter, offset))
        }

        with(binding.contentBinding) {
            shopByBrandsButton.setOnClickListener(
                { getPresenter().openBrands() }
            )
            shopByCategoriesButton.setOnClickListener(
                { getPresenter().openCatalog() }
            )
        }

    }

    override fun clearItems() {
        // Submitting null empties the adapter but leaves visibility as it is, so the list or empty
        // block stays shown.
        favouritesAdapter.submitList(null)
    }

    override fun showItems(items: List<Any>) {
        // showItems and showEmptyMessage toggle the empty block and the list in opposite
        // directions, so after either call only one of them is visible.
        binding.contentBinding.root.hide()
        binding.recyclerView.show()
        favouritesAdapter.submitList(items)
    }

    override fun showEmptyMessage(@StringRes messageRes: Int) {
        // The title is set before the block is shown, so the old message never appears.
        binding.contentBinding.title.setText(messageRes)
        binding.contentBinding.root.show()
        binding.recyclerView.hide()
    }

    override fun scrollToPosition(position: Int) {
        binding.recyclerView.scrollToPosition(position)
    }

    override fun onPause() {
        super.onPause()
        // Dialogs in the parent fragment manager are dismissed whenever the tab pauses.
        dismissAllDialogs(parentFragmentManager)
    }

    /**
     * Looks up each required view in order and fails fast with the id of the first one missing.
     * The order is the empty layout, then its title and two buttons, then the recycler view, then
     * the scroll view. id and childId always hold the last id looked up. For example, if the title
     * is absent, childId is still emptyFavouritesTitleTextView when the exception at the end of
     * the empty-layout branch is built.
     */
    override fun createBinding(view: View): ListBinding {
        val root = view as CoordinatorLayout
        var id = R.id.emptyFavouritesLayout
        val emptyLayout = ViewBindings.findChildViewById<View>(view, id)
        if (emptyLayout != null) {
            var childId = R.id.emptyFavouritesTitleTextView
            val title = ViewBindings.findChildViewById<TextView>(emptyLayout, childId)
            if (title != null) {
                childId = R.id.shopByBrandsButton
                val shopByBrandsButton = ViewBindings.findChildViewById<AppCompatButton>(emptyLayout, childId)
                if (shopByBrandsButton != null) {
                    childId = R.id.shopByCategoriesButton
                    val shopByCategoriesButton = ViewBindings.findChildViewById<AppCompatButton>(emptyLayout, childId)
                    if (shopByCategoriesButton != null) {
                        val contentBinding = EmptyFavouritesBinding(
                            emptyLayout as LinearLayout,
                            title,
                            shopByBrandsButton,
                            shopByCategoriesButton
                        )
                        id = R.id.favouritesRecyclerView
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (recyclerView != null) {
                            id = R.id.scrollView
                            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, id)
                            if (scrollView != null) {
                                return ListBinding(
                                    root,
                                    contentBinding,
                                    recyclerView,
                                    scrollView
                                )
                            }
                        }
                        // Reached when the recycler view or the scroll view is missing; id names
                        // whichever lookup failed.
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + emptyLayout.resources.getResourceName(childId))
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The given shopSession is ignored and null goes to super. The previous subscription is
     * disposed first, so repeated calls never stack subscriptions. Each favourite event reaches
     * PresenterConsumer 300 ms late.
     */
    override fun trackScreenView(shopSession: Map<AnalyticsParam, Any>?) {
        super.trackScreenView(null)
        with(getPresenter()) {
            subscription?.dispose()
            val observable = scheduleObservable(
                favouritesInteractor.favouriteEvents
                    .delay(300, TimeUnit.MILLISECONDS),
                false
            ).doOnNext(PresenterConsumer(this, 5))
            subscription = subscribeObservable(observable)
        }
    }

    abstract fun getPresenter(): P

    abstract fun initPresenter()
}
