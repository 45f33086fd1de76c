/*
 * Hosts the debug deep link screen. It sets a toolbar titled from a string resource and attaches a
 * vertical list with a single deep link delegate. Back presses go to the presenter's router. The
 * presenter binder gets the presenter from this fragment's lazily built component.
 */
package com.dratero.shop.menu.presentation.debug.deeplink

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import hf.DebugConstants
import mh.DebugDeepLinkBinding
import moxy.presenter.InjectPresenter
import app.menu.di.PresenterComponent
import app.di.providers.ViewBindingBaseFragment as BaseFragment
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import com.dratero.shop.menu.presentation.debug.deeplink.DebugDeepLinkView
import yh.DebugDeepLinkDelegate

class DebugDeepLinkFragment : BaseFragment(), DebugDeepLinkView {

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.DebugDeepLink

    override val layoutId: Int
        get() = R.layout.fragment_debug_deeplink

    /**
     * Built from the base class's coreComponent on first access, then reused for the life of the
     * fragment.
     */
    val component: PresenterComponent by lazy {
        PresenterComponent.create(coreComponent)
    }

    /**
     * Rows given to this adapter are rendered by the one DebugDeepLinkDelegate passed to it.
     */
    private val deeplinkAdapter: BaseDelegationAdapter<Any> by lazyProperty {
        BaseDelegationAdapter(
            DebugDeepLinkDelegate(),
        )
    }

    @InjectPresenter
    lateinit var presenter: DebugDeepLinkPresenter

    /**
     * Back is handled by asking the presenter's router to exit, and true is then returned to the
     * base class.
     */
    override fun onBackPressed(): Boolean {
        presenter.router.exit()
        return true
    }

    override fun createBinding(view: View) = DebugDeepLinkBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(R.string.debug_deeplink_screen)

        // The cast narrows the base class's binding to this screen's binding so that recyclerView
        // can be reached.
        with((binding as DebugDeepLinkBinding).recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = deeplinkAdapter
        }

        // Nothing beyond this point is supported.
        DebugConstants.value
        throw UnsupportedOperationException()
    }

}
