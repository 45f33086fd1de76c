/*
 * Registers the shop stage's one presenter field with Moxy. The fragment's
 * onboardingConfigProvider creates the presenter, its flow variant is set before Moxy receives it,
 * and bind stores it in the fragment.
 */
package com.dratero.shop.onboarding.presentation.shop

import com.dratero.shop.core.model.OnboardingFlowVariant
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

internal class `ShopPreferencesFragment$$PresentersBinder` : PresenterBinder<ShopPreferencesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ShopPreferencesFragment>> =
        mutableListOf(ShopPresenterField())

    inner class ShopPresenterField :
        PresenterField<ShopPreferencesFragment>("presenter", null, ShopPreferencesPresenter::class.java) {

        override fun bind(target: ShopPreferencesFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ShopPreferencesPresenter
        }

        /** As the brand stage's binder: from the fragment's provider, in the arguments' flow variant. */
        override fun providePresenter(delegateTarget: ShopPreferencesFragment) =
            delegateTarget.onboardingConfigProvider.createShopPreferencesPresenter().apply {
                // fromValue gives null for a stored value that no variant matches, and the flow
                // then falls back to ShopAndBrand.
                onboardingFlowVariant = OnboardingFlowVariant.fromValue(delegateTarget.flowVariantValue) ?: OnboardingFlowVariant.ShopAndBrand
            }
    }
}
