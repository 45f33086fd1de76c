/*
 * Tells Moxy how to fill the fragment's presenter field, and lists one binding with tag
 * "presenter" and no presenter tag. Moxy asks providePresenter for a new instance, which the
 * fragment's component builds. Then bind writes that instance back into the fragment's presenter
 * property.
 */
package com.dratero.shop.menu.presentation.debug.analytics

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DebugAnalyticsFragment$$PresentersBinder` :
    PresenterBinder<DebugAnalyticsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in DebugAnalyticsFragment>> {
        val presenterFields = ArrayList<PresenterField<in DebugAnalyticsFragment>>(1)
        presenterFields.add(
            PresenterFieldBinding(
                "presenter",
                null,
                DebugAnalyticsPresenter::class.java
            )
        )
        return presenterFields
    }

    inner class PresenterFieldBinding(
        tag: String?,
        presenterTag: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<Any>(tag, presenterTag, presenterClass) {
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as DebugAnalyticsFragment).presenter = presenter as DebugAnalyticsPresenter
        }

        /**
         * Reading the fragment's lazy component here builds it from parentComponent, so that value
         * must be available when Moxy first asks for a presenter.
         */
        override fun providePresenter(target: Any): MvpPresenter<*> = (target as DebugAnalyticsFragment).component.createPresenter()
    }
}
