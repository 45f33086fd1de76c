/*
 * Loads brand departments for the current shop type and pushes them to the view through Moxy's
 * viewState. On first attach it subscribes to shop type changes and language changes: a new shop
 * type starts a load, and a language change reloads the last shop type seen. Each load first
 * resets the list to the bare alphabetic header, then fetches departments, showing progress while
 * the request runs and passing the result to DepartmentsSuccess.
 */
package com.dratero.shop.brands.presentation

import android.content.Context
import b.b.a.c.d
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.presentation.BasePresenter
import moxy.InjectViewState
import shop.base.modules.brands.domain.interactors.DepartmentsInteractor
import shop.base.modules.brands.ui.AllBrandsView
import shop.base.modules.brands.ui.DepartmentsSuccess
import shop.base.modules.brands.ui.items.ViewAlphabeticListItem
import shop.base.modules.core.analytics.AnalyticsHelper
import shop.base.modules.core.features.actions.FeatureCartAction
import shop.base.modules.core.features.actions.FeatureProductCatalogAction
import app.remoteconfig.LanguageManager
import shop.base.modules.core.managers.ShopTypeManager
import shop.base.modules.core.model.department.DepartmentArgsData
import app.errorhandling.ErrorHandler
import app.navigation5.Router

@InjectViewState
class AllBrandsPresenter(
    private val context: Context,
    private val departmentsInteractor: DepartmentsInteractor,
    val shopTypeManager: ShopTypeManager,
    private val languageManager: LanguageManager,
    private val featureCartAction: FeatureCartAction,
    private val featureProductCatalogAction: FeatureProductCatalogAction,
    private val mainRouter: Router,
    val analyticsHelper: AnalyticsHelper,
    errorHandler: ErrorHandler
) : BasePresenter<AllBrandsView>(errorHandler) {
    private var departmentsDisposable: d? = null
    /**
     * Null until the first shop type arrives, so a language change before then loads nothing.
     */
    private var currentGenderType: GenderType? = null
    val brands: List<DepartmentArgsData> = mutableListOf()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        shopTypeManager.getShopTypeChanges().withObservableDefaults().subscribeObservable(onNext = { shopType ->
            if (currentGenderType != shopType) {
                currentGenderType = shopType
                loadDepartments(shopType)
            }
        })
        languageManager.languageChanges.withObservableDefaults().subscribeObservable(onNext = {
            currentGenderType?.let {
                loadDepartments(it)
            }
        })
    }

    private fun loadDepartments(genderType: GenderType) {
        viewState.showAlphabeticBrands(ViewAlphabeticListItem(), null, null)
        departmentsDisposable?.b()
        // The field keeps only the newest request's handle, so each load takes the place of the
        // earlier one.
        departmentsDisposable = departmentsInteractor.getDepartments(genderType)
            .withDefaults()
            .i { viewState.showProgress() }
            .g { viewState.hideProgress() }
            .subscribeSingle(onSuccess = DepartmentsSuccess(this))
    }
}
