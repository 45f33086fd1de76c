/*
 * Onboarding screen where the user picks favourite brands from a grid that reveals more brands
 * page by page. The fragment adds adapter delegates whose handlers change the presenter's
 * preferences list directly. After each change they ask the presenter to rebuild the items and
 * recheck the selection. Scroll requests go out through the presenter's viewState and come back to
 * scrollToPosition here.
 */
package com.dratero.shop.onboarding.presentation.brand

import android.os.Bundle
import android.view.View
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.onboarding.presentation.BaseOnboardingPresenter
import fragments.BaseOnboardingFragment
import items.BrandItemDelegate
import items.BrandLoadingPlaceholder
import items.LoadMoreItem
import moxy.presenter.InjectPresenter
import androidx.core.content.ContextCompat
import views.BrandPreferencesView

class BrandPreferencesFragment : BaseOnboardingFragment(), BrandPreferencesView {
    override val analyticsScreen = AnalyticsScreen.BrandPreferences

    @InjectPresenter
    lateinit var presenter: BrandPreferencesPresenter

    override val basePresenter: BaseOnboardingPresenter<*>
        get() = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar?.navigationIcon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_back)
    }

    override fun setupAdapter() {
        onboardingAdapter.apply {

            addDelegate(BrandLoadingPlaceholder())
            addDelegate(BrandItemDelegate {
                    val brand = it
                    presenter.preferences.run {
                        // Brands are replaced, not changed in place: indexOf finds the tapped
                        // brand and a copy with isSelected flipped takes its slot.
                        val index = indexOf(it)
                        set(index, brand.copy(isSelected = !it.isSelected))
                    }
                    presenter.refreshItems()
                    presenter.updateSelectionState()
            })
            addDelegate(LoadMoreItem {
                    // Reveal the next page of brands and scroll to the first one added
                    val allBrands = presenter.allBrands
                    val alreadyVisible = presenter.preferences
                    // Example: with 30 brands and 12 shown, this picks brand 13, and the next line
                    // adds brands 13 to 24; brand 13 is then looked up in the rebuilt item list,
                    // because extra items come before the brands and its adapter position differs
                    // from its brand index.
                    val firstNewBrandPrevious = allBrands.drop(alreadyVisible.size).take(4).first()
                    val newBrands = allBrands.drop(alreadyVisible.size).take(12)
                    presenter.preferences.addAll(newBrands)
                    val newItems = presenter.refreshItems()
                    val firstNewBrandPosition = newItems.indexOf(firstNewBrandPrevious)
                    presenter.viewState.scrollToPosition(firstNewBrandPosition)
            })
        }
    }

    override fun scrollToPosition(position: Int) {
        binding.recyclerView.scrollToPosition(position)
    }
}
