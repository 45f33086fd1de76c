/*
 * Shows the onboarding step where the user picks preferred shops as a list of tiles sized to fit
 * two per row. Tapping a tile flips its selection in the presenter's shared list, redraws the
 * items and re-checks whether Continue may be enabled.
 */
package com.dratero.shop.onboarding.presentation.shop

import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.onboarding.presentation.BaseOnboardingPresenter
import app.util.getDimensionPixelSize2 as dimensionPixelSize
import moxy.presenter.InjectPresenter
import items.ShopPreferenceDelegate
import fragments.BaseOnboardingFragment
import models.ShopPreference
import views.ShopPreferencesView

internal class ShopPreferencesFragment : BaseOnboardingFragment(), ShopPreferencesView {

    @InjectPresenter
    lateinit var presenter: ShopPreferencesPresenter

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.ShopPreferences

    override val basePresenter: BaseOnboardingPresenter<*>
        get() = presenter

    override fun setupAdapter() {
        // Subtracts three 16dp margins from the screen width and halves the rest. For example,
        // 1080px with 42px margins gives (1080 − 126) / 2 = 477px per tile.
        val shopPreferenceWidth = (resources.displayMetrics.widthPixels - context.dimensionPixelSize(R.dimen.margin_16) * 3) / 2
        onboardingAdapter.addDelegate(ShopPreferenceDelegate(shopPreferenceWidth) {
            // Looks up the tapped item by equality in the presenter's list. A miss (-1) is only
            // logged, and nothing changes.
            val index = presenter.shopPreferences.indexOf(it)
            if (index != -1) {
                // Puts a new object with the flipped flag in place of the old one, keeping name,
                // slug and image URL.
                presenter.shopPreferences[index] = ShopPreference(
                    name = it.name,
                    slug = it.slug,
                    imageUrl = it.imageUrl,
                    isSelected = !it.isSelected
                )
                // Redraws first, then updates the Continue button from the new selection.
                presenter.refreshItems()
                presenter.updateSelectionState()
            } else {
                timber.log.Timber.e(IllegalStateException("Shop preference ($it) wasn't found in ${presenter.shopPreferences}"))
            }
        })
    }
}
