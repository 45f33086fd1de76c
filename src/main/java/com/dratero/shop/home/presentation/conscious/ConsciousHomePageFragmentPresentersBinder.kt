/*
 * Tells Moxy how the conscious home page fragment gets its presenter: getPresenterFields describes
 * the fragment's single presenter field, and the nested binding both creates the presenter through
 * the fragment and writes it back into the fragment's field.
 */
package com.dratero.shop.home.presentation.conscious

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

public class `ConsciousHomePageFragment$$PresentersBinder` :
    PresenterBinder<ConsciousHomePageFragment>() {
    override fun getPresenterFields(): List<PresenterField<in ConsciousHomePageFragment>> {
        // Capacity 1 fits the one field added below.
        val presenters = ArrayList<PresenterField<in ConsciousHomePageFragment>>(1)
        presenters.add(
            PresenterFieldBinding(
                tag = "presenter",
                delegateTag = null,
                presenterClass = ConsciousHomePagePresenter::class.java,
            ),
        )
        return presenters
    }

    public inner class PresenterFieldBinding(
        tag: String,
        delegateTag: String?,
        presenterClass: Class<out MvpPresenter<*>>,
    ) : PresenterField<ConsciousHomePageFragment>(
            tag,
            delegateTag,
            presenterClass,
        ) {
        override fun bind(
            target: ConsciousHomePageFragment,
            presenter: MvpPresenter<*>,
        ) {
            // Casts to the class declared in getPresenterFields; a presenter of any other class
            // would throw ClassCastException here.
            target.presenter = presenter as ConsciousHomePagePresenter
        }

        /** Runs only when Moxy has no stored presenter for this tag. */
        override fun providePresenter(delegated: ConsciousHomePageFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }
}
