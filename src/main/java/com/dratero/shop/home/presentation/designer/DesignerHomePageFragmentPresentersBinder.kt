/*
 * Tells Moxy about the fragment's single presenter field, tagged presenter. providePresenter
 * creates the presenter from the fragment's presenterProvider and sets its shopType from
 * genderType and its headerTitle from the title argument. bind then stores that instance in the
 * fragment's lateinit presenter field.
 */
package com.dratero.shop.home.presentation.designer

import com.dratero.shop.core.model.GenderType
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

public class `DesignerHomePageFragment$$PresentersBinder` :
    PresenterBinder<DesignerHomePageFragment>() {
    override fun getPresenterFields(): List<PresenterField<in DesignerHomePageFragment>> {
        // The capacity of 1 matches the single field registered below.
        val presenters = ArrayList<PresenterField<in DesignerHomePageFragment>>(1)
        presenters.add(
            PresenterFieldBinding(
                tag = "presenter",
                delegateTag = null,
                presenterClass = DesignerHomePagePresenter::class.java,
            ),
        )
        return presenters
    }

    public inner class PresenterFieldBinding(
        tag: String,
        delegateTag: String?,
        presenterClass: Class<out MvpPresenter<*>>,
    ) : PresenterField<DesignerHomePageFragment>(
            tag,
            delegateTag,
            presenterClass,
        ) {
        override fun bind(
            target: DesignerHomePageFragment,
            presenter: MvpPresenter<*>,
        ) {
            // The cast holds because providePresenter below only produces
            // DesignerHomePagePresenter instances.
            target.presenter = presenter as DesignerHomePagePresenter
        }

        override fun providePresenter(delegated: DesignerHomePageFragment): MvpPresenter<*> {
            // genderType must be a GenderType, otherwise this cast throws ClassCastException.
            // title may be null and is passed on as is.
            return delegated.presenterProvider.get().apply {
                shopType = delegated.genderType as GenderType
                headerTitle = delegated.title
            }
        }
    }
}
