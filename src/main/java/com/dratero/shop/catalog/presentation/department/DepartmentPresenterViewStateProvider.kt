/*
 * Gives Moxy a new DepartmentViewState each time a view state is requested for
 * DepartmentPresenter.
 */
package com.dratero.shop.catalog.presentation.department

import mobile.shop.app.catalog.presentation.department.DepartmentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

public class `DepartmentPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return DepartmentViewState()
    }
}
