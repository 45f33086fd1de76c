package com.dratero.shop.error.presentation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ErrorFragment$$PresentersBinder` : PresenterBinder<ErrorFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ErrorFragment>> {
        // Capacity is 1 because the fragment has exactly one InjectPresenter field.
        val presenters = ArrayList<PresenterField<in ErrorFragment>>(1)
        presenters.add(ErrorPresenterField())
        return presenters
    }

    /**
     * PresenterField for presenter which is annotated InjectPresenter annotation.
     */
    inner class ErrorPresenterField :
        PresenterField<ErrorFragment>("presenter", null, ErrorPresenter::class.java) {

        /**
         * Provide presenter to provided delegate object which is ErrorFragment.
         * @param delegated ErrorFragment instance to which presenter is being binded.
         * @return Presenter which will be binded to provided ErrorFragment.
         */
        override fun providePresenter(delegated: ErrorFragment): MvpPresenter<*> {
            // The presenter comes from the fragment's component, not a reflective constructor, so
            // it gets its injected dependencies.
            return delegated
                .presenterHolder
                .providePresenter()
        }

        /**
         * Bind presenter to its field after its provided.
         * @param delegated ErrorFragment instance to which presenter is being binded.
         * @param presenter Presenter provided by providePresenter() method.
         */
        override fun bind(delegated: ErrorFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter always returns an ErrorPresenter from the
            // component.
            delegated.presenter = presenter as ErrorPresenter
        }
    }
}
