/*
 * Connects Moxy to the deep link fragment's presenter field. The field is listed once, with the
 * tag presenter and no suffix.
 */
package com.dratero.shop.menu.presentation.debug.deeplink

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DebugDeepLinkFragment$$PresentersBinder` : PresenterBinder<DebugDeepLinkFragment>() {

    override fun getPresenterFields(): List<PresenterField<in DebugDeepLinkFragment>> {
        val list: MutableList<PresenterField<in DebugDeepLinkFragment>> = ArrayList(1)
        list.add(
            PresenterFieldBinder(
                "presenter",
                null,
                DebugDeepLinkPresenter::class.java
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
         * Both casts expect this fragment and a DebugDeepLinkPresenter. Any other type throws
         * ClassCastException.
         */
        override fun bind(target: Any, presenter: MvpPresenter<*>?) {
            (target as DebugDeepLinkFragment).presenter = presenter as DebugDeepLinkPresenter
        }

        override fun providePresenter(delegated: Any): MvpPresenter<*> {
            // The analytics event binder copies event data into its presenter. Here nothing is
            // copied, and the presenter comes only from the fragment's component.
            return (delegated as DebugDeepLinkFragment).component.debugDeepLinkPresenter()
        }
    }

}
