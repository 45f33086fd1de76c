/*
 * Tells Moxy how to fill MenuAboutDrateroFragment's presenter field. getPresenterFields returns a
 * single entry named presenter with no tag. Moxy calls its providePresenter to get
 * aboutPresenter() from the fragment's MenuComponent, then calls bind to assign the result.
 */
package com.dratero.shop.menu.presentation.about

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MenuAboutDrateroFragment$$PresentersBinder` : PresenterBinder<MenuAboutDrateroFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MenuAboutDrateroFragment>> {
        // Capacity 1 matches the single presenter field this fragment declares.
        val fields =
            ArrayList<PresenterField<in MenuAboutDrateroFragment>>(1)
        val presenterField: PresenterField<in MenuAboutDrateroFragment> =
            MenuAboutDrateroPresenterField(
                "presenter",
                null,
                MenuAboutDrateroPresenter::class.java
            )
        fields.add(presenterField)
        return fields
    }

    inner class MenuAboutDrateroPresenterField(
        name: String,
        tag: String?,
        presenterClass: Class<out MvpPresenter<*>?>
    ) : PresenterField<Any>(name, tag, presenterClass) {
        /**
         * The bound object must be a MenuAboutDrateroFragment, or the cast throws
         * ClassCastException.
         */
        override fun bind(`object`: Any, presenter: MvpPresenter<*>) {
            (`object` as MenuAboutDrateroFragment).presenter = presenter as MenuAboutDrateroPresenter
        }

        override fun providePresenter(delegateView: Any): MvpPresenter<*> {
            // If delegateView is not a MenuAboutDrateroFragment, the cast throws
            // ClassCastException. Reading component may first resolve its lazy holder.
            return (delegateView as MenuAboutDrateroFragment).component.aboutPresenter()
        }
    }
}
