/*
 * Tells Moxy how to fill CategoryPreferencesFragment's presenter field. The single binding asks
 * the fragment's onboardingComponent to create a CategoryPreferencesPresenter, and bind casts it
 * and stores it in target.presenter.
 */
package com.dratero.shop.onboarding.presentation.category

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CategoryPreferencesFragment$$PresentersBinder` : PresenterBinder<CategoryPreferencesFragment>() {
    inner class PresenterFieldBinding : PresenterField<CategoryPreferencesFragment>("presenter", null, CategoryPreferencesPresenter::class.java) {
        override fun bind(target: CategoryPreferencesFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CategoryPreferencesPresenter
        }

        /**
         * Moxy calls this only when it needs a new instance, so onboardingComponent must be usable
         * at that moment.
         */
        override fun providePresenter(delegateTarget: CategoryPreferencesFragment): MvpPresenter<*> {
            return delegateTarget.onboardingComponent.createCategoryPreferencesPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in CategoryPreferencesFragment>> {
        val presenterFields = ArrayList<PresenterField<in CategoryPreferencesFragment>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }
}
