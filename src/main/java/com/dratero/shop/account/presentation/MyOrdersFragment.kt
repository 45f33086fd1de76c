/*
 * Shows the user's orders in a RecyclerView under a swipe-to-refresh layout, driven by
 * MyOrdersPresenter through the GalleryView callbacks. Moxy injects the presenter, which the
 * presenters binder builds from component. onViewCreated attaches the adapter and wires the
 * refresh gesture to presenter.loadOrders. The presenter then calls showLoading, showImages or
 * showError, which set the spinner, the row list and the empty view. Back presses and a custom
 * tab's default action both leave through presenter.router.exit.
 */
package com.dratero.shop.account.presentation

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.di.providers.BindingFragment2 as BaseFragment

import app.navigation5.Router as TabOptions

import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen

import androidx.browser.customtabs.CustomTabsSession

import app.util.makeInvisible
import app.util.show

import databinding.FragmentMyOrdersBinding

import moxy.presenter.InjectPresenter

import ui.gallery.GalleryView

import app.remoteconfig.UiHelper
import app.di.ComponentRegistry
import app.di.ModuleHolder
import app.navigation3.MyOrdersPresenterFactory
import app.adapters.AdapterDelegate
import app.brands.ActionLambda
import app.di.providers.FragmentProvider
import app.dispatch2.SwitchedFunction1
import app.order.adapters.HeaderCreateReturnAdapter
import app.order.adapters.OrderDetailAdapter
import app.order.adapters.OrderInformationAdapter
import app.order.adapters.OrderProductAdapterDelegate
import app.order.adapters.OrderSummaryAdapterDelegate
import app.order.adapters.OrderTitleAdapterDelegate
import app.order.adapters.OrderToggleInformationAdapterDelegate
import app.order.adapters.OrderTrackDeliveryAdapter
import app.ui.callbacks2.FavouriteClickListener
import com.dratero.shop.core.model.local.Cart
import listitems.OrderListItem

class MyOrdersFragment : BaseFragment<FragmentMyOrdersBinding>(), GalleryView {

    override val layoutId: Int = R.layout.fragment_my_orders
    override val analyticsScreen = AnalyticsScreen.MyOrders

    @InjectPresenter
    lateinit var presenter: MyOrdersPresenter

    private val orderAdapter by scheduleAction {
        // Both callbacks compare rows with equals, so DiffUtil treats a row whose data changed as
        // a removal plus an insertion rather than an in-place change.
        OrderAdapter(object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }).apply {
            // The order rows, registered as ui/gallery/ViewDelegateFactory's case 0 lists them; a
            // tap on a title opens or closes its order, a tap on the toggle its payment and addresses.
            delegationManager.addDelegate(OrderTitleAdapterDelegate(FavouriteClickListener(this@MyOrdersFragment, 7)).rows())
            delegationManager.addDelegate(OrderDetailAdapter())
            delegationManager.addDelegate(OrderTrackDeliveryAdapter(SwitchedFunction1(this@MyOrdersFragment, 2)))
            delegationManager.addDelegate(HeaderCreateReturnAdapter(FragmentProvider(this@MyOrdersFragment, 2)))
            // The delegate passes untyped values, which are cast here to Cart.Item and Int, so any
            // other types would throw ClassCastException when the lambda runs.
            delegationManager.addDelegate(OrderProductAdapterDelegate { item, index -> presenter.openProduct(item as Cart.Item, index as Int) }.rows())
            delegationManager.addDelegate(OrderSummaryAdapterDelegate().rows())
            delegationManager.addDelegate(OrderToggleInformationAdapterDelegate(ActionLambda(this@MyOrdersFragment, 5)).rows())
            delegationManager.addDelegate(OrderInformationAdapter())
        }
    }

    /** A delegate of order rows, in the adapter that holds rows of any type. */
    @Suppress("UNCHECKED_CAST")
    private fun AdapterDelegate<List<OrderListItem>>.rows() = this as AdapterDelegate<List<Any>>

    /**
     * Built once, on first use. The user component is null when there is no module instance or no
     * session. The presenters binder casts the result to MyOrdersComponent to get the presenter.
     */
    val component by lazy { MyOrdersPresenterFactory(appComponent, ComponentRegistry.get(), ModuleHolder.moduleInstance?.sessionProvider?.get()?.userComponent()) }

    override fun createBinding(view: View) = FragmentMyOrdersBinding.bind(view)

    /**
     * Pulling to refresh only asks the presenter to reload; the presenter's later view calls set
     * and clear the spinner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbarTitle(R.string.my_orders_title)

        with(binding.recyclerView) {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = orderAdapter
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter.loadOrders()
        }
    }

    /**
     * Jumps without animation, and does nothing while the list has no layout manager.
     */
    override fun scrollToImage(position: Int) {
        binding.recyclerView.layoutManager?.scrollToPosition(position)
    }

    /**
     * Stops the spinner, hides the empty view and hands over the new rows, then forces a full
     * rebind on top of the diff.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showImages(items: List<Any>) {
        binding.swipeRefreshLayout.isRefreshing = false
        binding.emptyView.root.makeInvisible()
        orderAdapter.submitList(items)
        orderAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * Called when a load yields no rows; the previous rows stay in the adapter and only the empty
     * view is shown.
     */
    override fun showError() {
        binding.swipeRefreshLayout.isRefreshing = false
        binding.emptyView.root.show()
    }

    /**
     * Opens imageUrl in a custom tab with the given session, which may be null; the default action
     * passed here exits the screen.
     */
    override fun shareImage(customTabsSession: CustomTabsSession?, imageUrl: Uri) {
        UiHelper.run {
            openInCustomTab(context, imageUrl, customTabsSession, TabOptions,
                defaultAction = { presenter.router.exit() }
            )
        }
    }

    /**
     * Returns true so the back press counts as handled once the router has exited.
     */
    override fun onBackPressed(): Boolean {
        presenter.router.exit()
        return true
    }
}
