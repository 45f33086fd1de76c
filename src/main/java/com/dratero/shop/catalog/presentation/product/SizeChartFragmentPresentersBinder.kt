/*
 * Moxy binder for SizeChartFragment with one presenter field named "presenter" and no tag.
 * providePresenter takes the presenter from the fragment's component and copies brandId and
 * genderType into it before returning. This fills the presenter's lateinit fields before
 * onFirstViewAttach reads them. bind then stores the presenter in the fragment's field.
 */
package com.dratero.shop.catalog.presentation.product

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SizeChartFragment$$PresentersBinder` : PresenterBinder<SizeChartFragment>() {
    override fun getPresenterFields(): List<PresenterField<in SizeChartFragment>> {
        val presenterFields: ArrayList<PresenterField<in SizeChartFragment>> =
            ArrayList<PresenterField<in SizeChartFragment>>(1)
        presenterFields.add(
            object: PresenterField<SizeChartFragment>(
                "presenter",
                null as String?,
                SizeChartPresenter::class.java,
            ) {
                override fun bind(target: SizeChartFragment, presenter: MvpPresenter<*>) {
                    target.presenter = presenter as SizeChartPresenter
                }
                // Reads brandId and genderType from the fragment's arguments here, so missing
                // arguments fail at presenter creation.
                override fun providePresenter(target: SizeChartFragment): SizeChartPresenter {
                    val sizeChartFragment = target
                    val sizeChartPresenter: SizeChartPresenter =
                        sizeChartFragment.component.getSizeChartPresenter()
                    sizeChartPresenter.brandId = sizeChartFragment.brandId
                    sizeChartPresenter.genderType = sizeChartFragment.genderType
                    return sizeChartPresenter
                }
            },
        )
        return presenterFields
    }
}
