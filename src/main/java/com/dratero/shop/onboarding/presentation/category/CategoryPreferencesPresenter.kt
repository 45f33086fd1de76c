/*
 * Drives the category preference onboarding step. loadCategories groups the fetched preferences by
 * shopType into preferencesByGender and then refreshes the content, the title, the Continue state
 * and the items. buildItems turns that map into one header and its preferences for each gender.
 * createSaveCompletable sends only the selected entries.
 */
package com.dratero.shop.onboarding.presentation.category

import android.content.Context
import app.shop.modules.core.analytics.AnalyticsHelper
import app.shop.modules.core.data.model.onboarding.CategoryPreference
import app.shop.modules.core.presentation.ErrorHandler
import app.shop.modules.core.presentation.navigation.OnboardingRouter
import app.shop.modules.onboarding.domain.interactor.OnboardingInteractor
import app.shop.modules.onboarding.presentation.adapter.delegates.CategoryHeaderItem
import app.shop.modules.onboarding.presentation.category.OnboardingView
import com.dratero.shop.R
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.OnboardingStage
import com.dratero.shop.onboarding.presentation.BaseOnboardingPresenter
import moxy.InjectViewState

@InjectViewState
class CategoryPreferencesPresenter(val context: Context, router: OnboardingRouter, val onboardingInteractor: OnboardingInteractor, analyticsHelper: AnalyticsHelper, errorHandler: ErrorHandler) : BaseOnboardingPresenter<OnboardingView>(router, onboardingInteractor, analyticsHelper, errorHandler) {

    /**
     * The lists are mutable so the fragment can swap an entry in place when a category is toggled.
     */
    val preferencesByGender = mutableMapOf<GenderType, MutableList<CategoryPreference>>()
    /**
     * Caches one header per gender, so rebuilding the items reuses the same header objects and
     * skips reading the string again.
     */
    val viewModelsByGender: MutableMap<GenderType, CategoryHeaderItem> = mutableMapOf()

    override fun buildItems(): List<Any> {
        val items = super.buildItems()
        for ((gender, preferences) in preferencesByGender) {
            var viewModel = viewModelsByGender[gender]
            if (viewModel == null) {
                viewModel = CategoryHeaderItem(
                    context.getString(
                        when (gender) {
                            GenderType.WOMEN -> R.string.womenswear
                            GenderType.MEN -> R.string.menswear
                            GenderType.KIDS -> R.string.kidswear
                        }
                    )
                )
                viewModelsByGender[gender] = viewModel
            }
            (items as ArrayList<Any>).add(viewModel)
            items.addAll(preferences)
        }
        return items
    }

    override val onboardingStage: OnboardingStage = OnboardingStage.CategoryPreference

    override fun loadCategories() {
        onboardingInteractor.loadCategoryPreferences()
            .map { categories ->
                categories.groupBy { it.shopType }
            }
            .withDefaults()
            .doOnSubscribe { viewState.showProgress() }
            .doAfterTerminate { viewState.hideProgress() }
            .execute({ items ->
                for ((gender, preferences) in items) {
                    // Only genders present in this response are replaced, so groups from an
                    // earlier load stay in the map.
                    preferencesByGender[gender] = preferences.toMutableList()
                }
                viewState.showContent()
                updateViewState()
                setTitleItem(
                    createTitleItem(
                        context.getString(R.string.which_categories_do_you_prefer),
                        context.getString(R.string.select_your_favourite_clothing_categories)
                    )
                )
                updateItems()
            })
    }

    override fun createSaveCompletable(): b.b.a.b.a {
        val flatten: List<CategoryPreference> = preferencesByGender.values
            .flatMap { preferences -> preferences.filter { it.selected } }
        return onboardingInteractor.updateCategoryPreferences(flatten)
    }

    fun updateViewState() {
        // Continue is allowed once every gender group has at least one selected category
        val enableContinueButton = preferencesByGender.all { (_, preferences) -> preferences.any { it.selected } }
        if (enableContinueButton) {
            viewState.enableContinueButton()
        } else {
            viewState.disableContinueButton()
        }
    }
}
