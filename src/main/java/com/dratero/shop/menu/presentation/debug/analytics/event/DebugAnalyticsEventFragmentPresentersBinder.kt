/*
 * Tells Moxy how to fill the fragment's presenter field. getPresenterFields lists a single field
 * with the tag presenter and no suffix. That field's binder creates the presenter and then assigns
 * it to the fragment.
 */
package com.dratero.shop.menu.presentation.debug.analytics.event

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DebugAnalyticsEventFragment$$PresentersBinder` : PresenterBinder<DebugAnalyticsEventFragment>() {

    override fun getPresenterFields(): List<PresenterField<in DebugAnalyticsEventFragment>> {
        val list: MutableList<PresenterField<in DebugAnalyticsEventFragment>> = ArrayList(1)
        list.add(
            PresenterFieldBinder(
                "presenter",
                null,
                DebugAnalyticsEventPresenter::class.java
            )
        )
        return list
    }

    inner class PresenterFieldBinder(tag: String, tagSuffix: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<Any>(
            tag,
            tagSuffix,
            presenterClass
        ) {
        /**
         * Both casts expect the fragment and the presenter that providePresenter made. Any other
         * type throws ClassCastException.
         */
        override fun bind(target: Any, presenter: MvpPresenter<*>?) {
            (target as DebugAnalyticsEventFragment).presenter = presenter as DebugAnalyticsEventPresenter
        }

        override fun providePresenter(delegated: Any): MvpPresenter<*> {
            val delegatedTarget = delegated as DebugAnalyticsEventFragment
            val presenter = delegatedTarget.component.debugAnalyticsEventPresenter()
            // Copying eventData here, before the presenter is returned, sets the presenter's
            // lateinit property before onFirstViewAttach reads it.
            presenter.eventData = delegatedTarget.eventData
            return presenter
        }
    }
}
