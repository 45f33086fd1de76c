/*
 * Shows the My Account menu as a list and opens the returns page in a browser custom tab. The
 * presenter is injected by Moxy and pushes rows through showMenuItems into the adapter attached in
 * onViewCreated. Custom-tab support runs beside that flow: onCreate binds to the custom tabs
 * service, openReturnsPage warms up a URL on launcher, showReturnsPage opens it, and onDestroy
 * unbinds the stored connection.
 */
package com.dratero.shop.menu.presentation.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.providers.BindingFragment2 as BaseFragment
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import app.menu2.DelegateFunction
import app.ui.catalog.ItemListAdapter
import app.remoteconfig.UiHelper
import databinding.FragmentMenuItemsBinding
import app.menu.di.MenuComponent2 as MenuComponent
import app.aboutus.NavigationTarget as MenuItem
import moxy.presenter.InjectPresenter
import app.menu2.MenuAccountView as MenuMyAccountView
import app.menu2.MenuServiceConnection as MyAccountTabsConnection
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession
import com.dratero.shop.menu.presentation.lifecycleAware

class MenuMyAccountFragment : BaseFragment<FragmentMenuItemsBinding>(), MenuMyAccountView {

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.MyAccount

    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.fragment_menu_items

    @InjectPresenter
    lateinit var presenter: MenuMyAccountPresenter

    val component: MenuComponent by lazy { MenuComponent.get(requireContext()) }

    /**
     * The adapter is held through lifecycleAware rather than a plain field; its content is set up
     * by invoking DelegateFunction(this fragment, 0) on the adapter being built.
     */
    private val itemsAdapter: ItemListAdapter<Any>
            by lifecycleAware { ItemListAdapter<Any> { DelegateFunction(this@MenuMyAccountFragment, 0)(this) } }

    /**
     * Neither this field nor launcher is assigned in this class; while launcher is null,
     * openReturnsPage does nothing and showReturnsPage passes a null session.
     */
    var customTabsBuilder: CustomTabsClient? = null
    var launcher: CustomTabsSession? = null
    /**
     * Set only when bindCustomTabsService returned true, so onDestroy unbinds only a connection
     * that was actually bound.
     */
    private var tabsConnection: MyAccountTabsConnection? = null

    /**
     * Back is always consumed: the presenter's router exits and true is returned.
     */
    override fun isBackAllowed(): Boolean {
        presenter.router.exit()
        return true
    }

    override fun showMenuItems(items: List<MenuItem>) {
        itemsAdapter.submitList(items)
    }

    /**
     * Opens the URI in a custom tab (UiHelper.openInCustomTab); the lambda starts an ACTION_VIEW intent for the
     * given URI when it is not opened as a tab.
     */
    override fun showReturnsPage(uri: Uri) {
        UiHelper.openInCustomTab(context, uri, launcher, null) {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    override fun openReturnsPage(uri: Uri) {
        // Only hints that the URL may be opened soon; with a null launcher the call is skipped.
        launcher?.mayLaunchUrl(uri, null, null)
    }

    override fun createBinding(view: View) = FragmentMenuItemsBinding.bind(view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind to the custom tabs service only while no intent builder exists yet
        if (customTabsBuilder == null) {
            // A null result means no installed browser supports custom tabs, so no binding is
            // attempted and tabsConnection stays null.
            val packageName = CustomTabsClient.getPackageName(context, null)
            if (packageName != null) {
                val connection = MyAccountTabsConnection(this)
                if (CustomTabsClient.bindCustomTabsService(context, packageName, connection)) {
                    tabsConnection = connection
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showToolbarTitle(R.string.my_account)

        binding.run {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = itemsAdapter
        }

    }

    /**
     * Unbinds before super.onDestroy and clears the field, so a repeated call finds nothing to
     * unbind; with no context left the unbind is skipped.
     */
    override fun onDestroy() {
        tabsConnection?.let { context?.unbindService(it) }
        tabsConnection = null
        super.onDestroy()
    }

}
