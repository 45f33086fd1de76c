/*
 * Loads one department and turns it into the data and list shown by DepartmentView.
 * onFirstViewAttach chooses the source from the screen arguments. For a department opened inside
 * the app, the passed-in data is emitted first and the loaded data second. For a deep link, only
 * the loaded data is emitted. Each emission is stored in department and then pushed to the view as
 * name, image and items. updateItems builds the list from emptyItem and the brands.
 * DepartmentNotFoundException additionally closes the screen.
 */
package com.dratero.shop.catalog.presentation.department

import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.exceptions.response.DepartmentNotFoundException
import com.dratero.shop.core.presentation.BasePresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import mobile.shop.app.catalog.domain.interactor.DepartmentInteractor
import mobile.shop.app.catalog.navigation.DepartmentScreenArgs
import mobile.shop.app.catalog.presentation.department.DepartmentView
import mobile.shop.app.core.analytics.AnalyticsHelper
import mobile.shop.app.core.features.actions.FeatureCartAction
import mobile.shop.app.core.features.actions.FeatureFavouritesAction
import mobile.shop.app.core.features.actions.FeatureProductCatalogAction
import mobile.shop.app.core.model.EmptyDepartmentItem
import mobile.shop.app.core.model.department.DepartmentData
import app.errorhandling.ErrorHandler
import app.navigation5.Router
import moxy.InjectViewState

@InjectViewState
class DepartmentPresenter(
  private val departmentInteractor: DepartmentInteractor,
  val featureProductCatalogAction: FeatureProductCatalogAction,
  val featureCartAction: FeatureCartAction,
  val featureFavouritesAction: FeatureFavouritesAction,
  val router: Router,
  val analyticsHelper: AnalyticsHelper,
  errorHandler: ErrorHandler
) : BasePresenter<DepartmentView>(errorHandler) {

  /**
   * Assigned by the presenter binder before the first view attach.
   */
  lateinit var screenArgs: DepartmentScreenArgs
  /**
   * Set in doOnNext before the subscriber runs, so updateItems always sees the emission being
   * handled.
   */
  private lateinit var department: DepartmentData
  /**
   * Non-null only while the current department has no brands.
   */
  private var emptyItem: EmptyDepartmentItem? = null
  private var lookupMap: HashMap<String, Disposable> = HashMap()

  /**
   * DepartmentErrorHandler keeps the default error handling and adds closing the screen for a
   * missing department.
   */
  override fun createErrorHandler(): (Throwable) -> Unit = DepartmentErrorHandler()

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    val getDepartment = when (val args = screenArgs) {
      is DepartmentScreenArgs.DepartmentFromApp -> {
        // The department passed in is shown first, then the one loaded from the interactor
        Single.concat(
          Single.just(DepartmentData(args.department.departmentType, args.department.name, args.department.slug, args.department.view, null, emptyList())),
          departmentInteractor.loadDepartment(args.shopType, args.department.slug)
        ).toObservable()
      }
      is DepartmentScreenArgs.DepartmentFromDeepLink -> {
        // A deep link carries only the slug, so nothing can be shown before the load completes.
        departmentInteractor.loadDepartment(args.shopType, args.departmentSlug).toObservable()
      }
    }.doOnNext { result ->
      department = result
    }
    // Progress appears on subscribe and is hidden once the stream terminates, as well as inside
    // each emission.
    getDepartment
      .withDefaults()
      .doOnSubscribe { viewState.showProgress() }
      .doAfterTerminate { viewState.hideProgress() }
      .subscribeBy { department ->
        viewState.hideProgress()
        viewState.showDepartmentInfo(department.name, department.imageUrl)
        // On the in-app path this runs once for the passed-in data and again for the loaded data,
        // so the placeholder can appear and then be replaced.
        if (department.brands.isEmpty()) {
          emptyItem = EmptyDepartmentItem()
          updateItems()
        } else {
          emptyItem = null
          updateItems()
          updateItems()
          // Tracked once per emission that has brands, with the brand list and its count as
          // attributes.
          analyticsHelper.track(
            event = AnalyticsEvent.DepartmentViewed,
            items = department.brands,
            attributes = mapOf(
              AnalyticsParam.DepartmentId to department.id,
              AnalyticsParam.DepartmentName to department.name,
              AnalyticsParam.ShopType to screenArgs.shopType.code,
              AnalyticsParam.BrandsCount to department.brands.size
            )
          )
        }
      }
  }

  // The empty placeholder comes first; it is dropped again while null
  private fun updateItems() {
    // Example: with emptyItem null and brands [A, B], the list is [null, A, B], and filtering
    // sends [A, B]. With no brands it is [EmptyDepartmentItem].
    val items = mutableListOf<Any?>()
    items.add(emptyItem)
    items.addAll(department.brands)
    viewState.showItems(items.filterNotNull())
  }

  inner class DepartmentErrorHandler : DefaultErrorHandler() {
    override fun onError(error: Throwable) {
      super.onError(error)
      // Other errors get only the default handling, and the screen stays open.
      if (error is DepartmentNotFoundException) {
        router.exit()
      }
    }
  }
}
