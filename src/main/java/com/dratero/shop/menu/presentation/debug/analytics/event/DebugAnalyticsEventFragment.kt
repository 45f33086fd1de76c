/*
 * Shows the details of one analytics event on a debug screen. The fragment holds the event in
 * eventData, and the presenter binder copies it into the presenter. The presenter turns it into
 * header and field rows, and showItems passes those rows to a list adapter with a single delegate.
 * Back presses go to the presenter's router.
 */
package com.dratero.shop.menu.presentation.debug.analytics.event

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import ee.AnalyticsEventDebugData
import hf.DebugConstants
import mh.DebugAnalyticsEventBinding
import moxy.presenter.InjectPresenter
import app.menu.di.PresenterComponent
import app.di.providers.ViewBindingBaseFragment as BaseFragment
import app.di.providers.FragmentArguments as PropertyDelegate
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import vh.DebugAnalyticsEventDelegate
import com.dratero.shop.menu.presentation.debug.analytics.event.DebugAnalyticsEventView

class DebugAnalyticsEventFragment : BaseFragment(), DebugAnalyticsEventView {

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.DebugAnalyticsEvent

    override val layoutId: Int
        get() = R.layout.fragment_debug_analytics_event

    /**
     * This must be set before Moxy creates the presenter, because the binder reads it at that
     * point. It also sets the toolbar title.
     */
    var eventData: AnalyticsEventDebugData by PropertyDelegate.Holder()

    /**
     * Built once, on first access, from the base class's coreComponent. The presenter binder asks
     * it for the presenter.
     */
    val component: PresenterComponent by lazy {
        PresenterComponent.create(coreComponent)
    }

    private val debugAdapter: BaseDelegationAdapter<Any> by lazyProperty {
        BaseDelegationAdapter(
            DebugAnalyticsEventDelegate(),
        )
    }

    @InjectPresenter
    lateinit var presenter: DebugAnalyticsEventPresenter

    override fun onBackPressed(): Boolean {
        presenter.router.exit()
        return true
    }

    override fun createBinding(view: View) = DebugAnalyticsEventBinding.bind(view)

    override fun showItems(items: List<Any>) = debugAdapter.setItems(items)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The title is the simple name of the event's runtime class, for example User. An
        // anonymous class has no simple name, so the title becomes the text null.
        setToolbarTitle(eventData::class.simpleName.toString())

        // The cast is needed because the base class types binding more loosely. The list gets a
        // default vertical LinearLayoutManager and the shared adapter.
        with((binding as DebugAnalyticsEventBinding).recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = debugAdapter
        }

        // Nothing beyond this point is supported.
        DebugConstants.value
        throw UnsupportedOperationException()
    }
}
