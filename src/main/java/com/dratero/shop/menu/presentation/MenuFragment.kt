/*
 * Shows the main menu screen and passes its taps to MenuPresenter. The generated binder builds the
 * presenter from the lazily held MenuComponent. onViewCreated injects the fragment and wires the
 * clicks, and onDestroy releases that component once the fragment is leaving.
 */
package com.dratero.shop.menu.presentation

import android.os.Bundle
import android.view.View
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.presentation.widgets.MenuItemView
import app.menu.di.MenuComponent2 as MenuComponent
import app.dispatch3.LanguageAttribute
import databinding.FragmentMenuBinding as MenuBinding
import app.menu.NotifiableView
import moxy.presenter.InjectPresenter
import app.di.providers.BindingFragment2
import app.util.hide
import app.menu.ClickDispatcher

class MenuFragment : BindingFragment2<MenuBinding>(), NotifiableView {

    override val analyticsScreen = AnalyticsScreen.Menu

    override val layoutId = R.layout.fragment_menu

    override fun createBinding(view: View) = (MenuBinding.bind(view))

    /**
     * The component is resolved on first use, which can be the binder's providePresenter before
     * onViewCreated runs. It is held in MenuComponent.ComponentHolder, which onDestroy clears.
     */
    val component: MenuComponent by lazy { MenuComponent.ComponentHolder.get(this) }

    @InjectPresenter
    lateinit var presenter: MenuPresenter

    override fun setLanguage(languageAttribute: LanguageAttribute?) {
        // A null attribute leaves the current language icon as it is.
        languageAttribute?.let { binding.languageMenuItem.setDrawableStart(it.icon) }
    }

    override fun hideProgress() {
        // The view's progress callback hides the refer-friend row.
        binding.referFriendMenuItem.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.inject(this)
        showToolbarTitle()

        binding.cartButton.setOnClickListener { presenter.router.showCart() }
        binding.inboxButton.setOnClickListener { presenter.router.showInbox() }

        // Assign listener to all menu items
        for (i in 0 until binding.menuItemLayout.childCount) {
            (binding.menuItemLayout.getChildAt(i) as? MenuItemView)?.setOnClickListener(ClickDispatcher(this, 0))
        }

        binding.appVersionTextView.text = context!!.getString(
            R.string.app_version,
            "2.80.0 (1951)"
        )

        // The debug screen row is hidden every time the view is created.
        binding.debugScreenMenuItem.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder is cleared only when isLeaving() is true; otherwise it keeps the component
        // for the next get() call.
        if (isLeaving()) MenuComponent.ComponentHolder.component = null
    }

    /**
     * Throws UninitializedPropertyAccessException if called before Moxy has bound the presenter.
     */
    fun requirePresenter(): MenuPresenter = presenter

}
