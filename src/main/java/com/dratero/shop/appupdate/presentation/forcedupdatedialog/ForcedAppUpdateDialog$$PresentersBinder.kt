/*
 * Moxy binder for ForcedAppUpdateDialog. It declares one presenter field, "presenter", with no
 * tag. Moxy gets the instance through providePresenter and assigns it through bind.
 */
package com.dratero.shop.appupdate.presentation.forcedupdatedialog

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ForcedAppUpdateDialog$$PresentersBinder` : PresenterBinder<ForcedAppUpdateDialog>() {
    override fun getPresenterFields(): List<PresenterField<in ForcedAppUpdateDialog>> {
        val list = ArrayList<PresenterField<in ForcedAppUpdateDialog>>(1)
        // Passing null as the tag leaves the tag choice to Moxy.
        list.add(PresenterFieldBinding("presenter", null, ForcedAppUpdatePresenter::class.java))
        return list
    }

    inner class PresenterFieldBinding(
        psiElement: String,
        presenterId: String?,
        presenterType: Class<out MvpPresenter<*>>?
    ) : PresenterField<Any>(psiElement, presenterId, presenterType) {
        /**
         * The target is cast to the dialog, so any other target throws ClassCastException.
         */
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as ForcedAppUpdateDialog).presenter = presenter as ForcedAppUpdatePresenter
        }

        /** The presenter comes from the app's update component. */
        override fun providePresenter(target: Any): MvpPresenter<*> {
            return (target as ForcedAppUpdateDialog).presenterProvider.presenter
        }
    }
}
