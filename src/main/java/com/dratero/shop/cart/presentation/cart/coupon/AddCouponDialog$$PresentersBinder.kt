/*
 * Tells Moxy how to fill AddCouponDialog's presenter field. It registers one PresenterField,
 * tagged "presenter" with no extra tag, which builds an AddCouponPresenter from the dialog's own
 * factory and writes it back into the dialog.
 */
package com.dratero.shop.cart.presentation.cart.coupon

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AddCouponDialog$$PresentersBinder` : PresenterBinder<AddCouponDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<in AddCouponDialog>> {
        val arrayList = ArrayList<PresenterField<in AddCouponDialog>>(1)
        val moxyReflector = PresenterFieldBinding(
            "presenter",
            null,
            AddCouponPresenter::class.java
        )
        arrayList.add(moxyReflector)
        return arrayList
    }

    inner class PresenterFieldBinding(
        delegateTag: String,
        tag: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) :
        PresenterField<AddCouponDialog>(delegateTag, tag, presenterClass) {
        override fun bind(target: AddCouponDialog, presenter: MvpPresenter<*>) {
            // The cast relies on this field's presenter class being AddCouponPresenter, as
            // registered in the list above.
            target.presenter = presenter as AddCouponPresenter
        }

        override fun providePresenter(target: AddCouponDialog): MvpPresenter<*> {
            // Reading argsLazy.value builds the factory on first use, and screenArgs is set before
            // the presenter is returned so that applyCoupon can read it.
            return target.argsLazy.value.createPresenter().apply {
                screenArgs = target.screenArgs
            }
        }
    }
}
