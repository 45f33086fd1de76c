/*
 * Screen that shows a brand's size chart in a WebView. The presenter is built by the binder from
 * this fragment's component, brandId and genderType, and it pushes chart markup through
 * showMessage. That markup is spliced into a bundled HTML template and loaded against the asset
 * folder. loadUrl is ignored, and back navigation pops this screen itself.
 */
package com.dratero.shop.catalog.presentation.product

import android.os.Bundle
import android.view.View
import app.catalog.di.CatalogComponent
import app.catalog.di.CatalogComponent2
import app.presentation.view.WebContentBinding
import app.product.CartView
import app.di.providers.FiltersView
import app.di.providers.FragmentArguments
import app.di.providers.AppScreenHost
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import moxy.presenter.InjectPresenter

class SizeChartFragment : AppScreenHost(), CartView, FiltersView {
    override var titleResId: Int = R.string.size_chart
    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.SizeChart

    @InjectPresenter
    lateinit var presenter: SizeChartPresenter

    /**
     * Read by the presenter binder when it creates the presenter, so these arguments must be set
     * before the presenter is first requested.
     */
    val brandId by FragmentArguments.Argument<String>()
    val genderType by FragmentArguments.Argument<GenderType>()

    /**
     * Resolved lazily on first access, which happens in providePresenter; the cast throws if the
     * returned component is not a CatalogComponent.
     */
    val component: CatalogComponent by lazy { CatalogComponent2.get() as CatalogComponent }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val browserSettings = binding.webView.settings
        // Overview mode with a wide viewport fits the chart to the screen width; pinch zoom stays
        // on while the on-screen zoom buttons are hidden.
        browserSettings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
        }
        binding.webView.isVerticalScrollBarEnabled = false
    }

    override fun showMessage(html: String) {
        // The size chart markup is embedded into a bundled asset page
        val base = context!!.assets.open("size_chart_base.html")
            .bufferedReader().use { it.readText() }
        // Every occurrence of the placeholder is replaced with the raw markup.
        val formatted = base.replace("%embeddedHtml%", html)
        // The asset base URL lets relative links in the template resolve to bundled assets.
        binding.webView.loadDataWithBaseURL("file:///android_asset/", formatted, "text/html", "UTF-8", "")
    }

    override fun loadUrl(pageUrl: String) = Unit

    /**
     * Pops this fragment from the parent back stack and reports the back press as handled.
     */
    override fun isBackAllowed(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }

    companion object
}
