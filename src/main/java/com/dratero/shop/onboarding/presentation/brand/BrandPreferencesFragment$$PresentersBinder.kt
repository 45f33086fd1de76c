/*
 * Tells Moxy how to create and attach the fragment's presenter. It lists one presenter field,
 * tagged "presenter". That presenter is built from the fragment's onboardingConfigProvider, with
 * its flow variant read from the fragment. bind then assigns the result to the fragment's
 * presenter property.
 */
package com.dratero.shop.onboarding.presentation.brand

import com.dratero.shop.core.model.OnboardingFlowVariant
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BrandPreferencesFragment$$PresentersBinder` : PresenterBinder<BrandPreferencesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<BrandPreferencesFragment>> {
        // toMutableList copies the single-field list into the mutable type this override must
        // return.
        return listOf(
            BrandPresenterField("presenter", null, BrandPreferencesPresenter::class.java)
        ).toMutableList()
    }

    inner class BrandPresenterField(
        tag: String?,
        tagSuffix: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : moxy.presenter.PresenterField<BrandPreferencesFragment>(tag, tagSuffix, presenterClass) {

        override fun bind(
            target: BrandPreferencesFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as BrandPreferencesPresenter
        }

        /**
         * The flow variant is assigned inside apply, so it is already set when Moxy receives the
         * presenter.
         */
        override fun providePresenter(delegateTarget: BrandPreferencesFragment) = delegateTarget.onboardingConfigProvider.createPresenter().apply {
            // An unknown or missing flow value falls back to ShopAndBrand.
            onboardingFlowVariant = OnboardingFlowVariant.fromValue(delegateTarget.flowVariantValue) ?: OnboardingFlowVariant.ShopAndBrand
        }

    }
}
