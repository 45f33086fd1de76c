/*
 * Shows inbox messages in a pull-to-refresh list, or an animated empty view when there are none,
 * as the view for InboxPresenter. The presenter drives it through showItems, showEmptyState and
 * hideRefreshIndicator. The first content call sets dataLoaded and sends a single screen-view
 * event with message and unread-count params. Later screen views rebuild those params from the
 * messages the adapter currently holds.
 */
package com.dratero.shop.inbox.presentation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import base.BindingFragment
import bindings.InboxBinding
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import com.dratero.shop.core.presentation.widgets.inbox.InboxButton
import inbox.InboxComponent
import app.di.providers.ScreenStateProvider
import entries.EntryList
import entries.EntryRefreshListener
import inbox.toParams
import app.home2.InboxMessage
import moxy.presenter.InjectPresenter
import analytics2.InAppMessagesParam
import analytics2.UnreadCountParam
import app.util.baseAdapter
import app.util.hide
import app.util.playPulseAnimation
import app.util.show

class InboxFragment : BindingFragment<InboxBinding>(), EntryList {
    /**
     * The delegate is built with the presenter, so the injected presenter field must be set before
     * this adapter is first used.
     */
    private val inboxAdapter: BaseDelegationAdapter<Any> by scheduleAction {
        BaseDelegationAdapter(InboxMessageDelegate(presenter))
    }

    /**
     * Set by whichever of showItems or showEmptyState runs first; it gates the one-time
     * screen-view event and isVisibleToUser.
     */
    private var dataLoaded: Boolean = false

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.Inbox

    @InjectPresenter
    lateinit var presenter: InboxPresenter

    /**
     * Built on first access, which can come from onCreate or from the presenter binder, which
     * reads it to create the presenter.
     */
    val inboxComponent: InboxComponent by lazy { ScreenStateProvider(this, 3).invoke() as InboxComponent }

    override val layoutId: Int = R.layout.fragment_inbox

    override fun createBinding(view: View): InboxBinding = InboxBinding.bind(view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inboxComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showToolbarTitle(R.string.inbox)
        toolbar?.findViewById<InboxButton>(R.id.inboxButton)?.hide()

        setViewClickAction(R.id.cartButton) {
            presenter.router.openShoppingCart()
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = inboxAdapter
        }

        binding.swipeRefreshLayout.setOnRefreshListener(EntryRefreshListener(this))
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Returning true consumes the back press here; the presenter marks messages seen and
        // exits.
        return true
    }

    override fun showItems(items: List<InboxMessage>) {
        if (!dataLoaded) {
            dataLoaded = true
            // Uses the incoming items, because the adapter has not been given them yet at this
            // point.
            super.trackScreenView(buildAnalyticsParams(items))
        }

        inboxAdapter.submitList(items)
        binding.swipeRefreshLayout.show()
        binding.emptyView.target.hide()
    }

    /**
     * Reports hidden until the first content call, so visibility checks wait for data.
     */
    override val isVisibleToUser: Boolean get() = super.isVisibleToUser && dataLoaded

    /**
     * Ignores the passed params and rebuilds them from the adapter's current messages.
     */
    override fun trackScreenView(params: Map<AnalyticsParam, Any>?) {
        super.trackScreenView(buildAnalyticsParams())
    }

    override fun showEmptyState() {
        if (!dataLoaded) {
            dataLoaded = true
            super.trackScreenView(buildAnalyticsParams(emptyList()))
        }

        binding.swipeRefreshLayout.hide()
        binding.emptyView.target.also {
            it.show()
            it.playPulseAnimation()
        }
    }

    /**
     * With no argument, it reads the adapter's items, keeps only InboxMessage entries and calls
     * itself with them. For example, three messages with one read give UnreadCountParam 2 and a
     * three-entry InAppMessagesParam list.
     */
    private fun buildAnalyticsParams(messages: List<InboxMessage>? = null): Map<AnalyticsParam, Any> {
        if (messages == null) {
            val inboxAdapter = binding.recyclerView.baseAdapter
            return buildAnalyticsParams(inboxAdapter.items.filterIsInstance<InboxMessage>())
        }

        val unreadCount = messages.count { !it.isRead }
        return buildMap {
            // Each message becomes its own map, keyed by analytics names rather than by param
            // objects.
            put(InAppMessagesParam, messages.map { message ->
                message.toParams().map { (param, value) -> param.analyticsName to value }.toMap()
            })
            put(AnalyticsParam.ScreenParam, AnalyticsScreen.Inbox)
            put(UnreadCountParam, unreadCount)
        }
    }

    override fun hideRefreshIndicator() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    companion object
}
