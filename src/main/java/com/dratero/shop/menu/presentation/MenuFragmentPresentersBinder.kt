/*
 * Tells Moxy which MenuFragment field holds its presenter, how to create that presenter and how to
 * assign it. getPresenterFields lists one field named presenter with no tag. Moxy calls
 * providePresenter to build the presenter from the fragment's component, then calls bind to store
 * it.
 */
package com.dratero.shop.menu.presentation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MenuFragment$$PresentersBinder` : PresenterBinder<MenuFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MenuFragment>> {
        val fields =
            ArrayList<PresenterField<in MenuFragment>>(1)
        val presenterField: PresenterField<in MenuFragment> =
            MenuPresenterField(
                "presenter",
                null,
                MenuPresenter::class.java
            )
        fields.add(presenterField)
        return fields
    }

    inner class MenuPresenterField(
        name: String,
        tag: String?,
        presenterClass: Class<out MvpPresenter<*>?>
    ) : PresenterField<Any>(name, tag, presenterClass) {
        override fun bind(`object`: Any, presenter: MvpPresenter<*>) {
            (`object` as MenuFragment).presenter = presenter as MenuPresenter
        }

        override fun providePresenter(delegateView: Any): MvpPresenter<*> {
            // Reading component here may trigger its lazy lookup in ComponentHolder.
            return (delegateView as MenuFragment).component.mainMenuPresenter()
        }
    }
}
