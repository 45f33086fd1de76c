/*
 * Shows the recorded analytics events in a list, through a delegation adapter with two item
 * delegates. The Moxy presenter is injected by the binder and produced by the lazily built
 * component. The presenter pushes item lists into showItems, and the back key is routed through
 * its router.
 */
package com.dratero.shop.menu.presentation.debug.analytics

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import ee.AnalyticsEventData
import hf.DebugConstants
import mh.FragmentDebugAnalyticsBinding
import moxy.presenter.InjectPresenter
import app.menu.di.PresenterComponent
import app.di.providers.BindingFragment2 as BaseFragment
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import wh.DebugAnalyticsLongClickListener
import wh.DebugAnalyticsView
import wh.DebugEventDelegate

class DebugAnalyticsFragment : BaseFragment<FragmentDebugAnalyticsBinding>(), DebugAnalyticsView {

    @InjectPresenter
    lateinit var presenter: DebugAnalyticsPresenter

    /**
     * Built on first read, which the presenter binder triggers when it asks for a presenter.
     */
    val component: PresenterComponent by lazy {
        PresenterComponent.create(parentComponent)
    }
    override val analyticsScreen get() = AnalyticsScreen.DebugAnalytics

    override val layoutId = R.layout.fragment_debug_analytics

    override fun onBackPressed(): Boolean {
        presenter.router.goBack()
        // Returning true marks the back press as handled here.
        return true
    }

    override fun createBinding(view: View) = FragmentDebugAnalyticsBinding.bind(view)

    private val eventsAdapter by adapterProperty {
        BaseDelegationAdapter(
            DebugEventDelegate(),
            EventItemDelegate(this)
        )
    }

    override fun showItems(items: List<AnalyticsEventData>) {
        eventsAdapter.setItems(items) {
            // The callback can run after the list update finishes, so the binding is only touched
            // while the fragment is still added.
            if (isAdded) {
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val topItemPosition: Int =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                // Only re-pins when the first item was fully visible. At position 0 the list
                // scrolls back to the top. If the user has scrolled so that position 5 is the
                // first fully visible item, or no item is fully visible (-1), the list stays where
                // it is.
                if (topItemPosition == 0) {
                    layoutManager.scrollToPosition(0)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(R.string.debug_analytics_screen)
        binding.toolbar.title.setOnLongClickListener(
            DebugAnalyticsLongClickListener(
                this
            )
        )
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = eventsAdapter
        }

        // Reads the debug constant, then always throws.
        val debugValue: String = DebugConstants.value
        throw UnsupportedOperationException()
    }
}
