/*
 * Tells Moxy how to build DebugFragment's presenter. The presenter is taken from the fragment's
 * component and assigned to the fragment's presenter property.
 */
package com.dratero.shop.menu.presentation.debug

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DebugFragment$$PresentersBinder`  :
    PresenterBinder<DebugFragment>() {

    override fun getPresenterFields(): List<PresenterField<in DebugFragment>> {
        val presenterFields: MutableList<PresenterField<in DebugFragment>> = ArrayList(1)
        presenterFields.add(DebugPresenterField("presenter", null, DebugPresenter::class.java))
        return presenterFields
    }

    /**
     * bind casts to DebugPresenter, which matches the presenter class given for this field in
     * getPresenterFields.
     */
    inner class DebugPresenterField(tag: String, tag2: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<DebugFragment>(tag, tag2, presenterClass) {
        override fun bind(target: DebugFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as DebugPresenter
        }

        override fun providePresenter(delegated: DebugFragment): MvpPresenter<*> {
            return delegated.component.debugPresenter()
        }
    }
}
