/*
 * Onboarding screen where the user picks preferred clothing categories, adding a header delegate
 * and an item delegate to the base fragment's adapter. A click on a category item edits the
 * presenter's preferencesByGender lists in place. The fragment then asks the presenter to rebuild
 * the items and to re-check whether Continue is enabled.
 */
package com.dratero.shop.onboarding.presentation.category

import android.os.Bundle
import android.view.View
import app.shop.modules.onboarding.presentation.BaseOnboardingFragment
import app.shop.modules.onboarding.presentation.adapter.delegates.CategoryHeaderDelegate
import app.shop.modules.onboarding.presentation.adapter.delegates.CategoryItemDelegate
import app.shop.modules.onboarding.presentation.category.OnboardingView
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.onboarding.presentation.BaseOnboardingPresenter
import m.j.a.b_2
import moxy.presenter.InjectPresenter

class CategoryPreferencesFragment : BaseOnboardingFragment(), OnboardingView {

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.CategoryPreferences

    @InjectPresenter
    lateinit var presenter: CategoryPreferencesPresenter

    /**
     * presenter is lateinit, so the base class must not call this before Moxy has bound the field.
     */
    override fun getOnboardingPresenter(): BaseOnboardingPresenter<*> {
        return presenter
    }

    override fun setupAdapter() {
        adapter.addDelegate(CategoryHeaderDelegate() as b_2<List<Any>>)
        adapter.addDelegate(CategoryItemDelegate { categoryPreference ->
            // Toggle the clicked category wherever it appears and refresh the list
            for ((_, value) in presenter.preferencesByGender) {
                // indexOf matches by equals, so a clicked item whose selected flag no longer
                // matches the stored entry gives -1 and leaves that group alone.
                val index = value.indexOf(categoryPreference)
                if (index != -1) {
                    val newItem = categoryPreference.copy(selected = !categoryPreference.selected)
                    value[index] = newItem
                    // This refresh runs inside the loop, so an item found in two gender lists
                    // causes two rebuilds.
                    presenter.updateItems()
                    presenter.updateViewState()
                }
            }
        } as b_2<List<Any>>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarNavigationIcon(R.drawable.ic_arrow_back)
    }
}
